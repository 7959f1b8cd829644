/*
 * Maps rows of TCUSTCOMPANYPROVIDER to a JPA entity identified by the embedded
 * TcustCompanyProviderKey (personcode, dateto, providersequence). Each row carries a provider
 * person code, currency and payment-method catalog values, credit and purchase amounts, a date, a
 * name, a remark and audit users. New keys get providersequence from a generator whose configured
 * query returns the highest PROVIDERSEQUENCE for the key's personcode plus one; for example,
 * stored sequences 1 and 4 yield 5, and no rows yield 1. RECORDVERSION is the optimistic-lock
 * version. Identity rests on the key, and cloneMe deep-copies only that key.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Date;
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

@Entity(name = "TcustCompanyProvider")
@Table(name = "TCUSTCOMPANYPROVIDER")
public class TcustCompanyProvider extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log
{
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;

	// ============ Feldattribute ===================
	@EmbeddedId
	@GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
			@Parameter(name = "sql", value = "select coalesce(max(PROVIDERSEQUENCE),0)+1 from TCUSTCOMPANYPROVIDER where personcode=:code"),
			@Parameter(name = "type", value = "java.lang.Integer"),
			@Parameter(name = "param", value = "code,pk.personcode"),
			@Parameter(name = "field", value = "providersequence")})
	@GeneratedValue(generator = "seq_id")
	private TcustCompanyProviderKey pk;

	/**
	 * Declared NOT NULL, which is why the convenience constructor requires it alongside the key.
	 */
	@Column(name = "DATEFROM", nullable = false)
	private Timestamp datefrom;

	/**
	 * Version column for optimistic locking: each update increments it, and an update made against
	 * a stale value is refused by the persistence provider.
	 */
	@Version
	@Column(name = "RECORDVERSION", nullable = true)
	private Integer recordversion;

	/**
	 * Stored as a plain Integer column with no relationship mapping, so no linked entity is loaded
	 * or checked through this field.
	 */
	@Column(name = "PROVIDERPERSONCODE", nullable = true)
	private Integer providerpersoncode;

	@Column(name = "CURRENCYCODE", nullable = true)
	private String currencycode;

	@Column(name = "PAYMENTMETHODCATALOG", nullable = true)
	private String paymentmethodcatalog;

	@Column(name = "PAYMENTMETHODCATALOGCODE", nullable = true)
	private String paymentmethodcatalogcode;

	@Column(name = "MAXCREDIT", nullable = true)
	private BigDecimal maxcredit;

	@Column(name = "ANNUALPURCHASE", nullable = true)
	private BigDecimal annualpurchase;

	/**
	 * java.sql.Date holds a calendar day only, unlike the Timestamp columns of this entity.
	 */
	@Column(name = "PROVIDERDATE", nullable = true)
	private Date providerdate;

	@Column(name = "NAME", nullable = true)
	private String name;

	@Column(name = "REMARK", nullable = true)
	private String remark;

	@Column(name = "INGRESSUSER", nullable = true)
	private String ingressuser;

	@Column(name = "MODIFYUSER", nullable = true)
	private String modifyuser;

	// ============ Konstruktoren ===================
	public TcustCompanyProvider()
	{
	}

	/**
	 * Only the key and datefrom are filled; the remaining columns stay null.
	 */
	public TcustCompanyProvider(TcustCompanyProviderKey pPk, Timestamp pDatefrom)
	{
		this();
		this.pk = pPk;
		this.datefrom = pDatefrom;
	}

	// Suche nach Object anhand Key
	public static TcustCompanyProvider find(EntityManager pEntityManager, TcustCompanyProviderKey pKey) throws Exception
	{
		// Returns null rather than throwing when the key matches no row.
		TcustCompanyProvider obj = pEntityManager.find(TcustCompanyProvider.class, pKey);
		return obj;
	}

	// ============ get und set der Attribute ===================
	public TcustCompanyProviderKey getPk()
	{
		return this.pk;
	}

	public void setPk(TcustCompanyProviderKey pPk)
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

	public Integer getProviderpersoncode()
	{
		return this.providerpersoncode;
	}

	public void setProviderpersoncode(Integer pProviderpersoncode)
	{
		this.providerpersoncode = pProviderpersoncode;
	}

	public String getCurrencycode()
	{
		return this.currencycode;
	}

	public void setCurrencycode(String pCurrencycode)
	{
		this.currencycode = pCurrencycode;
	}

	public String getPaymentmethodcatalog()
	{
		return this.paymentmethodcatalog;
	}

	public void setPaymentmethodcatalog(String pPaymentmethodcatalog)
	{
		this.paymentmethodcatalog = pPaymentmethodcatalog;
	}

	public String getPaymentmethodcatalogcode()
	{
		return this.paymentmethodcatalogcode;
	}

	public void setPaymentmethodcatalogcode(String pPaymentmethodcatalogcode)
	{
		this.paymentmethodcatalogcode = pPaymentmethodcatalogcode;
	}

	public BigDecimal getMaxcredit()
	{
		return this.maxcredit;
	}

	public void setMaxcredit(BigDecimal pMaxcredit)
	{
		this.maxcredit = pMaxcredit;
	}

	public BigDecimal getAnnualpurchase()
	{
		return this.annualpurchase;
	}

	public void setAnnualpurchase(BigDecimal pAnnualpurchase)
	{
		this.annualpurchase = pAnnualpurchase;
	}

	public Date getProviderdate()
	{
		return this.providerdate;
	}

	public void setProviderdate(Date pProviderdate)
	{
		this.providerdate = pProviderdate;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String pName)
	{
		this.name = pName;
	}

	public String getRemark()
	{
		return this.remark;
	}

	public void setRemark(String pRemark)
	{
		this.remark = pRemark;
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
		// With both keys present, equality is delegated to the key's field-by-field comparison; if
		// either key is missing, only the same instance counts as equal, so two keyless objects
		// stay distinct.
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustCompanyProvider))
			return false;
		TcustCompanyProvider that = (TcustCompanyProvider) rhs;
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
			// A missing key falls back to the superclass hash; after pk is assigned the hash
			// changes to the key's value, so the key should be in place before the object enters a
			// HashSet or serves as a HashMap key.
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
		// Reflection over the runtime class's declared fields; Set-typed fields, hashValue and
		// serialVersionUID are skipped, and a field whose read throws is dropped without notice.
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
				// Fields print in declaration order as name=value; with the key's own format, the
				// output starts like
				// pk=pk.personcode=12;pk.dateto=T;pk.providersequence=2;;datefrom=T2;.
				data += name + "=" + f.get(this) + ";";
			}
			catch (Exception e)
			{
				continue;
			}
		}
		if (data.compareTo("") == 0)
		{
			// Falls back to the superclass text when nothing at all was printed.
			data = super.toString();
		}
		return data;
	}

	// ============ Einheitliche Methoden ===================
	public Object createInstance()
	{
		// The blank key keeps pk non-null, so this instance's equals and hashCode use the key
		// branch from the start.
		TcustCompanyProvider instance = new TcustCompanyProvider();
		instance.setPk(new TcustCompanyProviderKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException
	{
		// The shallow Object.clone would share the key, so it is replaced by the key's own clone;
		// this throws NullPointerException when pk is null, and the Date, Timestamp and BigDecimal
		// fields remain shared.
		TcustCompanyProvider p = (TcustCompanyProvider) this.clone();
		p.setPk((TcustCompanyProviderKey) this.pk.cloneMe());
		return p;
	}

	public Object getId()
	{
		// The id is the live key object; changing it through this reference changes the entity's
		// key too.
		return this.pk;
	}
}
