package com.fp.persistence.commondb.log;

import com.fp.common.helper.BeanManager;
import com.fp.common.logger.APPLogger;
import com.fp.dto.data.SaveData;
import com.fp.dto.hb.HibernateBean;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.safe.TsafeAudit;
import com.fp.persistence.pgeneral.safe.TsafeAuditInsDel;
import com.fp.persistence.pgeneral.safe.TsafeAuditInsDelKey;
import com.fp.persistence.pgeneral.safe.TsafeAuditKey;
import com.fp.persistence.pgeneral.safe.TsafeUser;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Bitacora que registra los cambios en las tablas de la BD.
 * 
 */
public class Audit {

	/**
	 * Realiza Las comparaciones campo a campo y registra en la auditoria los
	 * campos cuyo valor cambio.
	 * 
	 * @param newBean Bean con los datos nuevos
	 * @param oldBean Bean con los datos Viejos
	 * @throws Exception
	 */
	public static void process(HibernateBean newBean, HibernateBean oldBean) throws Exception {
		// Only fields declared on the concrete class are examined; inherited fields are not
		// compared.
		final Field[] fields = newBean.getClass().getDeclaredFields();
		Timestamp realdate = null;
		for (final Field field : fields) {
			// The key is skipped here because a change log records only the columns that differ;
			// insertdelete keeps pk so the record shows which row it was.
			if (field.getName().compareTo("pk") != 0 && field.getName().compareTo("hashValue") != 0
					&& field.getName().compareTo("class") != 0 && field.getName().compareTo("serialVersionUID") != 0) {
				// The database timestamp is fetched at most once, so every column changed in this
				// call shares the same realdate. It is never fetched when no field qualifies.
				if (realdate == null) {
					realdate = FormatDates.getInstance().getDataBaseTimestamp();
				}
				processByField(field, newBean, oldBean, realdate);
			}
		}
	}

	/**
	 * Realiza la comparacion del Field.
	 * Si solo uno de los valores, nuevo o viejo, es Nulo se registra la auditoria sin comparar.
	 * 
	 * @param field
	 * @param newBean
	 * @param oldBean
	 * @param realdate
	 * @throws Exception
	 */
	private static void processByField(final Field field, final HibernateBean newBean, final HibernateBean oldBean,
			Timestamp realdate) throws Exception {
		Object newvalue = null;
		Object oldvalue = null;
		try {
			newvalue = BeanManager.getBeanAttributeValue(newBean, field.getName());
		} catch (final NoSuchMethodException e) {
			// Only a missing getter on the new bean skips the field; any other failure propagates.
			// On the old bean, any exception skips it.
			return;
		}
		try {
			oldvalue = BeanManager.getBeanAttributeValue(oldBean, field.getName());
		} catch (final Exception e) {
			return;
		}

		if (newvalue == null && oldvalue == null) {
			return;
		}
		if (newvalue == null || oldvalue == null) {
			saveLog(newBean.getClass().getSimpleName(), field, newvalue, oldvalue, realdate);
		} else if (newvalue instanceof Comparable) {
			// Values that are not Comparable are never logged, even when they differ; equal
			// compareTo counts as unchanged, so equals() is not consulted.
			if (((Comparable<Object>) newvalue).compareTo(oldvalue) != 0) {
				saveLog(newBean.getClass().getSimpleName(), field, newvalue, oldvalue, realdate);
			}
		}
	}

