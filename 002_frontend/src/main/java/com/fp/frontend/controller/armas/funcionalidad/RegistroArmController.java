/*
 * Queries weapon registrations in primary key order for a view-scoped page and offers a static
 * lookup of one registration by its code. Both paths go through querydatabase. It sends one query
 * keyed by the alias set in init and leaves in lrecord either the rows or, after a failed
 * response, an empty list.
 */
package com.fp.frontend.controller.armas.funcionalidad;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.fun.TarmRegistroArmas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Registros de armas (propietario y pais de origen de las armas registradas juntas). Lo graban
 * ArmasController y TramiteArmasController con su getDtoSave y su beanalias.
 */
@ManagedBean
@ViewScoped
public class RegistroArmController extends AbstractController<TarmRegistroArmas> {
	private static final long serialVersionUID = 1L;

	public RegistroArmController() throws Exception {
		super(TarmRegistroArmas.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmRegistroArmas>();
		beanalias = "REGISTROARMAS";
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
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmRegistroArmas>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmRegistroArmas>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Registro de armas por su codigo; null si no existe o si no se da codigo.
	 */
	public static TarmRegistroArmas findByCodigo(String cregistro) {
		if (cregistro == null || cregistro.trim().isEmpty()) {
			return null;
		}
		try {
			RegistroArmController cc = new RegistroArmController();
			// An instance made with new skips @PostConstruct, so init must be called here to set
			// the alias that the query and the response lookup use.
			cc.init();
			cc.recperpage = 1;
			// The given code is matched against the primary key field pk.
			cc.addFilter("pk", cregistro);
			cc.querydatabase();
			// No match, a null result and a failed query all end in null.
			if (cc.lrecord == null || cc.lrecord.isEmpty()) {
				return null;
			}
			return cc.lrecord.get(0);
		} catch (Throwable e) {
			// An exception becomes a page message and a null result instead of reaching the
			// caller.
			MessageHelper.setMessageError(e);
			return null;
		}
	}
}
