/*
 * Backs a view-scoped JSF page that lists TarmArmas rows, showing only the latest row per
 * codigoarma with stock left, and enriches each row with its owner's identity and catalog
 * descriptions. After injection, postconstruct calls init, which resets paging and the person
 * filter, clears the injected ArmasController and reads the session user. querydatabase combines
 * the subqueries from getDtoQuery with a fixed filter and the current filtroPersona, then fills
 * lrecord. onReturnPersonLov sets that filter and re-runs the query. loadEdit, loseWeapon and
 * imprimir act on the selected record or a given code; imprimir relies on the session user that
 * init stored.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.ReportController;
import com.fp.frontend.controller.armas.funcionalidad.RegistroArmController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pcustomer.lov.PersonLovController;
import com.fp.frontend.controller.pgeneral.gene.CantonController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.gene.CityController;
import com.fp.frontend.controller.pgeneral.gene.CountryController;
import com.fp.frontend.controller.pgeneral.gene.ParroquiaController;
import com.fp.frontend.controller.pgeneral.gene.ProvinceController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.fun.TarmRegistroArmas;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmArmas;
import com.fp.persistence.parmas.soli.TarmDocumentoHabilitante;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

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

import org.primefaces.event.SelectEvent;

/**
 * Managed bean held for the life of the view, so filtroPersona, lrecord and the person display
 * fields persist across postbacks until the view is rebuilt.
 */
@ManagedBean
@ViewScoped
public class ConsultaArmasController extends AbstractController<TarmArmas> {

    /**
     * These view values are reached only through their getters and setters; no query or edit logic
     * here reads them.
     */
    private String tipoDoc;
    private String numDoc;
    private String nombreRazon;
    private String longitud;
    private String calibre;
    private String clase;
    private String tipoarma;
    private String unidadmedidapeso;
    /**
     * Defaults to false and only changes through its setter.
     */
    private boolean existeTipoArmaExplosivo;
    /**
     * Starts true and is set back to true by every loadEdit call.
     */
    private boolean verificaArmaExplosivo = Boolean.TRUE;
    /**
     * Both lock flags start true and change only through their setters.
     */
    private boolean bloquearUnidadCantidad = Boolean.TRUE;
    private boolean bloquearUnidadPeso = Boolean.TRUE;
    private Date fechaActual;
    private String razonSocial;
    private String numeroDocumento;
    /**
     * HQL fragment appended after the base filter in querydatabase; it must start with " and" so
     * that an empty value leaves the base filter unchanged.
     */
    private String filtroPersona;
    /**
     * Category and use descriptions filled by loadEdit from the procedure linked to the weapon's
     * document.
     */
    private String descategoria;
    private String usoActividad;
    /**
     * Timestamp taken by imprimir and formatted into the fecActual report parameter.
     */
    private Date fec_actual;
    /**
     * Injected by JSF; imprimir sends the built report parameters through it.
     */
    @ManagedProperty(value = "#{reportController}")
    private ReportController reportController;
    /**
     * Injected controller that init clears and loseWeapon uses to store the state change.
     */
    @ManagedProperty("#{armasController}")
    private ArmasController armasController;
    /**
     * Filled by imprimir from the session user's personcode so the report can show the user's
     * name.
     */
    private TcustPersonDetail customerperson;
    /**
     * Session user read by init; stays null when the session map has no TSAFEUSERDETAIL entry.
     */
    private TsafeUserDetail tsafeUserDetailUsuario = null;

    public ConsultaArmasController() throws Exception {
        // Passes the entity class to the base controller, which builds queries for TarmArmas.
        super(TarmArmas.class);
    }

    /**
     * Runs after the managed properties are injected, so init can already call armasController.
     */
    @PostConstruct
    private void postconstruct() {
        init();
    }

    private void init() {
        try {
            this.fechaActual = new Date();
            // Page size of 15 rows for the base controller's paging.
            this.recperpage = 15;
            this.lrecord = new ArrayList();
            // Alias used both as the key of the query-tables map and to read the result list back
            // from the response.
            this.beanalias = "ARMAS";
            // Empty string means no owner restriction until a person is picked in the LOV.
            this.filtroPersona = "";
            armasController.clearAll();
            tsafeUserDetailUsuario = (TsafeUserDetail) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("TSAFEUSERDETAIL");
        } catch (Exception e) {
            MessageHelper.setMessageError(e);
        }
    }