	/**
	 * Guarda los datos de la Auditoria
	 * 
	 * @param beanName
	 * @param field
	 * @param newvalue
	 * @param oldvalue
	 * @param realdate
	 * @throws Exception
	 */
	private static void saveLog(final String beanName, final Field field, final Object newvalue, final Object oldvalue, Timestamp realdate) throws Exception {
		final SaveRequest saveRequest = SaveData.getSaveRequest();
		// Without a save request for the current operation, nothing is recorded and no error is
		// raised.
		if (saveRequest == null) {
			return;
		}
		final TsafeAuditKey key = new TsafeAuditKey();
		// changedate comes from the application clock, while realdate comes from the database.
		key.setChangedate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		key.setTablename(beanName.toUpperCase());
		key.setColumnname(field.getName().toUpperCase());
		// The partition is derived from changedate, not realdate.
		key.setPartitiondb(FormatDates.getPartition(key.getChangedate()));
		key.setRealdate(realdate);
		final TsafeAudit audit = new TsafeAudit();
		audit.setPk(key);
		audit.setCompanycode(saveRequest.getCompany());
		audit.setOfficecode(saveRequest.getOfficeCode());
		audit.setBranchcode(saveRequest.getBranchCode());
		audit.setTerminalcode(saveRequest.getTerminalCode());
		audit.setUsercode(saveRequest.getUser());
		audit.setTransactionmodule(saveRequest.getTransactionModule());
		audit.setTransactioncode(saveRequest.getTransactionCode());
		audit.setTransactionversion(saveRequest.getTransactionVersion());
		audit.setBrowser(saveRequest.getBrowser());
		audit.setOperativesystem(saveRequest.getOperativesystem());
		if(oldvalue!=null)
			audit.setOldvalue(oldvalue.toString());
		if(newvalue!=null)
			audit.setNewvalue(newvalue.toString());
		// Runs before the user lookup below, so a personcode found for the user overrides the one
		// taken from the session.
		setAdicionalData(audit);
		if (saveRequest.getUser() != null) {
			TsafeUser user = TsafeUser.find(PersistenceHelper.getEntityManager(), saveRequest.getUser());
			if (user != null) {
				audit.setPersoncode(user.getPersoncode());
			}
		}
		PersistenceHelper.save(audit);
	}

	/**
	 * Registra los inserts
	 * 
	 * @param pBean
	 * @throws Exception
	 */
	public static void insert(final HibernateBean pBean) throws Exception {
		insertdelete(pBean, true);
	}

	/**
	 * Registra los Deletes
	 * 
	 * @param pBean
	 * @throws Exception
	 */
	public static void delete(final HibernateBean pBean) throws Exception {
		insertdelete(pBean, false);
	}

	/**
	 * Auditoria Insert/delete
	 * 
	 * @param pBean
	 * @param insert
	 * @throws Exception
	 */
	private static void insertdelete(final HibernateBean pBean, final boolean insert) throws Exception {
		final Field[] fields = pBean.getClass().getDeclaredFields();
		Map<String, Object> values = new HashMap<String, Object>();
		for (final Field field : fields) {
			if (field.getName().compareTo("hashValue") != 0 && field.getName().compareTo("class") != 0 && field.getName().compareTo("serialVersionUID") != 0) {
				String value = getBeanValue(pBean, field.getName());
				values.put(field.getName(), value);
			}
		}
		// Fields whose value is null are still present, so the map is empty only when the class
		// declares no other fields.
		if(!values.isEmpty()){
			saveLogInsertDelete(pBean.getClass().getSimpleName(), values, insert);			
		}

	}

	/**
	 * Obtiene el valor como String de { bean }
	 * 
	 * @param pBean
	 * @param pField
	 * @return el valor, o null si no se pudo obtener o contiene "from"
	 * @throws Exception
	 */
	private static String getBeanValue(HibernateBean pBean, String pField) throws Exception {
		try {
			// A null attribute throws on toString and ends up as null. Any value containing "from"
			// is also stored as null.
			String value = BeanManager.getBeanAttributeValue(pBean, pField).toString();
			if(!value.contains("from"))
				return value;
			else
				return null;
		} catch (final Exception e) {
			return null;
		}

	}

