/*
 * Loads the document rows stored for requests as a view-scoped bean: postconstruct calls init,
 * then the inherited startQuery, and querydatabase sends one query keyed by beanalias without
 * subqueries or filters of its own.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmSolicitudDocumento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Documentos habilitantes seleccionados en una solicitud (TarmSolicitudDocumento).
 */
@ManagedBean
@ViewScoped
public class TarmSolicitudDocumentoController extends AbstractController<TarmSolicitudDocumento> {
	private static final long serialVersionUID = 1L;

	public TarmSolicitudDocumentoController() throws Exception {
		super(TarmSolicitudDocumento.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<TarmSolicitudDocumento>();
			// Key used both for the query table in the request and to read the rows from the
			// response.
			beanalias = "SOLICITUDDOCUMENTO";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			// Any code other than "0" empties the list and reports the error; record keeps its
			// prior value.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmSolicitudDocumento>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmSolicitudDocumento>) resp.get(beanalias);
				// On an empty result the previously selected record stays in place.
				if (!lrecord.isEmpty()) {
					record = lrecord.get(0);
				}
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			// Throwables are reported as messages, not rethrown, so the view keeps whatever
			// lrecord held.
			MessageHelper.setMessageError(e);
		}
	}
}
