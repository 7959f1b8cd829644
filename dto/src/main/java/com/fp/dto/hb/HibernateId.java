package com.fp.dto.hb;

/**
 * Interface de marca <code>HibernateId</code>, implementada por las clases de clave primaria compuesta.
 */
public interface HibernateId {
}
