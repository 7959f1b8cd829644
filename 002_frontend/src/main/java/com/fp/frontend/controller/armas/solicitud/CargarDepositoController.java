/*
 * Lets a signed-in user pay for pending procedures: the user lists procedures still awaiting
 * payment, picks one, uploads a deposit receipt (and optionally a resolution) to the document
 * store, saves the receipt data, and then starts the workflow. consultaTramites fills the list.
 * Selecting a row sets numTramite and runs consultarSolicitud, which loads record, solicitud and
 * catalog names and checks the deposit deadline, annulling late procedures still in REG. save
 * depends on that loaded state and on the isTrueNComprobante flag set by
 * validarComprobanteDeposito. Boolean fields such as isDenied, isEnableGrabar and
 * isEnableCompletarTarea carry the step state between these calls.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.SubQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.alfresco.AlfrescoController;
import com.fp.frontend.controller.armas.parametros.CentroControlArmasController;
import com.fp.frontend.controller.armas.parametros.IngresoDatosTipoTramite;
import com.fp.frontend.controller.pcustomer.PersonAddressController;
import com.fp.frontend.controller.pgeneral.date.TgeneNotAccountingDayController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.gene.ParametersController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.frontend.utility.MsgControlArmas;
import com.fp.frontend.utility.MsgGeneral;
import com.fp.persistence.parmas.param.TarmCentroControl;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.parmas.soli.TarmSolicitudTramite;
import com.fp.persistence.pcustomer.gene.TcustPersonAddress;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

import org.primefaces.context.RequestContext;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.UploadedFile;

/**
 * Controlador para la carga del depósito de los trámites de la tabla TARM_SolicitudTramite
 */
@SuppressWarnings("serial")
@ManagedBean
@ViewScoped
public class CargarDepositoController extends AbstractController<TarmSolicitudTramite> {

    /**
     * Procedure number used by consultarSolicitud to locate the record; solicitudSeleccionada
     * fills it from the chosen row.
     */
    private String numTramite;
    private String csolicitud;
    /**
     * Catalog entries resolved from the loaded procedure's authorization type, category and
     * use/activity codes; they stay unchanged when the procedure has no data.
     */
    private TgeneCatalogDetail nombreTramite;
    private TgeneCatalogDetail nombreCategoria;
    private TgeneCatalogDetail nombreUsoActividad;

    /**
     * Set true only after a successful save, and cleared again once iniciarFlujo succeeds.
     */
    private Boolean isEnableCompletarTarea = Boolean.FALSE;

    @ManagedProperty("#{alfrescoController}")
    private AlfrescoController alfrescoController;


    /**
     * Request loaded by consultarSolicitud; save, getRutaDocumentoSolBase and iniciarFlujo read
     * it, so consultarSolicitud must run before any of them.
     */
    private TarmSolicitud solicitud;
    /**
     * Files kept from the upload events until save sends them; init does not clear them.
     */
    private UploadedFile uploadedFile;
    private UploadedFile uploadedFileResolucion;
    /**
     * Starts true in init. It becomes false when the requirements check falls inside the deadline,
     * and true again after a denial or a successful save.
     */
    private Boolean isDenied;
    private Boolean isOnlyMsj;
    /**
     * Result of the last validarComprobanteDeposito call; save refuses to continue while it is
     * false.
     */
    private Boolean isTrueNComprobante;
    /**
     * Number of working days allowed for the deposit, read from the DIASDEPOSITO parameter in
     * init.
     */
    private Integer diasLaborablesPermitidos;
    private Boolean isEnableGrabar;
    private String cprovincia;
    /**
     * True only when the loaded procedure's category code is "14"; in that case centroControl and
     * nombreInstitucion are also filled.
     */
    private Boolean requiereNoSolAucpBln;
    /**
     * Starts as an empty entity so getters do not see null before obtenerCentroControl replaces
     * it.
     */
    private TarmCentroControl centroControl = new TarmCentroControl();
    private String nombreInstitucion;

    public CargarDepositoController() throws Exception {
        super(TarmSolicitudTramite.class);
    }

    @PostConstruct
    private void postconstruct() {
        // Sets the defaults first, then forces requiereNoSolAucpBln to false, because init leaves
        // that flag untouched.
        init();
        requiereNoSolAucpBln = Boolean.FALSE;
    }

