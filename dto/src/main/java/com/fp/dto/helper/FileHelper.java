package com.fp.dto.helper;

import java.io.Serializable;

/**
 * Clase <code>FileHelper</code>: un archivo adjunto a una transaccion (ActionExecutor.execute).
 */
public class FileHelper implements Serializable {

	private static final long serialVersionUID = 1L;
}
