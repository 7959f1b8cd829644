package com.fp.facade.query;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeBean;
import com.fp.facade.FacadeExecutor;
import com.fp.facade.FacadeProcess;
import com.fp.facade.solicitud.SecuencialSolicitudQuery;
import com.fp.general.exception.GeneralException;

import java.util.HashMap;
import java.util.Map;

/**
 * Clase <code>QueryBean</code>: fachada de consultas (querybean). Consulta las tablas del pedido y, si
 * el pedido trae un queryalias con proceso propio, ejecuta ese proceso: solo el proceso si la consulta es
 * de tipo "P" o no trae tablas, o despues de las tablas en los demas casos. Una consulta de tipo "T" de
 * una transaccion con consulta propia (30/20/1: numero de la solicitud nueva) la responde solo esa
 * consulta. Nada se confirma.
 */
public class QueryBean extends FacadeBean {

	/** Consultas propias de una transaccion (querytype "T"), por modulo^transaccion^version. */
	private static final Map<String, FacadeProcess> TRANSACTIONS = new HashMap<String, FacadeProcess>();

	static {
		TRANSACTIONS.put("30^20^1", new SecuencialSolicitudQuery());
	}

	@Override
	public Object process(Request request) {
		return new FacadeExecutor("query", false, QueryBean::query).run(request);
	}

	/**
	 * Consulta del pedido.
	 */
	public static void query(Request request, Response response) throws Exception {
		FacadeProcess transaction = TRANSACTIONS.get(request.getTransactionModule() + "^" + request.getTransactionCode() + "^"
				+ request.getTransactionVersion());
		if ("T".equals(request.get("querytype")) && transaction != null) {
			transaction.process(request, response);
			return;
		}
		Object queryalias = request.get("queryalias");
		FacadeProcess process = QueryAliases.get(queryalias);
		if ("P".equals(request.get("querytype")) || request.getQueryTables().isEmpty()) {
			if (process == null) {
				throw new GeneralException("BGEN-0002", "CONSULTA {0} NO DEFINIDA", String.valueOf(queryalias));
			}
			process.process(request, response);
			return;
		}
		QueryEngine.query(request, response);
		if (process != null) {
			process.process(request, response);
		}
	}
}
