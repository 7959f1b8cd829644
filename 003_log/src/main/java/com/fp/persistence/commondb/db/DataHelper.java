package com.fp.persistence.commondb.db;

import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.exception.CommondbException;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranchKey;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;
import com.fp.persistence.pgeneral.trans.TgeneTransactionKey;

/**
 * Clase <code>DataHelper</code>: lectura de los datos generales que usa el framework (fecha contable,
 * transacciones), en el EntityManager del hilo.
 */
public final class DataHelper {

	private static final DataHelper INSTANCE = new DataHelper();

	private DataHelper() {
	}

	public static DataHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * Entrega la fecha contable y de trabajo de la sucursal de la compania.
	 *
	 * @throws CommondbException si la sucursal no tiene fecha contable.
	 */
	public TgeneAccountingDateBranch getTgeneAccountingDateBranch(Integer company, Integer branch) {
		TgeneAccountingDateBranch date = PersistenceHelper.getEntityManager().find(TgeneAccountingDateBranch.class,
				new TgeneAccountingDateBranchKey(company, branch));
		if (date == null) {
			throw new CommondbException("COMMONDB-0001", "FECHA CONTABLE NO DEFINIDA PARA LA COMPANIA {0} SUCURSAL {1}",
					String.valueOf(company), String.valueOf(branch));
		}
		return date;
	}

	/**
	 * Entrega la definicion de la transaccion, o null si no esta definida.
	 */
	public TgeneTransaction getTgeneTransaction(String module, Integer code, Integer version) {
		return PersistenceHelper.getEntityManager().find(TgeneTransaction.class, new TgeneTransactionKey(module, code, version));
	}
}
