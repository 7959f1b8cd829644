/*
 * Checks the page that assigns documents to a profile and document type. One combination is
 * created and saved; then the same profile and type with a different document is refused. nueva
 * opens the create dialog, fills profile, type and checkboxes, and accepts. The test saves with
 * documentos:save and verifies both the messages on screen and the stored rows.
 */
package com.fp.frontend.web;

import static com.fp.frontend.web.Mantenimiento.fila;
import static com.fp.frontend.web.Mantenimiento.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Documentos por perfil (MantenimientoDocumentosAlfrescoController, /pages/armas/documentosAlfresco.xhtml): una
 * combinacion de perfil y tipo de documento con sus documentos, y la misma combinacion repetida, que se rechaza.
 */
public class DocumentosAlfrescoIT extends WebTest {

	private static final String PAGE = "/pages/armas/documentosAlfresco.xhtml?m=30&t=31&v=1";

	@Test
	public void addsTheDocumentsOfAProfileAndRefusesTheRepeatedCombination() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = open(client, PAGE);
			// The first combination stores its documents joined as "CEDULA, FACTURA", the text
			// later matched in the row and in the database.
			page = nueva(client, page, "CEDULA", "FACTURA");
			page = click(client, page, "documentos:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			String row = fila(page, "documentos:table", "DOCUMENTOS DEL ARMA").asNormalizedText();
			assertTrue(row, row.contains("SOLICITANTE") && row.contains("CEDULA, FACTURA"));

			// Same profile and type with only VOTACION: the duplicate check applies to the
			// combination, not to the documents chosen.
			page = nueva(client, page, "VOTACION");
			page = click(client, page, "documentos:save");
			String text = page.asNormalizedText();
			assertTrue(text, text.contains("Ya se encuentra creada una combinación: SOLICITANTE - DOCUMENTOS DEL ARMA"));
			assertFalse(text, text.contains("TRANSACCION FINALIZADA"));
			// There is still one row for the combination, and it keeps its original documents, so
			// the refused save changed nothing.
			assertEquals(1, count("select count(*) from TARMDOCUMENTOALFRESCO where PERFIL = '24' and CATALOGO = 'ARMA'"
					+ " and CATALOGOCODE = 'TIPODOCUMENTO'"));
			assertEquals(1, count("select count(*) from TARMDOCUMENTOALFRESCO where DOCUMENTO = 'CEDULA, FACTURA'"));
		}
	}

	/** Perfil solicitante, tipo documentos del arma, con los documentos dados. */
	private static HtmlPage nueva(WebClient client, HtmlPage page, String... documentos) throws Exception {
		page = click(client, page, "documentos:create");
		page = select(client, page, "detail:perfil", "24");
		page = select(client, page, "detail:tipodocumento", "ARMA");
		// Assumes exactly three checkboxes, with ids ending in 0 to 2. Each one is set explicitly,
		// so a box not named in documentos is cleared even if it was checked before.
		for (int i = 0; i < 3; i++) {
			HtmlCheckBoxInput check = (HtmlCheckBoxInput) page.getHtmlElementById("detail:documentos:" + i);
			check.setChecked(java.util.Arrays.asList(documentos).contains(check.getValueAttribute()));
		}
		return click(client, page, "detail:aceptar");
	}
}
