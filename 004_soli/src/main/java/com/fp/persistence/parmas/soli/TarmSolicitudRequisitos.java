/*
 * Maps one row of TARMSOLICITUDREQUISITOS, tying a solicitud, a tramite and a requisito through
 * TarmSolicitudRequisitosKey. It stores two text columns, cargado and estadovalidacion, plus the
 * optimistic-lock version. The two text columns are plain nullable strings with no checks here, so
 * any meaning given to their values lives in the code that sets them. Equality and hashing follow
 * the key, toString dumps every field by reflection, and cloneMe copies the key so a clone can be
 * re-keyed independently.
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
 * Requisito de una solicitud: cargado por el solicitante y validado en la verificacion.
 */
@Entity(name = "TarmSolicitudRequisitos")
@Table(name = "TARMSOLICITUDREQUISITOS")
public class TarmSolicitudRequisitos extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private TarmSolicitudRequisitosKey pk;

    /**
     * Nullable text; this class imposes no format or allowed values on it.
     */
    @Column(name = "CARGADO", nullable = true)
    private String cargado;

    /**
     * Also nullable text; this entity enforces no transitions between its values.
     */
    @Column(name = "ESTADOVALIDACION", nullable = true)
    private String estadovalidacion;

    /**
     * Managed by the JPA provider for optimistic locking, so an update carrying an outdated value
     * is rejected.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmSolicitudRequisitos()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmSolicitudRequisitos(TarmSolicitudRequisitosKey pPk)
    {
        this();
        pk = pPk;
    }

    /**
     * Getter
     */
    public TarmSolicitudRequisitosKey getPk()
    {
        return pk;
    }

    /**
     * Setter
     */
    public void setPk(TarmSolicitudRequisitosKey pPk)
    {
        pk = pPk;
    }

    /**
     * Getter
     */
    public String getCargado()
    {
        return cargado;
    }

    /**
     * Setter
     */
    public void setCargado(String pCargado)
    {
        cargado = pCargado;
    }

    /**
     * Getter
     */
    public String getEstadovalidacion()
    {
        return estadovalidacion;
    }

    /**
     * Setter
     */
    public void setEstadovalidacion(String pEstadovalidacion)
    {
        estadovalidacion = pEstadovalidacion;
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
        if(!(rhs instanceof TarmSolicitudRequisitos)) return false;
        TarmSolicitudRequisitos that = (TarmSolicitudRequisitos)rhs;
        // Key equality needs all three key parts non-null and equal on both sides. With a missing
        // pk on either side only identity counts.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // When a pk exists the result is exactly the key's hash, so entities with equal keys hash
        // alike. With no pk the superclass hash is used.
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
                    // Null fields print as name=null;, and the pk appears through its own
                    // pk.-prefixed text. A field that throws on read is skipped.
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // Falls back to the superclass text only when no field produced any output.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance, with a new pk 
     */
    public Object createInstance()
    {
        TarmSolicitudRequisitos instance = new TarmSolicitudRequisitos();
        // The new key has all three parts null, and they must be filled before this entity can
        // match any other.
        instance.setPk(new TarmSolicitudRequisitosKey());
        return instance;
    }

    /**
     * CloneMe, including the pk 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        TarmSolicitudRequisitos p = (TarmSolicitudRequisitos)this.clone();
        if(this.pk != null) p.setPk((TarmSolicitudRequisitosKey)this.pk.cloneMe());
        return p;
    }

    /**
     * Embedded pk 
     */
    public Object getId()
    {
        return pk;
    }
}
