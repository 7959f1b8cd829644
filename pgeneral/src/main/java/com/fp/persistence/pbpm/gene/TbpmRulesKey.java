/*
 * Composite key of company code and rule code, embedded as the identifier of TbpmRules. Both
 * columns are required and not updatable. equals accepts only fully populated keys with matching
 * values, and hashCode folds the same two fields so that equal keys hash alike.
 */
package com.fp.persistence.pbpm.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TbpmRulesKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	/**
	 * Holds the last value computed by hashCode; marked transient so it is not mapped to a column.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "COMPANYCODE", nullable = false, updatable = false)
	private Integer companycode;

	@Column(name = "RULECODE", nullable = false, updatable = false)
	private String rulecode;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TbpmRulesKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TbpmRulesKey(Integer pCompanycode, String pRulecode) {

		companycode = pCompanycode;
		rulecode = pRulecode;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		companycode = pCompanycode;
	}

	public String getRulecode() {
		return rulecode;
	}

	public void setRulecode(String pRulecode) {
		rulecode = pRulecode;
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

		if (!(o instanceof TbpmRulesKey)) {
			return false;
		}

		TbpmRulesKey that = (TbpmRulesKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getCompanycode() != null && that.getCompanycode() != null) {
			if (!(this.getCompanycode().equals(that.getCompanycode()))) {
				return false;
			}
		} else {
			return false;
		}

		// As with the company code, a null rule code on either side returns false before any value
		// comparison.
		if (this.getRulecode() != null && that.getRulecode() != null) {
			if (!(this.getRulecode().equals(that.getRulecode()))) {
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

		// Null counts as 0 in this fold. Company 2 with a null rule code gives 17*37+2 = 631, then
		// 631*37 = 23347.
		result = result * 37 + (this.getCompanycode() == null ? 0 : this.getCompanycode().hashCode());

		result = result * 37 + (this.getRulecode() == null ? 0 : this.getRulecode().hashCode());

		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // A shallow copy is enough because both fields hold immutable Integer and String values.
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
	    		// Reflection also sees the static serialVersionUID and the cache field, so they
	    		// are filtered by name. Each remaining field is printed with a pk. prefix to set
	    		// key columns apart from entity columns.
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
		// Returns null because this object is itself the identifier; TbpmRules.getId returns this
		// key.
		return null;
	}
}
