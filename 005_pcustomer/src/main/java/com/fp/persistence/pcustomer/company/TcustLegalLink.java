/*
 * JPA entity for the TCUSTLEGALLINK table, identified by the embedded composite key
 * TcustLegalLinkKey, with RECORDVERSION as its optimistic-lock version. Rows are loaded through
 * find, and equals and hashCode defer to the key once one is set. Before that they fall back to
 * instance identity. cloneMe deep-copies the key so a copy never shares its key object with the
 * original. toString lists this class's own fields by reflection.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity(name = "TcustLegalLink")
@Table(name = "TCUSTLEGALLINK")
public class TcustLegalLink extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {
    public TcustLegalLink() {
    }

    /**
     * Sets only the key and version; every other column stays null until its setter is called.
     */
    public TcustLegalLink(TcustLegalLinkKey pPk, Integer recordversion) {
        this();
        this.pk = pPk;
        this.recordversion = recordversion;
    }

    @Transient private int hashValue = 0;
    private static final long serialVersionUID = 1L;
    /**
     * The four key columns come from TcustLegalLinkKey's fields and map into this same table row.
     */
    @EmbeddedId private TcustLegalLinkKey pk;
    @Column(name = "DATEFROM", nullable = true) private java.sql.Timestamp datefrom;
    @Column(name = "LEGALLINKCATALOG", nullable = true) private String legallinkcatalog;
    @Column(name = "LEGALLINKCATALOGCODE", nullable = true) private String legallinkcatalogcode;
    @Version @Column(name = "RECORDVERSION", nullable = false) private Integer recordversion;
    @Column(name = "INGRESSDATE", nullable = true) private java.sql.Date ingressdate;
    @Column(name = "EXITDATE", nullable = true) private java.sql.Date exitdate;
    @Column(name = "INGRESSUSER", nullable = true) private String ingressuser;
    @Column(name = "MODIFYUSER", nullable = true) private String modifyuser;

    /**
     * EntityManager.find returns null when no row has this key, so callers must handle a null
     * result.
     */
    public static TcustLegalLink find(EntityManager pEntityManager, TcustLegalLinkKey pKey) throws Exception {
        TcustLegalLink obj = pEntityManager.find(TcustLegalLink.class, pKey);
        return obj;
    }

    public TcustLegalLinkKey getPk() {
        return this.pk;
    }

    public void setPk(TcustLegalLinkKey pPk) {
        this.pk = pPk;
    }

    public java.sql.Timestamp getDatefrom() {
        return this.datefrom;
    }

    public void setDatefrom(java.sql.Timestamp pDatefrom) {
        this.datefrom = pDatefrom;
    }

    public String getLegallinkcatalog() {
        return this.legallinkcatalog;
    }

    public void setLegallinkcatalog(String pLegallinkcatalog) {
        this.legallinkcatalog = pLegallinkcatalog;
    }

    public String getLegallinkcatalogcode() {
        return this.legallinkcatalogcode;
    }

    public void setLegallinkcatalogcode(String pLegallinkcatalogcode) {
        this.legallinkcatalogcode = pLegallinkcatalogcode;
    }

    public Integer getRecordversion() {
        return this.recordversion;
    }

    public void setRecordversion(Integer pRecordversion) {
        this.recordversion = pRecordversion;
    }

    public java.sql.Date getIngressdate() {
        return this.ingressdate;
    }

    public void setIngressdate(java.sql.Date pIngressdate) {
        this.ingressdate = pIngressdate;
    }

    public java.sql.Date getExitdate() {
        return this.exitdate;
    }

    public void setExitdate(java.sql.Date pExitdate) {
        this.exitdate = pExitdate;
    }

    public String getIngressuser() {
        return this.ingressuser;
    }

    public void setIngressuser(String pIngressuser) {
        this.ingressuser = pIngressuser;
    }

    public String getModifyuser() {
        return this.modifyuser;
    }

    public void setModifyuser(String pModifyuser) {
        this.modifyuser = pModifyuser;
    }

    public boolean equals(Object rhs) {
        if (rhs == null)
            return false;
        if (!(rhs instanceof TcustLegalLink))
            return false;
        TcustLegalLink that = (TcustLegalLink)rhs;
        // Without a key on both sides only the same instance counts as equal, so two unsaved links
        // with null keys stay distinct.
        if (this.getPk() == null || that.getPk() == null)
            return this == rhs;
        return (this.getPk().equals(that.getPk()));
    }
    
    /**
     * The value changes when a key is assigned, so a link placed in a hash-based collection before
     * setPk cannot be found there afterwards.
     */
    public int hashCode() {
        int result = 17;
        if (this.getPk() == null)
            result = super.hashCode();
        else
            result = this.getPk().hashCode();
        hashValue = result;
        return hashValue;
    }

    public String toString() {
        // getDeclaredFields covers only this class's fields, not inherited ones, and a field whose
        // read throws is silently left out.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f : fs) {
            try {
                String name = f.getName();
                // The key prints through its own toString, giving for example
                // "pk=pk.personcode=5;pk.linkpersoncode=7;...;" followed by the remaining columns.
                if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0) {
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) {
            }
        }
        // The text is empty only when every field was skipped or failed, and then the superclass
        // text is used.
        if (data.compareTo("") == 0)
            data = super.toString();
        return data;
    }
    
    public Object createInstance() {
        TcustLegalLink instance = new TcustLegalLink();
        // A blank key is attached so callers can set key fields straight away without a null
        // check.
        instance.setPk(new TcustLegalLinkKey());
        return instance;
    }

    public Object cloneMe() throws CloneNotSupportedException {
        TcustLegalLink p = (TcustLegalLink)this.clone();
        // pk must not be null here, because cloneMe is called on it to give the copy its own key
        // object.
        p.setPk((TcustLegalLinkKey)pk.cloneMe());
        return p;
    }

    public Object getId() {
        return this.pk;
    }
}
