package com.fp.common.exception;

import com.fp.general.exception.GeneralException;

/**
 * Clase <code>ExceptionHandler</code>: el codigo, el mensaje para el usuario y el detalle tecnico de un
 * error.
 */
public class ExceptionHandler {

	private final Throwable throwable;

	private final String language;

	public ExceptionHandler(Throwable throwable, String language) {
		this.throwable = throwable;
		this.language = language;
	}

	/**
	 * Codigo del error: el de una GeneralException de la cadena de causas, o el nombre de la clase del error.
	 */
	public String getCode() {
		GeneralException general = findGeneral();
		return general != null ? general.getCode() : getRoot().getClass().getSimpleName();
	}

	/**
	 * Mensaje para el usuario: el de una GeneralException de la cadena de causas o el del error de origen.
	 */
	public String getUserMessage() {
		GeneralException general = findGeneral();
		if (general != null) {
			return general.getMessage();
		}
		String message = getRoot().getMessage();
		if (message == null || message.trim().isEmpty()) {
			return "en".equalsIgnoreCase(language) ? "UNEXPECTED ERROR" : "ERROR NO ESPERADO";
		}
		return message;
	}

	/**
	 * Detalle tecnico: la clase y el mensaje del error de origen y el lugar donde ocurrio.
	 */
	public String getTechnicalMessage() {
		Throwable root = getRoot();
		StringBuilder sb = new StringBuilder(root.getClass().getName());
		if (root.getMessage() != null) {
			sb.append(": ").append(root.getMessage());
		}
		if (root.getStackTrace().length > 0) {
			sb.append(" at ").append(root.getStackTrace()[0]);
		}
		return sb.toString();
	}

	private GeneralException findGeneral() {
		for (Throwable t = throwable; t != null; t = t.getCause()) {
			if (t instanceof GeneralException) {
				return (GeneralException) t;
			}
		}
		return null;
	}

	private Throwable getRoot() {
		Throwable t = throwable;
		while (t.getCause() != null && t.getCause() != t) {
			t = t.getCause();
		}
		return t;
	}
}
