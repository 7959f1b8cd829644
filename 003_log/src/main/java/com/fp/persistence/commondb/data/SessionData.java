package com.fp.persistence.commondb.data;

import com.fp.dto.save.SaveRequest;

/**
 * Clase <code>SessionData</code>: los datos de sesion de la transaccion en curso (ver ThreadFacade), con la
 * marca de si la transaccion corre en un EJB.
 */
public class SessionData extends SaveRequest {

	private static final long serialVersionUID = 1L;

	private Boolean isEjb = Boolean.FALSE;

	public Boolean getIsEjb() {
		return isEjb;
	}

	public void setIsEjb(Boolean isEjb) {
		this.isEjb = isEjb;
	}
}
