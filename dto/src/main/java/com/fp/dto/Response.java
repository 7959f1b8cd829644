/*
 * Carries one backend result: a response code, where RESPONSE_OK marks success, a message for the
 * user and a keyed map of returned data that callers fill with put and read back with get.
 */
package com.fp.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Clase <code>Response</code>: respuesta del backend, con su codigo ("0" es exito), el mensaje para
 * el usuario y los datos entregados por clave.
 */
public class Response implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String RESPONSE_OK = "0";

	private String responseCode;

	private String responseUserMessage;

	/**
	 * Created empty with each instance and never replaced. get returns null for an absent key, and
	 * put on an existing key overwrites the earlier value.
	 */
	private final Map<String, Object> data = new HashMap<String, Object>();

	public Response(String responseCode, String responseUserMessage) {
		this.responseCode = responseCode;
		this.responseUserMessage = responseUserMessage;
	}

	public Object get(String key) {
		return data.get(key);
	}

	public void put(String key, Object value) {
		data.put(key, value);
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseUserMessage() {
		return responseUserMessage;
	}

	public void setResponseUserMessage(String responseUserMessage) {
		this.responseUserMessage = responseUserMessage;
	}
}
