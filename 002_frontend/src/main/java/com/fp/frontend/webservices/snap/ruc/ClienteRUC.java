package com.fp.frontend.webservices.snap.ruc;

import com.fp.stubs.snap.SriStub;

import ec.gov.sri.wsconsultacontribuyente.Contribuyente;

/**
 * Clase <code>ClienteRUC</code>: cliente del servicio de consulta de contribuyentes del SRI (SNAP). En
 * esta instalacion el servicio es el stand-in {@link SriStub} del modulo stubs.
 */
public final class ClienteRUC {

	private ClienteRUC() {
	}

	/**
	 * Consulta los datos de un contribuyente.
	 *
	 * @param documento Numero de RUC.
	 * @return Contribuyente, o null si el numero esta vacio o el SRI no lo tiene.
	 */
	public static Contribuyente obtenerRUC(String documento) {
		if (documento == null || documento.trim().isEmpty()) {
			return null;
		}
		return SriStub.consultarRuc(documento.trim());
	}
}
