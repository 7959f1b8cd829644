package com.fp.facade.query;

import com.fp.common.helper.BeanManager;
import com.fp.dto.AbstractDataTransport;
import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.Filter;
import com.fp.dto.query.SubQuery;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Clase <code>QueryEngine</code>: consulta las tablas del pedido (Request.getQueryTables()). Cada tabla
 * es una consulta JPQL sobre su entidad con alias t, con sus filtros, condiciones, subconsultas, orden y
 * pagina; el resultado se entrega bajo el alias de la tabla.
 */
public final class QueryEngine {

	/** Ruta de propiedades o nombre de entidad (pk.companycode, TgeneCatalogDetail). */
	private static final Pattern PATH = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*");

	/** Elemento del orden: una ruta de propiedades, con asc o desc. */
	private static final Pattern ORDER = Pattern.compile("(?i)[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*(\\s+(asc|desc))?");

	/** Operadores de comparacion de un filtro por propiedad. */
	private static final Pattern OPERATOR = Pattern.compile("=|<>|<|<=|>|>=");

	private QueryEngine() {
	}

	/**
	 * Consulta cada tabla del pedido que nombra una entidad; las demas las responde un proceso de consulta.
	 */
	public static void query(Request request, Response response) throws Exception {
		EntityManager em = PersistenceHelper.getEntityManager();
		for (Map.Entry<String, DtoQuery> table : request.getQueryTables().entrySet()) {
			DtoQuery dto = table.getValue();
			// Tables without a bean name are skipped and left to other query processes. Each
			// result is stored under its table's alias.
			if (dto == null || dto.getBeanname() == null) {
				continue;
			}
			response.put(table.getKey(), query(em, dto));
		}
	}

	/**
	 * Consulta una tabla: una lista, o un solo registro (o null) si la consulta no es multirregistro.
	 */
	public static Object query(EntityManager em, DtoQuery dto) throws Exception {
		// An unknown class name throws ClassNotFoundException, and a class that is not a mapped
		// entity makes Metamodel.entity throw IllegalArgumentException.
		Class<?> type = Class.forName(dto.getBeanname());
		StringBuilder jpql = new StringBuilder("select t");
		// Each subquery adds one select column after t, in list order; the row loop below reads
		// the values back in that same order.
		for (SubQuery sub : dto.getLsubquery()) {
			jpql.append(", (select i.").append(valid(sub.getField(), PATH)).append(" from ").append(valid(sub.getBeanname(), PATH))
					.append(" i where ").append(sub.getCondition()).append(")");
		}
		jpql.append(" from ").append(em.getMetamodel().entity(type).getName()).append(" t");

		List<String> conditions = new ArrayList<String>();
		Map<String, Object> parameters = new HashMap<String, Object>();
		if (dto.getMfilters() != null) {
			for (Map.Entry<String, String> filter : dto.getMfilters().entrySet()) {
				addCondition(type, filter.getKey(), "=", filter.getValue(), conditions, parameters);
			}
		}
		for (Filter filter : dto.getLfilter()) {
			if (filter.getSql() != null && !filter.getSql().trim().isEmpty()) {
				// Wrapped in parentheses so an or inside the text stays within its own term once
				// the conditions are joined with and.
				conditions.add("(" + filter.getSql() + ")");
			} else if (filter.getField() != null) {
				addCondition(type, filter.getField(), filter.getOperator(), filter.getValue(), conditions, parameters);
			}
		}
		if (!conditions.isEmpty()) {
			jpql.append(" where ").append(String.join(" and ", conditions));
		}
		if (dto.getOrderby() != null && !dto.getOrderby().trim().isEmpty()) {
			jpql.append(" order by ").append(orderby(dto.getOrderby()));
		}

		Query query = em.createQuery(jpql.toString());
		for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
			query.setParameter(parameter.getKey(), parameter.getValue());
		}
		if (dto.getPage() != null && dto.getPage().intValue() > 0) {
			// The value is passed as the index of the first row; null or 0 starts at the first
			// row.
			query.setFirstResult(dto.getPage().intValue());
		}
		// A single-record query fetches at most one row; a multirecord query is limited only when
		// recperpage is positive.
		if (!dto.isMultirecord()) {
			query.setMaxResults(1);
		} else if (dto.getRecperpage() != null && dto.getRecperpage().intValue() > 0) {
			query.setMaxResults(dto.getRecperpage().intValue());
		}

