/*
 * Session-scoped JSF bean that holds one user's login state and the request context that later
 * back-end calls use. On creation it builds a template Request with company 1 and the client
 * address, then loads the company list. Sign-in uses password login (through a terms-acceptance
 * dialog when no acceptance record exists) or CAS login. Each successful path copies the user
 * detail into the template Request and the mlocation display map, stores the detail in the session
 * map, and loads the menu for the active profile. Other code copies that context into its own
 * requests with fijaRequestData. Logout notifies the back end and invalidates the session.
 */
package com.fp.frontend.controller.security;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.alfresco.AlfrescoController;
import com.fp.frontend.controller.armas.parametros.CentroControlArmasController;
import com.fp.frontend.controller.armas.solicitud.DocumentoHabilitanteController;
import com.fp.frontend.controller.armas.solicitud.SolicitudController;
import com.fp.frontend.controller.armas.solicitud.TarmTramiteController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.gene.ParametersController;
import com.fp.frontend.controller.pgeneral.gene.TerminosCondicionesController;
import com.fp.frontend.helper.CallerHelper;
import com.fp.frontend.helper.MessageHelper;
import com.fp.frontend.utility.EnumParametros;
import com.fp.persistence.commondb.exception.CommondbException;
import com.fp.persistence.parmas.param.TarmCentroControl;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmDocumentoHabilitante;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.parmas.soli.TarmTerminos;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.faces.application.NavigationHandler;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.primefaces.context.RequestContext;
import org.primefaces.model.StreamedContent;

@ManagedBean
@SessionScoped
public class LoginController {

	/**
	 * Template request for the session: postconstruct seeds company and terminal,
	 * manageloginresponse fills user, office and profile, and fijaRequestData copies these values
	 * out to per-transaction requests.
	 */
	private Request request;
	private MaiaMenu maiaMenu;
	/**
	 * Bound login form values; authenticate and aceptaTerminosCondicion read entry "a" as the
	 * login name and "b" as the password and call toString on both, so both must be present.
	 */
	private Map<String, Object> mdata = new HashMap<>();
	/**
	 * Display values filled on each successful login; the field is final and has no setter, so
	 * views always read the same map instance.
	 */
	private final Map<String, Object> mlocation = new HashMap<>();
	private List<Map<String, Object>> lcompany;
	private List<TsafeUserProfile> lprofile;
	/**
	 * Copied from the user detail; the value "N" (case-insensitive) sends authenticate to the
	 * workspace, and any other value sends it to the change-password page.
	 */
	private String changepassword;
	private boolean renderBpmData = false;
	private String casLogoutUrl;
	/**
	 * Profile chosen in the view; changeprofile applies it only if perfilAsignado finds it among
	 * lprofile.
	 */
	private String profilecode;
	/**
	 * Value of the terms parameter, used both to download the document and as the accepted
	 * document sent by aceptaTerminosCondicion.
	 */
	private String rutaTerminos;
	/**
	 * Terms document streamed to the acceptance dialog.
	 */
	private StreamedContent content;
	private boolean alertaInicio = Boolean.FALSE;

	@PostConstruct
	private void postconstruct() {

		this.request = new Request();
		this.request.setCompany(Integer.valueOf(1));
		HttpServletRequest httpServletRequest = (HttpServletRequest) FacesContext.getCurrentInstance()
				.getExternalContext().getRequest();
		// The remote address is stored twice: as the terminal code and under "ip"; the server's
		// local address goes under "host".
		this.request.setTerminalCode(httpServletRequest.getRemoteAddr());
		this.request.put("ip", httpServletRequest.getRemoteAddr());
		this.request.put("host", httpServletRequest.getLocalAddr());
		this.fillCompanies();
		this.maiaMenu = new MaiaMenu();
	}

