/*
 * Maps one row of TCUSTPEOPLETRADEREFERENCES, a person's trade reference with the item, purchase
 * year, payment method, amounts, quota count and value, and the referenced trader's code, name and
 * phone, to a JPA entity keyed by the embedded TcustPeopleTradereferencesKey. Callers attach a key
 * through the constructor, setPk or createInstance and load rows through the static find. At
 * insert the generator on pk is configured to fill tradesequence from a per-personcode query.
 * equals, hashCode and getId all depend on the key.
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
 * Title: TcustPeopleTradereferences
 * </p>
 * <p>
 * Description: Persistent bean that represents the TCUSTPEOPLETRADEREFERENCES table on a data base
 * </p>
 */
@Entity(name = "TcustPeopleTradereferences")
@Table(name = "TCUSTPEOPLETRADEREFERENCES")
public class TcustPeopleTradereferences extends com.fp.dto.AbstractDataTransport implements java.io.Serializable,
		HibernateBean, Cloneable, com.fp.dto.hb.Log {
	/**
	 * Caches the latest hashCode result; it is not persisted, and toString omits it by name.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	/* Instance Variables */
	@EmbeddedId
	@GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
			@Parameter(name = "sql", value = "select coalesce(max(TRADESEQUENCE),0)+1 from TCUSTPEOPLETRADEREFERENCES where personcode=:code"),
			@Parameter(name = "type", value = "java.lang.Integer"),
			@Parameter(name = "param", value = "code,pk.personcode"),
			@Parameter(name = "field", value = "tradesequence") })
	@GeneratedValue(generator = "seq_id")
	private TcustPeopleTradereferencesKey pk;

	/* DATEFROM Field */
	@Column(name = "DATEFROM", nullable = true)
	private java.sql.Timestamp datefrom;

	/* RECORDVERSION Field */
	@Version
	@Column(name = "RECORDVERSION", nullable = true)
	private java.lang.Integer recordversion;

	/* ITEM Field */
	@Column(name = "ITEM", nullable = true)
	private java.lang.String item;

	/* PURCHASEYEAR Field */
	@Column(name = "PURCHASEYEAR", nullable = true)
	private java.lang.String purchaseyear;

	/* PAYMENTMETHODCATALOG Field */
	@Column(name = "PAYMENTMETHODCATALOG", nullable = true)
	private java.lang.String paymentmethodcatalog;

	/* PAYMENTMETHODCATALOGCODE Field */
	@Column(name = "PAYMENTMETHODCATALOGCODE", nullable = true)
	private java.lang.String paymentmethodcatalogcode;

	/* CURRENCYCODE Field */
	@Column(name = "CURRENCYCODE", nullable = true)
	private java.lang.String currencycode;

	/* AMOUNT Field */
	@Column(name = "AMOUNT", nullable = true)
	private java.math.BigDecimal amount;

	/* INPUTAMOUNT Field */
	@Column(name = "INPUTAMOUNT", nullable = true)
	private java.math.BigDecimal inputamount;

	/* QUOTASNUMBER Field */
	@Column(name = "QUOTASNUMBER", nullable = true)
	private java.lang.Integer quotasnumber;

	/* QUOTAVALUE Field */
	@Column(name = "QUOTAVALUE", nullable = true)
	private java.math.BigDecimal quotavalue;

	/* TRADEPERSONCODE Field */
	@Column(name = "TRADEPERSONCODE", nullable = true)
	private java.lang.Integer tradepersoncode;

	/* TRADENAME Field */
	@Column(name = "TRADENAME", nullable = true)
	private java.lang.String tradename;

	/* TRADEPHONE Field */
	@Column(name = "TRADEPHONE", nullable = true)
	private java.lang.String tradephone;

	/* INGRESSUSERCODE Field */
	@Column(name = "INGRESSUSERCODE", nullable = true)
	private java.lang.String ingressusercode;

	/* MODIFYUSERCODE Field */
	@Column(name = "MODIFYUSERCODE", nullable = true)
	private java.lang.String modifyusercode;

	/** Default Constructor */
	public TcustPeopleTradereferences() {
	}

	/** Full Constructor */
	public TcustPeopleTradereferences(TcustPeopleTradereferencesKey pPk) {
		this();
		// The given key is kept as is and may be null, which makes equals fall back to identity.
		pk = pPk;
	}

	/* Obtain a reference to the persistent instance */
	public static TcustPeopleTradereferences find(EntityManager pEntityManager, TcustPeopleTradereferencesKey pKey)
			throws Exception {
		// Returns null when no row matches, so callers must check before use; a null key makes
		// EntityManager.find raise IllegalArgumentException.
		TcustPeopleTradereferences obj = pEntityManager.find(TcustPeopleTradereferences.class,
				pKey);
		return obj;
	}

	/** Accessors */
	public TcustPeopleTradereferencesKey getPk() {
		return pk;
	}

	/**
	 * Changing the key after the entity is in a hash-based collection strands it there. The
	 * generator's query is coalesce(max(TRADESEQUENCE),0)+1 for the same personcode: stored values
	 * 1 and 4 yield 5, and an empty set yields 1.
	 */
	public void setPk(TcustPeopleTradereferencesKey pPk) {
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

	public java.lang.String getItem() {
		return item;
	}

	public void setItem(java.lang.String pItem) {
		item = pItem;
	}

	public java.lang.String getPurchaseyear() {
		return purchaseyear;
	}

	public void setPurchaseyear(java.lang.String pPurchaseyear) {
		purchaseyear = pPurchaseyear;
	}

	public java.lang.String getPaymentmethodcatalog() {
		return paymentmethodcatalog;
	}

	public void setPaymentmethodcatalog(java.lang.String pPaymentmethodcatalog) {
		paymentmethodcatalog = pPaymentmethodcatalog;
	}

	public java.lang.String getPaymentmethodcatalogcode() {
		return paymentmethodcatalogcode;
	}

	public void setPaymentmethodcatalogcode(java.lang.String pPaymentmethodcatalogcode) {
		paymentmethodcatalogcode = pPaymentmethodcatalogcode;
	}

	public java.lang.String getCurrencycode() {
		return currencycode;
	}

	public void setCurrencycode(java.lang.String pCurrencycode) {
		currencycode = pCurrencycode;
	}

	public java.math.BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(java.math.BigDecimal pAmount) {
		amount = pAmount;
	}

	public java.math.BigDecimal getInputamount() {
		return inputamount;
	}

	public void setInputamount(java.math.BigDecimal pInputamount) {
		inputamount = pInputamount;
	}

	public java.lang.Integer getQuotasnumber() {
		return quotasnumber;
	}

	public void setQuotasnumber(java.lang.Integer pQuotasnumber) {
		quotasnumber = pQuotasnumber;
	}

	public java.math.BigDecimal getQuotavalue() {
		return quotavalue;
	}

	public void setQuotavalue(java.math.BigDecimal pQuotavalue) {
		quotavalue = pQuotavalue;
	}

	public java.lang.Integer getTradepersoncode() {
		return tradepersoncode;
	}

	public void setTradepersoncode(java.lang.Integer pTradepersoncode) {
		tradepersoncode = pTradepersoncode;
	}

	public java.lang.String getTradename() {
		return tradename;
	}

	public void setTradename(java.lang.String pTradename) {
		tradename = pTradename;
	}

	public java.lang.String getTradephone() {
		return tradephone;
	}

	public void setTradephone(java.lang.String pTradephone) {
		tradephone = pTradephone;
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

	/** Compares the key for this instance with another TcustPeopleTradereferences */
	public boolean equals(Object rhs) {
		// Matches only another TcustPeopleTradereferences. If both keys are present, the key's own
		// equals decides; if either is missing, only the same object counts as equal.
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustPeopleTradereferences))
			return false;
		TcustPeopleTradereferences that = (TcustPeopleTradereferences) rhs;
		if (this.getPk() != null && that.getPk() != null)
			return (this.getPk().equals(that.getPk()));
		return this == rhs;
	}

	/** Returns a hash code for this instance */
	public int hashCode() {
		// Both branches replace the initial 17: without a key the superclass hash is used,
		// otherwise the key's hash, recomputed on every call.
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
		// Builds name=value; pairs from this class's declared fields by reflection, skipping
		// Set-typed fields, hashValue and serialVersionUID and silently dropping any field that
		// fails to read; pk appears through its own toString.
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
		// Uses the superclass text only if no field was appended.
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	/**
	 * Crea una instancia de la clase TcustPeopleTradereferences
	 * 
	 * @return Object
	 */
	public Object createInstance() {
		// Supplies an empty key up front so callers can fill its parts directly.
		TcustPeopleTradereferences instance = new TcustPeopleTradereferences();
		instance.setPk(new TcustPeopleTradereferencesKey());
		return instance;
	}

	/**
	 * Clones the entity, then replaces the copy's key with a clone so that the two do not share
	 * one key object; a null pk throws NullPointerException here.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		TcustPeopleTradereferences p = (TcustPeopleTradereferences) this.clone();
		p.setPk((TcustPeopleTradereferencesKey) this.pk.cloneMe());
		return p;
	}

	/**
	 * Exposes the key object itself as the identifier, not a copy.
	 */
	public Object getId() {
		return pk;
	}
}
