/*
 * Checks the mail sent when a task is completed: the flow is started on 30/21, a TARMSOLICITUD row
 * is added over plain JDBC, and then tasks are claimed, started and completed on their own screen
 * transaction. ServidorCorreoStub writes each mail as a file in the folder named by its system
 * property, so the test counts and reads files in a temp directory, and the property is cleared
 * after each test. Completing the technical sheet must leave the folder empty; rejecting the
 * review with datosmail must write one file holding the filled template.
 */
package com.fp.facade.bpm;

import static org.junit.Assert.assertEquals;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facadeclient.helper.ServiceLocatorJsf;
import com.fp.stubs.bpm.MotorBpmStub;
import com.fp.stubs.bpm.Tarea;
import com.fp.stubs.correo.ServidorCorreoStub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * El correo al completar una tarea, por el backend como lo piden las pantallas de las tareas: la plantilla del
 * proceso de la transaccion con la decision de la tarea, llena con los datos del correo (datosmail), al correo del
 * solicitante.
 */
public class TaskMailTest {

	@After
	public void clearFolder() {
		System.clearProperty(ServidorCorreoStub.PROPIEDAD_CARPETA);
	}

	@Test
	public void theRejectedReviewMailsTheApplicantWithTheScreensValues() throws Exception {
		// A fresh temp folder per run, so files of earlier runs are never counted.
		File carpeta = Files.createTempDirectory("correo").toFile();
		System.setProperty(ServidorCorreoStub.PROPIEDAD_CARPETA, carpeta.getPath());
		String csolicitud = "M" + System.nanoTime();
		Request start = request("30", 21);
		start.modifiedData().put("isnew", "Y");
		start.modifiedData().put("csolicitud", csolicitud);
		start.modifiedData().put("numerosolicitud", "SOL-" + csolicitud);
		start.setLogsolicitude("SOL-" + csolicitud);
		assertEquals("0", save(start).getResponseCode());
		// The request's row, with person code 3, is inserted over the H2 URL; try-with-resources
		// closes the connection.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:controlarmas;MODE=PostgreSQL", "sa", "")) {
			c.createStatement().executeUpdate("insert into TARMSOLICITUD (CSOLICITUD, NUMEROSOLICITUD, PERSONCODE, RECORDVERSION) values ('"
					+ csolicitud + "', 'SOL-" + csolicitud + "', 3, 0)");
		}

		// the technical sheet's transaction names no mail
		assertEquals("0", complete(23, csolicitud, "A", null).getResponseCode());
		// Only the first completion has run so far, and it must write no file.
		assertEquals(0, carpeta.listFiles().length);

		// the review rejected: its rejection template with the values the screen sends
		Map<String, Object> datosmail = new HashMap<String, Object>();
		datosmail.put("razons", "PEREZ LOPEZ JUAN CARLOS");
		datosmail.put("sol", "SOL-" + csolicitud);
		datosmail.put("observaciones", "FALTA EL DEPOSITO");
		datosmail.put("grado", "CRNL");
		datosmail.put("funcionario", "MORA VEGA CARLOS ANDRES");
		datosmail.put("centrocontrol", "CENTRO DE CONTROL DE ARMAS PICHINCHA");
		assertEquals("0", complete(24, csolicitud, "D", datosmail).getResponseCode());
		File[] correos = carpeta.listFiles();
		// Exactly one file: the To and Subject lines, a blank line, then the body with the
		// datosmail values filled in.
		assertEquals(1, correos.length);
		assertEquals("Para: juan.perez@correo.ec\nAsunto: REVISION DE LA SOLICITUD - SOL-" + csolicitud + "\n\nSR(A). PEREZ LOPEZ JUAN CARLOS: SU SOLICITUD No. SOL-"
				+ csolicitud + " FUE RECHAZADA EN LA REVISION: FALTA EL DEPOSITO. CRNL MORA VEGA CARLOS ANDRES, CENTRO DE CONTROL DE ARMAS PICHINCHA\n",
				new String(Files.readAllBytes(correos[0].toPath()), StandardCharsets.UTF_8));
	}

	private static Request request(String m, Integer t) {
		Request rq = new Request();
		rq.setCompany(1);
		rq.setUser("admin");
		rq.setTransactionModule(m);
		rq.setTransactionCode(t);
		rq.setTransactionVersion(1);
		return rq;
	}

	/** Takes, starts and completes the request's task of the transaction, as the inbox and the task page do. */
	private static Response complete(Integer t, String csolicitud, String status, Map<String, Object> datosmail) throws Exception {
		// tid stays 0 when no group task matches; when several match, the last one wins.
		long tid = 0;
		// The group task list is read straight from MotorBpmStub rather than through the inbox
		// queries.
		for (Tarea tarea : MotorBpmStub.getInstance().tareasGrupo("OFICIALES")) {
			if (tarea.getTransaccion().equals(t) && ("SOL-" + csolicitud).equals(tarea.getLogsolicitude())) {
				tid = tarea.getId();
			}
		}
		// Claim with 2000, then start with 2001, both on module 2 and both expected to return 0,
		// before completing.
		for (Integer code : new Integer[] { 2000, 2001 }) {
			Request rq = request("2", code);
			rq.modifiedData().put("TID", String.valueOf(tid));
			assertEquals("0", save(rq).getResponseCode());
		}
		// Completion goes on the task's own transaction 30/t with csolicitud and the decision, not
		// through 1/100.
		Request rq = request("30", t);
		rq.modifiedData().put("csolicitud", csolicitud);
		rq.modifiedData().put("TID", String.valueOf(tid));
		rq.modifiedData().put("BPMStatus", status);
		rq.modifiedData().put("BPMObs", "OK");
		// Only the review sends datosmail; the first completion sends none.
		if (datosmail != null) {
			rq.modifiedData().put("datosmail", datosmail);
		}
		return save(rq);
	}

	private static Response save(Request rq) throws Exception {
		return (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("savebean").process(rq);
	}
}
