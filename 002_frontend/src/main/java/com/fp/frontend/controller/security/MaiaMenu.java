package com.fp.frontend.controller.security;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.primefaces.model.menu.DefaultMenuItem;
import org.primefaces.model.menu.BaseMenuModel;
import org.primefaces.model.menu.DefaultSubMenu;
import org.primefaces.model.menu.MenuElement;

/**
 * Clase <code>MaiaMenu</code>: el menu del perfil del usuario, como modelo de menu de PrimeFaces. Se
 * arma con las opciones de la consulta MENU (rootmenu.items): cada opcion trae name, page, m, t, v y sus
 * opciones hijas en items; una opcion con hijas es un submenu y las demas abren su pantalla como
 * /page?m=..&amp;t=..&amp;v=.. (PrimeFaces antepone la ruta de contexto de la aplicacion).
 */
public class MaiaMenu extends BaseMenuModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Reemplaza las opciones del menu por las dadas.
	 */
	public void buildMenu(List<Map<String, Object>> lmenu) {
		getElements().clear();
		if (lmenu == null) {
			return;
		}
		for (Map<String, Object> item : lmenu) {
			addElement(buildElement(item));
		}
		generateUniqueIds();
	}

	private MenuElement buildElement(Map<String, Object> item) {
		String name = item.get("name") == null ? "" : item.get("name").toString();
		List<Map<String, Object>> children = (List<Map<String, Object>>) item.get("items");
		if (children != null && !children.isEmpty()) {
			DefaultSubMenu submenu = new DefaultSubMenu(name);
			for (Map<String, Object> child : children) {
				submenu.addElement(buildElement(child));
			}
			return submenu;
		}
		DefaultMenuItem menuitem = new DefaultMenuItem(name);
		Object page = item.get("page");
		if (page != null && !page.toString().trim().isEmpty()) {
			menuitem.setUrl(url(page.toString().trim(), item));
		}
		return menuitem;
	}

	/**
	 * La direccion de la pantalla de la opcion con su transaccion: page?m=..&t=..&v=.. (sin transaccion,
	 * solo la pagina).
	 */
	private String url(String page, Map<String, Object> item) {
		StringBuilder url = new StringBuilder();
		url.append(page.startsWith("/") ? "" : "/").append(page);
		if (item.get("m") != null && item.get("t") != null && item.get("v") != null) {
			url.append(page.contains("?") ? "&" : "?");
			url.append("m=").append(encode(item.get("m")));
			url.append("&t=").append(encode(item.get("t")));
			url.append("&v=").append(encode(item.get("v")));
		}
		return url.toString();
	}

	private static String encode(Object value) {
		try {
			return URLEncoder.encode(value.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
