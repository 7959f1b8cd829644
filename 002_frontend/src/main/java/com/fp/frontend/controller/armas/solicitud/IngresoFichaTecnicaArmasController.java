/*
 * Backs a JSF screen where a user records a technical test sheet (TarmArmaPruebas) for each weapon
 * of one request, whose code arrives as the "csolicitud" BPM screen parameter. Loading runs in a
 * fixed order: startQuery reads the code, init caches the request, procedure, client address,
 * catalog descriptions, control centre and its responsible person, and cargarArmas builds one
 * sheet per weapon, either an existing one or a new one. Choosing a sheet with cambia makes it the
 * inherited record and derives its approval. save uploads the photo and impronta files, sets the
 * weapon state and saves weapon and sheet together, and saveImprimir renders the PDF sheet, stores
 * it and marks it printed. The "GUARDA" and "IMPRIME" flags in the record's modifiedData link
 * these steps, and verificarPuedeGenerarReporte or a rendered ballistic report unlocks
 * completarTarea, which advances the BPM task.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.ReportController;
import com.fp.frontend.controller.alfresco.AlfrescoController;
import com.fp.frontend.controller.armas.funcionalidad.RegistroArmController;
import com.fp.frontend.controller.armas.parametros.ArmaController;
import com.fp.frontend.controller.armas.parametros.CentroControlArmasController;
import com.fp.frontend.controller.armas.parametros.TarmCentroControlJurController;
import com.fp.frontend.controller.armas.parametros.TiposArmasExplosivosController;
import com.fp.frontend.controller.pcustomer.PersonAddressController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.gene.CountryController;
import com.fp.frontend.controller.pgeneral.gene.ParametersController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.frontend.utility.MsgControlArmas;
import com.fp.persistence.parmas.fun.TarmRegistroArmas;
import com.fp.persistence.parmas.param.TarmCentroControl;
import com.fp.persistence.parmas.param.TarmCentroControlJur;
import com.fp.persistence.parmas.param.TarmTipoArmaExplosivo;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmArmaPruebas;
import com.fp.persistence.parmas.soli.TarmArmas;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.parmas.soli.TarmSolicitudArmas;
import com.fp.persistence.parmas.soli.TarmSolicitudTramite;
import com.fp.persistence.pcustomer.gene.TcustPersonAddress;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.gene.TgeneCountry;
import com.fp.persistence.pgeneral.gene.TgeneParameters;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

import org.primefaces.context.RequestContext;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.UploadedFile;

/**
 * View-scoped managed bean built on AbstractController typed to TarmArmaPruebas. The inherited
 * record is the sheet being edited, lrecord holds query results, and beanalias is the key used in
 * both the query and the save maps.
 */
