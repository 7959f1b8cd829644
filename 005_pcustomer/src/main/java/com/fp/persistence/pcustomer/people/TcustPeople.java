/*
 * Maps one row of the TCUSTPEOPLE table to a JPA entity whose identity is the composite
 * TcustPeopleKey, embedded as pk. The row holds a person's names, birth data, catalog-coded
 * attributes and user codes. A version column lets the JPA provider detect concurrent updates, and
 * find looks rows up by a full key through an EntityManager the caller supplies. equals and
 * hashCode hand off to the key object's own equals and hashCode once the key is set.
 * createInstance and cloneMe both give the new instance a key object of its own rather than none
 * or the original's.
 */
package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity(name = "TcustPeople")
@Table(name = "TCUSTPEOPLE")
public class TcustPeople extends AbstractDataTransport implements java.io.Serializable, HibernateBean, Cloneable, Log {
  /**
   * Not persisted; hashCode writes each result here.
   */
  @Transient
  private int hashValue = 0;
  private static final long serialVersionUID = 1L;

  /**
   * All key columns live in TcustPeopleKey, so lookups and equality need the whole key object, not
   * a single value.
   */
  @EmbeddedId
  private TcustPeopleKey pk;

  @Column(name = "DATEFROM", nullable = true)
  private java.sql.Timestamp datefrom;

  /**
   * The provider compares this value on update and increments it on success, so an update made
   * from a stale copy fails. Setting it by hand through setRecordversion changes what that check
   * sees.
   */
  @Version
  @Column(name = "RECORDVERSION", nullable = true)
  private Integer recordversion;

  @Column(name = "LASTNAME", nullable = true)
  private String lastname;

  @Column(name = "SURENAME", nullable = true)
  private String surename;

  @Column(name = "FIRSTNAME", nullable = true)
  private String firstname;

  @Column(name = "MIDDLENAME", nullable = true)
  private String middlename;

  @Column(name = "MARITALNAME", nullable = true)
  private String maritalname;

  @Column(name = "GENDER", nullable = true)
  private String gender;

  /**
   * Mapped as java.sql.Date, a date value, while datefrom uses Timestamp and keeps the time of
   * day.
   */
  @Column(name = "BIRTHDATE", nullable = true)
  private java.sql.Date birthdate;

  /**
   * Catalog columns come in pairs of a catalog string and a catalogcode string, each set
   * separately; nothing in this class requires both halves of a pair to be set together.
   */
  @Column(name = "MARITALSTATUSCATALOG", nullable = true)
  private String maritalstatuscatalog;

  @Column(name = "MARITALSTATUSCATALOGCODE", nullable = true)
  private String maritalstatuscatalogcode;

  @Column(name = "PROFESSIONCATALOG", nullable = true)
  private String professioncatalog;

  @Column(name = "PROFESSIONCATALOGCODE", nullable = true)
  private String professioncatalogcode;

  @Column(name = "EDUCATIONLEVELCATALOG", nullable = true)
  private String educationlevelcatalog;

  @Column(name = "EDUCATIONLEVELCATALOGCODE", nullable = true)
  private String educationlevelcatalogcode;

  @Column(name = "BIRTHCOUNTRYCODE", nullable = true)
  private String birthcountrycode;

  @Column(name = "BIRTHPROVINCECODE", nullable = true)
  private String birthprovincecode;

  @Column(name = "BIRTHCANTONCODE", nullable = true)
  private String birthcantoncode;

  @Column(name = "BIRTHCITYCODE", nullable = true)
  private String birthcitycode;

  @Column(name = "SIGNATURECODE", nullable = true)
  private Integer signaturecode;

  @Column(name = "PHOTOCODE", nullable = true)
  private Integer photocode;

  /**
   * The ingress and modify user codes are plain strings that callers set; no JPA callback in this
   * class fills them.
   */
  @Column(name = "INGRESSUSERCODE", nullable = true)
  private String ingressusercode;

  @Column(name = "MODIFYUSERCODE", nullable = true)
  private String modifyusercode;

  @Column(name = "NACIONALITY", nullable = true)
  private String nacionality;

  @Column(name = "NOTACTIVITYCATALOG", nullable = true)
  private String notactivitycatalog;

  @Column(name = "NOTACTIVITYCATALOGCODE", nullable = true)
  private String notactivitycatalogcode;

