/*
 * Composite key for TcustPeopleExpenses, embedded in that entity's table as three non-null
 * columns: person code, date-to timestamp and expense sequence. equals and hashCode both combine
 * all three parts, and cloneMe supplies the key copy that the entity's cloneMe attaches to its
 * clone.
 */
package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.History;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TcustPeopleExpensesKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId, History {
   /**
    * Stores whatever hashCode last computed; it is excluded from the column mapping.
    */
   @Transient
   private int hashValue = 0; 
   private static final long serialVersionUID = 1L;
   /**
    * updatable=false keeps these key columns out of UPDATE statements, so a row's key stays as
    * inserted.
    */
   @Column(name="PERSONCODE", nullable=false, updatable=false)
   private  java.lang.Integer	personcode;
   @Column(name="DATETO", nullable=false, updatable=false)
   private  java.sql.Timestamp	dateto;
   @Column(name="EXPENSESEQUENCE", nullable=false, updatable=false)
   private  java.lang.Integer	expensesequence;

   public TcustPeopleExpensesKey() {    }

   public TcustPeopleExpensesKey (java.lang.Integer pPersoncode, java.sql.Timestamp pDateto, java.lang.Integer pExpensesequence ) {
		personcode = pPersoncode;
		dateto = pDateto;
		expensesequence = pExpensesequence;
   }
   public java.lang.Integer getPersoncode() {
       return this.personcode;
   }
   public void setPersoncode( java.lang.Integer pPersoncode ) {
       this.personcode = pPersoncode;
   }
   public java.sql.Timestamp getDateto() {
       return this.dateto;
   }
   public void setDateto( java.sql.Timestamp pDateto ) {
       this.dateto = pDateto;
   }
   public java.lang.Integer getExpensesequence() {
       return this.expensesequence;
   }
   public void setExpensesequence( java.lang.Integer pExpensesequence ) {
       this.expensesequence = pExpensesequence;
   }
   /**
    * Equal only when every component is non-null on both sides and each pair matches. Any null
    * component on either side gives false, even when o is this same object.
    */
   @Override
   public boolean equals( Object o ) {
       if ( o == null ) return false;
       if ( ! ( o instanceof TcustPeopleExpensesKey ) ) return false;
       TcustPeopleExpensesKey that = (TcustPeopleExpensesKey) o;
       if (this.getPersoncode()!=null && that.getPersoncode()!=null) {
	       if (!this.getPersoncode().equals( that.getPersoncode() )) return false;
       } else return false;

       if (this.getDateto()!=null && that.getDateto()!=null) {
	       if (!this.getDateto().equals( that.getDateto() )) return false;
       } else return false;

       if (this.getExpensesequence()!=null && that.getExpensesequence()!=null) {
	       if (!this.getExpensesequence().equals( that.getExpensesequence() )) return false;
       } else return false;

       return true;
    }

    /**
     * Combines the parts with the 17/37 scheme, counting null as 0. For personcode 5, null dateto
     * and sequence 2: 17*37+5 = 634, then 634*37+0 = 23458, then 23458*37+2 = 867948. With real
     * timestamp hashes the int arithmetic simply wraps on overflow.
     */
    @Override
    public int hashCode() {
	int result = 17;
	result = 37 * result + (this.getPersoncode()==null?0: this.getPersoncode().hashCode());
	result = 37 * result + (this.getDateto()==null?0: this.getDateto().hashCode());
	result = 37 * result + (this.getExpensesequence()==null?0: this.getExpensesequence().hashCode());
	hashValue = result;
	return hashValue;
    }

   /**
    * Returns the result of clone() as the key copy that the owning entity's cloneMe installs.
    */
   public Object cloneMe() throws CloneNotSupportedException {
       return (this.clone());
   }
       /**
        * Uses the same reflective listing as the entity, but prefixes every name with pk. so the
        * fields read as key parts when nested inside the entity's output.
        */
       public String toString(){
        java.lang.reflect.Field fs[] = this.getClass().getDeclaredFields();
        String data = "";
        for (java.lang.reflect.Field f : fs){
            try{
                String name = f.getName();
                if (f.getType().getName().compareTo("java.util.Set")==0) continue;    //ignore relationships
                //ignore hashValue and static serialVersionUID
                if (name.compareTo("hashValue")==0) continue;
                if (name.compareTo("serialVersionUID")==0) continue;
                data+=("pk." + name + "=" + f.get(this) + ";");
            } catch (Exception e){}
        }
        if (data.compareTo("")==0) return super.toString();
        return  data;
    }

   /**
    * Returns null; only the entity exposes an id, and it is this key object.
    */
   public Object getId(){
	return null;
   }
}
