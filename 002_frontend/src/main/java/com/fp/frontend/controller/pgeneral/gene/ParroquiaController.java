/*
 * Lists the parroquias of a canton and resolves one parroquia's description. The view bean runs
 * init and then startQuery. The static helpers build a private instance, call init by hand, filter
 * on the four pk parts and call querydatabase, which sends one query under the alias PARROQUIA
 * ordered by description. Lookups with any blank code return an empty list or null without
 * querying, and errors go to MessageHelper instead of being thrown.
 */
package com.fp.frontend.controller.pgeneral.gene;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.gene.TgeneParroquia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de las parroquias de un canton (TgeneParroquia).
 */
@ManagedBean(name = "parroquiaController")
@ViewScoped
public class ParroquiaController extends AbstractController<TgeneParroquia> {

	private static final long serialVersionUID = 1L;

	public ParroquiaController() throws Exception {
		super(TgeneParroquia.class);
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
			beanalias = "PARROQUIA";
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
			// On an error code lrecord is replaced by an empty list, which query then hands back
			// as it is.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneParroquia>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Las parroquias del canton, ordenadas por descripcion.
	 */
	public static List<TgeneParroquia> find(String countrycode, String provincecode, String cantoncode) {
		if (vacio(countrycode) || vacio(provincecode) || vacio(cantoncode)) {
			return new ArrayList<>();
		}
		// parroquiacode is null here, so only country, province and canton filter the rows, with
		// recperpage set to 1000.
		return query(countrycode, provincecode, cantoncode, null, 1000);
	}

	/**
	 * La descripcion de la parroquia, o null si no existe.
	 */
	public static String getDescParroquiaByCodigo(String countrycode, String provincecode, String cantoncode, String parroquiacode) {
		if (vacio(countrycode) || vacio(provincecode) || vacio(cantoncode) || vacio(parroquiacode)) {
			return null;
		}
		// Asks for one row and returns its description, or null when nothing matched or the query
		// failed.
		List<TgeneParroquia> l = query(countrycode, provincecode, cantoncode, parroquiacode, 1);
		return l.isEmpty() ? null : l.get(0).getDescription();
	}

	/**
	 * Null or whitespace only counts as blank, for example "  ".
	 */
	private static boolean vacio(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static List<TgeneParroquia> query(String countrycode, String provincecode, String cantoncode, String parroquiacode, int rows) {
		try {
			ParroquiaController cc = new ParroquiaController();
			// A plain new instance skips @PostConstruct, so init must set beanalias before
			// querydatabase uses it.
			cc.init();
			cc.recperpage = rows;
			cc.addFilter("pk.countrycode", countrycode);
			cc.addFilter("pk.provincecode", provincecode);
			cc.addFilter("pk.cantoncode", cantoncode);
			cc.addFilter("pk.parroquiacode", parroquiacode);
			cc.querydatabase();
			// A null list from the response becomes an empty list here, so callers never receive
			// null.
			return cc.lrecord == null ? new ArrayList<TgeneParroquia>() : cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<>();
		}
	}
}
