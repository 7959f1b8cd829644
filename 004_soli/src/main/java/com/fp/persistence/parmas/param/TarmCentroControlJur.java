/*
 * Maps one TARMCENTROCONTROLJUR row, keyed by a Long CCENTROCONTROLJUR, that pairs a
 * CCENTROCONTROL value with a PROVINCECODE. It has no @Version field, so JPA applies no
 * optimistic-lock check and the last update written wins. Equality and hashing use the key only,
 * toString lists fields by reflection, and cloneMe copies fields by reference.
 */
package com.fp.persistence.parmas.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Jurisdiccion de un centro de control: la provincia que atiende.
 */
@Entity(name = "TarmCentroControlJur")
@Table(name = "TARMCENTROCONTROLJUR")
public class TarmCentroControlJur extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    /**
     * Stores the latest hashCode result. It is excluded from mapping and from the toString output.
     */
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    @Id @Column(name = "CCENTROCONTROLJUR", nullable = false, updatable = false)
    private Long pk;

    /**
     * Holds the centre key as a plain String, the same type as TarmCentroControl's key. No
     * relationship annotation is present, so the mapping neither loads the centre nor checks that
     * it exists.
     */
    @Column(name = "CCENTROCONTROL", nullable = true)
    private String ccentrocontrol;

    /**
     * A String, like the provincecode column of TarmCentroControl. Nothing here stops two rows
     * from pairing the same centre and province.
     */
    @Column(name = "PROVINCECODE", nullable = true)
    private String provincecode;

    /**
     * Default Constructor 
     */
    public TarmCentroControlJur()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmCentroControlJur(Long pPk)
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
    public String getCcentrocontrol()
    {
        return ccentrocontrol;
    }

    /**
     * Setter
     */
    public void setCcentrocontrol(String pCcentrocontrol)
    {
        ccentrocontrol = pCcentrocontrol;
    }

    /**
     * Getter
     */
    public String getProvincecode()
    {
        return provincecode;
    }

    /**
     * Setter
     */
    public void setProvincecode(String pProvincecode)
    {
        provincecode = pProvincecode;
    }

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        // With both keys present, the Long keys decide. Otherwise only the identical object is
        // equal, so rows that are not yet saved never match each other.
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmCentroControlJur)) return false;
        TarmCentroControlJur that = (TarmCentroControlJur)rhs;
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Long hash of the key when set, for example 3 for key 3L; otherwise the superclass hash.
        // The value changes when the key is first assigned, which matters for instances already
        // inside hash-based collections.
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
        // Lists name=value; for each field declared on the runtime class, leaving out Set types,
        // hashValue and serialVersionUID, and silently dropping fields that fail to read.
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
        // Returns the superclass text if nothing was appended.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // Blank instance with null key and columns.
        TarmCentroControlJur instance = new TarmCentroControlJur();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Shallow copy with the same key, so the clone equals the original when the key is set.
        TarmCentroControlJur p = (TarmCentroControlJur)this.clone();
        return p;
    }
}
