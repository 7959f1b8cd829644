package com.fp.facade.solicitud;

import com.fp.persistence.parmas.soli.TarmSolicitud;

import java.util.Calendar;

import javax.persistence.EntityManager;

/**
 * Clase <code>NumeracionSolicitud</code>: el numero de una solicitud nueva (SOL-aaaa-nnnnnn, del que la
 * verificacion saca el numero de tramite TRA-aaaa-nnnnnn) y su codigo (csolicitud). Cada uno sale de su
 * secuencia de la base de datos (SEQSOLICITUD, SEQCSOLICITUD; las crea seed-solicitud.sql), que no vuelve
 * atras aunque la transaccion se deshaga: dos pantallas abiertas a la vez no reciben el mismo numero. Se
 * salta un valor que ya use una solicitud existente (por ejemplo de los datos iniciales).
 */
public final class NumeracionSolicitud {

	/** Prefijo del numero de solicitud. */
	public static final String PREFIJO = "SOL-";

	private NumeracionSolicitud() {
	}

	/**
	 * Siguiente numero de solicitud, SOL-&lt;anio&gt;-&lt;secuencial de 6 digitos&gt;.
	 */
	public static String numeroSolicitud(EntityManager em) {
		String anio = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		while (true) {
			String numero = PREFIJO + anio + "-" + String.format("%06d", siguiente(em, "SEQSOLICITUD"));
			Number usados = (Number) em.createQuery("select count(t) from TarmSolicitud t where t.numerosolicitud = :numero")
					.setParameter("numero", numero).getSingleResult();
			if (usados.longValue() == 0) {
				return numero;
			}
		}
	}

	/**
	 * Siguiente codigo (clave) de solicitud.
	 */
	public static String codigoSolicitud(EntityManager em) {
		while (true) {
			String codigo = String.valueOf(siguiente(em, "SEQCSOLICITUD"));
			if (em.find(TarmSolicitud.class, codigo) == null) {
				return codigo;
			}
		}
	}

	private static long siguiente(EntityManager em, String secuencia) {
		return ((Number) em.createNativeQuery("select next value for " + secuencia).getSingleResult()).longValue();
	}
}
