/*
 * JPA entity for one row of TCUSTPERSONDETAIL, keyed by an embedded composite of person code and
 * dateto, so one person can have several rows that differ only in dateto. The query-based find
 * picks the row whose dateto equals Constant.getDefaultExpiryDate() and throws GeneralException
 * when there is none. The key-based find returns null instead. equals and hashCode follow the
 * embedded key when it is set and fall back to instance identity otherwise. cloneMe gives the copy
 * its own key object, and recordversion drives optimistic locking on every update.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.common.helper.Constant;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;
import com.fp.general.exception.GeneralException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * The persistent class for the TCUSTPERSONDETAIL database table.
 */
@Entity(name = "TcustPersonDetail")
@Table(name = "TCUSTPERSONDETAIL")
public class TcustPersonDetail extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;

	/**
	 * Key columns are declared updatable = false in TcustPersonDetailKey, so a different person
	 * code or dateto means a different row, not an update of this one.
	 */
	@EmbeddedId
	private TcustPersonDetailKey pk;

	/**
	 * The JPA provider increments this on each update and checks it on flush, so writing back an
	 * entity read with an older version fails with an optimistic lock exception.
	 */
	@Version
	@Column(name = "RECORDVERSION", nullable = false)
	private Integer recordversion;

	@Column(name = "DATEFROM", nullable = true)
	private Timestamp datefrom;

	/**
	 * Declared non-null like identification; the four-argument constructor fills both so a new
	 * instance can satisfy the column constraints.
	 */
	@Column(name = "NAME", nullable = false)
	private String name;

	@Column(name = "NICKNAME", nullable = true)
	private String nickname;

	@Column(name = "IDENTIFICATIONCATALOG", nullable = true)
	private String identificationcatalog;

	@Column(name = "IDENTIFICATIONCATALOGCODE", nullable = true)
	private String identificationcatalogcode;

	@Column(name = "IDENTIFICATION", nullable = false)
	private String identification;

	@Column(name = "INGRESSUSER", nullable = true)
	private String ingressuser;

	@Column(name = "MODIFYUSER", nullable = true)
	private String modifyuser;

	@Column(name = "LANGUAGECODE", nullable = true)
	private String languagecode;

	@Column(name = "OFFICECODE", nullable = true)
	private Integer officecode;

	@Column(name = "BRANCHCODE", nullable = true)
	private Integer branchcode;

	@Column(name = "COMPANYCODE", nullable = true)
	private Integer companycode;

	@Column(name = "PERSONTYPECATALOG", nullable = true)
	private String persontypecatalog;

	@Column(name = "PERSONTYPECATALOGCODE", nullable = true)
	private String persontypecatalogcode;

	@Column(name = "REGISTERDATE", nullable = true)
	private java.sql.Date registerdate;

	@Column(name = "INNERSCORE", nullable = true)
	private String innerscore;

	@Column(name = "PARTHNERNUMBER", nullable = true)
	private String parthnernumber;
	
	@Column(name = "DATEEXPIDENTIFICATION", nullable = true)
	private java.sql.Date dateexpidentification;

	@Column(name = "TAXEXEMPT", nullable = true)
	private String taxexempt;

	@Column(name = "CLIENTTYPECATALOG", nullable = true)
	private String clienttypecatalog;

	@Column(name = "CLIENTTYPECATALOGCODE", nullable = true)
	private String clienttypecatalogcode;

	@Column(name = "ECONOMICSECTORCATALOG", nullable = true)
	private String economicsectorcatalog;
	
	@Column(name = "ECONOMICSECTORCATALOGCODE", nullable = true)
	private String economicsectorcatalogcode;

	@Column(name = "ACTIVITYCODE", nullable = true)
	private String activitycode;

	@Column(name = "ISMIGRATED", nullable = true)
	private String ismigrated;
	
	@Column(name = "SBSEMPLOYEE", nullable = true)
	private String sbsemployee;

	@Column(name = "SBSUSERCODE", nullable = true)
	private String sbsusercode;
	
	@Column(name = "LEGALREPRESENT", nullable = true)
	private String legalrepresent;

	@Column(name = "LEGALREPRESENTIDENTIFICATION", nullable = true)
	private String legalrepresentidentification;

	@Column(name = "MILITARYGRADE", nullable = true)
	private String militarygrade;

	@Column(name = "MILITARYGRADECODE", nullable = true)
	private String militarygradecode;

	
	/**
	 * The length only sizes the generated binary column; nothing here checks the array length
	 * before it is written.
	 */
	@Column(name = "SIGN", nullable = true, length=100000)
	private byte[] sign;
	
	@Column(name = "PICTURE", nullable = true, length=100000)
	private byte[] picture;
		
	@Column(name = "PHOTO", nullable = true)
	private Integer photo;
	
	@Column(name = "ECONIMICACT", nullable = true)
	private String econimicact;
	

	public TcustPersonDetail() {
		super();
	}
	
	/**
	 * Sets the key, the version and the two columns declared non-null; every other column stays
	 * null until its setter is called.
	 */
	public TcustPersonDetail(TcustPersonDetailKey pPk, Integer pRecordversion, String pName, String pIdentification) {
		this();
		pk = pPk;
		recordversion = pRecordversion;
		name  = pName;
		identification = pIdentification;
	}

	/**
	 * Devuelve un objeto hibernate encontrado por clave primaria.
	 * 
	 * @param pEntityManager
	 *            - EntityManager
	 * @param pKey
	 *            - Objecto con la clave primaria
	 * @return Object - Objeto Persistente
	 * @throws Exception
	 */
	public static TcustPersonDetail find(EntityManager pEntityManager, TcustPersonDetailKey pKey) throws Exception {
		// EntityManager.find returns null when no row has this key, unlike the Integer overload
		// below, which throws.
		TcustPersonDetail obj = pEntityManager.find(TcustPersonDetail.class, pKey);

		return obj;
	}

	public TcustPersonDetailKey getPk() {
		return this.pk;
	}

	public void setPk(TcustPersonDetailKey pPk) {
		this.pk = pPk;
	}

	public Integer getRecordversion() {
		return this.recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}

	public java.sql.Timestamp getDatefrom() {
		return this.datefrom;
	}

	public void setDatefrom(java.sql.Timestamp pDatefrom) {
		this.datefrom = pDatefrom;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String pName) {
		this.name = pName;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String pNickname) {
		this.nickname = pNickname;
	}

	public String getIdentificationcatalog() {
		return this.identificationcatalog;
	}

	public void setIdentificationcatalog(String pIdentificationcatalog) {
		this.identificationcatalog = pIdentificationcatalog;
	}

	public String getIdentificationcatalogcode() {
		return this.identificationcatalogcode;
	}

	public void setIdentificationcatalogcode(String pIdentificationcatalogcode) {
		this.identificationcatalogcode = pIdentificationcatalogcode;
	}

	public String getIdentification() {
		return this.identification;
	}

	public void setIdentification(String pIdentification) {
		this.identification = pIdentification;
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

	public String getLanguagecode() {
		return this.languagecode;
	}

	public void setLanguagecode(String pLanguagecode) {
		this.languagecode = pLanguagecode;
	}

	public Integer getOfficecode() {
		return this.officecode;
	}

	public void setOfficecode(Integer pOfficecode) {
		this.officecode = pOfficecode;
	}

	public Integer getBranchcode() {
		return this.branchcode;
	}

	public void setBranchcode(Integer pBranchcode) {
		this.branchcode = pBranchcode;
	}

	public Integer getCompanycode() {
		return this.companycode;
	}

	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
	}

	public String getPersontypecatalog() {
		return this.persontypecatalog;
	}

	public void setPersontypecatalog(String pPersontypecatalog) {
		this.persontypecatalog = pPersontypecatalog;
	}

	public String getPersontypecatalogcode() {
		return this.persontypecatalogcode;
	}

	public void setPersontypecatalogcode(String pPersontypecatalogcode) {
		this.persontypecatalogcode = pPersontypecatalogcode;
	}

	public java.sql.Date getRegisterdate() {
		return this.registerdate;
	}

	public void setRegisterdate(java.sql.Date pRegisterdate) {
		this.registerdate = pRegisterdate;
	}

	public String getInnerscore() {
		return this.innerscore;
	}

	public void setInnerscore(String pInnerscore) {
		this.innerscore = pInnerscore;
	}

	public String getParthnernumber() {
		return this.parthnernumber;
	}

	public void setParthnernumber(String pParthnernumber) {
		this.parthnernumber = pParthnernumber;
	}
	
	public java.sql.Date getDateexpidentification() {
		return this.dateexpidentification;
	}

	public void setDateexpidentification(java.sql.Date pDateexpidentification) {
		this.dateexpidentification = pDateexpidentification;
	}
	

	public String getTaxexempt() {
		return this.taxexempt;
	}

	public void setTaxexempt(String pTaxexempt) {
		this.taxexempt = pTaxexempt;
	}

	public String getClienttypecatalog() {
		return this.clienttypecatalog;
	}

	public void setClienttypecatalog(String pClienttypecatalog) {
		this.clienttypecatalog = pClienttypecatalog;
	}

	public String getClienttypecatalogcode() {
		return this.clienttypecatalogcode;
	}

	public void setClienttypecatalogcode(String pClienttypecatalogcode) {
		this.clienttypecatalogcode = pClienttypecatalogcode;
	}

	public String getEconomicsectorcatalog() {
		return this.economicsectorcatalog;
	}

	public void setEconomicsectorcatalog(String pEconomicsectorcatalog) {
		this.economicsectorcatalog = pEconomicsectorcatalog;
	}
	
	public String getEconomicsectorcatalogcode() {
		return this.economicsectorcatalogcode;
	}

	public void setEconomicsectorcatalogcode(String pEconomicsectorcatalogcode) {
		this.economicsectorcatalogcode = pEconomicsectorcatalogcode;
	}

	public String getActivitycode() {
		return this.activitycode;
	}

	public void setActivitycode(String pActivitycode) {
		this.activitycode = pActivitycode;
	}

	public String getIsmigrated() {
		return this.ismigrated;
	}

	public void setIsmigrated(String pIsmigrated) {
		this.ismigrated = pIsmigrated;
	}
	
	public String getSbsemployee() {
		return this.sbsemployee;
	}

	public void setSbsemployee(String pSbsemployee) {
		this.sbsemployee = pSbsemployee;
	}
	
	public String getSbsusercode() {
		return this.sbsusercode;
	}

	public void setSbsusercode(String pSbsusercode) {
		this.sbsusercode = pSbsusercode;
	}
	
	public String getLegalrepresent() {
		return this.legalrepresent;
	}

	public void setLegalrepresent(String pLegalrepresent) {
		this.legalrepresent = pLegalrepresent;
	}

	public String getLegalrepresentidentification() {
		return this.legalrepresentidentification;
	}

	public void setLegalrepresentidentification(String pLegalrepresentidentification) {
		this.legalrepresentidentification = pLegalrepresentidentification;
	}
	
	public String getMilitarygrade() {
		return this.militarygrade;
	}

	public void setMilitarygrade(String pMilitarygrade) {
		this.militarygrade = pMilitarygrade;
	}
	
	public String getMilitarygradecode() {
		return this.militarygradecode;
	}

	public void setMilitarygradecode(String pMilitarygradecode) {
		this.militarygradecode = pMilitarygradecode;
	}
	/**
	 * Returns the stored array itself, so changes made by the caller change the entity's data; the
	 * same holds for getPicture and both setters.
	 */
	public byte[] getSign() {
		return sign;
	}

	public void setSign(byte[] sign) {
		this.sign = sign;
	}
	
	public byte[] getPicture() {
		return picture;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;
	}
	
	public Integer getPhoto() {
		return this.photo;
	}

	public void setPhoto(Integer photo) {
		this.photo = photo;
	}
	public String getEconimicact() {
		return this.econimicact;
	}

	public void setEconimicact(String pEconimicact) {
		this.econimicact = pEconimicact;
	}

	/**
	 * Compara si los objetos son iguales, si los pk son iguales, son = en todo
	 * 
	 * @param rhs
	 *            object
	 * @return true si son iguales
	 */
	public boolean equals(Object rhs) {
		// Keys decide equality: two instances with keys (5, t) and (5, t) are equal even if their
		// names differ, because TcustPersonDetailKey compares only person code and dateto.
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustPersonDetail))
			return false;
		TcustPersonDetail that = (TcustPersonDetail) rhs;

		// If either side has no key, only the very same instance counts as equal, which matches
		// the identity-based hash below.
		if ((this.getPk() != null) && (that.getPk() != null))
			return this.getPk().equals(that.getPk());

		return this == rhs;
	}

	/**
	 * Hash comes from the key when one is set, else from the superclass hashCode; setting or
	 * changing pk after the object is put in a hash set or map moves it to another bucket.
	 */
	public int hashCode() {
		int result = 17;

		if (this.getPk() == null)
			result = super.hashCode();
		else
			result = this.getPk().hashCode();

		// The field is overwritten on every call and is not read as a shortcut, so the hash always
		// reflects the current key.
		this.hashValue = result;
		return this.hashValue;
	}

	public java.lang.String toString() {
		// Reflection over the runtime class's declared fields, skipping Set-typed fields,
		// hashValue and serialVersionUID; output looks like
		// "pk=pk.personcode=5;pk.dateto=...;;recordversion=1;name=...;", with byte arrays printed
		// as array references, not contents.
		Field[] fs = this.getClass().getDeclaredFields();
		String name;
		String data = "";
		for (Field f : fs) {
			// Any field that cannot be read is silently left out instead of aborting the whole
			// string.
			try {
				name = f.getName();
				if ((f.getType().getName().compareTo("java.util.Set") != 0) && (name.compareTo("hashValue") != 0) && (name.compareTo("serialVersionUID") != 0))
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
			}
		}
		// Empty only when no field could be read, in which case the superclass text is used.
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	
	/**
	 * Returns a blank entity that already holds an empty key, so callers can set personcode and
	 * dateto through getPk() without creating the key themselves.
	 */
	public Object createInstance() {
		TcustPersonDetail instance = new TcustPersonDetail();
		instance.setPk(new TcustPersonDetailKey());
		return instance;
	}

	/**
	 * Object.clone copies fields shallowly; replacing pk with its own clone keeps key edits on the
	 * copy from reaching the original, while the sign and picture arrays stay shared, and pk must
	 * be non-null here because it is dereferenced.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TcustPersonDetail p = (TcustPersonDetail) this.clone();
		p.setPk((TcustPersonDetailKey) this.pk.cloneMe());
		return p;

	}

	/**
	 * Exposes the embedded key as the entity id.
	 */
	public Object getId() {
		return this.pk;
	}
	
	/**
	 * Finds a person's row by person code alone, choosing the row whose dateto equals the default
	 * expiry date.
	 */
	public static TcustPersonDetail find(EntityManager pEntityManager, Integer pPersonCode) throws Exception {
		TcustPersonDetail tcustPersonDetail = null;
		// JPQL addresses the entity name and reaches the key columns through the embedded pk path.
		Query qry = pEntityManager.createQuery("from TcustPersonDetail tpd " +
				"  where tpd.pk.personcode = :personcode " +
				"and tpd.pk.dateto = :dateto");
		qry.setParameter("personcode", pPersonCode);		
		// The expiry constant is what separates this row from other rows of the same person with
		// other dateto values.
		qry.setParameter("dateto", Constant.getDefaultExpiryDate());
		try{
			// getSingleResult throws NonUniqueResultException, uncaught here, if more than one row
			// matches both parameters.
			tcustPersonDetail = (TcustPersonDetail)qry.getSingleResult();
	        return tcustPersonDetail;
	     }
	     catch(NoResultException e){
	          // A missing row becomes GeneralException CUST-0001 with the person code filling
	          // placeholder {0} of the message.
	          throw new GeneralException("CUST-0001", "PERSONA NO DEFINIDA EN TCUSTPERSONDETAIL: PERSONCODE:{0}", new Object[]{pPersonCode});
        }
	}	

}
