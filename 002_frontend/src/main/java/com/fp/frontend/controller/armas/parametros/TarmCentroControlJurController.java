/*
 * Records which control center has jurisdiction over each province (TarmCentroControlJur). Rows
 * are listed fifteen per page in the order the backend returns them, since no order is set.
 * findxProvincia builds its own instance, filters by province code and returns the first row.
 */
package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmCentroControlJur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Jurisdiccion de los centros de control: que centro atiende cada provincia.
 */
@ManagedBean
@ViewScoped
public class TarmCentroControlJurController extends AbstractController<TarmCentroControlJur> {
	private static final long serialVersionUID = 1L;

	public TarmCentroControlJurController() throws Exception {
		super(TarmCentroControlJur.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmCentroControlJur>();
		beanalias = "CENTROCONTROLJUR";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			// Unlike the other parameter lists, no setOrderby is applied, so row order is left to
			// the backend.
			DtoQuery dto = super.getDtoQuery(true);
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmCentroControlJur>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmCentroControlJur>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Jurisdiccion de una provincia; null si no hay o si no se da provincia.
	 */
	public static TarmCentroControlJur findxProvincia(String provincecode) {
		// A null or blank province code returns null without a query.
		if (provincecode == null || provincecode.trim().isEmpty()) {
			return null;
		}
		try {
			TarmCentroControlJurController cc = new TarmCentroControlJurController();
			cc.init();
			// With a page of one, only a single row is returned even if several share the
			// province. Which one is returned depends on the unordered result.
			cc.recperpage = 1;
			cc.addFilter("provincecode", provincecode);
			cc.querydatabase();
			if (cc.lrecord == null || cc.lrecord.isEmpty()) {
				return null;
			}
			return cc.lrecord.get(0);
		} catch (Throwable e) {
			// Errors while building the controller are shown and yield null. Query errors are
			// already reported inside querydatabase.
			MessageHelper.setMessageError(e);
			return null;
		}
	}
}
