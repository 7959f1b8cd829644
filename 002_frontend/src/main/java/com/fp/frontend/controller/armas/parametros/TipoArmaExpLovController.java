package com.fp.frontend.controller.armas.parametros;

import java.util.List;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Lista de valores de tipos de arma o explosivo: los detalles del catalogo TIPOARMAEXPLOSIVO. Devuelve el TgeneCatalogDetail elegido.
 */
@ManagedBean
@ViewScoped
public class TipoArmaExpLovController extends CatalogoLovController {
	private static final long serialVersionUID = 1L;

	public TipoArmaExpLovController() throws Exception {
		super("TIPOARMAEXPLOSIVO", "TIPOARMAEXPLOV");
	}

	public static void openLov(Map<String, List<String>> params) {
		openLov("/pages/armas/lov/tipoArmaExpLov.xhtml", params);
	}
}
