/*
 * Maps one row of TCUSTPEOPLEASSOCIATION to a JPA entity. The row links a person code to an
 * associated person code, with an association name, code and user fields. Its identity is
 * TcustPeopleAssociationKey, whose generated value is produced on insert by the seq_id generator.
 * Loading through find, blank creation, copying, equality and hashing all run through the key, as
 * in the other entity of this package.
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
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;

@Entity(name="TcustPeopleAssociation")
@Table(name="TCUSTPEOPLEASSOCIATION")
public class TcustPeopleAssociation extends AbstractDataTransport implements Serializable
,HibernateBean			,Cloneable
,Log
{

	@Transient
	private int hashValue=0;
	private static final long serialVersionUID = 1L;
	/**
	 * The sql parameter returns one more than the highest ASSOCIATIONSEQUENCE already stored for
	 * the given person code. Coalesce turns an empty result into 0, so a person's first
	 * association gets 1, and one whose highest is 3 gets 4. The query filters on personcode only,
	 * not on dateto. The field parameter names associationsequence as the value being produced.
	 */
	@EmbeddedId
	@GenericGenerator(name="seq_id",strategy="com.fp.general.keygen.SubSequenceKey",parameters={@org.hibernate.annotations.Parameter(name="sql",value="select coalesce(max(ASSOCIATIONSEQUENCE),0)+1 from TCUSTPEOPLEASSOCIATION where personcode=:code"),@org.hibernate.annotations.Parameter(name="type",value="java.lang.Integer"),@org.hibernate.annotations.Parameter(name="param",value="code,pk.personcode"),@org.hibernate.annotations.Parameter(name="field",value="associationsequence")})
	@GeneratedValue(generator="seq_id")
	private TcustPeopleAssociationKey pk;
	@Column(name="ASSOCIATIONPERSONCODE",nullable=true)
	private Integer associationpersoncode;
	@Column(name="DATEFROM",nullable=true)
	private java.sql.Timestamp datefrom;
	/**
	 * JPA checks and increments this counter on every update, so an update from a stale copy fails
	 * instead of overwriting newer data.
	 */
	@Version
	@Column(name="RECORDVERSION",nullable=true)
	private Integer recordversion;
	@Column(name="ASSOCIATIONNAME",nullable=true)
	private String associationname;
	@Column(name="ASSOCIATIONCODE",nullable=true)
	private String associationcode;
	@Column(name="INGRESSUSER",nullable=true)
	private String ingressuser;
	@Column(name="MODIFYUSER",nullable=true)
	private String modifyuser;

	@SuppressWarnings("unused")
	public TcustPeopleAssociation()
	{}
	
	public TcustPeopleAssociation(TcustPeopleAssociationKey pPk)
	{
		this();
		pk=pPk;
	}
	
	/**
	 * Looks up a row by the full three-part key. JPA's find yields null when no row matches.
	 */
	public static TcustPeopleAssociation find(EntityManager pEntityManager,TcustPeopleAssociationKey pKey) throws Exception {
		TcustPeopleAssociation obj = pEntityManager.find(TcustPeopleAssociation.class, pKey);
		return obj;
   	}


	
	public TcustPeopleAssociationKey getPk()
	{
		return pk;
	}
	
	public void setPk(TcustPeopleAssociationKey pPk)
	{
		pk=pPk;
	}
	
	
	public Integer getAssociationpersoncode()
	{
		return associationpersoncode;
	}
	
	public void setAssociationpersoncode(Integer pAssociationpersoncode)
	{
		associationpersoncode=pAssociationpersoncode;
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
	
	public String getAssociationname()
	{
		return associationname;
	}
	
	public void setAssociationname(String pAssociationname)
	{
		associationname=pAssociationname;
	}
	
	public String getAssociationcode()
	{
		return associationcode;
	}
	
	public void setAssociationcode(String pAssociationcode)
	{
		associationcode=pAssociationcode;
	}
	
	public String getIngressuser()
	{
		return ingressuser;
	}
	
	public void setIngressuser(String pIngressuser)
	{
		ingressuser=pIngressuser;
	}
	
	public String getModifyuser()
	{
		return modifyuser;
	}
	
	public void setModifyuser(String pModifyuser)
	{
		modifyuser=pModifyuser;
	}


    

	/**
	 * When both instances have keys, the result is the key comparison alone. When either key is
	 * missing, only the same object counts as equal.
	 */
	public boolean equals(Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof TcustPeopleAssociation)) {
			return false;
		}
		TcustPeopleAssociation that = (TcustPeopleAssociation)rhs;
		if ((this.getPk()!=null) && (that.getPk()!=null)) {
			return this.getPk().equals(that.getPk());
		}
		return this == rhs;
	} 
	
	/**
	 * Uses the key's hash when a pk is set and the inherited hash otherwise. Changing the pk
	 * therefore moves the instance to a different hash bucket.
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
		Field[] fs=this.getClass().getDeclaredFields();
		String data="";
		for(Field f:fs) {
			try {
				String name=f.getName();
				/** filter set, hashValue and serialVersionUID field */
				if ((f.getType().getName().compareTo("java.util.Set")!=0) && ((name.compareTo("hashValue")!=0) && (name.compareTo("serialVersionUID")!=0)))				data+=name+"="+f.get(this)+";";
			} catch (Exception e) { }
		}
		if (data.compareTo("")==0) data= super.toString();
		return data;
	}
	
	/**
	 * Returns a blank entity with an empty key already attached, ready for its key fields to be
	 * set before insert.
	 */
	public Object createInstance()
	{
		TcustPeopleAssociation instance= new TcustPeopleAssociation();
		instance.setPk(new TcustPeopleAssociationKey());
		return instance;
	}
	
	/**
	 * Copies through the inherited clone and then replaces the pk with the key's own clone, so the
	 * copy does not share the key object. The pk must be non-null, since cloneMe is called on it.
	 */
	public Object cloneMe() throws CloneNotSupportedException
	{
		TcustPeopleAssociation p=(TcustPeopleAssociation)this.clone();
		p.setPk((TcustPeopleAssociationKey)pk.cloneMe());
		return p;
	}
	
	public Object getId()
	{
		return pk;
	}
	
}
