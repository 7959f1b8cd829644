/*
 * Maps the TCUSTFAMILIARLLINK table to a JPA entity in which each row links a person code to a
 * linked person code through the embedded TcustFamiliarlLinkKey. Besides primary-key lookup, two
 * JPQL queries fetch the rows on either side of a link: those whose key person code matches and
 * those whose linked person code matches. Equality and hashing defer to the key once it is set and
 * to object identity while it is null. The version column gives optimistic locking, toString
 * reflects over the declared fields, and cloneMe gives the copy its own key.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity(name = "TcustFamiliarlLink")
@Table(name = "TCUSTFAMILIARLLINK")
public class TcustFamiliarlLink extends AbstractDataTransport
	implements
	    Serializable,
	    HibernateBean,
	    Cloneable,
	    Log {

	@Transient
	private int hashValue = 0;
  private static final long serialVersionUID = 1L;
	@EmbeddedId
	private TcustFamiliarlLinkKey pk;

	@Column(name = "FAMILIARLINKCATALOG", nullable = true)
	private String familiarlinkcatalog;

	@Column(name = "FAMILIARLINKCATALOGCODE", nullable = true)
	private String familiarlinkcatalogcode;

	/**
	 * Checked and incremented by the provider on update, so a copy holding an outdated version is
	 * rejected instead of overwriting newer data.
	 */
	@Version
	@Column(name = "RECORDVERSION", nullable = false)
	private Integer recordversion;

	@Column(name = "PROPERTYDIVISION", nullable = true)
	private String propertydivision;

	@Column(name = "INGRESSUSER", nullable = true)
	private String ingressuser;

	@Column(name = "MODIFYUSER", nullable = true)
	private String modifyuser;

	/**
	 * Selects every link whose key person code equals the bound parameter; the path names the key
	 * field inside pk, so this string must change if that field is renamed.
	 */
	private final static String  JPQL_SOL_TCUSTFAMILIARLINK ="from TcustFamiliarlLink tcustFamiliarLink   where tcustFamiliarLink.pk.personcode = :personcode ";
	/**
	 * Uses the same parameter name as the query above but matches it against the linked person
	 * code, giving the reverse direction of the link.
	 */
	private final static String  JPQL_SOL_TCUSTFAMILIARLINKPERSONCODE ="from TcustFamiliarlLink tcustFamiliarLink   where tcustFamiliarLink.pk.linkpersoncode = :personcode ";
	
	public TcustFamiliarlLink() {
		super();
	}

	public TcustFamiliarlLink(TcustFamiliarlLinkKey pPk, Integer pRecordversion) {
		this();
		this.pk = pPk;
		this.recordversion = pRecordversion;
	}

	/**
	 * Returns null when no row has the given key.
	 */
	public static TcustFamiliarlLink find(EntityManager pEntityManager,
	    TcustFamiliarlLinkKey pKey) throws Exception {
		TcustFamiliarlLink obj =
		    pEntityManager.find(TcustFamiliarlLink.class,
		        pKey);
		return obj;
	}
	
	/**
	 * Returns an empty list, not null, when no link starts at this person; each call builds the
	 * query anew from the JPQL string.
	 */
	public static List<TcustFamiliarlLink> findByPersonCode(EntityManager pEntityManager,
				Integer pPersonCode) throws Exception {
		List<TcustFamiliarlLink> lObjects = null;
		Query qry = pEntityManager.createQuery(JPQL_SOL_TCUSTFAMILIARLINK);
		qry.setParameter("personcode",pPersonCode);
		lObjects = qry.getResultList();
		return lObjects;
	}
	/**
	 * Looks up the person on the receiving side of links; the argument is bound to the name
	 * personcode because the JPQL reuses that name.
	 */
	public static List<TcustFamiliarlLink> findByPersonCodeLink(EntityManager pEntityManager,
			Integer pPersonCodeLink) throws Exception {
		List<TcustFamiliarlLink> lObjects = null;
		Query qry = pEntityManager.createQuery(JPQL_SOL_TCUSTFAMILIARLINKPERSONCODE);
		qry.setParameter("personcode",pPersonCodeLink);
		lObjects = qry.getResultList();
		return lObjects;
	}
	public TcustFamiliarlLinkKey getPk() {
		return this.pk;
	}

	public void setPk(TcustFamiliarlLinkKey pPk) {
		this.pk = pPk;
	}

	public String getFamiliarlinkcatalog() {
		return this.familiarlinkcatalog;
	}

	public void setFamiliarlinkcatalog(String pFamiliarlinkcatalog) {
		this.familiarlinkcatalog = pFamiliarlinkcatalog;
	}

	public String getFamiliarlinkcatalogcode() {
		return this.familiarlinkcatalogcode;
	}

	public void setFamiliarlinkcatalogcode(String pFamiliarlinkcatalogcode) {
		this.familiarlinkcatalogcode = pFamiliarlinkcatalogcode;
	}

	public Integer getRecordversion() {
		return this.recordversion;
	}

	public void setRecordversion(Integer pRecordversion) {
		this.recordversion = pRecordversion;
	}

	public String getPropertydivision() {
		return this.propertydivision;
	}

	public void setPropertydivision(String pPropertydivision) {
		this.propertydivision = pPropertydivision;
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

	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof TcustFamiliarlLink))
			return false;
		TcustFamiliarlLink that = (TcustFamiliarlLink) rhs;
		// If either side has no key, only the same instance is equal, consistent with the identity
		// fallback in hashCode.
		if (this.getPk() == null || that.getPk() == null)
			return this == rhs;
		return (this.getPk().equals(that.getPk()));
	}

	public int hashCode() {
		int result = 17;
		// Uses the key's hash so equal keys give equal hashes; altering pk after storing the
		// entity in a hash-based collection leaves it in the wrong bucket.
		if (this.getPk() == null)
			result = super.hashCode();
		else
			result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
	}

	public String toString() {
		// Static fields count as declared fields, so besides the mapped columns the output
		// includes both JPQL strings, e.g. "JPQL_SOL_TCUSTFAMILIARLINK=from TcustFamiliarlLink
		// ...;". Only Set-typed fields, hashValue and serialVersionUID are skipped, and pk prints
		// through the key's toString.
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs) {
			// A field that throws while being read is silently omitted.
			try {
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") == 0)
					continue;
				if (name.compareTo("hashValue") == 0)
					continue;
				if (name.compareTo("serialVersionUID") == 0)
					continue;
				data = data + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
			}
		}
		if (data.compareTo("") == 0)
			data = super.toString();
		return data;
	}

	/**
	 * The template gets an empty, non-null key, so callers can fill personcode and linkpersoncode
	 * directly.
	 */
	public Object createInstance() {
		TcustFamiliarlLink instance = new TcustFamiliarlLink();
		instance.setPk(new TcustFamiliarlLinkKey());
		return instance;
	}

	public Object cloneMe() throws CloneNotSupportedException {
		// After the inherited clone, pk is replaced by the key's clone so the two objects do not
		// share a key; pk must not be null at this point.
		TcustFamiliarlLink p = (TcustFamiliarlLink) this.clone();
		p.setPk((TcustFamiliarlLinkKey) this.pk.cloneMe());
		return p;
	}

}
