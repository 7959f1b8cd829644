/*
 * Lists all countries or looks one up by code. Both static helpers go through query, which builds
 * a private instance, calls init by hand, filters on pk and calls querydatabase. That sends a
 * query under the alias COUNTRY with the rows ordered by description. Failures are reported
 * through MessageHelper and come back as an empty list or null.
 */
package com.fp.frontend.controller.pgeneral.gene;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.gene.TgeneCountry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de los paises (TgeneCountry).
 */
@ManagedBean(name = "countryController")
@ViewScoped
public class CountryController extends AbstractController<TgeneCountry> {

	private static final long serialVersionUID = 1L;

	public CountryController() throws Exception {
		super(TgeneCountry.class);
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
			beanalias = "COUNTRY";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.description");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			// Any code other than "0" is an error: lrecord is emptied, so find returns an empty
			// list and findcountry returns null.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneCountry>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Todos los paises, ordenados por descripcion.
	 */
	public static List<TgeneCountry> find() {
		// A null code is passed as the pk filter value, and recperpage is set to 1000.
		return query(null, 1000);
	}

	/**
	 * El pais del codigo dado, o null.
	 */
	public static TgeneCountry findcountry(String countrycode) {
		// Whitespace-only codes such as "  " also return null without a query.
		if (countrycode == null || countrycode.trim().isEmpty()) {
			return null;
		}
		List<TgeneCountry> l = query(countrycode, 1);
		return l.isEmpty() ? null : l.get(0);
	}

	private static List<TgeneCountry> query(String countrycode, int rows) {
		try {
			CountryController cc = new CountryController();
			// init is required because a new instance gets no @PostConstruct call, and beanalias
			// would otherwise be unset when querydatabase builds the request.
			cc.init();
			cc.recperpage = rows;
			cc.addFilter("pk", countrycode);
			cc.querydatabase();
			// A null list from the response becomes an empty list.
			return cc.lrecord == null ? new ArrayList<TgeneCountry>() : cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<>();
		}
	}
}
