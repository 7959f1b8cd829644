package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Yetkisiz Kişinin gelir bilgileri
 *
 */
@Entity(name = "TcustPeopleIncome")
@Table(name = "TCUSTPEOPLEINCOME")
public class TcustPeopleIncome extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {
    /**
     * Hashcode değeri yüklemelik
     *
     */
    @Transient private int hashValue = 0;
    /**
     * serial UID
     *
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Primary Key
     * 
     */
    @EmbeddedId
@GenericGenerator(name="seq_id",
    strategy="com.fp.general.keygen.SubSequenceKey", 
    parameters = { 
        @Parameter(name="sql", value="select coalesce(max(INCOMESEQUENCE),0)+1 from TCUSTPEOPLEINCOME where personcode=:code"), 
        @Parameter(name="type", value="java.lang.Integer"),
        @Parameter(name="param", value="code,pk.personcode"),
        @Parameter(name="field", value="incomesequence")} ) 
@GeneratedValue(generator="seq_id")
    private TcustPeopleIncomeKey pk;
    
    /**
     * Değerin hangi tarihten itibaren geçerli olduğu
     * 
     */
    @Column(name = "DATEFROM", nullable = true)
    private Timestamp datefrom;
    
    /**
     * Kaydın sürüm bilgisi-çakışma kontrolü için
     * 
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;
    
    /**
     * Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     */
@Column(name = "INCOMESCATALOG", nullable = true)
    private String incomescatalog;
 
    /**
     * Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     */
@Column(name = "INCOMESCATALOGCODE", nullable = true)
    private String incomescatalogcode;
 
    /**
     * Para Birimi Bilgisi 
     * 1.	TL
     * 2. 	TRY
     * 3.	Avro
     * 4.	Dolar
     * 
     */
@Column(name = "CURRENCYCODE", nullable = true)
    private String currencycode;
 
    /**
     * Tutar
     * 
     */
@Column(name = "AMOUNT", nullable = true)
    private BigDecimal amount;
    
    /**
     * Belirlenen Gelir Tutarı'nın kesin olup olmadığı bilgisi.  
     * 0 	: Belirtilen gelir tutarı kesin değildir.
     * 1	: Belirtilen gelir tutarı kesindir.
     * 
     */
@Column(name = "ISFIXVALUE", nullable = true)
    private String isfixvalue;
 
    /**
     * Belge ile Doğrulanmış Gelir Bilgisi
     * 
     */
@Column(name = "VERIFIEDAMOUNT", nullable = true)
    private BigDecimal verifiedamount;
    
    /**
     * Kaydı Giren Kullanıcı Bilgisi
     * 
     */
    @Column(name = "INGRESSUSERCODE", nullable = true)
    private String ingressusercode;    
        
    /**
     * Kaydı Güncelleyen Kullanıcı Bilgisi
     * 
     */
    @Column(name = "MODIFYUSERCODE", nullable = true)
    private String modifyusercode;
    
    /**
     * Default Constructor
     * 
     */
    public TcustPeopleIncome() {
    }
 
    
    /**
     * Alternate Key Constructor
     * 
     * @param pPk          PrimaryKey Referensi
     * 
     */    
    public TcustPeopleIncome(TcustPeopleIncomeKey pPk) {
      this();
      // The key is stored as given, not copied, so later changes made through the caller's
      // reference to it show up in this entity.
      this.pk = pPk; 
    }
    /**
     * TcustPeopleIncome Nesnesini DB den çağırır.
     * 
     * @param pEntityManager EntityManager referensi 
     * @param pKey           PrimaryKey Nesnesi
     * @return               TcustPeopleIncome Nesnesi referensi
     * @throws Exception
     */
@SuppressWarnings("LeakingThisInConstructor")
public static TcustPeopleIncome find(EntityManager pEntityManager, TcustPeopleIncomeKey pKey) throws Exception {
        // EntityManager.find returns null when no row has this key. The key has to carry all three
        // parts, personcode, dateto and incomesequence, to match a row.
        TcustPeopleIncome obj = pEntityManager.find(TcustPeopleIncome.class, pKey);
        return obj;
  }
    
    
    
