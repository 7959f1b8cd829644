package com.fp.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fp.dto.Request;
import com.fp.dto.helper.FileHelper;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranchKey;
import com.fp.persistence.pgeneral.log.TgeneTransactionLog;
import com.fp.persistence.pgeneral.log.TgeneTransactionMessage;
import com.fp.persistence.pgeneral.message.TgeneMessageTemplates;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;
import com.fp.persistence.pgeneral.trans.TgeneTransactionKey;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ActionExecutorTest {

	/** Ejecutor de prueba: registra la transaccion como una consulta. */
	private static class QueryExecutor extends ActionExecutor {
		QueryExecutor(Request request) {
			this.request = request;
		}

		@Override
		public String execute(String pXml, List<FileHelper> pFiles) throws Exception {
			requestToLog();
			saveLog(new BigDecimal("1.5"), "query");
			return "0";
		}
	}

	private EntityManager em;

	@Before
	public void setUp() throws Exception {
		em = PersistenceHelper.getEntityManager();
		em.getTransaction().begin();
		TgeneAccountingDateBranch date = em.find(TgeneAccountingDateBranch.class, new TgeneAccountingDateBranchKey(1, 0));
		date.setAccountingdate(Date.valueOf("2020-05-04"));
		TgeneMessageTemplates template = new TgeneMessageTemplates(9001);
		template.setDescription("SOLICITUD {csolicitud} INGRESADA POR {user}");
		PersistenceHelper.save(template);
		TgeneTransaction transaction = new TgeneTransaction(new TgeneTransactionKey("9", 100, 1));
		transaction.setName("PRUEBA");
		transaction.setMessagecode(9001);
		PersistenceHelper.save(transaction);
		em.getTransaction().commit();
	}

	@After
	public void tearDown() {
		PersistenceHelper.closeEntityManager();
	}

	@Test
	public void saveLogWritesTheLogWithAccountingDateAndMessage() throws Exception {
		Request request = request("J-1", "9", 100);
		request.put("csolicitud", "SOL-1");
		request.setLogperson(33);
		request.setLogaccount("ACC-1");
		new QueryExecutor(request).execute(null, null);

		em.clear();
		TgeneTransactionLog log = em.find(TgeneTransactionLog.class, "J-1");
		assertEquals("2020-05-04", log.getAccountingdate().toString());
		assertEquals("Q", log.getMethod());
		assertEquals("0", log.getResultcode());
		assertEquals(Integer.valueOf(33), log.getPersoncode());
		assertEquals("SOL-1", log.getSolicitudenumber());
		assertEquals("ACC-1", log.getAccount());
		assertEquals("SOLICITUD SOL-1 INGRESADA POR tester", log.getAditionaldata());
		assertEquals(log.getAditionaldata(), request.getSubject());
	}

	@Test
	public void saveLogWithCommitWritesTheLogAndItsMessage() throws Exception {
		QueryExecutor executor = new QueryExecutor(request("J-2", "9", 100));
		executor.requestToLog();
		executor.saveLogWithCommit(BigDecimal.ONE, "save", "E-1", "ERROR DE PRUEBA", "<in/>", "<out/>");

		em.clear();
		TgeneTransactionLog log = em.find(TgeneTransactionLog.class, "J-2");
		assertEquals("S", log.getMethod());
		assertEquals("E-1", log.getResultcode());
		assertEquals("ERROR DE PRUEBA", log.getUsermessage());
		assertEquals("2020-05-04", log.getAccountingdate().toString());
		TgeneTransactionMessage message = em.find(TgeneTransactionMessage.class, "J-2");
		assertEquals("<in/>", message.getDatain());
		assertEquals("<out/>", message.getDataout());
	}

	@Test
	public void requestWithoutModuleWritesNothing() throws Exception {
		new QueryExecutor(request("J-3", null, null)).execute(null, null);

		em.clear();
		assertNull(em.find(TgeneTransactionLog.class, "J-3"));
	}

	private static Request request(String journalId, String module, Integer code) {
		Request request = new Request();
		request.setJournalId(journalId);
		request.setCompany(1);
		request.setUser("tester");
		request.setTransactionModule(module);
		request.setTransactionCode(code);
		request.setTransactionVersion(1);
		return request;
	}
}
