/*
 * Maps one row of the TCUSTCOMPANYBRANCH table as a JPA entity whose embedded
 * TcustCompanyBranchKey is produced by a Hibernate generator when the row is first saved. The
 * generator's query numbers branches per person code and is bound to pk.personcode, so the key
 * must carry that value before saving. equals and hashCode defer to the key, getId exposes it,
 * toString lists fields by reflection and cloneMe copies the entity with its own key.
 */
package com.fp.persistence.pcustomer.company;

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

/**
 * Company branch table TcustCompanyBranch entity.
 * 
 */
@Entity(name = "TcustCompanyBranch")
@Table(name="TCUSTCOMPANYBRANCH")
public class TcustCompanyBranch extends AbstractDataTransport implements Serializable, HibernateBean,Cloneable,Log {

	/**
	 * Cached hashCode
	 */
	@Transient
	private int hashValue = 0;
	
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The query returns one more than the highest BRANCHSEQUENCE already stored for the person
	 * code, or 1 when there is none because of coalesce; with rows 1, 2 and 4 the next value is 5,
	 * so gaps are not refilled.
	 */
	@EmbeddedId
	@GenericGenerator(name="seq_id", strategy="com.fp.general.keygen.SubSequenceKey", 
	parameters = {
			@Parameter(name="sql", value="select coalesce(max(BRANCHSEQUENCE),0)+1 from TCUSTCOMPANYBRANCH where personcode=:code"), 
			@Parameter(name="type", value="java.lang.Integer"),
			@Parameter(name="param", value="code,pk.personcode"),
			@Parameter(name="field", value="branchsequence") })
	@GeneratedValue(generator="seq_id")
	private TcustCompanyBranchKey pk;

	/**
	 * Mandatory column, which is why the initializing constructor takes it alongside the key.
	 */
	@Column(name="DATEFROM",nullable=false)
	private Timestamp datefrom;

	/**
	 * Optimistic-lock version maintained by the provider; an update carrying a stale value is
	 * rejected.
	 */
	@Version
    @Column(name="RECORDVERSION",nullable=true)
	private Integer recordversion;

	@Column(name="NAME",nullable=true)
	private String name;

	@Column(name="ADDRESSNUMBER",nullable=true)
	private Integer addressnumber;

	@Column(name="INGRESSUSER",nullable=true)
	private String ingressuser;

	@Column(name="MODIFYUSER",nullable=true)
	private String modifyuser;


	// Constructors

	/** default constructor */
	public TcustCompanyBranch() {
	}

	/**
	 * Initializing constructor
	 * 
	 * @param pPk
	 * @param pDatefrom
	 */
	public TcustCompanyBranch(TcustCompanyBranchKey pPk, Timestamp pDatefrom) {
		// Runs the default constructor first; recordversion and the remaining columns stay null
		// until set.
		this();
		this.pk = pPk;
		this.datefrom = pDatefrom;
	}
	
	/**
	 * Finds a record of the company branch table
	 * 
	 * @param pEntityManager
	 * @param pKey
	 * 
	 * @return com.fp.persistence.pcustomer.company.TcustCompanyBranch
	 * 
	 * @throws Exception
	 */
	public static TcustCompanyBranch find(EntityManager pEntityManager, com.fp.persistence.pcustomer.company.TcustCompanyBranchKey pKey) throws Exception {
		// Returns null when no branch has this key.
		TcustCompanyBranch obj = pEntityManager.find(TcustCompanyBranch.class, pKey);
		return obj;
	}

	// Property accessors

	public TcustCompanyBranchKey getPk() {
		return this.pk;
	}

	public void setPk(TcustCompanyBranchKey pPk) {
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

	public String getName() {
		return this.name;
	}

	public void setName(String pName) {
		this.name = pName;
	}

	public Integer getAddressnumber() {
		return this.addressnumber;
	}

	public void setAddressnumber(Integer pAddressnumber) {
		this.addressnumber = pAddressnumber;
	}

	public String getIngressuser() {
		return this.ingressuser;
	}

	public void setIngressuser(String pIngressuser) {
		this.ingressuser = pIngressuser;
	}

	public String getModifyuser() {
		return this.modifyuser;
	}

	public void setModifyuser(String pModifyuser) {
		this.modifyuser = pModifyuser;
	}

	@Override
	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustCompanyBranch))
			return false;
		TcustCompanyBranch that = (TcustCompanyBranch) rhs;
		// With both keys present, equality is the key's; otherwise only the same instance counts.
		if (this.getPk() != null && that.getPk() != null) {
			return this.getPk().equals(that.getPk());
		} else {
			return this == rhs;
		}
	}

	@Override
	public int hashCode() {
		int result = 17;
		// Recomputed from the current key, so the hash of a new branch can change once the
		// generator sets its key.
		if (this.getPk() == null)
			result = super.hashCode();
		else
			result = this.getPk().hashCode();
		hashValue = result;
		return hashValue;
	}

	public String toString() {
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			try {
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") == 0)
					continue;
				if (name.compareTo("hashValue") == 0 || name.compareTo("serialVersionUID") == 0)
					continue;
				// Each readable field becomes name=value;, with Set-typed fields, hashValue and
				// serialVersionUID left out.
				data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				continue;
			}
		}
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	public Object createInstance() {
		TcustCompanyBranch instance = new TcustCompanyBranch();
		// An empty key lets callers set pk.personcode before saving, which the generator query
		// reads.
		instance.setPk(new TcustCompanyBranchKey());
		return instance;
	}
	
	public Object cloneMe() throws CloneNotSupportedException {
		TcustCompanyBranch p = (TcustCompanyBranch) this.clone();
		// Copies the key too, so the clone and this branch do not share it; pk must not be null.
		p.setPk((com.fp.persistence.pcustomer.company.TcustCompanyBranchKey) this.pk.cloneMe());
		return p;
	}
	
	public Object getId() {
		return this.pk;
	}

}
