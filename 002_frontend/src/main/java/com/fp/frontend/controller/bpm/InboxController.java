/*
 * Backs a session-scoped JSF inbox screen for BPM tasks: on construction it loads the logged-in
 * user's groups, picks a default group and raises notices for the user's documents returned by
 * findByPersonCercaCaducarse. Two query paths fill the inbox. queryTransactionsByGroup loads the
 * selected group's transactions, then fillTransactions, fillTasks and fillTaskDetail add each
 * transaction's tasks and each task's detail. queryTransactions loads the user's own transactions
 * with their tasks already inside and only adds a tipoAutorizacion to each task. The filter,
 * selected group and in-process task ids are shared fields between these calls, and initTask and
 * assignTask post saves for the task id sent as the "tid" request parameter.
 */
package com.fp.frontend.controller.bpm;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.armas.solicitud.DocumentoHabilitanteController;
import com.fp.frontend.controller.armas.solicitud.SolicitudController;
import com.fp.frontend.controller.armas.solicitud.TarmTramiteController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.gene.ParametersController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmDocumentoHabilitante;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.pbpm.gene.TbpmGroupsUsers;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneParameters;
import com.fp.persistence.pgeneral.log.TgeneTransactionLog;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;

import org.primefaces.component.accordionpanel.AccordionPanel;
import org.primefaces.context.RequestContext;
import org.primefaces.event.TabChangeEvent;

@ManagedBean
@SessionScoped
public class InboxController extends AbstractController<TgeneTransactionLog> {

    private static final long serialVersionUID = 1L;

    /**
     * Groups the session user belongs to, as loaded by listGroups; the first one's group code
     * becomes the default codBpmGroupSelected.
     */
    private List<TbpmGroupsUsers> lBpmGroups;
    /**
     * Transaction maps for the selected group, keyed "m", "t" and "v", each given a "tasks" list
     * by fillTasks; filterTasksGroups looks transactions up here.
     */
    private List<Map<String, Object>> lTransactionsByGroup;
    /**
     * Transaction maps of the user's own inbox; filterTasks looks transactions up here by module,
     * code and version.
     */
    private List<Map<String, Object>> lTransactions;
    /**
     * Key under which the group query is registered in the request and read back from the
     * response, so both uses must see the same value.
     */
    private String beanGroupsName;
    private String codBpmGroupSelected;
    private String bpmDataStatus;
    private String bpmDataComment;
    private String filterTaskName;
    /**
     * Set from the "tabDiary" request parameter by initBpmData; a value that is not a number
     * leaves it unchanged.
     */
    private int tabDiaryId;
    private int accordionTaskTabId;
    private int accordionGroupTabId;
    /**
     * Task ids whose initTask save succeeded since the last inbox query; both query methods
     * replace it with an empty list, so a task can be started again after a refresh.
     */
    private List<String> ltaskidinprocess = new ArrayList<String>();

    public InboxController() throws Exception {
        super(TgeneTransactionLog.class);
    }

    ////////////////////////////////////////
    //General operations
    ////////////////////////////////////////
    @PostConstruct
    private void postconstruct() {
        // init runs before startQuery so that the group list and default group are already in
        // place.
        init();
        super.startQuery();
    }

    private void init() {
        try {
            // Must be set before listGroups, which uses it as the query key.
            beanGroupsName = "BPMGROUPS";
            listGroups();
            alertarPermisosCaducarse();
        } catch (Exception e) {
            MessageHelper.setMessageError(e);
        }
    }

    ////////////////////////////////////////
    //Own methods
    ////////////////////////////////////////
    @Override
    protected void querydatabase() {
    }

