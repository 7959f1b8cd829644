/*
 * JPA entity for the TCUSTNOTARYOFFICE table, holding only its primary key mapped to PERSONCODE.
 * find loads a row by that key. equals and hashCode compare by key once it is set, falling back to
 * instance identity before that. toString prints the key by reflection, and cloneMe returns a
 * plain copy.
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

@Entity(name = "TcustNotaryOffice")
@Table(name = "TCUSTNOTARYOFFICE")
public class TcustNotaryOffice extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {
    public TcustNotaryOffice() {
    }

    public TcustNotaryOffice(Integer pPk) {
        this();
        this.pk = pPk;
    }

    @Transient private int hashValue = 0;
    private static final long serialVersionUID = 1L;
    /**
     * Primary key stored in PERSONCODE; updatable=false means a changed value is never written
     * back to an existing row.
     */
    @Id @Column(name = "PERSONCODE", nullable = false, updatable = false) private Integer pk;

    /**
     * The key must be an Integer; EntityManager.find throws IllegalArgumentException for a key of
     * the wrong type and returns null when no row exists.
     */
    public static TcustNotaryOffice find(EntityManager pEntityManager, Object pKey) throws Exception {
        TcustNotaryOffice obj = pEntityManager.find(TcustNotaryOffice.class, pKey);
        return obj;
    }

    public Integer getPk() {
        return this.pk;
    }

    public void setPk(Integer pPk) {
        this.pk = pPk;
    }

    public boolean equals(Object rhs) {
        if (rhs == null)
            return false;
        if (!(rhs instanceof TcustNotaryOffice))
            return false;
        TcustNotaryOffice that = (TcustNotaryOffice)rhs;
        // Unkeyed instances equal only themselves, so new offices without a code stay distinct.
        if (this.getPk() == null || that.getPk() == null)
            return this == rhs;
        return (this.getPk().equals(that.getPk()));
    }
    
    /**
     * Matches equals: the key's hash when set, otherwise the superclass hash, so the value changes
     * once setPk is called.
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
        for (Field f : fs) {
            try {
                String name = f.getName();
                // With pk 12 the result is "pk=12;".
                if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0) {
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
        TcustNotaryOffice instance = new TcustNotaryOffice();
        // The key is left null here, as a plain Integer needs no blank object to fill in.
        return instance;
    }

    public Object cloneMe() throws CloneNotSupportedException {
        // A shallow copy is enough because the only column is an immutable Integer.
        TcustNotaryOffice p = (TcustNotaryOffice)this.clone();
        return p;
    }
}
