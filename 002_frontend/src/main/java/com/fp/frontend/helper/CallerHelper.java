/*
 * Wraps the remote facade that the JSF frontend calls for queries, saves, reports, login, logout
 * and the menu. Each call looks up a facade bean by name through the service locator, stores it in
 * the shared fremote field and passes it a Request, so the field holds only the bean looked up
 * last. The FacesContext constructor fills the helper's own Request with the current transaction
 * module, code and version, taken from the request parameters or from the login controller in the
 * session. Passwords go out as lowercase hex SHA-1 digests, and two readers of request parameters
 * serve autoquery and list-of-values lookups.
 */
package com.fp.frontend.helper;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facadeclient.ejb.FacadeBeanJsfRemote;
import com.fp.facadeclient.helper.ServiceLocatorJsf;
import com.fp.frontend.controller.security.LoginController;

import java.security.MessageDigest;
import java.util.Map;

import javax.ejb.EJB;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

public class CallerHelper {
	@EJB
	private FacadeBeanJsfRemote fremote;

	/**
	 * Created once per helper and returned by getRequest; only the FacesContext constructor fills
	 * it with session and transaction data.
	 */
	private final Request request;

	public CallerHelper() throws Exception {
		this.request = new Request(); 
	}

	public CallerHelper(FacesContext facesContext) throws Exception {
		LoginController logincontroler = (LoginController) facesContext.
				getExternalContext().getSessionMap().get("loginController");
		
		Map<String, String[]> params = facesContext.getExternalContext().getRequestParameterValuesMap();
		String m = "";
		Integer t = 0;
		Integer v = 0;
		this.request = new Request();
		try { 
			// Parameters m, t and v take priority, and the login controller's stored request is
			// used only when both m and t are absent. Values that arrive as parameters are written
			// back into that stored request, so later pages without parameters reuse them; for
			// example, m=1, t=5, v=2 becomes the session's current transaction.
			if(params.get("m") == null && params.get("t") == null){
				m = logincontroler.getRequest().getTransactionModule();
				t = logincontroler.getRequest().getTransactionCode();
				v = logincontroler.getRequest().getTransactionVersion();
			} else {
				Object[] maux = params.get("m");
				Object[] taux = params.get("t");
				Object[] vaux = params.get("v");
				// Only the first value of each parameter is used, and t and v must be decimal
				// integers, or Integer.valueOf throws a NumberFormatException that this block does
				// not catch.
				m = (String)maux[0];
				t = Integer.valueOf((String)taux[0]);
				v = Integer.valueOf((String)vaux[0]);
				logincontroler.getRequest().setTransactionModule(m);
				logincontroler.getRequest().setTransactionCode(t);
				logincontroler.getRequest().setTransactionVersion(v);
			}
			// Copies the session data and the chosen transaction into this helper's request.
			logincontroler.fijaRequestData(this.request, m, t, v);
		} catch (NullPointerException e) {
			Response r = new Response("BGEN-0000", "USUARIO NO HA INICIADO SESSION DE TRABAJO");
			MessageHelper.setMessageError(r);
		}
	}

	public Response executeQuery(Request request) throws Throwable {
		// Looks up the querybean facade again on every call and keeps it in fremote.
		this.fremote = ServiceLocatorJsf.getInstance().getFacadeRemote("querybean");
		return (Response)this.fremote.process(request);
	}

	public Response executeSave(Request request) throws Throwable {
		this.fremote = ServiceLocatorJsf.getInstance().getFacadeRemote("savebean");
		return (Response)this.fremote.process(request);
	}

	public int executeNativeQuery(String query)
			throws Exception {
		this.fremote = ServiceLocatorJsf.getInstance().getFacadeRemote("querybean");

		return this.fremote.executeNativeQuery(query);
	}

	/**
	 * Returns the Boolean that the reportbean facade produces; a result of any other type fails
	 * the cast.
	 */
	public boolean executeReport(Request request) throws Throwable {

		this.fremote = ServiceLocatorJsf.getInstance().getFacadeRemote("reportbean");

		Object resp = this.fremote.process(request);
		boolean state = true;
		if (!((Boolean)resp).booleanValue()) {
			state = false;
		}
		return state;
	}

