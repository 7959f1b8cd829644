package com.fp.frontend.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;

/**
 * Helpers of the task screens of a request's flows (requirements verification, technical sheet), on requests
 * made by the request and deposit screens: the applicant "solicitante" registers and pays, the officer "admin"
 * (group OFICIALES) takes and opens each task from the inbox.
 */
public abstract class TareasSolicitudWebTest extends SolicitudWebTest {

	protected static final String VERIFICACION = "VERIFICACION DE REQUISITOS";

	protected static final String FICHA_TECNICA = "INGRESO DE LA FICHA TECNICA";

	/**
	 * Registers, on the new request screen, a request of trámite 1101 (first-time permit) with every requirement
	 * fulfilled and the applicant's weapons of the given series, and starts its flow; gives its number.
	 */
	protected static String solicitudConFlujo(String... series) throws Exception {
		// Each request gets its own client, so it does not share a session with the officer's
		// steps.
		try (WebClient client = browser()) {
			HtmlPage page = elegirTramite(client, nuevaSolicitud(client), "1101");
			marcarRequisitos(page, "Y");
			for (String serie : series) {
				seleccionar(page, "tramite:armas", serie);
			}
			page = click(client, page, "tramite:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			// The finished message alone is not enough: the page must also show no error.
			sinErrores(page);
			String numero = numeroSolicitud(page);
			page = click(client, page, "tramite:iniciarFlujo");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains(numero));
			return numero;
		}
	}

	/**
	 * Takes the request's task from the group's list of the inbox and opens it; gives its page, in the window
	 * "tarea", which becomes the current window.
	 */
	protected static HtmlPage tomarTarea(WebClient client, String numero, String tarea) throws Exception {
		HtmlPage page = current(client);
		page.getAnchorByText("Tareas de mis grupos").click();
		page = current(client);
		// The officer's tasks are listed under the group OFICIALES.
		page = select(client, page, "inbox:diario:grupo", "OFICIALES");
		HtmlElement fila = tareaFila(page, numero, tarea);
		assertNotNull("no esta la tarea " + tarea + " de " + numero + ": " + page.asNormalizedText(), fila);
		// A task is taken from the group list, but the Abrir link used below is in "Mis tareas".
		enlace(fila, "Tomar").click();
		page = current(client);
		page.getAnchorByText("Mis tareas").click();
		page = current(client);
		enlace(tareaFila(page, numero, tarea), "Abrir").click();
		client.waitForBackgroundJavaScript(10000);
		// The task opens in the window named "tarea". It is made current so current(client) gives
		// its page.
		client.setCurrentWindow(client.getWebWindowByName("tarea"));
		return current(client);
	}

	/** The visible row of the inbox with the request's task, or null. */
	protected static HtmlElement tareaFila(HtmlPage page, String numero, String tarea) {
		// A row matches only if one cell holds exactly the number, so "-000001" does not match
		// "-0000012". Among such rows, the visible one naming the task is chosen, since one
		// request can have several tasks.
		for (Object o : page.getByXPath("//tr[td[normalize-space(.)='" + numero + "']]")) {
			HtmlElement row = (HtmlElement) o;
			if (row.isDisplayed() && row.asNormalizedText().contains(tarea)) {
				return row;
			}
		}
		return null;
	}

	/**
	 * On the requirements verification page of the request: marks every requirement verified, generates the trámite
	 * number, saves and completes the task approving it.
	 */
	protected static void aceptarSolicitud(String numero) throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = tomarTarea(client, numero, VERIFICACION);
			page = verificarRequisitos(client, page);
			// The trámite number is generated before saving. The acceptance mail quotes it, as the
			// TRA number of the request.
			page = click(client, page, "verificacion:generar");
			page = click(client, page, "verificacion:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			sinErrores(page);
			page = click(client, page, "bpm:completar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			sinErrores(page);
		}
	}

	/** Ticks, on the verification page, every requirement not yet verified. */
	protected static HtmlPage verificarRequisitos(WebClient client, HtmlPage page) throws Exception {
		for (DomElement input : page.getHtmlElementById("verificacion:requisitos").getElementsByTagName("input")) {
			// Boxes already ticked are skipped, because a click would untick them. Each click
			// waits for its script.
			if (input instanceof HtmlCheckBoxInput && !((HtmlCheckBoxInput) input).isChecked()) {
				((HtmlCheckBoxInput) input).click();
				client.waitForBackgroundJavaScript(10000);
			}
		}
		return current(client);
	}

	/** The values a select menu (by its client id) offers. */
	protected static List<String> opciones(HtmlPage page, String id) {
		List<String> values = new ArrayList<String>();
		// The real select element of a menu has the client id with "_input" appended.
		for (HtmlOption option : ((HtmlSelect) page.getHtmlElementById(id + "_input")).getOptions()) {
			values.add(option.getValueAttribute());
		}
		return values;
	}

	/**
	 * On the deposit screen, as the applicant: loads the deposit of the request's trámite with the voucher and
	 * continues the trámite (starts the deposit's flow).
	 */
	protected static void depositar(String numero, String valor, File comprobante) throws Exception {
		try (WebClient client = browser()) {
			login(client, "solicitante", "soli123");
			HtmlPage page = client.getPage(base + CARGA_DEPOSITO);
			page = click(client, page, "deposito:consultar");
			// On this screen the request is found by its trámite number.
			boton(buscarFila(page, "deposito:tramites", numero.replace("SOL", "TRA")), "Seleccionar").click();
			page = current(client);
			type(page, "deposito:valor", valor);
			// The voucher number changes with every call: "C" plus up to nine digits of nanoTime,
			// e.g. "C123456789".
			type(page, "deposito:comprobante", "C" + System.nanoTime() % 1000000000L);
			// The deposit is dated today, written as dd/MM/yyyy.
			type(page, "deposito:fecha", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
			((HtmlFileInput) page.getHtmlElementById("deposito:archivo")).setFiles(comprobante);
			page = click(client, page, "deposito:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("RECUERDE"));
			page = click(client, page, "deposito:iniciarFlujo");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains(numero));
		}
	}

	/** Asserts the page shows no error message. */
	protected static void sinErrores(HtmlPage page) {
		// The text beside each growl error icon is collected only for the failure message. Any
		// error fails the check.
		List<?> errores = page.getByXPath("//*[contains(@class,'ui-growl-image-error')]/following-sibling::*");
		StringBuilder texto = new StringBuilder();
		for (Object error : errores) {
			texto.append(((DomElement) error).asNormalizedText()).append(' ');
		}
		assertTrue(texto.toString(), errores.isEmpty());
	}

	protected static HtmlAnchor enlace(HtmlElement fila, String texto) {
		for (HtmlElement a : fila.getElementsByTagName("a")) {
			// The link text must match exactly. If no link matches, the test fails.
			if (a.asNormalizedText().equals(texto)) {
				return (HtmlAnchor) a;
			}
		}
		throw new AssertionError("no hay enlace " + texto + " en " + fila.asNormalizedText());
	}
}
