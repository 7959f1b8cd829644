package com.fp.dto.hb;

/**
 * Interface de marca <code>History</code>, implementada por las claves de tablas historicas (versionadas por dateto).
 */
public interface History {
}
