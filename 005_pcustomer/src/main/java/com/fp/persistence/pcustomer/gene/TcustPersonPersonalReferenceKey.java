/*
 * Composite primary key embedded in TcustPersonPersonalReference, made of person code, reference
 * sequence and dateto, each mapped non-null and not updatable. Equality requires all three on both
 * sides and a match on each, hashing folds them in field order, and toString prefixes every name
 * with pk. so it reads in place inside the entity's text.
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

@Embeddable
public class TcustPersonPersonalReferenceKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId, History {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "PERSONCODE", nullable = false, updatable=false)
	private Integer personcode;

	/**
	 * The owning entity's generator fills this with the next number for the same personcode.
	 */
	@Column(name = "REFERENCESEQUENCE", nullable = false, updatable=false)
	private Integer referencesequence;

	/**
	 * As with the other key columns, updatable=false means a stored key is never changed by an
	 * update; a different key means a different row.
	 */
	@Column(name = "DATETO", nullable = false, updatable=false)
	private Timestamp dateto;



	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TcustPersonPersonalReferenceKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TcustPersonPersonalReferenceKey(Integer pPersoncode, Integer pReferencesequence, Timestamp pDateto) {

		personcode = pPersoncode;
		referencesequence = pReferencesequence;
		dateto = pDateto;
	}

	public Integer getPersoncode() {
		return personcode;
	}

	public void setPersoncode(Integer pPersoncode) {
		personcode = pPersoncode;
	}

	public Integer getReferencesequence() {
		return referencesequence;
	}

	public void setReferencesequence(Integer pReferencesequence) {
		referencesequence = pReferencesequence;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	public void setDateto(Timestamp pDateto) {
		dateto = pDateto;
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

		if (!(o instanceof TcustPersonPersonalReferenceKey)) {
			return false;
		}

		TcustPersonPersonalReferenceKey that = (TcustPersonPersonalReferenceKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getPersoncode() != null && that.getPersoncode() != null) {
			// Any null column on either side returns false at once, so keys compare equal only
			// when all three columns are set and match.
			if (!(this.getPersoncode().equals(that.getPersoncode()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getReferencesequence() != null && that.getReferencesequence() != null) {
			if (!(this.getReferencesequence().equals(that.getReferencesequence()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getDateto() != null && that.getDateto() != null) {
			// Timestamp.equals compares down to the nanosecond, so two dateto values in the same
			// millisecond can still differ.
			if (!(this.getDateto().equals(that.getDateto()))) {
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
		// Computes result*37 plus each column's hash in field order, a null counting 0, in
		// wrapping int arithmetic; personcode 7, referencesequence 2 and a null dateto give
		// ((17*37+7)*37+2)*37 = 870758.
		int result = 17;

		result = result * 37 + (this.getPersoncode() == null ? 0 : this.getPersoncode().hashCode());

		result = result * 37 + (this.getReferencesequence() == null ? 0 : this.getReferencesequence().hashCode());

		result = result * 37 + (this.getDateto() == null ? 0 : this.getDateto().hashCode());


		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // Relies on the inherited clone; the entity's cloneMe calls this to get a key object of
        // its own.
        return this.clone();
    }
	
	/** {@inheritDoc} */
	@Override
    public String toString() {
    	// Same reflective dump as the entity's, each name prefixed pk., e.g.
    	// pk.personcode=7;pk.referencesequence=2;pk.dateto=null;
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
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
		// A key has no separate id, so this answers null.
		return null;
	}
}
