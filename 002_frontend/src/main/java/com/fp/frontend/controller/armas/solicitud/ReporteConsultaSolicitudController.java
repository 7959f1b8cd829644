/*
 * Looks up one arms-control request and spreads its data across a set of injected child
 * controllers, so that a page can show the applicant's details, address, phones and the sections
 * that the request's procedure calls for. On construction the bean sets its alias and loads its
 * catalogs. When a "pk" filter is present, it loads the request straight away and marks the view
 * as started from the workflow. A search runs querydatabase, which clears every child, queries the
 * request, chains the person lookups, then lets setearTramite read the procedure's yes/no flags to
 * pick which of weapons, guards, agencies, documents and requirements to load. completarTarea
 * sends the workflow decision for the loaded request.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.common.helper.Constant;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.armas.funcionalidad.CargaController;
import com.fp.frontend.controller.armas.funcionalidad.RegistroArmController;
import com.fp.frontend.controller.armas.parametros.CentroControlArmasController;
import com.fp.frontend.controller.armas.parametros.GuardiasController;
import com.fp.frontend.controller.armas.parametros.RequisitoController;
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
import com.fp.frontend.helper.MessageHelper;
import com.fp.frontend.utility.MsgControlArmas;
import com.fp.frontend.utility.Utilidades;
import com.fp.persistence.parmas.fun.TarmCarga;
import com.fp.persistence.parmas.fun.TarmRegistroArmas;
import com.fp.persistence.parmas.param.TarmCentroControl;
import com.fp.persistence.parmas.param.TarmCentroControlJur;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmAgenciaSucursal;
import com.fp.persistence.parmas.soli.TarmArmas;
import com.fp.persistence.parmas.soli.TarmDocumentoHabilitante;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.parmas.soli.TarmSolicitudAgenciaSucursal;
import com.fp.persistence.parmas.soli.TarmSolicitudDocumento;
import com.fp.persistence.parmas.soli.TarmSolicitudGuardias;
import com.fp.persistence.parmas.soli.TarmSolicitudRequisitos;
import com.fp.persistence.parmas.soli.TarmSolicitudTramite;
import com.fp.persistence.pcustomer.gene.TcustPersonAddress;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pcustomer.gene.TcustPersonPhone;
import com.fp.persistence.pgeneral.gene.TgeneCanton;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.gene.TgeneCity;
import com.fp.persistence.pgeneral.gene.TgeneParameters;
import com.fp.persistence.pgeneral.gene.TgeneParroquia;
import com.fp.persistence.pgeneral.gene.TgeneProvince;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.collections.TransformerUtils;
import org.openide.util.Exceptions;
import org.primefaces.context.RequestContext;

/**
 * View-scoped managed bean, so its fields survive postbacks of the same view. Each field marked as
 * a managed property is filled through its public setter, which is why every injected child has a
 * setter below.
 */
@ManagedBean
@ViewScoped
public class ReporteConsultaSolicitudController extends AbstractController<AbstractDataTransport> {

    private static final long serialVersionUID = -4049698904561227471L;
    /**
     * Catalog lists read once in init and only exposed through getters afterwards.
     */
    private List<TgeneCatalogDetail> ltipopersona;
    private List<TgeneCatalogDetail> ltipoidenti;
    private List<TgeneCatalogDetail> ltipotramite;
    private List<TgeneCatalogDetail> lorigenadquisicion;
    /**
     * Set by querydatabase: true only when the request query returned a record with a primary key.
     */
    private boolean existeSolicitud;
    /**
     * The section flags below are set by setearTramite from the procedure's flags. A child
     * controller whose flag is false is cleared, so its list stays empty.
     */
    private boolean ingresarRequisitos;
    private boolean seleccionarArmas;
    private boolean seleccionarGuardias;
    private boolean seleccionarAgencias;
    private boolean listarDocumentos;
    /**
     * True only when postconstruct found a non-empty "pk" filter and loaded the request directly.
     */
    private boolean inicioPorFlujo;
    /**
     * Starts false in postconstruct. Only buscarEstadoTramiteAprobado changes it, and only when
     * the EJECUCIONXML parameter is active and a procedure state row exists.
     */
    private boolean depositoAprobado;
    //variables para control de mantenimiento de direcciones
    private List<TgeneProvince> lprovincias;
    private List<TgeneCanton> lcantones;
    private List<TgeneParroquia> lparroquias;
    private List<TgeneCity> lcities;
    /**
     * Brand list taken from the "lmarca" entry in the looked-up weapon's modifiedData by loadEdit.
     */
    private List<TgeneCatalogDetail> lmarca;
    @ManagedProperty("#{userDetailController}")
    private UserDetailController detalleusuario;
    @ManagedProperty("#{solicitudArmasController}")
    private SolicitudArmasController solicitud;
    /**
     * Not injected. initFacturaController builds it, and it stays null if that constructor throws
     * on the first call.
     */
    private FacturaController facturaController;
    @ManagedProperty("#{personDetailController}")
    private PersonDetailController detallepersona;
    @ManagedProperty("#{peopleController}")
    private PeopleController natural;
    @ManagedProperty("#{personAddressController}")
    private PersonAddressController direccion;
    @ManagedProperty("#{personPhoneController}")
    private PersonPhoneController telefono;
    @ManagedProperty("#{solicitudRequisitosController}")
    private SolicitudRequisitosController requisitos;
    @ManagedProperty("#{solicitudGuardiasController}")
    private SolicitudGuardiasController solicitudGuardias;
    @ManagedProperty("#{armasController}")
    private ArmasController armas;
    @ManagedProperty("#{recepcionArmasController}")
    private RecepcionArmasController solicitudArmas;
    @ManagedProperty("#{registroArmController}")
    private RegistroArmController registroArmas;
    @ManagedProperty("#{agenciaSucursalController}")
    private AgenciaSucursalController agenciaSucursal;
    @ManagedProperty("#{solicitudAgenciaSucursalController}")
    private SolicitudAgenciaSucursalController solicitudAgenciaSucursal;
    @ManagedProperty("#{documentoHabilitanteController}")
    private DocumentoHabilitanteController documentoHabilitante;
    @ManagedProperty("#{tarmSolicitudDocumentoController}")
    private TarmSolicitudDocumentoController solicitudDocumento;
    @ManagedProperty("#{cargaController}")
    private CargaController cargaController;
    /**
     * Boxed flag that is null until postconstruct sets it to FALSE. setearTramite sets it to TRUE
     * only when the procedure category equals "14".
     */
    private Boolean requiereNoSolAucpBln;
    /**
     * Replaced by obtenerCentroControl each time a procedure is resolved.
     */
    private TarmCentroControl centroControl = new TarmCentroControl();
    /**
     * Written only through setNombreInstitucion, so once set it is never null: a null or empty
     * value is stored as "".
     */
    private String nombreInstitucion;

