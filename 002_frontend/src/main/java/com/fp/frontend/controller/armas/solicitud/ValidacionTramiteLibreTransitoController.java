package com.fp.frontend.controller.armas.solicitud;

import com.fp.persistence.parmas.soli.TarmSolicitud;

/**
 * Busqueda de la solicitud de un tramite; consulta a traves de SolicitudArmasController.
 */
public class ValidacionTramiteLibreTransitoController {

	private ValidacionTramiteLibreTransitoController() {
	}

	/**
	 * Busca una solicitud por su codigo.
	 * 
	 * @param csolicitud codigo de la solicitud (puede venir vacio, p. ej. un documento sin solicitud)
	 * @return la solicitud, o null si no existe o no se indica
	 */
	public static TarmSolicitud findPorSolicitudSimple(String csolicitud) {
		return SolicitudArmasController.find(csolicitud);
	}
}
