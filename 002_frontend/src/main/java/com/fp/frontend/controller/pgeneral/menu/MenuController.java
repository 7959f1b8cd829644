/*
 * Works with profiles for the menu. It reuses ProfileController's init and querydatabase, so
 * queries go under the alias PROFILE ordered by description. findPerfil builds a private instance,
 * calls init by hand and reads at most one profile by code.
 */
package com.fp.frontend.controller.pgeneral.menu;

import com.fp.frontend.controller.security.ProfileController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.safe.TsafeProfile;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador del menu por perfil: trabaja sobre los perfiles (TsafeProfile) con la consulta de
 * ProfileController.
 */
@ManagedBean(name = "menuController")
@ViewScoped
public class MenuController extends ProfileController {

	private static final long serialVersionUID = 1L;

	public MenuController() throws Exception {
		super();
	}

	@PostConstruct
	private void postconstructMenu() {
		// Calls the protected init inherited from ProfileController.
		init();
	}

	/**
	 * El perfil del codigo dado, o null.
	 */
	public static TsafeProfile findPerfil(String perfil) {
		if (perfil == null || perfil.trim().isEmpty()) {
			return null;
		}
		try {
			MenuController cc = new MenuController();
			cc.init();
			cc.recperpage = 1;
			// The code is trimmed before filtering, so " ADM " looks up "ADM".
			cc.addFilter("pk", perfil.trim());
			cc.querydatabase();
			// An error code, no match and a thrown error all give null.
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
