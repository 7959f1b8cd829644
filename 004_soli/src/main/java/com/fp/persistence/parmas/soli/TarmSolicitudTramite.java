/*
 * Maps one row of TARMSOLICITUDTRAMITE as a JPA entity keyed by TarmSolicitudTramiteKey. It holds
 * a tramite number and status, five monetary amounts, a receipt number and date, two stored path
 * strings, a flow-start marker and the optimistic-lock version. No amount is computed or checked
 * here; the setters store whatever they receive, and values simply round-trip to their columns.
 * Equality and hashing follow the key, and toString dumps every field by reflection. cloneMe
 * copies the key so a clone can be given a new identity without affecting the original.
 */
package com.fp.persistence.parmas.soli;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Tramite de una solicitud: valores a pagar y deposito del solicitante.
 */
@Entity(name = "TarmSolicitudTramite")
@Table(name = "TARMSOLICITUDTRAMITE")
public class TarmSolicitudTramite extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * Embedded composite key defined by TarmSolicitudTramiteKey; every identity operation in this
     * class goes through it.
     */
    @EmbeddedId
    private TarmSolicitudTramiteKey pk;

    @Column(name = "NUMEROTRAMITE", nullable = true)
    private String numerotramite;

    /**
     * estadotramite and estadotramitecodigo are separate nullable columns, and nothing here keeps
     * them consistent with each other.
     */
    @Column(name = "ESTADOTRAMITE", nullable = true)
    private String estadotramite;

    @Column(name = "ESTADOTRAMITECODIGO", nullable = true)
    private String estadotramitecodigo;

    /**
     * Monetary values use BigDecimal so amounts keep exact decimal digits. All five are nullable,
     * and none is derived from the others in this class, so any relation among them is set by
     * callers.
     */
    @Column(name = "VALORTRAMITEARMAS", nullable = true)
    private BigDecimal valortramitearmas;

    @Column(name = "VALORCUSTODIOS", nullable = true)
    private BigDecimal valorcustodios;

    @Column(name = "VALORMULTA", nullable = true)
    private BigDecimal valormulta;

    @Column(name = "VALORAPAGAR", nullable = true)
    private BigDecimal valorapagar;

    @Column(name = "VALORVERIFICACION", nullable = true)
    private BigDecimal valorverificacion;

    @Column(name = "NUMEROCOMPROBANTE", nullable = true)
    private String numerocomprobante;

    @Temporal(TemporalType.DATE)
    @Column(name = "FECHACOMPROBANTE", nullable = true)
    private Date fechacomprobante;

    /**
     * Stored as plain strings; this entity neither reads nor resolves them.
     */
    @Column(name = "XPATHCOMPROBANTE", nullable = true)
    private String xpathcomprobante;

    @Column(name = "XPATHRESOLUCION", nullable = true)
    private String xpathresolucion;

    /**
     * The field inicioFlujo maps to the INICIOFLUJO column because JPA uses the annotation's name,
     * not the field's camel case.
     */
    @Column(name = "INICIOFLUJO", nullable = true)
    private String inicioFlujo;

    /**
     * Optimistic-lock version maintained by the JPA provider. A save based on an older version
     * fails instead of overwriting.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmSolicitudTramite()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmSolicitudTramite(TarmSolicitudTramiteKey pPk)
    {
        this();
        pk = pPk;
    }

    /**
     * Getter
     */
    public TarmSolicitudTramiteKey getPk()
    {
        return pk;
    }

    /**
     * Setter
     */
    public void setPk(TarmSolicitudTramiteKey pPk)
    {
        pk = pPk;
    }

    /**
     * Getter
     */
    public String getNumerotramite()
    {
        return numerotramite;
    }

    /**
     * Setter
     */
    public void setNumerotramite(String pNumerotramite)
    {
        numerotramite = pNumerotramite;
    }

    /**
     * Getter
     */
    public String getEstadotramite()
    {
        return estadotramite;
    }

    /**
     * Setter
     */
    public void setEstadotramite(String pEstadotramite)
    {
        estadotramite = pEstadotramite;
    }

    /**
     * Getter
     */
    public String getEstadotramitecodigo()
    {
        return estadotramitecodigo;
    }

    /**
     * Setter
     */
    public void setEstadotramitecodigo(String pEstadotramitecodigo)
    {
        estadotramitecodigo = pEstadotramitecodigo;
    }

    /**
     * Getter
     */
    public BigDecimal getValortramitearmas()
    {
        return valortramitearmas;
    }

    /**
     * Setter
     */
    public void setValortramitearmas(BigDecimal pValortramitearmas)
    {
        valortramitearmas = pValortramitearmas;
    }

    /**
     * Getter
     */
    public BigDecimal getValorcustodios()
    {
        return valorcustodios;
    }

    /**
     * Setter
     */
    public void setValorcustodios(BigDecimal pValorcustodios)
    {
        valorcustodios = pValorcustodios;
    }

    /**
     * Getter
     */
    public BigDecimal getValormulta()
    {
        return valormulta;
    }

    /**
     * Setter
     */
    public void setValormulta(BigDecimal pValormulta)
    {
        valormulta = pValormulta;
    }

    /**
     * Getter
     */
    public BigDecimal getValorapagar()
    {
        return valorapagar;
    }

    /**
     * Setter
     */
    public void setValorapagar(BigDecimal pValorapagar)
    {
        valorapagar = pValorapagar;
    }

    /**
     * Getter
     */
    public BigDecimal getValorverificacion()
    {
        return valorverificacion;
    }

    /**
     * Setter
     */
    public void setValorverificacion(BigDecimal pValorverificacion)
    {
        valorverificacion = pValorverificacion;
    }

    /**
     * Getter
     */
    public String getNumerocomprobante()
    {
        return numerocomprobante;
    }

    /**
     * Setter
     */
    public void setNumerocomprobante(String pNumerocomprobante)
    {
        numerocomprobante = pNumerocomprobante;
    }

    /**
     * Getter
     */
    public Date getFechacomprobante()
    {
        return fechacomprobante;
    }

    /**
     * Setter
     */
    public void setFechacomprobante(Date pFechacomprobante)
    {
        // Stores the caller's Date object rather than a copy, so changing that Date afterwards
        // also changes this entity's value.
        fechacomprobante = pFechacomprobante;
    }

    /**
     * Getter
     */
    public String getXpathcomprobante()
    {
        return xpathcomprobante;
    }

    /**
     * Setter
     */
    public void setXpathcomprobante(String pXpathcomprobante)
    {
        xpathcomprobante = pXpathcomprobante;
    }

    /**
     * Getter
     */
    public String getXpathresolucion()
    {
        return xpathresolucion;
    }

    /**
     * Setter
     */
    public void setXpathresolucion(String pXpathresolucion)
    {
        xpathresolucion = pXpathresolucion;
    }

    /**
     * Getter
     */
    public String getInicioFlujo()
    {
        return inicioFlujo;
    }

    /**
     * Setter
     */
    public void setInicioFlujo(String pInicioFlujo)
    {
        inicioFlujo = pInicioFlujo;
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
        if(!(rhs instanceof TarmSolicitudTramite)) return false;
        TarmSolicitudTramite that = (TarmSolicitudTramite)rhs;
        // When both sides have a pk, the entities are equal exactly when their keys are equal,
        // whatever the other fields hold. Otherwise only the same instance qualifies.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Only the key feeds the hash, so updating amounts or status never moves the entity within
        // a hash-based collection, but changing the pk does.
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
                    // Each non-Set field becomes name=value;, with BigDecimal and Date printed
                    // through their own toString and a null printed as null. An unreadable field
                    // is silently skipped.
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
        TarmSolicitudTramite instance = new TarmSolicitudTramite();
        // The blank entity gets a freshly constructed TarmSolicitudTramiteKey, and all other
        // fields are left null.
        instance.setPk(new TarmSolicitudTramiteKey());
        return instance;
    }

    /**
     * CloneMe, including the pk 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        TarmSolicitudTramite p = (TarmSolicitudTramite)this.clone();
        // Only the pk is explicitly re-copied; every other field holds whatever clone() produced
        // for it.
        if(this.pk != null) p.setPk((TarmSolicitudTramiteKey)this.pk.cloneMe());
        return p;
    }

    /**
     * Embedded pk 
     */
    public Object getId()
    {
        // Exposes the embedded key as the entity's identifier, or null if none has been set.
        return pk;
    }
}
