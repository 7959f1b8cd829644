/*
 * Lists TarmDocumentoHabilitante rows for one person chosen in a lookup dialog, optionally limited
 * to one authorization type. openLov opens the person dialog, onReturnPersonLov stores the chosen
 * person code as the personcode filter and queries, and onSelectOption queries again after the
 * autorizacion choice changes. querydatabase refuses to run without that filter, and getDtoQuery
 * adds subqueries that resolve descriptions through the TarmTramite row each document references.
 * save does nothing, so this view only reads.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.alfresco.AlfrescoController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.enums.EnumLovOption;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmDocumentoHabilitante;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;

import org.primefaces.context.RequestContext;
import org.primefaces.event.SelectEvent;

@ManagedBean
@ViewScoped
public class PermisosAutorizacionesController extends AbstractController<TarmDocumentoHabilitante> {
    private static final long serialVersionUID = 1L;
    
    @ManagedProperty("#{alfrescoController}")
    private AlfrescoController alfrescoController;
    
   
    
    private TcustPersonDetail tcustPersonDetail;
    /**
     * Authorization types from the TIPOAUTORIZACION catalog, offered as filter choices.
     */
    private List<TgeneCatalogDetail> lautorizacion;
    private String autorizacion;
    public PermisosAutorizacionesController() throws Exception {
        super(TarmDocumentoHabilitante.class);
        
    }
    
    @PostConstruct
    public void postConstruct() {
		init();
		super.startQuery();
	}
    private void init() {
    	beanalias  = "PERMISOSAUTORIZACIONES";
		recperpage = 15;
		lrecord    = new ArrayList<>();
		lautorizacion = CatalogDetailController.find("TIPOAUTORIZACION");
	}
    
   

    private DtoQuery getDtoQuery() throws Exception {
		DtoQuery dto = super.getDtoQuery(true);
	         
			// Each subquery reads its catalog and code pair from the TarmTramite row that
			// t.ctramite points to, then takes the matching catalog detail.
			SubQuery subqueryTipoTramite = new SubQuery("TgeneCatalogDetail","description","description", "i.pk.catalog = (select a.tipotramite from TarmTramite a where a.pk=t.ctramite)"
					+ "and i.pk.catalogcode=(select a.tipotramitecodigo from TarmTramite a where a.pk=t.ctramite)");
	        dto.addSubQuery(subqueryTipoTramite);
	         
	        // Returns the catalog key, not a description, under autorizacion; the next subquery
	        // gives the description under descriptionTipoAut.
	        SubQuery subquerytipoAutorizacion = new SubQuery("TgeneCatalogDetail","pk.catalog", "autorizacion", "i.pk.catalog = (select a.tipoautorizacion from TarmTramite a where a.pk=t.ctramite)"+
	        		"and i.pk.catalogcode=(select a.tipoautorizacioncodigo from TarmTramite a where a.pk=t.ctramite)");
	        dto.addSubQuery(subquerytipoAutorizacion);
	        
	        SubQuery subqueryDescripcionTipoAutorizacion = new SubQuery("TgeneCatalogDetail","description", "descriptionTipoAut", "i.pk.catalog = (select a.tipoautorizacion from TarmTramite a where a.pk=t.ctramite)"+
	        		"and i.pk.catalogcode=(select a.tipoautorizacioncodigo from TarmTramite a where a.pk=t.ctramite)");
	        dto.addSubQuery(subqueryDescripcionTipoAutorizacion);
	        
	        SubQuery subqueryCategoria = new SubQuery("TgeneCatalogDetail","description","descriptiontram", "i.pk.catalog = (select a.categoria from TarmTramite a where a.pk=t.ctramite)"+
	        		"and i.pk.catalogcode=(select a.categoriacodigo from TarmTramite a where a.pk=t.ctramite)");
	         dto.addSubQuery(subqueryCategoria);
	         
	        SubQuery subqueryUsocodigo = new SubQuery("TgeneCatalogDetail","description", "descriptionact", "i.pk.catalog = (select a.usoactividad from TarmTramite a where a.pk=t.ctramite)"+
	        		"and i.pk.catalogcode=(select a.usoactividadcodigo from TarmTramite a where a.pk=t.ctramite)");
	        dto.addSubQuery(subqueryUsocodigo);
			
			// Brings the lote of the weapon referenced by t.carma.
			SubQuery subQueryLote = new SubQuery("TarmArmas", "lote", "lote", "i.pk = t.carma");
			dto.addSubQuery(subQueryLote);
			
			// Describes the document's own state from its estado and estadocode columns.
			SubQuery subqueryEstadoDoc = new SubQuery("TgeneCatalogDetail","description", "estadodocumento", "i.pk.catalog = t.estado and i.pk.catalogcode= t.estadocode");
	        dto.addSubQuery(subqueryEstadoDoc);
			
		 
	         return dto;
	}
    
    @Override
	public void querydatabase() {
	   try {
	   
		  HashMap<String, DtoQuery> mtables = new HashMap<>();
		  DtoQuery dto = getDtoQuery();
		  
		  // A missing or null personcode stops the query with a message, so no search runs before
		  // a person is chosen.
		  if(!getMfilters().containsKey("personcode") || getMfilters().get("personcode")==null){
			  MessageHelper.setMessageError("SELECCIONE UNA IDENTIFICACIÓN");
			  return;
		  }
		  if(autorizacion!=null && !autorizacion.equals("TODOS")) {
			  // Single quotes in the value are doubled so it stays within the SQL literal; for a
			  // type code X the filter becomes t.ctramite equal to the pk of the TarmTramite row
			  // whose tipoautorizacion is X under the TIPOAUTORIZACION catalog.
			  String sub = String.format("(select tra.pk from TarmTramite tra where tra.pk = t.ctramite and tra.tipoautorizacion = '%s' and tra.tipoautorizacioncodigo = 'TIPOAUTORIZACION')", autorizacion.replace("'", "''"));
			  Filter filter = new Filter();
		      filter.setSql(String.format("t.ctramite=%s",sub));
		      dto.addFiltro(filter);
		  }
		  
		  
		  // Newest emission date first.
		  dto.setOrderby("t.fechaemision desc");
			 
		  mtables.put(beanalias, dto);
			
		  final Request request = this.callerhelper.getRequest();
	      request.setQueryTables(mtables);

		  final Response resp = this.callerhelper.executeQuery(request);
		  // A non-"0" response empties the list and shows the backend message.
		  if (resp.getResponseCode().compareTo("0") != 0) {
			  lrecord = new ArrayList<>();
			  MessageHelper.setMessageError(resp);
		  }
		  else {
			  lrecord = (List<TarmDocumentoHabilitante>) resp.get(beanalias);
			  super.postQuery(lrecord);
		  }
	  } catch (Throwable e) {
	       MessageHelper.setMessageError(e);        
	  }
	}

	@Override
	public void save() {}
	
	/**
	 * Opens the person lookup page as a 700 by 450 modal, resizable dialog; its selection comes
	 * back through onReturnPersonLov.
	 */
	public static void openLov() {
    	Map<String,Object> options = new HashMap<>();
    	options.put(EnumLovOption.MODAL.getLabel(),true );
    	options.put(EnumLovOption.HEIGHT.getLabel(),450 );
    	options.put(EnumLovOption.WIDTH.getLabel(),700 );
    	options.put(EnumLovOption.RESIZABLE.getLabel(), true);
    	RequestContext.getCurrentInstance().openDialog("/pages/customer/lov/personLov.xhtml", options, null);	
    } 
	
	public void onReturnPersonLov(SelectEvent event) throws Exception {
		tcustPersonDetail = (TcustPersonDetail) event.getObject();
		// Stored under personcode, the key querydatabase requires before it runs.
		getMfilters().put("personcode", tcustPersonDetail.getPk().getPersoncode().toString());
        query();
	}
	 public void onSelectOption() throws Exception {
		 query();	    	
	 }
	
	public TcustPersonDetail getTcustPersonDetail() {
		return tcustPersonDetail;
	}
	public void setTcustPersonDetail(TcustPersonDetail tcustPersonDetail) {
		this.tcustPersonDetail = tcustPersonDetail;
	}

	public String getAutorizacion() {
		return autorizacion;
	}

	public void setAutorizacion(String autorizacion) {
		this.autorizacion = autorizacion;
	}

	public List<TgeneCatalogDetail> getLautorizacion() {
		return lautorizacion;
	}

	public void setLautorizacion(List<TgeneCatalogDetail> lautorizacion) {
		this.lautorizacion = lautorizacion;
	}

   
	public AlfrescoController getAlfrescoController() {
		return alfrescoController;
	}


	public void setAlfrescoController(AlfrescoController alfrescoController) {
		this.alfrescoController = alfrescoController;
	}

   

}
