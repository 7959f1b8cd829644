package com.fp.facade.report;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.sf.jasperreports.repo.InputStreamResource;
import net.sf.jasperreports.repo.RepositoryService;
import net.sf.jasperreports.repo.Resource;

/**
 * Clase <code>ImagenRepositoryService</code>: las imagenes que las plantillas piden al repositorio de
 * reportes con rutas <code>repo:/maia/1/image/&lt;nombre&gt;</code> (logos). Ese repositorio no existe
 * aqui: cada imagen es una imagen en blanco que ocupa su lugar en el reporte. Las demas rutas las
 * resuelven los servicios de JasperReports.
 */
public class ImagenRepositoryService implements RepositoryService {

	/** Prefijo de las rutas de imagenes del repositorio. */
	public static final String PREFIX = "repo:/maia/1/image/";

	/** Imagen en blanco (PNG de 1x1 transparente). */
	private static final byte[] BLANK = blank();

	@Override
	public Resource getResource(String uri) {
		return getResource(uri, InputStreamResource.class);
	}

	@Override
	public <K extends Resource> K getResource(String uri, Class<K> resourceType) {
		if (uri == null || !uri.startsWith(PREFIX) || !resourceType.isAssignableFrom(InputStreamResource.class)) {
			return null;
		}
		InputStreamResource resource = new InputStreamResource();
		resource.setInputStream(new ByteArrayInputStream(BLANK));
		return resourceType.cast(resource);
	}

	@Override
	public void saveResource(String uri, Resource resource) {
		throw new UnsupportedOperationException("EL REPOSITORIO DE IMAGENES DE REPORTES ES DE SOLO LECTURA: " + uri);
	}

	private static byte[] blank() {
		try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
