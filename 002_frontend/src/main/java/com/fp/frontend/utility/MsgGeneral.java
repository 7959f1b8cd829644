package com.fp.frontend.utility;

/**
 * Clase <code>MsgGeneral</code>: mensajes generales de la aplicacion (MsgGeneral.properties).
 */
public final class MsgGeneral {

	private static final MessageFile MESSAGES = new MessageFile("MsgGeneral.properties");

	private MsgGeneral() {
	}

	/**
	 * Entrega el mensaje de la clave con los parametros puestos en {0}, {1}, ...
	 *
	 * @throws java.util.MissingResourceException si la clave no existe; quien muestra un codigo de mensaje
	 *             muestra entonces el texto recibido.
	 */
	public static String getProperty(String key, Object... params) {
		return MESSAGES.getProperty(key, params);
	}
}
