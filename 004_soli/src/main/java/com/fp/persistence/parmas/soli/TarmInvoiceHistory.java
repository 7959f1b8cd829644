/*
 * Maps each row of TARMINVOICEHISTORY onto an entity with a Long key, csolicitud and usercode
 * references, a Timestamp, number and path columns, a contentfile string of declared length
 * 1048576 and a version column. The key alone drives equals and hashCode when present, while
 * object identity and the superclass hash apply before it is set. toString reflects over the
 * declared fields, so it prints the whole content string.
 */
package com.fp.persistence.parmas.soli;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Historia de las facturas (XML) generadas para una solicitud.
 */
@Entity(name = "TarmInvoiceHistory")
@Table(name = "TARMINVOICEHISTORY")
public class TarmInvoiceHistory extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    /**
     * Transient cache of the last hashCode result.
     */
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * Long key from CINVOICEHISTORY, declared not null and excluded from UPDATE statements.
     */
    @Id @Column(name = "CINVOICEHISTORY", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "CSOLICITUD", nullable = true)
    private String csolicitud;

    @Column(name = "USERCODE", nullable = true)
    private String usercode;

    /**
     * java.sql.Timestamp keeps the date and time of day down to fractional seconds, unlike a
     * java.sql.Date column.
     */
    @Column(name = "REGISTRATIONDATE", nullable = true)
    private Timestamp registrationdate;

    @Column(name = "SOLICITUDNUMBER", nullable = true)
    private String solicitudnumber;

    @Column(name = "TRAMITENUMBER", nullable = true)
    private String tramitenumber;

    @Column(name = "PATHFILE", nullable = true)
    private String pathfile;

    /**
     * Declared length 1048576 (1024 × 1024) sizes the generated column; the value is a single
     * String, so toString copies all of it into its result.
     */
    @Column(name = "CONTENTFILE", nullable = true, length = 1048576)
    private String contentfile;

    /**
     * Version for optimistic locking, raised by the provider on every update and checked against
     * the stored value.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmInvoiceHistory()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmInvoiceHistory(Long pPk)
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
    public String getUsercode()
    {
        return usercode;
    }

    /**
     * Setter
     */
    public void setUsercode(String pUsercode)
    {
        usercode = pUsercode;
    }

    /**
     * Getter
     */
    public Timestamp getRegistrationdate()
    {
        return registrationdate;
    }

    /**
     * Setter
     */
    public void setRegistrationdate(Timestamp pRegistrationdate)
    {
        registrationdate = pRegistrationdate;
    }

    /**
     * Getter
     */
    public String getSolicitudnumber()
    {
        return solicitudnumber;
    }

    /**
     * Setter
     */
    public void setSolicitudnumber(String pSolicitudnumber)
    {
        solicitudnumber = pSolicitudnumber;
    }

    /**
     * Getter
     */
    public String getTramitenumber()
    {
        return tramitenumber;
    }

    /**
     * Setter
     */
    public void setTramitenumber(String pTramitenumber)
    {
        tramitenumber = pTramitenumber;
    }

    /**
     * Getter
     */
    public String getPathfile()
    {
        return pathfile;
    }

    /**
     * Setter
     */
    public void setPathfile(String pPathfile)
    {
        pathfile = pPathfile;
    }

    /**
     * Getter
     */
    public String getContentfile()
    {
        return contentfile;
    }

    /**
     * Setter
     */
    public void setContentfile(String pContentfile)
    {
        contentfile = pContentfile;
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
        if(!(rhs instanceof TarmInvoiceHistory)) return false;
        TarmInvoiceHistory that = (TarmInvoiceHistory)rhs;
        // Keys 100L on both sides mean equal, regardless of registrationdate or contentfile.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // With a key missing on either side, only the same object counts as equal.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Superclass hash until a key exists, then Long.hashCode (100L gives 100); the hash
        // therefore changes on the first setPk with a non-null value.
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
        // Only fields declared on the runtime class are listed.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            // A field that fails to read is dropped without any trace.
            try
            {
                String name = f.getName();
                // Set-typed fields, hashValue and serialVersionUID are filtered out;
                // registrationdate prints through Timestamp.toString.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    // Each kept field adds name=value; to the string, with null printing as null.
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // Blank instance; no column values are copied.
        TarmInvoiceHistory instance = new TarmInvoiceHistory();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Delegates to clone() and casts; a CloneNotSupportedException propagates.
        TarmInvoiceHistory p = (TarmInvoiceHistory)this.clone();
        return p;
    }
}
