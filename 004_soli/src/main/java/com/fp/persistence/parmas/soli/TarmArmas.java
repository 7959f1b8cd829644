/*
 * Maps one row of the TARMARMAS table to an object whose string primary key comes from the CARMA
 * column, with the other columns held as nullable fields behind plain getters and setters.
 * Identity depends on that key: equals and hashCode use it whenever it is set and otherwise fall
 * back to instance identity and the superclass hash. hashCode caches its latest result in a
 * non-persistent field, which toString then leaves out when it builds a name=value listing of the
 * declared fields by reflection. The static find method loads a row through a caller-supplied
 * EntityManager, and createInstance and cloneMe give callers a fresh instance or a clone without
 * naming the class.
 */
package com.fp.persistence.parmas.soli;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "TarmArmas")
@Table(name = "TARMARMAS")
public class TarmArmas extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log
{
    /**
     * Marked Transient so it gets no column. hashCode overwrites it on every call, and toString
     * filters it out by name, so renaming it means updating that filter.
     */
    @Transient
    private int hashValue = 0;

    /**
     * toString also filters this out by name, because getDeclaredFields returns static fields as
     * well as instance fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The String identity key for the row. Being non-updatable, the column is left out of UPDATE
     * statements, and equals and hashCode treat two instances with the same non-null value as the
     * same record.
     */
    @Id @Column(name = "CARMA", nullable = false, updatable = false)
    private String pk;

    @Column(name = "MARCA", nullable = true)
    private String marca;

    @Column(name = "MARCACODIGO", nullable = true)
    private String marcacodigo;

    @Column(name = "PARTIDAARANCELARIA", nullable = true)
    private String partidaarancelaria;

    @Column(name = "PARTIDAARANCELARIACODIGO", nullable = true)
    private String partidaarancelariacodigo;

    @Column(name = "TIPOFABRICACION", nullable = true)
    private String tipofabricacion;

    @Column(name = "TIPOFABRICACIONCODIGO", nullable = true)
    private String tipofabricacioncodigo;

    @Column(name = "COLOR", nullable = true)
    private String color;

    @Column(name = "COLORCODIGO", nullable = true)
    private String colorcodigo;

    @Column(name = "CPAISORIGEN", nullable = true)
    private String cpaisorigen;

    @Column(name = "UNIDADMEDIDACANTIDAD", nullable = true)
    private String unidadmedidacantidad;

    @Column(name = "UNIDADMEDIDACANTIDADCODIGO", nullable = true)
    private String unidadmedidacantidadcodigo;

    @Column(name = "ESTADO", nullable = true)
    private String estado;

    @Column(name = "ESTADOCODIGO", nullable = true)
    private String estadocodigo;

    @Column(name = "COUNTRYCODE", nullable = true)
    private String countrycode;

    @Column(name = "PROVINCECODE", nullable = true)
    private String provincecode;

    @Column(name = "CANTONCODE", nullable = true)
    private String cantoncode;

    @Column(name = "PARROQUIACODE", nullable = true)
    private String parroquiacode;

    /**
     * Uses the Long wrapper so a NULL column reads back as null rather than zero.
     */
    @Column(name = "CREGISTRO", nullable = true)
    private Long cregistro;

    @Column(name = "CITYCODE", nullable = true)
    private String citycode;

    @Column(name = "LOTE", nullable = true)
    private String lote;

    @Column(name = "CANTIDAD", nullable = true)
    private Integer cantidad;

    /**
     * BigDecimal keeps the stored decimal value exactly. The Transient pesoAux below lives next to
     * it but is never written to the table.
     */
    @Column(name = "PESO", nullable = true)
    private BigDecimal peso;

    @Column(name = "MODELO", nullable = true)
    private String modelo;

    @Column(name = "SERIECANON", nullable = true)
    private String seriecanon;

    /**
     * Like the other date fields, this uses java.sql.Date, so callers must convert a
     * java.util.Date before calling the setter.
     */
    @Column(name = "FEMISIONPERMISO", nullable = true)
    private Date femisionpermiso;

    @Column(name = "DIRECCION", nullable = true)
    private String direccion;

    @Column(name = "NEMONICOARMA", nullable = true)
    private String nemonicoarma;

    @Column(name = "FECHAREGISTRO", nullable = true)
    private Date fecharegistro;

    /**
     * A plain nullable column with no Version annotation, so JPA does not use it for optimistic
     * locking on its own.
     */
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;

    @Column(name = "CTIPOARMAEXPLOSIVO", nullable = true)
    private String ctipoarmaexplosivo;

    @Column(name = "CODIGOARMA", nullable = true)
    private String codigoarma;

    @Column(name = "FDESADUANIZACION", nullable = true)
    private Date fdesaduanizacion;

    @Column(name = "ESTADODECOMISO", nullable = true)
    private String estadoDecomiso;

