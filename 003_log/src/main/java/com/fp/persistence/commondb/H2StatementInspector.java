package com.fp.persistence.commondb;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.resource.jdbc.spi.StatementInspector;

/**
 * Clase <code>H2StatementInspector</code>: adapta a H2 el sql que genera Hibernate para la base de datos
 * PostgreSQL del sistema. En PostgreSQL una fecha menos otra es el numero de dias entre ellas, y las
 * consultas lo comparan con numeros (por ejemplo <code>(t.fechaexpiracion - current_date) between 0 and 5</code>
 * en DocumentoHabilitanteController); en H2 esa resta es un INTERVAL que no se compara con numeros. La
 * resta de current_date se escribe entonces como DATEDIFF(DAY, CURRENT_DATE, fecha), los dias entre ambas.
 */
public class H2StatementInspector implements StatementInspector {

	private static final long serialVersionUID = 1L;

	/** Una columna menos current_date (Hibernate quita los parentesis de la resta). */
	private static final Pattern DATE_MINUS_CURRENT_DATE = Pattern.compile("([\\w.\"]+)\\s*-\\s*current_date\\b",
			Pattern.CASE_INSENSITIVE);

	@Override
	public String inspect(String sql) {
		Matcher matcher = DATE_MINUS_CURRENT_DATE.matcher(sql);
		return matcher.find() ? matcher.replaceAll("DATEDIFF(DAY, CURRENT_DATE, $1)") : sql;
	}
}
