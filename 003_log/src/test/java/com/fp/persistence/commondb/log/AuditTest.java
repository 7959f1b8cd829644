/*
 * Checks the rows that Audit writes, reading them through the thread's EntityManager. An update
 * should write one TsafeAudit row per changed property, nothing should be written when the thread
 * has no session data, and an insert and a delete should each write one TsafeAuditInsDel row.
 * setUp fixes the session data through ThreadFacade and empties both audit tables in its own
 * committed transaction, so each test counts only its own rows. Every test then calls Audit inside
 * a transaction that it opens and commits on the same EntityManager before it queries.
 */
package com.fp.persistence.commondb.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;
import com.fp.persistence.pcustomer.company.TcustSupervisor;
import com.fp.persistence.pgeneral.safe.TsafeAudit;
import com.fp.persistence.pgeneral.safe.TsafeAuditInsDel;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AuditTest {

	private EntityManager em;

	@Before
	public void setUp() {
		// The user, company and transaction code set here are the values the tests expect in the
		// audit rows: usercode "auditor", transactioncode 50 and companycode 1.
		SessionData session = new SessionData();
		session.setCompany(1);
		session.setUser("auditor");
		session.setTransactionModule("1");
		session.setTransactionCode(50);
		session.setTransactionVersion(1);
		ThreadFacade.setSaveRequest(session);
		em = PersistenceHelper.getEntityManager();
		em.getTransaction().begin();
		em.createQuery("delete from TsafeAudit").executeUpdate();
		em.createQuery("delete from TsafeAuditInsDel").executeUpdate();
		em.getTransaction().commit();
	}

	@After
	public void tearDown() {
		// Clears the thread's session data and closes its EntityManager, so the next setUp starts
		// with no session and gets a new EntityManager.
		ThreadFacade.setSaveRequest((SessionData) null);
		PersistenceHelper.closeEntityManager();
	}

	@Test
	public void updateWritesOneRowPerChangedProperty() throws Exception {
		TcustSupervisor old = supervisor(5, "SUP-A", 3);
		// Only codefile (5 to 6) and supervisorid (SUP-A to SUP-B) change, while performance stays
		// 3, so two rows are expected, sorted by column name with CODEFILE before SUPERVISORID.
		TcustSupervisor changed = supervisor(6, "SUP-B", 3);
		em.getTransaction().begin();
		Audit.process(changed, old);
		em.getTransaction().commit();

		List<TsafeAudit> rows = em.createQuery("from TsafeAudit t where t.pk.tablename = 'TCUSTSUPERVISOR' order by t.pk.columnname",
				TsafeAudit.class).getResultList();
		assertEquals(2, rows.size());
		assertEquals("CODEFILE", rows.get(0).getPk().getColumnname());
		assertEquals("5", rows.get(0).getOldvalue());
		assertEquals("6", rows.get(0).getNewvalue());
		assertEquals("SUPERVISORID", rows.get(1).getPk().getColumnname());
		assertEquals("SUP-A", rows.get(1).getOldvalue());
		assertEquals("SUP-B", rows.get(1).getNewvalue());
		assertEquals("auditor", rows.get(1).getUsercode());
		assertEquals(Integer.valueOf(50), rows.get(1).getTransactioncode());
	}

	@Test
	public void updateWithoutASaveRequestWritesNothing() throws Exception {
		// Without session data Audit is expected to write no row, even though the properties
		// differ.
		ThreadFacade.setSaveRequest((SessionData) null);
		em.getTransaction().begin();
		Audit.process(supervisor(6, "SUP-B", 3), supervisor(5, "SUP-A", 3));
		em.getTransaction().commit();

		assertEquals(0L, em.createQuery("select count(t) from TsafeAudit t").getSingleResult());
	}

	@Test
	public void insertAndDeleteWriteTheRecord() throws Exception {
		TcustSupervisor bean = supervisor(7, "SUP-C", 4);
		em.getTransaction().begin();
		Audit.insert(bean);
		Thread.sleep(5);
		Audit.delete(bean);
		em.getTransaction().commit();

		// Ordering by isinsert desc puts the "Y" insert row before the delete row.
		List<TsafeAuditInsDel> rows = em.createQuery("from TsafeAuditInsDel t where t.pk.tablename = 'TCUSTSUPERVISOR' order by t.isinsert desc",
				TsafeAuditInsDel.class).getResultList();
		assertEquals(2, rows.size());
		assertEquals("Y", rows.get(0).getIsinsert());
		assertEquals("N", rows.get(0).getIsdelete());
		assertEquals("Y", rows.get(1).getIsdelete());
		assertTrue(rows.get(0).getRecvalue(), rows.get(0).getRecvalue().contains("supervisorid=SUP-C"));
		// The 77 comes from the pk that the supervisor helper gives every bean.
		assertTrue(rows.get(1).getRecvalue(), rows.get(1).getRecvalue().contains("pk=77"));
		assertEquals(Integer.valueOf(1), rows.get(1).getCompanycode());
	}

	private static TcustSupervisor supervisor(Integer codefile, String supervisorid, Integer performance) {
		TcustSupervisor s = new TcustSupervisor(77);
		s.setCodefile(codefile);
		s.setSupervisorid(supervisorid);
		s.setPerformance(performance);
		return s;
	}
}
