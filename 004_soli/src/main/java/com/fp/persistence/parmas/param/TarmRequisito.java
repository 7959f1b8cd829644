/*
 * Maps one TARMREQUISITO row, keyed by the Long CREQUISITO column, with nullable NOMBRE and
 * DESCRIPCION text and a RECORDVERSION for optimistic locking. The key alone drives equals and
 * hashCode. toString prints fields by reflection, createInstance returns a blank instance, and
 * cloneMe returns a copy that shares every field value.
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
import javax.persistence.Version;

/**
 * Requisito que se pide en los tramites.
 */
@Entity(name = "TarmRequisito")
@Table(name = "TARMREQUISITO")
public class TarmRequisito extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    /**
     * Keeps the most recent hashCode result. It is neither mapped nor printed by toString.
     */
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    @Id @Column(name = "CREQUISITO", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "NOMBRE", nullable = true)
    private String nombre;

    @Column(name = "DESCRIPCION", nullable = true)
    private String descripcion;

    /**
     * JPA compares this value on update and increments it after success. An instance loaded before
     * another change was saved fails to update instead of overwriting that change.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmRequisito()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmRequisito(Long pPk)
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
    public String getNombre()
    {
        return nombre;
    }

    /**
     * Setter
     */
    public void setNombre(String pNombre)
    {
        nombre = pNombre;
    }

    /**
     * Getter
     */
    public String getDescripcion()
    {
        return descripcion;
    }

    /**
     * Setter
     */
    public void setDescripcion(String pDescripcion)
    {
        descripcion = pDescripcion;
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
        if(!(rhs instanceof TarmRequisito)) return false;
        TarmRequisito that = (TarmRequisito)rhs;
        // With both keys non-null, the Long keys decide; for example new TarmRequisito(5L) equals
        // another TarmRequisito(5L) whatever their names. With a null key on either side, only the
        // same object is equal.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Returns the Long key's hash when set and the superclass hash otherwise. An instance put
        // into a HashSet before setPk cannot be found there after the key is assigned.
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
        // Appends name=value; for each field declared on the runtime class except Set types,
        // hashValue and serialVersionUID, printing nulls as null and silently skipping fields that
        // throw on read.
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
        // The superclass text replaces an empty result.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // Returns a blank requisite whose null key makes it equal only to itself.
        TarmRequisito instance = new TarmRequisito();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Field-by-field copy that shares the key and version with the original, so the two
        // compare equal once a key is set.
        TarmRequisito p = (TarmRequisito)this.clone();
        return p;
    }
}
