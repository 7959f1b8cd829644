/*
 * Drives the backend facades end to end through ServiceLocatorJsf, building each Request the way
 * the screens do and checking the Response code, the returned data and the database rows
 * afterwards. Queries go through querybean, saves and logout through savebean, and login and the
 * menu through querywithcommitbean. Rows are set up with native SQL and checked with
 * PersistenceHelper's EntityManager, which every check closes again. Most tests read countLogs
 * before and after a call and expect one new TgeneTransactionLog row per facade call, with the
 * result code of that call.
 */
package com.fp.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fp.common.helper.BeanManager;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.SubQuery;
import com.fp.dto.save.DtoSave;
import com.fp.facadeclient.ejb.FacadeBeanJsfRemote;
import com.fp.facadeclient.helper.ServiceLocatorJsf;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.parmas.soli.TarmArmas;
import com.fp.persistence.parmas.soli.TarmDocumentoAlfresco;
import com.fp.persistence.pgeneral.access.TsafeUserSession;
import com.fp.persistence.pgeneral.safe.TsafeAudit;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserProfile;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.junit.Test;

/**
 * Los trabajos del backend, llamados como los llama CallerHelper.
 */
public class FacadeBeanTest {

	/**
	 * Hash sent as itemValue by loginWithTheRightPassword; the test expects the login of admin to
	 * accept it with code 0.
	 */
	private static final String SHA1_ADMIN123 = "f865b53623b121fd34ee5426c792e5c33af8c227";

	@Test
	public void queryWithFiltersSubQueryAndPaging() throws Exception {
		// Both query calls run as screen 1/100 through screenRequest, so the log count for that
		// screen with result 0 must rise by two, one per call.
		long logs = countLogs("1", 100, "0");
		Map<String, String> filters = new HashMap<>();
		filters.put("pk.transactionmodule", "30");
		filters.put("pk.transactionversion", "1");
		// An empty value for name; the three rows expected on each page show that it does not
		// empty the result.
		filters.put("name", "");
		// DtoQuery gets 0 and then 3 with a page size of 3; the differing first codes below show
		// they return two different pages of the same ordered result.
		Response first = query(filters, 0);
		Response second = query(filters, 3);

		assertEquals("0", first.getResponseCode());
		List<TgeneTransaction> page1 = (List<TgeneTransaction>) first.get("TRANSACTIONS");
		List<TgeneTransaction> page2 = (List<TgeneTransaction>) second.get("TRANSACTIONS");
		assertEquals(3, page1.size());
		assertEquals(3, page2.size());
		// Ordered by transaction code, the first row is code 10, and menuname is filled by the
		// TgeneMenu subquery for profile 1.
		assertEquals(Integer.valueOf(10), page1.get(0).getPk().getTransactioncode());
		assertEquals("Registro de armas", page1.get(0).get("menuname"));
		assertNotEquals(page1.get(0).getPk().getTransactioncode(), page2.get(0).getPk().getTransactioncode());
		for (TgeneTransaction t : page2) {
			assertEquals("30", t.getPk().getTransactionmodule());
			// Every row of the second page still meets both the module filter and the extra sql
			// Filter for codes below 100.
			assertTrue(t.getPk().getTransactioncode() < 100);
		}
		assertEquals(logs + 2, countLogs("1", 100, "0"));
	}

