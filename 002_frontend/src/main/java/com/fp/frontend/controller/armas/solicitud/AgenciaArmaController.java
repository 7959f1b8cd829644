package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmAgenciaArma;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Armas asociadas a una agencia o sucursal (TarmAgenciaArma). El registro de la solicitud y la
 * verificacion de requisitos arman sus filas y las guardan con su propio DtoSave.
 */
@ManagedBean
@ViewScoped
public class AgenciaArmaController extends AbstractController<TarmAgenciaArma> {
	private static final long serialVersionUID = 1L;

	public AgenciaArmaController() throws Exception {
		super(TarmAgenciaArma.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<TarmAgenciaArma>();
			beanalias = "AGENCIAARMA";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmAgenciaArma>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmAgenciaArma>) resp.get(beanalias);
				if (!lrecord.isEmpty()) {
					record = lrecord.get(0);
				}
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Busca la asociacion de un arma con una agencia.
	 * 
	 * @param carma codigo del arma
	 * @param cAgencia codigo de la agencia o sucursal
	 * @return la asociacion, o null si no existe
	 */
	public static TarmAgenciaArma findByCArma(String carma, String cAgencia) {
		try {
			if (carma == null || carma.isEmpty() || cAgencia == null || cAgencia.isEmpty()) {
				return null;
			}
			AgenciaArmaController cc = new AgenciaArmaController();
			cc.init();
			cc.recperpage = 300;
			cc.addFilter("pk.carma", carma);
			cc.addFilter("pk.cagencia", cAgencia);
			cc.querydatabase();
			if (cc.record == null) {
				return null;
			}
			return cc.record;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}
}
