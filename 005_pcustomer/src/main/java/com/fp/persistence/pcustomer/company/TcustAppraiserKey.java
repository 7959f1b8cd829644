/*
 * Composite key made of two non-null, non-updatable integer columns, PERSONCODE and COMPANYCODE,
 * embedded as the id of TcustAppraiser. equals needs both parts present and equal on both sides,
 * and hashCode combines the two with the 17/37 scheme. toString prefixes each field with pk. so
 * its output reads as nested inside the owning entity's output.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * Composite primary key of the appraiser table TcustAppraiserKey entity.
 * 
 */
@Embeddable
public class TcustAppraiserKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	/**
	 * Cached hashCode
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	/**
	 * updatable=false leaves this column out of UPDATE statements, so changing a loaded key's
	 * value is not written back; a different key means a different row.
	 */
	@Column(name = "PERSONCODE", nullable = false, updatable = false)
	private Integer personcode;

	@Column(name = "COMPANYCODE", nullable = false, updatable = false)
	private Integer companycode;

	/** default constructor */
	public TcustAppraiserKey() {
	}

	/**
	 * Initializing constructor
	 * 
	 * @param pPersoncode
	 * @param pCompanycode
	 */
	public TcustAppraiserKey(Integer pPersoncode,Integer pCompanycode) {
		this.personcode = pPersoncode;
		this.companycode = pCompanycode;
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

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof TcustAppraiserKey))
			return false;
		TcustAppraiserKey that = (TcustAppraiserKey) o;

		// A null part on either side returns false, so a key with a missing part is unequal even
		// to itself.
		if (this.getPersoncode() != null && that.getPersoncode() != null) {
			if (!this.getPersoncode().equals(that.getPersoncode())) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getCompanycode() != null && that.getCompanycode() != null) {
			if (!this.getCompanycode().equals(that.getCompanycode())) {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}


	@Override
	public int hashCode() {
		int result = 17;

		// For 5 and 3: 17*37+5 = 634, then 634*37+3 = 23461; a null part adds 0, and int overflow
		// simply wraps.
		result = 37 * result + (this.getPersoncode() == null ? 0 : this.getPersoncode().hashCode());

		result = 37 * result + (this.getCompanycode() == null ? 0 : this.getCompanycode().hashCode());

		hashValue = result;
		return hashValue;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// A shallow copy is enough here because both fields are immutable Integer values.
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
				if (name.compareTo("hashValue") == 0 || name.compareTo("serialVersionUID") == 0)
					continue;
				data += "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				continue;
			}
		}
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}
}
