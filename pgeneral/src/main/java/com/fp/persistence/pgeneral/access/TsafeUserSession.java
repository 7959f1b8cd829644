package com.fp.persistence.pgeneral.access;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Sesion de trabajo de un usuario: la abre el login y la cierra el logout.
 */
@Entity(name = "TsafeUserSession")
@Table(name = "TSAFEUSERSESSION")
public class TsafeUserSession extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@Id
	@Column(name = "USERCODE", nullable = false, updatable = false)
	private String pk;

	// Fields

	@Column(name = "JSESSIONID", nullable = true)
	private String jsessionid;

	@Column(name = "IP", nullable = true)
	private String ip;

	@Column(name = "HOST", nullable = true)
	private String host;

	@Column(name = "LOGINDATE", nullable = true)
	private Timestamp logindate;

	@Column(name = "LOGOUTDATE", nullable = true)
	private Timestamp logoutdate;

	@Column(name = "ACTIVE", nullable = true)
	private String active;

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TsafeUserSession() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            the primary key.
	 */
	public TsafeUserSession(String pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>to find EM object.</u>
	 *
	 * @param  pEntityManager EM interface.
	 * @param  pKey the object id (usercode).
	 * @return TsafeUserSession the EM bean object, or null if the user never logged in.
	 * @throws Exception .
	 */
	public static TsafeUserSession find(EntityManager pEntityManager, String pKey) throws Exception {
	
		// Looks up by user code only; the stored jsessionid, ip and host are not checked here.
		TsafeUserSession obj = (TsafeUserSession) pEntityManager.find(TsafeUserSession.class, pKey);

		return obj;
	} 

	/**
	 * The user code is the primary key, so a user holds at most one session row and every login of
	 * that user finds the same row.
	 */
	public String getPk() {
		return this.pk;
	}
	
	public void setPk(String pPk) {
		this.pk = pPk;
	}

	public String getJsessionid() {
		return this.jsessionid;
	}

	public void setJsessionid(String pJsessionid) {
		this.jsessionid = pJsessionid;
	}

	public String getIp() {
		return this.ip;
	}

	public void setIp(String pIp) {
		this.ip = pIp;
	}

	public String getHost() {
		return this.host;
	}

	public void setHost(String pHost) {
		this.host = pHost;
	}

	public Timestamp getLogindate() {
		return this.logindate;
	}

	public void setLogindate(Timestamp pLogindate) {
		this.logindate = pLogindate;
	}

	public Timestamp getLogoutdate() {
		return this.logoutdate;
	}

	public void setLogoutdate(Timestamp pLogoutdate) {
		this.logoutdate = pLogoutdate;
	}

	public String getActive() {
		return this.active;
	}

	public void setActive(String pActive) {
		this.active = pActive;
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

		if (!(rhs instanceof TsafeUserSession)) {
			return false;
		}

		TsafeUserSession that = (TsafeUserSession) rhs;

		// Sessions compare by user code only, whatever their jsessionid, ip or dates.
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

		// The hash changes once the user code is assigned, so set it before using the object in a
		// hash set or as a map key.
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
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
	    		// Lists pk and all six columns as name=value; there are no Set fields here to
	    		// skip, and a field that throws is left out silently.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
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
		// Leaves the user code null; unlike the composite-key entities, there is no key object to
		// prepare.
		TsafeUserSession instance = new TsafeUserSession();
		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		// There is no nested key object to copy, unlike the composite-key entities.
		TsafeUserSession p = (TsafeUserSession) this.clone();
		return p;
	}

}
