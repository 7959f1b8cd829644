/*
 * Loads the agency or branch rows stored for a request, with no extra subqueries, either in a view
 * bean started by postconstruct or through findPorSolicitud, which builds a private instance,
 * filters it by pk.csolicitud and runs querydatabase directly.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmSolicitudAgenciaSucursal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Agencias o sucursales seleccionadas en una solicitud (TarmSolicitudAgenciaSucursal).
 */
@ManagedBean
@ViewScoped
public class SolicitudAgenciaSucursalController extends AbstractController<TarmSolicitudAgenciaSucursal> {
	private static final long serialVersionUID = 1L;

	public SolicitudAgenciaSucursalController() throws Exception {
		super(TarmSolicitudAgenciaSucursal.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			// Page size 15 for the view; the static lookup replaces it with 5000 after init.
			recperpage = 15;
			lrecord = new ArrayList<TarmSolicitudAgenciaSucursal>();
			beanalias = "SOLICITUDAGENCIASUCURSAL";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			// Only filters added through addFilter narrow this query; this class adds one of its
			// own only in findPorSolicitud.
			DtoQuery dto = super.getDtoQuery(true);
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			// A code other than "0" empties the list and reports the response; record is left
			// unchanged.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmSolicitudAgenciaSucursal>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmSolicitudAgenciaSucursal>) resp.get(beanalias);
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
	 * Entrega las agencias o sucursales de una solicitud.
	 * 
	 * @param pk codigo de la solicitud
	 * @return las agencias de la solicitud (lista vacia si no tiene o si no se indica la solicitud)
	 */
	public static List<TarmSolicitudAgenciaSucursal> findPorSolicitud(String pk) {
		try {
			// A null or empty code returns an empty list without querying, so no unfiltered query
			// is sent.
			if (pk == null || pk.isEmpty()) {
				return new ArrayList<TarmSolicitudAgenciaSucursal>();
			}
			SolicitudAgenciaSucursalController cc = new SolicitudAgenciaSucursalController();
			cc.init();
			cc.recperpage = 5000;
			cc.addFilter("pk.csolicitud", pk);
			cc.querydatabase();
			return cc.lrecord;
		} catch (Throwable e) {
			// Only a throw from the constructor reaches here, because querydatabase reports its
			// own errors; callers then get null, not an empty list.
			MessageHelper.setMessageError(e);
			return null;
		}
	}
}
