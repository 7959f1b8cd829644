/*
 * Maps one row of the TGENEACTIVITY table to a JPA entity keyed by a single string code, and find
 * looks rows up by that key through an EntityManager the caller supplies. Identity rests on the
 * key: equals and hashCode use pk when it is set, and otherwise fall back to object identity or
 * the superclass hash. The key should therefore be assigned before the object goes into a
 * hash-based collection. toString, createInstance and cloneMe give reflective text, blank
 * instances and copies.
 */
package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "TgeneActivity")
@Table(name = "TGENEACTIVITY")
public class TgeneActivity extends AbstractDataTransport implements java.io.Serializable, HibernateBean, Cloneable {
  /**
   * Transient, so it is never persisted; it only records the last value hashCode returned.
   */
  @Transient
  private int hashValue = 0;
  private static final long serialVersionUID = 1L;

  /**
   * Marked not updatable, so changing pk on a managed instance does not rewrite the key column.
   */
  @Id
  @Column(name = "ACTIVITYCODE", nullable = false, updatable = false)
  private String pk;

  @Column(name = "SEGMENTTYPECATALOG", nullable = false)
  private String segmenttypecatalog;

  @Column(name = "SEGMENTTYPECATALOGCODE", nullable = false)
  private String segmenttypecatalogcode;

  /**
   * Kept as a plain string with no mapped association, so nothing in this class checks it against
   * another table.
   */
  @Column(name = "CIIUCODE", nullable = true)
  private String ciiucode;

  @Column(name = "DESCRIPTION", nullable = true)
  private String description;

  @Column(name = "MODIFYUSER", nullable = true)
  private String modifyuser;

  @Column(name = "MODIFYDATE", nullable = true)
  private java.sql.Timestamp modifydate;

  public TgeneActivity() {
  }

  /**
   * Takes exactly the three columns declared not nullable; the others stay null until they are
   * set.
   */
  public TgeneActivity
    (
     String pPk
       , String pSegmenttypecatalog
       , String pSegmenttypecatalogcode
       ) {
    this();
    pk = pPk;
    segmenttypecatalog = pSegmenttypecatalog;
    segmenttypecatalogcode = pSegmenttypecatalogcode;
  }

  /**
   * Returns null when no row has the key, as EntityManager.find does.
   */
  public static TgeneActivity find(EntityManager pEntityManager, Object pKey) throws Exception {
    TgeneActivity obj = pEntityManager.find(TgeneActivity.class, pKey);
    return obj;
  }


  public String getPk() {
    return this.pk;
  }

  public void setPk(String pPk) {
    this.pk = pPk;
  }

  public String getSegmenttypecatalog() {
    return this.segmenttypecatalog;
  }

  public void setSegmenttypecatalog(String pSegmenttypecatalog) {
    this.segmenttypecatalog = pSegmenttypecatalog;
  }

  public String getSegmenttypecatalogcode() {
    return this.segmenttypecatalogcode;
  }

  public void setSegmenttypecatalogcode(String pSegmenttypecatalogcode) {
    this.segmenttypecatalogcode = pSegmenttypecatalogcode;
  }

  public String getCiiucode() {
    return this.ciiucode;
  }

  public void setCiiucode(String pCiiucode) {
    this.ciiucode = pCiiucode;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String pDescription) {
    this.description = pDescription;
  }

  public String getModifyuser() {
    return this.modifyuser;
  }

  public void setModifyuser(String pModifyuser) {
    this.modifyuser = pModifyuser;
  }

  public java.sql.Timestamp getModifydate() {
    return this.modifydate;
  }

  public void setModifydate(java.sql.Timestamp pModifydate) {
    this.modifydate = pModifydate;
  }

  @Override
  public boolean equals(Object rhs) {
    if (rhs == null)
      return false;
    if (!(rhs instanceof TgeneActivity))
      return false;
    TgeneActivity that = (TgeneActivity) rhs;
    // The keys decide only when both are set; two unsaved instances with null keys are equal only
    // if they are the same object.
    if (this.getPk() != null && that.getPk() != null)
      return this.getPk().equals(that.getPk());
    return this == rhs;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // The result changes once pk is assigned, so a HashSet can no longer find an instance that was
    // added while its key was null and then given one through setPk.
    if (this.getPk() == null)
      result = super.hashCode();
    else
      result = this.getPk().hashCode();
      
    this.hashValue = result;
    return this.hashValue;
  }

  @Override
  public String toString() {
    Field[] fs = this.getClass().getDeclaredFields();
    String data = "";
    for (Field f : fs) {
      try {
        String name = f.getName();
        if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && 
            name.compareTo("serialVersionUID") != 0)
          data += name + "=" + f.get(this) + ";";
      } catch (Exception e) {
        // fields that cannot be read are left out
      }
    }
    if (data.compareTo("") == 0) {
      data = super.toString();
    }
    return data;
  }

  public Object createInstance(){
    TgeneActivity instance = new TgeneActivity();
    return instance;
  }

  public Object cloneMe() throws CloneNotSupportedException {
    TgeneActivity p = (TgeneActivity)this.clone();
    return p;
  }


}
