package com.fp.frontend.controller.pgeneral.date;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.helper.MessageHelper;
import com.fp.persistence.pgeneral.date.TgeneNotAccountingDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * Controlador de los dias no laborables (TgeneNotAccountingDay) y del calculo de dias laborables: no son
 * laborables los sabados, los domingos ni los dias registrados.
 */
@ManagedBean(name = "tgeneNotAccountingDayController")
@ViewScoped
public class TgeneNotAccountingDayController extends AbstractController<TgeneNotAccountingDay> {

	private static final long serialVersionUID = 1L;

	/** Condicion sobre las fechas, fijada por los calculos de dias laborables. */
	private Filter filtroFechas;

	/** Orden de las fechas: los calculos hacia atras leen primero las mas cercanas. */
	private String orden = "t.pk";

	public TgeneNotAccountingDayController() throws Exception {
		super(TgeneNotAccountingDay.class);
	}

	@PostConstruct
	private void postconstruct() {
		init();
		super.startQuery();
	}

	private void init() {
		try {
			recperpage = 15;
			lrecord = new ArrayList<>();
			beanalias = "NOTACCOUNTINGDAY";
		} catch (Exception e) {
			MessageHelper.setMessageError(e);
		}
	}

	@Override
	protected void querydatabase() {
		try {
			Request request = callerhelper.getRequest();
			DtoQuery dto = super.getDtoQuery(true);
			if (filtroFechas != null) {
				dto.addFiltro(filtroFechas);
			}
			dto.setOrderby(orden);
			HashMap<String, DtoQuery> mtables = new HashMap<>();
			mtables.put(beanalias, dto);
			request.setQueryTables(mtables);

			Response resp = callerhelper.executeQuery(request);
			if (resp.getResponseCode().compareTo("0") != 0) {
				lrecord = new ArrayList<>();
				MessageHelper.setMessageError(resp);
			} else {
				lrecord = (List<TgeneNotAccountingDay>) resp.get(beanalias);
				super.postQuery(lrecord);
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
	}

	/**
	 * La fecha que esta diasRequeridos dias laborables despues de la fecha dada (con su misma hora).
	 */
	public static Date diasLaborablesPosterioresAUnaFecha(Date fecha, int diasRequeridos) {
		return moverDiasLaborables(fecha, diasRequeridos, 1);
	}

	/**
	 * La fecha que esta diasLaborables dias laborables antes de la fecha dada (con su misma hora).
	 */
	public static Date diasLaborablesPreviosAUnaFecha(Date fecha, Integer diasLaborables) {
		return moverDiasLaborables(fecha, diasLaborables == null ? 0 : diasLaborables.intValue(), -1);
	}

	private static Date moverDiasLaborables(Date fecha, int dias, int sentido) {
		if (fecha == null) {
			return null;
		}
		Set<String> noLaborables = diasNoLaborables(fecha, sentido > 0 ? ">" : "<");
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
		Calendar dia = Calendar.getInstance();
		dia.setTime(fecha);
		int contados = 0;
		while (contados < dias) {
			dia.add(Calendar.DAY_OF_MONTH, sentido);
			int diaSemana = dia.get(Calendar.DAY_OF_WEEK);
			if (diaSemana != Calendar.SATURDAY && diaSemana != Calendar.SUNDAY
					&& !noLaborables.contains(formato.format(dia.getTime()))) {
				contados++;
			}
		}
		return dia.getTime();
	}

	/**
	 * Los dias no laborables registrados despues (">") o antes ("<") de la fecha, como yyyy-MM-dd.
	 */
	private static Set<String> diasNoLaborables(Date fecha, String operador) {
		Set<String> dias = new HashSet<>();
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
		try {
			TgeneNotAccountingDayController cc = new TgeneNotAccountingDayController();
			cc.init();
			cc.recperpage = 1000;
			cc.filtroFechas = new Filter("pk", operador, formato.format(fecha));
			cc.orden = ">".equals(operador) ? "t.pk" : "t.pk desc";
			cc.querydatabase();
			if (cc.lrecord != null) {
				for (TgeneNotAccountingDay dia : cc.lrecord) {
					dias.add(formato.format(dia.getPk()));
				}
			}
		} catch (Throwable e) {
			MessageHelper.setMessageError(e);
		}
		return dias;
	}
}
