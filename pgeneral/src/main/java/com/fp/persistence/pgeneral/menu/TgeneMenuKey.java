/*
 * Embedded composite key of a menu row, made of a profile code and a menu code whose columns allow
 * neither null nor updates. equals needs both parts non-null and equal on both sides, while
 * hashCode accepts nulls, so equal keys always share a hash.
 */
package com.fp.persistence.pgeneral.menu;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TgeneMenuKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "PROFILECODE", nullable = false, updatable = false)
	private String profilecode;

	@Column(name = "MENUCODE", nullable = false, updatable = false)
	private Integer menucode;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneMenuKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TgeneMenuKey(String pProfilecode, Integer pMenucode) {

		profilecode = pProfilecode;
		menucode = pMenucode;
	}

	public String getProfilecode() {
		return profilecode;
	}

	public void setProfilecode(String pProfilecode) {
		profilecode = pProfilecode;
	}

	public Integer getMenucode() {
		return menucode;
	}

	public void setMenucode(Integer pMenucode) {
		menucode = pMenucode;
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

		if (!(o instanceof TgeneMenuKey)) {
			return false;
		}

		TgeneMenuKey that = (TgeneMenuKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getProfilecode() != null && that.getProfilecode() != null) {
			if (!(this.getProfilecode().equals(that.getProfilecode()))) {
				return false;
			}
		} else {
			// A null profile code on either side gives false at once, so a key with a null part is
			// not equal even to itself; the menu code below follows the same rule.
			return false;
		}

		if (this.getMenucode() != null && that.getMenucode() != null) {
			if (!(this.getMenucode().equals(that.getMenucode()))) {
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

		// Each part is folded in as result*37 plus its hash, with null counting as 0; profile null
		// and menu 5 give (17*37+0)*37+5 = 23278.
		result = result * 37 + (this.getProfilecode() == null ? 0 : this.getProfilecode().hashCode());

		result = result * 37 + (this.getMenucode() == null ? 0 : this.getMenucode().hashCode());

		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // Delegates to clone(); both parts are immutable String and Integer values, so sharing
        // them between copies is harmless.
        return this.clone();
    }
	
	/** {@inheritDoc} */
	@Override
    public String toString() {
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
	    		// Each kept field prints with a pk. prefix, e.g. profile ADM and menu 3 give
	    		// pk.profilecode=ADM;pk.menucode=3;.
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
		// Returns null for every key; the owning TgeneMenu returns this key from its own getId
		// instead.
		return null;
	}
}
