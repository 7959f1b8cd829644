/*
 * Abstract base for transaction executors: subclasses implement execute, and this class records
 * each run in a transaction log entry. requestToLog builds that entry from the shared request
 * field and must run first, because it fills the log field that both save methods check before
 * they write anything. It also puts the accounting and working dates and the transaction
 * definition into the request, where later steps read them. saveLog and saveLogWithCommit finish
 * the entry and hand it to a NestedSave, together with the request and response data when input
 * data is given.
 */
package com.fp.bpm;

import com.fp.base.persistence.util.helper.MessageManager;
import com.fp.common.helper.BeanManager;
import com.fp.dto.Request;
import com.fp.dto.data.SaveData;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.helper.FileHelper;
import com.fp.persistence.commondb.NestedSave;
import com.fp.persistence.commondb.db.DataHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.date.TgeneAccountingDateBranch;
import com.fp.persistence.pgeneral.log.TgeneTransactionLog;
import com.fp.persistence.pgeneral.log.TgeneTransactionMessage;
import com.fp.persistence.pgeneral.trans.TgeneTransaction;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.List;

/** 
 * Clase <Code>ActionExecutor</Code>.<br> 
 */

public abstract class ActionExecutor {

	protected Request request;
	protected TgeneTransactionLog log = null;

	public ActionExecutor() {
	}

	/**
	 * Runs one request given as XML text together with its attached files, and returns the
	 * resulting string.
	 */
	public abstract String execute(String pXml, List<FileHelper> pFiles) throws Exception;
	

	/**
	 * Requires request to be set, since its fields are read without a null check.
	 */
	protected TgeneTransactionLog requestToLog() throws Exception{
		InetAddress.getLocalHost().getAddress();
		log = new TgeneTransactionLog();
		log.setCompanycode(request.getCompany());
		log.setPk(request.getJournalId());
		log.setTransactionmodule(request.getTransactionModule());
		log.setTransactioncode(request.getTransactionCode());
		log.setTransactionversion(request.getTransactionVersion());
		if (request.getCompany()!=null){
			// The accounting-date row is looked up only when a company is present, so the dates
			// are missing from both the log and the request otherwise.
			TgeneAccountingDateBranch accountingDateBranch = DataHelper.getInstance().getTgeneAccountingDateBranch(request.getCompany(), 0);
			log.setAccountingdate(accountingDateBranch.getAccountingdate());
			request.put("accountingdate", accountingDateBranch.getAccountingdate());
			request.put("workingdate", accountingDateBranch.getWorkingdate());
		}
		if (request.getTransactionModule()!=null && request.getTransactionCode()!=null && request.getTransactionVersion()!=null){
			// The definition is stored only when module, code and version are all present;
			// setAditionaldata later reads it from this key.
			request.mbeans.put("tgenetransaction",DataHelper.getInstance().getTgeneTransaction(request.getTransactionModule(), request.getTransactionCode(), request.getTransactionVersion()));
		}
		log.setServer(getIp());
		log.setRealdate(FormatDates.getInstance().getDataBaseTimestamp());
		log.setBranchcode(request.getBranchCode());
		log.setOfficecode(request.getOfficeCode());
		log.setTerminalcode(request.getTerminalCode());
		log.setUsercode(request.getUser());
		log.setBrowser(request.getBrowser());
		log.setOperativsystem(request.getOperativesystem());
		request.mbeans.put("tgenetransactionlog", log);
		return log;
	}

	public void saveLog(BigDecimal pTime, String pMethod) throws Exception{
		// Nothing is written unless requestToLog has already built a log that has a transaction
		// module and code.
		if (!isInsert())
			return;
		log.setDuration(pTime);
		log.setResultcode("0");
		log.setUsermessage("OK");
		log.setMethod(getMethod(pMethod));
		setAditionaldata();
		new NestedSave(log.getCompanycode(),new HibernateBean[]{log}).start();
	}

