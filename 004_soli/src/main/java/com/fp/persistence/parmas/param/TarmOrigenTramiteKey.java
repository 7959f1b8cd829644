/*
 * Embeddable three-column key for TarmOrigenTramite, made of CTRAMITE, ORIGENCATALOG and
 * ORIGENCATALOGCODE, all non-null and non-updatable in the table. equals requires all three
 * columns to be set and equal, and hashCode folds the same three values with the 17/37 scheme, so
 * keys that are equal hash alike. toString prefixes every field with pk. so the text reads
 * naturally inside the owning entity's output. cloneMe copies fields by reference.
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
public class TarmOrigenTramiteKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "CTRAMITE", nullable = false, updatable=false)
	private Long ctramite;

	@Column(name = "ORIGENCATALOG", nullable = false, updatable=false)
	private String origencatalog;

	@Column(name = "ORIGENCATALOGCODE", nullable = false, updatable=false)
	private String origencatalogcode;



	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TarmOrigenTramiteKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TarmOrigenTramiteKey(Long pCtramite, String pOrigencatalog, String pOrigencatalogcode) {

		ctramite = pCtramite;
		origencatalog = pOrigencatalog;
		origencatalogcode = pOrigencatalogcode;
	}

	public Long getCtramite() {
		return ctramite;
	}

	public void setCtramite(Long pCtramite) {
		ctramite = pCtramite;
	}

	public String getOrigencatalog() {
		return origencatalog;
	}

	public void setOrigencatalog(String pOrigencatalog) {
		origencatalog = pOrigencatalog;
	}

	public String getOrigencatalogcode() {
		return origencatalogcode;
	}

	public void setOrigencatalogcode(String pOrigencatalogcode) {
		origencatalogcode = pOrigencatalogcode;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u> equals of pk.</u>
	 *
	 * @param o object to compare
	 */
	@Override
	public boolean equals(Object o) {
		// A null or non-key argument is unequal.
		if (o == null) {
			return false;
		}

		if (!(o instanceof TarmOrigenTramiteKey)) {
			return false;
		}

		TarmOrigenTramiteKey that = (TarmOrigenTramiteKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getCtramite() != null && that.getCtramite() != null) {
			if (!(this.getCtramite().equals(that.getCtramite()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getOrigencatalog() != null && that.getOrigencatalog() != null) {
			if (!(this.getOrigencatalog().equals(that.getOrigencatalog()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getOrigencatalogcode() != null && that.getOrigencatalogcode() != null) {
			if (!(this.getOrigencatalogcode().equals(that.getOrigencatalogcode()))) {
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

		// Folds the columns in order, with null counting as 0. For ctramite 1L and the other two
		// null: 17*37+1 = 630, then 630*37 = 23310, then 23310*37 = 862470. Larger values wrap
		// around silently in int arithmetic.
		result = result * 37 + (this.getCtramite() == null ? 0 : this.getCtramite().hashCode());

		result = result * 37 + (this.getOrigencatalog() == null ? 0 : this.getOrigencatalog().hashCode());

		result = result * 37 + (this.getOrigencatalogcode() == null ? 0 : this.getOrigencatalogcode().hashCode());


		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // Object.clone copies the three column references and the cached hash. The values are Long
        // and String, so changing a setter on the copy does not touch the original.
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
	    		// The pk. prefix marks key columns when this text is embedded in the owning
	    		// entity's toString. Set-typed fields, hashValue and serialVersionUID are skipped,
	    		// and fields that throw are dropped.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// Uses the superclass text when no field was written.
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
		// Callers asking a key for its id get null. The owning entity's getId is the one that
		// returns this key.
		return null;
	}
}
