/*
 * Lists, edits and saves weapon control centres, and offers static lookups by code and by state
 * and institution. Here the constructor itself runs init, so an instance made with new already
 * holds its alias and page size; the page bean only adds startQuery on @PostConstruct.
 * querydatabase attaches two catalog description subqueries. save sends the base controller's
 * pending changes under the same alias.
 */
package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmCentroControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Centros de control de armas. Sus filas traen en modifiedData las descripciones de catalogo
 * desnombreinstitucion (nombreinstitucion) y desinstitucion (institucion).
 */
@ManagedBean
@ViewScoped
public class CentroControlArmasController extends AbstractController<TarmCentroControl> {
	private static final long serialVersionUID = 1L;

	public CentroControlArmasController() throws Exception {
		super(TarmCentroControl.class);
		// tambien se crea con new (FacturaController) y se graba con el, sin pasar por @PostConstruct
		init();
	}

	@PostConstruct
	private void postconstruct() {
		// init already ran in the constructor, so only starting the query is left here.
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmCentroControl>();
		beanalias = "CENTROCONTROL";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			// Each subquery reads description from TgeneCatalogDetail where the catalog and
			// catalog code match a pair of the row's columns, and returns it under the given name.
			// nombreinstitucion pairs with nombreinstitucioncodigo, and institucion pairs with
			// instituciontipo.
			dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "desnombreinstitucion",
					"i.pk.catalog=t.nombreinstitucion and i.pk.catalogcode=t.nombreinstitucioncodigo"));
			dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "desinstitucion",
					"i.pk.catalog=t.institucion and i.pk.catalogcode=t.instituciontipo"));
			dto.setOrderby("t.pk");

			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmCentroControl>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmCentroControl>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	public void update(TarmCentroControl centroControlObj) {
		try {
			record = centroControlObj;
			super.update();
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	public void save() {
		try {
			DtoSave dtosave = super.getDtoSave();
			// When nothing is pending the method returns early, with no backend call and no
			// message.
			if (!dtosave.pendingProcess()) {
				return;
			}
			HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
			msave.put(beanalias, dtosave);

			Request request = callerhelper.getRequest();
			request.setSaveTables(msave);
			Response resp = callerhelper.executeSave(request);
			if (resp.getResponseCode().compareTo("0") == 0) {
				// postCommit runs only for code "0", before the success message is shown.
				postCommit(resp);
				MessageHelper.setMessageInfo(resp);
			} else {
				MessageHelper.setMessageError(resp);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Centro de control por su codigo; null si no existe o si no se da codigo.
	 */
	public static TarmCentroControl findPorCodigo(String ccentrocontrol) {
		if (ccentrocontrol == null || ccentrocontrol.trim().isEmpty()) {
			return null;
		}
		try {
			CentroControlArmasController cc = new CentroControlArmasController();
			// No init call is needed here, because the constructor ran it. The page size is cut to
			// one because only the first match is returned.
			cc.recperpage = 1;
			cc.addFilter("pk", ccentrocontrol);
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

	/**
	 * Centros de control en un estado y de una institucion.
	 */
	public static List<TarmCentroControl> findEstadoInst(String estado, String institucion) {
		try {
			CentroControlArmasController cc = new CentroControlArmasController();
			// A page size of 1000 replaces the 15 set by init, since all matching centres are
			// wanted from one query.
			cc.recperpage = 1000;
			cc.addFilter("estado", estado);
			cc.addFilter("institucion", institucion);
			cc.querydatabase();
			// The result is never null: a null response value, a failed query and an exception all
			// give an empty list.
			if (cc.lrecord == null) {
				return new ArrayList<TarmCentroControl>();
			}
			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<TarmCentroControl>();
		}
	}
}
