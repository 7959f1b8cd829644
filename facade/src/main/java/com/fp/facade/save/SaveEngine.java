package com.fp.facade.save;

import com.fp.common.helper.BeanManager;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.hb.HibernateId;
import com.fp.dto.hb.Log;
import com.fp.dto.save.DtoSave;
import com.fp.facade.FacadeExecutor;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.log.Audit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Version;

/**
 * Clase <code>SaveEngine</code>: graba las tablas del pedido (Request.getSaveTables()) en el orden de su
 * position: por cada tabla inserta los registros nuevos, aplica los cambios de los modificados (mapas con
 * las propiedades cambiadas, pk y recordversion) y elimina los borrados. La version del registro se
 * verifica en cada cambio y borrado y sube en uno con cada cambio. Las entidades que implementan Log se
 * auditan. Con returnpk se entregan, bajo el alias de la tabla, las claves de los registros nuevos: un
 * mapa por registro con rowkey y pk (clave simple) o pk_campo (clave compuesta), y recordversion.
 */
public final class SaveEngine {

	private SaveEngine() {
	}

	/**
	 * Graba todas las tablas del pedido, en la transaccion en curso.
	 */
	public static void save(Request request, Response response) throws Exception {
		EntityManager em = PersistenceHelper.getEntityManager();
		List<Map.Entry<String, DtoSave>> tables = new ArrayList<Map.Entry<String, DtoSave>>(request.getSaveTables().entrySet());
		tables.sort((a, b) -> Integer.compare(a.getValue().getPosition(), b.getValue().getPosition()));
		for (Map.Entry<String, DtoSave> table : tables) {
			save(em, table.getKey(), table.getValue(), response);
		}
	}

	private static void save(EntityManager em, String alias, DtoSave dto, Response response) throws Exception {
		Class<?> type = Class.forName(dto.getBeanname());
		boolean versioned = hasRecordversion(type);
		boolean managedversion = versioned && isManagedVersion(type);
		Map<Integer, AbstractDataTransport> inserted = new LinkedHashMap<Integer, AbstractDataTransport>();
		for (AbstractDataTransport bean : dto.getLnew()) {
			AbstractDataTransport entity = copy(bean);
			if (versioned) {
				BeanManager.setBeanAttributeValue(entity, "recordversion", managedversion ? null : Integer.valueOf(0));
			}
			KeyGenerator.assign(em, entity);
			em.persist(entity);
			if (entity instanceof Log) {
				Audit.insert((HibernateBean) entity);
			}
			inserted.put(bean.rowkey(), entity);
		}
		for (HashMap<String, Object> changes : dto.getLupdated()) {
			AbstractDataTransport entity = find(em, type, changes.get("pk"), alias);
			checkVersion(versioned, entity, changes.get("recordversion"), alias);
			HibernateBean old = entity instanceof Log ? (HibernateBean) ((HibernateBean) entity).cloneMe() : null;
			for (Map.Entry<String, Object> change : changes.entrySet()) {
				if (!change.getKey().equals("pk") && !change.getKey().equals("recordversion")) {
					BeanManager.setBeanAttributeValue(entity, change.getKey(), change.getValue());
				}
			}
			if (old != null) {
				Audit.process((HibernateBean) entity, old);
			}
			if (versioned && !managedversion) {
				Integer current = BeanManager.getRecordversion(entity);
				BeanManager.setBeanAttributeValue(entity, "recordversion", current == null ? 1 : current.intValue() + 1);
			}
		}
		for (AbstractDataTransport bean : dto.getLdeleted()) {
			AbstractDataTransport entity = find(em, type, BeanManager.getBeanAttributeValue(bean, "pk"), alias);
			checkVersion(versioned, entity, versioned ? BeanManager.getRecordversion(bean) : null, alias);
			if (entity instanceof Log) {
				Audit.delete((HibernateBean) entity);
			}
			em.remove(entity);
		}
		em.flush();
		if (Boolean.TRUE.equals(dto.getReturnpk())) {
			List<Map<String, Object>> keys = new ArrayList<Map<String, Object>>();
			for (Map.Entry<Integer, AbstractDataTransport> row : inserted.entrySet()) {
				keys.add(keys(row.getKey(), row.getValue(), versioned));
			}
			response.put(alias, keys);
		}
	}

	private static AbstractDataTransport find(EntityManager em, Class<?> type, Object pk, String alias) throws Exception {
		AbstractDataTransport entity = pk == null ? null : (AbstractDataTransport) em.find(type, pk);
		if (entity == null) {
			throw new GeneralException("BGEN-0003", "EL REGISTRO {0} DE {1} NO EXISTE", String.valueOf(pk), alias);
		}
		return entity;
	}

	/**
	 * La version que trae el front end debe ser la del registro; un registro recien creado tiene version 0.
	 */
	private static void checkVersion(boolean versioned, AbstractDataTransport entity, Object expected, String alias) throws Exception {
		if (!versioned) {
			return;
		}
		Integer current = BeanManager.getRecordversion(entity);
		int expectedversion = expected == null ? 0 : Integer.parseInt(expected.toString());
		if ((current == null ? 0 : current.intValue()) != expectedversion) {
			throw new GeneralException(FacadeExecutor.CODE_STALE, "EL REGISTRO DE {0} FUE MODIFICADO POR OTRO USUARIO, CONSULTE NUEVAMENTE",
					alias);
		}
	}

	/**
	 * Mapa con la clave de un registro nuevo, que el front end aplica al registro de la misma rowkey.
	 */
	private static Map<String, Object> keys(Integer rowkey, AbstractDataTransport entity, boolean versioned) throws Exception {
		Map<String, Object> keys = new HashMap<String, Object>();
		keys.put("rowkey", rowkey);
		Object pk = BeanManager.getBeanAttributeValue(entity, "pk");
		if (pk instanceof HibernateId) {
			for (Class<?> c = pk.getClass(); c != null && c != AbstractDataTransport.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("hashValue")) {
						continue;
					}
					keys.put("pk_" + field.getName(), BeanManager.getBeanAttributeValue(pk, field.getName()));
				}
			}
		} else {
			keys.put("pk", pk);
		}
		if (versioned) {
			keys.put("recordversion", BeanManager.getRecordversion(entity));
		}
		return keys;
	}

	/**
	 * Con @Version la version la sube Hibernate al grabar el cambio; sin ella la sube el motor.
	 */
	private static boolean isManagedVersion(Class<?> type) {
		for (Class<?> c = type; c != null && c != AbstractDataTransport.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField("recordversion").isAnnotationPresent(Version.class);
			} catch (NoSuchFieldException e) {
				// se busca en la superclase
			}
		}
		return false;
	}

	private static boolean hasRecordversion(Class<?> type) {
		try {
			type.getMethod("getRecordversion");
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/**
	 * Copia del registro que envia el front end, para que la grabacion no cambie su objeto (como si hubiera
	 * llegado a un servidor remoto).
	 */
	private static AbstractDataTransport copy(final AbstractDataTransport bean) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(bean);
		}
		InputStream in = new ByteArrayInputStream(bytes.toByteArray());
		try (ObjectInputStream objects = new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				try {
					return Class.forName(desc.getName(), false, bean.getClass().getClassLoader());
				} catch (ClassNotFoundException e) {
					return super.resolveClass(desc);
				}
			}
		}) {
			return (AbstractDataTransport) objects.readObject();
		}
	}
}
