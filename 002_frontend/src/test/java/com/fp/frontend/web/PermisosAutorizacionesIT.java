package com.fp.frontend.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.htmlunit.WebClient;
import org.htmlunit.WebWindow;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.FrameWindow;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.Test;

/**
 * Permisos y autorizaciones (PermisosAutorizacionesController, /pages/armas/permisosAutorizaciones.xhtml):
 * documentos habilitantes de una persona, por tipo de autorizacion o todos.
 */
public class PermisosAutorizacionesIT extends WebTest {

	private static final String PAGE = "/pages/armas/permisosAutorizaciones.xhtml?m=30&t=12&v=1";

	@Test
	public void listsAPersonsPermitsOfATypeOrAll() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			page.getAnchorByText("Control de armas").mouseOver();
			page.getAnchorByText("Permisos y autorizaciones").click();
			page = elegirPersona(client, current(client), "1710009201");
			String persona = page.getHtmlElementById("permisos:persona").asNormalizedText();
			assertTrue(persona, persona.contains("ORTIZ BENITEZ LAURA PATRICIA"));
			String permiso = fila(page.getHtmlElementById("permisos:table"), "PER-9201").asNormalizedText();
			assertTrue(permiso, permiso.contains("PRIMERA VEZ") && permiso.contains("PERMISO") && permiso.contains("PERSONAS NATURALES")
					&& permiso.contains("DEFENSA PERSONAL") && permiso.contains("PIS-9201") && permiso.contains("APROBADO"));
			String autorizacion = fila(page.getHtmlElementById("permisos:table"), "AUT-9202").asNormalizedText();
			assertTrue(autorizacion, autorizacion.contains("AUTORIZACION") && autorizacion.contains("COMPRA Y TENENCIA")
					&& autorizacion.contains("SEGURIDAD PRIVADA") && autorizacion.contains("REV-9202"));

			((HtmlSelect) page.getHtmlElementById("permisos:autorizacion_input")).setSelectedAttribute("2", true);
			page = actual(client, page);
			String tabla = page.getHtmlElementById("permisos:table").asNormalizedText();
			assertTrue(tabla, tabla.contains("PER-9201") && !tabla.contains("AUT-9202"));

			((HtmlSelect) page.getHtmlElementById("permisos:autorizacion_input")).setSelectedAttribute("TODOS", true);
			page = actual(client, page);
			tabla = page.getHtmlElementById("permisos:table").asNormalizedText();
			assertTrue(tabla, tabla.contains("PER-9201") && tabla.contains("AUT-9202"));
		}
	}

	@Test
	public void withoutAPersonShowsItsMessage() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			client.getPage(base + PAGE);
			HtmlPage page = current(client);
			page.getHtmlElementById("permisos:query").click();
			page = actual(client, page);
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("SELECCIONE UNA IDENTIFICACIÓN"));
			assertFalse(page.getHtmlElementById("permisos:table").asNormalizedText().contains("-92"));
		}
	}

	/**
	 * Elige en la lista de valores de personas la de la identificacion dada; la pagina consulta sus documentos.
	 */
	private static HtmlPage elegirPersona(WebClient client, HtmlPage page, String identificacion) throws Exception {
		page.getHtmlElementById("permisos:buscarPersona").click();
		client.waitForBackgroundJavaScript(10000);
		HtmlPage dialogo = null;
		for (WebWindow window : client.getWebWindows()) {
			if (window instanceof FrameWindow && window.getEnclosedPage() instanceof HtmlPage
					&& window.getEnclosedPage().getUrl().getPath().endsWith("/pages/customer/lov/personLov.xhtml")) {
				dialogo = (HtmlPage) window.getEnclosedPage();
			}
		}
		assertNotNull("no se abrio la lista de personas", dialogo);
		((HtmlInput) dialogo.getHtmlElementById("lov:identification")).setValue(identificacion);
		dialogo.getHtmlElementById("lov:query").click();
		client.waitForBackgroundJavaScript(10000);
		dialogo = (HtmlPage) dialogo.getEnclosingWindow().getEnclosedPage();
		for (HtmlElement button : fila(dialogo.getHtmlElementById("lov:table"), identificacion).getElementsByTagName("button")) {
			if (button.asNormalizedText().equals("Seleccionar")) {
				button.click();
			}
		}
		return actual(client, page);
	}

	/** La pagina de la ventana de page una vez que terminaron sus pedidos y scripts. */
	private static HtmlPage actual(WebClient client, HtmlPage page) {
		client.waitForBackgroundJavaScript(10000);
		return (HtmlPage) page.getEnclosingWindow().getEnclosedPage();
	}

	private static DomElement fila(DomElement tabla, String texto) {
		for (DomElement row : tabla.getElementsByTagName("tr")) {
			if (row.asNormalizedText().contains(texto)) {
				return row;
			}
		}
		throw new AssertionError("no hay una fila con " + texto + ": " + tabla.asNormalizedText());
	}
}
