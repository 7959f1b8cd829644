/*
 * Manages weapon and explosive types (TarmTipoArmaExplosivo), each described by five catalog-coded
 * fields. querydatabase adds one catalog subquery per field so every row arrives with readable
 * texts, orders by key and stores the list. findarma builds its own instance with a key filter and
 * a page size of one, and returns the first row. addSubQueriesDescripcion is public static, so any
 * query whose row t is this entity can add the same description columns.
 */
package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmTipoArmaExplosivo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Tipos de armas y explosivos (clase, tipo, longitud, calibre y unidad de medida).
 */
@ManagedBean
@ViewScoped
public class TiposArmasExplosivosController extends AbstractController<TarmTipoArmaExplosivo> {
	private static final long serialVersionUID = 1L;

	public TiposArmasExplosivosController() throws Exception {
		super(TarmTipoArmaExplosivo.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmTipoArmaExplosivo>();
		beanalias = "TIPOARMAEXPLOSIVO";
	}

	/**
	 * Agrega las descripciones de catalogo del tipo de arma: nclase, ntipo, nlongitud, ncalibre y
	 * nunidadMedidaPeso.
	 */
	public static void addSubQueriesDescripcion(DtoQuery dto) {
		// Each subquery reads the catalog detail description whose catalog and code match a column
		// pair on row t. For example, t.calibre together with t.calibrecodigo yields ncalibre.
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "nclase",
				"i.pk.catalog=t.clase and i.pk.catalogcode=t.clasecodigo"));
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "ntipo",
				"i.pk.catalog=t.tipoarmaexplosivo and i.pk.catalogcode=t.tipoarmaexplosivocodigo"));
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "nlongitud",
				"i.pk.catalog=t.longitud and i.pk.catalogcode=t.longitudcodigo"));
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "ncalibre",
				"i.pk.catalog=t.calibre and i.pk.catalogcode=t.calibrecodigo"));
		// The weight unit text is returned under the mixed-case key nunidadMedidaPeso, and views
		// must read that exact key.
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "nunidadMedidaPeso",
				"i.pk.catalog=t.unidadmedidapeso and i.pk.catalogcode=t.unidadmedidapesocodigo"));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			addSubQueriesDescripcion(dto);
			dto.setOrderby("t.pk");

			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			// A code other than "0" empties the list and shows the response error.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTipoArmaExplosivo>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTipoArmaExplosivo>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Tipo de arma o explosivo por su codigo; null si no existe o si no se da codigo.
	 */
	public static TarmTipoArmaExplosivo findarma(String ctipoarmaexplosivo) {
		// A null or blank code returns null before any query. Otherwise a missing type or a failed
		// query also gives null, through the empty-list check.
		if (ctipoarmaexplosivo == null || ctipoarmaexplosivo.trim().isEmpty()) {
			return null;
		}
		try {
			TiposArmasExplosivosController cc = new TiposArmasExplosivosController();
			cc.init();
			cc.recperpage = 1;
			cc.addFilter("pk", ctipoarmaexplosivo);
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
