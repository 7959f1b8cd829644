/*
 * Maps one TARMCARGA row to a JPA entity keyed by the Long CCARGA column, with an AUCP text, a
 * CREGISTRO number of the same Long type as the TarmRegistroArmas key, a CSOLICITUD string and a
 * PERSONCODE. Callers fill it through the setters, and the JPA provider reads and writes the
 * annotated fields directly. Equality and hashing rest on the key alone. toString lists the mapped
 * fields by reflection, createInstance gives an empty instance and cloneMe gives a field-by-field
 * copy.
 */
package com.fp.persistence.parmas.fun;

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
 * Carga (AUCP) de armas de una persona; se asocia a la solicitud que la usa.
 */
@Entity(name = "TarmCarga")
@Table(name = "TARMCARGA")
public class TarmCarga extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    @Id @Column(name = "CCARGA", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "AUCP", nullable = true)
    private String aucp;

    @Column(name = "CREGISTRO", nullable = true)
    private Long cregistro;

    @Column(name = "CSOLICITUD", nullable = true)
    private String csolicitud;

    @Column(name = "PERSONCODE", nullable = true)
    private Integer personcode;

    /**
     * JPA optimistic-lock counter. The provider checks it on update and then increments it, so an
     * update made through an instance holding an older value fails instead of overwriting newer
     * data.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmCarga()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmCarga(Long pPk)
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
    public Long getCregistro()
    {
        return cregistro;
    }

    /**
     * Setter
     */
    public void setCregistro(Long pCregistro)
    {
        cregistro = pCregistro;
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
        // Two instances are equal when both keys are non-null and equal. If either key is null,
        // only the same object matches, so two unsaved rows without CCARGA never count as one. The
        // instanceof test also admits subclasses.
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmCarga)) return false;
        TarmCarga that = (TarmCarga)rhs;
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Uses the key's hash once a key is set and the superclass hash before that. The result
        // therefore changes when setPk is called, so do not change the key of an instance held in
        // a HashSet or used as a HashMap key.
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
        // Builds name=value; for each field declared on the runtime class, for example
        // pk=7;aucp=null;..., with nulls printed as null. It skips Set-typed fields, hashValue and
        // serialVersionUID. A field whose read throws is left out without notice.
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
        // Falls back to the superclass text only when no field produced output.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        TarmCarga instance = new TarmCarga();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Object.clone copies every field, including recordversion and the cached hash, into a new
        // instance. The field values themselves are shared, not copied.
        TarmCarga p = (TarmCarga)this.clone();
        return p;
    }
}
