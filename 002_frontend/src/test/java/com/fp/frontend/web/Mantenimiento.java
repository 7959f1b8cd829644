package com.fp.frontend.web;

import static org.junit.Assert.assertNotNull;

import org.htmlunit.WebClient;
import org.htmlunit.WebWindow;
import org.htmlunit.html.FrameWindow;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTableRow;

/**
 * Lo que hace una persona en las pantallas de mantenimiento: abrir una pagina, elegir en una lista de valores y
 * leer las filas de una tabla.
 */
final class Mantenimiento {

	private Mantenimiento() {
	}

	/** Abre la pagina (ruta con m, t y v) y la entrega cuando terminaron sus scripts. */
	static HtmlPage open(WebClient client, String path) throws Exception {
		// The returned page is ignored. current() hands back the page once its scripts have run.
		client.getPage(WebTest.base + path);
		return WebTest.current(client);
	}

	/** Graba un arma (pistola GLOCK, serie PIS-codigo) sin registro de propietario, como queda en una solicitud (eseliminacion). */
	static void armaSinRegistro(String carma) throws Exception {
		// carma is pasted into the SQL as a literal, so it must not contain a single quote.
		// CREGISTRO NULL leaves the arm without an owner registration.
		WebTest.execute("insert into TARMARMAS (CARMA, CODIGOARMA, CREGISTRO, CTIPOARMAEXPLOSIVO, MARCA, MARCACODIGO, ESTADO, ESTADOCODIGO,"
				+ " COUNTRYCODE, LOTE, MODELO, CANTIDAD, FECHAREGISTRO, GENERACERTIFICADO, RECORDVERSION) values ('" + carma + "', '" + carma
				+ "', NULL, '101', 'GLO', 'MARCA', 'REG', 'ESTADOARMA', 'EC', 'PIS-" + carma + "', 'G17', 1, CURRENT_DATE, 'NO', 0)");
	}

	/** Pulsa el boton de texto dado en la fila de la tabla que contiene el texto. */
	static HtmlPage clickInRow(WebClient client, HtmlPage page, String tabla, String texto, String boton) throws Exception {
		WebTest.boton(fila(page, tabla, texto), boton).click();
		return WebTest.current(client);
	}

	/**
	 * Abre la lista de valores con el boton, pulsa Seleccionar en la fila que contiene el texto y devuelve la
	 * pagina que la abrio, una vez que recibio el valor.
	 */
	static HtmlPage elegir(WebClient client, HtmlPage page, String boton, String lov, String texto) throws Exception {
		return seleccionar(client, page, lista(client, page, boton, lov), texto);
	}

	/** Abre con el boton la lista de valores de personas, la filtra por la identificacion y elige esa persona. */
	static HtmlPage elegirPersona(WebClient client, HtmlPage page, String boton, String identificacion) throws Exception {
		HtmlPage dialogo = lista(client, page, boton, "/pages/customer/lov/personLov.xhtml");
		WebTest.type(dialogo, "lov:identification", identificacion);
		dialogo.getHtmlElementById("lov:query").click();
		client.waitForBackgroundJavaScript(10000);
		// The query reloads the dialog frame, so its page is read again from its window before
		// selecting.
		return seleccionar(client, page, (HtmlPage) dialogo.getEnclosingWindow().getEnclosedPage(), identificacion);
	}

	/** Abre la lista de valores con el boton y entrega su pagina. */
	static HtmlPage lista(WebClient client, HtmlPage page, String boton, String lov) throws Exception {
		page.getHtmlElementById(boton).click();
		client.waitForBackgroundJavaScript(10000);
		HtmlPage dialogo = null;
		// Dialogs are frame windows. One is found by the end of its path, and if several match,
		// the last one wins.
		for (WebWindow window : client.getWebWindows()) {
			if (window instanceof FrameWindow && window.getEnclosedPage() instanceof HtmlPage
					&& window.getEnclosedPage().getUrl().getPath().endsWith(lov)) {
				dialogo = (HtmlPage) window.getEnclosedPage();
			}
		}
		assertNotNull("no se abrio " + lov, dialogo);
		return dialogo;
	}

	/**
	 * Pulsa Seleccionar en la fila de la lista de valores y entrega la pagina que la abrio, que vuelve a ser la
	 * ventana en curso del navegador.
	 */
	static HtmlPage seleccionar(WebClient client, HtmlPage page, HtmlPage dialogo, String texto) throws Exception {
		WebTest.boton(fila(dialogo, "lov:table", texto), "Seleccionar").click();
		// Selecting leaves the frame current. Switching back makes current() return the page that
		// opened the dialog.
		client.setCurrentWindow(page.getEnclosingWindow());
		return WebTest.current(client);
	}

	/** La fila de la tabla (su id) que contiene el texto. */
	static HtmlTableRow fila(HtmlPage page, String tabla, String texto) {
		HtmlTableRow fila = WebTest.buscarFila(page, tabla, texto);
		if (fila == null) {
			// The message includes the table's text, so a failure shows what rows were there.
			throw new AssertionError("no hay una fila con " + texto + ": " + page.getHtmlElementById(tabla).asNormalizedText());
		}
		return fila;
	}
}