    @Column(name = "ESTADOVENTA", nullable = true)
    private String estadoventa;

    @Column(name = "PATHDOCUMENTO", nullable = true)
    private String pathDocumento;

    /**
     * Transient, so it is never saved or loaded. It starts at 0 on each new or freshly loaded
     * instance and still shows up in toString output.
     */
    @Transient
    private int valorAux;

	/**
	 * Returns 0 until setValorAux is called, because the int field has no other initializer.
	 */
	public int getValorAux() {	    
        return valorAux;
	}

    public void setValorAux(int valorAux) {
		this.valorAux = valorAux;
	}
	
    /**
     * Transient like valorAux. It stays null until set, and toString prints it as "pesoAux=null".
     */
    @Transient
    private BigDecimal pesoAux;

	public BigDecimal getPesoAux() {	    
        return pesoAux;
	}

    public void setPesoAux(BigDecimal pesoAux) {
		this.pesoAux = pesoAux;
	}

    @Column(name = "FECHACADUCIDAD", nullable = true)
    private Date fechacaducidad;
    
    @Column(name = "PATHDOCUMENTOCREAR", nullable = true)
    private String pathDocumentocrear;
    
    @Column(name = "GENERACERTIFICADO", nullable = true)
    private String generacertificado;
    
    @Column(name = "observacionmodificacion", nullable = true)
    private String observacionmodificacion;

    /**
     * Default Constructor 
     */
    public TarmArmas()
    {
        // Fields start null, except the transient ints, which start at 0. Until the entity is
        // passed to an EntityManager, nothing reaches the database.
        super();
    }

    /**
     * Constructor 
     */
    public TarmArmas(String pPk)
    {
        // The chained call runs the default construction first, and only then is the key stored.
        this();
        // Only the key is set here. The result is a detached object that equals any other instance
        // with the same key.
        pk = pPk;
    }

    /**
     * Find by Pk 
     */
    public static TarmArmas find(EntityManager pEntityManager, Object pKey) throws Exception
    {
        // Delegates to EntityManager.find, which returns null when no row has that key. pKey must
        // match the String key type.
        TarmArmas obj = pEntityManager.find(TarmArmas.class, pKey);
        return obj;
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
        // Changing the key changes both equals and hashCode, so an instance must not be re-keyed
        // while it sits in a HashSet or is a HashMap key.
        pk = pPk;
    }

    /**
     * Getter
     */
    public String getMarca()
    {
        return marca;
    }

    /**
     * Setter
     */
    public void setMarca(String pMarca)
    {
        marca = pMarca;
    }

    /**
     * Getter
     */
    public String getMarcacodigo()
    {
        return marcacodigo;
    }

