package com.fp.base.persistence.util.helper;

import com.fp.common.helper.BeanManager;
import com.fp.dto.Request;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.db.DataHelper;
import com.fp.persistence.commondb.exception.CommondbException;
import com.fp.persistence.pgeneral.message.TgeneMessageTemplates;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clase <code>MessageManager</code>: arma el mensaje de una transaccion desde su plantilla
 * (TgeneTransaction.messagecode -> TgeneMessageTemplates.description). La plantilla nombra los valores de
 * la transaccion entre llaves, por ejemplo "SOLICITUD {csolicitud} INGRESADA POR {user}": cada {nombre} se
 * reemplaza por el dato adicional del request con ese nombre o, si no lo hay, por la propiedad del request
 * (user, company, transactionCode, ...); un nombre sin valor queda vacio.
 */
public final class MessageManager {

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)\\}");

	private MessageManager() {
	}

	/**
	 * Entrega el mensaje de la transaccion del request con los valores del request.
	 *
	 * @throws CommondbException si la transaccion no tiene plantilla o la plantilla no existe.
	 */
	public static String getMessage(Request request) {
		TgeneTransaction transaction = (TgeneTransaction) request.mbeans.get("tgenetransaction");
		if (transaction == null) {
			transaction = DataHelper.getInstance().getTgeneTransaction(request.getTransactionModule(),
					request.getTransactionCode(), request.getTransactionVersion());
		}
		TgeneMessageTemplates template = null;
		if (transaction != null && transaction.getMessagecode() != null) {
			template = PersistenceHelper.getEntityManager().find(TgeneMessageTemplates.class, transaction.getMessagecode());
		}
		if (template == null || template.getDescription() == null) {
			throw new CommondbException("COMMONDB-0002", "PLANTILLA DE MENSAJE NO DEFINIDA PARA LA TRANSACCION {0}-{1}-{2}",
					request.getTransactionModule(), String.valueOf(request.getTransactionCode()),
					String.valueOf(request.getTransactionVersion()));
		}
		Matcher m = PLACEHOLDER.matcher(template.getDescription());
		StringBuffer message = new StringBuffer();
		while (m.find()) {
			Object value = getValue(request, m.group(1));
			m.appendReplacement(message, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		m.appendTail(message);
		return message.toString();
	}

	private static Object getValue(Request request, String name) {
		Object value = request.get(name);
		if (value == null) {
			try {
				value = BeanManager.getBeanAttributeValue(request, name);
			} catch (Exception e) {
				value = null;
			}
		}
		return value;
	}
}
