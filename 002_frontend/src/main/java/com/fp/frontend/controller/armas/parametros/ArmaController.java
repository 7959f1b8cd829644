/*
 * Queries weapons in primary key order for a view-scoped page, using whatever filters the base
 * controller holds, and offers a static lookup by weapon code. The lookup does not use this
 * controller's query. It rejects a null or blank code and passes any other code to
 * ArmasController.findByPK.
 */
package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.armas.solicitud.ArmasController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmArmas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Consulta de armas por sus filtros.
 */
@ManagedBean
@ViewScoped
public class ArmaController extends AbstractController<TarmArmas> {
	private static final long serialVersionUID = 1L;

	public ArmaController() throws Exception {
		super(TarmArmas.class);
	}

	@PostConstruct
	private void postconstruct() {
		// init sets the alias before startQuery so that the first query is keyed correctly.
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmArmas>();
		beanalias = "ARMA";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.pk");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			// On a code other than "0" the list is replaced by an empty one and the backend
			// message is shown. Exceptions become a page message instead of reaching the caller.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmArmas>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmArmas>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Arma por su codigo: la misma consulta que ArmasController.findByPK.
	 */
	public static TarmArmas findByPk(String carma) {
		if (carma == null || carma.trim().isEmpty()) {
			return null;
		}
		return ArmasController.findByPK(carma);
	}
}
