package com.fp.facade.query;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeBean;
import com.fp.facade.FacadeExecutor;
import com.fp.facade.FacadeProcess;
import com.fp.general.exception.GeneralException;

/**
 * Clase <code>QueryBean</code>: fachada de consultas (querybean). Consulta las tablas del pedido y, si
 * el pedido trae un queryalias con proceso propio, ejecuta ese proceso: solo el proceso si la consulta es
 * de tipo "P" o no trae tablas, o despues de las tablas en los demas casos. Nada se confirma.
 */
public class QueryBean extends FacadeBean {

	@Override
	public Object process(Request request) {
		return new FacadeExecutor("query", false, QueryBean::query).run(request);
	}

	/**
	 * Consulta del pedido.
	 */
	public static void query(Request request, Response response) throws Exception {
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
