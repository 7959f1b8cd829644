/*
 * Holds the three-part identity of a TCUSTPERSONADDRESS row (person code, address number, dateto)
 * as an embeddable JPA key. equals needs all three parts present on both sides and equal, while
 * hashCode treats a null part as 0. toString prints each field with a "pk." prefix so the output
 * reads like the key's property paths on the owning entity.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.History;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * The primary key class for the TCUSTPERSONADDRESS database table.
 */
@Embeddable
public class TcustPersonAddressKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId, History {
	@Transient
   private int hashValue = 0;
   private static final long serialVersionUID = 1L;


   /**
    * All three key columns are marked not updatable, so JPA never writes changes to them after
    * insert.
    */
   @Column(name = "PERSONCODE", nullable = false, updatable = false)
   private Integer personcode;


   @Column(name = "ADDRESSNUMBER", nullable = false, updatable = false)
   private Integer addressnumber;


   @Column(name = "DATETO", nullable = false, updatable = false)
   private Timestamp dateto;

   public TcustPersonAddressKey() {
      /* Default Constructor */
   }

   public TcustPersonAddressKey(final Integer pPersoncode, final Integer pAddressnumber, final Timestamp pDateto) {
      this.personcode = pPersoncode;
      this.addressnumber = pAddressnumber;
      this.dateto = pDateto;
   }


   public Integer getPersoncode() {
      return this.personcode;
   }


   public void setPersoncode(final Integer pPersoncode) {
      this.personcode = pPersoncode;
   }


   public Integer getAddressnumber() {
      return this.addressnumber;
   }


   public void setAddressnumber(final Integer pAddressnumber) {
      this.addressnumber = pAddressnumber;
   }


   public Timestamp getDateto() {
      return this.dateto;
   }


   public void setDateto(final Timestamp pDateto) {
      this.dateto = pDateto;
   }


   @Override
   public boolean equals(final Object o) {
      if (o == null) {
         return false;
      }
      if (!(o instanceof TcustPersonAddressKey)) {
         return false;
      }
      final TcustPersonAddressKey that = (TcustPersonAddressKey) o;
      // Parts are checked in order (person code, address number, dateto); a null in any part on
      // either side makes the keys unequal, even if both nulls match.
      if (this.getPersoncode() == null || that.getPersoncode() == null) {
         return false;
      }
      if (!this.getPersoncode().equals(that.getPersoncode())) {
         return false;
      }
      if (this.getAddressnumber() == null || that.getAddressnumber() == null) {
         return false;
      }
      if (!this.getAddressnumber().equals(that.getAddressnumber())) {
         return false;
      }
      if (this.getDateto() == null || that.getDateto() == null) {
         return false;
      }
      if (!this.getDateto().equals(that.getDateto())) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
	  int result=17;
	  
	  // Combines the parts as 37*result + part hash, with null counted as 0. For person code 5,
	  // address number 2 and a null dateto: 17*37+5=634, 634*37+2=23460, 23460*37+0=868020.
	  result=37*result+(getPersoncode()==null ? 0 : this.getPersoncode().hashCode());
	  result=37*result+(getAddressnumber()==null ? 0 : this.getAddressnumber().hashCode());
	  result=37*result+(getDateto()==null ? 0 : this.getDateto().hashCode());
	  this.hashValue=result;
      return this.hashValue;
   }

   /**
    * Type safe clone method
    *
    * @return Nueva copia del objeto
    * @throws CloneNotSupportedException error al clonar el objeto
    */
    @Override
    public Object cloneMe() throws CloneNotSupportedException {
       // Shallow copy: the Integer and Timestamp objects are shared with the original.
       return clone();
    }
    
    @Override
    public String toString() {
       final Field[] fs = this.getClass().getDeclaredFields();
       String data = "";

       for (final Field f : fs) {
          try {
             final String name = f.getName();
             // No deberia haber propiedades tipo Set mapeadas
             
             if ((f.getType().getName().compareTo("java.util.Set")!=0) &&
        		 !((name.compareTo("hashValue")==0) ||(name.compareTo("serialVersionUID")==0))) {
                // Yields entries such as "pk.personcode=5;pk.addressnumber=2;pk.dateto=null;".
                data += "pk."+name + "=" + f.get(this) + ";";  
             }
          } catch (final Exception e) {
             //Ignore the exception
          }
       }
       
       if (data.compareTo("")==0) {
          data = super.toString(); // Trata de desplegar el identificador por defecto
       }

       return data;
    }

   
   @Override
   public Object getId() {
      // Always returns null for the key itself.
      return null;
   }
}
