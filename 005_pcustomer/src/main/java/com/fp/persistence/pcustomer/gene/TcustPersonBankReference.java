/*
 * Maps one row of table TCUSTPERSONBANKREFERENCE to a JPA entity whose identity is the embedded
 * key TcustPersonBankReferenceKey (person code, reference sequence, dateto). The key's generator
 * is set up to take the next reference sequence per person code at insert time, so pk.personcode
 * has to be set before the entity is persisted. find loads a row by that key through the caller's
 * EntityManager. equals and hashCode both defer to the key, falling back to instance identity
 * while no key is set. createInstance and cloneMe hand out a blank entity with an empty key, or a
 * copy that carries its own key object.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Entity implementation class for Entity: TcustPersonBankReference
 *
 */
@javax.persistence.Entity(name="TcustPersonBankReference")
@Table(name = "TCUSTPERSONBANKREFERENCE")
public class TcustPersonBankReference extends AbstractDataTransport implements java.io.Serializable, HibernateBean, Cloneable, Log {

	@Transient
	private int hashValue = 0; // last value of hashCode()
	
	

	/**
	 * toString skips this constant by name, as it does hashValue.
	 */
	private static final long serialVersionUID = 1L;

	public TcustPersonBankReference() {
		super();
	}
	
	/**
	 * Constructor by Primary Key
	 * 
	 * @param pPk
	 *            primary key
	 */
	public TcustPersonBankReference(TcustPersonBankReferenceKey pPk) {
		// Chaining to the no-arg constructor keeps the super() call on this path too.
		this();
		this.pk = pPk;
	}

	/**
	 * Search-method
	 * 
	 * @param pEntityManager
	 * @param pKey
	 *            primary key
	 * @return object
	 * @throws Exception
	 */
	public static TcustPersonBankReference find(EntityManager pEntityManager, TcustPersonBankReferenceKey pKey) throws Exception {
		// EntityManager.find returns null when no row matches the key, so callers must handle a
		// null result.
		TcustPersonBankReference obj = pEntityManager.find(TcustPersonBankReference.class, pKey);
		return obj;
	}   
	
	/**
	 * The seq_id generator is configured with a query that returns max(REFERENCESEQUENCE)+1 among
	 * rows with the same person code. It binds :code from pk.personcode and names
	 * referencesequence as the field to fill. For example, if person 42 already has sequences 1
	 * and 3, the query yields 4; a person with no rows gets 1 because of the coalesce to 0.
	 */
	@EmbeddedId
    @GenericGenerator(name = "seq_id",
                      strategy = "com.fp.general.keygen.SubSequenceKey",
                      parameters = {
            			@Parameter(name = "sql", value = "select coalesce(max(REFERENCESEQUENCE),0)+1 from TCUSTPERSONBANKREFERENCE where personcode=:code"),
                        @Parameter(name = "type", value ="java.lang.Integer"),
                        @Parameter (name ="param", value="code,pk.personcode"),
                        @Parameter (name ="field", value="referencesequence")
                        })    
    @GeneratedValue(generator = "seq_id")	private TcustPersonBankReferenceKey pk;

	@Column(name = "DATEFROM", nullable = true, updatable = true, insertable = true)
	private java.sql.Timestamp datefrom;

	@Version
    @Column(name = "RECORDVERSION", nullable = true, updatable = true, insertable = true)
	private Integer recordversion;

	@Column(name = "INGRESSUSERCODE", nullable = true, updatable = true, insertable = true)
	private java.lang.String ingressusercode;

	@Column(name = "MODIFYUSERCODE", nullable = true, updatable = true, insertable = true)
	private java.lang.String modifyusercode;

	@Column(name = "BANKPERSONCODE", nullable = true, updatable = true, insertable = true)
	private java.lang.Integer bankpersoncode;

	@Column(name = "NAME", nullable = true, updatable = true, insertable = true)
	private java.lang.String name;

	@Column(name = "ACCOUNTTYPECATALOG", nullable = true, updatable = true, insertable = true)
	private java.lang.String accounttypecatalog;

	@Column(name = "ACCOUNTTYPECATALOGCODE", nullable = true, updatable = true, insertable = true)
	private java.lang.String accounttypecatalogcode;

	@Column(name = "ACCOUNTNUMBER", nullable = true, updatable = true, insertable = true)
	private java.lang.String accountnumber;

	@Column(name = "CURRENCYCODE", nullable = true, updatable = true, insertable = true)
	private java.lang.String currencycode;

