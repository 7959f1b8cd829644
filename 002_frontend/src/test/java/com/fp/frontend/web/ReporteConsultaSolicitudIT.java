package com.fp.frontend.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facadeclient.helper.ServiceLocatorJsf;
import com.fp.stubs.correo.ServidorCorreoStub;

import java.io.File;
import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTableRow;
import org.htmlunit.html.HtmlTextArea;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Request review (ReporteConsultaSolicitudController, /pages/armas/reporteConsultaSolicitud.xhtml, 30/24/1) and
 * invoice history (InvoiceHistoryController, /pages/armas/invoiceHistory.xhtml, 30/32/1), on a request made by
 * the request and deposit screens: the look-up by number with the invoice XML, the review task completed with
 * its mail, and the list of generated invoices.
 */
public class ReporteConsultaSolicitudIT extends TareasSolicitudWebTest {

	/** The request the tests of this class share, made once. */
	private static String depositada;

	/** The mails of this run go to a folder of their own (request numbers start again in each run). */
	@BeforeClass
	public static void carpetaCorreos() throws Exception {
		// This is set before any test, so every mail of this class lands in a fresh temporary
		// folder. Request numbers start again in each run, so a reused folder could hold an older
		// mail with the same subject, and correo would return that mail.
		System.setProperty(ServidorCorreoStub.PROPIEDAD_CARPETA, Files.createTempDirectory("correo").toString());
	}

