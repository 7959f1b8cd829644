/*
 * Maps one row of TCUSTPEOPLEADITIONALDATA to a JPA entity. Its identity is the embedded
 * TcustPeopleAditionalDataKey, made of a person code and dateto. The other values are nullable
 * columns: catalog and code pairs, counts, a home value and user codes. Instances are loaded
 * through find, built blank through createInstance, or copied with their own key through cloneMe.
 * Both equality and hashing go through the key, so set the pk before comparing an instance or
 * putting it in a hash-based collection.
 */
package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity(name="TcustPeopleAditionalData")
@Table(name="TCUSTPEOPLEADITIONALDATA")
public class TcustPeopleAditionalData extends AbstractDataTransport implements Serializable
,HibernateBean			,Cloneable
,Log
{

	@Transient
	private int hashValue=0;
	private static final long serialVersionUID = 1L;
	/**
	 * This is the composite primary key stored in this row's columns. There is no generator here,
	 * so its values come from whoever builds the key.
	 */
	@EmbeddedId
	private TcustPeopleAditionalDataKey pk;
	@Column(name="DATEFROM",nullable=true)
	private java.sql.Timestamp datefrom;
	/**
	 * This is the optimistic-lock counter. JPA checks and increments it on each update, so an
	 * update made through a stale copy fails instead of overwriting newer data.
	 */
	@Version
	@Column(name="RECORDVERSION",nullable=true)
	private Integer recordversion;
	@Column(name="HOMETYPECATALOG",nullable=true)
	private String hometypecatalog;
	@Column(name="HOMETYPECATALOGCODE",nullable=true)
	private String hometypecatalogcode;
	@Column(name="IDENTIFICATIONCATALOG",nullable=true)
	private String identificationcatalog;
	@Column(name="IDENTIFICATIONCATALOGCODE",nullable=true)
	private String identificationcatalogcode;
	@Column(name="IDENTIFICATION",nullable=true)
	private String identification;
	@Column(name="JOBRELATIONSHIPCATALOG",nullable=true)
	private String jobrelationshipcatalog;
	@Column(name="JOBRELATIONSHIPCATALOGCODE",nullable=true)
	private String jobrelationshipcatalogcode;
	@Column(name="WORKERSNUMBER",nullable=true)
	private Integer workersnumber;
	@Column(name="DEPENDENTSNUMBER",nullable=true)
	private Integer dependentsnumber;
	@Column(name="INGRESSUSERCODE",nullable=true)
	private String ingressusercode;
	@Column(name="MODIFYUSERCODE",nullable=true)
	private String modifyusercode;
	@Column(name="HOMEVALUE",nullable=true)
	private java.math.BigDecimal homevalue;
	@Column(name="HOMERESIDENCETIME",nullable=true)
	private Integer homeresidencetime;
	@Column(name="MAINSOURCEINCOMECATALOG",nullable=true)
	private String mainsourceincomecatalog;
	@Column(name="MAINSOURCEINCOMECATALOGCODE",nullable=true)
	private String mainsourceincomecatalogcode;

	@SuppressWarnings("unused")
	public TcustPeopleAditionalData()
	{}
	
	public TcustPeopleAditionalData(TcustPeopleAditionalDataKey pPk)
	{
		this();
		pk=pPk;
	}
	
	/**
	 * Loads a row by primary key. JPA's find returns null when no row matches, and this method
	 * passes that null back unchanged.
	 */
	public static TcustPeopleAditionalData find(EntityManager pEntityManager,TcustPeopleAditionalDataKey pKey) throws Exception {
		TcustPeopleAditionalData obj = pEntityManager.find(TcustPeopleAditionalData.class, pKey);
		return obj;
   	}


	
	public TcustPeopleAditionalDataKey getPk()
	{
		return pk;
	}
	
	public void setPk(TcustPeopleAditionalDataKey pPk)
	{
		pk=pPk;
	}
	
	
	public java.sql.Timestamp getDatefrom()
	{
		return datefrom;
	}
	
	public void setDatefrom(java.sql.Timestamp pDatefrom)
	{
		datefrom=pDatefrom;
	}
	
	public Integer getRecordversion()
	{
		return recordversion;
	}
	
	public void setRecordversion(Integer pRecordversion)
	{
		recordversion=pRecordversion;
	}
	
	public String getHometypecatalog()
	{
		return hometypecatalog;
	}
	
	public void setHometypecatalog(String pHometypecatalog)
	{
		hometypecatalog=pHometypecatalog;
	}
	
	public String getHometypecatalogcode()
	{
		return hometypecatalogcode;
	}
	
	public void setHometypecatalogcode(String pHometypecatalogcode)
	{
		hometypecatalogcode=pHometypecatalogcode;
	}
	
	public String getIdentificationcatalog()
	{
		return identificationcatalog;
	}
	
	public void setIdentificationcatalog(String pIdentificationcatalog)
	{
		identificationcatalog=pIdentificationcatalog;
	}
	
	public String getIdentificationcatalogcode()
	{
		return identificationcatalogcode;
	}
	
	public void setIdentificationcatalogcode(String pIdentificationcatalogcode)
	{
		identificationcatalogcode=pIdentificationcatalogcode;
	}
	
	public String getIdentification()
	{
		return identification;
	}
	
	public void setIdentification(String pIdentification)
	{
		identification=pIdentification;
	}
	
	public String getJobrelationshipcatalog()
	{
		return jobrelationshipcatalog;
	}
	
	public void setJobrelationshipcatalog(String pJobrelationshipcatalog)
	{
		jobrelationshipcatalog=pJobrelationshipcatalog;
	}
	
	public String getJobrelationshipcatalogcode()
	{
		return jobrelationshipcatalogcode;
	}
	
	public void setJobrelationshipcatalogcode(String pJobrelationshipcatalogcode)
	{
		jobrelationshipcatalogcode=pJobrelationshipcatalogcode;
	}
	
	public Integer getWorkersnumber()
	{
		return workersnumber;
	}
	
	public void setWorkersnumber(Integer pWorkersnumber)
	{
		workersnumber=pWorkersnumber;
	}
	
	public Integer getDependentsnumber()
	{
		return dependentsnumber;
	}
	
	public void setDependentsnumber(Integer pDependentsnumber)
	{
		dependentsnumber=pDependentsnumber;
	}
	
	public String getIngressusercode()
	{
		return ingressusercode;
	}
	
	public void setIngressusercode(String pIngressusercode)
	{
		ingressusercode=pIngressusercode;
	}
	
	public String getModifyusercode()
	{
		return modifyusercode;
	}
	
	public void setModifyusercode(String pModifyusercode)
	{
		modifyusercode=pModifyusercode;
	}
	
	public java.math.BigDecimal getHomevalue()
	{
		return homevalue;
	}
	
	public void setHomevalue(java.math.BigDecimal pHomevalue)
	{
		homevalue=pHomevalue;
	}
	
	public Integer getHomeresidencetime()
	{
		return homeresidencetime;
	}
	
	public void setHomeresidencetime(Integer pHomeresidencetime)
	{
		homeresidencetime=pHomeresidencetime;
	}
	
	public String getMainsourceincomecatalog()
	{
		return mainsourceincomecatalog;
	}
	
	public void setMainsourceincomecatalog(String pMainsourceincomecatalog)
	{
		mainsourceincomecatalog=pMainsourceincomecatalog;
	}
	
	public String getMainsourceincomecatalogcode()
	{
		return mainsourceincomecatalogcode;
	}
	
	public void setMainsourceincomecatalogcode(String pMainsourceincomecatalogcode)
	{
		mainsourceincomecatalogcode=pMainsourceincomecatalogcode;
	}


    

	/**
	 * Two instances are equal when both have a key and the keys are equal. An instance without a
	 * key equals only itself.
	 */
	public boolean equals(Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof TcustPeopleAditionalData)) {
			return false;
		}
		TcustPeopleAditionalData that = (TcustPeopleAditionalData)rhs;
		// The key's equals returns false whenever a key field is null. The identity check here
		// keeps an instance with a half-filled key equal to itself.
		if ((this.getPk()!=null) && (that.getPk()!=null)) {
			return this == rhs || this.getPk().equals(that.getPk());
		}
		return this == rhs;
	} 
	
	/**
	 * Returns the key's hash when a pk is set, and the inherited hash otherwise, which matches
	 * equals. Setting or changing the pk changes the result, so an instance already stored in a
	 * HashSet would no longer be found.
	 */
	public int hashCode() {
		int result = 17;
			
		if (this.getPk()==null) {
			result = super.hashCode();
		}
		else {
			result = this.getPk().hashCode();
		}
		hashValue = result;
		return hashValue;
	}
    
 
	
	public String toString()
	{
		// Only fields declared on the runtime class are listed, not inherited ones. The empty
		// catch silently drops any field whose read throws.
		Field[] fs=this.getClass().getDeclaredFields();
		String data="";
		for(Field f:fs) {
			try {
				// Skips fields of type java.util.Set, plus hashValue and serialVersionUID, and
				// appends every other field as name=value;. The key's own toString adds a prefix,
				// so the key part reads like pk=pk.personcode=5;pk.dateto=null;.
				String name=f.getName();
				/** filter set, hashValue and serialVersionUID field */
				if ((f.getType().getName().compareTo("java.util.Set")!=0) && ((name.compareTo("hashValue")!=0) && (name.compareTo("serialVersionUID")!=0)))				data+=name+"="+f.get(this)+";";
			} catch (Exception e) { }
		}
		// If nothing was appended, falls back to the inherited toString, so the result is never
		// empty.
		if (data.compareTo("")==0) data= super.toString();
		return data;
	}
	
	/**
	 * Returns a blank entity whose pk is already an empty key, so callers can fill key fields
	 * through getPk() without a null check.
	 */
	public Object createInstance()
	{
		TcustPeopleAditionalData instance= new TcustPeopleAditionalData();
		instance.setPk(new TcustPeopleAditionalDataKey());
		return instance;
	}
	
	/**
	 * Copies through the inherited clone, then gives the copy its own clone of the key. Changing
	 * the copy's key fields therefore leaves the original's identity alone. The pk must be set,
	 * because pk.cloneMe() is called on it.
	 */
	public Object cloneMe() throws CloneNotSupportedException
	{
		TcustPeopleAditionalData p=(TcustPeopleAditionalData)this.clone();
		p.setPk((TcustPeopleAditionalDataKey)pk.cloneMe());
		return p;
	}
	
	/**
	 * The embedded key serves as this entity's identifier.
	 */
	public Object getId()
	{
		return pk;
	}
	
}
