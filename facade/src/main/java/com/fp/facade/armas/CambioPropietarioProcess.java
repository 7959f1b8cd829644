package com.fp.facade.armas;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.hb.HibernateBean;
import com.fp.facade.FacadeProcess;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.log.Audit;
import com.fp.persistence.parmas.fun.TarmRegistroArmas;
import com.fp.persistence.parmas.soli.TarmArmas;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;

import java.sql.Date;

import javax.persistence.EntityManager;

/**
 * Clase <code>CambioPropietarioProcess</code>: cambio del propietario de un arma (30/151/1). El arma
 * ARMAACTUAL pasa a la persona NUEVAPERSONA: se crea un registro de armas de la persona y un nuevo registro
 * del arma con el mismo codigo de arma, ese registro y la fecha actual; el registro anterior del arma queda
 * en el estado VEND del catalogo ESTADOARMA.
 */
public class CambioPropietarioProcess implements FacadeProcess {

	/** Estado del registro anterior del arma. */
	private static final String VENDIDA = "VEND";

	@Override
	public void process(Request request, Response response) throws Exception {
		Object actual = request.get("ARMAACTUAL");
		Object persona = request.get("NUEVAPERSONA");
		if (!(actual instanceof TarmArmas) || ((TarmArmas) actual).getPk() == null) {
			throw new GeneralException("BARM-0002", "SELECCIONE EL ARMA");
		}
		if (!(persona instanceof TcustPersonDetail) || ((TcustPersonDetail) persona).getPk() == null) {
			throw new GeneralException("BARM-0003", "SELECCIONE EL NUEVO PROPIETARIO DEL ARMA");
		}
		EntityManager em = PersistenceHelper.getEntityManager();
		TarmArmas arma = em.find(TarmArmas.class, ((TarmArmas) actual).getPk());
		if (arma == null) {
			throw new GeneralException("BGEN-0003", "EL REGISTRO {0} DE {1} NO EXISTE", ((TarmArmas) actual).getPk(), "ARMAS");
		}
		TcustPersonDetail nuevaPersona = (TcustPersonDetail) persona;
		Integer personcode = nuevaPersona.getPk().getPersoncode();
		TarmRegistroArmas anterior = arma.getCregistro() == null ? null : em.find(TarmRegistroArmas.class, arma.getCregistro());
		if (anterior != null && personcode.equals(anterior.getPersoncode())) {
			throw new GeneralException("BARM-0004", "EL ARMA YA PERTENECE A {0}", nuevaPersona.getName());
		}

		Number maxRegistro = (Number) em.createQuery("select max(t.pk) from TarmRegistroArmas t").getSingleResult();
		TarmRegistroArmas registro = new TarmRegistroArmas(maxRegistro == null ? 1L : maxRegistro.longValue() + 1);
		registro.setPersoncode(personcode);
		registro.setPaisorigen(anterior == null ? null : anterior.getPaisorigen());
		em.persist(registro);
		Audit.insert(registro);

		TarmArmas nueva = (TarmArmas) arma.cloneMe();
		nueva.setPk(String.valueOf(RegistroArmasProcess.nextArma(em)));
		nueva.setCregistro(registro.getPk());
		nueva.setFecharegistro(new Date(System.currentTimeMillis()));
		nueva.setRecordversion(0);
		em.persist(nueva);
		Audit.insert(nueva);

		HibernateBean old = (HibernateBean) arma.cloneMe();
		arma.setEstado(VENDIDA);
		arma.setEstadocodigo("ESTADOARMA");
		Audit.process(arma, old);
		arma.setRecordversion(arma.getRecordversion() == null ? 1 : arma.getRecordversion() + 1);
		em.flush();
	}
}
