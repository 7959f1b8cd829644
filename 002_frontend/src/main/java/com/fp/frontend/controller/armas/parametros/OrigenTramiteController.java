/*
 * Lists the acquisition origins allowed per transaction type (TarmOrigenTramite), ordered by the
 * origin catalog part of the key. The container-driven path runs init and startQuery.
 * findOrigenTramite makes its own instance, filters by the transaction code and returns every row
 * read.
 */
package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmOrigenTramite;
import com.fp.persistence.parmas.param.TarmTramite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Origenes de adquisicion permitidos para cada tramite.
 */
@ManagedBean
@ViewScoped
public class OrigenTramiteController extends AbstractController<TarmOrigenTramite> {
	private static final long serialVersionUID = 1L;

	public OrigenTramiteController() throws Exception {
		super(TarmOrigenTramite.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmOrigenTramite>();
		beanalias = "ORIGENTRAMITE";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			// Sorting on pk.origencatalog places origins with the same catalog next to each other.
			dto.setOrderby("t.pk.origencatalog");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmOrigenTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmOrigenTramite>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Origenes del tramite dado; lista vacia si el tramite no tiene codigo o no tiene origenes.
	 */
	public static List<TarmOrigenTramite> findOrigenTramite(TarmTramite tarmTramite) {
		// findOrigenTramite never returns null. A missing transaction or key, a null result list
		// and any thrown error each give a new empty list, so callers can iterate directly.
		if (tarmTramite == null || tarmTramite.getPk() == null) {
			return new ArrayList<TarmOrigenTramite>();
		}
		try {
			OrigenTramiteController cc = new OrigenTramiteController();
			cc.init();
			// recperpage is raised to 1000 so that one call covers all of the transaction's
			// origins that fit in a single page of that size.
			cc.recperpage = 1000;
			// The transaction key is sent as its toString text under the pk.ctramite filter.
			cc.addFilter("pk.ctramite", tarmTramite.getPk().toString());
			cc.querydatabase();
			if (cc.lrecord == null) {
				return new ArrayList<TarmOrigenTramite>();
			}
			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<TarmOrigenTramite>();
		}
	}
}