	@Test
	public void saveNewChangedAndDeletedRowsOfOneAlias() throws Exception {
		FacadeBeanJsfRemote querybean = ServiceLocatorJsf.getInstance().getFacadeRemote("querybean");
		// The later checks treat rows.get(0) as 901 and rows.get(1) as 902, so these two rows must
		// come first in the pk order of queryDocuments.
		assertEquals(1, querybean.executeNativeQuery(
				"insert into TARMDOCUMENTOALFRESCO (CDOCUMENTOALFRESCO, PERFIL, CATALOGO, CATALOGOCODE, DOCUMENTO, RECORDVERSION) values (901, '1', 'A', 'TIPODOCUMENTO', 'D1', 0)"));
		assertEquals(1, querybean.executeNativeQuery(
				"insert into TARMDOCUMENTOALFRESCO (CDOCUMENTOALFRESCO, PERFIL, CATALOGO, CATALOGOCODE, DOCUMENTO, RECORDVERSION) values (902, '1', 'B', 'TIPODOCUMENTO', 'D2', 0)"));
		List<TarmDocumentoAlfresco> rows = queryDocuments();
		// Perfil '1' is turned into perfilDescription by the TsafeProfile subquery.
		assertEquals("ADMINISTRADOR", rows.get(0).get("perfilDescription"));
		TarmDocumentoAlfresco changed = rows.get(0);
		// getModified compares this clone, taken before the edit, with the edited bean to build
		// the update map sent with the save.
		TarmDocumentoAlfresco original = (TarmDocumentoAlfresco) changed.cloneMe();
		changed.setDocumento("D1, D3");
		TarmDocumentoAlfresco created = newDocument("C");
		TarmDocumentoAlfresco created2 = newDocument("D");
		// Counted after the inserts and the query, which also run as 30/31, so the save alone must
		// add one log row with result 0.
		long logs = countLogs("30", 31, "0");

		// One request carries two new rows, one update built from original and changed, and
		// rows.get(1), row 902, to delete.
		Response resp = save(Arrays.asList(created, created2), BeanManager.getModified(original, changed), rows.get(1));

		assertEquals(resp.getResponseUserMessage(), "0", resp.getResponseCode());
		// With setReturnpk(true) the response holds under the alias one map per new row, in the
		// order they were added, with its rowkey, generated pk and recordversion.
		List<Map<String, Object>> keys = (List<Map<String, Object>>) resp.get("DOCUMENTOALFRESCO");
		assertEquals(2, keys.size());
		assertEquals(created.rowkey(), keys.get(0).get("rowkey"));
		assertEquals(created2.rowkey(), keys.get(1).get("rowkey"));
		assertEquals(0, keys.get(0).get("recordversion"));
		// The sent bean does not get its pk back; the pk is read only from the returned map.
		assertNull(created.getPk());
		EntityManager em = PersistenceHelper.getEntityManager();
		assertEquals("C", em.find(TarmDocumentoAlfresco.class, keys.get(0).get("pk")).getCatalogo());
		assertEquals("D", em.find(TarmDocumentoAlfresco.class, keys.get(1).get("pk")).getCatalogo());
		assertEquals("D1, D3", em.find(TarmDocumentoAlfresco.class, 901L).getDocumento());
		// The update raises recordversion from 0 to 1.
		assertEquals(Integer.valueOf(1), em.find(TarmDocumentoAlfresco.class, 901L).getRecordversion());
		assertNull(em.find(TarmDocumentoAlfresco.class, 902L));
		PersistenceHelper.closeEntityManager();
		assertEquals(logs + 1, countLogs("30", 31, "0"));

		// the same change again carries the old recordversion: nothing of the request is saved
		changed.setDocumento("D1, D4");
		// Stale-result log rows before the second save, to check that the failed save is logged
		// too.
		long errors = countLogs("30", 31, FacadeExecutor.CODE_STALE);
		// original still carries recordversion 0 while row 901 now has 1, so the update is stale;
		// the new row E in the same request must be rolled back with it.
		Response stale = save(Arrays.asList(newDocument("E")), BeanManager.getModified(original, changed), null);
		assertEquals(FacadeExecutor.CODE_STALE, stale.getResponseCode());
		assertTrue(stale.getResponseUserMessage().contains("MODIFICADO POR OTRO USUARIO"));
		em = PersistenceHelper.getEntityManager();
		assertEquals("D1, D3", em.find(TarmDocumentoAlfresco.class, 901L).getDocumento());
		// No row with catalogo E shows the whole request ran as one transaction.
		assertEquals(0L, em.createQuery("select count(t) from TarmDocumentoAlfresco t where t.catalogo = 'E'").getSingleResult());
		PersistenceHelper.closeEntityManager();
		assertEquals(errors + 1, countLogs("30", 31, FacadeExecutor.CODE_STALE));
	}

