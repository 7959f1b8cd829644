/*
 * Base JSF controller for screens that page through records of one transport type T and hold
 * pending inserts, updates and deletes in three lists until they are turned into a save DTO.
 * Subclasses implement querydatabase, which query, next and previous call only after validateQuery
 * has found no pending changes; if changes are pending, a confirmation dialog opens instead, and
 * forcedQuery drops them and replays the last paging action. postQuery stores a clone of each
 * loaded bean under ORIGINALBEAN, so getDtoSave can send only the fields that changed. postCommit
 * bumps record versions, copies server keys into new beans and empties the pending lists.
 */
package com.fp.frontend.controller;

import com.fp.common.helper.BeanManager;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.save.DtoSave;
import com.fp.firmas.rules.common.CertificateUtils;
import com.fp.frontend.controller.alfresco.AlfrescoController;
import com.fp.frontend.controller.security.LoginController;
import com.fp.frontend.helper.CallerHelper;
import com.fp.frontend.helper.MessageHelper;
import com.fp.frontend.utility.MsgGeneral;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.bean.ManagedProperty;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.primefaces.context.RequestContext;

/**
 * T is the row type; classType is kept so create and the DTO builders can use its class name
 * reflectively.
 */
public abstract class AbstractController<T extends AbstractDataTransport> implements Serializable {
	private static final long serialVersionUID = 1154897874514657854L;

	/**
	 * Row being edited; update and remove both act on this bean.
	 */
	protected T record;

	/**
	 * Rows currently shown; subclasses fill it, and forcedQuery clears it except when it is
	 * replaying a next.
	 */
	protected List<T> lrecord;

	/**
	 * Key under which postCommit looks in the server response for the keys assigned to new rows.
	 */
	protected String beanalias;

	protected Class<T> classType;

	/**
	 * Last paging action: "Q" for query, "N" for next, "P" for previous; forcedQuery replays it.
	 */
	private String queryType;

	/**
	 * Row offset sent to DtoQuery, moved in steps of recperpage, not a page number.
	 */
	protected Integer page = 0;

	protected Integer recperpage = 10;

	protected CallerHelper callerhelper;

	/**
	 * Pending deletions; like lnew and lupdated it is emptied by postCommitGeneric, clearAll and
	 * forcedQuery, and any non-empty list blocks validateQuery.
	 */
	private final List<AbstractDataTransport> ldeleted = new ArrayList<>();

	private final List<AbstractDataTransport> lnew = new ArrayList<>();

	private final List<AbstractDataTransport> lupdated = new ArrayList<>();

	/**
	 * Field-to-value filters passed to DtoQuery; pasteBpmScreenParameters also fills it from
	 * request parameters.
	 */
	private Map<String, String> mfilters = new HashMap<>();

	/**
	 * Free-form values stored by addField and read by getFieldvalue.
	 */
	private Map<String, Object> mfilelds = new HashMap<>();

	private Integer decimal = 2;

	private String numberformat = "#,##,##0.000000";

	/**
	 * Lets a subclass stop startQuery from querying automatically.
	 */
	protected boolean forceautoquery = true;

	boolean bpmPage = false;

	private boolean showRow;

	private boolean newRow;

	/**
	 * Task id read from the TID parameter and sent back by completarTarea.
	 */
	protected String tid;

	protected String bpmDataStatus;

	protected String bpmDataComment;

	@SuppressWarnings("unused")
	private String signaturePass;
	@SuppressWarnings("unused")
	private String signatureComments;

	private String message;

	/**
	 * Injected by JSF through setLoginController; the workflow and signature methods dereference
	 * it.
	 */
	@ManagedProperty("#{loginController}")
	private LoginController loginController;

	protected AbstractController(Class<T> type) throws Exception {
		this.classType = type;

		// callerhelper has no initializer, so it is always null here and a helper is built from
		// the current faces context; constructing a controller therefore needs an active JSF
		// request.
		if (callerhelper == null) {
			callerhelper = new CallerHelper(FacesContext.getCurrentInstance());
		}
	}

