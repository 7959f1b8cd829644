package com.fp.stubs.snap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Lectura de los archivos de datos de los stand-ins de los servicios web (SNAP): una linea por registro,
 * <code>numero;nombre</code>; las lineas vacias y las que empiezan con # no cuentan.
 */
final class ArchivoDatos {

	private ArchivoDatos() {
	}

	/**
	 * Lee el archivo del classpath y entrega el mapa numero -> nombre.
	 *
	 * @param recurso Ruta del archivo en el classpath.
	 * @return Map
	 */
	static Map<String, String> leer(String recurso) {
		InputStream in = ArchivoDatos.class.getClassLoader().getResourceAsStream(recurso);
		if (in == null) {
			throw new IllegalStateException("NO EXISTE EL ARCHIVO DE DATOS " + recurso);
		}
		Map<String, String> datos = new HashMap<String, String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String linea;
			while ((linea = reader.readLine()) != null) {
				linea = linea.trim();
				if (linea.isEmpty() || linea.startsWith("#")) {
					continue;
				}
				int separador = linea.indexOf(';');
				if (separador < 0) {
					throw new IllegalStateException("LINEA SIN ';' EN " + recurso + ": " + linea);
				}
				datos.put(linea.substring(0, separador).trim(), linea.substring(separador + 1).trim());
			}
		} catch (IOException e) {
			throw new IllegalStateException("NO SE PUDO LEER " + recurso, e);
		}
		return Collections.unmodifiableMap(datos);
	}
}
