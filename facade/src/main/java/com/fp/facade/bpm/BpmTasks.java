package com.fp.facade.bpm;

import com.fp.dto.Request;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pbpm.gene.TbpmGroupsUsers;
import com.fp.persistence.pbpm.gene.TbpmGroupsUsersKey;
import com.fp.stubs.bpm.MotorBpmStub;
import com.fp.stubs.bpm.Tarea;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Clase <code>BpmTasks</code>: lo comun de los trabajos del backend sobre el motor BPM: la tarea del pedido
 * (TID), la pertenencia del usuario al grupo de la tarea, los errores del motor y la tarea como la lee el
 * front end.
 */
final class BpmTasks {

	private BpmTasks() {
	}

	static MotorBpmStub engine() {
		return MotorBpmStub.getInstance();
	}

	/**
	 * El id de la tarea que trae el pedido en TID.
	 */
	static long tid(Request request) throws GeneralException {
		Object tid = request.get("TID");
		try {
			return Long.parseLong(String.valueOf(tid).trim());
		} catch (NumberFormatException e) {
			throw new GeneralException("BBPM-0001", "NO EXISTE LA TAREA {0}", String.valueOf(tid));
		}
	}

	/**
	 * La tarea del pedido (TID).
	 */
	static Tarea task(Request request) throws GeneralException {
		long tid = tid(request);
		Tarea task = engine().getTarea(tid);
		if (task == null) {
			throw new GeneralException("BBPM-0001", "NO EXISTE LA TAREA {0}", String.valueOf(tid));
		}
		return task;
	}

	/**
	 * Verifica que el usuario del pedido pertenezca al grupo.
	 */
	static void checkMember(Request request, String group) throws GeneralException {
		TbpmGroupsUsers member = group == null ? null : PersistenceHelper.getEntityManager().find(TbpmGroupsUsers.class,
				new TbpmGroupsUsersKey(request.getCompany(), group, request.getUser()));
		if (member == null) {
			throw new GeneralException("BBPM-0003", "EL USUARIO {0} NO PERTENECE AL GRUPO {1}", request.getUser(), group);
		}
	}

	/**
	 * Ejecuta una operacion del motor; sus rechazos (estado de la tarea, estado no valido) vuelven como error
	 * para el usuario.
	 */
	static <T> T call(Supplier<T> operation) throws GeneralException {
		try {
			return operation.get();
		} catch (IllegalStateException | IllegalArgumentException e) {
			throw new GeneralException("BBPM-0004", "{0}", e.getMessage());
		}
	}

	/**
	 * La tarea como la leen la bandeja y su pagina: tid, name, s (estado), k (tipo), logsolicitude, user,
	 * group, page, m, t, v, created y bpmParams (los parametros de su pagina con TID y KIND).
	 */
	static Map<String, Object> toMap(Tarea task) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tid", task.getId());
		map.put("name", task.getNombre());
		map.put("s", task.getEstado());
		map.put("k", task.getTipo());
		map.put("logsolicitude", task.getLogsolicitude() == null ? "" : task.getLogsolicitude());
		map.put("user", task.getUsuario());
		map.put("group", task.getGrupo());
		map.put("page", task.getPagina());
		map.put("m", task.getModulo());
		map.put("t", task.getTransaccion());
		map.put("v", task.getVersion());
		map.put("created", task.getFecha());
		Map<String, Object> params = new HashMap<String, Object>(task.getParametros());
		params.put("TID", task.getId());
		params.put("KIND", task.getTipo());
		map.put("bpmParams", params);
		return map;
	}
}
