/*
 * Maps one row of TCUSTPEOPLEFIXEDINCOME to a JPA entity identified by the embedded
 * TcustPeopleFixedIncomeKey (person code, date-to, fixed-income sequence). The remaining nullable
 * columns carry catalog codes, currency, bank, amounts, rate, balance, dates and a remark, each
 * with a plain getter and setter. find loads a row by key through an EntityManager, and the key is
 * declared as generated by a custom generator whose query numbers entries per person. equals,
 * hashCode and getId rely on the key, so it should be present before value comparison or hashing.
 * toString lists fields reflectively, and cloneMe copies the entity together with its key.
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

@Entity(name="TcustPeopleFixedIncome")
@Table(name="TCUSTPEOPLEFIXEDINCOME")
public class TcustPeopleFixedIncome extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable,  Log {
   @Transient
   private int hashValue = 0; 
   private static final long serialVersionUID = 1L;

   /**
    * The configured query yields max(FIXEDINCOMESEQUENCE)+1 among rows with the same person code.
    * A person whose highest entry is 2 gets 3; a person with no rows gets coalesce(null,0)+1 = 1.
    * Date-to plays no part in the numbering.
    */
   @EmbeddedId
   @GenericGenerator(name="seq_id", strategy="com.fp.general.keygen.SubSequenceKey", parameters={@Parameter(name="sql", value="select coalesce(max(FIXEDINCOMESEQUENCE),0)+1 from TCUSTPEOPLEFIXEDINCOME where personcode=:code"),@Parameter(name="type", value="java.lang.Integer"),@Parameter(name="param", value="code,pk.personcode"),@Parameter(name="field", value="fixedincomesequence")})
   @GeneratedValue(generator="seq_id")
   private  TcustPeopleFixedIncomeKey pk;
   @Column(name="DATEFROM",  nullable=true)
   private  java.sql.Timestamp	datefrom;
   /**
    * This is the JPA version column used for optimistic locking. It is advanced on each update,
    * and a stale copy's update fails instead of overwriting newer data.
    */
   @Version
   @Column(name="RECORDVERSION",  nullable=true)
   private  java.lang.Integer	recordversion;
   @Column(name="FIXEDINCOMECATALOG",  nullable=true)
   private  java.lang.String	fixedincomecatalog;
   @Column(name="FIXEDINCOMECATALOGCODE",  nullable=true)
   private  java.lang.String	fixedincomecatalogcode;
   @Column(name="CURRENCYCODE",  nullable=true)
   private  java.lang.String	currencycode;
   /**
    * The bank is kept both as a person code and as a name, in separate columns, and nothing here
    * keeps the two in step.
    */
   @Column(name="BANKPERSONCODE",  nullable=true)
   private  java.lang.Integer	bankpersoncode;
   @Column(name="BANKNAME",  nullable=true)
   private  java.lang.String	bankname;
   /**
    * ORIGINALAMONT, RATE and BALANCE are BigDecimal, so their exact decimal values and scale are
    * preserved.
    */
   @Column(name="ORIGINALAMONT",  nullable=true)
   private  java.math.BigDecimal	originalamont;
   @Column(name="RATE",  nullable=true)
   private  java.math.BigDecimal	rate;
   @Column(name="BALANCE",  nullable=true)
   private  java.math.BigDecimal	balance;
   /**
    * BALANCEDATE and EXPIRATIONDATE are java.sql.Date values, which carry a day only, unlike the
    * Timestamp in datefrom.
    */
   @Column(name="BALANCEDATE",  nullable=true)
   private  java.sql.Date	balancedate;
   @Column(name="EXPIRATIONDATE",  nullable=true)
   private  java.sql.Date	expirationdate;
   @Column(name="REMARK",  nullable=true)
   private  java.lang.String	remark;
   @Column(name="INGRESSUSERCODE",  nullable=true)
   private  java.lang.String	ingressusercode;
   @Column(name="MODIFYUSERCODE",  nullable=true)
   private  java.lang.String	modifyusercode;

   public TcustPeopleFixedIncome() {
   }
   public TcustPeopleFixedIncome( TcustPeopleFixedIncomeKey pPk ) {
      this();
      pk=pPk;
   }

   /**
    * Yields null when no row matches pKey, following EntityManager.find.
    */
   public static TcustPeopleFixedIncome find(EntityManager pEntityManager, TcustPeopleFixedIncomeKey pKey) throws Exception {
      TcustPeopleFixedIncome obj = pEntityManager.find( TcustPeopleFixedIncome.class, pKey );
      return obj;
   }
   public TcustPeopleFixedIncomeKey getPk() {
      return this.pk;
   }
   public void setPk(TcustPeopleFixedIncomeKey pPk ) {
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

   public java.lang.String getFixedincomecatalog() {
      return this.fixedincomecatalog;
   }
   public void setFixedincomecatalog( java.lang.String pFixedincomecatalog ) {
      this.fixedincomecatalog = pFixedincomecatalog;
   }

   public java.lang.String getFixedincomecatalogcode() {
      return this.fixedincomecatalogcode;
   }
   public void setFixedincomecatalogcode( java.lang.String pFixedincomecatalogcode ) {
      this.fixedincomecatalogcode = pFixedincomecatalogcode;
   }

   public java.lang.String getCurrencycode() {
      return this.currencycode;
   }
   public void setCurrencycode( java.lang.String pCurrencycode ) {
      this.currencycode = pCurrencycode;
   }

   public java.lang.Integer getBankpersoncode() {
      return this.bankpersoncode;
   }
   public void setBankpersoncode( java.lang.Integer pBankpersoncode ) {
      this.bankpersoncode = pBankpersoncode;
   }

   public java.lang.String getBankname() {
      return this.bankname;
   }
   public void setBankname( java.lang.String pBankname ) {
      this.bankname = pBankname;
   }

   public java.math.BigDecimal getOriginalamont() {
      return this.originalamont;
   }
   public void setOriginalamont( java.math.BigDecimal pOriginalamont ) {
      this.originalamont = pOriginalamont;
   }

   public java.math.BigDecimal getRate() {
      return this.rate;
   }
   public void setRate( java.math.BigDecimal pRate ) {
      this.rate = pRate;
   }

   public java.math.BigDecimal getBalance() {
      return this.balance;
   }
   public void setBalance( java.math.BigDecimal pBalance ) {
      this.balance = pBalance;
   }

   public java.sql.Date getBalancedate() {
      return this.balancedate;
   }
   public void setBalancedate( java.sql.Date pBalancedate ) {
      this.balancedate = pBalancedate;
   }

   public java.sql.Date getExpirationdate() {
      return this.expirationdate;
   }
   public void setExpirationdate( java.sql.Date pExpirationdate ) {
      this.expirationdate = pExpirationdate;
   }

   public java.lang.String getRemark() {
      return this.remark;
   }
   public void setRemark( java.lang.String pRemark ) {
      this.remark = pRemark;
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
    * Compares keys when both sides have one. Otherwise it falls back to identity, so two unkeyed
    * instances with identical fields are still unequal.
    */
   @Override
   public boolean equals(Object rhs) {
      if (rhs == null)
         return false;
      if (!(rhs instanceof TcustPeopleFixedIncome))
         return false;
      TcustPeopleFixedIncome that = (TcustPeopleFixedIncome) rhs;
      if ( this.getPk()!=null && that.getPk()!=null) return this.getPk().equals(that.getPk());
      return this == rhs;
   }

   /**
    * Delegates to the key's hash once a key exists and to the inherited hash before that. Setting
    * or changing the key alters the value, so an instance must not be re-keyed while held in a
    * HashSet or used as a HashMap key.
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
     * Walks the runtime class's declared fields and emits name=value; for each one not excluded.
     * The key appears as pk= followed by its own pk.-prefixed list. Unreadable fields are skipped
     * without error, and an empty result falls back to the inherited toString.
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
    * Creates an entity with a blank key already attached, so code filling the key in step by step
    * never sees a null pk.
    */
   public Object createInstance() {
	TcustPeopleFixedIncome instance = new TcustPeopleFixedIncome();
	instance.setPk(new TcustPeopleFixedIncomeKey());
	return instance;
   }

   /**
    * Copies through clone() and then swaps in the key copy from pk.cloneMe(). This throws
    * NullPointerException if pk is null.
    */
   public Object cloneMe() throws CloneNotSupportedException {
       TcustPeopleFixedIncome p = (TcustPeopleFixedIncome)this.clone();
       p.setPk((TcustPeopleFixedIncomeKey)this.pk.cloneMe());
       return p;
   }

   /**
    * The identifier handed out is the embedded key object.
    */
   public Object getId() {
	return pk;
   }
}
