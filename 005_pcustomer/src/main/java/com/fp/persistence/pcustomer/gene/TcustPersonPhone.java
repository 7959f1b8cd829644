/*
 * Maps rows of TCUSTPERSONPHONE to a JPA entity whose identity is TcustPersonPhoneKey (person
 * code, dateto, phone sequence), with two reads: find by full key and findPhones by person code
 * and dateto. The key's SubSequenceKey generator runs SQL taking one more than the person's
 * highest PHONESEQUENCE, with :code paired to pk.personcode and phonesequence named as the field
 * to fill. For example, phones 1 and 3 for a person give 4, and a person with none gets
 * coalesce(null,0)+1 = 1. RECORDVERSION is the optimistic-lock version. Equality and hashing
 * follow the key once set, and createInstance and cloneMe each return a bean holding its own key
 * object.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "TcustPersonPhone")
@Table(name = "TCUSTPERSONPHONE")
public class TcustPersonPhone extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;


	// Primary key
    @EmbeddedId
    @GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
        @Parameter(name = "sql", value = "select coalesce(max(PHONESEQUENCE),0)+1 from TCUSTPERSONPHONE where personcode=:code"),
        @Parameter(name = "type", value = "java.lang.Integer"),
        @Parameter(name = "param", value = "code,pk.personcode"),
        @Parameter(name = "field", value = "phonesequence")})
    @GeneratedValue(generator = "seq_id")
	private TcustPersonPhoneKey pk;

	// Fields

	@Column(name = "DATEFROM", nullable = true)
	private Timestamp datefrom;

	/**
	 * Optimistic-lock counter: the JPA provider checks it on update and increments it, so saving a
	 * stale copy fails.
	 */
	@Version
	@Column(name = "RECORDVERSION", nullable = true)
	private Integer recordversion;

	@Column(name = "PHONETYPECATALOG", nullable = true)
	private String phonetypecatalog;

	@Column(name = "PHONETYPECATALOGCODE", nullable = true)
	private String phonetypecatalogcode;

	@Column(name = "INGRESSUSERCODE", nullable = true)
	private String ingressusercode;

	@Column(name = "MODIFYUSERCODE", nullable = true)
	private String modifyusercode;

	@Column(name = "ADDRESSNUMBER", nullable = true)
	private Integer addressnumber;

	@Column(name = "AREACODE", nullable = true)
	private Integer areacode;

	@Column(name = "PHONENUMBER", nullable = true)
	private String phonenumber;

	@Column(name = "EXTENSION", nullable = true)
	private Integer extension;

	
	/**
	 * Selects every phone of one person that carries the given dateto; both named parameters must
	 * be bound before running, as findPhones does.
	 */
	public static final String JPQL_PERSON_PHONES = "from TcustPersonPhone t " +	        							
			"where t.pk.personcode = :personcode and t.pk.dateto = :dateto ";


	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TcustPersonPhone() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            composite primary key.
	 */
	public TcustPersonPhone(TcustPersonPhoneKey pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>to find EM object.</u>
	 *
	 * @param  pEntityManager EM interface.
	 * @param  pKey the object id.
	 * @return TcustPersonPhone the EM bean object.
	 * @throws Exception .
	 */
	public static TcustPersonPhone find(EntityManager pEntityManager, TcustPersonPhoneKey pKey) throws Exception {
	
		// EntityManager.find returns null when no row has this key.
		TcustPersonPhone obj = pEntityManager.find(TcustPersonPhone.class, pKey);

		return obj;
	} 

	/**
	 * <em>PUBLIC</em> <u>get primary key.</u>
	 *
	 * @return pk primary key
	 */

	public TcustPersonPhoneKey getPk() {
		return this.pk;
	}
	
	/**
	 * <em>PUBLIC</em> <u>set primary key.</u>
	 *
	 * @param pPk   primary key
	 */
	public void setPk(TcustPersonPhoneKey pPk) {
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
	
	
	public String getPhonetypecatalog() {
		return this.phonetypecatalog;
	}
	
	public void setPhonetypecatalog(String pPhonetypecatalog) {
		this.phonetypecatalog = pPhonetypecatalog;
	}
	
	
	public String getPhonetypecatalogcode() {
		return this.phonetypecatalogcode;
	}
	
	public void setPhonetypecatalogcode(String pPhonetypecatalogcode) {
		this.phonetypecatalogcode = pPhonetypecatalogcode;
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
	
	
	public Integer getAddressnumber() {
		return this.addressnumber;
	}
	
	public void setAddressnumber(Integer pAddressnumber) {
		this.addressnumber = pAddressnumber;
	}
	
	
	public Integer getAreacode() {
		return this.areacode;
	}
	
	public void setAreacode(Integer pAreacode) {
		this.areacode = pAreacode;
	}
	
	
	public String getPhonenumber() {
		return this.phonenumber;
	}
	
	public void setPhonenumber(String pPhonenumber) {
		this.phonenumber = pPhonenumber;
	}
	
	
	public Integer getExtension() {
		return this.extension;
	}
	
	public void setExtension(Integer pExtension) {
		this.extension = pExtension;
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

		if (!(rhs instanceof TcustPersonPhone)) {
			return false;
		}

		TcustPersonPhone that = (TcustPersonPhone) rhs;

		// With keys on both sides the result is the key comparison; if either key is null, only
		// the same instance is equal.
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

		// Keyless beans use the inherited hash, keyed beans use the key's hash to match equals, so
		// the value changes when pk is set or its columns change.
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
    	// Set-typed fields, hashValue and serialVersionUID; pk prints through the key's toString,
    	// giving text such as
    	// pk=pk.personcode=7;pk.dateto=null;pk.phonesequence=3;;datefrom=null;...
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
		// null check.
		TcustPersonPhone instance = new TcustPersonPhone();
		
		//Create a new pk
		
		instance.setPk(new TcustPersonPhoneKey());
		
		
		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone including the PK instance.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		// Needs pk to be non-null; after the inherited clone copies the fields, the key is
		// replaced by its own copy so the two beans don't share one key object.
		TcustPersonPhone p = (TcustPersonPhone) super.clone();
		
		//Clone the key
		p.setPk((TcustPersonPhoneKey) this.pk.cloneMe());
		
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
	
	
    /**
     * Binds personcode and dateto into JPQL_PERSON_PHONES and returns every matching row, or an
     * empty list when none match; a null argument matches no rows, since a comparison with null is
     * never true.
     */
    public static List<TcustPersonPhone> findPhones(
    		EntityManager pEntityManager,
    		Integer personcode,
    		Timestamp dateto
    ) throws Exception {

        List<TcustPersonPhone> lTcustPersonPhone = new ArrayList<TcustPersonPhone>();
        
        Query qry = pEntityManager.createQuery(JPQL_PERSON_PHONES);
		
		qry.setParameter("personcode", personcode);
		qry.setParameter("dateto", dateto);
	  
        // The query returns a raw List; it names only TcustPersonPhone, so every element has that
        // type.
        lTcustPersonPhone = qry.getResultList();
        
        return lTcustPersonPhone;
    }	
}
