/*
 * Runs ReportBean.process end to end on three requests that differ only in template path and
 * output format. Each test checks the Boolean that process returns and what it left in the Request
 * under BYTES or MESSAGE. The PDF case checks only the file signature, the XLS case reads back
 * every text cell of the first sheet with POI, and the missing-template case checks the exact
 * error text.
 */
package com.fp.facade.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fp.dto.Request;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

public class ReportBeanTest {

	@Test
	public void llenaElReporteDesdeLaBaseEnUnPdf() throws Exception {
		Request request = request("pruebas/reports/perfiles", "pdf");

		assertEquals(Boolean.TRUE, new ReportBean().process(request));
		byte[] pdf = (byte[]) request.get(ReportBean.BYTES);
		assertNotNull(pdf);
		assertTrue(pdf.length > 0);
		// Every PDF starts with the four ASCII bytes %PDF, so this confirms the format without
		// parsing the document.
		assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
	}

	@Test
	public void elXlsTraeLosDatosDeLaBase() throws Exception {
		Request request = request("pruebas/reports/perfiles", "xls");

		assertEquals(Boolean.TRUE, new ReportBean().process(request));
		List<String> textos = new ArrayList<String>();
		try (HSSFWorkbook libro = new HSSFWorkbook(new ByteArrayInputStream((byte[]) request.get(ReportBean.BYTES)))) {
			for (Row fila : libro.getSheetAt(0)) {
				for (Cell celda : fila) {
					// Only text cells are kept, so numeric cells never reach the label checks
					// below.
					if (celda.getCellType() == CellType.STRING) {
						textos.add(celda.getStringCellValue());
					}
				}
			}
		}
		assertTrue(textos.toString(), textos.contains("PERFILES"));
		// These two labels are not passed in as parameters, so they must come from the report's
		// own data.
		assertTrue(textos.toString(), textos.contains("ADMINISTRADOR"));
		assertTrue(textos.toString(), textos.contains("SOLICITANTE"));
	}

	@Test
	public void plantillaInexistenteDevuelveFalseConElMensaje() throws Exception {
		Request request = request("pruebas/reports/noexiste", "pdf");

		assertEquals(Boolean.FALSE, new ReportBean().process(request));
		assertEquals("NO EXISTE LA PLANTILLA DEL REPORTE pruebas/reports/noexiste", request.get(ReportBean.MESSAGE));
	}

	private static Request request(String path, String format) {
		Request request = new Request();
		request.setCompany(1);
		request.setUser("admin");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("titulo", "PERFILES");
		parameters.put("pathLogoIzquierda", "repo:/maia/1/image/comandoconjunto");
		request.put(ReportBean.PATH, path);
		request.put(ReportBean.PARAMETERS, parameters);
		request.put(ReportBean.FORMAT, format);
		return request;
	}
}
