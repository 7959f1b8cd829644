/*
 * Runs the request workflow through the facades as the controllers call it: a save on a configured
 * transaction starts a flow, inbox queries through querybean list group and user tasks, and saves
 * on 2/2000, 2/2001 and 1/100 claim, start and complete a task. Each test makes a fresh csolicitud
 * from System.nanoTime and finds its tasks by logsolicitude "SOL-" plus csolicitud, so tasks of
 * other tests or runs never match. Task state lasts between calls, so the steps must run in order:
 * claim, start, then complete.
 */
package com.fp.facade.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facadeclient.helper.ServiceLocatorJsf;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * El flujo BPM de una solicitud por el backend, llamado como lo llaman los controladores: iniciarFlujo,
 * la bandeja (InboxController) y completarTarea.
 */
public class BpmFlowTest {

	@Test
	public void depositFlowGoesThroughItsTasksAndEndsWithD() throws Exception {
		String csolicitud = "D" + System.nanoTime();
		assertEquals("0", startFlow("21", csolicitud).getResponseCode());

		// la primera tarea queda en la lista del grupo, con los parametros de su pagina
		Map<String, Object> task = groupTask("admin", "23", csolicitud);
		assertNotNull(task);
		assertEquals("INGRESO DE LA FICHA TECNICA", task.get("name"));
		assertEquals("/pages/armas/fichaTecnica.xhtml", task.get("page"));
		// The detail query by tid returns the params the flow was started with, plus k.
		Response detail = query("admin", "INBOX_TASK_DETAIL", null, null, task.get("tid"));
		assertEquals(csolicitud, ((Map<String, Object>) detail.get("param")).get("csolicitud"));
		assertEquals("OK", detail.get("k"));

		// la toma un usuario del grupo: sale de la lista del grupo y queda en la suya; nadie mas la toma
		assertEquals("0", task("admin", "2000", task.get("tid")).getResponseCode());
		assertNull(groupTask("admin", "23", csolicitud));
		assertEquals("Reserved", userTask("admin", csolicitud).get("s"));
		assertTrue(named("admin", "%ficha%", csolicitud));
		assertFalse(named("admin", "REVISION%", csolicitud));
		// Another user claiming the reserved task gets BBPM-0004; completing before starting with
		// 2001 gets the same code.
		assertEquals("BBPM-0004", task("funcionario", "2000", task.get("tid")).getResponseCode());
		assertEquals("BBPM-0004", complete("admin", task.get("tid"), "A").getResponseCode());

		// se inicia y se completa con A: el flujo sigue con la revision
		assertEquals("0", task("admin", "2001", task.get("tid")).getResponseCode());
		assertEquals("InProgress", userTask("admin", csolicitud).get("s"));
		assertEquals("0", complete("admin", task.get("tid"), "A").getResponseCode());
		assertNull(userTask("admin", csolicitud));
		Map<String, Object> review = groupTask("funcionario", "24", csolicitud);
		assertEquals("REVISION DE LA SOLICITUD", review.get("name"));
		// The review's bpmParams carry the request as pk and the KIND value.
		assertEquals(csolicitud, ((Map<String, Object>) review.get("bpmParams")).get("pk"));
		assertEquals("OK_NO", ((Map<String, Object>) review.get("bpmParams")).get("KIND"));

		// completada con D el flujo termina
		assertEquals("0", task("funcionario", "2000", review.get("tid")).getResponseCode());
		assertEquals("0", task("funcionario", "2001", review.get("tid")).getResponseCode());
		assertEquals("0", complete("funcionario", review.get("tid"), "D").getResponseCode());
		assertNull(userTask("funcionario", csolicitud));
		// After D, no task of this request is listed in the group under 22, 23 or 24.
		for (String t : new String[] { "22", "23", "24" }) {
			assertNull(groupTask("admin", t, csolicitud));
		}
	}

	@Test
	public void onlyAGroupMemberClaimsAndOnlyAConfiguredTransactionStartsAFlow() throws Exception {
		String csolicitud = "S" + System.nanoTime();
		// Transaction 20 starts the flow whose first task lands on 22.
		assertEquals("0", startFlow("20", csolicitud).getResponseCode());
		Map<String, Object> task = groupTask("funcionario", "22", csolicitud);
		assertEquals(csolicitud, ((Map<String, Object>) task.get("bpmParams")).get("codigoSolicitud"));

		// solicitante is outside group OFICIALES: both the claim and the group listing give
		// BBPM-0003.
		assertEquals("BBPM-0003", task("solicitante", "2000", task.get("tid")).getResponseCode());
		assertEquals("BBPM-0003", query("solicitante", "INBOX_TRN_GROUP", null, "OFICIALES", null).getResponseCode());
		// Transaction 22 is not configured to start a flow: BBPM-0002, and the existing task stays
		// listed.
		assertEquals("BBPM-0002", startFlow("22", csolicitud).getResponseCode());
		assertNotNull(groupTask("funcionario", "22", csolicitud));
	}