    /**
     * Loads the procedure and its request, resolves the display names, and checks the deadline.
     * Any failure after the record lookup becomes an error message instead of propagating. A null
     * numTramite, or a record without a request code, does nothing at all.
     */
    public void consultarSolicitud() throws Exception {
        if (numTramite != null) {
            // Replaces the controller's current record, so later save and iniciarFlujo calls work
            // on this procedure.
            record = SolicitudTramiteController.findByNumTramite(numTramite);
            if (record != null && record.getPk().getCsolicitud() != null) {

                csolicitud = record.getPk().getCsolicitud();
                try {
                    if (record != null) {
                        solicitud = SolicitudArmasController.findByCSolicitud(csolicitud);
                        if (solicitud != null && solicitud.getCtramite() != null) {

                            TarmTramite tramite = IngresoDatosTipoTramite.find(solicitud.getCtramite().toString());
                            if (tramite != null) {
                                nombreTramite = CatalogDetailController.findxCodigoCodcatalogo(tramite.getTipoautorizacion(), tramite.getTipoautorizacioncodigo());
                                nombreCategoria = CatalogDetailController.findxCodigoCodcatalogo(tramite.getCategoria(), tramite.getCategoriacodigo());
                                nombreUsoActividad = CatalogDetailController.findxCodigoCodcatalogo(tramite.getUsoactividad(), tramite.getUsoactividadcodigo());

                                // Category code "14" alone switches on the control-center data;
                                // every other category resets the flag, so it does not carry over
                                // from a previously selected procedure.
                                if(tramite.getCategoria().equals("14")){
                                    requiereNoSolAucpBln = Boolean.TRUE;
                                    obtenerCentroControl(solicitud);
                                }else{
                                    requiereNoSolAucpBln = Boolean.FALSE;
                                }
                            } else {
                                MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_tramiteSinDatosAsociados"));
                            }

                            // The deadline is the date diasLaborablesPermitidos working days
                            // before now, as computed by the non-accounting-day helper, truncated
                            // to the start of that day.
                            Date fechaLimiteDate = TgeneNotAccountingDayController.diasLaborablesPreviosAUnaFecha(
                                    new Date(), diasLaborablesPermitidos);
                            Calendar fechaLimite = Calendar.getInstance();
                            fechaLimite.setTime(fechaLimiteDate);
                            fechaLimite.set(Calendar.HOUR_OF_DAY, 0);
                            fechaLimite.set(Calendar.MINUTE, 0);
                            fechaLimite.set(Calendar.SECOND, 0);

                            Calendar fechaSolicitud = Calendar.getInstance();
                            fechaSolicitud.setTime(solicitud.getFverificarequisitos());
                            // Forcing the seconds to 1 makes a verification at exactly midnight of
                            // the limit day compare as later than the limit, so it counts as on
                            // time.
                            fechaSolicitud.set(Calendar.SECOND, 1);

                            // Example: with 3 allowed days and a limit falling on a Monday, the
                            // limit is Monday 00:00:00. A verification on the preceding Friday is
                            // earlier, so the procedure is denied; one on Monday at 08:00 passes.
                            if (fechaSolicitud.compareTo(fechaLimite) < 0) {
                                isOnlyMsj = true;
                                isDenied = true;

                                // se anula (y se graba) el tramite que aun espera su deposito
                                if ("REG".equals(record.getEstadotramite())) {
                                    record.setEstadotramite("ANU");
                                    record.setEstadotramitecodigo("ESTADOSOLICITUD");
                                    // Queues the changed record through the base controller, then
                                    // sends the base controller's save data under this bean's
                                    // alias in a single executeSave call; a response code of "0"
                                    // is treated as success here and elsewhere in this class.
                                    super.update();
                                    Request request = this.callerhelper.getRequest();
                                    super.cleanRequest(request);
                                    HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
                                    msave.put(this.beanalias, super.getDtoSave());
                                    request.setSaveTables(msave);
                                    Response resp = this.callerhelper.executeSave(request);
                                    if (resp.getResponseCode().compareTo("0") == 0) {
                                        postCommit(resp);
                                        MessageHelper.setMessageInfo(resp);
                                    } else {
                                        MessageHelper.setMessageError(resp);
                                    }
                                }

                                // Refreshes the messages component right away so the result of the
                                // annulment shows on the current page.
                                RequestContext.getCurrentInstance().update("messages");
                            } else {
                                isOnlyMsj = false;
                                isDenied = false;
                            }
                        } else {
                            MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_tramiteSinDatosAsociados"));
                        }
                    } else {
                        MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_tramiteSinDatosAsociados"));
                    }
                } catch (Throwable th) {
                   MessageHelper.setMessageError(th);
                }
            }
        }
    }

