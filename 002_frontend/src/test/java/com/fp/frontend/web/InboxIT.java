/*
 * Exercises the task inbox on a flow started by calling the save facade directly. The flow is
 * keyed by a unique csolicitud, and the browser then filters, claims, opens and follows its tasks
 * across the workspace window and the window named tarea. completeTask finishes the first task
 * with A outside the browser. The second task is completed with D through the BPM panel of the
 * parameters page, which ends the flow. row finds a visible table row by request number, and click
 * follows a named link in it. A second test checks the permit-expiry alert at login.
 */
package com.fp.frontend.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facadeclient.helper.ServiceLocatorJsf;

import java.net.URL;
import java.net.URLDecoder;

import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.WebWindow;
import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.Test;

/**
 * The task inbox of the workspace (InboxController) and the template's BPM panel, on a flow started through
 * the save engine; the alert of permits about to expire.
 */
public class InboxIT extends WebTest {

	@Test
	public void groupTaskIsClaimedOpenedAndTheFlowGoesOnAndEnds() throws Exception {
		// nanoTime makes the key unique per run, so rows left by earlier runs never match; the
		// request number is IT- followed by it.
		String csolicitud = String.valueOf(System.nanoTime());
		String sol = "IT-" + csolicitud;
		// The facade's response code "0" is what the test treats as success.
		assertEquals("0", startDepositFlow(csolicitud).getResponseCode());
		try (WebClient client = browser()) {
			// Failing HTTP statuses do not throw, so the assertions still see the page.
			client.getOptions().setThrowExceptionOnFailingStatusCode(false);
			HtmlPage page = login(client, "admin", "admin123");
			// The workspace window is kept, because opening a task loads it into another window,
			// named tarea.
			WebWindow workspace = page.getEnclosingWindow();

			// the first task is in the group's list; the name filter finds it or leaves it out
			page = tab(client, page, "Tareas de mis grupos");
			assertNotNull(page.asNormalizedText(), row(page, sol, "INGRESO DE LA FICHA TECNICA"));
			// The filter takes a pattern with % wildcards. %revision% must hide the ficha task's
			// row, and %ficha% must bring it back.
			filter(client, page, "filtroGrupo-30-23-1", "%revision%");
			assertNull(row(current(client), sol, null));
			filter(client, current(client), "filtroGrupo-30-23-1", "%ficha%");
			page = current(client);
			assertNotNull(row(page, sol, null));

			// claimed, it leaves the group's list and is in the user's
			page = click(client, row(page, sol, null), "Tomar");
			assertNull(row(page, sol, null));
			page = tab(client, page, "Mis tareas");
			assertTrue(row(page, sol, null).asNormalizedText(), row(page, sol, null).asNormalizedText().contains("Tomada"));

			// opened, it starts and its page gets its transaction and parameters
			click(client, row(page, sol, null), "Abrir");
			String opened = client.getWebWindowByName("tarea").getEnclosedPage().getUrl().toString();
			assertTrue(opened, opened.contains("/pages/armas/fichaTecnica.xhtml?m=30&t=23&v=1&bpmParams="));
			// The value after the 10-character "bpmParams=" is URL-decoded, then checked for the
			// request key and KIND=OK.
			String params = URLDecoder.decode(opened.substring(opened.indexOf("bpmParams=") + 10), "UTF-8");
			assertTrue(params, params.startsWith("{") && params.contains("csolicitud=" + csolicitud) && params.contains("KIND=OK"));
			// Back to the workspace, where the task row must now read En curso.
			client.setCurrentWindow(workspace);
			page = current(client);
			assertTrue(row(page, sol, null).asNormalizedText().contains("En curso"));

			// completed with A (as its page does), the flow gives the review task to the group
			String tid = params.replaceAll(".*TID=(\\d+).*", "$1");
			assertEquals("0", completeTask(tid, "A").getResponseCode());
			page = tab(client, page, "Tareas de mis grupos");
			page = click(client, row(page, sol, "REVISION DE LA SOLICITUD"), "Tomar");
			page = tab(client, page, "Mis tareas");
			click(client, row(page, sol, null), "Abrir");
			WebWindow task = client.getWebWindowByName("tarea");
			opened = task.getEnclosedPage().getUrl().toString();
			assertTrue(opened, opened.contains("/pages/armas/reporteConsultaSolicitud.xhtml?m=30&t=24&v=1&bpmParams="));

			// on a page of the template, the BPM panel completes it with D: the flow ends and the inbox is refreshed
			HtmlPage taskPage = client.getPage(task, new WebRequest(new URL(base + "/pages/general/parameters.xhtml?"
					+ new URL(opened).getQuery())));
			client.waitForBackgroundJavaScript(10000);
			assertTrue(URLDecoder.decode(taskPage.getUrl().getQuery(), "UTF-8").contains("pk=" + csolicitud));
			((HtmlSelect) taskPage.getHtmlElementById("bpm:status_input")).setSelectedAttribute("D", true);
			taskPage.getHtmlElementById("bpm:completar").click();
			client.waitForBackgroundJavaScript(10000);
			// The workspace page is read from its window without switching to it, to confirm the
			// panel's completion refreshed it.
			page = (HtmlPage) workspace.getEnclosedPage();
			assertFalse(page.asNormalizedText(), page.asNormalizedText().contains(sol));
			client.setCurrentWindow(workspace);
			page = tab(client, page, "Tareas de mis grupos");
			assertNull(row(page, sol, null));
		}
	}

