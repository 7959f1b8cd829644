package com.fp.general.keygen;

import com.fp.common.helper.BeanManager;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.query.NativeQuery;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.type.Type;

/**
 * Clase <code>SubSequenceKey</code>: generador de la secuencia de un campo de la clave primaria dentro de
 * otro campo (por ejemplo, los telefonos de una persona 1, 2, 3...). Parametros: sql, la consulta nativa
 * que da el siguiente valor; type, la clase del valor; param, los parametros de la consulta como
 * nombre,propiedad separados por punto y coma (propiedades de la entidad); field, el campo de la clave
 * en que se fija el valor.
 */
public class SubSequenceKey implements IdentifierGenerator, Configurable {

	private String sql;

	private Class<?> type;

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	private String field;

	@Override
	public void configure(Type pType, Properties pParams, ServiceRegistry pServiceRegistry) throws MappingException {
		sql = pParams.getProperty("sql");
		field = pParams.getProperty("field");
		try {
			type = Class.forName(pParams.getProperty("type", "java.lang.Integer"));
		} catch (ClassNotFoundException e) {
			throw new MappingException(e);
		}
		for (String param : pParams.getProperty("param", "").split(";")) {
			String[] pair = param.split(",");
			if (pair.length == 2) {
				params.put(pair[0].trim(), pair[1].trim());
			}
		}
	}

	@Override
	public Serializable generate(SharedSessionContractImplementor pSession, Object pObject) throws HibernateException {
		try {
			Object pk = BeanManager.getBeanAttributeValue(pObject, "pk");
			if (BeanManager.getBeanAttributeValue(pk, field) == null) {
				NativeQuery<?> query = pSession.createNativeQuery(sql);
				for (Map.Entry<String, String> param : params.entrySet()) {
					query.setParameter(param.getKey(), BeanManager.getBeanAttributeValue(pObject, param.getValue()));
				}
				BeanManager.setBeanAttributeValue(pk, field, BeanManager.convert(query.uniqueResult(), type));
			}
			return (Serializable) pk;
		} catch (HibernateException e) {
			throw e;
		} catch (Exception e) {
			throw new HibernateException("No se pudo generar " + field + ": " + e.getMessage(), e);
		}
	}
}
