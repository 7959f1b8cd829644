/*
 * Drives the deposit upload page as the seeded applicant. Each test first puts a newly registered
 * request into the state of an accepted one: approved today, with a trámite and an amount to pay.
 * The first test saves a voucher, checks the database row and the repository file, starts the
 * flow, and then finds exactly one technical-sheet task in the admin's group inbox. The second
 * moves the approval date back and expects the trámite to be annulled when it is chosen. Setup and
 * checks use execute and text with concatenated SQL, and the local click presses a button in the
 * table row holding a given text.
 */
package com.fp.frontend.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fp.frontend.controller.alfresco.AlfrescoController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTableRow;
import org.junit.Test;

/**
 * Deposit (CargarDepositoController, /pages/armas/cargarDeposito.xhtml, 30/21/1) as the seeded applicant.
 */
public class CargarDepositoIT extends SolicitudWebTest {

	@Test
	public void uploadsTheVoucherOfAnAcceptedTramiteSavesAndContinuesItsFlow() throws Exception {
		String numero;
		try (WebClient client = browser()) {
			// registrarSolicitud creates a request through the UI, and numeroSolicitud takes its
			// number, which is then used to find every database row.
			numero = numeroSolicitud(registrarSolicitud(client));
			String csolicitud = text("select CSOLICITUD from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'");
			// The trámite number is the request number with SOL replaced by TRA, so it is unique
			// for each request.
			String tramite = numero.replace("SOL", "TRA");
			// the state the requirements verification task (30/22/1) leaves an accepted request in: the request
			// approved today and its trámite registered with the value to pay
			assertEquals(1, execute("update TARMSOLICITUD set ESTADO = 'APB', FVERIFICAREQUISITOS = CURRENT_DATE where CSOLICITUD = '"
					+ csolicitud + "'"));
			// Trámite 1101 has 30 to pay, made of 30 for weapons with no custodian fee or fine;
			// the deposit entered below is also 30.
			assertEquals(1, execute("insert into TARMSOLICITUDTRAMITE (CSOLICITUD, CTRAMITE, NUMEROTRAMITE, ESTADOTRAMITE,"
					+ " ESTADOTRAMITECODIGO, VALORTRAMITEARMAS, VALORCUSTODIOS, VALORMULTA, VALORAPAGAR, RECORDVERSION) values ('"
					+ csolicitud + "', 1101, '" + tramite + "', 'REG', 'ESTADOSOLICITUD', 30, 0, 0, 30, 0)"));
			// a second trámite, not continued, stays in the list
			execute("insert into TARMSOLICITUDTRAMITE (CSOLICITUD, CTRAMITE, NUMEROTRAMITE, ESTADOTRAMITE, ESTADOTRAMITECODIGO,"
					+ " VALORAPAGAR, RECORDVERSION) values ('" + csolicitud + "', 1102, '" + numero.replace("SOL", "TRX") + "', 'REG', 'ESTADOSOLICITUD', 30, 0)");

			HtmlPage page = current(client);
			page.getAnchorByText("Solicitudes").mouseOver();
			page.getAnchorByText("Carga de deposito").click();
			// Consultar lists the applicant's trámites that are waiting for a deposit, and the
			// trámite is then picked from its row.
			page = click(client, current(client), "deposito:consultar");
			page = click(client, page, "deposito:tramites", tramite, "Seleccionar");
			assertEquals(numero, page.getHtmlElementById("deposito:solicitud").asNormalizedText());
			assertEquals("PERMISO", page.getHtmlElementById("deposito:nombreTramite").asNormalizedText());

			String comprobante = "DEP-" + System.nanoTime();
			File voucher = pdf("comprobante");
			// without the deposit date the save is refused with a message
			type(page, "deposito:valor", "30");
			type(page, "deposito:comprobante", comprobante);
			((HtmlFileInput) page.getHtmlElementById("deposito:archivo")).setFiles(voucher);
			page = click(client, page, "deposito:save");
			// The refusal is detected by the growl error icon rather than by a specific message
			// text.
			assertFalse(page.asNormalizedText(), page.getByXPath("//*[contains(@class,'ui-growl-image-error')]").isEmpty());
			// Value, voucher number and file are entered again, now with today's date in
			// dd/MM/yyyy format.
			type(page, "deposito:valor", "30");
			type(page, "deposito:comprobante", comprobante);
			type(page, "deposito:fecha", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
			((HtmlFileInput) page.getHtmlElementById("deposito:archivo")).setFiles(voucher);
			page = click(client, page, "deposito:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			// The saved row is found by voucher number and a verified value of 30, so the value
			// entered was stored.
			String xpath = text("select XPATHCOMPROBANTE from TARMSOLICITUDTRAMITE where CSOLICITUD = '" + csolicitud
					+ "' and NUMEROCOMPROBANTE = '" + comprobante + "' and VALORVERIFICACION = 30");
			assertNotNull(xpath);
			// The voucher is stored under the request's year folder, inside
			// cm:<number>/cm:Deposito, and named CMPRBNT-<number>.pdf.
			assertTrue(xpath, xpath.startsWith("cm:Solicitudes/cm:A-") && xpath.endsWith("/cm:" + numero + "/cm:Deposito/cm:CMPRBNT-" + numero + ".pdf"));
			try (InputStream in = AlfrescoController.downloadDocument(xpath).getStream()) {
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				// Copies the stream byte by byte until read returns -1 so the content can be
				// compared with the uploaded file.
				for (int b = in.read(); b >= 0; b = in.read()) {
					content.write(b);
				}
				assertArrayEquals(Files.readAllBytes(voucher.toPath()), content.toByteArray());
			}

			// Starting the flow must move trámite 1101 to state APBDEP.
			page = click(client, page, "deposito:iniciarFlujo");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("SE INICIÓ EL FLUJO DE LA SOLICITUD No SOLICITUD: " + numero));
			assertEquals("APBDEP", text("select ESTADOTRAMITE from TARMSOLICITUDTRAMITE where CSOLICITUD = '" + csolicitud + "' and CTRAMITE = 1101"));
			page = click(client, page, "deposito:consultar");
			// After a new query the continued trámite is gone from the list, while the TRX one
			// still waits for its deposit.
			assertNull(buscarFila(page, "deposito:tramites", tramite));
			assertNotNull(buscarFila(page, "deposito:tramites", numero.replace("SOL", "TRX")));

			// after Cancelar, the other trámite's deposit is saved without starting this flow again
			page = click(client, page, "deposito:cancelar");
			page = click(client, page, "deposito:tramites", numero.replace("SOL", "TRX"), "Seleccionar");
			type(page, "deposito:valor", "30");
			type(page, "deposito:comprobante", comprobante + "-2");
			type(page, "deposito:fecha", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
			((HtmlFileInput) page.getHtmlElementById("deposito:archivo")).setFiles(voucher);
			page = click(client, page, "deposito:save");
			// The second save must succeed; the inbox check below counts the request number once,
			// which shows that this save started no second flow.
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
		}
		// the deposit's flow goes on with the technical sheet of the request's weapons
		try (WebClient client = browser()) {
			// A separate browser logs in as admin to see the group inbox.
			HtmlPage page = login(client, "admin", "admin123");
			page.getAnchorByText("Tareas de mis grupos").click();
			String bandeja = current(client).getHtmlElementById("inbox").asNormalizedText();
			assertTrue(bandeja, bandeja.contains("INGRESO DE LA FICHA TECNICA") && bandeja.contains(numero));
			// Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus
			// one is the exact count of occurrences. For example, "a N b" split on N gives 2
			// pieces, a count of 1.
			assertEquals(bandeja, 1, bandeja.split(numero, -1).length - 1);
		}
	}

	@Test
	public void tramitePastItsDeadlineIsAnnulledWhenChosen() throws Exception {
		try (WebClient client = browser()) {
			String numero = numeroSolicitud(registrarSolicitud(client));
			String csolicitud = text("select CSOLICITUD from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'");
			String tramite = numero.replace("SOL", "TRA");
			assertEquals(1, execute("update TARMSOLICITUD set ESTADO = 'APB', FVERIFICAREQUISITOS = CURRENT_DATE where CSOLICITUD = '"
					+ csolicitud + "'"));
			assertEquals(1, execute("insert into TARMSOLICITUDTRAMITE (CSOLICITUD, CTRAMITE, NUMEROTRAMITE, ESTADOTRAMITE,"
					+ " ESTADOTRAMITECODIGO, VALORAPAGAR, RECORDVERSION) values ('" + csolicitud + "', 1101, '" + tramite
					+ "', 'REG', 'ESTADOSOLICITUD', 30, 0)"));
			// Opens the deposit page by its address instead of through the menu.
			HtmlPage page = (HtmlPage) client.getPage(base + CARGA_DEPOSITO);
			page = click(client, page, "deposito:consultar");
			page = click(client, page, "deposito:tramites", tramite, "Seleccionar");
			// Within the deadline the value field can be edited.
			assertFalse(((HtmlInput) page.getHtmlElementById("deposito:valor")).isDisabled());

			// chosen again once its days to deposit (DIASDEPOSITO working days) are over, it is annulled and closed
			execute("update TARMSOLICITUD set FVERIFICAREQUISITOS = DATEADD('DAY', -30, CURRENT_DATE) where CSOLICITUD = '" + csolicitud + "'");
			page = click(client, page, "deposito:tramites", tramite, "Seleccionar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("VENCIÓ EL PLAZO PARA CARGAR EL DEPÓSITO"));
			// The annulment is written to the database as state ANU, not only shown on the page.
			assertEquals("ANU", text("select ESTADOTRAMITE from TARMSOLICITUDTRAMITE where NUMEROTRAMITE = '" + tramite + "'"));
			// The disabled field shows that no deposit can be entered for the annulled trámite.
			assertTrue(((HtmlInput) page.getHtmlElementById("deposito:valor")).isDisabled());
		}
	}

	/**
	 * Overload of click for table rows: it finds the row containing the given text, clicks the
	 * named button in it, and returns the current page.
	 */
	private static HtmlPage click(WebClient client, HtmlPage page, String tabla, String texto, String boton) throws Exception {
		HtmlTableRow fila = buscarFila(page, tabla, texto);
		// If no row matches, the table's text becomes the failure message.
		assertNotNull(page.getHtmlElementById(tabla).asNormalizedText(), fila);
		boton(fila, boton).click();
		return current(client);
	}
}
