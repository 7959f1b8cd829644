/*
 * Backs a modal list-of-values dialog for weapon and explosive types. openLov opens the dialog
 * page with the caller's parameters. When the dialog's bean is created it runs the query at once,
 * and querydatabase fetches the types together with their description subqueries. select closes
 * the dialog and hands the chosen row back through the PrimeFaces dialog framework.
 */
package com.fp.frontend.controller.armas.lov;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.armas.parametros.TiposArmasExplosivosController;
import com.fp.frontend.enums.EnumLovOption;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmTipoArmaExplosivo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.context.RequestContext;

/**
 * Lista de valores de tipos de arma o explosivo. Las filas traen las descripciones nclase, ntipo,
 * nlongitud, ncalibre y desunidad (unidad de medida). Devuelve el TarmTipoArmaExplosivo elegido.
 */
@ManagedBean
@ViewScoped
public class ArmaExplosivoLovController extends AbstractController<TarmTipoArmaExplosivo> {
	private static final long serialVersionUID = 1L;

	public ArmaExplosivoLovController() throws Exception {
		super(TarmTipoArmaExplosivo.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		// la lista se muestra llena al abrir el dialogo; no es pantalla del flujo (sin startQuery)
		try {
			// A failure here is shown as a page message. The dialog still opens, with the empty
			// list that init left.
			super.query();
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	private void init() {
		recperpage = 15;
		lrecord = new ArrayList<TarmTipoArmaExplosivo>();
		beanalias = "ARMAEXPLOSIVOLOV";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			// Adds to this query the description subqueries defined by
			// TiposArmasExplosivosController.
			TiposArmasExplosivosController.addSubQueriesDescripcion(dto);
			// Rows are grouped by class and then by type, with the key breaking ties.
			dto.setOrderby("t.clase, t.tipoarmaexplosivo, t.pk");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTipoArmaExplosivo>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTipoArmaExplosivo>) resp.get(beanalias);
				for (TarmTipoArmaExplosivo tipo : lrecord) {
					// For each row the unit description is copied from nunidadMedidaPeso into
					// desunidad, the name under which the rows expose the unit. A row without
					// nunidadMedidaPeso gets a null desunidad.
					tipo.modifiedData().put("desunidad", tipo.modifiedData().get("nunidadMedidaPeso"));
				}
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Cierra el dialogo devolviendo el tipo elegido a quien abrio la lista.
	 */
	public void select(TarmTipoArmaExplosivo bean) {
		RequestContext.getCurrentInstance().closeDialog(bean);
	}

	public static void openLov(Map<String, List<String>> params) {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(EnumLovOption.MODAL.getLabel(), true);
		// The dialog is modal, resizable and 800 by 450. params reach the dialog page as its
		// request parameters.
		options.put(EnumLovOption.HEIGHT.getLabel(), 450);
		options.put(EnumLovOption.WIDTH.getLabel(), 800);
		options.put(EnumLovOption.RESIZABLE.getLabel(), true);
		RequestContext.getCurrentInstance().openDialog("/pages/armas/lov/armaExplosivoLov.xhtml", options, params);
	}
}
