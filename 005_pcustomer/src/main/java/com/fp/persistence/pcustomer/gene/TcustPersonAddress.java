/*
 * Maps one row of TCUSTPERSONADDRESS to a JPA entity whose composite key (person code, address
 * number, dateto) lives in TcustPersonAddressKey, and adds static lookups that run JPQL through a
 * caller-supplied EntityManager. New rows get their address number from a configured generator
 * that counts within the same person code and dateto. Every query helper filters on a dateto value
 * taken from Constant, so it only sees rows carrying exactly that value. equals and hashCode
 * delegate to the key, and cloneMe gives the copy its own key object.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.common.helper.Constant;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * The persistent class for table TCUSTPERSONADDRESS.
 */
@Entity(name = "TcustPersonAddress")
@Table(name = "TCUSTPERSONADDRESS")
public class TcustPersonAddress extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {
	/**
	 * Written by hashCode on every call; toString skips it by name so the cached hash never shows
	 * in the output.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	/**
	 * The generator is configured with a query that returns one more than the highest
	 * ADDRESSNUMBER for the same PERSONCODE and DATETO, or 1 when there is none. It binds those
	 * two values from pk.personcode and pk.dateto and names addressnumber as the field to fill.
	 * For example, with rows numbered 1 and 2 for that person and dateto, the query yields 3.
	 */
	@EmbeddedId
	@GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey",
			parameters = { @Parameter(name = "sql", value = "select coalesce(max(ADDRESSNUMBER),0)+1 from TCUSTPERSONADDRESS where PERSONCODE = :personcode and DATETO = :dateto"),
					@Parameter(name = "type", value = "java.lang.Integer"), @Parameter(name = "param", value = "personcode,pk.personcode;dateto,pk.dateto"),
					@Parameter(name = "field", value = "addressnumber") })
	@GeneratedValue(generator = "seq_id")
	private TcustPersonAddressKey pk;

	@Column(name = "DATEFROM", nullable = true)
	private Timestamp datefrom;

	/**
	 * JPA optimistic locking column: the provider compares and bumps it on update, so setting it
	 * by hand can make an update fail as stale.
	 */
	@Version
	@Column(name = "RECORDVERSION", nullable = true)
	private Integer recordversion;

	@Column(name = "ADDRESSTYPECATALOG", nullable = true)
	private String addresstypecatalog;

	@Column(name = "ADDRESSTYPECATALOGCODE", nullable = true)
	private String addresstypecatalogcode;

	@Column(name = "COUNTRYCODE", nullable = true)
	private String countrycode;

	@Column(name = "PROVINCECODE", nullable = true)
	private String provincecode;

	@Column(name = "CANTONCODE", nullable = true)
	private String cantoncode;

	@Column(name = "CITYCODE", nullable = true)
	private String citycode;

	@Column(name = "INGRESSUSERCODE", nullable = true)
	private String ingressusercode;

	@Column(name = "MODIFYUSERCODE", nullable = true)
	private String modifyusercode;

	@Column(name = "PRINCIPAL", nullable = true)
	private String principal;

	@Column(name = "STREET", nullable = true)
	private String street;

	@Column(name = "STREETNUMBER", nullable = true)
	private String streetnumber;

	@Column(name = "DEPARTMENT", nullable = true)
	private String department;

	@Column(name = "URBANIZATION", nullable = true)
	private String urbanization;

	@Column(name = "ADDRESS", nullable = true)
	private String address;

	@Column(name = "REMARK", nullable = true)
	private String remark;

	@Column(name = "PARROQUIACODE", nullable = true)
	private String parroquiacode;

	private static final String JPQL_EMAIL = "from TcustPersonAddress t where t.pk.personcode = :personcode " + " and t.pk.dateto = :dateto "
			+ " and t.addresstypecatalog = :addresstype ";

	private static final String JPQL_PERSON_ADDRESS = "from TcustPersonAddress tcpa where tcpa.pk.personcode = :personcode and tcpa.pk.addressnumber = :addressnumber and tcpa.pk.dateto = :dateto";
	
	private static final String JPQL_PERSON = "from TcustPersonAddress tcpa where tcpa.pk.personcode = :personcode and tcpa.pk.dateto = :dateto";
	
	public TcustPersonAddress() {
		/* Default Constructor */
	}

	public TcustPersonAddress(final TcustPersonAddressKey pPk) {
		this();
		this.pk = pPk;
	}

	/**
	 * Plain primary-key lookup; returns null when no row has this key.
	 */
	public static TcustPersonAddress find(final EntityManager pEntityManager, final TcustPersonAddressKey pKey) throws Exception {
		final TcustPersonAddress obj = pEntityManager.find(TcustPersonAddress.class, pKey);
		return obj;
	}

	public TcustPersonAddressKey getPk() {
		return this.pk;
	}

	public void setPk(final TcustPersonAddressKey pPk) {
		this.pk = pPk;
	}

	public Timestamp getDatefrom() {
		return this.datefrom;
	}

	public void setDatefrom(final Timestamp pDatefrom) {
		this.datefrom = pDatefrom;
	}

	public Integer getRecordversion() {
		return this.recordversion;
	}

	public void setRecordversion(final Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}

	public String getAddresstypecatalog() {
		return this.addresstypecatalog;
	}

	public void setAddresstypecatalog(final String pAddresstypecatalog) {
		this.addresstypecatalog = pAddresstypecatalog;
	}

	public String getAddresstypecatalogcode() {
		return this.addresstypecatalogcode;
	}

	public void setAddresstypecatalogcode(final String pAddresstypecatalogcode) {
		this.addresstypecatalogcode = pAddresstypecatalogcode;
	}

	public String getCountrycode() {
		return this.countrycode;
	}

	public void setCountrycode(final String pCountrycode) {
		this.countrycode = pCountrycode;
	}

	public String getProvincecode() {
		return this.provincecode;
	}

	public void setProvincecode(final String pProvincecode) {
		this.provincecode = pProvincecode;
	}

	public String getCantoncode() {
		return this.cantoncode;
	}

	public void setCantoncode(final String pCantoncode) {
		this.cantoncode = pCantoncode;
	}

	public String getCitycode() {
		return this.citycode;
	}

	public void setCitycode(final String pCitycode) {
		this.citycode = pCitycode;
	}

	public String getIngressusercode() {
		return this.ingressusercode;
	}

	public void setIngressusercode(final String pIngressusercode) {
		this.ingressusercode = pIngressusercode;
	}

	public String getModifyusercode() {
		return this.modifyusercode;
	}

	public void setModifyusercode(final String pModifyusercode) {
		this.modifyusercode = pModifyusercode;
	}

	public String getPrincipal() {
		return this.principal;
	}

	public void setPrincipal(final String pPrincipal) {
		this.principal = pPrincipal;
	}

	public String getStreet() {
		return this.street;
	}

	public void setStreet(final String pStreet) {
		this.street = pStreet;
	}

	public String getStreetnumber() {
		return this.streetnumber;
	}

	public void setStreetnumber(final String pStreetnumber) {
		this.streetnumber = pStreetnumber;
	}

	public String getDepartment() {
		return this.department;
	}

	public void setDepartment(final String pDepartment) {
		this.department = pDepartment;
	}

	public String getUrbanization() {
		return this.urbanization;
	}

	public void setUrbanization(final String pUrbanization) {
		this.urbanization = pUrbanization;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(final String pAddress) {
		this.address = pAddress;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(final String pRemark) {
		this.remark = pRemark;
	}

	public String getParroquiacode() {
		return this.parroquiacode;
	}

	public void setParroquiacode(final String pParroquiacode) {
		this.parroquiacode = pParroquiacode;
	}

	/**
	 * Two addresses are equal only when both keys are non-null and equal, so instances not yet
	 * keyed never compare equal.
	 */
	@Override
	public boolean equals(final Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof TcustPersonAddress)) {
			return false;
		}
		final TcustPersonAddress that = (TcustPersonAddress) rhs;
		if (this.getPk() == null || that.getPk() == null) {
			return false;
		}
		return this.getPk().equals(that.getPk());
	}

	/**
	 * Hash follows the key when it is set and falls back to the superclass hash otherwise, so an
	 * instance's hash changes once a key is assigned.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		if (this.getPk() == null) {
			result = super.hashCode();
		} else {
			result = this.getPk().hashCode();
		}
		this.hashValue = result;
		return this.hashValue;
	}

	@Override
	public String toString() {
		// Reflects over the runtime class's declared fields, including static ones such as the
		// JPQL strings, so those appear in the output too.
		final Field[] fs = this.getClass().getDeclaredFields();
		String data = "";

		for (final Field f : fs) {
			try {
				// Set-typed fields and the hashValue and serialVersionUID fields are left out; a
				// field that cannot be read is silently dropped rather than failing the whole
				// string.
				final String name = f.getName();
				// No deberia haber propiedades tipo Set mapeadas

				if ((f.getType().getName().compareTo("java.util.Set") != 0)
						&& !((name.compareTo("hashValue") == 0) || (name.compareTo("serialVersionUID") == 0))) {
					// Produces entries like "street=Main;streetnumber=null;", with the key
					// rendered through its own toString.
					data += name + "=" + f.get(this) + ";";
				}
			} catch (final Exception e) {
				// Ignore the exception
			}
		}

		// Only when no field could be printed does it fall back to the superclass representation.
		if (data.compareTo("") == 0) {
			data = super.toString(); // Trata de desplegar el identificador por defecto
		}

		return data;
	}

	/**
	 * Cuando se tiene que crear un instancia en un objeto generico, como en la
	 * propiedad type. Util para los casos donde una Entity tiene un identificador
	 * complejo (input en SubSequenceKey)
	 */
	@Override
	public Object createInstance() {
		// Unlike the no-argument constructor, the returned instance already has an empty key, so
		// callers can set the key's parts directly without a null check.
		final TcustPersonAddress instance = new TcustPersonAddress();
		instance.setPk(new TcustPersonAddressKey());
		return instance;
	}

	/**
	 * Type safe clone method
	 *
	 * @return Nueva copia del objeto
	 * @throws CloneNotSupportedException error al clonar el objeto
	 */
	@Override
	public Object cloneMe() throws CloneNotSupportedException {
		// The clone starts out sharing the key object with this instance.
		final TcustPersonAddress p = (TcustPersonAddress) this.clone();
		// Replaces the shared key with its own copy so changing the clone's key leaves this one
		// intact; throws NullPointerException when pk is null.
		p.setPk((TcustPersonAddressKey) this.pk.cloneMe());

		return p;
	}

	@Override
	public Object getId() {
		// Exposes the composite key as the identifier for the Log interface.
		return this.pk;
	}
	
	
	/**
	 * Returns the address text of a row for this person with the given type and with dateto equal
	 * to Constant.getDefaultExpiryTimestamp(), or null when no row matches.
	 */
	public static String getEmail(final EntityManager pEntityManager, final Integer pPersonCode) throws Exception {
		String email = null;
		final Query qry = pEntityManager.createQuery(JPQL_EMAIL);
		qry.setParameter("personcode", pPersonCode);
		qry.setParameter("dateto", Constant.getDefaultExpiryTimestamp());
		// The type filter is compared as the string "3" against addresstypecatalog.
		qry.setParameter("addresstype", "3");
		final List<TcustPersonAddress> ldata = qry.getResultList();
		if ((ldata != null) && !ldata.isEmpty()) {
			final Iterator<TcustPersonAddress> iter = ldata.iterator();
			// Only the first row is read; the query has no ORDER BY, so with several matches which
			// one is returned is up to the database.
			if (iter.hasNext()) {
				final TcustPersonAddress obj = iter.next();
				email = obj.getAddress();
			}
			return email;
		}
		return email;
	}
	
	/**
	 * Fetches the single row for this person and address number whose dateto equals
	 * Constant.getDefaultExpiryDate().
	 */
	public static TcustPersonAddress findByPersonCode(final EntityManager pEntityManager, Integer personcode,Integer addressnumber) throws Exception {
		final Query qry = pEntityManager.createQuery(JPQL_PERSON_ADDRESS);
		qry.setParameter("personcode", personcode);
		qry.setParameter("addressnumber", addressnumber);
		qry.setParameter("dateto", Constant.getDefaultExpiryDate());

		// A missing row is turned into a null return; more than one match still surfaces as the
		// JPA NonUniqueResultException.
		try {
			return (TcustPersonAddress) qry.getSingleResult();
		} catch (NoResultException e) {
		}
		return null;
	}
	
	/**
	 * Lists every row for the person with dateto equal to Constant.getDefaultExpiryDate(); JPA
	 * returns an empty list, not null, when there are none.
	 */
	public static List<TcustPersonAddress> findByPersonCode(final EntityManager pEntityManager, Integer personcode) throws Exception {
		final Query qry = pEntityManager.createQuery(JPQL_PERSON);
		qry.setParameter("personcode", personcode);
		qry.setParameter("dateto", Constant.getDefaultExpiryDate());

		return qry.getResultList();
	}
}