    /**
     * Looks up the control center by the request's center code and stores the description of its
     * institution catalog entry through setNombreInstitucion.
     */
    private void obtenerCentroControl(TarmSolicitud solicitud) throws Exception{
        centroControl = CentroControlArmasController.findPorCodigo(solicitud.getCcentrocontrol());
        setNombreInstitucion(CatalogDetailController
				.findxCodigoCodcatalogo(centroControl.getNombreinstitucion(),
						centroControl.getNombreinstitucioncodigo())
				.getDescription());
    }

    /**
     * Resets the paging size, alias and step flags, and re-reads the allowed deposit days. Any
     * exception becomes a message, leaving the remaining assignments after the failing one unset.
     */
    private void init() {
        try {
            recperpage = 500;
            beanalias = "CARGARDEPOSITO";
            isDenied = true;
            // With this parameter missing, the exception is caught below and
            // diasLaborablesPermitidos stays as it was.
            diasLaborablesPermitidos = ParametersController.find("DIASDEPOSITO", "1").getNumbervalue().intValue();
            isTrueNComprobante = Boolean.TRUE;
            isOnlyMsj = false;
            isEnableGrabar = Boolean.TRUE;
            isEnableCompletarTarea = Boolean.FALSE;
            obtenerCentroControlSolicitante();
        } catch (Exception ex) {
            MessageHelper.setMessageError(ex);
        }
    }

    /**
     * Reads the session user and looks up that person's principal address. It only posts an error
     * message when there is no address or it lacks a province code; nothing is stored.
     */
    private void obtenerCentroControlSolicitante() throws Exception {
        TsafeUserDetail tsafeUserDetailUsuario =
                (TsafeUserDetail) FacesContext.getCurrentInstance().getExternalContext()
                        .getSessionMap().get("TSAFEUSERDETAIL");
        PersonAddressController personAddressController = new PersonAddressController();
        TcustPersonAddress tcustPersonAddress = personAddressController.findPrincipal(
                tsafeUserDetailUsuario.getPk().getPersoncode().toString());
        if (tcustPersonAddress == null || tcustPersonAddress.getProvincecode() == null) {
            MessageHelper.setMessageError(
                    MsgControlArmas.getProperty("msg_error_notienedireccionprincipal"));
            return;
        }

    }

    /**
     * Restores the default flags and parameter value through init. The loaded record, request and
     * uploaded files are kept.
     */
    public void cancelar(){
        init();
    }

