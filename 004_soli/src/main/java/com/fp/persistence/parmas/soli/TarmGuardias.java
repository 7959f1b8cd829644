/*
 * Maps each row of TARMGUARDIAS onto a small entity with a Long key, an Integer cempresa and an
 * estado string, and no version column. pk decides equality and hashing once it is set, and object
 * identity and the superclass hash decide them before that. toString lists the three columns
 * through reflection.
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

/**
 * Guardia de una empresa.
 */
@Entity(name = "TarmGuardias")
@Table(name = "TARMGUARDIAS")
public class TarmGuardias extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    /**
     * Unmapped; holds the last value hashCode produced.
     */
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * Long key from CGUARDIA, declared not null and left out of UPDATE statements.
     */
    @Id @Column(name = "CGUARDIA", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "CEMPRESA", nullable = true)
    private Integer cempresa;

    @Column(name = "ESTADO", nullable = true)
    private String estado;

    /**
     * Default Constructor 
     */
    public TarmGuardias()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmGuardias(Long pPk)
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
    public Integer getCempresa()
    {
        return cempresa;
    }

    /**
     * Setter
     */
    public void setCempresa(Integer pCempresa)
    {
        cempresa = pCempresa;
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
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmGuardias)) return false;
        TarmGuardias that = (TarmGuardias)rhs;
        // Keys 5L on both sides make two instances equal even if their estado differs.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // A null key uses the superclass hash; key 5L gives Long.hashCode of 5, so the hash moves
        // when a key is assigned.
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
            // Unreadable fields are silently skipped by the empty catch.
            try
            {
                String name = f.getName();
                // With pk 5, cempresa 2 and estado A the result holds pk=5;, cempresa=2; and
                // estado=A;, in reflection order.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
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
        // Fresh instance with all three fields null.
        TarmGuardias instance = new TarmGuardias();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Casts the clone() result; the checked exception reaches the caller.
        TarmGuardias p = (TarmGuardias)this.clone();
        return p;
    }
}