	/**
	 * Password login. A response code of "0" with no stored terms record only opens the terms
	 * dialog, and aceptaTerminosCondicion then finishes the login. A code of "0" with a terms
	 * record completes the login. Any other code shows the response as an error. Exceptions become
	 * faces messages rather than propagating.
	 */
	public void authenticate() throws Throwable {
		System.out.println("autentificacion debe cambiar : ");

		try {

			System.out.println("changepassword debe cambiar: ");

			String user = this.mdata.get("a").toString();
			String pass = this.mdata.get("b").toString();

			// The login name goes into the session request's map before the call, so later calls
			// made with this request carry it too.
			this.request.put("login", user);
			CallerHelper ch = new CallerHelper();
			
			Response resp = ch.login(this.request, user, pass);

			// verifica si el selecciono alguna vez que acepto los términos de
			// condiciones
			TarmTerminos terminos = TerminosCondicionesController.findxIdentificacion(user);
			// evalua si existen en null los términos para proponer esta ventana
			if (resp.getResponseCode().compareTo("0") == 0 && terminos == null) {
				// cargar ruta del docuemnto y pasarla a la ventana de
				// términos y condiciones
				System.out.println("terminos");
				
				try {
					// The parameter is read for company "1". If it or the download fails, an error
					// is shown and the method returns without opening the dialog or setting up the
					// session.
					this.rutaTerminos = ParametersController.find("CODIGO.TERMINOS.COND", "1").getTextvalue();

					this.content = AlfrescoController.downloadDocument(this.rutaTerminos);
				} catch (Exception e) {
					System.out.println("error al obtener el parametro CODIGO.TERMINOS.COND");
					MessageHelper.setMessageError(e);
					return;
				}
			
				RequestContext requestContext = RequestContext.getCurrentInstance();
		        // At this point manageloginresponse has not run, so the request and mlocation
		        // still lack the user's data until acceptance.
		        requestContext.execute("PF('aceptaTerminosCond').show()");

				
			} else if (resp.getResponseCode().compareTo("0") == 0) {
				TsafeUserDetail tsafeUserDetail = (TsafeUserDetail) resp.get("TSAFEUSERDETAIL");

				// Must run before the changepassword test below, because this call sets that
				// field.
				this.manageloginresponse(tsafeUserDetail);

				// The user detail is stored in the session map under this key, which
				// buscarPersonaSesion reads later.
				FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("TSAFEUSERDETAIL",
						tsafeUserDetail);
				if (this.changepassword.equalsIgnoreCase("N")) {
					FacesContext ctx = FacesContext.getCurrentInstance();
					ExternalContext externalContext = ctx.getExternalContext();
					NavigationHandler handler = ctx.getApplication().getNavigationHandler();
					// The navigation outcome is handled and then an explicit redirect is issued.
					// The code after it still runs in this request: it records browser and OS and
					// builds the menu for the workspace page.
					handler.handleNavigation(ctx, null, "workspace");
					externalContext.redirect(
							externalContext.getRequestContextPath() + "/" + "pages/workspace.xhtml");
					
					this.request.setBrowser(obtainBrowserName(externalContext.getRequestHeaderMap().get("User-Agent")));
					this.request.setOperativesystem(obtainSOName(externalContext.getRequestHeaderMap().get("User-Agent")));
					// With profilecode still null after a fresh login, changeprofile keeps the
					// first profile that manageloginresponse set.
					this.changeprofile();
					

				} else {
					ExternalContext ec = FacesContext.getCurrentInstance().getExternalContext();
					// On this path the browser, OS and menu are not set up.
					ec.redirect(ec.getRequestContextPath() + "/" + "change-password.xhtml");
					System.out.println("debe cambiar la clave : "+ec.getRequestContextPath() + "/" + "passwordExpired.xhtml");
				}

			} else {
				MessageHelper.setMessageError(resp);
			}

		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Completes a password login after the terms dialog. It repeats the login with the stored
	 * credentials plus four entries recording acceptance, the user and the document path, then
	 * follows the same workspace or change-password branch as authenticate. Here the flag is read
	 * from the returned detail, which holds the same value manageloginresponse copies.
	 */
	public void aceptaTerminosCondicion() {
		
		String user = this.mdata.get("a").toString();
		String pass = this.mdata.get("b").toString();
			
		try {
			
			CallerHelper ch = new CallerHelper();		
			
			request.put("terminos", "terminos");
			request.put("aceptaterminos", "SI");
			request.put("identificacionterminos", user);
			request.put("documentoterminos", this.rutaTerminos);
			
			// Credentials are read from mdata again, so the form values must still be in the
			// session bean when the dialog is confirmed.
			Response resp = ch.login(this.request, user, pass);
			if (resp.getResponseCode().compareTo("0") != 0) {
				MessageHelper.setMessageError(resp);
				return;
			}
			
			TsafeUserDetail tsafeUserDetail = (TsafeUserDetail) resp.get("TSAFEUSERDETAIL");

			this.manageloginresponse(tsafeUserDetail);

			FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("TSAFEUSERDETAIL",
					tsafeUserDetail);
			if (tsafeUserDetail.getChangepassword().equalsIgnoreCase("N")) {
				FacesContext ctx = FacesContext.getCurrentInstance();
				ExternalContext externalContext = ctx.getExternalContext();
				NavigationHandler handler = ctx.getApplication().getNavigationHandler();
				handler.handleNavigation(ctx, null, "workspace");
				externalContext.redirect(
						externalContext.getRequestContextPath() + "/" + "pages/workspace.xhtml");
				
				this.request.setBrowser(obtainBrowserName(externalContext.getRequestHeaderMap().get("User-Agent")));
				this.request.setOperativesystem(obtainSOName(externalContext.getRequestHeaderMap().get("User-Agent")));
				this.changeprofile();
			} else {
				ExternalContext ec = FacesContext.getCurrentInstance().getExternalContext();
				ec.redirect(ec.getRequestContextPath() + "/" + "change-password.xhtml");
				System.out.println("debe cambiar la clave : "+ec.getRequestContextPath() + "/" + "passwordExpired.xhtml");
			}
			
	
		} catch (Exception e) {
			
			MessageHelper.setMessageError(e);
		} catch (Throwable e) {
		
			MessageHelper.setMessageError(e);
		}
		

	}

	/**
	 * Single sign-on login: loginCas is called with a null password and no terms check. A non-zero
	 * code becomes an Exception holding the code and user message, which is rethrown to the caller
	 * instead of being shown. There is no redirect and no change-password check, and browser and
	 * OS are not set; only the session context and menu are prepared.
	 */
	public void authenticateCas(String username, String urlCasLogout) throws Throwable {
		try {
			// Kept so views can send the user to the CAS logout address later.
			this.casLogoutUrl = urlCasLogout;

			this.request.put("login", username);
			CallerHelper ch = new CallerHelper();
			Response resp = ch.loginCas(this.request, username, null);

			if (resp.getResponseCode().compareTo("0") != 0) {
				throw new Exception(resp.getResponseCode() + " " + resp.getResponseUserMessage());
			}

			TsafeUserDetail tsafeUserDetail = (TsafeUserDetail) resp.get("TSAFEUSERDETAIL");

			this.manageloginresponse(tsafeUserDetail);

			FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("TSAFEUSERDETAIL",
					tsafeUserDetail);

			this.changeprofile();

			return;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Notifies the back end that the session is closing. Every Throwable is ignored so that logout
	 * still invalidates the session.
	 */
	public void updateusesession() {
		System.out.println("logout::cerrando session");
		try {
			CallerHelper ch = new CallerHelper();
			ch.logout(this.request);

		} catch (Throwable e) {
		}
	}

	/**
	 * Returns a navigation outcome to the login page with faces-redirect, so the browser fetches a
	 * new URL after the session is invalidated.
	 */
	public String logout() {
		System.out.println("logout::cerrando session bean");
		this.updateusesession();
		FacesContext fc = FacesContext.getCurrentInstance();
		if (fc != null) {
			fc.getExternalContext().invalidateSession();
		}

		return "/login" + "?faces-redirect=true";
	}

	// ======================================================
	// Procesa la respuesta del login correcto
	// ======================================================
	private void manageloginresponse(TsafeUserDetail userdetail) {
		// The short keys of the user detail are mapped to readable mlocation keys for the views.
		this.mlocation.put("cia", userdetail.get("cn"));
		this.mlocation.put("branch", userdetail.get("bn"));
		this.mlocation.put("office", userdetail.get("on"));
		this.mlocation.put("area", userdetail.get("an"));
		this.mlocation.put("channel", userdetail.get("chn"));
		this.mlocation.put("accodate", userdetail.get("ad"));
		this.mlocation.put("workdate", userdetail.get("wd"));
		this.mlocation.put("nickname", userdetail.getNickname());
		this.mlocation.put("sbsemployee", userdetail.get("sbsemployee"));
		this.mlocation.put("sbsusercode", userdetail.get("sbsusercode"));

		// Both lookups add "centrocontrol" and "unidad" to the user detail and to mlocation, using
		// an empty string when a lookup fails, so views always find both keys.
		obtenerCentroControl(userdetail);
		obtenerUnidadControl(userdetail);
		this.request.setUser(userdetail.getPk().getUsercode());
		this.request.setCompany(userdetail.getCompanycode());
		this.request.setBranchCode(userdetail.getBranchcode());
		this.request.setOfficeCode(userdetail.getOfficecode());
		this.request.setChannelCode(userdetail.getChannelcode());
		this.request.setLanguage(userdetail.getLanguagecode());
		this.request.setCentrocontrol(userdetail.getCcentrocontrol());
		this.changepassword = userdetail.getChangepassword();
		// The list must be non-empty: the first entry's profile code becomes the initial request
		// profile. An empty or null list throws here, and the authenticate paths catch that.
		this.lprofile = (List<TsafeUserProfile>) userdetail.get("lprofile");
		this.request.setProfile(this.lprofile.get(0).getPk().getProfilecode());
		
	}

	/**
	 * Finds the control center by the user's code and then the catalog entry for its institution
	 * type and institution. Every exception is swallowed, so a failed lookup only yields an empty
	 * description.
	 */
	private void obtenerCentroControl(TsafeUserDetail userdetail) {
		TgeneCatalogDetail tcentrocontrol = null;
		try {
			TarmCentroControl centroControl = CentroControlArmasController.findPorCodigo(userdetail.getCcentrocontrol());
			if (centroControl != null) {
				tcentrocontrol = CatalogDetailController.findCatalogo(centroControl.getInstituciontipo(), centroControl.getInstitucion());
			}

		} catch (CommondbException ce) {
		}catch(Exception e) {
		}
		if (tcentrocontrol != null) {
			userdetail.addAddtionalInfo("centrocontrol", tcentrocontrol.getDescription());
			this.mlocation.put("centrocontrol", tcentrocontrol.getDescription());
		} else {
			userdetail.addAddtionalInfo("centrocontrol", "");
			this.mlocation.put("centrocontrol", "");
		}
	}

	/**
	 * Same pattern as obtenerCentroControl, but it resolves the catalog entry named by the
	 * center's nombreinstitucioncodigo and nombreinstitucion fields.
	 */
	private void obtenerUnidadControl(TsafeUserDetail userdetail) {
		TgeneCatalogDetail unidad = null;
		try {
			TarmCentroControl centroControl = CentroControlArmasController.findPorCodigo(userdetail.getCcentrocontrol());
			if (centroControl != null) {
				unidad = CatalogDetailController.findCatalogo(centroControl.getNombreinstitucioncodigo(), centroControl.getNombreinstitucion() );
			}

		} catch (CommondbException ce) {
		}catch(Exception e) {
		}
		if (unidad != null) {
			userdetail.addAddtionalInfo("unidad", unidad.getDescription());
			this.mlocation.put("unidad", unidad.getDescription());
		} else {
			userdetail.addAddtionalInfo("unidad", "");
			this.mlocation.put("unidad", "");
		}
	}

	// ======================================================
	// Change profile event handler
	// ======================================================
	public void changeprofile() throws Exception {
		// Switches the request profile only when profilecode belongs to the user. With lprofile
		// codes "10" and "12", a profilecode of "12" sets profile 12, while "99" or null leaves
		// the current profile unchanged. It then requests the menu and rebuilds maiaMenu from
		// rootmenu's "items". Failures become faces messages and are not thrown.
		try {
			if (this.profilecode != null && this.perfilAsignado(this.profilecode)) {
				this.request.setProfile(this.profilecode);
			}
			CallerHelper ch = new CallerHelper();
			Response resp = ch.menu(this.request);
			if (resp.getResponseCode().compareTo("0") == 0) {
				Map<String, Object> rootmenu = (Map<String, Object>) resp.get("rootmenu");
				List<Map<String, Object>> lmenu = (List<Map<String, Object>>) rootmenu.get("items");

				this.maiaMenu.buildMenu(lmenu);


			} else {
				MessageHelper.setMessageError(resp);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}
	
	/**
	 * Returns false for a null list and skips null entries or entries without a key, so a partly
	 * filled profile list cannot throw here.
	 */
	private boolean perfilAsignado(String codigo) {
		if (this.lprofile == null) {
			return false;
		}
		for (TsafeUserProfile perfil : this.lprofile) {
			if (perfil != null && perfil.getPk() != null && codigo.equals(perfil.getPk().getProfilecode())) {
				return true;
			}
		}
		return false;
	}

	private void generarAlertaArmas(){
		
		if (profilecode != null && profilecode.equals("24")) {
		
			List<TarmSolicitud> lstSolicitudes = SolicitudController.findSolicitudxPersona(buscarPersonaSesion().getPk().getPersoncode().toString());
			if(lstSolicitudes != null && !lstSolicitudes.isEmpty()){
				for(TarmSolicitud sol: lstSolicitudes){
					validarArmas(sol);
				}
			}
			
		}
	}
	
	
	private void validarArmas(TarmSolicitud solicitud){		
		
		TarmTramite tramite = TarmTramiteController.findSimple(solicitud.getCtramite().toString());
		int maxArmas = tramite.getNumeromaxarmas() != null ? tramite.getNumeromaxarmas().intValue() : 0;		
		List<TarmDocumentoHabilitante> lstDocs = DocumentoHabilitanteController.findByCsolicitud(solicitud.getPk(),"APR");
		int narmas = 0;
		if (lstDocs != null && !lstDocs.isEmpty()){
			String[] armas = new String[lstDocs.size()];
			for(int i = 0; i < lstDocs.size();i++){
				armas[i] = lstDocs.get(i).getCarma();
			}
			narmas = eliminarDuplicados(armas).size();
		}
    	if(tramite.getNumeromaxarmas() != null && narmas > maxArmas){
    		MessageHelper.setMessageWarn(String.format("La solicitud %s posee %s armas registradas, Máximas permitidas %s",solicitud.getNumerosolicitud(), narmas, maxArmas ));
    	}		
	}
	
	/**
	 * Returns the distinct values of the array in HashSet iteration order, not input order; a null
	 * is kept at most once. For example, {"A","B","A"} yields a two-element list.
	 */
	public static List<String> eliminarDuplicados(String[] arreglo) {
	    // Convertir el array a una lista modificable
	    List<String> arregloLista = new ArrayList<>(Arrays.asList(arreglo));
	    // Convertir la lista a un conjunto para eliminar duplicados
	    Set<String> hashSet = new HashSet<>(arregloLista);
	    // Limpiar la lista original y agregar los elementos del conjunto
	    arregloLista.clear();
	    arregloLista.addAll(hashSet);
	    return arregloLista;
	}
	
	private TcustPersonDetail buscarPersonaSesion() {
		TcustPersonDetail person = null;
		try {
			TsafeUserDetail tsafeUserDetail = (TsafeUserDetail) FacesContext.getCurrentInstance().getExternalContext()
					.getSessionMap().get("TSAFEUSERDETAIL");
			person = PersonDetailController.find(tsafeUserDetail.getPk().getPersoncode().toString());
		} catch (Exception e) {
			MessageHelper.setMessageError(String.format("Verifique que el usuario este asociado a una persona: %s",e.getMessage()));
		}
		return person;
	}

	// ======================================================
	// Carga la lista de compañías
	// ======================================================
	private void fillCompanies() {
		// Uses its own local Request with company 1 and alias COMPANY, reading table "CIAS", so
		// the session request is left untouched. A non-zero code leaves an empty list, while a
		// thrown error leaves lcompany unchanged (null right after construction).
		try {
			CallerHelper ch = new CallerHelper();
			Request request = new Request();
			DtoQuery dto = new DtoQuery(null, null, null, true, null);
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put("CIAS", dto);
			request.setCompany(1);
			request.getModifiedData().put("queryalias", "COMPANY");
			request.setQueryTables(mtables);

			Response resp = ch.executeQuery(request);

			if (resp.getResponseCode().compareTo("0") != 0) {
				this.lcompany = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				this.lcompany = (List<Map<String, Object>>) resp.get("CIAS");
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	// ======================================================
	// Llena la información de la sesión
	// ======================================================
	public void fijaRequestData(Request request, String transactionmodule, Integer transactioncode, Integer transactionversion) throws Exception {

		// Copies the session context into the caller's request in place and stamps it with the
		// given transaction module, code and version. Browser and OS are null until a password
		// login reaches the workspace branch.
		request.setCompany(this.request.getCompany());
		request.setCentrocontrol(this.request.getCentrocontrol());
		request.setUnidad(this.request.getUnidad());
		request.setBranchCode(this.request.getBranchCode());
		request.setOfficeCode(this.request.getOfficeCode());
		request.setUser(this.request.getUser());
		request.setLanguage(this.request.getLanguage());
		request.setChannelCode(this.request.getChannelCode());
		request.setTerminalCode(this.request.getTerminalCode());
		request.setProfile(this.request.getProfile());
		request.setBrowser(this.request.getBrowser());
		request.setOperativesystem(this.request.getOperativesystem());
		
		request.setTransactionModule(transactionmodule);
		request.setTransactionCode(transactioncode);
		request.setTransactionVersion(transactionversion);
	}
	
	 /**
	  * Tests run in a fixed order, and the first match wins. Chrome user agents usually also
	  * contain "Safari", so Chrome must be tested first. For example, an agent holding "Chrome/x
	  * Safari/y" yields the token "Chrome/x".
	  */
	 private String obtainBrowserName(String userAgent) {
	        if (userAgent.contains("MSIE")) {
	        	return buildBrowser(userAgent, "MSIE");
	        } else if (userAgent.contains("Firefox")) {
	        	return buildBrowser(userAgent, "Firefox");
	        } else if (userAgent.contains("Chrome")) {
	        	return buildBrowser(userAgent, "Chrome");
	        } else if (userAgent.contains("Opera")) {
	        	return buildBrowser(userAgent, "Opera");
	        } else if (userAgent.contains("Safari")) {
	        	return buildBrowser(userAgent, "Safari");
	        } else {
	            return "Unknown";
	        }
	}

	/**
	 * Matching is case-sensitive, so "android" and "iphone" only match in lowercase. An agent that
	 * matches none of the tests is returned whole after the "UnKnown, More-Info: " prefix.
	 */
	private String obtainSOName(String userAgent) {
		String os = "";

		if (userAgent.contains("Windows")) {
			os = buildOS(userAgent, "Windows");
		} else if (userAgent.contains("Mac")) {
			os = buildOS(userAgent, "Mac");
		} else if (userAgent.contains("Linux")) {
			os = buildOS(userAgent, "Linux");
		} else if (userAgent.contains("android")) {
			os = buildOS(userAgent, "android");
		} else if (userAgent.contains("iphone")) {
			os = buildOS(userAgent, "iphone");
		} else {
			os = "UnKnown, More-Info: " + userAgent;
		}
		return os;
	}
	
	/**
	 * Takes the text from the first occurrence of id and splits it on spaces. For MSIE it keeps
	 * two tokens, such as "MSIE" and the version token after it; for other browsers it keeps only
	 * the first token. The branch tests the whole agent for "MSIE", not id.
	 */
	private String buildBrowser(String userAgent, String id) {
		String browser = "";
		
		if (userAgent.contains("MSIE")) {
			String[] value = userAgent.substring(userAgent.indexOf(id), userAgent.length()).split(" ");
			browser = value[0] + " " + value[1];
		}else {
			String[] value = userAgent.substring(userAgent.indexOf(id), userAgent.length()).split(" ");
			browser = value[0];
		}
		return browser;
	}

	/**
	 * For Windows agents it keeps three space-separated tokens starting at id, so "Windows NT x;
	 * ..." yields "Windows NT x;" with the semicolon included. Other systems keep two tokens.
	 */
	private String buildOS(String userAgent, String id) {
		String so = "";
		
		if (userAgent.contains("Windows")) { // Windows
			String[] value = userAgent.substring(userAgent.indexOf(id), userAgent.length()).split(" ");
			so = value[0] + " " + value[1] + " " + value[2];
		}else {
			String[] value = userAgent.substring(userAgent.indexOf(id), userAgent.length()).split(" ");
			so = value[0] + " " + value[1];
		}
		return so;
	}

	// ======================================================
	// Métodos accesores
	// ======================================================

	public List<Map<String, Object>> getLcompany() {
		return this.lcompany;
	}

	public void setLcompany(List<Map<String, Object>> lcompany) {
		this.lcompany = lcompany;
	}

	public List<TsafeUserProfile> getLprofile() {
		return this.lprofile;
	}

	public void setLprofile(List<TsafeUserProfile> lprofile) {
		this.lprofile = lprofile;
	}

	public String getChangepassword() {
		return this.changepassword;
	}

	public void setChangepassword(String changepassword) {
		this.changepassword = changepassword;
	}

	public Map<String, Object> getMdata() {
		return this.mdata;
	}

	public void setMdata(Map<String, Object> mdata) {
		this.mdata = mdata;
	}

	public Request getRequest() {
		return this.request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	public MaiaMenu getMaiaMenu() {
		return this.maiaMenu;
	}

	public void setMaiaMenu(MaiaMenu maiaMenu) {
		this.maiaMenu = maiaMenu;
	}

	public Map<String, Object> getMlocation() {
		return this.mlocation;
	}

	public boolean isRenderBpmData() {
		return this.renderBpmData;
	}

	public void setRenderBpmData(boolean renderBpmData) {
		this.renderBpmData = renderBpmData;
	}

	public String getCasLogoutUrl() {
		return this.casLogoutUrl;
	}

	public void setCasLogoutUrl(String casLogoutUrl) {
		this.casLogoutUrl = casLogoutUrl;
	}

	public String getProfilecode() {
		return this.profilecode;
	}

	public void setProfilecode(String profilecode) {
		this.profilecode = profilecode;
	}

	/**
	 * Opens help on the client through Maiaworkspace.loadHelp, passing module, code and version
	 * from the session request and the help path parameter for the company. The transaction code
	 * and version must be non-null on this.request, or toString throws.
	 */
	public void help() throws Exception {
		String m = this.request.getTransactionModule();
		String t = this.request.getTransactionCode().toString();
		String v = this.request.getTransactionVersion().toString();
        String p = ParametersController.find(EnumParametros.PATH_ALFRESCO_AYUDA.getCodigo(), this.request.getCompany().toString()).getTextvalue();
		RequestContext.getCurrentInstance().execute("Maiaworkspace.loadHelp('" + m +"', '"+t+"', '"+v+"', '"+p+"')");
	}

	@PreDestroy
	private void closeSessionMaia() {
		try {
			FacesContext fc = FacesContext.getCurrentInstance();
			if (fc != null) {
				this.logout();
			}
		} catch (Exception e) {
		}
	}

	public String getRutaTerminos() {
		return rutaTerminos;
	}

	public void setRutaTerminos(String rutaTerminos) {
		this.rutaTerminos = rutaTerminos;
	}

	public StreamedContent getContent() {
		return content;
	}

	public void setContent(StreamedContent content) {
		this.content = content;
	}

	public boolean isAlertaInicio() {
		return alertaInicio;
	}

	public void setAlertaInicio(boolean alertaInicio) {
		this.alertaInicio = alertaInicio;
	}

}
