package com.fp.facade.query;

import com.fp.facade.FacadeProcess;
import com.fp.facade.armas.ArmasRecepcionQuery;
import com.fp.facade.bpm.InboxQuery;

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
		// ARMASCOMPLETE (ArmasController) no tiene proceso: sus tablas traen toda la consulta
		PROCESSES.put("ARMASRECEPLIST", new ArmasRecepcionQuery());
		PROCESSES.put("INBOX_TRN", new InboxQuery("INBOX_TRN"));
		PROCESSES.put("INBOX_TRN_GROUP", new InboxQuery("INBOX_TRN_GROUP"));
		PROCESSES.put("INBOX_TASK_TRN", new InboxQuery("INBOX_TASK_TRN"));
		PROCESSES.put("INBOX_TASK_TRN_GROUP", new InboxQuery("INBOX_TASK_TRN_GROUP"));
		PROCESSES.put("INBOX_TASK_DETAIL", new InboxQuery("INBOX_TASK_DETAIL"));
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
