package com.fp.facade.armas;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.save.DtoSave;
import com.fp.facade.FacadeProcess;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.parmas.soli.TarmArmaPruebas;

import java.util.HashMap;
import java.util.Map;

/**
 * Clase <code>FichaTecnicaProcess</code>: prepara la grabacion de la ficha tecnica de las armas de una
 * solicitud (30/23/1), antes de que se graben las tablas del pedido: cada ficha nueva (TarmArmaPruebas) sin
 * clave toma el mayor codigo numerico de las fichas mas uno.
 */
public class FichaTecnicaProcess implements FacadeProcess {

	@Override
	public void process(Request request, Response response) throws Exception {
		if (request.getSaveTables() == null) {
			return;
		}
		// las fichas nuevas se completan en copias: el pedido del front end no cambia
		Map<String, DtoSave> tables = new HashMap<String, DtoSave>(request.getSaveTables());
		for (Map.Entry<String, DtoSave> table : tables.entrySet()) {
			DtoSave dto = table.getValue();
			if (dto == null || !TarmArmaPruebas.class.getName().equals(dto.getBeanname()) || dto.getLnew().isEmpty()) {
				continue;
			}
			DtoSave copy = new DtoSave();
			copy.setBeanname(dto.getBeanname());
			copy.setReturnpk(dto.getReturnpk());
			copy.setIsForm(dto.getIsForm());
			copy.setPosition(dto.getPosition());
			copy.getLupdated().addAll(dto.getLupdated());
			copy.getLdeleted().addAll(dto.getLdeleted());
			long next = nextFicha();
			for (AbstractDataTransport bean : dto.getLnew()) {
				TarmArmaPruebas ficha = (TarmArmaPruebas) bean.cloneMe();
				if (ficha.getPk() == null) {
					ficha.setPk(String.valueOf(next++));
				}
				copy.getLnew().add(ficha);
			}
			table.setValue(copy);
		}
		request.setSaveTables(new HashMap<String, DtoSave>(tables));
	}

	/**
	 * Siguiente codigo de ficha: el mayor de los codigos numericos mas uno.
	 */
	private static long nextFicha() {
		long max = 0;
		for (String pk : PersistenceHelper.getEntityManager().createQuery("select t.pk from TarmArmaPruebas t", String.class)
				.getResultList()) {
			if (pk != null && pk.matches("[0-9]{1,18}")) {
				max = Math.max(max, Long.parseLong(pk));
			}
		}
		return max + 1;
	}
}
