package com.fp.frontend.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.htmlunit.WebClient;
import org.htmlunit.WebWindow;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTextArea;
import org.junit.Test;

/**
 * Requirements verification (VerificacionRequisitosSolicitudController, /pages/armas/verificacionRequisitos.xhtml,
 * 30/22/1), the task of a new request's flow, opened from the inbox on a request made by the request screen: the
 * request accepted with its trámite and cost (the deposit screen then lists the trámite), and a request rejected
 * and cancelled.
 */
public class VerificacionRequisitosIT extends TareasSolicitudWebTest {

	@Test
	public void acceptsTheRequestWithItsTramiteAndTheDepositScreenListsIt() throws Exception {
		// Gives the number of a request for weapon SER1101 whose flow has been started.
		String numero = solicitudConFlujo("SER1101");
		String csolicitud = text("select CSOLICITUD from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'");
		// The trámite number is the request number with "SOL" replaced by "TRA". A number
		// beginning SOL gives the same number beginning TRA.
		String tramite = numero.replace("SOL", "TRA");
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			// Kept so the inbox can be reached again after the task page has been worked on.
			WebWindow workspace = client.getCurrentWindow();
			HtmlPage page = tomarTarea(client, numero, VERIFICACION);
			sinErrores(page);

			// the request, its weapon and its requirements; with nothing verified only the cancellation is offered
			assertEquals(numero, page.getHtmlElementById("verificacion:numero").asNormalizedText());
			assertEquals("PEREZ LOPEZ JUAN CARLOS", page.getHtmlElementById("verificacion:nombre").asNormalizedText());
			assertEquals("PERMISO", page.getHtmlElementById("verificacion:tipoAutorizacion").asNormalizedText());
			assertEquals("CENTRO DE CONTROL DE ARMAS PICHINCHA", page.getHtmlElementById("verificacion:centroControl").asNormalizedText());
			assertTrue(page.getHtmlElementById("verificacion:armas").asNormalizedText().contains("1101"));
			String requisitos = page.getHtmlElementById("verificacion:requisitos").asNormalizedText();
			assertTrue(requisitos, requisitos.contains("COPIA DE LA CEDULA") && requisitos.contains("CERTIFICADO DE ANTECEDENTES")
					&& requisitos.contains("FACTURA DE COMPRA"));
			// While no requirement is verified, cancellation (ANU) is the only state offered.
			assertEquals(Collections.singletonList("ANU"), opciones(page, "verificacion:estado"));

			// every requirement verified: the trámite number is derived and only the acceptance is offered
			page = verificarRequisitos(client, page);
			page = click(client, page, "verificacion:generar");
			assertEquals(tramite, page.getHtmlElementById("verificacion:numeroTramite").asNormalizedText());
			assertEquals(Collections.singletonList("APB"), opciones(page, "verificacion:estado"));

			// saved: the verification, and the trámite with its cost (trámite 1101 costs 30 per weapon)
			page = click(client, page, "verificacion:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			sinErrores(page);
			// One weapon at 30 gives 30.00.
			assertEquals("30.00", page.getHtmlElementById("verificacion:costoTramite").asNormalizedText());
			assertEquals(1, count("select count(*) from TARMSOLICITUD where CSOLICITUD = '" + csolicitud
					+ "' and ESTADO = 'APB' and FVERIFICAREQUISITOS is not null"));
			assertEquals(3, count("select count(*) from TARMSOLICITUDREQUISITOS where CSOLICITUD = '" + csolicitud
					+ "' and ESTADOVALIDACION = 'Y'"));
			// 30 for the one weapon, no custodians and no fine, so 30 to pay.
			assertEquals(1, count("select count(*) from TARMSOLICITUDTRAMITE where CSOLICITUD = '" + csolicitud + "' and CTRAMITE = 1101"
					+ " and NUMEROTRAMITE = '" + tramite + "' and ESTADOTRAMITE = 'REG' and VALORTRAMITEARMAS = 30 and VALORCUSTODIOS = 0"
					+ " and VALORMULTA = 0 and VALORAPAGAR = 30"));

			// the task completed with the approval leaves the officer's tasks
			page = click(client, page, "bpm:completar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			sinErrores(page);
			client.setCurrentWindow(workspace);
			page = client.getPage(base + "/pages/workspace.xhtml");
			page.getAnchorByText("Mis tareas").click();
			// Null means the task row is no longer in the officer's list.
			assertNull(tareaFila(current(client), numero, VERIFICACION));
		}
		// the deposit screen lists the trámite with its value
		try (WebClient client = browser()) {
			// The deposit screen is seen by the requester, not the officer.
			login(client, "solicitante", "soli123");
			HtmlPage page = client.getPage(base + CARGA_DEPOSITO);
			page = click(client, page, "deposito:consultar");
			String fila = buscarFila(page, "deposito:tramites", tramite).asNormalizedText();
			// The row is found by trámite number and must show the request number and the value
			// 30.
			assertTrue(fila, fila.contains(numero) && fila.contains("30"));
		}
	}

	@Test
	public void acceptingATransitGuideWithoutCustodiansIsRefusedWithItsMessage() throws Exception {
		String numero;
		try (WebClient client = browser()) {
			// This request is made here instead of with solicitudConFlujo, because trámite 1106
			// needs a seller and custodians.
			HtmlPage page = elegirTramite(client, nuevaSolicitud(client), "1106");
			marcarRequisitos(page, "Y");
			seleccionar(page, "tramite:armas", "SER1101");
			page = select(client, page, "tramite:vendedor", "3");
			page = click(client, page, "tramite:validarVendedor");
			// One custodian for one day on the request. The officer changes the count later; the
			// day stays 1.
			type(page, "tramite:custodios", "1");
			type(page, "tramite:diasCustodios", "1");
			page = click(client, page, "tramite:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			numero = numeroSolicitud(page);
			page = click(client, page, "tramite:iniciarFlujo");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains(numero));
		}
		String csolicitud = text("select CSOLICITUD from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'");
		// the officer enters the custodians of a guide of any number of weapons
		execute("update TGENEPARAMETERS set NUMBERVALUE = 0 where CODE = 'NUMERO.ARMAS.FLUJO'");
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = tomarTarea(client, numero, VERIFICACION);
			page = verificarRequisitos(client, page);
			page = click(client, page, "verificacion:generar");
			assertEquals(Collections.singletonList("APB"), opciones(page, "verificacion:estado"));

			// the custodians cleared: the acceptance is refused with its message and nothing is saved
			type(page, "verificacion:custodios", "");
			page = click(client, page, "verificacion:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("EL NÚMERO DE CUSTODIOS DEBE SER POSITIVO"));
			// Refused: no trámite row, and the request is still in REG.
			assertEquals(0, count("select count(*) from TARMSOLICITUDTRAMITE where CSOLICITUD = '" + csolicitud + "'"));
			assertEquals("REG", text("select ESTADO from TARMSOLICITUD where CSOLICITUD = '" + csolicitud + "'"));

			// two custodians for a day: saved with their cost (25 each a day) besides the weapon's (10)
			type(page, "verificacion:custodios", "2");
			page = click(client, page, "verificacion:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			assertEquals(1, count("select count(*) from TARMSOLICITUDTRAMITE where CSOLICITUD = '" + csolicitud
					+ "' and VALORTRAMITEARMAS = 10 and VALORCUSTODIOS = 50 and VALORAPAGAR = 60"));
		} finally {
			// Restores the value the other tests expect.
			execute("update TGENEPARAMETERS set NUMBERVALUE = 10 where CODE = 'NUMERO.ARMAS.FLUJO'");
		}
	}

