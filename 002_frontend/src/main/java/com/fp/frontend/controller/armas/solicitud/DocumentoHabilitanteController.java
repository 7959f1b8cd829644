/*
 * Loads, enriches and saves enabling-document records (TarmDocumentoHabilitante) through the
 * inherited callerhelper query and save calls. Each query method builds a DtoQuery under the
 * beanalias key and adds SQL-fragment filters and subqueries that pull tramite codes, catalog
 * descriptions or person data. It then runs the query and, when the response code is "0", stores
 * the rows in lrecord and usually the first one in record before calling postQuery. Most
 * enrichment loops then copy weapon and tramite data into each row's modifiedData for display. The
 * static finders create a throwaway controller, call init instead of postConstruct, set
 * recperpage, addFilter values and mfilelds filter keys, run one query method, and return lrecord
 * or record, or null after reporting an error.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.SubQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.armas.parametros.IngresoDatosTipoTramite;
import com.fp.frontend.controller.pcustomer.PersonAddressController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.gene.ProvinceController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.frontend.utility.MsgControlArmas;
import com.fp.frontend.utility.Utilidades;
import com.fp.persistence.parmas.param.TarmCentroControl;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmArmas;
import com.fp.persistence.parmas.soli.TarmDocumentoHabilitante;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.gene.TgeneProvince;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.event.AjaxBehaviorEvent;

/**
 * View-scoped bean typed on TarmDocumentoHabilitante. The lrecord, record, beanalias, recperpage
 * and callerhelper members used throughout are not declared here, so they come from the superclass
 * chain and hold the state that each query method writes and each finder reads back.
 */
@ManagedBean
@ViewScoped
public class DocumentoHabilitanteController extends AbstractController<TarmDocumentoHabilitante>{
	private static final long serialVersionUID = 1L;
	/**
	 * Lower bound read only by querydatabaseInspeccion and set through setFechaInicio; when it is
	 * null, that query adds no date filter. querydatabaseInspeccion2 takes parameters of the same
	 * name, which shadow this field and the next one.
	 */
	Date fechaInicio;
	/**
	 * Only read and written through its getter and setter here; no query method in this class
	 * reads the field itself.
	 */
	Date fechaFin;
	/**
	 * JSF injects the bean named personAddressController only into container-created instances.
	 * The controllers that the static finders build with new never get it, so ubicacion only works
	 * on the managed instance.
	 */
	@ManagedProperty(value="#{personAddressController}")
	private PersonAddressController personAddressController;
	
	/**
	 * Passes the entity class to the base constructor so the shared query and save plumbing is
	 * typed on this entity. The constructor declares Exception, which is why every static finder
	 * wraps the construction in a catch of Throwable.
	 */
	public DocumentoHabilitanteController() throws Exception {
		super(TarmDocumentoHabilitante.class);
	}
	
	/**
	 * Runs after injection. init must come first so that beanalias is set before startQuery builds
	 * and runs the first query. The static finders skip this method and call init directly, so
	 * nothing is queried until they have set their own filters.
	 */
	@PostConstruct
	public void postConstruct(){
		init();
		super.startQuery();
	}
	
	/**
	 * beanalias is the key under which each DtoQuery or DtoSave is placed in the request and under
	 * which the rows are read back from the response, so both sides must use the same value.
	 * recperpage starts at 15, and finders overwrite it after calling init. lrecord starts as an
	 * empty list, so code that loops over it before any query meets no null.
	 */
	private void init() {
		beanalias = "DOCUMENTOHABILITANTE";
		recperpage = 15;
		lrecord = new ArrayList<TarmDocumentoHabilitante>();
	}
	
	/**
	 * Default query. It adds four catalog-description columns to the base query, then for every
	 * returned row looks up the linked weapon and copies its class, type, barrel serial, calibre,
	 * brand and state text into the row's modifiedData. The findPorSolicitud, findPorTramite,
	 * findPorCodigo, find and single-argument findxarma finders all rely on this method, so their
	 * results carry the weapon fields.
	 */
	@Override
	protected void querydatabase() {
		try {
			// Nothing in this method reads the addFilter values set by the finders, so those
			// values can only reach the query through this base DtoQuery.
			DtoQuery dto=super.getDtoQuery(true);
			HashMap<String, DtoQuery> mtables=new HashMap<String,DtoQuery>();
			mtables.put(beanalias, dto);
			// The description is looked up by the (catalog, catalogcode) pair, and both halves
			// come from correlated selects on the TarmTramite row whose pk equals the document's
			// ctramite. The result column is named description.
			SubQuery subqueryTipoTramite = new SubQuery("TgeneCatalogDetail","description","description","i.pk.catalog = (select a.tipotramite from TarmTramite a where a.pk=t.ctramite)"
                    + "and i.pk.catalogcode=(select a.tipotramitecodigo from TarmTramite a where a.pk=t.ctramite)");
		    dto.addSubQuery(subqueryTipoTramite);
		   
		    // Same pattern using the tramite's categoria pair. The result goes into the column
		    // descriptiontram.
		    SubQuery subqueryCategoria = new SubQuery("TgeneCatalogDetail","description","descriptiontram","i.pk.catalog = (select a.categoria from TarmTramite a where a.pk=t.ctramite)"
		             + "and i.pk.catalogcode=(select a.categoriacodigo from TarmTramite a where a.pk=t.ctramite)");
		    dto.addSubQuery(subqueryCategoria);
		    
		    // Same pattern using the tramite's usoactividad pair. The result goes into the column
		    // descriptionact.
		    SubQuery subqueryUsocodigo = new SubQuery("TgeneCatalogDetail","description","descriptionact","i.pk.catalog = (select a.usoactividad from TarmTramite a where a.pk=t.ctramite)"
		             + "and i.pk.catalogcode=(select a.usoactividadcodigo from TarmTramite a where a.pk=t.ctramite)");
		    dto.addSubQuery(subqueryUsocodigo);
		    
		    // Unlike the three subqueries above, this one uses the document's own estado and
		    // estadocode columns and needs no tramite lookup.
		    SubQuery subqueryEstadoDoc = new SubQuery("TgeneCatalogDetail","description","estadodocumento","i.pk.catalog =    t.estado and i.pk.catalogcode= t.estadocode");
		    dto.addSubQuery(subqueryEstadoDoc);
		   
			Request request=callerhelper.getRequest();
			request.setQueryTables(mtables);
			Response resp=callerhelper.executeQuery(request);
			// Any code other than "0" is a failure: the list is replaced by an empty one and the
			// service's message is shown. record is left as it was, and postQuery is not called.
			if (resp.getResponseCode().compareTo("0")!=0){
				lrecord=new ArrayList<TarmDocumentoHabilitante>();
				MessageHelper.setMessageError(resp);
			}
			else {
				// The response holds the rows under the same alias used to register the query,
				// hence the unchecked cast.
				lrecord=(List<TarmDocumentoHabilitante>) resp.get(beanalias);
				if (lrecord != null && !lrecord.isEmpty()) {
					for (TarmDocumentoHabilitante doc : lrecord) {
						// Every row starts unselected. seleccionarTodos and
						// validaNoSeleccionDocAnteriores later change this flag through
						// getModifiedData.
						doc.put("seleccionado", false);
						// One weapon lookup per row, so N rows cost N calls. A null result makes
						// every weapon field below fall back to an empty string.
						TarmArmas tarmArma = ArmasController.find(doc.getCarma(), null);
						// In this method the display carma is the weapon's pk. The other
						// enrichment loops store getCodigoarma instead, so the same key holds
						// different values depending on which query filled the row.
						doc.modifiedData().put("carma", tarmArma == null ? "" : tarmArma.getPk());
						doc.modifiedData().put("clase", tarmArma != null && tarmArma.getModifiedData()
								.get("clase") != null ? tarmArma.getModifiedData().get("clase") : "");
						doc.modifiedData().put("tipo", tarmArma != null && tarmArma.getModifiedData()
								.get("tipo") != null ? tarmArma.getModifiedData().get("tipo") : "");
						doc.modifiedData().put("seriecanon", tarmArma != null && tarmArma.getSeriecanon() != null && !tarmArma.getSeriecanon().isEmpty() ? tarmArma.getSeriecanon() : "");
						// Calibre text is formatted with the pattern "#.000" here and in the
						// tramite-list filter method, and with "#.00" in the remaining loops.
						doc.modifiedData().put("calibre", tarmArma != null && tarmArma.getModifiedData()
								.get("calibre") != null ? Utilidades.formatearDecimalesEnTexto(tarmArma.getModifiedData()
								.get("calibre").toString(), "#.000") : "");
						doc.modifiedData().put("marca", tarmArma != null && tarmArma.getModifiedData()
								.get("marca") != null ? tarmArma.getModifiedData().get("marca") : "");
						// The && chain short-circuits left to right, so a null weapon or an empty
						// estado never reaches the catalog lookup. Only when the weapon exists and
						// both estado and estadocodigo are non-empty is the catalog description
						// stored; otherwise the value is "".
						doc.modifiedData().put("estado", (tarmArma != null && (tarmArma.getEstado() != null && !tarmArma.getEstado().isEmpty())) && 
							(tarmArma.getEstadocodigo() != null && !tarmArma.getEstadocodigo().isEmpty()) ? CatalogDetailController.findxCodigoCodcatalogo(
							        tarmArma.getEstado(), tarmArma.getEstadocodigo()).getDescription() : "" );
					}
					// The first row becomes the current record. The finders that return cc.record
					// depend on this, so with several matches they get only the first row in query
					// order.
					record = lrecord.get(0);
				}
				// postQuery runs on every successful response, including when the list is empty or
				// null.
				super.postQuery(lrecord);
			}	
		}		
		
		catch (Throwable e) {
			// A thrown error is only reported. lrecord keeps whatever it held before the call, and
			// no exception reaches the caller.
			MessageHelper.setMessageError(e);
		}
	}
	
