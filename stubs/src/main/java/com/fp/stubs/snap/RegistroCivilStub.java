package com.fp.stubs.snap;

import ec.gob.registrocivil.consultacedula.Cedula;

import java.util.Map;

/**
 * STAND-IN del servicio web de consulta de cedulas del Registro Civil (SNAP). Busca el numero en el
 * archivo de datos <code>snap/cedulas.txt</code> y entrega la cedula con su nombre, o null si el numero
 * no esta en el archivo.
 */
public final class RegistroCivilStub {

	private static final Map<String, String> CEDULAS = ArchivoDatos.leer("snap/cedulas.txt");

	private RegistroCivilStub() {
	}

	/**
	 * Consulta una cedula.
	 *
	 * @param numero Numero de cedula.
	 * @return Cedula, o null si no existe.
	 */
	public static Cedula consultarCedula(String numero) {
		String nombre = CEDULAS.get(numero);
		if (nombre == null) {
			return null;
		}
		Cedula cedula = new Cedula();
		cedula.setCedula(numero);
		cedula.setNombre(nombre);
		return cedula;
	}
}
