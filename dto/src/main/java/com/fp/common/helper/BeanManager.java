package com.fp.common.helper;

import com.fp.dto.AbstractDataTransport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * Clase <code>BeanManager</code>: lectura y escritura de propiedades de un bean por su nombre, que puede
 * ser una ruta con puntos como pk.companycode.
 */
public final class BeanManager {

	private BeanManager() {
	}

	/**
	 * Entrega el valor de la propiedad por su getter.
	 *
	 * @throws NoSuchMethodException si la propiedad no tiene getter.
	 */
	public static Object getBeanAttributeValue(Object bean, String attribute) throws Exception {
		Object current = bean;
		for (String name : attribute.split("\\.")) {
			if (current == null) {
				return null;
			}
			current = getter(current.getClass(), name).invoke(current);
		}
		return current;
	}

	/**
	 * Fija el valor de la propiedad por su setter (o su campo publico), convirtiendo el valor al tipo de la
	 * propiedad. En una ruta, los objetos intermedios nulos se crean.
	 */
	public static void setBeanAttributeValue(Object bean, String attribute, Object value) throws Exception {
		Object current = bean;
		String[] names = attribute.split("\\.");
		for (int i = 0; i < names.length - 1; i++) {
			Method getter = getter(current.getClass(), names[i]);
			Object next = getter.invoke(current);
			if (next == null) {
				next = getter.getReturnType().newInstance();
				setValue(current, names[i], next);
			}
			current = next;
		}
		setValue(current, names[names.length - 1], value);
	}

	/**
	 * Entrega las propiedades de mod cuyo valor difiere del de boriginal, junto con pk y recordversion, que
	 * identifican el registro a actualizar.
	 */
	public static HashMap<String, Object> getModified(AbstractDataTransport boriginal, AbstractDataTransport mod) throws Exception {
		HashMap<String, Object> modified = new HashMap<String, Object>();
		for (Class<?> c = mod.getClass(); c != null && c != AbstractDataTransport.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				String name = field.getName();
				if (Modifier.isStatic(field.getModifiers()) || name.equals("pk") || name.equals("recordversion")
						|| name.equals("hashValue")) {
					continue;
				}
				Method getter;
				try {
					getter = getter(c, name);
				} catch (NoSuchMethodException e) {
					continue;
				}
				Object newvalue = getter.invoke(mod);
				Object oldvalue = getter.invoke(boriginal);
				if (newvalue == null ? oldvalue != null : !newvalue.equals(oldvalue)) {
					modified.put(name, newvalue);
				}
			}
		}
		if (!modified.isEmpty()) {
			modified.put("pk", getBeanAttributeValue(mod, "pk"));
			modified.put("recordversion", getRecordversion(mod));
		}
		return modified;
	}

	/**
	 * Entrega la version del registro (recordversion), o null si la entidad no la tiene.
	 */
	public static Integer getRecordversion(AbstractDataTransport bean) throws Exception {
		try {
			Object value = getBeanAttributeValue(bean, "recordversion");
			return value == null ? null : ((Number) value).intValue();
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/**
	 * Convierte un valor al tipo dado (numeros, fechas, textos y booleanos).
	 */
	public static Object convert(Object value, Class<?> type) {
		if (value == null || type.isInstance(value)) {
			return value;
		}
		String text = value.toString().trim();
		if (type == String.class) {
			return value.toString();
		} else if (type == Integer.class || type == int.class) {
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text);
		} else if (type == Long.class || type == long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text);
		} else if (type == BigDecimal.class) {
			return new BigDecimal(text);
		} else if (type == Boolean.class || type == boolean.class) {
			return Boolean.valueOf(text);
		} else if (type == Timestamp.class) {
			if (value instanceof java.util.Date) {
				return new Timestamp(((java.util.Date) value).getTime());
			}
			return text.length() == 10 ? Timestamp.valueOf(text + " 00:00:00") : Timestamp.valueOf(text);
		} else if (type == java.sql.Date.class || type == java.util.Date.class) {
			if (value instanceof java.util.Date) {
				return new java.sql.Date(((java.util.Date) value).getTime());
			}
			return java.sql.Date.valueOf(text.length() > 10 ? text.substring(0, 10) : text);
		}
		return value;
	}

	private static Method getter(Class<?> type, String name) throws NoSuchMethodException {
		String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		try {
			return type.getMethod("get" + suffix);
		} catch (NoSuchMethodException e) {
			return type.getMethod("is" + suffix);
		}
	}

	private static void setValue(Object bean, String name, Object value) throws Exception {
		String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method m : bean.getClass().getMethods()) {
			if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
				m.invoke(bean, convert(value, m.getParameterTypes()[0]));
				return;
			}
		}
		try {
			Field field = bean.getClass().getField(name);
			field.set(bean, convert(value, field.getType()));
		} catch (NoSuchFieldException e) {
			throw new NoSuchMethodException(bean.getClass().getName() + "." + setter);
		}
	}
}
