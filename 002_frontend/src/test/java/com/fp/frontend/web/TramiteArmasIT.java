/*
 * Drives the new-request screen through HtmlUnit as the seeded applicant, checking what each page
 * shows and then, through the SQL passed to count and text, what the action left in the database.
 * Each test opens its own browser in try-with-resources. The SolicitudWebTest helpers
 * nuevaSolicitud, elegirTramite, marcarRequisitos and registrarSolicitud fill the form. The one
 * test that changes the 1103 trámite row puts it back in finally, so the tests that follow see it
 * unchanged. The flow test uses two browsers in turn: the applicant starts the flow, then a second
 * session as admin reads the group inbox.
 */
package com.fp.frontend.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * New request (TramiteArmasController, /pages/armas/tramiteArmas.xhtml, 30/20/1) as the seeded applicant:
 * the applicant's data and number, the Registro Civil / SRI look-up, the trámite with its checks and
 * requirements, the save with its validation, the printed request and the start of its flow.
 */
public class TramiteArmasIT extends SolicitudWebTest {

	/**
	 * The first number must be SOL- then four digits, a dash and six digits; reloading the page
	 * must then give a number different from that first one.
	 */
	@Test
	public void opensANewRequestWithTheApplicantAndANumber() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "solicitante", "soli123");
			// The submenu link is clicked after hovering its parent entry, as a user would reach
			// it.
			page.getAnchorByText("Solicitudes").mouseOver();
			page.getAnchorByText("Nueva solicitud").click();
			// The click's returned page is not kept, so current(client) picks up whatever page the
			// window now holds.
			page = current(client);
			assertEquals("PEREZ LOPEZ JUAN CARLOS", page.getHtmlElementById("tramite:nombre").asNormalizedText());
			assertEquals("CED 1712345675", page.getHtmlElementById("tramite:identificacion").asNormalizedText());
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("AV. AMAZONAS N23-45"));
			String numero = numeroSolicitud(page);
			assertTrue(numero, numero.matches("SOL-\\d{4}-\\d{6}"));

			// the applicant in the Registro Civil (cedula) and in the SRI (RUC) stand-ins
			page = select(client, page, "tramite:tipoidentificacion", "CED");
			// The identification type stays CED from the line above, so only the document changes
			// before the look-up, which echoes the name followed by the document.
			type(page, "tramite:documento", "1712345675");
			page = click(client, page, "tramite:consultarSnap");
			assertEquals("PEREZ LOPEZ JUAN CARLOS 1712345675", page.getHtmlElementById("tramite:snapResultado").asNormalizedText());
			page = select(client, page, "tramite:tipoidentificacion", "RUC");
			type(page, "tramite:documento", "1712345675001");
			page = click(client, page, "tramite:consultarSnap");
			assertEquals("PEREZ LOPEZ JUAN CARLOS 1712345675001", page.getHtmlElementById("tramite:snapResultado").asNormalizedText());
			// The type is still RUC from the previous look-up; only the document changes, to one
			// that gives the not-found message.
			type(page, "tramite:documento", "1799999999001");
			page = click(client, page, "tramite:consultarSnap");
			assertEquals("NO SE ENCONTRÓ LA IDENTIFICACIÓN", page.getHtmlElementById("tramite:snapResultado").asNormalizedText());

			// each new request gets its own number
			page = client.getPage(base + NUEVA_SOLICITUD);
			// A reload that gave back the first number would fail here.
			assertNotEquals(numero, numeroSolicitud(page));
		}
	}

	@Test
	public void choosesATramiteAndSeesItsRequirements() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = elegirTramite(client, nuevaSolicitud(client), "1101");
			assertEquals("PRIMERA VEZ", page.getHtmlElementById("tramite:tipoTramite").asNormalizedText());
			assertEquals("PERMISO", page.getHtmlElementById("tramite:tipoAutorizacion").asNormalizedText());
			String requisitos = page.getHtmlElementById("tramite:requisitos").asNormalizedText();
			assertTrue(requisitos, requisitos.contains("COPIA DE LA CEDULA") && requisitos.contains("CERTIFICADO DE ANTECEDENTES")
					&& requisitos.contains("FACTURA DE COMPRA"));
			assertTrue(page.getHtmlElementById("tramite:armas").asNormalizedText().contains("SER1101"));

			// a renewal needs a valid document of its parent trámite; the sports permit needs both evaluations
			page = elegirTramite(client, page, "1102");
			assertTrue(page.asNormalizedText(), page.asNormalizedText()
					.contains("NO TIENE UN DOCUMENTO HABILITANTE VIGENTE DEL TRÁMITE PREVIO: PRIMERA VEZ - PERMISO - PERSONAS NATURALES - DEFENSA PERSONAL"));
			page = elegirTramite(client, page, "1104");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("NO TIENE UNA EVALUACIÓN PSICOLÓGICA APROBADA"));
			// Even with the evaluation message shown, 1104's data still loads: its type of trámite
			// is read back from the page.
			assertEquals("PRIMERA VEZ", page.getHtmlElementById("tramite:tipoTramite").asNormalizedText());
		}
	}

	@Test
	public void savingWithoutTheRequirementsShowsItsMessage() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = nuevaSolicitud(client);
			String numero = numeroSolicitud(page);
			page = click(client, page, "tramite:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("SELECCIONE EL TRÁMITE"));

			page = elegirTramite(client, page, "1101");
			seleccionar(page, "tramite:armas", "SER1101");
			page = click(client, page, "tramite:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("DEBE CUMPLIR TODOS LOS REQUISITOS DEL TRÁMITE"));

			// the private security authorization asks for an agency
			page = elegirTramite(client, page, "1103");
			marcarRequisitos(page, "Y");
			seleccionar(page, "tramite:guardias", "1101");
			page = click(client, page, "tramite:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("SELECCIONE AL MENOS UNA AGENCIA O SUCURSAL"));
			// The number was read before any save, so a count of zero shows that none of the three
			// refused saves wrote the request.
			assertEquals(0, count("select count(*) from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'"));
		}
	}

	@Test
	public void aRefusedSaveKeepsNoAgencyWeaponOfAWeaponNoLongerChosen() throws Exception {
		// a private security authorization that also registers weapons: each chosen weapon goes to the agency
		execute("update TARMTRAMITE set REGISTROARMAS = 'Y' where CTRAMITE = 1103");
		try (WebClient client = browser()) {
			HtmlPage page = elegirTramite(client, nuevaSolicitud(client), "1103");
			marcarRequisitos(page, "Y");
			seleccionar(page, "tramite:agencias", "AV. 6 DE DICIEMBRE");
			seleccionar(page, "tramite:armas", "SER1101");
			seleccionar(page, "tramite:armas", "SER1102");
			page = click(client, page, "tramite:save");
			// With an agency and two weapons chosen but no guard, the save is refused and the page
			// keeps both weapons ticked.
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("SELECCIONE AL MENOS UN GUARDIA"));

			// the guard chosen and the second weapon no longer: only the first weapon goes to the agency
			((HtmlCheckBoxInput) buscarFila(page, "tramite:armas", "SER1102").getElementsByTagName("input").get(0)).setChecked(false);
			seleccionar(page, "tramite:guardias", "1101");
			page = click(client, page, "tramite:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			// Agency 1101 gets weapon '1101' once and weapon '1102' not at all, so the refused
			// save left no agency weapon for the unticked series.
			assertEquals(1, count("select count(*) from TARMAGENCIAARMA where CAGENCIA = 1101 and CARMA = '1101'"));
			assertEquals(0, count("select count(*) from TARMAGENCIAARMA where CARMA = '1102'"));
		} finally {
			execute("update TARMTRAMITE set REGISTROARMAS = 'N' where CTRAMITE = 1103");
		}
	}

	@Test
	public void aWeaponDeclaredWithoutItsDocumentIsNotSaved() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = elegirTramite(client, nuevaSolicitud(client), "1101");
			page = select(client, page, "tramite:origen", "DEC");
			long registros = count("select count(*) from TARMREGISTROARMAS where PERSONCODE = 3");
			page = click(client, page, "tramite:declararArma");
			page = Mantenimiento.elegir(client, page, "arma:armaExplosivo", "/pages/armas/lov/armaExplosivoLov.xhtml", "PISTOLA");
			select(client, page, "arma:marca", "GLO");
			// The nanoTime suffix makes each run's series new, so the refusal can only come from
			// the missing document.
			type(page, "arma:serie", "SINDOC-" + System.nanoTime());
			page = click(client, page, "arma:guardarArma");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Adjunte el documento"));
			assertEquals(registros, count("select count(*) from TARMREGISTROARMAS where PERSONCODE = 3"));
		}
	}

	@Test
	public void savesACompleteRequestWithItsDetails() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = registrarSolicitud(client);
			String numero = numeroSolicitud(page);
			// A single query matches the row on applicant, trámite, control centre, state REG and
			// INICIOFLUJO 'N'; a null csolicitud fails the next assertion.
			String csolicitud = text("select CSOLICITUD from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero
					+ "' and PERSONCODE = 3 and CTRAMITE = 1101 and CCENTROCONTROL = 'CC1101' and ESTADO = 'REG' and INICIOFLUJO = 'N'");
			assertNotNull(csolicitud);
			assertEquals(3, count("select count(*) from TARMSOLICITUDREQUISITOS where CSOLICITUD = '" + csolicitud + "' and CARGADO = 'Y'"));
			assertEquals(1, count("select count(*) from TARMSOLICITUDARMAS where CSOLICITUD = '" + csolicitud + "' and CARMA = '1101'"));
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("RECUERDE"));
			// After a successful save the save button is disabled.
			assertTrue(page.getHtmlElementById("tramite:save").hasAttribute("disabled"));
		}
	}

	@Test
	public void printsTheRequestWithItsNumber() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = registrarSolicitud(client);
			String numero = numeroSolicitud(page);
			page.getHtmlElementById("tramite:imprimir").click();
			// The print loads the PDF into the current window; its stream and the PDFBox document
			// are both closed by try-with-resources.
			Page pdf = client.getCurrentWindow().getEnclosedPage();
			assertEquals("application/pdf", pdf.getWebResponse().getContentType());
			try (InputStream in = pdf.getWebResponse().getContentAsStream(); PDDocument document = PDDocument.load(in)) {
				String texto = new PDFTextStripper().getText(document);
				assertTrue(texto, texto.contains("SOLICITUD No.: " + numero));
				assertTrue(texto, texto.contains("PEREZ LOPEZ JUAN CARLOS") && texto.contains("SER1101"));
			}
		}
	}

	@Test
	public void startsItsFlowAndTheFirstTaskIsInTheInbox() throws Exception {
		// The number is declared outside the first browser block so the second, admin session can
		// look for it.
		String numero;
		try (WebClient client = browser()) {
			HtmlPage page = registrarSolicitud(client);
			numero = numeroSolicitud(page);
			page = click(client, page, "tramite:iniciarFlujo");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("SE INICIÓ EL FLUJO DE LA SOLICITUD SOLICITUD: " + numero));
			assertFalse(page.asNormalizedText(), page.asNormalizedText().contains("Continuar trámite"));
			// INICIOFLUJO is 'N' right after a save (see the test above) and must be 'Y' once the
			// flow starts.
			assertEquals("Y", text("select INICIOFLUJO from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'"));
		}
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			page.getAnchorByText("Tareas de mis grupos").click();
			page = current(client);
			String bandeja = page.getHtmlElementById("inbox").asNormalizedText();
			assertTrue(bandeja, bandeja.contains("VERIFICACION DE REQUISITOS") && bandeja.contains(numero));
		}
	}
}
