package com.fp.facade.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.parmas.soli.TarmSolicitudTramite;
import com.fp.persistence.parmas.soli.TarmSolicitudTramiteKey;

/**
 * Clase <code>DepositoProcess</code>: inicio del flujo de la carga de deposito (30/21/1, isnew "Y"). El
 * tramite del pedido (csolicitud y numerotransaccion) queda con su flujo iniciado (inicioFlujo "Y"): ya no se
 * lista para cargar otro deposito; y con su deposito aprobado (estado APBDEP de ESTADOSOLICITUD), que habilita
 * su factura en la revision de la solicitud. Hace las veces de la confirmacion del deposito, que el codigo
 * recibido no trae.
 */
public class DepositoProcess implements FacadeProcess {

	/** Estado del tramite con su deposito aprobado, del catalogo ESTADOSOLICITUD. */
	private static final String DEPOSITO_APROBADO = "APBDEP";

	@Override
	public void process(Request request, Response response) throws Exception {
		if (!"Y".equals(request.get("isnew")) || request.get("numerotransaccion") == null) {
			return;
		}
		TarmSolicitudTramiteKey key = new TarmSolicitudTramiteKey(String.valueOf(request.get("csolicitud")),
				Long.valueOf(request.get("numerotransaccion").toString()));
		TarmSolicitudTramite tramite = PersistenceHelper.getEntityManager().find(TarmSolicitudTramite.class, key);
		if (tramite == null) {
			throw new GeneralException("BGEN-0003", "EL REGISTRO {0} DE {1} NO EXISTE", key, "TRAMITES DE LA SOLICITUD");
		}
		tramite.setInicioFlujo("Y");
		tramite.setEstadotramite(DEPOSITO_APROBADO);
		tramite.setEstadotramitecodigo("ESTADOSOLICITUD");
	}
}
