/*
 * Maps one row of TCUSTPEOPLEEXPENSES to a JPA entity whose identity is the embedded
 * TcustPeopleExpensesKey (person code, date-to, expense sequence); every other column is a
 * nullable field with a plain getter and setter. The static find loads a row by key through an
 * EntityManager, and the key is declared as generated by a custom generator whose query yields the
 * next sequence number for the person. equals, hashCode and getId all defer to the key, so it
 * should be set before instances are compared or hashed by value. toString lists field values by
 * reflection, and cloneMe copies the entity together with its key.
 */
package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name="TcustPeopleExpenses")
@Table(name="TCUSTPEOPLEEXPENSES")
public class TcustPeopleExpenses extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable,  Log {
   @Transient
   private int hashValue = 0; 
   private static final long serialVersionUID = 1L;

   /**
    * The generator's query returns one more than the highest EXPENSESEQUENCE already stored for
    * the person code. With rows numbered 1 to 4 it gives 5; with no rows, coalesce turns the null
    * max into 0 and the result is 1. The count runs per person code only, not per person code and
    * date-to pair.
    */
   @EmbeddedId
   @GenericGenerator(name="seq_id", strategy="com.fp.general.keygen.SubSequenceKey", parameters={@Parameter(name="sql", value="select coalesce(max(EXPENSESEQUENCE),0)+1 from TCUSTPEOPLEEXPENSES where personcode=:code"),@Parameter(name="type", value="java.lang.Integer"),@Parameter(name="param", value="code,pk.personcode"),@Parameter(name="field", value="expensesequence")})
   @GeneratedValue(generator="seq_id")
   private  TcustPeopleExpensesKey pk;
   @Column(name="DATEFROM",  nullable=true)
   private  java.sql.Timestamp	datefrom;
   /**
    * This is the JPA optimistic-lock column. The provider advances it on each update and refuses
    * an update whose version no longer matches the stored row.
    */
   @Version
   @Column(name="RECORDVERSION",  nullable=true)
   private  java.lang.Integer	recordversion;
   @Column(name="EXPENSESCATALOG",  nullable=true)
   private  java.lang.String	expensescatalog;
   @Column(name="EXPENSESCATALOGCODE",  nullable=true)
   private  java.lang.String	expensescatalogcode;
   @Column(name="CURRENCYCODE",  nullable=true)
   private  java.lang.String	currencycode;
   /**
    * AMOUNT and VERIFIEDAMOUNT are BigDecimal, so values keep their exact scale instead of passing
    * through binary floating point.
    */
   @Column(name="AMOUNT",  nullable=true)
   private  java.math.BigDecimal	amount;
   @Column(name="ISFIXVALUE",  nullable=true)
   private  java.lang.String	isfixvalue;
   @Column(name="VERIFIEDAMOUNT",  nullable=true)
   private  java.math.BigDecimal	verifiedamount;
   @Column(name="INGRESSUSERCODE",  nullable=true)
   private  java.lang.String	ingressusercode;
   @Column(name="MODIFYUSERCODE",  nullable=true)
   private  java.lang.String	modifyusercode;

   public TcustPeopleExpenses() {
   }
   public TcustPeopleExpenses( TcustPeopleExpensesKey pPk ) {
      this();
      pk=pPk;
   }

   /**
    * Returns null when no row has this key, as EntityManager.find does; callers must check for
    * that.
    */
   public static TcustPeopleExpenses find(EntityManager pEntityManager, TcustPeopleExpensesKey pKey) throws Exception {
      TcustPeopleExpenses obj = pEntityManager.find( TcustPeopleExpenses.class, pKey );
      return obj;
   }
   public TcustPeopleExpensesKey getPk() {
      return this.pk;
   }
   public void setPk(TcustPeopleExpensesKey pPk ) {
      this.pk = pPk;
   }

   public java.sql.Timestamp getDatefrom() {
      return this.datefrom;
   }
   public void setDatefrom( java.sql.Timestamp pDatefrom ) {
      this.datefrom = pDatefrom;
   }

   public java.lang.Integer getRecordversion() {
      return this.recordversion;
   }
   public void setRecordversion( java.lang.Integer pRecordversion ) {
      this.recordversion = pRecordversion;
   }

