package com.fp.persistence.commondb;

import com.fp.dto.hb.HibernateBean;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Clase <code>PersistenceHelper</code>: la fabrica de EntityManager de la aplicacion (unidad de
 * persistencia "local2") y el EntityManager asociado al hilo en curso.
 */
public final class PersistenceHelper {

	/** Nombre de la unidad de persistencia. */
	public static final String PERSISTENCE_UNIT = "local2";

	/** Propiedad del sistema que reemplaza la url de la base de datos. */
	public static final String DB_URL_PROPERTY = "controlarmas.db.url";

	private static EntityManagerFactory entityManagerFactory;

	private static final ThreadLocal<EntityManager> ENTITYMANAGER = new ThreadLocal<EntityManager>();

	private PersistenceHelper() {
	}

	/**
	 * Entrega la fabrica de EntityManager; se crea la primera vez que se pide, con el esquema generado
	 * desde las entidades y los datos iniciales de seed.sql (un error en el esquema o en los datos detiene
	 * la creacion).
	 */
	public static synchronized EntityManagerFactory getEntityManagerFactory() {
		if (entityManagerFactory == null) {
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("hibernate.ejb.cfgfile", "hibernateFlipMapping.cfg.xml");
			properties.put("hibernate.hbm2ddl.auto", "create");
			properties.put("hibernate.hbm2ddl.import_files", "/seed.sql,/seed-bpm.sql,/seed-mantenimiento.sql,/seed-armas.sql,/seed-solicitud.sql");
			properties.put("hibernate.hbm2ddl.import_files_sql_extractor",
					"org.hibernate.tool.hbm2ddl.MultipleLinesSqlCommandExtractor");
			properties.put("hibernate.hbm2ddl.halt_on_error", "true");
			String url = System.getProperty(DB_URL_PROPERTY);
			if (url != null && !url.trim().isEmpty()) {
				properties.put("javax.persistence.jdbc.url", url);
			}
			entityManagerFactory = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT, properties);
		}
		return entityManagerFactory;
	}

	/**
	 * Entrega el EntityManager del hilo; si no hay uno lo crea y lo asocia al hilo.
	 */
	public static EntityManager getEntityManager() {
		EntityManager em = ENTITYMANAGER.get();
		if (em == null || !em.isOpen()) {
			em = getEntityManagerFactory().createEntityManager();
			ENTITYMANAGER.set(em);
		}
		return em;
	}

	/**
	 * Entrega el EntityManager asociado al hilo, sin crear uno (null si no hay).
	 */
	static EntityManager getBoundEntityManager() {
		return ENTITYMANAGER.get();
	}

	/**
	 * Asocia el EntityManager al hilo; con null lo desasocia.
	 */
	public static void setEntityManager(EntityManager em) {
		if (em == null) {
			ENTITYMANAGER.remove();
		} else {
			ENTITYMANAGER.set(em);
		}
	}

	/**
	 * Cierra el EntityManager del hilo y lo desasocia.
	 */
	public static void closeEntityManager() {
		EntityManager em = ENTITYMANAGER.get();
		ENTITYMANAGER.remove();
		if (em != null && em.isOpen()) {
			em.close();
		}
	}

	/**
	 * Graba el bean en el EntityManager del hilo, dentro de la transaccion que tenga abierta quien llama:
	 * lo inserta si no existe un registro con su clave, o lo actualiza si existe.
	 */
	public static void save(HibernateBean bean) throws Exception {
		EntityManager em = getEntityManager();
		if (em.contains(bean)) {
			return;
		}
		Object id = em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(bean);
		if (id == null || em.find(bean.getClass(), id) == null) {
			em.persist(bean);
		} else {
			em.merge(bean);
		}
	}
}
