/*
 * Entity mapped to TARMTERMINOS with one Long primary key and four nullable columns: an
 * identification string, an acceptance string, a document string and a registration timestamp.
 * Equality and hashing both go by the key when it is set and by object identity when it is not, so
 * two unsaved rows with null keys are distinct. toString lists the fields by reflection,
 * createInstance hands out an empty row, and cloneMe returns a copy.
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

/**
 * Aceptacion de los terminos y condiciones por un usuario (identificacion).
 */
@Entity(name = "TarmTerminos")
@Table(name = "TARMTERMINOS")
public class TarmTerminos extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * Single-column key. Because updatable = false, a changed key is not written by an update.
     */
    @Id @Column(name = "CTERMINOS", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "IDENTIFICACION", nullable = true)
    private String identificacion;

    @Column(name = "ACEPTATERMINOS", nullable = true)
    private String aceptaterminos;

    @Column(name = "DOCUMENTO", nullable = true)
    private String documento;

    @Column(name = "FECHAREGISTRO", nullable = true)
    private Timestamp fecharegistro;

    /**
     * Default Constructor 
     */
    public TarmTerminos()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmTerminos(Long pPk)
    {
        // this() runs first, then the key is set; every other column stays null.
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
    public String getIdentificacion()
    {
        return identificacion;
    }

    /**
     * Setter
     */
    public void setIdentificacion(String pIdentificacion)
    {
        identificacion = pIdentificacion;
    }

    /**
     * Getter
     */
    public String getAceptaterminos()
    {
        return aceptaterminos;
    }

    /**
     * Setter
     */
    public void setAceptaterminos(String pAceptaterminos)
    {
        aceptaterminos = pAceptaterminos;
    }

    /**
     * Getter
     */
    public String getDocumento()
    {
        return documento;
    }

    /**
     * Setter
     */
    public void setDocumento(String pDocumento)
    {
        documento = pDocumento;
    }

    /**
     * Getter
     */
    public Timestamp getFecharegistro()
    {
        return fecharegistro;
    }

    /**
     * Setter
     */
    public void setFecharegistro(Timestamp pFecharegistro)
    {
        fecharegistro = pFecharegistro;
    }

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmTerminos)) return false;
        TarmTerminos that = (TarmTerminos)rhs;
        // When both keys are set, the result is key equality alone, so two rows with pk 5 are
        // equal whatever their other columns hold. If either key is null, only the same instance
        // matches.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Uses the key hash when the key is set and the superclass hash otherwise. Because the
        // value follows the key, a row put into a hash set before setPk hashes differently
        // afterwards, so set the key first.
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
        // Writes each declared field as name=value; with no prefix, giving entries such as pk=5;,
        // and skips Set-typed fields, hashValue and serialVersionUID.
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
                    // Fields whose read throws are dropped by the empty catch, and the loop
                    // continues.
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // The superclass text is used only when no field was written.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // Fresh row with every field null, the key included.
        TarmTerminos instance = new TarmTerminos();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Copy made by clone() and cast back to this class. The key is an immutable Long, so
        // sharing it with the copy needs no separate key copy.
        TarmTerminos p = (TarmTerminos)this.clone();
        return p;
    }
}
