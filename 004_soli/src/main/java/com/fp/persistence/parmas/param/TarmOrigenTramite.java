/*
 * Maps one TARMORIGENTRAMITE row whose identity is the three-column TarmOrigenTramiteKey and which
 * has no other columns. equals and hashCode delegate to the key, so the key's rules govern entity
 * equality. createInstance attaches an empty key, and cloneMe copies the key separately so the
 * copy and the original do not share one key object.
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
 * Origenes de adquisicion (catalogo) permitidos para un tramite.
 */
@Entity(name = "TarmOrigenTramite")
@Table(name = "TARMORIGENTRAMITE")
public class TarmOrigenTramite extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private TarmOrigenTramiteKey pk;

    /**
     * Default Constructor 
     */
    public TarmOrigenTramite()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmOrigenTramite(TarmOrigenTramiteKey pPk)
    {
        this();
        pk = pPk;
    }

    /**
     * Getter
     */
    public TarmOrigenTramiteKey getPk()
    {
        return pk;
    }

    /**
     * Setter
     */
    public void setPk(TarmOrigenTramiteKey pPk)
    {
        pk = pPk;
    }

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmOrigenTramite)) return false;
        TarmOrigenTramite that = (TarmOrigenTramite)rhs;
        // Delegates to the key's equals, which is false whenever any key column is null. An entity
        // whose key is incomplete is therefore unequal even to itself.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Uses the key's 17/37 combination of its three columns once a key object is attached, and
        // the superclass hash while pk is null.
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
        // The pk field prints through the key's toString, giving for example
        // pk=pk.ctramite=1;pk.origencatalog=null;pk.origencatalogcode=null;; when only ctramite is
        // set.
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
        TarmOrigenTramite instance = new TarmOrigenTramite();
        // An empty key object is attached so callers can call setCtramite and the other key
        // setters on getPk() without a null check.
        instance.setPk(new TarmOrigenTramiteKey());
        return instance;
    }

    /**
     * CloneMe, including the pk 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        TarmOrigenTramite p = (TarmOrigenTramite)this.clone();
        // Object.clone leaves both objects pointing at the same key. Replacing it with the key's
        // own clone means editing the copy's key columns does not alter the original's identity.
        if(this.pk != null) p.setPk((TarmOrigenTramiteKey)this.pk.cloneMe());
        return p;
    }

    /**
     * Embedded pk 
     */
    public Object getId()
    {
        // Returns the key object itself, the same value as getPk.
        return pk;
    }
}
