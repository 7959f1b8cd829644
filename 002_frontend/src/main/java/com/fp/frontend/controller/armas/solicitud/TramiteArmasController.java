/*
 * Drives the page where a logged-in person fills in and submits an arms-control request
 * (solicitud), from loading the person's data through saving, starting the workflow and printing.
 * After injection, postconstruct resolves the user's control center and catalogs, then
 * querydatabase loads the person, addresses and phones and, for one transaction, creates a new
 * solicitud with its next sequence number. Choosing a trámite in onReturnTramite sets the section
 * flags and fills candidate lists (arms, guards, agencies, enabling documents, requirements) in
 * injected controllers. save copies the checked candidates into the request's child controllers,
 * validates them and sends every child's DtoSave in one request. iniciarFlujo,
 * saveInicioFlujoEnYES, completarTarea and imprimir then act on the saved record, while
 * deshabilitarPantalla stops later saves and reloads.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.common.helper.Constant;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.ReportController;
import com.fp.frontend.controller.armas.eval.EvaluacionController;
import com.fp.frontend.controller.armas.funcionalidad.CargaController;
import com.fp.frontend.controller.armas.funcionalidad.RegistroArmController;
import com.fp.frontend.controller.armas.lov.CargasLovController;
import com.fp.frontend.controller.armas.parametros.BuscarTramiteLovController;
import com.fp.frontend.controller.armas.parametros.CentroControlArmasController;
import com.fp.frontend.controller.armas.parametros.ClaseLovController;
import com.fp.frontend.controller.armas.parametros.GuardiasController;
import com.fp.frontend.controller.armas.parametros.OrigenTramiteController;
import com.fp.frontend.controller.armas.parametros.RequisitoPorTramiteController;
import com.fp.frontend.controller.armas.parametros.TarmCentroControlJurController;
import com.fp.frontend.controller.pcustomer.PeopleController;
import com.fp.frontend.controller.pcustomer.PersonAddressController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pcustomer.PersonPhoneController;
import com.fp.frontend.controller.pgeneral.gene.CantonController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.gene.CityController;
import com.fp.frontend.controller.pgeneral.gene.ParametersController;
import com.fp.frontend.controller.pgeneral.gene.ParroquiaController;
import com.fp.frontend.controller.pgeneral.gene.ProvinceController;
import com.fp.frontend.controller.pgeneral.safe.UserDetailController;
import com.fp.frontend.controller.security.LoginController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.frontend.utility.CommonTransformer;
import com.fp.frontend.utility.MsgControlArmas;
import com.fp.frontend.utility.MsgGeneral;
import com.fp.frontend.utility.Utilidades;
import com.fp.frontend.webservices.snap.cedula.ClienteCedula;
import com.fp.frontend.webservices.snap.ruc.ClienteRUC;
import com.fp.persistence.parmas.fun.TarmCarga;
import com.fp.persistence.parmas.fun.TarmRegistroArmas;
import com.fp.persistence.parmas.param.TarmCentroControl;
import com.fp.persistence.parmas.param.TarmCentroControlJur;
import com.fp.persistence.parmas.param.TarmOrigenTramite;
import com.fp.persistence.parmas.param.TarmRequisitoPorTipoTramite;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmAgenciaSucursal;
import com.fp.persistence.parmas.soli.TarmArmas;
import com.fp.persistence.parmas.soli.TarmDocumentoHabilitante;
import com.fp.persistence.parmas.soli.TarmGuardias;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.parmas.soli.TarmSolicitudAgenciaSucursal;
import com.fp.persistence.parmas.soli.TarmSolicitudArmas;
import com.fp.persistence.parmas.soli.TarmSolicitudDocumento;
import com.fp.persistence.parmas.soli.TarmSolicitudGuardias;
import com.fp.persistence.parmas.soli.TarmSolicitudRequisitos;
import com.fp.persistence.parmas.soli.TarmSolicitudRequisitosKey;
import com.fp.persistence.parmas.soli.TarmSolicitudTramite;
import com.fp.persistence.pcustomer.gene.TcustPersonAddress;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pcustomer.gene.TcustPersonPhone;
import com.fp.persistence.pgeneral.gene.TgeneCanton;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.gene.TgeneParameters;
import com.fp.persistence.pgeneral.gene.TgeneProvince;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import ec.gob.registrocivil.consultacedula.Cedula;
import ec.gov.sri.wsconsultacontribuyente.Contribuyente;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;
import javax.faces.event.AjaxBehaviorEvent;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.collections.TransformerUtils;
import org.apache.commons.lang.StringUtils;
import org.primefaces.context.RequestContext;
import org.primefaces.event.SelectEvent;

/**
 * View scope keeps this bean's flags and lists alive across the AJAX requests of one page, so
 * save, iniciarFlujo and imprimir can reuse what onReturnTramite and querydatabase loaded earlier.
 * The injected controllers are separate beans, and this class reads and writes their record,
 * lrecord and mfilelds maps directly.
 */
@ManagedBean
@ViewScoped
public class TramiteArmasController extends AbstractController<AbstractDataTransport> {

    /**
     * Set to TRUE by cargaArmas when the trámite categoria is "14". In that case the arms list
     * starts empty and is filled from a selected carga through onReturnCarga.
     */
    private Boolean mostrarFiltroAUCP = Boolean.FALSE;
    /**
     * AUCP of the carga chosen in onReturnCarga, also written to the solicitud record;
     * asociarCargaSolicitud later finds the carga again through that record's AUCP.
     */
    private String filterAUCP;
    /**
     * Person detail of the control center's responsible person, found from
     * centroControl.personcode; reporteGeneral takes the grade, name and person code for the
     * report from it.
     */
    private TcustPersonDetail responsableCentroControl = null;
    /**
     * Read from the session map under "TSAFEUSERDETAIL" in obtenerCentroControl. Its person code
     * leads to the control center and gives the user name printed on the report.
     */
    private TsafeUserDetail tsafeUserDetailUsuario = null;
    /**
     * Replaced by obtenerCentroControl. copiaDocumentos writes its key onto newly linked documents
     * whose centrocontrol is the literal "999999".
     */
    private TarmCentroControl centroControl = new TarmCentroControl();
    /**
     * Description of the control center's institution catalog entry; reporteGeneral appends it to
     * the QR text.
     */
    private String nombreInstitucion;

    /**
     * The base controller gets AbstractDataTransport as its record type. All other setup waits for
     * postconstruct, because injected properties are not set yet while the constructor runs.
     */
    public TramiteArmasController() throws Exception {
        super(AbstractDataTransport.class);
    }