	/**
	 * Guarda el log de insert/delete.
	 * 
	 * @param beanName
	 * @param values
	 * @param insert
	 * @throws Exception
	 */
	private static void saveLogInsertDelete(final String beanName, Map<String, Object> values, final boolean insert) throws Exception {
		final Timestamp change = new Timestamp(Calendar.getInstance().getTimeInMillis());
		final SaveRequest saveRequest = SaveData.getSaveRequest();
		if (saveRequest == null) {
			return;
		}
		final TsafeAuditInsDelKey key = new TsafeAuditInsDelKey();
		// Unlike process, realdate here is the application clock, taken just after changedate.
		final Timestamp real = new Timestamp(Calendar.getInstance().getTimeInMillis());
		key.setChangedate(change);
		key.setTablename(beanName.toUpperCase());
		key.setPartitiondb(FormatDates.getPartition(key.getChangedate()));
		key.setRealdate(real);
		final TsafeAuditInsDel audit = new TsafeAuditInsDel();
		audit.setPk(key);
		audit.setCompanycode(saveRequest.getCompany());
		audit.setOfficecode(saveRequest.getOfficeCode());
		audit.setBranchcode(saveRequest.getBranchCode());
		audit.setTerminalcode(saveRequest.getTerminalCode());
		audit.setUsercode(saveRequest.getUser());
		audit.setTransactionmodule(saveRequest.getTransactionModule());
		audit.setTransactioncode(saveRequest.getTransactionCode());
		audit.setTransactionversion(saveRequest.getTransactionVersion());
		audit.setBrowser(saveRequest.getBrowser());
		audit.setOperativesystem(saveRequest.getOperativesystem());
		if (insert) {
			audit.setIsinsert("Y");
			audit.setIsdelete("N");
		} else {
			audit.setIsinsert("N");
			audit.setIsdelete("Y");
		}
		// Map.toString yields "{name=value, ...}"; HashMap order is unspecified, so field order
		// may vary between records.
		audit.setRecvalue(values.toString());
		setAdicionalData(audit);
		if (saveRequest.getUser() != null) {
			TsafeUser user = TsafeUser.find(PersistenceHelper.getEntityManager(), saveRequest.getUser());
			if (user != null) {
				audit.setPersoncode(user.getPersoncode());
			}
		}
		PersistenceHelper.save(audit);
	}

	/**
	 * Se agragan los campos adicionales de la Auditoria, si estos no se encuentran
	 * a nivel de Session Usuario se dará [ null ]
	 * 
	 * @param obj
	 * @throws Exception
	 */
	private static void setAdicionalData(final HibernateBean obj) throws Exception {
		 try {		 
			  try {		  
			   // CUENTA	   
			   String account = SaveData.getAccount();
			   // Keeps at most 19 characters: a 25-character account keeps its first 19. A null
			   // account throws, is caught and leaves the attribute unset.
			   BeanManager.setBeanAttributeValue(obj, "account",account.substring(0, Math.min(19, account.length()))); //SE Limita a la Longitud de la BD 								
			   	} catch (Exception e) { // No existe el atributo o no se pudo hacer el setBeanAttributeValue
			   		// Only the first stack frame is logged, at debug level.
			   		APPLogger.getLogger().debug(e.getStackTrace()[0]);
			   	}  
			  try { 
			   // PERSONA
			   String loPersoncode = SaveData.getPersoncode();
			   // A non-numeric personcode throws NumberFormatException, which is caught and only
			   // logged.
			   BeanManager.setBeanAttributeValue(obj, "personcode",loPersoncode==null?null:Integer.valueOf(SaveData.getPersoncode()));
			   	} catch (Exception e) { // No existe el atributo o no se pudo hacer el setBeanAttributeValue
			   		APPLogger.getLogger().debug(e.getStackTrace()[0]);
			   	}
		  
			  try {		
			   // SOLICITUD  		  
			   String solicitudenumber = SaveData.getSolicitudenumber();
			   BeanManager.setBeanAttributeValue(obj, "solicitudenumber",solicitudenumber.substring(0, Math.min(19, solicitudenumber.length()))); 	//SE Limita a la Longitud de la BD 							
			  } catch (final Exception e) {
				  APPLogger.getLogger().debug(e.getStackTrace()[0]);
			  }		  
		   }
		   catch (Throwable e) {
			   // The inner blocks catch every Exception, so this catch only sees Errors.
			   APPLogger.getLogger().error(e.getMessage(), e);
		   }		  
	}


}