    @Override
    public void save() {
        try {
            // Folder for the receipt, under the year/month base path, then the request number,
            // then Deposito.
            String  xPathLocation =
                getRutaDocumentoSolBase() +
                "/cm:" + solicitud.getNumerosolicitud() + "/cm:" +
                "Deposito";
            // A null or zero amount is rejected just like a negative one.
            if (record.getValorverificacion() != null &&
                    record.getValorverificacion().doubleValue() > 0.0) {
                // Relies on validarComprobanteDeposito having been run for the current receipt
                // number; init leaves this flag true.
                if (isTrueNComprobante) {
                    // A receipt dated today or earlier passes; only a future date is rejected.
                    if (!record.getFechacomprobante().after(new Date())) {
                        if (uploadedFile != null &&
                        uploadedFile.getFileName() != null) {

                            String extencionArchivo = getExtension(
                            uploadedFile.getFileName());
                            // Example: an upload named recibo.final.pdf is stored as
                            // CMPRBNT-<numerosolicitud>.pdf, because getExtension keeps only the
                            // text after the last dot.
                            String nombreArchivo = "CMPRBNT-" +
                            solicitud.getNumerosolicitud() +
                            "." + extencionArchivo;
                            // sube el comprobante a alfresco
                            if ( alfrescoController.uploadFile( uploadedFile.getInputstream(),
                            nombreArchivo,
                            xPathLocation)) {

                                // la ruta del comprobante solo se actualiza al grabar
                                record.setXpathcomprobante(xPathLocation + "/cm:" + nombreArchivo);


                                // The resolution is optional; without it only the receipt path is
                                // set and saved.
                                if (uploadedFileResolucion != null &&
                                    uploadedFileResolucion.getFileName() != null) {
                                    String  xPathLocationResolucion =
                                        getRutaDocumentoSolBase() + "/cm:" + solicitud.getNumerosolicitud() + "/cm:" +"Resolucion";

                                    String extencionArchivoResolucion = getExtension(uploadedFileResolucion.getFileName());
                                    String nombreArchivoResolucion = "RESOLUCION-" + solicitud.getNumerosolicitud() + "." + extencionArchivoResolucion;

                                    if ( !alfrescoController.uploadFile(uploadedFileResolucion.getInputstream(),
                                            nombreArchivoResolucion,
                                            xPathLocationResolucion)) {
                                        MessageHelper.setMessageError(
                                                MsgControlArmas.getProperty("msg_error_adjuntar_resolucion"));
                                        // Returning here leaves the receipt already uploaded and
                                        // its path set on the in-memory record, but nothing is
                                        // saved to the database.
                                        return;
                                    }

                                    record.setXpathresolucion(xPathLocationResolucion + "/cm:" + nombreArchivoResolucion);
                                }

                                // Only after both uploads succeed is the record, with its new
                                // document paths, saved in a single request.
                                super.update();
                                DtoSave dtosave = super.getDtoSave();
                                HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
                                Request request = this.callerhelper.getRequest();
                                super.cleanRequest(request);
                                msave.put(this.beanalias, dtosave);
                                request.setSaveTables(msave);
                                Response resp = this.callerhelper.executeSave(request);
                                if (resp.getResponseCode().compareTo("0") == 0) {
                                    postCommit(resp);
                                    MessageHelper.setMessageInfo(resp);
                                    // After a successful save, saving is disabled and starting the
                                    // task is enabled, so the next expected step is iniciarFlujo.
                                    isDenied = true;
                                    isEnableCompletarTarea = Boolean.TRUE;
                                    isEnableGrabar = Boolean.FALSE;

                                    FacesContext context = FacesContext.getCurrentInstance();
                                    // Adds a separate reminder message, apart from the save
                                    // response message, asking the user to continue the procedure.
                                    context.addMessage(null, new FacesMessage("RECUERDE",
                                            MsgControlArmas.getProperty("msg_recuerdeClickContinuarTramite")));
                                } else {
                                    MessageHelper.setMessageError(resp);
                                }
                            } else {
                                MessageHelper.setMessageError(
                                MsgControlArmas.getProperty("msg_error_tramiteSinDatosAsociados"));
                            }
                        } else {
                            MessageHelper.setMessageError(MsgControlArmas.getProperty(
                            "msg_error_ingreseComprobanteDeposito"));
                            return;


                        }

                    } else {
                        MessageHelper.setMessageError(MsgControlArmas.getProperty(
                        "msg_error_fechaDepositoMayorFechaActual"));
                        return;
                    }
                } else {
                    MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_comprobanteDepositoUsado"));
                    return;
                }
            } else {
                MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_valorDepositoNegativoCero"));
            }
        } catch (Exception e) {
            MessageHelper.setMessageError(e);
        } catch (Throwable th) {
            MessageHelper.setMessageError(th);
        }
    }

    /**
     * Returns the text after the last dot, without the dot. For example, a.tar.gz gives gz, README
     * gives an empty string, and a name ending in a dot also gives an empty string.
     */
    public String getExtension(String filename) {
        int index = filename.lastIndexOf('.');
        if (index == -1) {
            return "";
        } else {
            return filename.substring(index + 1);
        }

    }

    /**
     * Left empty; the list for this screen is filled by consultaTramites instead.
     */
    @Override
    protected void querydatabase() {

    }

