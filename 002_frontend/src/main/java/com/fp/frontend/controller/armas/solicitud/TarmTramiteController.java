/*
 * Backs a view-scoped JSF page for TarmTramite records and provides static finders that other
 * controllers call. Each query method starts from the inherited base query and may add SQL filters
 * and catalog-description subqueries. It sends the query through callerhelper keyed by beanalias,
 * then reads the rows back under that same key into lrecord and keeps the first row in record.
 * Several query methods then enrich that first row's modifiedData with an authorization-type
 * description and the applicant's name. The static finders build a fresh controller, call init
 * themselves, set a page size and filters, run one query method and return its record or lrecord.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.SubQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * View-scoped, so one instance lasts for the page view and its inherited fields lrecord, record,
 * beanalias and recperpage hold that view's state between requests.
 */
@ManagedBean
@ViewScoped
public class TarmTramiteController extends AbstractController<TarmTramite> {

	/**
	 * Hands TarmTramite.class to the base controller; the static finders below call this
	 * constructor directly, outside the JSF container.
	 */
	public TarmTramiteController() throws Exception {
		super(TarmTramite.class);
	}

	/**
	 * Runs after the container creates the bean; init must come first so beanalias, the page size
	 * and the empty list are in place before startQuery runs.
	 */
	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	/**
	 * Sets page size 15, an empty result list and the alias TARMTRAMITECONTROLLER, which keys both
	 * the request tables and the lookup of rows in the response.
	 */
	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<TarmTramite>();
			beanalias = "TARMTRAMITECONTROLLER";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Overrides only to delegate; no extra defaults are set on new records here.
	 */
	@Override
	public void create() throws Exception {
		super.create();
	}

