/*
 * Exercises AlfrescoController as a document store addressed by cm:-prefixed paths. It uploads
 * into a folder and downloads from the folder path plus "/cm:" plus the file name. It also checks
 * overwriting by name, finding a request's document by number and type, and reading a document
 * that ships as a classpath resource. Uploads go through an instance while reads go through static
 * methods, so stored content is not tied to the instance that wrote it.
 */
package com.fp.frontend.controller.alfresco;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class AlfrescoControllerTest {

	@Test
	public void documentoSubidoSeLeeIgualDesdeSuRuta() throws Exception {
		AlfrescoController alfresco = new AlfrescoController();
		// The folder is a chain of cm: segments, and the download path below is this folder plus
		// "/cm:" and the file name.
		String carpeta = "cm:Armas/cm:Crear/cm:A-2018/cm:M-05/cm:D-17/cm:PREG/cm:CP-1/cm:CA-1";
		byte[] contenido = "certificado del arma 1".getBytes(StandardCharsets.UTF_8);

		assertTrue(alfresco.uploadFile(new ByteArrayInputStream(contenido), "certificadoArma.pdf", carpeta));
		// The upload must report true, and the downloaded bytes must equal the uploaded ones
		// exactly.
		assertArrayEquals(contenido, read(AlfrescoController.downloadDocument(carpeta + "/cm:certificadoArma.pdf").getStream()));

		// subir de nuevo con el mismo nombre reemplaza el contenido
		byte[] nuevo = "certificado corregido".getBytes(StandardCharsets.UTF_8);
		// A second upload with the same folder and name must succeed and replace the earlier
		// bytes, not keep them.
		assertTrue(alfresco.uploadFile(new ByteArrayInputStream(nuevo), "certificadoArma.pdf", carpeta));
		assertArrayEquals(nuevo, read(AlfrescoController.downloadDocument(carpeta + "/cm:certificadoArma.pdf").getStream()));
	}

	@Test
	public void documentoDeUnaSolicitudSeBuscaPorTipoYNumero() throws Exception {
		byte[] resolucion = "resolucion de la solicitud 2018-77".getBytes(StandardCharsets.UTF_8);
		// The request number is the fourth segment of the folder, and the file name starts with
		// the type RESOLUCION.
		new AlfrescoController().uploadFile(new ByteArrayInputStream(resolucion), "RESOLUCION-2018-77.pdf",
				"cm:Solicitudes/cm:A-2018/cm:M-05/cm:2018-77/cm:Resolucion");

		// The lookup by number, type and "1" finds the file uploaded just above.
		assertArrayEquals(resolucion, read(AlfrescoController.getDocumentByCode("2018-77", "RESOLUCION", "1")));
		// A type with no file in that request gives null. The number 2018-7 also gives null even
		// though it is a prefix of 2018-77, so the number is not matched by prefix.
		assertNull(AlfrescoController.getDocumentByCode("2018-77", "CMPRBNT", "1"));
		assertNull(AlfrescoController.getDocumentByCode("2018-7", "RESOLUCION", "1"));
	}

	@Test
	public void elRepositorioTraeLosDocumentosIniciales() throws Exception {
		byte[] terminos;
		// The expected bytes are read straight from the classpath resource so the repository copy
		// can be compared with its source.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("alfresco/Documentos/TerminosCondiciones.pdf")) {
			terminos = read(in);
		}
		assertArrayEquals(terminos, read(AlfrescoController.downloadDocument("cm:Documentos/cm:TerminosCondiciones.pdf").getStream()));
	}

	/**
	 * Copies the stream in 4096-byte chunks until read returns -1, then closes it, so callers do
	 * not close the stream themselves.
	 */
	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
