/*
 * Lists the requirements attached to one transaction type, with each requirement's name and
 * description pulled from TarmRequisito. A caller sets cTramite with setcTramite and then queries.
 * querydatabase turns that field into a pk.ctramite filter, adds two subqueries and orders by
 * requirement code. It then copies each row's requirement code into modifiedData.
 */
package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmRequisitoPorTipoTramite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Requisitos de un tipo de tramite. Cada fila trae en modifiedData crequisito, nrequisito (nombre
 * del requisito) y ndescripcion (su descripcion).
 */
@ManagedBean
@ViewScoped
public class RequisitoPorTramiteController extends AbstractController<TarmRequisitoPorTipoTramite> {
	private static final long serialVersionUID = 1L;

	/** Tramite cuyos requisitos se consultan. */
	private Long cTramite;

	public RequisitoPorTramiteController() throws Exception {
		super(TarmRequisitoPorTipoTramite.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmRequisitoPorTipoTramite>();
		beanalias = "REQUISITOPORTRAMITE";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			// cTramite is still null during postconstruct, so the first startQuery runs without a
			// transaction filter. A null field never adds the filter.
			if (cTramite != null) {
				super.addFilter("pk.ctramite", cTramite.toString());
			}
			DtoQuery dto = super.getDtoQuery(true);
			// Both subqueries match the requirement whose key equals the row's pk.crequisito,
			// giving nrequisito and ndescripcion.
			dto.addSubQuery(new SubQuery("TarmRequisito", "nombre", "nrequisito", "i.pk=t.pk.crequisito"));
			dto.addSubQuery(new SubQuery("TarmRequisito", "descripcion", "ndescripcion", "i.pk=t.pk.crequisito"));
			dto.setOrderby("t.pk.crequisito");

			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmRequisitoPorTipoTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmRequisitoPorTipoTramite>) resp.get(beanalias);
				for (TarmRequisitoPorTipoTramite requisito : lrecord) {
					// The requirement code sits inside the composite key. Copying it into
					// modifiedData places it beside nrequisito and ndescripcion for the view.
					requisito.modifiedData().put("crequisito", requisito.getPk().getCrequisito());
				}
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	public void setcTramite(Long cTramite) {
		this.cTramite = cTramite;
	}
}