    /**
     * Primary Key getter
     *
     * 
     * @return PrimaryKey Referensi
     */
    public TcustPeopleIncomeKey getPk() {
        return this.pk;
    }

    /**
     * Primary Key setter
     * 
     * @param pPk PrimaryKey ataması için Referens
     */
    public void setPk(TcustPeopleIncomeKey pPk) {
        // Replacing the key changes hashCode, so do not call this while the entity is held in a
        // hash-based set or map.
        this.pk = pPk;
    }

    /**
     * Değerin hangi tarihten itibaren geçerli olduğu  getter
     *
     * 
     * @return Değerin hangi tarihten itibaren geçerli olduğu
     */
    public Timestamp getDatefrom() {
        return this.datefrom;
    }

    /**
     * Değerin hangi tarihten itibaren geçerli olduğu  setter
     * 
     * @param pDatefrom Değerin hangi tarihten itibaren geçerli olduğu için atanan değer.
     */
    public void setDatefrom(Timestamp pDatefrom) {
        this.datefrom = pDatefrom;
    }

    /**
     * Kaydın sürüm bilgisi-çakışma kontrolü için  getter
     *
     * 
     * @return Kaydın sürüm bilgisi-çakışma kontrolü için
     */
    public Integer getRecordversion() {
        return this.recordversion;
    }

    /**
     * Kaydın sürüm bilgisi-çakışma kontrolü için  setter
     * 
     * @param pRecordversion Kaydın sürüm bilgisi-çakışma kontrolü için için atanan değer.
     */
    public void setRecordversion(Integer pRecordversion) {
        // recordversion is the @Version column. The persistence provider raises it on each update
        // and rejects an update whose value no longer matches the row, so a value taken from a
        // stale copy makes the save fail.
        this.recordversion = pRecordversion;
    }

    /**
     * Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     * getter
     *
     * 
     * @return Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     */
    public String getIncomescatalog() {
        return this.incomescatalog;
    }

    /**
     * Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     * setter
     * 
     * @param pIncomescatalog Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     * için atanan değer.
     */
    public void setIncomescatalog(String pIncomescatalog) {
        this.incomescatalog = pIncomescatalog;
    }

    /**
     * Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     * getter
     *
     * 
     * @return Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     */
    public String getIncomescatalogcode() {
        return this.incomescatalogcode;
    }

    /**
     * Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     * setter
     * 
     * @param pIncomescatalogcode Gelir Türü Bilgisi 
     * 1.	Aylıklar
     * 2.	Gayri Safi Aylık Kazanç Tutarı
     * 3.	Net Aylık Kazanç Tutarı
     * 4.	Diğer Gelirler
     * 5.	Ek Gelirler
     * 6.	Kira
     * 7.	Eğitim Ödeneği
     * 8.	Çeşitli Ödenekler
     * 9.	Fazla Mesai
     * 10.	Prim
     * 11.	Sosyal Yardım
     * 12.	Diğer Ücretler
     * 13.	Yıllık İkramiye/Ücretler Toplamı
     * 14.	Yıllık Komisyon
     * 15.	Yıllık Tazminatlar Toplamı
     * 
     * için atanan değer.
     */
    public void setIncomescatalogcode(String pIncomescatalogcode) {
        this.incomescatalogcode = pIncomescatalogcode;
    }

    /**
     * Para Birimi Bilgisi 
     * 1.	TL
     * 2. 	TRY
     * 3.	Avro
     * 4.	Dolar
     * 
     * getter
     *
     * 
     * @return Para Birimi Bilgisi 
     * 1.	TL
     * 2. 	TRY
     * 3.	Avro
     * 4.	Dolar
     * 
     */
    public String getCurrencycode() {
        return this.currencycode;
    }

    /**
     * Para Birimi Bilgisi 
     * 1.	TL
     * 2. 	TRY
     * 3.	Avro
     * 4.	Dolar
     * 
     * setter
     * 
     * @param pCurrencycode Para Birimi Bilgisi 
     * 1.	TL
     * 2. 	TRY
     * 3.	Avro
     * 4.	Dolar
     * 
     * için atanan değer.
     */
    public void setCurrencycode(String pCurrencycode) {
        this.currencycode = pCurrencycode;
    }

