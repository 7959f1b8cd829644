/*
 * Maps one TARMREQUISITOPORTIPOTRAMITE row whose only mapped state is the embedded
 * TarmRequisitoPorTipoTramiteKey. Equality and hashing come from that key whenever one is
 * attached. createInstance attaches an empty key up front, and cloneMe gives the copy its own key
 * through the key's cloneMe. getId exposes the key object.
 */
package com.fp.persistence.parmas.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Requisitos de un tramite.
 */
@Entity(name = "TarmRequisitoPorTipoTramite")
@Table(name = "TARMREQUISITOPORTIPOTRAMITE")
public class TarmRequisitoPorTipoTramite extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    /**
     * Latest hashCode result. It is excluded from mapping and from toString.
     */
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private TarmRequisitoPorTipoTramiteKey pk;

    /**
     * Default Constructor 
     */
    public TarmRequisitoPorTipoTramite()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmRequisitoPorTipoTramite(TarmRequisitoPorTipoTramiteKey pPk)
    {
        this();
        pk = pPk;
    }

    /**
     * Getter
     */
    public TarmRequisitoPorTipoTramiteKey getPk()
    {
        return pk;
    }

    /**
     * Setter
     */
    public void setPk(TarmRequisitoPorTipoTramiteKey pPk)
    {
        pk = pPk;
    }

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmRequisitoPorTipoTramite)) return false;
        TarmRequisitoPorTipoTramite that = (TarmRequisitoPorTipoTramite)rhs;
        // When both entities carry a key object, the key's equals decides, so equality follows
        // whatever columns that key compares. With a null pk on either side, only the identical
        // object matches.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Key hash when a key object is attached, superclass hash while pk is null. Attaching or
        // altering the key changes the hash of an instance already in a hash-based collection.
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
        // Only pk is printed, through the key's own toString. Set types, hashValue and
        // serialVersionUID are skipped, and read failures drop the field.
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
        TarmRequisitoPorTipoTramite instance = new TarmRequisitoPorTipoTramite();
        // Callers get a key object ready for its setters instead of a null pk.
        instance.setPk(new TarmRequisitoPorTipoTramiteKey());
        return instance;
    }

    /**
     * CloneMe, including the pk 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        TarmRequisitoPorTipoTramite p = (TarmRequisitoPorTipoTramite)this.clone();
        // Gives the copy a separate key so edits to it leave the original's identity unchanged.
        // The cast requires the key's cloneMe to return a TarmRequisitoPorTipoTramiteKey,
        // otherwise a ClassCastException is thrown.
        if(this.pk != null) p.setPk((TarmRequisitoPorTipoTramiteKey)this.pk.cloneMe());
        return p;
    }

    /**
     * Embedded pk 
     */
    public Object getId()
    {
        // The embedded key object, identical to getPk.
        return pk;
    }
}
