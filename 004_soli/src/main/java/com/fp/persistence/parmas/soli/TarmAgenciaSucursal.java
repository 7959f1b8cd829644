/*
 * Maps each row of TARMAGENCIASUCURSAL onto an entity with a Long key, nullable columns for
 * person, agency type, location codes and an address, and a version column. Identity rests on pk
 * alone: equals and hashCode use the key once it is set, and fall back to object identity and the
 * superclass hash while it is null. toString lists the fields through reflection. createInstance
 * and cloneMe hand callers an empty or cloned object typed as Object.
 */
package com.fp.persistence.parmas.soli;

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
 * Agencia o sucursal de una persona (tipo del catalogo TIPOAGENCIA).
 */
@Entity(name = "TarmAgenciaSucursal")
@Table(name = "TARMAGENCIASUCURSAL")
public class TarmAgenciaSucursal extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * Primary key from CAGENCIA, declared not null; updatable=false keeps the column out of
     * generated UPDATE statements.
     */
    @Id @Column(name = "CAGENCIA", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "PERSONCODE", nullable = true)
    private Integer personcode;

    @Column(name = "TIPOAGENCIA", nullable = true)
    private String tipoagencia;

    @Column(name = "TIPOAGENCIACODIGO", nullable = true)
    private String tipoagenciacodigo;

    @Column(name = "COUNTRYCODE", nullable = true)
    private String countrycode;

    @Column(name = "PROVINCECODE", nullable = true)
    private String provincecode;

    @Column(name = "CANTONCODE", nullable = true)
    private String cantoncode;

    @Column(name = "PARROQUIACODE", nullable = true)
    private String parroquiacode;

    @Column(name = "CITYCODE", nullable = true)
    private String citycode;

    @Column(name = "DIRECCION", nullable = true)
    private String direccion;

    /**
     * Optimistic-lock version: the provider increments it on each update and fails the write when
     * the stored value no longer matches, so setRecordversion changes what the next update is
     * checked against.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmAgenciaSucursal()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmAgenciaSucursal(Long pPk)
    {
        // Chaining to this() runs the default constructor's superclass setup before the key is
        // assigned.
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
    public String getTipoagencia()
    {
        return tipoagencia;
    }

    /**
     * Setter
     */
    public void setTipoagencia(String pTipoagencia)
    {
        tipoagencia = pTipoagencia;
    }

    /**
     * Getter
     */
    public String getTipoagenciacodigo()
    {
        return tipoagenciacodigo;
    }

    /**
     * Setter
     */
    public void setTipoagenciacodigo(String pTipoagenciacodigo)
    {
        tipoagenciacodigo = pTipoagenciacodigo;
    }

    /**
     * Getter
     */
    public String getCountrycode()
    {
        return countrycode;
    }

    /**
     * Setter
     */
    public void setCountrycode(String pCountrycode)
    {
        countrycode = pCountrycode;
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
     * Getter
     */
    public String getCantoncode()
    {
        return cantoncode;
    }

    /**
     * Setter
     */
    public void setCantoncode(String pCantoncode)
    {
        cantoncode = pCantoncode;
    }

    /**
     * Getter
     */
    public String getParroquiacode()
    {
        return parroquiacode;
    }

    /**
     * Setter
     */
    public void setParroquiacode(String pParroquiacode)
    {
        parroquiacode = pParroquiacode;
    }

    /**
     * Getter
     */
    public String getCitycode()
    {
        return citycode;
    }

    /**
     * Setter
     */
    public void setCitycode(String pCitycode)
    {
        citycode = pCitycode;
    }

    /**
     * Getter
     */
    public String getDireccion()
    {
        return direccion;
    }

    /**
     * Setter
     */
    public void setDireccion(String pDireccion)
    {
        direccion = pDireccion;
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
        if(!(rhs instanceof TarmAgenciaSucursal)) return false;
        TarmAgenciaSucursal that = (TarmAgenciaSucursal)rhs;
        // With both keys present the result is key equality alone: two instances holding pk 42L
        // are equal whatever their other fields hold.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // If either key is null only the same object matches, so two unsaved instances are never
        // equal to each other.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // The hash is the superclass hash until pk is set and Long.hashCode afterwards (42L gives
        // 42), so set the key before putting the instance into a hash-based collection.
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
        // Uses the runtime class's declared fields, so a subclass instance lists only the fields
        // declared in that subclass.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            // Any field whose read throws is dropped silently by the empty catch.
            try
            {
                String name = f.getName();
                // Fields typed exactly java.util.Set are skipped, along with hashValue and
                // serialVersionUID; pk 3 with tipoagencia X yields pieces such as pk=3; and
                // tipoagencia=X;, in the order reflection returns them.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // The superclass text is used only when no field qualified.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        TarmAgenciaSucursal instance = new TarmAgenciaSucursal();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Casts whatever clone() returns to this type; a CloneNotSupportedException propagates to
        // the caller.
        TarmAgenciaSucursal p = (TarmAgenciaSucursal)this.clone();
        return p;
    }
}
