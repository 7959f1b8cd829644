/*
 * Composite key of two non-null, non-updatable columns, a String CSOLICITUD and a Long CAGENCIA,
 * embedded in TarmSolicitudAgenciaSucursal. equals needs both fields set and equal on both sides.
 * hashCode mixes them with the 17/37 scheme, and toString prefixes each field with pk. so it reads
 * as part of the owning entity.
 */
package com.fp.persistence.parmas.soli;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TarmSolicitudAgenciaSucursalKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "CSOLICITUD", nullable = false, updatable=false)
	private String csolicitud;

	/**
	 * Boxed Long, so equals compares values rather than references.
	 */
	@Column(name = "CAGENCIA", nullable = false, updatable=false)
	private Long cagencia;



	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TarmSolicitudAgenciaSucursalKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TarmSolicitudAgenciaSucursalKey(String pCsolicitud, Long pCagencia) {

		// No null checks here: a key built with a null field is accepted but will never equal any
		// key.
		csolicitud = pCsolicitud;
		cagencia = pCagencia;
	}

	public String getCsolicitud() {
		return csolicitud;
	}

	public void setCsolicitud(String pCsolicitud) {
		csolicitud = pCsolicitud;
	}

	public Long getCagencia() {
		return cagencia;
	}

	public void setCagencia(Long pCagencia) {
		cagencia = pCagencia;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u> equals of pk.</u>
	 *
	 * @param o object to compare
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (!(o instanceof TarmSolicitudAgenciaSucursalKey)) {
			return false;
		}

		TarmSolicitudAgenciaSucursalKey that = (TarmSolicitudAgenciaSucursalKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getCsolicitud() != null && that.getCsolicitud() != null) {
			if (!(this.getCsolicitud().equals(that.getCsolicitud()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getCagencia() != null && that.getCagencia() != null) {
			if (!(this.getCagencia().equals(that.getCagencia()))) {
				return false;
			}
		} else {
			return false;
		}


		return true;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		int result = 17;

		// e.g. csolicitud null and cagencia 5: 17*37 + 0 = 629, then 629*37 + 5 = 23278; a null
		// field adds 0 here, although equals rejects it.
		result = result * 37 + (this.getCsolicitud() == null ? 0 : this.getCsolicitud().hashCode());

		result = result * 37 + (this.getCagencia() == null ? 0 : this.getCagencia().hashCode());


		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // Shallow copy, but String and Long are immutable, so the copy shares nothing it can
        // change.
        return this.clone();
    }
	
	/** {@inheritDoc} */
	@Override
    public String toString() {
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
	    		// Same filter as the entity toString, but each entry is written as pk.name=value;,
	    		// e.g. pk.csolicitud=S1;pk.cagencia=4;.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	if (data.compareTo("") == 0)
    		data = super.toString();
    		
    	return data;
    }
	
	/**
	 * <em>PUBLIC</em>
	 * <u>no sense just avoid error.</u>
	 * {@inheritDoc}
	 */
	public Object getId() {
		// Returns null; the owning entity's getId returns this key object instead.
		return null;
	}
}
