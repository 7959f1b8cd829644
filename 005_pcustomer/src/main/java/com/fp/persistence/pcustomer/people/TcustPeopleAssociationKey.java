/*
 * Composite key embedded in TcustPeopleAssociation: a person code, dateto and an association
 * sequence, all non-null columns that JPA never updates. The entity's generator annotation names
 * associationsequence as the field it produces, while personcode and dateto come from whoever
 * builds the key. equals, hashCode and toString follow the pattern of the other key class in this
 * package, extended to three fields.
 */
package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.History;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TcustPeopleAssociationKey extends AbstractDataTransport implements Serializable
,Cloneable
,HibernateId		,History
{

	@Transient
	private int hashValue=0;
	private static final long serialVersionUID = 1L;
	@Column(name="PERSONCODE",nullable=false,updatable=false)
	private Integer personcode;
	@Column(name="DATETO",nullable=false,updatable=false)
	private java.sql.Timestamp dateto;
	@Column(name="ASSOCIATIONSEQUENCE",nullable=false,updatable=false)
	private Integer associationsequence;

	public TcustPeopleAssociationKey()
	{}
	
	public TcustPeopleAssociationKey(Integer pPersoncode,java.sql.Timestamp pDateto,Integer pAssociationsequence)
	{
		personcode=pPersoncode;
		dateto=pDateto;
		associationsequence=pAssociationsequence;
	}
	
	public Integer getPersoncode()
	{
		return personcode;
	}
	
	public void setPersoncode(Integer pPersoncode)
	{
		personcode=pPersoncode;
	}
	
	public java.sql.Timestamp getDateto()
	{
		return dateto;
	}
	
	public void setDateto(java.sql.Timestamp pDateto)
	{
		dateto=pDateto;
	}
	
	public Integer getAssociationsequence()
	{
		return associationsequence;
	}
	
	public void setAssociationsequence(Integer pAssociationsequence)
	{
		associationsequence=pAssociationsequence;
	}


    

	/**
	 * Two keys are equal only when all three fields are non-null on both sides and match. A null
	 * in any field on either side returns false.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof TcustPeopleAssociationKey)) {
			return false;
		}
		TcustPeopleAssociationKey that = (TcustPeopleAssociationKey)o;
		if ((this.getPersoncode()!=null) && (that.getPersoncode()!=null)) {
			if (!this.getPersoncode().equals(that.getPersoncode())) return false;
		}
		else {
			return false;
		}
		if ((this.getDateto()!=null) && (that.getDateto()!=null)) {
			if (!this.getDateto().equals(that.getDateto())) return false;
		}
		else {
			return false;
		}
		if ((this.getAssociationsequence()!=null) && (that.getAssociationsequence()!=null)) {
			if (!this.getAssociationsequence().equals(that.getAssociationsequence())) return false;
		}
		else {
			return false;
		}
		return true;
	} 
	
	/**
	 * Folds the three hashes in with multiplier 37, counting null as 0. For personcode 5, a null
	 * dateto and sequence 2, the steps are 37*17 + 5 = 634, then 37*634 = 23458, then 37*23458 + 2
	 * = 867948.
	 */
	public int hashCode() {
		int result = 17;
			
		result = 37 * result + (getPersoncode() == null ? 0 : getPersoncode().hashCode());
		result = 37 * result + (getDateto() == null ? 0 : getDateto().hashCode());
		result = 37 * result + (getAssociationsequence() == null ? 0 : getAssociationsequence().hashCode());
		hashValue = result;
		return hashValue;
	}
 

	/**
	 * Returns the inherited clone as Object. The entity's cloneMe casts it back to the key type.
	 */
	public Object cloneMe() throws CloneNotSupportedException
	{
		return this.clone();
	}
	
	/**
	 * Each field is prefixed with pk., so inside the entity's toString this key reads as
	 * pk=pk.personcode=...;pk.dateto=...;pk.associationsequence=...;.
	 */
	public String toString()
	{
		Field[] fs=this.getClass().getDeclaredFields();
		String data="";
		for(Field f:fs) {
			try {
				String name=f.getName();
				/** filter set, hashValue and serialVersionUID field */
				if ((f.getType().getName().compareTo("java.util.Set")!=0) && ((name.compareTo("hashValue")!=0) && (name.compareTo("serialVersionUID")!=0)))				data+="pk."+name+"="+f.get(this)+";";
			} catch (Exception e) { }
		}
		if (data.compareTo("")==0) data= super.toString();
		return data;
	}

	/**
	 * Returns null, while the entity's getId returns this key.
	 */
	public Object getId()
	{
		return null;
	}
}
