/*
 * Two-column composite primary key embedded in TcustFamiliarlLink, pairing a person code with a
 * linked person code. Its equals and hashCode give the owning entity its identity. Both columns
 * are non-updatable, so the provider leaves them out of UPDATE statements.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TcustFamiliarlLinkKey extends AbstractDataTransport
	implements
	    Serializable,
	    Cloneable,
	    HibernateId {

	/**
	 * Holds the last computed hash; it is transient, so it is not mapped as a key column.
	 */
	@Transient
	private int hashValue = 0;
  private static final long serialVersionUID = 1L;
	@Column(name = "PERSONCODE", nullable = false, updatable = false)
	private Integer personcode;

	@Column(name = "LINKPERSONCODE", nullable = false, updatable = false)
	private Integer linkpersoncode;

	public TcustFamiliarlLinkKey() {
		super();
	}

	/**
	 * Order matters: (1, 2) and (2, 1) are different keys, because neither equals nor hashCode
	 * treats the pair as unordered.
	 */
	public TcustFamiliarlLinkKey(  Integer pPersoncode, Integer pLinkpersoncode) {
		this.personcode = pPersoncode;
		this.linkpersoncode = pLinkpersoncode;
	}

	public Integer getPersoncode() {
		return this.personcode;
	}

	public void setPersoncode(Integer pPersoncode) {
		this.personcode = pPersoncode;
	}

	public Integer getLinkpersoncode() {
		return this.linkpersoncode;
	}

	public void setLinkpersoncode(Integer pLinkpersoncode) {
		this.linkpersoncode = pLinkpersoncode;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof TcustFamiliarlLinkKey))
			return false;
		TcustFamiliarlLinkKey that = (TcustFamiliarlLinkKey) o;
		// A null component on either side returns false, so a key with a null part is unequal to
		// every key, even itself.
		if (this.getPersoncode() == null || that.getPersoncode() == null)
			return false;
		if (!(this.getPersoncode().equals(that.getPersoncode())))
			return false;
		if (this.getLinkpersoncode() == null
		    || that.getLinkpersoncode() == null)
			return false;
		if (!(this.getLinkpersoncode().equals(that.getLinkpersoncode())))
			return false;
		return true;
	}

	public int hashCode() {
		// Combines the two codes with multiplier 37, counting null as 0; for (1, 2): 17*37+1=630,
		// then 630*37+2=23312, while (2, 1) gives 17*37+2=631, then 631*37+1=23348.
		int result = 17;
		result =
		    result * 37
		        + (this.getPersoncode() == null
		            ? 0
		            : this.getPersoncode().hashCode());
		result =
		    result * 37
		        + (this.getLinkpersoncode() == null
		            ? 0
		            : this.getLinkpersoncode().hashCode());
		this.hashValue = result;
		return this.hashValue;
	}

	/**
	 * The inherited clone is enough here because both fields are immutable Integer objects.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}

	public String toString() {
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			try {
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") == 0)
					continue;
				if (name.compareTo("hashValue") == 0)
					continue;
				if (name.compareTo("serialVersionUID") == 0)
					continue;
				// The "pk." prefix makes the key's part read as
				// "pk.personcode=1;pk.linkpersoncode=2;" inside the entity's toString.
				data = data + "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
			}
		}
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

}
