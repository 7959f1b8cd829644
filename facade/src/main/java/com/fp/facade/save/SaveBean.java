package com.fp.facade.save;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeBean;
import com.fp.facade.FacadeExecutor;
import com.fp.facade.FacadeProcess;
import com.fp.facade.login.LogoutProcess;

import java.util.HashMap;
import java.util.Map;

/**
 * Clase <code>SaveBean</code>: fachada de grabacion (savebean). Graba las tablas del pedido y ejecuta el
 * proceso de su transaccion si tiene uno (1/9999/1: logout), todo en una transaccion.
 */
public class SaveBean extends FacadeBean {

	private static final Map<String, FacadeProcess> TRANSACTIONS = new HashMap<String, FacadeProcess>();

	static {
		TRANSACTIONS.put("1^9999^1", new LogoutProcess());
	}

	@Override
	public Object process(Request request) {
		return new FacadeExecutor("save", true, SaveBean::save).run(request);
	}

	/**
	 * Grabacion del pedido.
	 */
	public static void save(Request request, Response response) throws Exception {
		SaveEngine.save(request, response);
		FacadeProcess transaction = TRANSACTIONS.get(request.getTransactionModule() + "^" + request.getTransactionCode() + "^"
				+ request.getTransactionVersion());
		if (transaction != null) {
			transaction.process(request, response);
		}
	}
}
