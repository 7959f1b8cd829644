/*
 * A view-scoped JSF bean that edits the process steps linked to one transaction, stored as
 * TgeneTransactionProcess under the alias "CATALOG". The list stays empty until a transaction is
 * picked: onReturnTransactionLov stores its module, code and version as filters and requeries.
 * querydatabase then adds a fixed process-type filter, orders the rows by execution order and
 * attaches subqueries that fill in description columns for each row. create builds new rows from
 * the same filters. Each remaining open/onReturn pair opens a lookup dialog with a filter, then
 * writes the chosen code and its description into the current record, and the remove methods clear
 * them again.
 */
package com.fp.frontend.controller.pgeneral.trans;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.pbpm.lov.TbpmRulesLovController;
import com.fp.frontend.controller.pgeneral.lov.MessageTemplatesLovController;
import com.fp.frontend.controller.pgeneral.lov.ProcessLovControler;
import com.fp.frontend.controller.pgeneral.lov.TransactionLovController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pbpm.gene.TbpmRules;
import com.fp.persistence.pgeneral.message.TgeneMessageTemplates;
import com.fp.persistence.pgeneral.proc.TgeneProcess;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;
import com.fp.persistence.pgeneral.trans.TgeneTransactionProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.event.SelectEvent;

@ManagedBean
@ViewScoped
public class TransactionProcessController extends AbstractController<TgeneTransactionProcess> {

	private static final long serialVersionUID = 1L;

