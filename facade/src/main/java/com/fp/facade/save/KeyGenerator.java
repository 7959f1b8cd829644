package com.fp.facade.save;

import com.fp.common.helper.BeanManager;

import java.lang.reflect.Field;

import javax.persistence.EntityManager;
import javax.persistence.GeneratedValue;

/**
 * Clase <code>KeyGenerator</code>: da la clave a un registro nuevo cuya clave es un numero simple sin
 * generador propio: el mayor valor de la tabla mas uno.
 */
public final class KeyGenerator {

	private KeyGenerator() {
	}

	/**
	 * Asigna la clave si el registro no la trae, es numerica simple y la entidad no la genera.
	 */
	public static void assign(EntityManager em, Object entity) throws Exception {
		Field pk = findPk(entity.getClass());
		if (pk == null || pk.isAnnotationPresent(GeneratedValue.class) || !Number.class.isAssignableFrom(pk.getType())) {
			return;
		}
		if (BeanManager.getBeanAttributeValue(entity, "pk") != null) {
			return;
		}
		String entityname = em.getMetamodel().entity(entity.getClass()).getName();
		Number max = (Number) em.createQuery("select max(t.pk) from " + entityname + " t").getSingleResult();
		BeanManager.setBeanAttributeValue(entity, "pk", max == null ? 1L : max.longValue() + 1);
	}

	private static Field findPk(Class<?> type) {
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField("pk");
			} catch (NoSuchFieldException e) {
				// se busca en la superclase
			}
		}
		return null;
	}
}
