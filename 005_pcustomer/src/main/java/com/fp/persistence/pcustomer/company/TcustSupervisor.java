/*
 * JPA entity for the TCUSTSUPERVISOR table, keyed by PERSONCODE and carrying a file code, a
 * supervisor id, a performance figure and a record version. find loads by key, and equals and
 * hashCode compare only the key, so the other columns never affect equality. toString lists the
 * declared columns by reflection. cloneMe returns a copy of the entity.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "TcustSupervisor")
@Table(name = "TCUSTSUPERVISOR")
public class TcustSupervisor extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {
    public TcustSupervisor() {
    }

    public TcustSupervisor(Integer pPk) {
        this();
        this.pk = pPk;
    }

    /**
     * Transient cache of the last hashCode result, never stored and skipped in toString.
     */
    @Transient private int hashValue = 0;
    private static final long serialVersionUID = 1L;
    /**
     * PERSONCODE is the key and cannot be changed by an update once the row exists.
     */
    @Id @Column(name = "PERSONCODE", nullable = false, updatable = false) private Integer pk;
    @Column(name = "CODEFILE", nullable = true) private Integer codefile;
    @Column(name = "SUPERVISORID", nullable = true) private String supervisorid;
    @Column(name = "PERFORMANCE", nullable = true) private Integer performance;
    @Column(name = "RECORDVERSION", nullable = true) private Integer recordversion;

    /**
     * The key must be an Integer; a row that does not exist yields null rather than an exception.
     */
    public static TcustSupervisor find(EntityManager pEntityManager, Object pKey) throws Exception {
        TcustSupervisor obj = pEntityManager.find(TcustSupervisor.class, pKey);
        return obj;
    }

    public Integer getPk() {
        return this.pk;
    }

    public void setPk(Integer pPk) {
        this.pk = pPk;
    }

    public Integer getCodefile() {
        return this.codefile;
    }

    public void setCodefile(Integer pCodefile) {
        this.codefile = pCodefile;
    }

    public String getSupervisorid() {
        return this.supervisorid;
    }

    public void setSupervisorid(String pSupervisorid) {
        this.supervisorid = pSupervisorid;
    }

    public Integer getPerformance() {
        return this.performance;
    }

    public void setPerformance(Integer pPerformance) {
        this.performance = pPerformance;
    }

    public Integer getRecordversion() {
        return this.recordversion;
    }

    public void setRecordversion(Integer pRecordversion) {
        this.recordversion = pRecordversion;
    }

    public boolean equals(Object rhs) {
        if (rhs == null)
            return false;
        if (!(rhs instanceof TcustSupervisor))
            return false;
        TcustSupervisor that = (TcustSupervisor)rhs;
        // Two supervisors with the same key are equal even if their other columns differ; without
        // keys, only the same instance is equal.
        if (this.getPk() == null || that.getPk() == null)
            return this == rhs;
        return (this.getPk().equals(that.getPk()));
    }
    
    /**
     * Depends on the key alone, like equals, and switches to the superclass hash while the key is
     * null.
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
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        // Only this class's declared fields are read, and any field that throws on read is
        // silently dropped.
        for (Field f : fs) {
            try {
                String name = f.getName();
                if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0) {
                    // With only pk 3 and supervisorid "S1" set, the result reads
                    // "pk=3;codefile=null;supervisorid=S1;performance=null;recordversion=null;".
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) {
            }
        }
        if (data.compareTo("") == 0)
            data = super.toString();
        return data;
    }
    
    public Object createInstance() {
        // All fields, the key included, start as null.
        TcustSupervisor instance = new TcustSupervisor();
        return instance;
    }

    public Object cloneMe() throws CloneNotSupportedException {
        // The fields are Integer and String values, so a copy made by clone() does not need its
        // fields copied separately.
        TcustSupervisor p = (TcustSupervisor)this.clone();
        return p;
    }
}
