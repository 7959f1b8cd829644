package com.fp.stubs.bpm;

import java.util.Map;

/**
 * Una tarea de un flujo, como la da el archivo bpm/flujos.txt (parte del STAND-IN MotorBpmStub).
 */
final class DefinicionTarea {

	final String nombre;

	final String pagina;

	final String modulo;

	final Integer transaccion;

	final Integer version;

	final String grupo;

	final String tipo;

	/** Parametro de la pagina -> variable del flujo. */
	final Map<String, String> parametros;

	DefinicionTarea(String pNombre, String pPagina, String pModulo, Integer pTransaccion, Integer pVersion, String pGrupo, String pTipo,
			Map<String, String> pParametros) {
		this.nombre = pNombre;
		this.pagina = pPagina;
		this.modulo = pModulo;
		this.transaccion = pTransaccion;
		this.version = pVersion;
		this.grupo = pGrupo;
		this.tipo = pTipo;
		this.parametros = pParametros;
	}
}
