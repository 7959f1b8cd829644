package com.fp.frontend.controller.armas.parametros;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.enums.EnumLovOption;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.primefaces.context.RequestContext;

/**
 * Lista de valores de los detalles de un catalogo, ordenados por su descripcion. Devuelve el TgeneCatalogDetail
 * elegido. Cada lista da su catalogo, su alias y su pagina.
 */
public abstract class CatalogoLovController extends AbstractController<TgeneCatalogDetail> {
	private static final long serialVersionUID = 1L;

	private final String catalogo;

	private final String alias;

	protected CatalogoLovController(String catalogo, String alias) throws Exception {
		super(TgeneCatalogDetail.class);
		this.catalogo = catalogo;
		this.alias = alias;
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
		recperpage = 15;
		lrecord = new ArrayList<TgeneCatalogDetail>();
		beanalias = alias;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			super.addFilter("pk.catalogcode", catalogo);
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.description");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TgeneCatalogDetail>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneCatalogDetail>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Cierra el dialogo devolviendo el detalle elegido a quien abrio la lista.
	 */
	public void select(TgeneCatalogDetail bean) {
		RequestContext.getCurrentInstance().closeDialog(bean);
	}

	/**
	 * Abre la pagina de la lista en un dialogo.
	 */
	protected static void openLov(String pagina, Map<String, List<String>> params) {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(EnumLovOption.MODAL.getLabel(), true);
		options.put(EnumLovOption.HEIGHT.getLabel(), 450);
		options.put(EnumLovOption.WIDTH.getLabel(), 700);
		options.put(EnumLovOption.RESIZABLE.getLabel(), true);
		RequestContext.getCurrentInstance().openDialog(pagina, options, params);
	}
}
