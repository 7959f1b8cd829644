/*
 * JPA entity for a person's vehicle row in TCUSTPEOPLEVEHICLE, identified by an embedded composite
 * key and carrying descriptive, pledge and audit columns as plain nullable properties. On insert,
 * a custom generator is configured to supply the key's vehicle sequence from a max-plus-one query
 * scoped to the person code. equals and hashCode defer to the key once one exists, and cloneMe
 * copies the key so a clone can be re-keyed without touching the original. The @Version column
 * gives optimistic locking, and find is a thin wrapper over EntityManager.find.
 */
package com.fp.persistence.pcustomer.people;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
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

@Entity(name = "TcustPeopleVehicle")
@Table(name = "TCUSTPEOPLEVEHICLE")
public class TcustPeopleVehicle extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable, Log {

    @Transient
    private int hashValue = 0;
    private static final long serialVersionUID = 1L;
    /**
     * The query yields one more than the person's highest VEHICLESEQUENCE, or 1 when the person
     * has none, because coalesce turns the empty max into 0; with existing sequences 1, 2 and 4 it
     * yields 5. The other parameters name the result type, pair :code with pk.personcode and name
     * vehiclesequence as the target field; the configured generator class decides how they are
     * applied.
     */
    @EmbeddedId
    @GenericGenerator(
            name = "seq_id",
            strategy = "com.fp.general.keygen.SubSequenceKey",
            parameters = {
                @Parameter(name = "sql", value = "select coalesce(max(VEHICLESEQUENCE),0)+1 from TCUSTPEOPLEVEHICLE where personcode=:code"),
                @Parameter(name = "type", value = "java.lang.Integer"),
                @Parameter(name = "param", value = "code,pk.personcode"),
                @Parameter(name = "field", value = "vehiclesequence")
            }
    )
    @GeneratedValue(generator = "seq_id")
    private TcustPeopleVehicleKey pk;
    @Column(name = "DATEFROM", nullable = true)
    private Timestamp datefrom;
    /**
     * This is the JPA optimistic-lock version: the provider compares and increments it on update,
     * and a stale value makes the flush fail, so callers normally leave it unset.
     */
    @Version
    @Column(name = "RECORDVERSION", nullable = true)
    private Integer recordversion;
    @Column(name = "VEHICLETYPECATALOG", nullable = true)
    private String vehicletypecatalog;
    @Column(name = "VEHICLETYPECATALOGCODE", nullable = true)
    private String vehicletypecatalogcode;
    @Column(name = "CARBRANDSCATALOG", nullable = true)
    private String carbrandscatalog;
    @Column(name = "CARBRANDSCATALOGCODE", nullable = true)
    private String carbrandscatalogcode;
    @Column(name = "MODEL", nullable = true)
    private String model;
    @Column(name = "YEAR", nullable = true)
    private String year;
    @Column(name = "MOTORID", nullable = true)
    private String motorid;
    @Column(name = "PLATE", nullable = true)
    private String plate;
    @Column(name = "COLOR", nullable = true)
    private String color;
    @Column(name = "ASSESSMENT", nullable = true)
    private BigDecimal assessment;
    @Column(name = "CURRENCYCODE", nullable = true)
    private String currencycode;
    @Column(name = "INPUNTAMOUNT", nullable = true)
    private BigDecimal inpuntamount;
    @Column(name = "PLEDGEDAMOUNT", nullable = true)
    private BigDecimal pledgedamount;
    @Column(name = "PLEDGEDDATE", nullable = true)
    private Date pledgeddate;
    @Column(name = "PLEDGEDBALANCE", nullable = true)
    private BigDecimal pledgedbalance;
    @Column(name = "PLEDGEDPERSONCODE", nullable = true)
    private Integer pledgedpersoncode;
    @Column(name = "PLEDGEDNAME", nullable = true)
    private String pledgedname;
    @Column(name = "REMARK", nullable = true)
    private String remark;
    @Column(name = "INGRESSUSERCODE", nullable = true)
    private String ingressusercode;
    @Column(name = "MODIFYUSERCODE", nullable = true)
    private String modifyusercode;

    public TcustPeopleVehicle() {
    }

    /**
     * Stores the given key object itself, so later changes made through that reference show up in
     * this entity.
     */
    public TcustPeopleVehicle(TcustPeopleVehicleKey pPk) {
        this();
        pk = pPk;
    }

    /**
     * Returns null when no row matches the key; under JPA a null key is rejected with
     * IllegalArgumentException.
     */
    public static TcustPeopleVehicle find(EntityManager pEntityManager, TcustPeopleVehicleKey pKey) throws Exception {

        TcustPeopleVehicle obj = pEntityManager.find(TcustPeopleVehicle.class, pKey);
        return obj;
    }

    public TcustPeopleVehicleKey getPk() {
        return pk;
    }

    public void setPk(TcustPeopleVehicleKey pPk) {
        pk = pPk;
    }

    public Timestamp getDatefrom() {
        return datefrom;
    }

    public void setDatefrom(Timestamp pDatefrom) {
        datefrom = pDatefrom;
    }

    public Integer getRecordversion() {
        return recordversion;
    }

    public void setRecordversion(Integer pRecordversion) {
        recordversion = pRecordversion;
    }

    public String getVehicletypecatalog() {
        return vehicletypecatalog;
    }

    public void setVehicletypecatalog(String pVehicletypecatalog) {
        vehicletypecatalog = pVehicletypecatalog;
    }

