/*
 * Maps one TARMCENTROCONTROL row, keyed by a String CCENTROCONTROL column, with institution,
 * state, province, person, billing point and billing sequence columns, plus per-day counts and a
 * next-date column. All non-key columns are nullable, so every getter may return null. JPA reads
 * and writes the annotated fields and uses RECORDVERSION for optimistic locking. equals and
 * hashCode depend on the key only. toString, createInstance and cloneMe give a reflective dump, an
 * empty instance and a field-by-field copy.
 */
package com.fp.persistence.parmas.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Centro de control de armas.
 */
@Entity(name = "TarmCentroControl")
@Table(name = "TARMCENTROCONTROL")
public class TarmCentroControl extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * String key, so equality uses String.equals and is case-sensitive: A1 and a1 are different
     * centres.
     */
    @Id @Column(name = "CCENTROCONTROL", nullable = false, updatable = false)
    private String pk;

    @Column(name = "INSTITUCION", nullable = true)
    private String institucion;

    @Column(name = "INSTITUCIONTIPO", nullable = true)
    private String instituciontipo;

    @Column(name = "NOMBREINSTITUCION", nullable = true)
    private String nombreinstitucion;

    @Column(name = "NOMBREINSTITUCIONCODIGO", nullable = true)
    private String nombreinstitucioncodigo;

    @Column(name = "ESTADO", nullable = true)
    private String estado;

    @Column(name = "PROVINCECODE", nullable = true)
    private String provincecode;

    @Column(name = "PERSONCODE", nullable = true)
    private Integer personcode;

    @Column(name = "PUNTOFACTURACION", nullable = true)
    private String puntofacturacion;

    /**
     * Integer rather than int because the column is nullable. Unboxing a null return into an int
     * throws NullPointerException, so callers doing arithmetic on this or the next two counts must
     * check for null first.
     */
    @Column(name = "SECUENCIAFACTURACION", nullable = true)
    private Integer secuenciafacturacion;

    @Column(name = "TRAMITESPORDIA", nullable = true)
    private Integer tramitespordia;

    @Column(name = "CUPOSLIBRESULTIMODIA", nullable = true)
    private Integer cuposlibresultimodia;

    /**
     * java.sql.Date carries a calendar date for the column. A java.util.Date from elsewhere must
     * be wrapped, for example new Date(value.getTime()), before setFechaproximotramite. toString
     * prints it in yyyy-mm-dd form.
     */
    @Column(name = "FECHAPROXIMOTRAMITE", nullable = true)
    private Date fechaproximotramite;

    /**
     * Optimistic-lock counter checked and incremented by JPA on update. Two editors loading the
     * same centre cannot both save, because the second update carries a stale version and fails.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmCentroControl()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmCentroControl(String pPk)
    {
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
    public String getInstitucion()
    {
        return institucion;
    }

    /**
     * Setter
     */
    public void setInstitucion(String pInstitucion)
    {
        institucion = pInstitucion;
    }

    /**
     * Getter
     */
    public String getInstituciontipo()
    {
        return instituciontipo;
    }

    /**
     * Setter
     */
    public void setInstituciontipo(String pInstituciontipo)
    {
        instituciontipo = pInstituciontipo;
    }

    /**
     * Getter
     */
    public String getNombreinstitucion()
    {
        return nombreinstitucion;
    }

    /**
     * Setter
     */
    public void setNombreinstitucion(String pNombreinstitucion)
    {
        nombreinstitucion = pNombreinstitucion;
    }

    /**
     * Getter
     */
    public String getNombreinstitucioncodigo()
    {
        return nombreinstitucioncodigo;
    }

    /**
     * Setter
     */
    public void setNombreinstitucioncodigo(String pNombreinstitucioncodigo)
    {
        nombreinstitucioncodigo = pNombreinstitucioncodigo;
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
    public String getPuntofacturacion()
    {
        return puntofacturacion;
    }

    /**
     * Setter
     */
    public void setPuntofacturacion(String pPuntofacturacion)
    {
        puntofacturacion = pPuntofacturacion;
    }

    /**
     * Getter
     */
    public Integer getSecuenciafacturacion()
    {
        return secuenciafacturacion;
    }

    /**
     * Setter
     */
    public void setSecuenciafacturacion(Integer pSecuenciafacturacion)
    {
        secuenciafacturacion = pSecuenciafacturacion;
    }

    /**
     * Getter
     */
    public Integer getTramitespordia()
    {
        return tramitespordia;
    }

    /**
     * Setter
     */
    public void setTramitespordia(Integer pTramitespordia)
    {
        tramitespordia = pTramitespordia;
    }

    /**
     * Getter
     */
    public Integer getCuposlibresultimodia()
    {
        return cuposlibresultimodia;
    }

    /**
     * Setter
     */
    public void setCuposlibresultimodia(Integer pCuposlibresultimodia)
    {
        cuposlibresultimodia = pCuposlibresultimodia;
    }

    /**
     * Getter
     */
    public Date getFechaproximotramite()
    {
        return fechaproximotramite;
    }

    /**
     * Setter
     */
    public void setFechaproximotramite(Date pFechaproximotramite)
    {
        fechaproximotramite = pFechaproximotramite;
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
        // True only when both keys are non-null and String-equal, or when both references are the
        // same object. An unsaved centre with a null key matches only itself.
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmCentroControl)) return false;
        TarmCentroControl that = (TarmCentroControl)rhs;
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // With a key set, this is the String hash of the key; for key A that is 65. Without a key
        // it uses the superclass hash, so setting the key after putting the object in a HashSet
        // leaves it unreachable there.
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
        // Walks the fields declared on the runtime class and appends name=value; for each one not
        // of type Set and not hashValue or serialVersionUID. A null value prints as null, and a
        // field that throws is skipped.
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
        // An empty result, meaning every field was skipped or failed, is replaced by the
        // superclass text.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // Returns a blank centre with a null key, which equals nothing but itself until setPk is
        // called.
        TarmCentroControl instance = new TarmCentroControl();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Copies all fields by reference, including the key, version and cached hash, so a clone
        // with a key equals the original.
        TarmCentroControl p = (TarmCentroControl)this.clone();
        return p;
    }
}
