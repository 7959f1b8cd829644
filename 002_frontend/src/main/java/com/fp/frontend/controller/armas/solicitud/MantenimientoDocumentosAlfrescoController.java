/*
 * Maintains TarmDocumentoAlfresco rows, each tying a profile and a document-type catalog entry to
 * a comma-separated list of documents. On view creation it loads the document-type and document
 * catalogs and the profiles, then queries every row, with subqueries adding the profile and type
 * descriptions to each row. update joins the multi-select selectedDocumentos into the documento
 * string and caches the descriptions, and loadEdit splits that string back into the selection.
 * save refuses duplicate profile/type pairs before sending pending changes, and findByProfile runs
 * the same query on a fresh instance to fetch one profile's rows.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.dto.save.DtoSave;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.pgeneral.gene.CatalogDetailController;
import com.fp.frontend.controller.pgeneral.menu.MenuController;
import com.fp.frontend.controller.security.ProfileController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.parmas.soli.TarmDocumentoAlfresco;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.safe.TsafeProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;

@ManagedBean
@ViewScoped
public class MantenimientoDocumentosAlfrescoController extends AbstractController<TarmDocumentoAlfresco > {

	@ManagedProperty("#{menuController}")
	private MenuController menuController;
	
	private List<TsafeProfile> lprofile;
	private List<TgeneCatalogDetail> ltipodocumento;
	private List<TgeneCatalogDetail> ldocumento;
	/**
	 * Documents picked in the form; update joins them into documento, loadEdit refills them from
	 * it, and create clears them.
	 */
	private String[] selectedDocumentos;

    public MantenimientoDocumentosAlfrescoController() throws Exception {
        super(TarmDocumentoAlfresco.class);
    }
	
	@PostConstruct
	private void postconstruct() {
		init();
		// init runs first so beanalias and recperpage are set before the base query setup and the
		// first query use them.
		super.startQuery();
		setLprofile(ProfileController.find());
		querydatabase();
	}
    private void init() {
        try
        {
            recperpage = 15;
            lrecord   = new ArrayList<>();
            record    = new TarmDocumentoAlfresco();
            beanalias = "DOCUMENTOALFRESCO";
            // Catalog lookups can throw; the error is shown as a message and the view still opens
            // with whatever was set before the failure.
            ltipodocumento = CatalogDetailController.find("TIPODOCUMENTO");
            ldocumento = CatalogDetailController.find("DOCUMENTO");
        }
            catch (Exception e) {
            MessageHelper.setMessageError(e);
        }
    }
	
	

	@Override
    protected void querydatabase() {
        try
        {
            DtoQuery dto = super.getDtoQuery(true);
            dto.setOrderby("t.pk");
            
            // The alias perfilDescription is the key that save compares and update fills, so
            // queried and newly edited rows can be checked against each other.
            SubQuery subqueryPerfil = new SubQuery("TsafeProfile", "description", "perfilDescription", "i.pk = cast(t.perfil as text)");
            dto.addSubQuery(subqueryPerfil);
            
            // Resolves the type description from the row's catalog and catalogoCode pair into the
            // tipoDocumento key.
            SubQuery subqueryTipoDocumento = new SubQuery("TgeneCatalogDetail", "description", "tipoDocumento", "i.pk.catalog=t.catalogo and i.pk.catalogcode=t.catalogoCode");
            dto.addSubQuery(subqueryTipoDocumento);
            
            HashMap<String, DtoQuery> mtables = new HashMap<>();
            
            mtables.put(beanalias, dto);
            final Request request = this.callerhelper.getRequest();
            request.setQueryTables(mtables);
            request.put("queryalias", "DOCUMENTOALFRESCOCOMPLETE");
           
            final Response resp = this.callerhelper.executeQuery(request);
            // Any response code other than "0" leaves an empty list, so the table never shows
            // stale rows after a failed query.
            if (resp.getResponseCode().compareTo("0") != 0) {
                lrecord = new ArrayList<>();
                MessageHelper.setMessageError(resp);
            }
            else {
            	lrecord = (List<TarmDocumentoAlfresco>) resp.get(beanalias);
                if(!lrecord.isEmpty())
                	record=lrecord.get(0);
                super.postQuery(lrecord);
            }
        }
        catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    }
    
    /**
     * Works on a new controller rather than the view bean, so it has no injected menuController;
     * up to 5000 rows come back in one page, and both an empty result and any failure give null,
     * not an empty list.
     */
    public static List<TarmDocumentoAlfresco> findByProfile(String perfil){
    	try {
    		MantenimientoDocumentosAlfrescoController cc = new MantenimientoDocumentosAlfrescoController();
    		cc.init();
    		cc.recperpage=5000;
        	cc.addFilter("perfil", perfil);
        	cc.querydatabase();
        	if(cc.lrecord==null || cc.lrecord.isEmpty()){
        		return null;
        	}
        	return cc.lrecord;
        }
            catch (Throwable e) {
            MessageHelper.setMessageError(e);
            return null;
        }
    }
    
    
    public void next() throws Exception {
    	
    	super.next();
    }
    public void save() {
    	try {
    		// Rejects duplicated profile / document type combinations before saving
    		List<TarmDocumentoAlfresco> listaNueva=new ArrayList<TarmDocumentoAlfresco>();
    		// Each row is compared with the rows already accepted, so the first repeated pair
    		// stops the whole save; two rows with the same profile and type descriptions produce
    		// one error naming that pair and nothing is sent.
    		for (TarmDocumentoAlfresco tarmDocumentoAlfresco : lrecord) {
				for (TarmDocumentoAlfresco documentoAlfresco : listaNueva) {
					if(tarmDocumentoAlfresco.getModifiedData().get("perfilDescription").equals(documentoAlfresco.getModifiedData().get("perfilDescription")) && 
							tarmDocumentoAlfresco.getModifiedData().get("tipoDocumento").equals(documentoAlfresco.getModifiedData().get("tipoDocumento"))){
						MessageHelper.setMessageError(" Ya se encuentra creada una combinación: "+tarmDocumentoAlfresco.getModifiedData().get("perfilDescription")+" - "+tarmDocumentoAlfresco.getModifiedData().get("tipoDocumento"));
						return;
					}
				}
				listaNueva.add(tarmDocumentoAlfresco);
			}
    		final DtoSave dtosave = super.getDtoSave();
        	// Asks the backend to return generated keys, which postCommit receives with the
        	// response.
        	dtosave.setReturnpk(true);
            final HashMap<String, DtoSave> msave = new HashMap<>();
            final Request request = this.callerhelper.getRequest();
            msave.put(beanalias, dtosave);
            request.setSaveTables(msave);
            final Response resp = this.callerhelper.executeSave(request);
            if (resp.getResponseCode().compareTo("0") == 0) {
                super.postCommit(resp);
                MessageHelper.setMessageInfo(resp);
            }
            else {
                MessageHelper.setMessageError(resp);
            }
            
        }
            catch (Throwable e) {
            MessageHelper.setMessageError(e);
        }
    	
    }
    @Override
    public void update() throws Exception {
        // Every row is stored under the TIPODOCUMENTO catalog, and documento is emptied so the
        // loop below rebuilds it from the current selection instead of appending to old text.
        record.setCatalogoCode("TIPODOCUMENTO");
        record.setDocumento("");
        
        
        // Fills the same description keys the query subqueries produce, so save's duplicate check
        // also covers rows added in this view.
        if(MenuController.findPerfil(record.getPerfil())!=null)
        	record.getModifiedData().put("perfilDescription", MenuController.findPerfil(record.getPerfil()).getDescription());
        if(CatalogDetailController.findxCodigoCodcatalogo(record.getCatalogo(),record.getCatalogoCode())!=null) {
        	record.getModifiedData().put("tipoDocumento", 
        			CatalogDetailController.findxCodigoCodcatalogo(record.getCatalogo(),record.getCatalogoCode()).getDescription());
        }
        
        // Joins the selected documents into a comma separated list
        for (String documento : selectedDocumentos) {
        	 // The first document is stored as-is and later ones are appended after ", "; a
        	 // selection of A then B gives "A, B".
        	 if(record.getDocumento()!=null  && !"".equals(record.getDocumento()) )
                 record.setDocumento(record.getDocumento()+", "+ documento);
                 
                 else
                    record.setDocumento(documento);
		}
           
    	
        super.update();
    }
    
    public void updateAutorizacion() throws Exception {
   
        super.update();
    }
    
    public void loadEdit() throws Exception {
    	
        // Splits on the same ", " separator update writes, so "A, B" selects A and B again.
        setSelectedDocumentos(record.getDocumento().split(", "));
            
    }
    
    public void create() throws Exception {
        
    	setSelectedDocumentos(null);
        
        super.create();
    }
    /**
     * Replaces the current record and updates it without rebuilding documento or the description
     * keys, unlike update().
     */
    public void update(TarmDocumentoAlfresco bean) throws Exception {
    	record=bean;
		updateAutorizacion();
	}
	
	/**
	 * Same as update(bean): the given row goes through the base update as it stands.
	 */
	public void actualizar(TarmDocumentoAlfresco documentoAlfresco) throws Exception {
		record=documentoAlfresco;
		super.update();
	}

	public List<TsafeProfile> getLprofile() {
		return lprofile;
	}

	public void setLprofile(List<TsafeProfile> lprofile) {
		this.lprofile = lprofile;
	}

	public MenuController getMenuController() {
		return menuController;
	}

	public void setMenuController(MenuController menuController) {
		this.menuController = menuController;
	}
	public List<TgeneCatalogDetail> getLtipodocumento() {
		return ltipodocumento;
	}
	public void setLtipodocumento(List<TgeneCatalogDetail> ltipodocumento) {
		this.ltipodocumento = ltipodocumento;
	}
	public List<TgeneCatalogDetail> getLdocumento() {
		return ldocumento;
	}
	public void setLdocumento(List<TgeneCatalogDetail> ldocumento) {
		this.ldocumento = ldocumento;
	}
	public String[] getSelectedDocumentos() {
		return selectedDocumentos;
	}
	public void setSelectedDocumentos(String[] selectedDocumentos) {
		this.selectedDocumentos = selectedDocumentos;
	}
	
}
