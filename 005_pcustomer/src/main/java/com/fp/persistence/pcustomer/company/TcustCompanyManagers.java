/*
 * JPA entity for the TCUSTCOMPANYMANAGERS table, keyed by an embedded five-part key and versioned
 * through RECORDVERSION for optimistic locking. Callers either load one row by its full key
 * through find, or load a list of rows for a person code whose key DATETO equals a default expiry
 * value from Constant, through one of two JPQL queries. Entity identity is delegated to the key:
 * equals and hashCode use pk when it is set and fall back to object identity otherwise.
 * createInstance and cloneMe both produce copies that carry their own key object, so a change to
 * the copy's key leaves the original's key untouched.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.common.helper.Constant;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * TcustCompanyManagers entity.
 */
@Entity( name="TcustCompanyManagers")
@Table( name="TCUSTCOMPANYMANAGERS")
public class TcustCompanyManagers 
    extends AbstractDataTransport 
    implements java.io.Serializable, HibernateBean, Cloneable, Log
{

    // Fields
    @Transient
    private int hashValue=0;
 
    private static final long serialVersionUID = 1L;
    /**
     * Embedded composite key whose columns map directly onto this table. equals, hashCode, getId
     * and cloneMe all read it.
     */
    @EmbeddedId
    private TcustCompanyManagersKey pk;
    @Column( name="DATEFROM", nullable=true)
    private Timestamp datefrom;
    /**
     * The JPA version attribute. The provider compares it on update and bumps it, so a stale copy
     * fails to save instead of overwriting newer data.
     */
    @Version
    @Column( name="RECORDVERSION",nullable=true)
    private Integer recordversion;
    @Column( name="DESIGNATIONDATE", nullable=true)
    private java.sql.Date designationdate;
    @Column( name="EXPIRATIONDATE", nullable=true)
    private java.sql.Date expirationdate;
    @Column( name="REGISTERDATE", nullable=true)
    private java.sql.Date registerdate;
    @Column( name="REMARK", nullable=true)
    private String remark;
    @Column( name="INGRESSUSER", nullable=true)
    private String ingressuser;
    @Column( name="MODIFYUSER", nullable=true)
    private String modifyuser;
    @Column( name="ISREPRESENTLEGAL", nullable=true)
    private String isrepresentlegal;
    @Column( name="PARTICIPATION", nullable=true)
    private java.math.BigDecimal participation;
    
    /**
     * Selects all managers of one company whose key DATETO equals the bound dateto. The query text
     * in JPQL_SOL_TCUSTCOMPANYMANAGERS below differs only in its alias, and each is bound by a
     * different finder.
     */
    private final static String JPQL_MANAGERS ="from TcustCompanyManagers c " +
    		"where c.pk.personcode = :personcode  and c.pk.dateto = :dateto ";
    private final static String JPQL_SOL_TCUSTCOMPANYMANAGERS = "from TcustCompanyManagers tcustCompanyManagers  " + 
    		" where tcustCompanyManagers.pk.personcode = :personcode and tcustCompanyManagers.pk.dateto = :dateto";    
    
    // Constructors

    /** default constructor */
    public TcustCompanyManagers() 
    {
    }
    
    /**
     * Delegates to the default constructor, then attaches the given key as-is without copying it.
     */
    public TcustCompanyManagers(TcustCompanyManagersKey pPk) 
    {
        this();
        this.pk = pPk;
    }

    /**
     * Primary-key lookup through EntityManager.find. Per JPA it returns null when no row has this
     * key, so callers must check the result.
     */
    public static TcustCompanyManagers find(
            EntityManager pEntityManager, 
            TcustCompanyManagersKey pKey
        ) throws Exception
    {
        TcustCompanyManagers obj = 
            pEntityManager.find(
                TcustCompanyManagers.class, pKey);
        
        return obj;
    }

    /**
     * returns the value
     */
    public TcustCompanyManagersKey getPk()
    {
        return this.pk;
    }

    /**
     * sets the value
     * @param pPk
     */
    public void setPk( TcustCompanyManagersKey pPk)
    {
        this.pk = pPk;
    }

    /**
     * returns the value
     */
    public Timestamp getDatefrom()
    {
        return this.datefrom;
    }

    /**
     * sets the value
     * @param pDatefrom
     */
    public void setDatefrom( Timestamp pDatefrom)
    {
        this.datefrom = pDatefrom;
    }

    /**
     * returns the value
     */
    public Integer getRecordversion()
    {
        return this.recordversion;
    }

    /**
     * sets the value
     * @param pRecordversion
    */
    public void setRecordversion( Integer pRecordversion)
    {
        this.recordversion = pRecordversion;
    }

    /**
     * returns the value
     */
    public java.sql.Date getDesignationdate()
    {
        return this.designationdate;
    }

    /**
     * sets the value
     * @param pDesignationdate
    */
    public void setDesignationdate( java.sql.Date pDesignationdate)
    {
        this.designationdate = pDesignationdate;
    }

    /**
     * returns the value
     */
    public java.sql.Date getExpirationdate()
    {
        return this.expirationdate;
    }

    /**
     * sets the value
     * @param pExpirationdate
    */
    public void setExpirationdate( java.sql.Date pExpirationdate)
    {
        this.expirationdate = pExpirationdate;
    }

    /**
     * returns the value
     */
    public java.sql.Date getRegisterdate()
    {
        return this.registerdate;
    }

    /**
     * sets the value
     * @param pRegisterdate
    */
    public void setRegisterdate( java.sql.Date pRegisterdate)
    {
        this.registerdate = pRegisterdate;
    }

    /**
     * returns the value
     */
    public String getRemark()
    {
        return this.remark;
    }

    /**
     * sets the value
     * @param pRemark
    */
    public void setRemark( String pRemark)
    {
        this.remark = pRemark;
    }

    /**
     * returns the value
     */
    public String getIngressuser()
    {
        return this.ingressuser;
    }

    /**
     * sets the value
     * @param pIngressuser
    */
    public void setIngressuser( String pIngressuser)
    {
        this.ingressuser = pIngressuser;
    }

    /**
     * returns the value
     */
    public String getModifyuser()
    {
        return this.modifyuser;
    }

    /**
     * sets the value
     * @param pModifyuser
    */
    public void setModifyuser( String pModifyuser)
    {
        this.modifyuser = pModifyuser;
    }

    /**
     * returns the value
     */
    public String getIsrepresentlegal()
    {
        return this.isrepresentlegal;
    }

    /**
     * sets the value
     * @param pIsrepresentlegal
    */
    public void setIsrepresentlegal( String pIsrepresentlegal)
    {
        this.isrepresentlegal = pIsrepresentlegal;
    }

    /**
     * returns the value
     */
    public java.math.BigDecimal getParticipation()
    {
        return this.participation;
    }

    /**
     * sets the value
     * @param pParticipation
    */
    public void setParticipation( java.math.BigDecimal pParticipation)
    {
        this.participation = pParticipation;
    }

    /**
     * Two entities with keys are equal exactly when their keys are, whatever the other columns
     * hold. When either pk is null, only the same instance counts as equal. Because key equality
     * rejects null parts, entities whose keys are not fully filled do not match.
     */
    public boolean equals(Object rhs) {
        if (rhs == null) {
            return false;
        }
        if (!(rhs instanceof TcustCompanyManagers)) {
            return false;
        }

        TcustCompanyManagers that = (TcustCompanyManagers) rhs;

            if ((this.getPk() == null) || (that.getPk() == null))
            {
                return this == rhs;
            }
            return (this.getPk().equals(that.getPk()));
    }

    /**
     * Mirrors equals: with a key the hash is the key's hash, and without one it is the inherited
     * hashCode, so both branches agree with the equality rule above. The value is also written to
     * hashValue.
     */
    public int hashCode() {
        int result = 17;
        if (this.getPk() == null) {
            result = super.hashCode();
        } else {
            result = this.getPk().hashCode();
        }
                
        this.hashValue = result;
        
        return this.hashValue;
    }

    /**
     * Same reflective dump as the key classes but without the "pk." prefix. The pk field prints
     * through the key's own toString, giving for example "pk=pk.personcode=5;...;". The static
     * query strings are declared fields of type String too, so their text appears in the output as
     * well.
     */
    public String toString()
    { 
        String data = "";
        Field[] fs = this.getClass().getDeclaredFields();
        
        for (Field f : fs)
        {
            try
            {
                String name = f.getName();
                Class<?> tp = f.getType();
                
                // Filter some complex types and some other fields
                if(
                        (tp.getName().compareTo("java.util.Set") == 0 ) || 
                        (name.compareTo("hashValue") == 0) ||
                        (name.compareTo("serialVersionUID") == 0)
                    )
                {
                    continue;
                }
                
                data+=name + "=" + f.get(this) + ";"; 
            }
            catch( Exception e) 
            {
                continue;
            }
        }
        
 
        if( data.compareTo("")==0)
        {
            data = super.toString();
        }
        
        return data;
    }
    
    /**
     * Returns a blank entity that already holds an empty key, so code filling it in can call
     * getPk() and set parts without a null check.
     */
    @Override
    public Object createInstance()
    {
        TcustCompanyManagers instance = new TcustCompanyManagers();
        instance.setPk( new TcustCompanyManagersKey());
        
        return instance;
    }
    
    /**
     * Copies the entity, then replaces the copy's pk with the key's own cloneMe result, so the two
     * objects stop sharing one key instance. A null pk makes this.pk.cloneMe() throw a
     * NullPointerException.
     */
    public Object cloneMe() throws CloneNotSupportedException
    {
        TcustCompanyManagers p = (TcustCompanyManagers) clone();
        p.setPk( (TcustCompanyManagersKey) this.pk.cloneMe());
        return p;
    }

    /**
     * Exposes the embedded key as the entity id; the key classes themselves return null here.
     */
    @Override
    public Object getId()
    {
        return this.pk;
    }

	/**
	 * Runs JPQL_MANAGERS for one person code. The result list is empty, not null, when no row
	 * matches.
	 */
	public static List<TcustCompanyManagers> find(EntityManager pEntityManager, Integer personcode) 
		throws Exception 
	{
        List<TcustCompanyManagers> lcomManagers = null;
        
        Query qry = pEntityManager.createQuery(JPQL_MANAGERS);
        
        qry.setParameter("personcode", personcode);
        // Binds the date form of the default expiry from Constant. findByPersonCode below binds
        // the timestamp form to an otherwise identical filter.
        qry.setParameter("dateto", Constant.getDefaultExpiryDate());
        
        lcomManagers = qry.getResultList();        
        
        return lcomManagers;
	}
	
	/**
	 * Finds the managers of a company valid up to the default expiry timestamp.
	 * @param pEntityManager
	 * @param pPersonCode
	 * @return
	 * @throws Exception
	 */
    public static List<TcustCompanyManagers> findByPersonCode(EntityManager pEntityManager, Integer pPersonCode) 
        throws Exception 
    {
        List<TcustCompanyManagers> lObjects = null;
                   
        // Same filter as find(EntityManager, Integer), using the JPQL_SOL_TCUSTCOMPANYMANAGERS
        // text.
        Query qry = pEntityManager.createQuery
                (
                    TcustCompanyManagers.JPQL_SOL_TCUSTCOMPANYMANAGERS
                );
        qry.setParameter("personcode", pPersonCode);
        // Binds getDefaultExpiryTimestamp() as dateto, so only keys whose DATETO equals that exact
        // value are returned.
        qry.setParameter("dateto", com.fp.common.helper.Constant.getDefaultExpiryTimestamp());
           
        lObjects = qry.getResultList();
        
        return lObjects;

    }
}
