package com.fp.persistence.pgeneral.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Compania que opera la aplicacion.
 */
@Entity(name = "TgeneCompany")
@Table(name = "TGENECOMPANY")
public class TgeneCompany extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@Id
	@Column(name = "COMPANYCODE", nullable = false, updatable = false)
	private Integer pk;

	// Fields

	@Column(name = "NAME", nullable = true)
	private String name;

	/**
	 * Shorthand query with no select clause, which Hibernate accepts. It names the entity
	 * "TgeneCompany" and the field pk, so renaming either breaks it. pk is an Integer, so ordering
	 * is numeric: 2 comes before 10.
	 */
	public static final String JPQL_ALL = "from TgeneCompany t order by t.pk";

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneCompany() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            the primary key.
	 */
	public TgeneCompany(Integer pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>to find EM object.</u>
	 *
	 * @param  pEntityManager EM interface.
	 * @param  pKey the object id (companycode).
	 * @return TgeneCompany the EM bean object.
	 * @throws Exception .
	 */
	public static TgeneCompany find(EntityManager pEntityManager, Integer pKey) throws Exception {
	
		// Returns null when no company has this code.
		TgeneCompany obj = (TgeneCompany) pEntityManager.find(TgeneCompany.class, pKey);

		return obj;
	} 

	/**
	 * <em>PUBLIC</em> <u>Todas las companias, por codigo.</u>
	 *
	 * @param  pEntityManager EM interface.
	 * @return List<TgeneCompany>
	 * @throws Exception .
	 */
	public static List<TgeneCompany> findAll(EntityManager pEntityManager) throws Exception {
		// Returns an empty list, not null, when the table has no rows.
		return pEntityManager.createQuery(JPQL_ALL, TgeneCompany.class).getResultList();
	}

	public Integer getPk() {
		return this.pk;
	}
	
	public void setPk(Integer pPk) {
		this.pk = pPk;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String pName) {
		this.name = pName;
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

		if (!(rhs instanceof TgeneCompany)) {
			return false;
		}

		TgeneCompany that = (TgeneCompany) rhs;

		// Companies compare by code only; the name plays no part. If either code is null, only the
		// same instance is equal.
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

		// The hash changes once the code is assigned, so set it before using the object in a hash
		// set or as a map key.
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
	    		// JPQL_ALL is static but not excluded by name, so the query text shows up in the
	    		// output next to pk and name.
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
		TgeneCompany instance = new TgeneCompany();
		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		// There is no nested key object to copy; pk is a plain Integer.
		TgeneCompany p = (TgeneCompany) this.clone();
		return p;
	}

}