  @Column(name = "CODIGOSIB", nullable = true)
  private Integer codigosib;

  @Column(name = "BIRTHPARROQUIACODE", nullable = true)
  private String birthparroquiacode;

  /**
   * BigDecimal keeps the stored decimal value exactly; this class fixes no unit for it.
   */
  @Column(name = "HEIGHT", nullable = true)
  private java.math.BigDecimal height;

  public TcustPeople() {
  }

  /**
   * Sets only the key; every column, the version included, starts null.
   */
  public TcustPeople
    (
     TcustPeopleKey pPk
       ) {
    this();
    pk = pPk;
  }

  /**
   * The key parameter is typed, so a full TcustPeopleKey is needed rather than any Object; returns
   * null when no row matches.
   */
  public static TcustPeople find(EntityManager pEntityManager, TcustPeopleKey pKey) throws Exception {
    TcustPeople obj = pEntityManager.find(TcustPeople.class, pKey);
    return obj;
  }


  public TcustPeopleKey getPk() {
    return this.pk;
  }

  public void setPk(TcustPeopleKey pPk) {
    this.pk = pPk;
  }

  public java.sql.Timestamp getDatefrom() {
    return this.datefrom;
  }

  public void setDatefrom(java.sql.Timestamp pDatefrom) {
    this.datefrom = pDatefrom;
  }

  public Integer getRecordversion() {
    return this.recordversion;
  }

  public void setRecordversion(Integer pRecordversion) {
    this.recordversion = pRecordversion;
  }

  public String getLastname() {
    return this.lastname;
  }

  public void setLastname(String pLastname) {
    this.lastname = pLastname;
  }

  public String getSurename() {
    return this.surename;
  }

  public void setSurename(String pSurename) {
    this.surename = pSurename;
  }

  public String getFirstname() {
    return this.firstname;
  }

  public void setFirstname(String pFirstname) {
    this.firstname = pFirstname;
  }

  public String getMiddlename() {
    return this.middlename;
  }

  public void setMiddlename(String pMiddlename) {
    this.middlename = pMiddlename;
  }

  public String getMaritalname() {
    return this.maritalname;
  }

  public void setMaritalname(String pMaritalname) {
    this.maritalname = pMaritalname;
  }

  public String getGender() {
    return this.gender;
  }

  public void setGender(String pGender) {
    this.gender = pGender;
  }

  public java.sql.Date getBirthdate() {
    return this.birthdate;
  }

  public void setBirthdate(java.sql.Date pBirthdate) {
    this.birthdate = pBirthdate;
  }

  public String getMaritalstatuscatalog() {
    return this.maritalstatuscatalog;
  }

  public void setMaritalstatuscatalog(String pMaritalstatuscatalog) {
    this.maritalstatuscatalog = pMaritalstatuscatalog;
  }

  public String getMaritalstatuscatalogcode() {
    return this.maritalstatuscatalogcode;
  }

  public void setMaritalstatuscatalogcode(String pMaritalstatuscatalogcode) {
    this.maritalstatuscatalogcode = pMaritalstatuscatalogcode;
  }

  public String getProfessioncatalog() {
    return this.professioncatalog;
  }

  public void setProfessioncatalog(String pProfessioncatalog) {
    this.professioncatalog = pProfessioncatalog;
  }

  public String getProfessioncatalogcode() {
    return this.professioncatalogcode;
  }

  public void setProfessioncatalogcode(String pProfessioncatalogcode) {
    this.professioncatalogcode = pProfessioncatalogcode;
  }

  public String getEducationlevelcatalog() {
    return this.educationlevelcatalog;
  }

  public void setEducationlevelcatalog(String pEducationlevelcatalog) {
    this.educationlevelcatalog = pEducationlevelcatalog;
  }

  public String getEducationlevelcatalogcode() {
    return this.educationlevelcatalogcode;
  }

  public void setEducationlevelcatalogcode(String pEducationlevelcatalogcode) {
    this.educationlevelcatalogcode = pEducationlevelcatalogcode;
  }

  public String getBirthcountrycode() {
    return this.birthcountrycode;
  }

  public void setBirthcountrycode(String pBirthcountrycode) {
    this.birthcountrycode = pBirthcountrycode;
  }

  public String getBirthprovincecode() {
    return this.birthprovincecode;
  }

