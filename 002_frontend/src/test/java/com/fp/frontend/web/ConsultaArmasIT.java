/*
 * Drives the weapons query page in HtmlUnit as the admin user. Each test picks the owner through
 * the persons list of values, or searches by series, and then checks one of four things: the
 * result table, the detail dialog, the loss declaration or the PDF control report. The private
 * helpers share the page's ids. porPropietario fills "consulta:persona", fila looks up a row of
 * "consulta:table" by its text, and actual re-reads the window's page after the asynchronous
 * requests that a click starts. Tests that change data also check the database through count.
 */
package com.fp.frontend.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTableRow;
import org.junit.Test;

/**
 * Consulta de armas (ConsultaArmasController, /pages/armas/consultaArmas.xhtml): armas de un propietario,
 * detalle del arma, declaracion de perdida y reporte de control.
 */
public class ConsultaArmasIT extends WebTest {

	/**
	 * Three of the tests load this page directly. seesAWeaponsDetail reaches it through the menu
	 * instead.
	 */
	private static final String PAGE = "/pages/armas/consultaArmas.xhtml?m=30&t=11&v=1";

	/** Cedula de la propietaria de las armas 9201 y 9202 (seed-armas.sql). */
	private static final String PROPIETARIA = "1710009201";

	@Test
	public void seesAWeaponsDetail() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			// The parent menu entry is hovered before its sub-item is clicked, as a user would do.
			page.getAnchorByText("Control de armas").mouseOver();
			page.getAnchorByText("Consulta de armas").click();
			// current(client) is passed rather than page, because the menu click loaded a new page
			// into the window.
			page = porPropietario(client, current(client));
			String tabla = page.getHtmlElementById("consulta:table").asNormalizedText();
			// The table text is the assertion message, so a failure shows what was actually
			// listed.
			assertTrue(tabla, tabla.contains("PIS-9201") && tabla.contains("REV-9202"));
			String fila = fila(page, "PIS-9201").asNormalizedText();
			assertTrue(fila, fila.contains("PISTOLA") && fila.contains("9 MM") && fila.contains("GLOCK")
					&& fila.contains("ORTIZ BENITEZ LAURA PATRICIA") && fila.contains("DEFENSA PERSONAL")
					&& fila.contains("PERSONAS NATURALES"));

			// The detail opens in a dialog on the same page, so the page is re-read through actual
			// instead of using what click returns.
			boton(fila(page, "PIS-9201"), "Ver").click();
			page = actual(client, page);
			assertTrue(page.getHtmlElementById("detalleDialog").isDisplayed());
			String detalle = page.getHtmlElementById("detalleDialog").asNormalizedText();
			assertTrue(detalle, detalle.contains("PICHINCHA") && detalle.contains("CAYAMBE") && detalle.contains("AYORA")
					&& detalle.contains("NEGRO") && detalle.contains("ESTADOS UNIDOS") && detalle.contains("CALLE ROCAFUERTE 3-20"));
			// Category and use are checked by their own ids, so a value shown in the wrong field
			// fails even though the dialog text contains it.
			assertEquals("PERSONAS NATURALES", page.getHtmlElementById("detalle:categoria").asNormalizedText());
			assertEquals("DEFENSA PERSONAL", page.getHtmlElementById("detalle:uso").asNormalizedText());
		}
	}

	@Test
	public void declaresAWeaponLost() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			// The client keeps the session opened by login, which lets the page be requested
			// directly.
			client.getPage(base + PAGE);
			HtmlPage page = porPropietario(client, current(client));
			boton(fila(page, "REV-9202"), "Ver").click();
			page = actual(client, page);
			// Declares the loss of the weapon shown in the dialog; afterwards both the row's state
			// text and the stored state change.
			page.getHtmlElementById("detalle:perdida").click();
			page = actual(client, page);
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			assertTrue(fila(page, "REV-9202").asNormalizedText().contains("REPORTE DE PERDIDA O ROBO"));
			// Exactly one row for weapon 9202 must carry the state code RPER, proving the
			// declaration reached the database.
			assertEquals(1, count("select count(*) from TARMARMAS where CARMA = '9202' and ESTADO = 'RPER'"));
		}
	}

	@Test
	public void listsAWeaponWithoutItsRegistro() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			// Weapon 9207 is prepared before the page opens, so the query can find it.
			Mantenimiento.armaSinRegistro("9207");
			HtmlPage page = Mantenimiento.open(client, PAGE);
			// Searches by series in the lote field rather than by owner, then runs the query.
			type(page, "consulta:lote", "PIS-9207");
			page = click(client, page, "consulta:query");
			assertTrue(fila(page, "PIS-9207").asNormalizedText().contains("GLOCK"));
			// sin mensaje de error
			assertTrue(page.asNormalizedText(), page.querySelectorAll(".ui-growl-image-error").isEmpty());
		}
	}

	@Test
	public void downloadsTheControlReport() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			client.getPage(base + PAGE);
			HtmlPage page = porPropietario(client, current(client));
			// The report button answers with the PDF itself, so the Page returned by click is the
			// download.
			Page reporte = boton(fila(page, "PIS-9201"), "Reporte de control").click();
			assertEquals("application/pdf", reporte.getWebResponse().getContentType());
			String texto;
			// The text is extracted so the assertions check content; try-with-resources closes the
			// document even if extraction fails.
			try (PDDocument pdf = PDDocument.load(reporte.getWebResponse().getContentAsStream())) {
				texto = new PDFTextStripper().getText(pdf);
			}
			assertTrue(texto, texto.contains("REPORTE DE CONTROL DEL ARMA") && texto.contains("SERIE: PIS-9201")
					&& texto.contains("CLASE: ARMAS DE FUEGO") && texto.contains("ESTADO: REGISTRADA")
					&& texto.contains("PROPIETARIO: ORTIZ BENITEZ LAURA PATRICIA (1710009201)")
					&& texto.contains("EMITIDO POR: ADMINISTRADOR DEL SISTEMA"));
		}
	}

	/**
	 * Elige a la propietaria en la lista de valores de personas; la pagina consulta sus armas.
	 */
	private static HtmlPage porPropietario(WebClient client, HtmlPage page) throws Exception {
		return Mantenimiento.elegirPersona(client, page, "consulta:persona", PROPIETARIA);
	}

	/** La pagina de la ventana de page una vez que terminaron sus pedidos y scripts. */
	private static HtmlPage actual(WebClient client, HtmlPage page) {
		// Waits up to 10000 ms for pending scripts, then takes the window's current page, because
		// an update may have replaced the object the caller holds.
		client.waitForBackgroundJavaScript(10000);
		return (HtmlPage) page.getEnclosingWindow().getEnclosedPage();
	}

	private static HtmlTableRow fila(HtmlPage page, String texto) {
		// Matches a row of consulta:table by any text in it, e.g. the series PIS-9201.
		return Mantenimiento.fila(page, "consulta:table", texto);
	}
}
