/*
 * Embeddable two-column key made of CTRAMITE and CREQUISITO, both Long, both non-null and both
 * left out of updates, for an entity that embeds it. Two keys are equal only when both fields are
 * non-null on both sides and match. hashCode mixes the same two fields with a 17/37 scheme, and
 * toString lists them through reflection with a "pk." prefix.
 */
package com.fp.persistence.parmas.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TarmRequisitoPorTipoTramiteKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "CTRAMITE", nullable = false, updatable=false)
	private Long ctramite;

	@Column(name = "CREQUISITO", nullable = false, updatable=false)
	private Long crequisito;



	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TarmRequisitoPorTipoTramiteKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TarmRequisitoPorTipoTramiteKey(Long pCtramite, Long pCrequisito) {

		// Either argument may be null here, but equals then treats the key as unequal to
		// everything.
		ctramite = pCtramite;
		crequisito = pCrequisito;
	}

	public Long getCtramite() {
		return ctramite;
	}

	public void setCtramite(Long pCtramite) {
		ctramite = pCtramite;
	}

	public Long getCrequisito() {
		return crequisito;
	}

	public void setCrequisito(Long pCrequisito) {
		crequisito = pCrequisito;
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

		if (!(o instanceof TarmRequisitoPorTipoTramiteKey)) {
			return false;
		}

		TarmRequisitoPorTipoTramiteKey that = (TarmRequisitoPorTipoTramiteKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getCtramite() != null && that.getCtramite() != null) {
			if (!(this.getCtramite().equals(that.getCtramite()))) {
				return false;
			}
		} else {
			// Reached when either side has a null ctramite, so a key with a null field is not
			// equal even to itself.
			return false;
		}

		if (this.getCrequisito() != null && that.getCrequisito() != null) {
			if (!(this.getCrequisito().equals(that.getCrequisito()))) {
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
		// Seed 17 and multiplier 37, and a null field adds 0. Example: ctramite 1 and crequisito 2
		// give 17*37+1 = 630, then 630*37+2 = 23312. With both fields null the result is 23273.
		int result = 17;

		result = result * 37 + (this.getCtramite() == null ? 0 : this.getCtramite().hashCode());

		result = result * 37 + (this.getCrequisito() == null ? 0 : this.getCrequisito().hashCode());


		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // Returns clone() unchanged; the Cloneable marker on the class is what lets that call go
        // through.
        return this.clone();
    }
	
	/** {@inheritDoc} */
	@Override
    public String toString() {
    	// getDeclaredFields lists only fields declared in this class, in an order the language
    	// does not fix. Example output: "pk.ctramite=1;pk.crequisito=2;".
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// Falls back to the superclass text only when no field was printed.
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
		// Returns null rather than this key.
		return null;
	}
}
