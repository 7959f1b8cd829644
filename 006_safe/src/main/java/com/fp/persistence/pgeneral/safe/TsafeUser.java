package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * User entity keyed by USERCODE, with the same key-based equality and hashing as the other
 * entities here.
 */
@Entity(name = "TsafeUser")
@Table(name = "TSAFEUSER")
public class TsafeUser extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@Id
	@Column(name = "USERCODE", nullable = false, updatable = false)
	private String pk;

	// Fields

	@Column(name = "PERSONCODE", nullable = true)
	private Integer personcode;

	@Column(name = "PASSWORD", nullable = true)
	private String password;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TsafeUser() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            the primary key.
	 */
	public TsafeUser(String pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>to find EM object.</u>
	 *
	 * @param  pEntityManager EM interface.
	 * @param  pKey the object id (usercode).
	 * @return TsafeUser the EM bean object, or null if the user does not exist.
	 * @throws Exception .
	 */
	public static TsafeUser find(EntityManager pEntityManager, String pKey) throws Exception {
	
		// EntityManager.find returns null when no row has this usercode. JPA rejects a null key
		// with IllegalArgumentException.
		TsafeUser obj = pEntityManager.find(TsafeUser.class, pKey);

		return obj;
	} 

	/**
	 * <em>PUBLIC</em> <u>get primary key.</u>
	 *
	 * @return pk primary key
	 */

	public String getPk() {
		return this.pk;
	}
	
	/**
	 * <em>PUBLIC</em> <u>set primary key.</u>
	 *
	 * @param pPk   primary key
	 */
	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public Integer getPersoncode() {
		return this.personcode;
	}
	
	public void setPersoncode(Integer pPersoncode) {
		this.personcode = pPersoncode;
	}

	public String getPassword() {
		return this.password;
	}
	
	public void setPassword(String pPassword) {
		this.password = pPassword;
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

		if (!(rhs instanceof TsafeUser)) {
			return false;
		}

		TsafeUser that = (TsafeUser) rhs;

		// With both keys set, users are compared by usercode; otherwise only the same instance is
		// equal.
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

		// Hash follows equals: the identity hash until pk is set, then the usercode hash.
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
	    		// password is left out together with the bookkeeping fields, so it never appears
	    		// in the text, e.g. "pk=U1;personcode=5;". Any other field that must stay out of
	    		// the text has to be added to this condition.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0 && name.compareTo("password") != 0)
					data += name + "=" + f.get(this) + ";";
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
	 * <u>Create a new instance for this dto.</u>
	 * {@inheritDoc}
	 */
	public Object createInstance() {
		
		TsafeUser instance = new TsafeUser();

		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		// Shallow copy through AbstractDataTransport.clone: the copy has its own modifiedData map
		// and the same rowkey, and shares password and the other field values.
		TsafeUser p = (TsafeUser) super.clone();

		return p;
	}

}
