package com.fp.stubs.snap;

import ec.gov.sri.wsconsultacontribuyente.Contribuyente;

import java.util.Map;

/**
 * STAND-IN del servicio web de consulta de contribuyentes del SRI (SNAP). Busca el RUC en el archivo de
 * datos <code>snap/contribuyentes.txt</code> y entrega el contribuyente con su razon social, o null si el
 * RUC no esta en el archivo.
 */
public final class SriStub {

	private static final Map<String, String> CONTRIBUYENTES = ArchivoDatos.leer("snap/contribuyentes.txt");

	private SriStub() {
	}

	/**
	 * Consulta un contribuyente por su RUC.
	 *
	 * @param numeroRuc Numero de RUC.
	 * @return Contribuyente, o null si no existe.
	 */
	public static Contribuyente consultarRuc(String numeroRuc) {
		String razonSocial = CONTRIBUYENTES.get(numeroRuc);
		if (razonSocial == null) {
			return null;
		}
		Contribuyente contribuyente = new Contribuyente();
		contribuyente.setNumeroRuc(numeroRuc);
		contribuyente.setRazonSocial(razonSocial);
		return contribuyente;
	}
}
