package com.fp.dto.hb;

/**
 * Interface de marca <code>Cache</code>, implementada por las entidades que se mantienen en cache.
 */
public interface Cache {
}
