package com.fp.frontend.controller.pbpm.lov;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.enums.EnumLovOption;
import com.fp.frontend.helper.CallerHelper;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pbpm.gene.TbpmRules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.context.RequestContext;

/**
 * Lista de valores de los flujos y reglas del BPM (TbpmRules) de la compania: se abre como dialogo con el
 * parametro filetype (F flujos, R reglas) y devuelve el elegido.
 */
@ManagedBean(name = "tbpmRulesLovController")
@ViewScoped
public class TbpmRulesLovController extends AbstractController<TbpmRules> {

	private static final long serialVersionUID = 1L;

	/** Pagina del dialogo. */
	private static final String PAGE = "/pages/bpm/lov/rulesLov.xhtml";

	public TbpmRulesLovController() throws Exception {
		super(TbpmRules.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		try {
			super.addFilter("pk.companycode", super.getLoginController().getRequest().getCompany().toString());
			super.addFilter("filetype", CallerHelper.getLovParameter("filetype"));
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
		querydatabase();
	}

	private void init() {
		try {
			recperpage = 10;
			lrecord = new ArrayList<>();
			beanalias = "RULESLOV";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.pk.rulecode");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TbpmRules>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Devuelve el flujo o la regla elegida a la pagina que abrio la lista y cierra el dialogo.
	 */
	public void select(TbpmRules rule) {
		RequestContext.getCurrentInstance().closeDialog(rule);
	}

	/**
	 * Abre la lista de valores como dialogo, con los parametros dados (filetype) en su url.
	 */
	public static void openLov(Map<String, List<String>> params) {
		Map<String, Object> options = new HashMap<>();
		options.put(EnumLovOption.MODAL.getLabel(), true);
		options.put(EnumLovOption.HEIGHT.getLabel(), 450);
		options.put(EnumLovOption.WIDTH.getLabel(), 700);
		options.put(EnumLovOption.RESIZABLE.getLabel(), true);
		RequestContext.getCurrentInstance().openDialog(PAGE, options, params);
	}
}
