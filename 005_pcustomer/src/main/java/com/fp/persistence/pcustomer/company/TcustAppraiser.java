/*
 * Maps one row of the TCUSTAPPRAISER table as a JPA entity whose identity is the embedded
 * TcustAppraiserKey. find loads a row through a caller-supplied EntityManager. equals and hashCode
 * both defer to the key, so two instances with keys match exactly when their keys match. toString
 * lists fields by reflection, createInstance builds a blank entity with an empty key, and cloneMe
 * copies the entity together with its key.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Appraiser table TcustAppraiser entity.
 */
@Entity(name = "TcustAppraiser")
@Table(name = "TCUSTAPPRAISER")
public class TcustAppraiser extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {

	/**
	 * Cached hashCode
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TcustAppraiserKey pk;

	public TcustAppraiser() {
	}

	/**
	 * Initializing constructor
	 * 
	 * @param pPk
	 */
	public TcustAppraiser(TcustAppraiserKey pPk) {
		this();
		this.pk = pPk;
	}
	
	/**
	 * Finds a record of the appraiser table
	 * 
	 * @param pEntityManager
	 * @param pKey
	 * 
	 * @return com.fp.persistence.pcustomer.company.TcustAppraiser
	 * 
	 * @throws Exception
	 */
	public static TcustAppraiser find(EntityManager pEntityManager, com.fp.persistence.pcustomer.company.TcustAppraiserKey pKey) throws Exception {
		// Returns null when no row has this key, as EntityManager.find does.
		TcustAppraiser obj = pEntityManager.find(TcustAppraiser.class, pKey);
		return obj;
	}

	public TcustAppraiserKey getPk() {
		return this.pk;
	}

	public void setPk(TcustAppraiserKey pPk) {
		this.pk = pPk;
	}

	@Override
	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustAppraiser))
			return false;
		TcustAppraiser that = (TcustAppraiser) rhs;
		// Falls back to identity when either key is null, so an entity without a key equals only
		// itself.
		if (this.getPk() != null && that.getPk() != null) {
			return this.getPk().equals(that.getPk());
		} else {
			return this == rhs;
		}
	}

	@Override
	public int hashCode() {
		int result = 17;
		if (this.getPk() == null)
			result = super.hashCode();
		else
			result = this.getPk().hashCode();
		// Stores the result in the transient hashValue, which the provider does not map and
		// toString skips; it is recomputed on every call, so changing the key changes the hash.
		hashValue = result;
		return hashValue;
	}

	public String toString() {
		// With key parts 5 and 3 the result is pk=pk.personcode=5;pk.companycode=3;; because the
		// key's own toString supplies the inner part.
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			try {
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") == 0)
					continue;
				if (name.compareTo("hashValue") == 0 || name.compareTo("serialVersionUID") == 0)
					continue;
				data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				continue;
			}
		}
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	public Object createInstance() {
		TcustAppraiser instance = new TcustAppraiser();
		instance.setPk(new TcustAppraiserKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		TcustAppraiser p = (TcustAppraiser) this.clone();
		// Gives the copy its own key so edits to the clone's key leave this entity alone; pk must
		// not be null here.
		p.setPk((com.fp.persistence.pcustomer.company.TcustAppraiserKey) this.pk.cloneMe());
		return p;
	}
}