	/**
	 * Default query behind the page and behind find(): joins four catalog descriptions and
	 * enriches only the first returned row.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void querydatabase() {

		try {

			// consultamos el detalle
			DtoQuery dto = super.getDtoQuery(true);

			// Takes description from TgeneCatalogDetail where its catalog and catalog code match
			// the tipotramite/tipotramitecodigo pair on t, exposed under the name tipotramite.
			SubQuery subqueryTipoTramite = new SubQuery("TgeneCatalogDetail", "description", "tipotramite",
					"i.pk.catalog=t.tipotramite and i.pk.catalogcode=t.tipotramitecodigo");
			
			dto.addSubQuery(subqueryTipoTramite);

			// Same join pattern for the authorization type pair; usage/activity and category
			// follow below.
			SubQuery subqueryTramite = new SubQuery("TgeneCatalogDetail", "description", "tipoautorizacion",
					"i.pk.catalog=t.tipoautorizacion and i.pk.catalogcode=t.tipoautorizacioncodigo");
			
			dto.addSubQuery(subqueryTramite);
			
			SubQuery subqueryUsoActividad = new SubQuery("TgeneCatalogDetail", "description", "usoactividad",
					"i.pk.catalog=t.usoactividad and i.pk.catalogcode=t.usoactividadcodigo");

			dto.addSubQuery(subqueryUsoActividad);
			
			SubQuery subqueryCategoria = new SubQuery("TgeneCatalogDetail", "description", "categoria",
					"i.pk.catalog=t.categoria and i.pk.catalogcode=t.categoriacodigo");

			dto.addSubQuery(subqueryCategoria);

			// The key must equal beanalias, because the rows are read back from the response with
			// resp.get(beanalias).
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);

			// Any response code other than "0" counts as failure: the list is reset to empty, the
			// response message is shown and postQuery is skipped.
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTramite>) resp.get(beanalias);
				if (!lrecord.isEmpty()) {
					// Only the first row is kept in record and enriched below; the remaining rows
					// go to postQuery exactly as returned.
					record = lrecord.get(0);
					
					// The catalog lookup runs only when both the catalog and its code are
					// non-empty; the found description is stored under tipoautorizacion in
					// modifiedData, the same name the subquery above uses.
					if (record.getTipoautorizacion() != null && !record.getTipoautorizacion().isEmpty() &&
							record.getTipoautorizacioncodigo() != null && !record.getTipoautorizacioncodigo().isEmpty()) {
						TgeneCatalogDetail tipoAturizacion = CatalogDetailController.findxCodigoCodcatalogo(record.getTipoautorizacion(),	record.getTipoautorizacioncodigo());
						if(tipoAturizacion!=null){
							record.getModifiedData().put("tipoautorizacion", tipoAturizacion.getDescription());
						}
					}
					// A csolicitud value in modifiedData leads to the request, then to its person
					// by personcode, whose name is stored as nombre; a missing request or person
					// leaves nombre unset.
					if(record.getModifiedData().get("csolicitud") !=null){
						TarmSolicitud solicitud = SolicitudController.findSolicitudxcodsolicitud(record.getModifiedData().get("csolicitud").toString());
						if (solicitud != null) {
							TcustPersonDetail detallesPersona = PersonDetailController.find(solicitud.getPersoncode().toString());
							if(detallesPersona!=null){
								record.getModifiedData().put("nombre", detallesPersona.getName());
							}
						}
					}
					
				}
				
				// Reached on every successful response, including an empty list, so the base class
				// always sees the latest result.
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			// Any failure, including one inside the enrichment lookups, is only shown as a
			// message; lrecord may then already hold the fetched rows while postQuery was never
			// called.
			MessageHelper.setMessageError(e);
		}

	}
	
	/**
	 * Filters by one authorization type and either of two procedure types, each value quoted by
	 * literalSql; for ("A","X","Y") the filter reads t.tipoautorizacion = 'A' and (t.tipotramite =
	 * 'X' or t.tipotramite = 'Y'). No subqueries are added here.
	 */
	@SuppressWarnings("unchecked")
	protected void querydatabaseCriteriosTramite(String  tipoAutorizacion,String tipoTramite, String tipoTramite2) {
		
		
		try {

			DtoQuery dto = super.getDtoQuery(true);

			Filter tipoTramiteFiltro = new Filter();
			
			// The parentheses keep the or inside the and; without them a row matching tipoTramite2
			// would pass whatever its authorization type.
			tipoTramiteFiltro.setSql("t.tipoautorizacion = "+literalSql(tipoAutorizacion) +" and  (t.tipotramite = "+ literalSql(tipoTramite) +" or t.tipotramite = "+literalSql(tipoTramite2)+")");
			dto.addFiltro(tipoTramiteFiltro);
			
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);

			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTramite>) resp.get(beanalias);
				if (!lrecord.isEmpty()) {
					record = lrecord.get(0);
					
					if (record.getTipoautorizacion() != null && !record.getTipoautorizacion().isEmpty() &&
							record.getTipoautorizacioncodigo() != null && !record.getTipoautorizacioncodigo().isEmpty()) {
						TgeneCatalogDetail tipoAturizacion = CatalogDetailController.findxCodigoCodcatalogo(record.getTipoautorizacion(),	record.getTipoautorizacioncodigo());
						if(tipoAturizacion!=null){
							record.getModifiedData().put("tipoautorizacion", tipoAturizacion.getDescription());
						}
					}
					if(record.getModifiedData().get("csolicitud") !=null){
						TarmSolicitud solicitud = SolicitudController.findSolicitudxcodsolicitud(record.getModifiedData().get("csolicitud").toString());
						if (solicitud != null) {
							TcustPersonDetail detallesPersona = PersonDetailController.find(solicitud.getPersoncode().toString());
							if(detallesPersona!=null){
								record.getModifiedData().put("nombre", detallesPersona.getName());
							}
						}
					}
					
				}
				
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
		
		
	}
	
	/**
	 * Lists procedures of one authorization type whose tipotramitecodigo is the fixed TIPOTRAMITE
	 * catalog, joining only the tipotramite description.
	 */
	@SuppressWarnings("unchecked")
	protected void querydatabaseCriteriosTramite(String  tipoAutorizacion) {
		
		
		try {

			DtoQuery dto = super.getDtoQuery(true);

			Filter tipoTramiteFiltro = new Filter();
			
			// las comillas simples se duplican para que el valor no salga del literal
			String tipoAutorizacionEscapado = tipoAutorizacion == null ? null : tipoAutorizacion.replace("'", "''");
			// Unlike literalSql, a null argument here ends up as the quoted text 'null', since
			// String.format prints null as that word inside the quotes.
			tipoTramiteFiltro.setSql(String.format("t.tipotramitecodigo = 'TIPOTRAMITE' and t.tipoautorizacion = '%s'",tipoAutorizacionEscapado));
			dto.addFiltro(tipoTramiteFiltro);
	
			// The join condition repeats the TIPOTRAMITE restriction from the filter.
			SubQuery subqueryTipoTramite = new SubQuery("TgeneCatalogDetail","description", "tipotramite",
					"i.pk.catalog=t.tipotramite and i.pk.catalogcode=t.tipotramitecodigo and t.tipotramitecodigo = 'TIPOTRAMITE'");
			
			dto.addSubQuery(subqueryTipoTramite);
			
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);

			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTramite>) resp.get(beanalias);
				if (!lrecord.isEmpty()) {
					
					record = lrecord.get(0);
					
					if (record.getTipoautorizacion() != null && !record.getTipoautorizacion().isEmpty() &&
							record.getTipoautorizacioncodigo() != null && !record.getTipoautorizacioncodigo().isEmpty()) {
						TgeneCatalogDetail tipoAturizacion = CatalogDetailController.findxCodigoCodcatalogo(record.getTipoautorizacion(),	record.getTipoautorizacioncodigo());
						if(tipoAturizacion!=null){
							record.getModifiedData().put("tipoautorizacion", tipoAturizacion.getDescription());
						}
					}
					if(record.getModifiedData().get("csolicitud") !=null){
						TarmSolicitud solicitud = SolicitudController.findSolicitudxcodsolicitud(record.getModifiedData().get("csolicitud").toString());
						if (solicitud != null) {
							TcustPersonDetail detallesPersona = PersonDetailController.find(solicitud.getPersoncode().toString());
							if(detallesPersona!=null){
								record.getModifiedData().put("nombre", detallesPersona.getName());
							}
						}
					}

				}
				
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
		
		
	}
	
	/**
	 * Like the one-argument form, but also narrows to a single tipotramite; both values go through
	 * literalSql, so a value such as ab'c becomes 'ab''c'.
	 */
	@SuppressWarnings("unchecked")
	protected void querydatabaseCriteriosTramite(String  tipoAutorizacion,String tipoTramite	) {
		
		
		try {

			DtoQuery dto = super.getDtoQuery(true);

			Filter tipoTramiteFiltro = new Filter();
			
			tipoTramiteFiltro.setSql("t.tipotramitecodigo = 'TIPOTRAMITE' and t.tipoautorizacion = "+literalSql(tipoAutorizacion)+" and t.tipotramite = "+literalSql(tipoTramite));
			dto.addFiltro(tipoTramiteFiltro);
			
			SubQuery subqueryTipoTramite = new SubQuery("TgeneCatalogDetail", "description", "tipotramite",
					"i.pk.catalog=t.tipotramite and i.pk.catalogcode=t.tipotramitecodigo and t.tipotramitecodigo = 'TIPOTRAMITE'");
			
			dto.addSubQuery(subqueryTipoTramite);
			
			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);

			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTramite>) resp.get(beanalias);
				if (!lrecord.isEmpty()) {
					
					record = lrecord.get(0);
					
					if (record.getTipoautorizacion() != null && !record.getTipoautorizacion().isEmpty() &&
							record.getTipoautorizacioncodigo() != null && !record.getTipoautorizacioncodigo().isEmpty()) {
						TgeneCatalogDetail tipoAturizacion = CatalogDetailController.findxCodigoCodcatalogo(record.getTipoautorizacion(),	record.getTipoautorizacioncodigo());
						if(tipoAturizacion!=null){
							record.getModifiedData().put("tipoautorizacion", tipoAturizacion.getDescription());
						}
					}
					if(record.getModifiedData().get("csolicitud") !=null){
						TarmSolicitud solicitud = SolicitudController.findSolicitudxcodsolicitud(record.getModifiedData().get("csolicitud").toString());
						if (solicitud != null) {
							TcustPersonDetail detallesPersona = PersonDetailController.find(solicitud.getPersoncode().toString());
							if(detallesPersona!=null){
								record.getModifiedData().put("nombre", detallesPersona.getName());
							}
						}
					}

				}
				
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
		
		
	}
	
	/**
	 * Backs findTramitesDesaduanizar: joins the tipotramite, usoactividad and categoria
	 * descriptions but not tipoautorizacion, does no first-row enrichment, and filters only on
	 * what the caller added with addFilter.
	 */
	@SuppressWarnings("unchecked")
	protected void querydatabaseDesaduanizacion() {

		try {

			// consultamos el detalle
			DtoQuery dto = super.getDtoQuery(true);

			SubQuery subqueryTipoTramite = new SubQuery("TgeneCatalogDetail", "description", "tipotramite",
					"i.pk.catalog=t.tipotramite and i.pk.catalogcode=t.tipotramitecodigo");
			
			dto.addSubQuery(subqueryTipoTramite);
									
			SubQuery subqueryUsoActividad = new SubQuery("TgeneCatalogDetail", "description", "usoactividad",
					"i.pk.catalog=t.usoactividad and i.pk.catalogcode=t.usoactividadcodigo");

			dto.addSubQuery(subqueryUsoActividad);
			
			SubQuery subqueryCategoria = new SubQuery("TgeneCatalogDetail", "description", "categoria",
					"i.pk.catalog=t.categoria and i.pk.catalogcode=t.categoriacodigo");

			dto.addSubQuery(subqueryCategoria);

			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);

			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTramite>) resp.get(beanalias);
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
	 * Runs the base query with no subqueries or enrichment, so rows carry only their own columns;
	 * used by findSimple.
	 */
	@SuppressWarnings("unchecked")
	protected void querydatabaseSimple() {

		try {

			// consultamos el detalle
			DtoQuery dto = super.getDtoQuery(true);

			HashMap<String, DtoQuery> mtables = new HashMap<String, DtoQuery>();
			mtables.put(beanalias, dto);

			Request request = callerhelper.getRequest();
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);

			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<TarmTramite>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TarmTramite>) resp.get(beanalias);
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
	 * Sends the pending changes from getDtoSave under beanalias; postCommit runs before the info
	 * message, and only when the response code is "0".
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void save() {
		try {
			DtoSave dtosave = super.getDtoSave();
			// Asks for primary keys in the response, which then goes to postCommit.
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
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void postCommit(Response response) throws Exception {
		// Uses the same alias that save keyed its tables with.
		super.postCommitGeneric(response, beanalias);
	}

	// arma un literal de texto duplicando las comillas simples
	private static String literalSql(String valor) {
		// Example: ab'c becomes 'ab''c'; null yields the bare word null, not a quoted string.
		return valor == null ? "null" : "'" + valor.replace("'", "''") + "'";
	}

	/**
	 * Looks up one procedure by primary key through the full querydatabase path, so the result
	 * carries the joined descriptions and the first-row enrichment; returns null on any error,
	 * after reporting it through MessageHelper.
	 */
	public static TarmTramite find(String ctramite) {
		try {
						
			// consultamos el mantenimiento
			TarmTramiteController cc = new TarmTramiteController();
			// Called by hand because @PostConstruct only runs when the container creates the bean,
			// and startQuery is not run here.
			cc.init();
			// Set after init, which would otherwise leave the page size at 15.
			cc.recperpage = 300;
			cc.addFilter("pk", ctramite);
			cc.querydatabase();
			if(cc.record==null){
				return null;
			}
			return cc.record;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}
	/**
	 * Returns the whole list for one authorization type, or null on error; the page size is raised
	 * after init, as in find.
	 */
	public static List<TarmTramite> findPorCriteriosTramite(String tipoAutorizacion) {
		try {
			
			// consultamos el mantenimiento
			TarmTramiteController cc = new TarmTramiteController();
			cc.init();
			cc.recperpage = 30000;
			cc.querydatabaseCriteriosTramite(tipoAutorizacion);
			if(cc.lrecord==null){
				return null;
			}
			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}
	
	/**
	 * The order differs from the protected query: tipoTramite and tipoTramite2 come first here and
	 * are passed after tipoAutorizacion, so callers must keep this order.
	 */
	public static List<TarmTramite> findPorCriteriosTramite(String tipoTramite,	String tipoTramite2,String tipoAutorizacion) {
		try {
			
			// consultamos el mantenimiento
			TarmTramiteController cc = new TarmTramiteController();
			cc.init();
			cc.recperpage = 30000;
			cc.querydatabaseCriteriosTramite(tipoAutorizacion, tipoTramite, tipoTramite2);
			if(cc.lrecord==null){
				return null;
			}
			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}
	
	
	/**
	 * Same key lookup as find, but through querydatabaseSimple, which avoids the catalog joins and
	 * the extra per-row lookups.
	 */
	public static TarmTramite findSimple(String ctramite) {
		try {
			
			// consultamos el mantenimiento
			TarmTramiteController cc = new TarmTramiteController();
			cc.init();
			cc.recperpage = 300;
			cc.addFilter("pk", ctramite);
			cc.querydatabaseSimple();
			if(cc.record==null){
				return null;
			}
			return cc.record;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}
	
	/**
	 * Adds fixed tipoautorizacion and categoria filters through addFilter, then runs
	 * querydatabaseDesaduanizacion; returns the list, or null on error.
	 */
	public static List<TarmTramite> findTramitesDesaduanizar() {
		try {
			
			// consultamos el mantenimiento
			TarmTramiteController cc = new TarmTramiteController();
			cc.init();
			cc.recperpage = 300;
			cc.addFilter("tipoautorizacion", "1");
			cc.addFilter("categoria", "14");
			cc.querydatabaseDesaduanizacion();
			if(cc.lrecord==null){
				return null;
			}
			return cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return null;
		}
	}

}
