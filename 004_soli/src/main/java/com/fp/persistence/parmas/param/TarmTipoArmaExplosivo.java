/*
 * Entity mapped to table TARMTIPOARMAEXPLOSIVO, with a String primary key and ten nullable String
 * columns, each a value followed by its ...CODIGO partner. Identity rests on pk alone. equals
 * compares pk when both sides have one and otherwise falls back to reference identity. hashCode
 * uses the pk hash or the superclass hash. toString prints the declared fields by reflection,
 * while createInstance and cloneMe hand out new and copied instances.
 */
package com.fp.persistence.parmas.param;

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
 * Tipo de arma o explosivo: clase, tipo, longitud, calibre y unidad de peso (pares catalogo / codigo de catalogo).
 */
@Entity(name = "TarmTipoArmaExplosivo")
@Table(name = "TARMTIPOARMAEXPLOSIVO")
public class TarmTipoArmaExplosivo extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * Hibernate leaves updatable=false columns out of UPDATE statements, so a pk changed after the
     * row is stored is not written back.
     */
    @Id @Column(name = "CTIPOARMAEXPLOSIVO", nullable = false, updatable = false)
    private String pk;

    @Column(name = "CLASE", nullable = true)
    private String clase;

    @Column(name = "CLASECODIGO", nullable = true)
    private String clasecodigo;

    @Column(name = "TIPOARMAEXPLOSIVO", nullable = true)
    private String tipoarmaexplosivo;

    @Column(name = "TIPOARMAEXPLOSIVOCODIGO", nullable = true)
    private String tipoarmaexplosivocodigo;

    @Column(name = "LONGITUD", nullable = true)
    private String longitud;

    @Column(name = "LONGITUDCODIGO", nullable = true)
    private String longitudcodigo;

    @Column(name = "CALIBRE", nullable = true)
    private String calibre;

    @Column(name = "CALIBRECODIGO", nullable = true)
    private String calibrecodigo;

    @Column(name = "UNIDADMEDIDAPESO", nullable = true)
    private String unidadmedidapeso;

    @Column(name = "UNIDADMEDIDAPESOCODIGO", nullable = true)
    private String unidadmedidapesocodigo;

    /**
     * Default Constructor 
     */
    public TarmTipoArmaExplosivo()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmTipoArmaExplosivo(String pPk)
    {
        // Chains to the default constructor first, so its setup runs before pk is assigned.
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
    public String getClase()
    {
        return clase;
    }

    /**
     * Setter
     */
    public void setClase(String pClase)
    {
        clase = pClase;
    }

    /**
     * Getter
     */
    public String getClasecodigo()
    {
        return clasecodigo;
    }

    /**
     * Setter
     */
    public void setClasecodigo(String pClasecodigo)
    {
        clasecodigo = pClasecodigo;
    }

    /**
     * Getter
     */
    public String getTipoarmaexplosivo()
    {
        return tipoarmaexplosivo;
    }

    /**
     * Setter
     */
    public void setTipoarmaexplosivo(String pTipoarmaexplosivo)
    {
        tipoarmaexplosivo = pTipoarmaexplosivo;
    }

    /**
     * Getter
     */
    public String getTipoarmaexplosivocodigo()
    {
        return tipoarmaexplosivocodigo;
    }

    /**
     * Setter
     */
    public void setTipoarmaexplosivocodigo(String pTipoarmaexplosivocodigo)
    {
        tipoarmaexplosivocodigo = pTipoarmaexplosivocodigo;
    }

    /**
     * Getter
     */
    public String getLongitud()
    {
        return longitud;
    }

    /**
     * Setter
     */
    public void setLongitud(String pLongitud)
    {
        longitud = pLongitud;
    }

    /**
     * Getter
     */
    public String getLongitudcodigo()
    {
        return longitudcodigo;
    }

    /**
     * Setter
     */
    public void setLongitudcodigo(String pLongitudcodigo)
    {
        longitudcodigo = pLongitudcodigo;
    }

    /**
     * Getter
     */
    public String getCalibre()
    {
        return calibre;
    }

    /**
     * Setter
     */
    public void setCalibre(String pCalibre)
    {
        calibre = pCalibre;
    }

    /**
     * Getter
     */
    public String getCalibrecodigo()
    {
        return calibrecodigo;
    }

    /**
     * Setter
     */
    public void setCalibrecodigo(String pCalibrecodigo)
    {
        calibrecodigo = pCalibrecodigo;
    }

    /**
     * Getter
     */
    public String getUnidadmedidapeso()
    {
        return unidadmedidapeso;
    }

    /**
     * Setter
     */
    public void setUnidadmedidapeso(String pUnidadmedidapeso)
    {
        unidadmedidapeso = pUnidadmedidapeso;
    }

    /**
     * Getter
     */
    public String getUnidadmedidapesocodigo()
    {
        return unidadmedidapesocodigo;
    }

    /**
     * Setter
     */
    public void setUnidadmedidapesocodigo(String pUnidadmedidapesocodigo)
    {
        unidadmedidapesocodigo = pUnidadmedidapesocodigo;
    }

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmTipoArmaExplosivo)) return false;
        TarmTipoArmaExplosivo that = (TarmTipoArmaExplosivo)rhs;
        // When both sides carry a pk, only pk decides the result. The other ten columns are
        // ignored, so two instances with the same pk and a different clase are equal.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // With a null pk on either side, only the same instance is equal; two unsaved instances
        // with identical columns are not.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        // The seed 17 is replaced in both branches below and never reaches the result.
        int result = 17;
        // A null pk uses the superclass hashCode. Once pk is set, the value switches to the pk
        // string hash, so an instance added to a hash-based collection before setPk sits under the
        // old hash.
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
        // Lists only fields declared here, without the "pk." prefix used by the key classes. A
        // null column prints as "null", for example "clase=null;".
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            // Exceptions from reading a field are swallowed, so an unreadable field is left out
            // instead of making toString fail.
            try
            {
                String name = f.getName();
                // No field here is a Set, so the filter drops only hashValue and serialVersionUID.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // The text is empty only when every field was skipped or unreadable; the superclass text
        // is then used.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // Returns a blank instance with a null pk, which equals only itself until a pk is set.
        TarmTipoArmaExplosivo instance = new TarmTipoArmaExplosivo();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // The copy is whatever clone() returns, cast back to this type. No field is replaced
        // afterwards, unlike TarmAgenciaArma, which swaps in a cloned key.
        TarmTipoArmaExplosivo p = (TarmTipoArmaExplosivo)this.clone();
        return p;
    }
}
