package com.fp.frontend.controller.armas.parametros;

import java.util.List;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Lista de valores de calibres de arma: los detalles del catalogo CALIBRE. Devuelve el TgeneCatalogDetail elegido.
 */
@ManagedBean
@ViewScoped
public class CalibreLovController extends CatalogoLovController {
	private static final long serialVersionUID = 1L;

	public CalibreLovController() throws Exception {
		super("CALIBRE", "CALIBRELOV");
	}

	public static void openLov(Map<String, List<String>> params) {
		openLov("/pages/armas/lov/calibreLov.xhtml", params);
	}
}
