/*
 * Holds natural-person rows (TcustPeople) for other screens. A caller adds the person-code filter
 * with addPersoncodeFilter, then runs the inherited query, which reaches querydatabase. That query
 * is ordered by person code and fills lrecord, and it also leaves the first row in record so
 * callers can read one person directly.
 */
package com.fp.frontend.controller.pcustomer;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pcustomer.people.TcustPeople;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de los datos de las personas naturales (TcustPeople). Lo usan otras pantallas: tras query()
 * el registro es el primero encontrado.
 */
@ManagedBean(name = "peopleController")
@ViewScoped
public class PeopleController extends AbstractController<TcustPeople> {

	private static final long serialVersionUID = 1L;

	public PeopleController() throws Exception {
		super(TcustPeople.class);
	}

	@PostConstruct
	private void postconstruct() {
		// Only paging and the alias are prepared here and no query runs, so nothing is loaded
		// until a filter is added and a query is run.
		init();
	}

	private void init() {
		try {
			recperpage = 10;
			lrecord = new ArrayList<>();
			beanalias = "PEOPLE";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Filtra por el codigo de la persona.
	 */
	public void addPersoncodeFilter(String personcode) {
		super.addFilter("pk.personcode", personcode);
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
			// A response code other than "0" is treated as a failure. Both the list and record are
			// cleared, so callers see no person instead of a stale one.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				record = null;
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TcustPeople>) resp.get(beanalias);
				super.postQuery(lrecord);
				record = lrecord.isEmpty() ? null : lrecord.get(0);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}
}
