/*
 * Maps one row of TARMSOLICITUD to a JPA entity keyed by an application-assigned String
 * CSOLICITUD, with 25 nullable columns besides the key. Among them are strings, Integer and Long
 * codes, two dates, two counts, a BigDecimal amount and a @Version counter. The persistence
 * provider uses that counter to detect updates that overlap. Equality and hashing use pk alone,
 * with object identity while it is null. toString lists declared fields by reflection.
 * createInstance returns an empty instance and cloneMe a shallow copy.
 */
package com.fp.persistence.parmas.soli;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Solicitud de un tramite de armas.
 */
@Entity(name = "TarmSolicitud")
@Table(name = "TARMSOLICITUD")
public class TarmSolicitud extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * No generator is declared, so callers assign the String key before persisting; updatable =
     * false leaves it out of UPDATE statements.
     */
    @Id @Column(name = "CSOLICITUD", nullable = false, updatable = false)
    private String pk;

    @Column(name = "NUMEROSOLICITUD", nullable = true)
    private String numerosolicitud;

    /**
     * No relationship annotation is declared, so the value is stored and loaded as a bare Integer.
     */
    @Column(name = "PERSONCODE", nullable = true)
    private Integer personcode;

    /**
     * Held as Long, unlike personcode, so setCtramite takes a Long such as 3L and an Integer
     * argument does not compile.
     */
    @Column(name = "CTRAMITE", nullable = true)
    private Long ctramite;

    @Column(name = "CCENTROCONTROL", nullable = true)
    private String ccentrocontrol;

    /**
     * Both date fields are java.sql.Date and map as SQL DATE; nothing in this class orders them or
     * requires one before the other.
     */
    @Column(name = "FREGISTRO", nullable = true)
    private Date fregistro;

    @Column(name = "FVERIFICAREQUISITOS", nullable = true)
    private Date fverificarequisitos;

    /**
     * estado and estadocodigo are separate columns, and nothing in this class keeps them
     * consistent with each other.
     */
    @Column(name = "ESTADO", nullable = true)
    private String estado;

    @Column(name = "ESTADOCODIGO", nullable = true)
    private String estadocodigo;

    /**
     * Plain nullable String; no length or format check happens here, so any limit comes only from
     * the column definition.
     */
    @Column(name = "OBSERVACION", nullable = true)
    private String observacion;

    @Column(name = "AUCP", nullable = true)
    private String aucp;

    /**
     * Like the other String columns, this is stored exactly as set, and null is allowed.
     */
    @Column(name = "ORIGENADQUISICION", nullable = true)
    private String origenadquisicion;

    @Column(name = "TIPODOCUMENTOORIGEN", nullable = true)
    private String tipodocumentoorigen;

    @Column(name = "NUMERODOCUMENTOORIGEN", nullable = true)
    private String numerodocumentoorigen;

    @Column(name = "NOMBRERAZONSOCIALORIGEN", nullable = true)
    private String nombrerazonsocialorigen;

    /**
     * The three origen fields here and the three destino fields below are parallel groups of
     * Strings, and each field is set and read on its own.
     */
    @Column(name = "CPAISORIGEN", nullable = true)
    private String cpaisorigen;

    @Column(name = "CPROVINCIAORIGEN", nullable = true)
    private String cprovinciaorigen;

    @Column(name = "CCANTONORIGEN", nullable = true)
    private String ccantonorigen;

    @Column(name = "CPAISDESTINO", nullable = true)
    private String cpaisdestino;

    @Column(name = "CPROVINCIADESTINO", nullable = true)
    private String cprovinciadestino;

    @Column(name = "CCANTONDESTINO", nullable = true)
    private String ccantondestino;

    /**
     * Both counts are nullable Integers with no range check here, so null (unset) stays distinct
     * from zero.
     */
    @Column(name = "NUMEROCUSTODIOS", nullable = true)
    private Integer numerocustodios;

    @Column(name = "NUMERODIASCUSTODIOS", nullable = true)
    private Integer numerodiascustodios;

    /**
     * BigDecimal keeps the amount exact; compare values with compareTo, because BigDecimal.equals
     * also weighs scale, so 2.0 and 2.00 are not equal.
     */
    @Column(name = "MULTA", nullable = true)
    private BigDecimal multa;

    /**
     * The field name is camel case while the column is INICIOFLUJO, so toString prints it as
     * inicioFlujo.
     */
    @Column(name = "INICIOFLUJO", nullable = true)
    private String inicioFlujo;

    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmSolicitud()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmSolicitud(String pPk)
    {
        // Only the key is set; every other column stays null until its setter is called.
        this();
        pk = pPk;
    }

    /**
     * Getter
     */
    public String getPk()
    {
        return pk;
    }

    /**
     * Setter
     */
    public void setPk(String pPk)
    {
        pk = pPk;
    }

    /**
     * Getter
     */
    public String getNumerosolicitud()
    {
        return numerosolicitud;
    }

    /**
     * Setter
     */
    public void setNumerosolicitud(String pNumerosolicitud)
    {
        numerosolicitud = pNumerosolicitud;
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
    public Long getCtramite()
    {
        return ctramite;
    }

    /**
     * Setter
     */
    public void setCtramite(Long pCtramite)
    {
        ctramite = pCtramite;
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
    public Date getFregistro()
    {
        return fregistro;
    }

    /**
     * Setter
     */
    public void setFregistro(Date pFregistro)
    {
        fregistro = pFregistro;
    }

    /**
     * Getter
     */
    public Date getFverificarequisitos()
    {
        return fverificarequisitos;
    }

    /**
     * Setter
     */
    public void setFverificarequisitos(Date pFverificarequisitos)
    {
        fverificarequisitos = pFverificarequisitos;
    }

    /**
     * Getter
     */
    public String getEstado()
    {
        return estado;
    }

    /**
     * Setter
     */
    public void setEstado(String pEstado)
    {
        estado = pEstado;
    }

    /**
     * Getter
     */
    public String getEstadocodigo()
    {
        return estadocodigo;
    }

    /**
     * Setter
     */
    public void setEstadocodigo(String pEstadocodigo)
    {
        estadocodigo = pEstadocodigo;
    }

    /**
     * Getter
     */
    public String getObservacion()
    {
        return observacion;
    }

    /**
     * Setter
     */
    public void setObservacion(String pObservacion)
    {
        observacion = pObservacion;
    }

    /**
     * Getter
     */
    public String getAucp()
    {
        return aucp;
    }

    /**
     * Setter
     */
    public void setAucp(String pAucp)
    {
        aucp = pAucp;
    }

    /**
     * Getter
     */
    public String getOrigenadquisicion()
    {
        return origenadquisicion;
    }

    /**
     * Setter
     */
    public void setOrigenadquisicion(String pOrigenadquisicion)
    {
        origenadquisicion = pOrigenadquisicion;
    }

    /**
     * Getter
     */
    public String getTipodocumentoorigen()
    {
        return tipodocumentoorigen;
    }

    /**
     * Setter
     */
    public void setTipodocumentoorigen(String pTipodocumentoorigen)
    {
        tipodocumentoorigen = pTipodocumentoorigen;
    }

    /**
     * Getter
     */
    public String getNumerodocumentoorigen()
    {
        return numerodocumentoorigen;
    }

    /**
     * Setter
     */
    public void setNumerodocumentoorigen(String pNumerodocumentoorigen)
    {
        numerodocumentoorigen = pNumerodocumentoorigen;
    }

    /**
     * Getter
     */
    public String getNombrerazonsocialorigen()
    {
        return nombrerazonsocialorigen;
    }

    /**
     * Setter
     */
    public void setNombrerazonsocialorigen(String pNombrerazonsocialorigen)
    {
        nombrerazonsocialorigen = pNombrerazonsocialorigen;
    }

    /**
     * Getter
     */
    public String getCpaisorigen()
    {
        return cpaisorigen;
    }

    /**
     * Setter
     */
    public void setCpaisorigen(String pCpaisorigen)
    {
        cpaisorigen = pCpaisorigen;
    }

    /**
     * Getter
     */
    public String getCprovinciaorigen()
    {
        return cprovinciaorigen;
    }

    /**
     * Setter
     */
    public void setCprovinciaorigen(String pCprovinciaorigen)
    {
        cprovinciaorigen = pCprovinciaorigen;
    }

    /**
     * Getter
     */
    public String getCcantonorigen()
    {
        return ccantonorigen;
    }

    /**
     * Setter
     */
    public void setCcantonorigen(String pCcantonorigen)
    {
        ccantonorigen = pCcantonorigen;
    }

    /**
     * Getter
     */
    public String getCpaisdestino()
    {
        return cpaisdestino;
    }

    /**
     * Setter
     */
    public void setCpaisdestino(String pCpaisdestino)
    {
        cpaisdestino = pCpaisdestino;
    }

    /**
     * Getter
     */
    public String getCprovinciadestino()
    {
        return cprovinciadestino;
    }

    /**
     * Setter
     */
    public void setCprovinciadestino(String pCprovinciadestino)
    {
        cprovinciadestino = pCprovinciadestino;
    }

    /**
     * Getter
     */
    public String getCcantondestino()
    {
        return ccantondestino;
    }

    /**
     * Setter
     */
    public void setCcantondestino(String pCcantondestino)
    {
        ccantondestino = pCcantondestino;
    }

    /**
     * Getter
     */
    public Integer getNumerocustodios()
    {
        return numerocustodios;
    }

    /**
     * Setter
     */
    public void setNumerocustodios(Integer pNumerocustodios)
    {
        numerocustodios = pNumerocustodios;
    }

    /**
     * Getter
     */
    public Integer getNumerodiascustodios()
    {
        return numerodiascustodios;
    }

    /**
     * Setter
     */
    public void setNumerodiascustodios(Integer pNumerodiascustodios)
    {
        numerodiascustodios = pNumerodiascustodios;
    }

    /**
     * Getter
     */
    public BigDecimal getMulta()
    {
        return multa;
    }

    /**
     * Setter
     */
    public void setMulta(BigDecimal pMulta)
    {
        multa = pMulta;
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
        // Setting the version by hand changes the value the provider will check on the next update
        // of a managed instance.
        recordversion = pRecordversion;
    }

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmSolicitud)) return false;
        TarmSolicitud that = (TarmSolicitud)rhs;
        // When both keys are set, only the key decides, so pk "S1" against pk "S1" is true even if
        // every other column differs.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // With either key null, only the same object is equal, so two unsaved instances never
        // match.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // The hash comes from the inherited hashCode until pk is set, then from pk.hashCode(), so
        // it changes when the key is first assigned.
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
        // getDeclaredFields covers only this class's own fields, and reading private ones works
        // because the caller is the declaring class.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            try
            {
                String name = f.getName();
                // Fields typed java.util.Set and the two bookkeeping fields are skipped; a field
                // that throws on reading is skipped silently by the empty catch.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    // Each kept field adds name=value;, e.g. pk=S1;numerosolicitud=null;, in an
                    // order the JVM does not fix.
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // Falls back to the inherited toString only when no field was written.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // Returns an empty instance with a null pk, unlike the composite-key entities, whose
        // createInstance pre-builds their key.
        TarmSolicitud instance = new TarmSolicitud();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Object.clone copies references only, so both Date objects and the BigDecimal are shared;
        // a setTime on a shared Date shows in both instances.
        TarmSolicitud p = (TarmSolicitud)this.clone();
        return p;
    }
}
