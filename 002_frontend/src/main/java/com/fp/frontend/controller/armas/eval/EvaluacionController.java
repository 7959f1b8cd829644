/*
 * Lists evaluations page by page for a view-scoped screen. On creation the bean sets its page size
 * and alias and starts the base query flow. querydatabase then sends one query, keyed by that
 * alias, to the backend and keeps the returned rows in lrecord. The tipoTest value is only held
 * for the page through its getter and setter.
 */
package com.fp.frontend.controller.armas.eval;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.eval.TarmEvaluacion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Evaluaciones (de conocimiento, psicologicas) rendidas por las personas, con su resultado.
 */
@ManagedBean
@ViewScoped
public class EvaluacionController extends AbstractController<TarmEvaluacion> {
	private static final long serialVersionUID = 1L;

	/** Prueba que se consulta: CONOCIMIENTO o PSICOLOGICA. */
	private String tipoTest;

	public EvaluacionController() throws Exception {
		super(TarmEvaluacion.class);
	}

	@PostConstruct
	private void postconstruct() {
		// init must run before startQuery, because the alias it sets keys both the query map and
		// the lookup of the rows in the response.
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmEvaluacion>();
		beanalias = "EVALUACION";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			// Rows come with the highest primary keys first.
			dto.setOrderby("t.pk desc");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			// Any response code other than "0" is a failure: the list is emptied so the page shows
			// no earlier rows, and the backend's message is shown.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmEvaluacion>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmEvaluacion>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	public String getTipoTest() {
		return tipoTest;
	}

	public void setTipoTest(String tipoTest) {
		this.tipoTest = tipoTest;
	}
}
