/*
 * Runs a view-scoped JSF screen where an officer checks the requirements of one arms request,
 * picks an outcome, saves it and closes the workflow task. At construction it reads the request
 * code from the filters. It then loads the request, its arms, its catalog descriptions and its
 * requirement rows, and works out which outcomes the combo offers. save() builds the fee record
 * only when the outcome equals the accepted code, then sends requirements, fee record and request
 * in one batched save. completarTarea() builds mail data and a BPM status and, for "ANU", runs a
 * second batch that cancels the request and its linked records. The injected controllers belong to
 * other beans, so this bean clears their filters and sets their records before it uses them.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.alfresco.AlfrescoController;
import com.fp.frontend.controller.armas.funcionalidad.CargaController;
import com.fp.frontend.controller.armas.parametros.CentroControlArmasController;
import com.fp.frontend.controller.armas.parametros.IngresoDatosTipoTramite;
import com.fp.frontend.controller.armas.parametros.TarmCentroControlJurController;
import com.fp.frontend.controller.pcustomer.PersonAddressController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pgeneral.date.TgeneNotAccountingDayController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.gene.ParametersController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.frontend.utility.MsgControlArmas;
import com.fp.frontend.utility.MsgGeneral;
import com.fp.persistence.parmas.fun.TarmCarga;
import com.fp.persistence.parmas.param.TarmCentroControl;
import com.fp.persistence.parmas.param.TarmCentroControlJur;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmAgenciaArma;
import com.fp.persistence.parmas.soli.TarmDocumentoHabilitante;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.parmas.soli.TarmSolicitudAgenciaSucursal;
import com.fp.persistence.parmas.soli.TarmSolicitudArmas;
import com.fp.persistence.parmas.soli.TarmSolicitudRequisitos;
import com.fp.persistence.parmas.soli.TarmSolicitudTramite;
import com.fp.persistence.parmas.soli.TarmSolicitudTramiteKey;
import com.fp.persistence.pcustomer.gene.TcustPersonAddress;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.gene.TgeneParameters;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

import org.primefaces.context.RequestContext;

@ManagedBean
@ViewScoped
public class VerificacionRequisitosSolicitudController extends AbstractController<AbstractDataTransport> {

	/**
	 * Request code taken from the "codigoSolicitud" filter in postconstruct; every lookup in this
	 * bean is keyed on it, so it must be read before the filters are cleared.
	 */
	private String codigoSolicitud;

	/**
	 * Total fee: the arms or documents charge, plus the custodian charge, plus the fine. It is set
	 * only by cargaDatosSolicitudTramite, so it stays zero in the mail data when the outcome is
	 * not the accepted one.
	 */
	private BigDecimal costoTramite = new BigDecimal("0");

	/**
	 * Arms on the request. It is compared with the NUMERO.ARMAS.FLUJO parameter and used as the
	 * fee multiplier, and it is recounted from the database when the fee is per arm.
	 */
	private BigDecimal numeroArmas = new BigDecimal("0");

	/**
	 * Only set in the fee branch where the request has no arms; the fee is then the number of
	 * enabling documents times the unit cost.
	 */
	private BigDecimal numeroDocumentos = new BigDecimal("0");

	/**
	 * Quantity billed, copied from either the arms count or the documents count. It stays at its
	 * last value when the procedure charges a fixed total.
	 */
	private BigDecimal cantidad = new BigDecimal("0");

	/**
	 * Derived from the request number by replacing "SOL" with "TRA", so "SOL-120" becomes
	 * "TRA-120".
	 */
	private String numeroTramite;

	/**
	 * Text value of parameter CODIGO.GUIA.LIBRETRANSITO, loaded by init; together with
	 * usoactividad it decides when a custodian count is required.
	 */
	private String tipoautorizacion;

	/**
	 * Text value of parameter CODIGO.FUEGOS.PIROTECNICOS; requests whose use/activity matches it
	 * are exempt from the custodian count rule.
	 */
	private String usoactividad;

	/**
	 * Set to TRUE after a successful save so the view can react to the stored result.
	 */
	private Boolean btnGuardar = Boolean.FALSE;

	/**
	 * TRUE only when the arms count is strictly greater than the NUMERO.ARMAS.FLUJO number value.
	 */
	private Boolean requiereCustodiosBln;

	/**
	 * TRUE when the category of the request's procedure is "14"; computed once after cargaDatos
	 * has loaded the request.
	 */
	private Boolean requiereNoSolAucpBln;

	private List<TarmSolicitudArmas> armas;

	/**
	 * Starts as today as a java.sql.Date. generarFechaProximoTramite replaces it with the
	 * scheduled attention date that the acceptance mail prints.
	 */
	private Date fechaAtencionTramite;

	/**
	 * Turned TRUE only after save succeeds, which gates the view's task completion.
	 */
	private Boolean isEnableCompletarTarea = Boolean.FALSE;

	/**
	 * Tipocosto value for which the procedure cost is charged once, whatever the number of arms or
	 * documents.
	 */
	private final String TIPOCOSTOTOTAL = "2";

	private final String CODIGOCOSTOCUSTODIO = "COSTOCUSTODIO";

	/**
	 * Request entity loaded by cargaDatos. cargarSolicitud and saveAnularSolicitud change its
	 * state fields before handing it to the solicitud controller.
	 */
	private TarmSolicitud recordsolicitud;

	/**
	 * Fee record; it is created on first use and reused, so repeated saves update the same
	 * instance.
	 */
	TarmSolicitudTramite recordSolicitudTra;

	private TgeneCatalogDetail nombreDocumento;

	private TgeneCatalogDetail nombreTramite;

	private TgeneCatalogDetail nombreCategoria;

	private TgeneCatalogDetail nombreUsoActividad;

	/**
	 * Outcome options for the combo, read from the ESTADOSOLICITUD catalog; validacionComboFlujo
	 * removes one entry depending on the requirement check.
	 */
	private List<TgeneCatalogDetail> laccion;

	/**
	 * Chosen outcome code, compared against codigoAceptado() in save and completarTarea and
	 * against "ANU" after completion.
	 */
	private String estado;

	private String observacion;

	@ManagedProperty("#{solicitudRequisitosController}")
	private SolicitudRequisitosController requisitos;

	@ManagedProperty("#{solicitudTramiteController}")
	private SolicitudTramiteController solicitudTramiteController;

	@ManagedProperty("#{solicitudArmasController}")
	private SolicitudArmasController solicitud;

	@ManagedProperty("#{alfrescoController}")
	private AlfrescoController alfrescoController;

	@ManagedProperty("#{ingresoDatosTipoTramite}")
	private IngresoDatosTipoTramite tramite;

	@ManagedProperty("#{centroControlArmasController}")
	private CentroControlArmasController centroControlArmasController;

	@ManagedProperty("#{documentoHabilitanteController}")
	private DocumentoHabilitanteController documentoHabilitanteController;

	@ManagedProperty("#{agenciaArmaController}")
	private AgenciaArmaController agenciaArma;

	/**
	 * Replaced by obtenerCentroControl during cargaDatos; the empty instance only covers the time
	 * before that.
	 */
	private TarmCentroControl centroControl = new TarmCentroControl();

	/**
	 * Kept non-null by setNombreInstitucion, which stores "" for null or empty input.
	 */
	private String nombreInstitucion;

	@ManagedProperty("#{cargaController}")
	private CargaController cargaController;

	/**
	 * The base controller is typed on AbstractDataTransport, because this bean saves through the
	 * child controllers rather than its own records.
	 */
	public VerificacionRequisitosSolicitudController() throws Exception {
		super(AbstractDataTransport.class);
	}

	@PostConstruct
	private void postconstruct() {
		try {
			super.startQuery();
			// Wrapping in java.sql.Date keeps the value consistent with the dates stored on the
			// entities.
			fechaAtencionTramite = new java.sql.Date(new Date().getTime());

			// Must be read before the filters are cleared below, since clear() removes this entry.
			codigoSolicitud = getMfilters().get("codigoSolicitud");

			/**
			 * identificar si se habilita custodios
			 */
			int numArmasInt = TarmSolicitudArmasController.getNumeroArmasPorSolicitud(codigoSolicitud);
			// numeroArmas must be set before habilitarIngresoCustodios compares it with the
			// parameter.
			numeroArmas = new BigDecimal(numArmasInt);
			habilitarIngresoCustodios();

			// Clears the filters of this bean and the shared controllers, so values left by
			// earlier screens do not narrow the queries cargaDatos runs.
			getMfilters().clear();
			getRequisitos().getMfilters().clear();
			getSolicitud().getMfilters().clear();
			getSolicitudTramiteController().getMfilters().clear();
			getTramite().getMfilters().clear();

			// init fills tipoautorizacion and usoactividad, which the custodian rule in
			// generaNumeroTramite and cargarSolicitud needs later.
			init();
			cargaDatos();

			/**
			 * permitir visualizar causal de NoSolAUCP
			 */
			mostrarNoSolAucp();

		} catch (Exception e) {
			// Any load failure is printed and shown as a message; the fields set before the
			// failure stay as they are.
			e.printStackTrace();
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * habilitar ingreso de documentos de custodios
	 */
	private void habilitarIngresoCustodios() {
		TgeneParameters minArmasReqCustodiaObj = ParametersController
				.find("NUMERO.ARMAS.FLUJO", "1");
		// With the parameter at 5, five arms give FALSE and six give TRUE, because the comparison
		// uses <= 0.
		if (numeroArmas.compareTo(minArmasReqCustodiaObj.getNumbervalue()) <= 0) {
			requiereCustodiosBln = Boolean.FALSE;
		} else {
			requiereCustodiosBln = Boolean.TRUE;
		}
	}

	private void mostrarNoSolAucp() {
		// Looks up the procedure by the request's ctramite; a null procedure or category would
		// throw into the postconstruct handler.
		TarmTramite tarmTramite = TarmTramiteController.find(recordsolicitud
				.getCtramite().toString());
		if (tarmTramite.getCategoria().equals("14")) {
			requiereNoSolAucpBln = Boolean.TRUE;
		} else {
			requiereNoSolAucpBln = Boolean.FALSE;
		}
	}

	public void cargaDatos() throws Exception {

		// The request is loaded twice. This copy's modifiedData carries the catalog codes used
		// below, and the copy from SolicitudController supplies the control centre code.
		recordsolicitud = SolicitudArmasController.find(codigoSolicitud);
		armas = TarmSolicitudArmasController
				.findPorCSolicitud(codigoSolicitud);
		TarmSolicitud solicitud = SolicitudController
				.findSolicitudxcodsolicitud(codigoSolicitud);
		// Resolves the identification document description from the catalog and code pair held in
		// modifiedData; the other descriptions are resolved the same way.
		nombreDocumento = CatalogDetailController.findxCodigoCodcatalogo(
				recordsolicitud.getModifiedData().get("identificationcatalog")
						.toString(), recordsolicitud.getModifiedData()
						.get("identificationcatalogcode").toString());
		// If the document description is missing, only an error is shown, and the other
		// descriptions, requirements and outcome combo stay unloaded.
		if (nombreDocumento != null) {
			nombreTramite = CatalogDetailController.findxCodigoCodcatalogo(
					recordsolicitud.getModifiedData().get("tipoautorizacion")
							.toString(),
					recordsolicitud.getModifiedData()
							.get("tipoautorizacioncodigo").toString());
			nombreCategoria = CatalogDetailController.findxCodigoCodcatalogo(
					recordsolicitud.getModifiedData().get("categoria")
							.toString(),
					recordsolicitud.getModifiedData().get("categoriacodigo")
							.toString());
			nombreUsoActividad = CatalogDetailController
					.findxCodigoCodcatalogo(recordsolicitud
							.getModifiedData().get("usoactividad").toString(),
							recordsolicitud.getModifiedData()
									.get("usoactividadcodigo").toString());
			// Queries the requirement rows of this request through the shared controller, whose
			// filters postconstruct cleared.
			requisitos.getMfilters().put("pk.csolicitud", codigoSolicitud);
			requisitos.query();
			// The flag starts TRUE, and any row whose estadovalidacion is null or not "Y" turns it
			// FALSE. Rows Y, Y, null give FALSE; Y, Y, Y keep TRUE.
			requisitos.setAuxBotonVerificacion(Boolean.TRUE);
			for (TarmSolicitudRequisitos item : requisitos.getLrecord()) {
				if (item.getEstadovalidacion() != null) {
					if (item.getEstadovalidacion().equals("Y")) {
						// Marks validated rows with "estado"=TRUE in modifiedData so the view
						// shows them as checked.
						item.modifiedData().put("estado", Boolean.TRUE);
					} else {
						requisitos.setAuxBotonVerificacion(Boolean.FALSE);
					}
				} else {

					requisitos.setAuxBotonVerificacion(Boolean.FALSE);
				}
			}

			// Stores the control centre and its institution name for display.
			obtenerCentroControl(solicitud);

			// Must run after the loop, because the outcome it preselects depends on the final
			// value of auxBotonVerificacion.
			validacionComboFlujo();
		} else {
			MessageHelper.setMessageError("NO EXISTE SOLICITUD PENDIENTE");
		}

	}

	private void init() {
		// Both parameters are read with "1" as the second key, the same convention every
		// ParametersController.find call in this bean uses.
		TgeneParameters parametersAutorizacion = ParametersController.find(
				"CODIGO.GUIA.LIBRETRANSITO", "1");
		TgeneParameters parametersUsoActividad = ParametersController.find(
				"CODIGO.FUEGOS.PIROTECNICOS", "1");
		tipoautorizacion = parametersAutorizacion.getTextvalue();
		usoactividad = parametersUsoActividad.getTextvalue();
	}

	public void cargarSolicitud() throws Exception {
		// Stamps the verification date on every save, whatever the outcome.
		recordsolicitud.setFverificarequisitos(new java.sql.Date(new Date()
				.getTime()));
		// When the outcome is accepted, the authorization type equals tipoautorizacion and the
		// use/activity differs from usoactividad, a null or negative custodian count aborts the
		// save; a count of zero passes.
		if (codigoAceptado().equals(estado)) {
			/**
			 * validar la guia de transito o vale de transporte
			 */
			if (recordsolicitud.getModifiedData().get("tipoautorizacion")
					.toString().equals(tipoautorizacion)
					&& !recordsolicitud.getModifiedData().get("usoactividad")
							.toString().equals(usoactividad)
					&& (recordsolicitud.getNumerocustodios() == null || recordsolicitud
							.getNumerocustodios().intValue() < 0)) {

				// save() catches this, so nothing is sent to the batch.
				throw new Exception("EL NÚMERO DE CUSTODIOS DEBE SER POSITIVO");
			} else {
				recordsolicitud.setObservacion(observacion);
			}
			recordsolicitud.setEstado(estado);
			recordsolicitud.setEstadocodigo("ESTADOSOLICITUD");
			// Hands the changed record to the solicitud controller, whose DtoSave save() then
			// sends as position 3.
			solicitud.update(recordsolicitud);
		} else {
			// For any other outcome the observation is stored without the custodian check.
			recordsolicitud.setObservacion(observacion);
			recordsolicitud.setEstadocodigo("ESTADOSOLICITUD");
			recordsolicitud.setEstado(estado);
			solicitud.update(recordsolicitud);
		}

	}

	/**
	 * obtiene el centro de control de la solicitud y el nombre de su institucion
	 * 
	 * @throws Exception
	 */
	private void obtenerCentroControl(TarmSolicitud solicitud) throws Exception {
		centroControl = CentroControlArmasController.findPorCodigo(solicitud
				.getCcentrocontrol());
		// The description passes through setNombreInstitucion, so a null description ends up as
		// "".
		setNombreInstitucion(CatalogDetailController.findxCodigoCodcatalogo(
				centroControl.getNombreinstitucion(),
				centroControl.getNombreinstitucioncodigo()).getDescription());
	}

	public void cargaDatosSolicitudTramite() throws Exception {
		// Reused when present, so a second save updates the fee already built instead of starting
		// a new one.
		if (recordSolicitudTra == null) {
			recordSolicitudTra = new TarmSolicitudTramite();
		}
		TarmSolicitudTramiteKey pk = new TarmSolicitudTramiteKey();
		TarmTramite tramiteActual = IngresoDatosTipoTramite.find(recordsolicitud
				.getCtramite().toString());
		List<TarmDocumentoHabilitante> ldocumentos = DocumentoHabilitanteController
				.findXSolicitudNueva(codigoSolicitud);
		BigDecimal valorAPagarArmas = new BigDecimal("0");

		// Three pricing cases: a fixed total when tipocosto is "2", per arm when arms exist,
		// otherwise per enabling document.
		if (tramiteActual.getTipocosto().equals(TIPOCOSTOTOTAL)) {
			valorAPagarArmas = tramiteActual.getCosto();
		} else if (numeroArmas != null
				&& numeroArmas.compareTo(new BigDecimal(0)) > 0) {

			// Recounts arms from the database instead of trusting the value read at construction.
			numeroArmas = new BigDecimal(
					TarmSolicitudArmasController
							.getNumeroArmasPorSolicitud(
									codigoSolicitud).intValue());

			cantidad = numeroArmas;
			BigDecimal costoPorArma = tramiteActual.getCosto();
			// For example, a unit cost of 20 with 3 arms gives 60.
			valorAPagarArmas = costoPorArma.multiply(numeroArmas);
		} else {
			// With no arms, the documents found for the request are billed; an empty list gives a
			// zero charge.
			numeroDocumentos = new BigDecimal(ldocumentos.size());
			cantidad = numeroDocumentos;
			BigDecimal costoPorArma = tramiteActual.getCosto();
			valorAPagarArmas = costoPorArma.multiply(numeroDocumentos);
		}
		recordSolicitudTra.setValortramitearmas(valorAPagarArmas);
		// Null custodian counts, day counts, custodian costs and fines each become zero, so the
		// multiplications below never meet a null.
		BigDecimal numeroCustodios = new BigDecimal("0");
		if (recordsolicitud.getNumerocustodios() != null) {
			numeroCustodios = new BigDecimal(recordsolicitud
					.getNumerocustodios().intValue());
		}
		BigDecimal numeroDiasCustodios = new BigDecimal("0");
		if (recordsolicitud.getNumerodiascustodios() != null) {
			numeroDiasCustodios = new BigDecimal(recordsolicitud
					.getNumerodiascustodios().intValue());
		}
		BigDecimal costoCustodio = new BigDecimal("0");
		if (tramiteActual.getCostocustodio() != null) {
			costoCustodio = tramiteActual.getCostocustodio();
		}
		// Custodian charge is cost times custodians times days: 15 × 2 × 4 = 120.
		BigDecimal valorAPagarCustodio = costoCustodio.multiply(
				numeroCustodios).multiply(numeroDiasCustodios);
		recordSolicitudTra.setValorcustodios(valorAPagarCustodio);
		BigDecimal multa = new BigDecimal("0");
		if (recordsolicitud.getMulta() != null) {
			multa = recordsolicitud.getMulta();
		}
		recordSolicitudTra.setValormulta(multa);
		// Total example: 60 arms charge + 120 custodians + 10 fine = 190.
		costoTramite = (valorAPagarArmas.add(valorAPagarCustodio)).add(multa);
		recordSolicitudTra.setValorapagar(costoTramite);
		pk.setCsolicitud(codigoSolicitud);
		// The key combines the request code with the procedure code stored under "pk" in the
		// request's modifiedData.
		pk.setCtramite(Long
				.valueOf(recordsolicitud.getModifiedData().get("pk").toString()));
		recordSolicitudTra.setPk(pk);
		numeroTramite = recordsolicitud.getNumerosolicitud().replace("SOL",
				"TRA");
		recordSolicitudTra.setNumerotramite(numeroTramite);
		// Initial state of the fee record comes from parameter CODIGO.REG.ESTADOSOLICITUD within
		// the ESTADOSOLICITUD catalog.
		recordSolicitudTra.setEstadotramite(codigo("CODIGO.REG.ESTADOSOLICITUD"));
		recordSolicitudTra.setEstadotramitecodigo("ESTADOSOLICITUD");
		// Only staged in the controller; save() sends it as position 2 of the batch.
		solicitudTramiteController.update(recordSolicitudTra);
	}

	public void generaNumeroTramite() {
		// Same custodian rule as cargarSolicitud, but it shows a message and returns instead of
		// throwing, so the view stays usable.
		if (recordsolicitud.getModifiedData().get("tipoautorizacion")
				.toString().equals(tipoautorizacion)
				&& !recordsolicitud.getModifiedData().get("usoactividad")
						.toString().equals(usoactividad)
				&& (recordsolicitud.getNumerocustodios() == null || recordsolicitud
						.getNumerocustodios().intValue() < 0)) {

			MessageHelper
					.setMessageError("EL NÚMERO DE CUSTODIOS DEBE SER POSITIVO");
			return;
		} else {
			// On success it derives the procedure number and rebuilds the outcome combo.
			numeroTramite = recordsolicitud.getNumerosolicitud().replace("SOL",
					"TRA");
			validacionComboFlujo();
		}
	}

	public void validacionComboFlujo() {
		try {
			// The CODIGO.AR parameter text selects which ESTADOSOLICITUD entries are offered.
			TgeneParameters tgeneparam = ParametersController.find(
					"CODIGO.AR", "1");
			laccion = CatalogDetailController.find(
					"ESTADOSOLICITUD", tgeneparam.getTextvalue());
			TgeneCatalogDetail catalogDetail = null;
			for (TgeneCatalogDetail item : laccion) {
				// With all requirements validated, the last entry that is not the accepted code is
				// marked and estado becomes "APB". Otherwise the accepted entry is marked and
				// estado becomes "ANU".
				if (requisitos.getAuxBotonVerificacion()) {
					if (!item.getPk().getCatalog().equals(codigoAceptado())) {
						catalogDetail = item;
						estado = "APB";
					}
				} else {
					if (item.getPk().getCatalog().equals(codigoAceptado())) {
						catalogDetail = item;
						estado = "ANU";
					}
				}
			}
			// Removes the marked entry; for example [accepted, X] becomes [accepted] when
			// validated and [X] when not.
			laccion.remove(catalogDetail);
		} catch (Exception e) {
			// Failures are only printed, so the combo can be left without this filtering.
			e.printStackTrace();
		}
	}

	@Override
	public void completarTarea() {
		try {
			Request request = callerhelper.getRequest();
			super.cleanRequest(request);
			// The task id and request key tell the save that follows which workflow task and
			// request it is closing.
			request.modifiedData().put("TID", tid);
			request.modifiedData().put("csolicitud", recordsolicitud.getPk());
			Map<String, Object> datosmail = new HashMap<String, Object>();
			/**
			 * datos para el envio del mail segun el estado de la solicitud
			 */
			if (codigoAceptado().equals(estado)) {
				// BPMStatus defaults to "A" for acceptance and "D" otherwise, unless bpmDataStatus
				// was already set.
				request.modifiedData().put("BPMStatus",
						(bpmDataStatus == null) ? "A" : bpmDataStatus);
				datosmail.put("razonsocial",
						recordsolicitud.getModifiedData().get("nombre"));
				datosmail.put("tipoTramite", nombreTramite.getDescription());
				datosmail.put("actividad", nombreUsoActividad.getDescription());
				datosmail.put("categoria", nombreCategoria.getDescription());
				datosmail.put("numeroTramite", numeroTramite);
				datosmail.put("costoTramite", costoTramite);

				/**
				 * agregar deposito en cuenta corriente
				 */
				datosmail.put("abrevMoneda", ParametersController.find(
						"ABREVMONEDA", "1").getTextvalue());

				datosmail.put("nombreDelBanco", ParametersController
						.find("BANCODEPOSITO", "1").getTextvalue());

				datosmail.put("cuentaCorriente", ParametersController
						.find("CUENTADEPOSITO", "1").getTextvalue());

				datosmail.put("diasLaborablesDeposito", ParametersController
						.find("DIASDEPOSITO", "1").getNumbervalue().toString());
				/* fin agregar */
				TsafeUserDetail userDetailObj = (TsafeUserDetail) FacesContext
						.getCurrentInstance().getExternalContext()
						.getSessionMap().get("TSAFEUSERDETAIL");
				TcustPersonDetail personDetailObj = PersonDetailController
						.find(userDetailObj.getPk().getPersoncode().toString());
				datosmail.put("funcionario", personDetailObj.getName());
				datosmail
						.put("grado",
								personDetailObj.getMilitarygrade() == null ? ""
										: personDetailObj.getMilitarygrade());
				// Uses the centre on the solicitud controller's record; both mail keys below get
				// the same "desnombreinstitucion" value.
				TarmCentroControl centroControlObj = CentroControlArmasController
						.findPorCodigo(solicitud.getRecord()
								.getCcentrocontrol());
				datosmail.put("nombreCCAsignado", centroControlObj
						.getModifiedData().get("desnombreinstitucion"));
				datosmail.put("nombreCCA", centroControlObj.getModifiedData()
						.get("desnombreinstitucion"));
				// Only a zero-cost request whose tipoautorizacion is "6" gets a scheduled
				// attention date and the applicant's control centre name in the mail.
				if (recordsolicitud.getModifiedData().get("tipoautorizacion") != null
						&& costoTramite.compareTo(new BigDecimal("0")) == 0
						&& recordsolicitud.getModifiedData()
								.get("tipoautorizacion").toString()
								.equalsIgnoreCase("6")) {
					// Saves the centre's updated quota on its own, before the task save below is
					// sent.
					generarFechaProximoTramite();
					SimpleDateFormat sdf = new SimpleDateFormat(
							MsgGeneral.getProperty("dateformat"));
					datosmail.put("fechaGenerada", sdf.format(fechaAtencionTramite));
					datosmail.put("nombreCCACliente",
							obtenerCentroControlSolicitante());
				}

			} else {
				datosmail.put("razonsocial",
						recordsolicitud.getModifiedData().get("nombre"));
				datosmail.put("nombre",
						recordsolicitud.getModifiedData().get("nombre"));
				datosmail.put("numerosolicitud",
						recordsolicitud.getNumerosolicitud());

				// The request date is formatted as dd-MM-yyyy; in this branch the grade is passed
				// as returned, with no "" substitute.
				SimpleDateFormat fm = new SimpleDateFormat("dd-MM-yyyy");
				datosmail.put("fechasolicitud",
						fm.format(recordsolicitud.getFregistro()));
				datosmail.put("observaciones", observacion);
				TsafeUserDetail userDetailObj = (TsafeUserDetail) FacesContext
						.getCurrentInstance().getExternalContext()
						.getSessionMap().get("TSAFEUSERDETAIL");
				TcustPersonDetail personDetailObj = PersonDetailController
						.find(userDetailObj.getPk().getPersoncode().toString());
				datosmail.put("grado", personDetailObj.getMilitarygrade());
				datosmail.put("funcionario", personDetailObj.getName());
				TarmCentroControl centroControlObj = CentroControlArmasController
						.findPorCodigo(solicitud.getRecord()
								.getCcentrocontrol());
				String nombreCentroControl = CatalogDetailController
						.findxCodigoCodcatalogo(
								centroControlObj.getNombreinstitucion(),
								centroControlObj.getNombreinstitucioncodigo())
						.getDescription();
				datosmail.put("centrocontrol", nombreCentroControl);
				request.modifiedData().put("BPMStatus",
						(bpmDataStatus == null) ? "D" : bpmDataStatus);

			}
			// Added in both branches; for acceptance it overwrites the same value already put
			// above.
			datosmail.put("costoTramite", costoTramite);
			request.modifiedData().put("datosmail", datosmail);
			// BPMObs defaults to "OK" when no comment was entered.
			request.modifiedData().put("BPMObs",
					bpmDataComment == null ? "OK" : bpmDataComment);

			Response resp = callerhelper.executeSave(request);
			if (resp.getResponseCode().compareTo("0") == 0) {
				MessageHelper.setMessageInfo(resp);
				// A cancelled outcome triggers a second, separate batch after the task save
				// succeeds, so a failure there leaves the task already completed.
				if (estado.equalsIgnoreCase("ANU")) {
					saveAnularSolicitud();
				}

				// Asks the client page to reload the user's task list.
				RequestContext.getCurrentInstance().execute(
						"Maia.refreshusertasks()");
			} else {
				MessageHelper.setMessageError(resp);
			}

		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}

	}

	public void saveAnularSolicitud() {
		try {

			// For category "14" the cargo link is detached first, because it is found by the
			// request's AUCP, which is cleared just below.
			TarmTramite tarmTramite = TarmTramiteController.find(solicitud
					.getRecord().getCtramite().toString());
			if (tarmTramite.getCategoria().equals("14")) {
				desasociarCargaSolicitud();
			}

			/**
			 * actualiza estado de la solicitud
			 */
			recordsolicitud.setEstado("ANU");
			// The cancelled request loses its AUCP and is staged through the solicitud controller
			// for the batch.
			recordsolicitud.setAucp(null);
			solicitud.setRecord(recordsolicitud);
			solicitud.update();
			DtoSave dtoSolicitud = solicitud.getDtoSave();

			/**
			 * actualiza estado de tramite
			 */

			TarmSolicitudTramite solicitudTramiteObj = SolicitudTramiteController
					.findByCSolicitud(recordsolicitud.getPk());
			// The procedure record is flagged as not new and set to "ANU" so the batch updates it
			// rather than inserting it.
			if (solicitudTramiteObj != null) {
				solicitudTramiteObj.setIsnew(false);
				solicitudTramiteObj.setEstadotramite("ANU");
				solicitudTramiteController.updateSolicitud(solicitudTramiteObj);
			}

			/**
			 * si se debe eliminar las referencias de compañia
			 * 
			 */
			if (recordsolicitud.getCtramite().longValue() == 44L
					|| recordsolicitud.getCtramite().longValue() == 48L) {
				/**
				 * obtener los articulos de la solicitud
				 */
				List<TarmSolicitudArmas> armasSolicitudList = RecepcionArmasController
						.findPorSolicitud(recordsolicitud.getPk());

				// Every arm is paired with every agency linked to the request, so 2 arms and 3
				// agencies stage 6 removals.
				for (TarmSolicitudArmas armaObj : armasSolicitudList) {
					List<TarmSolicitudAgenciaSucursal> solicitudAgenciaLst = SolicitudAgenciaSucursalController
							.findPorSolicitud(recordsolicitud.getPk());

					for (TarmSolicitudAgenciaSucursal solicitudAgenciaSucursalObj : solicitudAgenciaLst) {
						String cAgencia = solicitudAgenciaSucursalObj.getPk()
								.getCagencia().toString();
						TarmAgenciaArma agenciaArmaObj = AgenciaArmaController
								.findByCArma(armaObj.getPk().getCarma(),
										cAgencia);

						agenciaArma.setRecord(agenciaArmaObj);
						agenciaArma.remove();

					}
				}
			}

			/* guardar tramite y eliminar agenciaArma */
			DtoSave dtoSolicitudTramite = solicitudTramiteController
					.getDtoSave();
			DtoSave dtoAgenciaArma = agenciaArma.getDtoSave();

			// The three staged changes (request, procedure, agency links) are sent in one request;
			// each controller gets postCommit only on response code "0".
			HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
			Request request = callerhelper.getRequest();
			super.cleanRequest(request);

			msave.put(solicitud.getBeanalias(), dtoSolicitud);
			msave.put(solicitudTramiteController.getBeanalias(),
					dtoSolicitudTramite);
			msave.put(agenciaArma.getBeanalias(), dtoAgenciaArma);
			request.setSaveTables(msave);
			Response resp = callerhelper.executeSave(request);
			if (resp.getResponseCode().compareTo("0") == 0) {
				solicitud.postCommit(resp);
				solicitudTramiteController.postCommit(resp);
				agenciaArma.postCommit(resp);
				MessageHelper.setMessageInfo(resp);

			} else {
				MessageHelper.setMessageError(resp);
			}

		} catch (Throwable e) {
			MessageHelper.setMessageError(e);

		}

	}

	public void generarFechaProximoTramite() {
		try {
			/**
			 * obtener los datos del centro de control
			 */
			TarmCentroControl centroControlObj = CentroControlArmasController
					.findPorCodigo(recordsolicitud.getCcentrocontrol());
			// Marking the centre as not new makes update write over the existing row.
			centroControlObj.isnew = false;
			java.sql.Date fechaActual = new java.sql.Date(Calendar
					.getInstance().getTimeInMillis());
			// If the centre's next date is missing or past, scheduling starts on the next working
			// day after today; otherwise it starts on the centre's stored date.
			if (centroControlObj.getFechaproximotramite() == null
					|| centroControlObj.getFechaproximotramite().before(
							fechaActual)) {
				fechaAtencionTramite = TgeneNotAccountingDayController
						.diasLaborablesPosterioresAUnaFecha(new Date(), 1);
			} else {
				fechaAtencionTramite = centroControlObj
						.getFechaproximotramite();
			}
			/**
			 * obtener los articulos de la solicitud
			 */

			List<TarmSolicitudArmas> armasList = RecepcionArmasController
					.findPorSolicitud(recordsolicitud.getPk());

			int numArmasSolicitud = armasList.size();
			// Tolerance: a request may exceed the remaining slots by up to 10 arms without
			// reserving extra days.
			int salvedad = 10;
			int capacidadCentroUltDia = 0;
			/**
			 * verificar los cupos de armas disponibles
			 */
			if (centroControlObj.getCuposlibresultimodia() != null) {
				capacidadCentroUltDia = centroControlObj
						.getCuposlibresultimodia();
			} else {
				capacidadCentroUltDia = centroControlObj.getTramitespordia();
			}

			// Fewer arms than slots: the slots shrink, for example 20 − 8 = 12, and the date stays
			// the same.
			if (numArmasSolicitud < capacidadCentroUltDia) {
				/**
				 * cuando las armas a procesarse sean menores al cupo restante
				 * del día
				 */
				centroControlObj.setCuposlibresultimodia(capacidadCentroUltDia
						- numArmasSolicitud);
				centroControlArmasController.update(centroControlObj);
				centroControlArmasController.save();

			} else if (numArmasSolicitud == capacidadCentroUltDia) {
				/**
				 * caso de que la solicitud inputa un valor igual a los cupos
				 * restantes del día se avanzará el cursor al día
				 * inmerdiatamente siguiente y se asignará toda la capacidad
				 */

				centroControlObj
						.setCuposlibresultimodia(centroControlObj
								.getTramitespordia());
				Date newFechaAtencionTramite = TgeneNotAccountingDayController
						.diasLaborablesPosterioresAUnaFecha(fechaAtencionTramite, 1);
				centroControlObj.setFechaproximotramite(new java.sql.Date(
						newFechaAtencionTramite.getTime()));
				centroControlArmasController.update(centroControlObj);
				centroControlArmasController.save();

			} else if (numArmasSolicitud > capacidadCentroUltDia + salvedad) {
				/**
				 * cálculo de días requeridos para atender a la solicitud
				 */
				int diasRequeridos = numArmasSolicitud / centroControlObj
						.getTramitespordia();
				// A daily capacity of zero would throw here; the catch below only prints it.
				int residuoDiasRequeridos = numArmasSolicitud % centroControlObj
						.getTramitespordia();
				/**
				 * la solicitud atenderá al día inmediatamente siguiente y se
				 * debe reservar parte del día
				 */
				fechaAtencionTramite = TgeneNotAccountingDayController
						.diasLaborablesPosterioresAUnaFecha(fechaAtencionTramite, 1);

				centroControlObj
						.setCuposlibresultimodia(centroControlObj
								.getTramitespordia() - residuoDiasRequeridos);
				Date newFechaAtencionTramite = TgeneNotAccountingDayController
						.diasLaborablesPosterioresAUnaFecha(
								this.fechaAtencionTramite, diasRequeridos);
				centroControlObj.setFechaproximotramite(new java.sql.Date(
						newFechaAtencionTramite.getTime()));
				centroControlArmasController.update(centroControlObj);
				centroControlArmasController.save();
			} else {
				centroControlObj.setCuposlibresultimodia(centroControlObj
						.getTramitespordia());
				Date newFechaAtencionTramite = TgeneNotAccountingDayController
						.diasLaborablesPosterioresAUnaFecha(fechaAtencionTramite, 1);
				centroControlObj.setFechaproximotramite(new java.sql.Date(
						newFechaAtencionTramite.getTime()));
				centroControlArmasController.update(centroControlObj);
				centroControlArmasController.save();
			}

		} catch (Exception e) {
			// Errors are only printed, so the mail can show a date whose quota update was never
			// saved.
			e.printStackTrace();
		}

	}

	/**
	 * Obtiene el nombre de la institucion del centro de control que corresponde
	 * a la provincia de la direccion principal del solicitante
	 * 
	 * @return nombre de la institucion o el mensaje de error
	 * @throws Exception
	 */
	private String obtenerCentroControlSolicitante() throws Exception {
		/**
		 * obtener el centro de control de la provincia del propietario
		 */
		PersonAddressController personAddressController = new PersonAddressController();
		// Chain: the request owner's principal address, then the jurisdiction for its province,
		// then the control centre, then the institution's catalog description.
		TcustPersonAddress tcustPersonAddress = personAddressController.findPrincipal(recordsolicitud.getPersoncode().toString());
		if (tcustPersonAddress != null && tcustPersonAddress.getProvincecode() != null) {
			TarmCentroControlJur centroControlJur = TarmCentroControlJurController
					.findxProvincia(tcustPersonAddress.getProvincecode());
			if (centroControlJur != null && centroControlJur.getCcentrocontrol() != null) {
				TarmCentroControl centroControl = CentroControlArmasController.findPorCodigo(centroControlJur.getCcentrocontrol());
				return CatalogDetailController.findxCodigoCodcatalogo(centroControl.getNombreinstitucion(), centroControl.getNombreinstitucioncodigo()).getDescription();
			} else {
				// The error text is both shown and returned, so the mail field still gets a value.
				MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_laprovinciasinccontrol"));
				return MsgControlArmas.getProperty("msg_error_laprovinciasinccontrol");
			}
		} else {
			MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_notienedireccionprincipal"));
			return MsgControlArmas.getProperty("msg_error_notienedireccionprincipal");
		}
	}

	@Override
	public void save() {
		try {
			Request request = callerhelper.getRequest();
			if (codigoAceptado().equals(estado)) {
				// The fee record is built only for the accepted outcome and before
				// cargarSolicitud, so a custodian-rule exception still stops the whole batch.
				cargaDatosSolicitudTramite();

			}
			HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
			this.cargarSolicitud();
			
			// Positions 1 to 3 set the order requirements, fee record, request inside the batch,
			// each asking for generated keys back.
			DtoSave dtosavereq = requisitos.getDtoSave();
			dtosavereq.setReturnpk(true);
			dtosavereq.setPosition(1);
			msave.put(requisitos.getBeanalias(), dtosavereq);
			/* cargar solicitud tramite */
			DtoSave dtosavesol = solicitudTramiteController.getDtoSave();
			dtosavesol.setIsForm(true);
			dtosavesol.setReturnpk(true);
			dtosavesol.setPosition(2);
			msave.put(solicitudTramiteController.getBeanalias(), dtosavesol);
			
			DtoSave dtossolicitud = solicitud.getDtoSave();			
			dtossolicitud.setIsForm(true);
			dtossolicitud.setReturnpk(true);
			dtossolicitud.setPosition(3);
			msave.put(solicitud.getBeanalias(), dtossolicitud);

			request.setSaveTables(msave);
			Response resp = callerhelper.executeSave(request);
			if (resp.getResponseCode().compareTo("0") == 0) {
				requisitos.postCommit(resp);
				solicitudTramiteController.postCommit(resp);
				solicitud.postCommit(resp);
			
				MessageHelper.setMessageInfo(resp);
				// Only a successful save enables completing the task.
				this.setBtnGuardar(Boolean.TRUE);
				this.setIsEnableCompletarTarea(Boolean.TRUE);
			} else {
				MessageHelper.setMessageError(resp);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);

		}
	}

	public void desasociarCargaSolicitud() {
		try {
			// The cargo is found by the AUCP of the solicitud controller's record, which must
			// still be set when this runs.
			TarmCarga carga = CargaController.findByAUCP(solicitud.getRecord()
					.getAucp());
			if (carga != null) {
				// Clearing the request link is saved at once through cargaController, outside the
				// cancellation batch.
				carga.setCsolicitud(null);
				cargaController.update(carga);
				cargaController.save();

			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);

		}
	}

	public String codigoAceptado() throws Exception {

		// Read on every call with no caching, so a changed parameter applies to the next
		// comparison.
		TgeneParameters parametro = ParametersController.find("ACEPTADO", "1");
		return parametro.getTextvalue();
	}

	public String codigo(String codigo) throws Exception {

		TgeneParameters parametro = ParametersController.find(codigo, "1");
		return parametro.getTextvalue();
	}

	@Override
	protected void querydatabase() {
	}

	@Override
	public void postCommit(Response response) throws Exception {
	}

	public String getCodigoSolicitud() {
		return codigoSolicitud;
	}

	public void setCodigoSolicitud(String codigoSolicitud) {
		this.codigoSolicitud = codigoSolicitud;
	}

	public SolicitudRequisitosController getRequisitos() {
		return requisitos;
	}

	public void setRequisitos(SolicitudRequisitosController requisitos) {
		this.requisitos = requisitos;
	}

	public TarmSolicitud getRecordsolicitud() {
		return recordsolicitud;
	}

	public void setRecordsolicitud(TarmSolicitud recordsolicitud) {
		this.recordsolicitud = recordsolicitud;
	}

	public TgeneCatalogDetail getNombreDocumento() {
		return nombreDocumento;
	}

	public void setNombreDocumento(TgeneCatalogDetail nombreDocumento) {
		this.nombreDocumento = nombreDocumento;
	}

	public TgeneCatalogDetail getNombreTramite() {
		return nombreTramite;
	}

	public void setNombreTramite(TgeneCatalogDetail nombreTramite) {
		this.nombreTramite = nombreTramite;
	}

	public TgeneCatalogDetail getNombreCategoria() {
		return nombreCategoria;
	}

	public void setNombreCategoria(TgeneCatalogDetail nombreCategoria) {
		this.nombreCategoria = nombreCategoria;
	}

	public TgeneCatalogDetail getNombreUsoActividad() {
		return nombreUsoActividad;
	}

	public void setNombreUsoActividad(TgeneCatalogDetail nombreUsoActividad) {
		this.nombreUsoActividad = nombreUsoActividad;
	}

	public SolicitudTramiteController getSolicitudTramiteController() {
		return solicitudTramiteController;
	}

	public void setSolicitudTramiteController(
			SolicitudTramiteController solicitudTramiteController) {
		this.solicitudTramiteController = solicitudTramiteController;
	}

	public List<TgeneCatalogDetail> getLaccion() {
		return laccion;
	}

	public void setLaccion(List<TgeneCatalogDetail> laccion) {
		this.laccion = laccion;
	}

	public SolicitudArmasController getSolicitud() {
		return solicitud;
	}

	public void setSolicitud(SolicitudArmasController solicitud) {
		this.solicitud = solicitud;
	}

	public AlfrescoController getAlfrescoController() {
		return alfrescoController;
	}

	public void setAlfrescoController(AlfrescoController alfrescoController) {
		this.alfrescoController = alfrescoController;
	}

	public IngresoDatosTipoTramite getTramite() {
		return tramite;
	}

	public void setTramite(IngresoDatosTipoTramite tramite) {
		this.tramite = tramite;
	}

	public BigDecimal getCostoTramite() {
		return costoTramite;
	}

	public void setCostoTramite(BigDecimal costoTramite) {
		this.costoTramite = costoTramite;
	}

	public BigDecimal getNumeroArmas() {
		return numeroArmas;
	}

	public void setNumeroArmas(BigDecimal numeroArmas) {
		this.numeroArmas = numeroArmas;
	}

	public String getNumeroTramite() {
		return numeroTramite;
	}

	public void setNumeroTramite(String numeroTramite) {
		this.numeroTramite = numeroTramite;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}

	public String getTipoautorizacion() {
		return tipoautorizacion;
	}

	public void setTipoautorizacion(String tipoautorizacion) {
		this.tipoautorizacion = tipoautorizacion;
	}

	public String getUsoactividad() {
		return usoactividad;
	}

	public void setUsoactividad(String usoactividad) {
		this.usoactividad = usoactividad;
	}

	public Boolean getBtnGuardar() {
		return btnGuardar;
	}

	public void setBtnGuardar(Boolean btnGuardar) {
		this.btnGuardar = btnGuardar;
	}

	public Boolean getIsEnableCompletarTarea() {
		return isEnableCompletarTarea;
	}

	public void setIsEnableCompletarTarea(Boolean isEnableCompletarTarea) {
		this.isEnableCompletarTarea = isEnableCompletarTarea;
	}

	public Date getFechaAtencionTramite() {
		return fechaAtencionTramite;
	}

	public void setFechaAtencionTramite(Date fechaAtencionTramite) {
		this.fechaAtencionTramite = fechaAtencionTramite;
	}

	public CentroControlArmasController getCentroControlArmasController() {
		return centroControlArmasController;
	}

	public void setCentroControlArmasController(
			CentroControlArmasController centroControlArmasController) {
		this.centroControlArmasController = centroControlArmasController;
	}

	public Boolean getRequiereCustodiosBln() {
		return requiereCustodiosBln;
	}

	public void setRequiereCustodiosBln(Boolean requiereCustodiosBln) {
		this.requiereCustodiosBln = requiereCustodiosBln;
	}

	public void changeEstado() {
		// Only logs the outcome chosen in the view; the value itself arrives through setEstado.
		System.out.println("EL ESTADO ACTUAL ES:" + estado);
	}

	public DocumentoHabilitanteController getDocumentoHabilitanteController() {
		return documentoHabilitanteController;
	}

	public void setDocumentoHabilitanteController(
			DocumentoHabilitanteController documentoHabilitanteController) {
		this.documentoHabilitanteController = documentoHabilitanteController;
	}

	public BigDecimal getCantidad() {
		return cantidad;
	}

	public void setCantidad(BigDecimal cantidad) {
		this.cantidad = cantidad;
	}

	public List<TarmSolicitudArmas> getArmas() {
		return armas;
	}

	public void setArmas(List<TarmSolicitudArmas> armas) {
		this.armas = armas;
	}

	public TarmSolicitudTramite getRecordSolicitudTra() {
		return recordSolicitudTra;
	}

	public void setRecordSolicitudTra(TarmSolicitudTramite recordSolicitudTra) {
		this.recordSolicitudTra = recordSolicitudTra;
	}

	public AgenciaArmaController getAgenciaArma() {
		return agenciaArma;
	}

	public void setAgenciaArma(AgenciaArmaController agenciaArma) {
		this.agenciaArma = agenciaArma;
	}

	public CargaController getCargaController() {
		return cargaController;
	}

	public void setCargaController(CargaController cargaController) {
		this.cargaController = cargaController;
	}

	public Boolean getRequiereNoSolAucpBln() {
		return requiereNoSolAucpBln;
	}

	public void setRequiereNoSolAucpBln(Boolean requiereNoSolAucpBln) {
		this.requiereNoSolAucpBln = requiereNoSolAucpBln;
	}

	public String getNombreInstitucion() {
		return nombreInstitucion;
	}

	public String setNombreInstitucion(String nombreInstitucion) {
		// Stores "" for null or empty input but returns the argument unchanged, so null input
		// returns null while the field holds "".
		if (nombreInstitucion != null && !nombreInstitucion.isEmpty())
			this.nombreInstitucion = nombreInstitucion;
		else
			this.nombreInstitucion = "";
		return nombreInstitucion;
	}

}
