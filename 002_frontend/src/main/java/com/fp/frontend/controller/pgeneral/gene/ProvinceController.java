/*
 * Lists the provinces of a country and resolves one province by code. Each static helper goes
 * through query, which builds a private instance, calls init by hand, sets recperpage and the two
 * pk filters, and calls querydatabase. That sends a query under the alias PROVINCE ordered by
 * description. Blank codes, no match and failed queries give an empty list from the list lookups
 * and null from getDescProvByCodigo, which is built on findPorCodigo.
 */
package com.fp.frontend.controller.pgeneral.gene;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.gene.TgeneProvince;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de las provincias de un pais (TgeneProvince).
 */
@ManagedBean(name = "provinceController")
@ViewScoped
public class ProvinceController extends AbstractController<TgeneProvince> {

	private static final long serialVersionUID = 1L;

	public ProvinceController() throws Exception {
		super(TgeneProvince.class);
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
			beanalias = "PROVINCE";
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
			// An error code empties lrecord, so the static lookups return an empty list instead of
			// the rows of a previous query.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneProvince>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Las provincias del pais, ordenadas por descripcion.
	 */
	public static List<TgeneProvince> find(String countrycode) {
		if (countrycode == null || countrycode.trim().isEmpty()) {
			return new ArrayList<>();
		}
		// provincecode is null, so rows are filtered by country only, with recperpage set to 1000.
		return query(countrycode, null, 1000);
	}

	/**
	 * La provincia del codigo dado, como lista (vacia si no existe).
	 */
	public static List<TgeneProvince> findPorCodigo(String countrycode, String provincecode) {
		// Either code being null or whitespace only returns an empty list without a query.
		if (countrycode == null || provincecode == null || countrycode.trim().isEmpty() || provincecode.trim().isEmpty()) {
			return new ArrayList<>();
		}
		return query(countrycode, provincecode, 1);
	}

	/**
	 * La descripcion de la provincia, o null si no existe.
	 */
	public static String getDescProvByCodigo(String countrycode, String provincecode) {
		List<TgeneProvince> l = findPorCodigo(countrycode, provincecode);
		// Takes the first row of the one-row list; an empty list gives null.
		return l.isEmpty() ? null : l.get(0).getDescription();
	}

	private static List<TgeneProvince> query(String countrycode, String provincecode, int rows) {
		try {
			ProvinceController cc = new ProvinceController();
			// init must run here because a new instance gets no @PostConstruct call and beanalias
			// would be unset.
			cc.init();
			cc.recperpage = rows;
			cc.addFilter("pk.countrycode", countrycode);
			cc.addFilter("pk.provincecode", provincecode);
			cc.querydatabase();
			// A null list from the response becomes an empty list.
			return cc.lrecord == null ? new ArrayList<TgeneProvince>() : cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<>();
		}
	}
}
