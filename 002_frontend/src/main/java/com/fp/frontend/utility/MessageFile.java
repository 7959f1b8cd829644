package com.fp.frontend.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * Clase <code>MessageFile</code>: los mensajes de un archivo .properties (UTF-8) del classpath de la
 * aplicacion, con sus parametros en la forma {0}, {1}, ...
 */
final class MessageFile {

	private final String name;

	private final Properties messages = new Properties();

	MessageFile(String name) {
		this.name = name;
		InputStream in = MessageFile.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new IllegalStateException("NO EXISTE EL ARCHIVO DE MENSAJES " + name);
		}
		try {
			try {
				messages.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("NO SE PUDO LEER EL ARCHIVO DE MENSAJES " + name, e);
		}
	}

	/**
	 * Entrega el mensaje de la clave con los parametros puestos.
	 *
	 * @throws MissingResourceException si la clave no esta en el archivo.
	 */
	String getProperty(String key, Object... params) {
		String message = key == null ? null : messages.getProperty(key);
		if (message == null) {
			throw new MissingResourceException("NO EXISTE EL MENSAJE " + key + " EN " + name, name, key);
		}
		if (params == null || params.length == 0) {
			return message;
		}
		return MessageFormat.format(message, params);
	}
}