    protected void listGroups() {
        try {

            Request request = callerhelper.getRequest();
            Map<String, String> mGroupsFilter = new HashMap<String, String>();

            // Filters memberships by the user and company of the login request, so only the
            // session user's groups come back.
            mGroupsFilter.put("pk.usercode", super.getLoginController().getRequest().getUser());
            mGroupsFilter.put("pk.companycode", super.getLoginController().getRequest().getCompany().toString());

            // Fetches at most 100 memberships per page.
            DtoQuery dto = new DtoQuery(TbpmGroupsUsers.class.getName(), page, 100, true, mGroupsFilter);
            // Adds a "groupName" column taken from the TbpmGroups description, matched on both
            // group code and company code.
            SubQuery subquery = new SubQuery("TbpmGroups", "description", "groupName",
                    "i.pk.groupcode = t.pk.groupcode and i.pk.companycode=t.pk.companycode");
            dto.addSubQuery(subquery);

            HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
            mtables.put(beanGroupsName, dto);

            request.setQueryTables(mtables);

            Response resp = callerhelper.executeQuery(request);
            // Any response code other than "0" counts as failure; the list is reset to empty so
            // the view does not show stale groups.
            if (resp.getResponseCode().compareTo("0") != 0) {
                lBpmGroups = new ArrayList<TbpmGroupsUsers>();
                MessageHelper.setMessageError(resp);
            } else {
                lBpmGroups = (List<TbpmGroupsUsers>) resp.get(beanGroupsName);
                if (lBpmGroups != null && !lBpmGroups.isEmpty()) {
                    // With no groups, codBpmGroupSelected keeps its previous value, which is null
                    // on the first load.
                    codBpmGroupSelected = lBpmGroups.get(0).getPk().getGroupcode();
                }
                super.postQuery(lBpmGroups);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    public void queryTransactionsByGroup() {
        try {
            ltaskidinprocess = new ArrayList<>();
            // Clears both transaction lists and the task filter, so fillTasks later sends "%" as
            // the criterion.
            initBpmData();
            Request request = callerhelper.getRequest();

            request.put("queryalias", "INBOX_TRN_GROUP");
            request.put("querytype", "P");
            // The query is limited to the currently selected group code.
            request.put("groupId", codBpmGroupSelected);

            Response resp = callerhelper.executeQuery(request);

            if (resp.getResponseCode().compareTo("0") != 0) {
                lTransactionsByGroup = new ArrayList<Map<String, Object>>();
                MessageHelper.setMessageError(resp);
            } else {
                lTransactionsByGroup = (List<Map<String, Object>>) resp.get("transactions");
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }

        // After a failure the list is empty (or null), so no task queries run; otherwise there is
        // one task query per transaction and one detail query per task.
        if (lTransactionsByGroup != null && !lTransactionsByGroup.isEmpty()) {
            fillTransactions(lTransactionsByGroup, true);
        }
    }

    /**
     * Unlike the group path, tasks arrive inside each transaction of the response and are only
     * annotated here, with no detail query.
     */
    public void queryTransactions() {
        try {
            ltaskidinprocess = new ArrayList<>();
            initBpmData();
            Request request = callerhelper.getRequest();

            request.put("queryalias", "INBOX_TRN");
            request.put("querytype", "P");
            String logSolicitude = null;
            TarmSolicitud solicitud = null;
            TarmTramite tramite = null;
            String tipoAutorizacionAux = null;
            String tipoAutorizacion = null;

            Response resp = callerhelper.executeQuery(request);

            if (resp.getResponseCode().compareTo("0") != 0) {
                lTransactions = new ArrayList<Map<String, Object>>();
                MessageHelper.setMessageError(resp);
            } else {
                List<Map<String, Object>> lstTransactions = (List<Map<String, Object>>) resp.get("transactions");
                List<Map<String, Object>> lTasks = null;
                for (int i = 0; i < lstTransactions.size(); i++) {
                    Map<String, Object> mapaPadre = lstTransactions.get(i);
                    lTasks = (List<Map<String, Object>>) mapaPadre.get("tasks");
                    if (lTasks != null) {
                        for (int j = 0; j < lTasks.size(); j++) {
                            // Every task must carry a "logsolicitude" value. Values not starting
                            // with "SOL-" get back tipoAutorizacionAux, which stays null, so those
                            // tasks store a null tipoAutorizacion.
                            logSolicitude = lTasks.get(j).get("logsolicitude").toString();
                            tipoAutorizacion = verificarTipoAutorizacion(logSolicitude, solicitud, tramite, tipoAutorizacionAux);
                            Map<String, Object> mapTask = lTasks.get(j);
                            mapTask.put("tipoAutorizacion", tipoAutorizacion);
                            lTasks.set(j, mapTask);
                        }
                    }
                    mapaPadre.put("tasks", lTasks);
                    lstTransactions.set(i, mapaPadre);
                }

                lTransactions = lstTransactions;
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * For a value that starts with "SOL-" after trimming, finds the solicitud by that number, then
     * its tramite by ctramite, then the catalog detail for the tramite's tipoautorizacioncodigo
     * and tipoautorizacion, and returns its description. Other values return the tipoAutorizacion
     * argument unchanged. Any exception during the lookups returns "". The solicitud and tramite
     * arguments are only reassigned locally, so the caller's variables are not changed.
     */
    public String verificarTipoAutorizacion(String logSolicitude, TarmSolicitud solicitud, TarmTramite tramite, String tipoAutorizacion) {
        try {
            // Trimming means " SOL-7 " is looked up as "SOL-7".
            if (logSolicitude != null && logSolicitude.trim().startsWith("SOL-")) {
                solicitud = SolicitudController.findSolicitudxnumerosolicitud(logSolicitude.trim());
                tramite = TarmTramiteController.find(solicitud.getCtramite().toString());
                tipoAutorizacion = CatalogDetailController.findCatalogo(tramite.getTipoautorizacioncodigo(), tramite.getTipoautorizacion()).getDescription();
            }
        } catch (Exception e) {
            tipoAutorizacion = "";
            e.printStackTrace();
        }

        return tipoAutorizacion;
    }

    /**
     * Each transaction map must hold a String under "m" and Integers under "t" and "v", or the
     * casts fail before fillTasks is reached.
     */
    private void fillTransactions(List<Map<String, Object>> lTransactions, boolean isGroup) {
        for (Map<String, Object> map : lTransactions) {
            String tModule = (String) map.get("m");
            Integer tCode = (Integer) map.get("t");
            Integer tVersion = (Integer) map.get("v");
            fillTasks(map, tModule, tCode, tVersion, isGroup);
        }
    }

    /**
     * Replaces the transaction map's "tasks" list by running the task query for that transaction,
     * then annotates each task and attaches its detail. isGroup selects the group alias together
     * with the groupId.
     */
    private void fillTasks(Map<String, Object> map, String tModule, Integer tCode, Integer tVersion, boolean isGroup) {
        try {
            // The request is built for the transaction's own module, code and version rather than
            // the session default.
            Request request = callerhelper.getNewRequest(tModule, tCode, tVersion);
            String filtertasks = filterTaskName;
            // Only the group alias also sends querytype "P" and the selected groupId.
            if (isGroup) {
                request.put("queryalias", "INBOX_TASK_TRN_GROUP");
                request.put("querytype", "P");
                request.put("groupId", codBpmGroupSelected);
            } else {
                request.put("queryalias", "INBOX_TASK_TRN");
            }

            // A null or empty filter is sent as "%", so an empty search box still sends a
            // criterion.
            if (filtertasks == null || filtertasks.isEmpty()) {
                filtertasks = "%";
            }

            request.put("cri", filtertasks);
            Response resp = callerhelper.executeQuery(request);

            if (resp.getResponseCode().compareTo("0") != 0) {
                MessageHelper.setMessageError(resp);
            } else {
                List<Map<String, Object>> lTasks = (List<Map<String, Object>>) resp.get("tasks");
                // The map is updated in place, so a filter call refreshes the tasks of the
                // transaction already held in the list.
                map.put("tasks", lTasks);
                String logSolicitude = null;
                String tipoAutorizacion = "";
                TarmSolicitud solicitud = null;
                TarmTramite tramite = null;
                String tipoAutorizacionAux = null;
                for (Map<String, Object> mapTask : lTasks) {
                    // Here the "SOL-" check is made on the untrimmed value, and tasks that fail it
                    // get no tipoAutorizacion entry at all.
                    logSolicitude = mapTask.get("logsolicitude").toString();
                    if (logSolicitude.startsWith("SOL-")) {
                        tipoAutorizacion = verificarTipoAutorizacion(logSolicitude, solicitud, tramite, tipoAutorizacionAux);
                        mapTask.put("tipoAutorizacion", tipoAutorizacion);
                    }
                    // One detail query per task.
                    fillTaskDetail(mapTask);
                }
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Runs the INBOX_TASK_DETAIL query for one task id and stores the whole response under
     * "taskDetail". Before that it puts the task id ("TID") and the response's "k" value ("KIND")
     * into the response's "param" map. A response without "param" raises an exception, which is
     * shown as an error.
     */
    private void fillTaskDetail(Map<String, Object> mapTask) {
        try {
            Request request = callerhelper.getNewRequest(null, null, null);

            request.put("queryalias", "INBOX_TASK_DETAIL");
            request.put("querytype", "P");
            request.put("TID", mapTask.get("tid"));

            Response resp = callerhelper.executeQuery(request);

            if (resp.getResponseCode().compareTo("0") != 0) {
                MessageHelper.setMessageError(resp);
            } else {
                Map<String, Object> param = (Map<String, Object>) resp.get("param");

                param.put("TID", mapTask.get("tid"));
                param.put("KIND", resp.get("k"));

                mapTask.put("taskDetail", resp);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Called at the start of both query methods, so every refresh starts from empty lists and no
     * task filter.
     */
    public void initBpmData() throws Exception {
        lTransactionsByGroup = new ArrayList<Map<String, Object>>();
        lTransactions = new ArrayList<Map<String, Object>>();
        bpmDataStatus = "";
        bpmDataComment = "";
        filterTaskName = "";
        String tabDiary = super.getRequestParameter("tabDiary");
        try {
            this.tabDiaryId = Integer.parseInt(tabDiary);
        } catch (Exception e) {
            // a missing or non-numeric tab keeps the current diary tab
        }
    }

    /**
     * Starts the task only when a "kind" parameter is present and the "s" parameter is exactly
     * "Reserved"; any other status does nothing.
     */
    public void enableBpmData() {
        try {
            String kind = super.getRequestParameter("kind");
            String status = super.getRequestParameter("s");
            if (kind == null) {
                return;
            }

            if (status.compareTo("Reserved") == 0) {
                initTask();
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Starts the task named by the "tid" parameter by saving it through module "2", code 2001,
     * version 1. A tid already in ltaskidinprocess is skipped, and a tid is added only after a
     * successful save, so a failed start can be retried. Errors propagate to the caller.
     */
    public void initTask() throws Throwable {
        String tid = super.getRequestParameter("tid");

        if (ltaskidinprocess.contains(tid)) {
            return;
        }

        Request request = callerhelper.getNewRequest("2", 2001, 1);

        request.modifiedData().put("TID", tid);

        Response resp = callerhelper.executeSave(request);

        if (resp.getResponseCode().compareTo("0") == 0) {
            // Recorded only after success, so a failed response is not skipped on the next call.
            ltaskidinprocess.add(tid);
            //we have a successful in this request
            postCommit(resp);
            MessageHelper.setMessageInfo(resp);
        } else {
            MessageHelper.setMessageError(resp);
        }
    }

    /**
     * Posts the "tid" parameter through module "2", code 2000, version 1. There is no in-process
     * guard here, so each call sends a new save.
     */
    public void assignTask() {
        try {
            String taskId = super.getRequestParameter("tid");

            Request request = callerhelper.getNewRequest("2", 2000, 1);

            request.modifiedData().put("TID", taskId);

            Response resp = callerhelper.executeSave(request);

            if (resp.getResponseCode().compareTo("0") == 0) {
                //we have a successful in this request
                postCommit(resp);
                MessageHelper.setMessageInfo(resp);
            } else {
                MessageHelper.setMessageError(resp);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Re-runs the task query of one personal transaction, found by the "tModule", "tCode" and
     * "tVersion" parameters, using the given filter. A missing or non-numeric code or version
     * makes parseInt throw, which is shown as an error. The filter stays set until the next
     * initBpmData.
     */
    public void filterTasks() {
        try {
            String tModule = super.getRequestParameter("tModule");
            Integer tCode = Integer.parseInt(super.getRequestParameter("tCode"));
            Integer tVersion = Integer.parseInt(super.getRequestParameter("tVersion"));
            filterTaskName = super.getRequestParameter("filterTaskName");

            Map<String, Object> map = getTransactionMap(lTransactions, tModule, tCode, tVersion);
            fillTasks(map, tModule, tCode, tVersion, false);
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Same as filterTasks, but searches lTransactionsByGroup and uses the group task alias with
     * the selected group.
     */
    public void filterTasksGroups() {
        try {
            String tModule = super.getRequestParameter("tModule");
            Integer tCode = Integer.parseInt(super.getRequestParameter("tCode"));
            Integer tVersion = Integer.parseInt(super.getRequestParameter("tVersion"));
            filterTaskName = super.getRequestParameter("filterTaskName");

            Map<String, Object> map = getTransactionMap(lTransactionsByGroup, tModule, tCode, tVersion);
            fillTasks(map, tModule, tCode, tVersion, true);
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Returns the first map whose "m", "t" and "v" all equal the given values, or null if none
     * match. Every map must have a non-null "m", since compareTo is called on tModule with it.
     */
    private Map<String, Object> getTransactionMap(List<Map<String, Object>> lTransactions, String tModule, Integer tCode, Integer tVersion) {
        for (Map<String, Object> map : lTransactions) {
            String module = (String) map.get("m");
            Integer transaction = (Integer) map.get("t");
            Integer version = (Integer) map.get("v");

            if (tModule.compareTo(module) == 0 && tCode.compareTo(transaction) == 0 && tVersion.compareTo(version) == 0) {
                return map;
            }
        }

        return null;
    }

    public void onAccordionTasksTabChange(TabChangeEvent event) {
        // The accordion reports its active index as a String, which is parsed and kept so the open
        // tab index survives between requests.
        accordionTaskTabId = Integer.parseInt(((AccordionPanel) event.getSource()).getActiveIndex());
    }

    public void onAccordionGroupsTabChange(TabChangeEvent event) {
        accordionGroupTabId = Integer.parseInt(((AccordionPanel) event.getSource()).getActiveIndex());
    }

    ////////////////////////////////////////
    //Getters & Settings
    ////////////////////////////////////////
    public String getBeanGroupsName() {
        return beanGroupsName;
    }

    public void setBeanGroupsName(String beanGroupsName) {
        this.beanGroupsName = beanGroupsName;
    }

    public List<TbpmGroupsUsers> getlBpmGroups() {
        return lBpmGroups;
    }

    public void setlBpmGroups(List<TbpmGroupsUsers> lBpmGroups) {
        this.lBpmGroups = lBpmGroups;
    }

    public List<Map<String, Object>> getlTransactionsByGroup() {
        return lTransactionsByGroup;
    }

    public void setlTransactionsByGroup(List<Map<String, Object>> lTransactionsByGroup) {
        this.lTransactionsByGroup = lTransactionsByGroup;
    }

    public List<Map<String, Object>> getlTransactions() {
        return lTransactions;
    }

    public void setlTransactions(List<Map<String, Object>> lTransactions) {
        this.lTransactions = lTransactions;
    }

    @Override
    public String getBpmDataStatus() {
        return bpmDataStatus;
    }

    @Override
    public void setBpmDataStatus(String bpmDataStatus) {
        this.bpmDataStatus = bpmDataStatus;
    }

    @Override
    public String getBpmDataComment() {
        return bpmDataComment;
    }

    @Override
    public void setBpmDataComment(String bpmDataComment) {
        this.bpmDataComment = bpmDataComment;
    }

    public String getFilterTaskName() {
        return filterTaskName;
    }

    public void setFilterTaskName(String taskFilter) {
        this.filterTaskName = taskFilter;
    }

    public int getTabDiaryId() {
        return tabDiaryId;
    }

    public void setTabDiaryId(int tabDiaryId) {
        this.tabDiaryId = tabDiaryId;
    }

    public int getAccordionTaskTabId() {
        return accordionTaskTabId;
    }

    public void setAccordionTaskTabId(int accordionTaskTabId) {
        this.accordionTaskTabId = accordionTaskTabId;
    }

    public int getAccordionGroupTabId() {
        return accordionGroupTabId;
    }

    public void setAccordionGroupTabId(int accordionGroupTabId) {
        this.accordionGroupTabId = accordionGroupTabId;
    }

    public String getCodBpmGroupSelected() {
        return codBpmGroupSelected;
    }

    public void setCodBpmGroupSelected(String codBpmGroupSelected) {
        this.codBpmGroupSelected = codBpmGroupSelected;
    }

    /**
     * Invalidating the session also ends this session-scoped bean and its cached lists.
     */
    public void logout() {
        FacesContext fc = FacesContext.getCurrentInstance();
        if (fc != null) {
            fc.getExternalContext().invalidateSession(); //finalizar sesión
        }
    }

    /**
     * Shows one info message, and queues one call to show 'advicesDialog', for each document that
     * findByPersonCercaCaducarse returns for the session's person. Nothing is shown when no person
     * is found.
     */
    private void alertarPermisosCaducarse() {
        TcustPersonDetail personaSesion = buscarPersonaSesion();
        if (personaSesion != null) {
            // Reads parameter "DIASPREVIOSCADUCAR" for company "1". Without it the day count
            // defaults to 5 and is passed as the string "5".
            TgeneParameters param = ParametersController.find("DIASPREVIOSCADUCAR", "1");
            int numeroDias = param != null ? param.getNumbervalue().intValue() : 5;
            List<TarmDocumentoHabilitante> lstDocs = DocumentoHabilitanteController.findByPersonCercaCaducarse(personaSesion.getPk().getPersoncode().toString(), numeroDias + "");
            if (lstDocs != null && !lstDocs.isEmpty()) {
                for (TarmDocumentoHabilitante doc : lstDocs) {
                    // With the parameter, its textvalue is the format, filled with the document
                    // number and fechacambioexpiracion. The built-in fallback uses fechaexpiracion
                    // instead.
                    String mensaje = param != null ? String.format(param.getTextvalue(), doc.getNumerodocumento(), doc.getFechacambioexpiracion()) :
                        String.format("Su permiso asociado a %s esta a punto de caducar en la fecha %s", doc.getNumerodocumento(), doc.getFechaexpiracion());
                    MessageHelper.setMessageInfo(mensaje);
                    RequestContext.getCurrentInstance().execute("PF('advicesDialog').show()");
                }
            }
        }
    }

    /**
     * Reads the "TSAFEUSERDETAIL" entry from the session map and loads that user's person. Any
     * exception, such as a missing entry, shows an error and returns null.
     */
    private TcustPersonDetail buscarPersonaSesion() {
        TcustPersonDetail person = null;
        try {
            TsafeUserDetail tsafeUserDetail = (TsafeUserDetail) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("TSAFEUSERDETAIL");
            person = PersonDetailController.find(tsafeUserDetail.getPk().getPersoncode().toString());
        } catch (Exception e) {
            MessageHelper.setMessageError(String.format("Verifique que el usuario este asociado a una persona: %s", e.getMessage()));
        }
        return person;
    }
}
