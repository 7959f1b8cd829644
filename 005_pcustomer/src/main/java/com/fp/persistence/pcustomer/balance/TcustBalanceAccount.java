/*
 * Maps rows of TCUSTBALANCEACCOUNT, identified by a three-part TcustBalanceAccountKey and carrying
 * level, catalog, sign, description and parameter-file columns plus a version column. Rows are
 * loaded either by key through find or by the PARAMETERFILE value through findPerParameter, which
 * runs a query and yields null when nothing matches. Equality and hashing follow the key once it
 * is set. createInstance attaches an empty key, and cloneMe gives its copy the key returned by the
 * key's cloneMe.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Entity class for table TCUSTBALANCEACCOUNT.
 * */
@Entity(name="TcustBalanceAccount")
@Table(name="TCUSTBALANCEACCOUNT")
public class TcustBalanceAccount extends AbstractDataTransport	implements Serializable,HibernateBean,Cloneable {

	/**
	 * Stores the last computed hash; it is not mapped to a column.
	 */
	@Transient
	private int hashValue = 0;
	
	/**
	 * Serial Version UID	
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The three key columns live in this table through the embedded key class, and equality of two
	 * accounts rests only on those three values.
	 */
	@EmbeddedId
	private TcustBalanceAccountKey pk;
	/**
	 * Hierarchy level
	 */
	@Column(name="ACCOLEVELCODE",nullable=true)
	private Integer accolevelcode;
	/**
	 * Account catalog
	 */
	@Column(name="ACCOUNTCATALOG",nullable=true)
	private String accountcatalog;
	/**
	 * Account catalog code
	 */
	@Column(name="ACCOUNTCATALOGCODE",nullable=true)
	private String accountcatalogcode;
	/**
	 * Description
	 */
	@Column(name="DESCRIPTION",nullable=true)
	private String description;
	/**
	 * Sign of account
	 */
	@Column(name="SIGNACCOUNT",nullable=true)
	private String signaccount;
	/**
	 * Sign of value
	 */
	@Column(name="SIGNVALUE",nullable=true)
	private String signvalue;
	/**
	 * Record Version
	 */
	@Version
	@Column(name="RECORDVERSION",nullable=true)
	private Integer recordversion;
	/**
	 * Properties File
	 */
	@Column(name="PARAMETERFILE",nullable=true)
	private String parameterfile;
	
	public TcustBalanceAccount() {
		super();
		}
	/**
	 * @param pPk the PK to set
	 */
	public TcustBalanceAccount(TcustBalanceAccountKey pPk) {
		this();
		pk = pPk; 
		}
	/**
	 * Finds a existing persistence objects
	 * @param pEntityManager - the {@link EntityManager}
	 * @param pKey - the Key of the object
	 * @throws Exception
	 */
	static public TcustBalanceAccount find(EntityManager pEntityManager,TcustBalanceAccountKey pKey)throws Exception {
		// EntityManager.find returns null when no row has this key.
		TcustBalanceAccount obj = pEntityManager.find(TcustBalanceAccount.class, pKey);
		return obj;
		} 
	/**
	 * PK getter
	 */ 
	public TcustBalanceAccountKey getPk() {
		return pk;
		} 
	
	/**
	 * PK setter
	 */
	public void setPk(TcustBalanceAccountKey	pPk) {
		this.pk = pPk;  
		} 
	/**
	 * Hierarchy level
	 */
	 
	public Integer getAccolevelcode() {
		return accolevelcode;
		} 
	
	/**
	 * Hierarchy level
	 */
	public void setAccolevelcode(Integer	pAccolevelcode) {
		this.accolevelcode = pAccolevelcode;  
		} 
	/**
	 * Account catalog
	 */
	 
	public String getAccountcatalog() {
		return accountcatalog;
		} 
	
	/**
	 * Account catalog
	 */
	public void setAccountcatalog(String	pAccountcatalog) {
		this.accountcatalog = pAccountcatalog;  
		} 
	/**
	 * Account catalog code
	 */
	 
	public String getAccountcatalogcode() {
		return accountcatalogcode;
		} 
	
	/**
	 * Account catalog code
	 */
	public void setAccountcatalogcode(String	pAccountcatalogcode) {
		this.accountcatalogcode = pAccountcatalogcode;  
		} 
	/**
	 * Description
	 */
	 
	public String getDescription() {
		return description;
		} 
	
	/**
	 * Description
	 */
	public void setDescription(String	pDescription) {
		this.description = pDescription;  
		} 
	/**
	 * Sign of account
	 */
	 
