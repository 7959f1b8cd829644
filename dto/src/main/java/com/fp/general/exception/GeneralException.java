package com.fp.general.exception;

import java.text.MessageFormat;

/**
 * Clase <code>GeneralException</code>: error de negocio con codigo y mensaje para el usuario; el mensaje
 * lleva los parametros en la forma {0}, {1}, ...
 */
public class GeneralException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String code;

	public GeneralException(String code, String message, Object... parameters) {
		super(parameters == null || parameters.length == 0 ? message : MessageFormat.format(message, parameters));
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