@ManagedBean
@ViewScoped
public class IngresoFichaTecnicaArmasController extends
		AbstractController<TarmArmaPruebas> {
	private static final long serialVersionUID = 8843091476010012919L;

	/**
	 * Used to upload the photo, the impronta and the rendered PDF into the folder tree built by
	 * getRutaDocumento; each upload reports success as a boolean.
	 */
	@ManagedProperty(value = "#{alfrescoController}")
	private AlfrescoController alfrescoController;

	/**
	 * Renders both reports: execute for the ballistic registry and jaspertoInputstream for the
	 * sheet PDF, which is then uploaded.
	 */
	@ManagedProperty(value = "#{reportController}")
	private ReportController reportController;

	/**
	 * Weapon bean whose update and DtoSave let save send the new weapon state in the same request
	 * as the sheet.
	 */
	@ManagedProperty(value = "#{armasController}")
	private ArmasController armas;

	private TarmArmas arma = new TarmArmas();
	private String editarReg;

	/**
	 * Request code taken from the BPM parameters. Every lookup, the stored report parameters and
	 * the sheet queries use it, and when it is null postconstruct skips cargarArmas, so
	 * tarmArmaPruebasList stays null.
	 */
	private String codigoSolicitud;
	
	// bandera desabilita los botones
	private boolean habilitaButtom;

	/** Centro de Control de Armas */
	private TarmCentroControl centroControl = new TarmCentroControl();

	private List<TarmArmaPruebas> listadoArmasPruebas = new ArrayList<TarmArmaPruebas>();
	private String observacion;
	private String estado;
	/**
	 * Set once in init and printed as the "fechaActual" and "fecActualHora" report values.
	 */
	private Date fec_actual;
	/**
	 * Output format passed to reporteRegistroBalistico; reporteFichaArmas always uses "pdf"
	 * instead.
	 */
	private String formato;
	/**
	 * Folder path from getRutaDocumento, set during reporteFichaArmas and used as the prefix of
	 * the stored report path.
	 */
	private String xpathflujo;
	// Responsable controlde armas
	private TcustPersonDetail responsableCentroControl = null;
	// Usuario actual
	private TsafeUserDetail tsafeUserDetailUsuario = null;
	/** Para completar Tarea */
	private Boolean btnFlujo;
	
	/**
	 * One sheet per weapon of the request, built by cargarArmas. Each entry carries its weapon
	 * under "arma" and an "impresion" flag in modifiedData, and verificarPuedeGenerarReporte
	 * checks every entry.
	 */
	private List<TarmArmaPruebas> tarmArmaPruebasList;
	/**
	 * Entries of the "ACCION" catalog, loaded in postconstruct for the view.
	 */
	private List<TgeneCatalogDetail> laccion;

	/**
	 * Habilita 'Completar Tarea' cuando se genera el reporte de la hoja de vida
	 * correspondiente
	 */
	private boolean deshabilitadoGenerarReporte = true;

	/**
	 * Loaded in init and reused by reporteFichaArmas; reporteRegistroBalistico looks up its own
	 * copies instead.
	 */
	private TarmSolicitud solicitud;
	private TarmSolicitudTramite solicitudTramite;
	private TarmTramite tramite;
	private TcustPersonAddress direccionCliente;

	/**
	 * Copied from the client's address. provincia, canton and ciudad come from its modifiedData
	 * map and stay null when absent, and the sheet report replaces a null with a single space.
	 */
	private String provincia;
	private String canton;
	private String ciudad;
	private String direccion;

	/**
	 * Catalog descriptions resolved in init. Each one is null when its catalog or its code is
	 * missing, and the sheet report then prints a space.
	 */
	private TgeneCatalogDetail estadotramite;
	private TgeneCatalogDetail usoActividad;
	private TcustPersonDetail personaDetalle;
	private TgeneCatalogDetail identificacion;
	private TgeneCatalogDetail detallecatalogoTipoTramite;
	private TgeneCatalogDetail detallecatalogo;
	
	/**
	 * One of "OTROS", "NOLETAL" or "COLECCION". It chooses the sheet template, the approval rule
	 * in changeApruebaEvaluacion and the weapon state written by save. validarTramite sets it from
	 * the procedure code, and cambia may override it from the weapon's class.
	 */
	private String tramiteingresado;
	

	/**
	 * Passes the entity class to the base controller, which may throw, so the constructor declares
	 * Exception.
	 */
	public IngresoFichaTecnicaArmasController() throws Exception {
		super(TarmArmaPruebas.class);
	}

	/**
	 * Order matters: startQuery must run before init so codigoSolicitud is known before init reads
	 * the request. cargarArmas runs only when a code was received. Any failure is shown as a page
	 * message instead of breaking bean creation.
	 */
	@PostConstruct
	private void postconstruct() {
		System.out.println("postconstruct");
		try {
			startQuery();
			init();

			laccion = CatalogDetailController.find("ACCION");
			
			if (codigoSolicitud != null) {
				cargarArmas();
			}

		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * pasteBpmScreenParameters copies the BPM screen parameters into mfilters. The request code is
	 * read from there, and the map is then cleared so those parameters do not remain as filters.
	 */
	@Override
	public void startQuery() {
		System.out.println("startQuery");
		try {
			super.pasteBpmScreenParameters();
			codigoSolicitud = super.getMfilters().get("csolicitud");
			super.getMfilters().clear();
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * recperpage, lrecord and beanalias are set before the try, so a new instance can still run
	 * queries even if the rest of init returns early or fails. Everything after that depends on
	 * the logged-in user having a control centre.
	 */
	private void init() {
		System.out.println("init");

		this.recperpage = 3000;
		lrecord = new ArrayList<TarmArmaPruebas>();
		this.beanalias = "INGRESOFICHAARMAS";

		try {

			// obtenerCentroControl also fills tsafeUserDetailUsuario and centroControl, which
			// obtenerResponsableCentroControl reads further down. Without a centre, init stops
			// here and leaves solicitud, tramite and the other cached data null.
			if (obtenerCentroControl() == null) {

				MessageHelper.setMessageError(MsgControlArmas
						.getProperty("msg_error_sin_centrocontrol"));

				return;
			}
			
			// validarTramite must follow this lookup because it reads solicitud.getCtramite().
			solicitud = SolicitudController
					.findSolicitudxcodsolicitud(codigoSolicitud);
			
			validarTramite();
			
			solicitudTramite = SolicitudTramiteController
					.findByCSolicitud(codigoSolicitud);

			// The procedure is looked up by its numeric code turned into a string through
			// concatenation with an empty literal.
			tramite = TarmTramiteController
					.find(solicitud.getCtramite() + "");

			direccionCliente = PersonAddressController
					.find(String.valueOf(solicitud.getPersoncode()));

			// The address entity exposes these three values only through modifiedData, so each one
			// is read from the map and converted to a String when present.
			provincia = direccionCliente.modifiedData().get("provincia") == null ? null
					: direccionCliente.modifiedData().get("provincia")
							.toString();
			canton = direccionCliente.modifiedData().get("canton") == null ? null
					: direccionCliente.modifiedData().get("canton").toString();
			ciudad = direccionCliente.modifiedData().get("ciudad") == null ? null
					: direccionCliente.modifiedData().get("ciudad").toString();
			direccion = direccionCliente.getAddress();

			// Each catalog lookup runs only when both the catalog and its code are set, which
			// avoids a lookup with a partial key.
			estadotramite = solicitudTramite.getEstadotramite() != null
					&& solicitudTramite.getEstadotramitecodigo() != null ? CatalogDetailController
					.findxCodigoCodcatalogo(
							solicitudTramite.getEstadotramite(),
							solicitudTramite.getEstadotramitecodigo()) : null;
					usoActividad = tramite.getUsoactividad() != null
							&& tramite.getUsoactividadcodigo() != null ? CatalogDetailController
							.findxCodigoCodcatalogo(tramite.getUsoactividad(),
									tramite.getUsoactividadcodigo()) : null;

			personaDetalle = PersonDetailController.find(String.valueOf(solicitud
					.getPersoncode()));

			identificacion = personaDetalle.getIdentificationcatalog() != null
					&& personaDetalle.getIdentificationcatalogcode() != null ? CatalogDetailController
					.findxCodigoCodcatalogo(
							personaDetalle.getIdentificationcatalog(),
							personaDetalle.getIdentificationcatalogcode())
					: null;

			detallecatalogoTipoTramite = tramite.getTipoautorizacion() != null
					&& tramite.getTipoautorizacioncodigo() != null ? CatalogDetailController
					.findxCodigoCodcatalogo(tramite.getTipoautorizacion(),
							tramite.getTipoautorizacioncodigo()) : null;
					
			

			detallecatalogo = tramite.getCategoria() != null
					&& tramite.getCategoriacodigo() != null ? CatalogDetailController
					.findxCodigoCodcatalogo(tramite.getCategoria(),
							tramite.getCategoriacodigo()) : null;
			
			// Starts with an empty sheet; cargarArmas and cambia later replace it with a real one.
			record = new TarmArmaPruebas();

			fec_actual = new Date();

			// Buttons start enabled until a successful file upload in cargarArchivo disables them.
			habilitaButtom = true;

			responsableCentroControl = new TcustPersonDetail();

			tsafeUserDetailUsuario = new TsafeUserDetail();

			// se busca el responsable del centro de contrl de armas
			obtenerResponsableCentroControl();

			// se inicia para el flujo
			btnFlujo = Boolean.FALSE;

		} catch (Exception e) {

			// Failures here are only printed, not shown to the user, so fields after the failing
			// step keep their previous values.
			e.printStackTrace();

		}
	}

	
	/**
	 * Defaults to "OTROS". Parameter "CODIGO.FICHANOLETAL" (company "1") holds a comma-separated
	 * list of procedure codes, and a match marks the request "NOLETAL". The collection list is
	 * checked afterwards, so a code that appears in both lists ends as "COLECCION". Example: list
	 * "12,15" with ctramite 15 gives "NOLETAL".
	 */
	private void validarTramite(){
		this.tramiteingresado="OTROS";
		//1. TRAMITES NO-LETAL
		TgeneParameters parametrofichanoletal = ParametersController.find("CODIGO.FICHANOLETAL","1");
		if(parametrofichanoletal!=null && parametrofichanoletal.getTextvalue()!=null && parametrofichanoletal.getTextvalue().trim().length()>0){
			// The items are parsed as they are, without trimming, so a value such as "12, 15"
			// makes Long.parseLong throw, and the exception ends init in its catch.
			String[] arrayCodTramite = parametrofichanoletal.getTextvalue().split(",");
			List<String> listaCodTramite = Arrays.asList(arrayCodTramite);
			
			for(String item:listaCodTramite){
				Long codigotramite = Long.parseLong(item);  //codigotramite  valor de la configuración
				
				// Either clause is enough for a match. A later match cannot reset the value,
				// because nothing in the loop sets it back.
				if(solicitud.getCtramite().equals(codigotramite) || (codigotramite.longValue() == solicitud.getCtramite().longValue()) ){    //solicitud.getCtramite() es el valor del cod de la solicitud;
					this.tramiteingresado="NOLETAL";
				}
			}
		}
		
		//2. TRAMITES DE COLECCION
		TgeneParameters parametrofichacoleccion = ParametersController.find("CODIGO.FICHACOLECCION","1");
		// This check runs second, so a request matched in both parameters is treated as a
		// collection procedure.
		if(parametrofichacoleccion!=null && parametrofichacoleccion.getTextvalue()!=null && parametrofichacoleccion.getTextvalue().trim().length()>0){
			String[] arrayCodTramite = parametrofichacoleccion.getTextvalue().split(",");
			List<String> listaCodTramite = Arrays.asList(arrayCodTramite);
			
			for(String item:listaCodTramite){
				Long codigotramite = Long.parseLong(item);  //codigotramite  valor de la config
				
				if(solicitud.getCtramite().equals(codigotramite) || (codigotramite.longValue() == solicitud.getCtramite().longValue()) ){    //solicitud.getCtramite() es el valor del cod de la solicitud;
					this.tramiteingresado="COLECCION";
				}
			}
		}
		
	
	}
	
	/**
	 * cargarArmas relies on this call to place a fresh sheet in record before filling its keys.
	 */
	@Override
	public void create() throws Exception {
		super.create();
	}

	/**
	 * Queries beanalias ordered by t.pk, using whatever filters the caller added. A non-zero
	 * response code leaves an empty list and shows the error, and success casts the result and
	 * runs postQuery. The static finders call this on new instances.
	 */
	private void querydatabaseArma() {
		try {

			Request request = this.callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.pk");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(this.beanalias, dto);
			request.setQueryTables(mtables);
			Response resp = this.callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmArmaPruebas>) resp.get(this.beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Same query as querydatabaseArma; this is the override the base class calls for its own
	 * refreshes.
	 */
	@Override
	protected void querydatabase() {
		try {
			Request request = this.callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.pk");
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(this.beanalias, dto);
			request.setQueryTables(mtables);
			Response resp = this.callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmArmaPruebas>) resp.get(this.beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * For each weapon linked to the request, the matching sheet is looked up by request and weapon
	 * code. An existing sheet is reused; otherwise a new one is created through create(), keyed by
	 * weapon, request and person, and flagged isnew. Every entry gets its weapon and
	 * impresion=false so the view and reporteFichaArmas can read them.
	 */
	public void cargarArmas() {
		try {

			List<TarmSolicitudArmas> listaSolicitudArmas = RecepcionArmasController
					.findPorSolicitudTodas(codigoSolicitud);

			tarmArmaPruebasList = new ArrayList<>();

			for (TarmSolicitudArmas solicitudArmas : listaSolicitudArmas) {
				// Each call builds its own controller and runs one query, so there is one query
				// per weapon.
				TarmArmaPruebas armaPrueba = find( codigoSolicitud , solicitudArmas.getPk().getCarma());
				if (armaPrueba != null) {
					
					armaPrueba.getModifiedData().put("tarmArmarecordPruebas", armaPrueba);
					TarmArmas tarmArma = ArmasController
							.find(solicitudArmas.getPk().getCarma(), null);
					// An empty TarmArmas stands in when the weapon is not found, so later reads of
					// "arma" get an object rather than null.
					armaPrueba.modifiedData().put("arma",
							tarmArma != null ? tarmArma : new TarmArmas());
					armaPrueba.modifiedData().put("impresion", Boolean.FALSE);
					tarmArmaPruebasList.add(armaPrueba);
					// Skips the creation branch so an existing sheet is never duplicated.
					continue;
				}

				create();

				record.getModifiedData().put("tarmArmaPruebas", armaPrueba);
				
				record.setCarma(solicitudArmas.getPk().getCarma());
				record.setCsolicitud(codigoSolicitud);
				record.setPersoncode(solicitudArmas.getPk().getPersoncode());
				
				// Marks the sheet as not yet stored.
				record.isnew=true;
				
				TarmArmas tarmArma = ArmasController
						.find(solicitudArmas.getPk().getCarma(), null);
				record.modifiedData().put("arma",
						tarmArma != null ? tarmArma : new TarmArmas());
				record.modifiedData().put("impresion", Boolean.FALSE);

				tarmArmaPruebasList.add(record);
			}

		} catch (Throwable e) {
			// Errors are only printed; the list keeps the entries built before the failure.
			e.printStackTrace();
		}
	}

	/**
	 * Steps run in order: files first, then the weapon state, then one request that saves the
	 * weapon (position 1) and the sheet (position 2). The "GUARDA" flag records the outcome, and
	 * saveImprimir and cerrar read it. A rejected or failed file upload returns before the flag
	 * changes.
	 */
	@Override
	public void save() {
		
		
		try {

			// A TRUE result means a file was missing or failed to upload, and the messages have
			// already been shown.
			if (cargarArchivo()){
				return;
			}

			// actualizar estado Arma
			TarmArmas tarmArmaObj = ArmasController.find(
					record.getCarma(), null);

			// Approval comes from changeApruebaEvaluacion. "Y" sets the weapon to APTA, or COLE
			// for a collection procedure, and "N" sets NAPT. A null value throws here, and the
			// catch marks GUARDA as "N".
			if (record.getApruebaevaluacion().equals("Y")) {

				String estadoarma="APTA";
				
				System.out.println("solicitud.getCtramite() "+solicitud.getCtramite());
				
				if (tramiteingresado!=null && !tramiteingresado.trim().isEmpty() && tramiteingresado.equals("COLECCION") ){ 
					estadoarma = "COLE";
				}
				
				tarmArmaObj.setEstado(estadoarma);

				// The request filter is removed from the weapon bean before its update.
				if (armas.getMfilters().containsKey("csolicitud")) {
					armas.getMfilters().remove("csolicitud");
				}

				armas.update(tarmArmaObj);
				armas.save();
			} else if (record.getApruebaevaluacion().equals("N")) {
				// seteoo Nuevo estado del Arma = No Apta
				tarmArmaObj.setEstado("NAPT");
				armas.getMfilters().remove("csolicitud");
				armas.update(tarmArmaObj);
				armas.save();
			}

			Request request = callerhelper.getRequest();
			HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
			request.setSaveTables(msave);

			DtoSave dtosave = super.getDtoSave();
			dtosave.setReturnpk(true);
			dtosave.setPosition(2);
			msave.put(beanalias, dtosave);
			request.setSaveTables(msave);

			// The weapon bean's pending changes travel in the same request as the sheet, marked as
			// form data and returning keys.
			DtoSave dtoSaveArma = armas.getDtoSave();
			dtoSaveArma.setIsForm(Boolean.TRUE);
			dtoSaveArma.setReturnpk(Boolean.TRUE);
			dtoSaveArma.setPosition(1);
			msave.put(armas.getBeanalias(), dtoSaveArma);

			Response resp = callerhelper.executeSave(request);

			// Only a "0" response code counts as success: postCommit runs and GUARDA becomes "S".
			if (resp.getResponseCode().compareTo("0") == 0) {
				postCommit(resp);
				MessageHelper.setMessageInfo(resp);
				record.modifiedData().put("GUARDA", "S");
				MessageHelper.setMessageInfo(resp);
			} else {
				record.modifiedData().put("GUARDA", "N");
				MessageHelper.setMessageError(resp);
			}
		} catch (Throwable e) {
			// Any exception, including one from the upload step, leaves GUARDA as "N", so printing
			// stays blocked.
			record.modifiedData().put("GUARDA", "N");
			MessageHelper.setMessageError(e);

		}
	}

	/**
	 * Only stores the uploaded file on the current record; the actual upload happens later in
	 * cargarArchivo during save.
	 */
	public void uploadImpronta(FileUploadEvent event) {
		record.modifiedData().put("FileUploadImpronta", event.getFile());
	}

	/**
	 * Same as uploadImpronta, for the photograph.
	 */
	public void uploadFoto(FileUploadEvent event) {
		record.modifiedData().put("FileUploadFoto", event.getFile());
	}

	/**
	 * Returns TRUE when save must stop. Both missing files are reported together before returning.
	 * The photo is uploaded first and the impronta only after it succeeds, so a failed impronta
	 * leaves the photo already stored and set on the record.
	 */
	public Boolean cargarArchivo() throws Exception {
		Boolean msgArchivos = Boolean.FALSE;

		UploadedFile uploadedFileImpronta = null;
		if (record.modifiedData().get("FileUploadImpronta") != null) {
			uploadedFileImpronta = (UploadedFile) record.modifiedData().get(
					"FileUploadImpronta");
		} else {
			MessageHelper.setMessageError("INGRESE LA IMPRONTA");
			msgArchivos = Boolean.TRUE;
		}

		UploadedFile uploadedFoto = null;
		if (record.modifiedData().get("FileUploadFoto") != null) {
			uploadedFoto = (UploadedFile) record.modifiedData().get(
					"FileUploadFoto");
		} else {
			MessageHelper.setMessageError("INGRESE LA FOTO");
			msgArchivos = Boolean.TRUE;
		}

		// msgArchivos=true
		if (msgArchivos) {
			return msgArchivos;
		}

		String xPathLocation = getRutaDocumento();

		String nombreFoto = uploadedFoto.getFileName();
		// Names shorter than 9 characters get a prefix: "a.jpg" (5) becomes "DOCUMENTO-a.jpg",
		// while "foto1234.png" (12) stays unchanged.
		if (nombreFoto.length() < 9)
			nombreFoto = "DOCUMENTO-" + nombreFoto;

		if (alfrescoController.uploadFile(uploadedFoto.getInputstream(), nombreFoto,
				xPathLocation + "/cm:fotografia")) {
			// The stored path is the folder plus the file name, and the raw bytes are also kept on
			// the record.
			record.setXpathfotografia(xPathLocation + "/cm:fotografia/cm:"
					+ nombreFoto);
			record.setImagenfotografia(uploadedFoto.getContents());
			
			String nombreImpronta = uploadedFileImpronta.getFileName();
			if (nombreImpronta.length() < 9)
				nombreImpronta = "DOCUMENTO-" + nombreImpronta;
			if (alfrescoController.uploadFile(
					uploadedFileImpronta.getInputstream(), nombreImpronta,
					xPathLocation + "/cm:impronta")) {
				record.setXpathimpronta(xPathLocation + "/cm:impronta/cm:"
						+ nombreImpronta);
				record.setImagenimpronta(uploadedFileImpronta.getContents());

				// Eliminar los impronta y foto de la tabla
				record.modifiedData().remove("FileUploadImpronta");
				// With the pending files removed, a second save without new uploads reports both
				// files missing and stops.
				record.modifiedData().remove("FileUploadFoto");

				// Guardar con el id recien creado
				super.update();

				// Disables the buttons once both files are stored.
				habilitaButtom = false;

			} else {
				MessageHelper.setMessageError("ERROR AL CARGAR LA IMPRONTA");
				return Boolean.TRUE;
			}
		} else {
			MessageHelper.setMessageError("ERROR AL CARGAR LA FOTO");
			return Boolean.TRUE;
		}

		return msgArchivos;
	}

	/**
	 * Habilita el Completar Tarea cuando todas las fichas han sido impresas
	 */
	public void verificarPuedeGenerarReporte() {
		
		
		// Stops at the first sheet that lacks a key, either image, the stored report path or
		// isimpreso "Y". The message names that weapon's code, and completarTarea stays locked. An
		// empty list passes straight through and unlocks it.
		for (TarmArmaPruebas tarmArmaPruebas : tarmArmaPruebasList) {
			if (tarmArmaPruebas.getPk() == null
					|| tarmArmaPruebas.getImagenfotografia() == null
					|| tarmArmaPruebas.getImagenimpronta() == null
					|| tarmArmaPruebas.getXpathfichatecarmas() == null
					|| tarmArmaPruebas.getIsimpreso() == null
					|| !tarmArmaPruebas.getIsimpreso().equalsIgnoreCase("Y") ) {
				
				MessageHelper.setMessageError(MsgControlArmas
						.getProperty("lbl_impresionarma1")
						+ tarmArmaPruebas.getCarma()
						+ MsgControlArmas.getProperty("lbl_impresionarma2"));
				
				deshabilitadoGenerarReporte = true;
				
				return;
			}
		}

		// se habilita completar tarea
		deshabilitadoGenerarReporte = false;
	}

	@Override
	public void completarTarea() {
		try {

			// The task may advance once every sheet is printed, or once reporteRegistroBalistico
			// has rendered (btnFlujo true).
			if (deshabilitadoGenerarReporte && !btnFlujo) {
				MessageHelper.setMessageError(MsgControlArmas
						.getProperty("msg_error_generereporte"));

				return;
			}

			Request request = this.callerhelper.getRequest();
			// The request is cleaned before the BPM values are added, so only these four values
			// plus the base request go out. A missing status defaults to "A" and a missing comment
			// to "OK".
			super.cleanRequest(request);
			request.modifiedData().put("csolicitud", codigoSolicitud);
			request.modifiedData().put("TID", this.tid);
			request.modifiedData().put("BPMStatus",
					bpmDataStatus == null ? "A" : bpmDataStatus);
			request.modifiedData().put("BPMObs",
					bpmDataComment == null ? "OK" : bpmDataComment);

			Response resp = this.callerhelper.executeSave(request);

			// On success btnFlujo is reset, so another ballistic report is needed before
			// completing again, and the client script refreshes the user's task list.
			if (resp.getResponseCode().compareTo("0") == 0) {
				MessageHelper.setMessageInfo(resp);
				btnFlujo = Boolean.FALSE;

				RequestContext.getCurrentInstance().execute(
						"Maia.refreshusertasks()");
			} else {
				MessageHelper.setMessageError(resp);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Returns the text of parameter "ACEPTADO" for company "1".
	 */
	public String codigoAceptado() throws Exception {
		TgeneParameters parametroAceptado = ParametersController.find("ACEPTADO", "1");
		return parametroAceptado.getTextvalue();
	}

	/**
	 * Post-save handling is delegated to the generic base routine for this bean's table.
	 */
	@Override
	public void postCommit(Response response) throws Exception {
		super.postCommitGeneric(response, beanalias);
	}

	/**
	 * Builds the repository folder for today and the request. Calendar.MONTH is zero-based, so
	 * March (2) becomes 3 and is padded to "M-03", and day 15 stays "D-15". The result has the
	 * form "cm:Solicitudes/cm:A-<year>/cm:M-03/cm:D-15/cm:<numerosolicitud>/cm:armas". The request
	 * is looked up again on each call.
	 */
	public String getRutaDocumento() {
		Calendar calendar = Calendar.getInstance();
		StringBuilder ruta = new StringBuilder("cm:" + "Solicitudes");
		ruta = ruta.append("/cm:").append("A-").append(calendar.get(Calendar.YEAR));
		ruta = ruta.append("/cm:").append("M-")
				.append(calendar.get(Calendar.MONTH) + 1 <= 9 ? "0"
						+ (calendar.get(Calendar.MONTH) + 1) : calendar
						.get(Calendar.MONTH) + 1);
		ruta = ruta.append("/cm:").append("D-")
				.append(calendar.get(Calendar.DAY_OF_MONTH) <= 9 ? "0"
						+ calendar.get(Calendar.DAY_OF_MONTH) : calendar
						.get(Calendar.DAY_OF_MONTH));
		TarmSolicitud solicitud = SolicitudArmasController
				.find(codigoSolicitud);
		ruta = ruta.append("/cm:").append(solicitud.getNumerosolicitud());
		ruta = ruta.append("/cm:").append("armas");
		return ruta.toString();
	}

	public void habilitarBoton() {
		habilitaButtom = true;
	}

	/**
	 * Only shows a warning when the sheet was not both saved and printed; it does not block
	 * anything by itself.
	 */
	public void cerrar() {

		if (record.modifiedData().get("GUARDA") == null
				|| !record.modifiedData().get("GUARDA").equals("S")
				|| record.modifiedData().get("IMPRIME") == null
				|| !record.modifiedData().get("IMPRIME").equals("S")) {
			MessageHelper.setMessageError("GUARDE Y GENERE EL REPORTE");
		}
	}

	/**
	 * Renders the ballistic registry report for the whole request in the chosen formato. It looks
	 * up the request and procedure again and uses a single space for any missing description. A
	 * successful render sets btnFlujo, which lets completarTarea run even when not every sheet is
	 * printed.
	 */
	public void reporteRegistroBalistico() {
		try {

			String gradoUsuario = "";

			String path = "armas/reports/registroBalistico";
			String filename = MsgControlArmas
					.getProperty("lbl_registroBalistico");
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			/*
			 * not
			 * : repo es un directorio que se encuentra en alfresco el cual tiene
			 * declarados los path de las imágenes
			 */
			parameters.put("pathLogoIzquierda",
					"repo:/maia/1/image/comandoconjunto");
			parameters.put("pathLogoDerecha", "repo:/maia/1/image/selloarmas");

			TarmSolicitud solicitud = SolicitudController
					.findSolicitudxcodsolicitud(codigoSolicitud);
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

			
			parameters.put("csolicitud", codigoSolicitud);			
			// The request's registration date is formatted as day-month-year, for example 07-03
			// followed by the year.
			parameters.put("fechaSolicitud", sdf.format(solicitud.getFregistro()));

			TarmTramite tramite = TarmTramiteController
					.find(solicitud.getCtramite().toString());
			TgeneCatalogDetail tipoTramite = CatalogDetailController
					.findxCodigoCodcatalogo(tramite.getTipotramite(),
							tramite.getTipotramitecodigo());
			TgeneCatalogDetail categoria = CatalogDetailController
					.findxCodigoCodcatalogo(tramite.getCategoria(),
							tramite.getCategoriacodigo());

			TarmSolicitudTramite solicitudTramite = SolicitudTramiteController
					.findByCSolicitud(codigoSolicitud);
			TgeneCatalogDetail tipoAutorizacion = CatalogDetailController
					.findxCodigoCodcatalogo(tramite.getTipoautorizacion(),
							tramite.getTipoautorizacioncodigo());
			TgeneCatalogDetail usoActividad = CatalogDetailController
					.findxCodigoCodcatalogo(tramite.getUsoactividad(),
							tramite.getUsoactividadcodigo());

			if (tipoTramite != null && tipoTramite.getDescription() != null) {
				parameters.put("tipoTramite", tipoTramite.getDescription());
			} else {
				parameters.put("tipoTramite", " ");
			}

			if (categoria != null && categoria.getDescription() != null) {
				parameters.put("categoria", categoria.getDescription());
			} else {
				parameters.put("categoria", " ");
			}

			if (solicitudTramite != null) {
				parameters.put("noTramite",
						solicitudTramite.getNumerotramite());
			} else {
				parameters.put("noTramite", " ");
			}

			if (tipoAutorizacion != null
					&& tipoAutorizacion.getDescription() != null) {
				parameters
						.put("tipoAutorizacion", tipoAutorizacion.getDescription());
			} else {
				parameters.put("tipoAutorizacion", " ");
			}

			if (usoActividad != null && usoActividad.getDescription() != null) {
				parameters
						.put("usoActividad", usoActividad.getDescription());
			} else {
				parameters.put("usoActividad", " ");
			}

			TgeneCatalogDetail grado = CatalogDetailController
					.findxCodigoCodcatalogo(
							responsableCentroControl.getMilitarygrade(),
							responsableCentroControl.getMilitarygradecode());
			// The label combines grade and name, for example "Sin Grado - " followed by the
			// responsible person's name when the grade is not found in the catalog.
			if (grado != null) {
				gradoUsuario = grado.getDescription() + " - "
						+ responsableCentroControl.getName();
			} else {
				gradoUsuario = "Sin Grado" + " - "
						+ responsableCentroControl.getName();
			}
			
			TcustPersonDetail person = PersonDetailController
					.find(String.valueOf(solicitud
							.getPersoncode()));  
            
			parameters.put("fechaActual", sdf.format(fec_actual));			
			parameters.put("fecActualHora",
					new SimpleDateFormat("dd-MM-yyyy / HH:mm:ss")
							.format(fec_actual));
			parameters.put("personCode", person.getPk().getPersoncode());
			// obtenerCentroControl is called again here, which also refreshes centroControl and
			// tsafeUserDetailUsuario before the nickname is read.
			parameters.put("centroControl", obtenerCentroControl());
			parameters.put("gradoUsuario", gradoUsuario);
			parameters.put("usuario", tsafeUserDetailUsuario.getNickname());

			try {
				reportController.execute(path, parameters, formato, filename,
						getLoginController());
				btnFlujo = Boolean.TRUE;
			} catch (Exception ex) {
				MessageHelper.setMessageError(ex);
			}
		} catch (Exception ex) {
			MessageHelper.setMessageError(ex);
		}
	}

	/**
	 * Reads the session user stored under "TSAFEUSERDETAIL" and takes that person's principal
	 * address. Returns null when there is none. Otherwise it follows province, then jurisdiction,
	 * then control centre, stores the centre in centroControl and returns the catalog description
	 * of the institution name. Side effects: tsafeUserDetailUsuario and centroControl are
	 * overwritten on every call.
	 */
	private String obtenerCentroControl() throws Exception {
		tsafeUserDetailUsuario = (TsafeUserDetail) FacesContext
				.getCurrentInstance().getExternalContext().getSessionMap()
				.get("TSAFEUSERDETAIL");
		PersonAddressController personAddressController = new PersonAddressController();
		TcustPersonAddress tcustPersonAddress = personAddressController
				.findPrincipal(tsafeUserDetailUsuario.getPk().getPersoncode()
						.toString());
		if (tcustPersonAddress == null) {
			return null;
		}
		TarmCentroControlJur centroControlJur = TarmCentroControlJurController
				.findxProvincia(tcustPersonAddress.getProvincecode());

		centroControl = CentroControlArmasController
				.findPorCodigo(centroControlJur.getCcentrocontrol());

		return CatalogDetailController.findxCodigoCodcatalogo(
				centroControl.getNombreinstitucion(),
				centroControl.getNombreinstitucioncodigo()).getDescription();
	}

	/**
	 * Depends on centroControl having been filled by obtenerCentroControl; the centre's personcode
	 * identifies the responsible person.
	 */
	public void obtenerResponsableCentroControl() {

		Integer responsable = centroControl.getPersoncode();

		responsableCentroControl = PersonDetailController.find(responsable
				.toString());
	}

	/**
	 * Needs GUARDA "S" from a successful save. It renders and uploads the PDF, marks the sheet
	 * printed, and saves the sheet alone. IMPRIME records the outcome. Because the upload happens
	 * before the save, a failed save can leave a stored PDF while IMPRIME is "N".
	 */
	public void saveImprimir() {

		try {
			if (!record.modifiedData().get("GUARDA").equals("S")) {
				MessageHelper
						.setMessageError("GUARDE LA FICHA PARA GENERAR EL REPORTE");
				return;
			}
			
			reporteFichaArmas();

			// The printed mark is what verificarPuedeGenerarReporte checks before completing the
			// task.
			record.setIsimpreso("Y");

			// Guardar con el id recien creado
			update();

			Request request = this.callerhelper.getRequest();
			HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
			request.setSaveTables(msave);

			DtoSave dtosave = super.getDtoSave();
			dtosave.setReturnpk(true);
			msave.put(beanalias, dtosave);
			request.setSaveTables(msave);

			Response resp = callerhelper.executeSave(request);

			if (resp.getResponseCode().compareTo("0") == 0) {
				postCommit(resp);
				MessageHelper.setMessageInfo(resp);
				record.modifiedData().put("IMPRIME", "S");
				MessageHelper.setMessageInfo(resp);
			} else {
				record.modifiedData().put("IMPRIME", "N");
				MessageHelper.setMessageError(resp);
			}
		} catch (Throwable e) {
			record.modifiedData().put("IMPRIME", "N");
			MessageHelper.setMessageError(e);

		}

	}

	/**
	 * Fills the sheet template with values cached in init, the weapon stored under "arma" in the
	 * record, its registry entry and the country of origin. It renders a PDF, uploads it as the
	 * label plus the sheet key, and stores that path on the record. A failed upload throws, so
	 * saveImprimir marks IMPRIME "N".
	 */
	public void reporteFichaArmas() throws Exception {

		String gradoUsuario = "";
		
		System.out.println("=======>  QUE ES  "+this.tramiteingresado);
		
		//Por defecto
		String path = "armas/reports/fichaTecArmas";
		
		// The template follows the procedure category: non-lethal and collection have their own
		// layouts, and everything else uses the default.
		if (tramiteingresado!=null && !tramiteingresado.trim().isEmpty() && tramiteingresado.trim().equals("NOLETAL")){
			path = "armas/reports/fichaTecArmasNoLetales";
		}
		
		if (tramiteingresado!=null && !tramiteingresado.trim().isEmpty() &&tramiteingresado.trim().equals("COLECCION")){
			path = "armas/reports/fichaTecArmasColeccion";
		}
		
		
		String filename = MsgControlArmas.getProperty("lbl_fichaTecnicaArmas");
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		/*
		 * not : repo es un directorio que se encuentra en alfresco el cual
		 * tiene declarados los path de las imágenes
		 */
		parameters.put("pathLogoIzquierda",
				"repo:/maia/1/image/comandoconjunto");
		parameters.put("pathLogoDerecha", "repo:/maia/1/image/selloarmas");

		// Also refreshes centroControl and the session user as a side effect.
		parameters.put("centroControl", obtenerCentroControl());

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");			
		
		parameters.put("fechaActual", sdf.format(fec_actual));

			
		if (solicitud != null && solicitud.getFregistro() != null) {
			parameters.put("fechaSolicitud", sdf.format(solicitud.getFregistro()));
		} else {
			parameters.put("fechaSolicitud", " ");
		}
		
		if (solicitudTramite != null && solicitudTramite.getNumerotramite() != null) {
			parameters.put("noTramite", solicitudTramite.getNumerotramite());
		} else {
			parameters.put("noTramite", " ");
		}

		if (detallecatalogoTipoTramite != null	&& detallecatalogoTipoTramite.getDescription() != null) {
			parameters.put("tipoTramite",detallecatalogoTipoTramite.getDescription());
		} else {
			parameters.put("tipoTramite", " ");
		}
		
		if (estadotramite != null	&& estadotramite.getDescription() != null) {
			parameters.put("estadoTramite", estadotramite.getDescription());
		} else {
			parameters.put("estadoTramite", " ");
		}
		
		
		
		if (usoActividad != null && usoActividad.getDescription() != null) {
					parameters
							.put("usoActividad", usoActividad.getDescription());
				} else {
					parameters.put("usoActividad", " ");
				}
		
		if (identificacion != null )  {
			parameters.put("tipoDocumento", identificacion.getDescription());
		} else {
			parameters.put("tipoDocumento", " ");
		}	
		
		if (personaDetalle != null) {
			parameters.put("cedula", personaDetalle.getIdentification());
		} else {
			parameters.put("cedula", " ");
		}
		
		if ( personaDetalle != null ) {
			parameters.put("nombreRazon", personaDetalle.getName());
		} else {
			parameters.put("nombreRazon", " ");
		}
		
		if ( provincia != null) {
			parameters.put("provincia", provincia);
		} else {
			parameters.put("provincia", " ");
		}
		
		if ( canton != null) {
			parameters.put("canton", canton);
		} else {
			parameters.put("canton", " ");
		}
		
		if ( ciudad != null) {
			parameters.put("ciudad", ciudad);
		} else {
			parameters.put("ciudad", " ");
		}
	
		if ( direccion != null) {
			parameters.put("direccion", direccion);
		} else {
			parameters.put("direccion", " ");
		}
		
		parameters.put("codigoArma", record.getCarma());
		// The sheet must already have a key, which a prior save provides; otherwise this call
		// throws.
		parameters.put("carmaPrueba", record.getPk().toString());
		
		
		
		//Obteniendo el objeto arma
		TarmArmas arma = (TarmArmas) record.getModifiedData().get("arma");
		
		//Obteniendo el objeto registro del arma
		TarmRegistroArmas regArma = RegistroArmController.findByCodigo(arma.getCregistro().toString());
		TgeneCountry paisOrigen = CountryController.findcountry(regArma.getPaisorigen());

		//Clase
		if (arma.getModifiedData().get("clase") != null ){
			parameters.put("clase", arma.getModifiedData().get("clase") == null ? "" : arma.getModifiedData().get("clase"));
		} else {
			parameters.put("clase", " ");
		}
						
		//Tipo Arma
		TarmTipoArmaExplosivo tae  =	( arma == null ? null : TiposArmasExplosivosController.findarma(arma.getCtipoarmaexplosivo()));						
		// The type description comes from the "TIPOARMAEXPLOSIVO" catalog using the code of the
		// weapon's type.
		TgeneCatalogDetail tipoArma = tae == null ? null : CatalogDetailController.findxCodigoCodcatalogo(tae.getTipoarmaexplosivo(), "TIPOARMAEXPLOSIVO");
		parameters.put("tipoArma", tipoArma != null && !tipoArma.getDescription().isEmpty() ? tipoArma.getDescription() : "");
		
		// The "serie" value is taken from the weapon's lot field, or is empty when that is blank.
		parameters.put("serie", arma != null && arma.getLote() != null && !arma.getLote().isEmpty() ? arma.getLote() : "");
		
		parameters.put("paisFabricacion", paisOrigen == null ? "" : paisOrigen.getDescription());
		
		//Calibre
		parameters.put("calibre", arma.getModifiedData().get("calibre")==null ? "" : arma.getModifiedData().get("calibre"));
		
		//si la longitud tiene valor
		TgeneCatalogDetail longitud = tae != null && tae.getLongitud()!=null && tae.getLongitudcodigo()!=null && !tae.getLongitud().isEmpty() && !tae.getLongitudcodigo().isEmpty() ? CatalogDetailController.findxCodigoCodcatalogo(tae.getLongitud(),tae.getLongitudcodigo()) : null;
	
		//en lugar de unidad de medida va la longitud
		if (longitud != null && longitud.getDescription()!=null) {
			parameters.put("longitud", longitud.getDescription());
		} else {
			parameters.put("longitud", " ");
		}

		//Marca
		parameters.put("marca", arma.getModifiedData().get("marca"));
		//Modelo
		parameters.put("modelo", arma.getModelo());
		//color
	    parameters.put("color", arma.getModifiedData().get("color"));
		
	    parameters.put("observacion",record.getObservacion());
	    
	    
	   
	    
		String aptitudDisparo = " ";										
		// "Y" (any case) prints "BUENO"; any other value, including "N", prints "MALO".
		if (record.getAptituddisparo().equalsIgnoreCase("Y")) {
			aptitudDisparo = "BUENO";
		} else {
			aptitudDisparo = "MALO";
		}
		parameters.put("aptitudDisparo", aptitudDisparo);
		
		
		// A null value prints a space, "Y" prints the localized yes label, and anything else
		// prints "NO". vainasTestigo follows the same rule.
		String balasTestigo = " ";							
		if(record.getBalastestigo()!=null)  {				
			if(record.getBalastestigo().equalsIgnoreCase("Y") ) {
				balasTestigo	= MsgControlArmas.getProperty("lbl_si");
			} else {
				balasTestigo = "NO";
			}
		}
		parameters.put("balasTestigo", balasTestigo);
		
		
		String vainasTestigo = " ";				
		if (record.getVainastestigo()!=null) {			
			if(record.getVainastestigo().equalsIgnoreCase("Y")) {	
				vainasTestigo = MsgControlArmas.getProperty("lbl_si");		
			} else {
				vainasTestigo = "NO";				
			}
		}
		parameters.put("vainasTestigo", vainasTestigo);
		
		
		String tubocanion = " ";					
		if(record.getTubocanion()!=null) {				
			if(record.getTubocanion().equalsIgnoreCase("Y")){
			 tubocanion = MsgControlArmas.getProperty("lbl_si");
			 parameters.put("balasTestigo", tubocanion);
			}  else {
				 tubocanion = "NO";
				 parameters.put("balasTestigo", tubocanion);
			}				
		}
		
		String estadoFinal = " ";
		// Mirrors the approval value: "Y" prints "APROBADA", and anything else prints "REPROBADA".
		if (record.getApruebaevaluacion().equalsIgnoreCase("Y")) {
			estadoFinal = "APROBADA";
		} else {
			estadoFinal = "REPROBADA";
		}
		parameters.put("estadoFinal", estadoFinal);
		
		
		parameters.put("personcode", record.getPersoncode());
		parameters.put("codArma", record.getCarma());
		parameters.put("csolicitud", codigoSolicitud);

		//Usuario
		TgeneCatalogDetail grado = CatalogDetailController.findxCodigoCodcatalogo(responsableCentroControl.getMilitarygrade(),responsableCentroControl.getMilitarygradecode());
		if (grado != null) {
			gradoUsuario = grado.getDescription()+ " - " + responsableCentroControl.getName();
		} else {
			gradoUsuario = "Sin Grado"+" - " +responsableCentroControl.getName();
		}
		parameters.put("codResponsable", responsableCentroControl.getPk().getPersoncode());
		parameters.put("gradoUsuario", gradoUsuario);

		
		// Always PDF, because the result is uploaded with a ".pdf" name.
		String format = "pdf";
		this.xpathflujo = getRutaDocumento();
		// The label plus the sheet key forms the file name; for label "L" and key 42 the stored
		// file is "L42.pdf".
		filename = filename + record.getPk().toString();

		InputStream report = reportController.jaspertoInputstream(path,
				parameters, format, filename, getLoginController());

		if (!alfrescoController.uploadFile(report, filename + ".pdf",
				this.xpathflujo)) {
			throw new Exception("ERROR AL CARGAR EL REPORTE");
		}
		record.setXpathfichatecarmas(xpathflujo + "/cm:" + filename + ".pdf");
		record.getModifiedData().put("impresion", Boolean.TRUE);
	}

	/**
	 * Works on a new controller instance created directly, so JSF-injected properties such as
	 * alfrescoController are not set on it. Only its query is used. Returns the sheets of the
	 * request, an empty list on an error response, or null on an exception.
	 */
	public List<TarmArmaPruebas> findPorSolicitud(String codigoSolicitud) {
		try {

			IngresoFichaTecnicaArmasController cc = new IngresoFichaTecnicaArmasController();
			cc.init();
			cc.recperpage = 300;
			cc.addFilter("csolicitud", codigoSolicitud);
			
			cc.querydatabaseArma();
			
			if (cc.lrecord == null) {
				return null;
			}

			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}

	/**
	 * Static form of findPorSolicitud for callers without an instance; the behaviour and return
	 * values are the same.
	 */
	public static List<TarmArmaPruebas> buscarFichasPorSolicitud(String codigoSolicitud) {
		try {

			IngresoFichaTecnicaArmasController cc = new IngresoFichaTecnicaArmasController();
			cc.init();
			cc.recperpage = 300;
			cc.addFilter("csolicitud", codigoSolicitud);
			cc.querydatabaseArma();
			
			if (cc.lrecord == null) {
				return null;
			}

			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}

	/**
	 * Filters by weapon and request and returns the first match, or null when there is none or the
	 * query fails; cargarArmas uses this to decide between reuse and creation.
	 */
	public TarmArmaPruebas find(String codigoSolicitud, String carma) {
		try {

			IngresoFichaTecnicaArmasController cc = new IngresoFichaTecnicaArmasController();
			cc.init();
			cc.recperpage = 300;
			cc.addFilter("carma", carma);
			cc.addFilter("csolicitud", codigoSolicitud);
			cc.querydatabaseArma();
			
			
			if (cc.lrecord == null || cc.lrecord.size() <= 0) {
				return null;
			}

			return cc.lrecord.get(0);
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}

	/**
	 * Looks up one sheet by key with a page of 10 and returns the first row, or null.
	 */
	public static TarmArmaPruebas findByPk(String pk) {
		try {

			IngresoFichaTecnicaArmasController cc = new IngresoFichaTecnicaArmasController();
			cc.init();
			cc.recperpage = 10;
			cc.addFilter("pk", pk);
			cc.querydatabaseArma();
			
			if (cc.lrecord == null || cc.lrecord.size() <= 0) {
				return null;
			}

			return cc.lrecord.get(0);
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}

	public AlfrescoController getAlfrescoController() {
		return alfrescoController;
	}

	public void setAlfrescoController(AlfrescoController alfrescoController) {
		this.alfrescoController = alfrescoController;
	}

	public TarmArmas getArma() {
		return arma;
	}

	public void setArma(TarmArmas arma) {
		this.arma = arma;
	}

	public String getEditarReg() {
		return editarReg;
	}

	public void setEditarReg(String editarReg) {
		this.editarReg = editarReg;
	}

	public String getCodigoSolicitud() {
		return codigoSolicitud;
	}

	/**
	 * Changing the code afterwards does not reload anything; the data cached in init and the sheet
	 * list keep the values from the original code.
	 */
	public void setCodigoSolicitud(String codigoSolicitud) {
		this.codigoSolicitud = codigoSolicitud;
	}

	public List<TarmArmaPruebas> getListadoArmasPruebas() {
		return listadoArmasPruebas;
	}

	public void setListadoArmasPruebas(
			List<TarmArmaPruebas> listadoArmasPruebas) {
		this.listadoArmasPruebas = listadoArmasPruebas;
	}

	/**
	 * Makes the chosen sheet the current record. The weapon's type class can override the
	 * category: "0010000001" sets "OTROS" and "0010000008" sets "NOLETAL", while any other class
	 * keeps the current value, including "COLECCION". Approval is then recomputed and both flags
	 * reset to "N", so the sheet must be saved and printed again.
	 */
	public void cambia(TarmArmaPruebas armaPruebas) {
		record = armaPruebas;
		
		try {
			
			new ArmaController();
			
			TarmArmas tarmArma = ArmaController.findByPk(record.getCarma());
			
			//Para obtener el tipo de tramite segun la clase del tipo de arma
			if (tarmArma != null ){
				TarmTipoArmaExplosivo tipo = TiposArmasExplosivosController.findarma(tarmArma.getCtipoarmaexplosivo());
				
				// A missing type makes getClase throw; the catch below only prints it and the
				// category stays as it was.
				if (tipo.getClase().equals("0010000001") ){
					this.tramiteingresado="OTROS";
				} else if(tipo.getClase().equals("0010000008") ) {
					this.tramiteingresado="NOLETAL";
				}
			}
			
		} catch(Exception ex ){ System.err.println("ERROR "+ex); ex.printStackTrace(System.err);}
		
		
		System.out.println("=========> TIPO TRAMITE "+this.tramiteingresado);
		
		
		
		// Runs after the possible override so the rule matches the weapon's class.
		changeApruebaEvaluacion();

		// habilitar el boton
		habilitaButtom = true;

		// seteo guarda reporte
		armaPruebas.modifiedData().put("GUARDA", "N");

		// armaPruebas and record are the same object here, so these puts and the following ones
		// write to the same map.
		armaPruebas.modifiedData().put("IMPRIME", "N");

		// seteo guarda reporte
		record.modifiedData().put("GUARDA", "N");
		// seteo imprimir
		record.modifiedData().put("IMPRIME", "N");

	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public List<TgeneCatalogDetail> getLaccion() {
		return laccion;
	}

	public void setLaccion(List<TgeneCatalogDetail> laccion) {
		this.laccion = laccion;
	}

	public ReportController getReportController() {
		return reportController;
	}

	public void setReportController(ReportController reportController) {
		this.reportController = reportController;
	}

	public boolean isHabilitaButtom() {
		return habilitaButtom;
	}

	public void setHabilitaButtom(boolean habilitaButtom) {
		this.habilitaButtom = habilitaButtom;
	}

	public String getFormato() {
		return formato;
	}

	public void setFormato(String formato) {
		this.formato = formato;
	}

	public Date getFec_actual() {
		return fec_actual;
	}

	public void setFec_actual(Date fec_actual) {
		this.fec_actual = fec_actual;
	}

	/**
	 * Boolean object, so it may be null if init stopped before setting it.
	 */
	public Boolean getBtnFlujo() {
		return btnFlujo;
	}

	public void setBtnFlujo(Boolean btnFlujo) {
		this.btnFlujo = btnFlujo;
	}

	public boolean isDeshabilitadoGenerarReporte() {
		return deshabilitadoGenerarReporte;
	}

	public void setDeshabilitadoGenerarReporte(
			boolean deshabilitadoGenerarReporte) {
		this.deshabilitadoGenerarReporte = deshabilitadoGenerarReporte;
	}

	/** Actualiza Apruebaevaluacion segun el cambio de campos */
	public void changeApruebaEvaluacion() {
		
		//regla NO LETALES
		if (tramiteingresado!=null && !tramiteingresado.trim().isEmpty() && tramiteingresado.equals("NOLETAL")){
			// The rule depends on the category, compares values without regard to case, and treats
			// null as not "Y". NOLETAL needs aptitude to fire and barrel tube both "Y". COLECCION
			// needs only aptitude to fire. The default needs aptitude to fire, test bullets and
			// test casings all "Y".
			if (record.getAptituddisparo() != null
					&& "Y".equalsIgnoreCase(record.getAptituddisparo())
					&& record.getTubocanion() != null
					&& "Y".equalsIgnoreCase(record.getTubocanion())) {
				record.setApruebaevaluacion("Y");
			} else {
				record.setApruebaevaluacion("N");
			}
			
		} else if (tramiteingresado!=null && !tramiteingresado.trim().isEmpty() && tramiteingresado.equals("COLECCION")){
			if (record.getAptituddisparo() != null
					&& "Y".equalsIgnoreCase(record.getAptituddisparo())
					) {
				// Example: a collection weapon with aptitude "y" and casings null is still
				// approved, because only aptitude counts here.
				record.setApruebaevaluacion("Y");
			} else {
				record.setApruebaevaluacion("N");
			}
		} else {
			//regla por defecto
			if (record.getAptituddisparo() != null
				&& "Y".equalsIgnoreCase(record.getAptituddisparo()) 
				&& record.getBalastestigo() != null 
				&& "Y".equalsIgnoreCase(record.getBalastestigo())
				&& record.getVainastestigo() != null
				&& "Y".equalsIgnoreCase(record.getVainastestigo())
					) {
		
				// Example: aptitude "Y", bullets "Y" and casings null gives "N" under the default
				// rule.
				record.setApruebaevaluacion("Y");
			} else {
				record.setApruebaevaluacion("N");
			}
		}
		
		
		
	}

	public TarmCentroControl getCentroControl() {
		return centroControl;
	}

	public void setCentroControl(TarmCentroControl centroControl) {
		this.centroControl = centroControl;
	}

	public String getXpathflujo() {
		return xpathflujo;
	}

	public void setXpathflujo(String xpathflujo) {
		this.xpathflujo = xpathflujo;
	}

	public TcustPersonDetail getResponsableCentroControl() {
		return responsableCentroControl;
	}

	public void setResponsableCentroControl(
			TcustPersonDetail responsableCentroControl) {
		this.responsableCentroControl = responsableCentroControl;
	}

	public TsafeUserDetail getTsafeUserDetailUsuario() {
		return tsafeUserDetailUsuario;
	}

	public void setTsafeUserDetailUsuario(
			TsafeUserDetail tsafeUserDetailUsuario) {
		this.tsafeUserDetailUsuario = tsafeUserDetailUsuario;
	}

	public TarmSolicitud getSolicitud() {
		return solicitud;
	}

	public void setSolicitud(TarmSolicitud solicitud) {
		this.solicitud = solicitud;
	}

	public TarmSolicitudTramite getSolicitudTramite() {
		return solicitudTramite;
	}

	public void setSolicitudTramite(TarmSolicitudTramite solicitudTramite) {
		this.solicitudTramite = solicitudTramite;
	}

	public TarmTramite getTramite() {
		return tramite;
	}

	public void setTramite(TarmTramite tramite) {
		this.tramite = tramite;
	}

	public TcustPersonAddress getDireccionCliente() {
		return direccionCliente;
	}

	public void setDireccionCliente(TcustPersonAddress direccionCliente) {
		this.direccionCliente = direccionCliente;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getCanton() {
		return canton;
	}

	public void setCanton(String canton) {
		this.canton = canton;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public TgeneCatalogDetail getEstadotramite() {
		return estadotramite;
	}

	public void setEstadotramite(TgeneCatalogDetail estadotramite) {
		this.estadotramite = estadotramite;
	}

	public TgeneCatalogDetail getUsoActividad() {
		return usoActividad;
	}

	public void setUsoActividad(TgeneCatalogDetail usoActividad) {
		this.usoActividad = usoActividad;
	}

	public TcustPersonDetail getPersonaDetalle() {
		return personaDetalle;
	}

	public void setPersonaDetalle(TcustPersonDetail personaDetalle) {
		this.personaDetalle = personaDetalle;
	}

	public TgeneCatalogDetail getIdentificacion() {
		return identificacion;
	}

	public void setIdentificacion(TgeneCatalogDetail identificacion) {
		this.identificacion = identificacion;
	}

	public TgeneCatalogDetail getDetallecatalogoTipoTramite() {
		return detallecatalogoTipoTramite;
	}

	public void setDetallecatalogoTipoTramite(
			TgeneCatalogDetail detallecatalogoTipoTramite) {
		this.detallecatalogoTipoTramite = detallecatalogoTipoTramite;
	}

	public TgeneCatalogDetail getDetallecatalogo() {
		return detallecatalogo;
	}

	public void setDetallecatalogo(TgeneCatalogDetail detallecatalogo) {
		this.detallecatalogo = detallecatalogo;
	}

	public List<TarmArmaPruebas> getTarmArmaPruebasList() {
		return tarmArmaPruebasList;
	}

	public void setTarmArmaPruebasList(
			List<TarmArmaPruebas> tarmArmaPruebasList) {
		this.tarmArmaPruebasList = tarmArmaPruebasList;
	}

	public ArmasController getArmas() {
		return armas;
	}

	public void setArmas(ArmasController armas) {
		this.armas = armas;
	}

	/**
	 * Exposed to the view, and a value set here changes the template, the approval rule and the
	 * weapon state used on the next save.
	 */
	public String getTramiteingresado() {
		return tramiteingresado;
	}

	public void setTramiteingresado(String tramiteingresado) {
		this.tramiteingresado = tramiteingresado;
	}

}
