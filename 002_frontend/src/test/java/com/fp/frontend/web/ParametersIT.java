/*
 * Drives the parameters maintenance screen in a browser as the admin user and checks each outcome
 * both on the page and with direct counts on TGENEPARAMETERS. New rows are entered through the
 * detail form (nuevo) and stay in the page's table until parameters:save is clicked. Codes are
 * looked up through the code filter (buscar), and rows are read back with Mantenimiento.fila or
 * buscarFila. Two tests insert their rows straight into the table with execute before opening the
 * page by its URL.
 */
package com.fp.frontend.web;

import static com.fp.frontend.web.Mantenimiento.clickInRow;
import static com.fp.frontend.web.Mantenimiento.fila;
import static com.fp.frontend.web.Mantenimiento.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Parametros (ParametersController, /pages/general/parameters.xhtml): nuevos, busqueda por codigo, cambio,
 * eliminacion, paginas, y la consulta con cambios sin grabar.
 */
public class ParametersIT extends WebTest {

	/**
	 * Id of the results table, shared by fila, buscarFila and the row count in filas.
	 */
	private static final String TABLE = "parameters:table";

	@Test
	public void addsFindsEditsAndDeletesParameters() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			page.getAnchorByText("Seguridad y parametros").mouseOver();
			page.getAnchorByText("Parametros").click();
			page = current(client);
			page = nuevo(client, page, "IT.PARAMETRO.UNO", "PRIMER VALOR", "10");
			page = nuevo(client, page, "IT.PARAMETRO.DOS", "SEGUNDO VALOR", "20");
			page = click(client, page, "parameters:save");
			// Only the save reaches the server; the two rows entered before it were shown in the
			// table but not yet written.
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));

			// The trailing % lets one query bring back both codes, so the rows added above can be
			// read without knowing their order.
			page = buscar(client, page, "IT.PARAMETRO.%");
			assertTrue(fila(page, TABLE, "IT.PARAMETRO.UNO").asNormalizedText().contains("PRIMER VALOR"));
			assertTrue(fila(page, TABLE, "IT.PARAMETRO.DOS").asNormalizedText().contains("20"));

			// Editar loads the row into the detail form, and aceptar puts the change back in the
			// table; the following save writes it.
			page = clickInRow(client, page, TABLE, "IT.PARAMETRO.UNO", "Editar");
			type(page, "detail:textvalue", "VALOR CAMBIADO");
			page = click(client, page, "detail:aceptar");
			page = click(client, page, "parameters:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			page = clickInRow(client, page, TABLE, "IT.PARAMETRO.DOS", "Eliminar");
			page = click(client, page, "parameters:save");

			page = buscar(client, page, "IT.PARAMETRO.%");
			assertTrue(fila(page, TABLE, "IT.PARAMETRO.UNO").asNormalizedText().contains("VALOR CAMBIADO"));
			assertNull(buscarFila(page, TABLE, "IT.PARAMETRO.DOS"));
			// The row was saved once as new and once after the edit, so version 1 is expected
			// along with the changed text.
			assertEquals(1, count("select count(*) from TGENEPARAMETERS where CODE like 'IT.PARAMETRO.%' and COMPANYCODE = 1"
					+ " and TEXTVALUE = 'VALOR CAMBIADO' and RECORDVERSION = 1"));
			// Checks that the row is gone from the database, not just hidden from the results
			// table.
			assertEquals(0, count("select count(*) from TGENEPARAMETERS where CODE = 'IT.PARAMETRO.DOS'"));
		}
	}

	@Test
	public void queryWithUnsavedChangesAsksAndDiscardsThem() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = open(client, "/pages/general/parameters.xhtml?m=1&t=100&v=1");
			page = nuevo(client, page, "IT.PARAMETRO.SINGRABAR", "NO SE GRABA", "1");
			// The query is run while a row is still unsaved, so the page is expected to show the
			// confirm dialog and keep the pending row visible.
			page = buscar(client, page, "IT.PARAMETRO.SINGRABAR");
			assertTrue(page.getHtmlElementById("confirm:si").isDisplayed());
			assertTrue(fila(page, TABLE, "IT.PARAMETRO.SINGRABAR").isDisplayed());

			// Answering yes drops the pending row and closes the dialog; the save after it must
			// therefore write nothing.
			page = click(client, page, "confirm:si");
			assertNull(buscarFila(page, TABLE, "IT.PARAMETRO.SINGRABAR"));
			assertFalse(page.getHtmlElementById("confirm:si").isDisplayed());
			page = click(client, page, "parameters:save");
			assertEquals(0, count("select count(*) from TGENEPARAMETERS where CODE = 'IT.PARAMETRO.SINGRABAR'"));
		}
	}

	@Test
	public void pagesThroughTheParametersFoundTenAtATime() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			for (int i = 1; i <= 12; i++) {
				// Loop values 1 to 12 give codes IT.PAGINA.B through IT.PAGINA.M ('A' + 1 is B,
				// 'A' + 12 is M), twelve rows in all.
				execute("insert into TGENEPARAMETERS (CODE, COMPANYCODE, TEXTVALUE, RECORDVERSION)"
						+ " values ('IT.PAGINA." + (char) ('A' + i) + "', 1, 'PAGINA', 0)");
			}
			HtmlPage page = open(client, "/pages/general/parameters.xhtml?m=1&t=100&v=1");
			page = buscar(client, page, "IT.PAGINA.%");
			// With pages of ten, the first page holds B through K, and next leaves the two rows L
			// and M.
			assertEquals(10, filas(page));
			assertTrue(fila(page, TABLE, "IT.PAGINA.B").isDisplayed());
			page = click(client, page, "parameters:next");
			assertEquals(2, filas(page));
			assertTrue(fila(page, TABLE, "IT.PAGINA.M").isDisplayed());
			page = click(client, page, "parameters:previous");
			assertEquals(10, filas(page));
			assertNull(buscarFila(page, TABLE, "IT.PAGINA.M"));
		}
	}

	@Test
	public void autoQueryListsOnlyTheParametersOfTheSessionCompany() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			// Both rows share one code under companies 1 and 2, so only the company filter can
			// tell them apart.
			execute("insert into TGENEPARAMETERS (CODE, COMPANYCODE, TEXTVALUE, RECORDVERSION)"
					+ " values ('AAA.IT.COMPANIA', 1, 'ESTA COMPANIA', 0), ('AAA.IT.COMPANIA', 2, 'OTRA COMPANIA', 0)");
			// With autoquery=Y the page lists results on opening, without pressing the query
			// button.
			HtmlPage page = open(client, "/pages/general/parameters.xhtml?m=1&t=100&v=1&autoquery=Y");
			assertTrue(fila(page, TABLE, "ESTA COMPANIA").isDisplayed());
			assertNull(buscarFila(page, TABLE, "OTRA COMPANIA"));
		}
	}

	private static int filas(HtmlPage page) {
		// Counts the tr elements of the first tbody, so header rows are left out.
		return page.getHtmlElementById(TABLE).getElementsByTagName("tbody").get(0).getElementsByTagName("tr").size();
	}

	/**
	 * Opens the detail form, fills code, text and number, and accepts. It returns the page with
	 * the row shown but not saved.
	 */
	private static HtmlPage nuevo(WebClient client, HtmlPage page, String code, String text, String number) throws Exception {
		page = click(client, page, "parameters:create");
		type(page, "detail:code", code);
		type(page, "detail:textvalue", text);
		type(page, "detail:numbervalue", number);
		page = click(client, page, "detail:aceptar");
		assertTrue(fila(page, TABLE, code).isDisplayed());
		return page;
	}

	/**
	 * Fills the code filter and runs the query, returning the page that the click leaves.
	 */
	private static HtmlPage buscar(WebClient client, HtmlPage page, String code) throws Exception {
		type(page, "parameters:code", code);
		return click(client, page, "parameters:query");
	}
}
