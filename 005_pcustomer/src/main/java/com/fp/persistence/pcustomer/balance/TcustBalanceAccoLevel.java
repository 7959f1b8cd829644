/*
 * Maps rows of TCUSTBALANCEACCOLEVEL, keyed by the integer ACCOLEVELCODE, with a description and a
 * version column. The static find loads a row by key and yields null when none exists. equals and
 * hashCode follow the key once it is set and fall back to identity before that.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Entity class for table TCUSTBALANCEACCOLEVEL.
 * */
@Entity(name="TcustBalanceAccoLevel")
@Table(name="TCUSTBALANCEACCOLEVEL")
public class TcustBalanceAccoLevel extends AbstractDataTransport	implements Serializable,HibernateBean,Cloneable {

	@Transient
	private int hashValue = 0;
	
	/**
	 * Serial Version UID	
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The key column cannot be null and is left out of SQL updates, so changing pk on a loaded
	 * instance does not rewrite ACCOLEVELCODE.
	 */
	@Id
	@Column(name="ACCOLEVELCODE",nullable=false,updatable=false)
	private Integer pk;
	/**
	 * Description
	 */
	@Column(name="DESCRIPTION",nullable=true)
	private String description;
	/**
	 * Record Version
	 */
	@Version
	@Column(name="RECORDVERSION",nullable=true)
	private Integer recordversion;
	
	public TcustBalanceAccoLevel() {
		super();
		}
	/**
	 * @param pPk the PK to set
	 */
	public TcustBalanceAccoLevel(Integer pPk) {
		this();
		pk = pPk; 
		}
	/**
	 * Finds a existing persistence objects
	 * @param pEntityManager - the {@link EntityManager}
	 * @param pKey - the Key of the object
	 * @throws Exception
	 */
	static public TcustBalanceAccoLevel find(EntityManager pEntityManager,Object pKey)throws Exception {
		// The key parameter accepts any Object, but EntityManager.find throws
		// IllegalArgumentException when it is not of the entity's key type, here Integer.
		TcustBalanceAccoLevel obj = pEntityManager.find(TcustBalanceAccoLevel.class, pKey);
		return obj;
		} 
	/**
	 * PK getter
	 */ 
	public Integer getPk() {
		return pk;
		} 
	
	/**
	 * PK setter
	 */
	public void setPk(Integer	pPk) {
		this.pk = pPk;  
		} 
	/**
	 * Description
	 */
	 
	public String getDescription() {
		return description;
		} 
	
	/**
	 * Description
	 */
	public void setDescription(String	pDescription) {
		this.description = pDescription;  
		} 
	/**
	 * Record Version
	 */
	 
	public Integer getRecordversion() {
		return recordversion;
		} 
	
	/**
	 * Record Version
	 */
	public void setRecordversion(Integer	pRecordversion) {
		this.recordversion = pRecordversion;  
		} 
	 
	public boolean equals(Object rhs) {
		if (rhs==null) return false;
		if (rhs instanceof TcustBalanceAccoLevel == false) return false;
		TcustBalanceAccoLevel that = (TcustBalanceAccoLevel)rhs;
		// For example, two instances with pk 5 are equal even if their descriptions or record
		// versions differ.
		if ( this.getPk()!=null && that.getPk()!=null ) return this.getPk().equals(that.getPk());
		return this == rhs;
		}
	public int hashCode()
		{
		int result = 17;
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
		// Builds name=value; pairs from every declared field by reflection, skipping Set-typed
		// fields, hashValue and serialVersionUID; for example pk 3 and description X give
		// pk=3;description=X;recordversion=null; in whatever order reflection lists the fields.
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
		// Reached only if every field was skipped or threw, since a field whose read fails is
		// dropped without notice.
		if (data.compareTo("")==0) data = super.toString(); 
		return data;
		} 
	public Object createInstance(){
		TcustBalanceAccoLevel instance = new TcustBalanceAccoLevel();
		// No key object is created here because pk is a plain Integer, left null.
		return instance;
		}
	public Object cloneMe() throws CloneNotSupportedException {
		TcustBalanceAccoLevel p = (TcustBalanceAccoLevel) this.clone();
		return p;
		} 
}
