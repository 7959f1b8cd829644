/*
 * Lists the requirements (TarmRequisito) fifteen per page ordered by key, and finds one by its
 * numeric code. The view path goes through postconstruct. findxId builds a separate instance, sets
 * a key filter and a page of one, and reads the first row.
 */
package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmRequisito;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Requisitos que se piden en los tramites.
 */
@ManagedBean
@ViewScoped
public class RequisitoController extends AbstractController<TarmRequisito> {
	private static final long serialVersionUID = 1L;

	public RequisitoController() throws Exception {
		super(TarmRequisito.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmRequisito>();
		beanalias = "REQUISITO";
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
			// A code other than "0" clears the list and shows the backend error instead of
			// returning rows.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmRequisito>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmRequisito>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Requisito por su codigo; null si no existe o si no se da codigo.
	 */
	public static TarmRequisito findxId(Long crequisito) {
		// A null code returns null without any query.
		if (crequisito == null) {
			return null;
		}
		try {
			RequisitoController cc = new RequisitoController();
			cc.init();
			cc.recperpage = 1;
			// The Long key is sent as text, so 25 becomes "25". No matching row, or a failed
			// query, gives null.
			cc.addFilter("pk", crequisito.toString());
			cc.querydatabase();
			if (cc.lrecord == null || cc.lrecord.isEmpty()) {
				return null;
			}
			return cc.lrecord.get(0);
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}
}
