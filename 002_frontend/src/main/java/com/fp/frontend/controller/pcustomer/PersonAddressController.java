/*
 * Loads and edits a person's addresses (TcustPersonAddress), and each row carries the descriptions
 * of its province, canton, city and parroquia through correlated subqueries. As a view bean it is
 * filtered by person code and queried through querydatabase. The static finders instead go through
 * the private query helper, which builds a throwaway instance, runs init by hand, sets filters and
 * calls querydatabase directly. findPrincipal is the only finder tied to an instance: it first
 * reuses the rows already in lrecord and queries only when none of them belong to the person, in
 * which case lrecord is replaced.
 */
package com.fp.frontend.controller.pcustomer;

import com.fp.common.helper.Constant;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.SubQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pcustomer.gene.TcustPersonAddress;
import com.fp.persistence.pgeneral.gene.TgeneCanton;
import com.fp.persistence.pgeneral.gene.TgeneCity;
import com.fp.persistence.pgeneral.gene.TgeneParroquia;
import com.fp.persistence.pgeneral.gene.TgeneProvince;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de las direcciones de las personas (TcustPersonAddress); el tipo de direccion
 * (addresstypecatalog) es 1 para el domicilio y 3 para el correo electronico, y la direccion principal
 * tiene principal Y. Cada direccion trae las descripciones de su provincia, canton, ciudad y parroquia.
 */
@ManagedBean(name = "personAddressController")
@ViewScoped
public class PersonAddressController extends AbstractController<TcustPersonAddress> {

	private static final long serialVersionUID = 1L;

	private List<TgeneProvince> lprovinces = new ArrayList<>();

	private List<TgeneCanton> lcantones = new ArrayList<>();

	private List<TgeneCity> lcities = new ArrayList<>();

	private List<TgeneParroquia> lparroquias = new ArrayList<>();

