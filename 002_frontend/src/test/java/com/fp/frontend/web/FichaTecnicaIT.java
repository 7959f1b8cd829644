/*
 * Runs the technical-sheet task end to end. Inherited helpers prepare the request, its acceptance
 * and a deposit whose PDF voucher this class signs itself; then the browser takes the task. For
 * each weapon the test sets the test radios, uploads a generated photo and impression, saves, and
 * generates the sheet. It then checks the database rows, the repository documents read back
 * through AlfrescoController, and the downloaded ballistic register. A second test inserts a
 * non-lethal weapon straight into the tables and checks that reopening its sheet keeps the
 * approval. The images and the voucher are temporary files deleted on JVM exit.
 */
package com.fp.frontend.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fp.frontend.controller.alfresco.AlfrescoController;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.text.PDFTextStripper;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.attachment.Attachment;
import org.htmlunit.attachment.CollectingAttachmentHandler;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlRadioButtonInput;
import org.htmlunit.html.HtmlTextArea;
import org.htmlunit.javascript.SilentJavaScriptErrorListener;
import org.junit.Test;

/**
 * Technical sheet of the weapons (IngresoFichaTecnicaArmasController, /pages/armas/fichaTecnica.xhtml, 30/23/1),
 * the first task of the deposit's flow, on a request of two weapons made by the request screen, accepted on the
 * verification page and paid on the deposit screen with a voucher signed by the bank: the voucher's signature, the
 * sheet of each weapon with its tests, photo and impression (stored in the repository), the ballistic register
 * printed and the task completed.
 */
public class FichaTecnicaIT extends TareasSolicitudWebTest {

	static {
		// the scripts of the upload component fail in HtmlUnit (after sending the file) deep in their stack, where
		// HtmlUnit cannot start the class of its script errors: it is started here, and the errors are not logged
		try {
			Class.forName("org.htmlunit.ScriptException");
		} catch (ClassNotFoundException e) {
			// If the class cannot be found, the test class fails to initialise and none of its
			// tests run.
			throw new ExceptionInInitializerError(e);
		}
	}

