/*
 * Lists a person's agencies and branches (TarmAgenciaSucursal) and saves the changes made on the
 * same screen. postconstruct loads the TIPOAGENCIA catalog for the agency type choice and then
 * runs the first query. Each query marks every row unselected and makes the first row the current
 * record. save sends pending changes under the bean alias. The static find reuses querydatabase
 * with a key filter and reads the current record.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmAgenciaSucursal;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Agencias y sucursales de una persona (TarmAgenciaSucursal): se listan para seleccionarlas en la
 * solicitud y se crean, modifican o eliminan desde la misma pantalla.
 */
@ManagedBean
@ViewScoped
public class AgenciaSucursalController extends AbstractController<TarmAgenciaSucursal> {
	private static final long serialVersionUID = 1L;

	/** Tipos de agencia (catalogo TIPOAGENCIA) que se ofrecen al ingresar una agencia. */
	private List<TgeneCatalogDetail> tipoAgencias;

	public AgenciaSucursalController() throws Exception {
		super(TarmAgenciaSucursal.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		// Loaded once per view, before the first query; later queries do not refresh it.
		tipoAgencias = CatalogDetailController.find("TIPOAGENCIA");
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<TarmAgenciaSucursal>();
			beanalias = "AGENCIASUCURSAL";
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
				lrecord = new ArrayList<TarmAgenciaSucursal>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmAgenciaSucursal>) resp.get(beanalias);
				for (TarmAgenciaSucursal agencia : lrecord) {
					// casilla de seleccion de la agencia en la solicitud
					agencia.put("seleccionado", false);
				}
				// record is replaced only when rows come back. An empty result keeps whatever
				// record held before.
				if (!lrecord.isEmpty()) {
					record = lrecord.get(0);
				}
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	public void save() {
		try {
			DtoSave dtosave = super.getDtoSave();
			// With nothing pending, the method returns without calling the backend or showing any
			// message.
			if (!dtosave.pendingProcess()) {
				return;
			}
			// Asks the backend to return the keys of the saved rows in the response.
			dtosave.setReturnpk(true);
			HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
			msave.put(beanalias, dtosave);

			Request request = callerhelper.getRequest();
			request.setSaveTables(msave);
			Response resp = callerhelper.executeSave(request);
			// Only on code "0" does postCommit run with the response, followed by the info
			// message. Any other code shows the error and skips postCommit.
			if (resp.getResponseCode().compareTo("0") == 0) {
				postCommit(resp);
				MessageHelper.setMessageInfo(resp);
			} else {
				MessageHelper.setMessageError(resp);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Busca una agencia o sucursal por su codigo.
	 * 
	 * @param cagencia codigo de la agencia
	 * @return la agencia, o null si no existe
	 */
	public static TarmAgenciaSucursal find(String cagencia) {
		try {
			if (cagencia == null || cagencia.isEmpty()) {
				return null;
			}
			AgenciaSucursalController cc = new AgenciaSucursalController();
			cc.init();
			// find returns cc.record, the first row of the result, not lrecord. The 300-row page
			// still yields a single agency for the key filter.
			cc.recperpage = 300;
			cc.addFilter("pk", cagencia);
			cc.querydatabase();
			// A missing code or any thrown error also gives null.
			if (cc.record == null) {
				return null;
			}
			return cc.record;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}

	public List<TgeneCatalogDetail> getTipoAgencias() {
		return tipoAgencias;
	}

	public void setTipoAgencias(List<TgeneCatalogDetail> tipoAgencias) {
		this.tipoAgencias = tipoAgencias;
	}
}
