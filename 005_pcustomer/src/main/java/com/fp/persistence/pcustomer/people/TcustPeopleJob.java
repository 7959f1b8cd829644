package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Date;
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
 * Yetkisiz Kişinin iş bilgileri
 *
 */
@Entity(name = "TcustPeopleJob")
@Table(name = "TCUSTPEOPLEJOB")
public class TcustPeopleJob extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {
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
        @Parameter(name="sql", value="select coalesce(max(JOBSEQUENCE),0)+1 from TCUSTPEOPLEJOB where personcode=:code"), 
        @Parameter(name="type", value="java.lang.Integer"),
        @Parameter(name="param", value="code,pk.personcode"),
        @Parameter(name="field", value="jobsequence")} ) 
@GeneratedValue(generator="seq_id")
    private TcustPeopleJobKey pk;
    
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
     * İşverenin kişi kodu.
     * Örneğin; Bireysel İşveren , kurumsal işveren olabilir.
     * 
     */
@Column(name = "EMPLOYERPERSONCODE", nullable = true)
    private Integer employerpersoncode;
 
    /**
     * Meslek Bilgisi 
     * 
     */
@Column(name = "JOBCATALOG", nullable = true)
    private String jobcatalog;
 
    /**
     * Meslek Bilgisi 
     * 
     */
@Column(name = "JOBCATALOGCODE", nullable = true)
    private String jobcatalogcode;
 
    /**
     * İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     */
@Column(name = "AGREEMENTTYPECATALOG", nullable = true)
    private String agreementtypecatalog;
 
    /**
     * İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     */
@Column(name = "AGREEMENTTYPECATALOGCODE", nullable = true)
    private String agreementtypecatalogcode;
 
    /**
     * Kurumda çalışmaya başlama tarihi
     * 
     */
@Column(name = "ENTRYDATE", nullable = true)
    private Date entrydate;
 
    /**
     * Kurumdan ayrıldığı tarih
     * 
     */
@Column(name = "DEPARTUREDATE", nullable = true)
    private Date departuredate;
 
    /**
     * Çalıştığı kurum ismi
     * 
     */
@Column(name = "EMPLOYERNAME", nullable = true)
    private String employername;
 
    /**
     * Çalıştığı kuruma ait bir hisseye sahip olup olmamasına dair bilgi
     * 
     */
@Column(name = "ISOWNER", nullable = true)
    private String isowner;
 
    /**
     * Çalıştığı kurumun adresi
     * 
     */
@Column(name = "ADDRESS", nullable = true)
    private Integer address;
    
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
    public TcustPeopleJob() {
    }
 
    
    /**
     * Alternate Key Constructor
     * 
     * @param pPk          PrimaryKey Referensi
     * 
     */    
    public TcustPeopleJob(TcustPeopleJobKey pPk) {
      this();
      // The key is stored as given, not copied, so later changes made through the caller's
      // reference to it show up in this entity.
      this.pk = pPk; 
    }
    /**
     * TcustPeopleJob Nesnesini DB den çağırır.
     * 
     * @param pEntityManager EntityManager referensi 
     * @param pKey           PrimaryKey Nesnesi
     * @return               TcustPeopleJob Nesnesi referensi
     * @throws Exception
     */