    /**
     * Loads the session user's procedures that still await payment, together with the status
     * description and the request number from subqueries, ordered by primary key.
     */
    public void consultaTramites() {
        try {
            Request request = this.callerhelper.getRequest();

            DtoQuery dto = super.getDtoQuery(true);
            SubQuery subqueryEstadoTramite =
                new SubQuery("TgeneCatalogDetail", "description", "estadotramite",
                        "i.pk.catalog=    t.estadotramite and i.pk.catalogcode=t.estadotramitecodigo");

            dto.addSubQuery(subqueryEstadoTramite);

            SubQuery subquerysolicitud =
                new SubQuery("TarmSolicitud", "numerosolicitud", "solicitud", "i.pk=t.pk.csolicitud");

            dto.addSubQuery(subquerysolicitud);

            dto.setOrderby("t.pk");

            TsafeUserDetail tsafeUserDetailUsuario =
                    (TsafeUserDetail) FacesContext.getCurrentInstance().getExternalContext()
                            .getSessionMap().get("TSAFEUSERDETAIL");

            Filter filtro = new Filter();
            // A row qualifies when it has no receipt number or no started flow, is in REG, has an
            // amount above zero, and belongs to one of the user's requests in APB state.
            filtro.setSql("(numerocomprobante is null OR inicioFlujo is null) " +
                 "and estadotramite='REG' and valorapagar>0 and "+" "+
                 " csolicitud in(select o.pk from TarmSolicitud o " +
                        "  where o.personcode ='"+tsafeUserDetailUsuario.getPk().getPersoncode()+"' and o.estado ='APB')");
            dto.addFiltro(filtro);
            HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
            mtables.put(this.beanalias, dto);

            request.setQueryTables(mtables);
            Response resp = this.callerhelper.executeQuery(request);

            if (resp.getResponseCode().compareTo("0") == 0) {
                // The base controller's postQuery is applied only to a successful result; a failed
                // query leaves an empty list.
                lrecord = (List<TarmSolicitudTramite>)resp.get(this.beanalias);
                super.postQuery(lrecord);
            } else {
                // lista vacía en caso de error
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            }
        } catch (Throwable th) {
            MessageHelper.setMessageError(th);
        }
    }

