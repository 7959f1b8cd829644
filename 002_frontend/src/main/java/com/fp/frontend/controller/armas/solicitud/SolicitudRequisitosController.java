package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.armas.parametros.RequisitoPorTramiteController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmRequisitoPorTipoTramite;
import com.fp.persistence.parmas.soli.TarmSolicitudRequisitos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;

/**
 * Requisitos de una solicitud (TarmSolicitudRequisitos): se arman con los requisitos del tramite al
 * registrar la solicitud y se verifican en la tarea de verificacion de requisitos.
 */
@ManagedBean
@ViewScoped
public class SolicitudRequisitosController extends AbstractController<TarmSolicitudRequisitos> {
	private static final long serialVersionUID = 1L;

	@ManagedProperty("#{requisitoPorTramiteController}")
	private RequisitoPorTramiteController requisitoPorTramite;

	/** Indica que todos los requisitos de la solicitud estan verificados. */
	private Boolean auxBotonVerificacion;

	public SolicitudRequisitosController() throws Exception {
		super(TarmSolicitudRequisitos.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<TarmSolicitudRequisitos>();
			beanalias = "SOLICITUDREQUISITOS";
			auxBotonVerificacion = Boolean.FALSE;
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			// nombre y descripcion del requisito, con las mismas claves que las filas armadas del tramite
			dto.addSubQuery(new SubQuery("TarmRequisito", "nombre", "nrequisito", "i.pk=t.pk.crequisito"));
			dto.addSubQuery(new SubQuery("TarmRequisito", "descripcion", "ndescripcion", "i.pk=t.pk.crequisito"));
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmSolicitudRequisitos>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmSolicitudRequisitos>) resp.get(beanalias);
				for (TarmSolicitudRequisitos requisito : lrecord) {
					requisito.put("crequisito", requisito.getPk().getCrequisito());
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
	 * Arma la lista de requisitos de una solicitud nueva con los requisitos del tramite: una fila nueva,
	 * sin cargar, por cada requisito del tramite.
	 * 
	 * @param ctipotramite codigo del tramite (TarmTramite)
	 */
	public void consultaPorTipoTramite(String ctipotramite) {
		try {
			clearAll();
			if (ctipotramite == null || ctipotramite.isEmpty()) {
				return;
			}
			Long ctramite = Long.valueOf(ctipotramite.trim());
			requisitoPorTramite.getMfilters().put("pk.ctramite", ctramite.toString());
			requisitoPorTramite.setRecperpage(3000000);
			requisitoPorTramite.setcTramite(ctramite);
			requisitoPorTramite.query();
			if (requisitoPorTramite.getLrecord() == null) {
				return;
			}
			for (TarmRequisitoPorTipoTramite requisitoPorTipoTramite : requisitoPorTramite.getLrecord()) {
				create();
				record.setCargado("N");
				record.getPk().setCrequisito(requisitoPorTipoTramite.getPk().getCrequisito());
				record.getPk().setCtramite(ctramite);
				record.getModifiedData().put("crequisito", requisitoPorTipoTramite.getModifiedData().get("crequisito"));
				record.getModifiedData().put("nrequisito", requisitoPorTipoTramite.getModifiedData().get("nrequisito"));
				record.getModifiedData().put("ndescripcion", requisitoPorTipoTramite.getModifiedData().get("ndescripcion"));
				update();
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * El oficial marca (o desmarca) un requisito como verificado en la verificacion de requisitos: su
	 * estadovalidacion queda Y (o N) para grabarse, y la solicitud tiene todos sus requisitos verificados
	 * solo si cada uno esta marcado.
	 * 
	 * @param requisito requisito de la solicitud, con su marca en modifiedData "estado"
	 */
	public void verificar(TarmSolicitudRequisitos requisito) throws Exception {
		requisito.setEstadovalidacion(Boolean.TRUE.equals(requisito.getModifiedData().get("estado")) ? "Y" : "N");
		record = requisito;
		update();
		auxBotonVerificacion = Boolean.TRUE;
		for (TarmSolicitudRequisitos item : lrecord) {
			if (!"Y".equals(item.getEstadovalidacion())) {
				auxBotonVerificacion = Boolean.FALSE;
			}
		}
	}

	public Boolean getAuxBotonVerificacion() {
		return auxBotonVerificacion;
	}

	public void setAuxBotonVerificacion(Boolean auxBotonVerificacion) {
		this.auxBotonVerificacion = auxBotonVerificacion;
	}

	public RequisitoPorTramiteController getRequisitoPorTramite() {
		return requisitoPorTramite;
	}

	public void setRequisitoPorTramite(RequisitoPorTramiteController requisitoPorTramite) {
		this.requisitoPorTramite = requisitoPorTramite;
	}
}
