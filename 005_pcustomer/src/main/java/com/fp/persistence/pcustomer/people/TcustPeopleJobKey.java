package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.History;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

/**
 * Yetkisiz Kişinin iş bilgileri Primary Key Alanları
 *
 */
@Embeddable
public class TcustPeopleJobKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId, History {
    /**
     * Hashcode değeri yükeleme
     *
     */
    @Transient private int hashValue = 0;
    /**
     * serial UID
     *
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kişiyi referans edecek alan
     *
     *
     */
    @Column(name="PERSONCODE", nullable = false, updatable = false)
    private Integer personcode;

    /**
     * Kaydın en son ulaşabildiğimiz tarih bilgisi
     *
     *
     */
    @Column(name="DATETO", nullable = false, updatable = false)
    private Timestamp dateto;

    /**
     * Sıra no
     *
     *
     */
    @Column(name="JOBSEQUENCE", nullable = false, updatable = false)
    private Integer jobsequence;

    
    
    /**
     * Default Constructor
     *
     *
     */
    public TcustPeopleJobKey() {
    }

    /**
     * Constructor
     * 
     * @param pPersoncode           Personcode için değeri
     * @param pDateto               Dateto için değeri
     * @param pJobsequence          Jobsequence için değeri
     * 
     */
    public TcustPeopleJobKey(Integer pPersoncode,
                                Timestamp pDateto,
                                Integer pJobsequence) {
        // Nothing is checked here, so any part may be null, and a key with a null part never
        // equals another key.
        this.personcode = pPersoncode;
        this.dateto = pDateto;
        this.jobsequence = pJobsequence;
    }

    /**
     * Kişiyi referans edecek alan getter
     *
     *
     * @return Kişiyi referans edecek alan
     */
    public Integer getPersoncode() {
        return this.personcode;
    }

    /**
     * Kişiyi referans edecek alan setter
     *
     * @param pPersoncode Kişiyi referans edecek alan için atanan değer.
     */
    public void setPersoncode(Integer pPersoncode) {
        this.personcode = pPersoncode;
    }

    /**
     * Kaydın en son ulaşabildiğimiz tarih bilgisi  getter
     *
     *
     * @return Kaydın en son ulaşabildiğimiz tarih bilgisi
     */
    public Timestamp getDateto() {
        return this.dateto;
    }

    /**
     * Kaydın en son ulaşabildiğimiz tarih bilgisi  setter
     *
     * @param pDateto Kaydın en son ulaşabildiğimiz tarih bilgisi için atanan değer.
     */
    public void setDateto(Timestamp pDateto) {
        this.dateto = pDateto;
    }

    /**
     * Sıra no  getter
     * 
     * @return Sıra no
     */
    public Integer getJobsequence() {
        return this.jobsequence;
    }

    /**
     * Sıra no  setter
     *
     * @param pJobsequence Sıra no için atanan değer.
     */
    public void setJobsequence(Integer pJobsequence) {
        this.jobsequence = pJobsequence;
    }

    @SuppressWarnings({"OverridableMethodCallInConstructor", "OverridableMethodCallInConstructor"})
    @Override
    public boolean equals(Object o) {
        // Returns true only when personcode, dateto and jobsequence are all non-null on both sides
        // and equal pair by pair; a null part on either side gives false.
        if (o == null) {
            return false;
        }

        if (false == o instanceof TcustPeopleJobKey) {
            return false;
        }

        TcustPeopleJobKey that = (TcustPeopleJobKey) o;

        if ((this.getPersoncode() != null) && (that.getPersoncode() != null)) {
            if (false == this.getPersoncode().equals(that.getPersoncode())) {
                return false;
            }

            if ((this.getDateto() != null) && (that.getDateto() != null)) {
                // dateto is compared with Timestamp.equals, so the two values must match down to
                // the nanosecond.
                if (false == this.getDateto().equals(that.getDateto())) {
                    return false;
                }

                if ((this.getJobsequence() != null) && (that.getJobsequence() != null)) {
                    if (false == this.getJobsequence().equals(that.getJobsequence())) {
                        return false;
                    }

                    return true;
                }

                return false;
            }

            return false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the 17/37 combination with 0 for a null part, in wrapping int arithmetic. Example:
        // personcode 7, dateto null and jobsequence 2 give ((17*37+7)*37+0)*37+2 = 870686.
        int result = 17;
        result = (37 * result) + ((this.getPersoncode() == null) ? 0 : this.getPersoncode().hashCode());
        result = (37 * result) + ((this.getDateto() == null) ? 0 : this.getDateto().hashCode());
        result = (37 * result) + ((this.getJobsequence() == null) ? 0 : this.getJobsequence().hashCode());

        hashValue = result;

        return hashValue;
    }

  /**
   * Bu metod, <tt>TcustPeopleJobKey</tt> sınıfının clone metodunu çağıracak ve elde
   * ettiği <tt>Object</tt> nesnesini referansını <tt>TcustPeopleJobKey</tt> nesnesine
   * ulaşabilecek şekilde cast ederek döner.
   * @return Bu nesnenin bir kopyası.
   * @throws CloneNotSupportedException Sınıf <tt>Cloneable</tt> implemantasyonu yapmamış.
   */
  @Override
  @SuppressWarnings("override.return.invalid")
  public Object cloneMe() throws CloneNotSupportedException {
       // This is a field-by-field copy, so the dateto Timestamp is shared with the original.
       return this.clone();
  }


  @Override
  @SuppressWarnings({"UnclearBinaryExpression","IncompatibleEquals"})
  public String toString() {
    Field[] fs = this.getClass().getDeclaredFields();
    String data = "";
    for (Field f : fs) {
        try {
          String name = f.getName();
          if ((f.getType().getName().compareTo("java.util.Set") == 0) ||
              ((name.compareTo("hashValue")          ==0 ) ||
               (name.compareTo("serialVersionUID")   ==0 )))
            continue;
          // The "pk." prefix makes the entries read as a path when printed inside the entity, for
          // example "pk.personcode=7;pk.jobsequence=2;".
          data += "pk." + name + "=" + f.get(this) + ";";
        } catch (Exception e) {
        }
    }
    if (data.compareTo("") == 0)
        data = super.toString();
    return data;
  }

    /**
     * Anahtar sınıfının kendi id alanı yoktur.
     * @return Her zaman null
     */    
    public Object getId() {
      // Returns null because the key is itself the id.
      return null;
    }
    
    
}
