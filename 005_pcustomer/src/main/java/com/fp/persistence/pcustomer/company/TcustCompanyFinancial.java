/*
 * JPA entity for table TCUSTCOMPANYFINANCIAL, identified by an embedded TcustCompanyFinancialKey,
 * with a currency code, a situation date and a set of nullable BigDecimal figures. No generator is
 * attached to the key, so callers supply every key part before persisting. Equality and hashing go
 * through the key when one is set and through object identity when it is not. cloneMe,
 * createInstance and getId also rely on that pk field, and RECORDVERSION drives optimistic locking
 * on updates.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity(name = "TcustCompanyFinancial")
@Table(name = "TCUSTCOMPANYFINANCIAL")
public class TcustCompanyFinancial extends AbstractDataTransport implements java.io.Serializable, HibernateBean, Cloneable, Log {

    @Transient
    private int hashValue = 0;
    private static final long serialVersionUID = 1L;

    /**
     * JPA requires this no-arg constructor; every field starts null, including pk.
     */
    public TcustCompanyFinancial() {

    }

    /**
     * Fills the key and DATEFROM, the mappings declared non-null, and leaves every figure null.
     */
    public TcustCompanyFinancial(TcustCompanyFinancialKey pPk, java.sql.Timestamp pDatefrom) {
        this();
        this.pk = pPk;
        this.datefrom = pDatefrom;
    }

    /**
     * Delegates to EntityManager.find, which returns null when no row has the key; that null
     * reaches the caller unchanged.
     */
    public static TcustCompanyFinancial find(EntityManager pEntityManager, TcustCompanyFinancialKey pKey) throws Exception {
        TcustCompanyFinancial obj = pEntityManager.find(TcustCompanyFinancial.class, pKey);
        return obj;
    }

    /**
     * Unlike TcustCompanyClient, this key has no generator attached, so all of its parts must be
     * assigned before the entity is persisted.
     */
    @EmbeddedId
    private TcustCompanyFinancialKey pk;

    /**
     * Stored as given; no code here checks the currency code against the amounts.
     */
    @Column(name = "CURRENCYCODE", nullable = true)
    private java.lang.String currencycode;

    /**
     * DATEFROM is declared nullable = false, as is the key.
     */
    @Column(name = "DATEFROM", nullable = false)
    private java.sql.Timestamp datefrom;

    /**
     * JPA compares RECORDVERSION on every update, increments it, and reports an optimistic-lock
     * failure if another transaction changed the row first.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private java.lang.Integer recordversion;

    /**
     * Nothing in this class sets ingressuser or modifyuser; callers fill them in.
     */
    @Column(name = "INGRESSUSER", nullable = true)
    private java.lang.String ingressuser;

    @Column(name = "MODIFYUSER", nullable = true)
    private java.lang.String modifyuser;

    /**
     * SITUATIONDATE is a java.sql.Date holding only a date, while DATEFROM is a Timestamp.
     */
    @Column(name = "SITUATIONDATE", nullable = true)
    private java.sql.Date situationdate;

    /**
     * The BigDecimal figures from here down are all nullable and stored exactly as set; no figure
     * is computed from or checked against another here, so keeping them consistent falls to the
     * caller.
     */
    @Column(name = "SALESAMOUNT", nullable = true)
    private java.math.BigDecimal salesamount;

    @Column(name = "CURRENTASSETS", nullable = true)
    private java.math.BigDecimal currentassets;

    @Column(name = "FIXEDASSETS", nullable = true)
    private java.math.BigDecimal fixedassets;

    @Column(name = "TOTALASSETS", nullable = true)
    private java.math.BigDecimal totalassets;

    @Column(name = "WORKINGCAPITAL", nullable = true)
    private java.math.BigDecimal workingcapital;

    @Column(name = "NETINCOME", nullable = true)
    private java.math.BigDecimal netincome;

    @Column(name = "CURRENTLIABILITIES", nullable = true)
    private java.math.BigDecimal currentliabilities;

    @Column(name = "PATRIMONY", nullable = true)
    private java.math.BigDecimal patrimony;

    @Column(name = "CASH", nullable = true)
    private java.math.BigDecimal cash;

    @Column(name = "INVENTORY", nullable = true)
    private java.math.BigDecimal inventory;

    @Column(name = "LONGTERMDEBT", nullable = true)
    private java.math.BigDecimal longtermdebt;

    @Column(name = "GROSSRECEIPTS", nullable = true)
    private java.math.BigDecimal grossreceipts;

    @Column(name = "INTERESTOPAID", nullable = true)
    private java.math.BigDecimal interestopaid;

    @Column(name = "RETAINEDEARNINGS", nullable = true)
    private java.math.BigDecimal retainedearnings;

    @Column(name = "SALESEXPENSE", nullable = true)
    private java.math.BigDecimal salesexpense;

    // Property accessors
    /**
     * Get the pk
     */
    public TcustCompanyFinancialKey getPk() {
        return this.pk;
    }

    /**
     * Set the pk
     */
    public void setPk(TcustCompanyFinancialKey pPk) {
        // Assigning a new pk changes both equals and hashCode, so an instance already stored in a
        // hash-based collection can no longer be found there.
        this.pk = pPk;
    }

    /**
     * Get the currencycode
     */
    public java.lang.String getCurrencycode() {
        return this.currencycode;
    }

    /**
     * Set the currencycode
     */
    public void setCurrencycode(java.lang.String pCurrencycode) {
        this.currencycode = pCurrencycode;
    }

    /**
     * Get the datefrom
     */
    public java.sql.Timestamp getDatefrom() {
        return this.datefrom;
    }

    /**
     * Set the datefrom
     */
    public void setDatefrom(java.sql.Timestamp pDatefrom) {
        this.datefrom = pDatefrom;
    }

    /**
     * Get the recordversion
     */
    public java.lang.Integer getRecordversion() {
        return this.recordversion;
    }

    /**
     * Set the recordversion
     */
    public void setRecordversion(java.lang.Integer pRecordversion) {
        // A hand-set version becomes the value JPA checks on the next update.
        this.recordversion = pRecordversion;
    }

    /**
     * Get the ingressuser
     */
    public java.lang.String getIngressuser() {
        return this.ingressuser;
    }

    /**
     * Set the ingressuser
     */
    public void setIngressuser(java.lang.String pIngressuser) {
        this.ingressuser = pIngressuser;
    }

    /**
     * Get the modifyuser
     */
    public java.lang.String getModifyuser() {
        return this.modifyuser;
    }

    /**
     * Set the modifyuser
     */
    public void setModifyuser(java.lang.String pModifyuser) {
        this.modifyuser = pModifyuser;
    }

    /**
     * Get the situationdate
     */
    public java.sql.Date getSituationdate() {
        return this.situationdate;
    }

    /**
     * Set the situationdate
     */
    public void setSituationdate(java.sql.Date pSituationdate) {
        this.situationdate = pSituationdate;
    }

    /**
     * Get the salesamount
     */
    public java.math.BigDecimal getSalesamount() {
        return this.salesamount;
    }

    /**
     * Set the salesamount
     */
    public void setSalesamount(java.math.BigDecimal pSalesamount) {
        this.salesamount = pSalesamount;
    }

    /**
     * Get the currentassets
     */
    public java.math.BigDecimal getCurrentassets() {
        return this.currentassets;
    }

    /**
     * Set the currentassets
     */
    public void setCurrentassets(java.math.BigDecimal pCurrentassets) {
        this.currentassets = pCurrentassets;
    }

    /**
     * Get the fixedassets
     */
    public java.math.BigDecimal getFixedassets() {
        return this.fixedassets;
    }

    /**
     * Set the fixedassets
     */
    public void setFixedassets(java.math.BigDecimal pFixedassets) {
        this.fixedassets = pFixedassets;
    }

    /**
     * Get the totalassets
     */
    public java.math.BigDecimal getTotalassets() {
        return this.totalassets;
    }

    /**
     * Set the totalassets
     */
    public void setTotalassets(java.math.BigDecimal pTotalassets) {
        this.totalassets = pTotalassets;
    }

    /**
     * Get the workingcapital
     */
    public java.math.BigDecimal getWorkingcapital() {
        return this.workingcapital;
    }

    /**
     * Set the workingcapital
     */
    public void setWorkingcapital(java.math.BigDecimal pWorkingcapital) {
        this.workingcapital = pWorkingcapital;
    }

    /**
     * Get the netincome
     */
    public java.math.BigDecimal getNetincome() {
        return this.netincome;
    }

    /**
     * Set the netincome
     */
    public void setNetincome(java.math.BigDecimal pNetincome) {
        this.netincome = pNetincome;
    }

    /**
     * Get the currentliabilities
     */
    public java.math.BigDecimal getCurrentliabilities() {
        return this.currentliabilities;
    }

    /**
     * Set the currentliabilities
     */
    public void setCurrentliabilities(java.math.BigDecimal pCurrentliabilities) {
        this.currentliabilities = pCurrentliabilities;
    }

    /**
     * Get the patrimony
     */
    public java.math.BigDecimal getPatrimony() {
        return this.patrimony;
    }

    /**
     * Set the patrimony
     */
    public void setPatrimony(java.math.BigDecimal pPatrimony) {
        this.patrimony = pPatrimony;
    }

    /**
     * Get the cash
     */
    public java.math.BigDecimal getCash() {
        return this.cash;
    }

    /**
     * Set the cash
     */
    public void setCash(java.math.BigDecimal pCash) {
        this.cash = pCash;
    }

    /**
     * Get the inventory
     */
    public java.math.BigDecimal getInventory() {
        return this.inventory;
    }

    /**
     * Set the inventory
     */
    public void setInventory(java.math.BigDecimal pInventory) {
        this.inventory = pInventory;
    }

    /**
     * Get the longtermdebt
     */
    public java.math.BigDecimal getLongtermdebt() {
        return this.longtermdebt;
    }

    /**
     * Set the longtermdebt
     */
    public void setLongtermdebt(java.math.BigDecimal pLongtermdebt) {
        this.longtermdebt = pLongtermdebt;
    }

    /**
     * Get the grossreceipts
     */
    public java.math.BigDecimal getGrossreceipts() {
        return this.grossreceipts;
    }

    /**
     * Set the grossreceipts
     */
    public void setGrossreceipts(java.math.BigDecimal pGrossreceipts) {
        this.grossreceipts = pGrossreceipts;
    }

    /**
     * Get the interestopaid
     */
    public java.math.BigDecimal getInterestopaid() {
        return this.interestopaid;
    }

    /**
     * Set the interestopaid
     */
    public void setInterestopaid(java.math.BigDecimal pInterestopaid) {
        this.interestopaid = pInterestopaid;
    }

    /**
     * Get the retainedearnings
     */
    public java.math.BigDecimal getRetainedearnings() {
        return this.retainedearnings;
    }

    /**
     * Set the retainedearnings
     */
    public void setRetainedearnings(java.math.BigDecimal pRetainedearnings) {
        this.retainedearnings = pRetainedearnings;
    }

    /**
     * Get the salesexpense
     */
    public java.math.BigDecimal getSalesexpense() {
        return this.salesexpense;
    }

    /**
     * Set the salesexpense
     */
    public void setSalesexpense(java.math.BigDecimal pSalesexpense) {
        this.salesexpense = pSalesexpense;
    }

    /**
     * With no key on either side, this reduces to reference identity: for a fresh instance a,
     * a.equals(a) is true, but a.equals(new TcustCompanyFinancial()) is false. Once both sides
     * have keys, only the keys' equality decides.
     */
    public boolean equals(Object rhs) {
        if (rhs == null) {
            return false;
        }
        if (!(rhs instanceof TcustCompanyFinancial)) {
            return false;
        }
        TcustCompanyFinancial that = (TcustCompanyFinancial) rhs;
        if ((this.getPk() == null) || (that.getPk() == null)) {
            return this == rhs;
        }
        return this.getPk().equals(that.getPk());
    }

    /**
     * Follows equals: it returns the key's hash when pk is set and the inherited hashCode
     * otherwise, so the value changes when a key is first assigned; the starting 17 is always
     * overwritten.
     */
    public int hashCode() {
        int result = 17;
        if (this.getPk() == null) result = super.hashCode();
        else result = this.getPk().hashCode();
        this.hashValue = result;
        return this.hashValue;
    }

    /**
     * Walks the declared fields by reflection, with no prefix and in no fixed order, and skips
     * java.util.Set fields, hashValue and serialVersionUID. The pk field is rendered through the
     * key's own toString, and any field that fails to read is left out silently.
     */
    @Override
    public String toString() {
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f : fs) {
            try {
                String name = f.getName();
                if (f.getType().getName().compareTo("java.util.Set") != 0) {
                    if (name.compareTo("hashValue") != 0) {
                        if (name.compareTo("serialVersionUID") != 0) {
                            data += name + "=" + f.get(this) + ";";
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        // An unchanged reference means nothing was appended, so the inherited toString is used
        // instead.
        if (data == "") data = super.toString();
        return data;
    }

    /**
     * Gives callers a new entity whose key object already exists, so key parts can be set through
     * getPk() right away; this instance's values are not copied.
     */
    public Object createInstance() {
        TcustCompanyFinancial instance = new TcustCompanyFinancial();
        instance.setPk(new TcustCompanyFinancialKey());
        return instance;
    }

    /**
     * The shallow copy from clone() gets its own key object from pk.cloneMe(). A null pk throws
     * NullPointerException here, so a key must be present before cloning.
     */
    public Object cloneMe() throws CloneNotSupportedException {
        TcustCompanyFinancial p = (TcustCompanyFinancial)this.clone();
        p.setPk((TcustCompanyFinancialKey)pk.cloneMe());
        return p;
    }

    /**
     * The embedded key serves as the id, so this returns null when no key has been set.
     */
    public Object getId() {
        return pk;
    }

}
