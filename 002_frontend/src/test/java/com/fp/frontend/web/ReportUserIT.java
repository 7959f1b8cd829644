/*
 * Downloads the security reports as admin and reads their contents. Each download uses its own
 * browser: it logs in, opens the reports page, clicks one report button and returns the file
 * bytes. Along the way it checks the attachment file name and the content type. The xls files are
 * turned into their text cells with POI, and the pdf into its text with PDFBox. A last test checks
 * that the header help opens this screen's help pdf in the ayuda window.
 */
package com.fp.frontend.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.WebResponse;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Reportes de seguridad (ReportUserController, /pages/security/reportUser.xhtml): usuarios y usuarios por perfil
 * en xls, transacciones por perfil en pdf, con los datos de la base.
 */
public class ReportUserIT extends WebTest {

	/**
	 * m, t and v select module 1, transaction 200, version 1.
	 */
	private static final String PAGE = "/pages/security/reportUser.xhtml?m=1&t=200&v=1";

	@Test
	public void usersReportIsAnXlsWithTheSeededUsers() throws Exception {
		// Cell values are compared whole, so each expected string must fill a cell exactly.
		List<String> cells = xls(download("reportes:usuarios", "usuarios.xls", "application/vnd.ms-excel"));
		assertTrue(cells.toString(), cells.contains("REPORTE DE USUARIOS"));
		assertTrue(cells.toString(), cells.contains("admin") && cells.contains("ADMINISTRADOR"));
		assertTrue(cells.toString(), cells.contains("solicitante") && cells.contains("SOLICITANTE"));
	}

	@Test
	public void usersPerProfileReportIsAnXlsWithEachProfileAndItsUsers() throws Exception {
		List<String> cells = xls(download("reportes:usuariosPerfil", "usuariosporperfil.xls", "application/vnd.ms-excel"));
		assertTrue(cells.toString(), cells.contains("REPORTE DE USUARIOS POR PERFIL"));
		assertTrue(cells.toString(), cells.contains("FUNCIONARIO") && cells.contains("funcionario") && cells.contains("admin"));
	}

	@Test
	public void transactionsPerProfileReportIsAPdfWithTheMenuTransactions() throws Exception {
		byte[] pdf = download("reportes:transaccionesPerfil", "transaccionesporperfil.pdf", "application/pdf");
		// The bytes are parsed in memory, and the document is closed by the try block.
		try (PDDocument document = PDDocument.load(pdf)) {
			String text = new PDFTextStripper().getText(document);
			assertTrue(text, text.contains("REPORTE DE TRANSACCIONES POR PERFIL"));
			assertTrue(text, text.contains("ADMINISTRADOR") && text.contains("PARAMETROS") && text.contains("REPORTES DE SEGURIDAD"));
			assertTrue(text, text.contains("SOLICITANTE") && text.contains("NUEVA SOLICITUD"));
		}
	}

	@Test
	public void helpIsTheHelpOfTheReportsScreenOpenedFirst() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			// The help click opens a separate window named ayuda rather than replacing the reports
			// page.
			Mantenimiento.open(client, PAGE).getHtmlElementById("header:help").click();
			WebResponse help = client.getWebWindowByName("ayuda").getEnclosedPage().getWebResponse();
			// AYUDA-1-200-1 repeats the 1, 200 and 1 of PAGE's m, t and v.
			assertTrue(help.getWebRequest().getUrl().toString(), help.getWebRequest().getUrl().toString().contains("AYUDA-1-200-1"));
			assertEquals("application/pdf", help.getContentType());
		}
	}

	/** Pulsa el boton del reporte en la pagina y entrega el archivo descargado. */
	private static byte[] download(String button, String filename, String contentType) throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = Mantenimiento.open(client, PAGE);
			// The click returns a plain Page, because the response is an attachment and not HTML.
			Page file = page.getHtmlElementById(button).click();
			WebResponse response = file.getWebResponse();
			// The header must match exactly, including the quotes around the file name.
			assertEquals("attachment; filename=\"" + filename + "\"", response.getResponseHeaderValue("Content-Disposition"));
			assertEquals(contentType, response.getContentType());
			byte[] content;
			// The whole body is read into memory, and the stream is closed afterwards.
			try (InputStream in = response.getContentAsStream()) {
				content = in.readAllBytes();
			}
			// An empty body would pass the header checks, so the length is checked too.
			assertTrue(content.length > 0);
			return content;
		}
	}

	/**
	 * Walks only the first sheet and keeps only string cells, in row order. Numeric and formula
	 * cells are skipped, so tests can only look for text.
	 */
	private static List<String> xls(byte[] content) throws Exception {
		List<String> cells = new ArrayList<String>();
		try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(content))) {
			for (Row row : book.getSheetAt(0)) {
				for (Cell cell : row) {
					if (cell.getCellType() == CellType.STRING) {
						cells.add(cell.getStringCellValue());
					}
				}
			}
		}
		return cells;
	}
}
