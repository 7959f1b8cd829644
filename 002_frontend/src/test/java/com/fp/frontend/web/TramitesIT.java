/*
 * Adds a trámite on the admin's Tramites screen, reads its generated code from the database, then
 * queries the screen by that code. The single row found must show the catalog descriptions instead
 * of the numeric codes typed in. The number helper opens its own JDBC connection to the in-memory
 * H2 database controlarmas in PostgreSQL mode, so it sees the screen's data only while that
 * database is open in the same JVM.
 */
package com.fp.frontend.web;

import static com.fp.frontend.web.Mantenimiento.fila;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Tramites (TarmTramiteController, /pages/armas/tramites.xhtml): un tramite nuevo y su busqueda por codigo,
 * con las descripciones de sus catalogos.
 */
public class TramitesIT extends WebTest {

	@Test
	public void addsATramiteAndFindsItWithItsCatalogDescriptions() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			page.getAnchorByText("Parametros de armas").mouseOver();
			page.getAnchorByText("Tramites").click();
			page = current(client);
			// Reached through the menu, the page carries the query m=30&t=30&v=1.
			assertEquals("m=30&t=30&v=1", page.getUrl().getQuery());

			page = click(client, page, "tramites:create");
			// The four numeric codes typed here are expected back as the descriptions checked at
			// the end.
			type(page, "detail:tipotramite", "2");
			type(page, "detail:tipoautorizacion", "2");
			type(page, "detail:categoria", "10");
			type(page, "detail:usoactividad", "3");
			type(page, "detail:cabecera", "TRAMITE DE PRUEBA DE LA PANTALLA");
			type(page, "detail:costo", "45.50");
			page = click(client, page, "detail:aceptar");
			page = click(client, page, "tramites:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));

			// Besides the header, the query matches the catalog code columns that go with the
			// typed values.
			long ctramite = number("select CTRAMITE from TARMTRAMITE where CABECERA = 'TRAMITE DE PRUEBA DE LA PANTALLA'"
					+ " and TIPOTRAMITECODIGO = 'TIPOTRAMITE' and USOACTIVIDADCODIGO = 'USOACTIVIDAD'");
			assertEquals(String.valueOf(ctramite), fila(page, "tramites:table", "TRAMITE DE PRUEBA DE LA PANTALLA").getCell(0).asNormalizedText());
			type(page, "tramites:codigo", String.valueOf(ctramite));
			page = click(client, page, "tramites:query");
			String table = page.getHtmlElementById("tramites:table").asNormalizedText();
			// Exactly one body row after querying by the new code shows the code filter narrows
			// the table.
			assertEquals(table, 1, page.getHtmlElementById("tramites:table").getElementsByTagName("tbody").get(0).getElementsByTagName("tr").size());
			String row = fila(page, "tramites:table", "TRAMITE DE PRUEBA DE LA PANTALLA").asNormalizedText();
			// The cost typed as 45.50 shows as 45.5.
			assertTrue(row, row.contains("RENOVACION") && row.contains("PERMISO") && row.contains("COMPRA Y TENENCIA")
					&& row.contains("DEPORTIVO") && row.contains("45.5"));
		}
	}

	/**
	 * Asserts at least one row, with the SQL as the message, and gives the first column of the
	 * first row as a long.
	 */
	private static long number(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:controlarmas;MODE=PostgreSQL", "sa", "");
				ResultSet rs = c.createStatement().executeQuery(sql)) {
			assertTrue(sql, rs.next());
			return rs.getLong(1);
		}
	}
}
