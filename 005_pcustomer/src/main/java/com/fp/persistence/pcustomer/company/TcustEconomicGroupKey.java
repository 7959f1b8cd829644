/*
 * Composite primary key embedded in TcustEconomicGroup, made of group person code, person code and
 * company code. Its equals and hashCode define the identity of the owning entity. All three
 * columns are marked non-updatable, so the provider leaves them out of UPDATE statements.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TcustEconomicGroupKey extends AbstractDataTransport
	implements
	    Serializable,
	    Cloneable,
	    HibernateId {

	/**
	 * Records the last value computed by hashCode; it is transient, so it is not part of the
	 * mapped key.
	 */
	@Transient
	private int hashValue = 0;
  private static final long serialVersionUID = 1L;
	@Column(name = "GROUPPERSONCODE", nullable = false, updatable = false)
	private Integer grouppersoncode;

	@Column(name = "PERSONCODE", nullable = false, updatable = false)
	private Integer personcode;

	@Column(name = "COMPANYCODE", nullable = false, updatable = false)
	private Integer companycode;

	public TcustEconomicGroupKey() {
		super();
	}

	/**
	 * Arguments are in column order: group person code, then person code, then company code.
	 */
	public TcustEconomicGroupKey(  Integer pGrouppersoncode, Integer pPersoncode, Integer pCompanycode) {
		this.grouppersoncode = pGrouppersoncode;
		this.personcode = pPersoncode;
		this.companycode = pCompanycode;
	}

	public Integer getGrouppersoncode() {
		return this.grouppersoncode;
	}

	public void setGrouppersoncode(Integer pGrouppersoncode) {
		this.grouppersoncode = pGrouppersoncode;
	}

	public Integer getPersoncode() {
		return this.personcode;
	}

	public void setPersoncode(Integer pPersoncode) {
		this.personcode = pPersoncode;
	}

	public Integer getCompanycode() {
		return this.companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
	}

	/**
	 * Compares the keys component by component and stops at the first mismatch.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof TcustEconomicGroupKey))
			return false;
		TcustEconomicGroupKey that = (TcustEconomicGroupKey) o;
		// A null component on either side makes the keys unequal, so a key with any null part
		// equals no key, itself included.
		if (this.getGrouppersoncode() == null
		    || that.getGrouppersoncode() == null)
			return false;
		if (!(this.getGrouppersoncode().equals(that.getGrouppersoncode())))
			return false;
		if (this.getPersoncode() == null
		    || that.getPersoncode() == null)
			return false;
		if (!(this.getPersoncode().equals(that.getPersoncode())))
			return false;
		if (this.getCompanycode() == null
		    || that.getCompanycode() == null)
			return false;
		if (!(this.getCompanycode().equals(that.getCompanycode())))
			return false;
		return true;
	}

	public int hashCode() {
		// Folds the three components into one int with multiplier 37, counting null as 0; for key
		// (1, 2, 3): 17*37+1=630, 630*37+2=23312, 23312*37+3=862547. Large codes make the products
		// wrap around in int arithmetic, which leaves the result consistent for equal keys.
		int result = 17;
		result =
		    result * 37
		        + (this.getGrouppersoncode() == null
		            ? 0
		            : this.getGrouppersoncode().hashCode());
		result =
		    result * 37
		        + (this.getPersoncode() == null
		            ? 0
		            : this.getPersoncode().hashCode());
		result =
		    result * 37
		        + (this.getCompanycode() == null
		            ? 0
		            : this.getCompanycode().hashCode());
		this.hashValue = result;
		return this.hashValue;
	}

	/**
	 * Returns the inherited clone; the fields are immutable Integer objects, so the copy and the
	 * original cannot affect each other through them.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}

	public String toString() {
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			try {
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") == 0)
					continue;
				if (name.compareTo("hashValue") == 0)
					continue;
				if (name.compareTo("serialVersionUID") == 0)
					continue;
				// Each name gets a "pk." prefix, so when the entity prints its pk field the result
				// reads like "pk.personcode=2;".
				data = data + "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
			}
		}
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

}