	@Test
	public void entersTheSheetOfEachWeaponAndPrintsTheBallisticRegister() throws Exception {
		// The returned request number is used in every later lookup, in the browser and in SQL.
		String numero = solicitudConFlujo("SER1301", "SER1302");
		// csolicitud is the request's key in TARMSOLICITUD; the TARMARMAPRUEBAS queries below
		// filter by it.
		String csolicitud = text("select CSOLICITUD from TARMSOLICITUD where NUMEROSOLICITUD = '" + numero + "'");
		aceptarSolicitud(numero);
		// The voucher's certificate is named after the bank, which the signature check later
		// reports as a third party's signature (firmaTercero SI).
		depositar(numero, "60.00", comprobanteFirmado("BANCO DEL PACIFICO"));
		// Different colours give the two uploads different bytes, so the repository comparisons
		// can tell the photo from the impression.
		File foto = imagen("foto", Color.RED);
		File impronta = imagen("impronta", Color.BLUE);
		try (WebClient client = browser()) {
			// Script errors go to a listener that ignores them, so they neither stop nor clutter
			// the run.
			client.setJavaScriptErrorListener(new SilentJavaScriptErrorListener());
			List<Attachment> descargas = new ArrayList<Attachment>();
			// Attachment downloads are collected in descargas instead of replacing the page, so
			// the ballistic register can be read after its click.
			client.setAttachmentHandler(new CollectingAttachmentHandler(descargas));
			login(client, "admin", "admin123");
			HtmlPage page = tomarTarea(client, numero, FICHA_TECNICA);
			sinErrores(page);
			assertEquals(numero, page.getHtmlElementById("cabecera:numero").asNormalizedText());
			// The procedure number is the request number with SOL replaced by TRA; for example
			// SOL0005 would read TRA0005.
			assertEquals(numero.replace("SOL", "TRA"), page.getHtmlElementById("cabecera:numeroTramite").asNormalizedText());
			assertEquals("PEREZ LOPEZ JUAN CARLOS", page.getHtmlElementById("cabecera:nombre").asNormalizedText());

			// the deposit voucher in the repository is signed, by the bank and not by the applicant
			page = click(client, page, "cabecera:verificarFirma");
			assertEquals("LA SOLICITUD SE ENCUENTRA FIRMADA ELECTRÓNICAMENTE", page.getHtmlElementById("cabecera:mensajeFirma").asNormalizedText());
			assertEquals("SI", page.getHtmlElementById("cabecera:firmaTercero").asNormalizedText());

			// each weapon: its tests (1302 has no witness bullets, 1301 passes them), photo and impression, saved; then its
			// sheet generated
			String[][] armas = { { "1302", "N", "REPROBADA", "NAPT" }, { "1301", "Y", "APROBADA", "APTA" } };
			for (String[] arma : armas) {
				// Each iteration opens the sheet from the weapons list on the page left by the
				// previous iteration.
				boton(buscarFila(page, "lista:armas", "SER" + arma[0]), "Evaluar").click();
				page = current(client);
				// Aptitude and cases are always Y; only the bullets answer varies, so it alone
				// decides the evaluation asserted next.
				radio(page, "ficha:aptitud", "Y").click();
				radio(page, "ficha:balas", arma[1]).click();
				radio(page, "ficha:vainas", "Y").click();
				// Re-read, so the evaluation is taken from the page after the radio clicks have
				// been processed.
				page = current(client);
				assertEquals(arma[2], page.getHtmlElementById("ficha:evaluacion").asNormalizedText());
				((HtmlTextArea) page.getHtmlElementById("ficha:observacion")).setText("OBSERVACION " + arma[0]);
				// generating before saving is refused, and keeps what was typed
				page = click(client, page, "ficha:generar");
				assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("GUARDE LA FICHA PARA GENERAR EL REPORTE"));
				assertEquals("OBSERVACION " + arma[0], ((HtmlTextArea) page.getHtmlElementById("ficha:observacion")).getText());
				// subir sends each file at once. Afterwards both names appear in ficha:archivos,
				// photo first and separated by a space.
				page = subir(client, page, "ficha:foto", foto);
				page = subir(client, page, "ficha:impronta", impronta);
				assertEquals(foto.getName() + " " + impronta.getName(), page.getHtmlElementById("ficha:archivos").asNormalizedText());
				// Once the sheet is saved, the same generar click that was refused above must
				// succeed.
				page = click(client, page, "ficha:save");
				assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
				sinErrores(page);
				page = click(client, page, "ficha:generar");
				sinErrores(page);
				String fila = buscarFila(page, "lista:armas", "SER" + arma[0]).asNormalizedText();
				// (?s) lets .* span line breaks in the row text. The row must end with the
				// evaluation, SI and the Evaluar button, with any whitespace between them.
				assertTrue(fila, fila.matches("(?s).*" + arma[2] + "\\s+SI\\s+Evaluar"));
			}

			// the sheets and the weapons' states; in the repository the photo, the impression and the sheet of each
			for (String[] arma : armas) {
				// Shared where clause that selects this weapon's sheet within this request.
				String ficha = "where CSOLICITUD = '" + csolicitud + "' and CARMA = '" + arma[0] + "'";
				// One sheet per weapon, storing the bullets answer, marked printed, and holding
				// both images.
				assertEquals(1, count("select count(*) from TARMARMAPRUEBAS " + ficha + " and APRUEBAEVALUACION = '" + arma[1]
						+ "' and ISIMPRESO = 'Y' and IMAGENFOTOGRAFIA is not null and IMAGENIMPRONTA is not null"));
				assertEquals(arma[3], text("select ESTADO from TARMARMAS where CARMA = '" + arma[0] + "'"));
				// The bytes stored in the repository at the path in XPATHFOTOGRAFIA must equal the
				// uploaded file exactly.
				assertArrayEquals(Files.readAllBytes(foto.toPath()), documento(text("select XPATHFOTOGRAFIA from TARMARMAPRUEBAS " + ficha)));
				assertArrayEquals(Files.readAllBytes(impronta.toPath()), documento(text("select XPATHIMPRONTA from TARMARMAPRUEBAS " + ficha)));
				String hoja = pdfTexto(documento(text("select XPATHFICHATECARMAS from TARMARMAPRUEBAS " + ficha)));
				// In the expected sheet text, witness bullets print SI for Y and NO otherwise, and
				// aptitude Y prints BUENO.
				assertTrue(hoja, hoja.contains("FICHA TÉCNICA DEL ARMA") && hoja.contains("ARMA: " + arma[0]) && hoja.contains("OBSERVACION " + arma[0])
						&& hoja.contains("APTITUD DE DISPARO: BUENO") && hoja.contains("BALAS TESTIGO: " + ("Y".equals(arma[1]) ? "SI" : "NO"))
						&& hoja.contains("ESTADO FINAL: " + arma[2]));
			}

			// the ballistic register of the request, downloaded
			page.getHtmlElementById("tarea:registroBalistico").click();
			// The register arrives as an attachment, so the page stays in place. Exactly one
			// collected download must hold the PDF.
			client.waitForBackgroundJavaScript(10000);
			assertEquals(1, descargas.size());
			Page registro = descargas.get(0).getPage();
			assertEquals("application/pdf", registro.getWebResponse().getContentType());
			String texto = pdfTexto(IOUtils.toByteArray(registro.getWebResponse().getContentAsStream()));
			assertTrue(texto, texto.contains("REGISTRO BALÍSTICO") && texto.contains("TRÁMITE: " + numero.replace("SOL", "TRA"))
					&& texto.contains("PROPIETARIO: PEREZ LOPEZ JUAN CARLOS") && texto.contains("SER1301") && texto.contains("SER1302")
					&& texto.contains("APROBADA") && texto.contains("REPROBADA"));

			// the task completed: the flow goes on with the review of the request
			page = click(client, page, "tarea:completar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));
			sinErrores(page);
		}
		// A fresh client and login read the inbox in a new session, not from the task page.
		try (WebClient client = browser()) {
			HtmlPage page = login(client, "admin", "admin123");
			page.getAnchorByText("Tareas de mis grupos").click();
			page = select(client, current(client), "inbox:diario:grupo", "OFICIALES");
			// tareaFila gives null when no row of the request shows the review task; the page text
			// becomes the failure message.
			assertNotNull(page.asNormalizedText(), tareaFila(page, numero, "REVISION DE LA SOLICITUD"));
		}
	}