@SuppressWarnings("LeakingThisInConstructor")
public static TcustPeopleJob find(EntityManager pEntityManager, TcustPeopleJobKey pKey) throws Exception {
        // EntityManager.find returns null when no row has this key. The key has to carry
        // personcode, dateto and jobsequence to match a row.
        TcustPeopleJob obj = pEntityManager.find(TcustPeopleJob.class, pKey);
        return obj;
  }
    
    
    /**
     * Primary Key getter
     *
     * 
     * @return PrimaryKey Referensi
     */
    public TcustPeopleJobKey getPk() {
        return this.pk;
    }

    /**
     * Primary Key setter
     * 
     * @param pPk PrimaryKey ataması için Referens
     */
    public void setPk(TcustPeopleJobKey pPk) {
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
     * İşverenin kişi kodu.
     * Örneğin; Bireysel İşveren , kurumsal işveren olabilir.
     * 
     * getter
     *
     * 
     * @return İşverenin kişi kodu.
     * Örneğin; Bireysel İşveren , kurumsal işveren olabilir.
     * 
     */
    public Integer getEmployerpersoncode() {
        return this.employerpersoncode;
    }

    /**
     * İşverenin kişi kodu.
     * Örneğin; Bireysel İşveren , kurumsal işveren olabilir.
     * 
     * setter
     * 
     * @param pEmployerpersoncode İşverenin kişi kodu.
     * Örneğin; Bireysel İşveren , kurumsal işveren olabilir.
     * 
     * için atanan değer.
     */
    public void setEmployerpersoncode(Integer pEmployerpersoncode) {
        // employerpersoncode is a plain Integer column with no relation mapping, so nothing here
        // checks that such a person exists.
        this.employerpersoncode = pEmployerpersoncode;
    }

    /**
     * Meslek Bilgisi  getter
     * 
     * @return Meslek Bilgisi 
     */
    public String getJobcatalog() {
        return this.jobcatalog;
    }

    /**
     * Meslek Bilgisi  setter
     * 
     * @param pJobcatalog Meslek Bilgisi  için atanan değer.
     */
    public void setJobcatalog(String pJobcatalog) {
        this.jobcatalog = pJobcatalog;
    }

    /**
     * Meslek Bilgisi  getter
     * 
     * @return Meslek Bilgisi 
     */
    public String getJobcatalogcode() {
        return this.jobcatalogcode;
    }

    /**
     * Meslek Bilgisi  setter
     * 
     * @param pJobcatalogcode Meslek Bilgisi  için atanan değer.
     */
    public void setJobcatalogcode(String pJobcatalogcode) {
        this.jobcatalogcode = pJobcatalogcode;
    }

    /**
     * İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     * getter
     *
     * 
     * @return İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     */
    public String getAgreementtypecatalog() {
        return this.agreementtypecatalog;
    }

    /**
     * İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     * setter
     * 
     * @param pAgreementtypecatalog İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     * için atanan değer.
     */
    public void setAgreementtypecatalog(String pAgreementtypecatalog) {
        this.agreementtypecatalog = pAgreementtypecatalog;
    }

    /**
     * İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     * getter
     *
     * 
     * @return İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     */
    public String getAgreementtypecatalogcode() {
        return this.agreementtypecatalogcode;
    }

    /**
     * İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     * setter
     * 
     * @param pAgreementtypecatalogcode İlgili kişi ile kurum arasındaki annlaşma türü
     * 1 	        Sürekli
     * 2 	        Geçici
     * 
     * için atanan değer.
     */
    public void setAgreementtypecatalogcode(String pAgreementtypecatalogcode) {
        this.agreementtypecatalogcode = pAgreementtypecatalogcode;
    }

    /**
     * Kurumda çalışmaya başlama tarihi  getter
     *
     * 
     * @return Kurumda çalışmaya başlama tarihi
     */
    public Date getEntrydate() {
        return this.entrydate;
    }

    /**
     * Kurumda çalışmaya başlama tarihi  setter
     * 
     * @param pEntrydate Kurumda çalışmaya başlama tarihi için atanan değer.
     */
    public void setEntrydate(Date pEntrydate) {
        // entrydate and departuredate are java.sql.Date, unlike the Timestamp datefrom, and
        // nothing here keeps departuredate after entrydate.
        this.entrydate = pEntrydate;
    }

    /**
     * Kurumdan ayrıldığı tarih  getter
     *
     * 
     * @return Kurumdan ayrıldığı tarih
     */
    public Date getDeparturedate() {
        return this.departuredate;
    }

    /**
     * Kurumdan ayrıldığı tarih  setter
     * 
     * @param pDeparturedate Kurumdan ayrıldığı tarih için atanan değer.
     */
    public void setDeparturedate(Date pDeparturedate) {
        this.departuredate = pDeparturedate;
    }

    /**
     * Çalıştığı kurum ismi  getter
     * 
     * @return Çalıştığı kurum ismi
     */
    public String getEmployername() {
        return this.employername;
    }

    /**
     * Çalıştığı kurum ismi  setter
     * 
     * @param pEmployername Çalıştığı kurum ismi için atanan değer.
     */
    public void setEmployername(String pEmployername) {
        this.employername = pEmployername;
    }

    /**
     * Çalıştığı kuruma ait bir hisseye sahip olup olmamasına dair bilgi  getter
     * 
     * @return Çalıştığı kuruma ait bir hisseye sahip olup olmamasına dair bilgi
     */
    public String getIsowner() {
        return this.isowner;
    }

    /**
     * Çalıştığı kuruma ait bir hisseye sahip olup olmamasına dair bilgi  setter
     * 
     * @param pIsowner Çalıştığı kuruma ait bir hisseye sahip olup olmamasına dair bilgi için atanan değer.
     */
    public void setIsowner(String pIsowner) {
        this.isowner = pIsowner;
    }

    /**
     * Çalıştığı kurumun adresi  getter
     * 
     * @return Çalıştığı kurumun adresi
     */
    public Integer getAddress() {
        return this.address;
    }

    /**
     * Çalıştığı kurumun adresi  setter
     * 
     * @param pAddress Çalıştığı kurumun adresi için atanan değer.
     */
    public void setAddress(Integer pAddress) {
        this.address = pAddress;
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
     * Two jobs are equal when both have a key and the keys are equal; if either key is null, only
     * the same instance counts as equal. Key equality needs every part to be non-null, so jobs
     * whose jobsequence has not been generated yet never compare equal.
     */
    @SuppressWarnings({"OverridableMethodCallInConstructor", "OverridableMethodCallInConstructor"})
    @Override
    public boolean equals(Object rhs) {
        if (rhs == null) {
            return false;
        }

        if (false == rhs instanceof TcustPeopleJob) {
            return false;
        }

        TcustPeopleJob that = (TcustPeopleJob) rhs;

        if ((this.getPk() != null) && (that.getPk() != null)) {
            return (this.getPk().equals(that.getPk()));
        }
        return this == rhs;
    }

    /**
     * hashCode follows the key once one is set and falls back to the superclass hash while pk is
     * null. The value changes when a key is assigned, so an entity put into a HashSet before that
     * can no longer be found in it.
     */
    @Override
    public int hashCode() {
        int      result = 17;
        if (this.getPk() == null)
          result = super.hashCode();
          else
          result = this.getPk().hashCode();
        hashValue = result;
        return hashValue;
    }

    @Override
    @SuppressWarnings({"UnclearBinaryExpression","IncompatibleEquals"})
    public String toString() {
        // Builds one "name=value;" entry per field declared in the runtime class, in the unfixed
        // order of getDeclaredFields. Example:
        // "pk=pk.personcode=7;pk.dateto=...;pk.jobsequence=2;datefrom=null;...". A subclass
        // instance lists only the subclass's own fields.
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
        if (data.compareTo("") == 0)
            data = super.toString();
        return data;
    }

    /**
     * Nesnenin yeni bir örneğini yaratır ve boş bir
     * primary key atar.
     *
     * @return Yeni TcustPeopleJob Nesnesi
     */
    @Override
    public Object createInstance() {
      // Returns a fresh entity with an empty key, so callers can set pk.personcode and pk.dateto
      // directly.
      TcustPeopleJob instance = new TcustPeopleJob();
      // The id generator runs "select coalesce(max(JOBSEQUENCE),0)+1 ... where personcode=:code"
      // with :code bound from pk.personcode and writes the result to jobsequence. Personcode must
      // therefore be set before persisting. Example: existing sequences 1 and 2 give 3, and no
      // rows give 1.
      instance.setPk(new TcustPeopleJobKey());

      return instance;
    }
    /**
     * Bu metod, <tt>TcustPeopleJob</tt> sınıfının clone metodunu çağıracak ve elde
     * ettiği <tt>Object</tt> nesnesini referansını <tt>TcustPeopleJob</tt> nesnesine
     * ulaşabilecek şekilde cast ederek döner.
     * @return Bu nesnenin bir kopyası.
     * @throws CloneNotSupportedException Sınıf <tt>Cloneable</tt> implemantasyonu yapmamış.
     */
    @Override
    @SuppressWarnings("override.return.invalid")
public Object cloneMe() throws CloneNotSupportedException {
       // clone() copies fields by reference, so the Timestamp and Date values are shared with the
       // copy.
       TcustPeopleJob p = (TcustPeopleJob) this.clone();
       // The key is cloned separately so the copy's key can change on its own. A null pk makes
       // this line throw NullPointerException.
       p.setPk((TcustPeopleJobKey) this.pk.cloneMe());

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
