/*
 * JPA entity for TCUSTFINANCIALINSTITUTIONS whose only mapped column is its primary key
 * PERSONCODE, so an instance carries nothing beyond the person code. Rows are fetched through
 * find. Equality and hashing follow the Integer key once it is set and object identity while it is
 * null, and toString lists the fields by reflection.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "TcustFinancialInstitutions")
@Table(name = "TCUSTFINANCIALINSTITUTIONS")
public class TcustFinancialInstitutions extends AbstractDataTransport
	implements
	    Serializable,
	    HibernateBean,
	    Cloneable,
	    Log {

	@Transient
	private int hashValue = 0;
  private static final long serialVersionUID = 1L;
	/**
	 * No generation strategy is declared, so the caller sets this value; updatable=false keeps it
	 * out of UPDATE statements.
	 */
	@Id
	@Column(name = "PERSONCODE", nullable = false, updatable = false)
	private Integer pk;

	public TcustFinancialInstitutions() {
		super();
	}

	public TcustFinancialInstitutions(Integer pPk) {
		this();
		this.pk = pPk;
	}

	/**
	 * The key is typed Object but must be an Integer, the entity's id type; JPA rejects other
	 * types with an IllegalArgumentException, and an unknown code returns null.
	 */
	public static TcustFinancialInstitutions find(EntityManager pEntityManager,
	    Object pKey) throws Exception {
		TcustFinancialInstitutions obj =
		    pEntityManager
		        .find(TcustFinancialInstitutions.class, pKey);
		return obj;
	}

	public Integer getPk() {
		return this.pk;
	}

	public void setPk(Integer pPk) {
		this.pk = pPk;
	}

	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustFinancialInstitutions))
			return false;
		TcustFinancialInstitutions that = (TcustFinancialInstitutions) rhs;
		// Two instances without a person code are equal only if they are the same object.
		if (this.getPk() == null || that.getPk() == null)
			return this == rhs;
		return (this.getPk().equals(that.getPk()));
	}

	public int hashCode() {
		int result = 17;
		if (this.getPk() == null)
			result = super.hashCode();
		else
			result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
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
				// After the skips only pk is left, so the output reads like "pk=5;", or "pk=null;"
				// before the code is set.
				data = data + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
			}
		}
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	/**
	 * Unlike the composite-key entities, the template starts with a null pk.
	 */
	public Object createInstance() {
		TcustFinancialInstitutions instance = new TcustFinancialInstitutions();
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// A plain clone is enough because pk is an immutable Integer.
		TcustFinancialInstitutions p =
		    (TcustFinancialInstitutions) this.clone();
		return p;
	}

}
