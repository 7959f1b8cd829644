package com.fp.frontend.utility;

/**
 * Clase <code>ValidateIdentification</code>: validacion de los numeros de identificacion del Ecuador por
 * su digito verificador.
 */
public final class ValidateIdentification {

	/** Coeficientes del modulo 10 de la cedula. */
	private static final int[] COEFICIENTES_CEDULA = { 2, 1, 2, 1, 2, 1, 2, 1, 2 };

	/** Coeficientes del modulo 11 del RUC de sociedades privadas (tercer digito 9). */
	private static final int[] COEFICIENTES_PRIVADA = { 4, 3, 2, 7, 6, 5, 4, 3, 2 };

	/** Coeficientes del modulo 11 del RUC de entidades publicas (tercer digito 6). */
	private static final int[] COEFICIENTES_PUBLICA = { 3, 2, 7, 6, 5, 4, 3, 2 };

	private ValidateIdentification() {
	}

	/**
	 * Cedula: 10 digitos, provincia 01 a 24 o 30, tercer digito menor que 6 y digito verificador por
	 * modulo 10.
	 */
	public static boolean cedula(String numero) {
		if (!digitos(numero, 10) || !provincia(numero) || digito(numero, 2) >= 6) {
			return false;
		}
		int suma = 0;
		for (int i = 0; i < COEFICIENTES_CEDULA.length; i++) {
			int producto = digito(numero, i) * COEFICIENTES_CEDULA[i];
			suma += producto > 9 ? producto - 9 : producto;
		}
		int verificador = (10 - suma % 10) % 10;
		return verificador == digito(numero, 9);
	}

	/**
	 * RUC: 13 digitos. Persona natural (tercer digito menor que 6): cedula valida seguida de 001. Sociedad
	 * privada (tercer digito 9): modulo 11 sobre los 9 primeros digitos, verificador en el decimo, seguido
	 * de 001. Entidad publica (tercer digito 6): modulo 11 sobre los 8 primeros digitos, verificador en el
	 * noveno, seguido de 0001.
	 */
	public static boolean ruc(String numero) {
		if (!digitos(numero, 13) || !provincia(numero)) {
			return false;
		}
		int tercero = digito(numero, 2);
		if (tercero < 6) {
			return numero.endsWith("001") && cedula(numero.substring(0, 10));
		}
		if (tercero == 9) {
			return numero.endsWith("001") && modulo11(numero, COEFICIENTES_PRIVADA);
		}
		if (tercero == 6) {
			return numero.endsWith("0001") && modulo11(numero, COEFICIENTES_PUBLICA);
		}
		return false;
	}

	/**
	 * Digito verificador por modulo 11 con los coeficientes dados; el verificador es el digito que sigue a
	 * los coeficientes (11 - residuo, 0 si el residuo es 0; un residuo de 1 no da un numero valido).
	 */
	private static boolean modulo11(String numero, int[] coeficientes) {
		int suma = 0;
		for (int i = 0; i < coeficientes.length; i++) {
			suma += digito(numero, i) * coeficientes[i];
		}
		int residuo = suma % 11;
		int verificador = residuo == 0 ? 0 : 11 - residuo;
		return verificador < 10 && verificador == digito(numero, coeficientes.length);
	}

	private static boolean digitos(String numero, int longitud) {
		if (numero == null || numero.length() != longitud) {
			return false;
		}
		for (int i = 0; i < longitud; i++) {
			if (numero.charAt(i) < '0' || numero.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	private static boolean provincia(String numero) {
		int provincia = Integer.parseInt(numero.substring(0, 2));
		return (provincia >= 1 && provincia <= 24) || provincia == 30;
	}

	private static int digito(String numero, int posicion) {
		return numero.charAt(posicion) - '0';
	}
}
