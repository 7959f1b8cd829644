/*
 * Maps one row of TARMSANCIONDECOMISO to a JPA entity keyed by a Long CSANCION, with three
 * nullable columns: a document string, a person code and an end date. Identity rests on the key
 * alone. equals and hashCode look only at pk, and fall back to object identity and the inherited
 * hash while pk is null. toString lists the declared instance fields by reflection. createInstance
 * returns an empty instance and cloneMe a shallow copy.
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

/**
 * Sancion o decomiso sobre un documento habilitante de una persona, vigente hasta fechafinal.
 */
@Entity(name = "TarmSancionDecomiso")
@Table(name = "TARMSANCIONDECOMISO")
public class TarmSancionDecomiso extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * No generator is declared, so the application must assign the key before persisting;
     * updatable = false keeps the column out of UPDATE statements.
     */
    @Id @Column(name = "CSANCION", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "CDOCUMENTO", nullable = true)
    private String cdocumento;

    @Column(name = "PERSONCODE", nullable = true)
    private Integer personcode;

    /**
     * java.sql.Date, so the value maps as a SQL DATE with no time of day; null is allowed.
     */
    @Column(name = "FECHAFINAL", nullable = true)
    private Date fechafinal;

    /**
     * Default Constructor 
     */
    public TarmSancionDecomiso()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmSancionDecomiso(Long pPk)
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
    public String getCdocumento()
    {
        return cdocumento;
    }

    /**
     * Setter
     */
    public void setCdocumento(String pCdocumento)
    {
        cdocumento = pCdocumento;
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
    public Date getFechafinal()
    {
        return fechafinal;
    }

    /**
     * Setter
     */
    public void setFechafinal(Date pFechafinal)
    {
        fechafinal = pFechafinal;
    }

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmSancionDecomiso)) return false;
        TarmSancionDecomiso that = (TarmSancionDecomiso)rhs;
        // The key decides only when both sides have one; e.g. two instances with pk 5 are equal
        // even if their document or date differ.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // With either key null, only the very same object is equal, so two unsaved instances never
        // match.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Without a key the hash comes from the inherited hashCode; once pk is set it becomes
        // pk.hashCode(), so the hash changes when a key is first assigned.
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
        // getDeclaredFields returns only this class's fields, not inherited ones, in an order the
        // JVM does not fix; private fields can be read because the caller is the declaring class.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            try
            {
                String name = f.getName();
                // Fields typed java.util.Set and the two bookkeeping fields are skipped; each kept
                // field adds name=value;, e.g. pk=5;cdocumento=null;.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // The inherited toString is used only when no field was written.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        TarmSancionDecomiso instance = new TarmSancionDecomiso();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Object.clone makes a shallow copy, so the Date object is shared with the original.
        TarmSancionDecomiso p = (TarmSancionDecomiso)this.clone();
        return p;
    }
}
