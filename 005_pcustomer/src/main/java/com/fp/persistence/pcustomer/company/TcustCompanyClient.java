/*
 * JPA entity for table TCUSTCOMPANYCLIENT whose identity is an embedded TcustCompanyClientKey. The
 * pk field carries a generator whose query computes the next CLIENTSEQUENCE per person code. Apart
 * from the key, DATEFROM is the only non-null column, and RECORDVERSION serves as the
 * optimistic-lock version. Equality and hashing delegate to the key when it is set and fall back
 * to object identity when it is not. toString, cloneMe, createInstance and getId all work through
 * the same pk field, so every identity-related method depends on that one piece of state.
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
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "TcustCompanyClient")
@Table(name = "TCUSTCOMPANYCLIENT")
public class TcustCompanyClient extends AbstractDataTransport implements java.io.Serializable, HibernateBean, Cloneable, Log {

    @Transient
    private int hashValue = 0;
    private static final long serialVersionUID = 1L;

    /**
     * JPA instantiates the entity through this no-arg constructor; every field starts null.
     */
    public TcustCompanyClient() {

    }

    /**
     * Sets only the key and DATEFROM, the two mappings declared non-null; everything else stays
     * null.
     */
    public TcustCompanyClient(TcustCompanyClientKey pPk, java.sql.Timestamp pDatefrom) {
        this();
        this.pk = pPk;
        this.datefrom = pDatefrom;
    }

    /**
     * JPA's find returns null when no row has this key, and that null is passed back unchanged, so
     * callers must check it.
     */
    public static TcustCompanyClient find(EntityManager pEntityManager, TcustCompanyClientKey pKey) throws Exception {
        TcustCompanyClient obj = pEntityManager.find(TcustCompanyClient.class, pKey);
        return obj;
    }

    /**
     * The query returns one more than the highest CLIENTSEQUENCE stored for the person code, or 1
     * through coalesce when the person has no rows yet; with sequences 1 and 2 stored it yields 3.
     * The parameters pair the query's :code placeholder with pk.personcode, give java.lang.Integer
     * as the type and name clientsequence as the field, so pk.personcode has to be filled in
     * before the entity is persisted.
     */
    @EmbeddedId

    @GenericGenerator(name = "seq_id", strategy = "com.fp.general.keygen.SubSequenceKey", parameters = {
            @Parameter(name = "sql", value = "select coalesce(max(CLIENTSEQUENCE),0)+1 " +
                                             "from " +
                                             "TCUSTCOMPANYCLIENT where personcode=:code"),
            @Parameter(name = "type", value = "java.lang.Integer"),
            @Parameter(name = "param", value = "code,pk.personcode"), @Parameter(name = "field", value = "clientsequence")
    })
    @GeneratedValue(generator = "seq_id")
    private TcustCompanyClientKey pk;

    /**
     * DATEFROM is declared nullable = false, unlike every other value column here.
     */
    @Column(name = "DATEFROM", nullable = false)
    private java.sql.Timestamp datefrom;

    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private java.lang.Integer recordversion;

    /**
     * A plain Integer column with no mapped relationship, so no join, fetch or cascade follows it.
     */
    @Column(name = "CLIENTPERSONCODE", nullable = true)
    private java.lang.Integer clientpersoncode;

    @Column(name = "CURRENCYCODE", nullable = true)
    private java.lang.String currencycode;

    @Column(name = "PAYMENTMETHODCATALOG", nullable = true)
    private java.lang.String paymentmethodcatalog;

    @Column(name = "PAYMENTMETHODCATALOGCODE", nullable = true)
    private java.lang.String paymentmethodcatalogcode;

    /**
     * The amounts are BigDecimal, which keeps the column's decimal digits exact; nothing in this
     * class checks or derives them.
     */
    @Column(name = "MAXCREDIT", nullable = true)
    private java.math.BigDecimal maxcredit;

    @Column(name = "ANNUALPURCHASE", nullable = true)
    private java.math.BigDecimal annualpurchase;

    /**
     * CLIENTDATE is a java.sql.Date carrying only a date, while DATEFROM and the key's DATETO are
     * Timestamps.
     */
    @Column(name = "CLIENTDATE", nullable = true)
    private java.sql.Date clientdate;

    @Column(name = "NAME", nullable = true)
    private java.lang.String name;

    @Column(name = "REMARK", nullable = true)
    private java.lang.String remark;

    /**
     * No code here fills in ingressuser or modifyuser, so callers have to set them.
     */
    @Column(name = "INGRESSUSER", nullable = true)
    private java.lang.String ingressuser;

    @Column(name = "MODIFYUSER", nullable = true)
    private java.lang.String modifyuser;

    // Property accessors
    /**
     * Get the pk
     */
    public TcustCompanyClientKey getPk() {
        return this.pk;
    }

    /**
     * Set the pk
     */
    public void setPk(TcustCompanyClientKey pPk) {
        // Replacing pk changes the results of equals and hashCode at once; an instance already
        // stored in a hash-based collection can no longer be found there.
        this.pk = pPk;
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
        // Overwriting the version by hand changes the value JPA compares on the next update.
        this.recordversion = pRecordversion;
    }

    /**
     * Get the clientpersoncode
     */
    public java.lang.Integer getClientpersoncode() {
        return this.clientpersoncode;
    }

    /**
     * Set the clientpersoncode
     */
    public void setClientpersoncode(java.lang.Integer pClientpersoncode) {
        this.clientpersoncode = pClientpersoncode;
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
     * Get the paymentmethodcatalog
     */
    public java.lang.String getPaymentmethodcatalog() {
        return this.paymentmethodcatalog;
    }

    /**
     * Set the paymentmethodcatalog
     */
    public void setPaymentmethodcatalog(java.lang.String pPaymentmethodcatalog) {
        this.paymentmethodcatalog = pPaymentmethodcatalog;
    }

    /**
     * Get the paymentmethodcatalogcode
     */
    public java.lang.String getPaymentmethodcatalogcode() {
        return this.paymentmethodcatalogcode;
    }

    /**
     * Set the paymentmethodcatalogcode
     */
    public void setPaymentmethodcatalogcode(java.lang.String pPaymentmethodcatalogcode) {
        this.paymentmethodcatalogcode = pPaymentmethodcatalogcode;
    }

    /**
     * Get the maxcredit
     */
    public java.math.BigDecimal getMaxcredit() {
        return this.maxcredit;
    }

    /**
     * Set the maxcredit
     */
    public void setMaxcredit(java.math.BigDecimal pMaxcredit) {
        this.maxcredit = pMaxcredit;
    }

    /**
     * Get the annualpurchase
     */
    public java.math.BigDecimal getAnnualpurchase() {
        return this.annualpurchase;
    }

    /**
     * Set the annualpurchase
     */
    public void setAnnualpurchase(java.math.BigDecimal pAnnualpurchase) {
        this.annualpurchase = pAnnualpurchase;
    }

    /**
     * Get the clientdate
     */
    public java.sql.Date getClientdate() {
        return this.clientdate;
    }

    /**
     * Set the clientdate
     */
    public void setClientdate(java.sql.Date pClientdate) {
        this.clientdate = pClientdate;
    }

    /**
     * Get the name
     */
    public java.lang.String getName() {
        return this.name;
    }

    /**
     * Set the name
     */
    public void setName(java.lang.String pName) {
        this.name = pName;
    }

    /**
     * Get the remark
     */
    public java.lang.String getRemark() {
        return this.remark;
    }

    /**
     * Set the remark
     */
    public void setRemark(java.lang.String pRemark) {
        this.remark = pRemark;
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
     * When either side has no key, this falls back to reference identity, so keyless instances
     * stay distinct from each other. Otherwise it uses the key's equality, which needs all three
     * key parts set.
     */
    public boolean equals(Object rhs) {
        if (rhs == null) {
            return false;
        }
        if (!(rhs instanceof TcustCompanyClient)) {
            return false;
        }
        TcustCompanyClient that = (TcustCompanyClient) rhs;
        if ((this.getPk() == null) || (that.getPk() == null)) {
            return this == rhs;
        }
        return this.getPk().equals(that.getPk());
    }

    /**
     * Mirrors equals: it uses the key's hash when pk is present and the inherited hashCode
     * otherwise, and the starting 17 is overwritten in both branches. The hash therefore changes
     * the moment a pk is assigned.
     */
    public int hashCode() {
        int result = 17;
        if (this.getPk() == null) result = super.hashCode();
        else result = this.getPk().hashCode();
        this.hashValue = result;
        return this.hashValue;
    }

    /**
     * Follows the same reflection walk as the key class but adds no prefix. The pk field prints
     * through the key's own toString, giving output such as
     * pk=pk.personcode=5;pk.dateto=...;pk.clientsequence=1;; followed by this entity's columns; a
     * null pk prints as pk=null;.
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
        if (data == "") data = super.toString();
        return data;
    }

    /**
     * Returns a fresh entity with an empty key already attached, so callers can set key parts
     * through getPk() without a null check; this instance's own state is not used.
     */
    public Object createInstance() {
        TcustCompanyClient instance = new TcustCompanyClient();
        instance.setPk(new TcustCompanyClientKey());
        return instance;
    }

    /**
     * Copies the entity with the inherited clone(), then replaces the copy's key with pk.cloneMe()
     * so the copy holds a separate key object. pk must be non-null, since a null pk throws
     * NullPointerException here.
     */
    public Object cloneMe() throws CloneNotSupportedException {
        TcustCompanyClient p = (TcustCompanyClient)this.clone();
        p.setPk((TcustCompanyClientKey)pk.cloneMe());
        return p;
    }

    /**
     * Hands back the embedded key as the id, whereas the key class's own getId returns null.
     */
    public Object getId() {
        return pk;
    }

}
