/*
 * Maps rows of TCUSTBALANCEFINANCIAL, keyed by TcustBalanceFinancialKey, holding an account value,
 * a start timestamp, the creating and last modifying user or process, and a version column. Rows
 * are loaded by key through find, which yields null when no row matches. equals and hashCode
 * follow the key once it is set and fall back to identity before that, and getId exposes the same
 * key object. createInstance attaches an empty key so its parts can be filled in before the entity
 * is stored.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Entity class for table TCUSTBALANCEFINANCIAL.
 * */
@Entity(name="TcustBalanceFinancial")
@Table(name="TCUSTBALANCEFINANCIAL")
public class TcustBalanceFinancial extends AbstractDataTransport	implements Serializable,HibernateBean {

	/**
	 * Keeps the last computed hash; it is not mapped to a column.
	 */
	@Transient
	private int hashValue = 0;
	
	/**
	 * Serial Version UID	
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Equality and hashing rest on this key alone; the value, date and user columns never take
	 * part.
	 */
	@EmbeddedId
	private TcustBalanceFinancialKey pk;
	/**
	 * Value
	 */
	@Column(name="VALUEACCOUNT",nullable=true)
	private BigDecimal valueaccount;
	/**
	 * Datefrom
	 */
	@Column(name="DATEFROM",nullable=true)
	private Timestamp datefrom;
	/**
	 * Ingress User/Process
	 */
	@Column(name="INGRESSUSER",nullable=true)
	private String ingressuser;
	/**
	 * Last Modify of User/Process
	 */
	@Column(name="MODIFYUSER",nullable=true)
	private String modifyuser;
	/**
	 * Version Number
	 */
	@Version
	@Column(name="RECORDVERSION",nullable=true)
	private Integer recordversion;
	
	public TcustBalanceFinancial() {
		super();
		}
	/**
	 * @param pPk the PK to set
	 */
	public TcustBalanceFinancial(TcustBalanceFinancialKey pPk) {
		this();
		pk = pPk; 
		}
	/**
	 * Finds a existing persistence objects
	 * @param pEntityManager - the {@link EntityManager}
	 * @param pKey - the Key of the object
	 * @throws Exception
	 */
	static public TcustBalanceFinancial find(EntityManager pEntityManager,TcustBalanceFinancialKey pKey)throws Exception {
		// Returns null when no row carries the key.
		TcustBalanceFinancial obj = pEntityManager.find(TcustBalanceFinancial.class, pKey);
		return obj;
		} 
	/**
	 * PK getter
	 */ 
	public TcustBalanceFinancialKey getPk() {
		return pk;
		} 
	
	/**
	 * PK setter
	 */
	public void setPk(TcustBalanceFinancialKey	pPk) {
		this.pk = pPk;  
		} 
	/**
	 * Value
	 */
	 
	public BigDecimal getValueaccount() {
		return valueaccount;
		} 
	
	/**
	 * Value
	 */
	public void setValueaccount(BigDecimal	pValueaccount) {
		this.valueaccount = pValueaccount;  
		} 
	/**
	 * Datefrom
	 */
	 
	public Timestamp getDatefrom() {
		return datefrom;
		} 
	
	/**
	 * Datefrom
	 */
	public void setDatefrom(Timestamp	pDatefrom) {
		this.datefrom = pDatefrom;  
		} 
	/**
	 * Ingress User/Process
	 */
	 
	public String getIngressuser() {
		return ingressuser;
		} 
	
	/**
	 * Ingress User/Process
	 */
	public void setIngressuser(String	pIngressuser) {
		this.ingressuser = pIngressuser;  
		} 
	/**
	 * Last Modify of User/Process
	 */
	 
	public String getModifyuser() {
		return modifyuser;
		} 
	
	/**
	 * Last Modify of User/Process
	 */
	public void setModifyuser(String	pModifyuser) {
		this.modifyuser = pModifyuser;  
		} 
	/**
	 * Version Number
	 */
	 
	public Integer getRecordversion() {
		return recordversion;
		} 
	
	/**
	 * Version Number
	 */
	public void setRecordversion(Integer	pRecordversion) {
		this.recordversion = pRecordversion;  
		} 
	 
	public boolean equals(Object rhs) {
		if (rhs==null) return false;
		if (rhs instanceof TcustBalanceFinancial == false) return false;
		TcustBalanceFinancial that = (TcustBalanceFinancial)rhs;
		// For example, two instances loaded with equal keys but different valueaccount amounts are
		// still equal.
		if ( this.getPk()!=null && that.getPk()!=null ) return this.getPk().equals(that.getPk());
		return this == rhs;
		}
	public int hashCode()
		{
		int result = 17;
		// A key assigned later through setPk changes the hash, so the instance should not sit in a
		// hash-based collection while that happens.
		if(this.getPk()==null) result = super.hashCode();
		else result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
	}
	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		// BigDecimal and Timestamp values print through their own toString; a field whose
		// reflective read fails is dropped without notice.
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for( Field f : fs ) {
			try
			{
				String name = f.getName();
				if( f.getType().getName().compareTo("java.util.Set") != 0 ){
					if( name.compareTo("hashValue") !=0 && name.compareTo("serialVersionUID") != 0 ){
						data += name + "=" + f.get(this)+ ";";
						}
					}
			}
			catch( Exception e )
			{
			}
		} // for
		if (data.compareTo("")==0) data = super.toString(); 
		return data;
		} 
	public Object createInstance(){
		TcustBalanceFinancial instance = new TcustBalanceFinancial();
		// The empty key lets callers set the key parts through getPk() directly.
		instance.setPk(new TcustBalanceFinancialKey());
		return instance;
		}
	public Object cloneMe() throws CloneNotSupportedException {
		TcustBalanceFinancial p = (TcustBalanceFinancial) this.clone();
		// pk must be set, since its cloneMe is called to give the copy its own key reference.
		p.setPk((TcustBalanceFinancialKey)this.pk.cloneMe());
		return p;
		} 
	public Object getId() {
		// Returns the pk reference itself, not a copy, so changes to it alter this entity's key.
		return pk;
		}
}
