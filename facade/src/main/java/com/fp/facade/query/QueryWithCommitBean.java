package com.fp.facade.query;

import com.fp.dto.Request;
import com.fp.facade.FacadeBean;
import com.fp.facade.FacadeExecutor;
import com.fp.facade.FacadeProcess;
import com.fp.facade.login.LoginProcess;

import java.util.HashMap;
import java.util.Map;

/**
 * Clase <code>QueryWithCommitBean</code>: fachada de consultas que confirman lo que graban
 * (querywithcommitbean): el login 1/9998/1, el login CAS 1/9997/1 y las consultas como querybean (MENU).
 */
public class QueryWithCommitBean extends FacadeBean {

	private static final Map<String, FacadeProcess> TRANSACTIONS = new HashMap<String, FacadeProcess>();

	static {
		TRANSACTIONS.put("1^9998^1", new LoginProcess(false));
		TRANSACTIONS.put("1^9997^1", new LoginProcess(true));
	}

	@Override
	public Object process(Request request) {
		final FacadeProcess transaction = TRANSACTIONS.get(request.getTransactionModule() + "^" + request.getTransactionCode() + "^"
				+ request.getTransactionVersion());
		if (transaction != null) {
			return new FacadeExecutor("logon", true, transaction).run(request);
		}
		return new FacadeExecutor("query", true, QueryBean::query).run(request);
	}
}
