/*
 * Persistent record of one logged transaction, keyed by a single String journal id, with nullable
 * columns for company, module, code and version, dates, server, branch, office, terminal, user,
 * client details, duration, result, message and related references. equals and hashCode depend
 * only on the journal id, falling back to object identity while it is null. toString prints every
 * mapped column by reflection, createInstance returns an empty record, and cloneMe copies through
 * super.clone.
 */
package com.fp.persistence.pgeneral.log;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "TgeneTransactionLog")
@Table(name = "TGENETRANSACTIONLOG")
public class TgeneTransactionLog extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	/**
	 * Transient, so not stored; hashCode rewrites it on every call.
	 */
	@Transient
	private int hashValue = 0;

	/**
	 * Fixed at 1 so the serialized form stays compatible as long as the field list is kept in
	 * step.
	 */
	private static final long serialVersionUID = 1L;

	// Primary key
	@Id
	@Column(name = "JOURNALID", nullable = false, updatable = false)
	private String pk;

	// Fields

	@Column(name = "COMPANYCODE", nullable = true)
	private Integer companycode;

	@Column(name = "TRANSACTIONMODULE", nullable = true)
	private String transactionmodule;

	@Column(name = "TRANSACTIONCODE", nullable = true)
	private Integer transactioncode;

	@Column(name = "TRANSACTIONVERSION", nullable = true)
	private Integer transactionversion;

	/**
	 * java.sql.Date holds only the calendar day, while realdate below is a Timestamp that keeps
	 * the time of day.
	 */
	@Column(name = "ACCOUNTINGDATE", nullable = true)
	private Date accountingdate;

	@Column(name = "REALDATE", nullable = true)
	private Timestamp realdate;

	@Column(name = "SERVER", nullable = true)
	private String server;

	@Column(name = "BRANCHCODE", nullable = true)
	private Integer branchcode;

	@Column(name = "OFFICECODE", nullable = true)
	private Integer officecode;

	@Column(name = "TERMINALCODE", nullable = true)
	private String terminalcode;

	@Column(name = "USERCODE", nullable = true)
	private String usercode;

	@Column(name = "BROWSER", nullable = true)
	private String browser;

	@Column(name = "OPERATIVSYSTEM", nullable = true)
	private String operativsystem;

	/**
	 * BigDecimal keeps the stored value exactly, without binary floating-point rounding.
	 */
	@Column(name = "DURATION", nullable = true)
	private BigDecimal duration;

	@Column(name = "RESULTCODE", nullable = true)
	private String resultcode;

	@Column(name = "USERMESSAGE", nullable = true)
	private String usermessage;

	@Column(name = "METHOD", nullable = true)
	private String method;

	/**
	 * The length of 300 is mapping metadata used for schema generation; this class does not check
	 * the string length before saving.
	 */
	@Column(name = "ADITIONALDATA", nullable = true, length = 300)
	private String aditionaldata;

	@Column(name = "PERSONCODE", nullable = true)
	private Integer personcode;

	@Column(name = "SOLICITUDENUMBER", nullable = true)
	private String solicitudenumber;

	@Column(name = "ACCOUNT", nullable = true)
	private String account;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneTransactionLog() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            the primary key.
	 */
	public TgeneTransactionLog(String pPk) {
		// Chains through the no-argument constructor so any setup added there also runs here.
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>get primary key.</u>
	 *
	 * @return pk primary key
	 */

	public String getPk() {
		return this.pk;
	}
	
	/**
	 * <em>PUBLIC</em> <u>set primary key.</u>
	 *
	 * @param pPk   primary key
	 */
	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public Integer getCompanycode() {
		return this.companycode;
	}
	
	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
	}

	public String getTransactionmodule() {
		return this.transactionmodule;
	}
	
	public void setTransactionmodule(String pTransactionmodule) {
		this.transactionmodule = pTransactionmodule;
	}

	public Integer getTransactioncode() {
		return this.transactioncode;
	}
	
	public void setTransactioncode(Integer pTransactioncode) {
		this.transactioncode = pTransactioncode;
	}

	public Integer getTransactionversion() {
		return this.transactionversion;
	}
	
	public void setTransactionversion(Integer pTransactionversion) {
		this.transactionversion = pTransactionversion;
	}

	public Date getAccountingdate() {
		return this.accountingdate;
	}
	
	public void setAccountingdate(Date pAccountingdate) {
		this.accountingdate = pAccountingdate;
	}

	public Timestamp getRealdate() {
		return this.realdate;
	}
	
	public void setRealdate(Timestamp pRealdate) {
		this.realdate = pRealdate;
	}

	public String getServer() {
		return this.server;
	}
	
	public void setServer(String pServer) {
		this.server = pServer;
	}

	public Integer getBranchcode() {
		return this.branchcode;
	}
	
	public void setBranchcode(Integer pBranchcode) {
		this.branchcode = pBranchcode;
	}

	public Integer getOfficecode() {
		return this.officecode;
	}
	
	public void setOfficecode(Integer pOfficecode) {
		this.officecode = pOfficecode;
	}

	public String getTerminalcode() {
		return this.terminalcode;
	}
	
	public void setTerminalcode(String pTerminalcode) {
		this.terminalcode = pTerminalcode;
	}

	public String getUsercode() {
		return this.usercode;
	}
	
	public void setUsercode(String pUsercode) {
		this.usercode = pUsercode;
	}

	public String getBrowser() {
		return this.browser;
	}
	
	public void setBrowser(String pBrowser) {
		this.browser = pBrowser;
	}

	public String getOperativsystem() {
		return this.operativsystem;
	}
	
	public void setOperativsystem(String pOperativsystem) {
		this.operativsystem = pOperativsystem;
	}

	public BigDecimal getDuration() {
		return this.duration;
	}
	
	public void setDuration(BigDecimal pDuration) {
		this.duration = pDuration;
	}

	public String getResultcode() {
		return this.resultcode;
	}
	
	public void setResultcode(String pResultcode) {
		this.resultcode = pResultcode;
	}

	public String getUsermessage() {
		return this.usermessage;
	}
	
	public void setUsermessage(String pUsermessage) {
		this.usermessage = pUsermessage;
	}

	public String getMethod() {
		return this.method;
	}
	
	public void setMethod(String pMethod) {
		this.method = pMethod;
	}

	public String getAditionaldata() {
		return this.aditionaldata;
	}
	
	public void setAditionaldata(String pAditionaldata) {
		this.aditionaldata = pAditionaldata;
	}

	public Integer getPersoncode() {
		return this.personcode;
	}
	
	public void setPersoncode(Integer pPersoncode) {
		this.personcode = pPersoncode;
	}

	public String getSolicitudenumber() {
		return this.solicitudenumber;
	}
	
	public void setSolicitudenumber(String pSolicitudenumber) {
		this.solicitudenumber = pSolicitudenumber;
	}

	public String getAccount() {
		return this.account;
	}
	
	public void setAccount(String pAccount) {
		this.account = pAccount;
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

		if (!(rhs instanceof TgeneTransactionLog)) {
			return false;
		}

		TgeneTransactionLog that = (TgeneTransactionLog) rhs;

		// With both ids present, two records are equal exactly when their journal ids match,
		// whatever their other columns hold; e.g. two records with id "J1" but different user
		// codes are equal.
		if (this.getPk() != null && that.getPk() != null) {
			return (this.getPk().equals(that.getPk()));
		} else {
			// If either id is null, only the same object counts as equal, so two new unsaved
			// records are always distinct.
			return this == rhs;
		}
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		int result = 17;

		// While pk is null the inherited hash is used, matching the identity rule in equals. Once
		// pk is set the hash becomes the id's hash, so setting or changing pk while the record
		// sits in a HashSet or HashMap leaves it under the wrong bucket.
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
	    		// pk is a plain String here, so output starts like "pk=J1;companycode=2;" with no
	    		// "pk." prefix; null columns print as "null", and order follows getDeclaredFields.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// Only when no field could be appended does it fall back to the inherited toString.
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
		
		// pk is left null since the key is a plain String with no embedded key object to prepare;
		// callers must set it before saving.
		TgeneTransactionLog instance = new TgeneTransactionLog();

		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		// Only super.clone does the copying; there is no key object to duplicate because pk is an
		// immutable String.
		TgeneTransactionLog p = (TgeneTransactionLog) super.clone();

		return p;
	}

}
