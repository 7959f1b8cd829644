package com.fp.frontend.controller.armas.solicitud;

import com.fp.persistence.parmas.soli.TarmSolicitud;

import java.util.List;

/**
 * Busquedas de solicitudes (TarmSolicitud) por codigo, por numero y por persona; consultan a traves de
 * SolicitudArmasController.
 */
public class SolicitudController {

	private SolicitudController() {
	}

	/**
	 * Busca una solicitud por su codigo.
	 * 
	 * @param csolicitud codigo de la solicitud
	 * @return la solicitud, o null si no existe
	 */
	public static TarmSolicitud findSolicitudxcodsolicitud(String csolicitud) {
		return SolicitudArmasController.find(csolicitud);
	}

	/**
	 * Busca una solicitud por su numero (SOL-...).
	 * 
	 * @param numerosolicitud numero de la solicitud
	 * @return la solicitud, o null si no existe
	 */
	public static TarmSolicitud findSolicitudxnumerosolicitud(String numerosolicitud) {
		List<TarmSolicitud> lsolicitudes = SolicitudArmasController.findPorCampo("numerosolicitud", numerosolicitud);
		if (lsolicitudes == null || lsolicitudes.isEmpty()) {
			return null;
		}
		return lsolicitudes.get(0);
	}

	/**
	 * Entrega las solicitudes de una persona.
	 * 
	 * @param personcode codigo de la persona
	 * @return las solicitudes de la persona
	 */
	public static List<TarmSolicitud> findSolicitudxPersona(String personcode) {
		return SolicitudArmasController.findPorCampo("personcode", personcode);
	}
}
