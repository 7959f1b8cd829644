/*
 * Forms the composite primary key for TcustBalanceAccount from account code, balance catalog and
 * balance catalog code, each a non-null, non-updatable column. Equality requires all three parts
 * to be present and equal on both sides. hashCode folds the three parts with multipliers 17 and 37
 * and treats null as 0, so equal keys hash alike. toString prefixes each part with "pk." so it
 * reads as a nested part of the owning entity's output.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * Primary key class for TcustBalanceAccount.
 * */
@Embeddable 
public class TcustBalanceAccountKey	extends AbstractDataTransport  implements Serializable,Cloneable,HibernateId {
	@Transient
	private int hashValue = 0;

	/**
	 * Serial Version UID	
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Account
	 */
	@Column(name="ACCOUNTCODE",nullable=false,updatable=false)
	private String accountcode;
	/**
	 * Balancecatalog
	 */
	@Column(name="BALANCECATALOG",nullable=false,updatable=false)
	private String balancecatalog;
	/**
	 * Balancecatalogcode
	 */
	@Column(name="BALANCECATALOGCODE",nullable=false,updatable=false)
	private String balancecatalogcode;
	
	public TcustBalanceAccountKey() {
		super();
		}
	/**
	 * @param pAccountcode
	 * @param pBalancecatalog
	 * @param pBalancecatalogcode
	 */
	public  TcustBalanceAccountKey(String	pAccountcode,String	pBalancecatalog,String	pBalancecatalogcode){
		// Each argument is stored as given; no null check happens here, though each column is
		// declared non-nullable.
		this();
		this.accountcode = pAccountcode;
		this.balancecatalog = pBalancecatalog;
		this.balancecatalogcode = pBalancecatalogcode;
		}
	
	/**
	 * Account
	 */
	 
	public String getAccountcode() {
		return accountcode;
		} 
	
	/**
	 * Account
	 */
	public void setAccountcode(String	pAccountcode) {
		this.accountcode = pAccountcode;  
		} 
	/**
	 * Balancecatalog
	 */
	 
	public String getBalancecatalog() {
		return balancecatalog;
		} 
	
	/**
	 * Balancecatalog
	 */
	public void setBalancecatalog(String	pBalancecatalog) {
		this.balancecatalog = pBalancecatalog;  
		} 
	/**
	 * Balancecatalogcode
	 */
	 
	public String getBalancecatalogcode() {
		return balancecatalogcode;
		} 
	
	/**
	 * Balancecatalogcode
	 */
	public void setBalancecatalogcode(String	pBalancecatalogcode) {
		this.balancecatalogcode = pBalancecatalogcode;  
		} 
	 
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if( o == null ) return false;
		if( (o instanceof TcustBalanceAccountKey) == false) return false;
		TcustBalanceAccountKey that = (TcustBalanceAccountKey)o;
		// A null part on either side makes the keys unequal, so a key with any null part is not
		// equal even when compared with itself.
		if( this.getAccountcode() == null || that.getAccountcode() == null ) return false;
		if( !this.getAccountcode().equals(that.getAccountcode())) return false;
		if( this.getBalancecatalog() == null || that.getBalancecatalog() == null ) return false;
		if( !this.getBalancecatalog().equals(that.getBalancecatalog())) return false;
		if( this.getBalancecatalogcode() == null || that.getBalancecatalogcode() == null ) return false;
		if( !this.getBalancecatalogcode().equals(that.getBalancecatalogcode())) return false;
		return true;
	}  

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int result = 17;				
		// Worked example: with all parts null, 17 becomes 37*17=629, then 23273, then 861101; a
		// non-null part adds its String hash at its step, so the order of the parts changes the
		// result.
		result = 37 * result + ( getAccountcode() == null ? 0 : this.getAccountcode().hashCode() );
		result = 37 * result + ( getBalancecatalog() == null ? 0 : this.getBalancecatalog().hashCode() );
		result = 37 * result + ( getBalancecatalogcode() == null ? 0 : this.getBalancecatalogcode().hashCode() );
		this.hashValue = result;
		return this.hashValue;
	}
	public Object cloneMe() throws CloneNotSupportedException {
		// Returns the result of clone(); no part is copied by hand, since all three parts are
		// Strings.
		return this.clone();
	} 
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */

	public String toString()
	{
		Field[] fs = this.getClass().getDeclaredFields();
		String data = "";
		for( Field f : fs ) {
			try
			{
				String name = f.getName();
				if( f.getType().getName().compareTo("java.util.Set") != 0 ){
					if( name.compareTo("hashValue") !=0 && name.compareTo("serialVersionUID") != 0 ){
						// The pk. prefix marks each part, for example
						// pk.accountcode=A1;pk.balancecatalog=B;pk.balancecatalogcode=C;
						data += "pk." + name + "=" + f.get(this)+ ";";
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


	}
