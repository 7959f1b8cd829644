/*
 * Maps one TARMREGISTROARMAS row, keyed by the Long CREGISTRO column, holding a PERSONCODE and a
 * PAISORIGEN string; the class also implements Log. Its key has the same Long type as the
 * cregistro field of TarmCarga. Equality and hashing follow the key, toString reflects over the
 * declared fields, and cloneMe returns a field-by-field copy.
 */
package com.fp.persistence.parmas.fun;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Registro de armas: propietario y pais de origen de las armas (TarmArmas.cregistro).
 */
@Entity(name = "TarmRegistroArmas")
@Table(name = "TARMREGISTROARMAS")
public class TarmRegistroArmas extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    @Id @Column(name = "CREGISTRO", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "PERSONCODE", nullable = true)
    private Integer personcode;

    @Column(name = "PAISORIGEN", nullable = true)
    private String paisorigen;

    /**
     * The optimistic-lock version that JPA compares and increments on each update. A stale value
     * held by this instance makes the update fail.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmRegistroArmas()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmRegistroArmas(Long pPk)
    {
        this();
        pk = pPk;
    }

    /**
     * Getter
     */
    public Long getPk()
    {
        return pk;
    }

    /**
     * Setter
     */
    public void setPk(Long pPk)
    {
        pk = pPk;
    }

    /**
     * Getter
     */
    public Integer getPersoncode()
    {
        return personcode;
    }

    /**
     * Setter
     */
    public void setPersoncode(Integer pPersoncode)
    {
        personcode = pPersoncode;
    }

    /**
     * Getter
     */
    public String getPaisorigen()
    {
        return paisorigen;
    }

    /**
     * Setter
     */
    public void setPaisorigen(String pPaisorigen)
    {
        paisorigen = pPaisorigen;
    }

    /**
     * Getter
     */
    public Integer getRecordversion()
    {
        return recordversion;
    }

    /**
     * Setter
     */
    public void setRecordversion(Integer pRecordversion)
    {
        recordversion = pRecordversion;
    }

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        // Compares keys only when both are set. With a null key on either side, equality falls
        // back to object identity, so distinct unsaved instances stay distinct.
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmRegistroArmas)) return false;
        TarmRegistroArmas that = (TarmRegistroArmas)rhs;
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // The key's hash once CREGISTRO is set, for example 42 for key 42L, since Long.hashCode of
        // a small positive value is the value itself. Before that it uses the superclass hash, so
        // assigning the key changes the hash of an instance already stored in a hash-based
        // collection.
        if(this.getPk() == null) result = super.hashCode();
        else result = this.getPk().hashCode();
        hashValue = result; 
        return hashValue;
    }

    /**
     * String based on reflection 
     */
    public String toString()
    {
        // Reflects over the fields declared on the runtime class and emits name=value; for each
        // one, skipping Set-typed fields, hashValue and serialVersionUID. Read errors drop that
        // field without notice.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            try
            {
                String name = f.getName();
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // Uses the superclass text only when every field was skipped or failed.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // The new instance has a null key and null columns, so it matches nothing but itself until
        // setPk is called.
        TarmRegistroArmas instance = new TarmRegistroArmas();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // A field-by-field copy that keeps the same key and version. A clone with a set key equals
        // the original.
        TarmRegistroArmas p = (TarmRegistroArmas)this.clone();
        return p;
    }
}