	public TransactionProcessController() throws Exception {
		super(TgeneTransactionProcess.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 10;
			lrecord = new ArrayList<>();
			beanalias = "CATALOG";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	public void create() throws Exception {

		// Creation needs a chosen transaction, because its key fields are copied from the filters
		// below.
		if (super.getMfilters().get("pk.transactionmodule") == null) {
			MessageHelper.setMessageError("msg_transactionrequird");
			return;
		}

		super.create();
		record.getPk().setTransactionmodule(super.getMfilters().get("pk.transactionmodule"));
		// Filters hold strings, so code and version are parsed back, for example "12" to 12; a
		// non-numeric value throws out of create.
		record.getPk().setTransactioncode(Integer.valueOf(super.getMfilters().get("pk.transactioncode")));
		record.getPk().setTransactionversion(Integer.valueOf(super.getMfilters().get("pk.transactionversion")));
		// These fixed catalog values match the "TRANSACTION" filter that querydatabase adds, so
		// new rows show up in the list.
		record.setCatalogcodetypeprocess("PROCESSTYPE");
		record.setCatalogtypeprocess("TRANSACTION");

	}

	@Override
	public void update() throws Exception {

		// Without a process code the record is not passed to the base update and only the message
		// key is shown.
		if (record.getProcesscode() == null) {
			MessageHelper.setMessageError("msg_processrequired");
			return;
		}

		super.update();
	}

	@Override
	protected void querydatabase() {
		try {
			// This is added on each call before the check below, so it is set even when the query
			// is then skipped.
			super.addFilter("catalogtypeprocess", "TRANSACTION");

			// With no transaction code no request is sent and lrecord keeps its previous content.
			if (super.getMfilters().get("pk.transactioncode") == null) {
				MessageHelper.setMessageError("msg_catalogrequird");
				return;
			}

			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.executionorder");

			// sub query de descripcion abreviada del proceso
			SubQuery subquery = new SubQuery("TgeneProcess", "shortdesc", "nprocess",
					"i.pk.processcode = t.processcode and i.pk.catalogtypeprocess = t.catalogtypeprocess");
			// Each subquery names an entity, the column to read, the alias it appears under on
			// each row, and a condition in which i is the looked-up entity and t the main row.
			dto.addSubQuery(subquery);
			// sub query de la descripcion del template
			SubQuery messageSubquery = new SubQuery("TgeneMessageTemplates", "description", "messagedesc",
					"i.pk  = cast(t.flowmessagecode as int)");
			// flowmessagecode holds the template key as text (see onReturnMessageTemplateLov), so
			// it is cast to int to match the key.
			dto.addSubQuery(messageSubquery);

			// The login company code is concatenated into the condition, so flow descriptions come
			// only from that company's rules.
			SubQuery flowSubquery = new SubQuery("TbpmRules", "description", "flowdesc",
					"i.pk.rulecode = t.processname and i.pk.companycode = "
							+ super.getLoginController().getRequest().getCompany().toString());
			dto.addSubQuery(flowSubquery);

			// Unlike nprocess, processdesc also matches catalogcodetypeprocess, though both read
			// shortdesc.
			SubQuery processSubquery = new SubQuery("TgeneProcess", "shortdesc", "processdesc",
					"i.pk.processcode = t.processcode and i.pk.catalogtypeprocess=t.catalogtypeprocess and i.pk.catalogcodetypeprocess=t.catalogcodetypeprocess");
			dto.addSubQuery(processSubquery);

			SubQuery ruleSubquery = new SubQuery("TbpmRules", "description", "ruledesc",
					"i.pk.rulecode = t.rulename and i.pk.companycode = "
							+ super.getLoginController().getRequest().getCompany().toString());
			dto.addSubQuery(ruleSubquery);

			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);
			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneTransactionProcess>) resp.get(beanalias);
				super.postQuery(lrecord);

			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	public void save() {
		try {
			DtoSave dtosave = super.getDtoSave();
			// Sets returnpk on the save; unlike a pendingProcess check, the request is sent even
			// when nothing changed.
			dtosave.setReturnpk(true);

			HashMap<String, DtoSave> msave = new HashMap<>();
			Request request = callerhelper.getRequest();
			msave.put(beanalias, dtosave);
			request.setSaveTables(msave);
			Response resp = callerhelper.executeSave(request);
			if (resp.getResponseCode().compareTo("0") == 0) {
				postCommit(resp);
				MessageHelper.setMessageInfo(resp);
			} else {
				MessageHelper.setMessageError(resp);
			}

		} catch (Throwable e) {
			MessageHelper.setMessageError(e);

		}
	}

	@Override
	public void postCommit(Response response) throws Exception {
		// Hands the response to postCommitGeneric under the same alias that save used.
		super.postCommitGeneric(response, beanalias);
	}

	public void openTransactionLov() {

		// The dialog takes each parameter as a list, here with a single "TRANSACTION" value.
		Map<String, List<String>> params = new HashMap<String, List<String>>();
		List<String> l = new ArrayList<String>();
		l.add("TRANSACTION");
		params.put("processtype", l);
		TransactionLovController.openLov(params);
	}

	public void onReturnTransactionLov(SelectEvent event) throws Exception {
		TgeneTransaction t = (TgeneTransaction) event.getObject();

		// Code and version become strings because filters hold strings, and create parses them
		// back.
		super.addFilter("pk.transactionmodule", t.getPk().getTransactionmodule());
		super.addFilter("pk.transactioncode", t.getPk().getTransactioncode().toString());
		super.addFilter("pk.transactionversion", t.getPk().getTransactionversion().toString());
		super.addField("transactionname", t.getName());
		// query reruns the list, which now passes the transaction-code check in querydatabase.
		query();

	}

	public void openProcessLov() {

		Map<String, List<String>> params = new HashMap<String, List<String>>();
		List<String> l = new ArrayList<String>();
		l.add("TRANSACTION");
		params.put("processtype", l);
		ProcessLovControler.openLov(params);
	}

	public void onReturnProcessLov(SelectEvent event) throws Exception {
		TgeneProcess t = (TgeneProcess) event.getObject();
		record.setProcesscode(t.getPk().getProcesscode());
		// The description is stored on the record so the view can show it without a new query.
		record.put("nprocess", t.getShortdesc());
	}

	public void openMessageTemplateLov() {

		Map<String, List<String>> params = new HashMap<String, List<String>>();
		MessageTemplatesLovController.openLov(params);
	}

	public void onReturnMessageTemplateLov(SelectEvent event) throws Exception {
		TgeneMessageTemplates t = (TgeneMessageTemplates) event.getObject();
		// The template key is stored as text, and querydatabase casts it back to int for the
		// description lookup.
		record.setFlowmessagecode(t.getPk().toString());
		record.put("messagedesc", t.getDescription());
	}

	public void removemessage() throws Exception {
		if (record != null) {
			record.setFlowmessagecode(null);
			// Clears both the code and the shown description so the view does not keep the old
			// text.
			record.modifiedData.put("messagedesc", null);
		}
	}

	public void openFlowLov() {
		Map<String, List<String>> params = new HashMap<String, List<String>>();
		List<String> l = new ArrayList<String>();
		// "F" selects the rule lookup used for flows, and its result goes to processname;
		// openRuleLov uses "R" with rulename.
		l.add("F");
		params.put("filetype", l);
		TbpmRulesLovController.openLov(params);
	}

	public void onReturnFlowLov(SelectEvent event) throws Exception {
		TbpmRules t = (TbpmRules) event.getObject();
		// processname is the field matched by the flowdesc subquery condition.
		record.setProcessname(t.getPk().getRulecode());
		record.put("flowdesc", t.getDescription());
	}

	public void removeflow() throws Exception {
		if (record != null) {
			record.setProcessname(null);
			record.modifiedData.put("flowdesc", null);
		}
	}

	public void openRuleLov() {
		Map<String, List<String>> params = new HashMap<String, List<String>>();
		List<String> l = new ArrayList<String>();
		l.add("R");
		params.put("filetype", l);
		TbpmRulesLovController.openLov(params);
	}

	public void onReturnRuleLov(SelectEvent event) throws Exception {
		TbpmRules t = (TbpmRules) event.getObject();
		// rulename is the field matched by the ruledesc subquery condition.
		record.setRulename(t.getPk().getRulecode());
		record.put("ruledesc", t.getDescription());
	}

	public void removerule() throws Exception {
		if (record != null) {
			// Mirrors removeflow for the rule fields.
			record.setRulename(null);
			record.modifiedData.put("ruledesc", null);
		}
	}

}
