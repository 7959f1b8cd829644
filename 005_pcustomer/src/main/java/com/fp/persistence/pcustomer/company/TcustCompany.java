/*
 * Maps one row of the TCUSTCOMPANY table, the company master data, as a JPA entity keyed by the
 * embedded TcustCompanyKey. Apart from the key, every mapped column is nullable and reached
 * through a plain getter and setter pair: catalog and code pairs, registration data, dates,
 * capital amounts, headcounts, audit users and an image. RECORDVERSION is the version column the
 * provider uses for optimistic locking. equals and hashCode defer to the key, getId exposes that
 * key, toString lists fields by reflection and cloneMe copies the entity with its own key.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Company master table TcustCompany entity.
 * 
 */
@Entity(name = "TcustCompany")
@Table(name="TCUSTCOMPANY")
public class TcustCompany extends AbstractDataTransport implements Serializable, HibernateBean,Cloneable,Log {

	/**
	 * Cached hashCode
	 */
	@Transient
	private int hashValue = 0;
	
	private static final long serialVersionUID = 1L;


	// Fields

	@EmbeddedId
	private TcustCompanyKey pk;

	/**
	 * Stored as a full timestamp, while the constitution and expiration dates below use
	 * java.sql.Date and carry no time of day.
	 */
	@Column(name="DATEFROM",nullable=true)
	private Timestamp datefrom;

	/**
	 * Managed by the provider as the optimistic-lock version: it is checked and raised on each
	 * update, and an update carrying a stale value fails, so callers normally leave it alone.
	 */
	@Version
    @Column(name="RECORDVERSION",nullable=true)
	private Integer recordversion;

	/**
	 * Each of the four catalog columns has a matching CODE column; the entity keeps them as
	 * independent strings and never checks that a pair is consistent.
	 */
	@Column(name="BUSINESSTYPECATALOG",nullable=true)
	private String businesstypecatalog;

	@Column(name="BUSINESSTYPECATALOGCODE",nullable=true)
	private String businesstypecatalogcode;

	@Column(name="BUSINESSCLASSCATALOG",nullable=true)
	private String businessclasscatalog;

	@Column(name="BUSINESSCLASSCATALOGCODE",nullable=true)
	private String businessclasscatalogcode;

	@Column(name="INSTITUTIONTYPECATALOG",nullable=true)
	private String institutiontypecatalog;

	@Column(name="INSTITUTIONTYPECATALOGCODE",nullable=true)
	private String institutiontypecatalogcode;

	@Column(name="OPERATIVESTATUSCATALOG",nullable=true)
	private String operativestatuscatalog;

	@Column(name="OPERATIVESTATUSCATALOGCODE",nullable=true)
	private String operativestatuscatalogcode;

	@Column(name="COMMERCIALREGISTER",nullable=true)
	private String commercialregister;
	
	@Column(name="EMPLOYERCODE",nullable=true)
	private String employercode;

	@Column(name="CONSTITUTIONDATE",nullable=true)
	private Date constitutiondate;

	@Column(name="EXPIRATIONDATE",nullable=true)
	private Date expirationdate;

	/**
	 * Counts are Integer rather than int, so null means no value was stored, not zero.
	 */
	@Column(name="EMPLOYEENUMBER",nullable=true)
	private Integer employeenumber;

	/**
	 * Capital amounts use BigDecimal so stored decimals are kept exactly, without binary
	 * floating-point rounding.
	 */
	@Column(name="NOMINALCAPITAL",nullable=true)
	private BigDecimal nominalcapital;

	@Column(name="ORIGINALCAPITAL",nullable=true)
	private BigDecimal originalcapital;

	@Column(name="CONTRIBUTEDCAPITAL",nullable=true)
	private BigDecimal contributedcapital;

	@Column(name="CORPORATEPURPOSE",nullable=true)
	private String corporatepurpose;

