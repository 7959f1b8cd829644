package com.fp.facade.query;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.menu.TgeneMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase <code>MenuQuery</code>: consulta MENU, el menu del perfil del pedido. Entrega rootmenu, un mapa
 * cuyo items es la lista de opciones de primer nivel; cada opcion es un mapa con code, name, page, m, t,
 * v y sus opciones hijas en items.
 */
public class MenuQuery implements FacadeProcess {

	@Override
	public void process(Request request, Response response) throws Exception {
		List<TgeneMenu> options = TgeneMenu.find(PersistenceHelper.getEntityManager(), request.getProfile());
		Map<Integer, Map<String, Object>> items = new HashMap<Integer, Map<String, Object>>();
		for (TgeneMenu option : options) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("code", option.getPk().getMenucode());
			item.put("name", option.getName());
			item.put("page", option.getPage());
			item.put("m", option.getTransactionmodule());
			item.put("t", option.getTransactioncode());
			item.put("v", option.getTransactionversion());
			item.put("items", new ArrayList<Map<String, Object>>());
			items.put(option.getPk().getMenucode(), item);
		}
		List<Map<String, Object>> root = new ArrayList<Map<String, Object>>();
		for (TgeneMenu option : options) {
			Map<String, Object> parent = option.getParentcode() == null ? null : items.get(option.getParentcode());
			Map<String, Object> item = items.get(option.getPk().getMenucode());
			if (parent == null) {
				root.add(item);
			} else {
				((List<Map<String, Object>>) parent.get("items")).add(item);
			}
		}
		Map<String, Object> rootmenu = new HashMap<String, Object>();
		rootmenu.put("items", root);
		response.put("rootmenu", rootmenu);
	}
}
