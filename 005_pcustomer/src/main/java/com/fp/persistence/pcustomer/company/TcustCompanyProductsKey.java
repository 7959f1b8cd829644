/*
 * Holds the three-part primary key of TCUSTCOMPANYPRODUCTS as a JPA embeddable: personcode, dateto
 * and productsequence, all mapped non-null and left out of SQL updates. equals requires every
 * field to be present and equal, while hashCode tolerates nulls by counting them as 0. toString
 * prints each field with a pk. prefix so the text reads as a nested part of the owning entity's
 * output.
 */
package com.fp.persistence.pcustomer.company;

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
public class TcustCompanyProductsKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId,
		History
{
	/**
	 * Result of the latest hashCode call; it is not mapped and toString does not print it.
	 */
	@Transient
	private int hashValue = 0;
	private static final long serialVersionUID = 1L;

	// ============ Feldattribute ===================
	@Column(name = "PERSONCODE", nullable = false, updatable = false)
	private Integer personcode;
	/**
	 * updatable=false on the key columns means JPA never writes a changed key value back; a
	 * different key identifies a different row.
	 */
	@Column(name = "DATETO", nullable = false, updatable = false)
	private Timestamp dateto;
	@Column(name = "PRODUCTSEQUENCE", nullable = false, updatable = false)
	private Integer productsequence;

	// ============ Konstruktoren ===================
	public TcustCompanyProductsKey()
	{
	}

	public TcustCompanyProductsKey(Integer pPersoncode, Timestamp pDateto, Integer pProductsequence)
	{
		super();
		this.personcode = pPersoncode;
		this.dateto = pDateto;
		this.productsequence = pProductsequence;
	}

	// ============ get und set der Attribute ===================
	public Integer getPersoncode()
	{
		return this.personcode;
	}

	public void setPersoncode(Integer pPersoncode)
	{
		this.personcode = pPersoncode;
	}

	public Timestamp getDateto()
	{
		return this.dateto;
	}

	public void setDateto(Timestamp pDateto)
	{
		this.dateto = pDateto;
	}

	public Integer getProductsequence()
	{
		return this.productsequence;
	}

	public void setProductsequence(Integer pProductsequence)
	{
		this.productsequence = pProductsequence;
	}

	// ============ equals, hashCode und toString ===================
	/**
	 * Gleichheit ueber alle Schluesselfelder.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		if (!(o instanceof TcustCompanyProductsKey))
			return false;
		TcustCompanyProductsKey that = (TcustCompanyProductsKey) o;

		// A null field on either side returns false, so a key that is not fully filled never
		// matches another key.
		if (this.getPersoncode() == null || that.getPersoncode() == null)
			return false;
		if (!(this.getPersoncode().equals(that.getPersoncode())))
			return false;
		if (this.getDateto() == null || that.getDateto() == null)
			return false;
		// Timestamp equality includes nanoseconds, so dateto values that differ only below the
		// millisecond are unequal.
		if (!(this.getDateto().equals(that.getDateto())))
			return false;
		if (this.getProductsequence() == null || that.getProductsequence() == null)
			return false;
		if (!(this.getProductsequence().equals(that.getProductsequence())))
			return false;

		return true;
	}

	/**
	 * hashCode ueber alle Schluesselfelder.
	 */
	@Override
	public int hashCode()
	{
		int result = 17;
		// Example: personcode 5, dateto null and productsequence 2 give 17*37+5=634, then
		// 634*37+0=23458, then 23458*37+2=867948; int overflow on large hashes simply wraps
		// around.
		result = 37 * result + (this.getPersoncode() == null ? 0 : this.getPersoncode().hashCode());
		result = 37 * result + (this.getDateto() == null ? 0 : this.getDateto().hashCode());
		result = 37 * result + (this.getProductsequence() == null ? 0 : this.getProductsequence().hashCode());
		this.hashValue = result;
		return this.hashValue;
	}

	@Override
	public String toString()
	{
		Field fs[] = this.getClass().getDeclaredFields();
		String data = "";
		for (Field f : fs)
		{
			try
			{
				String name = f.getName();
				if (f.getType().getName().compareTo("java.util.Set") == 0
						|| name.compareTo("hashValue") == 0 || name.compareTo("serialVersionUID") == 0)
				{
					continue;
				}
				// The pk. prefix marks key fields when this text is embedded in the entity's
				// toString.
				data += "pk." + name + "=" + f.get(this) + ";";
			}
			catch (Exception e)
			{
				continue;
			}
		}
		if (data.compareTo("") == 0)
		{
			data = super.toString();
		}
		return data;
	}

	// ============ Einheitliche Methoden ===================
	public Object cloneMe() throws CloneNotSupportedException
	{
		// Plain shallow Object.clone: the Integer fields are immutable, but the Timestamp instance
		// is shared with the original.
		return this.clone();
	}

	public Object getId()
	{
		// Returns null, so this key reports no id of its own.
		return null;
	}
}
