package com.fp.common.logger;

import org.apache.log4j.Logger;

/**
 * Clase <code>APPLogger</code>: el logger de la aplicacion.
 */
public final class APPLogger {

	private static final Logger LOGGER = Logger.getLogger("com.fp");

	private APPLogger() {
	}

	public static Logger getLogger() {
		return LOGGER;
	}
}
