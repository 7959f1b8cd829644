/*
 * Checks CertificateUtils.obtainNameSigns against PDFs built in memory. One PDF has no signature.
 * The other is signed with a freshly generated signer certificate issued by a self-signed
 * authority. The helpers chain together: newKeyPair makes RSA keys, certificate issues X.509 v3
 * certificates from them, unsignedPdf writes a one-page document, and sign adds a detached PKCS#7
 * signature whose certificate store holds both the authority and the signer. Because two
 * certificates travel with the signature, the signed case shows that only the signer's common name
 * comes back.
 */
package com.fp.firmas.rules.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.Test;

public class CertificateUtilsTest {

	@Test
	public void nombraAlFirmanteYNoASuAutoridad() throws Exception {
		KeyPair autoridad = newKeyPair();
		// The authority certificate has the same subject and issuer and is signed with its own
		// private key, so it is self-signed.
		X509Certificate certAutoridad = certificate("CN=Autoridad de Certificacion de Prueba, O=Pruebas",
				"CN=Autoridad de Certificacion de Prueba, O=Pruebas", autoridad.getPublic(), autoridad.getPrivate());
		KeyPair firmante = newKeyPair();
		// The signer certificate names the authority as issuer and is signed with the authority's
		// private key, which gives a two-level chain.
		X509Certificate certFirmante = certificate("CN=PEREZ LOPEZ JUAN CARLOS, O=Pruebas",
				"CN=Autoridad de Certificacion de Prueba, O=Pruebas", firmante.getPublic(), autoridad.getPrivate());

		// The signer's private key makes the signature, and certAutoridad is passed as ca so it
		// also lands in the CMS certificate store.
		byte[] firmado = sign(unsignedPdf(), firmante.getPrivate(), certFirmante, certAutoridad);

		// Exactly one entry is expected: the signer's CN value alone, without the O=Pruebas part
		// and without the authority's name, even though both certificates are in the signature.
		assertEquals(Collections.singletonList("PEREZ LOPEZ JUAN CARLOS"),
				CertificateUtils.obtainNameSigns(new ByteArrayInputStream(firmado)));
	}

	@Test
	public void documentoSinFirmasNoTieneFirmantes() throws Exception {
		// A PDF with no signature must give an empty list; a null result would make isEmpty throw
		// instead of failing cleanly.
		assertTrue(CertificateUtils.obtainNameSigns(new ByteArrayInputStream(unsignedPdf())).isEmpty());
	}

	/**
	 * Builds a minimal one-page PDF in memory; try-with-resources closes the document after its
	 * bytes are taken.
	 */
	private static byte[] unsignedPdf() throws Exception {
		try (PDDocument document = new PDDocument()) {
			document.addPage(new PDPage());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			document.save(out);
			return out.toByteArray();
		}
	}

	/** Firma el documento con una firma PKCS#7 separada que trae la cadena (autoridad primero). */
	private static byte[] sign(byte[] pdf, final PrivateKey key, final X509Certificate cert,
			final X509Certificate ca) throws Exception {
		// The adbe.pkcs7.detached sub-filter means the CMS structure does not embed the signed
		// bytes, only their digest and signature.
		try (PDDocument document = PDDocument.load(pdf)) {
			PDSignature signature = new PDSignature();
			signature.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
			signature.setSubFilter(PDSignature.SUBFILTER_ADBE_PKCS7_DETACHED);
			signature.setSignDate(Calendar.getInstance());
			// PDFBox hands the lambda the document bytes to be signed, and the lambda must return
			// the encoded CMS signature.
			document.addSignature(signature, content -> {
				try {
					CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
					generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
							new JcaDigestCalculatorProviderBuilder().build())
							.build(new JcaContentSignerBuilder("SHA256withRSA").build(key), cert));
					// Both certificates go into the signature so a reader can rebuild the chain;
					// the list puts the authority first, then the signer.
					generator.addCertificates(new JcaCertStore(Arrays.asList(ca, cert)));
					// Passing false to generate produces detached signed data, so the content is
					// digested but not included.
					return generator.generate(new CMSProcessableByteArray(IOUtils.toByteArray(content)), false)
							.getEncoded();
				} catch (Exception e) {
					// The signing callback may only throw IOException, so checked BouncyCastle
					// exceptions are wrapped in one.
					throw new java.io.IOException(e);
				}
			});
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The signature is written as an incremental update appended to the loaded bytes,
			// which PDFBox needs for the signed byte range to match.
			document.saveIncremental(out);
			return out.toByteArray();
		}
	}

	private static KeyPair newKeyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// Each call makes a new 2048-bit RSA pair, so every run signs with fresh keys.
		generator.initialize(2048);
		return generator.generateKeyPair();
	}

	private static X509Certificate certificate(String subject, String issuer, java.security.PublicKey publicKey,
			PrivateKey issuerKey) throws Exception {
		// The certificate becomes valid 60000 ms (one minute) before now so that it is already
		// valid when checked. It expires 86400000 ms (one day) later.
		Date desde = new Date(System.currentTimeMillis() - 60000L);
		Date hasta = new Date(System.currentTimeMillis() + 86400000L);
		JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer),
				BigInteger.valueOf(System.nanoTime()), desde, hasta, new X500Name(subject), publicKey);
		return new JcaX509CertificateConverter().getCertificate(
				builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
	}
}
