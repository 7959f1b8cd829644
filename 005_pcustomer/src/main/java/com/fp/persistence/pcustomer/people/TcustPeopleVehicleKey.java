/*
 * Embeddable composite key for vehicle rows, made of a person code, a closing timestamp and a
 * vehicle sequence, each in a non-null column that the provider leaves out of UPDATE statements.
 * The owning entity's generator names vehiclesequence as the field it fills. Equality demands all
 * three parts be present and equal, whereas hashCode maps a null part to zero; toString and
 * cloneMe give a reflective dump and a shallow copy.
 */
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

@Embeddable
public class TcustPeopleVehicleKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId, History {

    /**
     * Holds only the latest computed hash and is excluded from the mapping.
     */
    @Transient
    private int hashValue = 0;
    private static final long serialVersionUID = 1L;
    @Column(name = "PERSONCODE", nullable = false, updatable = false)
    private Integer personcode;
    @Column(name = "DATETO", nullable = false, updatable = false)
    private Timestamp dateto;
    @Column(name = "VEHICLESEQUENCE", nullable = false, updatable = false)
    private Integer vehiclesequence;

    public TcustPeopleVehicleKey() {
    }

    public TcustPeopleVehicleKey(Integer pPersoncode, Timestamp pDateto, Integer pVehiclesequence) {
        personcode = pPersoncode;
        dateto = pDateto;
        vehiclesequence = pVehiclesequence;
    }

    public Integer getPersoncode() {
        return personcode;
    }

    public void setPersoncode(Integer pPersoncode) {
        personcode = pPersoncode;
    }

    public Timestamp getDateto() {
        return dateto;
    }

    public void setDateto(Timestamp pDateto) {
        dateto = pDateto;
    }

    public Integer getVehiclesequence() {
        return vehiclesequence;
    }

    public void setVehiclesequence(Integer pVehiclesequence) {
        vehiclesequence = pVehiclesequence;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (!(o instanceof TcustPeopleVehicleKey)) {
            return false;
        }

        TcustPeopleVehicleKey that = (TcustPeopleVehicleKey) o;

        // Parts are checked in the order personcode, dateto, vehiclesequence; a null on either
        // side returns false before any later part is examined.
        if (this.getPersoncode() == null || that.getPersoncode() == null) {
            return false;
        }
        if (!this.getPersoncode().equals(that.getPersoncode())) {
            return false;
        }
        if (this.getDateto() == null || that.getDateto() == null) {
            return false;
        }
        // Timestamp equality includes the nanosecond part, so two keys that differ only in nanos
        // are different.
        if (!this.getDateto().equals(that.getDateto())) {
            return false;
        }
        if (this.getVehiclesequence() == null || that.getVehiclesequence() == null) {
            return false;
        }
        return this.getVehiclesequence().equals(that.getVehiclesequence());
    }

    @Override
    public int hashCode() {
        // With personcode 1, dateto null and vehiclesequence 3: 17*37+1=630, 630*37+0=23310,
        // 23310*37+3=862473; large values wrap in int arithmetic.
        int result = 17;

        result = result * 37 + (this.getPersoncode() == null
                ? 0
                : this.getPersoncode().hashCode());
        result = result * 37 + (this.getDateto() == null
                ? 0
                : this.getDateto().hashCode());
        result = result * 37 + (this.getVehiclesequence() == null
                ? 0
                : this.getVehiclesequence().hashCode());

        this.hashValue = result;

        return this.hashValue;
    }

    /**
     * Shallow copy: the clone shares the dateto instance, so mutating that Timestamp through one
     * key shows in the other.
     */
    public Object cloneMe() throws CloneNotSupportedException {

        return clone();
    }

    @Override
    public String toString() {

        // Adds a pk. prefix to each field so the text reads as a nested part of the owner's dump.
        // Read failures are dropped without notice, and the superclass text is used when nothing
        // was written.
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

                data += "pk." + name + "=" + f.get(this) + ";";
            } catch (Exception e) {
            }

        }
        if (data.compareTo("") == 0) {
            data = super.toString();
        }
        return data;
    }

    public Object getId() {
        return null;
    }
}