	@Test
	public void aNonLethalWeaponKeepsItsApprovalWhenItsSheetIsOpenedAgain() throws Exception {
		// a non-lethal weapon of the applicant: its test is in the barrel, not with witness bullets and cases
		execute("insert into TGENECATALOGDETAIL (CATALOG, CATALOGCODE, DESCRIPTION) values ('0010000008', 'CLASE', 'ARMAS NO LETALES')");
		execute("insert into TARMTIPOARMAEXPLOSIVO (CTIPOARMAEXPLOSIVO, CLASE, CLASECODIGO, TIPOARMAEXPLOSIVO, TIPOARMAEXPLOSIVOCODIGO,"
				+ " LONGITUD, LONGITUDCODIGO, CALIBRE, CALIBRECODIGO, UNIDADMEDIDAPESO, UNIDADMEDIDAPESOCODIGO) values ('1303', '0010000008',"
				+ " 'CLASE', 'PIS', 'TIPOARMAEXPLOSIVO', 'COR', 'LONGITUD', '9MM', 'CALIBRE', 'UNI', 'UNIDADMEDIDA')");
		// The weapon refers to type 1303 and carries SER1303 as lote and barrel series, the value
		// used to start the flow and to find its row.
		execute("insert into TARMARMAS (CARMA, CODIGOARMA, CREGISTRO, CTIPOARMAEXPLOSIVO, MARCA, MARCACODIGO, COLOR, COLORCODIGO,"
				+ " TIPOFABRICACION, TIPOFABRICACIONCODIGO, ESTADO, ESTADOCODIGO, COUNTRYCODE, CANTIDAD, MODELO, LOTE, SERIECANON,"
				+ " FECHAREGISTRO, GENERACERTIFICADO, RECORDVERSION) values ('1303', '1303', 1301, '1303', 'GLO', 'MARCA', 'NEG', 'COLOR',"
				+ " 'IND', 'TIPOFABRICACION', 'REG', 'ESTADOARMA', 'EC', 1, 'T4E', 'SER1303', 'SER1303', CURRENT_DATE, 'NO', 0)");
		String numero = solicitudConFlujo("SER1303");
		aceptarSolicitud(numero);
		depositar(numero, "30.00", comprobanteFirmado("BANCO DEL PACIFICO"));
		try (WebClient client = browser()) {
			client.setJavaScriptErrorListener(new SilentJavaScriptErrorListener());
			login(client, "admin", "admin123");
			HtmlPage page = tomarTarea(client, numero, FICHA_TECNICA);
			boton(buscarFila(page, "lista:armas", "SER1303"), "Evaluar").click();
			page = current(client);
			radio(page, "ficha:aptitud", "Y").click();
			// For this weapon the sheet offers a barrel radio (ficha:tubo) instead of bullets and
			// cases; aptitude Y and barrel Y give APROBADA.
			radio(page, "ficha:tubo", "Y").click();
			page = current(client);
			assertEquals("APROBADA", page.getHtmlElementById("ficha:evaluacion").asNormalizedText());

			// its sheet opened again keeps the approval of its own rule
			boton(buscarFila(page, "lista:armas", "SER1303"), "Evaluar").click();
			page = current(client);
			assertEquals("APROBADA", page.getHtmlElementById("ficha:evaluacion").asNormalizedText());
		}
	}