	public Response login(Request request, String user,
			String password) throws Throwable {
		request.setUser(user);
		// The password is never sent as typed, because itemValue carries its hex SHA-1 digest.
		request.put("itemValue", getPasswordEncriptado(password));
		request.setTransactionModule("1");
		request.setTransactionCode(Integer.valueOf(9998));
		request.setTransactionVersion(Integer.valueOf(1));
		request.put("querytype", "T");
		// getSession(false) does not create a session, so login needs one that is already open;
		// its id goes into the modified data under jsessionid.
		HttpSession session = (HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		request.modifiedData().put("jsessionid", session.getId());

		this.fremote = ServiceLocatorJsf.getInstance().getFacadeRemote("querywithcommitbean");

		return (Response)this.fremote.process(request);
	}


	/**
	 * Builds the same request as login but uses code 9997, sets no user on the request and
	 * attaches no session id.
	 */
	public Response loginCas(Request request, String user,
			String password)throws Throwable {

		request.put("itemValue", getPasswordEncriptado(password));
		request.setTransactionModule("1");
		request.setTransactionCode(Integer.valueOf(9997));
		request.setTransactionVersion(Integer.valueOf(1));
		request.put("querytype", "T");

		this.fremote = ServiceLocatorJsf.getInstance().getFacadeRemote("querywithcommitbean");

		return (Response)this.fremote.process(request);
	}

	/**
	 * Sends module 1, code 9999, version 1 through savebean rather than through a query bean.
	 */
	public Response logout(Request request)throws Throwable {

		request.setTransactionModule("1");
		request.setTransactionCode(Integer.valueOf(9999));
		request.setTransactionVersion(Integer.valueOf(1));

		this.fremote = ServiceLocatorJsf.getInstance().getFacadeRemote("savebean");

		return (Response)this.fremote.process(request);
	}

	public String getPasswordEncriptado(String password)throws Exception {
		if (password == null) {
			return null;
		}

		String encriptado = null;

			MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
			messageDigest.reset();
			// String.getBytes uses the platform default charset, so the digest of a non-ASCII
			// password depends on that setting.
			messageDigest.update(password.getBytes());

			encriptado = toHexadecimal(messageDigest.digest());

		return encriptado;
	}

	public Response menu(Request request)throws Throwable {

		// Builds a new request so that the caller's transaction fields stay unchanged; only
		// company, profile and language are copied over.
		Request rq = new Request();
		rq.setCompany(request.getCompany());
		rq.setProfile(request.getProfile());
		rq.setLanguage(request.getLanguage());
		rq.setTransactionModule(null);
		rq.setTransactionCode(null);
		rq.setTransactionVersion(null);
		rq.put("querytype", "P");
		rq.put("queryalias", "MENU");

		this.fremote = ServiceLocatorJsf.getInstance().getFacadeRemote("querywithcommitbean");

		return (Response)this.fremote.process(rq);
	}

	private static String toHexadecimal(byte[] digest) {
		String hash = "";
		for (byte digestByte : digest) {
			// Masking with 0xFF maps negative bytes into the range 0 to 255 before they are
			// formatted.
			int b = digestByte & 0xFF;
			// Pads single-digit values to two characters: byte 0x0A gives b=10 and hex a, stored
			// as 0a, while byte -1 masks to 255 and gives ff. A 20-byte SHA-1 digest therefore
			// yields 40 characters.
			if (Integer.toHexString(b).length() == 1) hash += "0";
			hash += Integer.toHexString(b);
		}
		return hash;
	}

	/**
	 * Returns true only when autoquery is exactly Y; an absent parameter or any other value gives
	 * false.
	 */
	public boolean isautoquery()throws Exception {
		FacesContext context = FacesContext.getCurrentInstance();
		Map<String,String> m = context.getExternalContext().getRequestParameterMap();
		if(m.get("autoquery")!=null){
			if("Y".equals(m.get("autoquery")))
				return true;
			else
				return false;
		}
		return false;
	}


	public static String getLovParameter(String parametername)throws Exception {
		FacesContext context = FacesContext.getCurrentInstance();
		Map<String,String[]> params = context.getExternalContext().getRequestParameterValuesMap();
		String[] values = params.get(parametername);
		if (values == null) {
			return null;
		}
		// For a repeated parameter, only the first value is returned.
		return values[0];
	}

	public Request getRequest() {
		return request;
	}

	/**
	 * Builds a separate request for the given transaction and leaves the helper's own request
	 * unchanged. If the session has no login controller, the error message is set and an unfilled
	 * request is returned.
	 */
	public Request getNewRequest(String module, Integer transaction, Integer version) throws Exception {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		LoginController logincontroler = (LoginController) facesContext.getExternalContext().getSessionMap().get("loginController");
		Request newRequest = new Request();	
		try { 
			logincontroler.fijaRequestData(newRequest, module, transaction, version);
		} catch (NullPointerException e) {
			Response r = new Response("BGEN-0000", "USUARIO NO HA INICIADO SESSION DE TRABAJO");
			MessageHelper.setMessageError(r);
		}
		return newRequest;
	}
}
