/*
 * Stores and lists invoice-history records by sending requests through callerhelper under the
 * alias "TARMINVOICEHISTORY". A record is staged with update and sent with save; a response code
 * other than "0" is treated as failure. Errors are shown through MessageHelper and never rethrown
 * from save or querydatabase.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmInvoiceHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ManagedBean
@ViewScoped
public class InvoiceHistoryController extends AbstractController<TarmInvoiceHistory> {

    public InvoiceHistoryController() throws Exception {
        super(TarmInvoiceHistory.class);
        init();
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
            beanalias = "TARMINVOICEHISTORY";
        } catch (Exception e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Makes bean the current record before the inherited update stages it for the next save.
     */
    public void update(TarmInvoiceHistory bean) throws Exception {
        record = bean;
        super.update();
    }

    @Override
    public void save() {

        try {
            Request request = callerhelper.getRequest();
            DtoSave dtosave = super.getDtoSave();
            dtosave.setReturnpk(true);
            HashMap<String, DtoSave> msave = new HashMap<>();
            msave.put(beanalias, dtosave);
            request.setSaveTables(msave);
            Response resp = callerhelper.executeSave(request);
            System.out.println("Response execution: " + resp);
            if (resp.getResponseCode().compareTo("0") != 0) {
                MessageHelper.setMessageError(resp);
                throw new Exception("Error al guardar " + resp);
            }
            postCommit(resp);
            MessageHelper.setMessageInfo(resp);
            System.out.println("Deberia haber guardado");
        } catch (Throwable e) {
            System.out.println("Error guardar Auditoria XML: " + e.toString());
            MessageHelper.setMessageError(e);
        }

    }

    @Override
    public void postCommit(Response response) throws Exception {
        super.postCommitGeneric(response, beanalias);
    }

    @Override
    protected void querydatabase() {
        try {
            Request request = callerhelper.getRequest();
            DtoQuery dto = super.getDtoQuery(true);
            dto.setOrderby("t.pk");
            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            request.setQueryTables(mtables);
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmInvoiceHistory>) resp.get(beanalias);
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

}
