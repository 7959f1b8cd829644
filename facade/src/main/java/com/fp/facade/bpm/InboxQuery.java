package com.fp.facade.bpm;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.persistence.commondb.db.DataHelper;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;
import com.fp.stubs.bpm.Tarea;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Clase <code>InboxQuery</code>: las consultas de la bandeja de tareas (InboxController), por su alias:
 * <ul>
 * <li>INBOX_TRN: las tareas del usuario, en transactions (m, t, v, name y sus tasks);</li>
 * <li>INBOX_TRN_GROUP: las transacciones (m, t, v, name) con tareas sin tomar del grupo groupId;</li>
 * <li>INBOX_TASK_TRN: las tareas del usuario en la transaccion del pedido cuyo nombre cumple el patron cri
 * (como LIKE, sin distinguir mayusculas), en tasks;</li>
 * <li>INBOX_TASK_TRN_GROUP: lo mismo con las tareas sin tomar del grupo groupId;</li>
 * <li>INBOX_TASK_DETAIL: la tarea TID: en param los parametros de su pagina y en k su tipo (OK u OK_NO).</li>
 * </ul>
 */
public class InboxQuery implements FacadeProcess {

	private final String alias;

	/**
	 * @param pAlias Alias de la consulta.
	 */
	public InboxQuery(String pAlias) {
		this.alias = pAlias;
	}

	@Override
	public void process(Request request, Response response) throws Exception {
		if ("INBOX_TRN".equals(this.alias)) {
			response.put("transactions", transactions(userTasks(request), true));
		} else if ("INBOX_TRN_GROUP".equals(this.alias)) {
			response.put("transactions", transactions(groupTasks(request), false));
		} else if ("INBOX_TASK_TRN".equals(this.alias)) {
			response.put("tasks", tasks(userTasks(request), request));
		} else if ("INBOX_TASK_TRN_GROUP".equals(this.alias)) {
			response.put("tasks", tasks(groupTasks(request), request));
		} else if ("INBOX_TASK_DETAIL".equals(this.alias)) {
			Tarea task = BpmTasks.task(request);
			response.put("param", new HashMap<String, Object>(task.getParametros()));
			response.put("k", task.getTipo());
		}
	}

	private static List<Tarea> userTasks(Request request) {
		return BpmTasks.engine().tareasUsuario(request.getUser());
	}

	/**
	 * Las tareas sin tomar del grupo groupId, que debe ser un grupo del usuario.
	 */
	private static List<Tarea> groupTasks(Request request) throws Exception {
		Object group = request.get("groupId");
		if (group == null) {
			return Collections.emptyList();
		}
		BpmTasks.checkMember(request, group.toString());
		return BpmTasks.engine().tareasGrupo(group.toString());
	}

	/**
	 * Las transacciones de las tareas, en el orden de su primera tarea; con withTasks cada una lleva sus tareas.
	 */
	private static List<Map<String, Object>> transactions(List<Tarea> tasks, boolean withTasks) {
		Map<String, Map<String, Object>> transactions = new LinkedHashMap<String, Map<String, Object>>();
		for (Tarea task : tasks) {
			String key = task.getModulo() + "^" + task.getTransaccion() + "^" + task.getVersion();
			Map<String, Object> transaction = transactions.get(key);
			if (transaction == null) {
				TgeneTransaction tgeneTransaction = DataHelper.getInstance().getTgeneTransaction(task.getModulo(), task.getTransaccion(),
						task.getVersion());
				transaction = new HashMap<String, Object>();
				transaction.put("m", task.getModulo());
				transaction.put("t", task.getTransaccion());
				transaction.put("v", task.getVersion());
				transaction.put("name", tgeneTransaction == null ? task.getNombre() : tgeneTransaction.getName());
				if (withTasks) {
					transaction.put("tasks", new ArrayList<Map<String, Object>>());
				}
				transactions.put(key, transaction);
			}
			if (withTasks) {
				((List<Map<String, Object>>) transaction.get("tasks")).add(BpmTasks.toMap(task));
			}
		}
		return new ArrayList<Map<String, Object>>(transactions.values());
	}

	/**
	 * Las tareas de la transaccion del pedido cuyo nombre cumple el patron cri.
	 */
	private static List<Map<String, Object>> tasks(List<Tarea> tasks, Request request) {
		Pattern pattern = like(request.get("cri") == null ? "%" : request.get("cri").toString());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Tarea task : tasks) {
			if (task.getModulo().equals(request.getTransactionModule()) && task.getTransaccion().equals(request.getTransactionCode())
					&& task.getVersion().equals(request.getTransactionVersion()) && pattern.matcher(task.getNombre()).matches()) {
				list.add(BpmTasks.toMap(task));
			}
		}
		return list;
	}

	/**
	 * El patron LIKE (% cualquier texto, _ un caracter) como expresion regular sin distinguir mayusculas.
	 */
	private static Pattern like(String cri) {
		StringBuilder regex = new StringBuilder();
		StringBuilder literal = new StringBuilder();
		for (char c : cri.toCharArray()) {
			if (c == '%' || c == '_') {
				regex.append(Pattern.quote(literal.toString())).append(c == '%' ? ".*" : ".");
				literal.setLength(0);
			} else {
				literal.append(c);
			}
		}
		regex.append(Pattern.quote(literal.toString()));
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
	}
}
