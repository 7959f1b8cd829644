/*
 * Two-column embeddable key of personcode and balancedate, built on the same pattern as the larger
 * keys. equals and hashCode cover both fields, and any null field makes equals false. toString
 * lists the fields by reflection with a pk. prefix.
 */
package com.fp.persistence.pcustomer.balance;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@SuppressWarnings("serial")
@Embeddable
public class TcustBalanceKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId
{
   /**
    * Non-nullable and excluded from UPDATE statements, like balancedate below.
    */
   @Column(name = "PERSONCODE", nullable = false, updatable = false)
   private java.lang.Integer personcode;

   @Transient
   private int hashValue = 0;

   private static final long serialVersionUID = 1L;

   @Column(name = "BALANCEDATE", nullable = false, updatable = false)
   private java.sql.Date balancedate;

   public TcustBalanceKey()
   {
   }

   /**
    * Argument order is personcode, then balancedate, which is also the order that equals and
    * hashCode use.
    */
   public TcustBalanceKey(Integer pPersoncode, Date pBalancedate)
   {
      personcode = pPersoncode;
      balancedate = pBalancedate;
   }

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

   /**
    * True only when both fields are non-null on both keys and equal. personcode is checked first,
    * and a null there returns false without looking at balancedate.
    */
   public boolean equals(Object o)
   {
      if (o == null)
      {
         return false;
      }

      if (!(o instanceof TcustBalanceKey))
      {
         return false;
      }
      TcustBalanceKey that = (TcustBalanceKey) o;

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

   /**
    * Example: personcode 5 with a null balancedate gives 17 * 37 + 5 = 634, then 634 * 37 + 0 =
    * 23458. The value is recomputed on every call, so a key must not change while it is stored in
    * a hash-based collection.
    */
   public int hashCode()
   {
      int result = 17;
      result = result * 37 + (this.getPersoncode() == null ? 0 : this.getPersoncode().hashCode());
      result = result * 37 + (this.getBalancedate() == null ? 0 : this.getBalancedate().hashCode());
      this.hashValue = result;
      return this.hashValue;
   }

   public Object cloneMe() throws CloneNotSupportedException
   {
      return this.clone();
   }

   /**
    * Same reflective dump as the other keys: each readable field appears as pk.name=value;, and
    * the inherited toString is used only when nothing is written.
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

}
