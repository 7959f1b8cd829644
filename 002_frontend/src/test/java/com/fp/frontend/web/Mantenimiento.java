package com.fp.frontend.web;

import static org.junit.Assert.assertNotNull;

import org.htmlunit.WebClient;
import org.htmlunit.WebWindow;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.FrameWindow;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTableRow;

/**
 * Lo que hace una persona en las pantallas de mantenimiento: pulsar, escribir, elegir en una lista de valores y
 * leer las filas de una tabla.
 */
final class Mantenimiento {

	private Mantenimiento() {
	}

	/** Abre la pagina (ruta con m, t y v) y la entrega cuando terminaron sus scripts. */
	static HtmlPage open(WebClient client, String path) throws Exception {
		client.getPage(WebTest.base + path);
		return WebTest.current(client);
	}

	/** Pulsa el elemento y entrega la pagina cuando termino su peticion. */
	static HtmlPage click(WebClient client, HtmlPage page, String id) throws Exception {
		client.waitForBackgroundJavaScript(10000);
		page.getHtmlElementById(id).click();
		return WebTest.current(client);
	}

	static void type(HtmlPage page, String id, String value) {
		((HtmlInput) page.getHtmlElementById(id)).setValue(value);
	}

	/** Elige un valor de un p:selectOneMenu por su select oculto. */
	static HtmlPage select(WebClient client, HtmlPage page, String id, String value) {
		((HtmlSelect) page.getHtmlElementById(id + "_input")).setSelectedAttribute(value, true);
		return WebTest.current(client);
	}

	/** Pulsa el boton de texto dado en la fila de la tabla que contiene el texto. */
	static HtmlPage clickInRow(WebClient client, HtmlPage page, String tabla, String texto, String boton) throws Exception {
		boton(fila(page, tabla, texto), boton).click();
		return WebTest.current(client);
	}

	/**
	 * Abre la lista de valores con el boton, pulsa Seleccionar en la fila que contiene el texto y devuelve la
	 * pagina que la abrio, una vez que recibio el valor.
	 */
	static HtmlPage elegir(WebClient client, HtmlPage page, String boton, String lov, String texto) throws Exception {
		return seleccionar(client, page, lista(client, page, boton, lov), texto);
	}

	/** Abre la lista de valores con el boton y entrega su pagina. */
	static HtmlPage lista(WebClient client, HtmlPage page, String boton, String lov) throws Exception {
		page.getHtmlElementById(boton).click();
		client.waitForBackgroundJavaScript(10000);
		HtmlPage dialogo = null;
		for (WebWindow window : client.getWebWindows()) {
			if (window instanceof FrameWindow && window.getEnclosedPage() instanceof HtmlPage
					&& window.getEnclosedPage().getUrl().getPath().endsWith(lov)) {
				dialogo = (HtmlPage) window.getEnclosedPage();
			}
		}
		assertNotNull("no se abrio " + lov, dialogo);
		return dialogo;
	}

	/** Pulsa Seleccionar en la fila de la lista de valores y entrega la pagina que la abrio. */
	static HtmlPage seleccionar(WebClient client, HtmlPage page, HtmlPage dialogo, String texto) throws Exception {
		boton(fila(dialogo, "lov:table", texto), "Seleccionar").click();
		client.waitForBackgroundJavaScript(10000);
		return (HtmlPage) page.getEnclosingWindow().getEnclosedPage();
	}

	/** La fila de la tabla (su id) que contiene el texto. */
	static HtmlTableRow fila(HtmlPage page, String tabla, String texto) {
		HtmlTableRow fila = buscarFila(page, tabla, texto);
		if (fila == null) {
			throw new AssertionError("no hay una fila con " + texto + ": " + page.getHtmlElementById(tabla).asNormalizedText());
		}
		return fila;
	}

	/** La fila de la tabla (su id) que contiene el texto, o null. */
	static HtmlTableRow buscarFila(HtmlPage page, String tabla, String texto) {
		for (DomElement row : page.getHtmlElementById(tabla).getElementsByTagName("tr")) {
			if (row.asNormalizedText().contains(texto) && row.getElementsByTagName("tr").isEmpty()) {
				return (HtmlTableRow) row;
			}
		}
		return null;
	}

	private static HtmlElement boton(HtmlTableRow fila, String texto) {
		for (HtmlElement button : fila.getElementsByTagName("button")) {
			if (button.asNormalizedText().equals(texto)) {
				return button;
			}
		}
		throw new AssertionError("no hay boton " + texto + " en " + fila.asNormalizedText());
	}
}
