package com.fp.persistence.commondb.data;

import com.fp.dto.data.SaveData;
import com.fp.dto.save.SaveRequest;

/**
 * Clase <code>ThreadFacade</code>: fija los datos de sesion de la transaccion del hilo en curso, que la
 * auditoria y el log de transacciones leen por medio de SaveData.
 */
public final class ThreadFacade {

	private ThreadFacade() {
	}

	public static void setSaveRequest(SessionData saveRequest) {
		SaveData.setSaveRequest(saveRequest);
	}

	public static void setSaveRequest(SaveRequest saveRequest) {
		SaveData.setSaveRequest(saveRequest);
	}
}
