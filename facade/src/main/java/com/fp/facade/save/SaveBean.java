package com.fp.facade.save;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeBean;
import com.fp.facade.FacadeExecutor;
import com.fp.facade.FacadeProcess;
import com.fp.facade.bpm.ClaimTaskProcess;
import com.fp.facade.bpm.FlowProcess;
import com.fp.facade.bpm.StartTaskProcess;
import com.fp.facade.armas.CambioPropietarioProcess;
import com.fp.facade.armas.FichaTecnicaProcess;
import com.fp.facade.armas.RegistroArmasProcess;
import com.fp.facade.login.LogoutProcess;
import com.fp.facade.solicitud.DepositoProcess;
import com.fp.facade.solicitud.SolicitudNuevaProcess;

import java.util.HashMap;
import java.util.Map;

/**
 * Clase <code>SaveBean</code>: fachada de grabacion (savebean). Graba las tablas del pedido, ejecuta el
 * proceso de su transaccion si tiene uno (1/9999/1: logout; 2/2000/1 y 2/2001/1: tomar e iniciar una tarea;
 * 30/151/1: cambio de propietario; 30/21/1: tramite con su deposito al iniciar su flujo)
 * y, al final, inicia el flujo BPM o completa la tarea que pide (FlowProcess), todo en una transaccion.
 * Algunas transacciones preparan antes las tablas (30/10/1 y 30/15/1: claves y propietario de las armas nuevas;
 * 30/20/1: codigo de la solicitud nueva en sus detalles; 30/23/1: claves de las fichas tecnicas nuevas).
 */
public class SaveBean extends FacadeBean {

	private static final Map<String, FacadeProcess> TRANSACTIONS = new HashMap<String, FacadeProcess>();

	/** Inicio del flujo BPM o fin de una tarea, segun los datos del pedido. */
	private static final FacadeProcess FLOW = new FlowProcess();

	/** Procesos que preparan las tablas del pedido antes de grabarlas, por transaccion. */
	private static final Map<String, FacadeProcess> BEFORE = new HashMap<String, FacadeProcess>();

	static {
		TRANSACTIONS.put("1^9999^1", new LogoutProcess());
		TRANSACTIONS.put("2^2000^1", new ClaimTaskProcess());
		TRANSACTIONS.put("2^2001^1", new StartTaskProcess());
		TRANSACTIONS.put("30^151^1", new CambioPropietarioProcess());
		TRANSACTIONS.put("30^21^1", new DepositoProcess());
		BEFORE.put("30^10^1", new RegistroArmasProcess());
		BEFORE.put("30^15^1", new RegistroArmasProcess());
		BEFORE.put("30^20^1", new SolicitudNuevaProcess());
		BEFORE.put("30^23^1", new FichaTecnicaProcess());
	}

	@Override
	public Object process(Request request) {
		return new FacadeExecutor("save", true, SaveBean::save).run(request);
	}

	/**
	 * Grabacion del pedido.
	 */
	public static void save(Request request, Response response) throws Exception {
		String key = request.getTransactionModule() + "^" + request.getTransactionCode() + "^" + request.getTransactionVersion();
		if (BEFORE.get(key) != null) {
			BEFORE.get(key).process(request, response);
		}
		SaveEngine.save(request, response);
		FacadeProcess transaction = TRANSACTIONS.get(key);
		if (transaction != null) {
			transaction.process(request, response);
		}
		FLOW.process(request, response);
	}
}