	@Column(name = "FIGURESNUMBER", nullable = true, updatable = true, insertable = true)
	private Integer figuresnumber;

	@Column(name = "FIGURESCATALOG", nullable = true, updatable = true, insertable = true)
	private java.lang.String figurescatalog;

	@Column(name = "FIGURESCATALOGCODE", nullable = true, updatable = true, insertable = true)
	private java.lang.String figurescatalogcode;

	@Column(name = "OPENINGDATE", nullable = true, updatable = true, insertable = true)
	private java.sql.Date openingdate;

	@Column(name = "REMARK", nullable = true, updatable = true, insertable = true)
	private java.lang.String remark;

	/**
	 * Get primary key
	 * 
	 * @return pk
	 */
	public TcustPersonBankReferenceKey getPk() {
		return this.pk;
	}

	/**
	 * Set primary key
	 * 
	 * @param pPk
	 */
	public void setPk(TcustPersonBankReferenceKey pPk) {
		this.pk = pPk;
	}

	/**
	 * Getter: datefrom
	 * 
	 * @return value
	 */
	public java.sql.Timestamp getDatefrom() {
		return this.datefrom;
	}

	/**
	 * Setter: datefrom
	 * 
	 * @param pDatefrom
	 */
	public void setDatefrom(java.sql.Timestamp pDatefrom) {
		this.datefrom = pDatefrom;
	}

	/**
	 * Getter: recordversion
	 * 
	 * @return value
	 */
	public Integer getRecordversion() {
		return this.recordversion;
	}

