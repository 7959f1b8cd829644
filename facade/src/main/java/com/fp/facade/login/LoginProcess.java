package com.fp.facade.login;

import com.fp.common.helper.Constant;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.facade.save.KeyGenerator;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.db.DataHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.parmas.soli.TarmTerminos;
import com.fp.persistence.pgeneral.access.TsafeUserSession;
import com.fp.persistence.pgeneral.company.TgeneCompany;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetail;
import com.fp.persistence.pgeneral.gene.TgeneCatalogDetailKey;
import com.fp.persistence.pgeneral.log.TgeneTransactionLog;
import com.fp.persistence.pgeneral.safe.TsafeUser;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;
import com.fp.persistence.pgeneral.safe.TsafeProfile;
import com.fp.persistence.pgeneral.safe.TsafeUserProfile;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * Clase <code>LoginProcess</code>: ingreso de un usuario (1/9998/1, con la clave) o por CAS (1/9997/1,
 * ya autenticado; el usuario viaja en "login"). Registra la aceptacion de los terminos y condiciones si el
 * pedido la trae, abre la sesion del usuario y entrega TSAFEUSERDETAIL con sus datos adicionales: cn
 * (compania), bn (sucursal), on (oficina), chn (canal), ad (fecha contable), wd (fecha de trabajo) y
 * lprofile (sus perfiles; el primero es el activo).
 */
public class LoginProcess implements FacadeProcess {

	/** Codigo del error de usuario o clave incorrectos. */
	public static final String CODE_INVALID = "BSAFE-0001";

	private static final String JPQL_DETAIL = "from TsafeUserDetail t where t.pk.usercode = :usercode and t.pk.dateto = :dateto";

	private static final String JPQL_PROFILES = "from TsafeUserProfile t where t.pk.usercode = :usercode order by t.pk.profilecode";

	private static final String JPQL_TERMS = "select count(t) from TarmTerminos t where t.identificacion = :identificacion";

	private final boolean cas;

	/**
	 * @param pCas true para el login CAS, que no verifica la clave.
	 */
	public LoginProcess(boolean pCas) {
		this.cas = pCas;
	}

	@Override
	public void process(Request request, Response response) throws Exception {
		EntityManager em = PersistenceHelper.getEntityManager();
		String user = this.cas ? (request.get("login") == null ? null : request.get("login").toString()) : request.getUser();
		TsafeUser tsafeUser = user == null ? null : TsafeUser.find(em, user);
		List<TsafeUserDetail> details = tsafeUser == null ? null : em.createQuery(JPQL_DETAIL, TsafeUserDetail.class)
				.setParameter("usercode", user).setParameter("dateto", Constant.getDefaultExpiryTimestamp()).getResultList();
		if (tsafeUser == null || details.isEmpty() || (!this.cas && !this.validPassword(tsafeUser, request.get("itemValue")))) {
			throw new GeneralException(CODE_INVALID, "USUARIO O CONTRASEÑA INCORRECTOS");
		}
		TsafeUserDetail detail = details.get(0);
		List<TsafeUserProfile> profiles = em.createQuery(JPQL_PROFILES, TsafeUserProfile.class).setParameter("usercode", user)
				.getResultList();
		if (profiles.isEmpty()) {
			throw new GeneralException("BSAFE-0002", "EL USUARIO {0} NO TIENE PERFILES ASIGNADOS", user);
		}
		if (!this.cas) {
			this.acceptTerms(em, request, user);
		}
		this.openSession(em, request, user);

		Integer company = detail.getCompanycode() == null ? request.getCompany() : detail.getCompanycode();
		TgeneCompany tgeneCompany = company == null ? null : TgeneCompany.find(em, company);
		detail.addAddtionalInfo("cn", tgeneCompany == null ? null : tgeneCompany.getName());
		detail.addAddtionalInfo("bn", this.description(em, "SUCURSAL", detail.getBranchcode()));
		detail.addAddtionalInfo("on", this.description(em, "OFICINA", detail.getOfficecode()));
		detail.addAddtionalInfo("chn", this.description(em, "CANAL", detail.getChannelcode()));
		if (company != null) {
			TgeneAccountingDateBranch date = DataHelper.getInstance().getTgeneAccountingDateBranch(company, 0);
			detail.addAddtionalInfo("ad", date.getAccountingdate());
			detail.addAddtionalInfo("wd", date.getWorkingdate());
		}
		for (TsafeUserProfile profile : profiles) {
			TsafeProfile tsafeProfile = em.find(TsafeProfile.class, profile.getPk().getProfilecode());
			profile.put("description", tsafeProfile == null ? null : tsafeProfile.getDescription());
		}
		detail.addAddtionalInfo("lprofile", profiles);
		response.put("TSAFEUSERDETAIL", detail);

		request.setLogperson(detail.getPk().getPersoncode());
		TgeneTransactionLog log = (TgeneTransactionLog) request.mbeans.get("tgenetransactionlog");
		if (log != null && log.getUsercode() == null) {
			log.setUsercode(user);
		}
	}

	/**
	 * La clave llega como el hash SHA-1 en hexadecimal de la clave del usuario.
	 */
	private boolean validPassword(TsafeUser tsafeUser, Object itemValue) {
		return itemValue != null && tsafeUser.getPassword() != null && tsafeUser.getPassword().equalsIgnoreCase(itemValue.toString());
	}

	/**
	 * Registra la aceptacion de los terminos y condiciones, una sola vez por identificacion.
	 */
	private void acceptTerms(EntityManager em, Request request, String user) throws Exception {
		if (request.get("terminos") == null || !"SI".equals(request.get("aceptaterminos"))) {
			return;
		}
		String identificacion = request.get("identificacionterminos") == null ? user : request.get("identificacionterminos").toString();
		Number count = (Number) em.createQuery(JPQL_TERMS).setParameter("identificacion", identificacion).getSingleResult();
		if (count.intValue() > 0) {
			return;
		}
		TarmTerminos terminos = new TarmTerminos();
		terminos.setIdentificacion(identificacion);
		terminos.setAceptaterminos("SI");
		terminos.setDocumento(request.get("documentoterminos") == null ? null : request.get("documentoterminos").toString());
		terminos.setFecharegistro(FormatDates.getInstance().getDataBaseTimestamp());
		KeyGenerator.assign(em, terminos);
		em.persist(terminos);
	}

	/**
	 * Abre la sesion de trabajo del usuario con los datos de su navegador.
	 */
	private void openSession(EntityManager em, Request request, String user) throws Exception {
		TsafeUserSession session = TsafeUserSession.find(em, user);
		if (session == null) {
			session = new TsafeUserSession(user);
			em.persist(session);
		}
		Timestamp now = FormatDates.getInstance().getDataBaseTimestamp();
		session.setJsessionid(request.get("jsessionid") == null ? null : request.get("jsessionid").toString());
		session.setIp(request.get("ip") == null ? null : request.get("ip").toString());
		session.setHost(request.get("host") == null ? null : request.get("host").toString());
		session.setLogindate(now);
		session.setLogoutdate(null);
		session.setActive("Y");
	}

	/**
	 * Descripcion del codigo en el catalogo dado (SUCURSAL, OFICINA, CANAL).
	 */
	private String description(EntityManager em, String catalogcode, Object code) {
		if (code == null) {
			return null;
		}
		TgeneCatalogDetail catalog = em.find(TgeneCatalogDetail.class, new TgeneCatalogDetailKey(code.toString(), catalogcode));
		return catalog == null ? null : catalog.getDescription();
	}
}