	/**
	 * Builds a single parenthesised SQL filter: an optional "not yet expired" test, the person,
	 * ctramite IN the given tramite pks, and estado 'APR'. For example, tramites with pk 10 and
	 * 20, person "55" and true for the expiry test give (t.fechaexpiracion >=
	 * TO_DATE('<today>','yyyy-MM-dd') and t.personcode = 55 and t.ctramite in (10,20) and t.estado
	 * = 'APR'). Errors are reported, not thrown.
	 */
	protected void querydatabaseDocumentosCriterioFiltro(List<TarmTramite> listadosTramites, Boolean validarCaducidadBln, String codigopersona){
		try {
			DtoQuery dto=super.getDtoQuery(true);
			java.util.Date fechaActual = new java.util.Date();
			Filter filtroDocumento = new Filter();
			StringBuffer bufferQuery = new StringBuffer();
			// The pattern matches the TO_DATE mask in the SQL, so the comparison is against
			// today's date without a time part.
			SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
			bufferQuery.append("(");
	    	// The Boolean is unboxed here, so a null value throws a NullPointerException, which
	    	// the catch below reports.
	    	if(validarCaducidadBln){
				bufferQuery.append("t.fechaexpiracion >= TO_DATE('"+formato.format(fechaActual)+"','yyyy-MM-dd') and ");
	    	}
	    	int count = 0;
			// The person code is placed unquoted, unlike the quoted form used by the other filter
			// builders.
			bufferQuery.append("t.personcode = "+codigopersona);
			bufferQuery.append(" and t.ctramite in (");
	    	for(TarmTramite tramite : listadosTramites){
	    		count++;
	    		bufferQuery.append(tramite.getPk());
	    		// A comma goes after every pk except the last. With 2 tramites, count 1 satisfies
	    		// 1 <= 1 and gets a comma, while count 2 fails 2 <= 1 and gets none.
	    		if(count <= listadosTramites.size()-1){
	    			bufferQuery.append(",");
	    		}
	    	}
			bufferQuery.append(")");
			bufferQuery.append(" and t.estado = 'APR'");
			bufferQuery.append(")");
			filtroDocumento.setSql(bufferQuery.toString());
			dto.addFiltro(filtroDocumento);
			HashMap<String, DtoQuery> mtables=new HashMap<String,DtoQuery>();
			mtables.put(beanalias, dto);
			Request request=callerhelper.getRequest();
			request.setQueryTables(mtables);
			Response resp=callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0")!=0){
				lrecord=new ArrayList<TarmDocumentoHabilitante>();
				MessageHelper.setMessageError(resp);
			}
			else {
				lrecord=(List<TarmDocumentoHabilitante>) resp.get(beanalias);
				if (lrecord != null && !lrecord.isEmpty()) {
					for (TarmDocumentoHabilitante doc : lrecord) {
						doc.put("seleccionado", false);
						TarmArmas tarmArma = ArmasController.find(doc.getCarma(), null);
						// Here, and in the two methods that follow, carma holds the weapon's
						// codigoarma rather than its pk.
						doc.modifiedData().put("carma", tarmArma == null ? "" : tarmArma.getCodigoarma());
						doc.modifiedData().put("clase", tarmArma != null && tarmArma.getModifiedData()
								.get("clase") != null ? tarmArma.getModifiedData().get("clase") : "");
						doc.modifiedData().put("tipo", tarmArma != null && tarmArma.getModifiedData()
								.get("tipo") != null ? tarmArma.getModifiedData().get("tipo") : "");
						doc.modifiedData().put("seriecanon", tarmArma != null && tarmArma.getSeriecanon() != null && !tarmArma.getSeriecanon().isEmpty() ? tarmArma.getSeriecanon() : "");
						doc.modifiedData().put("calibre", tarmArma != null && tarmArma.getModifiedData()
								.get("calibre") != null ? Utilidades.formatearDecimalesEnTexto(tarmArma.getModifiedData()
								.get("calibre").toString(), "#.000") : "");
						doc.modifiedData().put("marca", tarmArma != null && tarmArma.getModifiedData()
								.get("marca") != null ? tarmArma.getModifiedData().get("marca") : "");
						doc.modifiedData().put("estado", (tarmArma != null && (tarmArma.getEstado() != null && !tarmArma.getEstado().isEmpty())) && 
							(tarmArma.getEstadocodigo() != null && !tarmArma.getEstadocodigo().isEmpty()) ? CatalogDetailController.findxCodigoCodcatalogo(
							        tarmArma.getEstado(), tarmArma.getEstadocodigo()).getDescription() : "" );
					}
					// First matching row, as in querydatabase.
					record = lrecord.get(0);
				}
				super.postQuery(lrecord);
			}	
		}		
		
		catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

/**
 * Loads the person's approved, unexpired documents. Besides the weapon fields (this loop stores
 * lote instead of seriecanon and uses a two-decimal calibre), each row gets four tramite
 * descriptions. Unlike the void query methods above, this one throws on any failure and shows no
 * message, so the caller must report the error.
 */
protected void documentosXPersona(Integer codigoPersona) throws Exception{

	DtoQuery dto=super.getDtoQuery(true);
	java.util.Date fechaActual = new java.util.Date();
	SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
	Filter fechaEstadoFiltro = new Filter();
	StringBuffer bufferQuery = new StringBuffer();
			
	// Here the person code is quoted as a string literal. Only the date part is compared, so a
	// document expiring today still passes the >= test.
	bufferQuery.append("t.estado = 'APR' and t.personcode = '" + codigoPersona.toString()
			+ "' and  t.fechaexpiracion >= " + "TO_DATE('"+formato.format(fechaActual)+"','yyyy-MM-dd')");

	fechaEstadoFiltro.setSql(bufferQuery.toString());
	dto.addFiltro(fechaEstadoFiltro);

	HashMap<String, DtoQuery> mtables=new HashMap<String,DtoQuery>();
	mtables.put(beanalias, dto);
	Request request=callerhelper.getRequest();
	request.setQueryTables(mtables);
	try {
	Response resp;
	try {
		// Any failure of the service call is turned into a plain Exception with no message or
		// cause.
		resp = callerhelper.executeQuery(request);
	} catch (Throwable e) {
		throw new Exception();
	}
		// A non-zero code clears the list and throws without showing the service's message.
		if (resp.getResponseCode().compareTo("0")!=0){
			lrecord=new ArrayList<TarmDocumentoHabilitante>();
			throw new Exception();
		}
		else {
			lrecord=(List<TarmDocumentoHabilitante>) resp.get(beanalias);
			if (lrecord != null && !lrecord.isEmpty()) {
				for (TarmDocumentoHabilitante doc : lrecord) {
					doc.put("seleccionado", false);
					TarmArmas tarmArma = ArmasController.find(doc.getCarma(), null);
					doc.modifiedData().put("carma", tarmArma == null ? "" : tarmArma.getCodigoarma());
					doc.modifiedData().put("clase", tarmArma != null && tarmArma.getModifiedData()
							.get("clase") != null ? tarmArma.getModifiedData().get("clase") : "");
					doc.modifiedData().put("tipo", tarmArma != null && tarmArma.getModifiedData()
							.get("tipo") != null ? tarmArma.getModifiedData().get("tipo") : "");
					doc.modifiedData().put("lote", tarmArma != null && tarmArma.getLote() != null && !tarmArma.getLote().isEmpty() ? tarmArma.getLote() : "");
					doc.modifiedData().put("calibre", tarmArma != null && tarmArma.getModifiedData()
							.get("calibre") != null ? Utilidades.formatearDecimalesEnTexto(tarmArma.getModifiedData()
							.get("calibre").toString(), "#.00") : "");
					doc.modifiedData().put("marca", tarmArma != null && tarmArma.getModifiedData()
							.get("marca") != null ? tarmArma.getModifiedData().get("marca") : "");
					doc.modifiedData().put("estado", (tarmArma != null && (tarmArma.getEstado() != null && !tarmArma.getEstado().isEmpty())) && 
						(tarmArma.getEstadocodigo() != null && !tarmArma.getEstadocodigo().isEmpty()) ? CatalogDetailController.findxCodigoCodcatalogo(
						        tarmArma.getEstado(), tarmArma.getEstadocodigo()).getDescription() : "" );
					// The tramite is looked up by the document's ctramite as text. A null ctramite
					// would throw here, and the outer catch turns that into the same bare
					// Exception.
					TarmTramite tramiteDocumento = IngresoDatosTipoTramite.find(doc.getCtramite().toString());
					// The four descriptions are copied only when present on the tramite; otherwise
					// each key is set to null.
					if(tramiteDocumento != null){
						doc.modifiedData().put("destipoTramite", tramiteDocumento.getModifiedData()
								.get("destipoTramite") != null ? tramiteDocumento.getModifiedData().get("destipoTramite").toString() : null);
						doc.modifiedData().put("destipoAutorizacion", tramiteDocumento.getModifiedData()
								.get("destipoAutorizacion") != null ? tramiteDocumento.getModifiedData().get("destipoAutorizacion").toString() : null);
						doc.modifiedData().put("descategoria", tramiteDocumento.getModifiedData()
								.get("descategoria") != null ? tramiteDocumento.getModifiedData().get("descategoria").toString() : null);
						doc.modifiedData().put("desusoactividad", tramiteDocumento.getModifiedData()
								.get("desusoactividad") != null ? tramiteDocumento.getModifiedData().get("desusoactividad").toString() : null);
					}else{
						doc.modifiedData().put("destipoTramite", null);
						doc.modifiedData().put("destipoAutorizacion", null);
						doc.modifiedData().put("descategoria", null);
						doc.modifiedData().put("desusoactividad", null);
					}
				}
				
				// The first row becomes the current record.
				record = lrecord.get(0);
			}
			super.postQuery(lrecord);
		}
	} catch (Exception e) {
		// Every failure, including the ones thrown above, reaches the caller as a new Exception
		// with no message or cause.
		throw new Exception();
	}
	
	}	


/**
 * Same flow as documentosXPersona, with rows filtered by an OR list of tramite pks in addition to
 * approval, person and expiry. For pks 3 and 7 the filter starts ((t.ctramite = 3)  or (t.ctramite
 * = 7) ) and t.estado = 'APR' and continues with the quoted person code and the date test.
 */
protected void documentosXTramite(List<TarmTramite> listadoTramites, Integer codigoPersona) throws Exception{

	DtoQuery dto=super.getDtoQuery(true);
	java.util.Date fechaActual = new java.util.Date();
	SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
	Filter tramitesFiltro = new Filter();
	StringBuffer bufferQuery = new StringBuffer();
	int count = 0;
	bufferQuery.append("(");
	if(listadoTramites !=null){
		for(TarmTramite tramite :listadoTramites ){
			count++;
			bufferQuery.append("(t.ctramite = "+tramite.getPk()+") ");
			// An " or " is placed after every term except the last, using the same counting as the
			// IN-list builder above.
			if(count <= listadoTramites.size()-1){
    			bufferQuery.append(" or ");
			}
		}
	}
	
	// The closing parenthesis ends the OR group, so the approval, person and expiry conditions
	// apply to every alternative.
	bufferQuery.append(") and t.estado = 'APR' and t.personcode = '" + codigoPersona.toString()
	+ "' and  t.fechaexpiracion >= " + "TO_DATE('"+formato.format(fechaActual)+"','yyyy-MM-dd')");

tramitesFiltro.setSql(bufferQuery.toString());
dto.addFiltro(tramitesFiltro);

HashMap<String, DtoQuery> mtables=new HashMap<String,DtoQuery>();
mtables.put(beanalias, dto);
Request request=callerhelper.getRequest();
request.setQueryTables(mtables);
try {
Response resp;
try {
	resp = callerhelper.executeQuery(request);
} catch (Throwable e) {
	throw new Exception();
}
	if (resp.getResponseCode().compareTo("0")!=0){
		lrecord=new ArrayList<TarmDocumentoHabilitante>();
		throw new Exception();
	}
	else {
		lrecord=(List<TarmDocumentoHabilitante>) resp.get(beanalias);
		if (lrecord != null && !lrecord.isEmpty()) {
			for (TarmDocumentoHabilitante doc : lrecord) {
				doc.put("seleccionado", false);
				TarmArmas tarmArma = ArmasController.find(doc.getCarma(), null);
				doc.modifiedData().put("carma", tarmArma == null ? "" : tarmArma.getCodigoarma());
				doc.modifiedData().put("clase", tarmArma != null && tarmArma.getModifiedData()
						.get("clase") != null ? tarmArma.getModifiedData().get("clase") : "");
				doc.modifiedData().put("tipo", tarmArma != null && tarmArma.getModifiedData()
						.get("tipo") != null ? tarmArma.getModifiedData().get("tipo") : "");
				doc.modifiedData().put("lote", tarmArma != null && tarmArma.getLote() != null && !tarmArma.getLote().isEmpty() ? tarmArma.getLote() : "");
				doc.modifiedData().put("calibre", tarmArma != null && tarmArma.getModifiedData()
						.get("calibre") != null ? Utilidades.formatearDecimalesEnTexto(tarmArma.getModifiedData()
						.get("calibre").toString(), "#.00") : "");
				doc.modifiedData().put("marca", tarmArma != null && tarmArma.getModifiedData()
						.get("marca") != null ? tarmArma.getModifiedData().get("marca") : "");
				doc.modifiedData().put("estado", (tarmArma != null && (tarmArma.getEstado() != null && !tarmArma.getEstado().isEmpty())) && 
					(tarmArma.getEstadocodigo() != null && !tarmArma.getEstadocodigo().isEmpty()) ? CatalogDetailController.findxCodigoCodcatalogo(
					        tarmArma.getEstado(), tarmArma.getEstadocodigo()).getDescription() : "" );
				// Same per-row tramite description copy as in documentosXPersona.
				TarmTramite tramiteDocumento = IngresoDatosTipoTramite.find(doc.getCtramite().toString());
				if(tramiteDocumento != null){
					doc.modifiedData().put("destipoTramite", tramiteDocumento.getModifiedData()
							.get("destipoTramite") != null ? tramiteDocumento.getModifiedData().get("destipoTramite").toString() : null);
					doc.modifiedData().put("destipoAutorizacion", tramiteDocumento.getModifiedData()
							.get("destipoAutorizacion") != null ? tramiteDocumento.getModifiedData().get("destipoAutorizacion").toString() : null);
					doc.modifiedData().put("descategoria", tramiteDocumento.getModifiedData()
							.get("descategoria") != null ? tramiteDocumento.getModifiedData().get("descategoria").toString() : null);
					doc.modifiedData().put("desusoactividad", tramiteDocumento.getModifiedData()
							.get("desusoactividad") != null ? tramiteDocumento.getModifiedData().get("desusoactividad").toString() : null);
				}else{
					doc.modifiedData().put("destipoTramite", null);
					doc.modifiedData().put("destipoAutorizacion", null);
					doc.modifiedData().put("descategoria", null);
					doc.modifiedData().put("desusoactividad", null);
				}
			}
			// The first row becomes the current record.
			record = lrecord.get(0);
		}
		super.postQuery(lrecord);
	}
} catch (Exception e) {
	// Failures reach the caller only as a bare Exception.
	throw new Exception();
}

}	

/**
 * Overload distinguished by its two parameters (a solicitud list and an Integer). Each solicitud
 * must match on both ctramite and csolicitud, so a document from the same tramite but another
 * solicitud is excluded. For solicitudes (tramite 4, pk 100) and (tramite 4, pk 101), the group
 * reads ((t.ctramite = 4 and t.csolicitud = 100)  or (t.ctramite = 4 and t.csolicitud = 101) ).
 */
protected void querydatabaseDocumentosCriterioFiltro(List<TarmSolicitud> listadoSolicitudes, Integer codigoPersona) throws Exception{
	DtoQuery dto=super.getDtoQuery(true);
	java.util.Date fechaActual = new java.util.Date();
	SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
	Filter tramitesFiltro = new Filter();
	StringBuffer bufferQuery = new StringBuffer();
	int count = 0;
	
	bufferQuery.append("(");
	if(listadoSolicitudes !=null){
		for(TarmSolicitud solicitud :listadoSolicitudes ){
			count++;
			bufferQuery.append("(t.ctramite = "+solicitud.getCtramite()+" and t.csolicitud = "+solicitud.getPk()+") ");
			if(count <= listadoSolicitudes.size()-1){
    			bufferQuery.append(" or ");
			}
		}
	}
	
	// Approval, person and expiry conditions, the same as in the two methods above.
	bufferQuery.append(") and t.estado = 'APR' and t.personcode = '" + codigoPersona.toString()
	+ "' and  t.fechaexpiracion >= " + "TO_DATE('"+formato.format(fechaActual)+"','yyyy-MM-dd')");
	
	tramitesFiltro.setSql(bufferQuery.toString());
	dto.addFiltro(tramitesFiltro);
	HashMap<String, DtoQuery> mtables=new HashMap<String,DtoQuery>();
	mtables.put(beanalias, dto);
	Request request=callerhelper.getRequest();
	request.setQueryTables(mtables);
	try {
	Response resp;
	try {
		resp = callerhelper.executeQuery(request);
	} catch (Throwable e) {
		// As above, service failures become a bare Exception.
		throw new Exception();
	}
	if (resp.getResponseCode().compareTo("0")!=0){
		lrecord=new ArrayList<TarmDocumentoHabilitante>();
		throw new Exception();
	}
	else {
		// The enrichment here uses seriecanon and a two-decimal calibre, and adds no tramite
		// descriptions.
		lrecord=(List<TarmDocumentoHabilitante>) resp.get(beanalias);
		if (lrecord != null && !lrecord.isEmpty()) {
			for (TarmDocumentoHabilitante doc : lrecord) {
				doc.put("seleccionado", false);
				TarmArmas tarmArma = ArmasController.find(doc.getCarma(), null);
				doc.modifiedData().put("carma", tarmArma == null ? "" : tarmArma.getCodigoarma());
				doc.modifiedData().put("clase", tarmArma != null && tarmArma.getModifiedData()
						.get("clase") != null ? tarmArma.getModifiedData().get("clase") : "");
				doc.modifiedData().put("tipo", tarmArma != null && tarmArma.getModifiedData()
						.get("tipo") != null ? tarmArma.getModifiedData().get("tipo") : "");
				doc.modifiedData().put("seriecanon", tarmArma != null && tarmArma.getSeriecanon() != null && !tarmArma.getSeriecanon().isEmpty() ? tarmArma.getSeriecanon() : "");
				doc.modifiedData().put("calibre", tarmArma != null && tarmArma.getModifiedData()
						.get("calibre") != null ? Utilidades.formatearDecimalesEnTexto(tarmArma.getModifiedData()
						.get("calibre").toString(), "#.00") : "");
				doc.modifiedData().put("marca", tarmArma != null && tarmArma.getModifiedData()
						.get("marca") != null ? tarmArma.getModifiedData().get("marca") : "");
				doc.modifiedData().put("estado", (tarmArma != null && (tarmArma.getEstado() != null && !tarmArma.getEstado().isEmpty())) && 
					(tarmArma.getEstadocodigo() != null && !tarmArma.getEstadocodigo().isEmpty()) ? CatalogDetailController.findxCodigoCodcatalogo(
					        tarmArma.getEstado(), tarmArma.getEstadocodigo()).getDescription() : "" );
			}
			// The first row becomes the current record.
			record = lrecord.get(0);
		}
		super.postQuery(lrecord);
	}
	} catch (Exception e) {
		throw new Exception();
	}
}

