/*
 * Holds the three-part string primary key (country, province and canton code) that TgeneCanton
 * embeds as its id. The columns are mapped non-null and not updatable, so the key is fixed once
 * the row is inserted. equals and hashCode use all three codes in the same order, so two keys
 * match only when every code is present on both sides and equal, and the entity's equals and
 * hashCode defer to them when a key is set. cloneMe supplies the separate key copy that
 * TgeneCanton.cloneMe attaches to its clone.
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
public class TgeneCantonKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	/**
	 * Takes the value each hashCode call returns; being transient, it is not persisted.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "COUNTRYCODE", nullable = false, updatable = false)
	private String countrycode;

	@Column(name = "PROVINCECODE", nullable = false, updatable = false)
	private String provincecode;

	@Column(name = "CANTONCODE", nullable = false, updatable = false)
	private String cantoncode;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneCantonKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TgeneCantonKey(String pCountrycode, String pProvincecode, String pCantoncode) {

		countrycode = pCountrycode;
		provincecode = pProvincecode;
		cantoncode = pCantoncode;
	}

	public String getCountrycode() {
		return countrycode;
	}

	public void setCountrycode(String pCountrycode) {
		countrycode = pCountrycode;
	}

	public String getProvincecode() {
		return provincecode;
	}

	public void setProvincecode(String pProvincecode) {
		provincecode = pProvincecode;
	}

	public String getCantoncode() {
		return cantoncode;
	}

	public void setCantoncode(String pCantoncode) {
		cantoncode = pCantoncode;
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

		// A subclass instance passes this check, so the comparison goes by the three codes, not by
		// the runtime class.
		if (!(o instanceof TgeneCantonKey)) {
			return false;
		}

		TgeneCantonKey that = (TgeneCantonKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getCountrycode() != null && that.getCountrycode() != null) {
			if (!(this.getCountrycode().equals(that.getCountrycode()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getProvincecode() != null && that.getProvincecode() != null) {
			if (!(this.getProvincecode().equals(that.getProvincecode()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getCantoncode() != null && that.getCantoncode() != null) {
			if (!(this.getCantoncode().equals(that.getCantoncode()))) {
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

		// With codes "1", "2", "3" (String hashes 49, 50, 51): 629+49 = 678, 678*37+50 = 25136,
		// 25136*37+51 = 930083; longer codes wrap around the int range silently.
		result = result * 37 + (this.getCountrycode() == null ? 0 : this.getCountrycode().hashCode());

		result = result * 37 + (this.getProvincecode() == null ? 0 : this.getProvincecode().hashCode());

		result = result * 37 + (this.getCantoncode() == null ? 0 : this.getCantoncode().hashCode());

		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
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
	    		// Builds pk.name=value; for each declared non-Set field other than the hash holder
	    		// and serialVersionUID, in reflection order.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// Empty only if nothing qualified or every read failed; the inherited toString is returned
    	// instead.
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
