/*
 * Maps one row of TGENETRANSACTIONPROCESS, whose identity is the embedded
 * TgeneTransactionProcessKey held in pk: transaction module, code and version plus a sequence
 * number. The key's sequence is set up to come from a generator whose query takes max(SEQUENCE)+1
 * over rows with the same module, code and version, so the first row of such a group gets 1.
 * Equality, hashing, cloning and getId all go through pk. The other columns are optional values,
 * plus a version column used for optimistic locking.
 */
package com.fp.persistence.pgeneral.trans;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "TgeneTransactionProcess")
@Table(name = "TGENETRANSACTIONPROCESS")
public class TgeneTransactionProcess extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	/**
	 * Holds the last result of hashCode. It is Transient so it maps to no column, and toString
	 * skips it by name; each hashCode call recomputes and overwrites it.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@EmbeddedId
    @GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
        @Parameter(name = "sql", value = "select coalesce(max(SEQUENCE),0)+1 from TGENETRANSACTIONPROCESS where TRANSACTIONMODULE=:module and TRANSACTIONCODE=:code and TRANSACTIONVERSION=:version"),
        @Parameter(name = "type", value = "java.lang.Integer"),
        @Parameter(name = "param", value = "module,pk.transactionmodule;code,pk.transactioncode;version,pk.transactionversion"),
        @Parameter(name = "field", value = "sequence")})
    @GeneratedValue(generator = "seq_id")
	private TgeneTransactionProcessKey pk;

	// Fields

	@Column(name = "PROCESSCODE", nullable = true)
	private String processcode;

	@Column(name = "CATALOGTYPEPROCESS", nullable = true)
	private String catalogtypeprocess;

	@Column(name = "CATALOGCODETYPEPROCESS", nullable = true)
	private String catalogcodetypeprocess;

	@Column(name = "EXECUTIONORDER", nullable = true)
	private Integer executionorder;

	@Column(name = "FLOWMESSAGECODE", nullable = true)
	private String flowmessagecode;

	@Column(name = "PROCESSNAME", nullable = true)
	private String processname;

	@Column(name = "RULENAME", nullable = true)
	private String rulename;

	/**
	 * JPA optimistic-locking counter: the provider checks and increments it on update, so saving a
	 * stale copy fails instead of overwriting newer data.
	 */
	@Version
	@Column(name = "RECORDVERSION", nullable = true)
	private Integer recordversion;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneTransactionProcess() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            composite primary key.
	 */
	public TgeneTransactionProcess(TgeneTransactionProcessKey pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>get primary key.</u>
	 *
	 * @return pk primary key
	 */

	public TgeneTransactionProcessKey getPk() {
		return this.pk;
	}
	
	/**
	 * <em>PUBLIC</em> <u>set primary key.</u>
	 *
	 * @param pPk   primary key
	 */
	public void setPk(TgeneTransactionProcessKey pPk) {
		this.pk = pPk;
	}

	public String getProcesscode() {
		return this.processcode;
	}
	
	public void setProcesscode(String pProcesscode) {
		this.processcode = pProcesscode;
	}

	public String getCatalogtypeprocess() {
		return this.catalogtypeprocess;
	}
	
	public void setCatalogtypeprocess(String pCatalogtypeprocess) {
		this.catalogtypeprocess = pCatalogtypeprocess;
	}

	public String getCatalogcodetypeprocess() {
		return this.catalogcodetypeprocess;
	}
	
	public void setCatalogcodetypeprocess(String pCatalogcodetypeprocess) {
		this.catalogcodetypeprocess = pCatalogcodetypeprocess;
	}

	public Integer getExecutionorder() {
		return this.executionorder;
	}
	
	public void setExecutionorder(Integer pExecutionorder) {
		this.executionorder = pExecutionorder;
	}

	public String getFlowmessagecode() {
		return this.flowmessagecode;
	}
	
	public void setFlowmessagecode(String pFlowmessagecode) {
		this.flowmessagecode = pFlowmessagecode;
	}

	public String getProcessname() {
		return this.processname;
	}
	
	public void setProcessname(String pProcessname) {
		this.processname = pProcessname;
	}

	public String getRulename() {
		return this.rulename;
	}
	
	public void setRulename(String pRulename) {
		this.rulename = pRulename;
	}

	public Integer getRecordversion() {
		return this.recordversion;
	}
	
	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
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

		if (!(rhs instanceof TgeneTransactionProcess)) {
			return false;
		}

		TgeneTransactionProcess that = (TgeneTransactionProcess) rhs;

		// Two rows are equal when both have a key and the keys are equal, which requires all four
		// key fields to be non-null and to match. If either key is null, only the very same
		// instance counts, so two unsaved rows without keys never compare equal.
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

		// With no key the inherited hashCode is used; with a key the hash is the key's hash, so
		// rows that are equal by key also hash alike.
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
    	// Builds name=value; pairs by reflection, only from fields declared on this class, so
    	// inherited fields are not listed. Fields typed java.util.Set, hashValue and
    	// serialVersionUID are skipped, and a field whose read throws is silently left out. pk
    	// prints through the key's toString, for example
    	// pk=pk.transactionmodule=M;pk.transactioncode=1;...; and then processcode=...;. The order
    	// follows getDeclaredFields, which Java does not guarantee.
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// The inherited toString is used only when every field was skipped or failed to read.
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
		
		// Returns a new object that already holds an empty key, so callers can fill the key fields
		// through getPk() without checking for null.
		TgeneTransactionProcess instance = new TgeneTransactionProcess();

		//Create a new pk
		
		instance.setPk(new TgeneTransactionProcessKey());

		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone including the PK instance.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		TgeneTransactionProcess p = (TgeneTransactionProcess) super.clone();

		//Clone the key
		if (this.pk != null) {
			// The copy from super.clone would share this.pk. Replacing it with the key's own clone
			// keeps later key edits on one object from reaching the other.
			p.setPk((TgeneTransactionProcessKey) this.pk.cloneMe());
		}

		return p;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u>return pk coz this is an embedded instance.</u>
	 * {@inheritDoc}
	 */
	public Object getId() {
		// The embedded key is the identifier; this returns null while no key has been set.
		return pk;
	}

}
