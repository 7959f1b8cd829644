/*
 * Drives login and the shared template with HtmlUnit. It covers sign-in by several users, wrong
 * and empty credentials, terms accepted only once, menu navigation, help, profile change and
 * logout. It also covers a list-of-values page opened without a session and the cas login entry.
 * Each session uses its own WebClient, and where data changes the test checks the database through
 * count.
 */
package com.fp.frontend.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.htmlunit.WebClient;
import org.htmlunit.WebResponse;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.Test;

/**
 * Login, terms, workspace, menu, profile change, help and logout (LoginController and the template).
 */
public class LoginIT extends WebTest {

	@Test
	public void loginShowsWorkspaceWithHeaderAndMenu() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			assertTrue(page.getUrl().toString(), page.getUrl().getPath().endsWith("/pages/workspace.xhtml"));
			String text = page.asNormalizedText();
			// The header shows the module and the user's role, and the admin's menu includes the
			// security entry.
			assertTrue(text, text.contains("CONTROL DE ARMAS") && text.contains("ADMINISTRADOR"));
			assertTrue(text, text.contains("Seguridad y parametros"));
		}
	}

	@Test
	public void wrongPasswordAndEmptyUserStayOnLoginWithMessage() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "otra");
			// A wrong password stays on login.xhtml with a message; an empty user gets the code
			// BSAFE-0001 instead.
			assertTrue(page.getUrl().getPath().endsWith("/login.xhtml"));
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("USUARIO O CONTRASEÑA INCORRECTOS"));
			page = login(client, "", "admin123");
			assertTrue(page.getUrl().getPath().endsWith("/login.xhtml"));
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("BSAFE-0001"));
		}
	}

	@Test
	public void termsAreAcceptedOnce() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "funcionario", "func123");
			// A user who has not accepted the terms stays on login.xhtml with the terms dialog
			// open.
			assertTrue(page.getUrl().getPath().endsWith("/login.xhtml"));
			assertTrue(page.getHtmlElementById("terminosDialog").isDisplayed());
			// the dialog's p:media shows the terms document from the repository
			String media = page.getHtmlElementById("terminos").getElementsByTagName("object").get(0).getAttribute("data");
			WebResponse terms = client.getPage(page.getFullyQualifiedUrl(media)).getWebResponse();
			assertEquals("application/pdf", terms.getContentType());
			// ISO-8859-1 maps each byte to one char, so the raw PDF bytes can be searched for the
			// title.
			assertTrue(terms.getContentAsString(StandardCharsets.ISO_8859_1).contains("TERMINOS Y CONDICIONES DE USO"));
			page.getHtmlElementById("terminos:aceptar").click();
			assertTrue(current(client).getUrl().getPath().endsWith("/pages/workspace.xhtml"));
		}
		try (WebClient client = browser()) {
			// A second session of the same user goes straight to the workspace, and only one
			// acceptance row exists afterwards.
			assertTrue(login(client, "funcionario", "func123").getUrl().getPath().endsWith("/pages/workspace.xhtml"));
		}
		assertEquals(1, count("select count(*) from TARMTERMINOS where IDENTIFICACION = 'funcionario'"));
	}

	@Test
	public void profileChangeMenuHelpAndLogout() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			page.getAnchorByText("Seguridad y parametros").mouseOver();
			page = (HtmlPage) page.getAnchorByText("Parametros").click();
			page = current(client);
			// The query of the page that the Parametros item opens.
			assertEquals("m=1&t=100&v=1", page.getUrl().getQuery());
			page.getHtmlElementById("header:help").click();
			// Help opens in a window named ayuda, and its URL must name the help of the current
			// page.
			WebResponse help = client.getWebWindowByName("ayuda").getEnclosedPage().getWebResponse();
			assertTrue(help.getWebRequest().getUrl().toString().contains("AYUDA-1-100-1"));
			assertEquals("application/pdf", help.getContentType());
			assertTrue(help.getContentAsString(StandardCharsets.ISO_8859_1).contains("AYUDA: PARAMETROS"));

			// Focus goes back to the page's window, because the help window had taken it.
			client.setCurrentWindow(page.getEnclosingWindow());
			((HtmlSelect) page.getHtmlElementById("header:profile_input")).setSelectedAttribute("2", true);
			page = current(client);
			assertFalse(page.asNormalizedText().contains("Seguridad y parametros"));
			assertTrue(page.asNormalizedText().contains("Control de armas"));

			// Logout is detected through the log rows of this transaction: their count must grow
			// after the click.
			long logouts = count("select count(*) from TGENETRANSACTIONLOG where TRANSACTIONMODULE = '1' and TRANSACTIONCODE = 9999");
			page.getHtmlElementById("header:logout").click();
			assertTrue(current(client).getUrl().getPath().endsWith("/login.xhtml"));
			assertTrue(logouts < count("select count(*) from TGENETRANSACTIONLOG where TRANSACTIONMODULE = '1' and TRANSACTIONCODE = 9999"));
		}
	}

	@Test
	public void listOfValuesOpenedWithoutLoginIsShown() throws Exception {
		// in a session without login (as one expired) the page is built, not an error page
		try (WebClient client = browser()) {
			// Fetched with no login at all; the page must answer 200 and show Transacciones.
			HtmlPage page = client.getPage(base + "/pages/general/lov/transactionLov.xhtml");
			assertEquals(200, page.getWebResponse().getStatusCode());
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Transacciones"));
		}
	}

	@Test
	public void casLoginThroughStandIn() throws Exception {
		try (WebClient client = browser()) {
			// The user comes in the query. A known user reaches the workspace, and an unknown one
			// gets BSAFE-0001.
			HtmlPage page = client.getPage(base + "/cas/login.xhtml?user=solicitante");
			assertTrue(page.getUrl().getPath().endsWith("/pages/workspace.xhtml"));
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Solicitudes"));
			page = client.getPage(base + "/cas/login.xhtml?user=nadie");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("BSAFE-0001"));
		}
	}
}