	// ------------------------------------------------------------------------------------------------

	private static Request request(String user, String m, Integer t) {
		Request rq = new Request();
		rq.setCompany(1);
		rq.setUser(user);
		rq.setTransactionModule(m);
		rq.setTransactionCode(t);
		// Without a transaction code the version is left null too.
		rq.setTransactionVersion(t == null ? null : 1);
		return rq;
	}

	/** As TramiteArmasController.iniciarFlujo. */
	private static Response startFlow(String t, String csolicitud) throws Exception {
		Request rq = request("solicitante", "30", Integer.valueOf(t));
		// The modified data carries the new request's fields; setLogsolicitude ties the flow to
		// SOL-csolicitud, which every lookup matches.
		rq.modifiedData().put("csolicitud", csolicitud);
		rq.modifiedData().put("numerosolicitud", "SOL-" + csolicitud);
		rq.modifiedData().put("cprovincia", "17");
		rq.modifiedData().put("isnew", "Y");
		rq.setLogsolicitude("SOL-" + csolicitud);
		return save(rq);
	}

	/** As InboxController.assignTask (2000) and initTask (2001). */
	private static Response task(String user, String t, Object tid) throws Exception {
		Request rq = request(user, "2", Integer.valueOf(t));
		rq.modifiedData().put("TID", String.valueOf(tid));
		return save(rq);
	}

	/** As AbstractController.completarTarea. */
	private static Response complete(String user, Object tid, String status) throws Exception {
		// Completion always goes through 1/100, whatever the task's own transaction.
		Request rq = request(user, "1", 100);
		rq.modifiedData().put("TID", String.valueOf(tid));
		rq.modifiedData().put("BPMStatus", status);
		rq.modifiedData().put("BPMObs", "OBSERVACION");
		return save(rq);
	}

	private static Response save(Request rq) throws Exception {
		return (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("savebean").process(rq);
	}

	private static Response query(String user, String alias, Integer t, String group, Object tid) throws Exception {
		// List queries pass t as null, which also leaves the module null; the per-transaction task
		// query passes module 30 and the code.
		Request rq = request(user, t == null ? null : "30", t);
		rq.put("queryalias", alias);
		rq.put("querytype", "P");
		rq.put("groupId", group);
		// cri "%" matches any task name.
		rq.put("cri", "%");
		rq.put("TID", tid);
		return (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("querybean").process(rq);
	}

	/** The group task of the request, listed as InboxController.queryTransactionsByGroup and fillTasks list them. */
	private static Map<String, Object> groupTask(String user, String t, String csolicitud) throws Exception {
		Response trn = query(user, "INBOX_TRN_GROUP", null, "OFICIALES", null);
		assertEquals("0", trn.getResponseCode());
		boolean listed = false;
		for (Map<String, Object> transaction : (List<Map<String, Object>>) trn.get("transactions")) {
			// listed records whether transaction t is in the group's transaction list; a matching
			// task is returned only if its transaction was listed, otherwise assertTrue fails.
			listed |= Integer.valueOf(t).equals(transaction.get("t"));
		}
		Response resp = query(user, "INBOX_TASK_TRN_GROUP", Integer.valueOf(t), "OFICIALES", null);
		for (Map<String, Object> task : (List<Map<String, Object>>) resp.get("tasks")) {
			if (("SOL-" + csolicitud).equals(task.get("logsolicitude"))) {
				assertTrue(listed);
				return task;
			}
		}
		return null;
	}

	/** Whether the user's task of the request is found by its name, as InboxController.filterTasks sends it (no querytype). */
	private static boolean named(String user, String cri, String csolicitud) throws Exception {
		// No querytype, as filterTasks sends it; always on transaction 30/23, filtered by cri.
		Request rq = request(user, "30", 23);
		rq.put("queryalias", "INBOX_TASK_TRN");
		rq.put("cri", cri);
		Response resp = (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("querybean").process(rq);
		for (Map<String, Object> task : (List<Map<String, Object>>) resp.get("tasks")) {
			if (("SOL-" + csolicitud).equals(task.get("logsolicitude"))) {
				return true;
			}
		}
		return false;
	}

	/** The user's task of the request, listed as InboxController.queryTransactions lists them. */
	private static Map<String, Object> userTask(String user, String csolicitud) throws Exception {
		for (Map<String, Object> transaction : (List<Map<String, Object>>) query(user, "INBOX_TRN", null, null, null).get("transactions")) {
			for (Map<String, Object> task : (List<Map<String, Object>>) transaction.get("tasks")) {
				if (("SOL-" + csolicitud).equals(task.get("logsolicitude"))) {
					return task;
				}
			}
		}
		return null;
	}
}
