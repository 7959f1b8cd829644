/*
 * Holds the four-part composite key of a TGENETRANSACTIONPROCESS row: module, code, version and
 * sequence. Each part maps to a non-null column that is left out of SQL updates, so a stored row's
 * key does not change. equals and hashCode use all four fields, which lets the owning entity
 * compare and hash by key. cloneMe gives that entity its own copy when it is cloned, and toString
 * prefixes each name with pk. so the entity's output shows the key fields nested.
 */
package com.fp.persistence.pgeneral.trans;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TgeneTransactionProcessKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	/**
	 * Holds the last hashCode result. It is Transient so it is not mapped, and toString skips it
	 * by name.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "TRANSACTIONMODULE", nullable = false, updatable = false)
	private String transactionmodule;

	@Column(name = "TRANSACTIONCODE", nullable = false, updatable = false)
	private Integer transactioncode;

	@Column(name = "TRANSACTIONVERSION", nullable = false, updatable = false)
	private Integer transactionversion;

	/**
	 * The row's position among rows with the same module, code and version; the owning entity's
	 * generator is configured to fill it.
	 */
	@Column(name = "SEQUENCE", nullable = false, updatable = false)
	private Integer sequence;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneTransactionProcessKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TgeneTransactionProcessKey(String pTransactionmodule, Integer pTransactioncode, Integer pTransactionversion, Integer pSequence) {

		transactionmodule = pTransactionmodule;
		transactioncode = pTransactioncode;
		transactionversion = pTransactionversion;
		sequence = pSequence;
	}

	public String getTransactionmodule() {
		return transactionmodule;
	}

	public void setTransactionmodule(String pTransactionmodule) {
		transactionmodule = pTransactionmodule;
	}

	public Integer getTransactioncode() {
		return transactioncode;
	}

	public void setTransactioncode(Integer pTransactioncode) {
		transactioncode = pTransactioncode;
	}

	public Integer getTransactionversion() {
		return transactionversion;
	}

	public void setTransactionversion(Integer pTransactionversion) {
		transactionversion = pTransactionversion;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer pSequence) {
		sequence = pSequence;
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

		if (!(o instanceof TgeneTransactionProcessKey)) {
			return false;
		}

		TgeneTransactionProcessKey that = (TgeneTransactionProcessKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getTransactionmodule() != null && that.getTransactionmodule() != null) {
			if (!(this.getTransactionmodule().equals(that.getTransactionmodule()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getTransactioncode() != null && that.getTransactioncode() != null) {
			if (!(this.getTransactioncode().equals(that.getTransactioncode()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getTransactionversion() != null && that.getTransactionversion() != null) {
			if (!(this.getTransactionversion().equals(that.getTransactionversion()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getSequence() != null && that.getSequence() != null) {
			if (!(this.getSequence().equals(that.getSequence()))) {
				return false;
			}
		} else {
			return false;
		}

		// Reached only when all four pairs are non-null and match.
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		// A 17/37 polynomial over the four fields, with null counting as 0 and int arithmetic
		// wrapping on overflow. For example, module null and code, version and sequence all 1
		// gives 17*37=629, then 629*37+1=23274, 23274*37+1=861139 and 861139*37+1=31862144. Unlike
		// equals, this accepts nulls, so an incomplete key still hashes.
		int result = 17;

		result = result * 37 + (this.getTransactionmodule() == null ? 0 : this.getTransactionmodule().hashCode());

		result = result * 37 + (this.getTransactioncode() == null ? 0 : this.getTransactioncode().hashCode());

		result = result * 37 + (this.getTransactionversion() == null ? 0 : this.getTransactionversion().hashCode());

		result = result * 37 + (this.getSequence() == null ? 0 : this.getSequence().hashCode());

		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // All fields are immutable String and Integer values, so a field-by-field copy leaves
        // nothing that one key could change inside the other.
        return this.clone();
    }
	
	/** {@inheritDoc} */
	@Override
    public String toString() {
    	// Works like the entity's toString, but each name gets the pk. prefix, for example
    	// pk.transactionmodule=M;pk.transactioncode=1;pk.transactionversion=1;pk.sequence=1; with
    	// unset fields printed as null.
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
		// A key has no separate identifier; the owning entity's getId returns this key instead.
		return null;
	}
}
