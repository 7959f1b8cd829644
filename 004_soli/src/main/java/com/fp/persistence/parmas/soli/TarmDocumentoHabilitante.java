/*
 * Maps each row of TARMDOCUMENTOHABILITANTE onto an entity keyed by a String. It holds nullable
 * reference columns such as carma, csolicitud and ctramite, estado and estadocode, three
 * java.sql.Date columns, a path column and a version column. The String pk drives equals and
 * hashCode when set, with object identity and the superclass hash used while it is null. toString
 * lists every mapped field by reflection, and createInstance and cloneMe return a blank or cloned
 * object as Object.
 */
package com.fp.persistence.parmas.soli;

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
 * Documento habilitante (permiso o autorizacion) emitido a una persona para un arma.
 */
@Entity(name = "TarmDocumentoHabilitante")
@Table(name = "TARMDOCUMENTOHABILITANTE")
public class TarmDocumentoHabilitante extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    /**
     * Not persisted; overwritten with each hashCode result.
     */
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * String key from CDOCUMENTO, declared not null and excluded from UPDATE statements; equality
     * on it is case-sensitive.
     */
    @Id @Column(name = "CDOCUMENTO", nullable = false, updatable = false)
    private String pk;

    @Column(name = "NUMERODOCUMENTO", nullable = true)
    private String numerodocumento;

    @Column(name = "PERSONCODE", nullable = true)
    private Integer personcode;

    @Column(name = "CARMA", nullable = true)
    private String carma;

    @Column(name = "CODIGOARMA", nullable = true)
    private String codigoarma;

    @Column(name = "CSOLICITUD", nullable = true)
    private String csolicitud;

    /**
     * Held as a Long while carma and csolicitud are Strings, so it needs a numeric value and
     * prints as a plain number in toString.
     */
    @Column(name = "CTRAMITE", nullable = true)
    private Long ctramite;

    @Column(name = "CENTROCONTROL", nullable = true)
    private String centrocontrol;

    @Column(name = "ESTADO", nullable = true)
    private String estado;

    @Column(name = "ESTADOCODE", nullable = true)
    private String estadocode;

    /**
     * java.sql.Date holds a calendar date for JDBC, and toString prints it in year-month-day form.
     */
    @Column(name = "FECHAEMISION", nullable = true)
    private Date fechaemision;

    @Column(name = "FECHAEXPIRACION", nullable = true)
    private Date fechaexpiracion;

    /**
     * A third date column, separate from fechaexpiracion; nothing in this class keeps the two in
     * step.
     */
    @Column(name = "FECHACAMBIOEXPIRACION", nullable = true)
    private Date fechacambioexpiracion;

    @Column(name = "PATHSUSPENCION", nullable = true)
    private String pathSuspencion;

    /**
     * Optimistic-lock version: the provider raises it per update and refuses a write carrying a
     * stale value.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmDocumentoHabilitante()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmDocumentoHabilitante(String pPk)
    {
        // Runs the default constructor before storing the key, which may be null.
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
    public String getNumerodocumento()
    {
        return numerodocumento;
    }

    /**
     * Setter
     */
    public void setNumerodocumento(String pNumerodocumento)
    {
        numerodocumento = pNumerodocumento;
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
    public String getCarma()
    {
        return carma;
    }

    /**
     * Setter
     */
    public void setCarma(String pCarma)
    {
        carma = pCarma;
    }

    /**
     * Getter
     */
    public String getCodigoarma()
    {
        return codigoarma;
    }

    /**
     * Setter
     */
    public void setCodigoarma(String pCodigoarma)
    {
        codigoarma = pCodigoarma;
    }

    /**
     * Getter
     */
    public String getCsolicitud()
    {
        return csolicitud;
    }

    /**
     * Setter
     */
    public void setCsolicitud(String pCsolicitud)
    {
        csolicitud = pCsolicitud;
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
    public String getCentrocontrol()
    {
        return centrocontrol;
    }

    /**
     * Setter
     */
    public void setCentrocontrol(String pCentrocontrol)
    {
        centrocontrol = pCentrocontrol;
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
    public String getEstadocode()
    {
        return estadocode;
    }

    /**
     * Setter
     */
    public void setEstadocode(String pEstadocode)
    {
        estadocode = pEstadocode;
    }

    /**
     * Getter
     */
    public Date getFechaemision()
    {
        return fechaemision;
    }

    /**
     * Setter
     */
    public void setFechaemision(Date pFechaemision)
    {
        fechaemision = pFechaemision;
    }

    /**
     * Getter
     */
    public Date getFechaexpiracion()
    {
        return fechaexpiracion;
    }

    /**
     * Setter
     */
    public void setFechaexpiracion(Date pFechaexpiracion)
    {
        fechaexpiracion = pFechaexpiracion;
    }

    /**
     * Getter
     */
    public Date getFechacambioexpiracion()
    {
        return fechacambioexpiracion;
    }

    /**
     * Setter
     */
    public void setFechacambioexpiracion(Date pFechacambioexpiracion)
    {
        fechacambioexpiracion = pFechacambioexpiracion;
    }

    /**
     * Getter
     */
    public String getPathSuspencion()
    {
        return pathSuspencion;
    }

    /**
     * Setter
     */
    public void setPathSuspencion(String pPathSuspencion)
    {
        pathSuspencion = pPathSuspencion;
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
        if(!(rhs instanceof TarmDocumentoHabilitante)) return false;
        TarmDocumentoHabilitante that = (TarmDocumentoHabilitante)rhs;
        // Two instances with keys "D-1" and "D-1" are equal whatever their dates or estado hold.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // Otherwise only the identical object matches, which is the case for every instance still
        // lacking a key.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // The hash switches from the superclass value to String.hashCode once pk is set ("D"
        // hashes to 68), so assign the key before storing the instance in a hash-based collection.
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
        // Reads the fields declared by the runtime class, not inherited ones.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            try
            {
                String name = f.getName();
                // Leaves out fields typed exactly java.util.Set, plus hashValue and
                // serialVersionUID; since this class has no Set fields, every mapped column is
                // printed.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    // Fields are joined as name=value; with null shown as null, in the order
                    // reflection returns them.
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // The superclass text is returned instead only when every field was skipped or failed.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // Returns a new blank entity; no column is copied.
        TarmDocumentoHabilitante instance = new TarmDocumentoHabilitante();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Delegates to clone() and casts; a CloneNotSupportedException is passed on to the caller.
        TarmDocumentoHabilitante p = (TarmDocumentoHabilitante)this.clone();
        return p;
    }
}
