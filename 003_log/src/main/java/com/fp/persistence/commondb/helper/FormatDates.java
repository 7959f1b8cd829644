package com.fp.persistence.commondb.helper;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * Clase <code>FormatDates</code>: la fecha y hora de la base de datos y la particion (anio y mes) de una
 * fecha.
 */
public final class FormatDates {

	private static final FormatDates INSTANCE = new FormatDates();

	private FormatDates() {
	}

	public static FormatDates getInstance() {
		return INSTANCE;
	}

	/**
	 * Entrega la fecha y hora actual.
	 */
	public Timestamp getDataBaseTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * Entrega la particion de la fecha, en la forma yyyyMM.
	 */
	public static String getPartition(Timestamp date) {
		return new SimpleDateFormat("yyyyMM").format(date);
	}
}
