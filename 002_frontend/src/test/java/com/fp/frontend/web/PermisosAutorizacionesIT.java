/*
 * Checks the permits and authorizations screen as admin. A person is picked through the person
 * list of values, after which the page lists that person's documents. The authorization select
 * then narrows the list or shows every document again. The documents PER-9201 and AUT-9202 are
 * read but never created here, so they must already exist for that person.
 */
package com.fp.frontend.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.Test;

/**
 * Permisos y autorizaciones (PermisosAutorizacionesController, /pages/armas/permisosAutorizaciones.xhtml):
 * documentos habilitantes de una persona, por tipo de autorizacion o todos.
 */
public class PermisosAutorizacionesIT extends WebTest {

	/**
	 * The screen's own URL, opened directly when no menu navigation is needed.
	 */
	private static final String PAGE = "/pages/armas/permisosAutorizaciones.xhtml?m=30&t=12&v=1";

	@Test
	public void listsAPersonsPermitsOfATypeOrAll() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			page.getAnchorByText("Control de armas").mouseOver();
			page.getAnchorByText("Permisos y autorizaciones").click();
			// current(client) gives the page that the menu click loaded before the list of values
			// is opened.
			page = elegirPersona(client, current(client), "1710009201");
			String persona = page.getHtmlElementById("permisos:persona").asNormalizedText();
			assertTrue(persona, persona.contains("ORTIZ BENITEZ LAURA PATRICIA"));
			String permiso = Mantenimiento.fila(page, "permisos:table", "PER-9201").asNormalizedText();
			assertTrue(permiso, permiso.contains("PRIMERA VEZ") && permiso.contains("PERMISO") && permiso.contains("PERSONAS NATURALES")
					&& permiso.contains("DEFENSA PERSONAL") && permiso.contains("PIS-9201") && permiso.contains("APROBADO"));
			String autorizacion = Mantenimiento.fila(page, "permisos:table", "AUT-9202").asNormalizedText();
			assertTrue(autorizacion, autorizacion.contains("AUTORIZACION") && autorizacion.contains("COMPRA Y TENENCIA")
					&& autorizacion.contains("SEGURIDAD PRIVADA") && autorizacion.contains("REV-9202"));

			((HtmlSelect) page.getHtmlElementById("permisos:autorizacion_input")).setSelectedAttribute("2", true);
			// Changing the select makes the page reload its table, so the page is read again after
			// those requests finish.
			page = actual(client, page);
			String tabla = page.getHtmlElementById("permisos:table").asNormalizedText();
			// Option 2 is expected to keep only the permit row and drop the authorization.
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
			// Querying before a person is chosen must give the identification message and an empty
			// list.
			page.getHtmlElementById("permisos:query").click();
			page = actual(client, page);
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("SELECCIONE UNA IDENTIFICACIÓN"));
			// Every seeded document code contains "-92", so this shows that no document of them
			// was listed.
			assertFalse(page.getHtmlElementById("permisos:table").asNormalizedText().contains("-92"));
		}
	}

	/**
	 * Elige en la lista de valores de personas la de la identificacion dada; la pagina consulta sus documentos.
	 */
	private static HtmlPage elegirPersona(WebClient client, HtmlPage page, String identificacion) throws Exception {
		// Uses this screen's button id for the shared person look-up.
		return Mantenimiento.elegirPersona(client, page, "permisos:buscarPersona", identificacion);
	}

	/** La pagina de la ventana de page una vez que terminaron sus pedidos y scripts. */
	private static HtmlPage actual(WebClient client, HtmlPage page) {
		// Waits up to 10 seconds for pending scripts, then takes whatever page the window now
		// holds, in case the one passed in was replaced.
		client.waitForBackgroundJavaScript(10000);
		return (HtmlPage) page.getEnclosingWindow().getEnclosedPage();
	}
}