   public java.lang.String getExpensescatalog() {
      return this.expensescatalog;
   }
   public void setExpensescatalog( java.lang.String pExpensescatalog ) {
      this.expensescatalog = pExpensescatalog;
   }

   public java.lang.String getExpensescatalogcode() {
      return this.expensescatalogcode;
   }
   public void setExpensescatalogcode( java.lang.String pExpensescatalogcode ) {
      this.expensescatalogcode = pExpensescatalogcode;
   }

   public java.lang.String getCurrencycode() {
      return this.currencycode;
   }
   public void setCurrencycode( java.lang.String pCurrencycode ) {
      this.currencycode = pCurrencycode;
   }

   public java.math.BigDecimal getAmount() {
      return this.amount;
   }
   public void setAmount( java.math.BigDecimal pAmount ) {
      this.amount = pAmount;
   }

   public java.lang.String getIsfixvalue() {
      return this.isfixvalue;
   }
   public void setIsfixvalue( java.lang.String pIsfixvalue ) {
      this.isfixvalue = pIsfixvalue;
   }

   public java.math.BigDecimal getVerifiedamount() {
      return this.verifiedamount;
   }
   public void setVerifiedamount( java.math.BigDecimal pVerifiedamount ) {
      this.verifiedamount = pVerifiedamount;
   }

   public java.lang.String getIngressusercode() {
      return this.ingressusercode;
   }
   public void setIngressusercode( java.lang.String pIngressusercode ) {
      this.ingressusercode = pIngressusercode;
   }

   public java.lang.String getModifyusercode() {
      return this.modifyusercode;
   }
   public void setModifyusercode( java.lang.String pModifyusercode ) {
      this.modifyusercode = pModifyusercode;
   }


   /**
    * Two entities are equal when both have keys and those keys are equal. If either key is null,
    * only the same instance counts as equal, so the outcome follows the rules of
    * TcustPeopleExpensesKey.equals.
    */
   @Override
   public boolean equals(Object rhs) {
      if (rhs == null)
         return false;
      if (!(rhs instanceof TcustPeopleExpenses))
         return false;
      TcustPeopleExpenses that = (TcustPeopleExpenses) rhs;
      if ( this.getPk()!=null && that.getPk()!=null) return this.getPk().equals(that.getPk());
      return this == rhs;
   }

   /**
    * Uses the key's hash once a key is set and the inherited hash before that. The value therefore
    * changes after setPk or after a key field changes, so an instance must not be re-keyed while
    * it sits in a hash-based collection.
    */
   @Override
    public int hashCode() {
	int result = 17;
        if ( this.getPk()==null) result = super.hashCode();
        else result = this.getPk().hashCode();
	hashValue = result;
	return hashValue;
    }
    /**
     * Builds name=value; pairs for each field declared on the runtime class. The pk entry nests
     * the key's own output, for example
     * pk=pk.personcode=7;pk.dateto=null;pk.expensesequence=1;;datefrom=null;... A field whose
     * value can't be read is dropped silently. If nothing is written, the inherited toString is
     * returned.
     */
    @Override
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
                data+=(name + "=" + f.get(this) + ";");
            } catch (Exception e){}
        }
        if (data.compareTo("")==0) return super.toString();
        return  data;
    }

   /**
    * Returns a fresh entity whose key is an empty TcustPeopleExpensesKey rather than null, so the
    * key's setters can be called on it at once.
    */
   public Object createInstance() {
	TcustPeopleExpenses instance = new TcustPeopleExpenses();
	instance.setPk(new TcustPeopleExpensesKey());
	return instance;
   }

   /**
    * Takes the copy from clone(), then gives it the key returned by pk.cloneMe() instead of the
    * original's key reference. pk must be non-null here or this throws NullPointerException.
    */
   public Object cloneMe() throws CloneNotSupportedException {
       TcustPeopleExpenses p = (TcustPeopleExpenses)this.clone();
       p.setPk((TcustPeopleExpensesKey)this.pk.cloneMe());
       return p;
   }

   /**
    * The embedded key object itself serves as the identifier.
    */
   public Object getId() {
	return pk;
   }
}
