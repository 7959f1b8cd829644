/*
 * Reads people's general data (TcustPersonDetail). The view bean is queried through querydatabase,
 * ordered by person code, and keeps the first row in record. The static finders reuse that path
 * through findFirst: they build a private instance, filter it, query it and return its record.
 */
package com.fp.frontend.controller.pcustomer;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de los datos generales de las personas (TcustPersonDetail). Lo usan otras pantallas: tras
 * query() el registro es la primera persona encontrada.
 */
@ManagedBean(name = "personDetailController")
@ViewScoped
public class PersonDetailController extends AbstractController<TcustPersonDetail> {

	private static final long serialVersionUID = 1L;

	public PersonDetailController() throws Exception {
		super(TcustPersonDetail.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
	}

	private void init() {
		try {
			recperpage = 10;
			lrecord = new ArrayList<>();
			beanalias = "PERSONDETAIL";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.pk.personcode");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			// On a nonzero response code both lrecord and record are cleared, so findFirst hands
			// back null rather than a row.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				record = null;
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TcustPersonDetail>) resp.get(beanalias);
				super.postQuery(lrecord);
				record = lrecord.isEmpty() ? null : lrecord.get(0);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Los datos vigentes de la persona, o null.
	 */
	public static TcustPersonDetail find(String personcode) {
		if (personcode == null || personcode.trim().isEmpty()) {
			return null;
		}
		return findFirst("pk.personcode", personcode, null, null);
	}

	/**
	 * Los datos vigentes de la persona con la identificacion y el tipo de identificacion (catalogo
	 * IDENTIFICATION) dados, o null.
	 */
	public static TcustPersonDetail findxidentification(String identification, String identificationcatalog) {
		// Both values must be nonblank; otherwise null is returned and no query runs.
		if (identification == null || identification.trim().isEmpty() || identificationcatalog == null
				|| identificationcatalog.trim().isEmpty()) {
			return null;
		}
		return findFirst("identification", identification, "identificationcatalog", identificationcatalog);
	}

	private static TcustPersonDetail findFirst(String field, String value, String field2, String value2) {
		try {
			// A new instance skips @PostConstruct, so init runs by hand. recperpage 1 asks for a
			// single row, and addFilterDateto limits the match to current data, so the result is
			// the first current match or null.
			PersonDetailController cc = new PersonDetailController();
			cc.init();
			cc.recperpage = 1;
			cc.addFilter(field, value);
			// field2 is null for the person-code lookup, so only one filter is added; the
			// identification lookup also adds the catalog filter.
			if (field2 != null) {
				cc.addFilter(field2, value2);
			}
			cc.addFilterDateto();
			cc.querydatabase();
			return cc.record;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}
}
