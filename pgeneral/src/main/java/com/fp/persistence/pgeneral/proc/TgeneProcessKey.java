/*
 * Embedded composite key of a process row, made of a process code and two catalog fields, all
 * strings in columns that allow neither null nor updates. equals requires all three parts non-null
 * and equal on both sides, checking them in declaration order and stopping at the first mismatch;
 * hashCode folds the same three parts in the same order and treats null as 0, so equal keys always
 * hash alike. toString prints each part with a pk. prefix, and getId returns null.
 */
package com.fp.persistence.pgeneral.proc;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TgeneProcessKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "PROCESSCODE", nullable = false, updatable = false)
	private String processcode;

	@Column(name = "CATALOGTYPEPROCESS", nullable = false, updatable = false)
	private String catalogtypeprocess;

	@Column(name = "CATALOGCODETYPEPROCESS", nullable = false, updatable = false)
	private String catalogcodetypeprocess;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneProcessKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TgeneProcessKey(String pProcesscode, String pCatalogtypeprocess, String pCatalogcodetypeprocess) {

		processcode = pProcesscode;
		catalogtypeprocess = pCatalogtypeprocess;
		catalogcodetypeprocess = pCatalogcodetypeprocess;
	}

	public String getProcesscode() {
		return processcode;
	}

	public void setProcesscode(String pProcesscode) {
		processcode = pProcesscode;
	}

	public String getCatalogtypeprocess() {
		return catalogtypeprocess;
	}

	public void setCatalogtypeprocess(String pCatalogtypeprocess) {
		catalogtypeprocess = pCatalogtypeprocess;
	}

	public String getCatalogcodetypeprocess() {
		return catalogcodetypeprocess;
	}

	public void setCatalogcodetypeprocess(String pCatalogcodetypeprocess) {
		catalogcodetypeprocess = pCatalogcodetypeprocess;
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

		if (!(o instanceof TgeneProcessKey)) {
			return false;
		}

		TgeneProcessKey that = (TgeneProcessKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getProcesscode() != null && that.getProcesscode() != null) {
			if (!(this.getProcesscode().equals(that.getProcesscode()))) {
				return false;
			}
		} else {
			// Any null part on either side returns false, so a partly filled key is not even equal
			// to itself.
			return false;
		}

		if (this.getCatalogtypeprocess() != null && that.getCatalogtypeprocess() != null) {
			if (!(this.getCatalogtypeprocess().equals(that.getCatalogtypeprocess()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getCatalogcodetypeprocess() != null && that.getCatalogcodetypeprocess() != null) {
			if (!(this.getCatalogcodetypeprocess().equals(that.getCatalogcodetypeprocess()))) {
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

		// result starts at 17 and each part is added after a multiply by 37; with all parts null
		// the hash is ((17*37)*37)*37 = 861101, and large string hashes wrap around on int
		// overflow without error.
		result = result * 37 + (this.getProcesscode() == null ? 0 : this.getProcesscode().hashCode());

		result = result * 37 + (this.getCatalogtypeprocess() == null ? 0 : this.getCatalogtypeprocess().hashCode());

		result = result * 37 + (this.getCatalogcodetypeprocess() == null ? 0 : this.getCatalogcodetypeprocess().hashCode());

		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // Delegates to clone(); the three parts are immutable Strings, so the copy shares no
        // mutable state.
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
	    		// Set-typed fields, hashValue and serialVersionUID are skipped; a field that fails
	    		// to read is left out instead of aborting the whole text.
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
		// Returns null for every key; TgeneProcess returns this key from its own getId instead.
		return null;
	}
}
