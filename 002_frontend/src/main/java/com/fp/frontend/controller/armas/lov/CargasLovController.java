package com.fp.frontend.controller.armas.lov;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.enums.EnumLovOption;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.fun.TarmCarga;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.context.RequestContext;

/**
 * Lista de valores de las cargas previas (AUCP) de la persona recibida en el parametro personcode
 * que aun no estan asociadas a una solicitud. Devuelve la TarmCarga elegida.
 */
@ManagedBean
@ViewScoped
public class CargasLovController extends AbstractController<TarmCarga> {
	private static final long serialVersionUID = 1L;

	/** Persona duena de las cargas, recibida al abrir la lista. */
	private Integer personcode;

	public CargasLovController() throws Exception {
		super(TarmCarga.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		// la lista se muestra llena al abrir el dialogo; no es pantalla del flujo (sin startQuery)
		try {
			super.query();
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<TarmCarga>();
			beanalias = "CARGASLOV";
			String persona = super.getRequestParameter("personcode");
			personcode = persona == null || persona.trim().isEmpty() ? null : Integer.valueOf(persona.trim());
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			if (personcode == null) {
				// sin persona no se muestran cargas de nadie
				lrecord = new ArrayList<TarmCarga>();
				return;
			}
			super.addFilter("personcode", personcode.toString());
			DtoQuery dto = super.getDtoQuery(true);
			Filter filtro = new Filter();
			filtro.setSql("t.csolicitud is null");
			dto.addFiltro(filtro);
			dto.setOrderby("t.aucp");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmCarga>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmCarga>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Cierra el dialogo devolviendo la carga elegida a quien abrio la lista.
	 */
	public void select(TarmCarga bean) {
		RequestContext.getCurrentInstance().closeDialog(bean);
	}

	public static void openLov(Map<String, List<String>> params) {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(EnumLovOption.MODAL.getLabel(), true);
		options.put(EnumLovOption.HEIGHT.getLabel(), 450);
		options.put(EnumLovOption.WIDTH.getLabel(), 700);
		options.put(EnumLovOption.RESIZABLE.getLabel(), true);
		RequestContext.getCurrentInstance().openDialog("/pages/armas/lov/cargasLov.xhtml", options, params);
	}
}
