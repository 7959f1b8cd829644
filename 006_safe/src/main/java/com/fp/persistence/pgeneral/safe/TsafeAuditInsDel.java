/*
 * Entity mapped to TSAFEAUDITINSDEL, keyed by an embedded composite key. It has nullable company,
 * office, branch, terminal, user and transaction columns, two string flags ISINSERT and ISDELETE,
 * one record value of up to 4000 characters, and person, account and solicitud columns. Equality
 * and hashing go by the key when it is set and by identity when it is not. createInstance attaches
 * an empty key to the new row, cloneMe swaps the copied key for the key's own cloneMe result, and
 * getId exposes the key itself.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "TsafeAuditInsDel")
@Table(name = "TSAFEAUDITINSDEL")
public class TsafeAuditInsDel extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@EmbeddedId
	private TsafeAuditInsDelKey pk;

	// Fields

	@Column(name = "COMPANYCODE", nullable = true)
	private Integer companycode;

	@Column(name = "OFFICECODE", nullable = true)
	private Integer officecode;

	@Column(name = "BRANCHCODE", nullable = true)
	private Integer branchcode;

	@Column(name = "TERMINALCODE", nullable = true)
	private String terminalcode;

	@Column(name = "USERCODE", nullable = true)
	private String usercode;

	@Column(name = "TRANSACTIONMODULE", nullable = true)
	private String transactionmodule;

	@Column(name = "TRANSACTIONCODE", nullable = true)
	private Integer transactioncode;

	@Column(name = "TRANSACTIONVERSION", nullable = true)
	private Integer transactionversion;

	@Column(name = "BROWSER", nullable = true)
	private String browser;

	@Column(name = "OPERATIVESYSTEM", nullable = true)
	private String operativesystem;

	/**
	 * The flag is held as a plain string; the class neither sets nor checks its value, so any text
	 * the caller gives is stored.
	 */
	@Column(name = "ISINSERT", nullable = true)
	private String isinsert;

	/**
	 * Independent of isinsert; nothing in this class ties the two flags together.
	 */
	@Column(name = "ISDELETE", nullable = true)
	private String isdelete;

	/**
	 * 4000 is the declared column size; the setter stores longer text unchanged, so callers must
	 * keep within it.
	 */
	@Column(name = "RECVALUE", nullable = true, length = 4000)
	private String recvalue;

	@Column(name = "PERSONCODE", nullable = true)
	private Integer personcode;

	@Column(name = "ACCOUNT", nullable = true)
	private String account;

	@Column(name = "SOLICITUDENUMBER", nullable = true)
	private String solicitudenumber;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TsafeAuditInsDel() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            composite primary key.
	 */
	public TsafeAuditInsDel(TsafeAuditInsDelKey pPk) {
		// this() runs first, then the key is set; the remaining columns stay null.
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>get primary key.</u>
	 *
	 * @return pk primary key
	 */

	public TsafeAuditInsDelKey getPk() {
		// Returns the key object itself, so editing its fields alters this row's equality and
		// hash.
		return this.pk;
	}
	
	/**
	 * <em>PUBLIC</em> <u>set primary key.</u>
	 *
	 * @param pPk   primary key
	 */
	public void setPk(TsafeAuditInsDelKey pPk) {
		// A new key changes equals and hashCode, so set it before the row is placed in a
		// hash-based set or map.
		this.pk = pPk;
	}

	public Integer getCompanycode() {
		return this.companycode;
	}
	
	public void setCompanycode(Integer pCompanycode) {
		this.companycode = pCompanycode;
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

	public String getBrowser() {
		return this.browser;
	}
	
	public void setBrowser(String pBrowser) {
		this.browser = pBrowser;
	}

	public String getOperativesystem() {
		return this.operativesystem;
	}
	
	public void setOperativesystem(String pOperativesystem) {
		this.operativesystem = pOperativesystem;
	}

	public String getIsinsert() {
		return this.isinsert;
	}
	
	public void setIsinsert(String pIsinsert) {
		this.isinsert = pIsinsert;
	}

	public String getIsdelete() {
		return this.isdelete;
	}
	
	public void setIsdelete(String pIsdelete) {
		this.isdelete = pIsdelete;
	}

	public String getRecvalue() {
		return this.recvalue;
	}
	
	public void setRecvalue(String pRecvalue) {
		this.recvalue = pRecvalue;
	}

	public Integer getPersoncode() {
		return this.personcode;
	}
	
	public void setPersoncode(Integer pPersoncode) {
		this.personcode = pPersoncode;
	}

	public String getAccount() {
		return this.account;
	}
	
	public void setAccount(String pAccount) {
		this.account = pAccount;
	}

	public String getSolicitudenumber() {
		return this.solicitudenumber;
	}
	
	public void setSolicitudenumber(String pSolicitudenumber) {
		this.solicitudenumber = pSolicitudenumber;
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

		if (!(rhs instanceof TsafeAuditInsDel)) {
			return false;
		}

		TsafeAuditInsDel that = (TsafeAuditInsDel) rhs;

		// Both keys set: equality is decided by the keys alone, ignoring every other column.
		// Otherwise only the very same instance is equal, so two keyless rows never match each
		// other.
		if (this.getPk() != null && that.getPk() != null) {
			return (this.getPk().equals(that.getPk()));
		} else {
			return this == rhs;
		}
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		int result = 17;

		// Takes the key's hash when there is a key and the superclass hash when there is none, in
		// line with the two branches of equals.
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
    	// Reflective listing of the declared fields as name=value;, leaving out Set-typed fields,
    	// hashValue and serialVersionUID. The key appears as pk= followed by its own toString.
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			// A field that cannot be read is dropped, and the rest are still listed.
			try {
				String name = f.getName();
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// Only an empty listing falls back to the superclass text.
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
		
		// The returned row already carries an empty key, so getPk and getId give a key object
		// rather than null.
		TsafeAuditInsDel instance = new TsafeAuditInsDel();

		//Create a new pk
		
		instance.setPk(new TsafeAuditInsDelKey());

		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone including the PK instance.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		// Copy taken with super.clone() and cast to this class.
		TsafeAuditInsDel p = (TsafeAuditInsDel) super.clone();

		//Clone the key
		if (this.pk != null) {
			// The copy gets the key's own cloneMe result in place of the key reference it
			// received. Without a key, nothing is called and the copy's key stays null.
			p.setPk((TsafeAuditInsDelKey) this.pk.cloneMe());
		}

		return p;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u>return pk coz this is an embedded instance.</u>
	 * {@inheritDoc}
	 */
	public Object getId() {
		// Exposes the embedded key as the id, the same object getPk returns.
		return pk;
	}

}
