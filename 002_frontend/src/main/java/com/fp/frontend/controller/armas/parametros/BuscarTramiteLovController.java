package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.enums.EnumLovOption;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmTramite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.context.RequestContext;

/**
 * Lista de valores de tramites. Con el parametro tipopersonasol solo muestra los tramites de ese
 * tipo de persona. Las filas traen las descripciones destipoTramite, destipoAutorizacion,
 * descategoria y desusoactividad. Devuelve el TarmTramite elegido.
 */
@ManagedBean
@ViewScoped
public class BuscarTramiteLovController extends AbstractController<TarmTramite> {
	private static final long serialVersionUID = 1L;

	/** Tipo de persona del solicitante, recibido al abrir la lista. */
	private String tipopersona;

	public BuscarTramiteLovController() throws Exception {
		super(TarmTramite.class);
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
			lrecord = new ArrayList<TarmTramite>();
			beanalias = "BUSCARTRAMITELOV";
			tipopersona = super.getRequestParameter("tipopersonasol");
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			if (tipopersona != null && !tipopersona.isEmpty()) {
				super.addFilter("tipopersona", tipopersona);
			}
			DtoQuery dto = super.getDtoQuery(true);
			IngresoDatosTipoTramite.addSubQueriesDescripcion(dto);
			dto.setOrderby("t.pk");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTramite>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Cierra el dialogo devolviendo el tramite elegido a quien abrio la lista.
	 */
	public void select(TarmTramite bean) {
		RequestContext.getCurrentInstance().closeDialog(bean);
	}

	public static void openLov(Map<String, List<String>> params) {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(EnumLovOption.MODAL.getLabel(), true);
		options.put(EnumLovOption.HEIGHT.getLabel(), 450);
		options.put(EnumLovOption.WIDTH.getLabel(), 800);
		options.put(EnumLovOption.RESIZABLE.getLabel(), true);
		RequestContext.getCurrentInstance().openDialog("/pages/armas/lov/buscarTramiteLov.xhtml", options, params);
	}
}