	/**
	 * Audit user columns; nothing in this class fills them, so callers must set them.
	 */
	@Column(name="INGRESSUSER",nullable=true)
	private String ingressuser;

	@Column(name="MODIFYUSER",nullable=true)
	private String modifyuser;

	@Column(name="MEMBERSNUMBER",nullable=true)
	private Integer membersnumber;

	@Column(name="LOGO",nullable=true)
	private Integer logo;

	/**
	 * Raw image bytes; the getter and setter hand over the array itself, so changing it after the
	 * call changes this entity's value.
	 */
	@Column(name="PICTURE",nullable=true)
	private byte[] picture;


	// Constructors

	/** default constructor */
	public TcustCompany() {
	}

	/**
	 * Initializing constructor
	 * 
	 * @param pPk
	 */
	public TcustCompany(TcustCompanyKey pPk) {
		// Every column other than the key stays null until set.
		this();
		this.pk = pPk;
	}
	
	/**
	 * Finds a record of the company master table
	 * 
	 * @param pEntityManager
	 * @param pKey
	 * 
	 * @return com.fp.persistence.pcustomer.company.TcustCompany
	 * 
	 * @throws Exception
	 */
	public static TcustCompany find(EntityManager pEntityManager, com.fp.persistence.pcustomer.company.TcustCompanyKey pKey) throws Exception {
		// Returns null when no row has the key; a found entity is managed by the given
		// EntityManager, so later changes to it can be flushed.
		TcustCompany obj = pEntityManager.find(TcustCompany.class, pKey);
		return obj;
	}

	// Property accessors

	public TcustCompanyKey getPk() {
		return this.pk;
	}

	public void setPk(TcustCompanyKey pPk) {
		this.pk = pPk;
	}
	
	
	
	
	public Timestamp getDatefrom() {
		return datefrom;
	}

	public void setDatefrom(Timestamp pDatefrom) {
		this.datefrom = pDatefrom;
	}

	public Integer getRecordversion() {
		return recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}

	public String getBusinesstypecatalog() {
		return this.businesstypecatalog;
	}

	public void setBusinesstypecatalog(String pBusinesstypecatalog) {
		this.businesstypecatalog = pBusinesstypecatalog;
	}

	public String getBusinesstypecatalogcode() {
		return this.businesstypecatalogcode;
	}

	public void setBusinesstypecatalogcode(String pBusinesstypecatalogcode) {
		this.businesstypecatalogcode = pBusinesstypecatalogcode;
	}

	public String getBusinessclasscatalog() {
		return this.businessclasscatalog;
	}

	public void setBusinessclasscatalog(String pBusinessclasscatalog) {
		this.businessclasscatalog = pBusinessclasscatalog;
	}

	public String getBusinessclasscatalogcode() {
		return this.businessclasscatalogcode;
	}

	public void setBusinessclasscatalogcode(String pBusinessclasscatalogcode) {
		this.businessclasscatalogcode = pBusinessclasscatalogcode;
	}

	public String getInstitutiontypecatalog() {
		return this.institutiontypecatalog;
	}

	public void setInstitutiontypecatalog(String pInstitutiontypecatalog) {
		this.institutiontypecatalog = pInstitutiontypecatalog;
	}

	public String getInstitutiontypecatalogcode() {
		return this.institutiontypecatalogcode;
	}

	public void setInstitutiontypecatalogcode(String pInstitutiontypecatalogcode) {
		this.institutiontypecatalogcode = pInstitutiontypecatalogcode;
	}

	public String getOperativestatuscatalog() {
		return this.operativestatuscatalog;
	}

	public void setOperativestatuscatalog(String pOperativestatuscatalog) {
		this.operativestatuscatalog = pOperativestatuscatalog;
	}

	public String getOperativestatuscatalogcode() {
		return this.operativestatuscatalogcode;
	}
	

	public void setOperativestatuscatalogcode(String pOperativestatuscatalogcode) {
		this.operativestatuscatalogcode = pOperativestatuscatalogcode;
	}

	

