package com.fp.stubs.correo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * STAND-IN del servidor de correo (SMTP) por el que la aplicacion envia sus correos. No envia nada: guarda
 * cada correo como un archivo de texto (Para, Asunto, una linea vacia y el cuerpo) en la carpeta que da la
 * propiedad del sistema <code>controlarmas.correo.dir</code> o, sin ella, en la carpeta
 * <code>controlarmas-correo</code> de la carpeta temporal del sistema.
 */
public final class ServidorCorreoStub {

	/** Propiedad del sistema con la carpeta de los correos. */
	public static final String PROPIEDAD_CARPETA = "controlarmas.correo.dir";

	private ServidorCorreoStub() {
	}

	/**
	 * La carpeta donde quedan los correos.
	 */
	public static File carpeta() {
		String carpeta = System.getProperty(PROPIEDAD_CARPETA);
		return carpeta != null ? new File(carpeta) : new File(System.getProperty("java.io.tmpdir"), "controlarmas-correo");
	}

	/**
	 * Envia un correo: lo guarda como un archivo nuevo de la carpeta.
	 *
	 * @param para Direcciones del destinatario, separadas por coma.
	 * @param asunto Asunto.
	 * @param cuerpo Texto del correo.
	 * @return El archivo del correo.
	 * @throws IOException si no se pudo guardar.
	 */
	public static synchronized File enviar(String para, String asunto, String cuerpo) throws IOException {
		File carpeta = carpeta();
		carpeta.mkdirs();
		// Only writes a file; an SMTP server would deliver the message to the recipients.
		File archivo = File.createTempFile("correo-", ".txt", carpeta);
		String texto = "Para: " + para + "\nAsunto: " + asunto + "\n\n" + cuerpo + "\n";
		Files.write(archivo.toPath(), texto.getBytes(StandardCharsets.UTF_8));
		return archivo;
	}
}