	/**
	 * Query used by the finders that put raw SQL text under mfilelds keys. It orders by emission
	 * date, adds up to three verbatim filters, fetches six raw tramite code columns, and then
	 * turns three of those code pairs into catalog descriptions in Java. Errors are reported,
	 * never thrown.
	 */
	protected void querybase() {
		try {
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.fechaemision");
			
			// The auxfiltro, fechafiltro and numdocumentoshabilitante values must be put into
			// mfilelds before this call. Each is applied as SQL text exactly as given, and a
			// missing key simply adds no filter.
			if(getMfilelds().get("auxfiltro")!=null){
	    		Filter filtro=new Filter();
			    filtro.setSql(getMfilelds().get("auxfiltro").toString());
			    dto.addFiltro(filtro);
	    	}
			
			if(getMfilelds().get("fechafiltro")!=null){
	    		Filter filtrofecha=new Filter();
			    filtrofecha.setSql(getMfilelds().get("fechafiltro").toString());
			    dto.addFiltro(filtrofecha);
	    	}
			
			if(getMfilelds().get("numdocumentoshabilitante")!=null){
	    		Filter filtrodoc=new Filter();
			    filtrodoc.setSql(getMfilelds().get("numdocumentoshabilitante").toString());
			    dto.addFiltro(filtrodoc);
			    
	    	}
			
			// These subqueries return raw catalog and code values from the tramite row. The loop
			// below needs both halves of each pair to look up the description.
			SubQuery subQuerytipotramite = new SubQuery("TarmTramite", "tipotramite", "tipotramite","i.pk=t.ctramite");
			dto.addSubQuery(subQuerytipotramite);

			SubQuery subQuerytipotramitecodigo = new SubQuery("TarmTramite", "tipotramitecodigo", "tipotramitecodigo","i.pk=t.ctramite");
			dto.addSubQuery(subQuerytipotramitecodigo);

			SubQuery subQuerytipoautorizacion = new SubQuery("TarmTramite", "tipoautorizacion", "tipoautorizacion","i.pk=t.ctramite");
			dto.addSubQuery(subQuerytipoautorizacion);

			SubQuery subQuerytipoautorizacioncodigo = new SubQuery("TarmTramite", "tipoautorizacioncodigo", "tipoautorizacioncodigo","i.pk=t.ctramite");
			dto.addSubQuery(subQuerytipoautorizacioncodigo);

			SubQuery subQuerycategoria = new SubQuery("TarmTramite", "categoria", "categoria","i.pk=t.ctramite");
			dto.addSubQuery(subQuerycategoria);

			SubQuery subQuerycategoriacodigo = new SubQuery("TarmTramite", "categoriacodigo", "categoriacodigo","i.pk=t.ctramite");
			dto.addSubQuery(subQuerycategoriacodigo);

			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);
			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmDocumentoHabilitante>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmDocumentoHabilitante>) resp.get(beanalias);
				
				if (lrecord != null && !lrecord.isEmpty()) {
					// Row order follows fechaemision, so record is the earliest emitted match.
					record = lrecord.get(0);
				}
				// postQuery runs before the descriptions are added. The loop below writes them
				// into the same row objects afterwards.
				super.postQuery(lrecord);

