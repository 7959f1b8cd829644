/*
 * Loads a person's phones (TcustPersonPhone), ordered by phone sequence. The static finders build
 * a private instance, run init by hand, filter by person code, phone type and current data, and
 * call querydatabase. find takes the first row of findAll, so it returns the current phone of that
 * type with the lowest sequence.
 */
package com.fp.frontend.controller.pcustomer;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pcustomer.gene.TcustPersonPhone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de los telefonos de las personas (TcustPersonPhone); el tipo de telefono es el valor del
 * catalogo PHONETYPE (1 fijo, 2 celular).
 */
@ManagedBean(name = "personPhoneController")
@ViewScoped
public class PersonPhoneController extends AbstractController<TcustPersonPhone> {

	private static final long serialVersionUID = 1L;

	public PersonPhoneController() throws Exception {
		super(TcustPersonPhone.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
	}

	private void init() {
		try {
			recperpage = 100;
			lrecord = new ArrayList<>();
			beanalias = "PERSONPHONE";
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

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.pk.phonesequence");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TcustPersonPhone>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * Los telefonos vigentes de la persona del tipo dado.
	 */
	public static List<TcustPersonPhone> findAll(String personcode, String phonetype) {
		// Person code and phone type must both be nonblank, or an empty list is returned without a
		// query.
		if (personcode == null || personcode.trim().isEmpty() || phonetype == null || phonetype.trim().isEmpty()) {
			return new ArrayList<>();
		}
		try {
			PersonPhoneController cc = new PersonPhoneController();
			// recperpage is not raised here, so it stays at the 100 set by init.
			cc.init();
			cc.addPersoncodeFilter(personcode);
			cc.addFilter("phonetypecatalog", phonetype);
			cc.addFilterDateto();
			cc.querydatabase();
			// querydatabase reports its own errors, so on a failure lrecord is an empty list. This
			// catch covers construction and filtering, and the method never returns null.
			return cc.lrecord == null ? new ArrayList<TcustPersonPhone>() : cc.lrecord;
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
			return new ArrayList<>();
		}
	}

	/**
	 * El primer telefono vigente de la persona del tipo dado, o null.
	 */
	public static TcustPersonPhone find(String personcode, String phonetype) {
		List<TcustPersonPhone> l = findAll(personcode, phonetype);
		// Blank arguments and no match both give null, since findAll returns an empty list in
		// either case.
		return l.isEmpty() ? null : l.get(0);
	}
}
