package com.fp.frontend.utility;

/**
 * Clase <code>MsgControlArmas</code>: mensajes, etiquetas y codigos de catalogo del control de armas
 * (MsgControlArmas.properties).
 */
public final class MsgControlArmas {

	private static final MessageFile MESSAGES = new MessageFile("MsgControlArmas.properties");

	private MsgControlArmas() {
	}

	/**
	 * Entrega el mensaje de la clave con los parametros puestos en {0}, {1}, ...
	 *
	 * @throws java.util.MissingResourceException si la clave no existe.
	 */
	public static String getProperty(String key, Object... params) {
		return MESSAGES.getProperty(key, params);
	}
}
