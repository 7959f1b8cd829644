package com.fp.frontend.controller.armas.solicitud;

import com.fp.persistence.parmas.soli.TarmSolicitudTramite;

/**
 * Busqueda del tramite de una solicitud; consulta a traves de SolicitudTramiteController.
 */
public class TarmSolicitudTramiteController {

	private TarmSolicitudTramiteController() {
	}

	/**
	 * Busca el tramite (TarmSolicitudTramite) de una solicitud.
	 * 
	 * @param pk codigo de la solicitud
	 * @return el tramite, o null si la solicitud aun no lo tiene
	 */
	public static TarmSolicitudTramite findPorCSolicitud(String pk) {
		return SolicitudTramiteController.findByCSolicitud(pk);
	}
}