	public PersonAddressController() throws Exception {
		super(TcustPersonAddress.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
	}

	private void init() {
		try {
			// Page size for the view; the static query helper overrides it with 1000 on its own
			// instances.
			recperpage = 100;
			lrecord = new ArrayList<>();
			beanalias = "PERSONADDRESS";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Filtra por el codigo de la persona.
	 */
	public void addPersoncodeFilter(String personcode) {
		super.addFilter("pk.personcode", personcode);
	}

	/**
	 * Any exception from the inherited update is shown as a message instead of propagating to the
	 * page.
	 */
	@Override
	public void update() {
		try {
			super.update();
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.pk.addressnumber");
			// Each SubQuery adds the description of a related row as an extra value named
			// provincia, canton, ciudad or parroquia. Here i is the related table and t is the
			// address, matched on the country, province and further codes listed in each
			// condition.
			dto.addSubQuery(new SubQuery("TgeneProvince", "description", "provincia",
					"i.pk.countrycode = t.countrycode and i.pk.provincecode = t.provincecode"));
			dto.addSubQuery(new SubQuery("TgeneCanton", "description", "canton",
					"i.pk.countrycode = t.countrycode and i.pk.provincecode = t.provincecode and i.pk.cantoncode = t.cantoncode"));
			dto.addSubQuery(new SubQuery("TgeneCity", "description", "ciudad",
					"i.pk.countrycode = t.countrycode and i.pk.provincecode = t.provincecode and i.pk.cantoncode = t.cantoncode"
							+ " and i.pk.citycode = t.citycode"));
			dto.addSubQuery(new SubQuery("TgeneParroquia", "description", "parroquia",
					"i.pk.countrycode = t.countrycode and i.pk.provincecode = t.provincecode and i.pk.cantoncode = t.cantoncode"
							+ " and i.pk.parroquiacode = t.parroquiacode"));
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TcustPersonAddress>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * La direccion principal vigente de la persona, o null. Si el controlador ya tiene las direcciones de
	 * esa persona entrega la suya (la misma instancia que se edita); si no, consulta la direccion principal
	 * y esta queda como las filas del controlador.
	 */
	public TcustPersonAddress findPrincipal(String personcode) {
		if (vacio(personcode)) {
			return null;
		}
		// Loaded rows are reused only if some belong to this person. personcode is compared with
		// String.valueOf of the key's code, so a numeric code such as 25 matches the text "25".
		if (lrecord != null && !lrecord.isEmpty()) {
			boolean tienePersona = false;
			for (TcustPersonAddress address : lrecord) {
				if (address.getPk() == null || !personcode.equals(String.valueOf(address.getPk().getPersoncode()))) {
					continue;
				}
				tienePersona = true;
				if ("Y".equals(address.getPrincipal()) && vigente(address)) {
					return address;
				}
			}
			// The person has loaded rows but none is a current principal one, so null is returned
			// without a database round trip.
			if (tienePersona) {
				return null;
			}
		}
		// No loaded row belongs to the person, so the current principal address is queried and the
		// result is kept as this controller's rows, replacing whatever was there.
		lrecord = query(personcode, "Y", null, true);
		return lrecord.isEmpty() ? null : lrecord.get(0);
	}

	/**
	 * La direccion principal vigente de la persona con las descripciones de provincia, canton, ciudad y
	 * parroquia, o null.
	 */
	public static TcustPersonAddress find(String personcode) {
		if (vacio(personcode)) {
			return null;
		}
		List<TcustPersonAddress> l = query(personcode, "Y", null, true);
		return l.isEmpty() ? null : l.get(0);
	}

	/**
	 * Todas las direcciones de la persona, vigentes e historicas.
	 */
	public static List<TcustPersonAddress> findAllByPersonCode(String personcode) {
		if (vacio(personcode)) {
			return new ArrayList<>();
		}
		return query(personcode, null, null, false);
	}

	/**
	 * Las direcciones vigentes de la persona del tipo dado (addresstypecatalog).
	 */
	public static List<TcustPersonAddress> findByPersonCodeList(String personcode, String addresstype) {
		if (vacio(personcode) || vacio(addresstype)) {
			return new ArrayList<>();
		}
		return query(personcode, null, addresstype, true);
	}

	private static boolean vacio(String value) {
		return value == null || value.trim().isEmpty();
	}

	/**
	 * An address counts as current when dateto is set and not before
	 * Constant.getDefaultExpiryTimestamp(); a null or earlier dateto makes it historical.
	 */
	private static boolean vigente(TcustPersonAddress address) {
		return address.getPk().getDateto() != null && !address.getPk().getDateto().before(Constant.getDefaultExpiryTimestamp());
	}

	private static List<TcustPersonAddress> query(String personcode, String principal, String addresstype, boolean vigentes) {
		try {
			// A new instance does not go through @PostConstruct, so init is called explicitly to
			// set the alias and the list before filtering.
			PersonAddressController cc = new PersonAddressController();
			cc.init();
			cc.recperpage = 1000;
			cc.addPersoncodeFilter(personcode);
			cc.addFilter("principal", principal);
			cc.addFilter("addresstypecatalog", addresstype);
			if (vigentes) {
				cc.addFilterDateto();
			}
			cc.querydatabase();
			// querydatabase catches its own errors, so a failed query leaves either the empty list
			// from init or the one set on a nonzero response code. This catch covers failures in
			// construction and filtering, and the result is never null.
			return cc.lrecord == null ? new ArrayList<TcustPersonAddress>() : cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<>();
		}
	}

	public List<TgeneProvince> getLprovinces() {
		return lprovinces;
	}

	public void setLprovinces(List<TgeneProvince> lprovinces) {
		this.lprovinces = lprovinces;
	}

	public List<TgeneCanton> getLcantones() {
		return lcantones;
	}

	public void setLcantones(List<TgeneCanton> lcantones) {
		this.lcantones = lcantones;
	}

	public List<TgeneCity> getLcities() {
		return lcities;
	}

	public void setLcities(List<TgeneCity> lcities) {
		this.lcities = lcities;
	}

	public List<TgeneParroquia> getLparroquias() {
		return lparroquias;
	}

	public void setLparroquias(List<TgeneParroquia> lparroquias) {
		this.lparroquias = lparroquias;
	}
}
