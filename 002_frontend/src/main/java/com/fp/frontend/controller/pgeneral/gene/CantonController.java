/*
 * Lists the cantons of a province (TgeneCanton), ordered by description. The view bean queries on
 * creation through startQuery. The static find and getDescCantonByCodigo go through the private
 * query helper, which builds a separate instance, filters it by country, province and, when given,
 * canton code, and runs querydatabase directly.
 */
package com.fp.frontend.controller.pgeneral.gene;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.gene.TgeneCanton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de los cantones de una provincia (TgeneCanton).
 */
@ManagedBean(name = "cantonController")
@ViewScoped
public class CantonController extends AbstractController<TgeneCanton> {

	private static final long serialVersionUID = 1L;

	public CantonController() throws Exception {
		super(TgeneCanton.class);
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
			beanalias = "CANTON";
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
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneCanton>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Los cantones de la provincia, ordenados por descripcion.
	 */
	public static List<TgeneCanton> find(String countrycode, String provincecode) {
		if (vacio(countrycode) || vacio(provincecode)) {
			return new ArrayList<>();
		}
		// The whole province is requested by passing null as cantoncode and asking for up to 1000
		// rows.
		return query(countrycode, provincecode, null, 1000);
	}

	/**
	 * La descripcion del canton, o null si no existe.
	 */
	public static String getDescCantonByCodigo(String countrycode, String provincecode, String cantoncode) {
		if (vacio(countrycode) || vacio(provincecode) || vacio(cantoncode)) {
			return null;
		}
		// The full key is given, so one row is asked for. An empty result, from no match or from a
		// failed query, gives null.
		List<TgeneCanton> l = query(countrycode, provincecode, cantoncode, 1);
		return l.isEmpty() ? null : l.get(0).getDescription();
	}

	private static boolean vacio(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static List<TgeneCanton> query(String countrycode, String provincecode, String cantoncode, int rows) {
		try {
			CantonController cc = new CantonController();
			// A new instance skips @PostConstruct, so init runs by hand before recperpage is
			// overridden with the requested row count.
			cc.init();
			cc.recperpage = rows;
			cc.addFilter("pk.countrycode", countrycode);
			cc.addFilter("pk.provincecode", provincecode);
			cc.addFilter("pk.cantoncode", cantoncode);
			cc.querydatabase();
			// querydatabase catches its own errors, so this catch covers only construction and
			// filtering. Callers get a list in every case, never null.
			return cc.lrecord == null ? new ArrayList<TgeneCanton>() : cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<>();
		}
	}
}
