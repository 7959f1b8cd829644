/*
 * Entity mapped to table TARMTRAMITE and keyed by a Long CTRAMITE. It holds catalog value/code
 * pairs, a single clase and cabecera, cost data as BigDecimal, two parent-tramite numbers, String
 * flags for what the tramite records or requires, a maximum arm count and a @Version counter.
 * Equality and hashing depend only on pk, falling back to reference identity and the superclass
 * hash while pk is null. CTRAMITE is also the column name that TarmRequisitoPorTipoTramiteKey uses
 * for its first key part. toString lists every declared field by reflection.
 */
package com.fp.persistence.parmas.param;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * Tramite: tipo de tramite, tipo de autorizacion, categoria y uso o actividad (pares catalogo / codigo de catalogo),
 * costo y lo que el tramite registra (armas, guardias, agencias, documentos habilitantes).
 */
@Entity(name = "TarmTramite")
@Table(name = "TARMTRAMITE")
public class TarmTramite extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable
{
    @Transient
    private int hashValue = 0;

    private static final long serialVersionUID = 1L;

    /**
     * Primary key. updatable=false keeps it out of UPDATE statements, so setPk on a stored row
     * does not change the database row.
     */
    @Id @Column(name = "CTRAMITE", nullable = false, updatable = false)
    private Long pk;

    /**
     * Each descriptive column from here through USOACTIVIDAD is followed by a ...CODIGO column
     * holding its code. Nothing in this class keeps the two in step, so callers set both.
     */
    @Column(name = "TIPOTRAMITE", nullable = true)
    private String tipotramite;

    @Column(name = "TIPOTRAMITECODIGO", nullable = true)
    private String tipotramitecodigo;

    @Column(name = "TIPOAUTORIZACION", nullable = true)
    private String tipoautorizacion;

    @Column(name = "TIPOAUTORIZACIONCODIGO", nullable = true)
    private String tipoautorizacioncodigo;

    @Column(name = "CATEGORIA", nullable = true)
    private String categoria;

    @Column(name = "CATEGORIACODIGO", nullable = true)
    private String categoriacodigo;

    @Column(name = "USOACTIVIDAD", nullable = true)
    private String usoactividad;

    @Column(name = "USOACTIVIDADCODIGO", nullable = true)
    private String usoactividadcodigo;

    /**
     * Unlike the columns above, clase and cabecera have no code partner.
     */
    @Column(name = "CLASE", nullable = true)
    private String clase;

    @Column(name = "CABECERA", nullable = true)
    private String cabecera;

    @Column(name = "TIPOCOSTO", nullable = true)
    private String tipocosto;

    /**
     * BigDecimal keeps decimal amounts exact. Both cost columns are nullable, so readers must
     * handle null rather than assume zero.
     */
    @Column(name = "COSTO", nullable = true)
    private BigDecimal costo;

    @Column(name = "COSTOCUSTODIO", nullable = true)
    private BigDecimal costocustodio;

    @Column(name = "SERVICIO", nullable = true)
    private String servicio;

    /**
     * Plain Long columns, not mapped associations, so loading a tramite does not load its parent;
     * a separate lookup by this number is needed.
     */
    @Column(name = "CTRAMITEPADRE", nullable = true)
    private Long ctramitepadre;

    @Column(name = "CTRAMITEPADREALT", nullable = true)
    private Long ctramitepadrealt;

    @Column(name = "VALIDACADUCIDADPADRE", nullable = true)
    private String validacaducidadpadre;

    @Column(name = "DOCUMENTOHABILITANTE", nullable = true)
    private String documentohabilitante;

    @Column(name = "ESTADOS", nullable = true)
    private String estados;

    @Column(name = "TIPOFABRICACION", nullable = true)
    private String tipofabricacion;

    /**
     * Nullable Integer, so an unset limit reads as null, which is distinct from 0.
     */
    @Column(name = "NUMEROMAXARMAS", nullable = true)
    private Integer numeromaxarmas;

    /**
     * The REGISTRO, REQUIERE and SANCIONABLE columns are stored as Strings. This class attaches no
     * meaning or allowed values to them.
     */
    @Column(name = "REGISTROARMAS", nullable = true)
    private String registroarmas;

    @Column(name = "REGISTROGUARDIA", nullable = true)
    private String registroguardia;

    @Column(name = "REGISTROAGENCIASUCURSAL", nullable = true)
    private String registroagenciasucursal;

    @Column(name = "REQUIEREEVALUACION", nullable = true)
    private String requiereevaluacion;

    @Column(name = "REQUIEREINSPECCION", nullable = true)
    private String requiereinspeccion;

    @Column(name = "SANCIONABLE", nullable = true)
    private String sancionable;

