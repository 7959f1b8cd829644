/*
 * Lists and edits prior loads in AUCP order, and looks one up by its AUCP number for other code.
 * The view-scoped bean queries through querydatabase and saves through save, and each sends one
 * table keyed by the alias set in init. findByAUCP reuses the same query on a throwaway instance
 * built with new, outside the JSF lifecycle.
 */
package com.fp.frontend.controller.armas.funcionalidad;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.fun.TarmCarga;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Cargas previas (AUCP) y su asociacion a una solicitud.
 */
@ManagedBean
@ViewScoped
public class CargaController extends AbstractController<TarmCarga> {
	private static final long serialVersionUID = 1L;

	public CargaController() throws Exception {
		super(TarmCarga.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmCarga>();
		beanalias = "CARGA";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.aucp");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmCarga>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmCarga>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	public void update(TarmCarga carga) {
		try {
			record = carga;
			super.update();
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	public void save() {
		try {
			DtoSave dtosave = super.getDtoSave();
			// When nothing is pending the method returns with no backend call and no message.
			if (!dtosave.pendingProcess()) {
				return;
			}
			HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
			msave.put(beanalias, dtosave);

			Request request = callerhelper.getRequest();
			request.setSaveTables(msave);
			Response resp = callerhelper.executeSave(request);
			if (resp.getResponseCode().compareTo("0") == 0) {
				// postCommit runs only on code "0", before the success message is shown.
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
	 * Carga por su numero AUCP; null si no existe o si no se da numero.
	 */
	public static TarmCarga findByAUCP(String aucp) {
		if (aucp == null || aucp.trim().isEmpty()) {
			return null;
		}
		try {
			CargaController cc = new CargaController();
			// An instance made with new skips @PostConstruct, so init is called here. It sets the
			// alias and the empty list that querydatabase needs.
			cc.init();
			// Only the first match is used, so the page size is cut to one.
			cc.recperpage = 1;
			cc.addFilter("aucp", aucp);
			cc.querydatabase();
			// A failed query leaves an empty list, and a "0" response without the alias leaves
			// null; both cases return null.
			if (cc.lrecord == null || cc.lrecord.isEmpty()) {
				return null;
			}
			return cc.lrecord.get(0);
		} catch (Throwable e) {
			// An error is shown as a page message and the caller gets null, the same result as for
			// a load that does not exist.
			MessageHelper.setMessageError(e);
			return null;
		}
	}
}