    public String getVehicletypecatalogcode() {
        return vehicletypecatalogcode;
    }

    public void setVehicletypecatalogcode(String pVehicletypecatalogcode) {
        vehicletypecatalogcode = pVehicletypecatalogcode;
    }

    public String getCarbrandscatalog() {
        return carbrandscatalog;
    }

    public void setCarbrandscatalog(String pCarbrandscatalog) {
        carbrandscatalog = pCarbrandscatalog;
    }

    public String getCarbrandscatalogcode() {
        return carbrandscatalogcode;
    }

    public void setCarbrandscatalogcode(String pCarbrandscatalogcode) {
        carbrandscatalogcode = pCarbrandscatalogcode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String pModel) {
        model = pModel;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String pYear) {
        year = pYear;
    }

    public String getMotorid() {
        return motorid;
    }

    public void setMotorid(String pMotorid) {
        motorid = pMotorid;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String pPlate) {
        plate = pPlate;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String pColor) {
        color = pColor;
    }

    public BigDecimal getAssessment() {
        return assessment;
    }

    public void setAssessment(BigDecimal pAssessment) {
        assessment = pAssessment;
    }

    public String getCurrencycode() {
        return currencycode;
    }

    public void setCurrencycode(String pCurrencycode) {
        currencycode = pCurrencycode;
    }

    public BigDecimal getInpuntamount() {
        return inpuntamount;
    }

    public void setInpuntamount(BigDecimal pInpuntamount) {
        inpuntamount = pInpuntamount;
    }

    public BigDecimal getPledgedamount() {
        return pledgedamount;
    }

    public void setPledgedamount(BigDecimal pPledgedamount) {
        pledgedamount = pPledgedamount;
    }

    public Date getPledgeddate() {
        return pledgeddate;
    }

    public void setPledgeddate(Date pPledgeddate) {
        pledgeddate = pPledgeddate;
    }

    public BigDecimal getPledgedbalance() {
        return pledgedbalance;
    }

    public void setPledgedbalance(BigDecimal pPledgedbalance) {
        pledgedbalance = pPledgedbalance;
    }

    public Integer getPledgedpersoncode() {
        return pledgedpersoncode;
    }

    public void setPledgedpersoncode(Integer pPledgedpersoncode) {
        pledgedpersoncode = pPledgedpersoncode;
    }

    public String getPledgedname() {
        return pledgedname;
    }

    public void setPledgedname(String pPledgedname) {
        pledgedname = pPledgedname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String pRemark) {
        remark = pRemark;
    }

    public String getIngressusercode() {
        return ingressusercode;
    }

    public void setIngressusercode(String pIngressusercode) {
        ingressusercode = pIngressusercode;
    }

    public String getModifyusercode() {
        return modifyusercode;
    }

    public void setModifyusercode(String pModifyusercode) {
        modifyusercode = pModifyusercode;
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == null) {
            return false;
        }

        if (!(rhs instanceof TcustPeopleVehicle)) {
            return false;
        }

        TcustPeopleVehicle that = (TcustPeopleVehicle) rhs;

        // Before a key is assigned, equality falls back to reference identity; afterwards it is
        // full key equality, so keys with any null part never match.
        if ((this.getPk() == null) || (that.getPk() == null)) {
            return this == rhs;
        }
        return this.getPk().equals(that.getPk());
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Matches equals: the superclass hash while the key is null, the key's hash once one is
        // set. The value therefore changes when a key is assigned or replaced.
        if (this.getPk() == null) {
            result = super.hashCode();
        } else {
            result = this.getPk().hashCode();
        }

        this.hashValue = result;

        return this.hashValue;
    }

    @Override
    public String toString() {

        // Produces the same reflective dump as the key classes but without a prefix. The pk field
        // prints through the key's own toString, giving a piece like
        // pk=pk.personcode=1;pk.dateto=...;pk.vehiclesequence=3;; among the column fields.
        Field[] fs = this.getClass().getDeclaredFields();
        String data = "";

        for (Field f : fs) {
            try {
                String name = f.getName();

                if ((f.getType()).getName().compareTo("java.util.Set") == 0) {
                    continue;
                }

                if ((name.compareTo("hashValue") == 0) || (name.compareTo("serialVersionUID") == 0)) {
                    continue;
                }

                data += name + "=" + f.get(this) + ";";
            } catch (Exception e) {
            }

        }
        // The superclass text stands in only when every field was skipped or unreadable.
        if (data.compareTo("") == 0) {
            data = super.toString();
        }
        return data;
    }

    /**
     * Returns a new entity whose key object exists but has all parts null, so getPk is non-null
     * and equals and hashCode take the key path. With those null parts such an instance equals no
     * other until the key is filled.
     */
    public Object createInstance() {
        TcustPeopleVehicle instance = new TcustPeopleVehicle();
        instance.setPk(new TcustPeopleVehicleKey());
        return instance;
    }

    /**
     * Object.clone copies every field reference, and then the key is replaced by its own clone so
     * edits to the copy's key leave this entity's key untouched. Timestamp, Date and BigDecimal
     * values stay shared. Throws NullPointerException when pk is null.
     */
    public Object cloneMe() throws CloneNotSupportedException {
        TcustPeopleVehicle p = (TcustPeopleVehicle) this.clone();
        p.setPk((TcustPeopleVehicleKey) pk.cloneMe());

        return p;
    }

    /**
     * Exposes the embedded key as the entity's id.
     */
    public Object getId() {
        return pk;
    }
}
