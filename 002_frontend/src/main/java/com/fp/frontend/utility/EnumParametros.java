package com.fp.frontend.utility;

/**
 * Enumeracion <code>EnumParametros</code>: codigos de los parametros (TgeneParameters) que lee la
 * aplicacion.
 */
public enum EnumParametros {

	/** Ruta en el repositorio documental de los documentos de ayuda de las transacciones. */
	PATH_ALFRESCO_AYUDA("PATH_ALFRESCO_AYUDA");

	private final String codigo;

	EnumParametros(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}
}
