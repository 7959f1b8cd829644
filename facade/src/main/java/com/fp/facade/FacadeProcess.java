package com.fp.facade;

import com.fp.dto.Request;
import com.fp.dto.Response;

/**
 * Interfaz <code>FacadeProcess</code>: el trabajo de un pedido, que se ejecuta dentro de la transaccion
 * abierta por FacadeExecutor y deja sus resultados en la respuesta.
 */
public interface FacadeProcess {

	/**
	 * Ejecuta el trabajo del pedido.
	 *
	 * @param request Pedido, con los datos de la sesion del usuario.
	 * @param response Respuesta en la que se entregan los datos.
	 * @throws Exception
	 */
	void process(Request request, Response response) throws Exception;
}
