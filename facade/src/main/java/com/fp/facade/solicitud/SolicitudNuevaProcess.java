package com.fp.facade.solicitud;

import com.fp.common.helper.BeanManager;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.save.DtoSave;
import com.fp.facade.FacadeProcess;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.parmas.soli.TarmSolicitud;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;

/**
 * Clase <code>SolicitudNuevaProcess</code>: prepara la grabacion de una solicitud nueva (30/20/1), antes
 * de que se graben sus tablas: la solicitud (TarmSolicitud nueva) recibe su codigo y queda registrada
 * (estado REG de ESTADOSOLICITUD); cada registro nuevo de las demas tablas cuya clave lleva csolicitud
 * (requisitos, guardias, armas, agencias y documentos de la solicitud) recibe ese codigo. El codigo vuelve
 * en la respuesta como csolicitud. Un pedido sin solicitud nueva (grabaciones de una solicitud ya
 * registrada, inicio del flujo) no se toca.
 */
public class SolicitudNuevaProcess implements FacadeProcess {

	/** Estado de una solicitud registrada, del catalogo ESTADOSOLICITUD. */
	public static final String ESTADO_REGISTRADA = "REG";

	@Override
	public void process(Request request, Response response) throws Exception {
		if (request.getSaveTables() == null || request.getSaveTables().isEmpty()) {
			return;
		}
		// se trabaja sobre una copia de las tablas: los registros del front end no cambian
		HashMap<String, DtoSave> tables = copia(request.getSaveTables());
		TarmSolicitud solicitud = null;
		for (DtoSave dto : tables.values()) {
			if (TarmSolicitud.class.getName().equals(dto.getBeanname()) && !dto.getLnew().isEmpty()) {
				solicitud = (TarmSolicitud) dto.getLnew().get(0);
			}
		}
		if (solicitud == null) {
			return;
		}
		String csolicitud = NumeracionSolicitud.codigoSolicitud(PersistenceHelper.getEntityManager());
		solicitud.setPk(csolicitud);
		if (solicitud.getEstado() == null) {
			solicitud.setEstado(ESTADO_REGISTRADA);
			solicitud.setEstadocodigo("ESTADOSOLICITUD");
		}
		for (DtoSave dto : tables.values()) {
			for (AbstractDataTransport bean : dto.getLnew()) {
				Object pk = BeanManager.getBeanAttributeValue(bean, "pk");
				if (pk != null && tieneCsolicitud(pk) && BeanManager.getBeanAttributeValue(pk, "csolicitud") == null) {
					BeanManager.setBeanAttributeValue(pk, "csolicitud", csolicitud);
				}
			}
		}
		request.setSaveTables(tables);
		response.put("csolicitud", csolicitud);
	}

	private static boolean tieneCsolicitud(Object pk) {
		try {
			pk.getClass().getMethod("getCsolicitud");
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/**
	 * Copia de las tablas del pedido, como si hubieran llegado a un servidor remoto.
	 */
	@SuppressWarnings("unchecked")
	private static HashMap<String, DtoSave> copia(final HashMap<String, DtoSave> tables) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(tables);
		}
		final ClassLoader loader = loader(tables);
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				try {
					return Class.forName(desc.getName(), false, loader);
				} catch (ClassNotFoundException e) {
					return super.resolveClass(desc);
				}
			}
		}) {
			return (HashMap<String, DtoSave>) in.readObject();
		}
	}

	/**
	 * El cargador de las clases de los registros (el de la aplicacion web que los envia).
	 */
	private static ClassLoader loader(HashMap<String, DtoSave> tables) {
		for (DtoSave dto : tables.values()) {
			if (!dto.getLnew().isEmpty()) {
				return dto.getLnew().get(0).getClass().getClassLoader();
			}
		}
		return SolicitudNuevaProcess.class.getClassLoader();
	}
}
