/*
 * Closes the user's work session by finding it through the user code and comparing its stored
 * browser id with the request's jsessionid.
 */
package com.fp.facade.login;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.access.TsafeUserSession;

import java.util.Objects;

/**
 * Clase <code>LogoutProcess</code>: salida del usuario (1/9999/1): cierra su sesion de trabajo, si es la que abrio
 * el mismo navegador (jsessionid del login).
 */
public class LogoutProcess implements FacadeProcess {

	@Override
	public void process(Request request, Response response) throws Exception {
		// The request user takes precedence; the login value is read only when no request user is
		// set.
		String user = request.getUser() != null ? request.getUser() : (request.get("login") == null ? null : request.get("login").toString());
		if (user == null) {
			throw new GeneralException("BSAFE-0003", "USUARIO NO HA INICIADO SESSION DE TRABAJO");
		}
		TsafeUserSession session = TsafeUserSession.find(PersistenceHelper.getEntityManager(), user);
		// Objects.equals treats two nulls as equal, so a session stored without a jsessionid is
		// also closed by a request without one; a different id leaves it active.
		if (session != null && Objects.equals(session.getJsessionid(), request.get("jsessionid"))) {
			session.setLogoutdate(FormatDates.getInstance().getDataBaseTimestamp());
			session.setActive("N");
		}
	}
}
