/*
 * Finds whether a user has accepted the terms and conditions. findxIdentificacion builds a private
 * instance, calls init by hand, and filters on the identification and on aceptaterminos equal to
 * "SI". It then runs querydatabase, which sends a query under the alias TERMINOS ordered by
 * fecharegistro descending. The view bean runs init and then startQuery with the same ordering.
 */
package com.fp.frontend.controller.pgeneral.gene;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmTerminos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de las aceptaciones de los terminos y condiciones de uso (TarmTerminos), una por
 * identificacion de usuario.
 */
@ManagedBean(name = "terminosCondicionesController")
@ViewScoped
public class TerminosCondicionesController extends AbstractController<TarmTerminos> {

	private static final long serialVersionUID = 1L;

	public TerminosCondicionesController() throws Exception {
		super(TarmTerminos.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<>();
			beanalias = "TERMINOS";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			// Newest registration first, so a one-row read gets the user's latest acceptance.
			dto.setOrderby("t.fecharegistro desc");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTerminos>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * La aceptacion de los terminos y condiciones del usuario (su identificacion de ingreso), o null si
	 * aun no los acepta.
	 */
	public static TarmTerminos findxIdentificacion(String identificacion) {
		// A null or whitespace-only identification returns null without a query.
		if (identificacion == null || identificacion.trim().isEmpty()) {
			return null;
		}
		try {
			TerminosCondicionesController cc = new TerminosCondicionesController();
			// A new instance gets no @PostConstruct call, so init must set beanalias here.
			cc.init();
			cc.recperpage = 1;
			cc.addFilter("identificacion", identificacion);
			// Only rows with aceptaterminos "SI" count; a row with any other value is treated as
			// not accepted.
			cc.addFilter("aceptaterminos", "SI");
			cc.querydatabase();
			// A null list, no match and an error code all end in null, as does a thrown error
			// below, so null means not accepted or not readable.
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
