package com.fp.facade.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.persistence.commondb.PersistenceHelper;

/**
 * Clase <code>SecuencialSolicitudQuery</code>: consulta de la transaccion de nueva solicitud (30/20/1,
 * querytype T, tabla SOLICITUD): entrega en SECUENCIALSOLICITUD el numero de la solicitud que se registra.
 */
public class SecuencialSolicitudQuery implements FacadeProcess {

	@Override
	public void process(Request request, Response response) throws Exception {
		response.put("SECUENCIALSOLICITUD", NumeracionSolicitud.numeroSolicitud(PersistenceHelper.getEntityManager()));
	}
}
