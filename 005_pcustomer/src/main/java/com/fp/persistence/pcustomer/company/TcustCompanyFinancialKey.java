/*
 * Embeddable composite primary key that identifies a row by its PERSONCODE and DATETO columns,
 * both required and not updatable. Its value semantics come from equals and hashCode working as a
 * pair: equals demands both fields set and equal, and hashCode combines the same two fields. The
 * reflective toString prints each field with a "pk." prefix so the key reads as part of its
 * owner's text. getId returns null, and cloneMe defers to clone().
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.History;

import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TcustCompanyFinancialKey 
    extends AbstractDataTransport 
    implements java.io.Serializable, Cloneable, HibernateId,History
{

    //private fields
    @Transient
    private int hashValue=0;
 
    private static final long serialVersionUID = 1L;
    /**
     * Neither key column is updatable, so changing personcode or dateto on a loaded key is not
     * written back by the persistence provider; pointing at another row takes a new key.
     */
    @Column( name="PERSONCODE", nullable=false, updatable=false)
    private Integer personcode;
    @Column( name="DATETO", nullable=false, updatable=false)
    private java.sql.Timestamp dateto;
    // Constructors

    /** default constructor */
    public TcustCompanyFinancialKey() 
    {
    }
    
    /**
     * Sets both parts in one step, the usual way to build a key for a lookup.
     */
    public TcustCompanyFinancialKey(Integer pPersoncode, java.sql.Timestamp pDateto ) 
    {
        this.personcode = pPersoncode;
        this.dateto = pDateto;
    }

    /**
     * returns the value
     */
    public Integer getPersoncode()
    {
        return this.personcode;
    }

    /**
     * sets the value
     * @param pPersoncode
    */
    public void setPersoncode( Integer pPersoncode)
    {
        this.personcode = pPersoncode;
    }

    /**
     * returns the value
     */
    public java.sql.Timestamp getDateto()
    {
        return this.dateto;
    }

    /**
     * sets the value
     * @param pDateto
    */
    public void setDateto( java.sql.Timestamp pDateto)
    {
        this.dateto = pDateto;
    }

    /**
     * Two keys are equal only when both have non-null personcode and dateto and the values match
     * pairwise. A null on either side returns false, even when both sides hold null there, so a
     * half-filled key never matches.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof TcustCompanyFinancialKey)) {
            return false;
        }

        TcustCompanyFinancialKey that = (TcustCompanyFinancialKey) o;

            if ((this.getPersoncode() == null) || (that.getPersoncode() == null))
            {
                return false;
            }
            if (!(this.getPersoncode().equals(that.getPersoncode())))
            {
                return false;
            }

            if ((this.getDateto() == null) || (that.getDateto() == null))
            {
                return false;
            }
            if (!(this.getDateto().equals(that.getDateto())))
            {
                return false;
            }
        return true;
    }

    /**
     * Folds both fields into 17 with the multiplier 37, hashing null as 0. For example, personcode
     * 5 with dateto null gives 37*17+5 = 634, then 37*634+0 = 23458. The result is stored in
     * hashValue and recomputed on every call.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + ((this.getPersoncode() == null) ? 0 :this.getPersoncode().hashCode()); 
        result = 37 * result + ((this.getDateto() == null) ? 0 :this.getDateto().hashCode()); 

        this.hashValue = result;
        return this.hashValue;
    }
    
    public Object cloneMe() throws CloneNotSupportedException
    {
        return clone();
    }

    @Override
    public Object getId()
    {
        // Returns null rather than an identifier built from the key fields.
        return null;
    }
   
    /**
     * Emits "pk.name=value;" for each declared field of the runtime class, in the order
     * getDeclaredFields returns, for example "pk.personcode=5;pk.dateto=null;". Set-typed fields,
     * hashValue and serialVersionUID are skipped, a field whose read throws is dropped, and an
     * empty result falls back to the inherited toString.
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
                
                data+="pk."+name + "=" + f.get(this) + ";"; 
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
    
}
