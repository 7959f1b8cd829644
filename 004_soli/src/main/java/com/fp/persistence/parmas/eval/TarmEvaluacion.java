/*
 * JPA entity for the TARMEVALUACION table, keyed by the Long pk in CEVALUACION. It holds the
 * person's code, the evaluation type and the result, with the type and the result each stored as a
 * pair of text columns, plus a version column. Identity rests on pk: equals and hashCode use pk
 * once it is set and fall back to object identity before that. toString lists the fields by
 * reflection.
 */
package com.fp.persistence.parmas.eval;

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
 * Evaluacion (de conocimiento, psicologica) rendida por una persona y su resultado (pares catalogo / codigo de catalogo).
 */
@Entity(name = "TarmEvaluacion")
@Table(name = "TARMEVALUACION")
public class TarmEvaluacion extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    /**
     * Holds the last value hashCode computed; it is not mapped to a column and toString leaves it
     * out.
     */
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    @Id @Column(name = "CEVALUACION", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "PERSONCODE", nullable = true)
    private Integer personcode;

    @Column(name = "TIPOEVALUACION", nullable = true)
    private String tipoevaluacion;

    @Column(name = "TIPOEVALUACIONCODIGO", nullable = true)
    private String tipoevaluacioncodigo;

    @Column(name = "RESULTADO", nullable = true)
    private String resultado;

    @Column(name = "RESULTADOCODIGO", nullable = true)
    private String resultadocodigo;

    /**
     * As the JPA version attribute, recordversion is checked and raised by the provider on each
     * update of the row, so an update from a copy holding an older version is rejected.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmEvaluacion()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmEvaluacion(Long pPk)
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
    public String getTipoevaluacion()
    {
        return tipoevaluacion;
    }

    /**
     * Setter
     */
    public void setTipoevaluacion(String pTipoevaluacion)
    {
        tipoevaluacion = pTipoevaluacion;
    }

    /**
     * Getter
     */
    public String getTipoevaluacioncodigo()
    {
        return tipoevaluacioncodigo;
    }

    /**
     * Setter
     */
    public void setTipoevaluacioncodigo(String pTipoevaluacioncodigo)
    {
        tipoevaluacioncodigo = pTipoevaluacioncodigo;
    }

    /**
     * Getter
     */
    public String getResultado()
    {
        return resultado;
    }

    /**
     * Setter
     */
    public void setResultado(String pResultado)
    {
        resultado = pResultado;
    }

    /**
     * Getter
     */
    public String getResultadocodigo()
    {
        return resultadocodigo;
    }

    /**
     * Setter
     */
    public void setResultadocodigo(String pResultadocodigo)
    {
        resultadocodigo = pResultadocodigo;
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
        if(!(rhs instanceof TarmEvaluacion)) return false;
        TarmEvaluacion that = (TarmEvaluacion)rhs;
        // With both pks set the result is their equality, so two separate instances with pk 4 are
        // equal; if either pk is null, only the same instance counts as equal.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // Without a pk the identity hash from Object is used; once pk is set the hash becomes
        // pk's, so the value changes when setPk is called.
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
        // Reads the fields declared by the runtime class, in whatever order reflection returns
        // them.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            try
            {
                String name = f.getName();
                // Skips Set-typed fields, the cached hash and serialVersionUID, and silently
                // leaves out any field whose read throws; a bean with pk 3 gives text such as
                // "pk=3;personcode=null;...".
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // Object's default string is used only when no field made it into the text.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        TarmEvaluacion instance = new TarmEvaluacion();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Object.clone makes a shallow copy through Cloneable, so the copy keeps pk, recordversion
        // and the cached hashValue.
        TarmEvaluacion p = (TarmEvaluacion)this.clone();
        return p;
    }
}
