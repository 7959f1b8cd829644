package com.fp.persistence.commondb.exception;

import java.text.MessageFormat;

/**
 * Clase <code>CommondbException</code>: error de la capa de persistencia, con codigo y mensaje para el
 * usuario; el mensaje lleva los parametros en la forma {0}, {1}, ...
 */
public class CommondbException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public CommondbException(String code, String message, Object... parameters) {
		super(parameters == null || parameters.length == 0 ? message : MessageFormat.format(message, parameters));
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