    @Override
    protected void querydatabase() {
        try {
            DtoQuery dto = this.getDtoQuery();
            // Ordering by pk keeps the page order stable between next calls.
            dto.setOrderby("pk");
            // latest record of each weapon, excluding inactive states and empty stock
            Filter filtro = new Filter();
            // The correlated subquery keeps a row only when its fecharegistro equals the newest
            // one for its codigoarma, so a code with rows at t1<t2<t3 yields only the t3 row, and
            // rows tied at the newest date all stay. The stock test passes peso 0 with cantidad 5
            // but drops rows where both are 0. filtroPersona is appended last, so it narrows the
            // result by owner.
            String sql ="t.fecharegistro=(select max(ta.fecharegistro) from TarmArmas ta where t.codigoarma=ta.codigoarma) and t.estado !='DEST' and t.estado!='VEND' and t.estado!='MING' and t.estado!='DUPL' and t.estado!='CUSTEM' and t.estado !='CDP' and (t.peso>0 or t.cantidad>0) "+filtroPersona;
                            
            filtro.setSql(sql);
            dto.addFiltro(filtro);
           
            // The request carries one query table under beanalias, and the response returns the
            // list under the same key.
            HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
            mtables.put(this.beanalias, dto);
            Request request = this.callerhelper.getRequest();
            request.setQueryTables(mtables);
            Response resp = this.callerhelper.executeQuery(request);

            // Any response code other than "0" empties the list and shows the response's message.
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList();
                MessageHelper.setMessageError(resp);
            } else {
                lrecord = (List<TarmArmas>) resp.get(this.beanalias);
                // Each row triggers its own registry, person and catalog lookups, so the cost
                // grows with the page size.
                for (TarmArmas armasObj : lrecord) {
                    // Rows without cregistro, or whose registry has no personcode, keep only the
                    // values filled by the subqueries.
                    TarmRegistroArmas registroArmasObj = armasObj.getCregistro() != null ? RegistroArmController.findByCodigo(armasObj.getCregistro().toString()) : null;
                    if (registroArmasObj != null && registroArmasObj.getPersoncode() != null) {
                        TcustPersonDetail propietarioObj = PersonDetailController.find(registroArmasObj.getPersoncode().toString());
                        // The document type description is set only when both parts of the catalog
                        // key are present.
                        if (propietarioObj.getIdentificationcatalog() != null && propietarioObj.getIdentificationcatalogcode() != null) {
                            armasObj.getModifiedData().put("tipoDocumento", CatalogDetailController.findxCodigoCodcatalogo(propietarioObj.getIdentificationcatalog(), propietarioObj.getIdentificationcatalogcode()).getDescription());
                        }
                        armasObj.getModifiedData().put("noDocumento", propietarioObj.getIdentification());
                        armasObj.getModifiedData().put("nombrerazonsocial", propietarioObj.getName());
                        // paisorigencode is stored here so that loadEdit can later resolve it into
                        // the paisorigen description.
                        armasObj.getModifiedData().put("paisorigencode", registroArmasObj.getPaisorigen());
                        // cclase and cclasecodigo come from the same TarmTipoArmaExplosivo row
                        // through getDtoQuery, and the code half is read without its own null
                        // check.
                        if (armasObj.getModifiedData().get("cclase") != null) {
                            armasObj.getModifiedData().put("clase", CatalogDetailController.findxCodigoCodcatalogo(armasObj.getModifiedData().get("cclase").toString(), armasObj.getModifiedData().get("cclasecodigo").toString()).getDescription());
                        }
                        if (armasObj.getModifiedData().get("ctipoarmaexplosivo") != null) {
                            armasObj.getModifiedData().put("tipoarmaexplosivo", CatalogDetailController.findxCodigoCodcatalogo(armasObj.getModifiedData().get("ctipoarmaexplosivo").toString(), armasObj.getModifiedData().get("ctipoarmaexplosivocodigo").toString()).getDescription());
                        }
                        if (armasObj.getModifiedData().get("ccalibre") != null) {
                            armasObj.getModifiedData().put("calibre", CatalogDetailController.findxCodigoCodcatalogo(armasObj.getModifiedData().get("ccalibre").toString(), armasObj.getModifiedData().get("ccalibrecodigo").toString()).getDescription());
                        }
                    }
                }
                // Hands the enriched list to the base controller after the descriptions have been
                // added.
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
     * Each SubQuery selects one field of the entity it names. The condition ties the inner alias i
     * to the outer row t, and the result lands in the record's modified data under the third
     * argument, which is how querydatabase later reads keys such as cclase or personcode.
     */
    private DtoQuery getDtoQuery() throws Exception {
        DtoQuery dto = super.getDtoQuery(true);
        // Catalog descriptions are matched by the pair catalog plus catalogcode stored on the
        // weapon row.
        SubQuery subqueryMarca = new SubQuery("TgeneCatalogDetail", "description", "marca", "i.pk.catalog=t.marca and i.pk.catalogcode=t.marcacodigo");
        dto.addSubQuery(subqueryMarca);
        SubQuery subqueryColor = new SubQuery("TgeneCatalogDetail", "description", "color", "i.pk.catalog=t.color and i.pk.catalogcode=t.colorcodigo");
        dto.addSubQuery(subqueryColor);
        SubQuery subqueryEstado = new SubQuery("TgeneCatalogDetail", "description", "estado", "i.pk.catalog=t.estado and i.pk.catalogcode=t.estadocodigo");
        dto.addSubQuery(subqueryEstado);
        // Each field of the weapon type is fetched by its own subquery on pk =
        // t.ctipoarmaexplosivo. The c-prefixed code pairs for class, calibre and type are turned
        // into descriptions in querydatabase; the length and weight-unit codes are not resolved
        // here.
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
        SubQuery subqueryUnidadCodigo = new SubQuery("TarmTipoArmaExplosivo", "unidadmedidapesocodigo", "cunidadmedidapesocodigo", "i.pk=t.ctipoarmaexplosivo");
        dto.addSubQuery(subqueryUnidadCodigo);
        //subquery para obtener unidad de cantidad
        SubQuery subqueryUnidadMedida = new SubQuery("TgeneCatalogDetail", "description", "unidadmedida", "i.pk.catalog=t.unidadmedidacantidad and i.pk.catalogcode=t.unidadmedidacantidadcodigo");
        dto.addSubQuery(subqueryUnidadMedida);

        // Owner code taken from the registry row that t.cregistro points to.
        SubQuery subquerycpersoncode = new SubQuery("TarmRegistroArmas", "personcode", "personcode", "i.pk=t.cregistro");
        dto.addSubQuery(subquerycpersoncode);

        // Picks the highest-pk document that has not expired, belongs to the same owner, and
        // covers any TarmArmas row sharing this row's codigoarma, so documents issued against
        // older rows of the weapon still count. With no such document, fechaemision stays empty.
        SubQuery subqueryFechaemiperm = new SubQuery("TarmDocumentoHabilitante", "fechaemision", "fechaemision", " i.pk="
                + "(select max(doc.pk) "
                + " from TarmDocumentoHabilitante doc "
                + " where doc.fechaexpiracion >= now() and "
                + " doc.personcode=(select r.personcode from TarmRegistroArmas r where r.pk = t.cregistro) and doc.carma in "
                + "(select arm1.pk from TarmArmas arm1 where arm1.codigoarma in "
                + "(select arm.codigoarma from TarmArmas arm where arm.pk=t.pk)))");
        dto.addSubQuery(subqueryFechaemiperm);

        // Uses the same document selection as the issue date, so both dates come from the same
        // document.
        SubQuery subqueryFechaexpperm = new SubQuery("TarmDocumentoHabilitante", "fechaexpiracion", "fechaexpiracion", " i.pk="
                + "(select max(doc.pk) "
                + " from TarmDocumentoHabilitante doc "
                + " where doc.fechaexpiracion >= now() and "
                + " doc.personcode=(select r.personcode from TarmRegistroArmas r where r.pk = t.cregistro) "
                + " and doc.carma in "
                + "(select arm1.pk from TarmArmas arm1 where arm1.codigoarma in "
                + "(select arm.codigoarma from TarmArmas arm where arm.pk=t.pk)))");
        dto.addSubQuery(subqueryFechaexpperm);

        // Follows the chosen document to its TarmTramite and reads usoactividad and
        // usoactividadcodigo. Each half of the catalog key repeats the whole selection, so any
        // change to the document choice must be made in both halves.
        SubQuery subqueryUsoactividad = new SubQuery("TgeneCatalogDetail", "description", "usoactividad", " i.pk.catalog="
                + "(select tra.usoactividad "
                + " from TarmTramite tra "
                + " where tra.pk=(select doc1.ctramite "
                + " from TarmDocumentoHabilitante doc1 "
                + " where doc1.pk=(select max(doc.pk) "
                + " from TarmDocumentoHabilitante doc "
                + " where doc.fechaexpiracion >= now() "
                + "   and doc.personcode=(select r.personcode from TarmRegistroArmas r where r.pk = t.cregistro)"
                + " and doc.carma in "
                + "(select arm1.pk "
                + " from TarmArmas arm1 "
                + " where arm1.codigoarma in (select arm.codigoarma from TarmArmas arm where arm.pk=t.pk))))) and  i.pk.catalogcode="
                + "(select tra.usoactividadcodigo "
                + " from TarmTramite tra "
                + " where tra.pk=(select doc1.ctramite "
                + " from TarmDocumentoHabilitante doc1 "
                + " where doc1.pk=(select max(doc.pk) "
                + " from TarmDocumentoHabilitante doc "
                + " where doc.fechaexpiracion >= now() "
                + " and doc.personcode=(select r.personcode from TarmRegistroArmas r where r.pk = t.cregistro)"
                + " and doc.carma in "
                + "(select arm1.pk from TarmArmas arm1 "
                + " where arm1.codigoarma = (select arm.codigoarma from TarmArmas arm where arm.pk=t.pk)))))  ");
        dto.addSubQuery(subqueryUsoactividad);

        // Unlike the date subqueries, the expiry test here applies to the chosen document and not
        // inside max. If the owner's highest-pk document for this weapon has expired, no category
        // is shown even when an older one is still valid.
        SubQuery subqueryCategoria = new SubQuery("TgeneCatalogDetail", "description", "categoria", " i.pk.catalog="
                + "(select tra.categoria "
                + " from TarmTramite tra "
                + " where tra.pk=(select doc1.ctramite "
                + " from TarmDocumentoHabilitante doc1 "
                + " where doc1.fechaexpiracion >= now() and "
                + " doc1.pk=(select max(doc.pk) "
                + " from TarmDocumentoHabilitante doc "
                + " where doc.personcode=(select r.personcode "
                + " from TarmRegistroArmas r where r.pk = t.cregistro)"
                + " and doc.carma in "
                + "(select arm1.pk "
                + " from TarmArmas arm1 "
                + " where arm1.codigoarma in "
                + "(select arm.codigoarma from TarmArmas arm where arm.pk=t.pk))))) and  i.pk.catalogcode="
                + "(select tra.categoriacodigo "
                + " from TarmTramite tra "
                + " where tra.pk=(select doc1.ctramite "
                + " from TarmDocumentoHabilitante doc1 "
                + " where doc1.fechaexpiracion >= now() and "
                + " doc1.pk=(select max(doc.pk)  from TarmDocumentoHabilitante doc "
                + " where doc.personcode=(select r.personcode "
                + " from TarmRegistroArmas r "
                + " where r.pk = t.cregistro)"
                + " and doc.carma in (select arm1.pk from TarmArmas arm1 where arm1.codigoarma in "
                + "(select arm.codigoarma from TarmArmas arm where arm.pk=t.pk)))))  ");
        dto.addSubQuery(subqueryCategoria);

        return dto;
    }

    /**
     * Works on the result of cloneMe rather than on this.record, then hands it to
     * armasController.actualizar with the state set to RPER.
     */
    public void loseWeapon() {
        try {
            TarmArmas arma = (TarmArmas) this.record.cloneMe();
            arma.setEstado("RPER");
            armasController.actualizar(arma);
        } catch (Exception ex) {
            // The message includes the record's pk and the cause, so the user can tell which
            // weapon failed.
            MessageHelper.setMessageError(String.format("ERROR AL DECLARAR EL ARMA %s COMO PERDIDA: %s", this.record.getPk(), ex.getMessage()));
        }
    }

    /**
     * Fills the display fields for the selected record: location descriptions from its country,
     * province, canton, city and parish codes, then the category and use of the procedure behind
     * its document.
     */
    public void loadEdit() throws Exception {
        this.verificaArmaExplosivo = Boolean.TRUE;
        // Every location lookup passes the full chain of parent codes, because each level is keyed
        // under its parents.
        this.record.getModifiedData().put("provincia", ProvinceController.getDescProvByCodigo(this.record.getCountrycode(), this.record.getProvincecode()));
        this.record.getModifiedData().put("canton", CantonController.getDescCantonByCodigo(this.record.getCountrycode(), this.record.getProvincecode(), this.record.getCantoncode()));
        this.record.getModifiedData().put("ciudad", CityController.getDescCiudadByCodigo(this.record.getCountrycode(), this.record.getProvincecode(), this.record.getCantoncode(), this.record.getCitycode()));
        this.record.getModifiedData().put("parroquia", ParroquiaController.getDescParroquiaByCodigo(this.record.getCountrycode(), this.record.getProvincecode(), this.record.getCantoncode(), this.record.getParroquiacode()));
        // paisorigencode exists only when querydatabase found an owner for this row.
        if (this.record.getModifiedData().get("paisorigencode") != null) {
            this.record.getModifiedData().put("paisorigen", CountryController.findcountry(this.record.getModifiedData().get("paisorigencode").toString()).getDescription());
        }
        if (this.record.getColor() != null) {
            this.record.getModifiedData().put("colorD", CatalogDetailController.findxCodigoCodcatalogo(this.record.getColor(),this.record.getColorcodigo()).getDescription());
        }
        // Needs a non-null codigoarma. When no document is found, descategoria and usoActividad
        // keep the values from the previously loaded record.
        TarmDocumentoHabilitante documento = DocumentoHabilitanteController.findxarma(this.record.getCodigoarma().toString());
        if (documento!=null) {
            TarmTramite tramite = TarmTramiteController.find(documento.getCtramite().toString());
            if (tramite!=null) {
                // Both lookups assume the catalog entries exist, since getDescription is called on
                // each result directly.
                TgeneCatalogDetail catalogo = CatalogDetailController.findxCodigoCodcatalogo(tramite.getCategoria(),tramite.getCategoriacodigo());
                this.descategoria = catalogo.getDescription();
                TgeneCatalogDetail uso = CatalogDetailController.findxCodigoCodcatalogo(tramite.getUsoactividad(),tramite.getUsoactividadcodigo());
                this.usoActividad = uso.getDescription();
            }
            
        }
    }

    @Override
    public void save() {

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

    public String getDescategoria() {
        return descategoria;
    }

    public void setDescategoria(String descategoria) {
        this.descategoria = descategoria;
    }

    public String getUsoActividad() {
        return usoActividad;
    }

    public void setUsoActividad(String usoActividad) {
        this.usoActividad = usoActividad;
    }
    
    
    public ReportController getReportController() {
        return reportController;
    }

    public ArmasController getArmasController() {
        return armasController;
    }

    public void setArmasController(ArmasController armasController) {
        this.armasController = armasController;
    }

    public void setReportController(ReportController reportController) {
        this.reportController = reportController;
    }

    /**
     * Opens the person LOV with no preset parameters; the chosen person comes back through
     * onReturnPersonLov.
     */
    public void openPersonLov() {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        PersonLovController.openLov(params);
    }

    /**
     * Stores the person's name and identification for display, then limits the list to weapons
     * whose registry belongs to that person and reloads.
     */
    public void onReturnPersonLov(SelectEvent event) throws Exception {
        TcustPersonDetail personaDetailSelecionada = (TcustPersonDetail) event.getObject();
        this.razonSocial = personaDetailSelecionada.getName();
        this.numeroDocumento = personaDetailSelecionada.getIdentification();
        // personcode is concatenated into the HQL. For example, personcode 42 gives " and
        // t.cregistro in (select i.pk from TarmRegistroArmas i where i.personcode =42)". The
        // filter stays in effect for later queries and paging until the view is rebuilt.
        this.filtroPersona=" and t.cregistro in (select i.pk from TarmRegistroArmas i where i.personcode ="+personaDetailSelecionada.getPk().getPersoncode()+")";
        this.querydatabase();
    }
    
    /**
     * Builds the parameters for the reporteArticuloControl report and asks reportController to
     * render it as PDF for the given codigoArma.
     */
    public void imprimir(String codigoArma) {
    System.out.println("Imprimir un reporte en PDF.. Pendiente implementar");
        try {

            String path = "armas/reports/reporteArticuloControl";
            String filename = "reporteArticuloControl";

            HashMap<String, Object> parameters = new HashMap<String, Object>();
            // Repository paths for the two logos, passed to the report exactly as written.
            parameters.put("pathLogoIzquierda", "repo:/maia/1/image/comandoconjunto");
            parameters.put("pathLogoDerecha", "repo:/maia/1/image/selloarmas");
            
            fec_actual = new Date();
            // Pattern dd/MM/yyyy HH:mm:ss, so day 5, month 3, hour 14, minute 7, second 9 prints
            // as 05/03/<year> 14:07:09.
            SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            parameters.put("fecActual", sdf.format(fec_actual));
            // Needs the session user stored by init. A null user raises an exception here, which
            // the outer catch reports.
            this.customerperson = PersonDetailController.find(this.tsafeUserDetailUsuario.getPk().getPersoncode().toString());
            parameters.put("usuario", this.customerperson.getName());
            // The code is passed as given by the caller; it is not checked against this.record.
            parameters.put("carma", codigoArma);
            Calendar fechaActualCldr = Calendar.getInstance();
        StringBuilder fechaActualSB = new StringBuilder();
        // Built by hand instead of with SimpleDateFormat. Day, month and minute get a leading zero
        // below 10, the hour does not, and MONTH is zero-based, so +1 is needed. Day 5, month
        // index 2, hour 9, minute 7 gives "05-03-<year> 9:07".
        fechaActualSB = fechaActualSB.append(fechaActualCldr.get(Calendar.DAY_OF_MONTH) <= 9 ? "0" + fechaActualCldr.get(Calendar.DAY_OF_MONTH) : fechaActualCldr.get(Calendar.DAY_OF_MONTH));
        fechaActualSB = fechaActualSB.append("-").append(fechaActualCldr.get(Calendar.MONTH) + 1 <= 9 ? "0" + (fechaActualCldr.get(Calendar.MONTH) + 1) : (fechaActualCldr.get(Calendar.MONTH) + 1));
        fechaActualSB = fechaActualSB.append("-").append(fechaActualCldr.get(Calendar.YEAR));
        fechaActualSB = fechaActualSB.append(" ").append(fechaActualCldr.get(Calendar.HOUR_OF_DAY));
        fechaActualSB = fechaActualSB.append(":").append(fechaActualCldr.get(Calendar.MINUTE) <= 9 ? "0" + fechaActualCldr.get(Calendar.MINUTE) : fechaActualCldr.get(Calendar.MINUTE));
        parameters.put("lugarFecha", fechaActualSB.toString());
            String format = "pdf";

            // The inner try gives report-rendering failures their own message, apart from failures
            // while building the parameters.
            try {
                this.reportController.execute(path, parameters, format, filename,this.getLoginController());
            } catch (Exception ex) {
                MessageHelper.setMessageError(ex);
            }
        } catch (Exception ex) {
            MessageHelper.setMessageError(ex);
        }
    }

}
