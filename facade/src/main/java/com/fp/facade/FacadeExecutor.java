package com.fp.facade;

import com.fp.bpm.ActionExecutor;
import com.fp.common.exception.ExceptionHandler;
import com.fp.common.logger.APPLogger;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.helper.FileHelper;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;
import com.fp.persistence.commondb.exception.CommondbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.OptimisticLockException;

import org.hibernate.StaleStateException;
import org.hibernate.exception.ConstraintViolationException;

/**
 * Clase <code>FacadeExecutor</code>: ejecuta un pedido de la fachada en una transaccion, sobre el
 * EntityManager del hilo, y lo registra en el log de transacciones. Los errores se entregan como una
 * respuesta con un codigo distinto de "0" y el mensaje para el usuario.
 */
public class FacadeExecutor extends ActionExecutor {

	/** Codigo del error por registro modificado por otro usuario. */
	public static final String CODE_STALE = "BGEN-0005";

	private static final AtomicInteger SEQUENCE = new AtomicInteger();

	private final String method;

	private final boolean commit;

	private final FacadeProcess work;

	/**
	 * @param pMethod Metodo para el log: "query", "save" o "logon".
	 * @param pCommit true si el trabajo se confirma; false si solo consulta y se deshace.
	 * @param pWork Trabajo del pedido.
	 */
	public FacadeExecutor(String pMethod, boolean pCommit, FacadeProcess pWork) {
		this.method = pMethod;
		this.commit = pCommit;
		this.work = pWork;
	}

	/**
	 * La fachada recibe el pedido como objeto (run); no hay un canal de pedidos serializados.
	 */
	@Override
	public String execute(String pXml, List<FileHelper> pFiles) throws Exception {
		throw new UnsupportedOperationException("LA FACHADA RECIBE EL PEDIDO COMO OBJETO: USE run(Request)");
	}

	/**
	 * Ejecuta el pedido. El pedido recibido no se modifica: se trabaja sobre una copia, como si hubiera
	 * llegado a un servidor remoto.
	 *
	 * @param pRequest Pedido del front end.
	 * @return Response
	 */
	public Response run(Request pRequest) {
		long start = System.currentTimeMillis();
		this.request = copy(pRequest, new Request());
		this.request.setJournalId(newJournalId());
		SessionData sessionData = copy(this.request, new SessionData());
		sessionData.setIsEjb(Boolean.TRUE);
		ThreadFacade.setSaveRequest(sessionData);
		Response response = null;
		Throwable failure = null;
		EntityTransaction tx = null;
		try {
			this.fillOriginalTransaction();
			this.requestToLog();
			EntityManager em = PersistenceHelper.getEntityManager();
			tx = em.getTransaction();
			tx.begin();
			response = new Response(Response.RESPONSE_OK, "TRANSACCION FINALIZADA");
			this.work.process(this.request, response);
			if (this.commit) {
				tx.commit();
			} else {
				tx.rollback();
			}
		} catch (Throwable e) {
			failure = e;
			response = toResponse(e);
			try {
				if (tx != null && tx.isActive()) {
					tx.rollback();
				}
			} catch (RuntimeException re) {
				APPLogger.getLogger().error("NO SE PUDO DESHACER LA TRANSACCION " + this.request.getJournalId(), re);
			}
		}
		try {
			BigDecimal duration = BigDecimal.valueOf(System.currentTimeMillis() - start);
			if (failure == null) {
				this.saveLog(duration, this.method);
			} else {
				this.saveLogWithCommit(duration, this.method, response.getResponseCode(), response.getResponseUserMessage(),
						cut(describe(this.request), 4000), cut(new ExceptionHandler(failure, "es").getTechnicalMessage(), 4000));
			}
		} catch (Exception e) {
			APPLogger.getLogger().error("NO SE PUDO REGISTRAR EL LOG DE LA TRANSACCION " + this.request.getJournalId(), e);
		} finally {
			PersistenceHelper.closeEntityManager();
			ThreadFacade.setSaveRequest((SaveRequest) null);
		}
		if (failure instanceof GeneralException || failure instanceof CommondbException) {
			APPLogger.getLogger().warn(response.getResponseCode() + " " + response.getResponseUserMessage());
		} else if (failure != null) {
			APPLogger.getLogger().error(response.getResponseCode() + " " + response.getResponseUserMessage(), failure);
		}
		return response;
	}

	/**
	 * Convierte un error en la respuesta para el usuario.
	 */
	static Response toResponse(Throwable e) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof CommondbException) {
				return new Response(((CommondbException) t).getCode(), t.getMessage());
			}
			if (t instanceof OptimisticLockException || t instanceof StaleStateException) {
				return new Response(CODE_STALE, "EL REGISTRO FUE MODIFICADO POR OTRO USUARIO, CONSULTE NUEVAMENTE");
			}
			if (t instanceof ConstraintViolationException) {
				return new Response("BGEN-0006", "EL REGISTRO YA EXISTE O NO CUMPLE UNA RESTRICCION DE LA BASE DE DATOS");
			}
			if (t.getCause() == t) {
				break;
			}
		}
		ExceptionHandler handler = new ExceptionHandler(e, "es");
		return new Response(handler.getCode(), handler.getUserMessage());
	}

	private static String newJournalId() {
		int seq = SEQUENCE.incrementAndGet() % 100000;
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + String.format("%05d", seq);
	}

	private static String describe(Request request) {
		return "m=" + request.getTransactionModule() + " t=" + request.getTransactionCode() + " v="
				+ request.getTransactionVersion() + " user=" + request.getUser() + " queryalias=" + request.get("queryalias")
				+ " query=" + request.getQueryTables().keySet() + " save=" + request.getSaveTables().keySet();
	}

	private static String cut(String text, int length) {
		return text == null || text.length() <= length ? text : text.substring(0, length);
	}

	/**
	 * Copia los datos del pedido en otro; el mapa de datos adicionales es propio de la copia y mbeans
	 * queda vacio.
	 */
	private static <T extends Request> T copy(Request from, T to) {
		try {
			for (Field field : Request.class.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
						|| field.getName().equals("mbeans") || field.getName().equals("modifiedData")) {
					continue;
				}
				field.setAccessible(true);
				field.set(to, field.get(from));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		to.getModifiedData().putAll(from.getModifiedData());
		return to;
	}
}