	@Test
	public void permitAboutToExpireRaisesTheAlertAtLogin() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "solicitante", "soli123");
			HtmlElement dialog = page.getHtmlElementById("advicesDialog");
			// The alert dialog must already be open after this user logs in, and it must name
			// permit PERMISO-0001.
			assertTrue(dialog.isDisplayed());
			assertTrue(dialog.asNormalizedText(), dialog.asNormalizedText().contains("Su permiso PERMISO-0001 esta a punto de caducar"));
		}
	}

	// ------------------------------------------------------------------------------------------------

	/** As CargarDepositoController.iniciarFlujo, through the save engine. */
	private static Response startDepositFlow(String csolicitud) throws Exception {
		Request rq = request("solicitante", "30", 21);
		rq.modifiedData().put("isnew", "Y");
		rq.modifiedData().put("csolicitud", csolicitud);
		// The request number and the log key both use the IT- number, so the task rows can be
		// found by it.
		rq.modifiedData().put("numerosolicitud", "IT-" + csolicitud);
		rq.modifiedData().put("cprovincia", "17");
		rq.setLogsolicitude("IT-" + csolicitud);
		return (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("savebean").process(rq);
	}

	/** As IngresoFichaTecnicaArmasController.completarTarea. */
	private static Response completeTask(String tid, String status) throws Exception {
		Request rq = request("admin", "30", 23);
		rq.modifiedData().put("TID", tid);
		// The status sent decides where the flow goes; the test passes A so that the review task
		// follows.
		rq.modifiedData().put("BPMStatus", status);
		rq.modifiedData().put("BPMObs", "OK");
		return (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("savebean").process(rq);
	}

	private static Request request(String user, String m, Integer t) {
		Request rq = new Request();
		// Company 1 and version 1 for every request built here.
		rq.setCompany(1);
		rq.setUser(user);
		rq.setTransactionModule(m);
		rq.setTransactionCode(t);
		rq.setTransactionVersion(1);
		return rq;
	}

	private static HtmlPage tab(WebClient client, HtmlPage page, String title) throws Exception {
		page.getAnchorByText(title).click();
		return current(client);
	}

	private static void filter(WebClient client, HtmlPage page, String input, String text) throws Exception {
		((HtmlInput) page.getHtmlElementById(input)).setValue(text);
		((HtmlButton) page.getHtmlElementById(input.replace("filtro", "filtrar"))).click();
		// The page is discarded here; callers read it again through current.
		current(client);
	}

	/** The visible task row of the request (and task name), or null. */
	private static HtmlElement row(HtmlPage page, String sol, String name) {
		// Selects rows with a cell whose whole normalised text equals the request number, so a
		// longer number that merely contains it does not match.
		for (Object o : page.getByXPath("//tr[td[normalize-space(.)='" + sol + "']]")) {
			HtmlElement row = (HtmlElement) o;
			// Hidden rows, such as those of inactive tabs, are skipped. The first visible row that
			// contains name, or any visible row when name is null, is returned.
			if (row.isDisplayed() && (name == null || row.asNormalizedText().contains(name))) {
				return row;
			}
		}
		return null;
	}

	private static HtmlPage click(WebClient client, HtmlElement row, String link) throws Exception {
		// Clicks every anchor whose text equals link, not only the first. If none matches, nothing
		// is clicked and the current page is still returned.
		for (HtmlAnchor a : row.getElementsByTagName("a").toArray(new HtmlAnchor[0])) {
			if (link.equals(a.asNormalizedText())) {
				a.click();
			}
		}
		client.waitForBackgroundJavaScript(10000);
		// The page comes from the current window, which may be one the link just opened.
		return (HtmlPage) client.getCurrentWindow().getEnclosedPage();
	}
}
