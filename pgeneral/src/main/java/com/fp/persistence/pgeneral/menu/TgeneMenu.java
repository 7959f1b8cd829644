package com.fp.persistence.pgeneral.menu;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.TypedQuery;

/**
 * Opcion del menu de un perfil: una carpeta (sin pagina) o una pantalla con su pagina y su transaccion.
 * Las opciones hijas nombran a su carpeta en parentcode.
 */
@Entity(name = "TgeneMenu")
@Table(name = "TGENEMENU")
public class TgeneMenu extends AbstractDataTransport implements Serializable, HibernateBean, Cloneable {

	/**
	 * Holds the last hash that was computed. It is transient, so it is not mapped to a column and
	 * toString skips it.
	 */
	@Transient
	private int hashValue = 0;

	private static final long serialVersionUID = 1L;

	// Primary key
	@EmbeddedId
	private TgeneMenuKey pk;

	// Fields

	@Column(name = "PARENTCODE", nullable = true)
	private Integer parentcode;

	@Column(name = "NAME", nullable = true)
	private String name;

	@Column(name = "PAGE", nullable = true)
	private String page;

	@Column(name = "TRANSACTIONMODULE", nullable = true)
	private String transactionmodule;

	@Column(name = "TRANSACTIONCODE", nullable = true)
	private Integer transactioncode;

	@Column(name = "TRANSACTIONVERSION", nullable = true)
	private Integer transactionversion;

	/**
	 * Sort position inside the profile's menu. It may be null.
	 */
	@Column(name = "ORDEN", nullable = true)
	private Integer orden;

	/**
	 * Options come sorted by orden, and menucode breaks ties so the order is stable. The parameter
	 * name must stay profilecode, because find binds it by that name.
	 */
	public static final String JPQL_PROFILE = "from TgeneMenu t where t.pk.profilecode = :profilecode order by t.orden, t.pk.menucode";

	/** <em>PUBLIC</em> <u>Hibernate database class constructor.</u> */
	public TgeneMenu() {
	}

	/**
	 * <em>PUBLIC</em> <u>Constructor, to be used with hb.</u>
	 * 
	 * @param pPk
	 *            composite primary key.
	 */
	public TgeneMenu(TgeneMenuKey pPk) {
		this();
		pk = pPk;
	}

	/**
	 * <em>PUBLIC</em> <u>Opciones del menu de un perfil, en su orden.</u>
	 *
	 * @param pEntityManager EM interface.
	 * @param pProfilecode codigo del perfil.
	 * @return List<TgeneMenu>
	 * @throws Exception .
	 */
	public static List<TgeneMenu> find(EntityManager pEntityManager, String pProfilecode) throws Exception {
		TypedQuery<TgeneMenu> qry = pEntityManager.createQuery(JPQL_PROFILE, TgeneMenu.class);
		// A profile with no options gives an empty list, not null.
		qry.setParameter("profilecode", pProfilecode);
		return qry.getResultList();
	}

	public TgeneMenuKey getPk() {
		return this.pk;
	}
	
	public void setPk(TgeneMenuKey pPk) {
		this.pk = pPk;
	}

	public Integer getParentcode() {
		return this.parentcode;
	}

	public void setParentcode(Integer pParentcode) {
		this.parentcode = pParentcode;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String pName) {
		this.name = pName;
	}

	public String getPage() {
		return this.page;
	}

	public void setPage(String pPage) {
		this.page = pPage;
	}

	public String getTransactionmodule() {
		return this.transactionmodule;
	}

	public void setTransactionmodule(String pTransactionmodule) {
		this.transactionmodule = pTransactionmodule;
	}

	public Integer getTransactioncode() {
		return this.transactioncode;
	}

	public void setTransactioncode(Integer pTransactioncode) {
		this.transactioncode = pTransactioncode;
	}

	public Integer getTransactionversion() {
		return this.transactionversion;
	}

	public void setTransactionversion(Integer pTransactionversion) {
		this.transactionversion = pTransactionversion;
	}

	public Integer getOrden() {
		return this.orden;
	}

	public void setOrden(Integer pOrden) {
		this.orden = pOrden;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u> equals by pk.</u>
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object rhs) {
		if (rhs == null) {
			return false;
		}

		if (!(rhs instanceof TgeneMenu)) {
			return false;
		}

		TgeneMenu that = (TgeneMenu) rhs;

		// Equality goes through the composite key. Key equality needs every key column set on both
		// sides, so a half-filled key never matches another.
		if (this.getPk() != null && that.getPk() != null) {
			return (this.getPk().equals(that.getPk()));
		} else {
			return this == rhs;
		}
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		int result = 17;

		// With no key the inherited hash is used, so the hash changes once a key is set. Set the
		// key before putting the option in a hashed set or map.
		if (this.getPk() == null) {
			result = super.hashCode();
		} else {
			result = this.getPk().hashCode();
		}

		this.hashValue = result;

		return this.hashValue;
	}

    /** {@inheritDoc} */
	@Override
    public String toString() {
    	Field[] fs = this.getClass().getDeclaredFields();
    	String data = "";
    	
    	for (Field f : fs) {
			try {
				String name = f.getName();
	    		// Fields of type Set and the two bookkeeping fields are left out. A field that
	    		// cannot be read is skipped without notice.
	    		if (f.getType().getName().compareTo("java.util.Set") != 0 && name.compareTo("hashValue") != 0 && name.compareTo("serialVersionUID") != 0)
					data += name + "=" + f.get(this) + ";";
			} catch (Exception e) {
				//continua...
			}
		}
    	// If no field was printed, the inherited text is returned.
    	if (data.compareTo("") == 0)
    		data = super.toString();
    		
    	return data;
    }
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Create a new instance for this dto.</u>
	 * {@inheritDoc}
	 */
	public Object createInstance() {
		
		// An empty key is attached so callers can fill profilecode and menucode without a null
		// check.
		TgeneMenu instance = new TgeneMenu();

		//Create a new pk
		
		instance.setPk(new TgeneMenuKey());

		return instance;
	}
	
	/**
	 * <em>PUBLIC</em>
	 * <u>Do a clone including the PK instance.</u>
	 * {@inheritDoc}
	 */
	public Object cloneMe() throws CloneNotSupportedException {
		
		// The super.clone() copy is shallow, so at this point the clone still shares the key
		// object.
		TgeneMenu p = (TgeneMenu) super.clone();

		//Clone the key
		if (this.pk != null) {
			// The clone gets its own key, so later key changes on the clone leave the original
			// untouched. A null key stays null.
			p.setPk((TgeneMenuKey) this.pk.cloneMe());
		}

		return p;
	}

	/**
	 * <em>PUBLIC</em>
	 * <u>return pk coz this is an embedded instance.</u>
	 * {@inheritDoc}
	 */
	public Object getId() {
		// The embedded key object serves as the entity id.
		return pk;
	}

}
