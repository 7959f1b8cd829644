/*
 * Composite primary key for the bank-reference table: person code, reference sequence and dateto,
 * all non-null and never updated after insert. equals needs all three parts to be non-null and
 * pairwise equal. hashCode folds the three parts with the 17/37 scheme, counting a null part as 0.
 * The entity's generator fills referencesequence using personcode. toString prefixes each field
 * with "pk." so it reads as a nested part of the entity's own text.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.History;

import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * Primary Key for Table: TcustPersonBankReference
 *
 */
@Embeddable
public class TcustPersonBankReferenceKey extends AbstractDataTransport implements java.io.Serializable, Cloneable, HibernateId, History {
	@Transient
	private int hashValue = 0; // last value of hashCode()
	
	
	

	private static final long serialVersionUID = 1L;

	public TcustPersonBankReferenceKey() {
	}

	/**
	 * Constructor with all Attributes
	 * 
	 * @param  pPersoncode
	 * @param  pReferencesequence
	 * @param  pDateto
	 */
	public TcustPersonBankReferenceKey(Integer pPersoncode,Integer pReferencesequence,java.sql.Timestamp pDateto) {
		// Sets all three key parts at once, as a lookup key for find.
		this.personcode = pPersoncode;
		this.referencesequence = pReferencesequence;
		this.dateto = pDateto;
	}

	/**
	 * updatable=false means JPA never writes key columns on update. To change a key part, a
	 * different row has to be stored.
	 */
	@Column(name = "PERSONCODE", nullable = false, updatable = false, insertable = true)
	private Integer personcode;

	@Column(name = "REFERENCESEQUENCE", nullable = false, updatable = false, insertable = true)
	private Integer referencesequence;

	@Column(name = "DATETO", nullable = false, updatable = false, insertable = true)
	private java.sql.Timestamp dateto;

	/**
	 * Getter: personcode
	 * 
	 * @return value
	 */
	public Integer getPersoncode() {
		return this.personcode;
	}

	/**
	 * Setter: personcode
	 * 
	 * @param pPersoncode
	 */
	public void setPersoncode(Integer pPersoncode) {
		this.personcode = pPersoncode;
	}
	
	/**
	 * Getter: referencesequence
	 * 
	 * @return value
	 */
	public Integer getReferencesequence() {
		return this.referencesequence;
	}

	/**
	 * Setter: referencesequence
	 * 
	 * @param pReferencesequence
	 */
	public void setReferencesequence(Integer pReferencesequence) {
		this.referencesequence = pReferencesequence;
	}

	/**
	 * Getter: dateto
	 * 
	 * @return value
	 */
	public java.sql.Timestamp getDateto() {
		return this.dateto;
	}

	/**
	 * Setter: dateto
	 * 
	 * @param pDateto
	 */
	public void setDateto(java.sql.Timestamp pDateto) {
		this.dateto = pDateto;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof TcustPersonBankReferenceKey))
			return false;
		TcustPersonBankReferenceKey that = (TcustPersonBankReferenceKey) o;
		// Each part is checked for null on both sides before equals is called on it, so no part
		// comparison can throw.
		if (getPersoncode() == null || that.getPersoncode() == null) {
			return false;
		}
		if (!(this.getPersoncode().equals(that.getPersoncode()))) {
			return false;
		}
		if (getReferencesequence() == null || that.getReferencesequence() == null) {
			return false;
		}
		if (!(this.getReferencesequence().equals(that.getReferencesequence()))) {
			return false;
		}
		if (getDateto() == null || that.getDateto() == null) {
			return false;
		}
		if (!(this.getDateto().equals(that.getDateto()))) {
			return false;
		}
		return true;

	}

	/**
	 * Hashes the same three parts that equals compares. For example, personcode 1, sequence 2 and
	 * a null dateto give ((17*37+1)*37+2)*37+0 = 862544.
	 */
	public int hashCode() {
		int result = 17;
		result = result * 37 + (this.getPersoncode() == null ? 0 : this.getPersoncode().hashCode());
		result = result * 37 + (this.getReferencesequence() == null ? 0 : this.getReferencesequence().hashCode());
		result = result * 37 + (this.getDateto() == null ? 0 : this.getDateto().hashCode());
		this.hashValue = result;
		return this.hashValue;
	}
	
	/**
	 * Delegates to clone(). The entity's cloneMe uses this to give each copy its own key object.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
	
	@Override
	public String toString() {
		// Produces text like "pk.personcode=1;pk.referencesequence=2;pk.dateto=null;", skipping
		// hashValue, serialVersionUID and Set-typed fields.
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			try {
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") != 0 && (name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)) {
					data += "pk." + name + "=" + f.get(this) + ";";
				}
			} catch (Exception e) {
			}
		}
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}
	
	/**
	 * Returns null because the key is itself the entity's identifier and has no separate id of its
	 * own.
	 */
	public Object getId() {
		return null;
	}

}
