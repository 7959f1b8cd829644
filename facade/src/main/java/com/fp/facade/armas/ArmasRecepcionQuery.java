package com.fp.facade.armas;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.parmas.soli.TarmArmas;

import java.util.ArrayList;

/**
 * Clase <code>ArmasRecepcionQuery</code>: consulta ARMASRECEPLIST, las armas de la solicitud csolicitud del
 * pedido (las de TarmSolicitudArmas), en el orden de su codigo; se entregan bajo ARMAS, el alias de la
 * tabla de armas de ArmasController.
 */
public class ArmasRecepcionQuery implements FacadeProcess {

	/** Alias con el que ArmasController lee las armas. */
	private static final String ARMAS = "ARMAS";

	@Override
	public void process(Request request, Response response) throws Exception {
		Object csolicitud = request.get("csolicitud");
		response.put(ARMAS, new ArrayList<TarmArmas>(PersistenceHelper.getEntityManager()
				.createQuery("select t from TarmArmas t where t.pk in (select s.pk.carma from TarmSolicitudArmas s"
						+ " where s.pk.csolicitud = :csolicitud) order by t.pk", TarmArmas.class)
				.setParameter("csolicitud", csolicitud == null ? null : csolicitud.toString()).getResultList()));
	}
}
