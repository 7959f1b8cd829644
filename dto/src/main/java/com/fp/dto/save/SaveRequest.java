package com.fp.dto.save;

import com.fp.dto.Request;

/**
 * Clase <code>SaveRequest</code>: los datos de sesion de una grabacion, que la auditoria y el log de
 * transacciones toman del hilo en curso (ver SaveData).
 */
public class SaveRequest extends Request {

	private static final long serialVersionUID = 1L;
}
