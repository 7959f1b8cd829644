/*
 * Composite key tying a user code to a group code within a company, embedded as the identifier of
 * TbpmGroupsUsers. All three columns are required and not updatable, so a key is filled once and
 * then only read. equals and hashCode both walk the same three fields in the same order, and
 * cloneMe uses Cloneable for a field-by-field copy.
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
public class TbpmGroupsUsersKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	/**
	 * Holds the last value computed by hashCode; marked transient so it is not mapped to a column.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "COMPANYCODE", nullable = false, updatable = false)
	private Integer companycode;

	@Column(name = "GROUPCODE", nullable = false, updatable = false)
	private String groupcode;

	@Column(name = "USERCODE", nullable = false, updatable = false)
	private String usercode;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TbpmGroupsUsersKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TbpmGroupsUsersKey(Integer pCompanycode, String pGroupcode, String pUsercode) {

		companycode = pCompanycode;
		groupcode = pGroupcode;
		usercode = pUsercode;
	}

	public Integer getCompanycode() {
		return companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		companycode = pCompanycode;
	}

	public String getGroupcode() {
		return groupcode;
	}

	public void setGroupcode(String pGroupcode) {
		groupcode = pGroupcode;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String pUsercode) {
		usercode = pUsercode;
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

		if (!(o instanceof TbpmGroupsUsersKey)) {
			return false;
		}

		TbpmGroupsUsersKey that = (TbpmGroupsUsersKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getCompanycode() != null && that.getCompanycode() != null) {
			if (!(this.getCompanycode().equals(that.getCompanycode()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getGroupcode() != null && that.getGroupcode() != null) {
			if (!(this.getGroupcode().equals(that.getGroupcode()))) {
				return false;
			}
		} else {
			return false;
		}

		// The three columns are checked in turn, and the first mismatch or null on either side
		// returns false. True is reached only when all three are non-null and equal.
		if (this.getUsercode() != null && that.getUsercode() != null) {
			if (!(this.getUsercode().equals(that.getUsercode()))) {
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

		// Each column is folded in as result*37 plus its hash, with null counting as 0. Company 1
		// with null group and user gives 630, then 23310, then 862470; int overflow simply wraps.
		result = result * 37 + (this.getCompanycode() == null ? 0 : this.getCompanycode().hashCode());

		result = result * 37 + (this.getGroupcode() == null ? 0 : this.getGroupcode().hashCode());

		result = result * 37 + (this.getUsercode() == null ? 0 : this.getUsercode().hashCode());

		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // Object.clone copies the three fields by reference, which is enough because Integer and
        // String are immutable.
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
	    		// Only instance data is listed: the static serialVersionUID and the cache field
	    		// are filtered by name, and unreadable fields are skipped. A fully filled key
	    		// prints as pk.companycode=1;pk.groupcode=G;pk.usercode=U; in the order
	    		// getDeclaredFields returns.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// Reached only when nothing was appended, for example if every field read failed. It then
    	// falls back to the superclass toString.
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
