/*
 * Request carries one transaction from the front end to the backend. Three fields identify the
 * transaction: module, code and version. Other fields hold the user's session, and two maps hold
 * the tables to query and to save. A fourth map holds free-form extra values, which get and put
 * reach by key. MessageManager fills a template by reading an extra value first and then a getter
 * with the same name, so both kinds of data can feed a message. It also looks in mbeans for a
 * cached "tgenetransaction" before it reads the database.
 */
package com.fp.dto;

import com.fp.dto.query.DtoQuery;
import com.fp.dto.save.DtoSave;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Clase <code>Request</code>: datos de una transaccion que el front end envia al backend, con la
 * sesion del usuario, las tablas a consultar o grabar y un mapa de datos adicionales.
 */
public class Request implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Beans de uso interno del backend durante la transaccion. */
	public Map<String, Object> mbeans = new HashMap<String, Object>();

	/**
	 * get, put, getModifiedData and modifiedData all work on this one HashMap, so a put with an
	 * existing key replaces the old value.
	 */
	private Map<String, Object> modifiedData = new HashMap<String, Object>();

	/**
	 * Both table maps are keyed by name, and their setters replace the whole map without any null
	 * check.
	 */
	private HashMap<String, DtoQuery> queryTables = new HashMap<String, DtoQuery>();

	private HashMap<String, DtoSave> saveTables = new HashMap<String, DtoSave>();
	/**
	 * Module, code and version together make the TgeneTransactionKey that DataHelper uses to find
	 * the transaction definition.
	 */
	private String transactionModule;
	private Integer transactionCode;
	private Integer transactionVersion;
	/**
	 * These fields are kept apart from the current transaction; nothing in this class copies
	 * values between the two sets.
	 */
	private String originalTransactionModule;
	private Integer originalTransactionCode;
	private Integer originalTransactionVersion;
	private Integer company;
	private Integer branchCode;
	private Integer officeCode;
	private String terminalCode;
	private String channelCode;
	private String user;
	private String profile;
	private String language;
	private String centrocontrol;
	private String unidad;
	private String browser;
	private String operativesystem;
	private String journalId;
	private Integer logperson;
	private String logsolicitude;
	private String logaccount;
	private String subject;

	/**
	 * This returns null both when the key is missing and when its stored value is null. In
	 * MessageManager, either case falls back to the getter with the same name, so an extra value
	 * keyed "user" takes the place of getUser in a message.
	 */
	public Object get(String key) {
		return modifiedData.get(key);
	}

	public void put(String key, Object value) {
		modifiedData.put(key, value);
	}

	/**
	 * The live map is returned, not a copy, so changes made through it change this request.
	 */
	public Map<String, Object> getModifiedData() {
		return modifiedData;
	}

	/**
	 * This is a second accessor for the same map that getModifiedData returns.
	 */
	public Map<String, Object> modifiedData() {
		return modifiedData;
	}

	public HashMap<String, DtoQuery> getQueryTables() {
		return queryTables;
	}

	public void setQueryTables(HashMap<String, DtoQuery> queryTables) {
		this.queryTables = queryTables;
	}

	public HashMap<String, DtoSave> getSaveTables() {
		return saveTables;
	}

	public void setSaveTables(HashMap<String, DtoSave> saveTables) {
		this.saveTables = saveTables;
	}

	public String getTransactionModule() {
		return transactionModule;
	}

	public void setTransactionModule(String transactionModule) {
		this.transactionModule = transactionModule;
	}

	public Integer getTransactionCode() {
		return transactionCode;
	}

	public void setTransactionCode(Integer transactionCode) {
		this.transactionCode = transactionCode;
	}

	public Integer getTransactionVersion() {
		return transactionVersion;
	}

	public void setTransactionVersion(Integer transactionVersion) {
		this.transactionVersion = transactionVersion;
	}

	public String getOriginalTransactionModule() {
		return originalTransactionModule;
	}

	public void setOriginalTransactionModule(String originalTransactionModule) {
		this.originalTransactionModule = originalTransactionModule;
	}

	public Integer getOriginalTransactionCode() {
		return originalTransactionCode;
	}

	public void setOriginalTransactionCode(Integer originalTransactionCode) {
		this.originalTransactionCode = originalTransactionCode;
	}

	public Integer getOriginalTransactionVersion() {
		return originalTransactionVersion;
	}

	public void setOriginalTransactionVersion(Integer originalTransactionVersion) {
		this.originalTransactionVersion = originalTransactionVersion;
	}

	public Integer getCompany() {
		return company;
	}

	public void setCompany(Integer company) {
		this.company = company;
	}

	public Integer getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(Integer branchCode) {
		this.branchCode = branchCode;
	}

	public Integer getOfficeCode() {
		return officeCode;
	}

	public void setOfficeCode(Integer officeCode) {
		this.officeCode = officeCode;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	/**
	 * A template placeholder {user} reaches this getter through BeanManager, which builds "get"
	 * plus the capitalised name, and falls back to "is" when no such getter exists.
	 */
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCentrocontrol() {
		return centrocontrol;
	}

	public void setCentrocontrol(String centrocontrol) {
		this.centrocontrol = centrocontrol;
	}

	public String getUnidad() {
		return unidad;
	}

	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getOperativesystem() {
		return operativesystem;
	}

	public void setOperativesystem(String operativesystem) {
		this.operativesystem = operativesystem;
	}

	public String getJournalId() {
		return journalId;
	}

	public void setJournalId(String journalId) {
		this.journalId = journalId;
	}

	public Integer getLogperson() {
		return logperson;
	}

	public void setLogperson(Integer logperson) {
		this.logperson = logperson;
	}

	public String getLogsolicitude() {
		return logsolicitude;
	}

	public void setLogsolicitude(String logsolicitude) {
		this.logsolicitude = logsolicitude;
	}

	public String getLogaccount() {
		return logaccount;
	}

	public void setLogaccount(String logaccount) {
		this.logaccount = logaccount;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
