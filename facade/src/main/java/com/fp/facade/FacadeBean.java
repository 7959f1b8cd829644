package com.fp.facade;

import com.fp.facadeclient.ejb.FacadeBeanJsfRemote;
import com.fp.persistence.commondb.PersistenceHelper;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

/**
 * Clase <code>FacadeBean</code>: base de las fachadas del backend; ejecuta las sentencias nativas.
 */
public abstract class FacadeBean implements FacadeBeanJsfRemote {

	/**
	 * Ejecuta una sentencia sql nativa en una transaccion propia.
	 *
	 * @param sql Sentencia a ejecutar.
	 * @return int Numero de registros afectados.
	 */
	@Override
	public int executeNativeQuery(String sql) throws Exception {
		EntityManager em = PersistenceHelper.getEntityManager();
		EntityTransaction tx = em.getTransaction();
		try {
			tx.begin();
			int count = em.createNativeQuery(sql).executeUpdate();
			tx.commit();
			return count;
		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			PersistenceHelper.closeEntityManager();
		}
	}
}
