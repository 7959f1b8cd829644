package com.fp.persistence.commondb;

import com.fp.common.logger.APPLogger;
import com.fp.dto.hb.HibernateBean;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

/**
 * Clase <code>NestedSave</code>: graba beans en una transaccion propia, que se confirma aparte de la
 * transaccion de quien llama (por ejemplo el log de transacciones, que queda grabado aunque la
 * transaccion principal se reverse). La grabacion se hace en el hilo en curso, con un EntityManager
 * propio; al terminar se restituye el EntityManager que tenia el hilo.
 */
public class NestedSave {

	private final Integer companycode;

	private final HibernateBean[] beans;

	public NestedSave(Integer companycode, HibernateBean[] beans) {
		this.companycode = companycode;
		this.beans = beans;
	}

	/**
	 * Graba los beans y confirma. Como la grabacion es independiente de la de quien llama, un error no se
	 * propaga: se reversa la transaccion propia y se registra en el log de la aplicacion.
	 */
	public void start() {
		EntityManager caller = PersistenceHelper.getBoundEntityManager();
		EntityManager em = PersistenceHelper.getEntityManagerFactory().createEntityManager();
		PersistenceHelper.setEntityManager(em);
		EntityTransaction tx = em.getTransaction();
		try {
			tx.begin();
			for (HibernateBean bean : beans) {
				PersistenceHelper.save(bean);
			}
			tx.commit();
		} catch (Exception e) {
			if (tx.isActive()) {
				tx.rollback();
			}
			APPLogger.getLogger().error("NO SE PUDO GRABAR EN TRANSACCION PROPIA, COMPANIA " + companycode + ": " + e.getMessage(), e);
		} finally {
			em.close();
			PersistenceHelper.setEntityManager(caller);
		}
	}
}
