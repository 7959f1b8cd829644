package com.fp.frontend.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.htmlunit.WebClient;
import org.htmlunit.WebWindow;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.FrameWindow;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlRadioButtonInput;
import org.htmlunit.html.HtmlTableRow;

/**
 * Helpers of the request screens (new request and deposit), as the seeded applicant "solicitante" (person 3)
 * would use them.
 */
public abstract class SolicitudWebTest extends WebTest {

	/**
	 * m, t and v of the new request screen; the deposit screen below uses 30/21/1.
	 */
	protected static final String NUEVA_SOLICITUD = "/pages/armas/tramiteArmas.xhtml?m=30&t=20&v=1";

	protected static final String CARGA_DEPOSITO = "/pages/armas/cargarDeposito.xhtml?m=30&t=21&v=1";

	/** Logs in as the applicant and opens the new request screen. */
	protected static HtmlPage nuevaSolicitud(WebClient client) throws Exception {
		login(client, "solicitante", "soli123");
		client.getPage(base + NUEVA_SOLICITUD);
		return current(client);
	}

	/** Chooses the trámite in its list of values and gives the screen once it has it. */
	protected static HtmlPage elegirTramite(WebClient client, HtmlPage page, String ctramite) throws Exception {
		page.getHtmlElementById("tramite:buscarTramite").click();
		HtmlPage lov = null;
		// The list opens in a frame loaded by script. The frame is polled up to six times, each
		// wait up to ten seconds.
		for (int i = 0; i < 6 && lov == null; i++) {
			client.waitForBackgroundJavaScript(10000);
			for (WebWindow window : client.getWebWindows()) {
				if (window instanceof FrameWindow && window.getEnclosedPage() instanceof HtmlPage
						&& window.getEnclosedPage().getUrl().getPath().endsWith("/pages/armas/lov/buscarTramiteLov.xhtml")) {
					lov = (HtmlPage) window.getEnclosedPage();
				}
			}
		}
		assertNotNull("no se abrio la lista de tramites", lov);
		HtmlTableRow fila = buscarFila(lov, "lov:table", ctramite);
		// The list is paged until the trámite shows up. Each page must still list trámites
		// (PRIMERA or RENOVACION), so an emptied table fails instead of paging on.
		while (fila == null) {
			lov.getHtmlElementById("lov:next").click();
			client.waitForBackgroundJavaScript(10000);
			// The page of the frame is read again after the click, because paging may have
			// replaced it.
			lov = (HtmlPage) lov.getEnclosingWindow().getEnclosedPage();
			assertTrue("no esta el tramite " + ctramite, lov.getHtmlElementById("lov:table").asNormalizedText().contains("PRIMERA")
					|| lov.getHtmlElementById("lov:table").asNormalizedText().contains("RENOVACION"));
			fila = buscarFila(lov, "lov:table", ctramite);
		}
		boton(fila, "Seleccionar").click();
		client.waitForBackgroundJavaScript(10000);
		// After choosing, the screen's own window is made current again, since the list lived in a
		// frame.
		client.setCurrentWindow(page.getEnclosingWindow());
		return current(client);
	}

	/** Marks every requirement of the trámite as fulfilled (Y) or not (N). */
	protected static void marcarRequisitos(HtmlPage page, String valor) {
		for (DomElement input : page.getHtmlElementById("tramite:requisitos").getElementsByTagName("input")) {
			// Only radio buttons whose value equals valor are checked. Other inputs are left
			// alone.
			if (input instanceof HtmlRadioButtonInput && valor.equals(((HtmlRadioButtonInput) input).getValueAttribute())) {
				((HtmlRadioButtonInput) input).setChecked(true);
			}
		}
	}

	/** Ticks the checkbox of the row of a table that shows the text. */
	protected static void seleccionar(HtmlPage page, String tabla, String texto) {
		HtmlTableRow fila = buscarFila(page, tabla, texto);
		assertNotNull("no hay una fila con " + texto + " en " + tabla + ": " + page.getHtmlElementById(tabla).asNormalizedText(), fila);
		// Only the first checkbox of the row is ticked. A row without one fails the test.
		for (HtmlElement input : fila.getElementsByTagName("input")) {
			if (input instanceof HtmlCheckBoxInput) {
				((HtmlCheckBoxInput) input).setChecked(true);
				return;
			}
		}
		throw new AssertionError("no hay casilla en " + fila.asNormalizedText());
	}

	/**
	 * Registers a complete request of trámite 1101 (first-time permit): every requirement fulfilled and the
	 * applicant's weapon 1101 chosen; gives the screen once saved.
	 */
	protected static HtmlPage registrarSolicitud(WebClient client) throws Exception {
		HtmlPage page = elegirTramite(client, nuevaSolicitud(client), "1101");
		marcarRequisitos(page, "Y");
		seleccionar(page, "tramite:armas", "SER1101");
		page = click(client, page, "tramite:save");
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
		return page;
	}

	protected static String numeroSolicitud(HtmlPage page) {
		return page.getHtmlElementById("tramite:numero").asNormalizedText();
	}

	/** A small pdf document to upload. */
	protected static File pdf(String nombre) throws Exception {
		File file = File.createTempFile(nombre, ".pdf");
		file.deleteOnExit();
		// The file is only a header line, a comment with the name and an end marker. It is deleted
		// when the JVM exits.
		Files.write(file.toPath(), ("%PDF-1.4\n% " + nombre + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}
}
