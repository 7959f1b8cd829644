package com.fp.frontend.enums;

/**
 * Enumeracion <code>EnumLovOption</code>: nombres de las opciones del dialogo con que se abre una lista de
 * valores (RequestContext.openDialog).
 */
public enum EnumLovOption {

	MODAL("modal"),

	HEIGHT("height"),

	WIDTH("width"),

	RESIZABLE("resizable");

	private final String label;

	EnumLovOption(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
