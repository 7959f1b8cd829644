/*
 * Five-column embeddable key (personcode, balancedate, balancecatalog, balancecatalogcode, dateto)
 * that TcustPersonBalance holds as its embedded identifier. Equality and hashing follow that field
 * order, and a key with any null field never compares equal to another key. The columns are
 * non-nullable and excluded from updates. toString writes each field as pk.name=value;, which is
 * how the key appears nested inside the entity's own dump.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.History;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * TCUSTPERSONBALANCE
 * 
 */
@SuppressWarnings("serial")
@Embeddable
public class TcustPersonBalanceKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId, History
{

   private static final long serialVersionUID = 1L;

   @Transient
   private int hashValue = 0;

   public TcustPersonBalanceKey()
   {
   }

   /**
    * Arguments are positional. balancecatalog and balancecatalogcode are both String, so passing
    * them swapped compiles and builds a different key.
    */
   public TcustPersonBalanceKey(Integer pPersoncode, Date pBalancedate, String pBalancecatalog, String pBalancecatalogcode, Timestamp pDateto)
   {
      personcode = pPersoncode;
      balancedate = pBalancedate;
      balancecatalog = pBalancecatalog;
      balancecatalogcode = pBalancecatalogcode;
      dateto = pDateto;
   }

   @Column(name = "PERSONCODE", nullable = false, updatable = false)
   private java.lang.Integer personcode;

   @Column(name = "BALANCEDATE", nullable = false, updatable = false)
   private java.sql.Date balancedate;

   @Column(name = "BALANCECATALOG", nullable = false, updatable = false)
   private java.lang.String balancecatalog;

   @Column(name = "BALANCECATALOGCODE", nullable = false, updatable = false)
   private java.lang.String balancecatalogcode;

   /**
    * dateto is part of the identity, so rows that differ only in this timestamp have distinct
    * keys. Timestamp.equals also compares nanoseconds.
    */
   @Column(name = "DATETO", nullable = false, updatable = false)
   private java.sql.Timestamp dateto;

   public java.lang.Integer getPersoncode()
   {
      return personcode;
   }

   public void setPersoncode(java.lang.Integer pPersoncode)
   {
      personcode = pPersoncode;
   }

   public java.sql.Date getBalancedate()
   {
      return balancedate;
   }

   public void setBalancedate(java.sql.Date pBalancedate)
   {
      balancedate = pBalancedate;
   }

   public java.lang.String getBalancecatalog()
   {
      return balancecatalog;
   }

   public void setBalancecatalog(java.lang.String pBalancecatalog)
   {
      balancecatalog = pBalancecatalog;
   }

   public java.lang.String getBalancecatalogcode()
   {
      return balancecatalogcode;
   }

   public void setBalancecatalogcode(java.lang.String pBalancecatalogcode)
   {
      balancecatalogcode = pBalancecatalogcode;
   }

   public java.sql.Timestamp getDateto()
   {
      return dateto;
   }

   public void setDateto(java.sql.Timestamp pDateto)
   {
      dateto = pDateto;
   }

   /**
    * Checks personcode, balancedate, balancecatalog, balancecatalogcode and then dateto. It
    * returns false at the first mismatch, or at the first field that is null on either key; true
    * needs all five present and equal.
    */
   public boolean equals(Object o)
   {
      if (o == null)
      {
         return false;
      }
      if (!(o instanceof TcustPersonBalanceKey))
      {
         return false;
      }
      TcustPersonBalanceKey that = (TcustPersonBalanceKey) o;

      if ((this.getPersoncode() != null) && (that.getPersoncode() != null))
      {
         if (!this.getPersoncode().equals(that.getPersoncode()))
         {
            return false;
         }
         if ((this.getBalancedate() != null) && (that.getBalancedate() != null))
         {
            if (!this.getBalancedate().equals(that.getBalancedate()))
            {
               return false;
            }
            if ((this.getBalancecatalog() != null) && (that.getBalancecatalog() != null))
            {
               if (!this.getBalancecatalog().equals(that.getBalancecatalog()))
               {
                  return false;
               }
               if ((this.getBalancecatalogcode() != null) && (that.getBalancecatalogcode() != null))
               {
                  if (!this.getBalancecatalogcode().equals(that.getBalancecatalogcode()))
                  {
                     return false;
                  }
                  if ((this.getDateto() != null) && (that.getDateto() != null))
                  {
                     if (!this.getDateto().equals(that.getDateto()))
                     {
                        return false;
                     }
                     return true;
                  }
                  else
                  {
                     return false;
                  }
               }
               else
               {
                  return false;
               }
            }
            else
            {
               return false;
            }
         }
         else
         {
            return false;
         }
      }
      else
      {
         return false;
      }
   }

   /**
    * Same 17/37 fold as the other keys, over the five fields in equals order. Example: personcode
    * 1 with everything else null gives 630, 23310, 862470, 31911390 and finally 1180721430, which
    * still fits in an int.
    */
   public int hashCode()
   {
      int result = 17;
      result = result * 37 + (this.getPersoncode() == null ? 0 : this.getPersoncode().hashCode());
      result = result * 37 + (this.getBalancedate() == null ? 0 : this.getBalancedate().hashCode());
      result = result * 37 + (this.getBalancecatalog() == null ? 0 : this.getBalancecatalog().hashCode());
      result = result * 37 + (this.getBalancecatalogcode() == null ? 0 : this.getBalancecatalogcode().hashCode());
      result = result * 37 + (this.getDateto() == null ? 0 : this.getDateto().hashCode());
      // Recomputed on every call, so a key must not be changed while it sits in a HashSet or
      // HashMap.
      this.hashValue = result;
      return this.hashValue;
   }

   /**
    * Returns the result of clone(); TcustPersonBalance.cloneMe relies on this to give an entity
    * copy its own key.
    */
   public Object cloneMe() throws CloneNotSupportedException
   {
      return this.clone();
   }

   /**
    * Appears inside TcustPersonBalance.toString as the value of its pk field, where the pk. prefix
    * marks each key column in the combined text.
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
	               data += "pk." + name + "=" + f.get(this) + ";";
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
    * Returns null; TcustPersonBalance.getId returns this key object instead.
    */
   public Object getId()
   {
      return null;
   }
}