    public ReporteConsultaSolicitudController() throws Exception {
        // The base controller is typed with AbstractDataTransport and receives its class here.
        super(AbstractDataTransport.class);
    }

    @PostConstruct
    private void postconstruct() {
        // init runs before startQuery, so the bean alias and the billing controller exist by the
        // time the inherited query start runs.
        this.init();
        this.requiereNoSolAucpBln = Boolean.FALSE;
        this.depositoAprobado = Boolean.FALSE;
        startQuery();
        // Keeps the task id in the session under "taskId". completarTarea reads it back from there
        // when tid is null on a later request.
        if (tid != null) {
            FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("taskId", tid);
        }
        // A non-empty "pk" filter makes this bean load the request by primary key. The request
        // controller's filters are first reduced to that single key.
        if (this.getMfilters().get("pk") != null && !this.getMfilters().get("pk").equals("")) {
            this.solicitud.getMfilters().clear();
            this.solicitud.getMfilters().put("pk", this.getMfilters().get("pk"));
            // A failed query only records a message. The method goes on and still marks the view
            // as started from the workflow.
            try { this.solicitud.query(); } catch (Exception e) { MessageHelper.setMessageError(e); }
            inicioPorFlujo = Boolean.TRUE;
            // When the pk query left no request number in the filters, the loaded record's number
            // is copied in and a full search runs. When a number is already there, only the
            // request record is loaded and the person and section data stay unloaded.
            if (this.solicitud.getMfilters().get("numerosolicitud") == null || this.solicitud.getMfilters().get("numerosolicitud").equals("")) {
                this.solicitud.getMfilters().put("numerosolicitud", this.solicitud.getRecord().getNumerosolicitud());
                this.querydatabase();
            }
        } else {
            inicioPorFlujo = Boolean.FALSE;
        }
    }

    private void init() {
        // Alias "REPORTESOLICITUD" is set before any query so the base controller can use it.
        this.beanalias = "REPORTESOLICITUD";
        this.initFacturaController();
        this.ltipopersona = CatalogDetailController.find("PERSONTYPE");
        this.ltipoidenti = CatalogDetailController.find("IDENTIFICATION");
        this.ltipotramite = CatalogDetailController.find("TIPOTRAMITE");
        this.lorigenadquisicion = CatalogDetailController.find("ORIGENADQUISICION");
    }

