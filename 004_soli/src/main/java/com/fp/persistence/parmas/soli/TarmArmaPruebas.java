/*
 * Maps each row of TARMARMAPRUEBAS onto an entity keyed by a String, with nullable text columns,
 * two image byte arrays with their path columns, an isimpreso flag and a version column. equals
 * and hashCode rely only on pk, comparing and hashing the String key when it is present and
 * falling back to object identity and the superclass hash when it is null. toString walks the
 * declared fields by reflection. createInstance returns a blank object and cloneMe delegates to
 * clone(), both typed as Object.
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
 * Ficha tecnica (pruebas balisticas) de un arma de una solicitud.
 */
@Entity(name = "TarmArmaPruebas")
@Table(name = "TARMARMAPRUEBAS")
public class TarmArmaPruebas extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    /**
     * Not mapped; it only records the latest value hashCode returned.
     */
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * String primary key from CARMAPRUEBA, declared not null and left out of UPDATE statements;
     * equality on it is case-sensitive because equals uses String.equals.
     */
    @Id @Column(name = "CARMAPRUEBA", nullable = false, updatable = false)
    private String pk;

    @Column(name = "CARMA", nullable = true)
    private String carma;

    @Column(name = "CSOLICITUD", nullable = true)
    private String csolicitud;

    @Column(name = "PERSONCODE", nullable = true)
    private Integer personcode;

    @Column(name = "APTITUDDISPARO", nullable = true)
    private String aptituddisparo;

    @Column(name = "BALASTESTIGO", nullable = true)
    private String balastestigo;

    @Column(name = "VAINASTESTIGO", nullable = true)
    private String vainastestigo;

    @Column(name = "TUBOCANION", nullable = true)
    private String tubocanion;

    @Column(name = "APRUEBAEVALUACION", nullable = true)
    private String apruebaevaluacion;

    @Column(name = "OBSERVACION", nullable = true)
    private String observacion;

    @Column(name = "XPATHFOTOGRAFIA", nullable = true)
    private String xpathfotografia;

    /**
     * Image bytes with a declared column length of 10485760 (10 × 1024 × 1024), which sizes the
     * column the provider generates; the getter returns this same array, so a caller that edits it
     * changes the entity's data.
     */
    @Column(name = "IMAGENFOTOGRAFIA", nullable = true, length = 10485760)
    private byte[] imagenfotografia;

    @Column(name = "XPATHIMPRONTA", nullable = true)
    private String xpathimpronta;

    /**
     * Same declared length as imagenfotografia; the getter and setter share the same array
     * reference with callers in both directions.
     */
    @Column(name = "IMAGENIMPRONTA", nullable = true, length = 10485760)
    private byte[] imagenimpronta;

    @Column(name = "XPATHFICHATECARMAS", nullable = true)
    private String xpathfichatecarmas;

    @Column(name = "ISIMPRESO", nullable = true)
    private String isimpreso;

    /**
     * Version column for optimistic locking: the persistence provider bumps it on each update and
     * rejects a write whose version is stale.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmArmaPruebas()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmArmaPruebas(String pPk)
    {
        // Delegates to the no-arg constructor, then assigns the String key as given, null
        // included.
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
    public String getAptituddisparo()
    {
        return aptituddisparo;
    }

    /**
     * Setter
     */
    public void setAptituddisparo(String pAptituddisparo)
    {
        aptituddisparo = pAptituddisparo;
    }

    /**
     * Getter
     */
    public String getBalastestigo()
    {
        return balastestigo;
    }

    /**
     * Setter
     */
    public void setBalastestigo(String pBalastestigo)
    {
        balastestigo = pBalastestigo;
    }

    /**
     * Getter
     */
    public String getVainastestigo()
    {
        return vainastestigo;
    }

    /**
     * Setter
     */
    public void setVainastestigo(String pVainastestigo)
    {
        vainastestigo = pVainastestigo;
    }

    /**
     * Getter
     */
    public String getTubocanion()
    {
        return tubocanion;
    }

    /**
     * Setter
     */
    public void setTubocanion(String pTubocanion)
    {
        tubocanion = pTubocanion;
    }

    /**
     * Getter
     */
    public String getApruebaevaluacion()
    {
        return apruebaevaluacion;
    }

    /**
     * Setter
     */
    public void setApruebaevaluacion(String pApruebaevaluacion)
    {
        apruebaevaluacion = pApruebaevaluacion;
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
    public String getXpathfotografia()
    {
        return xpathfotografia;
    }

    /**
     * Setter
     */
    public void setXpathfotografia(String pXpathfotografia)
    {
        xpathfotografia = pXpathfotografia;
    }

    /**
     * Getter
     */
    public byte[] getImagenfotografia()
    {
        return imagenfotografia;
    }

    /**
     * Setter
     */
    public void setImagenfotografia(byte[] pImagenfotografia)
    {
        imagenfotografia = pImagenfotografia;
    }

    /**
     * Getter
     */
    public String getXpathimpronta()
    {
        return xpathimpronta;
    }

    /**
     * Setter
     */
    public void setXpathimpronta(String pXpathimpronta)
    {
        xpathimpronta = pXpathimpronta;
    }

    /**
     * Getter
     */
    public byte[] getImagenimpronta()
    {
        return imagenimpronta;
    }

    /**
     * Setter
     */
    public void setImagenimpronta(byte[] pImagenimpronta)
    {
        imagenimpronta = pImagenimpronta;
    }

    /**
     * Getter
     */
    public String getXpathfichatecarmas()
    {
        return xpathfichatecarmas;
    }

    /**
     * Setter
     */
    public void setXpathfichatecarmas(String pXpathfichatecarmas)
    {
        xpathfichatecarmas = pXpathfichatecarmas;
    }

    /**
     * Getter
     */
    public String getIsimpreso()
    {
        return isimpreso;
    }

    /**
     * Setter
     */
    public void setIsimpreso(String pIsimpreso)
    {
        isimpreso = pIsimpreso;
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
        if(!(rhs instanceof TarmArmaPruebas)) return false;
        TarmArmaPruebas that = (TarmArmaPruebas)rhs;
        // Keys "P-1" and "P-1" give true; "P-1" against "p-1" gives false because String.equals is
        // case-sensitive.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // Without a key on both sides only the same reference is equal, even when every other
        // column matches.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // While pk is null the superclass hash is used, and afterwards String.hashCode, so key "A"
        // hashes to 65 and the hash changes the moment a key is assigned.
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
        // Reflection on the runtime class, so a subclass instance reports only its own declared
        // fields.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            try
            {
                String name = f.getName();
                // Only fields whose type is exactly java.util.Set, plus hashValue and
                // serialVersionUID, are left out; both byte arrays stay in and print as their
                // array type-and-hash text, not their contents.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    // String concatenation turns a null value into null, so an unset column
                    // appears as name=null;.
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // Falls back to the superclass string when every field was skipped or failed to read.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // The new object has every field null, so its equals falls back to identity and its hash
        // to the superclass.
        TarmArmaPruebas instance = new TarmArmaPruebas();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Returns clone() cast to this type; the class implements Cloneable, and any
        // CloneNotSupportedException still reaches the caller.
        TarmArmaPruebas p = (TarmArmaPruebas)this.clone();
        return p;
    }
}