	/**
	 * Pages opened with workflow parameters skip the automatic query; any failure is shown as a
	 * faces error message.
	 */
	public void startQuery() {
		try {
			this.bpmPage = pasteBpmScreenParameters();
			if (!this.bpmPage && forceautoquery && callerhelper.isautoquery()) {
				query();
			}
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Expects a value like "{TID=7, KIND=OK, x=5}": the first and last characters are dropped,
	 * then items are split on commas and on "=". That example sets tid to "7", sets bpmDataStatus
	 * to "A" and adds filter x=5. The method returns true when anything lies between the brackets
	 * and false when the parameter is absent or is "{}". The render flag is reset first so an
	 * earlier page's state is not kept.
	 */
	public boolean pasteBpmScreenParameters() throws Exception {
		this.getLoginController().setRenderBpmData(false);
		String bpmParamsJson = this.getRequestParameter("bpmParams");
		if (bpmParamsJson == null) {
			return false;
		}

		bpmParamsJson = bpmParamsJson.substring(1, bpmParamsJson.length() - 1);

		if (!bpmParamsJson.isEmpty()) {
			String[] bpmParams = bpmParamsJson.split(",");
			for (String item : bpmParams) {
				String[] param = item.split("=");
				this.manageBpmParameter(param);
			}
			return true;
		}

		return false;
	}

	/**
	 * Items without "=" and keys equal to "null" are ignored; keys are trimmed but values are not.
	 */
	private void manageBpmParameter(String[] param) throws Exception {
		if (param.length < 2) {
			return;
		}
		String key = param[0].trim();
		String value = param[1];
		if (key.equals("null")) {
			return;
		}
		if (key.equals("TID")) {
			tid = param[1];
		} else if (key.equals("KIND")) {
			// KIND OK_NO turns on the workflow data panel, OK presets the status to "A", and any
			// other value is ignored.
			if (value.compareTo("OK_NO") == 0) {
				this.getLoginController().setRenderBpmData(true);
			} else if (value.compareTo("OK") == 0) {
				bpmDataStatus = "A";
			}
		} else {
			mfilters.put(param[0].trim(), param[1]);
		}
	}

	/**
	 * The pk.dateto filter set by addFilterDateto is ignored, so only other non-empty filters
	 * count.
	 */
	public boolean existAtLeastOneFilterValue() {
		Set<String> keys = this.mfilters.keySet();
		for (String key : keys) {
			String val = this.mfilters.get(key);
			if (!key.equals("pk.dateto") && val != null && !val.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets a fixed far-future upper bound on pk.dateto.
	 */
	public void addFilterDateto() throws Exception {
		mfilters.put("pk.dateto", "2999-12-31");
	}

	/**
	 * Instantiates T reflectively, marks it new, and tries to build a key object from the class
	 * named T's name plus "Key". If that fails, the exception is swallowed and pk stays unset. The
	 * new record only joins lrecord when update is called.
	 */
	public void create() throws Exception {
		record = (T) Class.forName(classType.getName()).newInstance();
		BeanManager.setBeanAttributeValue(record, "isnew", true);
		try {
			BeanManager.setBeanAttributeValue(record, "pk", Class.forName(classType.getName() + "Key").newInstance());
		} catch (Exception e) {
			// If not exist
		}
	}

	/**
	 * Does nothing here; subclasses override it to send getDtoSave.
	 */
	public void save() {

	}

	/**
	 * A persisted record is queued for deletion, while a new one simply disappears from lnew.
	 * Removing it from lupdated too keeps it from being both updated and deleted.
	 */
	public void remove() throws Exception {
		if (record == null) {
			return;
		}

		removefromlista(lrecord, record);

		if (!record.isnew) {
			ldeleted.add(record);
		}
		removefromlista((List<T>) lnew, record);
		removefromlista((List<T>) lupdated, record);
	}

	/**
	 * Removes only the first element whose rowkey matches, then stops.
	 */
	private void removefromlista(List<T> ldata, T abstractbean) throws Exception {
		int size = ldata.size();
		for (int i = 0; i < size; i++) {
			if (ldata.get(i).rowkey() == abstractbean.rowkey()) {
				ldata.remove(i);
				break;
			}
		}
	}

	/**
	 * contains relies on equals, so the same bean is queued at most once; addUpdated works the
	 * same way.
	 */
	protected void addNew(AbstractDataTransport bean) throws Exception {
		if (!lnew.contains(bean)) {
			lnew.add(bean);
		}
	}

	protected void addUpdated(AbstractDataTransport bean) throws Exception {
		if (!lupdated.contains(bean)) {
			lupdated.add(bean);
		}
	}

	/**
	 * A new record is added to lnew and to the shown list only once, matched by rowkey. A
	 * persisted record is queued as updated, and getDtoSave decides later whether it actually
	 * changed.
	 */
	public void update() throws Exception {
		AbstractDataTransport bean = record;

		if (bean == null) {
			return;
		}

		if (bean.isnew) {
			if (!exist(bean, (List) lrecord)) {
				addNew(bean);
				((List) lrecord).add(bean);
			}
		} else {
			addUpdated(bean);
		}
	}

	private boolean exist(AbstractDataTransport bean, List<AbstractDataTransport> ldata) throws Exception {
		for (AbstractDataTransport obj : ldata) {
			if (obj.rowkey() == bean.rowkey()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Subclass fetch, normally built with getDtoQuery; it is expected to fill lrecord and run
	 * postQuery on the results.
	 */
	protected abstract void querydatabase();

	/**
	 * A fresh query always restarts at offset 0.
	 */
	public void query() throws Exception {

		queryType = "Q";
		if (validateQuery()) {
			page = 0;
			querydatabase();
		}
	}

	/**
	 * With changes pending, the PrimeFaces dialog queryConfirmDialog is opened and the caller
	 * fetches nothing.
	 */
	private boolean validateQuery() {
		if (lupdated.isEmpty() && lnew.isEmpty() && ldeleted.isEmpty()) {
			return true;
		} else {
			RequestContext.getCurrentInstance().execute("PF('queryConfirmDialog').show()");
			return false;
		}
	}

	/**
	 * Discards every pending change, then replays queryType; a null queryType falls to query.
	 * lrecord is kept for "N" because next reads its size.
	 */
	@SuppressWarnings("unused")
	public void forcedQuery() throws Exception {
		lupdated.clear();
		lnew.clear();
		ldeleted.clear();
		if (!"N".equals(queryType)) {
			lrecord.clear();
		}
		if (queryType == null) {
			queryType = "default";
		}
		switch (queryType) {
		case "P":
			previous();
			break;
		case "N":
			next();
			break;
		default:
			query();
			break;
		}
	}

	public void next() throws Exception {

		queryType = "N";
		if (validateQuery()) {
			// The offset stays put when an earlier fetch past the start returned nothing. For
			// example, with recperpage 10, offset 20 and an empty list it stays 20; at offset 0 it
			// moves to 10 even when the list is empty.
			page = (page > 0 && this.lrecord.size() == 0) ? page : (page + this.recperpage);
			querydatabase();
		}
	}

	public void previous() throws Exception {
		queryType = "P";
		if (validateQuery()) {
			// Clamped at zero: offset 5 with recperpage 10 gives -5, then 0.
			page -= recperpage;
			page = page < 0 ? 0 : page;
			querydatabase();
		}
	}

	/**
	 * New beans get isnew "1" in their modified data. Each updated bean is compared with its
	 * ORIGINALBEAN snapshot; beans without one are skipped, and only non-empty diffs are sent.
	 * isupdated records whether a diff was found, and postcommitbean reads it.
	 */
	public DtoSave getDtoSave() throws Exception {
		DtoSave dto = new DtoSave();
		dto.setBeanname(classType.getName());
		for (AbstractDataTransport bean : lnew) {
			bean.rowkey();
			bean.getModifiedData().put("isnew", "1");
		}
		dto.addNew(lnew);
		dto.addDeleted(ldeleted);

		for (AbstractDataTransport mod : lupdated) {
			if(mod.get("ORIGINALBEAN") == null) {
				continue;
			}
			mod.isupdated = false;
			AbstractDataTransport boriginal = (AbstractDataTransport) mod.get("ORIGINALBEAN");

			HashMap<String, Object> modificados = BeanManager.getModified(boriginal, mod);

			if (!modificados.isEmpty()) {
				mod.isupdated = true;

				dto.getLupdated().add(modificados);
			}
		}

		return dto;
	}

	public DtoSave getDtoSave(boolean isForm) throws Exception {
		DtoSave dto = this.getDtoSave();
		dto.setIsForm(isForm);
		return dto;
	}

	/**
	 * Passes the live filter map together with the current offset and page size.
	 */
	public DtoQuery getDtoQuery(boolean isMultirecord) throws Exception {
		return new DtoQuery(this.classType.getName(), this.page, this.recperpage, isMultirecord, this.getMfilters());
	}

	public void postCommit(Response response) throws Exception {
		postCommitGeneric(response, this.beanalias);
	}

	/**
	 * Versions and snapshots are refreshed first, and new beans lose their isnew flag. Then every
	 * map under alias is matched by rowkey against lnew, so this must run before the lists are
	 * cleared.
	 */
	protected void postCommitGeneric(Response response, String alias) throws Exception {
		for (AbstractDataTransport bean : lupdated) {
			postcommitbean(bean);
		}

		for (AbstractDataTransport bean : lnew) {
			bean.isnew = false;
			postcommitbean(bean);
		}

		if (response.get(alias) != null) {
			List<Map<String, Object>> lresp = (List<Map<String, Object>>) response.get(alias);
			for (Map<String, Object> m : lresp) {
				updatePkOnRecords(m);
			}
		}

		lnew.clear();
		ldeleted.clear();
		lupdated.clear();
	}

	/**
	 * The version rises by one only when getDtoSave found changes, so 3 becomes 4. Re-snapshotting
	 * makes the next save diff against the committed state.
	 */
	private void postcommitbean(AbstractDataTransport bean) throws Exception {
		Integer optlock = BeanManager.getRecordversion(bean);
		if (optlock != null) {
			if (bean.isupdated) {
				BeanManager.setBeanAttributeValue(bean, "recordversion", (optlock.intValue() + 1));
			} else {
				BeanManager.setBeanAttributeValue(bean, "recordversion", optlock);
			}
		}
		postQuery(bean);
	}

	/**
	 * For example, {rowkey=5, pk_code=A1} sets pk.code to A1 on the new bean whose rowkey is 5;
	 * maps for unknown rowkeys are ignored.
	 */
	private void updatePkOnRecords(Map<String, Object> m) throws Exception {
		String id = m.get("rowkey").toString();

		AbstractDataTransport bean = getNewBeanById(Integer.valueOf(id));
		if (bean == null) {
			return;
		}
		Set<String> s = m.keySet();
		for (String key : s) {
			if (key.equals("rowkey")) {
				continue;
			}
			BeanManager.setBeanAttributeValue(bean, key.replace("pk_", "pk."), m.get(key));
		}
	}

	/**
	 * Returns the last match, or null when no new bean has this rowkey.
	 */
	private AbstractDataTransport getNewBeanById(Integer id) throws Exception {
		AbstractDataTransport bean = null;
		for (AbstractDataTransport obj : lnew) {
			if (obj.rowkey() == id.intValue()) {
				bean = obj;
			}
		}
		return bean;
	}

	public void postQuery(List lbeans) throws Exception {
		for (Object bean : lbeans) {
			if (bean instanceof AbstractDataTransport) {
				postQuery((AbstractDataTransport) bean);
			}
		}
	}

	/**
	 * Clears isupdated and replaces any earlier snapshot with a fresh clone.
	 */
	public void postQuery(AbstractDataTransport bean) throws Exception {
		if (bean == null) {
			return;
		}
		bean.isupdated = false;
		AbstractDataTransport boriginal = (AbstractDataTransport) bean.cloneMe();
		bean.put("ORIGINALBEAN", boriginal);
	}

	/**
	 * Resets filters, fields and all pending changes; lrecord may still be null before the first
	 * query.
	 */
	public void clearAll() {
		this.mfilelds.clear();
		this.mfilters.clear();
		this.lupdated.clear();
		this.lnew.clear();
		this.ldeleted.clear();
		if (lrecord != null) lrecord.clear();
	}

	public String getRequestParameter(String key) throws Exception {
		return FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(key);
	}

	public Map<String, String> getRequestParameterMap() throws Exception {
		return FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
	}

	/**
	 * Streams the bytes in 1024-byte chunks as an attachment named fileDownload plus the
	 * extension. responseComplete stops JSF from rendering a page afterwards, and errors are only
	 * printed.
	 */
	public void downloadFile(byte[] fileByte, String contentType, String extension) {
		try {
			int read = 0;
			byte[] bytes = new byte[1024];

			InputStream input = new ByteArrayInputStream(fileByte);
			FacesContext context = FacesContext.getCurrentInstance();
			ExternalContext external = context.getExternalContext();
			HttpServletResponse response = (HttpServletResponse) external.getResponse();

			response.setContentType(contentType);
			response.setHeader("Content-Disposition", "attachment; filename=" + "fileDownload." + extension);

			ServletOutputStream out = response.getOutputStream();

			while ((read = input.read(bytes)) != -1) {
				out.write(bytes, 0, read);
			}

			out.flush();
			out.close();
			context.responseComplete();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Integer getRecperpage() {
		return recperpage;
	}

	public void setRecperpage(Integer recperpage) {
		this.recperpage = recperpage;
	}

	public CallerHelper getCallerhelper() {
		return callerhelper;
	}

	public void setCallerhelper(CallerHelper callerhelper) {
		this.callerhelper = callerhelper;
	}

	public Map<String, String> getMfilters() {
		return mfilters;
	}

	public void setMfilters(Map<String, String> mfilters) {
		this.mfilters = mfilters;
	}

	public void addFilter(String field, String value) {
		mfilters.put(field, value);
	}

	public Map<String, Object> getMfilelds() {
		return mfilelds;
	}

	public void setMfilelds(Map<String, Object> mfilelds) {
		this.mfilelds = mfilelds;
	}

	public Integer getDecimal() {
		return decimal;
	}

	public void setDecimal(Integer decimal) {
		this.decimal = decimal;
	}

	public String getNumberformat() {
		return numberformat;
	}

	public void setNumberformat(String numberformat) {
		this.numberformat = numberformat;
	}

	public boolean isForceautoquery() {
		return forceautoquery;
	}

	public void setForceautoquery(boolean forceautoquery) {
		this.forceautoquery = forceautoquery;
	}

	public boolean isBpmPage() {
		return bpmPage;
	}

	public void setBpmPage(boolean bpmPage) {
		this.bpmPage = bpmPage;
	}

	public T getRecord() {
		return record;
	}

	public void setRecord(T record) {
		this.record = record;
	}

	public List<T> getLrecord() {
		return lrecord;
	}

	public void setLrecord(List<T> lrecord) {
		this.lrecord = lrecord;
	}

	public String getBeanalias() {
		return beanalias;
	}

	public void setBeanalias(String beanalias) {
		this.beanalias = beanalias;
	}

	public boolean isShowRow() {
		return showRow;
	}

	public void setShowRow(boolean showRow) {
		this.showRow = showRow;
	}

	public boolean isNewRow() {
		return newRow;
	}

	public void setNewRow(boolean newRow) {
		this.newRow = newRow;
	}

	public void addField(String field, Object value) {
		mfilelds.put(field, value);
	}

	public Object getFieldvalue(String field) {
		return mfilelds.get(field);
	}

	public LoginController getLoginController() {
		return loginController;
	}

	public void setLoginController(LoginController loginController) {
		this.loginController = loginController;
	}

	public String getBpmDataStatus() {
		return bpmDataStatus;
	}

	public void setBpmDataStatus(String bpmDataStatus) {
		this.bpmDataStatus = bpmDataStatus;
	}

	public String getBpmDataComment() {
		return bpmDataComment;
	}

	public void setBpmDataComment(String bpmDataComment) {
		this.bpmDataComment = bpmDataComment;
	}

	/**
	 * The request comes from callerhelper, so old data and table lists are cleared before the next
	 * save adds its own fields.
	 */
	public void cleanRequest(Request request) throws Exception {
		request.modifiedData().clear();
		if (request.getSaveTables() != null) {
			request.getSaveTables().clear();
		}
		if (request.getQueryTables() != null) {
			request.getQueryTables().clear();
		}
	}

	public String getSignaturePass() {
		return signaturePass;
	}

	public void setSignaturePass(String signaturePass) {
		this.signaturePass = signaturePass;
	}

	public String getSignatureComments() {
		return signatureComments;
	}

	public void setSignatureComments(String signatureComments) {
		this.signatureComments = signatureComments;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns true only when the document exists, has at least one signature, and none of them
	 * equals codEmp ignoring case. With signatures ANA and LUIS and codEmp "ana", count is 1, so
	 * it returns false.
	 */
	public boolean checkSignature(String codSol, String codEmp, String nomTipo) {
		int count = 0;
		InputStream originalDocTemplate = AlfrescoController.getDocumentByCode(codSol, nomTipo,
				getLoginController().getRequest().getCompany().toString());

		if (originalDocTemplate == null) {
			return false;
		} else {
			List<String> signs = CertificateUtils.obtainNameSigns(originalDocTemplate);
			if (signs != null && signs.size() > 0) {
				for (String sign : signs) {
					if (sign.equalsIgnoreCase(codEmp)) {
						count++;
					}
				}
				if (count == 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * tipo "S" picks the solicitude messages and any other value picks the inform ones. A missing
	 * document always uses the solicitude not-signed message.
	 */
	public void signature(String codSol, String nomTipo, String tipo) {
		int count = 0;
		InputStream originalDocTemplate = AlfrescoController.getDocumentByCode(codSol, nomTipo,
				getLoginController().getRequest().getCompany().toString());

		if (originalDocTemplate == null) {
			message = MsgGeneral.getProperty("msg_solicitudeNotSign");
		} else {
			List<String> signs = CertificateUtils.obtainNameSigns(originalDocTemplate);
			if (signs != null && !signs.isEmpty()) {
				message = tipo.equals("S") ? MsgGeneral.getProperty("msg_solicitudeSign")
						: MsgGeneral.getProperty("msg_informSign");
			} else {
				message = tipo.equals("S") ? MsgGeneral.getProperty("msg_solicitudeNotSign")
						: MsgGeneral.getProperty("msg_informNotSign");
			}
		}

	}

	/**
	 * Sends a save with a fixed csolicitud value and isnew Y; response code "0" counts as success.
	 */
	public void iniciarFlujo() {
		try {
			Request request = this.callerhelper.getRequest();

			this.cleanRequest(request);
			request.modifiedData().put("csolicitud", "123456");
			request.modifiedData().put("isnew", "Y");

			Response resp = this.callerhelper.executeSave(request);

			if (resp.getResponseCode().compareTo("0") == 0) {
				MessageHelper.setMessageInfo(resp);
			} else {
				MessageHelper.setMessageError(resp);
			}

		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Sends the task id, the status (defaulting to "A") and the comment; on success a client
	 * script refreshes the user's task list.
	 */
	public void completarTarea() {
		try {
			Request request = this.callerhelper.getRequest();

			this.cleanRequest(request);
			request.modifiedData().put("TID", tid);
			request.modifiedData().put("BPMStatus", this.bpmDataStatus == null ? "A" : this.bpmDataStatus);
			request.modifiedData().put("BPMObs", this.bpmDataComment);

			Response resp = this.callerhelper.executeSave(request);

			if (resp.getResponseCode().compareTo("0") == 0) {
				MessageHelper.setMessageInfo(resp);
				RequestContext.getCurrentInstance().execute("Maia.refreshusertasks()");
			} else {
				MessageHelper.setMessageError(resp);
			}

		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}
}
