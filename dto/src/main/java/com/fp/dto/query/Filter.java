package com.fp.dto.query;

import java.io.Serializable;

/**
 * Clase <code>Filter</code>: una condicion de consulta, dada como un predicado completo sobre el alias
 * t de la entidad (sql) o como campo, operador y valor.
 */
public class Filter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String field;

	private String operator;

	private String value;

	private String sql;

	public Filter() {
	}

	public Filter(String field, String operator, String value) {
		this.field = field;
		this.operator = operator;
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public String getOperator() {
		return operator;
	}

	public String getValue() {
		return value;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}
}