	public String getSignaccount() {
		return signaccount;
		} 
	
	/**
	 * Sign of account
	 */
	public void setSignaccount(String	pSignaccount) {
		this.signaccount = pSignaccount;  
		} 
	/**
	 * Sign of value
	 */
	 
	public String getSignvalue() {
		return signvalue;
		} 
	
	/**
	 * Sign of value
	 */
	public void setSignvalue(String	pSignvalue) {
		this.signvalue = pSignvalue;  
		} 
	/**
	 * Record Version
	 */
	 
	public Integer getRecordversion() {
		return recordversion;
		} 
	
	/**
	 * Record Version
	 */
	public void setRecordversion(Integer	pRecordversion) {
		this.recordversion = pRecordversion;  
		} 
	/**
	 * Properties File
	 */
	 
	public String getParameterfile() {
		return parameterfile;
		} 
	
	/**
	 * Properties File
	 */
	public void setParameterfile(String	pParameterfile) {
		this.parameterfile = pParameterfile;  
		} 
	 
	public boolean equals(Object rhs) {
		if (rhs==null) return false;
		if (rhs instanceof TcustBalanceAccount == false) return false;
		TcustBalanceAccount that = (TcustBalanceAccount)rhs;
		// When both keys are set, the result comes only from key equality, which needs all three
		// parts non-null on both sides; identity is checked only when a key is missing.
		if ( this.getPk()!=null && that.getPk()!=null ) return this.getPk().equals(that.getPk());
		return this == rhs;
		}
	public int hashCode()
		{
		int result = 17;
		// For example, an account whose key parts are all null hashes to 861101, the key's value
		// for three null parts, rather than the inherited hash.
		if(this.getPk()==null) result = super.hashCode();
		else result = this.getPk().hashCode();
		this.hashValue = result;
		return this.hashValue;
	}
	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		// Each field prints through its own toString, so the key appears nested, for example
		// pk=pk.accountcode=A1;pk.balancecatalog=B;pk.balancecatalogcode=C;; followed by the other
		// columns.
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for( Field f : fs ) {
			try
			{
				String name = f.getName();
				if( f.getType().getName().compareTo("java.util.Set") != 0 ){
					if( name.compareTo("hashValue") !=0 && name.compareTo("serialVersionUID") != 0 ){
						data += name + "=" + f.get(this)+ ";";
						}
					}
			}
			catch( Exception e )
			{
			}
		} // for
		if (data.compareTo("")==0) data = super.toString(); 
		return data;
		} 
	public Object createInstance(){
		TcustBalanceAccount instance = new TcustBalanceAccount();
		// Supplies a fresh empty key so callers can fill in the key parts through getPk() without
		// a null check.
		instance.setPk(new TcustBalanceAccountKey());
		return instance;
		}
	public Object cloneMe() throws CloneNotSupportedException {
		// The copy gets the key returned by the key's cloneMe instead of sharing this account's pk
		// field; pk must not be null here.
		TcustBalanceAccount p = (TcustBalanceAccount) this.clone();
		p.setPk((TcustBalanceAccountKey)this.pk.cloneMe());
		return p;
		} 
	    /**
	     * finds per BalanceAccount parameter
	     * @param pEntityManager
	     * @param pParameterfile
	     * @return the matching account, or null if none exists
	     * @throws Exception
	     */
	    public static TcustBalanceAccount findPerParameter(EntityManager pEntityManager, String pParameterfile)throws Exception	{
	    	
	        	// Stays null unless the query finds exactly one row.
	        	TcustBalanceAccount tcustBalanceAccount = null;

		        // A null parameter file makes the condition PARAMETERFILE = null, which matches no
		        // row in JPQL, so the method then returns null.
		        Query qry = pEntityManager.createQuery(JPQL_GET_ACCOUNT_PARAMETER);
		        qry.setParameter("parameter", pParameterfile);

		        try
		        {
		        	// NoResultException leaves the result null; if several rows share the
		        	// parameter file, getSingleResult throws NonUniqueResultException, which
		        	// reaches the caller.
		        	tcustBalanceAccount = (TcustBalanceAccount) qry.getSingleResult();
		        } catch (NoResultException e) {
		        }	        
	        	return tcustBalanceAccount;
	    }

	    /**
	     * ONE {@link TcustBalanceAccount} OBJEKT
	     */
	    public static final String JPQL_GET_ACCOUNT_PARAMETER= "from TcustBalanceAccount t where t.parameterfile = :parameter";

}
