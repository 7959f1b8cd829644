/*
 * A JPA entity that maps one row of TCUSTPEOPLEOTHERASSETS: a property held by a person, with its
 * property type catalog pair, currency, assessed value and date, mortgage amount, date, balance
 * and holder, a remark and audit user codes. Its embedded TcustPeopleOtherAssetsKey has an
 * assetssequence filled by a custom generator that counts per person. equals and hashCode defer to
 * the key when one is present. cloneMe copies the key separately, and toString lists the fields by
 * reflection.
 */
package com.fp.persistence.pcustomer.people;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "TcustPeopleOtherAssets")
@Table(name = "TCUSTPEOPLEOTHERASSETS")
public class TcustPeopleOtherAssets extends
		com.fp.dto.AbstractDataTransport implements java.io.Serializable,
		com.fp.dto.hb.HibernateBean, Cloneable, com.fp.dto.hb.Log {

	/**
	 * Transient cache of the last hash; hashCode recomputes it on every call.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	/**
	 * The query produces one more than the highest ASSETSSEQUENCE stored for the person bound to
	 * :code, or 1 when none exist. The parameters bind that code from pk.personcode and put the
	 * result into assetssequence, so personcode has to be on the key before the insert.
	 */
	@EmbeddedId
	@GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
			@Parameter(name = "sql", value = "select coalesce(max(ASSETSSEQUENCE),0)+1 from TCUSTPEOPLEOTHERASSETS where personcode=:code"),
			@Parameter(name = "type", value = "java.lang.Integer"),
			@Parameter(name = "param", value = "code,pk.personcode"),
			@Parameter(name = "field", value = "assetssequence") })
	@GeneratedValue(generator = "seq_id")
	private TcustPeopleOtherAssetsKey pk;

	@Column(name = "DATEFROM", nullable = true)
	private Timestamp datefrom;

	/**
	 * Optimistic locking version: the provider checks and bumps it on update.
	 */
	@Version
	@javax.persistence.Column(name = "RECORDVERSION", nullable = true)
	private Integer recordversion;

	@Column(name = "PROPERTYTYPECATALOG", nullable = true)
	private String propertytypecatalog;

	@Column(name = "PROPERTYTYPECATALOGCODE", nullable = true)
	private String propertytypecatalogcode;

	@Column(name = "CURRENCYCODE", nullable = true)
	private String currencycode;

	@Column(name = "ASSESSMENT", nullable = true)
	private java.math.BigDecimal assessment;

	@Column(name = "ASSESSMENTDATE", nullable = true)
	private java.sql.Date assessmentdate;

	@Column(name = "MORTGAGEAMOUNT", nullable = true)
	private java.math.BigDecimal mortgageamount;

	@Column(name = "MORTGAGEDATE", nullable = true)
	private java.sql.Date mortgagedate;

	@Column(name = "MORTGAGEBALANCE", nullable = true)
	private java.math.BigDecimal mortgagebalance;

	@Column(name = "MORTGAGEPERSONCODE", nullable = true)
	private Integer mortgagepersoncode;

	@Column(name = "MORTGAGENAME", nullable = true)
	private String mortgagename;

	@Column(name = "REMARK", nullable = true)
	private String remark;

	@Column(name = "INGRESSUSERCODE", nullable = true)
	private String ingressusercode;

	@Column(name = "MODIFYUSERCODE", nullable = true)
	private String modifyusercode;

	public TcustPeopleOtherAssets() {
	}

	/**
	 * Wraps a known key, for example for building a row or for lookups.
	 */
	public TcustPeopleOtherAssets(
			TcustPeopleOtherAssetsKey pPk) {
		this();
		this.pk = pPk;
	}

	/** find TcustPeopleOtherAssets by TcustPeopleOtherAssetsKey. */
	public static TcustPeopleOtherAssets find(
			javax.persistence.EntityManager pEntityManager,
			TcustPeopleOtherAssetsKey pKey)
			throws Exception {
		// Returns null when no row has this key.
		TcustPeopleOtherAssets obj = pEntityManager.find(
				TcustPeopleOtherAssets.class, pKey);
		return obj;
	}

	public TcustPeopleOtherAssetsKey getPk() {
		return this.pk;
	}

	public void setPk(TcustPeopleOtherAssetsKey pPk) {
		this.pk = pPk;
	}

	public java.sql.Timestamp getDatefrom() {
		return this.datefrom;
	}

	public void setDatefrom(java.sql.Timestamp pDatefrom) {
		this.datefrom = pDatefrom;
	}

	public Integer getRecordversion() {
		return this.recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}

	public String getPropertytypecatalog() {
		return this.propertytypecatalog;
	}

	public void setPropertytypecatalog(String pPropertytypecatalog) {
		this.propertytypecatalog = pPropertytypecatalog;
	}

	public String getPropertytypecatalogcode() {
		return this.propertytypecatalogcode;
	}

	public void setPropertytypecatalogcode(String pPropertytypecatalogcode) {
		this.propertytypecatalogcode = pPropertytypecatalogcode;
	}

	public String getCurrencycode() {
		return this.currencycode;
	}

	public void setCurrencycode(String pCurrencycode) {
		this.currencycode = pCurrencycode;
	}

	public java.math.BigDecimal getAssessment() {
		return this.assessment;
	}

	public void setAssessment(java.math.BigDecimal pAssessment) {
		this.assessment = pAssessment;
	}

	public java.sql.Date getAssessmentdate() {
		return this.assessmentdate;
	}

	public void setAssessmentdate(java.sql.Date pAssessmentdate) {
		this.assessmentdate = pAssessmentdate;
	}

	public java.math.BigDecimal getMortgageamount() {
		return this.mortgageamount;
	}

	public void setMortgageamount(java.math.BigDecimal pMortgageamount) {
		this.mortgageamount = pMortgageamount;
	}

	public java.sql.Date getMortgagedate() {
		return this.mortgagedate;
	}

	public void setMortgagedate(java.sql.Date pMortgagedate) {
		this.mortgagedate = pMortgagedate;
	}

	public java.math.BigDecimal getMortgagebalance() {
		return this.mortgagebalance;
	}

	public void setMortgagebalance(java.math.BigDecimal pMortgagebalance) {
		this.mortgagebalance = pMortgagebalance;
	}

	public Integer getMortgagepersoncode() {
		return this.mortgagepersoncode;
	}

	public void setMortgagepersoncode(Integer pMortgagepersoncode) {
		this.mortgagepersoncode = pMortgagepersoncode;
	}

	public String getMortgagename() {
		return this.mortgagename;
	}

	public void setMortgagename(String pMortgagename) {
		this.mortgagename = pMortgagename;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String pRemark) {
		this.remark = pRemark;
	}

	public String getIngressusercode() {
		return this.ingressusercode;
	}

	public void setIngressusercode(String pIngressusercode) {
		this.ingressusercode = pIngressusercode;
	}

	public String getModifyusercode() {
		return this.modifyusercode;
	}

	public void setModifyusercode(String pModifyusercode) {
		this.modifyusercode = pModifyusercode;
	}

	@Override
	public boolean equals(Object rhs) {
		// With both keys present the result is whatever the key's equals returns. Otherwise only
		// the same instance counts as equal.
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof TcustPeopleOtherAssets)) {
			return false;
		}
		TcustPeopleOtherAssets that = (TcustPeopleOtherAssets) rhs;
		// A key with unset components reaches the key's equals here and compares unequal.
		if ((this.getPk() != null) && (that.getPk() != null)) {
			return this.getPk().equals(that.getPk());
		}
		return this == rhs;

	}

	/**
	 * Equal keys give equal hashes, keeping this consistent with equals. Changing key fields while
	 * the entity sits in a HashSet or HashMap moves its hash.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		if (this.getPk() == null) {
			// With no key, the superclass hash stands in.
			result = super.hashCode();
		} else {
			result = this.getPk().hashCode();
		}
		hashValue = result;
		return this.hashValue;
	}

	/**
	 * Writer all data. </br>
	 */
	public String toString() {
		// Walks the fields declared on the runtime class and emits name=value; pairs, leaving out
		// Set-typed fields, hashValue and serialVersionUID. The pk value prints through the key's
		// own "pk."-prefixed text.
		java.lang.reflect.Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (java.lang.reflect.Field f : fs) {
			try {
				String name = f.getName();
				if ((f.getType().getName().compareTo("java.util.Set") != 0)
						&& (name.compareTo("hashValue") != 0)
						&& (name.compareTo("serialVersionUID") != 0)) {
					// Fields that throw on access are dropped without notice.
					data += name + "=" + f.get(this) + ";";
				}
			} catch (Exception e) {

			}
		}
		// If nothing was appended, the superclass text is returned instead of an empty string.
		if (data.compareTo("") == 0) {
			data = super.toString();
		}
		return data;
	}

	/**
	 * The new entity carries an empty key, so getPk() is non-null right away and its parts can be
	 * set directly.
	 */
	public Object createInstance() {
		TcustPeopleOtherAssets instance = new TcustPeopleOtherAssets();
		instance.setPk(new TcustPeopleOtherAssetsKey());
		return instance;
	}

	/**
	 * Object.clone copies field references, so the key is replaced with its own clone to keep the
	 * two objects' keys independent. Dates and amounts remain shared. A null pk fails with
	 * NullPointerException.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TcustPeopleOtherAssets p = (TcustPeopleOtherAssets) this.clone();
		p.setPk((TcustPeopleOtherAssetsKey) this.pk.cloneMe());
		return p;
	}

	/**
	 * The embedded key serves as the identifier for the HibernateBean contract.
	 */
	public Object getId() {
		return this.pk;
	}
}
