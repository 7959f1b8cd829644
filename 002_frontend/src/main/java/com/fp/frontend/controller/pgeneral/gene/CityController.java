/*
 * Lists and looks up the cities of a canton. As a view bean it runs init and then the inherited
 * startQuery. The static helpers instead build a private instance, call init by hand, set
 * recperpage and the key filters, and call querydatabase. That sends one query under the alias
 * CITY, ordered by description, and leaves the rows in lrecord. Blank codes return before any
 * query is sent, and failures are reported through MessageHelper rather than thrown.
 */
package com.fp.frontend.controller.pgeneral.gene;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.gene.TgeneCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de las ciudades de un canton (TgeneCity).
 */
@ManagedBean(name = "cityController")
@ViewScoped
public class CityController extends AbstractController<TgeneCity> {

	private static final long serialVersionUID = 1L;

	public CityController() throws Exception {
		super(TgeneCity.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	/**
	 * Sets the alias that querydatabase uses both as the request key and to read the rows back, so
	 * it has to run before any query.
	 */
	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<>();
			beanalias = "CITY";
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
			// A response code other than "0" empties lrecord, so callers get no rows instead of
			// the rows of an earlier query; a thrown error leaves lrecord as it was.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneCity>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Las ciudades del canton, ordenadas por descripcion.
	 */
	public static List<TgeneCity> find(String countrycode, String provincecode, String cantoncode) {
		if (vacio(countrycode) || vacio(provincecode) || vacio(cantoncode)) {
			return new ArrayList<>();
		}
		// citycode is null here, so only country, province and canton filter the rows, and
		// recperpage is set to 1000.
		return query(countrycode, provincecode, cantoncode, null, 1000);
	}

	/**
	 * La ciudad del codigo dado, o null.
	 */
	public static TgeneCity findOnlyOne(String countrycode, String provincecode, String cantoncode, String citycode) {
		if (vacio(countrycode) || vacio(provincecode) || vacio(cantoncode) || vacio(citycode)) {
			return null;
		}
		// With recperpage 1 only one row is asked for; an empty list, from no match or a failed
		// query, gives null.
		List<TgeneCity> l = query(countrycode, provincecode, cantoncode, citycode, 1);
		return l.isEmpty() ? null : l.get(0);
	}

	/**
	 * La descripcion de la ciudad, o null si no existe.
	 */
	public static String getDescCiudadByCodigo(String countrycode, String provincecode, String cantoncode, String citycode) {
		// Goes through findOnlyOne, so blank codes, no match and failed queries all end in null
		// here.
		TgeneCity city = findOnlyOne(countrycode, provincecode, cantoncode, citycode);
		return city == null ? null : city.getDescription();
	}

	/**
	 * True for null or whitespace only, for example "  ", but false for " 01".
	 */
	private static boolean vacio(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static List<TgeneCity> query(String countrycode, String provincecode, String cantoncode, String citycode, int rows) {
		try {
			// A plain new instance gets no @PostConstruct call, which is why init is called
			// explicitly next.
			CityController cc = new CityController();
			cc.init();
			cc.recperpage = rows;
			cc.addFilter("pk.countrycode", countrycode);
			cc.addFilter("pk.provincecode", provincecode);
			cc.addFilter("pk.cantoncode", cantoncode);
			cc.addFilter("pk.citycode", citycode);
			cc.querydatabase();
			// A null list from the response becomes an empty list, so callers never receive null.
			return cc.lrecord == null ? new ArrayList<TgeneCity>() : cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<>();
		}
	}
}
