package com.fp.persistence.pcustomer.gene;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The persistent class for table TCUSTPERSON.
 */
@Entity(name = "TcustPerson")
@Table(name = "TCUSTPERSON")
public class TcustPerson extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PERSONCODE", nullable = false, updatable = false)
	private Integer pk;

	public TcustPerson() {
		/* Default Constructor */
	}

	public TcustPerson(final Integer pPk) {
		this();
		this.pk = pPk;
	}

	/**
	 * Returns null when no row has this key, as EntityManager.find does.
	 */
	public static TcustPerson find(final EntityManager pEntityManager, final Object pKey) throws Exception {
		final TcustPerson obj = pEntityManager.find(TcustPerson.class, pKey);
		return obj;
	}

	public Integer getPk() {
		return this.pk;
	}

	public void setPk(final Integer pPk) {
		this.pk = pPk;
	}

	/**
	 * Two instances match only when both have a non-null pk. An instance without a pk is not even
	 * equal to itself.
	 */
	@Override
	public boolean equals(final Object rhs) {
		if (rhs == null) {
			return false;
		}
		if (!(rhs instanceof TcustPerson)) {
			return false;
		}
		final TcustPerson that = (TcustPerson) rhs;
		if (this.getPk() == null || that.getPk() == null) {
			return false;
		}
		return this.getPk().equals(that.getPk());
	}

	/**
	 * Without a pk the identity hash is used, so the value changes once pk is set.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		if (this.getPk() == null) {
			result = super.hashCode();
		} else {
			result = this.getPk().hashCode();
		}
		this.hashValue = result;
		return this.hashValue;
	}

	/**
	 * Lists only the fields declared in this class, as name=value; pairs. Set types, hashValue and
	 * serialVersionUID are skipped. If nothing is printed, the inherited text is used.
	 */
	@Override
	public String toString() {
		final Field[] fs = this.getClass().getDeclaredFields();
		String data = "";

		for (final Field f : fs) {
			try {
				final String name = f.getName();
				// No deberia haber propiedades tipo Set mapeadas

				if ((f.getType().getName().compareTo("java.util.Set") != 0)
						&& !((name.compareTo("hashValue") == 0) || (name.compareTo("serialVersionUID") == 0))) {
					data += name + "=" + f.get(this) + ";";
				}
			} catch (final Exception e) {
				// Ignore the exception
			}
		}

		if (data.compareTo("") == 0) {
			data = super.toString(); // Trata de desplegar el identificador por defecto
		}

		return data;
	}

	/**
	 * Cuando se tiene que crear un instancia en un objeto generico, como en la
	 * propiedad type. Util para los casos donde una Entity tiene un identificador
	 * complejo (input en SubSequenceKey)
	 */
	@Override
	public Object createInstance() {
		final TcustPerson instance = new TcustPerson();

		return instance;
	}

	/**
	 * Type safe clone method
	 *
	 * @return Nueva copia del objeto
	 * @throws CloneNotSupportedException error al clonar el objeto
	 */
	@Override
	public Object cloneMe() throws CloneNotSupportedException {
		final TcustPerson p = (TcustPerson) this.clone();

		return p;
	}
}