	public String getCommercialregister() {
		return this.commercialregister;
	}

	public void setCommercialregister(String pCommercialregister) {
		this.commercialregister = pCommercialregister;
	}

	public String getEmployercode() {
		return employercode;
	}

	public void setEmployercode(String employercode) {
		this.employercode = employercode;
	}

	public Date getConstitutiondate() {
		return this.constitutiondate;
	}

	public void setConstitutiondate(Date pConstitutiondate) {
		this.constitutiondate = pConstitutiondate;
	}

	public Date getExpirationdate() {
		return this.expirationdate;
	}

	public void setExpirationdate(Date pExpirationdate) {
		this.expirationdate = pExpirationdate;
	}

	public Integer getEmployeenumber() {
		return this.employeenumber;
	}

	public void setEmployeenumber(Integer pEmployeenumber) {
		this.employeenumber = pEmployeenumber;
	}

	public BigDecimal getNominalcapital() {
		return this.nominalcapital;
	}

	public void setNominalcapital(BigDecimal pNominalcapital) {
		this.nominalcapital = pNominalcapital;
	}

	public BigDecimal getOriginalcapital() {
		return this.originalcapital;
	}

	public void setOriginalcapital(BigDecimal pOriginalcapital) {
		this.originalcapital = pOriginalcapital;
	}

	public BigDecimal getContributedcapital() {
		return this.contributedcapital;
	}

	public void setContributedcapital(BigDecimal pContributedcapital) {
		this.contributedcapital = pContributedcapital;
	}

	public String getCorporatepurpose() {
		return this.corporatepurpose;
	}

	public void setCorporatepurpose(String pCorporatepurpose) {
		this.corporatepurpose = pCorporatepurpose;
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

	public Integer getMembersnumber() {
		return this.membersnumber;
	}

	public void setMembersnumber(Integer pMembersnumber) {
		this.membersnumber = pMembersnumber;
	}

	public Integer getLogo() {
		return this.logo;
	}

	public void setLogo(Integer pLogo) {
		this.logo = pLogo;
	}


	public byte[] getPicture() {
		return picture;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;
	}

	@Override
	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustCompany))
			return false;
		TcustCompany that = (TcustCompany) rhs;
		// Two entities with non-null keys are equal exactly when their keys are, whatever their
		// other columns hold; otherwise only the same instance counts.
		if (this.getPk() != null && that.getPk() != null) {
			return this.getPk().equals(that.getPk());
		} else {
			return this == rhs;
		}
	}

	@Override
	public int hashCode() {
		int result = 17;
		// Recomputed from the key on each call, so an entity whose key changes after it is placed
		// in a hash-based collection can no longer be found there.
		if (this.getPk() == null)
			result = super.hashCode();
		else
			result = this.getPk().hashCode();
		hashValue = result;
		return hashValue;
	}

	public String toString() {
		// Lists each declared field of the runtime class as name=value; except Set-typed fields
		// and the hash and serial fields; a field that cannot be read is skipped, and picture
		// prints as an array reference rather than its bytes.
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
		// If no field could be listed, the inherited toString is used instead.
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	public Object createInstance() {
		TcustCompany instance = new TcustCompany();
		// Gives the blank entity an empty key so callers can fill key parts through getPk without
		// a null check.
		instance.setPk(new TcustCompanyKey());
		return instance;
	}
	public Object cloneMe() throws CloneNotSupportedException {
		TcustCompany p = (TcustCompany) this.clone();
		// Only the key is replaced by a fresh copy; the other fields are whatever the inherited
		// clone produces, and a null pk raises a NullPointerException.
		p.setPk((com.fp.persistence.pcustomer.company.TcustCompanyKey) this.pk.cloneMe());
		return p;
	}
	
	public Object getId() {
		// Returns the embedded key object itself, not a copy.
		return this.pk;
	}

}
