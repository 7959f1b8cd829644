/*
 * Holds the two-part string key, a catalog plus a catalog code, that TgeneCatalogDetail embeds as
 * its id, so each row is identified by the pair. Both columns are non-null and not updatable.
 * equals and hashCode use both codes, and cloneMe gives the entity's clone a separate key
 * instance.
 */
package com.fp.persistence.pgeneral.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TgeneCatalogDetailKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	/**
	 * Written by hashCode with its result; transient, so no column backs it.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "CATALOG", nullable = false, updatable = false)
	private String catalog;

	@Column(name = "CATALOGCODE", nullable = false, updatable = false)
	private String catalogcode;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneCatalogDetailKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TgeneCatalogDetailKey(String pCatalog, String pCatalogcode) {

		catalog = pCatalog;
		catalogcode = pCatalogcode;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String pCatalog) {
		catalog = pCatalog;
	}

	public String getCatalogcode() {
		return catalogcode;
	}

	public void setCatalogcode(String pCatalogcode) {
		catalogcode = pCatalogcode;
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

		if (!(o instanceof TgeneCatalogDetailKey)) {
			return false;
		}

		TgeneCatalogDetailKey that = (TgeneCatalogDetailKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getCatalog() != null && that.getCatalog() != null) {
			if (!(this.getCatalog().equals(that.getCatalog()))) {
				return false;
			}
		} else {
			return false;
		}

		// Reached only when the catalogs match; a null catalog code on either side ends the check
		// with false.
		if (this.getCatalogcode() != null && that.getCatalogcode() != null) {
			if (!(this.getCatalogcode().equals(that.getCatalogcode()))) {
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

		// For "A" and "B" (String hashes 65 and 66): 17*37+65 = 694, then 694*37+66 = 25744; a
		// null part adds 0, so the hash never throws.
		result = result * 37 + (this.getCatalog() == null ? 0 : this.getCatalog().hashCode());

		result = result * 37 + (this.getCatalogcode() == null ? 0 : this.getCatalogcode().hashCode());

		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // Relies on the class being Cloneable; TgeneCatalogDetail.cloneMe casts the result back to
        // this key type.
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
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// Empty only when no field was written, in which case the inherited toString stands in.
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
		return null;
	}
}
