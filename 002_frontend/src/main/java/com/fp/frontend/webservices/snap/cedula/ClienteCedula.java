package com.fp.frontend.webservices.snap.cedula;

import com.fp.stubs.snap.RegistroCivilStub;

import ec.gob.registrocivil.consultacedula.Cedula;

/**
 * Clase <code>ClienteCedula</code>: cliente del servicio de consulta de cedulas del Registro Civil (SNAP).
 * En esta instalacion el servicio es el stand-in {@link RegistroCivilStub} del modulo stubs.
 */
public final class ClienteCedula {

	private ClienteCedula() {
	}

	/**
	 * Consulta los datos de una cedula.
	 *
	 * @param documento Numero de cedula.
	 * @return Cedula, o null si el numero esta vacio o el Registro Civil no lo tiene.
	 */
	public static Cedula obtenerCedula(String documento) {
		if (documento == null || documento.trim().isEmpty()) {
			return null;
		}
		return RegistroCivilStub.consultarCedula(documento.trim());
	}
}
