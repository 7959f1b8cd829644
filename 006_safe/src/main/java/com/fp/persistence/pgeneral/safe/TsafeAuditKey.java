/*
 * Defines an embeddable composite key of five non-null, non-updatable columns: two timestamps and
 * three strings, including a column name. It is built like the four-field key beside it, either
 * through the five-argument constructor or through the setters before saving. equals and hashCode
 * each read all five fields through the getters and must stay in step, and toString reports the
 * fields by reflection.
 */
package com.fp.persistence.pgeneral.safe;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TsafeAuditKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;

	@Column(name = "CHANGEDATE", nullable = false, updatable = false)
	private Timestamp changedate;
	@Column(name = "TABLENAME", nullable = false, updatable = false)
	private String tablename;
	@Column(name = "COLUMNNAME", nullable = false, updatable = false)
	private String columnname;
	@Column(name = "PARTITIONDB", nullable = false, updatable = false)
	private String partitiondb;
	@Column(name = "REALDATE", nullable = false, updatable = false)
	private Timestamp realdate;

	public TsafeAuditKey() {
	}

	public TsafeAuditKey(	Timestamp pChangedate, String pTablename, String pColumnname, String pPartitiondb, Timestamp pRealdate) {
		this.changedate = pChangedate;
		this.tablename = pTablename;
		this.columnname = pColumnname;
		this.partitiondb = pPartitiondb;
		this.realdate = pRealdate;
	}

	public Timestamp getChangedate() {
		return this.changedate;
	}

	public void setChangedate(Timestamp pChangedate) {
		this.changedate = pChangedate;
	}
	public String getTablename() {
		return this.tablename;
	}

	public void setTablename(String pTablename) {
		this.tablename = pTablename;
	}
	public String getColumnname() {
		return this.columnname;
	}

	public void setColumnname(String pColumnname) {
		this.columnname = pColumnname;
	}
	public String getPartitiondb() {
		return this.partitiondb;
	}

	public void setPartitiondb(String pPartitiondb) {
		this.partitiondb = pPartitiondb;
	}
	public Timestamp getRealdate() {
		return this.realdate;
	}

	public void setRealdate(Timestamp pRealdate) {
		this.realdate = pRealdate;
	}

	/**
	 * Each field is checked in turn. A null on either side ends the check with false, so a key
	 * with any null field never equals anything, itself included. A differing value also returns
	 * false. Only five non-null, matching fields reach true.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		if (!(o instanceof TsafeAuditKey)) return false;
		TsafeAuditKey that = (TsafeAuditKey) o;
		if ((this.getChangedate()==null) || (that.getChangedate()==null)) return false; else 
				if (!this.getChangedate().equals(that.getChangedate())) return false;
		if ((this.getTablename()==null) || (that.getTablename()==null)) return false; else 
				if (!this.getTablename().equals(that.getTablename())) return false;
		if ((this.getColumnname()==null) || (that.getColumnname()==null)) return false; else 
				if (!this.getColumnname().equals(that.getColumnname())) return false;
		if ((this.getPartitiondb()==null) || (that.getPartitiondb()==null)) return false; else 
				if (!this.getPartitiondb().equals(that.getPartitiondb())) return false;
		if ((this.getRealdate()==null) || (that.getRealdate()==null)) return false; else 
				if (!this.getRealdate().equals(that.getRealdate())) return false;
		return true;
	}

	public int hashCode() {
		// Combines the fields as result = result*37 + fieldHash, starting from 17, with null
		// counting as 0. With all five null this gives 17*37^5 = 1178847269, which still fits in
		// an int. Real field hashes overflow and wrap without error.
		int result = 17;
		int getChangedateValue = this.getChangedate()==null?0:this.getChangedate().hashCode();
		int getTablenameValue = this.getTablename()==null?0:this.getTablename().hashCode();
		int getColumnnameValue = this.getColumnname()==null?0:this.getColumnname().hashCode();
		int getPartitiondbValue = this.getPartitiondb()==null?0:this.getPartitiondb().hashCode();
		int getRealdateValue = this.getRealdate()==null?0:this.getRealdate().hashCode();
		result = result*37 + getChangedateValue;
		result = result*37 + getTablenameValue;
		result = result*37 + getColumnnameValue;
		result = result*37 + getPartitiondbValue;
		result = result*37 + getRealdateValue;
		// The cached value is replaced on every call, so it always matches the fields at the
		// moment of the last call.
		this.hashValue = result;
		return this.hashValue;
	}

	/**
	 * A public wrapper that returns clone() as an Object and passes on CloneNotSupportedException.
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
	
	@Override
	public String toString() {
		// Only fields declared directly on the runtime class are reported.
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) { 
			// Any exception while reading a field is swallowed, and that field is simply left out
			// of the text.
			try {
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") != 0) {
					// Set-typed fields and the two bookkeeping fields are skipped. Each remaining
					// field adds pk.name=value; so all five columns appear, in the order
					// getDeclaredFields returns them.
					if (name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0) {
						data += "pk."+name + "="+f.get(this) + ";";
					}
				}
			} catch (Exception e) {};
		}
		// Falls back to the parent's representation when nothing was collected.
		if (data.compareTo("")==0) data=super.toString();
    return data;
	}
}