	/**
	 * Setter: recordversion
	 * 
	 * @param pRecordversion
	 */
	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}

	/**
	 * Getter: ingressusercode
	 * 
	 * @return value
	 */
	public java.lang.String getIngressusercode() {
		return this.ingressusercode;
	}

	/**
	 * Setter: ingressusercode
	 * 
	 * @param pIngressusercode
	 */
	public void setIngressusercode(java.lang.String pIngressusercode) {
		this.ingressusercode = pIngressusercode;
	}

	/**
	 * Getter: modifyusercode
	 * 
	 * @return value
	 */
	public java.lang.String getModifyusercode() {
		return this.modifyusercode;
	}

	/**
	 * Setter: modifyusercode
	 * 
	 * @param pModifyusercode
	 */
	public void setModifyusercode(java.lang.String pModifyusercode) {
		this.modifyusercode = pModifyusercode;
	}

	/**
	 * Getter: bankpersoncode
	 * 
	 * @return value
	 */
	public java.lang.Integer getBankpersoncode() {
		return this.bankpersoncode;
	}

	/**
	 * Setter: bankpersoncode
	 * 
	 * @param pBankpersoncode
	 */
	public void setBankpersoncode(java.lang.Integer pBankpersoncode) {
		this.bankpersoncode = pBankpersoncode;
	}

	/**
	 * Getter: name
	 * 
	 * @return value
	 */
	public java.lang.String getName() {
		return this.name;
	}

	/**
	 * Setter: name
	 * 
	 * @param pName
	 */
	public void setName(java.lang.String pName) {
		this.name = pName;
	}

	/**
	 * Getter: accounttypecatalog
	 * 
	 * @return value
	 */
	public java.lang.String getAccounttypecatalog() {
		return this.accounttypecatalog;
	}

	/**
	 * Setter: accounttypecatalog
	 * 
	 * @param pAccounttypecatalog
	 */
	public void setAccounttypecatalog(java.lang.String pAccounttypecatalog) {
		this.accounttypecatalog = pAccounttypecatalog;
	}

	/**
	 * Getter: accounttypecatalogcode
	 * 
	 * @return value
	 */
	public java.lang.String getAccounttypecatalogcode() {
		return this.accounttypecatalogcode;
	}

	/**
	 * Setter: accounttypecatalogcode
	 * 
	 * @param pAccounttypecatalogcode
	 */
	public void setAccounttypecatalogcode(java.lang.String pAccounttypecatalogcode) {
		this.accounttypecatalogcode = pAccounttypecatalogcode;
	}

	/**
	 * Getter: accountnumber
	 * 
	 * @return value
	 */
	public java.lang.String getAccountnumber() {
		return this.accountnumber;
	}

	/**
	 * Setter: accountnumber
	 * 
	 * @param pAccountnumber
	 */
	public void setAccountnumber(java.lang.String pAccountnumber) {
		this.accountnumber = pAccountnumber;
	}

	/**
	 * Getter: currencycode
	 * 
	 * @return value
	 */
	public java.lang.String getCurrencycode() {
		return this.currencycode;
	}

	/**
	 * Setter: currencycode
	 * 
	 * @param pCurrencycode
	 */
	public void setCurrencycode(java.lang.String pCurrencycode) {
		this.currencycode = pCurrencycode;
	}

	/**
	 * Getter: figuresnumber
	 * 
	 * @return value
	 */
	public Integer getFiguresnumber() {
		return this.figuresnumber;
	}

	/**
	 * Setter: figuresnumber
	 * 
	 * @param pFiguresnumber
	 */
	public void setFiguresnumber(Integer pFiguresnumber) {
		this.figuresnumber = pFiguresnumber;
	}

	/**
	 * Getter: figurescatalog
	 * 
	 * @return value
	 */
	public java.lang.String getFigurescatalog() {
		return this.figurescatalog;
	}

	/**
	 * Setter: figurescatalog
	 * 
	 * @param pFigurescatalog
	 */
	public void setFigurescatalog(java.lang.String pFigurescatalog) {
		this.figurescatalog = pFigurescatalog;
	}

	/**
	 * Getter: figurescatalogcode
	 * 
	 * @return value
	 */
	public java.lang.String getFigurescatalogcode() {
		return this.figurescatalogcode;
	}

	/**
	 * Setter: figurescatalogcode
	 * 
	 * @param pFigurescatalogcode
	 */
	public void setFigurescatalogcode(java.lang.String pFigurescatalogcode) {
		this.figurescatalogcode = pFigurescatalogcode;
	}

	/**
	 * Getter: openingdate
	 * 
	 * @return value
	 */
	public java.sql.Date getOpeningdate() {
		return this.openingdate;
	}

	/**
	 * Setter: openingdate
	 * 
	 * @param pOpeningdate
	 */
	public void setOpeningdate(java.sql.Date pOpeningdate) {
		this.openingdate = pOpeningdate;
	}

	/**
	 * Getter: remark
	 * 
	 * @return value
	 */
	public java.lang.String getRemark() {
		return this.remark;
	}

	/**
	 * Setter: remark
	 * 
	 * @param pRemark
	 */
	public void setRemark(java.lang.String pRemark) {
		this.remark = pRemark;
	}


	/**
	 * Two entities are equal by key value, so separate instances loaded for the same row compare
	 * equal.
	 */
	@Override
	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustPersonBankReference))
			return false;
		TcustPersonBankReference that = (TcustPersonBankReference) rhs;
		// While either side has no key, only the same instance counts as equal. This keeps unsaved
		// entities distinct from each other.
		if ((this.getPk() == null) || (that.getPk() == null)) {
			return this == rhs;
		}
		return this.getPk().equals(that.getPk());
	}

	/**
	 * Matches equals: it hashes the key when one is set, otherwise it uses super.hashCode(). The
	 * hash therefore changes once a key is assigned.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		if (this.getPk() == null)
			result = super.hashCode();
		else
			result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
	}
	
	@Override
	public String toString() {
		// Builds "name=value;" pairs for every field declared on the runtime class, read by
		// reflection. The pk entry is rendered through the key's own toString, for example
		// "pk=pk.personcode=1;...;".
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			try {
				String name = f.getName();
				// Leaves out Set-typed fields and the two bookkeeping fields hashValue and
				// serialVersionUID.
				if (f.getType().getName().compareTo("java.util.Set") != 0 && (name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)) {
					// A field whose read throws is dropped silently because the catch below is
					// empty.
					data += name + "=" + f.get(this) + ";";
				}
			} catch (Exception e) {
			}
		}
		// When no field produced output, it falls back to the inherited text so the result is
		// never empty.
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	
	/**
	 * Returns a blank entity with an empty key already attached, so callers can set key parts
	 * without a null check.
	 */
	public Object createInstance() {
		TcustPersonBankReference instance = new TcustPersonBankReference();
		instance.setPk(new TcustPersonBankReferenceKey());
		return instance;
	}
	

	/**
	 * The copy from clone() gets its own key through the key's cloneMe, so changing the copy's key
	 * leaves this entity's key alone. It requires pk to be non-null.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TcustPersonBankReference p = (TcustPersonBankReference) clone();
		p.setPk((TcustPersonBankReferenceKey)this.pk.cloneMe());
		return p;
	}


	/**
	 * Exposes the embedded key as the entity's identifier.
	 */
	public Object getId() {
		return this.pk;
	}

}
