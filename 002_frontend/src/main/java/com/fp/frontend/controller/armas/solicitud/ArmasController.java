/*
 * Backs a JSF view over TarmArmas rows. init loads the catalog, country and parameter lists. The
 * query methods turn keys in the mfields map into SQL filter text and run it through callerhelper,
 * and the save methods send this bean's DtoSave together with the injected
 * RegistroArmController's. In an edit, loadEdit or create runs first, then the LOV return handlers
 * fill clase, calibre, longitud and tipoArmaExplosivo, which update checks before uploading any
 * attached document through alfrescoController. Most static finders build a fresh ArmasController,
 * call init, raise recperpage, add filters, run one query method and then decorate the first row's
 * modifiedData with catalog descriptions.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.SubQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.ReportController;
import com.fp.frontend.controller.alfresco.AlfrescoController;
import com.fp.frontend.controller.armas.funcionalidad.RegistroArmController;
import com.fp.frontend.controller.armas.lov.ArmaExplosivoLovController;
import com.fp.frontend.controller.armas.parametros.CalibreLovController;
import com.fp.frontend.controller.armas.parametros.ClaseLovController;
import com.fp.frontend.controller.armas.parametros.LongitudLovController;
import com.fp.frontend.controller.armas.parametros.TipoArmaExpLovController;
import com.fp.frontend.controller.armas.parametros.TiposArmasExplosivosController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pcustomer.lov.PersonLovController;
import com.fp.frontend.controller.pgeneral.gene.CantonController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.gene.CityController;
import com.fp.frontend.controller.pgeneral.gene.CountryController;
import com.fp.frontend.controller.pgeneral.gene.ParametersController;
import com.fp.frontend.controller.pgeneral.gene.ParroquiaController;
import com.fp.frontend.controller.pgeneral.gene.ProvinceController;
import com.fp.frontend.helper.CallerHelper;
import com.fp.frontend.helper.MessageHelper;
import com.fp.frontend.utility.MsgControlArmas;
import com.fp.frontend.utility.Utilidades;
import com.fp.frontend.utility.ValidateIdentification;
import com.fp.persistence.parmas.fun.TarmRegistroArmas;
import com.fp.persistence.parmas.param.TarmTipoArmaExplosivo;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmArmas;
import com.fp.persistence.parmas.soli.TarmDocumentoHabilitante;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneCanton;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.gene.TgeneCity;
import com.fp.persistence.pgeneral.gene.TgeneCountry;
import com.fp.persistence.pgeneral.gene.TgeneParameters;
import com.fp.persistence.pgeneral.gene.TgeneParroquia;
import com.fp.persistence.pgeneral.gene.TgeneProvince;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

import org.apache.commons.lang3.StringUtils;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.event.SelectEvent;
import org.primefaces.model.UploadedFile;

/**
 * State shared between calls lives in the inherited record, lrecord, beanalias and mfields, plus
 * the fields below. LOV handlers write clase and tipoArmaExplosivo, verificarClaseArma turns clase
 * into the two lock flags, and update reads tipoArmaExplosivo and uploadedFile. The view therefore
 * has to run these steps in that order before saving.
 */
@ManagedBean
@ViewScoped
public class ArmasController extends AbstractController<TarmArmas> {

    @ManagedProperty("#{tiposArmasExplosivosController}")
    private TiposArmasExplosivosController tiposArmasExplosivosController;
    /**
     * Companion bean for the owning TarmRegistroArmas. save and saveArmaSolicitud stage it with
     * update() and send its DtoSave at position 1, ahead of this bean's at position 2. loadEdit
     * queries it by the weapon's cregistro to find the owner.
     */
    @ManagedProperty("#{registroArmController}")
    private RegistroArmController registroArmas;
    /**
     * Not set by init. seleccionaTipo and seleccionarTodos compare its pk with 233, 227, 147 and
     * 67 to decide whether selections are limited to one weapon class.
     */
    private TarmTramite tarmTramite;
    private List<TgeneCatalogDetail> ltipoidentificacion;
    /**
     * The ESTADOARMA catalog minus the entries whose catalog value is BLOQ, so that state is not
     * offered in the view.
     */
    private List<TgeneCatalogDetail> lestadoarma;
    private List<TgeneCatalogDetail> lmarca;
    private List<TgeneCatalogDetail> lcolor;
    private List<TgeneCatalogDetail> ltipofabricacion;
    private List<TgeneCatalogDetail> lunidadmedidacantidad;
    private List<TgeneCatalogDetail> lunidadmedidapeso;
    private List<TgeneCountry> lcountry;
    private List<TgeneProvince> lprovincias;
    private List<TgeneCanton> lcantones;
    private List<TgeneParroquia> lparroquias;
    private List<TgeneCity> lcities;
    /**
     * Owner identification. loadEdit fills all three from the person detail and create clears
     * them. save sends tipoDoc and numDoc as TIPODOC and NUMDOC, and update uses numDoc in the
     * document name of a new weapon.
     */
    private String tipoDoc;
    private String numDoc;
    private String nombreRazon;
    /**
     * Catalog codes of the chosen weapon type's length, calibre, class and kind. The LOV return
     * handlers and completaInfTipoArma set them, and only clase drives verificarClaseArma.
     */
    private String longitud;
    private String calibre;
    private String clase;
    private String tipoarma;
    private String unidadmedidapeso;
    /**
     * Outcome of the last update(). It is set true once a weapon type was accepted, and false when
     * the type is missing or the document upload fails. saveArmaSolicitud stops without saving
     * while it is false.
     */
    private boolean existeTipoArmaExplosivo;
    /**
     * When true, update demands tipoArmaExplosivo. loadAlertLose sets it false for a loss report;
     * saveArmaSolicitud then leaves out the registry save and flags eseliminacion. While it is
     * false, update touches existeTipoArmaExplosivo only on an upload failure.
     */
    private boolean verificaArmaExplosivo = Boolean.TRUE;
    /**
     * Both flags start locked. verificarClaseArma unlocks at most one of them according to clase.
     */
    private boolean bloquearUnidadCantidad = Boolean.TRUE;
    private boolean bloquearUnidadPeso = Boolean.TRUE;
    private Date fechaActual;
    /**
     * Target of the change-of-owner dialog. abrirDialogCambio clears it, onReturnCambioUsuario
     * sets it from the person LOV, and cambiarArmaUsuario sends it as NUEVAPERSONA.
     */
    private TcustPersonDetail nuevoPropietarioArma;
    private TarmTipoArmaExplosivo tipoArmaExplosivo;
    /**
     * Identification type codes read once in init from the CODIGO parameters. validacionDocumento
     * compares the chosen type with the first two to pick a validator.
     */
    private String codigoRuc;
    private String codigoCedula;
    private String codigoPasaporte;
    private String razonSocial;
    private String numeroDocumento;
    /**
     * filtroPersona holds the SQL fragment and personaFiltro holds the person code from
     * onReturnPersonLov. querydatabase appends the person filter only when personaFiltro is set
     * and filtroPersona is not empty; init's empty string keeps it off until a person is picked.
     */
    private String filtroPersona;
    private Object personaFiltro;
    /**
     * Session user taken in init from the TSAFEUSERDETAIL key; it is null when the session lacks
     * that key. generarReporte reads its person code.
     */
    private TsafeUserDetail userDetail;
    // SUBIR ARCHIVOS
    private UploadedFile uploadedFile;
    /**
     * Selection state for seleccionaTipo. tipoSeleccionado is the class code of the last clicked
     * row, and seleccionados counts checked rows starting from 0, as set by init.
     */
    private String tipoSeleccionado;
    private Integer seleccionados;
    /**
     * Category and use descriptions of the weapon's procedure, filled by loadAlertLose for
     * display.
     */
    private String descategoria;
    private String usoActividad;
    /**
     * Used by update and generarReporte. Both treat a false result from uploadFile as no upload.
     */
    @ManagedProperty("#{alfrescoController}")
    private AlfrescoController alfrescoController;
    @ManagedProperty("#{reportController}")
    private ReportController reportController;

    /**
     * The constructor declares Exception, which is why every static finder wraps its new
     * ArmasController() in a try block.
     */
    public ArmasController() throws Exception {
        super(TarmArmas.class);
    }

    /**
     * JSF calls this after the managed properties are injected. init therefore has set beanalias,
     * recperpage and the lists before super.startQuery() runs.
     */
    @PostConstruct
    private void postconstruct() {
        init();
        super.startQuery();
    }

