/*
 * Holds the two-part composite key of a user-profile link, usercode and profilecode, both mapped
 * as non-null, non-updatable columns. equals requires both parts non-null on both sides and equal,
 * while hashCode combines the same parts, adding 0 for a null part. toString prefixes each part
 * with pk. so it nests as a path inside TsafeUserProfile's text.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TsafeUserProfileKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "USERCODE", nullable = false, updatable = false)
	private String usercode;

	@Column(name = "PROFILECODE", nullable = false, updatable = false)
	private String profilecode;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TsafeUserProfileKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TsafeUserProfileKey(String pUsercode, String pProfilecode) {

		usercode = pUsercode;
		profilecode = pProfilecode;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String pUsercode) {
		usercode = pUsercode;
	}

	public String getProfilecode() {
		return profilecode;
	}

	public void setProfilecode(String pProfilecode) {
		profilecode = pProfilecode;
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

		if (!(o instanceof TsafeUserProfileKey)) {
			return false;
		}

		TsafeUserProfileKey that = (TsafeUserProfileKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getUsercode() != null && that.getUsercode() != null) {
			if (!(this.getUsercode().equals(that.getUsercode()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getProfilecode() != null && that.getProfilecode() != null) {
			if (!(this.getProfilecode().equals(that.getProfilecode()))) {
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
		int result = 17;

		// Example: with both parts null the hash is 17*37 = 629 and then 629*37 = 23273; with
		// parts a and b it is (629 + a.hashCode())*37 + b.hashCode().
		result = result * 37 + (this.getUsercode() == null ? 0 : this.getUsercode().hashCode());

		result = result * 37 + (this.getProfilecode() == null ? 0 : this.getProfilecode().hashCode());

		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // The inherited clone gives the copy its own modifiedData map and the same rowkey; both
        // parts are immutable Strings, so the copy's key values are independent.
        return this.clone();
    }
	
	/** {@inheritDoc} */
	@Override
    public String toString() {
    	// Prints only fields declared in this class, giving text of the form
    	// pk.usercode=U;pk.profilecode=P; once the hash cache and serial id are filtered.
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
		// Returns null instead of the inherited result, which here would be the key object itself
		// because the class has no pk field.
		return null;
	}
}
