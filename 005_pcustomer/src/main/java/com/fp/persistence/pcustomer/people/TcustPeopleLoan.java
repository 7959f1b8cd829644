/*
 * A JPA entity that maps one row of TCUSTPEOPLELOAN: a credit obligation of a person, with its
 * rating, client type and frequency catalog pairs, currency, lending bank, original amount,
 * balance, quota amount and audit user codes. The row is identified by an embedded
 * TcustPeopleLoanKey whose loansequence is filled through a custom generator. Identity rules come
 * from the key: equals and hashCode delegate to it once it is present, and cloneMe copies it
 * separately. toString builds its text by reflection, and the key's own toString supplies the
 * nested pk entries.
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

@Entity(name = "TcustPeopleLoan")
@Table(name = "TCUSTPEOPLELOAN")
public class TcustPeopleLoan extends com.fp.dto.AbstractDataTransport implements
		java.io.Serializable, com.fp.dto.hb.HibernateBean, Cloneable,
		com.fp.dto.hb.Log {

	/**
	 * Not persisted; hashCode stores its most recent result here on every call, and no shown code
	 * reads it outside hashCode.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	/**
	 * The generator's query returns one more than the highest LOANSEQUENCE already stored for the
	 * bound person code, or 1 when the person has no rows (coalesce turns the null max into 0).
	 * The parameters bind :code from pk.personcode and target the loansequence field, so
	 * personcode must be set on the key before the entity is persisted. Two concurrent inserts for
	 * the same person can read the same max.
	 */
	@EmbeddedId
	@GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
			@Parameter(name = "sql", value = "select coalesce(max(LOANSEQUENCE),0)+1 from TCUSTPEOPLELOAN where personcode=:code"),
			@Parameter(name = "type", value = "java.lang.Integer"),
			@Parameter(name = "param", value = "code,pk.personcode"),
			@Parameter(name = "field", value = "loansequence") })
	@GeneratedValue(generator = "seq_id")
	private TcustPeopleLoanKey pk;

	@Column(name = "DATEFROM", nullable = true)
	private Timestamp datefrom;

	/**
	 * JPA optimistic locking column: the provider compares and increments this value on update, so
	 * callers normally leave it alone.
	 */
	@Version
	@javax.persistence.Column(name = "RECORDVERSION", nullable = true)
	private Integer recordversion;

	@Column(name = "CREDITRATINGCATALOG", nullable = true)
	private String creditratingcatalog;

	@Column(name = "CREDITRATINGCATALOGCODE", nullable = true)
	private String creditratingcatalogcode;

	@Column(name = "CREDITTYPECLIENTCATALOG", nullable = true)
	private String credittypeclientcatalog;

	@Column(name = "CREDITTYPECLIENTCATALOGCODE", nullable = true)
	private String credittypeclientcatalogcode;

	@Column(name = "FREQUENCYCLIENTCATALOG", nullable = true)
	private String frequencyclientcatalog;

	@Column(name = "FREQUENCYCLIENTCATALOGCODE", nullable = true)
	private String frequencyclientcatalogcode;

	@Column(name = "CURRENCYCODE", nullable = true)
	private String currencycode;

	@Column(name = "BANKPERSONCODE", nullable = true)
	private Integer bankpersoncode;

	@Column(name = "BANKNAME", nullable = true)
	private String bankname;

	@Column(name = "ORIGINALAMONT", nullable = true)
	private java.math.BigDecimal originalamont;

	@Column(name = "BALANCE", nullable = true)
	private java.math.BigDecimal balance;

	@Column(name = "BALANCEDATE", nullable = true)
	private java.sql.Date balancedate;

	@Column(name = "QUOTAAMOUNT", nullable = true)
	private java.math.BigDecimal quotaamount;

	@Column(name = "INGRESSUSERCODE", nullable = true)
	private String ingressusercode;

	@Column(name = "MODIFYUSERCODE", nullable = true)
	private String modifyusercode;

	public TcustPeopleLoan() {
	}

	/**
	 * Used when the key is already known, for example before a find or when building a row with a
	 * chosen key.
	 */
	public TcustPeopleLoan(TcustPeopleLoanKey pPk) {
		this();
		this.pk = pPk;
	}

	/** find TcustPeopleLoan by TcustPeopleLoanKey. */
	public static TcustPeopleLoan find(
			javax.persistence.EntityManager pEntityManager,
			TcustPeopleLoanKey pKey) throws Exception {
		// EntityManager.find returns null when no row matches the key, so callers must check the
		// result.
		TcustPeopleLoan obj = pEntityManager.find(TcustPeopleLoan.class, pKey);
		return obj;
	}

	public TcustPeopleLoanKey getPk() {
		return this.pk;
	}

	public void setPk(TcustPeopleLoanKey pPk) {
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

	public String getCreditratingcatalog() {
		return this.creditratingcatalog;
	}

	public void setCreditratingcatalog(String pCreditratingcatalog) {
		this.creditratingcatalog = pCreditratingcatalog;
	}

	public String getCreditratingcatalogcode() {
		return this.creditratingcatalogcode;
	}

	public void setCreditratingcatalogcode(String pCreditratingcatalogcode) {
		this.creditratingcatalogcode = pCreditratingcatalogcode;
	}

	public String getCredittypeclientcatalog() {
		return this.credittypeclientcatalog;
	}

	public void setCredittypeclientcatalog(String pCredittypeclientcatalog) {
		this.credittypeclientcatalog = pCredittypeclientcatalog;
	}

	public String getCredittypeclientcatalogcode() {
		return this.credittypeclientcatalogcode;
	}

	public void setCredittypeclientcatalogcode(
			String pCredittypeclientcatalogcode) {
		this.credittypeclientcatalogcode = pCredittypeclientcatalogcode;
	}

	public String getFrequencyclientcatalog() {
		return this.frequencyclientcatalog;
	}

	public void setFrequencyclientcatalog(String pFrequencyclientcatalog) {
		this.frequencyclientcatalog = pFrequencyclientcatalog;
	}

	public String getFrequencyclientcatalogcode() {
		return this.frequencyclientcatalogcode;
	}

	public void setFrequencyclientcatalogcode(
			String pFrequencyclientcatalogcode) {
		this.frequencyclientcatalogcode = pFrequencyclientcatalogcode;
	}

	public String getCurrencycode() {
		return this.currencycode;
	}

	public void setCurrencycode(String pCurrencycode) {
		this.currencycode = pCurrencycode;
	}

	public Integer getBankpersoncode() {
		return this.bankpersoncode;
	}

	public void setBankpersoncode(Integer pBankpersoncode) {
		this.bankpersoncode = pBankpersoncode;
	}

	public String getBankname() {
		return this.bankname;
	}

	public void setBankname(String pBankname) {
		this.bankname = pBankname;
	}

	public java.math.BigDecimal getOriginalamont() {
		return this.originalamont;
	}

	public void setOriginalamont(java.math.BigDecimal pOriginalamont) {
		this.originalamont = pOriginalamont;
	}

	public java.math.BigDecimal getBalance() {
		return this.balance;
	}

	public void setBalance(java.math.BigDecimal pBalance) {
		this.balance = pBalance;
	}

	public java.sql.Date getBalancedate() {
		return this.balancedate;
	}

	public void setBalancedate(java.sql.Date pBalancedate) {
		this.balancedate = pBalancedate;
	}

	public java.math.BigDecimal getQuotaamount() {
		return this.quotaamount;
	}

	public void setQuotaamount(java.math.BigDecimal pQuotaamount) {
		this.quotaamount = pQuotaamount;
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
		// When both sides have a key, equality is decided wholly by the key's equals. When either
		// key is null, only the same instance is equal.
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof TcustPeopleLoan)) {
			return false;
		}
		TcustPeopleLoan that = (TcustPeopleLoan) rhs;
		// A key that exists but has null components still takes this branch, and the key's equals
		// then returns false.
		if ((this.getPk() != null) && (that.getPk() != null)) {
			return this.getPk().equals(that.getPk());
		}
		return this == rhs;

	}

	/**
	 * The hash follows the key when one is present, so an entity and its clone with equal keys
	 * hash alike. Setting key fields after the entity is placed in a hash-based collection changes
	 * its hash.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		if (this.getPk() == null) {
			// Without a key there is nothing stable to hash, so the superclass hash is used.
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
		// Reads every field declared on the runtime class and appends name=value; for each one,
		// skipping Set-typed fields, hashValue and serialVersionUID. The pk entry prints through
		// the key's toString, giving text such as
		// pk=pk.personcode=5;pk.dateto=...;pk.loansequence=2;;.
		java.lang.reflect.Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (java.lang.reflect.Field f : fs) {
			try {
				String name = f.getName();
				if ((f.getType().getName().compareTo("java.util.Set") != 0)
						&& (name.compareTo("hashValue") != 0)
						&& (name.compareTo("serialVersionUID") != 0)) {
					// Any field that cannot be read is silently left out, because the catch block
					// is empty.
					data += name + "=" + f.get(this) + ";";
				}
			} catch (Exception e) {

			}
		}
		// Only when no field produced text does the superclass representation apply.
		if (data.compareTo("") == 0) {
			data = super.toString();
		}
		return data;
	}

	/**
	 * Gives a blank entity whose key already exists, so setters can go straight to
	 * getPk().setPersoncode(...) without a null check.
	 */
	public Object createInstance() {
		TcustPeopleLoan instance = new TcustPeopleLoan();
		instance.setPk(new TcustPeopleLoanKey());
		return instance;
	}

	/**
	 * clone() is a shallow field copy, so the key is cloned separately to keep the copy from
	 * sharing a mutable key with this object. Timestamps, BigDecimals and the other references
	 * stay shared. A null pk makes this.pk.cloneMe() throw NullPointerException.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TcustPeopleLoan p = (TcustPeopleLoan) this.clone();
		p.setPk((TcustPeopleLoanKey) this.pk.cloneMe());
		return p;
	}

	/**
	 * Exposes the embedded key as the identifier through the HibernateBean contract.
	 */
	public Object getId() {
		return this.pk;
	}
}
