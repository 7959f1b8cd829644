/*
 * Embeddable composite key for TcustCompanyClient that combines PERSONCODE, DATETO and
 * CLIENTSEQUENCE; the entity's generator produces the CLIENTSEQUENCE values. equals matches only
 * keys whose three parts are all set and equal, while hashCode mixes the same parts with 17 and
 * 37, counts a null as 0 and stores the result in a transient field. toString lists the mapped
 * fields with a "pk." prefix, which the owning entity's toString nests inside its own output.
 * getId returns null and cloneMe returns the inherited clone().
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
public class TcustCompanyClientKey extends AbstractDataTransport implements java.io.Serializable, Cloneable, HibernateId, History {

    @Transient
    private int hashValue = 0;
    private static final long serialVersionUID = 1L;

    /**
     * None of the three columns is updatable, so JPA never issues an UPDATE for them and changing
     * a part on a managed key leaves the stored value as it was.
     */
    @Column(name = "PERSONCODE", nullable = false, updatable = false)
    private java.lang.Integer personcode;

    @Column(name = "DATETO", nullable = false, updatable = false)
    private java.sql.Timestamp dateto;

    @Column(name = "CLIENTSEQUENCE", nullable = false, updatable = false)
    private java.lang.Integer clientsequence;

    /**
     * JPA builds the embeddable through this constructor; createInstance in the entity also uses
     * it to attach an empty key.
     */
    public TcustCompanyClientKey() {

    }

    /**
     * Takes all three parts without checking them; a null part makes the key unequal to every key.
     */
    public TcustCompanyClientKey(java.lang.Integer pPersoncode, java.sql.Timestamp pDateto, java.lang.Integer pClientsequence) {
        this.personcode = pPersoncode;
        this.dateto = pDateto;
        this.clientsequence = pClientsequence;
    }
    // Property accessors
    /**
     * Get the personcode
     */
    public java.lang.Integer getPersoncode() {
        return this.personcode;
    }

    /**
     * Set the personcode
     */
    public void setPersoncode(java.lang.Integer pPersoncode) {
        this.personcode = pPersoncode;
    }

    /**
     * Get the dateto
     */
    public java.sql.Timestamp getDateto() {
        return this.dateto;
    }

    /**
     * Set the dateto
     */
    public void setDateto(java.sql.Timestamp pDateto) {
        this.dateto = pDateto;
    }

    /**
     * Get the clientsequence
     */
    public java.lang.Integer getClientsequence() {
        return this.clientsequence;
    }

    /**
     * Set the clientsequence
     */
    public void setClientsequence(java.lang.Integer pClientsequence) {
        this.clientsequence = pClientsequence;
    }

    /**
     * The checks run in the order personcode, dateto, clientsequence, and a null on either side
     * ends the check with false. Timestamps count as equal only if their nanosecond parts match
     * too.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof TcustCompanyClientKey)) {
            return false;
        }
        TcustCompanyClientKey that = (TcustCompanyClientKey) o;
        if ((this.getPersoncode() == null) || (that.getPersoncode() == null)) {
            return false;
        }
        if (!this.getPersoncode().equals(that.getPersoncode())) {
            return false;
        }
        if ((this.getDateto() == null) || (that.getDateto() == null)) {
            return false;
        }
        if (!this.getDateto().equals(that.getDateto())) {
            return false;
        }
        if ((this.getClientsequence() == null) || (that.getClientsequence() == null)) {
            return false;
        }
        if (!this.getClientsequence().equals(that.getClientsequence())) {
            return false;
        }
        return true;
    }

    /**
     * A null part contributes 0 here, while equals rejects it. Example: personcode 3, dateto null
     * and clientsequence 1 give 37*17+3 = 632, then 37*632+0 = 23384, then 37*23384+1 = 865209;
     * large values wrap in int arithmetic with no error.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + (getPersoncode() == null ? 0 : this.getPersoncode().hashCode());
        result = 37 * result + (getDateto() == null ? 0 : this.getDateto().hashCode());
        result = 37 * result + (getClientsequence() == null ? 0 : this.getClientsequence().hashCode());
        this.hashValue = result;
        return this.hashValue;
    }

    /**
     * The copy comes from the inherited clone(), which is also the source of the declared
     * CloneNotSupportedException.
     */
    public Object cloneMe() throws CloneNotSupportedException {
        return this.clone();
    }

    /**
     * Produces "pk.name=value;" per declared field, in an order reflection does not guarantee,
     * leaving out java.util.Set fields, hashValue and serialVersionUID; a field whose read throws
     * is dropped without notice.
     */
    @Override
    public String toString() {
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f : fs) {
            try {
                String name = f.getName();
                if (f.getType().getName().compareTo("java.util.Set") != 0) {
                    if (name.compareTo("hashValue") != 0) {
                        if (name.compareTo("serialVersionUID") != 0) {
                            data += "pk." + name + "=" + f.get(this) + ";";
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        // The == test holds only while data is still the starting literal, that is when no field
        // was appended; the inherited toString is returned then.
        if (data == "") data = super.toString();
        return data;
    }

    /**
     * No separate id exists for a key, so this is null.
     */
    public Object getId() {
        return null;
    }
}
