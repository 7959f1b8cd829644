package com.fp.frontend.web;

import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.FragmentConfiguration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.htmlunit.BrowserVersion;
import org.htmlunit.NicelyResynchronizingAjaxController;
import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTableRow;
import org.junit.BeforeClass;

/**
 * Base of the screen tests: the packaged web application in an embedded Jetty on this machine, driven
 * with HtmlUnit as a person would.
 */
public abstract class WebTest {

	/**
	 * Static, so one server serves every test class in the same JVM.
	 */
	private static Server server;

	protected static String base;

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once per JVM; later test classes reuse the server and its base URL.
		if (server != null) {
			return;
		}
		// Port 0 lets the system pick a free port; the real port is read back once started.
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		// Serves the exploded application from the build output, so packaging must run before
		// these tests.
		WebAppContext webapp = new WebAppContext("target/frontend-1.0", "/");
		// Parent-first loading, so the application and these tests use the same H2 classes, and
		// with them the same in-memory database.
		webapp.setParentLoaderPriority(true);
		// A failed application start fails the tests instead of leaving the server answering with
		// errors.
		webapp.setThrowUnavailableOnStartupException(true);
		// AnnotationConfiguration is included so annotated servlets and listeners of the
		// application are registered.
		webapp.setConfigurations(new Configuration[] { new WebInfConfiguration(), new WebXmlConfiguration(),
				new MetaInfConfiguration(), new FragmentConfiguration(), new AnnotationConfiguration() });
		server.setHandler(webapp);
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	protected static WebClient browser() {
		WebClient client = new WebClient(BrowserVersion.FIREFOX);
		// Script errors on the pages are ignored; assertions check the visible result instead.
		client.getOptions().setThrowExceptionOnScriptError(false);
		// Makes AJAX calls from the test thread synchronous, so the page is updated when a click
		// returns.
		client.setAjaxController(new NicelyResynchronizingAjaxController());
		return client;
	}

	/** Fills the login form and presses the button; gives the page the browser shows then. */
	protected static HtmlPage login(WebClient client, String user, String password) throws Exception {
		HtmlPage page = client.getPage(base + "/login.xhtml");
		((HtmlInput) page.getHtmlElementById("login:user")).setValue(user);
		((HtmlInput) page.getHtmlElementById("login:password")).setValue(password);
		page.getHtmlElementById("login:ingresar").click();
		return current(client);
	}

	/** The page in the browser once its scripts and requests have finished. */
	protected static HtmlPage current(WebClient client) {
		// Waits at most 10 s for pending scripts.
		client.waitForBackgroundJavaScript(10000);
		return (HtmlPage) client.getCurrentWindow().getEnclosedPage();
	}

	/** Presses the element and gives the page once its request has finished. */
	protected static HtmlPage click(WebClient client, HtmlPage page, String id) throws Exception {
		// Waits for any earlier request first, so the click lands on the updated page.
		client.waitForBackgroundJavaScript(10000);
		page.getHtmlElementById(id).click();
		return current(client);
	}

	protected static void type(HtmlPage page, String id, String value) {
		((HtmlInput) page.getHtmlElementById(id)).setValue(value);
	}

	/** Chooses a value of a p:selectOneMenu through its hidden select. */
	protected static HtmlPage select(WebClient client, HtmlPage page, String id, String value) {
		((HtmlSelect) page.getHtmlElementById(id + "_input")).setSelectedAttribute(value, true);
		// Waits for the request the change of selection may send.
		return current(client);
	}

	/** The innermost row of a table (by its client id) that shows the text, or null. */
	protected static HtmlTableRow buscarFila(HtmlPage page, String tabla, String texto) {
		for (DomElement row : page.getHtmlElementById(tabla).getElementsByTagName("tr")) {
			// Rows of a nested table also lie inside the outer row, so only a row with no rows
			// inside it is returned.
			if (row.asNormalizedText().contains(texto) && row.getElementsByTagName("tr").isEmpty()) {
				return (HtmlTableRow) row;
			}
		}
		return null;
	}

	/** The button of the row with the text. */
	protected static HtmlElement boton(HtmlTableRow fila, String texto) {
		for (HtmlElement button : fila.getElementsByTagName("button")) {
			if (button.asNormalizedText().equals(texto)) {
				return button;
			}
		}
		throw new AssertionError("no hay boton " + texto + " en " + fila.asNormalizedText());
	}

	/** A text read from the application's database, or null. */
	protected static String text(String sql) throws Exception {
		// The application's named in-memory database, reachable from the tests because both run in
		// this JVM.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:controlarmas;MODE=PostgreSQL", "sa", "");
				ResultSet rs = c.createStatement().executeQuery(sql)) {
			// Only the first column of the first row is read.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Runs an insert or update on the application's database. */
	protected static int execute(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:controlarmas;MODE=PostgreSQL", "sa", "")) {
			return c.createStatement().executeUpdate(sql);
		}
	}

	/** A number read from the application's database. */
	protected static long count(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:controlarmas;MODE=PostgreSQL", "sa", "");
				ResultSet rs = c.createStatement().executeQuery(sql)) {
			// A count(*) query always yields one row.
			rs.next();
			return rs.getLong(1);
		}
	}
}
