package com.fp.frontend.utility;

import com.fp.common.helper.Constant;
import com.fp.general.exception.GeneralException;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Clase <code>Utilidades</code>: utilidades de formato y validacion de las pantallas.
 */
public final class Utilidades {

	/** Caracteres permitidos en un codigo ingresado como criterio de busqueda. */
	private static final Pattern CODIGO_VALIDO = Pattern.compile("[A-Za-z0-9%_./-]*");

	private Utilidades() {
	}

	/**
	 * Valida que el codigo ingresado (por ejemplo un numero de solicitud) no tenga caracteres especiales.
	 *
	 * @throws GeneralException si tiene caracteres distintos de letras, numeros, guion, punto, barra, guion
	 *             bajo o %.
	 */
	public static void caracterEspecial(String codigo) throws GeneralException {
		if (codigo == null) {
			return;
		}
		if (!CODIGO_VALIDO.matcher(codigo.trim()).matches()) {
			throw new GeneralException("GEN-0001", MsgGeneral.getProperty("msg_caracterEspecial", codigo));
		}
	}

	/**
	 * Da formato al numero de un texto (por ejemplo el calibre 0.22 con "#.00" es .22); un texto que no es
	 * un numero se entrega tal cual.
	 */
	public static String formatearDecimalesEnTexto(String texto, String formato) {
		if (texto == null || texto.trim().isEmpty()) {
			return texto;
		}
		BigDecimal numero;
		try {
			numero = new BigDecimal(texto.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return texto;
		}
		DecimalFormat format = new DecimalFormat(formato, DecimalFormatSymbols.getInstance(Locale.US));
		return format.format(numero);
	}

	/**
	 * Fecha de expiracion (dateto) de los registros vigentes de las tablas historicas: 2999-12-31.
	 */
	public static Timestamp getFechaExpiracion() {
		return Constant.getDefaultExpiryTimestamp();
	}
}