	@Test
	public void changeOfALogEntityIsAuditedAndRaisesItsVersion() throws Exception {
		// Row A901 starts with lote L1 and recordversion 0.
		ServiceLocatorJsf.getInstance().getFacadeRemote("querybean")
				.executeNativeQuery("insert into TARMARMAS (CARMA, LOTE, RECORDVERSION) values ('A901', 'L1', 0)");
		EntityManager em = PersistenceHelper.getEntityManager();
		TarmArmas arma = em.find(TarmArmas.class, "A901");
		// The bean is read in its own EntityManager, closed before the change, as a screen holds a
		// row between query and save.
		PersistenceHelper.closeEntityManager();
		TarmArmas original = (TarmArmas) arma.cloneMe();
		arma.setLote("L2");
		DtoSave dto = new DtoSave();
		dto.setBeanname(TarmArmas.class.getName());
		dto.getLupdated().add(BeanManager.getModified(original, arma));
		HashMap<String, DtoSave> tables = new HashMap<>();
		tables.put("ARMAS", dto);
		// Screen 30/10 for user admin; admin must come back as the audit's usercode.
		Request rq = screenRequest("30", 10);
		rq.setSaveTables(tables);

		Response resp = (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("savebean").process(rq);

		assertEquals(resp.getResponseUserMessage(), "0", resp.getResponseCode());
		em = PersistenceHelper.getEntityManager();
		assertEquals(Integer.valueOf(1), em.find(TarmArmas.class, "A901").getRecordversion());
		// One column changed, so one audit row for TARMARMAS with new value L2 is expected, naming
		// LOTE with the old and the new value.
		List<TsafeAudit> audits = em.createQuery("from TsafeAudit t where t.pk.tablename = 'TARMARMAS' and t.newvalue = 'L2'",
				TsafeAudit.class).getResultList();
		PersistenceHelper.closeEntityManager();
		assertEquals(1, audits.size());
		assertEquals("LOTE", audits.get(0).getPk().getColumnname());
		assertEquals("L1", audits.get(0).getOldvalue());
		assertEquals("L2", audits.get(0).getNewvalue());
		assertEquals("admin", audits.get(0).getUsercode());
	}

	@Test
	public void loginWithTheRightPassword() throws Exception {
		long logs = countLogs("1", 9998, "0");
		// Sends user admin and the hash as itemValue under transaction 1/9998 through
		// querywithcommitbean.
		Response resp = login("admin", SHA1_ADMIN123);

		assertEquals(resp.getResponseUserMessage(), "0", resp.getResponseCode());
		TsafeUserDetail detail = (TsafeUserDetail) resp.get("TSAFEUSERDETAIL");
		assertEquals("admin", detail.getPk().getUsercode());
		assertEquals("N", detail.getChangepassword());
		// The detail carries extra values: cn and bn names, an ad value, and lprofile with the
		// user's profiles in code order 1 then 2.
		assertEquals("CONTROL DE ARMAS", detail.get("cn"));
		assertEquals("MATRIZ", detail.get("bn"));
		assertNotNull(detail.get("ad"));
		List<TsafeUserProfile> profiles = (List<TsafeUserProfile>) detail.get("lprofile");
		assertEquals("1", profiles.get(0).getPk().getProfilecode());
		assertEquals("2", profiles.get(1).getPk().getProfilecode());
		assertEquals(logs + 1, countLogs("1", 9998, "0"));
	}

	@Test
	public void loginWithAWrongPassword() throws Exception {
		long logs = countLogs("1", 9998, "BSAFE-0001");
		// A hash that must not match: code BSAFE-0001, a fixed user message, no detail, and one
		// log row with that error code.
		Response resp = login("admin", "0000000000000000000000000000000000000000");

		assertEquals("BSAFE-0001", resp.getResponseCode());
		assertEquals("USUARIO O CONTRASEÑA INCORRECTOS", resp.getResponseUserMessage());
		assertNull(resp.get("TSAFEUSERDETAIL"));
		assertEquals(logs + 1, countLogs("1", 9998, "BSAFE-0001"));
	}

	@Test
	public void menuOfAProfile() throws Exception {
		// No user and no transaction are set; the menu query needs only company, profile and
		// language.
		Request rq = new Request();
		rq.setCompany(1);
		rq.setProfile("2");
		rq.setLanguage("ES");
		rq.put("querytype", "P");
		rq.put("queryalias", "MENU");
		Response resp = (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("querywithcommitbean").process(rq);

		assertEquals("0", resp.getResponseCode());
		// rootmenu nests items: the first level is menu groups, the second the screens with their
		// page and the m, t and v keys a screen request uses.
		List<Map<String, Object>> items = (List<Map<String, Object>>) ((Map<String, Object>) resp.get("rootmenu")).get("items");
		assertEquals("Control de armas", items.get(0).get("name"));
		List<Map<String, Object>> screens = (List<Map<String, Object>>) items.get(0).get("items");
		assertEquals("Registro de armas", screens.get(0).get("name"));
		assertEquals("/pages/armas/armas.xhtml", screens.get(0).get("page"));
		assertEquals("30", screens.get(0).get("m"));
		assertEquals(10, screens.get(0).get("t"));
		assertEquals(1, screens.get(0).get("v"));
	}

	@Test
	public void logout() throws Exception {
		// The same request object serves login and logout, so the logout carries the session
		// values set at login.
		Request session = sessionRequest();
		assertEquals("0", login(session, "funcionario", "4c89b875537ba158c63dc9c46601b331ed3454e5").getResponseCode());
		long logs = countLogs("1", 9999, "0");
		Response resp = logout(session);

		assertEquals("0", resp.getResponseCode());
		EntityManager em = PersistenceHelper.getEntityManager();
		TsafeUserSession userSession = em.find(TsafeUserSession.class, "funcionario");
		// Logout marks the user's TsafeUserSession inactive and sets its logout date, and logs one
		// row under 1/9999.
		assertEquals("N", userSession.getActive());
		assertNotNull(userSession.getLogoutdate());
		PersistenceHelper.closeEntityManager();
		assertEquals(logs + 1, countLogs("1", 9999, "0"));
	}

	@Test
	public void logoutOfAnEarlierBrowserKeepsTheSessionOfTheLaterOne() throws Exception {
		Request earlier = sessionRequest();
		assertEquals("0", login(earlier, "funcionario", "4c89b875537ba158c63dc9c46601b331ed3454e5").getResponseCode());
		Request later = sessionRequest();
		// A second browser of the same user with its own jsessionid.
		later.put("jsessionid", "S2");
		assertEquals("0", login(later, "funcionario", "4c89b875537ba158c63dc9c46601b331ed3454e5").getResponseCode());
		// TsafeUserSession is found by user code, so there is one row per user; logging out the
		// earlier S1 request succeeds but must leave the S2 session active.
		Response resp = logout(earlier);

		assertEquals("0", resp.getResponseCode());
		EntityManager em = PersistenceHelper.getEntityManager();
		TsafeUserSession userSession = em.find(TsafeUserSession.class, "funcionario");
		assertEquals("S2", userSession.getJsessionid());
		assertEquals("Y", userSession.getActive());
		PersistenceHelper.closeEntityManager();
	}

	// ------------------------------------------------------------------------------------------------

	private static Request sessionRequest() {
		// Company and terminal data only; login and logout build on this.
		Request rq = new Request();
		rq.setCompany(1);
		rq.setTerminalCode("127.0.0.1");
		rq.put("ip", "127.0.0.1");
		rq.put("host", "127.0.0.1");
		return rq;
	}

	private static Request screenRequest(String m, Integer t) {
		// Adds branch, office, admin with profile 1, language ES and transaction m/t version 1, as
		// a screen sends them.
		Request rq = sessionRequest();
		rq.setBranchCode(1);
		rq.setOfficeCode(1);
		rq.setUser("admin");
		rq.setProfile("1");
		rq.setLanguage("ES");
		rq.setTransactionModule(m);
		rq.setTransactionCode(t);
		rq.setTransactionVersion(1);
		return rq;
	}

	/** As LoginController.authenticate and CallerHelper.login. */
	/** Logout (1/9999/1) with the request of the session. */
	private static Response logout(Request session) throws Exception {
		// Overwrites the transaction that login set on the same request object.
		session.setTransactionModule("1");
		session.setTransactionCode(9999);
		session.setTransactionVersion(1);
		return (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("savebean").process(session);
	}

	private static Response login(String user, String sha1) throws Exception {
		return login(sessionRequest(), user, sha1);
	}

	private static Response login(Request rq, String user, String sha1) throws Exception {
		rq.put("login", user);
		rq.setUser(user);
		rq.put("itemValue", sha1);
		rq.setTransactionModule("1");
		rq.setTransactionCode(9998);
		rq.setTransactionVersion(1);
		rq.put("querytype", "T");
		// putIfAbsent gives S1 only when no jsessionid is there yet.
		rq.modifiedData().putIfAbsent("jsessionid", "S1");
		return (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("querywithcommitbean").process(rq);
	}

	private static Response query(Map<String, String> filters, int page) throws Exception {
		// Page size 3; ordering by transaction code keeps pages stable between the two calls.
		DtoQuery dto = new DtoQuery(TgeneTransaction.class.getName(), page, 3, true, filters);
		dto.setOrderby("t.pk.transactioncode");
		Filter filter = new Filter();
		// Raw sql on alias t, added beside the field filters.
		filter.setSql("t.pk.transactioncode < 100");
		dto.addFiltro(filter);
		// Fills menuname with TgeneMenu.name for each row; i is the subquery's alias, tied to the
		// outer t by the three transaction keys and profile 1.
		dto.addSubQuery(new SubQuery("TgeneMenu", "name", "menuname", "i.pk.profilecode = '1' and i.transactionmodule = t.pk.transactionmodule"
				+ " and i.transactioncode = t.pk.transactioncode and i.transactionversion = t.pk.transactionversion"));
		HashMap<String, DtoQuery> tables = new HashMap<>();
		tables.put("TRANSACTIONS", dto);
		Request rq = screenRequest("1", 100);
		rq.setQueryTables(tables);
		return (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("querybean").process(rq);
	}

	/** As MantenimientoDocumentosAlfrescoController.querydatabase, with postQuery's ORIGINALBEAN. */
	private static List<TarmDocumentoAlfresco> queryDocuments() throws Exception {
		// Up to 15 rows from the start, ordered by pk.
		DtoQuery dto = new DtoQuery(TarmDocumentoAlfresco.class.getName(), 0, 15, true, new HashMap<String, String>());
		dto.setOrderby("t.pk");
		dto.addSubQuery(new SubQuery("TsafeProfile", "description", "perfilDescription", "i.pk = cast(t.perfil as text)"));
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "tipoDocumento",
				"i.pk.catalog=t.catalogo and i.pk.catalogcode=t.catalogoCode"));
		HashMap<String, DtoQuery> tables = new HashMap<>();
		tables.put("DOCUMENTOALFRESCO", dto);
		Request rq = screenRequest("30", 31);
		rq.setQueryTables(tables);
		// queryalias is sent together with the query tables, as the screen sends it.
		rq.put("queryalias", "DOCUMENTOALFRESCOCOMPLETE");
		Response resp = (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("querybean").process(rq);
		List<TarmDocumentoAlfresco> rows = (List<TarmDocumentoAlfresco>) resp.get("DOCUMENTOALFRESCO");
		for (TarmDocumentoAlfresco row : rows) {
			// Each row keeps a clone under ORIGINALBEAN, as postQuery does on the screen.
			row.put("ORIGINALBEAN", row.cloneMe());
		}
		return rows;
	}

	private static TarmDocumentoAlfresco newDocument(String catalogo) {
		TarmDocumentoAlfresco bean = new TarmDocumentoAlfresco();
		// isnew on the bean and isnew "1" in its modified data, set in save, together mark it as a
		// row to insert.
		bean.isnew = true;
		bean.setPerfil("2");
		bean.setCatalogo(catalogo);
		bean.setCatalogoCode("TIPODOCUMENTO");
		bean.setDocumento("D9");
		return bean;
	}

	/** As AbstractController.getDtoSave and MantenimientoDocumentosAlfrescoController.save. */
	private static Response save(List<TarmDocumentoAlfresco> lnew, HashMap<String, Object> updated, TarmDocumentoAlfresco deleted)
			throws Exception {
		DtoSave dto = new DtoSave();
		dto.setBeanname(TarmDocumentoAlfresco.class.getName());
		for (AbstractDataTransport bean : lnew) {
			// rowkey() is called before sending so each new bean holds the key the response maps
			// back to, which the test compares.
			bean.rowkey();
			bean.getModifiedData().put("isnew", "1");
		}
		dto.addNew(new ArrayList<AbstractDataTransport>(lnew));
		if (deleted != null) {
			dto.addDeleted(Arrays.asList((AbstractDataTransport) deleted));
		}
		// Only one update map goes in the request.
		dto.getLupdated().add(updated);
		// Asks the save to return the generated keys of the new rows.
		dto.setReturnpk(true);
		HashMap<String, DtoSave> tables = new HashMap<>();
		tables.put("DOCUMENTOALFRESCO", dto);
		Request rq = screenRequest("30", 31);
		rq.setSaveTables(tables);
		return (Response) ServiceLocatorJsf.getInstance().getFacadeRemote("savebean").process(rq);
	}

	private static long countLogs(String m, Integer t, String resultcode) {
		EntityManager em = PersistenceHelper.getEntityManager();
		try {
			// Counts version 1 log rows of the given module, code and result code; the finally
			// closes the EntityManager even when the query fails.
			return (Long) em.createQuery("select count(t) from TgeneTransactionLog t where t.transactionmodule = :m"
					+ " and t.transactioncode = :t and t.transactionversion = 1 and t.resultcode = :r")
					.setParameter("m", m).setParameter("t", t).setParameter("r", resultcode).getSingleResult();
		} finally {
			PersistenceHelper.closeEntityManager();
		}
	}
}
