/*
 * Maps rows of TCUSTCOMPANYPRODUCTS to a JPA entity identified by the embedded
 * TcustCompanyProductsKey (personcode, dateto, productsequence), with catalog, sales, percentage
 * and audit-user columns. The key's productsequence is left to a generator configured with a query
 * that returns one more than the highest PRODUCTSEQUENCE stored for the key's personcode, or 1
 * when there is none, because coalesce turns an empty max into 0. RECORDVERSION serves as the
 * optimistic-lock version. equals and hashCode follow the key and fall back to object identity
 * while it is null. cloneMe clones the key separately, so a copy never shares its key object with
 * the original.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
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

@Entity(name = "TcustCompanyProducts")
@Table(name = "TCUSTCOMPANYPRODUCTS")
public class TcustCompanyProducts extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log
{
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;

	// ============ Feldattribute ===================
	@EmbeddedId
	@GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
			@Parameter(name = "sql", value = "select coalesce(max(PRODUCTSEQUENCE),0)+1 from TCUSTCOMPANYPRODUCTS where personcode=:code"),
			@Parameter(name = "type", value = "java.lang.Integer"),
			@Parameter(name = "param", value = "code,pk.personcode"),
			@Parameter(name = "field", value = "productsequence")})
	@GeneratedValue(generator = "seq_id")
	private TcustCompanyProductsKey pk;

	/**
	 * Mapped NOT NULL, so the two-argument constructor takes it together with the key.
	 */
	@Column(name = "DATEFROM", nullable = false)
	private Timestamp datefrom;

	/**
	 * JPA version attribute: the provider raises it on each update and rejects an update whose
	 * loaded value no longer matches the stored one.
	 */
	@Version
	@Column(name = "RECORDVERSION", nullable = true)
	private Integer recordversion;

	@Column(name = "MARKETINGTYPECATALOG", nullable = true)
	private String marketingtypecatalog;

	@Column(name = "MARKETINGTYPECATALOGCODE", nullable = true)
	private String marketingtypecatalogcode;

	@Column(name = "ANNUALSALES", nullable = true)
	private BigDecimal annualsales;

	@Column(name = "PRODUCTDETAIL", nullable = true)
	private String productdetail;

	@Column(name = "PERCENT", nullable = true)
	private BigDecimal percent;

	@Column(name = "ISSERVICE", nullable = true)
	private String isservice;

	@Column(name = "INGRESSUSER", nullable = true)
	private String ingressuser;

	@Column(name = "MODIFYUSER", nullable = true)
	private String modifyuser;

	// ============ Konstruktoren ===================
	public TcustCompanyProducts()
	{
	}

	/**
	 * Sets only the key and datefrom; every nullable column stays null until its setter is called.
	 */
	public TcustCompanyProducts(TcustCompanyProductsKey pPk, Timestamp pDatefrom)
	{
		this();
		this.pk = pPk;
		this.datefrom = pDatefrom;
	}

	// Suche nach Object anhand Key
	public static TcustCompanyProducts find(EntityManager pEntityManager, TcustCompanyProductsKey pKey)
			throws Exception
	{
		// EntityManager.find returns null when no row has this key, so callers must check the
		// result before using it.
		TcustCompanyProducts obj = pEntityManager.find(TcustCompanyProducts.class, pKey);
		return obj;
	}

	// ============ get und set der Attribute ===================
	public TcustCompanyProductsKey getPk()
	{
		return this.pk;
	}

	public void setPk(TcustCompanyProductsKey pPk)
	{
		this.pk = pPk;
	}

	public Timestamp getDatefrom()
	{
		return this.datefrom;
	}

	public void setDatefrom(Timestamp pDatefrom)
	{
		this.datefrom = pDatefrom;
	}

	public Integer getRecordversion()
	{
		return this.recordversion;
	}

	public void setRecordversion(Integer pRecordversion)
	{
		this.recordversion = pRecordversion;
	}

	public String getMarketingtypecatalog()
	{
		return this.marketingtypecatalog;
	}

	public void setMarketingtypecatalog(String pMarketingtypecatalog)
	{
		this.marketingtypecatalog = pMarketingtypecatalog;
	}

	public String getMarketingtypecatalogcode()
	{
		return this.marketingtypecatalogcode;
	}

	public void setMarketingtypecatalogcode(String pMarketingtypecatalogcode)
	{
		this.marketingtypecatalogcode = pMarketingtypecatalogcode;
	}

	public BigDecimal getAnnualsales()
	{
		return this.annualsales;
	}

	public void setAnnualsales(BigDecimal pAnnualsales)
	{
		this.annualsales = pAnnualsales;
	}

	public String getProductdetail()
	{
		return this.productdetail;
	}

	public void setProductdetail(String pProductdetail)
	{
		this.productdetail = pProductdetail;
	}

	public BigDecimal getPercent()
	{
		return this.percent;
	}

	public void setPercent(BigDecimal pPercent)
	{
		this.percent = pPercent;
	}

	public String getIsservice()
	{
		return this.isservice;
	}

	public void setIsservice(String pIsservice)
	{
		this.isservice = pIsservice;
	}

	public String getIngressuser()
	{
		return this.ingressuser;
	}

	public void setIngressuser(String pIngressuser)
	{
		this.ingressuser = pIngressuser;
	}

	public String getModifyuser()
	{
		return this.modifyuser;
	}

	public void setModifyuser(String pModifyuser)
	{
		this.modifyuser = pModifyuser;
	}

	// ============ equals, hashCode und toString ===================
	/**
	 * Entity equality ueber Key.
	 */
	@Override
	public boolean equals(Object rhs)
	{
		// Two entities with keys are equal when their keys are equal field by field; if either key
		// is null, only the very same instance matches.
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustCompanyProducts))
			return false;
		TcustCompanyProducts that = (TcustCompanyProducts) rhs;
		if (this.getPk() == null || that.getPk() == null)
			return this == rhs;
		return (this.getPk().equals(that.getPk()));
	}

	/**
	 * hashCode ueber Key, ohne Key nach Objekt-Identitaet.
	 */
	@Override
	public int hashCode()
	{
		int result = 17;
		if (this.getPk() == null)
		{
			// Without a key the superclass hash is used; once pk is set the hash becomes the key's
			// hash, so an instance stored in a hash-based collection before its key is assigned is
			// filed under the earlier value.
			result = super.hashCode();
		}
		else
		{
			result = this.getPk().hashCode();
		}
		this.hashValue = result;
		return this.hashValue;
	}

	@Override
	public String toString()
	{
		// getDeclaredFields lists only the runtime class's own fields; Set-typed fields, hashValue
		// and serialVersionUID are skipped, and any field whose read throws is silently left out.
		Field fs[] = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs)
		{
			try
			{
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") == 0
						|| name.compareTo("hashValue") == 0 || name.compareTo("serialVersionUID") == 0)
				{
					continue;
				}
				// pk prints through the key's own toString, giving for example
				// pk=pk.personcode=12;pk.dateto=T;pk.productsequence=3;;datefrom=T2; with a
				// doubled semicolon after the key.
				data += name + "=" + f.get(this) + ";";
			}
			catch (Exception e)
			{
				continue;
			}
		}
		if (data.compareTo("") == 0)
		{
			// Reached only when no field was printed, so the result is never an empty string.
			data = super.toString();
		}
		return data;
	}

	// ============ Einheitliche Methoden ===================
	public Object createInstance()
	{
		// The empty key makes pk non-null, so equals and hashCode on the new instance go through
		// the key rather than through identity.
		TcustCompanyProducts instance = new TcustCompanyProducts();
		instance.setPk(new TcustCompanyProductsKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException
	{
		// Object.clone copies fields shallowly, so the key is cloned next to keep it unshared; a
		// null pk makes this throw NullPointerException, and the Timestamp and BigDecimal fields
		// stay shared with the original.
		TcustCompanyProducts p = (TcustCompanyProducts) this.clone();
		p.setPk((TcustCompanyProductsKey) this.pk.cloneMe());
		return p;
	}

	public Object getId()
	{
		// Hands out the composite key object itself, not a copy.
		return this.pk;
	}
}
