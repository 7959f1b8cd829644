package com.fp.firmas.rules.common;

import com.fp.common.logger.APPLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;

/**
 * Clase <code>CertificateUtils</code>: lectura de las firmas electronicas de un documento PDF.
 */
public final class CertificateUtils {

	private CertificateUtils() {
	}

	/**
	 * Entrega los nombres de quienes firmaron el documento, uno por firma y en el orden de las firmas: el
	 * nombre comun (CN) del certificado del firmante que trae la firma, o el nombre que la firma declara
	 * (/Name) si no trae certificado. Un documento sin firmas, o que no se puede leer como PDF, no tiene
	 * firmantes (lista vacia). El flujo se lee completo y se cierra.
	 *
	 * @param originalDocTemplate Documento PDF.
	 * @return List<String> Nombres de los firmantes.
	 */
	public static List<String> obtainNameSigns(InputStream originalDocTemplate) {
		List<String> names = new ArrayList<String>();
		try (InputStream in = originalDocTemplate; PDDocument document = PDDocument.load(in)) {
			for (PDSignature signature : document.getSignatureDictionaries()) {
				String name = signerName(signature.getContents());
				if (name == null) {
					name = signature.getName();
				}
				if (name != null) {
					names.add(name);
				}
			}
		} catch (IOException e) {
			APPLogger.getLogger().error("NO SE PUDIERON LEER LAS FIRMAS DEL DOCUMENTO", e);
		}
		return names;
	}

	/**
	 * Nombre comun del firmante de una firma PKCS#7: de los certificados que trae, el que no emitio a
	 * ningun otro (el del firmante, no los de su cadena).
	 *
	 * @param contents Contenido /Contents de la firma (PKCS#7 en DER).
	 * @return String, o null si la firma no trae certificados.
	 */
	private static String signerName(byte[] contents) {
		if (contents == null || contents.length == 0) {
			return null;
		}
		List<X509Certificate> certificates = new ArrayList<X509Certificate>();
		try {
			for (Certificate certificate : CertificateFactory.getInstance("X.509")
					.generateCertificates(new ByteArrayInputStream(contents))) {
				certificates.add((X509Certificate) certificate);
			}
		} catch (CertificateException e) {
			APPLogger.getLogger().warn("LA FIRMA NO TRAE UN CERTIFICADO LEGIBLE: " + e.getMessage());
			return null;
		}
		for (X509Certificate certificate : certificates) {
			if (!isIssuerOfAnother(certificate, certificates)) {
				return commonName(certificate);
			}
		}
		return certificates.isEmpty() ? null : commonName(certificates.get(0));
	}

	private static boolean isIssuerOfAnother(X509Certificate issuer, List<X509Certificate> certificates) {
		for (X509Certificate other : certificates) {
			if (other != issuer && other.getIssuerX500Principal().equals(issuer.getSubjectX500Principal())) {
				return true;
			}
		}
		return false;
	}

	private static String commonName(X509Certificate certificate) {
		String subject = certificate.getSubjectX500Principal().getName();
		try {
			for (Rdn rdn : new LdapName(subject).getRdns()) {
				if ("CN".equalsIgnoreCase(rdn.getType())) {
					return rdn.getValue().toString();
				}
			}
		} catch (InvalidNameException e) {
			APPLogger.getLogger().warn("NOMBRE DE CERTIFICADO NO VALIDO: " + subject);
		}
		return subject;
	}
}
