package com.fp.frontend.controller.pgeneral.lov;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.enums.EnumLovOption;
import com.fp.frontend.helper.CallerHelper;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.proc.TgeneProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.context.RequestContext;

/**
 * Lista de valores de los procesos (TgeneProcess) de un tipo de proceso: se abre como dialogo con el
 * parametro processtype (el catalogtypeprocess de los procesos, por ejemplo TRANSACTION) y devuelve el
 * proceso elegido.
 */
@ManagedBean(name = "processLovControler")
@ViewScoped
public class ProcessLovControler extends AbstractController<TgeneProcess> {

	private static final long serialVersionUID = 1L;

	/** Pagina del dialogo. */
	private static final String PAGE = "/pages/general/lov/processLov.xhtml";

	public ProcessLovControler() throws Exception {
		super(TgeneProcess.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		try {
			super.addFilter("pk.catalogtypeprocess", CallerHelper.getLovParameter("processtype"));
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
		querydatabase();
	}

	private void init() {
		try {
			recperpage = 10;
			lrecord = new ArrayList<>();
			beanalias = "PROCESSLOV";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.pk.processcode");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneProcess>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Devuelve el proceso elegido a la pagina que abrio la lista y cierra el dialogo.
	 */
	public void select(TgeneProcess process) {
		RequestContext.getCurrentInstance().closeDialog(process);
	}

	/**
	 * Abre la lista de valores como dialogo, con los parametros dados (processtype) en su url.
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