    /**
     * Public so it can be called again. On failure the exception is only printed, and the field
     * keeps its previous value: null the first time, which makes crearXML fail inside its own
     * catch.
     */
    public void initFacturaController() {
        try {
            this.facturaController = new FacturaController();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Full search. Every child is cleared first, so when no request matches, nothing from an
     * earlier search is left on screen, and existeSolicitud turns false.
     */
    @Override
    protected void querydatabase() {
        try {
            this.limpiaDatos();
            String codigoSolicitud = this.getSolicitud().getMfilters().get("numerosolicitud");
            // The result of this check is not kept. The query below uses the filter map exactly as
            // it stands.
            Utilidades.caracterEspecial(codigoSolicitud);
            solicitud.query();
            // A record with a primary key counts as found. A null record or null key leads to the
            // else branch.
            if (solicitud.getRecord() != null && solicitud.getRecord().getPk() != null) {
                // When the match came from another filter such as "pk", the request number is
                // filled in from the record so later searches and the view have it.
                if (solicitud.getMfilters().get("numerosolicitud") == null || solicitud.getMfilters().get("numerosolicitud").equals("")) {
                    solicitud.getMfilters().put("numerosolicitud", solicitud.getRecord().getNumerosolicitud());
                }
                this.existeSolicitud = Boolean.TRUE;
                this.detallepersona.getMfilters().clear();
                // Person detail, natural person, addresses and phones are each reset, filtered by
                // the same person code string taken from the request, limited by the base
                // controller's date filter, and queried in turn.
                this.detallepersona.getMfilters().put("pk.personcode", solicitud.getRecord().getPersoncode().toString());
                this.detallepersona.addFilterDateto();
                this.detallepersona.query();
                this.natural.getMfilters().clear();
                this.natural.addPersoncodeFilter(solicitud.getRecord().getPersoncode().toString());
                this.natural.addFilterDateto();
                this.natural.query();
                this.direccion.getMfilters().clear();
                this.direccion.addPersoncodeFilter(solicitud.getRecord().getPersoncode().toString());
                this.direccion.addFilterDateto();
                this.direccion.query();
                // Must follow both the person-detail query, whose record supplies the person code,
                // and the address query, whose list is scanned for the type "3" entry.
                this.obtenerDireccionesGenerales();
                this.telefono.getMfilters().clear();
                this.telefono.addPersoncodeFilter(solicitud.getRecord().getPersoncode().toString());
                this.telefono.addFilterDateto();
                this.telefono.query();
                // Runs after the phone query because it searches the phone list that the query
                // just filled.
                this.obtenerTelefonos();
                // setearTramite catches its own errors, so the deposit-state check below still
                // runs when a section fails to load.
                this.setearTramite();
                this.buscarEstadoTramiteAprobado();
            } else {
                this.existeSolicitud = Boolean.FALSE;
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Passes the loaded request's primary key to the billing controller. Errors are only printed,
     * and the user sees no message.
     */
    public void crearXML() {
        try {
            this.facturaController.generarFacturas(solicitud.getRecord().getPk());
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Prepares editing of the weapon row currently selected in solicitudArmas, whose modifiedData
     * must hold "carma". A null country is defaulted to "EC" on this first lookup only. The brand
     * list comes from a second, separate lookup of the same code.
     */
    public void loadEdit() throws Exception {
        TarmArmas arma = ArmasController.findxCodigo(solicitudArmas.getRecord().getModifiedData().get("carma").toString());
        if (arma.getCountrycode() == null) {
            arma.setCountrycode("EC");
        }
        lmarca = (List<TgeneCatalogDetail>) ArmasController.findxCodigo(solicitudArmas.getRecord().getModifiedData().get("carma").toString()).getModifiedData().get("lmarca");
        this.lprovincias = ProvinceController.find(arma.getCountrycode());
        // executeProvince loads the cantons and empties the parishes and cities. When the weapon
        // has a province, the cantons are loaded again and executeCanton fills the parishes and
        // cities. Without a province, those two lists stay empty.
        this.executeProvince(arma);
        if (arma.getProvincecode() != null) {
            this.lcantones = CantonController.find(arma.getCountrycode(), arma.getProvincecode());
            this.executeCanton(arma);
        }
        // Copies state and brand onto the selected row so the view reads them from that row.
        this.completaInfTipoArma(arma);
        // The registry controller is cleared every time. When the weapon has a registry code, the
        // first row of the pk query becomes the record and is marked as not new, so the query must
        // return at least one row.
        this.registroArmas.clearAll();
        if (arma.getCregistro() != null) {
            this.registroArmas.addFilter("pk", arma.getCregistro().toString());
            this.registroArmas.query();
            List<TarmRegistroArmas> registroArmasList = this.registroArmas.getLrecord();
            this.registroArmas.setRecord(registroArmasList.get(0));
            this.registroArmas.getRecord().setIsnew(Boolean.FALSE);
        }
    }

    /**
     * Reads the "agencia" object that cargarAgencias stored on each agency row. Unlike loadEdit,
     * it fills all four location lists at once from the agency's country, province and canton
     * codes.
     */
    public void loadShowAgencia() {
        TarmAgenciaSucursal tarmAgenciaSucursal = (TarmAgenciaSucursal) solicitudAgenciaSucursal.getRecord().getModifiedData().get("agencia");
        this.lprovincias = ProvinceController.find(tarmAgenciaSucursal.getCountrycode());
        this.lcantones = CantonController.find(tarmAgenciaSucursal.getCountrycode(), tarmAgenciaSucursal.getProvincecode());
        this.lparroquias = ParroquiaController.find(tarmAgenciaSucursal.getCountrycode(), tarmAgenciaSucursal.getProvincecode(), tarmAgenciaSucursal.getCantoncode());
        this.lcities = CityController.find(tarmAgenciaSucursal.getCountrycode(), tarmAgenciaSucursal.getProvincecode(), tarmAgenciaSucursal.getCantoncode());
    }

    /**
     * Metodo que obtiene los Cantones de la provincia del arma
     *
     * @param arma
     */
    public void executeProvince(TarmArmas arma) {
        // The country code must be non-null here, because compareTo is called on it directly.
        // loadEdit guarantees this with its "EC" default.
        if (arma != null && arma.getCountrycode().compareTo("") != 0) {
            this.lcantones = CantonController.find(arma.getCountrycode(), arma.getProvincecode());
            // Downstream lists are emptied so parishes and cities of a previous canton don't stay
            // next to the new canton list.
            this.lparroquias = new ArrayList<>();
            this.lcities = new ArrayList<>();
        }
    }

    /**
     * Metodo que obtiene las Parroquias y Ciudades del canton del arma
     *
     * @param arma
     */
    public void executeCanton(TarmArmas arma) {
        // Skips when the country is null or empty, leaving the parish and city lists as they were.
        if (arma.getCountrycode() != null && arma.getCountrycode().compareTo("") != 0) {
            this.lparroquias = ParroquiaController.find(arma.getCountrycode(), arma.getProvincecode(), arma.getCantoncode());
            this.lcities = CityController.find(arma.getCountrycode(), arma.getProvincecode(), arma.getCantoncode());
        }
    }

    /**
     * Clears every injected child except the request controller, whose filters hold the number
     * being searched, and the cargo controller, which only completarTarea uses.
     */
    private void limpiaDatos() {
        this.detallepersona.clearAll();
        this.detalleusuario.clearAll();
        this.agenciaSucursal.clearAll();
        this.armas.clearAll();
        this.direccion.clearAll();
        this.documentoHabilitante.clearAll();
        this.natural.clearAll();
        this.registroArmas.clearAll();
        this.requisitos.clearAll();
        this.solicitudAgenciaSucursal.clearAll();
        this.solicitudArmas.clearAll();
        this.solicitudDocumento.clearAll();
        this.solicitudGuardias.clearAll();
        this.telefono.clearAll();
    }

    /**
     * Stores the looked-up weapon's state and brand in the selected row's modifiedData under
     * "estado" and "marca".
     */
    private void completaInfTipoArma(TarmArmas arma) {
        solicitudArmas.getRecord().getModifiedData().put("estado", arma.getEstado());
        solicitudArmas.getRecord().getModifiedData().put("marca", arma.getMarca());
    }

    /**
     * Fills the address controller's "sol..." fields from the principal address, and for each
     * level loads its list with the same codes so every cascade shows a selection. City and parish
     * lists are both keyed by country, province and canton.
     */
    private void obtenerDireccionesGenerales() {
        TcustPersonAddress direccionPersona = this.direccion.findPrincipal(this.detallepersona.getRecord().getPk().getPersoncode().toString());
        if (direccionPersona != null) {
            this.direccion.getMfilelds().put("solcodpais", direccionPersona.getCountrycode());
            this.direccion.getMfilelds().put("solcodprovincia", direccionPersona.getProvincecode());
            this.direccion.setLprovinces(ProvinceController.find(direccionPersona.getCountrycode()));
            this.direccion.getMfilelds().put("solcodcanton", direccionPersona.getCantoncode());
            this.direccion.setLcantones(CantonController.find(direccionPersona.getCountrycode(), direccionPersona.getProvincecode()));
            this.direccion.getMfilelds().put("solcodciudad", direccionPersona.getCitycode());
            this.direccion.setLcities(CityController.find(direccionPersona.getCountrycode(), direccionPersona.getProvincecode(), direccionPersona.getCantoncode()));
            this.direccion.getMfilelds().put("solcodparroquia", direccionPersona.getParroquiacode());
            this.direccion.setLparroquias(ParroquiaController.find(direccionPersona.getCountrycode(), direccionPersona.getProvincecode(), direccionPersona.getCantoncode()));
            this.direccion.getMfilelds().put("soldireccion", direccionPersona.getAddress());
        }
        // Scans the already-queried address list for the first entry whose type getter returns a
        // value equal to the string "3". That entry's address becomes "solcorreopersona". With no
        // match, the field is not written.
        TcustPersonAddress correo = (TcustPersonAddress) CollectionUtils.find(this.direccion.getLrecord(), PredicateUtils.transformedPredicate(TransformerUtils.invokerTransformer("getAddresstypecatalog"), PredicateUtils.equalPredicate("3")));
        if (correo != null) {
            this.direccion.getMfilelds().put("solcorreopersona", correo.getAddress());
        }

    }

    /**
     * The flag is set here only when parameter EJECUCIONXML/"1" exists, its number equals 1
     * (compareTo, so 1.00 also counts), and a procedure state row exists. Otherwise it is not
     * reset and keeps its earlier value.
     */
    private void buscarEstadoTramiteAprobado() {
        Request request = callerhelper.getRequest();
        TarmSolicitudTramite solicitudTramite = TarmSolicitudTramiteController.findPorCSolicitud(this.solicitud.getRecord().getPk());
        TgeneParameters xmlActivo = ParametersController.find("EJECUCIONXML", "1");
        if (xmlActivo != null && xmlActivo.getNumbervalue().compareTo(BigDecimal.ONE) == 0 && solicitudTramite != null) {
            // Example: state "APBDEP" with profile "OPERADOR" gives true, while the same state
            // with profile "CLIENTE", or any other state, gives false.
            if (solicitudTramite.getEstadotramite() != null && solicitudTramite.getEstadotramite().equals("APBDEP") && !request.getProfile().equals("CLIENTE")) {
                this.depositoAprobado = true;
            } else {
                this.depositoAprobado = false;
            }
        }
    }

    private void obtenerTelefonos() {
        TcustPersonPhone telf = null;
        // Phone type "1" fills "soltelfijo" and type "2" fills "soltelcelular". In each case only
        // the first matching phone is used, and a missing type leaves its field unwritten.
        telf = (TcustPersonPhone) CollectionUtils.find(this.telefono.getLrecord(), PredicateUtils.transformedPredicate(TransformerUtils.invokerTransformer("getPhonetypecatalog"), PredicateUtils.equalPredicate("1")));
        if (telf != null) {
            this.telefono.getMfilelds().put("soltelfijo", telf.getPhonenumber());
        }
        telf = (TcustPersonPhone) CollectionUtils.find(this.telefono.getLrecord(), PredicateUtils.transformedPredicate(TransformerUtils.invokerTransformer("getPhonetypecatalog"), PredicateUtils.equalPredicate("2")));
        if (telf != null) {
            this.telefono.getMfilelds().put("soltelcelular", telf.getPhonenumber());
        }
    }

    private void setearCodigoCentroControl() {
        // Looks up the jurisdiction by the province code stored in the address fields, or by ""
        // when none is stored. On a match it sets the request's control-centre code.
        TarmCentroControlJur centroControlJur = TarmCentroControlJurController.findxProvincia(this.direccion.getMfilelds().get("solcodprovincia") != null ? this.direccion.getMfilelds().get("solcodprovincia").toString() : "");
        if (centroControlJur != null) {
            this.solicitud.getRecord().setCcentrocontrol(centroControlJur.getCcentrocontrol());
        }
    }

    private void setearTramite() {
        try {
            // Without a procedure code, the method returns early and every section flag keeps its
            // previous value.
            if (this.solicitud.getRecord().getCtramite() == null) {
                return;
            }
            TarmTramite tramite = TarmTramiteController.find(this.solicitud.getRecord().getCtramite().toString());
            this.solicitud.getRecord().setCtramite(tramite.getPk());
            // Each of the four procedure attributes is a code plus catalog pair, resolved to a
            // catalog detail whose description is added as a field on the request controller.
            TgeneCatalogDetail tipoTramite = CatalogDetailController.findxCodigoCodcatalogo(tramite.getTipotramite(), tramite.getTipotramitecodigo());
            TgeneCatalogDetail tipoAutorizacion = CatalogDetailController.findxCodigoCodcatalogo(tramite.getTipoautorizacion(), tramite.getTipoautorizacioncodigo());
            TgeneCatalogDetail categoria = CatalogDetailController.findxCodigoCodcatalogo(tramite.getCategoria(), tramite.getCategoriacodigo());
            TgeneCatalogDetail actividad = CatalogDetailController.findxCodigoCodcatalogo(tramite.getUsoactividad(), tramite.getUsoactividadcodigo());
            this.getSolicitud().addField("tipoTramite", tipoTramite.getDescription());
            this.getSolicitud().addField("tipoAutorizacion", tipoAutorizacion.getDescription());
            this.getSolicitud().addField("categoria", categoria.getDescription());
            this.getSolicitud().addField("actividad", actividad.getDescription());
            // Set once the procedure and its descriptions resolve. Any failure above skips it and
            // jumps to the catch.
            this.ingresarRequisitos = Boolean.TRUE;
            // A failure here throws to the catch below, so none of the weapon, guard, agency,
            // document or requirement sections load.
            this.obtenerCentroControl(this.getSolicitud().getRecord());
            /*
             * Si la solicitud tiene la categoría 14 se habilita el campo NoSolAucpBln
             */
            if (tramite.getCategoria().equals("14")) {
                this.requiereNoSolAucpBln = Boolean.TRUE;
            } else {
                this.requiereNoSolAucpBln = Boolean.FALSE;
            }
            // Each of the next three blocks loads its section when the procedure flag passes
            // Constant.ifYes. Otherwise it clears that child, so no rows from an earlier request
            // remain.
            if (Constant.ifYes(tramite.getRegistroarmas())) {
                this.seleccionarArmas = Boolean.TRUE;
                this.cargaArmas();
            } else {
                this.seleccionarArmas = Boolean.FALSE;
                this.solicitudArmas.clearAll();
            }
            if (Constant.ifYes(tramite.getRegistroguardia())) {
                this.seleccionarGuardias = Boolean.TRUE;
                this.cargaGuardias();
            } else {
                this.seleccionarGuardias = Boolean.FALSE;
                this.solicitudGuardias.clearAll();
            }
            if (Constant.ifYes(tramite.getRegistroagenciasucursal())) {
                this.seleccionarAgencias = Boolean.TRUE;
                this.cargarAgencias();
            } else {
                this.seleccionarAgencias = Boolean.FALSE;
                this.solicitudAgenciaSucursal.clearAll();
            }

            // Documents are listed when the procedure requires enabling documents, or when the
            // procedure type's catalog code equals the text value of parameter
            // CODIGO.TRAMITEREIMPRESION/"1".
            if (Constant.ifYes(tramite.getDocumentohabilitante()) || tipoTramite.getPk().getCatalog().equals(ParametersController.find("CODIGO.TRAMITEREIMPRESION", "1").getTextvalue())) {
                this.listarDocumentos = Boolean.TRUE;
                this.cargarDocumentos();
            } else {
                this.listarDocumentos = Boolean.FALSE;
                this.solicitudDocumento.clearAll();
            }

            // Requirements load for every procedure that resolved, whatever the section flags
            // above say.
            if (tramite != null) {
                this.cargarRequisitos();
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }

    }

    private void obtenerCentroControl(TarmSolicitud solicitud) throws Exception {
        // Replaces the stored control centre, then resolves its institution name through the
        // catalog. The setter stores "" when the description is null or empty.
        this.centroControl = CentroControlArmasController.findPorCodigo(solicitud.getCcentrocontrol());
        this.setNombreInstitucion(CatalogDetailController.findxCodigoCodcatalogo(centroControl.getNombreinstitucion(), centroControl.getNombreinstitucioncodigo()).getDescription());
    }

    /**
     * Filters the weapon rows by request key, passes the same key to the child, and raises its
     * page size to 5000 so the rows fit on one page before its own search runs.
     */
    private void cargaArmas() throws Exception {
        this.solicitudArmas.clearAll();
        this.solicitudArmas.addFilter("pk.csolicitud", this.solicitud.getRecord().getPk());
        this.solicitudArmas.setCodigoSolicitud(this.solicitud.getRecord().getPk());
        this.solicitudArmas.setRecperpage(5000);
        this.solicitudArmas.querydatabase();
    }

    private void cargaGuardias() throws Exception {
        this.solicitudGuardias.clearAll();
        this.solicitudGuardias.addFilter("pk.csolicitud", this.solicitud.getRecord().getPk());
        this.solicitudGuardias.query();
        for (TarmSolicitudGuardias solicitudGuardia : this.solicitudGuardias.getLrecord()) {
            // Each guard row gets its guard under "guardia", looked up by guard code and company
            // code.
            solicitudGuardia.getModifiedData().put("guardia", GuardiasController.find(solicitudGuardia.getPk().getCguardia().toString(), solicitudGuardia.getPk().getCempresa().toString()));
        }
    }

    private void cargarAgencias() throws Exception {
        this.solicitudAgenciaSucursal.clearAll();
        this.solicitudAgenciaSucursal.addFilter("pk.csolicitud", this.solicitud.getRecord().getPk());
        this.solicitudAgenciaSucursal.query();
        for (TarmSolicitudAgenciaSucursal solAgenciaSucursal : this.solicitudAgenciaSucursal.getLrecord()) {
            // Each agency row gets its agency under "agencia", which loadShowAgencia later reads
            // back.
            solAgenciaSucursal.getModifiedData().put("agencia", AgenciaSucursalController.find(solAgenciaSucursal.getPk().getCagencia().toString()));
        }
    }

    private void cargarDocumentos() throws Exception {
        this.solicitudDocumento.clearAll();
        this.solicitudDocumento.addFilter("pk.csolicitud", this.solicitud.getRecord().getPk());
        this.solicitudDocumento.query();

        // The request is looked up again by key, and the next line repeats the lookup to get its
        // procedure code. The result of this first call is not kept.
        SolicitudController.findSolicitudxcodsolicitud(this.solicitud.getRecord().getPk());
        TarmTramite tramite = TarmTramiteController.find(String.valueOf(SolicitudController.findSolicitudxcodsolicitud(this.solicitud.getRecord().getPk()).getCtramite()));
        TgeneCatalogDetail tipoTramite = CatalogDetailController.findxCodigoCodcatalogo(tramite.getTipotramite(), tramite.getTipotramitecodigo());
        TgeneCatalogDetail tipoAutorizacion = CatalogDetailController.findxCodigoCodcatalogo(tramite.getTipoautorizacion(), tramite.getTipoautorizacioncodigo());
        TgeneCatalogDetail actividad = CatalogDetailController.findxCodigoCodcatalogo(tramite.getUsoactividad(), tramite.getUsoactividadcodigo());

        // Decided once for the whole list, because every document of one request shares the same
        // procedure.
        Boolean muestraArmas = listarArmas(tipoTramite, tipoAutorizacion, actividad);
        for (TarmSolicitudDocumento solDocumento : this.solicitudDocumento.getLrecord()) {
            TarmDocumentoHabilitante documentoHabilitante = DocumentoHabilitanteController.find(solDocumento.getPk().getCdocumento().toString());
            solDocumento.getModifiedData().put("documento", documentoHabilitante);            
            // The "arma" key is always written: null when weapons are hidden, otherwise the weapon
            // found from the document's weapon code.
            solDocumento.getModifiedData().put("arma", muestraArmas ? ArmasController.findPorCodigo(documentoHabilitante.getCarma()) : null);
        }
    }

    /*
     * Indica si se muestra el arma de cada documento segun el tipo de tramite,
     * tipo de autorizacion y actividad; por defecto se muestra.
     */
    private boolean listarArmas(TgeneCatalogDetail tipoTramite, TgeneCatalogDetail tipoAutorizacion, TgeneCatalogDetail actividad) throws Exception {
        // Each branch compares the catalog codes of the three details with catalog entries found
        // by description from MsgControlArmas properties. The first matching branch wins. Example:
        // reprint type with authorisation and loss gives false, reprint type with permit and loss
        // gives true, first-time certificates with authorisation gives false, and every other mix
        // gives true.
        boolean listarArmas=false;
        if (tipoTramite.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_tipotramite"), MsgControlArmas.getProperty("ctg_reimpresion_tipo")).getPk().getCatalog())
                && tipoAutorizacion.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_tipoautorizacion"), MsgControlArmas.getProperty("ctg_autorizacion")).getPk().getCatalog())
                && actividad.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_usoactividad"), MsgControlArmas.getProperty("ctg_perdida")).getPk().getCatalog())) {
            listarArmas = false;
        } else if (tipoTramite.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_tipotramite"), MsgControlArmas.getProperty("ctg_reimpresion_tipo")).getPk().getCatalog())
                && tipoAutorizacion.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_tipoautorizacion"), MsgControlArmas.getProperty("ctg_permiso")).getPk().getCatalog())
                && actividad.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_usoactividad"), MsgControlArmas.getProperty("ctg_perdida")).getPk().getCatalog())) {
            listarArmas = true;
        } else if (tipoTramite.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_tipotramite"), MsgControlArmas.getProperty("ctg_primeravez")).getPk().getCatalog())
                && tipoAutorizacion.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_tipoautorizacion"), MsgControlArmas.getProperty("ctg_certificados")).getPk().getCatalog())
                && actividad.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_usoactividad"), MsgControlArmas.getProperty("ctg_autorizacion")).getPk().getCatalog())) {
            listarArmas = false;
        } else if (tipoTramite.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_tipotramite"), MsgControlArmas.getProperty("ctg_primeravez")).getPk().getCatalog())
                && tipoAutorizacion.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_tipoautorizacion"), MsgControlArmas.getProperty("ctg_certificados")).getPk().getCatalog())
                && actividad.getPk().getCatalog().equals(CatalogDetailController.findByCatalogcodeDescrption(MsgControlArmas.getProperty("ctg_usoactividad"), MsgControlArmas.getProperty("ctg_permiso")).getPk().getCatalog())) {
            listarArmas = true;
        } else {
            listarArmas = true;
        }
        return listarArmas;
    }

    /**
     * Each requirement row gets its requirement definition under "requisito", looked up by
     * requirement id.
     */
    private void cargarRequisitos() throws Exception {
        this.requisitos.clearAll();
        this.requisitos.addFilter("pk.csolicitud", this.solicitud.getRecord().getPk());
        this.requisitos.query();
        for (TarmSolicitudRequisitos solicitudRequisitos : this.requisitos.getLrecord()) {
            solicitudRequisitos.getModifiedData().put("requisito", RequisitoController.findxId(solicitudRequisitos.getPk().getCrequisito()));
        }
    }

    public List<TgeneCatalogDetail> getLtipopersona() {
        return ltipopersona;
    }

    public void setLtipopersona(List<TgeneCatalogDetail> ltipopersona) {
        this.ltipopersona = ltipopersona;
    }

    public List<TgeneCatalogDetail> getLtipoidenti() {
        return ltipoidenti;
    }

    public void setLtipoidenti(List<TgeneCatalogDetail> ltipoidenti) {
        this.ltipoidenti = ltipoidenti;
    }

    public List<TgeneCatalogDetail> getLtipotramite() {
        return ltipotramite;
    }

    public void setLtipotramite(List<TgeneCatalogDetail> ltipotramite) {
        this.ltipotramite = ltipotramite;
    }

    public List<TgeneCatalogDetail> getLorigenadquisicion() {
        return lorigenadquisicion;
    }

    public void setLorigenadquisicion(List<TgeneCatalogDetail> lorigenadquisicion) {
        this.lorigenadquisicion = lorigenadquisicion;
    }

    public boolean isExisteSolicitud() {
        return existeSolicitud;
    }

    public void setExisteSolicitud(boolean existeSolicitud) {
        this.existeSolicitud = existeSolicitud;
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

    public UserDetailController getDetalleusuario() {
        return detalleusuario;
    }

    public void setDetalleusuario(UserDetailController detalleusuario) {
        this.detalleusuario = detalleusuario;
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

    public SolicitudGuardiasController getSolicitudGuardias() {
        return solicitudGuardias;
    }

    public void setSolicitudGuardias(SolicitudGuardiasController solicitudGuardias) {
        this.solicitudGuardias = solicitudGuardias;
    }

    public FacturaController getFacturaController() {
        return facturaController;
    }

    public void setFacturaController(FacturaController facturaController) {
        this.facturaController = facturaController;
    }

    public ArmasController getArmas() {
        return armas;
    }

    public void setArmas(ArmasController armas) {
        this.armas = armas;
    }

    public RecepcionArmasController getSolicitudArmas() {
        return solicitudArmas;
    }

    public void setSolicitudArmas(RecepcionArmasController solicitudArmas) {
        this.solicitudArmas = solicitudArmas;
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

    public SolicitudAgenciaSucursalController getSolicitudAgenciaSucursal() {
        return solicitudAgenciaSucursal;
    }

    public void setSolicitudAgenciaSucursal(SolicitudAgenciaSucursalController solicitudAgenciaSucursal) {
        this.solicitudAgenciaSucursal = solicitudAgenciaSucursal;
    }

    public DocumentoHabilitanteController getDocumentoHabilitante() {
        return documentoHabilitante;
    }

    public void setDocumentoHabilitante(DocumentoHabilitanteController documentoHabilitante) {
        this.documentoHabilitante = documentoHabilitante;
    }

    public TarmSolicitudDocumentoController getSolicitudDocumento() {
        return solicitudDocumento;
    }

    public void setSolicitudDocumento(TarmSolicitudDocumentoController solicitudDocumento) {
        this.solicitudDocumento = solicitudDocumento;
    }

    public List<TgeneProvince> getLprovincias() {
        return lprovincias;
    }

    public void setLprovincias(List<TgeneProvince> lprovincias) {
        this.lprovincias = lprovincias;
    }

    public List<TgeneCanton> getLcantones() {
        return lcantones;
    }

    public void setLcantones(List<TgeneCanton> lcantones) {
        this.lcantones = lcantones;
    }

    public List<TgeneParroquia> getLparroquias() {
        return lparroquias;
    }

    public void setLparroquias(List<TgeneParroquia> lparroquias) {
        this.lparroquias = lparroquias;
    }

    public List<TgeneCity> getLcities() {
        return lcities;
    }

    public void setLcities(List<TgeneCity> lcities) {
        this.lcities = lcities;
    }

    /**
     * Sends the workflow decision for the loaded request. A response code "0" commits locally and
     * refreshes the user's task list, and any other code is shown as an error.
     */
    @Override
    public void completarTarea() {
        try {
            Request request = callerhelper.getRequest();
            // The shared request is cleaned first, so data from an earlier call doesn't travel
            // with this one.
            super.cleanRequest(request);
            System.out.println("1.....csolicitud :" + solicitud);
            System.out.println("2.....csolicitud :" + solicitud.getRecord());
            System.out.println("3.....csolicitud :" + solicitud.getRecord().getPk());
            request.modifiedData().put("csolicitud", solicitud.getRecord().getPk());
            // Falls back to the task id that postconstruct stored in the session. If the key is
            // absent, toString throws, and the catch below reports it.
            if (tid == null) {
                tid = FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("taskId").toString();
            }
            request.modifiedData().put("TID", tid);
            // Only for status "D": builds the mail data from the applicant's name, the request
            // number, the comment, the logged-in user's grade and name (read via the session's
            // TSAFEUSERDETAIL), and the control centre's "desinstitucion" description.
            if ("D".equals(bpmDataStatus)) {
                Map<String, Object> datosmail = new HashMap<>();
                datosmail.put("razons", detallepersona.getRecord().getName());
                datosmail.put("sol", solicitud.getRecord().getNumerosolicitud());
                datosmail.put("observaciones", bpmDataComment);
                TsafeUserDetail userDetailObj = (TsafeUserDetail) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("TSAFEUSERDETAIL");
                TcustPersonDetail personDetailObj = PersonDetailController.find(userDetailObj.getPk().getPersoncode().toString());
                datosmail.put("grado", personDetailObj.getMilitarygrade());
                datosmail.put("funcionario", personDetailObj.getName());
                TarmCentroControl centroControl = CentroControlArmasController.findPorCodigo(solicitud.getRecord().getCcentrocontrol());
                datosmail.put("centrocontrol", centroControl.getModifiedData().get("desinstitucion"));
                request.modifiedData().put("datosmail", datosmail);
            }
            // A null status is sent as "A". The comment is sent as is, even when null.
            request.modifiedData().put("BPMStatus", (bpmDataStatus == null ? "A" : bpmDataStatus));
            request.modifiedData().put("BPMObs", bpmDataComment);
            Response resp = callerhelper.executeSave(request);
            if (resp.getResponseCode().compareTo("0") == 0) {
                this.postCommit(resp);
                // After a committed "D" decision on a category "14" procedure, the cargo linked to
                // the request is detached.
                if ("D".equals(bpmDataStatus)) {
                    TarmTramite tarmTramite = TarmTramiteController.find(solicitud.getRecord().getCtramite().toString());
                    if (tarmTramite.getCategoria().equals("14")) {
                        this.desasociarCargaSolicitud();
                    }
                }
                MessageHelper.setMessageInfo(resp);
                RequestContext.getCurrentInstance().execute("Maia.refreshusertasks()");
            } else {
                MessageHelper.setMessageError(resp);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    public void desasociarCargaSolicitud() {
        try {
            // Finds the cargo by the request's AUCP value, clears its request link, and saves it
            // through the cargo controller. Errors only produce a message, and the committed task
            // is not rolled back.
            TarmCarga carga = CargaController.findByAUCP(this.solicitud.getRecord().getAucp());
            if (carga != null) {
                carga.setCsolicitud(null);
                cargaController.update(carga);
                cargaController.save();
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    public boolean isInicioPorFlujo() {
        return inicioPorFlujo;
    }

    public void setInicioPorFlujo(boolean inicioPorFlujo) {
        this.inicioPorFlujo = inicioPorFlujo;
    }

    public void setDepositoAprobado(boolean depositoAprobado) {
        this.depositoAprobado = depositoAprobado;
    }

    public boolean isDepositoAprobado() {
        return depositoAprobado;
    }

    public List<TgeneCatalogDetail> getLmarca() {
        return lmarca;
    }

    public void setLmarca(List<TgeneCatalogDetail> lmarca) {
        this.lmarca = lmarca;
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

    /**
     * Returns the argument, not the stored field. A null argument stores "" and still returns
     * null.
     */
    public String setNombreInstitucion(String nombreInstitucion) {
        if (nombreInstitucion != null && !nombreInstitucion.isEmpty()) {
            this.nombreInstitucion = nombreInstitucion;
        } else {
            this.nombreInstitucion = "";
        }
        return nombreInstitucion;
    }
}
