package com.fp.stubs.cas;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * STAND-IN del cliente del servicio de autenticacion CAS. En lugar de validar un ticket con el servidor CAS,
 * toma el usuario que CAS aseguraria (parametro "user" de la pagina /cas/login.xhtml), lo entrega a
 * LoginController.authenticateCas junto con la direccion de salida de CAS, y abre el espacio de trabajo.
 */
@ManagedBean(name = "casClientStub")
@RequestScoped
public class CasClientStub {

	public void ingresar() {
		FacesContext context = FacesContext.getCurrentInstance();
		ExternalContext external = context.getExternalContext();
		// Uses the request's user as is; a CAS client first validates a ticket.
		String user = external.getRequestParameterMap().get("user");
		try {
			Object loginController = context.getApplication().evaluateExpressionGet(context, "#{loginController}", Object.class);
			loginController.getClass().getMethod("authenticateCas", String.class, String.class).invoke(loginController, user,
					external.getRequestContextPath() + "/login.xhtml");
			external.redirect(external.getRequestContextPath() + "/pages/workspace.xhtml");
		} catch (Exception e) {
			Throwable cause = e.getCause() == null ? e : e.getCause();
			context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, String.valueOf(cause.getMessage()), null));
		}
	}
}
