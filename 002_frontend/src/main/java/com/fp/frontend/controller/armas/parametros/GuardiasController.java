/*
 * Lists the guards of security companies (TarmGuardias) fifteen per page, ordered by key, and
 * looks one up by guard and company code. On the view path the JSF container runs postconstruct,
 * which sets the page size, the empty list and the alias before the first query. The static find
 * creates its instance with new, so @PostConstruct does not run. It therefore calls init itself
 * and then querydatabase directly, skipping startQuery.
 */
package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmGuardias;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Guardias de las empresas de seguridad.
 */
@ManagedBean
@ViewScoped
public class GuardiasController extends AbstractController<TarmGuardias> {
	private static final long serialVersionUID = 1L;

	public GuardiasController() throws Exception {
		super(TarmGuardias.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmGuardias>();
		beanalias = "GUARDIAS";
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
			// A response code other than "0" counts as failure: the list is emptied so no stale
			// rows stay on screen, and the response's error is shown.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmGuardias>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmGuardias>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Guardia de una empresa por su codigo; null si no existe o si falta un codigo.
	 */
	public static TarmGuardias find(String cguardia, String cempresa) {
		// A missing or blank guard or company code returns null before any backend call.
		if (cguardia == null || cguardia.trim().isEmpty() || cempresa == null || cempresa.trim().isEmpty()) {
			return null;
		}
		try {
			GuardiasController cc = new GuardiasController();
			cc.init();
			// One row is enough because both codes are filtered. A failed query leaves an empty
			// list and so also yields null.
			cc.recperpage = 1;
			cc.addFilter("pk", cguardia);
			cc.addFilter("cempresa", cempresa);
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
