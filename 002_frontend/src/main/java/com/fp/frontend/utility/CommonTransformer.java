package com.fp.frontend.utility;

import com.fp.common.helper.BeanManager;

import org.apache.commons.collections.FunctorException;
import org.apache.commons.collections.Transformer;

/**
 * Clase <code>CommonTransformer</code>: transforma un bean en el valor de una de sus propiedades, dada por
 * nombre o por ruta con puntos (pk.cguardia); se usa para buscar en listas con PredicateUtils.
 */
public class CommonTransformer implements Transformer {

	private final String property;

	public CommonTransformer(String property) {
		this.property = property;
	}

	@Override
	public Object transform(Object bean) {
		try {
			return BeanManager.getBeanAttributeValue(bean, property);
		} catch (Exception e) {
			throw new FunctorException("NO SE PUDO LEER LA PROPIEDAD " + property, e);
		}
	}
}
