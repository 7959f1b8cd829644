/*
 * Maps one row of TCUSTPEOPLEREALASSETS, a person's real asset with its location codes and its
 * assessment and mortgage figures, to a JPA entity. Its identity is the embedded
 * TcustPeopleRealAssetsKey of personcode, dateto and assetssequence. Callers give it a key through
 * the constructor, setPk or createInstance, and load rows with the static find over an
 * EntityManager they supply. On insert, the generator attached to pk is set up with a query that
 * takes one more than the highest ASSETSSEQUENCE stored for the same personcode. equals, hashCode
 * and getId all rest on the key, so the key should be settled before the entity enters a
 * hash-based collection.
 */
package com.fp.persistence.pcustomer.people;

import com.fp.dto.hb.HibernateBean;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * 
 * <p>
 * Title: TcustPeopleRealAssets
 * </p>
 * <p>
 * Description: Persistent bean that represents the TCUSTPEOPLEREALASSETS table on a data base
 * </p>
 */
@Entity(name = "TcustPeopleRealAssets")
@Table(name = "TCUSTPEOPLEREALASSETS")
public class TcustPeopleRealAssets extends com.fp.dto.AbstractDataTransport implements java.io.Serializable,
		HibernateBean, Cloneable, com.fp.dto.hb.Log {
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	/* Instance Variables */
	@EmbeddedId
	@GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
			@Parameter(name = "sql", value = "select coalesce(max(ASSETSSEQUENCE),0)+1 from TCUSTPEOPLEREALASSETS where personcode=:code"),
			@Parameter(name = "type", value = "java.lang.Integer"),
			@Parameter(name = "param", value = "code,pk.personcode"),
			@Parameter(name = "field", value = "assetssequence") })
	@GeneratedValue(generator = "seq_id")
	private TcustPeopleRealAssetsKey pk;

	/* DATEFROM Field */
	@Column(name = "DATEFROM", nullable = true)
	private java.sql.Timestamp datefrom;

	/* RECORDVERSION Field */
	@Version
	@Column(name = "RECORDVERSION", nullable = true)
	private java.lang.Integer recordversion;

	/* REALASSETSTYPECATALOG Field */
	@Column(name = "REALASSETSTYPECATALOG", nullable = true)
	private java.lang.String realassetstypecatalog;

	/* REALASSETSTYPECATALOGCODE Field */
	@Column(name = "REALASSETSTYPECATALOGCODE", nullable = true)
	private java.lang.String realassetstypecatalogcode;

	/* COUNTRYCODE Field */
	@Column(name = "COUNTRYCODE", nullable = true)
	private java.lang.String countrycode;

	/* PROVINCECODE Field */
	@Column(name = "PROVINCECODE", nullable = true)
	private java.lang.String provincecode;

	/* CANTONCODE Field */
	@Column(name = "CANTONCODE", nullable = true)
	private java.lang.String cantoncode;

	/* CITYCODE Field */
	@Column(name = "CITYCODE", nullable = true)
	private java.lang.String citycode;

	/* LOCATION Field */
	@Column(name = "LOCATION", nullable = true)
	private java.lang.String location;

	/* CURRENCYCODE Field */
	@Column(name = "CURRENCYCODE", nullable = true)
	private java.lang.String currencycode;

	/* ASSESSMENT Field */
	@Column(name = "ASSESSMENT", nullable = true)
	private java.math.BigDecimal assessment;

	/* ASSESSMENTDATE Field */
	@Column(name = "ASSESSMENTDATE", nullable = true)
	private java.sql.Date assessmentdate;

	/* MORTGAGEAMOUNT Field */
	@Column(name = "MORTGAGEAMOUNT", nullable = true)
	private java.math.BigDecimal mortgageamount;

	/* MORTGAGEDATE Field */
	@Column(name = "MORTGAGEDATE", nullable = true)
	private java.sql.Date mortgagedate;

	/* MORTGAGEBALANCE Field */
	@Column(name = "MORTGAGEBALANCE", nullable = true)
	private java.math.BigDecimal mortgagebalance;

	/* MORTGAGEPERSONCODE Field */
	@Column(name = "MORTGAGEPERSONCODE", nullable = true)
	private java.lang.Integer mortgagepersoncode;

	/* PARROQUIACODE Field */
	@Column(name = "PARROQUIACODE", nullable = true)
	private java.lang.String parroquiacode;

	/* MORTGAGENAME Field */
	@Column(name = "MORTGAGENAME", nullable = true)
	private java.lang.String mortgagename;

	/* REMARK Field */
	@Column(name = "REMARK", nullable = true)
	private java.lang.String remark;

	/* INGRESSUSERCODE Field */
	@Column(name = "INGRESSUSERCODE", nullable = true)
	private java.lang.String ingressusercode;

	/* MODIFYUSERCODE Field */
	@Column(name = "MODIFYUSERCODE", nullable = true)
	private java.lang.String modifyusercode;

	/** Default Constructor */
	public TcustPeopleRealAssets() {
	}

	/** Full Constructor */
	public TcustPeopleRealAssets(TcustPeopleRealAssetsKey pPk) {
		this();
		// The key is stored as given; with a null key, equals falls back to identity and hashCode
		// to the superclass hash.
		pk = pPk;
	}

	/* Obtain a reference to the persistent instance */
	public static TcustPeopleRealAssets find(EntityManager pEntityManager, TcustPeopleRealAssetsKey pKey)
			throws Exception {
		// EntityManager.find returns null when no row has this key and raises
		// IllegalArgumentException for a null key, so callers must check the result before use.
		TcustPeopleRealAssets obj = pEntityManager.find(TcustPeopleRealAssets.class, pKey);
		return obj;
	}

	/** Accessors */
	public TcustPeopleRealAssetsKey getPk() {
		return pk;
	}

	/**
	 * Replacing the key changes equals and hashCode, so an entity already held in a HashSet or
	 * HashMap can no longer be found there; the key columns are also mapped updatable=false. At
	 * insert the generator is pointed at assetssequence and at coalesce(max(ASSETSSEQUENCE),0)+1
	 * for the key's personcode: stored sequences 1, 2 and 5 give 6, and none gives 1.
	 */
	public void setPk(TcustPeopleRealAssetsKey pPk) {
		pk = pPk;
	}

	public java.sql.Timestamp getDatefrom() {
		return datefrom;
	}

	public void setDatefrom(java.sql.Timestamp pDatefrom) {
		datefrom = pDatefrom;
	}

	public java.lang.Integer getRecordversion() {
		return recordversion;
	}

	public void setRecordversion(java.lang.Integer pRecordversion) {
		recordversion = pRecordversion;
	}

	public java.lang.String getRealassetstypecatalog() {
		return realassetstypecatalog;
	}

	public void setRealassetstypecatalog(java.lang.String pRealassetstypecatalog) {
		realassetstypecatalog = pRealassetstypecatalog;
	}

	public java.lang.String getRealassetstypecatalogcode() {
		return realassetstypecatalogcode;
	}

	public void setRealassetstypecatalogcode(java.lang.String pRealassetstypecatalogcode) {
		realassetstypecatalogcode = pRealassetstypecatalogcode;
	}

	public java.lang.String getCountrycode() {
		return countrycode;
	}

	public void setCountrycode(java.lang.String pCountrycode) {
		countrycode = pCountrycode;
	}

	public java.lang.String getProvincecode() {
		return provincecode;
	}

	public void setProvincecode(java.lang.String pProvincecode) {
		provincecode = pProvincecode;
	}

	public java.lang.String getCantoncode() {
		return cantoncode;
	}

	public void setCantoncode(java.lang.String pCantoncode) {
		cantoncode = pCantoncode;
	}

	public java.lang.String getCitycode() {
		return citycode;
	}

	public void setCitycode(java.lang.String pCitycode) {
		citycode = pCitycode;
	}

	public java.lang.String getLocation() {
		return location;
	}

	public void setLocation(java.lang.String pLocation) {
		location = pLocation;
	}

	public java.lang.String getCurrencycode() {
		return currencycode;
	}

	public void setCurrencycode(java.lang.String pCurrencycode) {
		currencycode = pCurrencycode;
	}

	public java.math.BigDecimal getAssessment() {
		return assessment;
	}

	public void setAssessment(java.math.BigDecimal pAssessment) {
		assessment = pAssessment;
	}

	public java.sql.Date getAssessmentdate() {
		return assessmentdate;
	}

	public void setAssessmentdate(java.sql.Date pAssessmentdate) {
		assessmentdate = pAssessmentdate;
	}

	public java.math.BigDecimal getMortgageamount() {
		return mortgageamount;
	}

	public void setMortgageamount(java.math.BigDecimal pMortgageamount) {
		mortgageamount = pMortgageamount;
	}

	public java.sql.Date getMortgagedate() {
		return mortgagedate;
	}

	public void setMortgagedate(java.sql.Date pMortgagedate) {
		mortgagedate = pMortgagedate;
	}

	public java.math.BigDecimal getMortgagebalance() {
		return mortgagebalance;
	}

	public void setMortgagebalance(java.math.BigDecimal pMortgagebalance) {
		mortgagebalance = pMortgagebalance;
	}

	public java.lang.Integer getMortgagepersoncode() {
		return mortgagepersoncode;
	}

	public void setMortgagepersoncode(java.lang.Integer pMortgagepersoncode) {
		mortgagepersoncode = pMortgagepersoncode;
	}

	public java.lang.String getParroquiacode() {
		return parroquiacode;
	}

	public void setParroquiacode(java.lang.String pParroquiacode) {
		parroquiacode = pParroquiacode;
	}

	public java.lang.String getMortgagename() {
		return mortgagename;
	}

	public void setMortgagename(java.lang.String pMortgagename) {
		mortgagename = pMortgagename;
	}

	public java.lang.String getRemark() {
		return remark;
	}

	public void setRemark(java.lang.String pRemark) {
		remark = pRemark;
	}

	public java.lang.String getIngressusercode() {
		return ingressusercode;
	}

	public void setIngressusercode(java.lang.String pIngressusercode) {
		ingressusercode = pIngressusercode;
	}

	public java.lang.String getModifyusercode() {
		return modifyusercode;
	}

	public void setModifyusercode(java.lang.String pModifyusercode) {
		modifyusercode = pModifyusercode;
	}

	/** Compares the key for this instance with another TcustPeopleRealAssets */
	public boolean equals(Object rhs) {
		// Only another TcustPeopleRealAssets can match. When both sides have a key, the result is
		// the key's comparison, which counts any null key part as a mismatch, so two blank keys
		// from createInstance never match; otherwise only the same object is equal.
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustPeopleRealAssets))
			return false;
		TcustPeopleRealAssets that = (TcustPeopleRealAssets) rhs;
		if (this.getPk() != null && that.getPk() != null)
			return (this.getPk().equals(that.getPk()));
		return this == rhs;
	}

	/** Returns a hash code for this instance */
	public int hashCode() {
		// The seed 17 is overwritten on both branches. A present key contributes
		// 37*(37*(37*17+p)+d)+s over its three parts, with 0 for a null part, and recomputing on
		// each call follows any change to the key.
		int result = 17;
		if (this.getPk() == null) {
			result = super.hashCode();
		} else
			result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
	}

	/**
	 * Gets a string representation of the dto
	 * 
	 * @return String
	 */
	public String toString() {
		// Reads this class's declared fields by reflection, skips Set-typed fields, hashValue and
		// serialVersionUID, and appends name=value; for each, silently dropping any field that
		// fails to read. pk prints through the key's own toString, e.g.
		// pk=pk.personcode=7;pk.dateto=null;pk.assetssequence=3;; followed by datefrom=null;.
		java.lang.reflect.Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (java.lang.reflect.Field f : fs) {
			try {
				String name = f.getName();
				if ((f.getType().getName().compareTo("java.util.Set") != 0)
						&& (name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)) {
					data += name + "=" + f.get(this) + ";";
				}
			} catch (Exception e) {
				// do nothing
			}

		}
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	/**
	 * Crea una instancia de la clase TcustPeopleRealAssets
	 * 
	 * @return Object
	 */
	public Object createInstance() {
		// Returns a blank entity whose key already exists, so callers can fill personcode and the
		// other key parts without a null check.
		TcustPeopleRealAssets instance = new TcustPeopleRealAssets();
		instance.setPk(new TcustPeopleRealAssetsKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// Copies through clone(), then gives the copy its own cloned key so that changing the
		// copy's key parts leaves this entity's key alone; a null pk makes this step throw
		// NullPointerException.
		TcustPeopleRealAssets p = (TcustPeopleRealAssets) this.clone();
		p.setPk((TcustPeopleRealAssetsKey) this.pk.cloneMe());
		return p;
	}

	/**
	 * Returns the embedded key itself, so changing the returned object changes this entity's
	 * identity.
	 */
	public Object getId() {
		return pk;
	}
}
