package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Solicitudes de armas (TarmSolicitud). Es la cabecera de la solicitud en el registro, la verificacion
 * de requisitos y la consulta de solicitudes, y la unica consulta de TarmSolicitud: SolicitudController
 * y ValidacionTramiteLibreTransitoController buscan a traves de ella.
 * <p>
 * Cada fila lleva en modifiedData: del tramite (TarmTramite) su codigo como "pk" y los codigos
 * tipoautorizacion(codigo), categoria(codigo) y usoactividad(codigo); del solicitante (TcustPersonDetail
 * vigente) "nombre", identificationcatalog(code); y del centro de control su "provincecode".
 */
@ManagedBean
@ViewScoped
public class SolicitudArmasController extends AbstractController<TarmSolicitud> {
	private static final long serialVersionUID = 1L;

	public SolicitudArmasController() throws Exception {
		super(TarmSolicitud.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<TarmSolicitud>();
			beanalias = "SOLICITUDARMAS";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			String tramite = "i.pk=t.ctramite";
			String persona = "i.pk.personcode=t.personcode and i.pk.dateto = to_date('2999-12-31', 'YYYY-MM-DD')";

			dto.addSubQuery(new SubQuery("TarmTramite", "pk", "pk", tramite));
			dto.addSubQuery(new SubQuery("TarmTramite", "tipoautorizacion", "tipoautorizacion", tramite));
			dto.addSubQuery(new SubQuery("TarmTramite", "tipoautorizacioncodigo", "tipoautorizacioncodigo", tramite));
			dto.addSubQuery(new SubQuery("TarmTramite", "categoria", "categoria", tramite));
			dto.addSubQuery(new SubQuery("TarmTramite", "categoriacodigo", "categoriacodigo", tramite));
			dto.addSubQuery(new SubQuery("TarmTramite", "usoactividad", "usoactividad", tramite));
			dto.addSubQuery(new SubQuery("TarmTramite", "usoactividadcodigo", "usoactividadcodigo", tramite));
			dto.addSubQuery(new SubQuery("TcustPersonDetail", "name", "nombre", persona));
			dto.addSubQuery(new SubQuery("TcustPersonDetail", "identificationcatalog", "identificationcatalog", persona));
			dto.addSubQuery(new SubQuery("TcustPersonDetail", "identificationcatalogcode", "identificationcatalogcode", persona));
			dto.addSubQuery(new SubQuery("TarmCentroControl", "provincecode", "provincecode", "i.pk=t.ccentrocontrol"));

			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmSolicitud>();
				record = null;
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmSolicitud>) resp.get(beanalias);
				// sin filas no queda la solicitud de una busqueda anterior
				record = lrecord.isEmpty() ? null : lrecord.get(0);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Consulta las solicitudes cuyo campo tiene el valor dado; sin valor no consulta (el filtro vacio
	 * traeria todas).
	 * 
	 * @param campo campo de TarmSolicitud
	 * @param valor valor buscado
	 * @return las solicitudes encontradas, o null si la consulta fallo
	 */
	static List<TarmSolicitud> findPorCampo(String campo, String valor) {
		try {
			if (valor == null || valor.trim().isEmpty()) {
				return new ArrayList<TarmSolicitud>();
			}
			SolicitudArmasController cc = new SolicitudArmasController();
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

	/**
	 * Busca una solicitud por su codigo.
	 * 
	 * @param codigoSolicitud codigo de la solicitud
	 * @return la solicitud, o null si no existe
	 */
	public static TarmSolicitud find(String codigoSolicitud) {
		List<TarmSolicitud> lsolicitudes = findPorCampo("pk", codigoSolicitud);
		if (lsolicitudes == null || lsolicitudes.isEmpty()) {
			return null;
		}
		return lsolicitudes.get(0);
	}

	/**
	 * Busca una solicitud por su codigo (igual que find).
	 * 
	 * @param csolicitud codigo de la solicitud
	 * @return la solicitud, o null si no existe
	 */
	public static TarmSolicitud findByCSolicitud(String csolicitud) {
		return find(csolicitud);
	}

	/**
	 * Asigna a la solicitud en edicion la persona solicitante.
	 * 
	 * @param persona detalle de la persona
	 */
	public void fijaPersona(TcustPersonDetail persona) {
		record.setPersoncode(persona.getPk().getPersoncode());
	}

	/**
	 * Marca la solicitud en edicion como registrada sin flujo iniciado.
	 */
	public void fijaInicioFlujoEnNO() {
		record.setInicioFlujo("N");
	}

	/**
	 * Marca la solicitud en edicion con el flujo ya iniciado.
	 */
	public void fijaInicioFlujoEnYES() {
		record.setInicioFlujo("Y");
	}

	/**
	 * Pone la solicitud dada como registro en edicion y la marca para guardar.
	 * 
	 * @param recordsolicitud solicitud a guardar
	 * @throws Exception
	 */
	public void update(TarmSolicitud recordsolicitud) throws Exception {
		record = recordsolicitud;
		super.update();
	}
}
