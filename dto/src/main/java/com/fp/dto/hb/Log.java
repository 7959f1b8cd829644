package com.fp.dto.hb;

/**
 * Interface de marca <code>Log</code>, implementada por las entidades cuyos cambios se registran en la auditoria.
 */
public interface Log {
}