    private void init() {
        // All lookups share one try block. If one throws, the rest are skipped, the later lists
        // stay null and only an error message is shown.
        try {
            seleccionados = 0;
            fechaActual = new Date();
            // 15 rows per page for the view; the static finders raise recperpage after calling
            // init.
            recperpage = 15;
            lrecord = new ArrayList<>();
            // Key under which this bean's DtoQuery and DtoSave go into the request maps, and under
            // which results are read back from the Response.
            beanalias = "ARMAS";
            ltipoidentificacion = CatalogDetailController.find("IDENTIFICATION");
            lestadoarma = CatalogDetailController.find("ESTADOARMA");
            // Entries are gathered first and removed afterwards with removeAll, because removing
            // from lestadoarma inside the for-each would throw ConcurrentModificationException.
            List<TgeneCatalogDetail> listaremover = new ArrayList<>();
            for (TgeneCatalogDetail item : lestadoarma) {
                if (item.getPk().getCatalog().equals("BLOQ")) {
                    listaremover.add(item);
                }
            }
            lestadoarma.removeAll(listaremover);
            lmarca = CatalogDetailController.find("MARCA");
            lcolor = CatalogDetailController.find("COLOR");
            ltipofabricacion = CatalogDetailController.find("TIPOFABRICACION");
            lunidadmedidapeso = CatalogDetailController.find("UNIDADMEDIDA");
            lcountry = CountryController.find();
            // codigos throws if the parameter is missing. The catch below reports it, and the
            // later init steps do not run.
            codigoRuc = codigos("CODIGO.RUC");
            codigoCedula = codigos("CODIGO.CEDULA");
            codigoPasaporte = codigos("CODIGO.PASAPORTE");
            filtroPersona = "";
            // Starts true; seleccionaTipo later sets it to whether any row is checked.
            getMfilelds().put("enable", Boolean.TRUE);
            userDetail = (TsafeUserDetail) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("TSAFEUSERDETAIL");
        } catch (Exception e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Main list query. Each mfields key that is present (personcode, sancion, ESTADOS,
     * TIPOFABRICACION, TRAMITE, CLASEARMAS) yields one SQL fragment. obtenerFiltroBusquedaGeneral
     * joins the fragments with sqlActual last, and the result goes to the server under queryalias
     * ARMASCOMPLETE. findXCodigo, findxRegistro and findXCodigoArma reuse this method with a
     * single filter.
     */
    @Override
    protected void querydatabase() {
        try {
            DtoQuery dto = getDtoQuery();
            // Fragments for absent keys stay empty strings. obtenerFiltroBusquedaGeneral still
            // receives them and collapses them, as traced there.
            String sqlFiltroPersona = "";
            String sqlFiltroSancion = "";
            String sqlFiltroEstados = "";
            String sqlFiltroTipoFabricacion = "";
            String sqlFiltroClaseArmas = "";
            String sqlFiltroValidacionArma = "";
            // SUBQUERY
            if (getMfilelds().get("personcode") != null) {
                // Limits rows to the registries of the given person. The person code is written
                // into the SQL text as its toString.
                sqlFiltroPersona = " t.cregistro in (SELECT c.pk FROM TarmRegistroArmas c WHERE c.personcode=" + getMfilelds().get("personcode") + ")";
            }
            // Formats today's date for the TO_DATE literals in the sanction and procedure filters.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // With sancion Y, keeps only the newest TarmArmas pk per codigoarma among weapons
            // whose enabling documents appear in TarmSancionDecomiso for this person with
            // fechafinal before today. It also reads personcode, so callers set both keys.
            if (getMfilelds().containsKey("sancion") && getMfilelds().get("sancion").toString().equals("Y")) {
                sqlFiltroSancion = " t.pk in (SELECT max(a.pk) FROM TarmArmas a WHERE a.codigoarma in (SELECT distinct(h.codigoarma) from TarmDocumentoHabilitante h WHERE h.pk in (SELECT d.cdocumento FROM TarmSancionDecomiso d WHERE d.personcode=" + getMfilelds().get("personcode") + " AND d.fechafinal < TO_DATE('" + dateFormat.format(Calendar.getInstance().getTime()) + "', 'YYYY-MM-DD'))) GROUP BY a.codigoarma)";
            }

            dto.setOrderby("pk");
            //ESTADOS
            if (getMfilelds().get("ESTADOS") != null) {
                // Comma-separated codes become a quoted IN list, with each single quote doubled.
                // For example, ESTADOS "REG,PREG" gives " t.estado IN ('REG','PREG')". A trailing
                // comma adds no empty element, because String.split drops trailing empty strings.
                String[] estados = getMfilelds().get("ESTADOS").toString().split(",");
                StringBuffer sqlEstados = new StringBuffer(" t.estado IN (");
                for (int i = 0; i < estados.length; i++) {
                    sqlEstados.append("'").append(StringUtils.replace(estados[i], "'", "''")).append("'");
                    if (i < estados.length - 1) {
                        sqlEstados.append(",");
                    }
                }
                sqlEstados.append(")");
                sqlFiltroEstados = sqlEstados.toString();
            }
            // FILTRO TIPO_FABRICACION
            if (getMfilelds().get("TIPOFABRICACION") != null) {
                // Same IN-list building as the states filter, applied to t.tipofabricacion.
                String[] tipoFabricacion = getMfilelds().get("TIPOFABRICACION").toString().split(",");
                StringBuffer sqlTipoFabricacion = new StringBuffer(" t.tipofabricacion IN (");
                for (int i = 0; i < tipoFabricacion.length; i++) {
                    sqlTipoFabricacion.append("'").append(StringUtils.replace(tipoFabricacion[i], "'", "''")).append("'");
                    if (i < tipoFabricacion.length - 1) {
                        sqlTipoFabricacion.append(",");
                    }
                }
                sqlTipoFabricacion.append(")");
                sqlFiltroTipoFabricacion = sqlTipoFabricacion.toString();
            }

            // Tramite
            if (getMfilelds().get("TRAMITE") != null) {
                // Excludes the newest row of each weapon that already has an APR enabling document
                // for this procedure and person whose fechaexpiracion is today or later. It reads
                // personcode as well.
                TarmTramite tarmTramite = (TarmTramite) getMfilelds().get("TRAMITE");
                sqlFiltroValidacionArma = "t.pk not in (SELECT coalesce(max(a.pk),'-1') FROM TarmArmas a WHERE a.codigoarma in "
                        + "(SELECT distinct(h.codigoarma) from TarmDocumentoHabilitante h WHERE h.personcode=" + getMfilelds().get("personcode")
                        + " AND h.ctramite=" + tarmTramite.getPk() + " AND h.estado = 'APR' AND h.fechaexpiracion >= "
                        + "TO_DATE('" + dateFormat.format(Calendar.getInstance().getTime()) + "','yyyy-MM-dd')) GROUP BY a.codigoarma)";
            }
            // CLASE DE ARMAS
            if (getMfilelds().get("CLASEARMAS") != null) {
                // Matches rows through their weapon type: the listed codes are compared with
                // TarmTipoArmaExplosivo.clase. The two closing parentheses appended below close
                // both the IN list and the inner select.
                String[] clasesarma = getMfilelds().get("CLASEARMAS").toString().split(",");
                StringBuffer sqlclasesarmas = new StringBuffer(" t.ctipoarmaexplosivo IN (select o.pk from TarmTipoArmaExplosivo o where o.clase in(");
                for (int i = 0; i < clasesarma.length; i++) {
                    sqlclasesarmas.append("'").append(StringUtils.replace(clasesarma[i], "'", "''")).append("'");
                    if (i < clasesarma.length - 1) {
                        sqlclasesarmas.append(",");
                    }
                }
                sqlclasesarmas.append(")) ");
                sqlFiltroClaseArmas = sqlclasesarmas.toString();
            }
            String sqlActual = "";

            // Keeps only each weapon's latest row by fecharegistro, excludes the listed states,
            // and drops rows where neither peso nor cantidad is positive. With a personcode the
            // latest row is sought within the same cregistro, so newer rows under another registry
            // do not hide it.
            if (getMfilelds().get("personcode") == null) {
                sqlActual = " t.fecharegistro=(select max(ta.fecharegistro) from TarmArmas ta where t.codigoarma=ta.codigoarma)  and t.estado !='DEST' and t.estado!='VEND' and t.estado!='MING' and t.estado!='DUPL' and t.estado!='CUSTEM' and t.estado!='BLOQ' and (t.peso>0 or t.cantidad>0)";
            } else {
                sqlActual = " t.fecharegistro=(select max(ta.fecharegistro) from TarmArmas ta where t.codigoarma=ta.codigoarma and t.cregistro=ta.cregistro)  and t.estado !='DEST' and t.estado!='VEND' and t.estado!='MING' and t.estado!='DUPL' and t.estado!='CUSTEM' and t.estado!='BLOQ' and (t.peso>0 or t.cantidad>0)";
            }
            // filtroPorPersona starts with " and ", so its text is glued onto sqlActual rather
            // than passed to the joiner.
            if (personaFiltro != null && StringUtils.isNotEmpty(filtroPersona)) {
                sqlActual += filtroPorPersona(personaFiltro);
            }
            //Filtrar opciones definidas
            String sqlFinal = obtenerFiltroBusquedaGeneral(sqlFiltroPersona, sqlFiltroEstados, sqlFiltroTipoFabricacion, sqlFiltroSancion, sqlFiltroValidacionArma, sqlFiltroClaseArmas, sqlActual);

            Filter filtroFinal = new Filter();
            // Added after joining, so it is ANDed onto sqlActual. sqlActual is always the last
            // fragment and is always non-empty, which keeps the SQL well formed.
            sqlFinal += " and t.estadoventa is null ";
            filtroFinal.setSql(sqlFinal);
            dto.addFiltro(filtroFinal);

            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Request request = callerhelper.getRequest();
            request.setQueryTables(mtables);
            // querydatabaseArmas sends this same alias and querydatabaserecep sends
            // ARMASRECEPLIST; the other query methods send none.
            request.put("queryalias", "ARMASCOMPLETE");
            Response resp = callerhelper.executeQuery(request);
            // A response code other than "0" empties lrecord, so callers such as the static
            // finders see no rows rather than stale ones.
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                if (!lrecord.isEmpty()) {
                    record = lrecord.get(0);
                }
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Une los filtros recibidos con " AND ", sin repetirlo si el texto acumulado ya termina en AND.
     */
    private String obtenerFiltroBusquedaGeneral(String... sqlFiltros) {
        StringBuffer sqlFinal = new StringBuffer();
        for (int i = 0; i < sqlFiltros.length; i++) {
            // Trace with the fragments "", "X", "", "", "", "", "A". The leading empty adds
            // nothing and X is appended. The next empty adds " AND ", the further empties see text
            // ending in AND and add nothing, and A completes "X AND A". The check is
            // case-sensitive, so text ending in a lowercase and still gets " AND ".
            if (sqlFinal.length() > 0 && !StringUtils.endsWith(StringUtils.trim(sqlFinal.toString()), "AND")) {
                sqlFinal.append(" AND ");
            }
            sqlFinal.append(sqlFiltros[i]);
        }
        return sqlFinal.toString();
    }

    /**
     * Applies the catalog subqueries but only excludes DEST and CDP: no latest-row or person logic
     * and no query alias. Unlike querydatabase it does not set record, so findByPK sets it itself.
     */
    public void querydatabaseSinFiltros() {
        try {
            DtoQuery dto = getDtoQuery();
            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Filter filtro = new Filter();
            String sql = " t.estado !='DEST' and t.estado !='CDP'";
            filtro.setSql(sql);
            dto.addFiltro(filtro);
            Request request = callerhelper.getRequest();
            request.setQueryTables(mtables);
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    @Override
    public void next() throws Exception {
        super.next();
    }

    /**
     * Queries through super.getDtoQuery(true) without this class's subqueries. Rows therefore
     * carry none of the marca, clase, calibre or personcode descriptions in modifiedData.
     */
    protected void querydatabasePorCodigo() {
        try {
            DtoQuery dto = super.getDtoQuery(true);
            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Filter filtro = new Filter();
            String sql = " t.estado !='DEST' and t.estado !='CDP'";
            filtro.setSql(sql);
            dto.addFiltro(filtro);
            Request request = callerhelper.getRequest();
            request.setQueryTables(mtables);
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                if (!lrecord.isEmpty()) {
                    record = lrecord.get(0);
                }

                super.postQuery(lrecord);
            }

        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Adds the description subqueries to the base DtoQuery. In each SubQuery the third argument is
     * the modifiedData key of the result, for example cclase and ccalibre read by
     * completaInfTipoArma or personcode read by generarReporte. i is the looked-up entity and t is
     * the TarmArmas row.
     */
    private DtoQuery getDtoQuery() throws Exception {
        DtoQuery dto = super.getDtoQuery(true);
        SubQuery subqueryMarca = new SubQuery("TgeneCatalogDetail", "description", "marca", "i.pk.catalog=t.marca and i.pk.catalogcode=t.marcacodigo");
        dto.addSubQuery(subqueryMarca);

        SubQuery subqueryColor = new SubQuery("TgeneCatalogDetail", "description", "color", "i.pk.catalog=t.color and i.pk.catalogcode=t.colorcodigo");
        dto.addSubQuery(subqueryColor);

        // Unlike the other catalog lookups, the catalog code here is the literal TIPOFABRICACION
        // rather than a column of the row.
        SubQuery subqueryTipoFab = new SubQuery("TgeneCatalogDetail", "description", "tipofabricacion", "i.pk.catalog=t.tipofabricacion and i.pk.catalogcode='TIPOFABRICACION'");
        dto.addSubQuery(subqueryTipoFab);

        SubQuery subqueryEstado = new SubQuery("TgeneCatalogDetail", "description", "estado", "i.pk.catalog=t.estado and i.pk.catalogcode=t.estadocodigo");
        dto.addSubQuery(subqueryEstado);

        SubQuery subqueryClase = new SubQuery("TarmTipoArmaExplosivo", "clase", "cclase", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryClase);

        SubQuery subqueryClaseCodigo = new SubQuery("TarmTipoArmaExplosivo", "clasecodigo", "cclasecodigo", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryClaseCodigo);

        SubQuery subqueryLongitud = new SubQuery("TarmTipoArmaExplosivo", "longitud", "clongitud", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryLongitud);

        SubQuery subqueryLongitudCodigo = new SubQuery("TarmTipoArmaExplosivo", "longitudcodigo", "clongitudcodigo", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryLongitudCodigo);

        SubQuery subqueryCalibre = new SubQuery("TarmTipoArmaExplosivo", "calibre", "ccalibre", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryCalibre);

        SubQuery subqueryCalibreCodigo = new SubQuery("TarmTipoArmaExplosivo", "calibrecodigo", "ccalibrecodigo", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryCalibreCodigo);

        SubQuery subqueryTipoArma = new SubQuery("TarmTipoArmaExplosivo", "tipoarmaexplosivo", "ctipoarmaexplosivo", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryTipoArma);

        SubQuery subqueryTipoArmaCodigo = new SubQuery("TarmTipoArmaExplosivo", "tipoarmaexplosivocodigo", "ctipoarmaexplosivocodigo", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryTipoArmaCodigo);

        SubQuery subqueryUnidad = new SubQuery("TarmTipoArmaExplosivo", "unidadmedidapeso", "cunidadmedidapeso", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryUnidad);

        // The unit's catalog value and catalog code live on the weapon type, not on the row, so
        // each is fetched by a nested select on t.ctipoarmaexplosivo.
        SubQuery subqueryUnidadTipo = new SubQuery("TgeneCatalogDetail", "description", "unidadmedidadesc", "i.pk.catalog=    (select o.unidadmedidapeso       from TarmTipoArmaExplosivo o where o.pk=t.ctipoarmaexplosivo) and  i.pk.catalogcode=(select o.unidadmedidapesocodigo from TarmTipoArmaExplosivo o where o.pk=t.ctipoarmaexplosivo)");
        dto.addSubQuery(subqueryUnidadTipo);

        SubQuery subqueryUnidadCodigo = new SubQuery("TarmTipoArmaExplosivo", "unidadmedidapesocodigo", "cunidadmedidapesocodigo", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryUnidadCodigo);

        SubQuery subqueryUnidadMedida = new SubQuery("TgeneCatalogDetail", "description", "unidadmedida", "i.pk.catalog=t.unidadmedidacantidad and i.pk.catalogcode=t.unidadmedidacantidadcodigo");
        dto.addSubQuery(subqueryUnidadMedida);

        // Owner person code taken from the registry; generarReporte builds the CP- folder from
        // this key.
        SubQuery subquerycpersoncode = new SubQuery("TarmRegistroArmas", "personcode", "personcode", "i.pk=t.cregistro");
        dto.addSubQuery(subquerycpersoncode);

        // tipo here and tipoarmaexplosivo below receive the same description under two keys.
        SubQuery subqueryTipo = new SubQuery("TgeneCatalogDetail", "description", "tipo", "i.pk.catalog=    (select o.tipoarmaexplosivo       from TarmTipoArmaExplosivo o where o.pk=t.ctipoarmaexplosivo) and  i.pk.catalogcode=(select o.tipoarmaexplosivocodigo from TarmTipoArmaExplosivo o where o.pk=t.ctipoarmaexplosivo)");
        dto.addSubQuery(subqueryTipo);

        SubQuery subqueryTipoArmaExplosivo = new SubQuery("TgeneCatalogDetail", "description", "tipoarmaexplosivo", "i.pk.catalog=    (select o.tipoarmaexplosivo       from TarmTipoArmaExplosivo o where o.pk=t.ctipoarmaexplosivo) and  i.pk.catalogcode=(select o.tipoarmaexplosivocodigo from TarmTipoArmaExplosivo o where o.pk=t.ctipoarmaexplosivo)");
        dto.addSubQuery(subqueryTipoArmaExplosivo);

        SubQuery subqueryClasecatalogo = new SubQuery("TgeneCatalogDetail", "description", "clase", "i.pk.catalog=    (select o.clase       from TarmTipoArmaExplosivo o where o.pk=t.ctipoarmaexplosivo) and  i.pk.catalogcode=(select o.clasecodigo from TarmTipoArmaExplosivo o where o.pk=t.ctipoarmaexplosivo)");
        dto.addSubQuery(subqueryClasecatalogo);

        return dto;
    }

    /**
     * Same as querydatabasePorCodigo: no subqueries, with DEST and CDP excluded. findBySerieMarca
     * uses it.
     */
    protected void querydatabaseSimple() {
        try {
            DtoQuery dto = super.getDtoQuery(true);
            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Filter filtro = new Filter();
            String sql = " t.estado !='DEST' and t.estado !='CDP'";
            filtro.setSql(sql);
            dto.addFiltro(filtro);
            Request request = callerhelper.getRequest();
            request.setQueryTables(mtables);
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                if (!lrecord.isEmpty()) {
                    record = lrecord.get(0);
                }
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * registroArmas.update() runs first so that its DtoSave holds the staged registry. Positions 1
     * and 2 put the registry ahead of the weapon in one save request. querydatabase runs after
     * either outcome, refreshing the list even when the save failed.
     */
    @Override
    public void save() {
        try {
            registroArmas.update();

            DtoSave dtoSaveRegistro = registroArmas.getDtoSave();
            dtoSaveRegistro.setIsForm(Boolean.TRUE);
            dtoSaveRegistro.setReturnpk(Boolean.TRUE);
            dtoSaveRegistro.setPosition(1);

            DtoSave dtosave = super.getDtoSave();
            dtosave.setReturnpk(Boolean.TRUE);
            dtosave.setPosition(2);
            HashMap<String, DtoSave> msave = new HashMap<>();
            msave.put(registroArmas.getBeanalias(), dtoSaveRegistro);
            msave.put(beanalias, dtosave);
            Request request = callerhelper.getRequest();
            // Sends the owner identification held in the fields, whereas saveArmaSolicitud reads
            // tipodoc and numdoc from mfields.
            request.put("TIPODOC", tipoDoc);
            request.put("NUMDOC", numDoc);
            request.setSaveTables(msave);
            Response resp = callerhelper.executeSave(request);
            // postCommit runs on this bean and on registroArmas only after a "0" response.
            if (resp.getResponseCode().compareTo("0") == 0) {
                postCommit(resp);
                registroArmas.postCommit(resp);
                MessageHelper.setMessageInfo(resp);
            } else {
                MessageHelper.setMessageError(resp);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
        querydatabase();
    }

    /**
     * Saves only this bean's DtoSave, without the registry. generarReporte calls it after
     * super.update() has staged the certificate path.
     */
    public void saveFile() {
        try {
            DtoSave dtosave = super.getDtoSave();
            HashMap<String, DtoSave> msave = new HashMap<>();
            msave.put(beanalias, dtosave);
            Request request = callerhelper.getRequest();
            request.setSaveTables(msave);
            Response resp = callerhelper.executeSave(request);
            if (resp.getResponseCode().compareTo("0") == 0) {
                postCommit(resp);
                MessageHelper.setMessageInfo(resp);
            } else {
                MessageHelper.setMessageError(resp);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
        querydatabase();
    }

    /**
     * Flow: duplicate check, then staging of registry and weapon through update(), then a stop if
     * update rejected the type. It then sends one save under module 30, transaction 15, version 1.
     * Unlike save, it does not query again afterwards.
     */
    public void saveArmaSolicitud() {
        try {
            //Se consulta si existe arma duplicada
            if (!isArmaDuplicada(record)) {
                // isArmaDuplicada is checked first. If it returns null after its own error,
                // unboxing it in the condition above throws and the catch reports it. Otherwise
                // the row is marked edited in modifiedData before update() stages it.
                record.getModifiedData().put("edit", "S");
                registroArmas.update();
                update();
                // update() posts its own error and leaves this flag false when the type is missing
                // or the upload fails.
                if (!existeTipoArmaExplosivo) {
                    return;
                }
                DtoSave dtosave = super.getDtoSave();
                dtosave.setReturnpk(Boolean.TRUE);
                dtosave.setPosition(2);
                HashMap<String, DtoSave> msave = new HashMap<>();
                DtoSave dtoSaveRegistro = registroArmas.getDtoSave();
                dtoSaveRegistro.setIsForm(Boolean.TRUE);
                dtoSaveRegistro.setReturnpk(Boolean.TRUE);
                dtoSaveRegistro.setPosition(1);
                Request request = callerhelper.getRequest();
                request.setTransactionModule("30");
                request.setTransactionCode(15);
                request.setTransactionVersion(1);
                // In loss mode verificaArmaExplosivo is false: the registry DtoSave is left out
                // and eseliminacion Y is sent instead.
                if (!verificaArmaExplosivo) {
                    request.put("eseliminacion", "Y");
                } else {
                    msave.put(registroArmas.getBeanalias(), dtoSaveRegistro);
                }
                msave.put(beanalias, dtosave);
                request.put("TIPODOC", getMfilelds().get("tipodoc"));
                request.put("NUMDOC", getMfilelds().get("numdoc"));
                request.setSaveTables(msave);
                Response resp = callerhelper.executeSave(request);
                if (resp.getResponseCode().compareTo("0") == 0) {
                    postCommit(resp);
                    registroArmas.postCommit(resp);
                    MessageHelper.setMessageInfo(resp);
                } else {
                    MessageHelper.setMessageError(resp);
                }
            } else {
                // Clears the current record so the duplicate is not edited further.
                record = null;
                MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_armaDuplicada"));
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Order matters. Catalog descriptions go into modifiedData, then the weapon type is checked,
     * then the document is uploaded, and only then does super.update() stage the row. Each early
     * return skips super.update() and leaves existeTipoArmaExplosivo false.
     */
    @Override
    public void update() throws Exception {
        System.out.println(" Estamos en la matrix");
        // findxCodigoCodcatalogo takes the catalog value first and the catalog code second.
        TgeneCatalogDetail estado = CatalogDetailController.findxCodigoCodcatalogo(record.getEstado(), record.getEstadocodigo());
        TgeneCatalogDetail marca = CatalogDetailController.findxCodigoCodcatalogo(record.getMarca(), record.getMarcacodigo());
        record.getModifiedData().put("estado", estado.getDescription());
        record.getModifiedData().put("marca", marca.getDescription());
        // Stops at the first color whose catalog value equals record.color. With no match or a
        // null color, the color key is left as it was.
        for (TgeneCatalogDetail color : lcolor) {
            if ((record.getColor() != null) && (record.getColor().equals(color.getPk().getCatalog()))) {
                record.getModifiedData().put("color", color.getDescription());
                break;
            }
        }
        if (verificaArmaExplosivo) {
            if (tipoArmaExplosivo == null) {
                MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_seleccionClase"));
                existeTipoArmaExplosivo = Boolean.FALSE;
                return;
            }
            record.setCtipoarmaexplosivo(tipoArmaExplosivo.getPk());
            existeTipoArmaExplosivo = Boolean.TRUE;
        }
        // subir documento
        if (((record.getEstado() != null && record.getEstado().equals("RPER")) || record.getPk() == null)) {
            // Reached only for a loss report (estado RPER) or a record with no pk; other edits
            // skip the document step.
            String xPathLocation = "";
            if (record.getEstado() != null && record.getEstado().equals("RPER")) {
                // Folder example: for RPER and codigoarma C1 this gives
                // cm:Registro/cm:PerdidaRobo/cm:A-<year>/cm:M-<month>/cm:D-<day> followed by
                // /cm:RPER-C1. A new record uses the Crear folder and numDoc instead.
                xPathLocation = getRutaDocumentoSolBase("PerdidaRobo") + "/cm:" + record.getEstado() + "-" + record.getCodigoarma();
            } else {
                xPathLocation = getRutaDocumentoSolBase("Crear") + "/cm:" + record.getEstado() + "-" + numDoc;
            }
            if (uploadedFile == null || StringUtils.isEmpty(uploadedFile.getFileName())) {
                MessageHelper.setMessageError("Adjunte el documento");
                existeTipoArmaExplosivo = Boolean.FALSE;
                return;
            }
            String extencionArchivo = getExtension(uploadedFile.getFileName());
            // File name example: estado PREG, no pk yet and an upload named acta.pdf give
            // PREG-NUEVA.pdf; with pk 15 it would be PREG-15.pdf.
            String nombreArchivo = record.getEstado() + "-" + (record.getPk() != null ? record.getPk() : "NUEVA") + "." + extencionArchivo;
            if (!alfrescoController.uploadFile(uploadedFile.getInputstream(), nombreArchivo, xPathLocation)) {
                MessageHelper.setMessageError("Adjunte el documento");
                existeTipoArmaExplosivo = Boolean.FALSE;
                return;
            }
            // The stored path is the folder plus /cm: plus the file name. findxLotePerdidaRobo and
            // findxLoteRegistro later match on its /cm:PerdidaRobo/ and /cm:Crear/ parts.
            String pathRuta = xPathLocation + "/cm:" + nombreArchivo;
            record.setPathDocumento(pathRuta);
            uploadedFile = null;
        }
        super.update();
    }

    /**
     * Returns the text after the last dot: "acta.final.pdf" gives "pdf". A name with no dot, or
     * one ending in a dot, gives "".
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
     * Calendar.MONTH is zero-based, so one is added and single digits get a leading zero: index 2
     * gives M-03 and index 10 gives M-11.
     */
    public String getRutaDocumentoSolBase(String carpeta) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        StringBuilder ruta = new StringBuilder("cm:Registro");
        ruta = ruta.append("/cm:" + carpeta);
        ruta = ruta.append("/cm:A-").append(calendar.get(Calendar.YEAR));
        ruta = ruta.append("/cm:M-").append(calendar.get(Calendar.MONTH) + 1 <= 9 ? "0" + (calendar.get(Calendar.MONTH) + 1) : (calendar.get(Calendar.MONTH) + 1));
        ruta = ruta.append("/cm:D-").append(calendar.get(Calendar.DAY_OF_WEEK)); //cambiar por calendar.get(Calendar.DAY_OF_MONTH) si lo quiere por dia del mes
        return ruta.toString();
    }

    /**
     * Goes straight to AbstractController.update(), skipping this class's descriptions, type check
     * and document upload; update(TarmArmas) uses it.
     */
    public void updateAutorizacion() throws Exception {
        super.update();
    }

    /**
     * Prepares the current record for editing in this order: country default, weapon type,
     * province, canton and parish lists, type fields and unit labels, locks, then the owning
     * registry and the owner identification. It stops with a message when the type or the registry
     * is missing.
     */
    public void loadEdit() throws Exception {
        verificaArmaExplosivo = Boolean.TRUE;
        // Defaults to EC so the province list below can be loaded for a country.
        if (record.getCountrycode() == null) {
            record.setCountrycode("EC");
        }
        if (record.getCtipoarmaexplosivo() == null) {
            MessageHelper.setMessageError("NO ESTA ASOCIADO A UN TIPO DE ARMA EXPLOSIVO");

            return;
        }

        tipoArmaExplosivo = TiposArmasExplosivosController.findarma(record.getCtipoarmaexplosivo());
        lprovincias = ProvinceController.find(record.getCountrycode());
        // executeProvince loads cantons and empties the parish and city lists. When a province is
        // set, the cantons are loaded again and executeCanton refills parishes and cities for the
        // stored canton.
        executeProvince();
        if (record.getProvincecode() != null) {
            lcantones = CantonController.find(record.getCountrycode(), record.getProvincecode());
            executeCanton();
        }
        // Fills clase, calibre, longitud and tipoarma from a fresh query of the same pk.
        completaInfTipoArma();

        if (tipoArmaExplosivo != null) { // clases con unidad de peso / clases con unidad de cantidad
            // Classes 0010000003, 0010000005, 0010000007 and 0010000006 show the type's unit as
            // unidadMedidaPeso. Classes 0010000001, 0010000002, 0010000004 and 0010000008 show it
            // as unidadMedidaCantidad. Any other class leaves both keys unchanged.
            if (tipoArmaExplosivo.getClase().equals("0010000003") || tipoArmaExplosivo.getClase().equals("0010000005") || tipoArmaExplosivo.getClase().equals("0010000007") || tipoArmaExplosivo.getClase().equals("0010000006")) {
                record.getModifiedData().put("unidadMedidaCantidad", null);
                record.getModifiedData().put("unidadMedidaPeso", tipoArmaExplosivo.getModifiedData().get("nunidadMedidaPeso"));
            } else if (tipoArmaExplosivo.getClase().equals("0010000001") || tipoArmaExplosivo.getClase().equals("0010000002") || tipoArmaExplosivo.getClase().equals("0010000004") || tipoArmaExplosivo.getClase().equals("0010000008")) {
                record.getModifiedData().put("unidadMedidaCantidad", tipoArmaExplosivo.getModifiedData().get("nunidadMedidaPeso"));
                record.getModifiedData().put("unidadMedidaPeso", null);
            }
        }
        // Recomputes the two lock flags from the clase just set by completaInfTipoArma.
        verificarClaseArma();
        if (registroArmas == null) {
            System.err.println("ERROR CONTROLADOR NULO");
            return;
        }
        registroArmas.clearAll();
        // The registry is queried by pk only when the weapon has a cregistro.
        if (record != null && record.getCregistro() != null) {
            registroArmas.addFilter("pk", record.getCregistro().toString());
            registroArmas.query();
        }
        List<TarmRegistroArmas> registroArmasList = registroArmas.getLrecord();
        if (registroArmasList.isEmpty()) {
            MessageHelper.setMessageError("NO ESTA ASOCIADO A UN REGISTRO DE ARMAS");
            return;
        }
        // The registry row is marked with isnew false before any later save stages it.
        registroArmas.setRecord(registroArmasList.get(0));
        registroArmas.getRecord().setIsnew(Boolean.FALSE);
        // Looks up the owner by the registry's personcode and copies the identification type,
        // number and name into the form fields.
        TcustPersonDetail tcustPersonDetail = PersonDetailController.find(registroArmas.getRecord().getPersoncode().toString());
        tipoDoc = tcustPersonDetail.getIdentificationcatalog();
        numDoc = tcustPersonDetail.getIdentification();
        nombreRazon = tcustPersonDetail.getName();
    }

    /**
     * Only keeps the file; the upload itself happens in update().
     */
    public void handleUpload(FileUploadEvent event) {
        uploadedFile = event.getFile();
    }

    /**
     * Names longer than 30 characters are cut to their first 30, followed by the extension taken
     * from the last dot. A 40-character name ending in .pdf becomes 34 characters.
     */
    public String recorteNombre(String nombre) {
        String nombreArchivo = nombre;
        if (nombreArchivo.length() > 30) {
            nombreArchivo = nombreArchivo.substring(0, 30) + extencionArchivo(nombre);
        }
        return nombreArchivo;
    }

    /**
     * Returns the text from the last dot onward, dot included: "acta.pdf" gives ".pdf". With no
     * dot, lastIndexOf gives -1 and substring(-1) throws StringIndexOutOfBoundsException, so names
     * passed in need an extension.
     */
    private String extencionArchivo(String nombre) {
        int pos = nombre.lastIndexOf(".");
        nombre = nombre.substring(pos);
        return nombre;

    }

    /**
     * Checks each key on the current record's modifiedData but takes the value from the row
     * returned by findPorCodigo, and resets countrycode to EC. The literal text null is removed
     * from the calibre before it is formatted with the pattern #.00.
     */
    private void completaInfTipoArma() {
        TarmArmas recordArma = findPorCodigo(record.getPk());
        record.setCountrycode("EC");
        clase = record.getModifiedData().get("cclase") != null ? recordArma.getModifiedData().get("cclase").toString() : null;
        calibre = record.getModifiedData().get("ccalibre") != null ? Utilidades.formatearDecimalesEnTexto(recordArma.getModifiedData().get("ccalibre").toString().replace("null", ""), "#.00") : null;
        longitud = record.getModifiedData().get("clongitud") != null ? recordArma.getModifiedData().get("clongitud").toString() : null;
        tipoarma = record.getModifiedData().get("ctipoarmaexplosivo") != null ? recordArma.getModifiedData().get("ctipoarmaexplosivo").toString() : null;
    }

    /**
     * Starts a new weapon. It clears the owner fields, resets the type check and creates an empty
     * registry with an empty list. It then sets the defaults PREG in ESTADOARMA, catalog code
     * MARCA, generacertificado NO and country EC, and loads that country's provinces.
     */
    @Override
    public void create() throws Exception {
        super.create();
        tipoDoc = null;
        numDoc = null;
        nombreRazon = null;
        verificaArmaExplosivo = Boolean.TRUE;
        registroArmas.create();
        registroArmas.setLrecord(new ArrayList<>());
        record.setCountrycode("EC");
        record.setEstado("PREG");
        record.setEstadocodigo("ESTADOARMA");
        record.setMarcacodigo("MARCA");
        record.setGeneracertificado("NO");
        lprovincias = ProvinceController.find(record.getCountrycode());
        executeProvince();
    }

    /**
     * Stages the given row without update()'s descriptions, type check or upload.
     */
    public void update(TarmArmas bean) throws Exception {
        this.record = bean;
        updateAutorizacion();
    }

    /**
     * Validates cedula and RUC numbers with ValidateIdentification before the lookup; any other
     * type code is looked up without validation. A missing person clears nombreRazon and numDoc,
     * while a found person only sets nombreRazon.
     */
    public void validacionDocumento(String numeroDocumento, String tipoDocumento) {
        if (numeroDocumento == null || tipoDocumento == null) {
            MessageHelper.setMessageError(MsgControlArmas.getProperty("mg_error_seleccioneeltipodedocumentooingreselacedula"));
            return;
        }
        TcustPersonDetail tcustPersonDetail = null;
        if (tipoDocumento.equals(codigoCedula)) {
            boolean validarCed = ValidateIdentification.cedula(numeroDocumento);
            if (!validarCed) {
                MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_nodocumentoinvalido"));
                return;
            } else {
                tcustPersonDetail = buscarPersonaMaia(numeroDocumento, tipoDocumento);
            }
        } else if (tipoDocumento.equals(codigoRuc)) {
            boolean validarRuc = ValidateIdentification.ruc(numeroDocumento);
            if (!validarRuc) {
                MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_nodocumentoinvalido"));
                return;
            } else {
                tcustPersonDetail = buscarPersonaMaia(numeroDocumento, tipoDocumento);
            }
        } else {
            tcustPersonDetail = buscarPersonaMaia(numeroDocumento, tipoDocumento);
        }

        if (tcustPersonDetail == null) {
            nombreRazon = null;
            numDoc = null;
            MessageHelper.setMessageError("La datos de la persona ingresada no existen, por favor crear primero la persona");
        } else {
            nombreRazon = tcustPersonDetail.getName();
        }
    }

    public TcustPersonDetail buscarPersonaMaia(String numeroDocumento, String tipoDocumento) {
        return PersonDetailController.findxidentification(numeroDocumento, tipoDocumento);
    }

    /**
     * Returns null for a null code. With an estado, the row must also have that estado in
     * ESTADOARMA. querydatabaseArmas assigns cc.record = lrecord.get(0), so the keys put on
     * cc.record below belong to the row returned.
     */
    public static TarmArmas find(String armaCode, String estado) {
        try {
            if (armaCode == null) {
                return null;
            }
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;

            cc.addFilter("pk", armaCode);
            if (estado != null) {
                cc.addFilter("estado", estado);
                cc.addFilter("estadocodigo", "ESTADOARMA");
            }
            cc.querydatabaseArmas();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                TarmTipoArmaExplosivo tarmTipoArmaExplosivo = TiposArmasExplosivosController.findarma(cc.lrecord.get(0).getCtipoarmaexplosivo());
                if (tarmTipoArmaExplosivo != null && tarmTipoArmaExplosivo.getCalibrecodigo() != null) {
                    // The calibre is formatted with the pattern #.000, three decimals, whereas
                    // completaInfTipoArma uses #.00.
                    cc.record.modifiedData().put("calibre", tarmTipoArmaExplosivo == null ? "" : Utilidades.formatearDecimalesEnTexto(CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getCalibre(), tarmTipoArmaExplosivo.getCalibrecodigo()).getDescription(), "#.000"));
                }
                // tipo and clase become "" when the weapon type is not found.
                cc.record.modifiedData().put("tipo", tarmTipoArmaExplosivo == null ? "" : CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getTipoarmaexplosivo(), tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo()).getDescription());
                cc.record.modifiedData().put("clase", tarmTipoArmaExplosivo == null ? "" : CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getClase(), tarmTipoArmaExplosivo.getClasecodigo()).getDescription());
                cc.record.modifiedData().put("seleccion", Boolean.FALSE);
                // pais is empty when cpaisorigen is null or blank; otherwise it is the country
                // description.
                cc.record.modifiedData().put("pais", cc.record.getCpaisorigen() != null && !cc.record.getCpaisorigen().trim().equals("") ? CountryController.findcountry(cc.record.getCpaisorigen()).getDescription() : "");
                return cc.lrecord.get(0);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * The lote filter is added only for a non-empty serie, while marca is always filtered.
     * querydatabaseSimple adds no descriptions, so the row is returned as queried.
     */
    public static TarmArmas findBySerieMarca(String serie, String marca) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;
            if (serie != null && !serie.isEmpty()) {
                cc.addFilter("lote", serie);
            }
            cc.addFilter("marca", marca);
            cc.querydatabaseSimple();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                return cc.lrecord.get(0);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * querydatabaseSinFiltros does not set record, so it is set here before decorating. A row
     * whose weapon type is not found yields null rather than the bare row.
     */
    public static TarmArmas findByPK(String cArma) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;
            cc.addFilter("pk", cArma);
            cc.querydatabaseSinFiltros();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                cc.record = cc.lrecord.get(0);
                TarmTipoArmaExplosivo tarmTipoArmaExplosivo = TiposArmasExplosivosController.findarma(cc.lrecord.get(0).getCtipoarmaexplosivo());
                if (tarmTipoArmaExplosivo == null) {
                    return null;
                }
                if (tarmTipoArmaExplosivo.getCalibre() != null && tarmTipoArmaExplosivo.getCalibrecodigo() != null) {
                    // Each catalog lookup runs twice, once for the null check and once for the
                    // description; a missing entry gives "".
                    cc.record.modifiedData().put("calibre", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getCalibre(), tarmTipoArmaExplosivo.getCalibrecodigo()) != null ? CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getCalibre(), tarmTipoArmaExplosivo.getCalibrecodigo()).getDescription() : "");
                }
                if (tarmTipoArmaExplosivo.getTipoarmaexplosivo() != null && tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo() != null) {
                    cc.record.modifiedData().put("tipo", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getTipoarmaexplosivo(), tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo()) != null ? CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getTipoarmaexplosivo(), tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo()).getDescription() : "");
                }
                if (tarmTipoArmaExplosivo.getClase() != null && tarmTipoArmaExplosivo.getClasecodigo() != null) {
                    cc.record.modifiedData().put("clase", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getClase(), tarmTipoArmaExplosivo.getClasecodigo()) != null ? CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getClase(), tarmTipoArmaExplosivo.getClasecodigo()).getDescription() : "");
                }

                // These placeholder objects stay in place when cregistro is null. If findByCodigo
                // returns null, both owner keys become "".
                TarmRegistroArmas registroArmas = new TarmRegistroArmas();
                TcustPersonDetail detallePersona = new TcustPersonDetail();
                if (cc.record.getCregistro() != null) {
                    registroArmas = RegistroArmController.findByCodigo(String.valueOf(cc.record.getCregistro()));
                    if (registroArmas != null) {
                        detallePersona = PersonDetailController.find(String.valueOf(registroArmas.getPersoncode()));
                    }
                }

                cc.record.modifiedData().put("razonsPropietario", registroArmas != null && detallePersona != null ? detallePersona.getName() : "");
                cc.record.modifiedData().put("documentoPropietario", registroArmas != null && detallePersona != null ? detallePersona.getIdentification() : "");
                cc.record.modifiedData().put("seleccion", Boolean.FALSE);
                return cc.lrecord.get(0);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Like findByPK, but through querydatabaseArmas, which carries the subquery descriptions and
     * the ARMASCOMPLETE alias and sets cc.record itself. It also adds the marca description.
     */
    public static TarmArmas findPorCodigo(String armaCode) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;
            cc.addFilter("pk", armaCode);
            cc.querydatabaseArmas();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                TarmTipoArmaExplosivo tarmTipoArmaExplosivo = TiposArmasExplosivosController.findarma(cc.lrecord.get(0).getCtipoarmaexplosivo());
                if (tarmTipoArmaExplosivo == null) {
                    return null;
                }
                if (tarmTipoArmaExplosivo.getCalibre() != null && tarmTipoArmaExplosivo.getCalibrecodigo() != null) {
                    cc.record.modifiedData().put("calibre", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getCalibre(), tarmTipoArmaExplosivo.getCalibrecodigo()) != null ? CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getCalibre(), tarmTipoArmaExplosivo.getCalibrecodigo()).getDescription() : "");
                }
                if (tarmTipoArmaExplosivo.getTipoarmaexplosivo() != null && tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo() != null) {
                    cc.record.modifiedData().put("tipo", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getTipoarmaexplosivo(), tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo()) != null ? CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getTipoarmaexplosivo(), tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo()).getDescription() : "");
                }
                if (tarmTipoArmaExplosivo.getClase() != null && tarmTipoArmaExplosivo.getClasecodigo() != null) {
                    cc.record.modifiedData().put("clase", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getClase(), tarmTipoArmaExplosivo.getClasecodigo()) != null ? CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getClase(), tarmTipoArmaExplosivo.getClasecodigo()).getDescription() : "");
                }

                TarmRegistroArmas registroArmas = new TarmRegistroArmas();
                TcustPersonDetail detallePersona = new TcustPersonDetail();
                if (cc.record.getCregistro() != null) {
                    registroArmas = RegistroArmController.findByCodigo(String.valueOf(cc.record.getCregistro()));
                    if (registroArmas != null) {
                        detallePersona = PersonDetailController.find(String.valueOf(registroArmas.getPersoncode()));
                    }
                }

                cc.record.modifiedData().put("razonsPropietario", registroArmas != null && detallePersona != null ? detallePersona.getName() : "");
                cc.record.modifiedData().put("documentoPropietario", registroArmas != null && detallePersona != null ? detallePersona.getIdentification() : "");
                // marca is looked up only when both marca and marcacodigo are non-empty; otherwise
                // it is "".
                cc.record.modifiedData().put("marca", cc.record != null && cc.record.getMarca() != null && !cc.record.getMarca().isEmpty() && cc.record.getMarcacodigo() != null && !cc.record.getMarcacodigo().isEmpty() ? CatalogDetailController.findxCodigoCodcatalogo(cc.record.getMarca(), cc.record.getMarcacodigo()).getDescription() : "");
                cc.record.modifiedData().put("seleccion", Boolean.FALSE);
                return cc.lrecord.get(0);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Goes through querydatabase, so besides matching the pk the row must pass sqlActual: latest
     * row of its weapon, allowed state, positive peso or cantidad, and null estadoventa. Otherwise
     * null is returned.
     */
    public static TarmArmas findXCodigo(String armaCode) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;
            cc.addFilter("pk", armaCode);
            cc.querydatabase();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                return cc.lrecord.get(0);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Runs when the country or province changes. It reloads cantons for the current province and
     * empties the parish and city lists, which depend on the canton. Nothing happens while
     * countrycode is null or empty.
     */
    public void executeProvince() {
        if (record.getCountrycode() != null && record.getCountrycode().compareTo("") != 0) {
            lcantones = CantonController.find(record.getCountrycode(), record.getProvincecode());
            lparroquias = new ArrayList<>();
            lcities = new ArrayList<>();
        }
    }

    /**
     * Reloads parishes and cities for the current country, province and canton, under the same
     * country guard.
     */
    public void executeCanton() {
        if (record.getCountrycode() != null && record.getCountrycode().compareTo("") != 0) {
            lparroquias = ParroquiaController.find(record.getCountrycode(), record.getProvincecode(), record.getCantoncode());
            lcities = CityController.find(record.getCountrycode(), record.getProvincecode(), record.getCantoncode());

        }
    }

    /**
     * Instance method that queries through a fresh controller. It copies this bean's sancion and
     * TRAMITE fields and uses estado REG when estados is null, or the ESTADOS field otherwise. The
     * type and class lists are added only when non-blank. The list is created before anything can
     * throw, so callers get a list rather than null on failure.
     */
    public List<TarmArmas> findxPersona(Long personCode, String estados, String tipoFab, String clase, String fechaCaducidad) {
        List<TarmArmas> armasLista = null;
        try {
            armasLista = new ArrayList<>();
            ArmasController armas = new ArmasController();
            armas.init();
            armas.recperpage = 4000;

            armas.addField("personcode", personCode);
            if (getMfilelds().get("sancion") != null) {
                armas.addField("sancion", getMfilelds().get("sancion"));
            }

            if (getMfilelds().get("TRAMITE") != null) {
                armas.addField("TRAMITE", getMfilelds().get("TRAMITE"));
            }

            if (estados == null) {
                armas.addFilter("estado", "REG");
            } else {
                armas.addField("ESTADOS", estados);
            }

            if (tipoFab != null && tipoFab.trim().length() > 0) {
                armas.addField("TIPOFABRICACION", tipoFab);
            }

            if (clase != null && clase.trim().length() > 0) {
                armas.addField("CLASEARMAS", clase);
            }
            // The field keys set above are the ones querydatabase reads.
            armas.query();
            if (armas.getLrecord() != null && !armas.getLrecord().isEmpty()) {
                armasLista.addAll(armas.getLrecord());
            }
            return armasLista;
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return armasLista;
        }
    }

    /**
     * Uses querydatabase with a cregistro filter, so only each weapon's current row comes back. It
     * adds clase, tipo and unit descriptions to every row, and longitud and calibre only when both
     * of their codes exist. Returns null when there are no rows.
     */
    public static List<TarmArmas> findxRegistro(String registrocode) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;
            cc.addFilter("cregistro", registrocode);
            cc.querydatabase();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                for (TarmArmas item : cc.lrecord) {
                    TarmTipoArmaExplosivo tarmTipoArmaExplosivo = TiposArmasExplosivosController.findarma(item.getCtipoarmaexplosivo());
                    item.modifiedData().put("clase", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getClase(), tarmTipoArmaExplosivo.getClasecodigo()).getDescription());
                    if (tarmTipoArmaExplosivo.getLongitud() != null && tarmTipoArmaExplosivo.getLongitudcodigo() != null) {
                        item.modifiedData().put("longitud", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getLongitud(), tarmTipoArmaExplosivo.getLongitudcodigo()).getDescription());
                    }
                    item.modifiedData().put("tipo", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getTipoarmaexplosivo(), tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo()).getDescription());
                    if (tarmTipoArmaExplosivo.getCalibre() != null && tarmTipoArmaExplosivo.getCalibrecodigo() != null) {
                        item.modifiedData().put("calibre", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getCalibre(), tarmTipoArmaExplosivo.getCalibrecodigo()).getDescription());
                    }
                    item.modifiedData().put("unidadMedidaCantidad", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getUnidadmedidapeso(), tarmTipoArmaExplosivo.getUnidadmedidapesocodigo()).getDescription());
                }
                return cc.lrecord;
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Opens the class LOV with no parameters; the choice comes back in onReturnClase.
     */
    public void openLovClase() {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        ClaseLovController.openLov(params);
    }

    /**
     * Keeps the description for display and the catalog value in clase, then recomputes the locks.
     */
    public void onReturnClase(SelectEvent event) {
        TgeneCatalogDetail clase = (TgeneCatalogDetail) event.getObject();
        record.getModifiedData().put("clase", clase.getDescription());
        this.clase = clase.getPk().getCatalog();
        verificarClaseArma();
    }

    /**
     * Clears the previous type's displayed fields and cantidad before the LOV opens, so nothing
     * from an earlier type remains when onReturnArmaExplosivo fills the new one.
     */
    public void openArmaExplosivoLov() {
        record.getModifiedData().put("longitud", null);
        record.getModifiedData().put("tipoarmaexplosivo", null);
        record.getModifiedData().put("calibre", null);
        record.setCantidad(null);
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        ArmaExplosivoLovController.openLov(params);
    }

    /**
     * Copies the chosen type's nclase, ntipo, nlongitud and ncalibre descriptions for display and
     * its codes into the fields; the type's unidadmedidapeso becomes the row's
     * unidadmedidacantidad. Trace for class 0010000001: verificarClaseArma unlocks cantidad, then
     * the check at the end sets cantidad to 1 and locks it again.
     */
    public void onReturnArmaExplosivo(SelectEvent event) {
        tipoArmaExplosivo = (TarmTipoArmaExplosivo) event.getObject();
        record.getModifiedData().put("clase", tipoArmaExplosivo.getModifiedData().get("nclase"));
        record.getModifiedData().put("tipoarmaexplosivo", tipoArmaExplosivo.getModifiedData().get("ntipo"));
        record.getModifiedData().put("longitud", tipoArmaExplosivo.getModifiedData().get("nlongitud"));
        record.getModifiedData().put("calibre", tipoArmaExplosivo.getModifiedData().get("ncalibre"));
        if (tipoArmaExplosivo != null) {
            this.clase = tipoArmaExplosivo.getClase();
            this.longitud = tipoArmaExplosivo.getLongitud();
            this.tipoarma = tipoArmaExplosivo.getTipoarmaexplosivo();
            this.calibre = tipoArmaExplosivo.getCalibre();
            record.setUnidadmedidacantidad(tipoArmaExplosivo.getUnidadmedidapeso());

            // desunidad is shown under the weight or the quantity label, following the same two
            // class groups used in loadEdit.
            if (tipoArmaExplosivo.getModifiedData().get("desunidad") != null) {
                if (clase.equals("0010000003") || clase.equals("0010000005") || clase.equals("0010000007") || clase.equals("0010000006")) {
                    record.getModifiedData().put("unidadMedidaCantidad", null);
                    record.getModifiedData().put("unidadMedidaPeso", tipoArmaExplosivo.getModifiedData().get("desunidad"));
                } else if (clase.equals("0010000001") || clase.equals("0010000002") || clase.equals("0010000004") || clase.equals("0010000008")) {
                    record.getModifiedData().put("unidadMedidaCantidad", tipoArmaExplosivo.getModifiedData().get("desunidad"));
                    record.getModifiedData().put("unidadMedidaPeso", null);
                }

            }
        }
        verificarClaseArma();
        // For classes 0010000001 and 0010000008 the quantity is fixed at 1 and locked.
        if (clase.equals("0010000001") || clase.equals("0010000008")) {
            record.setCantidad(1);
            bloquearUnidadCantidad = Boolean.TRUE;
        }

    }

    /**
     * Método que permite verificar el tipo clase del arma para habilitar los campo de cantidad o peso.
     */
    private void verificarClaseArma() {
        // Outcomes: 0010000003, 0010000005, 0010000007 and 0010000006 unlock peso and lock
        // cantidad. 0010000001, 0010000002 and 0010000004 unlock cantidad and lock peso.
        // 0010000008, any other code, or a null clase lock both.
        if (clase != null) {
            if (clase.equals("0010000003") || clase.equals("0010000005") || clase.equals("0010000007") || clase.equals("0010000006")) {
                bloquearUnidadPeso = Boolean.FALSE;
            } else {
                bloquearUnidadPeso = Boolean.TRUE;
            }
            if (clase.equals("0010000001") || clase.equals("0010000002") || clase.equals("0010000004")) {
                bloquearUnidadCantidad = Boolean.FALSE;
            } else {
                bloquearUnidadCantidad = Boolean.TRUE;
            }
        } else {
            bloquearUnidadPeso = Boolean.TRUE;
            bloquearUnidadCantidad = Boolean.TRUE;
        }

    }

    public void openLovLongitud() {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        LongitudLovController.openLov(params);
    }

    /**
     * Stores the description for display and the catalog value in longitud.
     */
    public void onReturnLongitud(SelectEvent event) {
        TgeneCatalogDetail longitud = (TgeneCatalogDetail) event.getObject();
        record.getModifiedData().put("longitud", longitud.getDescription());
        this.longitud = longitud.getPk().getCatalog();
    }

    public void openLovTipoArma() {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        TipoArmaExpLovController.openLov(params);
    }

    /**
     * Same pattern for the weapon kind: the description goes into modifiedData and the catalog
     * value into tipoarma.
     */
    public void onReturnTipoArma(SelectEvent event) {
        TgeneCatalogDetail tipoArma = (TgeneCatalogDetail) event.getObject();
        record.getModifiedData().put("tipoarmaexplosivo", tipoArma.getDescription());
        this.tipoarma = tipoArma.getPk().getCatalog();
    }

    public void openLovCalibre() {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        CalibreLovController.openLov(params);
    }

    /**
     * Same pattern for the calibre.
     */
    public void onReturnCalibre(SelectEvent event) {
        TgeneCatalogDetail calibre = (TgeneCatalogDetail) event.getObject();
        record.getModifiedData().put("calibre", calibre.getDescription());
        this.calibre = calibre.getPk().getCatalog();
    }

    public void openLovCambioUsuario() {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        PersonLovController.openLov(params);
    }

    public void onReturnCambioUsuario(SelectEvent event) {
        // Only stores the chosen person; nothing is sent until cambiarArmaUsuario runs.
        nuevoPropietarioArma = (TcustPersonDetail) event.getObject();
    }

    /**
     * Clears the previous choice when the change-of-owner dialog opens, so a stale person is not
     * sent.
     */
    public void abrirDialogCambio() {
        this.nuevoPropietarioArma = null;
    }

    /**
     * Uses its own CallerHelper with company 1 and transaction 30/151/1, passing the whole current
     * record and the chosen person as request values. Only a "0" response triggers querydatabase
     * to refresh the list.
     */
    public void cambiarArmaUsuario() {
        try {
            CallerHelper callerHelper = new CallerHelper();
            Request request = callerHelper.getRequest();
            request.setCompany(1);
            request.setTransactionModule("30");
            request.setTransactionCode(151);
            request.setTransactionVersion(1);
            request.put("ARMAACTUAL", this.record);
            request.put("NUEVAPERSONA", this.nuevoPropietarioArma);
            Response response = callerHelper.executeSave(request);
            if (response.getResponseCode().compareTo("0") == 0) {
                MessageHelper.setMessageInfo(response);
                querydatabase();
            } else {
                MessageHelper.setMessageError(response);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Método que permite seleccionar una arma para el proceso de autorización de armas solo cuando se está generando una guía
     * de movilización. Todas las armas seleccionados deben ser del mismo tipo. Ejemplo: Revolver con Revolver.
     *
     * @param event
     */
    public void seleccionaTipo(javax.faces.event.AjaxBehaviorEvent event) {
        // The checkbox value is read from the clicked component; a missing value counts as false.
        Boolean check = Boolean.valueOf(event.getComponent().getAttributes().get("value") != null ? event.getComponent().getAttributes().get("value").toString() : "false");
        
        // Class-limited selection applies only to procedures 233, 227, 147 and 67. Other
        // procedures leave the counter, the row flags and mfields untouched.
        if (tarmTramite.getPk()== 233L || 
            tarmTramite.getPk()== 227L ||
            tarmTramite.getPk()== 147L ||
            tarmTramite.getPk() == 67L ) {
            // The clicked row comes from the component's fila attribute. Its weapon type's class
            // becomes tipoSeleccionado on every call, whether checking or unchecking.
            TarmArmas selec = (TarmArmas) event.getComponent().getAttributes().get("fila");      
            TarmTipoArmaExplosivo tipo = TiposArmasExplosivosController.findarma(selec.getCtipoarmaexplosivo());
            tipoSeleccionado = tipo.getClase();
                // On the first check, each row gets enable true when its class differs from
                // tipoSeleccionado and false when it matches.
                if (seleccionados == 0 && check == true) {
                    for (TarmArmas fila : lrecord) {
                        tipo = TiposArmasExplosivosController.findarma(fila.getCtipoarmaexplosivo());
                        fila.getModifiedData().put("enable", !tipoSeleccionado.equals(tipo.getClase()));
                    }
                }

            // Trace: checking two rows takes the count from 0 to 1 to 2, and unchecking both takes
            // it from 2 to 1 to 0. Only the step to 0 resets the rows below.
            seleccionados = check ? seleccionados + 1 : seleccionados - 1;
            if (seleccionados == 0 && check == false) {
                tipoSeleccionado = null;
                for (TarmArmas fila : lrecord) {
                    fila.getModifiedData().put("enable", Boolean.FALSE);
                }
            }

            // mfields enable follows whether at least one row is checked.
            super.getMfilelds().put("enable", seleccionados > 0);
        }
    }

    /**
     * Método que permite seleccionar todas las armas para generar la guía de movilización de ese usuario solo para el tipo de arma que
     * ya se seleccionó.
     *
     * @param event
     */
    public void seleccionarTodos(javax.faces.event.AjaxBehaviorEvent event) {
        // Sets seleccionado on every row, except for procedures 233, 227, 147 and 67, where only
        // rows of tipoSeleccionado's class change. Those procedures need a prior check in
        // seleccionaTipo: a null tipoSeleccionado throws in equals and the catch reports it.
        try {
            Boolean valorColocar = Boolean.valueOf(event.getComponent().getAttributes().get("value") != null ? event.getComponent().getAttributes().get("value").toString() : "false");
            TarmTipoArmaExplosivo tipo = TiposArmasExplosivosController.findarma(tipoSeleccionado);
            for (TarmArmas arma : lrecord) {
                tipo = TiposArmasExplosivosController.findarma(arma.getCtipoarmaexplosivo());
                if (tarmTramite.getPk().equals(233L) ||
                    tarmTramite.getPk().equals(227L) || 
                    tarmTramite.getPk().equals(147L) || 
                    tarmTramite.getPk().equals(67L) ) {
                    if (tipoSeleccionado.equals(tipo.getClase())) //Todas las armas.
                    {
                        arma.getModifiedData().put("seleccionado", valorColocar);
                    }
                } else {
                    arma.getModifiedData().put("seleccionado", valorColocar);
                }
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Filters on lote and uses querydatabaseFechaMax, so each weapon's latest row per registry
     * comes back, minus the excluded states. Returns null when nothing matches.
     */
    public static List<TarmArmas> findxSerieLote(String serieLote) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 1000;
            cc.addFilter("lote", serieLote);
            cc.querydatabaseFechaMax();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                return cc.lrecord;
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Uses querydatabaseArmas with up to 10000 rows, so every stored row of the lote comes back,
     * historic ones included, except those in DEST or CDP.
     */
    public static List<TarmArmas> findPorLote(String lote) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 10000;
            cc.addFilter("lote", lote);
            cc.querydatabaseArmas();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                return cc.lrecord;
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Reads the textvalue of the parameter found by the key and "1". A missing parameter makes
     * getTextvalue throw NullPointerException, which the callers' catch blocks report.
     */
    private static String codigos(String parametro) {
        TgeneParameters tgeneParameters = ParametersController.find(parametro, "1");
        return tgeneParameters.getTextvalue();
    }

    /**
     * The four state codes are read from parameters on every call and written into the SQL between
     * quotes. Each row must be the latest by fecharegistro for its codigoarma and cregistro.
     */
    protected void querydatabaseFechaMax() {
        try {
            DtoQuery dto = getDtoQuery();
            dto.setOrderby("pk");

            String codigoEstadoIncautada = codigos("CODIGO.INCAUTADA");
            String codigoEstadoDecomisada = codigos("CODIGO.DECOMISADA");
            String codigoEstadoVendida = codigos("CODIGO.VENDIDA");
            String codigoEstadoMatPrima = codigos("CODIGO.MATERIAPRIMA");
            Filter filtro = new Filter();
            String sql = "t.fecharegistro=(select max(ta.fecharegistro) from TarmArmas ta where t.codigoarma=ta.codigoarma and t.cregistro=ta.cregistro) and t.estado !='DEST' and t.estado !='CDP' and t.estado !='" + codigoEstadoIncautada + "' and t.estado !='" + codigoEstadoDecomisada + "' and t.estado !='" + codigoEstadoVendida + "' and t.estado !='" + codigoEstadoMatPrima + "' ";
            filtro.setSql(sql);
            dto.addFiltro(filtro);

            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Request request = callerhelper.getRequest();
            request.setQueryTables(mtables);
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * super.update() stages the given row. save() then also stages the registry through
     * registroArmas.update(), sends both and queries again.
     */
    public void actualizar(TarmArmas arma) throws Exception {
        this.record = arma;
        super.update();
        save();
    }

    public static TarmArmas findxCodigo(String armaCode) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;
            cc.addFilter("pk", armaCode);
            cc.querydatabaseArmas();
            // Attaches init's lmarca list to cc.record, which querydatabaseArmas set to the first
            // row, so callers get the brand choices along with it.
            cc.getRecord().getModifiedData().put("lmarca", cc.getLmarca());
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                return cc.lrecord.get(0);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Returns weapons of the lote whose document path lies under the PerdidaRobo folder written by
     * update(). The list is empty, not null, when nothing matches.
     */
    public static List<TarmArmas> findxLotePerdidaRobo(String lote) {
        List<TarmArmas> armasLista = null;
        try {
            armasLista = new ArrayList<>();
            ArmasController armas = new ArmasController();
            armas.init();
            armas.recperpage = 4000;
            armas.addFilter("lote", lote);
            armas.querydatabaseArmaVenta(" and t.pathDocumento like '%/cm:PerdidaRobo/%'");
            if (armas.getLrecord() != null && !armas.getLrecord().isEmpty()) {
                armasLista.addAll(armas.getLrecord());
            }
            return armasLista;
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return armasLista;
        }
    }

    /**
     * Same as findxLotePerdidaRobo, for documents stored under the Crear folder.
     */
    public static List<TarmArmas> findxLoteRegistro(String lote) {
        List<TarmArmas> armasLista = null;
        try {
            armasLista = new ArrayList<>();
            ArmasController armas = new ArmasController();
            armas.init();
            armas.recperpage = 4000;
            armas.addFilter("lote", lote);
            armas.querydatabaseArmaVenta(" and t.pathDocumento like '%/cm:Crear/%'");
            if (armas.getLrecord() != null && !armas.getLrecord().isEmpty()) {
                armasLista.addAll(armas.getLrecord());
            }
            return armasLista;
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return armasLista;
        }
    }

    /**
     * filtroAdicional is appended directly after "t.pathDocumento is not null", so it has to start
     * with " and ", as both callers' strings do.
     */
    protected void querydatabaseArmaVenta(String filtroAdicional) {
        try {
            DtoQuery dto = getDtoQuery();
            dto.setOrderby("pk");
            String sqlFinal = " t.pathDocumento is not null " + filtroAdicional;

            Filter filtroFinal = new Filter();
            filtroFinal.setSql(sqlFinal);
            dto.addFiltro(filtroFinal);

            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Request request = callerhelper.getRequest();
            request.setQueryTables(mtables);
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                if (!lrecord.isEmpty()) {
                    record = lrecord.get(0);
                }
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Renders the certificate as a PDF through reportController and uploads it through
     * alfrescoController. Only after a successful upload does it store pathDocumentocrear, set
     * generacertificado to SI, stage the row and save it with saveFile.
     */
    public void generarReporte(TarmArmas arma) {
        String path = "armas/reports/certificadoArmaCrear";
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("pathLogoIzquierda", "repo:/maia/1/image/comandoconjunto");
        parameters.put("pathLogoDerecha", "repo:/maia/1/image/selloarmas");
        try {
            String nombreUsuario;
            // userDetail comes from the session in init. Without a person code, the report gets an
            // empty user name and no personcode parameter.
            if (userDetail.getPk().getPersoncode() != null) {
                nombreUsuario = PersonDetailController.find(userDetail.getPk().getPersoncode().toString()).getName();
                parameters.put("personcode", userDetail.getPk().getPersoncode());
            } else {
                nombreUsuario = "";
            }
            parameters.put("filtro", arma.getPk());
            parameters.put("usuario", nombreUsuario);
            //Obteniendo y seteando la fecha actula
            Calendar fechaActualCldr = Calendar.getInstance();
            StringBuilder fechaActualSB = new StringBuilder();
            // Builds dd-MM-yyyy H:mm by hand. Day 5 becomes 05, month index 0 becomes 01 and
            // minute 7 becomes 07, while the hour is not padded, so 9 stays 9.
            fechaActualSB = fechaActualSB.append(fechaActualCldr.get(Calendar.DATE) <= 9 == true ? "0" + fechaActualCldr.get(Calendar.DATE) : fechaActualCldr.get(Calendar.DATE));
            fechaActualSB = fechaActualSB.append("-").append(fechaActualCldr.get(Calendar.MONTH) + 1 <= 9 == true ? "0" + (fechaActualCldr.get(Calendar.MONTH) + 1) : (fechaActualCldr.get(Calendar.MONTH) + 1));
            fechaActualSB = fechaActualSB.append("-").append(fechaActualCldr.get(Calendar.YEAR));
            fechaActualSB = fechaActualSB.append(" ").append(fechaActualCldr.get(Calendar.HOUR_OF_DAY));
            fechaActualSB = fechaActualSB.append(":").append(fechaActualCldr.get(Calendar.MINUTE) <= 9 == true ? "0" + fechaActualCldr.get(Calendar.MINUTE) : fechaActualCldr.get(Calendar.MINUTE));
            parameters.put("lugarfecha", fechaActualSB.toString());

            String format = "pdf";
            String filename = "certificadoArma";

            InputStream inputStream = this.reportController.jaspertoInputstream(path, parameters, format, filename, getLoginController());

            // filename and format are constants here, so the name is certificadoArma.pdf and the
            // null check below turns on the report stream.
            String nombreArchivo = (filename != null && !filename.isEmpty()) ? filename + "." + format : null;
            // The folder is built from the Crear base path, the weapon's estado, the personcode
            // key and codigoarma. arma must come from a query that used getDtoQuery for CP- to
            // hold a person code.
            String xPathLocation = getRutaDocumentoSolBase() + "/cm:" + arma.getEstado() + "/cm:CP-" + arma.getModifiedData().get("personcode") + "/cm:CA-" + arma.getCodigoarma();

            if (nombreArchivo == null || xPathLocation == null || inputStream == null) {
                MessageHelper.setMessageError(MsgControlArmas.getProperty("msg_error_subiroarchivoregistrorecibo").concat("(" + nombreArchivo + ")"));
            } else {
                // The row becomes the current record first, so super.update() and saveFile() act
                // on it.
                this.setRecord(arma);
                if (this.alfrescoController.uploadFile(inputStream, nombreArchivo, xPathLocation)) {
                    this.record.setPathDocumentocrear(xPathLocation + "/cm:" + nombreArchivo);
                    this.record.setGeneracertificado("SI");
                    super.update();
                    this.saveFile();
                }
            }
        } catch (Exception ex) {
            MessageHelper.setMessageError(ex);
        }
    }

    /**
     * Differs from getRutaDocumentoSolBase(String): the root is fixed to cm:Armas/cm:Crear and the
     * day is Calendar.DATE, the day of the month.
     */
    public String getRutaDocumentoSolBase() {
        Calendar calendar = Calendar.getInstance();
        StringBuilder ruta = new StringBuilder("cm:Armas/cm:Crear");
        ruta = ruta.append("/cm:A-").append(calendar.get(Calendar.YEAR));
        ruta = ruta.append("/cm:M-").append(calendar.get(Calendar.MONTH) + 1 <= 9 ? "0" + (calendar.get(Calendar.MONTH) + 1) : (calendar.get(Calendar.MONTH) + 1));
        ruta = ruta.append("/cm:D-").append(calendar.get(Calendar.DATE));
        return ruta.toString();
    }

    public TiposArmasExplosivosController getTiposArmasExplosivosController() {
        return tiposArmasExplosivosController;
    }

    public void setTiposArmasExplosivosController(TiposArmasExplosivosController tiposArmasExplosivosController) {
        this.tiposArmasExplosivosController = tiposArmasExplosivosController;
    }

    public RegistroArmController getRegistroArmas() {
        return registroArmas;
    }

    public void setRegistroArmas(RegistroArmController registroArmas) {
        this.registroArmas = registroArmas;
    }

    public List<TgeneCatalogDetail> getLtipoidentificacion() {
        return ltipoidentificacion;
    }

    public void setLtipoidentificacion(List<TgeneCatalogDetail> ltipoidentificacion) {
        this.ltipoidentificacion = ltipoidentificacion;
    }

    public String getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(String tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public String getNombreRazon() {
        return nombreRazon;
    }

    public void setNombreRazon(String nombreRazon) {
        this.nombreRazon = nombreRazon;
    }

    public List<TgeneCatalogDetail> getLestadoarma() {
        return lestadoarma;
    }

    public void setLestadoarma(List<TgeneCatalogDetail> lestadoarma) {
        this.lestadoarma = lestadoarma;
    }

    public List<TgeneCatalogDetail> getLmarca() {
        return lmarca;
    }

    public void setLmarca(List<TgeneCatalogDetail> lmarca) {
        this.lmarca = lmarca;
    }

    public List<TgeneCatalogDetail> getLcolor() {
        return lcolor;
    }

    public void setLcolor(List<TgeneCatalogDetail> lcolor) {
        this.lcolor = lcolor;
    }

    public List<TgeneCatalogDetail> getLtipofabricacion() {
        return ltipofabricacion;
    }

    public void setLtipofabricacion(List<TgeneCatalogDetail> ltipofabricacion) {
        this.ltipofabricacion = ltipofabricacion;
    }

    public List<TgeneCountry> getLcountry() {
        return lcountry;
    }

    public void setLcountry(List<TgeneCountry> lcountry) {
        this.lcountry = lcountry;
    }

    public List<TgeneCatalogDetail> getLunidadmedidacantidad() {
        return lunidadmedidacantidad;
    }

    public void setLunidadmedidacantidad(List<TgeneCatalogDetail> lunidadmedidacantidad) {
        this.lunidadmedidacantidad = lunidadmedidacantidad;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getCalibre() {
        return calibre;
    }

    public void setCalibre(String calibre) {
        this.calibre = calibre;
    }

    public String getClase() {
        return clase;
    }

    public void setClase(String clase) {
        this.clase = clase;
    }

    public String getTipoarma() {
        return tipoarma;
    }

    public void setTipoarma(String tipoarma) {
        this.tipoarma = tipoarma;
    }

    public String getUnidadmedidapeso() {
        return unidadmedidapeso;
    }

    public void setUnidadmedidapeso(String unidadmedidapeso) {
        this.unidadmedidapeso = unidadmedidapeso;
    }

    public List<TgeneCatalogDetail> getLunidadmedidapeso() {
        return lunidadmedidapeso;
    }

    public void setLunidadmedidapeso(List<TgeneCatalogDetail> lunidadmedidapeso) {
        this.lunidadmedidapeso = lunidadmedidapeso;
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

    public boolean isExisteTipoArmaExplosivo() {
        return existeTipoArmaExplosivo;
    }

    public void setExisteTipoArmaExplosivo(boolean existeTipoArmaExplosivo) {
        this.existeTipoArmaExplosivo = existeTipoArmaExplosivo;
    }

    public boolean isVerificaArmaExplosivo() {
        return verificaArmaExplosivo;
    }

    public void setVerificaArmaExplosivo(boolean verificaArmaExplosivo) {
        this.verificaArmaExplosivo = verificaArmaExplosivo;
    }

    public boolean isBloquearUnidadCantidad() {
        return bloquearUnidadCantidad;
    }

    public void setBloquearUnidadCantidad(boolean bloquearUnidadCantidad) {
        this.bloquearUnidadCantidad = bloquearUnidadCantidad;
    }

    public boolean isBloquearUnidadPeso() {
        return bloquearUnidadPeso;
    }

    public void setBloquearUnidadPeso(boolean bloquearUnidadPeso) {
        this.bloquearUnidadPeso = bloquearUnidadPeso;
    }

    public Date getFechaActual() {
        return fechaActual;
    }

    public void setFechaActual(Date fechaActual) {
        this.fechaActual = fechaActual;
    }

    public TarmTipoArmaExplosivo getTipoArmaExplosivo() {
        return tipoArmaExplosivo;
    }

    public void setTipoArmaExplosivo(TarmTipoArmaExplosivo tipoArmaExplosivo) {
        this.tipoArmaExplosivo = tipoArmaExplosivo;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getFiltroPersona() {
        return filtroPersona;
    }

    public void setFiltroPersona(String filtroPersona) {
        this.filtroPersona = filtroPersona;
    }

    /**
     * Queydatabase para las armas.
     */
    protected void querydatabaseArmas() {
        try {

            // Applies the description subqueries. With ESTADOS, rows are limited to those codes;
            // otherwise DEST and CDP are excluded. There is no latest-row restriction, so historic
            // rows of a weapon come back too. The first row becomes record, which find,
            // findPorCodigo and findxCodigo then decorate.
            DtoQuery dto = getDtoQuery();
            dto.setOrderby("pk");
            //Filtro de estados en caso de haberlos
            if (getMfilelds().get("ESTADOS") != null) {
                Filter filtroEstados = new Filter();
                String[] estados = getMfilelds().get("ESTADOS").toString().split(",");
                StringBuffer sqlEstados = new StringBuffer(" t.estado IN (");
                for (int i = 0; i < estados.length; i++) {
                    sqlEstados.append("'").append(StringUtils.replace(estados[i], "'", "''")).append("'");
                    if (i < estados.length - 1) {
                        sqlEstados.append(",");
                    }
                }
                sqlEstados.append(")");
                filtroEstados.setSql(sqlEstados.toString());
                dto.addFiltro(filtroEstados);
            } else {
                Filter filtro = new Filter();
                String sql = " t.estado !='DEST' and t.estado !='CDP'";
                filtro.setSql(sql);
                dto.addFiltro(filtro);
            }
            //Estados
            if (getMfilelds().get("ESTADOS") != null) {
                Filter filtroEstados = new Filter();
                String[] estados = getMfilelds().get("ESTADOS").toString().split(",");
                StringBuffer sqlEstados = new StringBuffer(" t.estado IN (");
                for (int i = 0; i < estados.length; i++) {
                    sqlEstados.append("'").append(StringUtils.replace(estados[i], "'", "''")).append("'");
                    if (i < estados.length - 1) {
                        sqlEstados.append(",");
                    }
                }
                sqlEstados.append(")");
                filtroEstados.setSql(sqlEstados.toString());
                dto.addFiltro(filtroEstados);
            }

            // Tipo de fabricación
            if (getMfilelds().get("TIPOFABRICACION") != null) {
                // Same quoted IN list over t.tipofabricacion. Unlike querydatabase, this method
                // does not read the CLASEARMAS key.
                Filter filtroTipoFab = new Filter();
                String[] tipoFab = getMfilelds().get("TIPOFABRICACION").toString().split(",");
                StringBuffer sqlTipoFab = new StringBuffer(" t.tipofabricacion IN (");
                for (int i = 0; i < tipoFab.length; i++) {
                    sqlTipoFab.append("'").append(StringUtils.replace(tipoFab[i], "'", "''")).append("'");
                    if (i < tipoFab.length - 1) {
                        sqlTipoFab.append(",");
                    }
                }
                sqlTipoFab.append(")");
                filtroTipoFab.setSql(sqlTipoFab.toString());
                dto.addFiltro(filtroTipoFab);
            }

            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Request request = callerhelper.getRequest();
            request.setQueryTables(mtables);
            request.put("queryalias", "ARMASCOMPLETE");
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                if (!lrecord.isEmpty()) {
                    record = lrecord.get(0);
                }
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    public TcustPersonDetail getNuevoPropietarioArma() {
        return nuevoPropietarioArma;
    }

    public void setNuevoPropietarioArma(TcustPersonDetail nuevoPropietarioArma) {
        this.nuevoPropietarioArma = nuevoPropietarioArma;
    }

    /**
     * Filters on codigoarma through querydatabase, so the result is the weapon's current row under
     * sqlActual's conditions.
     */
    public static TarmArmas findXCodigoArma(String armaCode) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;
            cc.addFilter("codigoarma", armaCode);
            cc.querydatabase();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                return cc.lrecord.get(0);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Runs the reception query on a fresh controller and returns null when there are no rows.
     */
    public List<TarmArmas> findArmaRecep(String csolicitud) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.querydatabaserecep(csolicitud);
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                return cc.lrecord;
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Sends csolicitud and queryalias ARMASRECEPLIST as request values; rows are read back under
     * beanalias.
     */
    public void querydatabaserecep(String csolicitud) {
        try {
            DtoQuery dto = getDtoQuery();
            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Request request = callerhelper.getRequest();
            request.put("csolicitud", csolicitud);
            request.put("queryalias", "ARMASRECEPLIST");
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Not the same as querydatabaseSimple: this one keeps the description subqueries and adds no
     * state filter, so rows in DEST and CDP are returned too.
     */
    public void querydatabasesimple() {
        try {
            DtoQuery dto = getDtoQuery();
            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Request request = callerhelper.getRequest();
            request.setQueryTables(mtables);
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }

    /**
     * Finds rows with the same marca, marcacodigo and lote, comparing the lote in upper case.
     * toUpperCase is called on the lote, so it must be non-null.
     */
    public void querydatabaseArmaDuplicada(TarmArmas armaObj) {
        try {
            DtoQuery dto = getDtoQuery();
            Filter filtro = new Filter();
            // comillas simples duplicadas para no romper el literal SQL
            filtro.setSql("t.marca='" + StringUtils.replace(armaObj.getMarca(), "'", "''") + "' and t.marcacodigo='" + StringUtils.replace(armaObj.getMarcacodigo(), "'", "''") + "' and upper(t.lote)='" + StringUtils.replace(armaObj.getLote().toUpperCase(), "'", "''") + "'");
            dto.addFiltro(filtro);

            HashMap<String, DtoQuery> mtables = new HashMap<>();
            mtables.put(beanalias, dto);
            Request request = callerhelper.getRequest();
            request.setQueryTables(mtables);
            Response resp = callerhelper.executeQuery(request);
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(beanalias);
                super.postQuery(lrecord);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }

    }

    /**
     * Returns the first row from querydatabasesimple without any extra descriptions.
     */
    public static TarmArmas findSimple(String carma) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;
            cc.addFilter("pk", carma);
            cc.querydatabasesimple();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                return cc.lrecord.get(0);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Among rows with the same marca and lote, only those whose class value is 0010000001 or
     * 0010000008 are compared. A row is a duplicate when armaObj's clase, tipoarmaexplosivo and
     * calibre descriptions all equal its catalog descriptions, ignoring case. Returns FALSE for no
     * rows and null after an exception.
     */
    public static Boolean isArmaDuplicada(TarmArmas armaObj) {
        Boolean isDuplicada = Boolean.FALSE;
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 300;
            cc.querydatabaseArmaDuplicada(armaObj);
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return isDuplicada;
            } else {
                for (TarmArmas armaTmp : cc.lrecord) {
                    TarmTipoArmaExplosivo tipoArmaExpTmp = TiposArmasExplosivosController.findarma(armaTmp.getCtipoarmaexplosivo());
                    // findCatalogo takes the catalog code first and the catalog value second, the
                    // reverse of findxCodigoCodcatalogo.
                    TgeneCatalogDetail claseTmp = CatalogDetailController.findCatalogo(tipoArmaExpTmp.getClasecodigo(), tipoArmaExpTmp.getClase());
                    TgeneCatalogDetail tipoArmaTmp = CatalogDetailController.findCatalogo(tipoArmaExpTmp.getTipoarmaexplosivocodigo(), tipoArmaExpTmp.getTipoarmaexplosivo());
                    TgeneCatalogDetail calibreTmp = CatalogDetailController.findCatalogo(tipoArmaExpTmp.getCalibrecodigo(), tipoArmaExpTmp.getCalibre());
                    if (claseTmp.getPk().getCatalog().equals("0010000001") || claseTmp.getPk().getCatalog().equals("0010000008")) {
                        if (armaObj.getModifiedData().get("clase") != null && armaObj.getModifiedData().get("tipoarmaexplosivo") != null) {
                            if (armaObj.getModifiedData().get("clase").toString().equalsIgnoreCase(claseTmp != null ? claseTmp.getDescription() : "")
                                    && armaObj.getModifiedData().get("tipoarmaexplosivo").toString().equalsIgnoreCase(tipoArmaTmp != null ? tipoArmaTmp.getDescription() : "")
                                    && armaObj.getModifiedData().get("calibre") != null && calibreTmp != null
                                    && armaObj.getModifiedData().get("calibre").toString().equalsIgnoreCase(calibreTmp.getDescription())) {
                                isDuplicada = Boolean.TRUE;
                                break;
                            }
                        } else {
                            // Missing clase or tipo on armaObj only posts this message. The loop
                            // continues, and the result can still be FALSE.
                            MessageHelper.setMessageError("CLASE Y/O TIPO DE ARMA EXPLOSIVO INCORRECTOS");
                        }
                    }
                }
                return isDuplicada;
            }
        } catch (Exception e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Single-argument overload: like findPorCodigo, but through querydatabasesimple, so rows in
     * DEST or CDP are also found.
     */
    public static TarmArmas find(String carma) {
        try {
            ArmasController cc = new ArmasController();
            cc.init();
            cc.recperpage = 5000;
            cc.addFilter("pk", carma);
            cc.querydatabasesimple();
            if (cc.lrecord == null || cc.lrecord.isEmpty()) {
                return null;
            } else {
                TarmTipoArmaExplosivo tarmTipoArmaExplosivo = TiposArmasExplosivosController.findarma(cc.lrecord.get(0).getCtipoarmaexplosivo());
                if (tarmTipoArmaExplosivo == null) {
                    return null;
                }
                if (tarmTipoArmaExplosivo.getCalibre() != null && tarmTipoArmaExplosivo.getCalibrecodigo() != null) {
                    cc.record.modifiedData().put("calibre", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getCalibre(), tarmTipoArmaExplosivo.getCalibrecodigo()) != null ? CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getCalibre(), tarmTipoArmaExplosivo.getCalibrecodigo()).getDescription() : "");
                }
                if (tarmTipoArmaExplosivo.getTipoarmaexplosivo() != null && tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo() != null) {
                    cc.record.modifiedData().put("tipo", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getTipoarmaexplosivo(), tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo()) != null ? CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getTipoarmaexplosivo(), tarmTipoArmaExplosivo.getTipoarmaexplosivocodigo()).getDescription() : "");
                }
                if (tarmTipoArmaExplosivo.getClase() != null && tarmTipoArmaExplosivo.getClasecodigo() != null) {
                    cc.record.modifiedData().put("clase", CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getClase(), tarmTipoArmaExplosivo.getClasecodigo()) != null ? CatalogDetailController.findxCodigoCodcatalogo(tarmTipoArmaExplosivo.getClase(), tarmTipoArmaExplosivo.getClasecodigo()).getDescription() : "");
                }

                TarmRegistroArmas registroArmas = new TarmRegistroArmas();
                TcustPersonDetail detallePersona = new TcustPersonDetail();
                if (cc.record.getCregistro() != null) {
                    registroArmas = RegistroArmController.findByCodigo(String.valueOf(cc.record.getCregistro()));
                    if (registroArmas != null) {
                        detallePersona = PersonDetailController.find(String.valueOf(registroArmas.getPersoncode()));
                    }
                }

                cc.record.modifiedData().put("razonsPropietario", registroArmas != null && detallePersona != null ? detallePersona.getName() : "");
                cc.record.modifiedData().put("documentoPropietario", registroArmas != null && detallePersona != null ? detallePersona.getIdentification() : "");
                cc.record.modifiedData().put("marca", cc.record != null && cc.record.getMarca() != null && !cc.record.getMarca().isEmpty() && cc.record.getMarcacodigo() != null && !cc.record.getMarcacodigo().isEmpty() ? CatalogDetailController.findxCodigoCodcatalogo(cc.record.getMarca(), cc.record.getMarcacodigo()).getDescription() : "");
                cc.record.modifiedData().put("seleccion", Boolean.FALSE);
                return cc.lrecord.get(0);
            }
        } catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }

    /**
     * Opens the person LOV used for filtering the list; the choice returns through
     * onReturnPersonLov.
     */
    public void openPersonLov() {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        PersonLovController.openLov(params);
    }

    /**
     * Stores the chosen person's name and identification, builds the person filter from its person
     * code and queries again, which now appends that filter to sqlActual.
     */
    public void onReturnPersonLov(SelectEvent event) throws Exception {
        System.err.println("ON PERSON " + event.getObject());
        TcustPersonDetail personaDetailSelecionada = (TcustPersonDetail) event.getObject();
        this.razonSocial = personaDetailSelecionada.getName();
        this.numeroDocumento = personaDetailSelecionada.getIdentification();
        this.personaFiltro = personaDetailSelecionada.getPk().getPersoncode();
        this.filtroPersona = filtroPorPersona(this.personaFiltro);
        querydatabase();
    }

    /**
     * Example: person code 42 gives " and t.cregistro in (select i.pk from TarmRegistroArmas i
     * where i.personcode =42)". The leading and is what lets querydatabase append it to sqlActual.
     */
    private static String filtroPorPersona(Object personcode) {
        return " and t.cregistro in (select i.pk from TarmRegistroArmas i where i.personcode =" + personcode + ")";
    }

    /**
     * Switches the form to a loss report. The type check is turned off and estado is set to RPER,
     * so update() will demand a document and file it under PerdidaRobo. Location, origin and color
     * descriptions are filled for display.
     */
    public void loadAlertLose() {
        verificaArmaExplosivo = Boolean.FALSE;
        record.getModifiedData().put("estado", CatalogDetailController.findCatalogo("ESTADOARMA", "RPER").getDescription()); // Se asigna el estado de REPORTE DE PERDIDA
        record.setEstadocodigo("ESTADOARMA");
        record.setEstado("RPER");
        // Provincia
        record.getModifiedData().put("provincia", ProvinceController.getDescProvByCodigo(record.getCountrycode(), record.getProvincecode()));
        // Canton
        record.getModifiedData().put("canton", CantonController.getDescCantonByCodigo(record.getCountrycode(), record.getProvincecode(), record.getCantoncode()));
        // Ciudad
        record.getModifiedData().put("ciudad", CityController.getDescCiudadByCodigo(record.getCountrycode(), record.getProvincecode(), record.getCantoncode(), record.getCitycode()));
        // Parroquia
        record.getModifiedData().put("parroquia", ParroquiaController.getDescParroquiaByCodigo(record.getCountrycode(), record.getProvincecode(), record.getCantoncode(), record.getParroquiacode()));

        if (record.getModifiedData().get("paisorigencode") != null) {
            record.getModifiedData().put("paisorigen", CountryController.findcountry(record.getModifiedData().get("paisorigencode").toString()).getDescription());
        }
        if (record.getColor() != null) {
            record.getModifiedData().put("colorD", CatalogDetailController.findxCodigoCodcatalogo(record.getColor(), record.getColorcodigo()).getDescription());
        }
        // The category and use descriptions come from the procedure of the weapon's enabling
        // document, when one is found.
        TarmDocumentoHabilitante documento = DocumentoHabilitanteController.findxarma(record.getCodigoarma().toString());
        if (documento != null) {
            TarmTramite tramite = TarmTramiteController.find(documento.getCtramite().toString());
            if (tramite != null) {
                TgeneCatalogDetail catalogo = CatalogDetailController.findxCodigoCodcatalogo(tramite.getCategoria(), tramite.getCategoriacodigo());
                descategoria = catalogo.getDescription();
                TgeneCatalogDetail uso = CatalogDetailController.findxCodigoCodcatalogo(tramite.getUsoactividad(), tramite.getUsoactividadcodigo());
                usoActividad = uso.getDescription();
            }

        }
    }

    /**
     * save() runs only when the JSF context is not flagged as failed validation after update().
     * save then stages the registry, sends both and queries again.
     */
    public void declararArmaPerdida() throws Exception {
        update();
        if (!FacesContext.getCurrentInstance().isValidationFailed()) {
            save();
        }
    }

    public void setUsoActividad(String usoActividad) {
        this.usoActividad = usoActividad;
    }

    public String getUsoActividad() {
        return usoActividad;
    }

    public void setDescategoria(String descategoria) {
        this.descategoria = descategoria;
    }

    public String getDescategoria() {
        return descategoria;
    }

    public UploadedFile getUploadedFile() {
        return uploadedFile;
    }

    public void setUploadedFile(UploadedFile uploadedFile) {
        this.uploadedFile = uploadedFile;
    }

    public AlfrescoController getAlfrescoController() {
        return alfrescoController;
    }

    public void setAlfrescoController(AlfrescoController alfrescoController) {
        this.alfrescoController = alfrescoController;
    }

    public ReportController getReportController() {
        return reportController;
    }

    public void setReportController(ReportController reportController) {
        this.reportController = reportController;
    }

    public TarmTramite getTarmTramite() {        
        return tarmTramite;
    }

    /**
     * Must be set before seleccionaTipo or seleccionarTodos run, since both read its pk.
     */
    public void setTarmTramite(TarmTramite tarmTramite) {
        this.tarmTramite = tarmTramite;
    }

   
}
