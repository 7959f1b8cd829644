/*
 * Maps each row of TARMDOCUMENTOALFRESCO onto an entity with a Long key, perfil, catalogo and
 * catalogoCode columns, a documento string of up to 4000 characters and a version column. Equality
 * and hashing follow pk when it is set and object identity otherwise, and toString reports the
 * fields by reflection.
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
 * Documentos (lista separada por comas) que un perfil puede ver de un tipo de documento.
 */
@Entity(name = "TarmDocumentoAlfresco")
@Table(name = "TARMDOCUMENTOALFRESCO")
public class TarmDocumentoAlfresco extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    /**
     * Transient, so it never reaches the table; hashCode writes its latest result here.
     */
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * Long key from CDOCUMENTOALFRESCO, declared not null and left out of UPDATE statements.
     */
    @Id @Column(name = "CDOCUMENTOALFRESCO", nullable = false, updatable = false)
    private Long pk;

    @Column(name = "PERFIL", nullable = true)
    private String perfil;

    @Column(name = "CATALOGO", nullable = true)
    private String catalogo;

    @Column(name = "CATALOGOCODE", nullable = true)
    private String catalogoCode;

    /**
     * One string of up to the declared 4000 characters; the length shapes the generated column,
     * and nothing in this class splits or checks the list.
     */
    @Column(name = "DOCUMENTO", nullable = true, length = 4000)
    private String documento;

    /**
     * Optimistic-lock version that the provider maintains on each update.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmDocumentoAlfresco()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmDocumentoAlfresco(Long pPk)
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
    public String getPerfil()
    {
        return perfil;
    }

    /**
     * Setter
     */
    public void setPerfil(String pPerfil)
    {
        perfil = pPerfil;
    }

    /**
     * Getter
     */
    public String getCatalogo()
    {
        return catalogo;
    }

    /**
     * Setter
     */
    public void setCatalogo(String pCatalogo)
    {
        catalogo = pCatalogo;
    }

    /**
     * Getter
     */
    public String getCatalogoCode()
    {
        return catalogoCode;
    }

    /**
     * Setter
     */
    public void setCatalogoCode(String pCatalogoCode)
    {
        catalogoCode = pCatalogoCode;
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
        if(!(rhs instanceof TarmDocumentoAlfresco)) return false;
        TarmDocumentoAlfresco that = (TarmDocumentoAlfresco)rhs;
        // Both keys set: equal exactly when the Long values match, so keys 10L and 10L compare
        // equal across separately loaded objects.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // A missing key on either side leaves only reference identity.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        int result = 17;
        // No key yet gives the superclass hash; key 10L gives Long.hashCode, which is 10.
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
            try
            {
                String name = f.getName();
                // Skips Set-typed fields, hashValue and serialVersionUID; documento prints in
                // full, so long lists make long strings.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    // A field that throws on read is swallowed by the empty catch and simply left
                    // out.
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
        // Blank instance, with no values carried over from this one.
        TarmDocumentoAlfresco instance = new TarmDocumentoAlfresco();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Delegates to clone() and casts; the checked exception is passed on.
        TarmDocumentoAlfresco p = (TarmDocumentoAlfresco)this.clone();
        return p;
    }
}
