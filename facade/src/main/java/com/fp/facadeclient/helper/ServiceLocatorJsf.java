package com.fp.facadeclient.helper;

import com.fp.facade.query.QueryBean;
import com.fp.facade.query.QueryWithCommitBean;
import com.fp.facade.report.ReportBean;
import com.fp.facade.save.SaveBean;
import com.fp.facadeclient.ejb.FacadeBeanJsfRemote;

/**
 * Clase <code>ServiceLocatorJsf</code>: entrega la fachada del backend por nombre. No hay
 * contenedor EJB: las fachadas son instancias del mismo proceso.
 */
public final class ServiceLocatorJsf {

	private static final ServiceLocatorJsf INSTANCE = new ServiceLocatorJsf();

	private ServiceLocatorJsf() {
	}

	public static ServiceLocatorJsf getInstance() {
		return INSTANCE;
	}

	/**
	 * Entrega la fachada con el nombre dado: querybean, savebean, querywithcommitbean o reportbean.
	 *
	 * @param name Nombre de la fachada.
	 * @return FacadeBeanJsfRemote
	 */
	public FacadeBeanJsfRemote getFacadeRemote(String name) {
		if ("querybean".equals(name)) {
			return new QueryBean();
		}
		if ("savebean".equals(name)) {
			return new SaveBean();
		}
		if ("querywithcommitbean".equals(name)) {
			return new QueryWithCommitBean();
		}
		if ("reportbean".equals(name)) {
			return new ReportBean();
		}
		throw new IllegalArgumentException("FACHADA NO DEFINIDA: " + name);
	}
}
