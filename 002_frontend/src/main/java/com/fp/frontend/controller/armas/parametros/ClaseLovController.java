package com.fp.frontend.controller.armas.parametros;

import java.util.List;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Lista de valores de clases de arma: los detalles del catalogo CLASE. Devuelve el TgeneCatalogDetail elegido.
 */
@ManagedBean
@ViewScoped
public class ClaseLovController extends CatalogoLovController {
	private static final long serialVersionUID = 1L;

	public ClaseLovController() throws Exception {
		super("CLASE", "CLASELOV");
	}

	public static void openLov(Map<String, List<String>> params) {
		openLov("/pages/armas/lov/claseLov.xhtml", params);
	}
}
