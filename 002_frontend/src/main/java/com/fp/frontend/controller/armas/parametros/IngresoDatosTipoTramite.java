/*
 * Manages transaction types (TarmTramite) and fills in readable descriptions for four
 * catalog-coded fields. querydatabase adds the four catalog subqueries to the base query, sends it
 * under the bean alias and stores the returned list. The static find instead reads the record
 * through TarmTramiteController and copies its values under the same des* keys. A view that reads
 * des* therefore works with a record from either path.
 */
package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.armas.solicitud.TarmTramiteController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmTramite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Tipos de tramite con las descripciones de catalogo destipoTramite, destipoAutorizacion,
 * descategoria y desusoactividad en modifiedData.
 */
@ManagedBean
@ViewScoped
public class IngresoDatosTipoTramite extends AbstractController<TarmTramite> {
	private static final long serialVersionUID = 1L;

	public IngresoDatosTipoTramite() throws Exception {
		super(TarmTramite.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmTramite>();
		beanalias = "INGRESODATOSTIPOTRAMITE";
	}

	/**
	 * Agrega las descripciones de catalogo del tramite: destipoTramite, destipoAutorizacion,
	 * descategoria y desusoactividad.
	 */
	public static void addSubQueriesDescripcion(DtoQuery dto) {
		// Each subquery reads description from the catalog detail whose catalog and code equal a
		// pair of columns on the transaction row t. For example, the row's tipotramite and
		// tipotramitecodigo select the text returned as destipoTramite. Any query passed in must
		// have t bound to a TarmTramite with these columns.
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "destipoTramite",
				"i.pk.catalog=t.tipotramite and i.pk.catalogcode=t.tipotramitecodigo"));
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "destipoAutorizacion",
				"i.pk.catalog=t.tipoautorizacion and i.pk.catalogcode=t.tipoautorizacioncodigo"));
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "descategoria",
				"i.pk.catalog=t.categoria and i.pk.catalogcode=t.categoriacodigo"));
		dto.addSubQuery(new SubQuery("TgeneCatalogDetail", "description", "desusoactividad",
				"i.pk.catalog=t.usoactividad and i.pk.catalogcode=t.usoactividadcodigo"));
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
			// Any code but "0" empties the list and reports the response error. A thrown error is
			// only reported by the catch below.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTramite>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Tramite por su codigo, leido con TarmTramiteController.find, con las descripciones bajo los
	 * nombres des* que usan los llamadores; null si no existe o si no se da codigo.
	 */
	public static TarmTramite find(String ctramite) {
		// A null or blank code returns null without calling TarmTramiteController.
		if (ctramite == null || ctramite.trim().isEmpty()) {
			return null;
		}
		TarmTramite tramite = TarmTramiteController.find(ctramite);
		if (tramite != null) {
			// Copies whatever TarmTramiteController.find stored under tipotramite,
			// tipoautorizacion, categoria and usoactividad to the four des* keys. No catalog
			// lookup is repeated here.
			tramite.modifiedData().put("destipoTramite", tramite.modifiedData().get("tipotramite"));
			tramite.modifiedData().put("destipoAutorizacion", tramite.modifiedData().get("tipoautorizacion"));
			tramite.modifiedData().put("descategoria", tramite.modifiedData().get("categoria"));
			tramite.modifiedData().put("desusoactividad", tramite.modifiedData().get("usoactividad"));
		}
		return tramite;
	}
}
