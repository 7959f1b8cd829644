package com.fp.persistence.pgeneral.trans;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Transaction with a name and a message code, keyed by module, code and version.
 */
@Entity(name = "TgeneTransaction")
@Table(name = "TGENETRANSACTION")
public class TgeneTransaction extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	/**
	 * Holds the last hash that was computed. It is transient, so it is not mapped to a column and
	 * toString skips it.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@EmbeddedId
	private TgeneTransactionKey pk;

	// Fields

	@Column(name = "NAME", nullable = true)
	private String name;

	/**
	 * Nullable message code for this transaction.
	 */
	@Column(name = "MESSAGECODE", nullable = true)
	private Integer messagecode;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneTransaction() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            composite primary key.
	 */
	public TgeneTransaction(TgeneTransactionKey pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>get primary key.</u>
	 *
	 * @return pk primary key
	 */

	public TgeneTransactionKey getPk() {
		return this.pk;
	}
	
	/**
	 * <em>PUBLIC</em> <u>set primary key.</u>
	 *
	 * @param pPk   primary key
	 */
	public void setPk(TgeneTransactionKey pPk) {
		this.pk = pPk;
	}

	public String getName() {
		return this.name;
	}
	
	public void setName(String pName) {
		this.name = pName;
	}

	public Integer getMessagecode() {
		return this.messagecode;
	}
	
	public void setMessagecode(Integer pMessagecode) {
		this.messagecode = pMessagecode;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u> equals by pk.</u>
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object rhs) {
		if (rhs == null) {
			return false;
		}

		if (!(rhs instanceof TgeneTransaction)) {
			return false;
		}

		TgeneTransaction that = (TgeneTransaction) rhs;

		// Equality goes through the composite key. The key needs module, code and version set on
		// both sides to match.
		if (this.getPk() != null && that.getPk() != null) {
			return (this.getPk().equals(that.getPk()));
		} else {
			return this == rhs;
		}
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		int result = 17;

		// With no key the inherited hash is used, so the hash changes once a key is set. Set the
		// key before placing the transaction in a hashed set or map.
		if (this.getPk() == null) {
			result = super.hashCode();
		} else {
			result = this.getPk().hashCode();
		}

		this.hashValue = result;

		return this.hashValue;
	}

    /** {@inheritDoc} */
	@Override
    public String toString() {
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
	    		// Fields of type Set and the two bookkeeping fields are left out. A field that
	    		// cannot be read is dropped without notice.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// If no field was printed, the inherited text is returned.
    	if (data.compareTo("") == 0)
    		data = super.toString();
    		
    	return data;
    }
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Create a new instance for this dto.</u>
	 * {@inheritDoc}
	 */
	public Object createInstance() {
		
		// An empty key is attached so callers can set module, code and version without a null
		// check.
		TgeneTransaction instance = new TgeneTransaction();

		//Create a new pk
		
		instance.setPk(new TgeneTransactionKey());

		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone including the PK instance.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		// The super.clone() copy is shallow, so the clone still points at the original key here.
		TgeneTransaction p = (TgeneTransaction) super.clone();

		//Clone the key
		if (this.pk != null) {
			// The clone gets its own key, so changing its key columns leaves the original
			// untouched. A null key stays null.
			p.setPk((TgeneTransactionKey) this.pk.cloneMe());
		}

		return p;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u>return pk coz this is an embedded instance.</u>
	 * {@inheritDoc}
	 */
	public Object getId() {
		// The embedded key object serves as the entity id.
		return pk;
	}

}
