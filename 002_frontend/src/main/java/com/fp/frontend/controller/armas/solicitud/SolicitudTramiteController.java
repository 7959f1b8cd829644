package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmSolicitudTramite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Tramite de una solicitud (TarmSolicitudTramite): valores a pagar, numero de tramite, estado y datos
 * del deposito. La verificacion de requisitos lo crea y lo anula; la carga del deposito lo completa.
 */
@ManagedBean
@ViewScoped
public class SolicitudTramiteController extends AbstractController<TarmSolicitudTramite> {
	private static final long serialVersionUID = 1L;

	public SolicitudTramiteController() throws Exception {
		super(TarmSolicitudTramite.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<TarmSolicitudTramite>();
			beanalias = "SOLICITUDTRAMITE";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmSolicitudTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmSolicitudTramite>) resp.get(beanalias);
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
	 * Consulta los tramites cuyo campo tiene el valor dado; sin valor no consulta (el filtro vacio
	 * traeria todos).
	 */
	private static List<TarmSolicitudTramite> findPorCampo(String campo, String valor) {
		try {
			if (valor == null || valor.trim().isEmpty()) {
				return new ArrayList<TarmSolicitudTramite>();
			}
			SolicitudTramiteController cc = new SolicitudTramiteController();
			cc.init();
			cc.recperpage = 300;
			cc.addFilter(campo, valor);
			cc.querydatabase();
			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}

	private static TarmSolicitudTramite primero(List<TarmSolicitudTramite> ltramites) {
		if (ltramites == null || ltramites.isEmpty()) {
			return null;
		}
		return ltramites.get(0);
	}

	/**
	 * Busca el tramite de una solicitud.
	 * 
	 * @param codigoSolicitud codigo de la solicitud
	 * @return el tramite, o null si la solicitud aun no lo tiene
	 */
	public static TarmSolicitudTramite findByCSolicitud(String codigoSolicitud) {
		return primero(findPorCampo("pk.csolicitud", codigoSolicitud));
	}

	/**
	 * Busca un tramite por su numero (TRA-...).
	 * 
	 * @param numTramite numero del tramite
	 * @return el tramite, o null si no existe
	 */
	public static TarmSolicitudTramite findByNumTramite(String numTramite) {
		return primero(findPorCampo("numerotramite", numTramite));
	}

	/**
	 * Entrega los tramites que ya usan un numero de comprobante de deposito.
	 * 
	 * @param numerocomprobante numero del comprobante
	 * @return los tramites con ese comprobante (lista vacia si ninguno o si no se indica el numero)
	 */
	public static List<TarmSolicitudTramite> findByNumeroComprobante(String numerocomprobante) {
		return findPorCampo("numerocomprobante", numerocomprobante);
	}

	/**
	 * Registra un tramite para guardar. Un tramite armado en la pantalla (sin consulta previa) se
	 * inserta; uno consultado se actualiza.
	 * 
	 * @param recordSolicitudTra tramite a guardar
	 * @throws Exception
	 */
	public void update(TarmSolicitudTramite recordSolicitudTra) throws Exception {
		if (recordSolicitudTra.get("ORIGINALBEAN") == null) {
			recordSolicitudTra.setIsnew(true);
		}
		record = recordSolicitudTra;
		super.update();
	}

	/**
	 * Registra para actualizar un tramite ya guardado (p. ej. al anular la solicitud).
	 * 
	 * @param solicitudTramiteObj tramite consultado y modificado
	 * @throws Exception
	 */
	public void updateSolicitud(TarmSolicitudTramite solicitudTramiteObj) throws Exception {
		record = solicitudTramiteObj;
		super.update();
	}
}
