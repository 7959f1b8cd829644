/*
 * An embeddable composite key for TcustPeopleOtherAssets: person code, end timestamp and a
 * per-person asset sequence. equals compares the three parts in order and answers false as soon as
 * any part is null or different. hashCode folds the parts with a 17/37 scheme, counting nulls as
 * 0. toString writes each part as pk.name=value; for embedding in the entity's text.
 */
package com.fp.persistence.pcustomer.people;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TcustPeopleOtherAssetsKey extends
		com.fp.dto.AbstractDataTransport implements java.io.Serializable,
		Cloneable, com.fp.dto.hb.HibernateId , com.fp.dto.hb.History {

	/**
	 * Transient; hashCode writes its latest result here.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	/**
	 * Non-null, non-updatable columns: once a row exists, its key parts are fixed in the database.
	 */
	@Column(name = "PERSONCODE", nullable = false, updatable = false)
	private Integer personcode;

	@Column(name = "DATETO", nullable = false, updatable = false)
	private java.sql.Timestamp dateto;

	@Column(name = "ASSETSSEQUENCE", nullable = false, updatable = false)
	private Integer assetssequence;

	public TcustPeopleOtherAssetsKey() {
	}

	public TcustPeopleOtherAssetsKey(Integer pPersoncode, java.sql.Timestamp pDateto,
			Integer pAssetssequence) {
		this.personcode = pPersoncode;
		this.dateto = pDateto;
		this.assetssequence = pAssetssequence;
	}

	public Integer getPersoncode() {
		return this.personcode;
	}

	public void setPersoncode(Integer pPersoncode) {
		this.personcode = pPersoncode;
	}

	public java.sql.Timestamp getDateto() {
		return this.dateto;
	}

	public void setDateto(java.sql.Timestamp pDateto) {
		this.dateto = pDateto;
	}

	public Integer getAssetssequence() {
		return this.assetssequence;
	}

	public void setAssetssequence(Integer pAssetssequence) {
		this.assetssequence = pAssetssequence;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof TcustPeopleOtherAssetsKey)) {
			return false;
		}
		TcustPeopleOtherAssetsKey that = (TcustPeopleOtherAssetsKey) o;
		// Null on either side for any part means not equal, so a key with missing parts equals no
		// key.
		if ((this.getPersoncode() == null) || (that.getPersoncode() == null)) {
			return false;
		} else {
			if (!this.getPersoncode().equals(that.getPersoncode())) {
				return false;
			}
		}
		if ((this.getDateto() == null) || (that.getDateto() == null)) {
			return false;
		} else {
			if (!this.getDateto().equals(that.getDateto())) {
				return false;
			}
		}
		if ((this.getAssetssequence() == null)
				|| (that.getAssetssequence() == null)) {
			return false;
		} else {
			if (!this.getAssetssequence().equals(that.getAssetssequence())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// For personcode 7, dateto null and assetssequence 1: 17*37+7=636, then 636*37+0=23532,
		// then 23532*37+1=870685. A null part contributes 0 but still multiplies the running
		// value.
		int result = 17;
		result = 37
				* result
				+ (this.getPersoncode() == null ? 0 : this.getPersoncode()
						.hashCode());
		result = 37 * result
				+ (this.getDateto() == null ? 0 : this.getDateto().hashCode());
		result = 37
				* result
				+ (this.getAssetssequence() == null ? 0 : this
						.getAssetssequence().hashCode());
		hashValue = result;
		return hashValue;
	}

	/**
	 * A shallow clone; the dateto Timestamp is the same instance in both copies.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}

	/**
	 * Writer all data. </br>
	 */
	public String toString() {
		java.lang.reflect.Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (java.lang.reflect.Field f : fs) {
			try {
				String name = f.getName();
				if ((f.getType().getName().compareTo("java.util.Set") != 0)
						&& (name.compareTo("hashValue") != 0)
						&& (name.compareTo("serialVersionUID") != 0)) {
					// Entries carry the "pk." prefix so they read as the key's parts inside the
					// owning entity's toString.
					data += "pk." + name + "=" + f.get(this) + ";";
				}
			} catch (Exception e) {

			}
		}
		if (data.compareTo("") == 0) {
			data = super.toString();
		}
		return data;
	}

	/**
	 * Returns null under the HibernateId contract; the entity's getId hands out this key.
	 */
	@Override
	public Object getId() {
		return null;
	}

}
