package com.fp.frontend.controller.armas.solicitud;

import com.fp.persistence.parmas.soli.TarmSolicitudArmas;

import java.util.List;

/**
 * Armas de una solicitud y su numero; consulta a traves de RecepcionArmasController.
 */
public class TarmSolicitudArmasController {

	private TarmSolicitudArmasController() {
	}

	/**
	 * Entrega las armas de una solicitud.
	 * 
	 * @param codigoSolicitud codigo de la solicitud
	 * @return las armas de la solicitud
	 */
	public static List<TarmSolicitudArmas> findPorCSolicitud(String codigoSolicitud) {
		return RecepcionArmasController.findPorSolicitud(codigoSolicitud);
	}

	/**
	 * Cuenta las armas de una solicitud.
	 * 
	 * @param codigoSolicitud codigo de la solicitud
	 * @return el numero de armas (0 si no tiene o si la consulta fallo)
	 */
	public static Integer getNumeroArmasPorSolicitud(String codigoSolicitud) {
		List<TarmSolicitudArmas> larmas = findPorCSolicitud(codigoSolicitud);
		return larmas == null ? 0 : larmas.size();
	}
}
