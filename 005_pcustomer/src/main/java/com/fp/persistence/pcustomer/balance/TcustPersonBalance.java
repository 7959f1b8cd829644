/*
 * JPA entity for table TCUSTPERSONBALANCE whose identity is the embedded TcustPersonBalanceKey,
 * with nullable descriptive columns and a version column. When a key is present, equals and
 * hashCode defer to it, so separately loaded instances with matching keys compare equal. find
 * loads a row by key through an EntityManager. createInstance builds a blank entity whose empty
 * key is ready for setters, and cloneMe copies both the entity and its key.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.Cache;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * TCUSTPERSONBALANCE
 * 
 */
@SuppressWarnings("serial")
@Entity(name = "TcustPersonBalance")
@Table(name = "TCUSTPERSONBALANCE")
public class TcustPersonBalance extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Cache, Log
{

   private static final long serialVersionUID = 1L;

   @Transient
   private int hashValue = 0;

   public TcustPersonBalance()
   {
      super();
   }

   /**
    * Calls this() first so the no-argument setup runs before pk is assigned.
    */
   public TcustPersonBalance(TcustPersonBalanceKey pPk)
   {
      this();
      pk = pPk;
   }

   /**
    * Embedded composite identifier. cloneMe dereferences it without a check, so it must be set
    * before cloning.
    */
   @EmbeddedId
   private TcustPersonBalanceKey pk;

   @Column(name = "STATUSCATALOG", nullable = true)
   private java.lang.String statuscatalog;

   @Column(name = "STATUSCATALOGCODE", nullable = true)
   private java.lang.String statuscatalogcode;

   @Column(name = "CURRENCYCODE", nullable = true)
   private java.lang.String currencycode;

   @Column(name = "COMPANYCODE", nullable = true)
   private java.lang.Integer companycode;

   @Column(name = "CODE", nullable = true)
   private java.lang.Integer code;

   @Column(name = "DATEFROM", nullable = true)
   private java.sql.Timestamp datefrom;

   @Column(name = "INGRESSUSER", nullable = true)
   private java.lang.String ingressuser;

   @Column(name = "MODIFYUSER", nullable = true)
   private java.lang.String modifyuser;

   @Version
   @Column(name = "RECORDVERSION", nullable = true)
   private java.lang.Integer recordversion;

   public TcustPersonBalanceKey getPk()
   {
      return pk;
   }

   public void setPk(TcustPersonBalanceKey pPk)
   {
      pk = pPk;
   }

   public java.lang.String getStatuscatalog()
   {
      return statuscatalog;
   }

   public void setStatuscatalog(java.lang.String pStatuscatalog)
   {
      statuscatalog = pStatuscatalog;
   }

   public java.lang.String getStatuscatalogcode()
   {
      return statuscatalogcode;
   }

   public void setStatuscatalogcode(java.lang.String pStatuscatalogcode)
   {
      statuscatalogcode = pStatuscatalogcode;
   }

   public java.lang.String getCurrencycode()
   {
      return currencycode;
   }

   public void setCurrencycode(java.lang.String pCurrencycode)
   {
      currencycode = pCurrencycode;
   }

   public java.lang.Integer getCompanycode()
   {
      return companycode;
   }

   public void setCompanycode(java.lang.Integer pCompanycode)
   {
      companycode = pCompanycode;
   }

   public java.lang.Integer getCode()
   {
      return code;
   }

   public void setCode(java.lang.Integer pCode)
   {
      code = pCode;
   }

   public java.sql.Timestamp getDatefrom()
   {
      return datefrom;
   }

   public void setDatefrom(java.sql.Timestamp pDatefrom)
   {
      datefrom = pDatefrom;
   }

   public java.lang.String getIngressuser()
   {
      return ingressuser;
   }

   public void setIngressuser(java.lang.String pIngressuser)
   {
      ingressuser = pIngressuser;
   }

   public java.lang.String getModifyuser()
   {
      return modifyuser;
   }

   public void setModifyuser(java.lang.String pModifyuser)
   {
      modifyuser = pModifyuser;
   }

   public java.lang.Integer getRecordversion()
   {
      return recordversion;
   }

   public void setRecordversion(java.lang.Integer pRecordversion)
   {
      recordversion = pRecordversion;
   }

   /**
    * When both keys are present, equality is key equality; otherwise only the very same instance
    * is equal, so two fresh entities without keys never match.
    */
   public boolean equals(Object rhs)
   {
      if (rhs == null)
      {
         return false;
      }

      if (!(rhs instanceof TcustPersonBalance))
      {
         return false;
      }
      TcustPersonBalance that = (TcustPersonBalance) rhs;

      if ((this.getPk() != null) && (that.getPk() != null))
      {
         return (this.getPk().equals(that.getPk()));
      }

      return this == rhs;
   }

   /**
    * Uses the key's hash when pk is set and the inherited hash otherwise. Because the hash follows
    * pk, setting or changing pk on an instance already held in a hash-based collection moves its
    * hash.
    */
   public int hashCode()
   {
      int result = 17;

      if (this.getPk() == null)
      {
         result = super.hashCode();
      }
      else
      {
         result = this.getPk().hashCode();
      }
      this.hashValue = result;

      return this.hashValue;
   }

   /**
    * Looks up by primary key with EntityManager.find, which returns null when no row matches;
    * callers must handle a null result.
    */
   public static TcustPersonBalance find(EntityManager pEntityManager, TcustPersonBalanceKey pKey) throws Exception
   {
      TcustPersonBalance obj = pEntityManager.find(TcustPersonBalance.class, pKey);

      return obj;

   }

   /**
    * Same reflective dump as the keys but without the pk. prefix. The pk field prints through its
    * own toString, giving text such as pk=pk.personcode=5;pk.balancedate=...;;statuscatalog=...;.
    */
   public String toString()
   {
      Field[] fs = this.getClass().getDeclaredFields();
      String data = "";
      for (Field f : fs)
      {
         try
         {
            String name = f.getName();
            if (f.getType().getName().compareTo("java.util.Set") != 0){
	            if (name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
	            {
	               data += name + "=" + f.get(this) + ";";
	            }
            }
         }
         catch (Exception e)
         {
         }
      }
      if (data.compareTo("") == 0)
      {
         data = super.toString();
      }
      return data;
   }

   /**
    * Pre-fills an empty key so callers can set key fields through getPk() without a null check
    * first.
    */
   public Object createInstance()
   {
      TcustPersonBalance instance = new TcustPersonBalance();
      instance.setPk(new TcustPersonBalanceKey());
      return instance;
   }

   /**
    * Clones the entity, then gives the copy its own cloned key so the two objects do not share one
    * key instance. A null pk throws NullPointerException here.
    */
   public Object cloneMe() throws CloneNotSupportedException
   {
      TcustPersonBalance p = (TcustPersonBalance) this.clone();
      p.setPk((TcustPersonBalanceKey) this.pk.cloneMe());
      return p;
   }
   
   public Object getId()
   {
      return pk;
   }
}
