package com.fp.persistence.pcustomer.people;

import com.fp.dto.hb.HibernateId;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * 
 * <p>
 * Title: TcustPeopleRealAssetsKey
 * </p>
 * <p>
 * Description: Primary Key of: TcustPeopleRealAssets table on a data base.
 * </p>
 */
@Embeddable
public class TcustPeopleRealAssetsKey extends com.fp.dto.AbstractDataTransport implements java.io.Serializable, Cloneable,
		HibernateId, com.fp.dto.hb.History {
	/**
	 * Holds the value last returned by hashCode. It is not mapped to a column, and toString leaves
	 * it out.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	/* Instance Variables for the table's primary key */
	/* personcode Primary Key Field */
	@Column(name = "PERSONCODE", nullable = false, updatable = false)
	private java.lang.Integer personcode;

	/* dateto Primary Key Field */
	@Column(name = "DATETO", nullable = false, updatable = false)
	private Timestamp dateto;

	/* assetssequence Primary Key Field */
	@Column(name = "ASSETSSEQUENCE", nullable = false, updatable = false)
	private java.lang.Integer assetssequence;

	/** Default Constructor */
	public TcustPeopleRealAssetsKey() {
	}

	/** Full Constructor */
	public TcustPeopleRealAssetsKey(java.lang.Integer pPersoncode, Timestamp pDateto, java.lang.Integer pAssetssequence) {
		this.personcode = pPersoncode;
		this.dateto = pDateto;
		this.assetssequence = pAssetssequence;
	}

	/** Accessor Methods for Reference Member Fields */
	/** personcode Primary Key Field Accessor */
	public java.lang.Integer getPersoncode() {
		return personcode;
	}

	public void setPersoncode(java.lang.Integer pPersoncode) {
		personcode = pPersoncode;
	}

	/** dateto Primary Key Field Accessor */
	public Timestamp getDateto() {
		return dateto;
	}

	public void setDateto(Timestamp pDateto) {
		dateto = pDateto;
	}

	/** assetssequence Primary Key Field Accessor */
	public java.lang.Integer getAssetssequence() {
		return assetssequence;
	}

	public void setAssetssequence(java.lang.Integer pAssetssequence) {
		assetssequence = pAssetssequence;
	}

	/** Compares this key with another TcustPeopleRealAssetsKey; a null part never matches */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof TcustPeopleRealAssetsKey))
			return false;
		TcustPeopleRealAssetsKey that = (TcustPeopleRealAssetsKey) o;
		// Parts are checked in order personcode, dateto, assetssequence. A key whose
		// assetssequence is not yet generated matches no key.
		if (this.getPersoncode() == null || that.getPersoncode() == null)
			return false;
		if (!this.getPersoncode().equals(that.getPersoncode()))
			return false;
		if (this.getDateto() == null || that.getDateto() == null)
			return false;
		if (!this.getDateto().equals(that.getDateto()))
			return false;
		if (this.getAssetssequence() == null || that.getAssetssequence() == null)
			return false;
		if (!this.getAssetssequence().equals(that.getAssetssequence()))
			return false;
		return true;
	}

	/**
	 * Returns a hash code for this key
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Each part is folded in with 37 and a null part adds 0. Int overflow wraps silently. All
		// parts null gives 17*37*37*37 = 861101. Personcode 5, dateto null and assetssequence 2
		// give ((17*37+5)*37+0)*37+2 = 867948.
		int result = 17;
		result = 37 * result + (getPersoncode() == null ? 0 : this.getPersoncode().hashCode());
		result = 37 * result + (getDateto() == null ? 0 : this.getDateto().hashCode());
		result = 37 * result + (getAssetssequence() == null ? 0 : this.getAssetssequence().hashCode());
		hashValue = result;
		return this.hashValue;
	}

	public Object cloneMe() throws CloneNotSupportedException {

		// The copy holds the same part objects as this key.
		return this.clone();
	}

	public Object getId() {
		// The key has no id of its own; the owning entity's getId returns the key.
		return null;
	}

	@Override
	public String toString() {
		java.lang.reflect.Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (java.lang.reflect.Field f : fs) {
			try {
				String name = f.getName();
				if ((f.getType().getName().compareTo("java.util.Set") != 0)
						&& (name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)) {
					// The pk. prefix keeps key parts apart from the entity's own fields when
					// printed inside the entity's toString.
					data += "pk." + name + "=" + f.get(this) + ";";
				}
			} catch (Exception e) {
				// do nothing
			}

		}
		if (data.compareTo("") == 0)
			data = super.toString();

		return data;
	}
}
