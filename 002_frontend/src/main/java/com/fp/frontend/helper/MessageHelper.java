/*
 * Turns backend responses, message codes, exceptions and plain text into JSF FacesMessages for the
 * current request. Response-based methods show TRANSACCION FINALIZADA when the response code is 0,
 * and otherwise the code followed by the user message. Code-based methods resolve their text
 * through MsgGeneral. Many paths also set the context's validation-failed flag, and an exception
 * while a message is being built is printed rather than rethrown.
 */
package com.fp.frontend.helper;

import com.fp.common.exception.ExceptionHandler;
import com.fp.dto.Response;
import com.fp.frontend.utility.MsgGeneral;

import javax.faces.application.FacesMessage;
import javax.faces.application.FacesMessage.Severity;
import javax.faces.context.FacesContext;

public class MessageHelper {
	public static void setMessageError(Response response) {
		setMessage(response, FacesMessage.SEVERITY_ERROR);
	}
	
	public static void setMessageInfo(Response response) {
		setMessage(response, FacesMessage.SEVERITY_INFO);
	} 
	public static void setMessageInfo(Response response, String param) {
		setMessage(response, FacesMessage.SEVERITY_INFO,param);
	}
	public static void setMessageInfo(String messagecode, String idComponent, Object... parameters) {
		setMessage(FacesMessage.SEVERITY_INFO, messagecode, idComponent, parameters);
	}
	
	public static void setMessageError(String messagecode, Object... parameters) {
		setMessageError(messagecode, null, parameters);
	}
	
	public static void setMessageError(String messagecode, String idComponent, Object... parameters) {
		setMessage(FacesMessage.SEVERITY_ERROR, messagecode, idComponent, parameters);
		FacesContext.getCurrentInstance().validationFailed();
	}
	
	public static void setMessageWarn(String messagecode, Object... parameters) {
		setMessageWarn(messagecode, null, parameters);
	}
	
	public static void setMessageWarn(String messagecode, String idComponent, Object... parameters) {
		setMessage(FacesMessage.SEVERITY_WARN, messagecode, idComponent, parameters);
		FacesContext.getCurrentInstance().validationFailed();
	}
	
	/**
	 * If the MsgGeneral lookup throws, for example on an unknown code, the raw code is shown as
	 * the text. The validation-failed flag is always set here, even for info severity.
	 */
	private static void setMessage(
			Severity type, 
			String messagecode, 
			String idComponent, 
			Object... parameters) {
		
		String message = messagecode;
		
		try {
			message = MsgGeneral.getProperty(messagecode, parameters);
		} catch (Exception e) {
		}
		
		setMessage(message, type, idComponent);
		FacesContext.getCurrentInstance().validationFailed();
	}
	
	public static void setMessageWarn(Response response) {
		setMessage(response, FacesMessage.SEVERITY_WARN);
	}
	
	/**
	 * Adds a global warning without setting the validation-failed flag, unlike the code-based
	 * setMessageWarn.
	 */
	public static void setMessageWarn(String message) {
		try {
			FacesMessage fm = new FacesMessage();
			fm.setSummary(message);
			fm.setSeverity(FacesMessage.SEVERITY_WARN);
			FacesContext.getCurrentInstance().addMessage(null, fm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A code of 0 counts as success, and any other code sets the validation-failed flag whatever
	 * severity the caller passed. A null response or response code throws an exception that is
	 * only printed, so no message is added.
	 */
	private static void setMessage(Response response, Severity type) {
		try {
			FacesMessage fm = new FacesMessage();
			if (response.getResponseCode().compareTo("0") == 0) {
				fm.setSummary("TRANSACCION FINALIZADA");
			}else{
				fm.setSummary(response.getResponseCode() + " "
					+ response.getResponseUserMessage());
				FacesContext.getCurrentInstance().validationFailed();
			}
					
			fm.setDetail("");
				
			fm.setSeverity(type);
			FacesContext.getCurrentInstance().addMessage(null, fm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setMessageInfo(String message) {
		try {
			FacesMessage fm = new FacesMessage();
			fm.setSummary(message);
			// No severity is set, so the FacesMessage default of SEVERITY_INFO applies.
			FacesContext.getCurrentInstance().addMessage(null, fm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Appends param to the success text only; the error text is the same as in the two-argument
	 * form.
	 */
	private static void setMessage(Response response, Severity type,String param) {
		try {
			FacesMessage fm = new FacesMessage();
			if (response.getResponseCode().compareTo("0") == 0) {
				fm.setSummary("TRANSACCION FINALIZADA " + param);
			}else{
				fm.setSummary(response.getResponseCode() + " "
					+ response.getResponseUserMessage());
				FacesContext.getCurrentInstance().validationFailed();
			}
					
			fm.setDetail("");
				
			fm.setSeverity(type);
			FacesContext.getCurrentInstance().addMessage(null, fm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setMessageError(Throwable ex) {
		try {
			// ExceptionHandler builds Spanish texts; the summary shows the user text and the
			// detail the technical one. This path does not set the validation-failed flag.
			ExceptionHandler eh = new ExceptionHandler(ex, "es");
			FacesMessage fm = new FacesMessage();
			fm.setSummary(eh.getUserMessage());
			fm.setDetail(eh.getTechnicalMessage());
			fm.setSeverity(FacesMessage.SEVERITY_ERROR); 
			
			FacesContext.getCurrentInstance().addMessage(null, fm);
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	
	private static void setMessage(String message, Severity type, String idComponent) {
		try {
			FacesMessage fm = new FacesMessage();
			
			fm.setSummary(message);	
			fm.setDetail("");
			fm.setSeverity(type);
			
			// A null idComponent makes the message global instead of tying it to a component.
			FacesContext.getCurrentInstance().addMessage(idComponent, fm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