		List<Object> beans = new ArrayList<Object>();
		for (Object row : query.getResultList()) {
			// Without subqueries each row is the entity itself. With subqueries it is an Object[]:
			// two subqueries give [bean, v1, v2], and each value goes into the bean's modifiedData
			// under its subquery alias.
			if (dto.getLsubquery().isEmpty()) {
				beans.add(row);
				continue;
			}
			Object[] values = (Object[]) row;
			AbstractDataTransport bean = (AbstractDataTransport) values[0];
			for (int i = 0; i < dto.getLsubquery().size(); i++) {
				bean.put(dto.getLsubquery().get(i).getAlias(), values[i + 1]);
			}
			beans.add(bean);
		}
		if (!dto.isMultirecord()) {
			// Single-record queries return the bean or null, never an empty list.
			return beans.isEmpty() ? null : beans.get(0);
		}
		return beans;
	}

	/**
	 * Agrega la condicion de un filtro por propiedad, con el valor convertido al tipo de la propiedad; un
	 * valor vacio no filtra y un texto con % se compara con like.
	 */
	private static void addCondition(Class<?> type, String property, String operator, String value, List<String> conditions,
			Map<String, Object> parameters) throws Exception {
		// Blank values add no condition and take no parameter name, so the names stay p0, p1, ...
		// without gaps.
		if (value == null || value.trim().isEmpty()) {
			return;
		}
		Class<?> propertyType = propertyType(type, property);
		String name = "p" + parameters.size();
		// like is used only for a String property with a value containing % and the operator "=";
		// any other operator must match OPERATOR exactly or BGEN-0004 is thrown.
		if (propertyType == String.class && value.contains("%") && "=".equals(operator)) {
			conditions.add("t." + property + " like :" + name);
		} else {
			conditions.add("t." + property + " " + valid(operator, OPERATOR) + " :" + name);
		}
		parameters.put(name, BeanManager.convert(value, propertyType));
	}

	/**
	 * Tipo de una propiedad de la entidad, dada como ruta con puntos (pk.companycode).
	 */
	private static Class<?> propertyType(Class<?> type, String property) throws NoSuchMethodException {
		Class<?> current = type;
		// Walks the path one getter at a time, trying getX and then isX. For example, pk.usercode
		// on TsafeUserProfile goes through getPk() and then getUsercode(), giving String. An empty
		// segment fails in charAt.
		for (String name : property.split("\\.")) {
			String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			Method getter;
			try {
				getter = current.getMethod("get" + suffix);
			} catch (NoSuchMethodException e) {
				// If neither getter exists, NoSuchMethodException goes up to the caller.
				getter = current.getMethod("is" + suffix);
			}
			current = getter.getReturnType();
		}
		return current;
	}

	/**
	 * El orden se da sobre el alias t, en rutas de propiedades con asc o desc; las propiedades sin alias (pk,
	 * fechaexpiracion) se toman de t.
	 */
	private static String orderby(String orderby) throws GeneralException {
		StringBuilder sb = new StringBuilder();
		// Each comma-separated item must match ORDER, so a trailing comma leaves an empty item
		// that is rejected. For example, "pk.usercode desc, t.description" becomes "t.pk.usercode
		// desc, t.description".
		for (String item : orderby.split(",")) {
			String expression = valid(item.trim(), ORDER);
			if (sb.length() > 0) {
				sb.append(", ");
			}
			if (!expression.startsWith("t.") && !expression.contains("(")) {
				sb.append("t.");
			}
			sb.append(expression);
		}
		return sb.toString();
	}

	/**
	 * El texto del pedido que va tal cual en la consulta, si tiene la forma dada.
	 */
	private static String valid(String text, Pattern form) throws GeneralException {
		// matches() requires the whole text to fit the pattern, not just a prefix; null is
		// rejected the same way.
		if (text == null || !form.matcher(text).matches()) {
			throw new GeneralException("BGEN-0004", "EXPRESION NO VALIDA EN LA CONSULTA: {0}", String.valueOf(text));
		}
		return text;
	}
}
