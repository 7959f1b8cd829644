package com.fp.frontend.controller.pcustomer.lov;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.enums.EnumLovOption;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.context.RequestContext;

/**
 * Lista de valores de las personas (datos vigentes de TcustPersonDetail), por identificacion o nombre (se
 * admite % en los filtros): se abre como dialogo y devuelve la persona elegida.
 */
@ManagedBean(name = "personLovController")
@ViewScoped
public class PersonLovController extends AbstractController<TcustPersonDetail> {

	private static final long serialVersionUID = 1L;

	/** Pagina del dialogo. */
	private static final String PAGE = "/pages/customer/lov/personLov.xhtml";

	public PersonLovController() throws Exception {
		super(TcustPersonDetail.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		querydatabase();
	}

	private void init() {
		try {
			recperpage = 10;
			lrecord = new ArrayList<>();
			beanalias = "PERSONLOV";
			super.addFilterDateto();
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.name");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TcustPersonDetail>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Devuelve la persona elegida a la pagina que abrio la lista y cierra el dialogo.
	 */
	public void select(TcustPersonDetail person) {
		RequestContext.getCurrentInstance().closeDialog(person);
	}

	/**
	 * Abre la lista de valores como dialogo, con los parametros dados en su url.
	 */
	public static void openLov(Map<String, List<String>> params) {
		Map<String, Object> options = new HashMap<>();
		options.put(EnumLovOption.MODAL.getLabel(), true);
		options.put(EnumLovOption.HEIGHT.getLabel(), 450);
		options.put(EnumLovOption.WIDTH.getLabel(), 700);
		options.put(EnumLovOption.RESIZABLE.getLabel(), true);
		RequestContext.getCurrentInstance().openDialog(PAGE, options, params);
	}
}