    @Column(name = "TIPOPERSONA", nullable = true)
    private String tipopersona;

    /**
     * Hibernate reads this value on load, adds it to the WHERE clause of each UPDATE and
     * increments it. If another writer changed the row in between, the update fails with an
     * optimistic lock error instead of overwriting.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    /**
     * Default Constructor 
     */
    public TarmTramite()
    {
        super();
    }

    /**
     * Constructor 
     */
    public TarmTramite(Long pPk)
    {
        // Chains to the default constructor before assigning pk.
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
    public String getTipotramite()
    {
        return tipotramite;
    }

    /**
     * Setter
     */
    public void setTipotramite(String pTipotramite)
    {
        tipotramite = pTipotramite;
    }

    /**
     * Getter
     */
    public String getTipotramitecodigo()
    {
        return tipotramitecodigo;
    }

    /**
     * Setter
     */
    public void setTipotramitecodigo(String pTipotramitecodigo)
    {
        tipotramitecodigo = pTipotramitecodigo;
    }

    /**
     * Getter
     */
    public String getTipoautorizacion()
    {
        return tipoautorizacion;
    }

    /**
     * Setter
     */
    public void setTipoautorizacion(String pTipoautorizacion)
    {
        tipoautorizacion = pTipoautorizacion;
    }

    /**
     * Getter
     */
    public String getTipoautorizacioncodigo()
    {
        return tipoautorizacioncodigo;
    }

    /**
     * Setter
     */
    public void setTipoautorizacioncodigo(String pTipoautorizacioncodigo)
    {
        tipoautorizacioncodigo = pTipoautorizacioncodigo;
    }

    /**
     * Getter
     */
    public String getCategoria()
    {
        return categoria;
    }

    /**
     * Setter
     */
    public void setCategoria(String pCategoria)
    {
        categoria = pCategoria;
    }

    /**
     * Getter
     */
    public String getCategoriacodigo()
    {
        return categoriacodigo;
    }

    /**
     * Setter
     */
    public void setCategoriacodigo(String pCategoriacodigo)
    {
        categoriacodigo = pCategoriacodigo;
    }

    /**
     * Getter
     */
    public String getUsoactividad()
    {
        return usoactividad;
    }

    /**
     * Setter
     */
    public void setUsoactividad(String pUsoactividad)
    {
        usoactividad = pUsoactividad;
    }

    /**
     * Getter
     */
    public String getUsoactividadcodigo()
    {
        return usoactividadcodigo;
    }

    /**
     * Setter
     */
    public void setUsoactividadcodigo(String pUsoactividadcodigo)
    {
        usoactividadcodigo = pUsoactividadcodigo;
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
    public String getCabecera()
    {
        return cabecera;
    }

    /**
     * Setter
     */
    public void setCabecera(String pCabecera)
    {
        cabecera = pCabecera;
    }

    /**
     * Getter
     */
    public String getTipocosto()
    {
        return tipocosto;
    }

    /**
     * Setter
     */
    public void setTipocosto(String pTipocosto)
    {
        tipocosto = pTipocosto;
    }

    /**
     * Getter
     */
    public BigDecimal getCosto()
    {
        return costo;
    }

    /**
     * Setter
     */
    public void setCosto(BigDecimal pCosto)
    {
        costo = pCosto;
    }

    /**
     * Getter
     */
    public BigDecimal getCostocustodio()
    {
        return costocustodio;
    }

    /**
     * Setter
     */
    public void setCostocustodio(BigDecimal pCostocustodio)
    {
        costocustodio = pCostocustodio;
    }

    /**
     * Getter
     */
    public String getServicio()
    {
        return servicio;
    }

    /**
     * Setter
     */
    public void setServicio(String pServicio)
    {
        servicio = pServicio;
    }

    /**
     * Getter
     */
    public Long getCtramitepadre()
    {
        return ctramitepadre;
    }

    /**
     * Setter
     */
    public void setCtramitepadre(Long pCtramitepadre)
    {
        ctramitepadre = pCtramitepadre;
    }

    /**
     * Getter
     */
    public Long getCtramitepadrealt()
    {
        return ctramitepadrealt;
    }

    /**
     * Setter
     */
    public void setCtramitepadrealt(Long pCtramitepadrealt)
    {
        ctramitepadrealt = pCtramitepadrealt;
    }

    /**
     * Getter
     */
    public String getValidacaducidadpadre()
    {
        return validacaducidadpadre;
    }

    /**
     * Setter
     */
    public void setValidacaducidadpadre(String pValidacaducidadpadre)
    {
        validacaducidadpadre = pValidacaducidadpadre;
    }

    /**
     * Getter
     */
    public String getDocumentohabilitante()
    {
        return documentohabilitante;
    }

    /**
     * Setter
     */
    public void setDocumentohabilitante(String pDocumentohabilitante)
    {
        documentohabilitante = pDocumentohabilitante;
    }

    /**
     * Getter
     */
    public String getEstados()
    {
        return estados;
    }

    /**
     * Setter
     */
    public void setEstados(String pEstados)
    {
        estados = pEstados;
    }

    /**
     * Getter
     */
    public String getTipofabricacion()
    {
        return tipofabricacion;
    }

    /**
     * Setter
     */
    public void setTipofabricacion(String pTipofabricacion)
    {
        tipofabricacion = pTipofabricacion;
    }

    /**
     * Getter
     */
    public Integer getNumeromaxarmas()
    {
        return numeromaxarmas;
    }

    /**
     * Setter
     */
    public void setNumeromaxarmas(Integer pNumeromaxarmas)
    {
        numeromaxarmas = pNumeromaxarmas;
    }

    /**
     * Getter
     */
    public String getRegistroarmas()
    {
        return registroarmas;
    }

    /**
     * Setter
     */
    public void setRegistroarmas(String pRegistroarmas)
    {
        registroarmas = pRegistroarmas;
    }

    /**
     * Getter
     */
    public String getRegistroguardia()
    {
        return registroguardia;
    }

    /**
     * Setter
     */
    public void setRegistroguardia(String pRegistroguardia)
    {
        registroguardia = pRegistroguardia;
    }

    /**
     * Getter
     */
    public String getRegistroagenciasucursal()
    {
        return registroagenciasucursal;
    }

    /**
     * Setter
     */
    public void setRegistroagenciasucursal(String pRegistroagenciasucursal)
    {
        registroagenciasucursal = pRegistroagenciasucursal;
    }

    /**
     * Getter
     */
    public String getRequiereevaluacion()
    {
        return requiereevaluacion;
    }

    /**
     * Setter
     */
    public void setRequiereevaluacion(String pRequiereevaluacion)
    {
        requiereevaluacion = pRequiereevaluacion;
    }

    /**
     * Getter
     */
    public String getRequiereinspeccion()
    {
        return requiereinspeccion;
    }

    /**
     * Setter
     */
    public void setRequiereinspeccion(String pRequiereinspeccion)
    {
        requiereinspeccion = pRequiereinspeccion;
    }

    /**
     * Getter
     */
    public String getSancionable()
    {
        return sancionable;
    }

    /**
     * Setter
     */
    public void setSancionable(String pSancionable)
    {
        sancionable = pSancionable;
    }

    /**
     * Getter
     */
    public String getTipopersona()
    {
        return tipopersona;
    }

    /**
     * Setter
     */
    public void setTipopersona(String pTipopersona)
    {
        tipopersona = pTipopersona;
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
        // Changing recordversion by hand alters the version Hibernate compares at the next update,
        // so a stale or wrong value makes that update fail.
        recordversion = pRecordversion;
    }

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        if((rhs == null)) return false;
        if(!(rhs instanceof TarmTramite)) return false;
        TarmTramite that = (TarmTramite)rhs;
        // Compares only pk, so two instances loaded for the same CTRAMITE are equal even if one
        // holds unsaved changes or an older recordversion.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // Without a pk on both sides, only the very same instance counts as equal.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        // The seed 17 is replaced in both branches below. Example: pk 5 gives Long.hashCode(5) =
        // 5.
        int result = 17;
        // Until pk is set the superclass hash is used, so the hash changes at setPk. An instance
        // kept in a HashSet across that call is stored under the old hash.
        if(this.getPk() == null) result = super.hashCode();
        else result = this.getPk().hashCode();
        // The result is stored in the field and returned from it; the field is never used to skip
        // recomputing.
        hashValue = result; 
        return hashValue;
    }

    /**
     * String based on reflection 
     */
    public String toString()
    {
        // Lists every declared field, including recordversion and both BigDecimal costs as their
        // toString text, with a null column printed as "null". The order follows
        // getDeclaredFields, which the language does not fix.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            // A field whose read throws is skipped silently, so the output can lack fields without
            // any error.
            try
            {
                String name = f.getName();
                // TarmTramite declares no Set field, so only hashValue and serialVersionUID are
                // filtered out.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // Falls back to the superclass text only when no field was printed.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // Blank instance: pk, recordversion and every column are null.
        TarmTramite instance = new TarmTramite();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Returns clone() cast to TarmTramite. No field is reset on the copy, not even pk or
        // recordversion, so the copy equals the original whenever pk is set.
        TarmTramite p = (TarmTramite)this.clone();
        return p;
    }
}
