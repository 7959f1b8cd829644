/*
 * Three-part composite key for a solicitud guard row: a solicitud code, an empresa number and a
 * guardia number, embedded in TarmSolicitudGuardias. The owning entity compares and hashes on its
 * equals and hashCode. toString renders the parts for that entity's text, and cloneMe gives the
 * entity its own copy to hold.
 */
package com.fp.persistence.parmas.soli;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

@Embeddable
public class TarmSolicitudGuardiasKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {

	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Key

	@Column(name = "CSOLICITUD", nullable = false, updatable=false)
	private String csolicitud;

	/**
	 * Like csolicitud, this column and cguardia are insert-only (updatable=false), so altering
	 * them on a managed entity never reaches the database.
	 */
	@Column(name = "CEMPRESA", nullable = false, updatable=false)
	private Integer cempresa;

	@Column(name = "CGUARDIA", nullable = false, updatable=false)
	private Long cguardia;



	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TarmSolicitudGuardiasKey() {
	}

	/** <em>PUBLIC</em> <u>All key columns constructor.</u> */
	public TarmSolicitudGuardiasKey(String pCsolicitud, Integer pCempresa, Long pCguardia) {

		csolicitud = pCsolicitud;
		cempresa = pCempresa;
		cguardia = pCguardia;
	}

	public String getCsolicitud() {
		return csolicitud;
	}

	public void setCsolicitud(String pCsolicitud) {
		csolicitud = pCsolicitud;
	}

	public Integer getCempresa() {
		return cempresa;
	}

	public void setCempresa(Integer pCempresa) {
		cempresa = pCempresa;
	}

	public Long getCguardia() {
		return cguardia;
	}

	public void setCguardia(Long pCguardia) {
		cguardia = pCguardia;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u> equals of pk.</u>
	 *
	 * @param o object to compare
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (!(o instanceof TarmSolicitudGuardiasKey)) {
			return false;
		}

		// Parts are checked in the order solicitud, empresa, guardia, and the first null or
		// mismatch returns false. All three must be present and equal on both sides.
		TarmSolicitudGuardiasKey that = (TarmSolicitudGuardiasKey) o;

		// if any of the fields are null, then those two objects are definitely not equal
		if (this.getCsolicitud() != null && that.getCsolicitud() != null) {
			if (!(this.getCsolicitud().equals(that.getCsolicitud()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getCempresa() != null && that.getCempresa() != null) {
			if (!(this.getCempresa().equals(that.getCempresa()))) {
				return false;
			}
		} else {
			return false;
		}

		if (this.getCguardia() != null && that.getCguardia() != null) {
			if (!(this.getCguardia().equals(that.getCguardia()))) {
				return false;
			}
		} else {
			return false;
		}


		return true;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		int result = 17;

		// Example with csolicitud null, cempresa 1 and cguardia 5: 17*37+0 = 629, 629*37+1 =
		// 23274, 23274*37+5 = 861143. Integer values and non-negative Long values below 2^31 hash
		// to themselves, and larger products wrap around in int.
		result = result * 37 + (this.getCsolicitud() == null ? 0 : this.getCsolicitud().hashCode());

		result = result * 37 + (this.getCempresa() == null ? 0 : this.getCempresa().hashCode());

		result = result * 37 + (this.getCguardia() == null ? 0 : this.getCguardia().hashCode());


		this.hashValue = result;

		return this.hashValue;
	}

	/** {@inheritDoc} */
	public Object cloneMe() throws CloneNotSupportedException {
        // Returns clone(). The parts are String, Integer and Long, which cannot change in place,
        // so a copy's parts diverge only through its setters.
        return this.clone();
    }
	
	/** {@inheritDoc} */
	@Override
    public String toString() {
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
	    		// Prints pk.-prefixed entries for the three key fields, e.g. pk.cempresa=1;. It
	    		// skips Set-typed fields and the two bookkeeping fields, and drops any field that
	    		// cannot be read without raising an error.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += "pk." + name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	if (data.compareTo("") == 0)
    		data = super.toString();
    		
    	return data;
    }
	
	/**
	 * <em>PUBLIC</em>
	 * <u>no sense just avoid error.</u>
	 * {@inheritDoc}
	 */
	public Object getId() {
		// Always null; callers that want the identifier use the entity's getId, which returns this
		// key.
		return null;
	}
}
