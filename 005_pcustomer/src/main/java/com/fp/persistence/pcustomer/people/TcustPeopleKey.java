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
 * Yetkisiz Kişinin temel bilgileri Primary Key Alanları
 *
 */
@Embeddable
public class TcustPeopleKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId, History {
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
     * Kişi işlemlerinde bir kişiyi benzersiz şekilde tanımlayan alan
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
     * Default Constructor
     *
     *
     */
    public TcustPeopleKey() {
    }

    /**
     * Constructor
     * 
     * @param pPersoncode           Personcode için değeri
     * @param pDateto               Dateto için değeri
     * 
     */
    public TcustPeopleKey(Integer pPersoncode,
                                Timestamp pDateto) {
        // Nothing is checked here, so either part may be null, and a key with a null part never
        // equals another key.
        this.personcode = pPersoncode;
        this.dateto = pDateto;
    }

    /**
     * Kişi işlemlerinde bir kişiyi benzersiz şekilde tanımlayan alan getter
     *
     *
     * @return Kişi işlemlerinde bir kişiyi benzersiz şekilde tanımlayan alan
     */
    public Integer getPersoncode() {
        return this.personcode;
    }

    /**
     * Kişi işlemlerinde bir kişiyi benzersiz şekilde tanımlayan alan setter
     *
     * @param pPersoncode Kişi işlemlerinde bir kişiyi benzersiz şekilde tanımlayan alan için atanan değer.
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

    @SuppressWarnings({"OverridableMethodCallInConstructor", "OverridableMethodCallInConstructor"})
    @Override
    public boolean equals(Object o) {
        // Returns true only when personcode and dateto are both non-null on both sides and equal;
        // a null part on either side gives false.
        if (o == null) {
            return false;
        }

        if (false == o instanceof TcustPeopleKey) {
            return false;
        }

        TcustPeopleKey that = (TcustPeopleKey) o;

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

                return true;
            }

            return false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the 17/37 combination with 0 for a null part, in wrapping int arithmetic. Example:
        // personcode 5 with dateto null gives (17*37+5)*37+0 = 23458.
        int result = 17;
        result = (37 * result) + ((this.getPersoncode() == null) ? 0 : this.getPersoncode().hashCode());
        result = (37 * result) + ((this.getDateto() == null) ? 0 : this.getDateto().hashCode());

        hashValue = result;

        return hashValue;
    }

  /**
   * Bu metod, <tt>TcustPeopleKey</tt> sınıfının clone metodunu çağıracak ve elde
   * ettiği <tt>Object</tt> nesnesini referansını <tt>TcustPeopleKey</tt> nesnesine
   * ulaşabilecek şekilde cast ederek döner.
   * @return Bu nesnenin bir kopyası.
   * @throws CloneNotSupportedException Sınıf <tt>Cloneable</tt> implemantasyonu yapmamış.
   */
  @Override
  @SuppressWarnings("override.return.invalid")
  public Object cloneMe() throws CloneNotSupportedException {
       // This is a field-by-field copy, so the dateto Timestamp is shared with the original, and
       // mutating it through either key affects both.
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
          // The "pk." prefix marks the entries as key parts when printed inside an owning entity,
          // as in "pk.personcode=5;pk.dateto=...;".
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