	@Test
	public void rejectsTheRequestAndCancelsIt() throws Exception {
		String numero = solicitudConFlujo("SER1101");
		String csolicitud = text("select CSOLICITUD from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'");
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = tomarTarea(client, numero, VERIFICACION);

			// a requirement not verified: the decision is the cancellation
			page = verificarRequisitos(client, page);
			// Unchecks the first requirement. This click bypasses the click helper, so the wait
			// below lets its request finish.
			page.getHtmlElementById("verificacion:requisitos").getElementsByTagName("input").get(0).click();
			client.waitForBackgroundJavaScript(10000);
			page = click(client, page, "verificacion:generar");
			// With one requirement unverified, only cancellation is offered.
			assertEquals(Arrays.asList("ANU"), opciones(page, "verificacion:estado"));
			((HtmlTextArea) page.getHtmlElementById("verificacion:observacion")).setText("FALTA EL CERTIFICADO DE ANTECEDENTES");
			page = click(client, page, "verificacion:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			sinErrores(page);

			// the task completed with the rejection cancels the request, without a trámite
			((HtmlSelect) page.getHtmlElementById("bpm:status_input")).setSelectedAttribute("D", true);
			((HtmlTextArea) page.getHtmlElementById("bpm:comment")).setText("REQUISITOS INCOMPLETOS");
			page = click(client, page, "bpm:completar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			sinErrores(page);
			assertEquals("ANU", text("select ESTADO from TARMSOLICITUD where CSOLICITUD = '" + csolicitud + "'"));
			assertEquals("FALTA EL CERTIFICADO DE ANTECEDENTES", text("select OBSERVACION from TARMSOLICITUD where CSOLICITUD = '"
					+ csolicitud + "'"));
			// Two of the three requirements stay verified, because only one was unchecked.
			assertEquals(2, count("select count(*) from TARMSOLICITUDREQUISITOS where CSOLICITUD = '" + csolicitud
					+ "' and ESTADOVALIDACION = 'Y'"));
			// A rejected request gets no trámite.
			assertEquals(0, count("select count(*) from TARMSOLICITUDTRAMITE where CSOLICITUD = '" + csolicitud + "'"));
		}
	}
}
