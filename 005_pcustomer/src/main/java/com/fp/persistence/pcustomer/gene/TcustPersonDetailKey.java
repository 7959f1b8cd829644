/*
 * Embeddable composite key for TCUSTPERSONDETAIL made of person code and dateto, neither of which
 * is updatable. Two keys are equal only when both parts are non-null and equal, and the hash folds
 * both parts together. cloneMe gives TcustPersonDetail.cloneMe a separate key instance.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.History;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * The primary key class for the TCUSTPERSONDETAIL database table.
 */
@Embeddable
public class TcustPersonDetailKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId, History {

	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;
	/**
	 * Both key columns are insert-only; a row gets a new key only by saving a new row.
	 */
	@Column(name = "PERSONCODE", nullable = false,updatable = false)
	private java.lang.Integer personcode;
	@Column(name = "DATETO", nullable = false,updatable = false)
	private java.sql.Timestamp dateto;

	
	public TcustPersonDetailKey() {
		super();
	}
	
	public TcustPersonDetailKey( java.lang.Integer pPersoncode, java.sql.Timestamp pDateto) {
		this();
		personcode = pPersoncode;
		dateto = pDateto;
	}
	
	public java.lang.Integer getPersoncode() {
		return this.personcode;
	}

	public void setPersoncode(java.lang.Integer pPersoncode) {
		this.personcode = pPersoncode;
	}

	public java.sql.Timestamp getDateto() {
		return this.dateto;
	}

	public void setDateto(java.sql.Timestamp pDateto) {
		this.dateto = pDateto;
	}

	/**
	 * A null person code or dateto on either side makes the result false, so a partly filled key
	 * never matches anything.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof TcustPersonDetailKey))
			return false;
		TcustPersonDetailKey that = (TcustPersonDetailKey) o;
		if ((this.getPersoncode() == null) || (that.getPersoncode() == null))
			return false;
		if (!this.getPersoncode().equals(that.getPersoncode()))
			return false;

		if ((this.getDateto() == null) || (that.getDateto() == null))
			return false;
		if (!this.getDateto().equals(that.getDateto()))
			return false;

		return true;
	}

	public int hashCode() {
		int result = 17;
		// Folds both parts with multiplier 37: person code 5 and a null dateto give (17*37+5)*37+0
		// = 634*37 = 23458.
		result = result * 37 + (this.getPersoncode() == null ? 0 : this.getPersoncode().hashCode());
		result = result * 37 + (this.getDateto() == null ? 0 : this.getDateto().hashCode());
		this.hashValue = result;
		return this.hashValue;
	}

	/**
	 * Shallow copy; the Integer and Timestamp references are shared with the original.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}

	public java.lang.String toString() {
		Field[] fs = this.getClass().getDeclaredFields();
		String name;
		String data = "";
		for (Field f : fs) {
			try {
				name = f.getName();
				if ((f.getType().getName().compareTo("java.util.Set") != 0) && (name.compareTo("hashValue") != 0) && (name.compareTo("serialVersionUID") != 0))
					data += "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
			}
		}
		if (data.compareTo("") == 0)
			data = super.toString();

		return data;
	}

	/**
	 * A key has no id of its own, so this returns null.
	 */
	public Object getId() {
		return null;
	}
}
