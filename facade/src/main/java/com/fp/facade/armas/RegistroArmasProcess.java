package com.fp.facade.armas;

import com.fp.common.helper.Constant;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.save.DtoSave;
import com.fp.facade.FacadeProcess;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.parmas.fun.TarmRegistroArmas;
import com.fp.persistence.parmas.soli.TarmArmas;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

/**
 * Clase <code>RegistroArmasProcess</code>: prepara la grabacion de armas del registro de armas (30/10/1) y
 * de las armas de una solicitud (30/15/1), antes de que se graben las tablas del pedido. El registro nuevo
 * (TarmRegistroArmas) toma su clave y, si no la trae, la persona de TIPODOC y NUMDOC (identificacion
 * vigente); cada arma nueva toma su clave (el mayor codigo numerico mas uno), su codigo de arma (el mismo
 * codigo), su fecha de registro y el registro nuevo del pedido. Con eseliminacion=Y el pedido no trae
 * registro ni se busca la persona.
 */
public class RegistroArmasProcess implements FacadeProcess {

	@Override
	public void process(Request request, Response response) throws Exception {
		// las tablas que se completan son copias: el pedido del front end no cambia
		Map<String, DtoSave> tables = new HashMap<String, DtoSave>(request.getSaveTables());
		DtoSave registro = copyNew(tables, TarmRegistroArmas.class);
		DtoSave armas = copyNew(tables, TarmArmas.class);
		request.setSaveTables(new HashMap<String, DtoSave>(tables));
		EntityManager em = PersistenceHelper.getEntityManager();

		Long cregistro = null;
		if (registro != null && !"Y".equals(request.get("eseliminacion"))) {
			long next = nextRegistro(em);
			for (AbstractDataTransport bean : registro.getLnew()) {
				TarmRegistroArmas nuevo = (TarmRegistroArmas) bean;
				if (nuevo.getPersoncode() == null) {
					nuevo.setPersoncode(persona(em, request.get("TIPODOC"), request.get("NUMDOC")));
				}
				if (nuevo.getPk() == null) {
					nuevo.setPk(next++);
				}
				if (cregistro == null) {
					cregistro = nuevo.getPk();
				}
			}
		}
		if (armas != null) {
			long next = nextArma(em);
			Date now = new Date(System.currentTimeMillis());
			for (AbstractDataTransport bean : armas.getLnew()) {
				TarmArmas arma = (TarmArmas) bean;
				if (arma.getPk() == null) {
					arma.setPk(String.valueOf(next++));
				}
				if (arma.getCodigoarma() == null) {
					arma.setCodigoarma(arma.getPk());
				}
				if (arma.getFecharegistro() == null) {
					arma.setFecharegistro(now);
				}
				if (arma.getCregistro() == null) {
					arma.setCregistro(cregistro);
				}
			}
		}
	}

	/**
	 * Reemplaza en el mapa la tabla de la entidad por una copia con copias de sus registros nuevos; null si
	 * el pedido no graba la entidad.
	 */
	private static DtoSave copyNew(Map<String, DtoSave> tables, Class<?> type) throws Exception {
		for (Map.Entry<String, DtoSave> table : tables.entrySet()) {
			DtoSave dto = table.getValue();
			if (dto == null || !type.getName().equals(dto.getBeanname())) {
				continue;
			}
			DtoSave copy = new DtoSave();
			copy.setBeanname(dto.getBeanname());
			copy.setReturnpk(dto.getReturnpk());
			copy.setIsForm(dto.getIsForm());
			copy.setPosition(dto.getPosition());
			for (AbstractDataTransport bean : dto.getLnew()) {
				copy.getLnew().add((AbstractDataTransport) bean.cloneMe());
			}
			copy.getLupdated().addAll(dto.getLupdated());
			copy.getLdeleted().addAll(dto.getLdeleted());
			table.setValue(copy);
			return copy;
		}
		return null;
	}

	/**
	 * Codigo de la persona con la identificacion vigente dada.
	 */
	private static Integer persona(EntityManager em, Object tipodoc, Object numdoc) throws Exception {
		List<TcustPersonDetail> personas = em
				.createQuery("select t from TcustPersonDetail t where t.identificationcatalog = :tipo and t.identification = :numero"
						+ " and t.pk.dateto = :dateto", TcustPersonDetail.class)
				.setParameter("tipo", tipodoc == null ? null : tipodoc.toString())
				.setParameter("numero", numdoc == null ? null : numdoc.toString())
				.setParameter("dateto", Constant.getDefaultExpiryTimestamp()).getResultList();
		if (personas.isEmpty()) {
			throw new GeneralException("BARM-0001", "NO EXISTE LA PERSONA CON IDENTIFICACION {0} {1}", String.valueOf(tipodoc),
					String.valueOf(numdoc));
		}
		return personas.get(0).getPk().getPersoncode();
	}

	private static long nextRegistro(EntityManager em) {
		Number max = (Number) em.createQuery("select max(t.pk) from TarmRegistroArmas t").getSingleResult();
		return max == null ? 1L : max.longValue() + 1;
	}

	/**
	 * Siguiente codigo de arma: el mayor de los codigos numericos mas uno.
	 */
	static long nextArma(EntityManager em) {
		long max = 0;
		for (String pk : em.createQuery("select t.pk from TarmArmas t", String.class).getResultList()) {
			if (pk != null && pk.matches("[0-9]{1,18}")) {
				max = Math.max(max, Long.parseLong(pk));
			}
		}
		return max + 1;
	}
}
