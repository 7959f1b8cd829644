package com.fp.dto.query;

import java.io.Serializable;

/**
 * Clase <code>SubQuery</code>: un valor adicional de cada registro consultado, tomado del campo field
 * de la entidad beanname (alias i) bajo la condicion dada sobre i y t; se entrega en los datos
 * adicionales del registro bajo alias.
 */
public class SubQuery implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String beanname;

	private final String field;

	private final String alias;

	private final String condition;

	public SubQuery(String beanname, String field, String alias, String condition) {
		this.beanname = beanname;
		this.field = field;
		this.alias = alias;
		this.condition = condition;
	}

	public String getBeanname() {
		return beanname;
	}

	public String getField() {
		return field;
	}

	public String getAlias() {
		return alias;
	}

	public String getCondition() {
		return condition;
	}
}
