/*
 * Maps a TARMSOLICITUDARMAS row whose only column besides its composite key is a version counter.
 * The key, a TarmSolicitudArmasKey, holds a solicitud string, a person code and an arma string.
 * Equality and hashing delegate to that key object, with identity as the fallback while it is
 * null. createInstance pre-builds an empty key. cloneMe clones the key too, so copies do not share
 * it, and getId returns the same key as getPk.
 */
package com.fp.persistence.parmas.soli;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Arma de una solicitud.
 */
@Entity(name = "TarmSolicitudArmas")
@Table(name = "TARMSOLICITUDARMAS")
public class TarmSolicitudArmas extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * The whole embedded object is the identifier, and its three columns are declared in the key
     * class.
     */
    @EmbeddedId
    private TarmSolicitudArmasKey pk;

    /**
     * The provider checks and increments this on each update; a stale version makes the update
     * fail instead of overwriting the row.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmSolicitudArmas()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmSolicitudArmas(TarmSolicitudArmasKey pPk)
    {
        this();
        pk = pPk;
    }

    /**
     * Getter
     */
    public TarmSolicitudArmasKey getPk()
    {
        return pk;
    }

    /**
     * Setter
     */
    public void setPk(TarmSolicitudArmasKey pPk)
    {
        pk = pPk;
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
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmSolicitudArmas)) return false;
        TarmSolicitudArmas that = (TarmSolicitudArmas)rhs;
        // Delegates to the key's equals, which needs all three key fields non-null and equal; e.g.
        // ("S1",7,"A") matches ("S1",7,"A") but not ("S1",7,null).
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // With a key present, the hash is the key's 17/37 mix of its three fields, and otherwise
        // the inherited hash.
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
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance, with a new pk 
     */
    public Object createInstance()
    {
        TarmSolicitudArmas instance = new TarmSolicitudArmas();
        // Pre-building the key lets callers set csolicitud, personcode and carma through getPk()
        // without a null check.
        instance.setPk(new TarmSolicitudArmasKey());
        return instance;
    }

    /**
     * CloneMe, including the pk 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        TarmSolicitudArmas p = (TarmSolicitudArmas)this.clone();
        // Without this step the copy would share the key object with the original, and a key
        // change on one would show in both.
        if(this.pk != null) p.setPk((TarmSolicitudArmasKey)this.pk.cloneMe());
        return p;
    }

    /**
     * Embedded pk 
     */
    public Object getId()
    {
        // Same object as getPk, not a copy.
        return pk;
    }
}
