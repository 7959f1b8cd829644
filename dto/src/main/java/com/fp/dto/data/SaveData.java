package com.fp.dto.data;

import com.fp.dto.save.SaveRequest;

/**
 * Clase <code>SaveData</code>: el SaveRequest de la transaccion que se ejecuta en el hilo en curso.
 * La persona, la cuenta y la solicitud se leen de sus datos adicionales ("personcode", "account",
 * "csolicitud").
 */
public final class SaveData {

	private static final ThreadLocal<SaveRequest> SAVEREQUEST = new ThreadLocal<SaveRequest>();

	private SaveData() {
	}

	public static SaveRequest getSaveRequest() {
		return SAVEREQUEST.get();
	}

	public static void setSaveRequest(SaveRequest saveRequest) {
		if (saveRequest == null) {
			SAVEREQUEST.remove();
		} else {
			SAVEREQUEST.set(saveRequest);
		}
	}

	public static String getPersoncode() {
		return getValue("personcode");
	}

	public static String getAccount() {
		return getValue("account");
	}

	public static String getSolicitudenumber() {
		return getValue("csolicitud");
	}

	private static String getValue(String key) {
		SaveRequest saveRequest = SAVEREQUEST.get();
		if (saveRequest == null || saveRequest.get(key) == null) {
			return null;
		}
		return saveRequest.get(key).toString();
	}
}