	private void setAditionaldata() throws Exception{
		log.setPersoncode(request.getLogperson());
		setPerson();
		// Uses the request's log solicitude if it is set, else the csolicitud value as a string,
		// else null.
		log.setSolicitudenumber(request.getLogsolicitude()==null?(request.get("csolicitud")==null?request.getLogsolicitude():request.get("csolicitud").toString()):request.getLogsolicitude());
		setSolicitudnumber();
		log.setAccount(request.getLogaccount());
		setAccount();
		if (request.mbeans.get("tgenetransaction")==null)
			return;
		Integer messagecode = ((TgeneTransaction)request.mbeans.get("tgenetransaction")).getMessagecode();
		// A message is added only when no additional data has been set yet and the transaction
		// defines a message code.
		if (log.getAditionaldata() == null && messagecode != null){
			String msg = MessageManager.getMessage(request);
			// Keeps at most 299 characters, so a 350-character message is stored as its first 299.
			if (msg.length()>299)
				log.setAditionaldata(msg.substring(0, 299));
			else
				log.setAditionaldata(msg);
			// The request subject is filled only when it is still empty.
			if (request.getSubject()==null) request.setSubject(msg);
		}
	}

	private void setPerson() throws Exception {
		// Falls back to the SaveData person code, parsed as an Integer; an exception in the parse
		// or the setter is caught, so the code stays null.
		if (log.getPersoncode()==null){
			try{
				BeanManager.setBeanAttributeValue(log,"personcode",SaveData.getPersoncode()==null?null:Integer.valueOf(SaveData.getPersoncode()));
			}catch (Exception e) {}
		}
	}

	private void setAccount() throws Exception {
		if (log.getAccount()==null){
			try{
				BeanManager.setBeanAttributeValue(log,"account",SaveData.getAccount());
			}catch (Exception e) {}
		}
	}

	private void setSolicitudnumber() throws Exception {
		if (log.getSolicitudenumber()==null){
			try{
				BeanManager.setBeanAttributeValue(log,"solicitudenumber",SaveData.getSolicitudenumber());
			}catch (Exception e) {}
		}
	}

	public void saveLogWithCommit(BigDecimal pTime, String pMethod, String pResultCode, String pMessage, String indata, String outdata) throws Exception{
		if (!isInsert())
			return;
		log.setDuration(pTime);
		// Truncates to fit the log columns: a 250-character message keeps its first 200
		// characters.
		log.setResultcode(pResultCode.length()>20?pResultCode.substring(0, 20):pResultCode);
		log.setUsermessage(pMessage.length()>200?pMessage.substring(0,200):pMessage);
		log.setMethod(getMethod(pMethod));
		TgeneTransactionMessage transactionMessage = new TgeneTransactionMessage();
		transactionMessage.setPk(request.getJournalId());
		transactionMessage.setDatain(indata);
		transactionMessage.setDataout(outdata);
		// The message record with the input and output data is saved only when indata is non-null.
		if (indata!=null)
			new NestedSave(log.getCompanycode(), new HibernateBean []{log, transactionMessage}).start();
		else
			new NestedSave(log.getCompanycode(), new HibernateBean []{log}).start();
	}

	private boolean isInsert() throws Exception {
		if (log!=null && log.getTransactionmodule()!=null && log.getTransactioncode()!=null)
			return true; 
		return false;
	}

	private String getMethod(String pMethod) throws Exception {
		// Maps the method name to a one-letter code; any other name gives an empty string.
		if (pMethod.compareTo("save")==0)
			return "S";
		else if (pMethod.compareTo("query")==0)
			return "Q";
		else if (pMethod.compareTo("logon")==0)
			return "L";
		else
			return "";
	}

	private String getIp() throws Exception {
		byte[] ip = InetAddress.getLocalHost().getAddress();
		String sIPAddress = "";
		// Masks each byte with 0xFF so it prints unsigned: a byte of -64 becomes 192, giving text
		// like 192.168.1.5.
		for (int x=0; x<ip.length; x++) {
			if(x > 0) {
				sIPAddress += ".";
			}
			sIPAddress+=(ip[x]&0xFF);
		}
		return sIPAddress;
	}

	/**
	 * Get <code>Request</code> request.
	 * 
	 * @return the request.
	 */
	public Request getRequest() {
		return request;
	}
	
	/**
	 * Copies the current module, code and version into the original-transaction fields, and does
	 * nothing when request is null.
	 */
	public void fillOriginalTransaction() throws Exception{
		if (request!=null){
			request.setOriginalTransactionModule(request.getTransactionModule());
			request.setOriginalTransactionCode(request.getTransactionCode());
			request.setOriginalTransactionVersion(request.getTransactionVersion());
		}
	}
}
