package com.fp.common.helper;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Clase <code>Constant</code>: valores comunes de la aplicacion.
 */
public final class Constant {

	/** Fecha de vigencia de los registros vigentes de las tablas historicas. */
	private static final String DEFAULT_EXPIRY = "2999-12-31";

	private Constant() {
	}

	public static Date getDefaultExpiryDate() {
		return Date.valueOf(DEFAULT_EXPIRY);
	}

	public static Timestamp getDefaultExpiryTimestamp() {
		return Timestamp.valueOf(DEFAULT_EXPIRY + " 00:00:00");
	}

	/**
	 * Indica si el valor es afirmativo ("Y").
	 */
	public static boolean ifYes(String value) {
		return "Y".equalsIgnoreCase(value);
	}
}
