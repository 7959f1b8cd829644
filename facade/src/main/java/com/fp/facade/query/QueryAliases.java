package com.fp.facade.query;

import com.fp.facade.FacadeProcess;

import java.util.HashMap;
import java.util.Map;

/**
 * Clase <code>QueryAliases</code>: los procesos de consulta, por el queryalias del pedido.
 */
public final class QueryAliases {

	private static final Map<String, FacadeProcess> PROCESSES = new HashMap<String, FacadeProcess>();

	static {
		PROCESSES.put("COMPANY", new CompanyQuery());
		PROCESSES.put("MENU", new MenuQuery());
	}

	private QueryAliases() {
	}

	/**
	 * Proceso de consulta del alias, o null si el alias no tiene uno.
	 */
	public static FacadeProcess get(Object queryalias) {
		return queryalias == null ? null : PROCESSES.get(queryalias.toString());
	}
}
