package com.fp.dto.hb;

/**
 * Interface <code>HibernateBean</code>, implementada por las entidades persistentes.
 */
public interface HibernateBean {

	/**
	 * Entrega una nueva instancia de la entidad, con su clave creada.
	 */
	Object createInstance();

	/**
	 * Entrega una copia de la entidad, incluida la clave.
	 */
	Object cloneMe() throws CloneNotSupportedException;
}
