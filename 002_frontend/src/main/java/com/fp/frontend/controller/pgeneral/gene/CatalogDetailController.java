package com.fp.frontend.controller.pgeneral.gene;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de los detalles de catalogo (TgeneCatalogDetail): un catalogo (catalogcode) agrupa sus
 * valores (catalog) con su descripcion.
 */
@ManagedBean(name = "catalogDetailController")
@ViewScoped
public class CatalogDetailController extends AbstractController<TgeneCatalogDetail> {

	private static final long serialVersionUID = 1L;

	/** Condicion adicional sobre los valores del catalogo, fijada por los buscadores. */
	private Filter filtroValores;

	public CatalogDetailController() throws Exception {
		super(TgeneCatalogDetail.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<>();
			beanalias = "CATALOGDETAIL";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			if (filtroValores != null) {
				dto.addFiltro(filtroValores);
			}
			dto.setOrderby("t.description");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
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
	 * Los valores del catalogo, ordenados por descripcion.
	 */
	public static List<TgeneCatalogDetail> find(String catalogcode) {
		return find(catalogcode, null);
	}

	/**
	 * Los valores del catalogo que estan en la lista separada por comas catalogs (por ejemplo el texto del
	 * parametro CODIGO.AR); sin lista, todos los valores del catalogo.
	 */
	public static List<TgeneCatalogDetail> find(String catalogcode, String catalogs) {
		if (catalogcode == null || catalogcode.trim().isEmpty()) {
			return new ArrayList<>();
		}
		try {
			CatalogDetailController cc = new CatalogDetailController();
			cc.init();
			cc.recperpage = 5000;
			cc.addFilter("pk.catalogcode", catalogcode);
			if (catalogs != null && !catalogs.trim().isEmpty()) {
				StringBuilder in = new StringBuilder();
				for (String catalog : catalogs.split(",")) {
					in.append(in.length() == 0 ? "" : ",").append("'").append(catalog.trim().replace("'", "''")).append("'");
				}
				cc.filtroValores = new Filter();
				cc.filtroValores.setSql("t.pk.catalog in (" + in + ")");
			}
			cc.querydatabase();
			return cc.lrecord == null ? new ArrayList<TgeneCatalogDetail>() : cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<>();
		}
	}

	/**
	 * El valor del catalogo que tiene la descripcion dada, o null.
	 */
	public static TgeneCatalogDetail findByCatalogcodeDescrption(String catalogcode, String description) {
		if (catalogcode == null || description == null) {
			return null;
		}
		return findFirst(catalogcode, "description", description);
	}

	/**
	 * El valor catalog del catalogo catalogcode, o null.
	 */
	public static TgeneCatalogDetail findCatalogo(String catalogcode, String catalog) {
		if (catalogcode == null || catalog == null) {
			return null;
		}
		return findFirst(catalogcode, "pk.catalog", catalog);
	}

	/**
	 * Igual que findCatalogo, con los argumentos en el orden valor, catalogo.
	 */
	public static TgeneCatalogDetail findxCodigoCodcatalogo(String catalog, String catalogcode) {
		return findCatalogo(catalogcode, catalog);
	}

	private static TgeneCatalogDetail findFirst(String catalogcode, String field, String value) {
		if (catalogcode.trim().isEmpty() || value.trim().isEmpty()) {
			return null;
		}
		try {
			CatalogDetailController cc = new CatalogDetailController();
			cc.init();
			cc.recperpage = 1;
			cc.addFilter("pk.catalogcode", catalogcode);
			cc.addFilter(field, value);
			cc.querydatabase();
			if (cc.lrecord == null || cc.lrecord.isEmpty()) {
				return null;
			}
			return cc.lrecord.get(0);
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}
}
