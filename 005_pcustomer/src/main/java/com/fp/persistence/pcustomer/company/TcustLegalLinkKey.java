/*
 * Embeddable composite key for TcustLegalLink, made of person code, linked person code, company
 * code and the DATETO timestamp. All four columns are non-nullable and excluded from updates.
 * equals needs every field filled and equal on both sides, and hashCode combines the same four
 * fields. toString prefixes each field with "pk." so it reads correctly inside the owning entity's
 * text.
 */
package com.fp.persistence.pcustomer.company;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.History;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TcustLegalLinkKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId, History {
    public TcustLegalLinkKey() {
    }

    /**
     * Fills all four key parts at once, which equals needs before two keys can match.
     */
    public TcustLegalLinkKey(Integer pPersoncode, Integer pLinkpersoncode, Integer pCompanycode, java.sql.Timestamp pDateto) {
        this.personcode = pPersoncode;
        this.linkpersoncode = pLinkpersoncode;
        this.companycode = pCompanycode;
        this.dateto = pDateto;
    }

    @Transient private int hashValue = 0;
    private static final long serialVersionUID = 1L;
    /**
     * With updatable=false the provider leaves these columns out of UPDATE statements, so editing
     * a key field on a managed entity does not move the row.
     */
    @Column(name = "PERSONCODE", nullable = false, updatable = false) private Integer personcode;
    @Column(name = "LINKPERSONCODE", nullable = false, updatable = false) private Integer linkpersoncode;
    @Column(name = "COMPANYCODE", nullable = false, updatable = false) private Integer companycode;
    @Column(name = "DATETO", nullable = false, updatable = false) private java.sql.Timestamp dateto;

    public Integer getPersoncode() {
        return this.personcode;
    }

    public void setPersoncode(Integer pPersoncode) {
        this.personcode = pPersoncode;
    }

    public Integer getLinkpersoncode() {
        return this.linkpersoncode;
    }

    public void setLinkpersoncode(Integer pLinkpersoncode) {
        this.linkpersoncode = pLinkpersoncode;
    }

    public Integer getCompanycode() {
        return this.companycode;
    }

    public void setCompanycode(Integer pCompanycode) {
        this.companycode = pCompanycode;
    }

    public java.sql.Timestamp getDateto() {
        return this.dateto;
    }

    public void setDateto(java.sql.Timestamp pDateto) {
        this.dateto = pDateto;
    }

    /**
     * A null in any field on either side returns false at once, so a partly filled key matches no
     * other key.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (!(o instanceof TcustLegalLinkKey))
            return false;
        TcustLegalLinkKey that = (TcustLegalLinkKey)o;
        if (this.getPersoncode() == null || that.getPersoncode() == null)
            return false;
        if (!this.getPersoncode().equals(that.getPersoncode()))
            return false;
        if (this.getLinkpersoncode() == null || that.getLinkpersoncode() == null)
            return false;
        if (!this.getLinkpersoncode().equals(that.getLinkpersoncode()))
            return false;
        if (this.getCompanycode() == null || that.getCompanycode() == null)
            return false;
        if (!this.getCompanycode().equals(that.getCompanycode()))
            return false;
        if (this.getDateto() == null || that.getDateto() == null)
            return false;
        if (!this.getDateto().equals(that.getDateto()))
            return false;
        return true;
    }
    
    /**
     * Standard 37-multiplier fold starting at 17, where a null field adds 0; with all four fields
     * null the result is 17·37⁴ = 31860737.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + (this.getPersoncode() == null ? 0 : this.getPersoncode().hashCode());
        result = 37 * result + (this.getLinkpersoncode() == null ? 0 : this.getLinkpersoncode().hashCode());
        result = 37 * result + (this.getCompanycode() == null ? 0 : this.getCompanycode().hashCode());
        result = 37 * result + (this.getDateto() == null ? 0 : this.getDateto().hashCode());
        hashValue = result;
        return hashValue;
    }
    
    /**
     * TcustLegalLink.cloneMe calls this so a copied link gets its own key instance.
     */
    public Object cloneMe() throws CloneNotSupportedException {
        return this.clone();
    }

    public String toString() {
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f : fs) {
            try {
                String name = f.getName();
                if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0) {
                    // The "pk." prefix makes the owning entity's output read pk=pk.personcode=...;
                    // and so on.
                    data += "pk." + name + "=" + f.get(this) + ";";
                }
            } catch (Exception e) {
            }
        }
        if (data.compareTo("") == 0)
            data = super.toString();
        return data;
    }

    /**
     * The key carries no separate identifier of its own, so this returns null.
     */
    public Object getId() {
        return null;
    }
}
