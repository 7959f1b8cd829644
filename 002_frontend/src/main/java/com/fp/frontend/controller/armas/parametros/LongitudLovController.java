package com.fp.frontend.controller.armas.parametros;

import java.util.List;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Lista de valores de longitudes de arma: los detalles del catalogo LONGITUD. Devuelve el TgeneCatalogDetail elegido.
 */
@ManagedBean
@ViewScoped
public class LongitudLovController extends CatalogoLovController {
	private static final long serialVersionUID = 1L;

	public LongitudLovController() throws Exception {
		super("LONGITUD", "LONGITUDLOV");
	}

	public static void openLov(Map<String, List<String>> params) {
		openLov("/pages/armas/lov/longitudLov.xhtml", params);
	}
}