    /**
     * Tutar getter
     *
     * 
     * @return Tutar
     */
    public BigDecimal getAmount() {
        return this.amount;
    }

    /**
     * Tutar setter
     * 
     * @param pAmount Tutar için atanan değer.
     */
    public void setAmount(BigDecimal pAmount) {
        this.amount = pAmount;
    }

    /**
     * Belirlenen Gelir Tutarı'nın kesin olup olmadığı bilgisi.  
     * 0 	: Belirtilen gelir tutarı kesin değildir.
     * 1	: Belirtilen gelir tutarı kesindir.
     * 
     * getter
     *
     * 
     * @return Belirlenen Gelir Tutarı'nın kesin olup olmadığı bilgisi.  
     * 0 	: Belirtilen gelir tutarı kesin değildir.
     * 1	: Belirtilen gelir tutarı kesindir.
     * 
     */
    public String getIsfixvalue() {
        return this.isfixvalue;
    }

    /**
     * Belirlenen Gelir Tutarı'nın kesin olup olmadığı bilgisi.  
     * 0 	: Belirtilen gelir tutarı kesin değildir.
     * 1	: Belirtilen gelir tutarı kesindir.
     * 
     * setter
     * 
     * @param pIsfixvalue Belirlenen Gelir Tutarı'nın kesin olup olmadığı bilgisi.  
     * 0 	: Belirtilen gelir tutarı kesin değildir.
     * 1	: Belirtilen gelir tutarı kesindir.
     * 
     * için atanan değer.
     */
    public void setIsfixvalue(String pIsfixvalue) {
        this.isfixvalue = pIsfixvalue;
    }

    /**
     * Belge ile Doğrulanmış Gelir Bilgisi getter
     *
     * 
     * @return Belge ile Doğrulanmış Gelir Bilgisi
     */
    public BigDecimal getVerifiedamount() {
        return this.verifiedamount;
    }

    /**
     * Belge ile Doğrulanmış Gelir Bilgisi setter
     * 
     * @param pVerifiedamount Belge ile Doğrulanmış Gelir Bilgisi için atanan değer.
     */
    public void setVerifiedamount(BigDecimal pVerifiedamount) {
        this.verifiedamount = pVerifiedamount;
    }

    
    /**
     * Kaydı Giren Kullanıcı Bilgisi getter
     * 
     * @return Kaydı Giren Kullanıcı Bilgisi
     */
    public String getIngressusercode() {
        return this.ingressusercode;
    }

    /**
     * Kaydı Giren Kullanıcı Bilgisi setter
     * 
     * @param pIngressusercode Kaydı Giren Kullanıcı Bilgisi için atanan değer.
     */
    public void setIngressusercode(String pIngressusercode) {
        this.ingressusercode = pIngressusercode;
    }
    
    /**
     * Kaydı Güncelleyen Kullanıcı Bilgisi getter
     * 
     * @return Kaydı Güncelleyen Kullanıcı Bilgisi
     */
    public String getModifyusercode() {
        return this.modifyusercode;
    }

    /**
     * Kaydı Güncelleyen Kullanıcı Bilgisi setter
     * 
     * @param pModifyusercode Kaydı Güncelleyen Kullanıcı Bilgisi için atanan değer.
     */
    public void setModifyusercode(String pModifyusercode) {
        this.modifyusercode = pModifyusercode;
    }

    /**
     * Two incomes are equal when both have a key and the keys are equal; if either key is null,
     * only the same instance counts as equal. Key equality needs all three parts to be non-null,
     * so entities whose incomesequence has not been generated yet never compare equal.
     */
    @SuppressWarnings({"OverridableMethodCallInConstructor", "OverridableMethodCallInConstructor"})
    @Override
    public boolean equals(Object rhs) {
        if (rhs == null) {
            return false;
        }

        if (false == rhs instanceof TcustPeopleIncome) {
            return false;
        }

        TcustPeopleIncome that = (TcustPeopleIncome) rhs;

        if ((this.getPk() != null) && (that.getPk() != null)) {
            return (this.getPk().equals(that.getPk()));
        }
        return this == rhs;
    }

