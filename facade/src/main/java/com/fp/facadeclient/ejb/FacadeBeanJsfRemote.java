package com.fp.facadeclient.ejb;

import com.fp.dto.Request;

/**
 * Interfaz <code>FacadeBeanJsfRemote</code>: fachada del backend que usa el front end. Cada
 * implementacion ejecuta una transaccion completa por pedido.
 */
public interface FacadeBeanJsfRemote {

	/**
	 * Ejecuta el pedido y entrega su respuesta. Los errores vuelven en la respuesta, con un codigo
	 * distinto de "0" y el mensaje para el usuario.
	 *
	 * @param request Pedido armado por el front end.
	 * @return Object Respuesta del pedido.
	 * @throws Exception
	 */
	Object process(Request request) throws Exception;

	/**
	 * Ejecuta una sentencia sql nativa.
	 *
	 * @param sql Sentencia a ejecutar.
	 * @return int Numero de registros afectados.
	 * @throws Exception
	 */
	int executeNativeQuery(String sql) throws Exception;
}
