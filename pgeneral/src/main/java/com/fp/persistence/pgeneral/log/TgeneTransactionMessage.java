/*
 * Maps one row of table TGENETRANSACTIONMESSAGE, keyed by the string in column JOURNALID, with
 * optional data-in and data-out texts of at most 4000 characters each. equals and hashCode go by
 * pk once it is set and by object identity while it is null, so a message put in a hash set before
 * setPk may not be found there afterwards.
 */
package com.fp.persistence.pgeneral.log;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "TgeneTransactionMessage")
@Table(name = "TGENETRANSACTIONMESSAGE")
public class TgeneTransactionMessage extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@Id
	@Column(name = "JOURNALID", nullable = false, updatable = false)
	private String pk;

	// Fields

	@Column(name = "DATAIN", nullable = true, length = 4000)
	private String datain;

	@Column(name = "DATAOUT", nullable = true, length = 4000)
	private String dataout;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneTransactionMessage() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            the primary key.
	 */
	public TgeneTransactionMessage(String pPk) {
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

	public String getDatain() {
		return this.datain;
	}
	
	public void setDatain(String pDatain) {
		this.datain = pDatain;
	}

	public String getDataout() {
		return this.dataout;
	}
	
	public void setDataout(String pDataout) {
		this.dataout = pDataout;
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

		if (!(rhs instanceof TgeneTransactionMessage)) {
			return false;
		}

		TgeneTransactionMessage that = (TgeneTransactionMessage) rhs;

		// If either side lacks a key, only the very same object is equal, so two new messages
		// never match each other.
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

		// The hash moves from the superclass value to the key's String hash once pk is set, so it
		// changes on setPk.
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
    	// Lists declared fields except Set-typed ones, hashValue and serialVersionUID; pk J1,
    	// datain null and dataout x give pk=J1;datain=null;dataout=x; in the order reflection
    	// returns them, which Java does not fix.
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
		
		// The result has a null pk, so it equals only itself until a key is set.
		TgeneTransactionMessage instance = new TgeneTransactionMessage();

		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		// Shallow copy; sharing the String fields between the copies is harmless since Strings are
		// immutable.
		TgeneTransactionMessage p = (TgeneTransactionMessage) super.clone();

		return p;
	}

}