	@Test
	public void looksTheRequestUpByNumberAndDownloadsItsInvoice() throws Exception {
		// The tests of this class share one request and JUnit fixes no order among them. So the
		// sequence and the history count are read first, and the test checks that this one
		// download raises each by exactly one.
		String numero = solicitud();
		String csolicitud = text("select CSOLICITUD from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'");
		long secuencia = count("select SECUENCIAFACTURACION from TARMCENTROCONTROL where CCENTROCONTROL = 'CC1101'");
		long facturas = count("select count(*) from TARMINVOICEHISTORY where CSOLICITUD = '" + csolicitud + "'");
		try (WebClient client = browser()) {
			HtmlPage page = consultar(client, numero);

			// the applicant, address, phones, trámite, weapon and requirements of the request
			assertEquals("PEREZ LOPEZ JUAN CARLOS", page.getHtmlElementById("consulta:nombre").asNormalizedText());
			assertEquals("CED 1712345675", page.getHtmlElementById("consulta:identificacion").asNormalizedText());
			assertEquals("AV. AMAZONAS N23-45 Y VEINTIMILLA", page.getHtmlElementById("consulta:direccion").asNormalizedText());
			assertEquals("juan.perez@correo.ec", page.getHtmlElementById("consulta:correo").asNormalizedText());
			assertEquals("022345678", page.getHtmlElementById("consulta:telfijo").asNormalizedText());
			assertEquals("0991234567", page.getHtmlElementById("consulta:telcelular").asNormalizedText());
			assertEquals("PRIMERA VEZ", page.getHtmlElementById("consulta:tipoTramite").asNormalizedText());
			assertEquals("PERMISO", page.getHtmlElementById("consulta:tipoAutorizacion").asNormalizedText());
			assertEquals("CENTRO DE CONTROL DE ARMAS PICHINCHA", page.getHtmlElementById("consulta:centroControl").asNormalizedText());
			String requisitos = page.getHtmlElementById("consulta:requisitos").asNormalizedText();
			assertTrue(requisitos, requisitos.contains("COPIA DE LA CEDULA") && requisitos.contains("FACTURA DE COMPRA"));

			// a weapon's detail
			boton(buscarFila(page, "consulta:armas", "1101"), "Ver").click();
			page = current(client);
			HtmlElement arma = page.getHtmlElementById("armaDialog");
			assertTrue(arma.asNormalizedText(), arma.isDisplayed() && arma.asNormalizedText().contains("GLOCK"));
			assertEquals("1101", page.getHtmlElementById("arma:registro").asNormalizedText());

			// the invoice XML of the approved deposit: its values, the centre's sequence raised, the history row
			Page xml = page.getHtmlElementById("consulta:factura").click();
			assertEquals("application/xml", xml.getWebResponse().getContentType());
			String contenido = xml.getWebResponse().getContentAsString(StandardCharsets.UTF_8);
			Document factura = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(contenido)));
			XPath xp = XPathFactory.newInstance().newXPath();
			assertEquals("1768152560001", xp.evaluate("/factura/ruc", factura));
			// The invoice carries the sequence as it was before the download, padded to nine
			// digits: 42 becomes "000000042".
			assertEquals(String.format("%09d", secuencia), xp.evaluate("/factura/secuencia", factura));
			assertEquals("001001", xp.evaluate("/factura/serie", factura));
			assertEquals("PEREZ LOPEZ JUAN CARLOS", xp.evaluate("/factura/razonSocialComprador", factura));
			assertEquals("1712345675", xp.evaluate("/factura/identificacionComprador", factura));
			assertEquals("30.0", xp.evaluate("/factura/totalSinImpuestos", factura));
			// XPath indexes start at 1, so this is the second tax total.
			assertEquals("IVA", xp.evaluate("/factura/impuestoTotal/totalImpuesto[2]/codigo", factura));
			assertEquals("1201", xp.evaluate("/factura/detalles/detalle/codigoPrincipal", factura));
			assertEquals("juan.perez@correo.ec", xp.evaluate("/factura/infoAdicional/campoAdicional[@nombre='Mail']", factura));
			assertEquals(secuencia + 1, count("select SECUENCIAFACTURACION from TARMCENTROCONTROL where CCENTROCONTROL = 'CC1101'"));
			assertEquals(facturas + 1, count("select count(*) from TARMINVOICEHISTORY where CSOLICITUD = '" + csolicitud + "'"));
			// A trámite number is its request number with TRA in place of SOL: "SOL-0000-000012"
			// becomes "TRA-0000-000012". The stored XML must hold the same padded sequence.
			assertEquals(1, count("select count(*) from TARMINVOICEHISTORY where CSOLICITUD = '" + csolicitud + "' and SOLICITUDNUMBER = '"
					+ numero + "' and TRAMITENUMBER = '" + numero.replace("SOL", "TRA") + "' and USERCODE = 'admin' and CONTENTFILE like '%<secuencia>"
					+ String.format("%09d", secuencia) + "</secuencia>%'"));
		}
	}

	@Test
	public void completesTheReviewTaskAndMailsTheApplicant() throws Exception {
		String numero = solicitud();
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = tomarTarea(client, numero, "REVISION DE LA SOLICITUD");
			assertEquals(numero, page.getHtmlElementById("consulta:numerosolicitud").asNormalizedText());
			assertEquals("PEREZ LOPEZ JUAN CARLOS", page.getHtmlElementById("consulta:nombre").asNormalizedText());
			assertTrue(page.getHtmlElementById("consulta:numero").hasAttribute("disabled"));

			// approved with a comment: the flow ends and the acceptance mail goes to the applicant with the request's values
			((HtmlSelect) page.getHtmlElementById("bpm:status_input")).setSelectedAttribute("A", true);
			((HtmlTextArea) page.getHtmlElementById("bpm:comment")).setText("DOCUMENTOS EN ORDEN");
			// Status "A" with the comment "DOCUMENTOS EN ORDEN" must end the flow. The mail below
			// quotes that comment.
			page = click(client, page, "bpm:completar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
		}
		// The whole mail is compared, header lines included. If no mail has this subject, correo
		// gives null and this fails.
		assertEquals("Para: juan.perez@correo.ec\nAsunto: REVISION DE LA SOLICITUD - " + numero + "\n\nSR(A). SOLICITANTE: SU SOLICITUD No. "
				+ numero + " FUE REVISADA Y APROBADA. OBSERVACIONES: DOCUMENTOS EN ORDEN\n", correo("REVISION DE LA SOLICITUD - " + numero));

		// the verification's acceptance mail, with the trámite, its cost and the deposit account the verification screen sent
		String aceptacion = correo("VERIFICACION DE REQUISITOS - " + numero);
		// This mail was sent while the shared request was being made, not by this test. Only the
		// sentence is checked, not the whole text.
		assertTrue(aceptacion, aceptacion.contains("SR(A). PEREZ LOPEZ JUAN CARLOS: SU SOLICITUD FUE ACEPTADA, TRAMITE No. "
				+ numero.replace("SOL", "TRA") + ". DEPOSITE USD 30.00 EN LA CTA. CTE. 7654321098 DEL BANCO DEL PACIFICO"));
	}

	@Test
	public void invoiceHistoryListsTheGeneratedInvoices() throws Exception {
		String numero = solicitud();
		try (WebClient client = browser()) {
			// Whether the invoice already exists depends on whether the look-up test ran first. If
			// it does not exist yet, it is made here; consultar also logs in. If it does, only the
			// login is needed.
			if (count("select count(*) from TARMINVOICEHISTORY where SOLICITUDNUMBER = '" + numero + "'") == 0) {
				consultar(client, numero).getHtmlElementById("consulta:factura").click();
			} else {
				login(client, "admin", "admin123");
			}
			HtmlPage page = client.getPage(base + "/pages/workspace.xhtml");
			// The menu entry is hovered before its item is clicked, as on the other menu paths of
			// these tests.
			page.getAnchorByText("Control de armas").mouseOver();
			page.getAnchorByText("Historial de facturas").click();
			page = current(client);
			type(page, "historial:solicitud", numero);
			page = click(client, page, "historial:query");
			HtmlTableRow fila = buscarFila(page, "historial:table", numero);
			assertNotNull(page.getHtmlElementById("historial:table").asNormalizedText(), fila);
			assertTrue(fila.asNormalizedText(), fila.asNormalizedText().contains(numero.replace("SOL", "TRA")) && fila.asNormalizedText().contains("admin")
					&& fila.asNormalizedText().contains(numero + ".xml"));
		}
	}

	/** The text of the mail with the subject in the mail stand-in's folder, or null. */
	private static String correo(String asunto) throws Exception {
		for (File file : ServidorCorreoStub.carpeta().listFiles()) {
			String texto = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			// The subject must fill its whole header line, with a newline on both sides. So a
			// subject ending in "-000001" cannot match the mail of "-0000012".
			if (texto.contains("\nAsunto: " + asunto + "\n")) {
				return texto;
			}
		}
		return null;
	}

	/** Logs in as the officer, opens the review from the menu and looks the request up by its number. */
	private static HtmlPage consultar(WebClient client, String numero) throws Exception {
		HtmlPage page = login(client, "admin", "admin123");
		page.getAnchorByText("Control de armas").mouseOver();
		page.getAnchorByText("Revision de solicitud").click();
		page = current(client);
		type(page, "consulta:numero", numero);
		return click(client, page, "consulta:query");
	}

	/**
	 * Synchronized so the request is made only once even if test methods run in parallel. The
	 * first caller pays for the whole flow.
	 */
	private static synchronized String solicitud() throws Exception {
		if (depositada == null) {
			depositada = solicitudDepositada();
		}
		return depositada;
	}

	/**
	 * A request of trámite 1101 with the applicant's weapon 1101, made on the new request screen, accepted on the
	 * verification task, its deposit loaded on the deposit screen (which approves it) and its technical sheet
	 * done; gives its number.
	 */
	private static String solicitudDepositada() throws Exception {
		// The order follows the flow: register and start it, accept the verification, load the
		// deposit, then close the technical sheet.
		String numero = solicitudConFlujo("SER1101");
		aceptarSolicitud(numero);
		depositar(numero, "30.00", pdf("deposito"));
		String csolicitud = text("select CSOLICITUD from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'");
		try (WebClient client = browser()) {
			// the technical sheet task, taken and opened from the inbox, completed as its page completes it
			login(client, "admin", "admin123");
			HtmlPage tarea = tomarTarea(client, numero, FICHA_TECNICA);
			// The task id is taken from the decoded query of the task page: "...&TID=57&x=1" gives
			// "57". If there is no TID, the whole query is left unchanged.
			String tid = URLDecoder.decode(tarea.getUrl().getQuery(), "UTF-8").replaceAll(".*TID=(\\d+).*", "$1");
			// The technical sheet is completed through the facade with transaction 30/23/1 and the
			// task id, with the same values its page sends.
			Request rq = new Request();
			rq.setCompany(1);
			rq.setUser("admin");
			rq.setTransactionModule("30");
			rq.setTransactionCode(23);
			rq.setTransactionVersion(1);
			rq.modifiedData().put("csolicitud", csolicitud);
			rq.modifiedData().put("TID", tid);
			rq.modifiedData().put("BPMStatus", "A");
			rq.modifiedData().put("BPMObs", "OK");
			// Response code "0" is taken as the save having worked.
			assertEquals("0", ((Response) ServiceLocatorJsf.getInstance().getFacadeRemote("savebean").process(rq)).getResponseCode());
		}
		return numero;
	}
}
