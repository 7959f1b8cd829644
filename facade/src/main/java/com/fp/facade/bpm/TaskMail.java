package com.fp.facade.bpm;

import com.fp.common.helper.BeanManager;
import com.fp.common.helper.Constant;
import com.fp.common.logger.APPLogger;
import com.fp.dto.Request;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.pgeneral.message.TgeneMessageTemplates;
import com.fp.stubs.bpm.Tarea;
import com.fp.stubs.correo.ServidorCorreoStub;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;

/**
 * Clase <code>TaskMail</code>: el correo al solicitante al completar una tarea. Cada proceso de la transaccion
 * de la tarea (TgeneTransactionProcess) que nombra una plantilla en flowmessagecode y que no tiene regla
 * (rulename) o cuya regla es la decision de la tarea (BPMStatus: A aprobada, D rechazada) envia un correo con
 * esa plantilla (TgeneMessageTemplates). Cada {nombre} de la plantilla se reemplaza por el dato del correo que
 * envia la pantalla (datosmail), o por el dato del pedido, o por la propiedad de la solicitud (csolicitud); un
 * nombre sin valor queda vacio. El correo va a los correos electronicos vigentes del solicitante, con el nombre
 * de la tarea y el numero de la solicitud como asunto.
 */
final class TaskMail {

	private static final String JPQL_MAILS = "select t.flowmessagecode from TgeneTransactionProcess t"
			+ " where t.pk.transactionmodule = :module and t.pk.transactioncode = :code and t.pk.transactionversion = :version"
			+ " and t.flowmessagecode is not null and (t.rulename is null or t.rulename = :status) order by t.executionorder, t.pk.sequence";

	private static final String JPQL_ADDRESSES = "select t.address from TcustPersonAddress t where t.pk.personcode = :personcode"
			+ " and t.pk.dateto = :dateto and t.addresstypecatalog = '3' order by t.pk.addressnumber";

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)\\}");

	private TaskMail() {
	}

	/**
	 * Envia los correos de la tarea completada con la decision del pedido.
	 */
	static void send(Request request, Tarea task) throws Exception {
		EntityManager em = PersistenceHelper.getEntityManager();
		List<String> codes = em.createQuery(JPQL_MAILS, String.class).setParameter("module", request.getTransactionModule())
				.setParameter("code", request.getTransactionCode()).setParameter("version", request.getTransactionVersion())
				.setParameter("status", request.get("BPMStatus").toString()).getResultList();
		if (codes.isEmpty()) {
			return;
		}
		TarmSolicitud solicitud = request.get("csolicitud") == null ? null : em.find(TarmSolicitud.class, request.get("csolicitud").toString());
		String to = solicitud == null ? "" : String.join(",", em.createQuery(JPQL_ADDRESSES, String.class)
				.setParameter("personcode", solicitud.getPersoncode()).setParameter("dateto", Constant.getDefaultExpiryTimestamp())
				.getResultList());
		if (to.isEmpty()) {
			APPLogger.getLogger().warn("LA SOLICITUD " + request.get("csolicitud") + " NO TIENE CORREO DEL SOLICITANTE; NO SE ENVIA EL CORREO DE LA TAREA "
					+ task.getId());
			return;
		}
		String subject = task.getNombre() + (task.getLogsolicitude() == null ? "" : " - " + task.getLogsolicitude());
		for (String code : codes) {
			TgeneMessageTemplates template = em.find(TgeneMessageTemplates.class, Integer.valueOf(code.trim()));
			if (template == null || template.getDescription() == null) {
				throw new GeneralException("BBPM-0005", "PLANTILLA DE CORREO {0} NO DEFINIDA", code);
			}
			ServidorCorreoStub.enviar(to, subject, fill(template.getDescription(), request, solicitud));
		}
	}

	private static String fill(String template, Request request, TarmSolicitud solicitud) {
		Object datosmail = request.get("datosmail");
		Matcher m = PLACEHOLDER.matcher(template);
		StringBuffer text = new StringBuffer();
		while (m.find()) {
			String name = m.group(1);
			Object value = datosmail instanceof Map ? ((Map<?, ?>) datosmail).get(name) : null;
			if (value == null) {
				value = request.get(name);
			}
			if (value == null && solicitud != null) {
				try {
					value = BeanManager.getBeanAttributeValue(solicitud, name);
				} catch (Exception e) {
					value = null;
				}
			}
			m.appendReplacement(text, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		m.appendTail(text);
		return text.toString();
	}
}
