package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmArmas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Consulta auxiliar de armas: todos los registros (historial de propietarios) de un mismo codigo de
 * arma, cada uno con el personcode de su registro. La guia de libre transito obtiene de aqui los
 * vendedores posibles.
 */
@ManagedBean
@ViewScoped
public class AuxArmasController extends AbstractController<TarmArmas> {
	private static final long serialVersionUID = 1L;

	public AuxArmasController() throws Exception {
		super(TarmArmas.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<TarmArmas>();
			beanalias = "AUXARMAS";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			SubQuery subqueryPersona = new SubQuery("TarmRegistroArmas", "personcode", "personcode", "i.pk=t.cregistro");
			dto.addSubQuery(subqueryPersona);
			dto.setOrderby("t.fecharegistro");

			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmArmas>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmArmas>) resp.get(beanalias);
				if (!lrecord.isEmpty()) {
					record = lrecord.get(0);
				}
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Entrega todos los registros de un codigo de arma, con el personcode de cada registro en
	 * modifiedData.
	 * 
	 * @param codigoarma codigo del arma
	 * @return los registros (lista vacia si no hay)
	 */
	public static List<TarmArmas> findListXCodigoArma(String codigoarma) {
		try {
			if (codigoarma == null || codigoarma.isEmpty()) {
				return new ArrayList<TarmArmas>();
			}
			AuxArmasController cc = new AuxArmasController();
			cc.init();
			cc.recperpage = 5000;
			cc.addFilter("codigoarma", codigoarma);
			cc.querydatabase();
			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}
}
