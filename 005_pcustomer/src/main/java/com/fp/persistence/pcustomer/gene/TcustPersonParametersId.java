package com.fp.persistence.pcustomer.gene;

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
 * The persistent class for the TCUSTPERSONPARAMETERSID database table.
 * 
 */
@Entity(name="TcustPersonParametersId")
@Table(name="TCUSTPERSONPARAMETERSID")
public class TcustPersonParametersId extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;

	/**
	 * The field is called pk but maps the IDENTIFICATIONCATALOG column. That column is excluded
	 * from updates, so a changed pk on a managed row is never written.
	 */
	@Id
	@Column(name="IDENTIFICATIONCATALOG", nullable = false,  updatable = false)
	private String pk;
	
	@Column(name="IDENTIFICATIONCATALOGCODE", nullable = true)
	private String identificationcatalogcode;
	
	@Column(name="MAXLENGTH", nullable = true)
	private Integer maxlength;
	
	@Column(name="PERMITLETTER", nullable = true)
	private String permitletter;
	
	@Column(name="NAMEBEAN", nullable = true)
	private String namebean;

	public TcustPersonParametersId() {
		super();
	}

	/**
	 * Constructor que inicializa las primary key.
	 * @param pPk - String						: Primary key
	 */
	public TcustPersonParametersId(String pPk) {
		this();
		pk = pPk;
	}

	/**
	 * Devuelve un objeto hibernate encontrado por clave primaria.
	 * @param pEntityManager - EntityManager	: EntityManager
	 * @param pKey - Object						: Objecto con la clave primaria
	 * @return Object							: Objeto Persistente
	 * @throws Exception
	 */
	public static TcustPersonParametersId find(EntityManager pEntityManager, Object pKey) throws Exception {
		// Returns null when no row matches. The key must match the String id type, or JPA rejects
		// it with an IllegalArgumentException.
		TcustPersonParametersId obj = pEntityManager.find(TcustPersonParametersId.class, pKey);
		return obj;
	}
	
	public String getPk() {
		return this.pk;
	}

	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getIdentificationcatalogcode() {
		return this.identificationcatalogcode;
	}

	public void setIdentificationcatalogcode(String pIdentificationcatalogcode) {
		this.identificationcatalogcode = pIdentificationcatalogcode;
	}

	public Integer getMaxlength() {
		return this.maxlength;
	}

	public void setMaxlength(Integer pMaxlength) {
		this.maxlength = pMaxlength;
	}

	public String getPermitletter() {
		return this.permitletter;
	}

	public void setPermitletter(String pPermitletter) {
		this.permitletter = pPermitletter;
	}

	public String getNamebean() {
		return this.namebean;
	}

	public void setNamebean(String pNamebean) {
		this.namebean = pNamebean;
	}

	/**
	 * Compara si los objetos son iguales, si los pk son iguales, son = en todo
	 * @param rhs object
	 * @return true si son iguales
	 */
	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustPersonParametersId))
			return false;
		TcustPersonParametersId that = (TcustPersonParametersId) rhs;
		// Instances with keys compare by catalog value alone. If either key is null, only the same
		// instance is equal.
		if ((this.getPk() != null)  && (that.getPk() != null))
			return this.getPk().equals(that.getPk());
		return this == rhs;
	}	
	/**
	 * Devuelve el hashcode del objeto
	 */
	public int hashCode() {
		// Must agree with equals: the String hash of the key when set, otherwise the superclass
		// hash. Assign the pk before storing the object in a hashed collection.
		int result = 17;
		if (this.getPk() == null)
			result = super.hashCode();
		else
			result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
	}

	public java.lang.String toString() {
		Field[] fs = this.getClass().getDeclaredFields();
		String name;
		String data = "";
		
		for (Field f : fs) {
			try {
				name = f.getName();
				// Lists only fields declared in this class, skipping Set-typed fields and the two
				// bookkeeping fields. Fields that fail to read are omitted.
				if ((f.getType().getName().compareTo("java.util.Set") != 0) && (name.compareTo("hashValue") != 0) && (name.compareTo("serialVersionUID") != 0))
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				// do nothing
			}
		}
		
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}
	
	
	public Object createInstance() {
		// Unlike the detail entity, this leaves pk null, since the key is a plain String.
		TcustPersonParametersId instance = new TcustPersonParametersId();
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// A shallow copy is enough here because every mapped field is a String or an Integer.
		TcustPersonParametersId p = (TcustPersonParametersId) this.clone();
		return p;
	}

	/**
	 * Devuelve la primary key
	 */
	public Object getId() {
		// The catalog value doubles as the identifier.
		return this.pk;
	}	
	
}