    /**
     * Row-selection handler: it points numTramite at the chosen row and reloads everything through
     * consultarSolicitud. Exceptions are only printed, with no message shown to the user.
     */
    public void solicitudSeleccionada(TarmSolicitudTramite tarmSolicitudTramite) {
        try {
            numTramite = tarmSolicitudTramite.getNumerotramite();
            consultarSolicitud();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the base document folder from the request's registration date. The month is
     * zero-padded to two digits: a March registration gives M-03, while October gives M-10.
     */
    public String getRutaDocumentoSolBase() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(solicitud.getFregistro());
        //ruta ejemplo cm:Solicitudes/cm:A-2017/cm:M-11
        StringBuilder ruta = new StringBuilder("cm:Solicitudes");
        ruta = ruta.append("/cm:A-" + calendar.get(Calendar.YEAR));
        ruta = ruta.append("/cm:M-" + (((calendar.get(Calendar.MONTH) + 1) <= 9) ? ("0" + (calendar.get(Calendar.MONTH) + 1)) :
                (calendar.get(Calendar.MONTH) + 1)));

        return ruta.toString();
    }

    /**
     * Marks the typed receipt number as used when any procedure already carries it. save then
     * refuses to continue until a number with no matches is validated.
     */
    public void validarComprobanteDeposito() {

        List<TarmSolicitudTramite> usandoComprobanteList =
            SolicitudTramiteController.findByNumeroComprobante(record.getNumerocomprobante());

        if (usandoComprobanteList != null && usandoComprobanteList.size() > 0) {
            isTrueNComprobante = Boolean.FALSE;
            MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_comprobanteDepositoUsado"));

        } else {
            isTrueNComprobante = Boolean.TRUE;
        }
    }

    /**
     * Only keeps the uploaded file; it is sent to the document store later, in save.
     */
    public void handleUpload(FileUploadEvent event) {
        uploadedFile = event.getFile();

    }

    public void handleUploadResolucion(FileUploadEvent event) {
        uploadedFileResolucion = event.getFile();
    }


    /**
     * Names longer than 30 characters keep their first 30 characters plus the extension, including
     * its dot. For example, a 40-character name ending in .pdf becomes 34 characters. Names of 30
     * characters or fewer are returned unchanged.
     */
    public String recorteNombre(String nombre) {
        String nombreArchivo = nombre;
        if (nombreArchivo.length() > 30)
            nombreArchivo = nombreArchivo.substring(0, 30) + extencionArchivo(nombre);
        return nombreArchivo;
    }

    /**
     * Unlike getExtension, the returned extension keeps the leading dot, so report.pdf gives .pdf;
     * a name with no dot gives an empty string.
     */
    private String extencionArchivo(String nombre) {
        int pos = nombre.lastIndexOf('.');
        if (pos == -1) {
            return "";
        }
        nombre = nombre.substring(pos);
        return nombre;
    }

    @Override
    public void iniciarFlujo() {
        try {
            TarmSolicitud tarmSolicitud = SolicitudController.findSolicitudxcodsolicitud(record.getPk().getCsolicitud());
            // Stops with a message when the request cannot be found or carries no province code,
            // before any request is sent.
            if (tarmSolicitud == null || tarmSolicitud.getModifiedData() == null
                    || tarmSolicitud.getModifiedData().get("provincecode") == null) {
                MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_sinprovincia"));
                return;
            }

            cprovincia = tarmSolicitud.getModifiedData().get("provincecode").toString();

            Request request = this.callerhelper.getRequest();
            super.cleanRequest(request);
            // Marks the data as new and passes the request code, the procedure code as the
            // transaction number, the request number and the province; the request number is also
            // used as the log reference.
            request.modifiedData().put("isnew", "Y");
            request.modifiedData().put("csolicitud", record.getPk().getCsolicitud());
            request.modifiedData().put("numerotransaccion", record.getPk().getCtramite());
            request.modifiedData().put("numerosolicitud", solicitud.getNumerosolicitud());
            request.modifiedData().put("cprovincia", cprovincia);
            request.setLogsolicitude(solicitud.getNumerosolicitud());

            Response resp = this.callerhelper.executeSave(request);
            if (resp.getResponseCode().compareTo("0") == 0) {
                MessageHelper.setMessageInfo(resp,
                        MsgGeneral.getProperty("msg_initFlow") + " No SOLICITUD: " + solicitud.getNumerosolicitud());
                // Clearing the flag after success turns off the start-task option that save
                // enabled.
                isEnableCompletarTarea = Boolean.FALSE;
            } else
                MessageHelper.setMessageError(resp);

        } catch (Throwable th) {
            MessageHelper.setMessageError(th);
        }
    }

    /**
     * Only warns about a zero or negative amount; it changes no state, and save repeats the same
     * check before saving.
     */
    public void valorMayorACero(){
        if (record.getValorverificacion().doubleValue() <= 0) {
            MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_valorDepositoNegativoCero"));

        }
    }

    public AlfrescoController getAlfrescoController() {
        return alfrescoController;
    }

    public void setAlfrescoController(AlfrescoController alfrescoController) {
        this.alfrescoController = alfrescoController;
    }

    public String getCsolicitud() {
        return csolicitud;
    }

    public void setCsolicitud(String csolicitud) {
        this.csolicitud = csolicitud;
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

    public TarmSolicitud getSolicitud() {
        return solicitud;
    }

    public void setSolicitud(TarmSolicitud solicitud) {
        this.solicitud = solicitud;
    }

    public UploadedFile getUploadedFile() {
        return uploadedFile;
    }

    public void setUploadedFile(UploadedFile uploadedFile) {
        this.uploadedFile = uploadedFile;
    }


    public Boolean getIsDenied() {
        return isDenied;
    }

    public void setIsDenied(Boolean isDenied) {
        this.isDenied = isDenied;
    }

    public Boolean getIsOnlyMsj() {
        return isOnlyMsj;
    }

    public void setIsOnlyMsj(Boolean isOnlyMsj) {
        this.isOnlyMsj = isOnlyMsj;
    }

    public Boolean getIsTrueNComprobante() {
        return isTrueNComprobante;
    }

    public void setIsTrueNComprobante(Boolean isTrueNComprobante) {
        this.isTrueNComprobante = isTrueNComprobante;
    }

    public Boolean getIsEnableCompletarTarea() {
        return isEnableCompletarTarea;
    }

    public void setIsEnableCompletarTarea(Boolean isEnableCompletarTarea) {
        this.isEnableCompletarTarea = isEnableCompletarTarea;
    }

    public String getNumTramite() {
        return numTramite;
    }

    public void setNumTramite(String numTramite) {
        this.numTramite = numTramite;
    }

    public Boolean getIsEnableGrabar() {
        return isEnableGrabar;
    }

    public void setIsEnableGrabar(Boolean isEnableGrabar) {
        this.isEnableGrabar = isEnableGrabar;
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

    /**
     * Stores an empty string for null or empty input. It returns the argument rather than the
     * stored field, so a null argument returns null.
     */
    public String setNombreInstitucion(String nombreInstitucion) {

        if(nombreInstitucion != null && !nombreInstitucion.isEmpty()){
            this.nombreInstitucion = nombreInstitucion;
        }else{
            this.nombreInstitucion = "";
        }

        return nombreInstitucion;
    }

    public UploadedFile getUploadedFileResolucion() {
        return uploadedFileResolucion;
    }

    public void setUploadedFileResolucion(UploadedFile uploadedFileResolucion) {
        this.uploadedFileResolucion = uploadedFileResolucion;
    }
}