    /**
     * Runs once after JSF has set the ManagedProperty fields, which querydatabase needs. init must
     * come first because it resolves the control center and its responsible. Any exception is only
     * printed, so a failure part way leaves the later lists unset and the page still renders.
     */
    @PostConstruct
    private void postconstruct() {
        try {
            init();
            // Catalog lists that back the person-type, identification, trámite-type and payment
            // dropdowns; the provinces are those of country "EC".
            ltipopersona = CatalogDetailController.find("PERSONTYPE");
            ltipoidenti = CatalogDetailController.find("IDENTIFICATION");
            ltipotramite = CatalogDetailController.find("TIPOTRAMITE");
            ltipopago = CatalogDetailController.find("TIPOPAGOSOLICITUD");
            lprovincias = ProvinceController.find("EC");
            lorigenadquisicion = new ArrayList<TgeneCatalogDetail>();
            ocultarBotonInicioFlujo = true;
            isEnableGrabar = true;
            // A pk.csolicitud already present in the base filters marks the page as opened on an
            // existing solicitud, and esaprobacion exposes that to the view.
            if (super.getMfilters().get("pk.csolicitud") != null) {
                esaprobacion = true;
            }
            // Control centers that iniciarFlujo and obtenerCentro later search by the solicitud's
            // ccentrocontrol to get the province or the center itself.
            centroControlList = CentroControlArmasController.findEstadoInst(
                    "Y", "1");
            // Called last so the catalogs and flags above are already in place when it loads the
            // person and possibly creates the new solicitud.
            querydatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Atributos para inicializacion
     */
    private void init() throws Exception {
        // beanalias is the key under which obtenerSecuencialSolicitud sends its query.
        beanalias = "SOLICITUD";
        responsableCentroControl = new TcustPersonDetail();
        tsafeUserDetailUsuario = new TsafeUserDetail();
        tipoDocumento = CatalogDetailController.find("IDENTIFICATION");
        // The vendor set starts empty and no vendor is chosen, so save rejects a tipoautorizacion
        // "4" trámite until validarVendedor picks one.
        listaPersonasDetailVen = new HashSet<TcustPersonDetail>();
        tcustPersonDetailVendedor = null;
        // Each code is the text value of a general parameter. codigoCedula decides in
        // buscarPersonaSnap which identity web-service client is called.
        codigoRuc = codigos("CODIGO.RUC");
        codigoCedula = codigos("CODIGO.CEDULA");
        codigoPasaporte = codigos("CODIGO.PASAPORTE");
        // Order matters: obtenerResponsableCentroControl reads centroControl.personcode, which
        // obtenerCentroControl sets first.
        obtenerCentroControl();
        obtenerResponsableCentroControl();
    }

    /**
     * Set by onChangeTipoId; true for "CED" and "RUC", false for any other identification type.
     */
    private boolean activarRegExIdentificacion;
    /**
     * Person code of the logged-in user, set by querydatabase. It stays 0 when no user detail or
     * person code is found. It keys the arms, guards, agencies, documents, evaluations and new
     * phones this bean handles.
     */
    private Integer cpersona = 0;
    /**
     * True once iniciarFlujo gets a successful response.
     */
    private boolean flujoiniciado = false;

    /**
     * Hides the start-workflow button while true; managedSaveResponse clears it after a successful
     * save, and a failed save sets it again.
     */
    private boolean ocultarBotonInicioFlujo = true;
    private boolean esaprobacion = false;

    /**
     * Once set by managedSaveResponse or iniciarFlujo, save and querydatabase return at once, so
     * the saved data cannot be resubmitted or overwritten by a reload.
     */
    private boolean deshabilitarPantalla;
    /**
     * Recomputed by executeOrigenAdquisicion and executeTipoPago from the acquisition origin and
     * the chosen trámite.
     */
    private boolean mostrarIngresoArmas;
    private Date fechaActual = new Date();
    /**
     * Key of the saved solicitud, taken from the save response in managedSaveResponse; imprimir
     * passes it to reporteGeneral.
     */
    private String csolicitud;
    /**
     * True until a save succeeds; managedSaveResponse sets it to false.
     */
    private Boolean isEnableGrabar;
    /**
     * Trámite chosen in onReturnTramite. save, validacionFormulario, cargaArmas and
     * onReturnTramite dereference it, so they assume a trámite has been chosen.
     */
    private TarmTramite tarmTramite;
    /**
     * onReturnTramite sets it when the trámite's tipotramite equals the CODIGO.TRAMITEREIMPRESION
     * parameter, or when tipoautorizacion is "4".
     */
    private boolean actualizaDatosGenerales;
    /**
     * True when the trámite's tipoautorizacion is "4"; then cargaArmas collects the persons
     * holding arms with the same codigoarma as vendor candidates.
     */
    private boolean guiaLibreTransito;

    /**
     * LISTA DE PERSONAS DETALLES
     */
    private Set<TcustPersonDetail> listaPersonasDetailVen;
    /**
     * SELECCION DE VENDEDOR
     */
    private Integer selecionaCodigoVendedor;

    /**
     * Each ManagedProperty names a bean that JSF injects through the matching public setter below.
     * The child controllers injected here keep the rows whose DtoSave objects save bundles into
     * one request.
     */
    @ManagedProperty(value = "#{loginController}")
    private LoginController login;
    @ManagedProperty(value = "#{userDetailController}")
    private UserDetailController detalleusuario;
    /**
     * Holds the solicitud record itself; most steps in this class read or change its record.
     */
    @ManagedProperty(value = "#{solicitudArmasController}")
    private SolicitudArmasController solicitud;
    @ManagedProperty(value = "#{cargaController}")
    private CargaController cargaController;
    @ManagedProperty(value = "#{personDetailController}")
    private PersonDetailController detallepersona;
    @ManagedProperty(value = "#{peopleController}")
    private PeopleController natural;
    @ManagedProperty(value = "#{personAddressController}")
    private PersonAddressController direccion;
    @ManagedProperty(value = "#{personPhoneController}")
    private PersonPhoneController telefono;
    @ManagedProperty(value = "#{solicitudRequisitosController}")
    private SolicitudRequisitosController requisitos;
    @ManagedProperty(value = "#{requisitoPorTramiteController}")
    private RequisitoPorTramiteController requisitoPorTramite;
    @ManagedProperty(value = "#{guardiasController}")
    private GuardiasController guardias;
    @ManagedProperty(value = "#{solicitudGuardiasController}")
    private SolicitudGuardiasController solicitudGuardias;
    /**
     * Candidate arms shown for selection; a row counts as checked when its modifiedData
     * "seleccionado" value is true.
     */
    @ManagedProperty(value = "#{armasController}")
    private ArmasController armas;
    /**
     * Declared as RecepcionArmasController, but it holds the TarmSolicitudArmas rows that link the
     * chosen arms to the request.
     */
    @ManagedProperty(value = "#{recepcionArmasController}")
    private RecepcionArmasController solicitudArmas;
    @ManagedProperty(value = "#{registroArmController}")
    private RegistroArmController registroArmas;
    @ManagedProperty(value = "#{agenciaSucursalController}")
    private AgenciaSucursalController agenciaSucursal;
    @ManagedProperty(value = "#{solicitudAgenciaSucursalController}")
    private SolicitudAgenciaSucursalController solicitudAgenciaSucursal;

    /**
     * documentoHabilitante holds the candidate enabling documents; solicitudDocumento holds those
     * linked to the request.
     */
    @ManagedProperty(value = "#{documentoHabilitanteController}")
    private DocumentoHabilitanteController documentoHabilitante;
    @ManagedProperty(value = "#{tarmSolicitudDocumentoController}")
    private TarmSolicitudDocumentoController solicitudDocumento;
    @ManagedProperty(value = "#{reportController}")
    private ReportController reportController;
    @ManagedProperty(value = "#{evaluacionController}")
    private EvaluacionController evaluacionController;
    /**
     * Rebuilt on each save by copiaAgenciaArmas, which pairs the request's agency with each of its
     * arms.
     */
    @ManagedProperty(value = "#{agenciaArmaController}")
    private AgenciaArmaController agenciaArma;

    private List<TgeneCatalogDetail> ltipopersona, ltipoidenti, ltipopago, ltipotramite, lorigenadquisicion;
    private List<TgeneProvince> lprovincias;
    private List<TgeneCanton> lcantonOrigen, lcantonDestino;
    private Integer longitudid;
    /**
     * Section flags set by onReturnTramite from the chosen trámite; they decide which copia
     * methods act and which checks validacionFormulario runs.
     */
    private boolean ingresarRequisitos, seleccionarArmas, seleccionarGuardias, seleccionarAgencias, listarDocumentos;
    /**
     * Catalog details for the trámite's type, authorization type and use/activity, resolved in
     * onReturnTramite. noValidaDocumentoHabilitante and listarDocumentos compare their catalog
     * codes against codes looked up by description.
     */
    TgeneCatalogDetail tipoTramite = null;
    TgeneCatalogDetail tipoAutorizacion = null;
    TgeneCatalogDetail actividad = null;

    /**
     * Province of the control center chosen on the solicitud; iniciarFlujo fills it and refuses to
     * start the workflow without it.
     */
    private String cprovincia;
    private List<TarmCentroControl> centroControlList;
    private List<TgeneCatalogDetail> tipoDocumento;

    // -------VARIABLES PARA EL CONTROLLER-------
    private String codigoRuc;
    private String codigoCedula;
    private String codigoPasaporte;
    /**
     * Sequence number returned by obtenerSecuencialSolicitud; setNumeroSolicitudPorTramite writes
     * it back onto the record.
     */
    private String numeroSolicitudBase;
    /**
     * Vendor chosen through validarVendedor; save requires it for tipoautorizacion "4".
     */
    private TcustPersonDetail tcustPersonDetailVendedor;

    /**
     * Saves the whole request in one call. The solicitud gets position 1 and requirements 2, then
     * guards, arms, agencies, documents, addresses, phones, person detail, agency-arms and
     * enabling documents take positions 3 to 11. On success managedSaveResponse locks the screen.
     * Every exception ends as an error message.
     */
    @Override
    public void save() {
        try {

            // After one successful save the screen is locked, and a second click must not send the
            // request again.
            if (deshabilitarPantalla) {
                return;
            }
            // Without a chosen trámite tipoTramite is null, so validacionFormulario runs first to
            // post its messages; a false result stops here.
            if (tipoTramite == null && !validacionFormulario()) {
                return;
            }
            // noValidaDocumentoHabilitante returns false when more than one document is checked in
            // the single-document case, which gives the "solo" message. It throws when a required
            // document is missing, and the catch turns that into the general message.
            try {
                // se valida documento habilitante
                if (!noValidaDocumentoHabilitante(tipoTramite, tipoAutorizacion,
                        actividad)) {
                    MessageHelper.setMessageInfo(MsgControlArmas
                            .getProperty("msg_error_listardocumentos_solo"));
                    return;
                }
            } catch (Exception e) {
                MessageHelper
                        .setMessageInfo(MsgControlArmas
                                .getProperty("msg_error_listardocumentos"));
                return;
            }

            // A trámite whose tipoautorizacion is "4" needs a vendor chosen through
            // validarVendedor before it can be saved.
            if (tcustPersonDetailVendedor == null
                    && tarmTramite.getTipoautorizacion().equals("4")) {
                MessageHelper
                        .setMessageError(MsgControlArmas
                                .getProperty("msg_error_seleccionesinportadoroverifiqueusuarioexistentevendedor"));
                return;
            }
            Request request = callerhelper.getRequest();
            HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();

            // The inicio-flujo flag is saved as NO here and switched to YES only by
            // saveInicioFlujoEnYES after iniciarFlujo succeeds.
            solicitud.fijaPersona(detallepersona.getRecord());
            solicitud.fijaInicioFlujoEnNO();
            solicitud.update();
            DtoSave dtosavesol = solicitud.getDtoSave();
            // The solicitud is sent as a form table, asks for its key back and is first in the
            // numbered order the other tables follow.
            dtosavesol.setIsForm(true);
            dtosavesol.setReturnpk(true);
            dtosavesol.setPosition(1);
            msave.put(solicitud.getBeanalias(), dtosavesol);

            DtoSave dtosavereq = requisitos.getDtoSave();
            dtosavereq.setReturnpk(true);
            dtosavereq.setPosition(2);
            msave.put(requisitos.getBeanalias(), dtosavereq);

            // The record key goes into the request data, and may still be empty for a new record.
            // isnew "N" separates this save from the "Y" request that iniciarFlujo sends.
            request.modifiedData().put("csolicitud",
                    solicitud.getRecord().getPk());
            request.modifiedData().put("isnew", "N");
            request.setSaveTables(msave);

            // Person, address and phone edits are applied to their controllers here; their DtoSave
            // objects are read further down.
            modificaDatosGenerales();
            actualizaDirecciones();
            actualizarTelefonos();

            // The copia steps move checked candidates into the request's child controllers.
            // copiaAgenciaArmas must run after copiaArmas and copiaAgencias because it reads both
            // of their lists.
            copiaGuardias();
            copiaArmas();
            copiaAgencias();
            copiaDocumentos();
            copiaAgenciaArmas();

            // Validation runs after the copies because it counts the rows they created. When it
            // fails nothing is sent, though the controllers keep the changes already applied to
            // them.
            if (!validacionFormulario()) {
                return;
            }

            // The remaining child tables follow in the order given by their positions. The
            // agency-arms table is the one entry that does not ask for its key back.
            DtoSave dtosaveguardias = solicitudGuardias.getDtoSave();
            dtosaveguardias.setReturnpk(true);
            dtosaveguardias.setPosition(3);
            msave.put(solicitudGuardias.getBeanalias(), dtosaveguardias);
            DtoSave dtosavearmas = solicitudArmas.getDtoSave();
            dtosavearmas.setReturnpk(true);
            dtosavearmas.setPosition(4);
            msave.put(solicitudArmas.getBeanalias(), dtosavearmas);
            DtoSave dtosaveagencias = solicitudAgenciaSucursal.getDtoSave();
            dtosaveagencias.setReturnpk(true);
            dtosaveagencias.setPosition(5);
            msave.put(solicitudAgenciaSucursal.getBeanalias(), dtosaveagencias);
            DtoSave dtosavedocumentos = solicitudDocumento.getDtoSave();
            dtosavedocumentos.setReturnpk(true);
            dtosavedocumentos.setPosition(6);
            msave.put(solicitudDocumento.getBeanalias(), dtosavedocumentos);

            DtoSave dtosavedirecciones = direccion.getDtoSave();
            dtosavedirecciones.setReturnpk(true);
            dtosavedirecciones.setPosition(7);
            msave.put(direccion.getBeanalias(), dtosavedirecciones);

            DtoSave dtosavetelefono = telefono.getDtoSave();
            dtosavetelefono.setReturnpk(true);
            dtosavetelefono.setPosition(8);
            msave.put(telefono.getBeanalias(), dtosavetelefono);

            DtoSave dtodatosgenerales = detallepersona.getDtoSave();
            dtodatosgenerales.setReturnpk(true);
            dtodatosgenerales.setPosition(9);
            msave.put(detallepersona.getBeanalias(), dtodatosgenerales);

            DtoSave dtosaveagenciaarmas = agenciaArma.getDtoSave();
            dtosaveagenciaarmas.setPosition(10);
            msave.put(agenciaArma.getBeanalias(), dtosaveagenciaarmas);

            DtoSave dtosaveDocumentoHabilitante = documentoHabilitante
                    .getDtoSave();
            dtosaveDocumentoHabilitante.setReturnpk(true);
            dtosaveDocumentoHabilitante.setPosition(11);
            msave.put(documentoHabilitante.getBeanalias(),
                    dtosaveDocumentoHabilitante);

            // Success is a response code equal to "0"; any other code is shown as an error and
            // leaves the screen unlocked.
            Response resp = callerhelper.executeSave(request);
            if (resp.getResponseCode().compareTo("0") == 0) {
                managedSaveResponse(resp);

                // ASOCIAR CARGA SOLICITUD
                if (tarmTramite.getCategoria().equals("14")) {
                    // Categoria "14" is the same value for which cargaArmas takes arms from a
                    // carga, so that carga is now linked to the saved solicitud.
                    asociarCargaSolicitud();
                }

                MessageHelper.setMessageInfo(resp);
                // A second message reminds the user to continue the process after saving.
                FacesContext context = FacesContext.getCurrentInstance();
                context.addMessage(
                        null,
                        new FacesMessage(
                                "RECUERDE",
                                MsgControlArmas
                                        .getProperty("msg_recuerdeClickContinuarTramite")));
            } else {
                // The start-workflow button is hidden again because nothing was saved.
                ocultarBotonInicioFlujo = true;
                MessageHelper.setMessageError(resp);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * ASOCIAR SOLICITUD A CARGA
     */
    public void asociarCargaSolicitud() {
        // Looks up the carga by the solicitud's AUCP. When one exists it stores the solicitud key
        // on it and saves it through cargaController in a separate request. A failure here only
        // shows a message and does not undo the main save.
        try {
            TarmCarga carga = CargaController.findByAUCP(solicitud
                    .getRecord().getAucp());
            if (carga != null) {
                carga.setCsolicitud(solicitud.getRecord().getPk());
                cargaController.update(carga);
                cargaController.save();
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Sends only the solicitud table, after switching its inicio-flujo flag to YES. The request
     * first goes through cleanRequest so data left in it by the flow-start call is not resent. The
     * response is passed to the solicitud's postCommit.
     */
    public void saveInicioFlujoEnYES() {
        try {
            solicitud.fijaInicioFlujoEnYES();
            solicitud.update();
            DtoSave dtoSolicitud = solicitud.getDtoSave();
            HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
            Request request = callerhelper.getRequest();
            super.cleanRequest(request);
            msave.put(solicitud.getBeanalias(), dtoSolicitud);
            request.setSaveTables(msave);
            Response resp = callerhelper.executeSave(request);
            if (resp.getResponseCode().compareTo("0") == 0) {
                solicitud.postCommit(resp);
                MessageHelper.setMessageInfo(resp);
            } else {
                MessageHelper.setMessageError(resp);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Reads the new key from the response's "csolicitud" entry and passes the response to the six
     * request controllers' postCommit. It then disables saving, shows the start-workflow button,
     * locks the screen and sets the displayed status field to "REGISTRADO".
     */
    private void managedSaveResponse(Response response) throws Exception {
        csolicitud = response.get("csolicitud").toString();
        solicitud.postCommit(response);
        requisitos.postCommit(response);
        solicitudGuardias.postCommit(response);
        solicitudArmas.postCommit(response);
        solicitudAgenciaSucursal.postCommit(response);
        solicitudDocumento.postCommit(response);

        isEnableGrabar = false;
        ocultarBotonInicioFlujo = false;
        deshabilitarPantalla = true;
        solicitud.getMfilelds().put("estadoSolicitud", "REGISTRADO");

    }

    /**
     * Despite its name, returns true when the document selection is acceptable. For reimpresión +
     * autorización + pérdida exactly one checked document is needed: none throws, two returns
     * false. For three other combinations, when the trámite's documentohabilitante is "Y", at
     * least one checked document is needed or it throws. Each catalog code is looked up by
     * description from MsgControlArmas properties on every call.
     */
    private boolean noValidaDocumentoHabilitante(TgeneCatalogDetail tipoTramite,
                                                 TgeneCatalogDetail tipoAutorizacion, TgeneCatalogDetail actividad)
            throws Exception {
        // The same counter serves both checks below.
        int count = 0;
        if ((tipoTramite.getPk().getCatalog().equals(CatalogDetailController
                .findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_tipotramite"),
                        MsgControlArmas.getProperty("ctg_reimpresion_tipo"))
                .getPk().getCatalog()))
                && (tipoAutorizacion
                .getPk()
                .getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_tipoautorizacion"),
                                MsgControlArmas
                                        .getProperty("ctg_autorizacion"))
                        .getPk().getCatalog()))
                && (actividad.getPk().getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas.getProperty("ctg_usoactividad"),
                                MsgControlArmas.getProperty("ctg_perdida"))
                        .getPk().getCatalog()))) {

            // Counts documents whose "seleccionado" value equals Boolean.TRUE. Unlike the copia
            // methods, it does not parse a String "true". With two checked, the count reaches 2
            // and the method returns false at once.
            for (TarmDocumentoHabilitante documento : documentoHabilitante
                    .getLrecord()) {
                if (Boolean.TRUE.equals(documento.getModifiedData()
                        .get("seleccionado"))) {
                    count++;
                }

                if (count > 1) {
                    return false;
                }
            }

            if (count == 0) {
                throw new Exception(
                        MsgControlArmas
                                .getProperty("msg_error_listardocumentos"));
            }
        }

        // The three accepted combinations are reimpresión + permiso + pérdida, primera vez +
        // certificados + autorización, and primera vez + certificados + permiso.
        if (((tipoTramite.getPk().getCatalog()
                .equals(CatalogDetailController.findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_tipotramite"),
                        MsgControlArmas.getProperty("ctg_reimpresion_tipo"))
                        .getPk().getCatalog())
                && tipoAutorizacion.getPk().getCatalog()
                .equals(CatalogDetailController.findByCatalogcodeDescrption(
                        MsgControlArmas
                                .getProperty("ctg_tipoautorizacion"),
                        MsgControlArmas.getProperty("ctg_permiso"))
                        .getPk().getCatalog())
                && actividad.getPk().getCatalog()
                .equals(CatalogDetailController.findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_usoactividad"),
                        MsgControlArmas.getProperty("ctg_perdida"))
                        .getPk().getCatalog()))
                || (tipoTramite.getPk().getCatalog()
                .equals(CatalogDetailController.findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_tipotramite"),
                        MsgControlArmas
                                .getProperty("ctg_primeravez"))
                        .getPk().getCatalog())
                && tipoAutorizacion.getPk().getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_tipoautorizacion"),
                                MsgControlArmas
                                        .getProperty("ctg_certificados"))
                        .getPk().getCatalog())
                && actividad.getPk().getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_usoactividad"),
                                MsgControlArmas
                                        .getProperty("ctg_autorizacion"))
                        .getPk().getCatalog()))
                || (tipoTramite.getPk().getCatalog()
                .equals(CatalogDetailController.findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_tipotramite"),
                        MsgControlArmas
                                .getProperty("ctg_primeravez"))
                        .getPk().getCatalog())
                && tipoAutorizacion.getPk().getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_tipoautorizacion"),
                                MsgControlArmas
                                        .getProperty("ctg_certificados"))
                        .getPk().getCatalog())
                && actividad.getPk().getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_usoactividad"),
                                MsgControlArmas
                                        .getProperty("ctg_permiso"))
                        .getPk().getCatalog())))
                && tarmTramite.getDocumentohabilitante().equals("Y")) {
            // One checked document is enough, so the loop stops as soon as the count is above
            // zero.
            for (TarmDocumentoHabilitante documento : documentoHabilitante
                    .getLrecord()) {
                if (count > 0) {
                    break;
                }
                if (Boolean.TRUE.equals(documento.getModifiedData()
                        .get("seleccionado"))) {
                    count++;
                }
            }

            if (count == 0) {
                throw new Exception(
                        MsgControlArmas
                                .getProperty("msg_error_listardocumentos"));
            }

            return true;
        } else {
            // Combinations outside both checks need no document.
            return true;
        }
    }

    /**
     * Marks the person-detail record, already edited through the form, as changed so its DtoSave
     * carries it.
     */
    private void modificaDatosGenerales() throws Exception {
        detallepersona.update();
    }

    /**
     * Método para actualizar las direcciones del usuario
     */
    private void actualizaDirecciones() {
        // Copies the form's solcod* codes and solicitant address from mfilelds back into the
        // principal address. Each of those entries must be present because toString is called on
        // it; obtenerDireccionesGenerales fills them when a principal address exists. Nothing
        // changes when the person has no principal address.
        TcustPersonAddress direccionPersona = direccion.findPrincipal(detallepersona.getRecord()
                .getPk().getPersoncode().toString());
        if (direccionPersona != null) {
            direccion.setRecord(direccionPersona);
            direccion.getRecord().setCountrycode(
                    direccion.getMfilelds().get("solcodpais").toString());
            direccion.getRecord().setProvincecode(
                    direccion.getMfilelds().get("solcodprovincia").toString());
            direccion.getRecord().setCantoncode(
                    direccion.getMfilelds().get("solcodcanton").toString());
            direccion.getRecord().setCitycode(
                    direccion.getMfilelds().get("solcodciudad").toString());
            direccion.getRecord().setParroquiacode(
                    direccion.getMfilelds().get("solcodparroquia").toString());

            direccion.getRecord().setAddress(
                    direccion.getMfilelds().get("soldireccion").toString());
            direccion.update();
        }

        // The email entry is the first address of type "3", which reporteGeneral also reads as the
        // email address. Its text is replaced with the solcorreopersona field.
        TcustPersonAddress correo = (TcustPersonAddress) CollectionUtils.find(
                direccion.getLrecord(), PredicateUtils.transformedPredicate(
                        TransformerUtils.invokerTransformer("getAddresstypecatalog"),
                        PredicateUtils.equalPredicate("3")));

        if (correo != null) {
            direccion.setRecord(correo);
            direccion.getRecord().setAddress(
                    direccion.getMfilelds().get("solcorreopersona").toString());
            direccion.update();
        }

    }

    /**
     * Método para actualizar y crear las teléfonos del usuario
     */
    private void actualizarTelefonos() throws Exception {
        // Phone type "1" holds the fixed number from soltelfijo and type "2" the mobile number
        // from soltelcelular. An existing phone of a type is updated in place; a missing one is
        // created.
        TcustPersonPhone telefonoLocal = (TcustPersonPhone) CollectionUtils.find(
                telefono.getLrecord(), PredicateUtils.transformedPredicate(
                        new CommonTransformer("phonetypecatalog"), PredicateUtils
                        .equalPredicate("1")));

        // New phones are attached to the principal address's number, which stays null when the
        // person has no principal address.
        TcustPersonAddress direccionPrincipal = (TcustPersonAddress) CollectionUtils
                .find(direccion.getLrecord(), PredicateUtils
                        .transformedPredicate(new CommonTransformer(
                                        "principal"),
                                PredicateUtils.equalPredicate("Y")));

        Integer codigodireccion = null;
        if (direccionPrincipal != null) {
            codigodireccion = direccionPrincipal.getPk().getAddressnumber();
        }

        if (telefonoLocal != null) {
            telefono.setRecord(telefonoLocal);
            telefono.getRecord().setPhonenumber(
                    telefono.getMfilelds().get("soltelfijo") != null ? telefono
                            .getMfilelds().get("soltelfijo").toString() : null);
            telefono.update();
        } else {
            // A new phone gets cpersona, sequence 1, the expiry date from Utilidades as dateto,
            // and the current time as datefrom. Its number may stay null when the form field is
            // empty.
            telefono.create();
            telefono.getRecord().getPk().setPersoncode(cpersona);
            telefono.getRecord().getPk().setPhonesequence(1);
            telefono.getRecord().getPk()
                    .setDateto(Utilidades.getFechaExpiracion());
            telefono.getRecord().setPhonenumber(
                    telefono.getMfilelds().get("soltelfijo") != null ? telefono
                            .getMfilelds().get("soltelfijo").toString() : null);
            telefono.getRecord().setDatefrom(
                    new Timestamp(System.currentTimeMillis()));
            // Se añade las partes de catalogo
            telefono.getRecord().setPhonetypecatalogcode("PHONETYPE");
            telefono.getRecord().setPhonetypecatalog("1");
            telefono.getRecord().setAddressnumber(codigodireccion);
            telefono.update();
        }

        // telefono celular
        TcustPersonPhone telefonoCelular = (TcustPersonPhone) CollectionUtils
                .find(telefono.getLrecord(),
                        PredicateUtils
                                .transformedPredicate(
                                        new CommonTransformer("phonetypecatalog"),
                                        PredicateUtils.equalPredicate("2")));

        // The mobile phone follows the same path, but a new one takes sequence 2 and type "2".
        if (telefonoCelular != null) {
            telefono.setRecord(telefonoCelular);
            telefono.getRecord().setPhonenumber(
                    telefono.getMfilelds().get("soltelcelular") != null ? telefono
                            .getMfilelds().get("soltelcelular").toString()
                            : null);
            telefono.update();
        } else {
            telefono.create();
            telefono.getRecord().getPk().setPersoncode(cpersona);
            telefono.getRecord().getPk().setPhonesequence(2);
            telefono.getRecord().getPk()
                    .setDateto(Utilidades.getFechaExpiracion());
            telefono.getRecord().setPhonenumber(
                    telefono.getMfilelds().get("soltelcelular") != null ? telefono
                            .getMfilelds().get("soltelcelular").toString()
                            : null);
            telefono.getRecord().setDatefrom(
                    new Timestamp(System.currentTimeMillis()));
            telefono.getRecord().setPhonetypecatalogcode("PHONETYPE");
            telefono.getRecord().setPhonetypecatalog("2");
            telefono.getRecord().setAddressnumber(codigodireccion);
            telefono.update();
        }

    }

    /**
     * Reconciles checked guards with the request's guard rows, keyed by cempresa = cpersona and
     * cguardia. A checked guard without a row gets one; an unchecked guard with a row loses it;
     * other rows stay as they are, so saving again adds no duplicates. Nothing happens unless the
     * trámite registers guards.
     */
    private void copiaGuardias() throws Exception {

        if (seleccionarGuardias) {

            if (guardias.getLrecord() != null
                    && !guardias.getLrecord().isEmpty()) {
                for (TarmGuardias guardia : guardias.getLrecord()) {

                    TarmSolicitudGuardias guardiaSeleccionado = (TarmSolicitudGuardias) CollectionUtils
                            .find(solicitudGuardias.getLrecord(), PredicateUtils
                                    .andPredicate(PredicateUtils
                                                    .transformedPredicate(new CommonTransformer(
                                                                    "pk.cempresa"),
                                                            PredicateUtils
                                                                    .equalPredicate(cpersona)),
                                            PredicateUtils
                                                    .transformedPredicate(
                                                            new CommonTransformer(
                                                                    "pk.cguardia"),
                                                            PredicateUtils
                                                                    .equalPredicate(guardia
                                                                            .getPk()))));

                    // The flag is read through toString and Boolean.valueOf, so a Boolean true and
                    // the String "true" both count as checked.
                    if (guardia.getModifiedData().get("seleccionado") != null
                            && Boolean.valueOf(guardia.getModifiedData()
                            .get("seleccionado").toString())) {

                        if (guardiaSeleccionado == null) {
                            solicitudGuardias.create();
                            solicitudGuardias.getRecord().getPk()
                                    .setCempresa(cpersona);
                            solicitudGuardias.getRecord().getPk()
                                    .setCguardia(guardia.getPk());
                            solicitudGuardias.update();
                        }

                    } else {
                        if (guardiaSeleccionado != null) {
                            solicitudGuardias.setRecord(guardiaSeleccionado);
                            solicitudGuardias.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same reconciliation for arms, keyed by personcode = cpersona and carma.
     */
    private void copiaArmas() throws Exception {

        if (seleccionarArmas) {
            if (armas.getLrecord() != null && !armas.getLrecord().isEmpty()) {
                for (TarmArmas arma : armas.getLrecord()) {

                    TarmSolicitudArmas armaSeleccionada = (TarmSolicitudArmas) CollectionUtils
                            .find(solicitudArmas.getLrecord(), PredicateUtils
                                            .andPredicate(PredicateUtils
                                                            .transformedPredicate(new CommonTransformer(
                                                                            "pk.personcode"),
                                                                    PredicateUtils
                                                                            .equalPredicate(cpersona)),
                                                    PredicateUtils
                                                            .transformedPredicate(
                                                                    new CommonTransformer(
                                                                            "pk.carma"),
                                                                    PredicateUtils
                                                                            .equalPredicate(arma
                                                                                    .getPk()))));

                    if (arma.getModifiedData().get("seleccionado") != null
                            && Boolean.valueOf(arma.getModifiedData()
                            .get("seleccionado").toString())) {

                        if (armaSeleccionada == null) {
                            solicitudArmas.create();
                            solicitudArmas.getRecord().getPk()
                                    .setPersoncode(cpersona);
                            solicitudArmas.getRecord().getPk()
                                    .setCarma(arma.getPk());
                            solicitudArmas.update();
                        }

                    } else {
                        if (armaSeleccionada != null) {
                            solicitudArmas.setRecord(armaSeleccionada);
                            solicitudArmas.remove();
                        }
                    }
                }
            }
        }

    }

    /**
     * Same reconciliation for agencies, matched by cagencia alone, with no person part in the key.
     */
    private void copiaAgencias() throws Exception {
        if (seleccionarAgencias) {
            if (agenciaSucursal.getLrecord() != null
                    && !agenciaSucursal.getLrecord().isEmpty()) {
                for (TarmAgenciaSucursal agencia : agenciaSucursal.getLrecord()) {

                    TarmSolicitudAgenciaSucursal agenciaSeleccionada = (TarmSolicitudAgenciaSucursal) CollectionUtils
                            .find(solicitudAgenciaSucursal.getLrecord(),
                                    PredicateUtils.transformedPredicate(
                                            new CommonTransformer("pk.cagencia"),
                                            PredicateUtils.equalPredicate(agencia
                                                    .getPk())));

                    if (agencia.getModifiedData().get("seleccionado") != null
                            && Boolean.valueOf(agencia.getModifiedData()
                            .get("seleccionado").toString())) {

                        if (agenciaSeleccionada == null) {
                            solicitudAgenciaSucursal.create();

                            solicitudAgenciaSucursal.getRecord().getPk()
                                    .setCagencia(agencia.getPk());
                            solicitudAgenciaSucursal.update();
                        }

                    } else {
                        if (agenciaSeleccionada != null) {
                            solicitudAgenciaSucursal.setRecord(agenciaSeleccionada);
                            solicitudAgenciaSucursal.remove();
                        }
                    }
                }

            }

        }
    }

    /**
     * Same reconciliation for enabling documents, matched by cdocumento.
     */
    private void copiaDocumentos() throws Exception {

        if (listarDocumentos) {
            if (documentoHabilitante.getLrecord() != null
                    && !documentoHabilitante.getLrecord().isEmpty()) {

                for (TarmDocumentoHabilitante docHabilitante : documentoHabilitante
                        .getLrecord()) {

                    TarmSolicitudDocumento documentoSeleccionado = (TarmSolicitudDocumento) CollectionUtils
                            .find(solicitudDocumento.getLrecord(), PredicateUtils
                                    .transformedPredicate(new CommonTransformer(
                                                    "pk.cdocumento"),
                                            PredicateUtils
                                                    .equalPredicate(docHabilitante
                                                            .getPk())));

                    if (docHabilitante.getModifiedData().get("seleccionado") != null
                            && Boolean.valueOf(docHabilitante.getModifiedData()
                            .get("seleccionado").toString())) {

                        if (documentoSeleccionado == null) {
                            solicitudDocumento.create();
                            solicitudDocumento.getRecord().getPk()
                                    .setCdocumento(docHabilitante.getPk());
                            solicitudDocumento.update();

                            // A newly linked document whose centrocontrol is "999999" takes the
                            // user's control center key. It is then marked changed in
                            // documentoHabilitante, whose DtoSave save sends at position 11.
                            if (docHabilitante.getCentrocontrol()
                                    .equalsIgnoreCase("999999")) {
                                docHabilitante.setCentrocontrol(centroControl
                                        .getPk());
                                documentoHabilitante.update(docHabilitante);
                            }

                        }

                    } else {
                        if (documentoSeleccionado != null) {
                            solicitudDocumento.setRecord(documentoSeleccionado);
                            solicitudDocumento.remove();
                        }
                    }
                }

            }

        }
    }

    /**
     * clearAll first, so the agency-arms rows are rebuilt from scratch on each save. The key of
     * the first request agency is paired with every request arm; for example agency 5 and arms 7
     * and 9 give the rows (5,7) and (5,9). validaAgenciaUnica keeps at most one agency checked.
     * Without the agencies flag, or with no agency row, the table stays empty.
     */
    private void copiaAgenciaArmas() throws Exception {

        agenciaArma.clearAll();
        if (seleccionarAgencias && !solicitudAgenciaSucursal.getLrecord().isEmpty()) {
            Long cagencia = solicitudAgenciaSucursal.getLrecord().iterator()
                    .next().getPk().getCagencia();
            for (TarmSolicitudArmas tarmSolicitudArmas : solicitudArmas
                    .getLrecord()) {
                agenciaArma.create();
                agenciaArma.getRecord().getPk().setCagencia(cagencia);
                agenciaArma.getRecord().getPk()
                        .setCarma(tarmSolicitudArmas.getPk().getCarma());
                agenciaArma.update();
            }
        }
    }

    /**
     * AJAX listener on an agency checkbox; "value" is the new state and "indiceActual" the row
     * index. When a check makes two agencies checked, for example A already checked and B checked
     * at index 1, the count reaches 2 and row 1 is reset to false with a message. Unchecking is
     * not examined.
     */
    public void validaAgenciaUnica(AjaxBehaviorEvent event) {
        Boolean valorComponente = (Boolean) event.getComponent()
                .getAttributes().get("value");

        if (valorComponente) {
            int cont = 0;
            for (TarmAgenciaSucursal tarmAgenciaSucursal : agenciaSucursal
                    .getLrecord()) {
                if (tarmAgenciaSucursal.getModifiedData().get("seleccionado") != null
                        && Boolean.parseBoolean(tarmAgenciaSucursal
                        .getModifiedData().get("seleccionado").toString())) {
                    cont++;
                }
                if (cont > 1) {
                    break;
                }
            }

            if (cont > 1) {
                agenciaSucursal
                        .getLrecord()
                        .get(Integer.parseInt(event.getComponent()
                                .getAttributes().get("indiceActual").toString()))
                        .getModifiedData()
                        .put("seleccionado",
                                Boolean.FALSE);
                MessageHelper
                        .setMessageInfo(MsgControlArmas
                                .getProperty("msg_unicidad_agencia"));
            }
        }

    }

    /**
     * @return
     */
    private boolean validacionFormulario() {
        // Runs every check and posts a message for each failure instead of stopping at the first
        // one. The result is false if any check failed.
        Boolean valido = true;

        if (solicitud.getRecord().getCtramite() == null) {
            MessageHelper
                    .setMessageInfo(MsgControlArmas
                            .getProperty("msg_error_tramite"));
            valido = false;
        }

        // Each requirement row must have cargado "Y"; onReturnTramite creates them with "N". Three
        // rows with two loaded give the msg_error_requisitos message, and zero rows give
        // msg_error_no_requisitos.
        if (ingresarRequisitos) {
            int tamReq = requisitos.getLrecord().size();
            int tamReqSel = 0;

            for (TarmSolicitudRequisitos solicitudRequisitos : requisitos
                    .getLrecord()) {
                if (solicitudRequisitos.getCargado() != null
                        && solicitudRequisitos.getCargado().equals("Y")) {
                    tamReqSel++;
                }
            }

            if (tamReq == 0) {
                MessageHelper
                        .setMessageInfo(MsgControlArmas
                                .getProperty("msg_error_no_requisitos"));
                valido = false;
            } else if (tamReq != tamReqSel) {
                MessageHelper
                        .setMessageInfo(MsgControlArmas
                                .getProperty("msg_error_requisitos"));
                valido = false;
            }
        }

        if (seleccionarArmas) {
            // The parameter text is a comma list of trámite keys exempt from the arms checks, for
            // example "12,15". Items are not trimmed, so each must be plain digits for
            // Long.parseLong.
            TgeneParameters parametro = ParametersController.find(
                    "CODIGO.TRAMITE.NOVALIDAARMAS", "1");
            List<Long> codigoTramiteNoValidaArma = null;
            if (parametro != null) {
                codigoTramiteNoValidaArma = new ArrayList<Long>();
                String[] arrayTramitesNoValidaArmas = parametro.getTextvalue()
                        .split(",");
                for (String item : arrayTramitesNoValidaArmas) {
                    codigoTramiteNoValidaArma.add(Long.parseLong(item));
                }
            }
            if (tarmTramite != null
                    && codigoTramiteNoValidaArma != null
                    && codigoTramiteNoValidaArma.contains(tarmTramite.getPk())) {
                // An exempt trámite is only logged to standard error; no arms check runs.
                System.err.println("Tramite-" +

                        tarmTramite.getPk());
            } else {
                if (solicitudArmas.getLrecord() == null
                        || solicitudArmas.getLrecord().isEmpty()) {
                    MessageHelper
                            .setMessageInfo(MsgControlArmas
                                    .getProperty("msg_error_armas"));
                    valido = false;

                } else if (tarmTramite.getNumeromaxarmas() != null
                        && tarmTramite.getNumeromaxarmas() < solicitudArmas
                        .getLrecord().size()) {
                    // Fails when more arms are linked than the trámite allows, for example a
                    // maximum of 2 with 3 linked; the maximum is passed into the warning text.
                    MessageHelper
                            .setMessageWarn(
                                    MsgControlArmas
                                            .getProperty("msg_error_maximo_armas"),
                                    tarmTramite.getNumeromaxarmas());
                    valido = false;

                }
            }

        }

        if (seleccionarGuardias) {
            if (solicitudGuardias.getLrecord() == null
                    || solicitudGuardias.getLrecord().isEmpty()) {
                MessageHelper
                        .setMessageInfo(MsgControlArmas
                                .getProperty("msg_error_guardias"));
                valido = false;
            }
        }

        if (seleccionarAgencias) {
            if (solicitudAgenciaSucursal.getLrecord() == null
                    || solicitudAgenciaSucursal.getLrecord().isEmpty()) {
                MessageHelper
                        .setMessageInfo(MsgControlArmas
                                .getProperty("msg_error_agencias"));
                valido = false;
            }
        }

        // With no candidate documents at all, the "none exist" message is given; otherwise at
        // least one document must be linked to the request.
        if (listarDocumentos) {
            if (documentoHabilitante.getLrecord() != null
                    && !documentoHabilitante.getLrecord().isEmpty()) {
                if (solicitudDocumento.getLrecord() == null
                        || solicitudDocumento.getLrecord().isEmpty()) {
                    MessageHelper
                            .setMessageInfo(MsgControlArmas
                                    .getProperty("msg_error_documento"));
                    valido = false;
                }
            } else {
                MessageHelper
                        .setMessageInfo(MsgControlArmas
                                .getProperty("msg_error_noexistendocumentos"));
                valido = false;
            }

        }

        return valido;
    }

    /**
     * Loads the logged-in user's person, natural-person data, addresses and phones into their
     * controllers, then mirrors addresses and phones into form fields. Each query clears the old
     * filters and adds the date-to filter. It returns early once the screen is locked, so the call
     * from reporteGeneral after a save changes nothing.
     */
    @Override
    protected void querydatabase() {
        try {
            if (deshabilitarPantalla) {
                return;
            }
            detalleusuario.getMfilters().clear();
            detalleusuario.getMfilters().put("pk.usercode",
                    login.getRequest().getUser());
            detalleusuario.addFilterDateto();
            detalleusuario.query();
            // Without a user detail carrying a person code there is nothing to load, and cpersona
            // keeps its earlier value.
            if (detalleusuario.getRecord() == null
                    || detalleusuario.getRecord().getPk().getPersoncode() == null) {
                return;
            }
            cpersona = detalleusuario.getRecord().getPk().getPersoncode();
            detallepersona.getMfilters().clear();
            detallepersona.getMfilters().put("pk.personcode",
                    cpersona.toString());
            detallepersona.addFilterDateto();
            detallepersona.query();
            natural.getMfilters().clear();
            natural.addPersoncodeFilter(cpersona.toString());
            natural.addFilterDateto();
            natural.query();
            direccion.getMfilters().clear();
            direccion.addPersoncodeFilter(cpersona.toString());
            direccion.addFilterDateto();
            direccion.query();
            obtenerDireccionesGenerales();
            telefono.getMfilters().clear();
            telefono.addPersoncodeFilter(cpersona.toString());
            telefono.addFilterDateto();
            telefono.query();
            obtenerTelefonos();
            setearDatosGenerales();
            // Only transaction module "30" with code 20 creates a new solicitud, dated today and
            // numbered by obtenerSecuencialSolicitud. Other transactions create no record here.
            if (this.getLoginController().getRequest().getTransactionModule()
                    .equals("30")
                    && this.getLoginController().getRequest()
                    .getTransactionCode().intValue() == 20) {
                // RECUPERAR INFORMACION SI ES UNA NUEVA SOLICITUD
                // obtiene el siguiente secuencial de la solicitud
                solicitud.create();
                solicitud.getRecord().setFregistro(
                        new java.sql.Date(System.currentTimeMillis()));
                obtenerSecuencialSolicitud();
            }

        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Returns true when any component has a message. For the first non-blank client id, it marks
     * validation failed and sends a script that focuses that component. Global messages have no
     * client id and are skipped. The Java literal "\\\\:" becomes "\\:" in the script text, so
     * jQuery sees an escaped colon, which is JSF's id separator.
     */
    public Boolean getExisteMensajesError() {

        Boolean resp = Boolean.FALSE;
        FacesContext facesContext = FacesContext.getCurrentInstance();
        Iterator<String> idComponentesMensajes = facesContext
                .getClientIdsWithMessages();
        String idComp = null;
        while (idComponentesMensajes.hasNext()) {
            idComp = idComponentesMensajes.next();
            if (StringUtils.isNotBlank(idComp)) {
                facesContext.validationFailed();
                resp = Boolean.TRUE;
                RequestContext
                        .getCurrentInstance()
                        .execute(
                                "$('#" + idComp.replace(":", "\\\\:")
                                        + "').focus();");
                break;
            }

        }
        return resp;
    }

    /**
     * The armas controller gets the user's identification and identification type as "numdoc" and
     * "tipodoc".
     */
    private void setearDatosGenerales() {
        TcustPersonDetail tcustPersonDetail = PersonDetailController
                .find(cpersona.toString());
        armas.getMfilelds().put("numdoc", tcustPersonDetail.getIdentification());
        armas.getMfilelds().put("tipodoc",
                tcustPersonDetail.getIdentificationcatalog());
    }

    /**
     * Sends a query of type "T" under beanalias and reads the next number from the response entry
     * "SECUENCIALSOLICITUD". On an error code the message is shown and the number stays unset.
     */
    private void obtenerSecuencialSolicitud() throws Throwable {
        Request request = callerhelper.getRequest();
        DtoQuery dtoQuery = super.getDtoQuery(true);
        HashMap<String, DtoQuery> mapQuery = new HashMap<String, DtoQuery>();
        mapQuery.put(beanalias, dtoQuery);
        request.put("querytype", "T");
        request.setQueryTables(mapQuery);

        Response response = callerhelper.executeQuery(request);

        if (response.getResponseCode().compareTo("0") != 0) {
            MessageHelper.setMessageError(response);
        } else {
            numeroSolicitudBase = response.get("SECUENCIALSOLICITUD")
                    .toString();
            solicitud.getRecord().setNumerosolicitud(numeroSolicitudBase);
        }
    }

    /**
     * Método para cargar todos los datos generales del usuario
     */
    private void obtenerDireccionesGenerales() {
        // Mirrors the principal address into the solcod* form fields and fills the cascading
        // country, province, canton, city and parish lists so each dropdown shows the stored
        // value. Parishes and cities are both looked up by country, province and canton.
        TcustPersonAddress direccionPersona = direccion.findPrincipal(detallepersona.getRecord()
                .getPk().getPersoncode().toString());

        if (direccionPersona != null) {
            // Se cargan las direcciones

            direccion.getMfilelds().put("solcodpais",
                    direccionPersona.getCountrycode());
            direccion.setLprovinces(ProvinceController
                    .find(direccionPersona.getCountrycode()));
            direccion.getMfilelds().put("solcodprovincia",
                    direccionPersona.getProvincecode());
            direccion.setLcantones(CantonController.find(
                    direccionPersona.getCountrycode(),
                    direccionPersona.getProvincecode()));
            direccion.getMfilelds().put("solcodcanton",
                    direccionPersona.getCantoncode());
            direccion.setLcities(CityController.find(
                    direccionPersona.getCountrycode(),
                    direccionPersona.getProvincecode(),
                    direccionPersona.getCantoncode()));
            direccion.getMfilelds()
                    .put("solcodciudad", direccionPersona.getCitycode());
            direccion.setLparroquias(ParroquiaController.find(
                    direccionPersona.getCountrycode(),
                    direccionPersona.getProvincecode(),
                    direccionPersona.getCantoncode()));
            direccion.getMfilelds().put("solcodparroquia",
                    direccionPersona.getParroquiacode());
            direccion.getMfilelds().put("soldireccion",
                    direccionPersona.getAddress());

        }

        // The email field is filled from the first type "3" address, when one exists.
        TcustPersonAddress correo = (TcustPersonAddress) CollectionUtils.find(
                direccion.getLrecord(), PredicateUtils.transformedPredicate(
                        TransformerUtils.invokerTransformer("getAddresstypecatalog"),
                        PredicateUtils.equalPredicate("3")));

        if (correo != null) {
            direccion.getMfilelds().put("solcorreopersona",
                    correo.getAddress());
        }

    }

    /**
     * Método para cargar los teléfonos del usuario
     */
    private void obtenerTelefonos() {
        // Fills soltelfijo and soltelcelular from the first phone of type "1" and "2"; a missing
        // type leaves that field as it was.
        TcustPersonPhone telf = null;

        // Se busca si existe algun teléfono
        telf = (TcustPersonPhone) CollectionUtils.find(telefono.getLrecord(),
                PredicateUtils.transformedPredicate(TransformerUtils
                                .invokerTransformer("getPhonetypecatalog"),
                        PredicateUtils.equalPredicate("1")));

        if (telf != null) {
            telefono.getMfilelds().put("soltelfijo", telf.getPhonenumber());
        }

        telf = (TcustPersonPhone) CollectionUtils.find(telefono.getLrecord(),
                PredicateUtils.transformedPredicate(TransformerUtils
                                .invokerTransformer("getPhonetypecatalog"),
                        PredicateUtils.equalPredicate("2")));

        if (telf != null) {
            telefono.getMfilelds().put("soltelcelular", telf.getPhonenumber());
        }

    }

    /**
     * Finds the province of the control center on the solicitud; on a repeated match the last one
     * wins, and without a province it stops. It then sends csolicitud, number, trámite, province
     * and isnew "Y" to start the workflow. On success it locks the screen and calls
     * saveInicioFlujoEnYES. It depends on save having stored the solicitud.
     */
    @Override
    public void iniciarFlujo() {
        try {
            cprovincia = null;

            for (TarmCentroControl centro : centroControlList) {
                if (solicitud.getRecord().getCcentrocontrol()
                        .equals(centro.getPk())) {
                    cprovincia = centro.getProvincecode();
                }
            }

            if (cprovincia == null || cprovincia.length() == 0) {
                MessageHelper
                        .setMessageError(MsgControlArmas
                                .getProperty("msg_error_sinprovincia"));
                return;
            }

            Request request = callerhelper.getRequest();
            // cleanRequest runs first, so the tables and data left by save are not sent again with
            // the flow-start request.
            super.cleanRequest(request);
            request.modifiedData().put("csolicitud",
                    solicitud.getRecord().getPk());
            request.modifiedData().put("numerosolicitud",
                    solicitud.getRecord().getNumerosolicitud());
            request.modifiedData().put("numerotransaccion",
                    solicitud.getRecord().getCtramite());
            request.modifiedData().put("cprovincia", cprovincia);
            request.modifiedData().put("isnew", "Y");
            request.setLogsolicitude(solicitud.getRecord()
                    .getNumerosolicitud());
            Response resp = callerhelper.executeSave(request);
            if (resp.getResponseCode().compareTo("0") == 0) {
                setShowRow(true);
                flujoiniciado = true;
                deshabilitarPantalla = true;
                // Success is reported with the solicitud number. The YES flag is stored next, in
                // its own request.
                MessageHelper.setMessageInfo(resp, MsgGeneral
                        .getProperty("msg_initFlow")
                        + " SOLICITUD: "
                        + solicitud.getRecord().getNumerosolicitud());
                // cambiar inicioFlujo = no a inicioFlujo = yes
                saveInicioFlujoEnYES();
            } else {
                MessageHelper.setMessageError(resp);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Sends the task id, BPM status (default "A" when none was set) and comment for the solicitud.
     * On success it runs a client script that refreshes the user's task list.
     */
    @Override
    public void completarTarea() {
        try {
            Request request = callerhelper.getRequest();
            super.cleanRequest(request);
            request.modifiedData().put("csolicitud",
                    solicitud.getRecord().getPk());
            request.modifiedData().put("TID", tid);
            request.modifiedData().put("BPMStatus",
                    bpmDataStatus == null ? "A" : bpmDataStatus);
            request.modifiedData().put("BPMObs", bpmDataComment);
            Response resp = callerhelper.executeSave(request);
            if (resp.getResponseCode().compareTo("0") == 0) {
                MessageHelper.setMessageInfo(resp);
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
     * mostrarIngresoArmas is true when the acquisition origin is "DEC", or when the chosen trámite
     * has tipoautorizacion "1" and categoria "10". For example, origin "DEC" turns it on for any
     * trámite.
     */
    public void executeOrigenAdquisicion() {
        TarmTramite tramite = solicitud.getRecord().getCtramite() != null ? TarmTramiteController
                .find(solicitud.getRecord().getCtramite().toString())
                : null;
        if ((solicitud.getRecord().getOrigenadquisicion() != null && solicitud
                .getRecord().getOrigenadquisicion().equals("DEC"))
                || (tramite != null
                && tramite.getTipoautorizacion().equals("1") && tramite
                .getCategoria().equals("10"))) {
            mostrarIngresoArmas = true;
        } else {
            mostrarIngresoArmas = false;
        }
    }

    /**
     * Because && binds tighter than ||, this condition gives the same result as
     * executeOrigenAdquisicion. A null trámite stops the second clause before categoria is read.
     */
    public void executeTipoPago() {
        TarmTramite tramite = solicitud.getRecord().getCtramite() != null ? TarmTramiteController
                .find(solicitud.getRecord().getCtramite().toString())
                : null;
        if ((solicitud.getRecord().getOrigenadquisicion() != null && solicitud
                .getRecord().getOrigenadquisicion().equals("DEC"))
                || (tramite != null && tramite.getTipoautorizacion()
                .equals("1"))
                && tramite.getCategoria().equals("10")) {
            mostrarIngresoArmas = true;
        } else {
            mostrarIngresoArmas = false;
        }
    }

    /**
     * Left empty: the child controllers receive the save response in managedSaveResponse instead.
     */
    @Override
    public void postCommit(Response response) throws Exception {

    }

    public void onChangeTipoId() {
        // Se escoge que tipo de identificación se escogió
        // Se valida que se permitan únicamente introduzcan números

        String tipoid = super.getMfilelds().get("tipoidentificacion")
                .toString();

        // "CED" allows 10 characters and "RUC" 13, both with the digits-only pattern; any other
        // type allows 13 with no pattern. The field must be set, because toString is called on it.
        switch (tipoid) {
            case "CED": {
                longitudid = 10;
                activarRegExIdentificacion = true;
                break;
            }
            case "RUC": {
                longitudid = 13;
                activarRegExIdentificacion = true;
                break;
            }
            default: {
                longitudid = 13;
                activarRegExIdentificacion = false;
                break;
            }
        }
    }

    /**
     * LOV PARA SELECCIONAR TRAMITE FILTRADO POR TIPO DE PERSONA
     */
    public void openLovTramite() {
        // An all-digit identification of length 10 filters the LOV by the natural-person type
        // parameter; other all-digit lengths use the legal-person type. For example "0123456789"
        // gives natural. A value with letters passes an empty list.
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        List<String> ltipopersona = new ArrayList<String>();

        if (validaNumeros(detallepersona.getRecord().getIdentification())) {
            if (detallepersona.getRecord().getIdentification().length() == 10) {
                ltipopersona
                        .add(ParametersController.find(
                                "CODIGO.PERSONTYPE.NATURAL", "1")
                                .getTextvalue());
            } else {
                ltipopersona
                        .add(ParametersController.find(
                                "CODIGO.PERSONTYPE.JURIDICA", "1")
                                .getTextvalue());
            }
        }

        params.put("tipopersonasol", ltipopersona);
        BuscarTramiteLovController.openLov(params);
    }

    /**
     * matches tests the whole string against zero or more digits; a null argument would throw.
     */
    private boolean validaNumeros(String cadena) {
        Boolean esNumero = false;
        if (cadena.matches("[0-9]*"))
            esNumero = true;
        else
            esNumero = false;
        return esNumero;
    }

    public void openLovClase() {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        ClaseLovController.openLov(params);
    }

    /**
     * The chosen class's description is shown in the arms record's data, and its catalog code is
     * set on the armas controller.
     */
    public void onReturnClase(SelectEvent event) {
        TgeneCatalogDetail clase = (TgeneCatalogDetail) event.getObject();
        armas.getRecord().getModifiedData()
                .put("clase", clase.getDescription());
        armas.setClase(clase.getPk().getCatalog());
    }

    /**
     * When the authorization type has a legal code and the solicitud already has a number, the
     * number is reset to numeroSolicitudBase.
     */
    public void setNumeroSolicitudPorTramite() {
        if (tipoAutorizacion.getLegalcode() != null) {
            if (solicitud.getRecord().getNumerosolicitud() != null) {
                solicitud.getRecord().setNumerosolicitud(numeroSolicitudBase);
            }
        }

    }

    /**
     * Método para validar la info del Tramite
     */
    public void onReturnTramite(SelectEvent event) {
        // Handles the trámite chosen in the LOV. First the parent-document and evaluation checks;
        // if both pass, it resolves catalogs, sets the section flags and loads each section's
        // candidates. It then rebuilds the requirements, trims agency types and rebuilds the
        // acquisition origins. Errors become messages.
        try {
            TarmTramite tramite = (TarmTramite) event.getObject();
            // tarmTramite is replaced before the checks, so a rejected trámite still stays here
            // while the solicitud's ctramite is left as it was.
            tarmTramite = tramite;
            if (!procedeTramite(tramite)) {
                return;
            }
            if (!verificaAptitudPersona(tarmTramite)) {
                return;
            }
            armas.setTarmTramite(tarmTramite);

            solicitud.getRecord().setCtramite(tramite.getPk());
            // Catalog details are looked up by code and catalog-code pairs; the description
            // strings below are shown in the solicitud's extra fields.
            tipoTramite = CatalogDetailController.findxCodigoCodcatalogo(
                    tramite.getTipotramite(), tramite.getTipotramitecodigo());
            tipoAutorizacion = CatalogDetailController.findxCodigoCodcatalogo(
                    tramite.getTipoautorizacion(),
                    tramite.getTipoautorizacioncodigo());

            setNumeroSolicitudPorTramite();

            TgeneCatalogDetail categoria = CatalogDetailController
                    .findxCodigoCodcatalogo(tramite.getCategoria(),
                            tramite.getCategoriacodigo());

            actividad = CatalogDetailController.findxCodigoCodcatalogo(
                    tramite.getUsoactividad(), tramite.getUsoactividadcodigo());

            this.getSolicitud().addField("tipoTramite",
                    tipoTramite.getDescription());
            this.getSolicitud().addField("tipoAutorizacion",
                    tipoAutorizacion.getDescription());
            this.getSolicitud().addField("categoria",
                    categoria.getDescription());
            this.getSolicitud().addField("actividad", actividad.getDescription());
            // A reimpression trámite, or one with tipoautorizacion "4", lets the user update the
            // general data.
            if (tarmTramite.getTipotramite().equals(
                    ParametersController.find(
                            "CODIGO.TRAMITEREIMPRESION", "1").getTextvalue())) {
                actualizaDatosGenerales = true;
            } else {
                actualizaDatosGenerales = false;
            }

            if (tarmTramite.getTipoautorizacion().equals("4")) {
                guiaLibreTransito = true;
                if (!actualizaDatosGenerales) {
                    actualizaDatosGenerales = true;
                }
            } else {
                guiaLibreTransito = false;
            }
            // Requirements are always checked once a trámite passes the checks above.
            ingresarRequisitos = true;

            // REGISTRO DE ARMAS: SI - DATOS ESPECIALES PARA EL FILTRO
            if (Constant.ifYes(tramite.getRegistroarmas())) {
                // Sections the trámite does not use are cleared in their request controller, so
                // rows from an earlier trámite are not saved.
                seleccionarArmas = true;
                cargaArmas();
            } else {
                seleccionarArmas = false;
                solicitudArmas.clearAll();
            }

            // REGISTRO DE GUARDIAS: SI - DATOS ESPECIALES
            if (Constant.ifYes(tramite.getRegistroguardia())) {
                seleccionarGuardias = true;
                cargaGuardias();
            } else {
                seleccionarGuardias = false;
                solicitudGuardias.clearAll();
            }

            // REGISTRO DE AGENCIAS: SI - DATOS ESPECIALES PARA EL FILTRO
            if (Constant.ifYes(tramite.getRegistroagenciasucursal())) {
                seleccionarAgencias = true;
                cargarAgencias();
            } else {
                seleccionarAgencias = false;
                solicitudAgenciaSucursal.clearAll();
            }

            // LISTA DE DOCUMENTOS EN TRAMITES: SI
            if (Constant.ifYes(tramite.getDocumentohabilitante())
                    || tipoTramite
                    .getPk()
                    .getCatalog()
                    .equals(ParametersController.find("CODIGO.TRAMITEREIMPRESION",
                            "1").getTextvalue())) {
                // Documents are also listed for a reimpression trámite whose documentohabilitante
                // flag is not "Y".
                listarDocumentos = true;
                listarDocumentos(tipoTramite, tipoAutorizacion, actividad);
            } else {
                listarDocumentos = false;
                solicitudDocumento.clearAll();
            }

            // All requirement definitions of the trámite are loaded, with a page size large enough
            // to fetch them in one go. requisitos is then rebuilt with one row per definition,
            // marked "N" and carrying its code, name and description for display.
            if (tramite != null) {
                requisitoPorTramite.getMfilters().put("pk.ctramite",
                        tramite.getPk().toString());
                requisitoPorTramite.setRecperpage(3000000);
                requisitoPorTramite.setcTramite(tramite.getPk());
                requisitoPorTramite.query();

                requisitos.clearAll();
                for (TarmRequisitoPorTipoTramite requisitoPorTipoTramite : requisitoPorTramite
                        .getLrecord()) {
                    requisitos.create();
                    requisitos.getRecord().setCargado("N");

                    requisitos.getRecord().setPk(
                            new TarmSolicitudRequisitosKey());
                    requisitos.getRecord().getPk()
                            .setCrequisito(requisitoPorTipoTramite.getPk().getCrequisito());

                    requisitos.getRecord().getPk().setCtramite(tramite.getPk());

                    requisitos.getRecord().getModifiedData()
                            .put("crequisito",
                                    requisitoPorTipoTramite.getModifiedData().get("crequisito"));
                    requisitos.getRecord()
                            .getModifiedData()
                            .put("nrequisito",
                                    requisitoPorTipoTramite.getModifiedData().get("nrequisito"));
                    requisitos.getRecord()
                            .getModifiedData()
                            .put("ndescripcion",
                                    requisitoPorTipoTramite.getModifiedData()
                                            .get("ndescripcion"));
                    requisitos.update();

                }
            }

            // For usoactividad "2" or "24" the agency-type list is reloaded and one entry is
            // removed. "2" drops the type equal to CODIGO.SUCURSAL.TIPOAGENCIA and "24" drops the
            // one equal to CODIGO.AGENCIA.TIPOAGENCIA. When nothing matches, the blank placeholder
            // is what remove is given.
            if ((tarmTramite.getUsoactividad().equals("2") || tarmTramite
                    .getUsoactividad().equals("24"))
                    && agenciaSucursal != null
                    && agenciaSucursal.getTipoAgencias() != null
                    && agenciaSucursal.getTipoAgencias().size() > 0) {
                TgeneCatalogDetail remover = new TgeneCatalogDetail();
                agenciaSucursal.setTipoAgencias(CatalogDetailController.find("TIPOAGENCIA"));
                for (TgeneCatalogDetail item : agenciaSucursal.getTipoAgencias()) {
                    if (!tarmTramite.getUsoactividad().equals("2")
                            && item.getPk()
                            .getCatalog()
                            .equals(ParametersController.find("CODIGO.AGENCIA.TIPOAGENCIA", "1").getTextvalue())) {

                        remover = item;

                    }
                    if (!tarmTramite.getUsoactividad().equals("24")
                            && item.getPk()
                            .getCatalog()
                            .equals(ParametersController.find("CODIGO.SUCURSAL.TIPOAGENCIA", "1").getTextvalue())) {

                        remover = item;

                    }
                }
                agenciaSucursal.getTipoAgencias().remove(remover);
            }

            // se almacenan los origenes
            if (lorigenadquisicion != null)
                lorigenadquisicion = null;
            // Acquisition origins are rebuilt from the trámite's origin rows, skipping rows with
            // an empty catalog or catalog code.
            lorigenadquisicion = new ArrayList<TgeneCatalogDetail>();
            List<TarmOrigenTramite> origenTramites = OrigenTramiteController
                    .findOrigenTramite(tarmTramite);
            if (origenTramites != null && !origenTramites.isEmpty()) {
                for (int i = 0; i < origenTramites.size(); i++) {

                    TarmOrigenTramite origenTramite = origenTramites.get(i);

                    if (origenTramite != null
                            && origenTramite.getPk().getOrigencatalog() != null
                            && origenTramite.getPk().getOrigencatalogcode() != null
                            && !origenTramite.getPk().getOrigencatalog().isEmpty()
                            && !origenTramite.getPk().getOrigencatalogcode().isEmpty())
                        lorigenadquisicion.add(CatalogDetailController.findCatalogo(origenTramite.getPk()
                                .getOrigencatalogcode(), origenTramite.getPk()
                                .getOrigencatalog()));

                }
            }

        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Picks the trámites whose documents are offered. Reimpresión + autorización + pérdida offers
     * primera vez or reimpresión with autorización. Reimpresión + autorización + actualización de
     * datos offers all the person's documents. Reimpresión + permiso + pérdida offers primera vez
     * or renovación with permiso. The two primera vez + certificados cases offer primera vez or
     * renovación with autorización or permiso. Each block is tested independently.
     */
    private void listarDocumentos(TgeneCatalogDetail tipoTramite,
                                  TgeneCatalogDetail tipoAutorizacion, TgeneCatalogDetail actividad)
            throws Exception {

        // REIMPRESION - AUTORIZACION - PERDIDA
        if ((tipoTramite.getPk().getCatalog().equals(CatalogDetailController
                .findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_tipotramite"),
                        MsgControlArmas.getProperty("ctg_reimpresion_tipo"))
                .getPk().getCatalog()))
                && (tipoAutorizacion
                .getPk()
                .getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_tipoautorizacion"),
                                MsgControlArmas
                                        .getProperty("ctg_autorizacion"))
                        .getPk().getCatalog()))
                && (actividad.getPk().getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas.getProperty("ctg_usoactividad"),
                                MsgControlArmas.getProperty("ctg_perdida"))
                        .getPk().getCatalog()))) {

            // The arguments are the two trámite types and the authorization type that
            // cargarDocumentos searches for.
            cargarDocumentos(
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas.getProperty("ctg_tipotramite"),
                            MsgControlArmas.getProperty("ctg_primeravez"))
                            .getPk().getCatalog(),
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas.getProperty("ctg_tipotramite"),
                            MsgControlArmas
                                    .getProperty("ctg_reimpresion_tipo"))
                            .getPk().getCatalog(),
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas
                                    .getProperty("ctg_tipoautorizacion"),
                            MsgControlArmas.getProperty("ctg_autorizacion"))
                            .getPk().getCatalog());
        }

        // IMPLEMENTACION DE REIMPRESION
        // si el tipo de autorizacion es autorizacion - tipo de reimpresion -
        // actualizacion de datos
        if ((tipoTramite.getPk().getCatalog().equals(CatalogDetailController
                .findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_tipotramite"),
                        MsgControlArmas.getProperty("ctg_reimpresion_tipo"))
                .getPk().getCatalog()))
                && (tipoAutorizacion
                .getPk()
                .getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_tipoautorizacion"),
                                MsgControlArmas
                                        .getProperty("ctg_autorizacion"))
                        .getPk().getCatalog()))
                && (actividad.getPk().getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas.getProperty("ctg_usoactividad"),
                                MsgControlArmas
                                        .getProperty("ctg_actualizacionDeDatos"))
                        .getPk().getCatalog()))) {
            // For a data-update reimpression every document of the person is offered, not only
            // those of certain trámites.
            cargarTodosDocumentosPersona();
        }
        // si el tipo de autorizacion es permiso - tipo de reimpresion -
        // perdida
        if ((tipoTramite.getPk().getCatalog().equals(CatalogDetailController
                .findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_tipotramite"),
                        MsgControlArmas.getProperty("ctg_reimpresion_tipo"))
                .getPk().getCatalog()))
                && (tipoAutorizacion
                .getPk()
                .getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_tipoautorizacion"),
                                MsgControlArmas
                                        .getProperty("ctg_permiso"))
                        .getPk().getCatalog()))
                && (actividad.getPk().getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas.getProperty("ctg_usoactividad"),
                                MsgControlArmas.getProperty("ctg_perdida"))
                        .getPk().getCatalog()))) {

            cargarDocumentos(
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas.getProperty("ctg_tipotramite"),
                            MsgControlArmas
                                    .getProperty("ctg_primeravez"))
                            .getPk().getCatalog(),
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas.getProperty("ctg_tipotramite"),
                            MsgControlArmas.getProperty("ctg_renovacion"))
                            .getPk().getCatalog(),
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas
                                    .getProperty("ctg_tipoautorizacion"),
                            MsgControlArmas
                                    .getProperty("ctg_permiso"))
                            .getPk().getCatalog());

        }

        // PRIMERA VEZ - CERTIFICADOS - AUTORIZACION
        if ((tipoTramite.getPk().getCatalog()
                .equals(CatalogDetailController.findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_tipotramite"),
                        MsgControlArmas
                                .getProperty("ctg_primeravez"))
                        .getPk().getCatalog()))
                && (tipoAutorizacion
                .getPk()
                .getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_tipoautorizacion"),
                                MsgControlArmas
                                        .getProperty("ctg_certificados"))
                        .getPk().getCatalog()))
                && (actividad
                .getPk()
                .getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_usoactividad"),
                                MsgControlArmas
                                        .getProperty("ctg_autorizacion"))
                        .getPk().getCatalog()))) {

            cargarDocumentos(
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas.getProperty("ctg_tipotramite"),
                            MsgControlArmas
                                    .getProperty("ctg_primeravez"))
                            .getPk().getCatalog(),
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas.getProperty("ctg_tipotramite"),
                            MsgControlArmas.getProperty("ctg_renovacion"))
                            .getPk().getCatalog(),
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas
                                    .getProperty("ctg_tipoautorizacion"),
                            MsgControlArmas
                                    .getProperty("ctg_autorizacion"))
                            .getPk().getCatalog());

        }

        // PRIMERA VEZ - CERTIFICADOS - PERMISO
        if ((tipoTramite.getPk().getCatalog()
                .equals(CatalogDetailController.findByCatalogcodeDescrption(
                        MsgControlArmas.getProperty("ctg_tipotramite"),
                        MsgControlArmas
                                .getProperty("ctg_primeravez"))
                        .getPk().getCatalog()))
                && (tipoAutorizacion
                .getPk()
                .getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_tipoautorizacion"),
                                MsgControlArmas
                                        .getProperty("ctg_certificados"))
                        .getPk().getCatalog()))
                && (actividad
                .getPk()
                .getCatalog()
                .equals(CatalogDetailController
                        .findByCatalogcodeDescrption(
                                MsgControlArmas
                                        .getProperty("ctg_usoactividad"),
                                MsgControlArmas
                                        .getProperty("ctg_permiso"))
                        .getPk().getCatalog()))) {

            cargarDocumentos(
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas.getProperty("ctg_tipotramite"),
                            MsgControlArmas
                                    .getProperty("ctg_primeravez"))
                            .getPk().getCatalog(),
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas.getProperty("ctg_tipotramite"),
                            MsgControlArmas.getProperty("ctg_renovacion"))
                            .getPk().getCatalog(),
                    CatalogDetailController.findByCatalogcodeDescrption(
                            MsgControlArmas
                                    .getProperty("ctg_tipoautorizacion"),
                            MsgControlArmas
                                    .getProperty("ctg_permiso"))
                            .getPk().getCatalog());

        }

        // When no block matched, the list still holds whatever was loaded before, such as
        // procedeTramite's parent query.
        if (documentoHabilitante.getLrecord() == null
                || documentoHabilitante.getLrecord().isEmpty()) {
            MessageHelper.setMessageWarn(
                    MsgControlArmas
                            .getProperty("msg_error_noexistendocumentos"));
        }
    }

    /**
     * A trámite without parents proceeds. Otherwise the person must hold documents of the parent,
     * or else of the alternate parent, and the rule repeats up that parent's own chain. For
     * example, a trámite whose parent has no documents but whose root alternate parent does will
     * proceed. Each query replaces documentoHabilitante's list.
     */
    private boolean procedeTramite(TarmTramite tramite) {

        if (tramite.getCtramitepadre() == null
                && tramite.getCtramitepadrealt() == null) {
            return true;
        } else {
            // Basta con un documento habilitante del tramite padre o del padre alterno
            Boolean procede = false;
            // Stays empty unless a parent lacked documents; the message is shown only when no
            // route succeeds.
            String msgErrorTramitePadre = "";
            // validamos si existe documento con el ctramitepadre
            TarmTramite tramitePadre = TarmTramiteController.find(tramite
                    .getCtramitepadre() != null ? tramite.getCtramitepadre()
                    .toString() : "-1");
            if (tramitePadre != null) {
                // Expiry is checked on the parent's documents only when the child trámite's
                // validacaducidadpadre is "Y", ignoring case.
                Boolean debeValidarCaducidad = tramite
                        .getValidacaducidadpadre() != null
                        && tramite.getValidacaducidadpadre()
                        .equalsIgnoreCase("Y");
                // "-1" is looked up when a parent key is absent.
                documentoHabilitante
                        .querydatabaseDocumentosCriterioFiltro(
                                Arrays.asList(tramitePadre),
                                debeValidarCaducidad, cpersona.toString());
                if (documentoHabilitante.getLrecord() != null
                        && !documentoHabilitante.getLrecord().isEmpty()) {
                    if (tramitePadre.getCtramitepadre() == null
                            && tramitePadre.getCtramitepadrealt() == null) {
                        return true;
                    } else {
                        // The parent has its own parents, so the result comes from checking its
                        // chain.
                        procede = procedeTramite(tramitePadre);
                    }
                } else {
                    procede = false;
                    msgErrorTramitePadre = MsgControlArmas.getProperty(
                            "msg_error_tramite_padre",
                            tramitePadre.getModifiedData().get("tipotramite"),
                            tramitePadre.getModifiedData().get("tipoautorizacion"),
                            tramitePadre.getModifiedData().get("categoria"),
                            tramitePadre.getModifiedData().get("usoactividad"));
                }
            }
            TarmTramite tramitePadreAlterno = TarmTramiteController
                    .find(tramite.getCtramitepadrealt() != null ? tramite
                            .getCtramitepadrealt().toString() : "-1");
            // The alternate parent is tried only when the main parent did not succeed.
            if (tramitePadreAlterno != null && !procede) {
                Boolean debeValidarCaducidad = tramite
                        .getValidacaducidadpadre() != null
                        && tramite.getValidacaducidadpadre()
                        .equalsIgnoreCase("Y");
                documentoHabilitante.querydatabaseDocumentosCriterioFiltro(
                        Arrays.asList(tramitePadreAlterno),
                        debeValidarCaducidad, cpersona.toString());
                if (documentoHabilitante.getLrecord() != null
                        && !documentoHabilitante.getLrecord().isEmpty()) {
                    if (tramitePadreAlterno.getCtramitepadre() == null
                            && tramitePadreAlterno.getCtramitepadrealt() == null) {
                        return true;
                    } else {
                        procede = procedeTramite(tramitePadreAlterno);
                    }
                } else {
                    procede = false;
                    msgErrorTramitePadre = MsgControlArmas.getProperty(
                            "msg_error_tramite_padre",
                            tramitePadreAlterno.getModifiedData().get("tipotramite"),
                            tramitePadreAlterno.getModifiedData().get("tipoautorizacion"),
                            tramitePadreAlterno.getModifiedData().get("categoria"),
                            tramitePadreAlterno.getModifiedData().get("usoactividad"));
                }
            }

            if (!procede && !msgErrorTramitePadre.equalsIgnoreCase("")) {
                MessageHelper.setMessageInfo(msgErrorTramitePadre);
            }
            return procede;
        }
    }

    private boolean verificaAptitudPersona(TarmTramite tramite) throws Exception {
        boolean verificaApto = true;
        // Only trámites with requiereevaluacion "Y" are checked.
        if (!(tramite.getRequiereevaluacion() != null)
                || !tramite.getRequiereevaluacion().equals("Y")) {
            // no debe validar
        } else {
            // Looks for approved knowledge evaluations of the person; none found makes the result
            // false with a message.
            evaluacionController.addFilter("personcode", cpersona.toString());
            evaluacionController.addFilter("resultado", MsgControlArmas.getProperty("ctg_resultado_aprobado"));
            evaluacionController.addFilter("resultadocodigo", MsgControlArmas.getProperty("ctg_resultado_codigo"));
            evaluacionController.addFilter("tipoevaluacion", MsgControlArmas.getProperty("ctg_tipo_evaluacion_conocimiento"));
            evaluacionController.addFilter("tipoevaluacioncodigo", MsgControlArmas.getProperty("ctg_tipo_evaluacion_codigo"));
            evaluacionController.setTipoTest("CONOCIMIENTO");
            evaluacionController.query();
            if (!(evaluacionController.getLrecord() != null && !evaluacionController.getLrecord().isEmpty())) {
                verificaApto = false;
                MessageHelper.setMessageInfo(MsgControlArmas.getProperty("msg_error_requiere_validacion_tecnica"));
            }

            // clearAll removes the first query's filters so the psychological query does not stack
            // on them. Both messages can appear together.
            evaluacionController.clearAll();

            evaluacionController.addFilter("personcode", cpersona.toString());
            evaluacionController.addFilter("resultado", MsgControlArmas.getProperty("ctg_resultado_aprobado"));
            evaluacionController.addFilter("resultadocodigo", MsgControlArmas.getProperty("ctg_resultado_codigo"));
            evaluacionController.addFilter("tipoevaluacion", MsgControlArmas.getProperty("ctg_tipo_evaluacion_psicologica"));
            evaluacionController.addFilter("tipoevaluacioncodigo", MsgControlArmas.getProperty("ctg_tipo_evaluacion_codigo"));
            evaluacionController.setTipoTest("PSICOLOGICA");
            evaluacionController.query();
            if (!(evaluacionController.getLrecord() != null && !evaluacionController.getLrecord().isEmpty())) {
                verificaApto = false;
                MessageHelper.setMessageInfo(MsgControlArmas.getProperty("msg_error_requiere_validacion_psicologica"));
            }
        }
        return verificaApto;

    }

    /**
     * Loads the person's guards whose estado is "APT", all on one page.
     */
    private void cargaGuardias() throws Exception {
        guardias.addFilter("cempresa", cpersona.toString());
        guardias.addFilter("estado", "APT");
        guardias.setRecperpage(3000000);
        guardias.query();
    }

    /**
     * Builds the arms search from the trámite and loads the candidates. tipoautorizacion "3" asks
     * for sanctioned arms of the person. Estados containing "REN" pass the whole trámite, and a
     * fabrication type is passed when set. Categoria "14" skips the search and shows the AUCP
     * filter instead. Lots are normalized and sorted, and vendor persons are collected for
     * tipoautorizacion "4".
     */
    public void cargaArmas() throws Exception {
        armas.setRecperpage(5000);

        // Becomes an SQL fragment applied to the expiry date in findxPersona, or stays null for no
        // condition.
        String fechaCaducidad = null;
        String estadosarma = tarmTramite.getEstados();
        String tipoFab = tarmTramite.getTipofabricacion();
        // SI EL TIPO DE TRAMITE NECESITA SOLO ARMAS SANCIONADAS
        if (tarmTramite.getTipoautorizacion().equals("3")) {
            armas.addField("sancion", "Y");
            armas.addField("personcode", cpersona.toString());
        }

        if (estadosarma != null && estadosarma.contains("REN")) {
            armas.addField("TRAMITE", tarmTramite);

        }

        if (tipoFab != null) {
            armas.addField("TIPOFABRICACION", tipoFab);
        }

        // tipotramite "1" requires no expiry date unless categoria is "1" or tipoautorizacion is
        // "2" or "4". "3" requires an expiry date, and "2" requires one later than today,
        // formatted dd/MM/yyyy inside to_date.
        if (tarmTramite.getTipotramite().equals("1")) {
            if (!(tarmTramite.getCategoria().equals("1"))
                    && !(tarmTramite.getTipoautorizacion().equals("2"))
                    && !(tarmTramite.getTipoautorizacion().equals("4"))) {
                fechaCaducidad = " is null ";
            }
        } else if (tarmTramite.getTipotramite().equals("3")) {
            fechaCaducidad = " is not null ";
        } else if (tarmTramite.getTipotramite().equals("2")) {
            Date fechaActual = new Date();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            fechaCaducidad = " > to_date('" + format.format(fechaActual)
                    + "','dd/MM/yyyy')";
        }

        if (!tarmTramite.getCategoria().equals("14")) {
            armas.setLrecord(armas.findxPersona(cpersona.longValue(),
                    estadosarma, tipoFab, tarmTramite.getClase(),
                    fechaCaducidad));
            mostrarFiltroAUCP = Boolean.FALSE;
        } else {
            armas.setLrecord(new ArrayList<TarmArmas>());
            mostrarFiltroAUCP = Boolean.TRUE;
        }

        // listaCodigos removes duplicates by person-code string, so each vendor person is looked
        // up once.
        listaPersonasDetailVen = new HashSet<TcustPersonDetail>();
        Set<String> listaCodigos = new HashSet<String>();

        for (TarmArmas arma : armas.getLrecord()) {
            // A blank lot replaces null so the sort below can compare every row.
            if (arma.getLote() == null) {
                arma.setLote(" ");
            }

            if (guiaLibreTransito) {

                System.err.println("guiaLibreTransito " + guiaLibreTransito);
                // Arms with the same codigoarma are searched, and the person code in each one's
                // data becomes a vendor candidate.
                List<TarmArmas> listaArmas = AuxArmasController.findListXCodigoArma(arma.getCodigoarma());
                if (listaArmas != null && listaArmas.size() > 0) {

                    for (TarmArmas tarmArmasVendedor : listaArmas) {

                        System.out.println("arma.getCregistro(): " + tarmArmasVendedor.getModifiedData().get("personcode"));

                        if (tarmArmasVendedor.getModifiedData().get("personcode") != null) {
                            if (listaCodigos.contains(tarmArmasVendedor.getModifiedData().get("personcode").toString())) {
                                continue;
                            } else {
                                listaCodigos.add(tarmArmasVendedor.getModifiedData().get("personcode").toString());
                                TcustPersonDetail personaDetail = PersonDetailController.find(tarmArmasVendedor.getModifiedData().get("personcode").toString());
                                listaPersonasDetailVen.add(personaDetail);
                            }

                        }
                    }
                }

            }
        }

        System.out.println("listaPersonasDetailVen: " + listaPersonasDetailVen.size());

        // Ordenar por lote
        Collections.sort(armas.getLrecord(), new Comparator<TarmArmas>() {
            @Override
            public int compare(TarmArmas o1, TarmArmas o2) {
                // Plain String order, so a lot "10" sorts before "9".
                return o1.getLote().compareTo(o2.getLote());
            }
        });

        if (armas.getLrecord() == null || armas.getLrecord().isEmpty()) {
            MessageHelper
                    .setMessageWarn(MsgControlArmas
                            .getProperty("msg_error_armas_inexistentes"));
        }
    }

    /**
     * Loads every agency of the person on one page.
     */
    private void cargarAgencias() throws Exception {
        agenciaSucursal.setRecperpage(3000000);
        agenciaSucursal.addFilter("personcode", cpersona.toString());
        agenciaSucursal.query();
    }

    /**
     * Any failure is reported as "no documents exist".
     */
    private void cargarTodosDocumentosPersona() {
        try {
            documentoHabilitante.setRecperpage(3000000);
            documentoHabilitante.documentosXPersona(cpersona);
        } catch (Exception e) {
            MessageHelper
                    .setMessageInfo(MsgControlArmas
                            .getProperty("msg_error_noexistendocumentos"));
            return;
        }
    }

    /**
     * Finds trámites that have either trámite type and the given authorization type, then loads
     * the person's documents for them. No matching trámite, or any failure, gives the "no
     * documents exist" message.
     */
    private void cargarDocumentos(String tipoTramite, String tipoTramite2,
                                  String tipoAutorizacion) {
        try {

            List<TarmTramite> listTramites = TarmTramiteController
                    .findPorCriteriosTramite(tipoTramite, tipoTramite2,
                            tipoAutorizacion);

            if (listTramites == null || listTramites.isEmpty()) {
                MessageHelper
                        .setMessageInfo(MsgControlArmas
                                .getProperty("msg_error_noexistendocumentos"));
                return;
            }
            documentoHabilitante.setRecperpage(3000000);
            documentoHabilitante.documentosXTramite(listTramites, cpersona);
        } catch (Exception e) {
            MessageHelper
                    .setMessageInfo(MsgControlArmas
                            .getProperty("msg_error_noexistendocumentos"));
            return;
        }
    }

    /**
     * The agency is saved right away in its own request, with cpersona as owner. The list is then
     * reloaded and the form record cleared.
     */
    public void guardarAgencias() throws Exception {
        agenciaSucursal.getRecord().setPersoncode(cpersona);

        agenciaSucursal.update();
        agenciaSucursal.save();
        cargarAgencias();
        agenciaSucursal.setRecord(null);
    }

    /**
     * Método para eliminar una agencia o sucursal
     */
    public void eliminarAgencias() throws Exception {
        // Deletes the current agency right away through its controller's own save.
        agenciaSucursal.remove();
        agenciaSucursal.update();
        agenciaSucursal.save();
        agenciaSucursal.setRecord(null);
    }

    /**
     * The arm's registration gets cpersona as owner before saveArmaSolicitud. The form record is
     * cleared only when the controller reports an explosive arm type.
     */
    public void guardarArmas() throws Exception {
        armas.getRegistroArmas().getRecord().setPersoncode(cpersona);
        armas.saveArmaSolicitud();

        if (armas.isExisteTipoArmaExplosivo()) {
            armas.setRecord(null);
        }

    }

    /**
     * After deleting, cargaArmas reloads the candidates; it needs tarmTramite.
     */
    public void eliminarArmas() throws Exception {
        armas.remove();
        armas.update();
        armas.save();
        cargaArmas();
        armas.setRecord(null);
    }

    /**
     * Reloads requirements for the solicitud's trámite, or for null when none is set.
     */
    public void onChangeTipoTramite() throws Exception {
        String ctipotramite = solicitud.getRecord().getCtramite() != null ? solicitud
                .getRecord().getCtramite().toString() : null;
        requisitos.consultaPorTipoTramite(ctipotramite);
    }

    /**
     * A new country reloads the provinces and empties the canton, parish and city lists so old
     * choices cannot remain.
     */
    public void executePais() {
        // Se despliegan únicamente las provincias que estén habilitadas
        if (direccion.getMfilelds().get("solcodpais") != null
                && StringUtils.isNotBlank(direccion.getMfilelds()
                .get("solcodpais").toString())) {
            direccion.setLprovinces(ProvinceController.find(direccion
                    .getMfilelds().get("solcodpais").toString()));
            direccion.setLcantones(new ArrayList<TgeneCanton>());
            direccion.setLparroquias(new ArrayList<>());
            direccion.setLcities(new ArrayList<>());
        }
    }

    /**
     * A new province reloads the cantons and empties parishes and cities.
     */
    public void executeProvincia() {
        if (direccion.getMfilelds().get("solcodpais") != null
                && StringUtils.isNotBlank(direccion.getMfilelds()
                .get("solcodpais").toString())) {
            direccion.setLcantones(CantonController.find(direccion
                            .getMfilelds().get("solcodpais").toString(),
                    direccion.getMfilelds().get("solcodprovincia").toString()));
            direccion.setLparroquias(new ArrayList<>());
            direccion.setLcities(new ArrayList<>());
        }
    }

    /**
     * A new canton reloads both parishes and cities for the chosen country, province and canton.
     */
    public void executeCanton() {
        if (direccion.getMfilelds().get("solcodpais") != null
                && StringUtils.isNotBlank(direccion.getMfilelds()
                .get("solcodpais").toString())) {
            direccion.setLparroquias(ParroquiaController.find(direccion
                            .getMfilelds().get("solcodpais").toString(),
                    direccion.getMfilelds().get("solcodprovincia").toString(),
                    direccion.getMfilelds().get("solcodcanton").toString()));

            direccion.setLcities(CityController.find(direccion.getMfilelds()
                    .get("solcodpais").toString(), direccion.getMfilelds()
                    .get("solcodprovincia").toString(), direccion
                    .getMfilelds().get("solcodcanton").toString()));
        }
    }

    /**
     * A chosen origin province loads its cantons for country "EC" and sets that country. Clearing
     * the province empties the list and the country.
     */
    public void cambioProvinciasOrigen() {
        if (solicitud.getRecord().getCprovinciaorigen() != null) {
            lcantonOrigen = CantonController.find("EC", solicitud.getRecord()
                    .getCprovinciaorigen());
            solicitud.getRecord().setCpaisorigen("EC");
        } else {
            lcantonOrigen.clear();
            solicitud.getRecord().setCpaisorigen(null);
        }
    }

    /**
     * Same for the destination province and country.
     */
    public void cambioProvinciaDestino() {
        if (solicitud.getRecord().getCprovinciadestino() != null) {
            lcantonDestino = CantonController.find("EC", solicitud.getRecord()
                    .getCprovinciadestino());
            solicitud.getRecord().setCpaisdestino("EC");
        } else {
            lcantonDestino.clear();
            solicitud.getRecord().setCpaisdestino(null);
        }
    }

    /**
     * IMPRIMIR
     */
    public void imprimir() {
        // Report sections follow the trámite's guard, arms and agency flags ("Y", ignoring case),
        // and the key comes from the last successful save. Without a chosen trámite only an error
        // is shown.
        boolean flagArmas = false;
        boolean flagGuardias = false;
        boolean flagAgencia = false;

        if (tarmTramite == null) {
            MessageHelper.setMessageError("ERROR NO MANEJADO POR LA APLICACION CONTACTE AL PROVEEDOR");
            return;
        }

        if (tarmTramite.getRegistroguardia().equalsIgnoreCase("Y")) {
            flagGuardias = true;
        }

        if (tarmTramite.getRegistroarmas().equalsIgnoreCase("Y")) {
            flagArmas = true;
        }

        if (tarmTramite.getRegistroagenciasucursal().equalsIgnoreCase("Y")) {
            flagAgencia = true;
        }

        reporteGeneral(csolicitud, flagAgencia, flagArmas, flagGuardias);
        FacesContext context = FacesContext.getCurrentInstance();
        context.addMessage(
                null,
                new FacesMessage(
                        "RECUERDE",
                        MsgControlArmas
                                .getProperty("msg_recuerdeClickContinuarTramite")));
    }

    /**
     * Session user, then the principal address's province, then that province's jurisdiction, then
     * the control center and its institution name. A fresh PersonAddressController does the
     * lookup, so the injected address controller's state is untouched.
     */
    private String obtenerCentroControl() throws Exception {
        tsafeUserDetailUsuario = (TsafeUserDetail) FacesContext
                .getCurrentInstance().getExternalContext().getSessionMap()
                .get("TSAFEUSERDETAIL");
        PersonAddressController personAddressController = new PersonAddressController();

        TcustPersonAddress tcustPersonAddress = personAddressController
                .findPrincipal(tsafeUserDetailUsuario.getPk().getPersoncode()
                        .toString());
        // se recupera el jur.
        TarmCentroControlJur centroControlJur = TarmCentroControlJurController
                .findxProvincia(tcustPersonAddress.getProvincecode());
        // Se recupera centro control
        centroControl = CentroControlArmasController
                .findPorCodigo(centroControlJur.getCcentrocontrol());
        nombreInstitucion = CatalogDetailController.findxCodigoCodcatalogo(
                centroControl.getNombreinstitucion(),
                centroControl.getNombreinstitucioncodigo()).getDescription();
        return nombreInstitucion;
    }

    public void obtenerResponsableCentroControl() {
        // Requires obtenerCentroControl to have run, because the person code comes from
        // centroControl.
        Integer responsable = centroControl.getPersoncode();
        // responsable personcode
        responsableCentroControl = PersonDetailController.find(responsable
                .toString());
    }

    /**
     * Obtener centro de control
     *
     */
    public TarmCentroControl obtenerCentro() {
        // Returns the first listed center matching the solicitud's ccentrocontrol, or null.
        for (TarmCentroControl centro : centroControlList) {
            if (solicitud.getRecord().getCcentrocontrol().equals(centro.getPk())) {
                return centro;
            }
        }
        return null;
    }

    /**
     * Gathers the report parameters: logos, trámite texts (a blank " " when missing), the person's
     * current email and principal address, economic activity, timestamp, section flags, user,
     * responsible and QR text. It then runs the PDF report. Any exception becomes an error
     * message.
     */
    public void reporteGeneral(String codigoSolicitud, boolean flagAgencia, boolean flagArmas, boolean flagGuardias) {
        try {
            // querydatabase returns at once while the screen is locked, as it is after a save.
            querydatabase();
            String gradoUsuario = "";
            String path = "armas/reports/generalReport";
            String filename = "Solicitud";
            // For example, a responsible whose grade catalog entry exists prints as "<grade> -
            // <name>", or otherwise as "Sin Grado - <name>".
            TgeneCatalogDetail grado = CatalogDetailController
                    .findxCodigoCodcatalogo(
                            responsableCentroControl.getMilitarygrade(),
                            responsableCentroControl.getMilitarygradecode());
            if (grado != null) {
                gradoUsuario = grado.getDescription() + " - "
                        + responsableCentroControl.getName();
            } else {
                gradoUsuario = "Sin Grado" + " - "
                        + responsableCentroControl.getName();
            }
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("pathLogoIzquierda", "repo:/maia/1/image/comandoconjunto");
            parameters.put("pathLogoDerecha", "repo:/maia/1/image/selloarmas");

            parameters.put("csolicitud", codigoSolicitud);

            TarmSolicitud tarmSolicitud = SolicitudController
                    .findSolicitudxcodsolicitud(codigoSolicitud);
            Boolean datosTramiteVacios = false;

            if (obtenerCentro() != null) {
                parameters.put("centroControl", obtenerCentro().modifiedData()
                        .get("desnombreinstitucion"));
            }
            if (tarmSolicitud != null) {
                TarmTramite tramite = TarmTramiteController.find(tarmSolicitud.getCtramite()
                        .toString());
                TarmSolicitudTramite solicitudTramite = TarmSolicitudTramiteController
                        .findPorCSolicitud(codigoSolicitud);
                if (tramite != null) {
                    if (tarmSolicitud.getNumerosolicitud() != null) {
                        parameters.put("noSolicitud",
                                tarmSolicitud.getNumerosolicitud());
                    } else {
                        parameters.put("noSolicitud", " ");
                    }

                    if (solicitudTramite != null) {
                        parameters.put("noTramite",
                                solicitudTramite.getNumerotramite());

                    } else {
                        parameters.put("noTramite", " ");
                    }
                    if (tramite.getModifiedData().get("tipotramite") != null) {
                        parameters.put("tipoTramite",
                                tramite.getModifiedData().get("tipotramite"));
                    } else {
                        parameters.put("tipoTramite", " ");
                    }
                    if (tramite.getModifiedData().get("tipoautorizacion") != null) {
                        parameters.put("tipoAutorizacion",
                                tramite.getModifiedData().get("tipoautorizacion"));
                    } else {
                        parameters.put("tipoAutorizacion", " ");
                    }
                    if (tramite.getModifiedData().get("categoria") != null) {
                        parameters.put("categoria",
                                tramite.getModifiedData().get("categoria"));
                    } else {
                        parameters.put("categoria", " ");
                    }
                    if (tramite.getModifiedData().get("usoactividad") != null) {
                        parameters.put("usoActividad",
                                tramite.getModifiedData().get("usoactividad"));
                    } else {
                        parameters.put("usoActividad", " ");
                    }
                    if (tramite.getCabecera() != null) {
                        parameters.put("cabecera", tramite.getCabecera());
                    } else {
                        parameters.put("cabecera", " ");
                    }
                } else {
                    datosTramiteVacios = true;
                }
            } else {
                datosTramiteVacios = true;
            }

            // Any missing solicitud or trámite leaves every trámite text blank.
            if (datosTramiteVacios) {
                parameters.put("noTramite", " ");
                parameters.put("tipoTramite", " ");
                parameters.put("tipoAutorizacion", " ");
                parameters.put("categoria", " ");
                parameters.put("usoActividad", " ");
                parameters.put("cabecera", " ");
            }

            String email = " ";
            String direccion = " ";
            List<TcustPersonAddress> direcciones = PersonAddressController
                    .findAllByPersonCode(tarmSolicitud.getPersoncode().toString());
            for (TcustPersonAddress d : direcciones) {
                Calendar calendario = Calendar.getInstance();
                calendario.setTime(d.getPk().getDateto());
                // Only addresses whose dateto year is 2999 are read. Type "3" supplies the email,
                // and a principal "Y" address supplies the postal address.
                if (calendario.get(Calendar.YEAR) == 2999) {
                    if (d.getAddresstypecatalog().equalsIgnoreCase("3")) { // CORREO.
                        email = d.getAddress();
                    } else {
                        if (d.getPrincipal() != null
                                && d.getPrincipal().equalsIgnoreCase("Y")) { // DIRECCION.
                            direccion = d.getAddress();
                        }
                    }
                }
            }

            parameters.put("email", email);
            parameters.put("direccion", direccion);
            TcustPersonDetail person = PersonDetailController
                    .find(tarmSolicitud.getPersoncode().toString());
            if (person != null && person.getEconimicact() != null) {
                parameters.put("actividadeco", person.getEconimicact());
            } else {
                parameters.put("actividadeco", "");
            }

            // One formatter serves both the printed place-and-date and the QR text.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy / HH:mm:ss");
            parameters.put("lugarFecha", sdf.format(Calendar.getInstance()
                    .getTime()));
            parameters.put("flagAgencia", flagAgencia);
            parameters.put("flagArmas", flagArmas);
            parameters.put("flagGuardias", flagGuardias);
            parameters.put("gradoUsuario", gradoUsuario);
            parameters.put(
                    "usuario",
                    PersonDetailController.find(
                            tsafeUserDetailUsuario.getPk().getPersoncode()
                                    .toString()).getName());

            parameters.put("codResponsable", responsableCentroControl.getPk()
                    .getPersoncode());
            // The QR text is the solicitud number (or the key when no record was found), the
            // timestamp, the grade line and the institution name, joined by spaces.
            parameters.put("codigoQR",
                    (tarmSolicitud != null ? tarmSolicitud.getNumerosolicitud() : codigoSolicitud) + " "
                            + sdf.format(Calendar
                            .getInstance().getTime())
                            + " "
                            + gradoUsuario + " " + nombreInstitucion);
            String format = "pdf";
            reportController.execute(path, parameters, format, filename,
                    getLoginController());

        } catch (Exception ex) {
            MessageHelper.setMessageError(ex);
        }
    }

    /**
     * The carga LOV is filtered by the current person's code.
     */
    public void openCargaPrevia() {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        List<String> lPersoncodeParam = new ArrayList<String>();
        lPersoncodeParam.add(detallepersona.getRecord().getPk().getPersoncode()
                .toString());

        params.put("personcode", lPersoncodeParam);
        CargasLovController.openLov(params);
    }

    /**
     * Carga las armas del registro asociado a la carga previa seleccionada
     *
     * @param event
     */
    public void onReturnCarga(SelectEvent event) {
        // The chosen carga's AUCP goes onto the solicitud, and the candidate arms are replaced by
        // those of the carga's registration. A null result becomes an empty list.
        TarmCarga carga = (TarmCarga) event.getObject();
        this.filterAUCP = carga.getAucp();
        solicitud.getRecord().setAucp(this.filterAUCP);

        TarmRegistroArmas registro = RegistroArmController.findByCodigo(carga.getCregistro().toString());
        armas.setLrecord(ArmasController.findxRegistro(registro.getPk().toString()));
        if (armas.getLrecord() == null) {
            armas.setLrecord(new ArrayList<TarmArmas>());
        }
    }

    /**
     * VALIDAR VENDEDOR
     */
    public void validarVendedor() {
        // The old vendor is dropped first, so a missing selection leaves none and save keeps
        // blocking.
        tcustPersonDetailVendedor = null;
        if (selecionaCodigoVendedor == null) {
            MessageHelper.setMessageError("Seleccione el vendedor");
            return;
        }

        // The vendor's identification, its type and name become the solicitud's origin-document
        // fields.
        tcustPersonDetailVendedor = PersonDetailController.find(selecionaCodigoVendedor.toString());
        solicitud.getRecord().setNumerodocumentoorigen(tcustPersonDetailVendedor.getIdentification());
        solicitud.getRecord().setTipodocumentoorigen(tcustPersonDetailVendedor.getIdentificationcatalog());
        solicitud.getRecord().setNombrerazonsocialorigen(tcustPersonDetailVendedor.getName());
    }

    public TcustPersonDetail buscarPersonaMaia(String numeroDocumento, String tipoDocumento) {
        return PersonDetailController.findxidentification(numeroDocumento, tipoDocumento);
    }

    // -------ATRIBUTOS Y METODOS----------

    public String codigos(String parametro) {
        // Reads the parameter with the second key "1"; callers use its text value as a code.
        TgeneParameters tgeneParameters = ParametersController.find(parametro, "1");
        return tgeneParameters.getTextvalue();
    }

    /**
     * The cédula code uses ClienteCedula and any other type uses ClienteRUC. Each builds an
     * unsaved person detail marked "CED" or "RUC", or returns null when the service finds nothing.
     */
    public TcustPersonDetail buscarPersonaSnap(String documento, String tipoDocumento) {

        if (tipoDocumento.equals(codigoCedula)) {
            Cedula cedula = ClienteCedula.obtenerCedula(documento);
            if (cedula != null) {
                TcustPersonDetail detail = new TcustPersonDetail();
                detail.setName(cedula.getNombre());
                detail.setIdentification(cedula.getCedula());
                detail.setIdentificationcatalog("CED");
                detail.setIdentificationcatalogcode("IDENTIFICATION");
                return detail;
            } else {
                return null;
            }
        } else {
            Contribuyente contribuyente = ClienteRUC.obtenerRUC(documento);
            if (contribuyente != null) {
                TcustPersonDetail detail = new TcustPersonDetail();
                detail.setName(contribuyente.getRazonSocial());
                detail.setIdentification(contribuyente.getNumeroRuc());
                detail.setIdentificationcatalog("RUC");
                detail.setIdentificationcatalogcode("IDENTIFICATION");
                return detail;
            } else {
                return null;
            }
        }
    }
    // -------ATRIBUTOS Y METODOS----------

    /**
     * GET Y SET
     */
    public List<TgeneCatalogDetail> getLtipopersona() {
        return ltipopersona;
    }

    public List<TgeneCatalogDetail> getLtipoidenti() {
        return ltipoidenti;
    }

    public List<TgeneCatalogDetail> getLtipopago() {
        return ltipopago;
    }

    public void setLtipopago(List<TgeneCatalogDetail> ltipopago) {
        this.ltipopago = ltipopago;
    }

    public List<TgeneCatalogDetail> getLtipotramite() {
        return ltipotramite;
    }

    public Integer getLongitudid() {
        return longitudid;
    }

    public boolean isActivarRegExIdentificacion() {
        return activarRegExIdentificacion;
    }

    public SolicitudArmasController getSolicitud() {
        return solicitud;
    }

    public void setSolicitud(SolicitudArmasController solicitud) {
        this.solicitud = solicitud;
    }

    public PersonDetailController getDetallepersona() {
        return detallepersona;
    }

    public void setDetallepersona(PersonDetailController detallepersona) {
        this.detallepersona = detallepersona;
    }

    public PeopleController getNatural() {
        return natural;
    }

    public void setNatural(PeopleController natural) {
        this.natural = natural;
    }

    public PersonAddressController getDireccion() {
        return direccion;
    }

    public void setDireccion(PersonAddressController direccion) {
        this.direccion = direccion;
    }

    public PersonPhoneController getTelefono() {
        return telefono;
    }

    public void setTelefono(PersonPhoneController telefono) {
        this.telefono = telefono;
    }

    public SolicitudRequisitosController getRequisitos() {
        return requisitos;
    }

    public void setRequisitos(SolicitudRequisitosController requisitos) {
        this.requisitos = requisitos;
    }

    public boolean isFlujoiniciado() {
        return flujoiniciado;
    }

    public boolean isOcultarBotonInicioFlujo() {
        return ocultarBotonInicioFlujo;
    }

    public void setOcultarBotonInicioFlujo(boolean ocultarBotonInicioFlujo) {
        this.ocultarBotonInicioFlujo = ocultarBotonInicioFlujo;
    }

    public boolean isEsaprobacion() {
        return esaprobacion;
    }

    public LoginController getLogin() {
        return login;
    }

    public void setLogin(LoginController login) {
        this.login = login;
    }

    public UserDetailController getDetalleusuario() {
        return detalleusuario;
    }

    public void setDetalleusuario(UserDetailController detalleusuario) {
        this.detalleusuario = detalleusuario;
    }

    public List<TgeneCatalogDetail> getLorigenadquisicion() {
        return lorigenadquisicion;
    }

    public void setLorigenadquisicion(List<TgeneCatalogDetail> lorigenadquisicion) {
        this.lorigenadquisicion = lorigenadquisicion;
    }

    public boolean isIngresarRequisitos() {
        return ingresarRequisitos;
    }

    public void setIngresarRequisitos(boolean ingresarRequisitos) {
        this.ingresarRequisitos = ingresarRequisitos;
    }

    public boolean isSeleccionarArmas() {
        return seleccionarArmas;
    }

    public void setSeleccionarArmas(boolean seleccionarArmas) {
        this.seleccionarArmas = seleccionarArmas;
    }

    public boolean isSeleccionarGuardias() {
        return seleccionarGuardias;
    }

    public void setSeleccionarGuardias(boolean seleccionarGuardias) {
        this.seleccionarGuardias = seleccionarGuardias;
    }

    public boolean isSeleccionarAgencias() {
        return seleccionarAgencias;
    }

    public void setSeleccionarAgencias(boolean seleccionarAgencias) {
        this.seleccionarAgencias = seleccionarAgencias;
    }

    public boolean isListarDocumentos() {
        return listarDocumentos;
    }

    public void setListarDocumentos(boolean listarDocumentos) {
        this.listarDocumentos = listarDocumentos;
    }

    public RequisitoPorTramiteController getRequisitoPorTramite() {
        return requisitoPorTramite;
    }

    public void setRequisitoPorTramite(
            RequisitoPorTramiteController requisitoPorTramite) {
        this.requisitoPorTramite = requisitoPorTramite;
    }

    public GuardiasController getGuardias() {
        return guardias;
    }

    public void setGuardias(GuardiasController guardias) {
        this.guardias = guardias;
    }

    public SolicitudGuardiasController getSolicitudGuardias() {
        return solicitudGuardias;
    }

    public void setSolicitudGuardias(
            SolicitudGuardiasController solicitudGuardias) {
        this.solicitudGuardias = solicitudGuardias;
    }

    public ArmasController getArmas() {
        return armas;
    }

    public void setArmas(ArmasController armas) {
        this.armas = armas;
    }

    public RegistroArmController getRegistroArmas() {
        return registroArmas;
    }

    public void setRegistroArmas(RegistroArmController registroArmas) {
        this.registroArmas = registroArmas;
    }

    public AgenciaSucursalController getAgenciaSucursal() {
        return agenciaSucursal;
    }

    public void setAgenciaSucursal(AgenciaSucursalController agenciaSucursal) {
        this.agenciaSucursal = agenciaSucursal;
    }

    /**
     * Returns the controller that holds the request's arm links, not the candidate arms.
     */
    public RecepcionArmasController getSolicitudArmas() {
        return solicitudArmas;
    }

    public void setSolicitudArmas(RecepcionArmasController solicitudArmas) {
        this.solicitudArmas = solicitudArmas;
    }

    public SolicitudAgenciaSucursalController getSolicitudAgenciaSucursal() {
        return solicitudAgenciaSucursal;
    }

    public void setSolicitudAgenciaSucursal(
            SolicitudAgenciaSucursalController solicitudAgenciaSucursal) {
        this.solicitudAgenciaSucursal = solicitudAgenciaSucursal;
    }

    public TarmSolicitudDocumentoController getSolicitudDocumento() {
        return solicitudDocumento;
    }

    public void setSolicitudDocumento(
            TarmSolicitudDocumentoController solicitudDocumento) {
        this.solicitudDocumento = solicitudDocumento;
    }

    public DocumentoHabilitanteController getDocumentoHabilitante() {
        return documentoHabilitante;
    }

    public void setDocumentoHabilitante(
            DocumentoHabilitanteController documentoHabilitante) {
        this.documentoHabilitante = documentoHabilitante;
    }

    public Date getFechaActual() {
        return fechaActual;
    }

    public void setFechaActual(Date fechaActual) {
        this.fechaActual = fechaActual;
    }

    public boolean isDeshabilitarPantalla() {
        return deshabilitarPantalla;
    }

    public void setDeshabilitarPantalla(boolean deshabilitarPantalla) {
        this.deshabilitarPantalla = deshabilitarPantalla;
    }

    public boolean isMostrarIngresoArmas() {
        return mostrarIngresoArmas;
    }

    public void setMostrarIngresoArmas(boolean mostrarIngresoArmas) {
        this.mostrarIngresoArmas = mostrarIngresoArmas;
    }

    public String getCsolicitud() {
        return csolicitud;
    }

    public void setCsolicitud(String csolicitud) {
        this.csolicitud = csolicitud;
    }

    public Boolean getIsEnableGrabar() {
        return isEnableGrabar;
    }

    public void setIsEnableGrabar(Boolean isEnableGrabar) {
        this.isEnableGrabar = isEnableGrabar;
    }

    public boolean isActualizaDatosGenerales() {
        return actualizaDatosGenerales;
    }

    public void setActualizaDatosGenerales(boolean actualizaDatosGenerales) {
        this.actualizaDatosGenerales = actualizaDatosGenerales;
    }

    public ReportController getReportController() {
        return reportController;
    }

    public void setReportController(ReportController reportController) {
        this.reportController = reportController;
    }

    public boolean isGuiaLibreTransito() {
        return guiaLibreTransito;
    }

    public void setGuiaLibreTransito(boolean guiaLibreTransito) {
        this.guiaLibreTransito = guiaLibreTransito;
    }

    public EvaluacionController getEvaluacionController() {
        return evaluacionController;
    }

    public void setEvaluacionController(EvaluacionController evaluacionController) {
        this.evaluacionController = evaluacionController;
    }

    public AgenciaArmaController getAgenciaArma() {
        return agenciaArma;
    }

    public void setAgenciaArma(AgenciaArmaController agenciaArma) {
        this.agenciaArma = agenciaArma;
    }

    public List<TgeneProvince> getLprovincias() {
        return lprovincias;
    }

    public void setLprovincias(List<TgeneProvince> lprovincias) {
        this.lprovincias = lprovincias;
    }

    public List<TgeneCanton> getLcantonOrigen() {
        return lcantonOrigen;
    }

    public void setLcantonOrigen(List<TgeneCanton> lcantonOrigen) {
        this.lcantonOrigen = lcantonOrigen;
    }

    public List<TgeneCanton> getLcantonDestino() {
        return lcantonDestino;
    }

    public void setLcantonDestino(List<TgeneCanton> lcantonDestino) {
        this.lcantonDestino = lcantonDestino;
    }

    public List<TarmCentroControl> getCentroControlList() {
        return centroControlList;
    }

    public void setCentroControlList(List<TarmCentroControl> centroControlList) {
        this.centroControlList = centroControlList;
    }

    public List<TgeneCatalogDetail> getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(List<TgeneCatalogDetail> tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    /**
     * The view reads this to show the AUCP filter that cargaArmas enables for categoria "14".
     */
    public Boolean getMostrarFiltroAUCP() {
        return mostrarFiltroAUCP;
    }

    public void setMostrarFiltroAUCP(Boolean mostrarFiltroAUCP) {
        this.mostrarFiltroAUCP = mostrarFiltroAUCP;
    }

    public String getFilterAUCP() {
        return filterAUCP;
    }

    public void setFilterAUCP(String filterAUCP) {
        this.filterAUCP = filterAUCP;
    }

    public CargaController getCargaController() {
        return cargaController;
    }

    public void setCargaController(CargaController cargaController) {
        this.cargaController = cargaController;
    }

    public Set<TcustPersonDetail> getListaPersonasDetailVen() {
        return listaPersonasDetailVen;
    }

    public void setListaPersonasDetailVen(Set<TcustPersonDetail> listaPersonasDetailVen) {
        this.listaPersonasDetailVen = listaPersonasDetailVen;
    }

    public Integer getSelecionaCodigoVendedor() {
        return selecionaCodigoVendedor;
    }

    /**
     * Set from the vendor dropdown; validarVendedor loads the person with this code.
     */
    public void setSelecionaCodigoVendedor(Integer selecionaCodigoVendedor) {
        this.selecionaCodigoVendedor = selecionaCodigoVendedor;
    }
}
