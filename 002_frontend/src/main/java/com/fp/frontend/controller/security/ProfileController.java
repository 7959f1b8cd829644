/*
 * Lists user profiles. init sets the alias PROFILE and is protected so MenuController can reuse
 * it. querydatabase sends one query ordered by description and leaves the rows in lrecord. find
 * builds a private instance, calls init by hand and sets recperpage to 1000 with no filters.
 */
package com.fp.frontend.controller.security;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.safe.TsafeProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de los perfiles de usuario (TsafeProfile).
 */
@ManagedBean(name = "profileController")
@ViewScoped
public class ProfileController extends AbstractController<TsafeProfile> {

	private static final long serialVersionUID = 1L;

	public ProfileController() throws Exception {
		super(TsafeProfile.class);
	}

	@PostConstruct
	private void postconstruct() {
		// Only init runs, so the bean does not query when created.
		init();
	}

	/**
	 * Must run before querydatabase, since beanalias keys both the request and the response.
	 */
	protected void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<>();
			beanalias = "PROFILE";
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
			// An error code empties lrecord, so find returns an empty list rather than stale rows.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TsafeProfile>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Todos los perfiles, ordenados por descripcion.
	 */
	public static List<TsafeProfile> find() {
		try {
			ProfileController cc = new ProfileController();
			// A plain new instance skips @PostConstruct, so init is called here.
			cc.init();
			cc.recperpage = 1000;
			cc.querydatabase();
			// A null list from the response becomes an empty list.
			return cc.lrecord == null ? new ArrayList<TsafeProfile>() : cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<>();
		}
	}
}