	private static HtmlRadioButtonInput radio(HtmlPage page, String id, String valor) {
		// The options of a radio group are the input elements under the group's id. Each is cast
		// to a radio input, so any other input type there throws ClassCastException.
		for (Object input : page.getHtmlElementById(id).getElementsByTagName("input")) {
			if (valor.equals(((HtmlRadioButtonInput) input).getValueAttribute())) {
				return (HtmlRadioButtonInput) input;
			}
		}
		// An unknown value fails the test with both the value and the group named.
		throw new AssertionError("no hay opcion " + valor + " en " + id);
	}

	/** Chooses the file in the upload component, which sends it at once. */
	private static HtmlPage subir(WebClient client, HtmlPage page, String id, File file) throws Exception {
		// The component's actual file input has the given id followed by _input.
		HtmlFileInput input = (HtmlFileInput) page.getHtmlElementById(id + "_input");
		input.setFiles(file);
		// Setting files fires no event by itself; the change event is what makes the component
		// upload.
		input.fireEvent("change");
		client.waitForBackgroundJavaScript(10000);
		return current(client);
	}

	/** A document of the repository. */
	private static byte[] documento(String ruta) throws Exception {
		// A null path means the sheet row has no stored document, and the test fails before trying
		// to download.
		assertNotNull(ruta);
		try (InputStream in = AlfrescoController.downloadDocument(ruta).getStream()) {
			return IOUtils.toByteArray(in);
		}
	}

	private static String pdfTexto(byte[] pdf) throws Exception {
		// Loads the document from bytes, extracts the text of every page, and closes the document.
		try (PDDocument document = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(document);
		}
	}

	/** A small image to upload. */
	private static File imagen(String nombre, Color color) throws Exception {
		// A 24 by 16 image with every pixel in the given colour, written as PNG.
		BufferedImage image = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 24; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		File file = File.createTempFile(nombre, ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return file;
	}

	/** A deposit voucher (pdf) signed with a certificate of the signer's name. */
	private static File comprobanteFirmado(String firmante) throws Exception {
		// A fresh 2048-bit RSA key pair for each voucher.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		final KeyPair keys = generator.generateKeyPair();
		// Subject and issuer share this name, so the certificate is self-signed with the generated
		// key.
		X500Name name = new X500Name("CN=" + firmante + ", O=Pruebas");
		// Valid from one minute ago (60000 ms) to one day ahead (86400000 ms); the serial number
		// comes from System.nanoTime.
		final X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
				BigInteger.valueOf(System.nanoTime()), new Date(System.currentTimeMillis() - 60000L),
				new Date(System.currentTimeMillis() + 86400000L), name, keys.getPublic())
						.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
		// An empty one-page PDF is saved first and then reloaded, so the signature can be appended
		// to it with saveIncremental.
		ByteArrayOutputStream unsigned = new ByteArrayOutputStream();
		try (PDDocument document = new PDDocument()) {
			document.addPage(new PDPage());
			document.save(unsigned);
		}
		File file = File.createTempFile("comprobante", ".pdf");
		file.deleteOnExit();
		try (PDDocument document = PDDocument.load(unsigned.toByteArray())) {
			PDSignature signature = new PDSignature();
			signature.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
			// Detached PKCS#7: the callback receives the signed byte ranges and must return only
			// the CMS structure.
			signature.setSubFilter(PDSignature.SUBFILTER_ADBE_PKCS7_DETACHED);
			signature.setSignDate(Calendar.getInstance());
			document.addSignature(signature, content -> {
				try {
					CMSSignedDataGenerator cms = new CMSSignedDataGenerator();
					cms.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
							.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()), certificate));
					cms.addCertificates(new JcaCertStore(Collections.singletonList(certificate)));
					// false leaves the content out of the structure, matching the detached
					// sub-filter. The added certificate lets a verifier find the signer.
					return cms.generate(new CMSProcessableByteArray(IOUtils.toByteArray(content)), false).getEncoded();
				} catch (Exception e) {
					// The callback may only throw IOException, so any other failure is wrapped in
					// one.
					throw new java.io.IOException(e);
				}
			});
			try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
				// Writes the loaded document with the signature appended; this must happen while
				// the document is still open.
				document.saveIncremental(out);
			}
		}
		return file;
	}
}