    /**
     * Setter
     */
    public void setMarcacodigo(String pMarcacodigo)
    {
        marcacodigo = pMarcacodigo;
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
    public String getTipofabricacioncodigo()
    {
        return tipofabricacioncodigo;
    }

    /**
     * Setter
     */
    public void setTipofabricacioncodigo(String pTipofabricacioncodigo)
    {
        tipofabricacioncodigo = pTipofabricacioncodigo;
    }

    /**
     * Getter
     */
    public String getColor()
    {
        return color;
    }

    /**
     * Setter
     */
    public void setColor(String pColor)
    {
        color = pColor;
    }

    /**
     * Getter
     */
    public String getColorcodigo()
    {
        return colorcodigo;
    }

    /**
     * Setter
     */
    public void setColorcodigo(String pColorcodigo)
    {
        colorcodigo = pColorcodigo;
    }

    /**
     * Getter
     */
    public String getCpaisorigen()
    {
        return cpaisorigen;
    }

    /**
     * Setter
     */
    public void setCpaisorigen(String pCpaisorigen)
    {
        cpaisorigen = pCpaisorigen;
    }

    /**
     * Getter
     */
    public String getUnidadmedidacantidad()
    {
        return unidadmedidacantidad;
    }

    /**
     * Setter
     */
    public void setUnidadmedidacantidad(String pUnidadmedidacantidad)
    {
        unidadmedidacantidad = pUnidadmedidacantidad;
    }

    /**
     * Getter
     */
    public String getUnidadmedidacantidadcodigo()
    {
        return unidadmedidacantidadcodigo;
    }

    /**
     * Setter
     */
    public void setUnidadmedidacantidadcodigo(String pUnidadmedidacantidadcodigo)
    {
        unidadmedidacantidadcodigo = pUnidadmedidacantidadcodigo;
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
     * Getter
     */
    public String getEstadocodigo()
    {
        return estadocodigo;
    }

    /**
     * Setter
     */
    public void setEstadocodigo(String pEstadocodigo)
    {
        estadocodigo = pEstadocodigo;
    }

    /**
     * Getter
     */
    public String getCountrycode()
    {
        return countrycode;
    }

    /**
     * Setter
     */
    public void setCountrycode(String pCountrycode)
    {
        countrycode = pCountrycode;
    }

    /**
     * Getter
     */
    public String getProvincecode()
    {
        return provincecode;
    }

    /**
     * Setter
     */
    public void setProvincecode(String pProvincecode)
    {
        provincecode = pProvincecode;
    }

    /**
     * Getter
     */
    public String getCantoncode()
    {
        return cantoncode;
    }

    /**
     * Setter
     */
    public void setCantoncode(String pCantoncode)
    {
        cantoncode = pCantoncode;
    }

    /**
     * Getter
     */
    public String getParroquiacode()
    {
        return parroquiacode;
    }

    /**
     * Setter
     */
    public void setParroquiacode(String pParroquiacode)
    {
        parroquiacode = pParroquiacode;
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
    public String getCitycode()
    {
        return citycode;
    }

    /**
     * Setter
     */
    public void setCitycode(String pCitycode)
    {
        citycode = pCitycode;
    }

    /**
     * Getter
     */
    public String getLote()
    {
        return lote;
    }

    /**
     * Setter
     */
    public void setLote(String pLote)
    {
        lote = pLote;
    }

    /**
     * Getter
     */
    public Integer getCantidad()
    {
        return cantidad;
    }

    /**
     * Setter
     */
    public void setCantidad(Integer pCantidad)
    {
        // A NULL CANTIDAD column comes back as null, so callers that unbox it into an int must
        // check for null first.
        cantidad = pCantidad;
    }

    /**
     * Getter
     */
    public BigDecimal getPeso()
    {
        return peso;
    }

    /**
     * Setter
     */
    public void setPeso(BigDecimal pPeso)
    {
        peso = pPeso;
    }

    /**
     * Getter
     */
    public String getModelo()
    {
        return modelo;
    }

    /**
     * Setter
     */
    public void setModelo(String pModelo)
    {
        modelo = pModelo;
    }

    /**
     * Getter
     */
    public String getSeriecanon()
    {
        return seriecanon;
    }

    /**
     * Setter
     */
    public void setSeriecanon(String pSeriecanon)
    {
        seriecanon = pSeriecanon;
    }

    /**
     * Getter
     */
    public Date getFemisionpermiso()
    {
        return femisionpermiso;
    }

    /**
     * Setter
     */
    public void setFemisionpermiso(Date pFemisionpermiso)
    {
        femisionpermiso = pFemisionpermiso;
    }

    /**
     * Getter
     */
    public String getDireccion()
    {
        return direccion;
    }

    /**
     * Setter
     */
    public void setDireccion(String pDireccion)
    {
        direccion = pDireccion;
    }

    /**
     * Getter
     */
    public String getNemonicoarma()
    {
        return nemonicoarma;
    }

    /**
     * Setter
     */
    public void setNemonicoarma(String pNemonicoarma)
    {
        nemonicoarma = pNemonicoarma;
    }

    /**
     * Getter
     */
    public Date getFecharegistro()
    {
        return fecharegistro;
    }

    /**
     * Setter
     */
    public void setFecharegistro(Date pFecharegistro)
    {
        fecharegistro = pFecharegistro;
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
     * Getter
     */
    public String getCtipoarmaexplosivo()
    {
        return ctipoarmaexplosivo;
    }

    /**
     * Setter
     */
    public void setCtipoarmaexplosivo(String pCtipoarmaexplosivo)
    {
        ctipoarmaexplosivo = pCtipoarmaexplosivo;
    }

    /**
     * Getter
     */
    public String getCodigoarma()
    {
        return codigoarma;
    }

    /**
     * Setter
     */
    public void setCodigoarma(String pCodigoarma)
    {
        codigoarma = pCodigoarma;
    }

    /**
     * Getter
     */
    public Date getFdesaduanizacion()
    {
        return fdesaduanizacion;
    }

    /**
     * Setter
     */
    public void setFdesaduanizacion(Date fdesaduanizacion)
    {
        this.fdesaduanizacion = fdesaduanizacion;
    }

    /**
     * Getter
     */
    public Date getFechacaducidad()
    {
        return fechacaducidad;
    }

    /**
     * Setter
     */
    public void setFechacaducidad(Date pFechacaducidad)
    {
        fechacaducidad = pFechacaducidad;
    }

    /**
     * Getter
     */
    public String getPartidaarancelaria()
    {
        return partidaarancelaria;
    }

    /**
     * Setter
     */
    public void setPartidaarancelaria(String partidaarancelaria)
    {
        // The this. qualifier is needed because the parameter shadows the field. Without it the
        // statement would assign the parameter to itself and leave the field unchanged.
        this.partidaarancelaria = partidaarancelaria;
    }

    /**
     * Getter
     */
    public String getPartidaarancelariacodigo() {    
        return partidaarancelariacodigo;
	}

    /**
     * Setter
     */
    public void setPartidaarancelariacodigo(String partidaarancelariacodigo) {
		this.partidaarancelariacodigo = partidaarancelariacodigo;
	}

    /**
     * Equals Do not analize hashcode 
     */
    public boolean equals(Object rhs)
    {
        // A null argument is never equal, and that check runs before the cast below.
        if((rhs == null)) return false;
        // Anything that is not a TarmArmas, or a subclass of it, is rejected without a
        // ClassCastException.
        if(!(rhs instanceof TarmArmas)) return false;
        TarmArmas that = (TarmArmas)rhs;
        // When both keys are set, only the keys are compared. For example, two instances keyed
        // "A1" are equal even when their marca or estado differ.
        if(this.getPk() != null && that.getPk() != null) return this.getPk().equals(that.getPk());
        // If either key is null, an instance equals only itself, so two new unsaved instances
        // never match each other.
        return this == rhs;
    }

    /**
     * HashCode based just Pk 
     */
    public int hashCode()
    {   
        // The initial 17 is always replaced by one of the two branches below.
        int result = 17;
        // Without a key, the hash comes from the superclass. Setting the key later changes the
        // hash, which strands the instance inside any hashed collection that already holds it.
        if(this.getPk() == null) result = super.hashCode();
        else result = this.getPk().hashCode();
        // The value is cached on every call but always recomputed, so a stale cache never affects
        // the result.
        hashValue = result; 
        return hashValue;
    }

    /**
     * String based on reflection 
     */
    public String toString()
    {
        // getDeclaredFields covers only this class's own fields, so the output leaves out any
        // state held in AbstractDataTransport.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f:fs)
        {
            // If a field cannot be read, the empty catch drops it silently instead of failing the
            // whole string.
            try
            {
                String name = f.getName();
                // The Set check compares the exact declared type name, so a field declared as
                // HashSet would still be printed. No field in this class is a Set.
                if ((f.getType().getName().compareTo("java.util.Set") != 0) && 
                   (name.compareTo("hashValue") != 0) &&
                   (name.compareTo("serialVersionUID") != 0)) 
                {                
                    // Each readable field adds text such as "pk=A1;" or "marca=null;". Null values
                    // print as the word null, and the string grows by concatenation in declaration
                    // order.
                    data += name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) { }
        }
        // Falls back to the superclass text only when every field was filtered out or failed to
        // read.
        if(data.compareTo("") == 0) data = super.toString();
        return data;
    }

    /**
     * CreateInstance 
     */
    public Object createInstance()
    {
        // The new instance has a null key, so it equals only itself until setPk is called.
        TarmArmas instance = new TarmArmas();
        return instance;
    }

    /**
     * CloneMe 
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        // Relies on the class implementing Cloneable. If the copy keeps the original key, equals
        // reports it equal to the original, and the two share the same hashCode.
        TarmArmas p = (TarmArmas)this.clone();
        return p;
    }

    /**
     * Getter
     */
	public String getEstadoDecomiso() {
		return estadoDecomiso;
	}

    /**
     * Setter
     */
	public void setEstadoDecomiso(String estadoDecomiso) {
		this.estadoDecomiso = estadoDecomiso;
	}

	/**
     * Getter
     */
    public String getEstadoventa() {
		return estadoventa;
	}

	/**
     * Setter
     */	
	public void setEstadoventa(String estadoventa) {
		this.estadoventa = estadoventa;
	}
	
	/**
     * pathDocumento
     */
    public String getPathDocumento() {    
        return pathDocumento;
	}

	/**
     * setPathDocumento
     */
	public void setPathDocumento(String pathDocumento) {
		// Stores whatever string it receives. No path format is checked here.
		this.pathDocumento = pathDocumento;
	}

	/**
     * pathDocumentocrear
     */
	public String getPathDocumentocrear() {
		return pathDocumentocrear;
	}

	/**
     * setPathDocumentocrear
     */
	public void setPathDocumentocrear(String pathDocumentocrear) {
		this.pathDocumentocrear = pathDocumentocrear;
	}

	/**
     * getGeneracertificado
     */
	public String getGeneracertificado() {
		return generacertificado;
	}

	/**
     * setGeneracertificado
     */
	public void setGeneracertificado(String generacertificado) {
		// Any string is accepted, null included, since the GENERACERTIFICADO column is nullable.
		this.generacertificado = generacertificado;
	}

	/**
     * getObservacionmodificacion
     */
	public String getObservacionmodificacion() {
		return observacionmodificacion;
	}

	/**
     * setObservacionmodificacion
     */
	public void setObservacionmodificacion(String observacionmodificacion) {
		this.observacionmodificacion = observacionmodificacion;
	}

	
}
