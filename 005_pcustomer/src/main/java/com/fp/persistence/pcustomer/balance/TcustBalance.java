/*
 * Maps rows of TCUSTBALANCE to objects whose only persistent state is the embedded composite key,
 * so identity, equality and hashing all come from TcustBalanceKey. Callers load rows through the
 * static find, which wraps EntityManager.find and yields null when no row matches. createInstance
 * returns a blank instance that already holds an empty key, and cloneMe returns a copy holding the
 * key returned by the key's own cloneMe.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Entity class for table TCUSTBALANCE.
 * */
@Entity(name="TcustBalance")
@Table(name="TCUSTBALANCE")
public class TcustBalance extends AbstractDataTransport	implements Serializable,HibernateBean,Cloneable {

	@Transient
	private int hashValue = 0;
	
	/**
	 * Serial Version UID	
	 */
	private static final long serialVersionUID = 1L;
	@EmbeddedId
	private TcustBalanceKey pk;
	
	public TcustBalance() {
		super();
		}
	/**
	 * @param pPk the PK to set
	 */
	public TcustBalance(TcustBalanceKey pPk) {
		this();
		pk = pPk; 
		}
	/**
	 * Finds a existing persistence objects
	 * @param pEntityManager - the {@link EntityManager}
	 * @param pKey - the Key of the object
	 * @throws Exception
	 */
	static public TcustBalance find(EntityManager pEntityManager,TcustBalanceKey pKey)throws Exception {
		TcustBalance obj = pEntityManager.find(TcustBalance.class, pKey);
		return obj;
		} 
	/**
	 * PK getter
	 */ 
	public TcustBalanceKey getPk() {
		return pk;
		} 
	
	/**
	 * PK setter
	 */
	public void setPk(TcustBalanceKey	pPk) {
		this.pk = pPk;  
		} 
	/**
	 * Two instances that both have keys compare by key equality; if either key is null, only the
	 * same instance counts as equal.
	 */
	public boolean equals(Object rhs) {
		if (rhs==null) return false;
		if (rhs instanceof TcustBalance == false) return false;
		TcustBalance that = (TcustBalance)rhs;
		if ( this.getPk()!=null && that.getPk()!=null ) return this.getPk().equals(that.getPk());
		return this == rhs;
		}
	public int hashCode()
		{
		int result = 17;
		// With no key the inherited hash is used, so the hash changes once setPk assigns a key;
		// keep instances out of hash-based collections across that step.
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
		TcustBalance instance = new TcustBalance();
		instance.setPk(new TcustBalanceKey());
		return instance;
		}
	public Object cloneMe() throws CloneNotSupportedException {
		// Requires pk to be set, since the copy's key comes from calling cloneMe on this
		// instance's key.
		TcustBalance p = (TcustBalance) this.clone();
		p.setPk((TcustBalanceKey)this.pk.cloneMe());
		return p;
		} 
}
