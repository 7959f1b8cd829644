/*
 * Queries the weapon rows of one request and adds to each the weapon code, lot and catalog
 * descriptions of brand, state, class, type and calibre through subqueries. In a view,
 * postconstruct runs init and then the inherited startQuery; querydatabase filters by
 * codigoSolicitud when set and reads the rows back under beanalias. findPorSolicitud builds its
 * own instance and drives init and querydatabase by hand, so it shares no state with a view bean.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmSolicitudArmas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Armas de una solicitud (TarmSolicitudArmas). Cada fila lleva en modifiedData el codigo del arma
 * (carma) y los datos del arma para mostrarla.
 */
@ManagedBean
@ViewScoped
public class RecepcionArmasController extends AbstractController<TarmSolicitudArmas> {
	private static final long serialVersionUID = 1L;

	/** Solicitud cuyas armas se consultan. */
	private String codigoSolicitud;

	public RecepcionArmasController() throws Exception {
		super(TarmSolicitudArmas.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			// Default page size of 15; findPorSolicitud raises it after calling init, so init must
			// run first or the larger size would be overwritten.
			recperpage = 15;
			lrecord = new ArrayList<TarmSolicitudArmas>();
			beanalias = "RECEPCIONARMAS";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			// Without a code no pk.csolicitud filter is added, so the query is not narrowed to one
			// request.
			if (codigoSolicitud != null && !codigoSolicitud.isEmpty()) {
				super.addFilter("pk.csolicitud", codigoSolicitud);
			}
			DtoQuery dto = super.getDtoQuery(true);
			// Query fragment giving the weapon's ctipoarmaexplosivo; it is embedded in the class,
			// type and calibre subqueries to reach TarmTipoArmaExplosivo from the weapon.
			String arma = "(select a.ctipoarmaexplosivo from TarmArmas a where a.pk=t.pk.carma)";

			// In each condition i is the subquery entity and t the queried row, so this picks the
			// TarmArmas whose pk equals the row's carma.
			SubQuery subqueryCodigo = new SubQuery("TarmArmas", "codigoarma", "codigoarma", "i.pk=t.pk.carma");
			dto.addSubQuery(subqueryCodigo);

			SubQuery subqueryLote = new SubQuery("TarmArmas", "lote", "lote", "i.pk=t.pk.carma");
			dto.addSubQuery(subqueryLote);

			// A catalog description needs both keys: the detail must match the weapon's catalog
			// and its catalog code, each read from the same TarmArmas row.
			SubQuery subqueryMarca = new SubQuery("TgeneCatalogDetail", "description", "marca",
					"i.pk.catalog=(select a.marca from TarmArmas a where a.pk=t.pk.carma) and i.pk.catalogcode=(select a.marcacodigo from TarmArmas a where a.pk=t.pk.carma)");
			dto.addSubQuery(subqueryMarca);

			SubQuery subqueryEstado = new SubQuery("TgeneCatalogDetail", "description", "estado",
					"i.pk.catalog=(select a.estado from TarmArmas a where a.pk=t.pk.carma) and i.pk.catalogcode=(select a.estadocodigo from TarmArmas a where a.pk=t.pk.carma)");
			dto.addSubQuery(subqueryEstado);

			SubQuery subqueryClase = new SubQuery("TgeneCatalogDetail", "description", "clase",
					"i.pk.catalog=(select o.clase from TarmTipoArmaExplosivo o where o.pk=" + arma
							+ ") and i.pk.catalogcode=(select o.clasecodigo from TarmTipoArmaExplosivo o where o.pk=" + arma + ")");
			dto.addSubQuery(subqueryClase);

			SubQuery subqueryTipo = new SubQuery("TgeneCatalogDetail", "description", "tipo",
					"i.pk.catalog=(select o.tipoarmaexplosivo from TarmTipoArmaExplosivo o where o.pk=" + arma
							+ ") and i.pk.catalogcode=(select o.tipoarmaexplosivocodigo from TarmTipoArmaExplosivo o where o.pk=" + arma + ")");
			dto.addSubQuery(subqueryTipo);

			SubQuery subqueryCalibre = new SubQuery("TgeneCatalogDetail", "description", "calibre",
					"i.pk.catalog=(select o.calibre from TarmTipoArmaExplosivo o where o.pk=" + arma
							+ ") and i.pk.catalogcode=(select o.calibrecodigo from TarmTipoArmaExplosivo o where o.pk=" + arma + ")");
			dto.addSubQuery(subqueryCalibre);

			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			// Any code other than "0" counts as failure: the list is emptied so old rows are not
			// shown, while record keeps its previous value.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmSolicitudArmas>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmSolicitudArmas>) resp.get(beanalias);
				for (TarmSolicitudArmas solicitudArma : lrecord) {
					// Exposes the weapon code from the composite key as a flat "carma" entry on
					// each row.
					solicitudArma.put("carma", solicitudArma.getPk().getCarma());
				}
				if (!lrecord.isEmpty()) {
					record = lrecord.get(0);
				}
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Entrega las armas de una solicitud.
	 * 
	 * @param pk codigo de la solicitud
	 * @return las armas de la solicitud (lista vacia si no tiene o si no se indica la solicitud)
	 */
	public static List<TarmSolicitudArmas> findPorSolicitud(String pk) {
		try {
			if (pk == null || pk.isEmpty()) {
				return new ArrayList<TarmSolicitudArmas>();
			}
			// Created with new, so postconstruct does not run; init is called by hand and
			// startQuery never happens for this instance.
			RecepcionArmasController cc = new RecepcionArmasController();
			cc.init();
			cc.recperpage = 5000;
			cc.setCodigoSolicitud(pk);
			// Errors inside querydatabase are caught and reported there, so null is returned only
			// when construction throws; a failed response gives an empty list instead.
			cc.querydatabase();
			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}

	/**
	 * Entrega todas las armas de una solicitud (la misma consulta que findPorSolicitud).
	 * 
	 * @param codigoSolicitud codigo de la solicitud
	 * @return las armas de la solicitud
	 */
	public static List<TarmSolicitudArmas> findPorSolicitudTodas(String codigoSolicitud) {
		return findPorSolicitud(codigoSolicitud);
	}

	public String getCodigoSolicitud() {
		return codigoSolicitud;
	}

	public void setCodigoSolicitud(String codigoSolicitud) {
		this.codigoSolicitud = codigoSolicitud;
	}
}