				// Each description lookup has its own try, so a missing code (toString on null) or
				// a failed lookup skips only that description and prints a stack trace; the other
				// two are still set.
				for (int i = 0; i < lrecord.size(); i++) {
					
					try {
						// tipotramite plus tipotramitecodigo gives tipotramitedesc.
						TgeneCatalogDetail tipotramite = CatalogDetailController
								.findxCodigoCodcatalogo(lrecord.get(i).getModifiedData().get("tipotramite").toString(), lrecord.get(i).getModifiedData().get("tipotramitecodigo").toString());

						lrecord.get(i).getModifiedData()
								.put("tipotramitedesc", tipotramite.getDescription());
					} catch (Exception e) {
					e.printStackTrace();
					}

					try {
						// The authorisation pair is stored under tipoautorizacioncodigodesc.
						TgeneCatalogDetail tipo = CatalogDetailController
								.findxCodigoCodcatalogo(
										lrecord.get(i).getModifiedData().get("tipoautorizacion").toString(),
										lrecord.get(i).getModifiedData().get("tipoautorizacioncodigo").toString());

						lrecord.get(i).getModifiedData()
								.put("tipoautorizacioncodigodesc", tipo.getDescription());
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					try {
						// The category pair is stored under categoriacodigodesc.
						TgeneCatalogDetail tipo = CatalogDetailController
								.findxCodigoCodcatalogo(
										lrecord.get(i).getModifiedData().get("categoria").toString(),
										lrecord.get(i).getModifiedData().get("categoriacodigo").toString());

						lrecord.get(i).getModifiedData()
								.put("categoriacodigodesc", tipo.getDescription());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	
	}
	

	/**
	 * Inspection list for one control centre. It adds the holder's name and identification, taken
	 * from TcustPersonDetail rows whose dateto equals the fixed constant in the clause, and four
	 * catalog descriptions plus the tramite pk. The restricting filter is added only when
	 * fechaInicio is non-null, but its text uses fechaFin as the inclusive upper bound on
	 * expiration, plus tramites with tipoautorizacion '1' and requiereinspeccion 'Y', the given
	 * centre and estado 'APR'.
	 */
	protected void querydatabaseInspeccion2(Date fechaInicio, Date fechaFin, TarmCentroControl centroControl) {
		try {
			DtoQuery dto =super.getDtoQuery(true);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");    
			dto.setOrderby("fechaexpiracion");
			
			SubQuery subqueryNombre = new SubQuery("TcustPersonDetail", "name","nombre", "i.pk.personcode=t.personcode and i.pk.dateto = to_date('2999-12-31', 'YYYY-MM-DD')");
			dto.addSubQuery(subqueryNombre);
			
			SubQuery subqueryNDocumento = new SubQuery("TcustPersonDetail", "identification","nodocumento", "i.pk.personcode=t.personcode and i.pk.dateto= to_date('2999-12-31', 'YYYY-MM-DD')");
			dto.addSubQuery(subqueryNDocumento);
			
			
			// The alias tipotramite here holds the description text, not the code that querybase
			// stores under the same name.
			SubQuery subqueryTipoTramite = new SubQuery("TgeneCatalogDetail", "description", "tipotramite","i.pk.catalog=    (select o.tipotramite       from TarmTramite o where o.pk=t.ctramite)"
					+ " and i.pk.catalogcode=(select o.tipotramitecodigo from TarmTramite o where o.pk=t.ctramite)");
		    dto.addSubQuery(subqueryTipoTramite);
		    
		    SubQuery subqueryTramite = new SubQuery("TgeneCatalogDetail", "description", "tipoautorizacion","i.pk.catalog=    (select o.tipoautorizacion       from TarmTramite o where o.pk=t.ctramite)"
					+ " and i.pk.catalogcode=(select o.tipoautorizacioncodigo from TarmTramite o where o.pk=t.ctramite) ");
		    dto.addSubQuery(subqueryTramite);
		    
		    SubQuery subqueryUsoActividad = new SubQuery("TgeneCatalogDetail", "description","usoactividad","i.pk.catalog=    (select o.usoactividad       from TarmTramite o where o.pk=t.ctramite)"
					+ " and i.pk.catalogcode=(select o.usoactividadcodigo from TarmTramite o where o.pk=t.ctramite)");
		    dto.addSubQuery(subqueryUsoActividad);
		    
		    SubQuery subqueryCategoria = new SubQuery("TgeneCatalogDetail", "description",  "categoria","i.pk.catalog=    (select o.categoria       from TarmTramite o where o.pk=t.ctramite)"
					+ " and i.pk.catalogcode=(select o.categoriacodigo from TarmTramite o where o.pk=t.ctramite)");
		    dto.addSubQuery(subqueryCategoria);
		    
		    SubQuery subqueryCodTramite = new SubQuery("TarmTramite", "pk", "ctramite","i.pk= t.ctramite");
			dto.addSubQuery(subqueryCodTramite);
			    
		    // With a null fechaInicio no filter is added at all, so only base-query filters
		    // restrict the result.
		    if (fechaInicio != null) {
				Filter filtro = new Filter();			
				filtro.setSql("t.fechaexpiracion"+"<="+"TO_DATE('"+dateFormat.format(fechaFin)+"','yyyy-MM-dd')"+ 
						" and t.ctramite in (select o.pk from TarmTramite o where o.tipoautorizacion = '1' and o.requiereinspeccion = 'Y') "+
						" and t.centrocontrol ='" +centroControl.getPk() + "'"+
						" and t.estado = 'APR'");
				dto.addFiltro(filtro);
				}
			
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);
			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmDocumentoHabilitante>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmDocumentoHabilitante>) resp.get(beanalias);
				if (lrecord != null && !lrecord.isEmpty()) {
					// Only the selection flag is set; there is no weapon enrichment in this query.
					for (TarmDocumentoHabilitante doc : lrecord) {
						doc.put("seleccionado", false);
					}
					record = lrecord.get(0);
				}
				super.postQuery(lrecord);

			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Orders by expiration and, when the fechaInicio field is set, keeps documents expiring on or
	 * after it. The field has to be assigned, for example through setFechaInicio, before this
	 * call.
	 */
	protected void querydatabaseInspeccion() {
		try {
			DtoQuery dto =super.getDtoQuery(true);
			dto.setOrderby("fechaexpiracion");
			
			if (fechaInicio != null) {
				// java.sql.Date.toString gives yyyy-mm-dd text, which is the value handed to the
				// three-argument Filter.
				dto.addFiltro(new Filter("fechaexpiracion", ">=", fechaInicio.toString()));
			}
			
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);
			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmDocumentoHabilitante>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmDocumentoHabilitante>) resp.get(beanalias);
				if (lrecord != null && !lrecord.isEmpty()) {
					for (TarmDocumentoHabilitante doc : lrecord) {
						doc.put("seleccionado", false);
					}
					record = lrecord.get(0);
				}
				super.postQuery(lrecord);

			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}
	
	
	
	@Override
	public void save() {
		try {
			DtoSave dtosave = super.getDtoSave();
			dtosave.setReturnpk(true);
			if (!dtosave.pendingProcess())
				return;

			HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
			Request request = callerhelper.getRequest();
			msave.put(beanalias, dtosave);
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
	
	}
	
	/**
	 * Same request as save, but with no pendingProcess check and no catch, so the request is sent
	 * even with nothing pending and any thrown error reaches the caller. A non-zero response code
	 * is still only shown as a message, not thrown.
	 */
	public void saveDocumentoHabilitante() throws Throwable {
			DtoSave dtosave = super.getDtoSave();
			dtosave.setReturnpk(true);

			HashMap<String, DtoSave> msave = new HashMap<String, DtoSave>();
			Request request = callerhelper.getRequest();
			msave.put(beanalias, dtosave);
			request.setSaveTables(msave);
			Response resp = callerhelper.executeSave(request);
			if (resp.getResponseCode().compareTo("0") == 0) {
				postCommit(resp);
				MessageHelper.setMessageInfo(resp);
			} else {
				MessageHelper.setMessageError(resp);
			}
	}
	
	/**
	 * Follows document to solicitud (findPorSolicitudSimple), then to tramite
	 * (TarmTramiteController.find), then to the catalog description of its tipotramite pair, so
	 * one call makes up to three lookups. Any missing link or empty code leaves the result as "",
	 * and errors are reported while "" is still returned.
	 */
	public String tipoTramite (TarmDocumentoHabilitante documento) {
		String tipo = "";
		try {
			TarmSolicitud solicitud = 
					ValidacionTramiteLibreTransitoController.findPorSolicitudSimple(documento.getCsolicitud());
			if (solicitud != null) {
				TarmTramite tramite = TarmTramiteController.find(solicitud.getCtramite().toString());
				if(tramite != null && tramite.getTipotramite() != null && !tramite.getTipotramite().isEmpty() && 
						tramite.getTipotramitecodigo() != null && !tramite.getTipotramitecodigo().isEmpty()) {
					TgeneCatalogDetail catalogoTipoTramite = 
							CatalogDetailController.findxCodigoCodcatalogo(tramite.getTipotramite(),
									tramite.getTipotramitecodigo());
					if (catalogoTipoTramite != null) {
						tipo = catalogoTipoTramite.getDescription();
					}
				}
			}
			
		}catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
		
		return tipo;
		
	}
	
	/**
	 * Same chain as tipoTramite, resolving the tramite's tipoautorizacion pair instead.
	 */
	public String tramite (TarmDocumentoHabilitante documento) {
		String tipo = "";
		try {
			TarmSolicitud solicitud = 
					ValidacionTramiteLibreTransitoController.findPorSolicitudSimple(documento.getCsolicitud());
			if (solicitud != null) {
				TarmTramite tramite = TarmTramiteController.find(solicitud.getCtramite().toString());
				if(tramite != null && tramite.getTipoautorizacion() != null && !tramite.getTipoautorizacion().isEmpty() && 
						tramite.getTipoautorizacioncodigo() != null && !tramite.getTipoautorizacioncodigo().isEmpty()) {
					TgeneCatalogDetail catalogoTramite = 
							CatalogDetailController.findxCodigoCodcatalogo(tramite.getTipoautorizacion(),
									tramite.getTipoautorizacioncodigo());
					if (catalogoTramite != null) {
						tipo = catalogoTramite.getDescription();
					}
				}
			}
			
		}catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
		
		return tipo;
		
	}
	
	/**
	 * Same chain, resolving the categoria pair.
	 */
	public String categoria (TarmDocumentoHabilitante documento) {
		String categoria = "";
		try {
			TarmSolicitud solicitud = 
					ValidacionTramiteLibreTransitoController.findPorSolicitudSimple(documento.getCsolicitud());
			if (solicitud != null) {
				TarmTramite tramite = TarmTramiteController.find(solicitud.getCtramite().toString());
				if(tramite != null && tramite.getCategoria() != null && !tramite.getCategoria().isEmpty() && 
						tramite.getCategoriacodigo() != null && !tramite.getCategoriacodigo().isEmpty()) {
					TgeneCatalogDetail catalogoCategoria = 
							CatalogDetailController.findxCodigoCodcatalogo(tramite.getCategoria(),
									tramite.getCategoriacodigo());
					if (catalogoCategoria != null) {
						categoria = catalogoCategoria.getDescription();
					}
				}
			}
			
		}catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
		
		return categoria;
		
	}
	
	/**
	 * Runs querydatabaseInspeccion2 on a fresh controller, with recperpage raised from init's 15
	 * to 300000. Because that method clears lrecord on a failed response and keeps init's empty
	 * list on a thrown error, the caller usually gets an empty list rather than null on failure.
	 */
	public static List<TarmDocumentoHabilitante> findInspeccionesGenerar(Date fechaInicio, Date fechaFin, TarmCentroControl centroControl) {
		try {
			DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
			cc.init();
			cc.recperpage=300000;
			cc.querydatabaseInspeccion2(fechaInicio, fechaFin, centroControl);
			if (cc.lrecord==null)
				return null;
			return cc.lrecord;
		}
		catch (Throwable e) {
 			MessageHelper.setMessageError(e);
			return null;
		}
} 
	
	  /**
	   * The filtro argument is used as SQL text as it stands (auxfiltro), on top of the person
	   * filter. The rows come from querybase, so they carry the three resolved descriptions.
	   */
	  public static List<TarmDocumentoHabilitante> findDocumentosDelTramite(String personcode, String filtro) {
		try {
			DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
			cc.init();
			cc.recperpage=3000;
			cc.addFilter("personcode",personcode);	
			cc.getMfilelds().put("auxfiltro",filtro);
			cc.querybase();
			if (cc.lrecord==null)
				return null;
			return cc.lrecord;
		}
		catch (Throwable e) {
 			MessageHelper.setMessageError(e);
			return null;
		}
} 
	  
	  /**
	   * Every document of the person in any state, in emission order, through querybase.
	   */
	  public static List<TarmDocumentoHabilitante> findPorPersoncode(String personcode) {
			try {
				DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
				cc.init();
				cc.recperpage=3000;
				cc.addFilter("personcode",personcode);
				cc.querybase();
				if (cc.lrecord==null)
					return null;
				return cc.lrecord;
			}
			catch (Throwable e) {
	 			MessageHelper.setMessageError(e);
				return null;
			}
	} 
	  
	  /**
	   * Two-argument overload that goes through querybase. It returns record, which querybase sets
	   * to the earliest emitted match, so later matches are dropped.
	   */
	  public static TarmDocumentoHabilitante findxarma(String codigoarma,  String personcode) {
			try {
				DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
				cc.init();
				cc.recperpage=30;
				cc.addFilter("codigoarma",codigoarma);
				cc.addFilter("personcode",personcode);
				cc.querybase();
				if (cc.record==null)
					return null;
				return cc.record;
			}
			catch (Throwable e) {
	 			MessageHelper.setMessageError(e);
				return null;
			}
	} 
	  
	  /**
	   * Approved documents of the person whose tramite has tipoautorizacion '1' and sancionable
	   * 'Y'. fechafiltro keeps only rows whose fechaemision equals the maximum for the same
	   * tramite and person, so normally one per tramite, though rows that tie on that maximum all
	   * remain.
	   */
	  public static List<TarmDocumentoHabilitante> findPorPersoncodeaut(String personcode) {
				try {
					DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
					cc.init();
					cc.recperpage=30;
					cc.addFilter("personcode",personcode);
					cc.addFilter("estado","APR");
					cc.getMfilelds().put("auxfiltro","t.ctramite in (Select ta.pk from com.fp.persistence.parmas.param.TarmTramite ta where ta.tipoautorizacion='1') and ctramite in (select o from TarmTramite o where o.sancionable is not null and o.sancionable='Y') ");
					cc.getMfilelds().put("fechafiltro","t.fechaemision = (Select max(ta.fechaemision) from com.fp.persistence.parmas.soli.TarmDocumentoHabilitante ta where t.ctramite=ta.ctramite and t.personcode=ta.personcode )");
					
						cc.querybase();
					if (cc.lrecord==null)
						return null;
					return cc.lrecord;
				}
				catch (Throwable e) {
		 			MessageHelper.setMessageError(e);
					return null;
				}
		} 
	  /**
	   * Selects documents linked to the solicitud through TarmSolicitudDocumento. Single quotes in
	   * the id are doubled before it is placed in the literal, and String.valueOf turns a null id
	   * into the text "null".
	   */
	  public static List<TarmDocumentoHabilitante> findXSolicitudNueva(String csolicitud) {
			try {
				DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
				cc.init();
				cc.recperpage=30;
				cc.getMfilelds().put("numdocumentoshabilitante","t.pk in (Select sd.pk.cdocumento from com.fp.persistence.parmas.soli.TarmSolicitud s, com.fp.persistence.parmas.soli.TarmSolicitudDocumento sd where s.pk = sd.pk.csolicitud and s.pk = '"+String.valueOf(csolicitud).replace("'", "''")+"')");
				cc.querybase();
				
				if (cc.lrecord==null)
					return null;
				return cc.lrecord;
			}
			catch (Throwable e) {
	 			MessageHelper.setMessageError(e);
				return null;
			}
	} 
	  
		/**
		 * Same chain as tipoTramite, resolving the usoactividad pair.
		 */
		public String usoActividad(TarmDocumentoHabilitante documento) {
			String usoActividad = "";
			try {
				TarmSolicitud solicitud = 
						ValidacionTramiteLibreTransitoController.findPorSolicitudSimple(documento.getCsolicitud());
				if (solicitud != null) {
					TarmTramite tramite = TarmTramiteController.find(solicitud.getCtramite().toString());
					if(tramite != null && tramite.getUsoactividad() != null && !tramite.getUsoactividad().isEmpty() && 
							tramite.getUsoactividadcodigo() != null && !tramite.getUsoactividadcodigo().isEmpty()) {
						TgeneCatalogDetail catalogoUso = 
								CatalogDetailController.findxCodigoCodcatalogo(tramite.getUsoactividad(),
										tramite.getUsoactividadcodigo());
						if (catalogoUso != null) {
							usoActividad = catalogoUso.getDescription();
						}
					}
				}
				
			}catch (Exception e) {
				MessageHelper.setMessageError(e);
			}
			return usoActividad;
			
		}
		
		/**
		 * Returns the province name of the person's principal address. It needs an existing person
		 * detail and then calls findPrincipal, which must fill the injected controller's lrecord
		 * before its first entry is read. On instances built with new, the injected controller is
		 * null, so the call throws and the error is reported with "" returned.
		 */
		public String ubicacion(TarmDocumentoHabilitante documento) {
			String ubicacion = "";
			try {
				TcustPersonDetail detallesPersona = PersonDetailController.find(documento.getPersoncode().toString());
				if(detallesPersona != null) {
					personAddressController.findPrincipal(String.valueOf(documento.getPersoncode()));

					if(personAddressController.getLrecord().get(0).getProvincecode()!=null && !personAddressController.getLrecord().get(0).getProvincecode().isEmpty()) {
						// The province is looked up by the fixed "EC" code and the address's
						// provincecode, and the first match's description is used.
						List<TgeneProvince> provinceList = ProvinceController.findPorCodigo("EC", personAddressController.getLrecord().get(0).getProvincecode());
						ubicacion = provinceList.get(0).getDescription();
					}
					 
				}
			}catch (Exception e) {
				MessageHelper.setMessageError(e);
			}
			return ubicacion;
			
		}
		
		
	  
	  /**
	   * Returns the catalog description of the document's own state, "" for a null document, and
	   * "" when the lookup yields null.
	   */
	  public String estado(TarmDocumentoHabilitante documento) {
		   TgeneCatalogDetail estado = new TgeneCatalogDetail();

		try {
			if(documento == null){
				return "";
			}
			estado = CatalogDetailController.findxCodigoCodcatalogo(documento.getEstado(), documento.getEstadocode());
		}catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
		
		return estado != null ? estado.getDescription() : "";
	}
	  
	  
	  
	  /**
	   * Reads the "value" attribute of the component that fired the event. Only text that
	   * Boolean.valueOf accepts as true ("true" in any case) selects; a missing value or anything
	   * else clears the flag on every row of lrecord.
	   */
	  public void seleccionarTodos(AjaxBehaviorEvent event) {
		try {

			Boolean valorColocar = false;
			if (Boolean.valueOf(event.getComponent().getAttributes().get("value") != null ? event.getComponent().getAttributes().get("value").toString() : "false")) {
				valorColocar = true;
			}
			for (TarmDocumentoHabilitante documentoHabilitante : lrecord) {
				documentoHabilitante.getModifiedData().put("seleccionado", valorColocar);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}
	  
	 

/**
 * Función para buscar el documento por la solicitud
 * @param codigoSolicitud
 * @return
 */
public static TarmDocumentoHabilitante findPorSolicitud(String codigoSolicitud) {
	// An empty or null code returns null with no query. Otherwise querydatabase runs, so the
	// result carries weapon fields, and with several documents for the solicitud only the first
	// row is returned.
	try {
		if (codigoSolicitud == null || codigoSolicitud.isEmpty()) {
			return null;
		}
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=300;
		cc.addFilter("csolicitud",codigoSolicitud);
		cc.querydatabase();
		if (cc.record==null)
			return null;
		return cc.record;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}
	
/**
 * Función para buscar el documento por el trámite
 * @param codigoTramite
 * @return
 */
public static TarmDocumentoHabilitante findPorTramite(String codigoTramite) {
	// Has no null guard, unlike findPorSolicitud, and returns only the first document of the
	// tramite.
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=300;
		cc.addFilter("ctramite",codigoTramite);
		cc.querydatabase();
		if (cc.record==null)
			return null;
		return cc.record;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}

	  
/***
* Busca un documento habilitante por su código
* 
* @param cdocumento
* @return
*/
public static TarmDocumentoHabilitante findPorCodigo(String cdocumento) {
	// Filters on pk through querydatabase, so the row comes back with the weapon fields.
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=300;
		cc.addFilter("pk",cdocumento);
		cc.querydatabase();
		if (cc.record==null)
			return null;
		return cc.record;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}

  
/***
* Busca un documento habilitante por su código
* 
* @param cdocumento
* @return
*/
public static TarmDocumentoHabilitante find(String cdocumento) {
	// Same filter and query as findPorCodigo.
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=300;
		cc.addFilter("pk",cdocumento);
		cc.querydatabase();
		if (cc.record==null)
			return null;
		return cc.record;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}
  
  
/**
 * Single-argument overload that goes through querydatabase, so the result carries weapon fields
 * rather than the descriptions that the two-argument overload gets from querybase.
 */
public static TarmDocumentoHabilitante findxarma(String codigoarma) {
	try {
	DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
	cc.init();
	cc.recperpage=300;
	cc.addFilter("codigoarma",codigoarma);
	cc.querydatabase();
	if (cc.record==null)
		return null;
	return cc.record;
}
catch (Throwable e) {
	MessageHelper.setMessageError(e);
	return null;
}
}
  
  
/**
 * Pk lookup through querybase, so the row carries tipotramitedesc and the other resolved
 * descriptions instead of weapon fields.
 */
public static TarmDocumentoHabilitante findPorCDocumento(String cdocumento)  {
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=15;
		cc.addFilter("pk",cdocumento);
		cc.querybase();
		if (cc.record==null)
			return null;
		return cc.record;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
	
}

/**
 * Approved, unexpired documents of the person whose tramite has one of the listed categoria values
 * and tipoautorizacion '1'. querybasesimple returns descriptions as query columns and does not set
 * record, so only lrecord is meaningful.
 */
public static List<TarmDocumentoHabilitante> findByPerson_Inventario (String personcode) {
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=30;
		cc.addFilter("personcode",personcode);
		cc.addFilter("estado","APR");
		cc.getMfilelds().put("fechafiltro","t.fechaexpiracion >=now() and ctramite in (select tra.pk from TarmTramite tra where tra.categoria in ('2','3','4','5','8','11') and tipoautorizacion='1')");
		cc.querybasesimple();
		if (cc.lrecord==null)
			return null;
		return cc.lrecord;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}


/**
 * The categoria "4" widens to the same value list used by findByPerson_Inventario; any other value
 * matches that single category, with its quotes doubled. A null categoria throws on equals and the
 * method returns null after reporting. The two branches compare expiry with now() and current_date
 * respectively.
 */
public static List<TarmDocumentoHabilitante> findpersoncode(String personcode, String categoria) {
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=30;
		cc.addFilter("personcode",personcode);
		cc.addFilter("estado","APR");
		if(categoria.equals("4"))
			cc.getMfilelds().put("fechafiltro","t.fechaexpiracion >=now() and ctramite in (select tra.pk from TarmTramite tra where tra.categoria in ('2','3','4','5','8','11') and tipoautorizacion='1')");
		else
			cc.getMfilelds().put("fechafiltro","t.fechaexpiracion >=current_date and ctramite in (select tra.pk from TarmTramite tra where tra.categoria='" + categoria.replace("'", "''") + "' and tipoautorizacion='1')");
		cc.querybasesimple();
		if (cc.lrecord==null)
			return null;
		return cc.lrecord;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}

/**
 * Same category logic as findpersoncode but with no expiry test, so expired approved documents are
 * included.
 */
public static List<TarmDocumentoHabilitante> findpersoncodeInventario(String personcode, String categoria) {
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=30;
		cc.addFilter("personcode",personcode);
		cc.addFilter("estado","APR");
		if(categoria.equals("4"))
			cc.getMfilelds().put("fechafiltro","ctramite in (select tra.pk from TarmTramite tra where tra.categoria in ('2','3','4','5','8','11') and tipoautorizacion='1')");
		else
			cc.getMfilelds().put("fechafiltro","ctramite in (select tra.pk from TarmTramite tra where tra.categoria='" + categoria.replace("'", "''") + "' and tipoautorizacion='1')");
		cc.querybasesimple();
		if (cc.lrecord==null)
			return null;
		return cc.lrecord;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}



/**
 * Approved, unexpired documents whose tramite categoria is '4' or '5' and tipoautorizacion is '1'.
 */
public static List<TarmDocumentoHabilitante> findByPerson_Produccion (String personcode) {
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=5000;
		cc.addFilter("personcode",personcode);
		cc.addFilter("estado","APR");
		cc.getMfilelds().put("fechafiltro","t.fechaexpiracion >=now() and ctramite in (select tra.pk from TarmTramite tra where tra.categoria in ('4','5') and tipoautorizacion='1')");
		cc.querybasesimple();
		if (cc.lrecord==null)
			return null;
		return cc.lrecord;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}

/**
 * numeroDias goes into the SQL as text through %s. A document is kept when the days left to expiry
 * fall between 0 and that number and it has no pathSuspencion. With "30", a document expiring in
 * 10 days is kept (10 is in 0..30), one that expired yesterday gives -1 and is dropped, and one
 * due in 31 days is dropped.
 */
public static List<TarmDocumentoHabilitante> findByPersonCercaCaducarse (String personCode, 
		String numeroDias) {
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=5000;
		cc.addFilter("personcode",personCode);
		cc.addFilter("estado","APR");
		cc.getMfilelds().put("fechafiltro",String.format("t.fechaexpiracion is not null"
				+ " AND ((t.fechaexpiracion -current_date) between 0 and %s)"
				+ " and t.pathSuspencion is null",numeroDias));
		cc.querybasesimple();
		if (cc.lrecord==null)
			return null;
		return cc.lrecord;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}

/**
 * The two string parts join into ">= now()". Keeps approved, unexpired documents with tramite
 * categoria '8' and tipoautorizacion '1'.
 */
public static List<TarmDocumentoHabilitante> findByPerson_Importacion (String personcode) {
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=5000;
		cc.addFilter("personcode",personcode);
		cc.addFilter("estado","APR");
		cc.getMfilelds().put("fechafiltro","t.fechaexpiracion >"
				+ "= now() and ctramite in (select tra.pk from TarmTramite tra where tra.categoria='8' and tipoautorizacion='1')");
		cc.querybasesimple();
		if (cc.lrecord==null)
			return null;
		return cc.lrecord;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}

/**
 * Honours the same three mfilelds keys as querybase, but fetches descriptions as query columns
 * (description, descriptiontram, descriptionact) plus raw tramite codes and clase, with no per-row
 * lookups in Java. It does not set record, so its callers read lrecord only.
 */
protected void querybasesimple() {
	try {
		DtoQuery dto = super.getDtoQuery(true);
		dto.setOrderby("t.fechaemision");
		
		if(getMfilelds().get("auxfiltro")!=null){
    		Filter filtro=new Filter();
		    filtro.setSql(getMfilelds().get("auxfiltro").toString());
		    dto.addFiltro(filtro);
    	}
		
		if(getMfilelds().get("fechafiltro")!=null){
    		Filter filtrofecha=new Filter();
		    filtrofecha.setSql(getMfilelds().get("fechafiltro").toString());
		    dto.addFiltro(filtrofecha);
    	}
		
		if(getMfilelds().get("numdocumentoshabilitante")!=null){
    		Filter filtrodoc=new Filter();
		    filtrodoc.setSql(getMfilelds().get("numdocumentoshabilitante").toString());
		    dto.addFiltro(filtrodoc);
		    
    	}
		
		 SubQuery subqueryTipoTramite = new SubQuery("TgeneCatalogDetail","description","description","i.pk.catalog = (select a.tipotramite from TarmTramite a where a.pk=t.ctramite)"
	                + "and i.pk.catalogcode=(select a.tipotramitecodigo from TarmTramite a where a.pk=t.ctramite)");
	    dto.addSubQuery(subqueryTipoTramite);
	   
	    SubQuery subqueryCategoria = new SubQuery("TgeneCatalogDetail","description","descriptiontram","i.pk.catalog = (select a.categoria from TarmTramite a where a.pk=t.ctramite)"
	             + "and i.pk.catalogcode=(select a.categoriacodigo from TarmTramite a where a.pk=t.ctramite)");
	    dto.addSubQuery(subqueryCategoria);
	    
	    SubQuery subqueryUsocodigo = new SubQuery("TgeneCatalogDetail","description","descriptionact","i.pk.catalog = (select a.usoactividad         from TarmTramite a where a.pk=t.ctramite)"
	             + "and i.pk.catalogcode=(select a.usoactividadcodigo from TarmTramite a where a.pk=t.ctramite)");
	    dto.addSubQuery(subqueryUsocodigo);
		
		SubQuery subQuerytipotramite = new SubQuery("TarmTramite", "tipotramite", "tipotramite","i.pk=t.ctramite");
		dto.addSubQuery(subQuerytipotramite);

		SubQuery subQuerytipotramitecodigo = new SubQuery("TarmTramite", "tipotramitecodigo", "tipotramitecodigo","i.pk=t.ctramite");
		dto.addSubQuery(subQuerytipotramitecodigo);

		SubQuery subQuerytipoautorizacion = new SubQuery("TarmTramite", "tipoautorizacion", "tipoautorizacion","i.pk=t.ctramite");
		dto.addSubQuery(subQuerytipoautorizacion);

		SubQuery subQuerytipoautorizacioncodigo = new SubQuery("TarmTramite", "tipoautorizacioncodigo", "tipoautorizacioncodigo","i.pk=t.ctramite");
		dto.addSubQuery(subQuerytipoautorizacioncodigo);

		SubQuery subQuerycategoria = new SubQuery("TarmTramite", "categoria", "categoria","i.pk=t.ctramite");
		dto.addSubQuery(subQuerycategoria);

		SubQuery subQuerycategoriacodigo = new SubQuery("TarmTramite", "categoriacodigo", "categoriacodigo","i.pk=t.ctramite");
		dto.addSubQuery(subQuerycategoriacodigo);
		
		SubQuery subQueryclase = new SubQuery("TarmTramite", "clase","clase","i.pk=t.ctramite");
		dto.addSubQuery(subQueryclase);
		
		HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
		mtables.put(beanalias, dto);

		Request request = callerhelper.getRequest();
		request.setQueryTables(mtables);
		Response resp = callerhelper.executeQuery(request);
		if (resp.getResponseCode().compareTo("0") != 0) {
			lrecord = new ArrayList<TarmDocumentoHabilitante>();
			MessageHelper.setMessageError(resp);
		} else {
			lrecord = (List<TarmDocumentoHabilitante>) resp.get(beanalias);
			super.postQuery(lrecord);

			
		}
	} catch (Throwable e) {
		MessageHelper.setMessageError(e);
	}

}

/**
 * Documents of the solicitud, filtered by state only when estado is non-blank, and always
 * restricted to unexpired, unsuspended rows that have a weapon (carma not null).
 */
public static List<TarmDocumentoHabilitante> findByCsolicitud (String csolicitud, String estado) {
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=5000;
		cc.addFilter("csolicitud", csolicitud);
		if(estado != null && !estado.trim().equals("")) {
			cc.addFilter("estado",estado);	
		}
		cc.getMfilelds().put("fechafiltro","t.fechaexpiracion >= now() and t.pathSuspencion is null and t.carma is not null");
		cc.querybasesimple();
		if (cc.lrecord==null)
			return null;
		return cc.lrecord;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}

/**
 * A null personcode adds no person filter, so the query returns suspended documents of every
 * person. The pathSuspencion key is the only mfilelds key that querydocumhabsusp reads.
 */
public static List<TarmDocumentoHabilitante> findByPersonCode (Integer personcode) {
	try {
		DocumentoHabilitanteController cc=new DocumentoHabilitanteController();
		cc.init();
		cc.recperpage=5000;
		if(personcode!=null)
			cc.addFilter("personcode",personcode.toString());
		cc.getMfilelds().put("pathSuspencion","t.pathSuspencion is not null");
		cc.querydocumhabsusp();
		if (cc.lrecord==null)
			return null;
		return cc.lrecord;
	}
	catch (Throwable e) {
		MessageHelper.setMessageError(e);
		return null;
	}
}

/**
 * Query for suspended documents. It applies only the pathSuspencion key as SQL text, adds the
 * holder's name and identification alongside the catalog descriptions and raw tramite codes, and,
 * like querybasesimple, leaves record unset.
 */
protected void querydocumhabsusp() {
	try {
		DtoQuery dto = super.getDtoQuery(true);
		dto.setOrderby("t.fechaemision");
		
		if(getMfilelds().get("pathSuspencion")!=null){
    		Filter filtrodoc=new Filter();
		    filtrodoc.setSql(getMfilelds().get("pathSuspencion").toString());
		    dto.addFiltro(filtrodoc);
		    
    	}
		
		SubQuery subqueryNombre = new SubQuery("TcustPersonDetail", "name","nombre", "i.pk.personcode=t.personcode and i.pk.dateto = to_date('2999-12-31', 'YYYY-MM-DD')");
		dto.addSubQuery(subqueryNombre);
		
		SubQuery subqueryNDocumento = new SubQuery("TcustPersonDetail", "identification","nodocumento", "i.pk.personcode=t.personcode and i.pk.dateto= to_date('2999-12-31', 'YYYY-MM-DD')");
		dto.addSubQuery(subqueryNDocumento);
		
		 SubQuery subqueryTipoTramite = new SubQuery("TgeneCatalogDetail","description","description","i.pk.catalog = (select a.tipotramite from TarmTramite a where a.pk=t.ctramite)"
	                + "and i.pk.catalogcode=(select a.tipotramitecodigo from TarmTramite a where a.pk=t.ctramite)");
	    dto.addSubQuery(subqueryTipoTramite);
	   
	    SubQuery subqueryCategoria = new SubQuery("TgeneCatalogDetail","description","descriptiontram","i.pk.catalog = (select a.categoria from TarmTramite a where a.pk=t.ctramite)"
	             + "and i.pk.catalogcode=(select a.categoriacodigo from TarmTramite a where a.pk=t.ctramite)");
	    dto.addSubQuery(subqueryCategoria);
	    
	    SubQuery subqueryUsocodigo = new SubQuery("TgeneCatalogDetail","description","descriptionact","i.pk.catalog = (select a.usoactividad         from TarmTramite a where a.pk=t.ctramite)"
	             + "and i.pk.catalogcode=(select a.usoactividadcodigo from TarmTramite a where a.pk=t.ctramite)");
	    dto.addSubQuery(subqueryUsocodigo);
		
		SubQuery subQuerytipotramite = new SubQuery("TarmTramite", "tipotramite", "tipotramite","i.pk=t.ctramite");
		dto.addSubQuery(subQuerytipotramite);

		SubQuery subQuerytipotramitecodigo = new SubQuery("TarmTramite", "tipotramitecodigo", "tipotramitecodigo","i.pk=t.ctramite");
		dto.addSubQuery(subQuerytipotramitecodigo);

		SubQuery subQuerytipoautorizacion = new SubQuery("TarmTramite", "tipoautorizacion", "tipoautorizacion","i.pk=t.ctramite");
		dto.addSubQuery(subQuerytipoautorizacion);

		SubQuery subQuerytipoautorizacioncodigo = new SubQuery("TarmTramite", "tipoautorizacioncodigo", "tipoautorizacioncodigo","i.pk=t.ctramite");
		dto.addSubQuery(subQuerytipoautorizacioncodigo);

		SubQuery subQuerycategoria = new SubQuery("TarmTramite", "categoria", "categoria","i.pk=t.ctramite");
		dto.addSubQuery(subQuerycategoria);

		SubQuery subQuerycategoriacodigo = new SubQuery("TarmTramite", "categoriacodigo", "categoriacodigo","i.pk=t.ctramite");
		dto.addSubQuery(subQuerycategoriacodigo);
		
		SubQuery subQueryclase = new SubQuery("TarmTramite", "clase", "clase","i.pk=t.ctramite");
		dto.addSubQuery(subQueryclase);
		
		HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
		mtables.put(beanalias, dto);

		Request request = callerhelper.getRequest();
		request.setQueryTables(mtables);
		Response resp = callerhelper.executeQuery(request);
		if (resp.getResponseCode().compareTo("0") != 0) {
			lrecord = new ArrayList<TarmDocumentoHabilitante>();
			MessageHelper.setMessageError(resp);
		} else {
			lrecord = (List<TarmDocumentoHabilitante>) resp.get(beanalias);
			super.postQuery(lrecord);			
		}
	} catch (Throwable e) {
		MessageHelper.setMessageError(e);
	}
}

	public PersonAddressController getPersonAddressController() {
		return personAddressController;
	}

	public void setPersonAddressController(PersonAddressController personAddressController) {
		this.personAddressController = personAddressController;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}
	
	public void validaNoSeleccionDocAnteriores(AjaxBehaviorEvent event) {
		// The "documentoSeleccionado" attribute must hold a row index into lrecord. A missing or
		// non-numeric value, or an index outside the list, throws here, and nothing in this method
		// catches it.
		TarmDocumentoHabilitante documentoSeleccionado = getLrecord().get(Integer.parseInt(event.getComponent().getAttributes().get("documentoSeleccionado").toString()));
		// Los documentos emitidos antes de esta fecha no se pueden seleccionar
		Calendar datePuestaProduccion = new GregorianCalendar(2015, 5, 15); 
		// GregorianCalendar months are zero-based, so the middle constructor argument is one less
		// than the calendar month, and the cutoff is midnight at the start of that day. before()
		// is strict, so a document emitted exactly at the cutoff, or later, keeps the selection
		// the view gave it; earlier ones are unselected and an info message is shown.
		if(documentoSeleccionado.getFechaemision().before(datePuestaProduccion.getTime())){
			documentoSeleccionado.getModifiedData().put("seleccionado", false);
			MessageHelper.setMessageInfo(MsgControlArmas.getProperty("msg_reimpresionprevianopermitida"));
		}
	}
	
	public void update(TarmDocumentoHabilitante bean) throws Exception {
		// super.update takes no argument, so the bean has to be placed in record before the call;
		// reversing the two lines would update whatever record held before.
		record = bean;
		super.update();
		
	}
	 	 
}
