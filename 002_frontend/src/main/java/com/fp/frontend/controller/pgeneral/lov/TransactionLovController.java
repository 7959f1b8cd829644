/*
 * Shows transactions in a dialog list and hands the chosen one back. openLov opens
 * transactionLov.xhtml as a dialog. When the page creates this bean, init runs and querydatabase
 * loads rows under the alias TRANSACTIONLOV, ordered by module, code and version. select closes
 * the dialog with the chosen transaction as its return value.
 */
package com.fp.frontend.controller.pgeneral.lov;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.enums.EnumLovOption;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.context.RequestContext;

/**
 * Lista de valores de las transacciones (TgeneTransaction): se abre como dialogo y devuelve la
 * transaccion elegida.
 */
@ManagedBean(name = "transactionLovController")
@ViewScoped
public class TransactionLovController extends AbstractController<TgeneTransaction> {

	private static final long serialVersionUID = 1L;

	/** Pagina del dialogo. */
	private static final String PAGE = "/pages/general/lov/transactionLov.xhtml";

	public TransactionLovController() throws Exception {
		super(TgeneTransaction.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		// Loads the list at once by calling querydatabase directly rather than startQuery.
		querydatabase();
	}

	private void init() {
		try {
			recperpage = 10;
			lrecord = new ArrayList<>();
			beanalias = "TRANSACTIONLOV";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			// Ordering by all three key parts keeps the versions of one transaction code next to
			// each other within its module.
			dto.setOrderby("t.pk.transactionmodule, t.pk.transactioncode, t.pk.transactionversion");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			// An error code empties the list shown in the dialog and reports the response.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneTransaction>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Devuelve la transaccion elegida a la pagina que abrio la lista y cierra el dialogo.
	 */
	public void select(TgeneTransaction transaction) {
		// The transaction passed to closeDialog reaches the opening page as the dialog's return
		// value.
		RequestContext.getCurrentInstance().closeDialog(transaction);
	}

	/**
	 * Abre la lista de valores como dialogo, con los parametros dados en su url.
	 */
	public static void openLov(Map<String, List<String>> params) {
		// Dialog options keyed by EnumLovOption labels: modal, height 450, width 700 and
		// resizable. params go to the dialog page as request parameters.
		Map<String, Object> options = new HashMap<>();
		options.put(EnumLovOption.MODAL.getLabel(), true);
		options.put(EnumLovOption.HEIGHT.getLabel(), 450);
		options.put(EnumLovOption.WIDTH.getLabel(), 700);
		options.put(EnumLovOption.RESIZABLE.getLabel(), true);
		RequestContext.getCurrentInstance().openDialog(PAGE, options, params);
	}
}
