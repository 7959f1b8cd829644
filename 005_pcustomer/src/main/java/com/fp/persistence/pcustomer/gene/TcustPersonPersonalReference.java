/*
 * Maps rows of TCUSTPERSONPERSONALREFERENCE to a JPA entity whose identity is the embedded
 * TcustPersonPersonalReferenceKey (person code, reference sequence, dateto). The key carries a
 * SubSequenceKey generator whose SQL takes one more than the person's highest REFERENCESEQUENCE;
 * its parameters pair :code with pk.personcode and name referencesequence as the field to fill.
 * For example, references 1, 2 and 5 for person 7 give 6, and a person with no rows gets
 * coalesce(null,0)+1 = 1. Equality and hashing follow the key once both sides have one, and
 * createInstance and cloneMe each return a bean holding its own key object.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "TcustPersonPersonalReference")
@Table(name = "TCUSTPERSONPERSONALREFERENCE")
public class TcustPersonPersonalReference extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;


	// Primary key
    @EmbeddedId
    @GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
        @Parameter(name = "sql", value = "select coalesce(max(REFERENCESEQUENCE),0)+1 from TCUSTPERSONPERSONALREFERENCE where personcode=:code"),
        @Parameter(name = "type", value = "java.lang.Integer"),
        @Parameter(name = "param", value = "code,pk.personcode"),
        @Parameter(name = "field", value = "referencesequence")})
    @GeneratedValue(generator = "seq_id")
	private TcustPersonPersonalReferenceKey pk;

	// Fields

	@Column(name = "DATEFROM", nullable = true)
	private Timestamp datefrom;

	/**
	 * Optimistic-lock counter: the JPA provider checks it on update and increments it, so saving a
	 * stale copy fails; setting it by hand changes the value the check compares against.
	 */
	@Version
	@Column(name = "RECORDVERSION", nullable = true)
	private Integer recordversion;

	@Column(name = "INGRESSUSERCODE", nullable = true)
	private String ingressusercode;

	@Column(name = "MODIFYUSERCODE", nullable = true)
	private String modifyusercode;

	@Column(name = "PERSONALREFCATALOG", nullable = true)
	private String personalrefcatalog;

	@Column(name = "PERSONALREFCATALOGCODE", nullable = true)
	private String personalrefcatalogcode;

	@Column(name = "REFERENCEPERSONCODE", nullable = true)
	private Integer referencepersoncode;

	@Column(name = "NAME", nullable = true)
	private String name;

	@Column(name = "REMARK", nullable = true)
	private String remark;



	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TcustPersonPersonalReference() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            composite primary key.
	 */
	public TcustPersonPersonalReference(TcustPersonPersonalReferenceKey pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>to find EM object.</u>
	 *
	 * @param  pEntityManager EM interface.
	 * @param  pKey the object id.
	 * @return TcustPersonPersonalReference the EM bean object.
	 * @throws Exception .
	 */
	public static TcustPersonPersonalReference find(EntityManager pEntityManager, TcustPersonPersonalReferenceKey pKey) throws Exception {
	
		// EntityManager.find returns null when no row has this key, so callers must check the
		// result before using it.
		TcustPersonPersonalReference obj = pEntityManager.find(TcustPersonPersonalReference.class, pKey);

		return obj;
	} 

	/**
	 * <em>PUBLIC</em> <u>get primary key.</u>
	 *
	 * @return pk primary key
	 */

	public TcustPersonPersonalReferenceKey getPk() {
		return this.pk;
	}
	
	/**
	 * <em>PUBLIC</em> <u>set primary key.</u>
	 *
	 * @param pPk   primary key
	 */
	public void setPk(TcustPersonPersonalReferenceKey pPk) {
		this.pk = pPk;
	}
	
	
	public Timestamp getDatefrom() {
		return this.datefrom;
	}
	
	public void setDatefrom(Timestamp pDatefrom) {
		this.datefrom = pDatefrom;
	}
	
	
	public Integer getRecordversion() {
		return this.recordversion;
	}
	
	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}
	
	
	public String getIngressusercode() {
		return this.ingressusercode;
	}
	
	public void setIngressusercode(String pIngressusercode) {
		this.ingressusercode = pIngressusercode;
	}
	
	
	public String getModifyusercode() {
		return this.modifyusercode;
	}
	
	public void setModifyusercode(String pModifyusercode) {
		this.modifyusercode = pModifyusercode;
	}
	
	
	public String getPersonalrefcatalog() {
		return this.personalrefcatalog;
	}
	
	public void setPersonalrefcatalog(String pPersonalrefcatalog) {
		this.personalrefcatalog = pPersonalrefcatalog;
	}
	
	
	public String getPersonalrefcatalogcode() {
		return this.personalrefcatalogcode;
	}
	
	public void setPersonalrefcatalogcode(String pPersonalrefcatalogcode) {
		this.personalrefcatalogcode = pPersonalrefcatalogcode;
	}
	
	
	public Integer getReferencepersoncode() {
		return this.referencepersoncode;
	}
	
	public void setReferencepersoncode(Integer pReferencepersoncode) {
		this.referencepersoncode = pReferencepersoncode;
	}
	
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String pName) {
		this.name = pName;
	}
	
	
	public String getRemark() {
		return this.remark;
	}
	
	public void setRemark(String pRemark) {
		this.remark = pRemark;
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

		if (!(rhs instanceof TcustPersonPersonalReference)) {
			return false;
		}

		TcustPersonPersonalReference that = (TcustPersonPersonalReference) rhs;

		// With keys on both sides the result is exactly the key comparison; if either key is null,
		// only the very same instance is equal, so two keyless beans never match each other.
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

		// Keyless beans use the inherited hash, keyed beans use the key's hash to stay consistent
		// with equals; the value therefore changes when pk is set or its columns change.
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
    	// Builds name=value; pairs by reflection over this class's declared fields, skipping
    	// Set-typed fields, hashValue and serialVersionUID; pk prints through the key's own
    	// toString, giving text such as
    	// pk=pk.personcode=7;pk.referencesequence=2;pk.dateto=null;;datefrom=null;...
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			// A field that cannot be read is left out instead of failing the whole string.
			try {
				String name = f.getName();
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// Only when no field was printed does the inherited text take its place.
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
		
		// The new bean gets an empty key so callers can fill key columns through getPk() without a
		// null check first.
		TcustPersonPersonalReference instance = new TcustPersonPersonalReference();
		
		//Create a new pk
		
		instance.setPk(new TcustPersonPersonalReferenceKey());
		
		
		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone including the PK instance.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		// Needs pk to be non-null; after the inherited clone copies the fields, the key is
		// replaced by its own copy so changing one bean's key leaves the other's untouched.
		TcustPersonPersonalReference p = (TcustPersonPersonalReference) super.clone();
		
		//Clone the key
		p.setPk((TcustPersonPersonalReferenceKey) this.pk.cloneMe());
		
		return p;
	}
	
	
	/**
	 * <em>PUBLIC</em>
	 * <u>return pk coz this is an embedded instance.</u>
	 * {@inheritDoc}
	 */
	public Object getId() {
		// Returns the embedded key object itself, so changes made through it affect this entity.
		return pk;
	}
	
}
