/*
 * Drives the weapons register page through HtmlUnit as admin. The tests cover registering weapons
 * for a seeded person, refusing an invalid cedula, editing, changing owner, reporting loss or
 * theft, and generating the certificate. Each test opens its own browser and logs in, then checks
 * both the rendered page and database rows through count and text. buscarSerie and
 * filtrarPorPropietario refresh the table, and clickInRow presses a button in the row holding a
 * given text. actual and subir handle the page left behind by dialogs and uploads. Series built
 * from System.nanoTime keep repeated runs from colliding.
 */
package com.fp.frontend.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fp.frontend.controller.alfresco.AlfrescoController;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.Test;

/**
 * Registro de armas (ArmasController, /pages/armas/armas.xhtml): registro, validacion del documento del
 * propietario, edicion, cambio de propietario, reporte de perdida o robo y certificado de creacion.
 */
public class ArmasIT extends WebTest {

	/**
	 * Direct address of the register page, used by the tests that skip the menu.
	 */
	private static final String PAGE = "/pages/armas/armas.xhtml?m=30&t=10&v=1";

	@Test
	public void registersTwoWeaponsForASeededPersonAndFindsThemByOwner() throws Exception {
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			// Hovering the menu entry opens the submenu that holds the register link clicked next.
			page.getAnchorByText("Control de armas").mouseOver();
			page.getAnchorByText("Registro de armas").click();
			// The click may replace the page, so the current one is taken from the client rather
			// than reused.
			page = current(client);
			// The nanoTime suffixes keep both series unique per run and distinct from each other.
			String serie1 = "REG1-" + System.nanoTime();
			String serie2 = "REG2-" + System.nanoTime();
			page = registrar(client, page, serie1);
			page = registrar(client, page, serie2);

			// Filtering by the owner's identification lists every weapon of that person, so both
			// new series must appear in the table.
			page = filtrarPorPropietario(client, page, "1710000017");
			String tabla = page.getHtmlElementById("armas:table").asNormalizedText();
			assertTrue(tabla, tabla.contains(serie1) && tabla.contains(serie2));
			assertTrue(tabla, tabla.contains("PISTOLA") && tabla.contains("GLOCK") && tabla.contains("PRE-REGISTRADA"));
			assertTrue(page.getHtmlElementById("armas:propietario").asNormalizedText().contains("MORALES SALAZAR PEDRO ANDRES"));
			// un registro del propietario por cada arma grabada, sin registros repetidos
			assertEquals(2, count("select count(*) from TARMREGISTROARMAS where PERSONCODE = 9101"));
			// The join checks that the person's two weapons carry a document path of the form
			// cm:Registro/cm:Crear/.../cm:PREG-1710000017/cm:PREG-....pdf, built from the owner's
			// identification.
			assertEquals(2, count("select count(*) from TARMARMAS a join TARMREGISTROARMAS r on r.CREGISTRO = a.CREGISTRO"
					+ " where r.PERSONCODE = 9101 and a.PATHDOCUMENTO like 'cm:Registro/cm:Crear/%/cm:PREG-1710000017/cm:PREG-%.pdf'"));
		}
	}

	@Test
	public void wrongCedulaIsRefusedWithItsMessage() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = client.getPage(base + PAGE);
			page = click(client, page, "armas:create");
			((HtmlSelect) page.getHtmlElementById("arma:tipoDoc_input")).setSelectedAttribute("CED", true);
			((HtmlInput) page.getHtmlElementById("arma:numDoc")).setValue("1710000010");
			// Validation runs on the server with the entered type and number; the expected outcome
			// is the error message below.
			page = click(client, page, "arma:validar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("EL NÚMERO DE DOCUMENTO NO ES VÁLIDO"));
			// After the refusal the name field stays empty, so no person was loaded for that
			// number.
			assertEquals("", page.getHtmlElementById("arma:nombre").asNormalizedText());
		}
	}

	@Test
	public void editsAWeaponAndSeesTheChange() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			// buscarSerie writes the series into the lote field and runs the query, so the row can
			// be found in the table.
			HtmlPage page = buscarSerie(client, client.getPage(base + PAGE), "EXP-9101");
			page = clickInRow(client, page, "EXP-9101", "Editar");
			// Opening the edit dialog loads the owner from the weapon's register, which shows as
			// this name.
			assertEquals("VASCONEZ RUIZ ANA LUCIA", page.getHtmlElementById("arma:nombre").asNormalizedText());
			// explosivo: se registra por peso
			HtmlInput peso = (HtmlInput) page.getHtmlElementById("arma:peso");
			assertFalse(peso.isDisabled());
			peso.setValue("12.5");
			((HtmlInput) page.getHtmlElementById("arma:modelo")).setValue("EMULSION ENCARTUCHADA");
			// Aceptar only updates the weapon in the page; armas:save persists it, and the message
			// confirms the transaction.
			page = click(client, page, "arma:aceptar");
			page = click(client, page, "armas:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));

			page = buscarSerie(client, page, "EXP-9101");
			String fila = Mantenimiento.fila(page, "armas:table", "EXP-9101").asNormalizedText();
			// After a fresh search the row must show the new model and the weight as entered.
			assertTrue(fila, fila.contains("EMULSION ENCARTUCHADA") && fila.contains("12.5"));
		}
	}

	@Test
	public void editingAWeaponWithoutItsRegistroShowsNoOtherOwner() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			// Prepares weapon 9107 in the data before searching it; the page then reports that it
			// is not tied to a register.
			Mantenimiento.armaSinRegistro("9107");
			HtmlPage page = buscarSerie(client, client.getPage(base + PAGE), "PIS-9107");
			page = clickInRow(client, page, "PIS-9107", "Editar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("NO ESTA ASOCIADO A UN REGISTRO DE ARMAS"));
			// The name stays empty, so no owner from another weapon is carried into this dialog.
			assertEquals("", page.getHtmlElementById("arma:nombre").asNormalizedText());
		}
	}

	@Test
	public void changesTheOwnerAndFindsTheWeaponUnderTheNewOne() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			// Lists the current owner's weapons so that the REV-9102 row can be found and its
			// change button pressed.
			HtmlPage page = filtrarPorPropietario(client, client.getPage(base + PAGE), "1710000033");
			page = clickInRow(client, page, "REV-9102", "Cambiar propietario");
			// Picks the new owner by identification in the person list of values that belongs to
			// the change dialog.
			page = Mantenimiento.elegirPersona(client, page, "cambio:nuevoPropietario", "1710000041");
			assertTrue(page.getHtmlElementById("cambio:nombre").asNormalizedText().contains("NARVAEZ TAPIA ROSA ELENA"));
			page = click(client, page, "cambio:cambiar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));

			// Both filters query afresh: the weapon must appear under the new owner and be gone
			// from the old one.
			page = filtrarPorPropietario(client, page, "1710000041");
			assertTrue(page.getHtmlElementById("armas:table").asNormalizedText().contains("REV-9102"));
			page = filtrarPorPropietario(client, page, "1710000033");
			assertFalse(page.getHtmlElementById("armas:table").asNormalizedText().contains("REV-9102"));
		}
	}

	@Test
	public void reportsAWeaponLostAndSeesItsState() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = buscarSerie(client, client.getPage(base + PAGE), "PIS-9103");
			page = clickInRow(client, page, "PIS-9103", "Pérdida o robo");
			// The dialog shows the report title and the location data of weapon 9103 before
			// anything is declared.
			String datos = page.getHtmlElementById("perdidaDialog").asNormalizedText();
			assertTrue(datos, datos.contains("REPORTE DE PERDIDA O ROBO") && datos.contains("PICHINCHA") && datos.contains("CHILLOGALLO"));

			// sin la denuncia no se declara nada
			page = click(client, page, "perdida:declarar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Adjunte el documento"));
			assertFalse(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			// The database confirms that state RPER was not written for weapon 9103 after the
			// refused attempt.
			assertEquals(0, count("select count(*) from TARMARMAS where CARMA = '9103' and ESTADO = 'RPER'"));

			// The dialog is reopened from a fresh search before the complaint is attached.
			page = buscarSerie(client, page, "PIS-9103");
			page = clickInRow(client, page, "PIS-9103", "Pérdida o robo");
			// subir attaches the complaint PDF, which declaring requires.
			page = subir(client, page, "perdida:denuncia", "denuncia");
			page = click(client, page, "perdida:declarar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			page = buscarSerie(client, page, "PIS-9103");
			assertTrue(Mantenimiento.fila(page, "armas:table", "PIS-9103").asNormalizedText().contains("REPORTE DE PERDIDA O ROBO"));
			// Exactly one row must hold state RPER and a document path under
			// cm:Registro/cm:PerdidaRobo ending in cm:RPER-9103/cm:RPER-9103.pdf.
			assertEquals(1, count("select count(*) from TARMARMAS where CARMA = '9103' and ESTADO = 'RPER'"
					+ " and PATHDOCUMENTO like 'cm:Registro/cm:PerdidaRobo/%/cm:RPER-9103/cm:RPER-9103.pdf'"));
		}
	}

	@Test
	public void generatesTheCertificateAndFindsThePdfInTheRepository() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = buscarSerie(client, client.getPage(base + PAGE), "PIS-9104");
			// The Certificado button generates the certificate directly, with no dialog in
			// between.
			page = clickInRow(client, page, "PIS-9104", "Certificado");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			// The tabs around SI match a whole cell in the normalized row text, so the row's
			// certificate column must read SI, not merely contain it.
			assertTrue(Mantenimiento.fila(page, "armas:table", "PIS-9104").asNormalizedText().contains("\tSI\t"));
			assertEquals(1, count("select count(*) from TARMARMAS where CARMA = '9104' and GENERACERTIFICADO = 'SI'"));

			// Reads the repository path stored for the generated certificate of weapon 9104.
			String path = text("select PATHDOCUMENTOCREAR from TARMARMAS where CARMA = '9104'");
			assertNotNull(path);
			// The expected path is a four-digit year, a two-digit month and the day, then the
			// fixed segments cm:REG, cm:CP-9106 and cm:CA-9104, then the file name.
			assertTrue(path, path.matches("cm:Armas/cm:Crear/cm:A-\\d{4}/cm:M-\\d{2}/cm:D-\\d+/cm:REG/cm:CP-9106/cm:CA-9104/cm:certificadoArma.pdf"));
			try (InputStream in = AlfrescoController.downloadDocument(path).getStream()) {
				// ISO-8859-1 maps each byte to exactly one char, so binary PDF content can be
				// checked for its %PDF header as text.
				String pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
				assertTrue(pdf.startsWith("%PDF"));
			}
		}
	}

	/**
	 * Registra un arma de la persona 1710000017 con su documento y la graba.
	 */
	private static HtmlPage registrar(WebClient client, HtmlPage page, String serie) throws Exception {
		page = click(client, page, "armas:create");
		((HtmlSelect) page.getHtmlElementById("arma:tipoDoc_input")).setSelectedAttribute("CED", true);
		((HtmlInput) page.getHtmlElementById("arma:numDoc")).setValue("1710000017");
		// Validating the cedula fills the owner's name from the person data, and the assertion
		// checks that name.
		page = click(client, page, "arma:validar");
		assertEquals("MORALES SALAZAR PEDRO ANDRES", page.getHtmlElementById("arma:nombre").asNormalizedText());

		// Choosing PISTOLA in the list of values fills the class, caliber and quantity fields,
		// which are checked next.
		page = Mantenimiento.elegir(client, page, "arma:armaExplosivo", "/pages/armas/lov/armaExplosivoLov.xhtml", "PISTOLA");
		assertEquals("ARMAS DE FUEGO", page.getHtmlElementById("arma:claseDesc").asNormalizedText());
		assertEquals("9 MM", page.getHtmlElementById("arma:calibreDesc").asNormalizedText());
		assertEquals("1", ((HtmlInput) page.getHtmlElementById("arma:cantidad")).getValue());

		// Options are chosen by their codes. From the province onward the result of select is kept
		// as the page, and the order province, canton, parish, city is kept.
		select(client, page, "arma:tipofabricacion", "IND");
		select(client, page, "arma:marca", "GLO");
		((HtmlInput) page.getHtmlElementById("arma:modelo")).setValue("G17");
		((HtmlInput) page.getHtmlElementById("arma:serie")).setValue(serie);
		select(client, page, "arma:color", "NEG");
		select(client, page, "arma:paisorigen", "US");
		page = select(client, page, "arma:provincia", "17");
		page = select(client, page, "arma:canton", "01");
		page = select(client, page, "arma:parroquia", "02");
		page = select(client, page, "arma:ciudad", "01");
		((HtmlInput) page.getHtmlElementById("arma:direccion")).setValue("AV. SHYRIS N35-10");
		// The purchase document is attached before accepting, and subir checks that its name is
		// shown.
		page = subir(client, page, "arma:documento", "factura");
		page = click(client, page, "arma:aceptar");
		// Aceptar adds the weapon to the page's table only; armas:save then writes it, and the
		// message is asserted.
		assertTrue(page.getHtmlElementById("armas:table").asNormalizedText().contains(serie));
		page = click(client, page, "armas:save");
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
		return page;
	}

	/**
	 * Elige en la lista de valores de personas la de la identificacion dada y consulta sus armas.
	 */
	private static HtmlPage filtrarPorPropietario(WebClient client, HtmlPage page, String identificacion) throws Exception {
		// Uses the armas:persona field of the main form, so the table is refreshed for that
		// person.
		return Mantenimiento.elegirPersona(client, page, "armas:persona", identificacion);
	}

	private static HtmlPage buscarSerie(WebClient client, HtmlPage page, String serie) throws Exception {
		((HtmlInput) page.getHtmlElementById("armas:lote")).setValue(serie);
		return click(client, page, "armas:query");
	}

	private static HtmlPage clickInRow(WebClient client, HtmlPage page, String texto, String boton) throws Exception {
		// boton finds the button with the given text in the row; the click may open a dialog, so
		// the page is read again afterwards.
		boton(Mantenimiento.fila(page, "armas:table", texto), boton).click();
		return actual(client, page);
	}

	/**
	 * La pagina de la ventana principal una vez terminados sus scripts y pedidos (la ventana en curso del
	 * navegador puede ser la de una lista de valores ya cerrada).
	 */
	private static HtmlPage actual(WebClient client, HtmlPage page) {
		// Waits up to 10000 ms for pending scripts and AJAX requests; reading the page earlier
		// could miss the update the click started.
		client.waitForBackgroundJavaScript(10000);
		return (HtmlPage) page.getEnclosingWindow().getTopWindow().getEnclosedPage();
	}

	/**
	 * Elige un documento pdf pequeno en el p:fileUpload, que lo sube al elegirlo; la pagina muestra luego su
	 * nombre.
	 */
	private static HtmlPage subir(WebClient client, HtmlPage page, String id, String nombre) throws Exception {
		// The temp file name starts with the given name, ends in .pdf, and is deleted when the JVM
		// exits.
		File file = File.createTempFile(nombre, ".pdf");
		file.deleteOnExit();
		// The smallest content that starts with a PDF header and ends with %%EOF.
		Files.write(file.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
		HtmlFileInput input = (HtmlFileInput) page.getHtmlElementById(id + "_input");
		// Setting the file on the input triggers the p:fileUpload upload, so no separate submit is
		// needed.
		input.setFiles(file);
		page = actual(client, page);
		// The form id is the text before the first colon; for example "arma:documento" gives
		// "arma", and the name is read from "arma:archivo". The id must contain a colon or
		// substring throws.
		String form = id.substring(0, id.indexOf(':'));
		assertEquals(file.getName(), page.getHtmlElementById(form + ":archivo").asNormalizedText());
		return page;
	}
}
