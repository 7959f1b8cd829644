/*
 * Reads user details for other screens. The view bean only runs init, so nothing is queried until
 * a caller sets filters and triggers querydatabase. That sends a query under the alias USERDETAIL
 * ordered by pk.usercode, and keeps both the rows and the first row as record.
 */
package com.fp.frontend.controller.pgeneral.safe;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de los datos de los usuarios (TsafeUserDetail). Lo usan otras pantallas: tras query() el
 * registro es el primer usuario encontrado.
 */
@ManagedBean(name = "userDetailController")
@ViewScoped
public class UserDetailController extends AbstractController<TsafeUserDetail> {

	private static final long serialVersionUID = 1L;

	public UserDetailController() throws Exception {
		super(TsafeUserDetail.class);
	}

	@PostConstruct
	private void postconstruct() {
		// No startQuery here, unlike the other controllers, so the bean starts with no rows.
		init();
	}

	private void init() {
		try {
			recperpage = 10;
			lrecord = new ArrayList<>();
			beanalias = "USERDETAIL";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			dto.setOrderby("t.pk.usercode");
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				// record is cleared too, so a failed query never leaves the previous user
				// selected.
				record = null;
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TsafeUserDetail>) resp.get(beanalias);
				super.postQuery(lrecord);
				// The first row by usercode, or null when nothing matched.
				record = lrecord.isEmpty() ? null : lrecord.get(0);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}
}
