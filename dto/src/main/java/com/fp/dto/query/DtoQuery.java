package com.fp.dto.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Clase <code>DtoQuery</code>: la consulta de una tabla. page es la primera fila y recperpage el numero
 * de filas; los filtros son los valores de las propiedades de la entidad (alias t).
 */
public class DtoQuery implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String beanname;

	private final Integer page;

	private final Integer recperpage;

	private final boolean multirecord;

	private final Map<String, String> mfilters;

	private final List<Filter> lfilter = new ArrayList<Filter>();

	private final List<SubQuery> lsubquery = new ArrayList<SubQuery>();

	private String orderby;

	public DtoQuery(String name, Integer page, Integer recperpage, boolean isMultirecord, Map<String, String> mfilters) {
		this.beanname = name;
		this.page = page;
		this.recperpage = recperpage;
		this.multirecord = isMultirecord;
		this.mfilters = mfilters;
	}

	public void addFiltro(Filter filter) {
		lfilter.add(filter);
	}

	public void addSubQuery(SubQuery subquery) {
		lsubquery.add(subquery);
	}

	public String getBeanname() {
		return beanname;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getRecperpage() {
		return recperpage;
	}

	public boolean isMultirecord() {
		return multirecord;
	}

	public Map<String, String> getMfilters() {
		return mfilters;
	}

	public List<Filter> getLfilter() {
		return lfilter;
	}

	public List<SubQuery> getLsubquery() {
		return lsubquery;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
}
