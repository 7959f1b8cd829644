/*
 * Maps rows of the TCUSTECONOMICGROUP table to a JPA entity whose identity is the three-column
 * embedded key TcustEconomicGroupKey. Once the key is set, equality and hashing both defer to it;
 * while it is null they fall back to object identity, so the key should be assigned before the
 * entity goes into hash-based collections. The version column gives the persistence provider
 * optimistic locking. toString lists the mapped fields by reflection, and cloneMe gives the copy
 * its own key object.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity(name = "TcustEconomicGroup")
@Table(name = "TCUSTECONOMICGROUP")
public class TcustEconomicGroup extends AbstractDataTransport
	implements
	    Serializable,
	    HibernateBean,
	    Cloneable {

	@Transient
	private int hashValue = 0;
  private static final long serialVersionUID = 1L;
	@EmbeddedId
	private TcustEconomicGroupKey pk;

	@Column(name = "LEGALLINKCATALOG", nullable = true)
	private String legallinkcatalog;

	@Column(name = "LEGALLINKCATALOGCODE", nullable = true)
	private String legallinkcatalogcode;

	/**
	 * The provider checks and increments this on update, so a copy whose version no longer matches
	 * the row is rejected instead of overwriting newer data.
	 */
	@Version
	@Column(name = "RECORDVERSION", nullable = false)
	private Integer recordversion;

	@Column(name = "INGRESSDATE", nullable = true)
	private java.sql.Date ingressdate;

	@Column(name = "EXITDATE", nullable = true)
	private java.sql.Date exitdate;

	@Column(name = "INGRESSUSER", nullable = true)
	private String ingressuser;

	@Column(name = "MODIFYUSER", nullable = true)
	private String modifyuser;

	public TcustEconomicGroup() {
		super();
	}

	/**
	 * Sets only the key and version; every other column stays null until its setter runs.
	 */
	public TcustEconomicGroup(TcustEconomicGroupKey pPk, Integer pRecordversion) {
		this();
		this.pk = pPk;
		this.recordversion = pRecordversion;
	}

	/**
	 * Primary-key lookup through the given EntityManager; returns null when no row has this key.
	 */
	public static TcustEconomicGroup find(EntityManager pEntityManager,
	    TcustEconomicGroupKey pKey) throws Exception {
		TcustEconomicGroup obj =
		    pEntityManager.find(TcustEconomicGroup.class,
		        pKey);
		return obj;
	}

	public TcustEconomicGroupKey getPk() {
		return this.pk;
	}

	public void setPk(TcustEconomicGroupKey pPk) {
		this.pk = pPk;
	}

	public String getLegallinkcatalog() {
		return this.legallinkcatalog;
	}

	public void setLegallinkcatalog(String pLegallinkcatalog) {
		this.legallinkcatalog = pLegallinkcatalog;
	}

	public String getLegallinkcatalogcode() {
		return this.legallinkcatalogcode;
	}

	public void setLegallinkcatalogcode(String pLegallinkcatalogcode) {
		this.legallinkcatalogcode = pLegallinkcatalogcode;
	}

	public Integer getRecordversion() {
		return this.recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}

	public java.sql.Date getIngressdate() {
		return this.ingressdate;
	}

	public void setIngressdate(java.sql.Date pIngressdate) {
		this.ingressdate = pIngressdate;
	}

	public java.sql.Date getExitdate() {
		return this.exitdate;
	}

	public void setExitdate(java.sql.Date pExitdate) {
		this.exitdate = pExitdate;
	}

	public String getIngressuser() {
		return this.ingressuser;
	}

	public void setIngressuser(String pIngressuser) {
		this.ingressuser = pIngressuser;
	}

	public String getModifyuser() {
		return this.modifyuser;
	}

	public void setModifyuser(String pModifyuser) {
		this.modifyuser = pModifyuser;
	}

	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustEconomicGroup))
			return false;
		TcustEconomicGroup that = (TcustEconomicGroup) rhs;
		// If either side has no key, only the very same instance counts as equal, which matches
		// the identity fallback in hashCode.
		if (this.getPk() == null || that.getPk() == null)
			return this == rhs;
		return (this.getPk().equals(that.getPk()));
	}

	public int hashCode() {
		int result = 17;
		// Delegates to the key so that equal keys give equal hashes; changing pk after the object
		// is stored in a HashSet or HashMap leaves it in the wrong bucket.
		if (this.getPk() == null)
			result = super.hashCode();
		else
			result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
	}

	public String toString() {
		// Only fields declared in this class are read, in an order reflection does not guarantee;
		// pk prints through the key's own toString, giving for example
		// "pk=pk.grouppersoncode=1;pk.personcode=2;pk.companycode=3;;legallinkcatalog=null;...".
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			// Any exception while reading a field is swallowed, and that field is simply left out.
			try {
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") == 0)
					continue;
				if (name.compareTo("hashValue") == 0)
					continue;
				if (name.compareTo("serialVersionUID") == 0)
					continue;
				data = data + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
			}
		}
		// Falls back to the inherited toString only when no field produced output.
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	public Object createInstance() {
		TcustEconomicGroup instance = new TcustEconomicGroup();
		// The returned template carries an empty, non-null key, so callers can set key fields on
		// it directly.
		instance.setPk(new TcustEconomicGroupKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// The inherited clone copies this object first, then pk is replaced with the key's own
		// clone so that editing the copy's key leaves this one untouched; pk must be non-null here
		// because it is dereferenced.
		TcustEconomicGroup p = (TcustEconomicGroup) this.clone();
		p.setPk((TcustEconomicGroupKey) this.pk.cloneMe());
		return p;
	}

}
