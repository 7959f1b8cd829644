package com.fp.facade.bpm;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.stubs.bpm.Tarea;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase <code>FlowProcess</code>: el flujo BPM en una grabacion. Con isnew "Y" y csolicitud inicia el flujo
 * de la transaccion del pedido: el que nombra la regla de flujo (TbpmRules con filetype F) del processname
 * de sus procesos (TgeneTransactionProcess); las variables del flujo son los datos del pedido y el numero de
 * la solicitud del log acompana a sus tareas. Con TID y BPMStatus completa esa tarea del usuario, con su
 * observacion BPMObs, y envia los correos de la tarea (TaskMail).
 */
public class FlowProcess implements FacadeProcess {

	private static final String JPQL_FLOW = "select r.pk.rulecode from TgeneTransactionProcess t, TbpmRules r"
			+ " where t.pk.transactionmodule = :module and t.pk.transactioncode = :code and t.pk.transactionversion = :version"
			+ " and t.catalogtypeprocess = 'TRANSACTION' and r.pk.companycode = :company and r.pk.rulecode = t.processname"
			+ " and r.filetype = 'F' order by t.executionorder, t.pk.sequence";

	@Override
	public void process(Request request, Response response) throws Exception {
		if ("Y".equals(request.get("isnew")) && request.get("csolicitud") != null) {
			this.start(request);
		} else if (request.get("TID") != null && request.get("BPMStatus") != null) {
			this.complete(request);
		}
	}

	private void start(Request request) throws Exception {
		final String flow = this.flow(request);
		final Map<String, Object> variables = new HashMap<String, Object>(request.getModifiedData());
		variables.remove("isnew");
		final String logsolicitude = request.getLogsolicitude() != null ? request.getLogsolicitude() : request.get("csolicitud").toString();
		BpmTasks.call(() -> BpmTasks.engine().iniciarFlujo(flow, variables, logsolicitude));
	}

	private void complete(Request request) throws Exception {
		final Tarea task = BpmTasks.task(request);
		final String user = request.getUser();
		final String status = request.get("BPMStatus").toString();
		final String obs = request.get("BPMObs") == null ? null : request.get("BPMObs").toString();
		BpmTasks.call(() -> BpmTasks.engine().completar(task.getId(), user, status, obs));
		TaskMail.send(request, task);
	}

	/**
	 * El flujo configurado para la transaccion del pedido.
	 */
	private String flow(Request request) throws GeneralException {
		List<String> flows = PersistenceHelper.getEntityManager().createQuery(JPQL_FLOW, String.class)
				.setParameter("module", request.getTransactionModule()).setParameter("code", request.getTransactionCode())
				.setParameter("version", request.getTransactionVersion()).setParameter("company", request.getCompany()).getResultList();
		if (flows.isEmpty()) {
			throw new GeneralException("BBPM-0002", "LA TRANSACCION {0}/{1}/{2} NO TIENE UN FLUJO CONFIGURADO", request.getTransactionModule(),
					String.valueOf(request.getTransactionCode()), String.valueOf(request.getTransactionVersion()));
		}
		return flows.get(0);
	}
}
