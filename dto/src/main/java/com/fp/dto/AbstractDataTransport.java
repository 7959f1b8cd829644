package com.fp.dto;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Clase base de las entidades y de sus claves. Ademas de los campos persistentes lleva un mapa de
 * datos adicionales (modifiedData) y las marcas de registro nuevo o modificado.
 */
public abstract class AbstractDataTransport implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * A single counter shared by every subclass, so rowkeys never repeat across entity types
	 * within one class loader; the first instance to ask gets 1.
	 */
	private static final AtomicInteger ROWKEYS = new AtomicInteger();

	/** Datos adicionales, no persistentes, del registro. */
	public Map<String, Object> modifiedData = new HashMap<String, Object>();

	/** Indica que el registro es nuevo. */
	public boolean isnew = false;

	/** Indica que el registro fue modificado. */
	public boolean isupdated = false;

	private Integer rowkey;

	public Object get(String key) {
		return modifiedData.get(key);
	}

	public void put(String key, Object value) {
		modifiedData.put(key, value);
	}

	public Map<String, Object> getModifiedData() {
		return modifiedData;
	}

	public Map<String, Object> modifiedData() {
		return modifiedData;
	}

	public boolean isIsnew() {
		return isnew;
	}

	public void setIsnew(boolean isnew) {
		this.isnew = isnew;
	}

	/**
	 * Identificador del registro dentro de la sesion, unico para cada instancia; las copias lo conservan.
	 */
	public int rowkey() {
		// Assigned on the first call, not at construction, so an instance that is never asked has
		// no rowkey.
		if (rowkey == null) {
			rowkey = ROWKEYS.incrementAndGet();
		}
		return rowkey;
	}

	/**
	 * Agrega un dato adicional al registro.
	 */
	public void addAddtionalInfo(String key, Object value) {
		modifiedData.put(key, value);
	}

	/**
	 * Entrega la clave primaria (campo pk) o, si no la tiene, el propio objeto.
	 */
	public Object getId() {
		// Searches the subclasses for a field named pk, stopping before this class; a class with
		// no pk field yields the object itself.
		for (Class<?> c = getClass(); c != null && c != AbstractDataTransport.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField("pk");
				f.setAccessible(true);
				return f.get(this);
			} catch (NoSuchFieldException e) {
				// se busca en la superclase
			} catch (IllegalAccessException e) {
				return this;
			}
		}
		return this;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}

	/**
	 * La copia lleva su propio mapa de datos adicionales y la misma rowkey.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		AbstractDataTransport copy = (AbstractDataTransport) super.clone();
		// A new map, so put() on the copy doesn't reach the original; the values inside it are
		// still shared.
		copy.modifiedData = new HashMap<String, Object>(modifiedData);
		// Calling rowkey() here also gives the original a rowkey if it had none, so original and
		// copy always end up with the same number.
		copy.rowkey = rowkey();
		return copy;
	}
}
