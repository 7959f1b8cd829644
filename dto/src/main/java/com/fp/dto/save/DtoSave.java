/*
 * Holds the pending writes for one entity table named by beanname: new records, change maps for
 * modified records and deleted records. It also holds flags for returning the key and for form
 * use, plus a position. The three lists are created once and only grow, and pendingProcess reports
 * whether any of them holds work.
 */
package com.fp.dto.save;

import com.fp.dto.AbstractDataTransport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Clase <code>DtoSave</code>: lo que se graba de una tabla: registros nuevos, mapas de cambios de los
 * modificados (BeanManager.getModified) y registros eliminados.
 */
public class DtoSave implements Serializable {

	private static final long serialVersionUID = 1L;

	private String beanname;

	private final List<AbstractDataTransport> lnew = new ArrayList<AbstractDataTransport>();

	/**
	 * Updated rows are kept as maps rather than beans and have no add method here, so callers
	 * append them through getLupdated.
	 */
	private final List<HashMap<String, Object>> lupdated = new ArrayList<HashMap<String, Object>>();

	private final List<AbstractDataTransport> ldeleted = new ArrayList<AbstractDataTransport>();

	private Boolean returnpk = Boolean.FALSE;

	private Boolean isForm = Boolean.FALSE;

	private int position = 0;

	/**
	 * Appends every element of the given list in order, so passing the same list twice duplicates
	 * its entries. A null list throws NullPointerException.
	 */
	public void addNew(List<AbstractDataTransport> lnew) {
		this.lnew.addAll(lnew);
	}

	public void addDeleted(List<AbstractDataTransport> ldeleted) {
		this.ldeleted.addAll(ldeleted);
	}

	public List<AbstractDataTransport> getLnew() {
		return lnew;
	}

	public List<HashMap<String, Object>> getLupdated() {
		return lupdated;
	}

	public List<AbstractDataTransport> getLdeleted() {
		return ldeleted;
	}

	/**
	 * Indica si hay algo que grabar.
	 */
	public boolean pendingProcess() {
		// Flags alone do not count: with all three lists empty this is false.
		return !lnew.isEmpty() || !lupdated.isEmpty() || !ldeleted.isEmpty();
	}

	public String getBeanname() {
		return beanname;
	}

	public void setBeanname(String beanname) {
		this.beanname = beanname;
	}

	public Boolean getReturnpk() {
		return returnpk;
	}

	public void setReturnpk(Boolean returnpk) {
		this.returnpk = returnpk;
	}

	public Boolean getIsForm() {
		return isForm;
	}

	public void setIsForm(Boolean isForm) {
		this.isForm = isForm;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
