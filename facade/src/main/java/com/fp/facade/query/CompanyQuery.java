package com.fp.facade.query;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.company.TgeneCompany;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase <code>CompanyQuery</code>: consulta COMPANY, la lista de companias (CIAS) que muestra el login;
 * cada compania es un mapa con companycode y name.
 */
public class CompanyQuery implements FacadeProcess {

	@Override
	public void process(Request request, Response response) throws Exception {
		List<Map<String, Object>> companies = new ArrayList<Map<String, Object>>();
		for (TgeneCompany company : TgeneCompany.findAll(PersistenceHelper.getEntityManager())) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("companycode", company.getPk());
			item.put("name", company.getName());
			companies.add(item);
		}
		response.put("CIAS", companies);
	}
}