    /**
     * hashCode follows the key once one is set and falls back to the superclass hash while pk is
     * null. The value therefore changes when a key is assigned, for example by createInstance or
     * setPk, so an entity added to a HashSet before that can no longer be found in it.
     */
    @Override
    public int hashCode() {
        int      result = 17;
        if (this.getPk() == null)
          result = super.hashCode();
          else
          result = this.getPk().hashCode();
        // hashValue only records the last computed hash. It is @Transient and is skipped by
        // toString, so it is neither stored nor printed.
        hashValue = result;
        return hashValue;
    }

    @Override
    @SuppressWarnings({"UnclearBinaryExpression","IncompatibleEquals"})
    public String toString() {
        // Builds one "name=value;" entry per field declared in the runtime class, in the order
        // getDeclaredFields returns, which the JDK does not fix. Example:
        // "pk=pk.personcode=5;pk.dateto=...;pk.incomesequence=1;datefrom=null;...", where the key
        // adds its own "pk." prefix. Because getClass() is used, a subclass instance lists only
        // the subclass's own fields.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";
        for (Field f : fs) {
            try {
              String name = f.getName();
              // Set-typed fields are skipped, and so are hashValue and serialVersionUID.
              if ((f.getType().getName().compareTo("java.util.Set") == 0) ||
                  ((name.compareTo("hashValue")          ==0 ) ||
                   (name.compareTo("serialVersionUID")   ==0 )))
                continue;
              // A field that cannot be read is left out without notice, because the exception is
              // swallowed.
              data += name + "=" + f.get(this) + ";";
            } catch (Exception e) {
            }
        }
        // The superclass text is used only when no field was printed at all.
        if (data.compareTo("") == 0)
            data = super.toString();
        return data;
    }

    /**
     * Nesnenin yeni bir örneğini yaratır ve boş bir
     * primary key atar.
     *
     * @return Yeni TcustPeopleIncome Nesnesi
     */
    @Override
    public Object createInstance() {
      // Returns a fresh entity with an empty key, so callers can set pk.personcode and pk.dateto
      // directly without a null check.
      TcustPeopleIncome instance = new TcustPeopleIncome();
      // The id generator on pk runs "select coalesce(max(INCOMESEQUENCE),0)+1 ... where
      // personcode=:code", binds :code from pk.personcode and writes the result to incomesequence,
      // so personcode must be set before persisting. Example: a person with sequences 1, 2 and 3
      // gets 4, and a person with no rows gets 0+1 = 1. Numbering runs per personcode, whatever
      // the dateto.
      instance.setPk(new TcustPeopleIncomeKey());

      return instance;
    }
    /**
     * Bu metod, <tt>TcustPeopleIncome</tt> sınıfının clone metodunu çağıracak ve elde
     * ettiği <tt>Object</tt> nesnesini referansını <tt>TcustPeopleIncome</tt> nesnesine
     * ulaşabilecek şekilde cast ederek döner.
     * @return Bu nesnenin bir kopyası.
     * @throws CloneNotSupportedException Sınıf <tt>Cloneable</tt> implemantasyonu yapmamış.
     */
    @Override
    @SuppressWarnings("override.return.invalid")
public Object cloneMe() throws CloneNotSupportedException {
       // clone() copies fields by reference, so the Timestamp and BigDecimal values are shared
       // with the copy.
       TcustPeopleIncome p = (TcustPeopleIncome) this.clone();
       // The key is cloned separately so the copy can be given a different key without touching
       // this one. A null pk makes this line throw NullPointerException.
       p.setPk((TcustPeopleIncomeKey) this.pk.cloneMe());

       return p;
     }
    /**
     * Geriye composite id alanını döner.
     * @return Composite id alanına ait referans
     */
    public Object getId() {
      // Returns the embedded key itself, not a copy.
      return this.pk;
    }
}
