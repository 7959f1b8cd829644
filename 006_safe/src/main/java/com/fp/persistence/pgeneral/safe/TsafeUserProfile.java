package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Assigns a profile to a user; the row holds only its composite key (usercode, profilecode).
 */
@Entity(name = "TsafeUserProfile")
@Table(name = "TSAFEUSERPROFILE")
public class TsafeUserProfile extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@EmbeddedId
	private TsafeUserProfileKey pk;

	// Fields

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TsafeUserProfile() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            composite primary key.
	 */
	public TsafeUserProfile(TsafeUserProfileKey pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>get primary key.</u>
	 *
	 * @return pk primary key
	 */

	public TsafeUserProfileKey getPk() {
		return this.pk;
	}
	
	/**
	 * <em>PUBLIC</em> <u>set primary key.</u>
	 *
	 * @param pPk   primary key
	 */
	public void setPk(TsafeUserProfileKey pPk) {
		this.pk = pPk;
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

		if (!(rhs instanceof TsafeUserProfile)) {
			return false;
		}

		TsafeUserProfile that = (TsafeUserProfile) rhs;

		// Equality is by key when both beans have one; otherwise only the same instance is equal.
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

		// Identity hash while the key is null, then the key's hash. Keep pk fixed while the bean
		// is in a hash collection.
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
	    		// With the key as the only listed field, the text is the key's own, e.g.
	    		// "pk=pk.usercode=U1;pk.profilecode=P1;".
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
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
		
		// New instances carry an empty key for the caller to fill, so getPk() is not null.
		TsafeUserProfile instance = new TsafeUserProfile();

		//Create a new pk
		
		instance.setPk(new TsafeUserProfileKey());

		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone including the PK instance.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		TsafeUserProfile p = (TsafeUserProfile) super.clone();

		//Clone the key
		if (this.pk != null) {
			// The copy gets a separate key object; a null key stays null.
			p.setPk((TsafeUserProfileKey) this.pk.cloneMe());
		}

		return p;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u>return pk coz this is an embedded instance.</u>
	 * {@inheritDoc}
	 */
	public Object getId() {
		// Returns the embedded key itself.
		return pk;
	}

}