  public void setBirthprovincecode(String pBirthprovincecode) {
    this.birthprovincecode = pBirthprovincecode;
  }

  public String getBirthcantoncode() {
    return this.birthcantoncode;
  }

  public void setBirthcantoncode(String pBirthcantoncode) {
    this.birthcantoncode = pBirthcantoncode;
  }

  public String getBirthcitycode() {
    return this.birthcitycode;
  }

  public void setBirthcitycode(String pBirthcitycode) {
    this.birthcitycode = pBirthcitycode;
  }

  public Integer getSignaturecode() {
    return this.signaturecode;
  }

  public void setSignaturecode(Integer pSignaturecode) {
    this.signaturecode = pSignaturecode;
  }

  public Integer getPhotocode() {
    return this.photocode;
  }

  public void setPhotocode(Integer pPhotocode) {
    this.photocode = pPhotocode;
  }

  public String getIngressusercode() {
    return this.ingressusercode;
  }

  public void setIngressusercode(String pIngressusercode) {
    this.ingressusercode = pIngressusercode;
  }

  public String getModifyusercode() {
    return this.modifyusercode;
  }

  public void setModifyusercode(String pModifyusercode) {
    this.modifyusercode = pModifyusercode;
  }

  public String getNacionality() {
    return this.nacionality;
  }

  public void setNacionality(String pNacionality) {
    this.nacionality = pNacionality;
  }

  public String getNotactivitycatalog() {
    return this.notactivitycatalog;
  }

  public void setNotactivitycatalog(String pNotactivitycatalog) {
    this.notactivitycatalog = pNotactivitycatalog;
  }

  public String getNotactivitycatalogcode() {
    return this.notactivitycatalogcode;
  }

  public void setNotactivitycatalogcode(String pNotactivitycatalogcode) {
    this.notactivitycatalogcode = pNotactivitycatalogcode;
  }

  public Integer getCodigosib() {
    return this.codigosib;
  }

  public void setCodigosib(Integer pCodigosib) {
    this.codigosib = pCodigosib;
  }

  public String getBirthparroquiacode() {
    return this.birthparroquiacode;
  }

  public void setBirthparroquiacode(String pBirthparroquiacode) {
    this.birthparroquiacode = pBirthparroquiacode;
  }

  public java.math.BigDecimal getHeight() {
    return this.height;
  }

  public void setHeight(java.math.BigDecimal pHeight) {
    this.height = pHeight;
  }

  @Override
  public boolean equals(Object rhs) {
    if (rhs == null)
      return false;
    if (!(rhs instanceof TcustPeople))
      return false;
    TcustPeople that = (TcustPeople) rhs;
    // Equality goes through TcustPeopleKey.equals, so two instances with equal key objects are
    // equal whatever their other columns hold. When either side has a null key, only the same
    // object matches.
    if (this.getPk() != null && that.getPk() != null)
      return this.getPk().equals(that.getPk());
    return this == rhs;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Hashes through the key object, so an instance held in a hash-based set must not have its key
    // set or replaced while it is stored there.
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
        // For the key field the text shows whatever TcustPeopleKey.toString returns, and the
        // BigDecimal and date fields print in their own toString forms.
        if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && 
            name.compareTo("serialVersionUID") != 0)
          data += name + "=" + f.get(this) + ";";
      } catch (Exception e) {
        // fields that cannot be read are left out
      }
    }
    // Falls back to the superclass text only when no field made it into the string.
    if (data.compareTo("") == 0) {
      data = super.toString();
    }
    return data;
  }

  public Object createInstance(){
    TcustPeople instance = new TcustPeople();
    // Gives the blank instance an empty key, so callers can fill key fields through getPk()
    // without first creating one.
    instance.setPk(new TcustPeopleKey());
    return instance;
  }

  public Object cloneMe() throws CloneNotSupportedException {
    TcustPeople p = (TcustPeople)this.clone();
    // Swaps the key reference copied by clone() for the result of the key's cloneMe. When that
    // result is a new object, the copy does not hold the original's key. A null pk throws
    // NullPointerException here.
    p.setPk((TcustPeopleKey)this.pk.cloneMe());
    return p;
  }

  /**
   * Returns the same embedded key object that getPk returns, typed as Object.
   */
  public Object getId() {
    return pk;
  }

}
