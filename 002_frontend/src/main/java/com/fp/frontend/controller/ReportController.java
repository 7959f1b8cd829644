package com.fp.frontend.controller;

import com.fp.dto.Request;
import com.fp.frontend.controller.security.LoginController;
import com.fp.frontend.helper.CallerHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * Clase <code>ReportController</code>: genera los reportes. El backend (reportbean) llena la plantilla
 * con la base de datos y los parametros y entrega el archivo pdf o xls, que se envia al navegador como
 * descarga o se devuelve como flujo.
 */
@ManagedBean(name = "reportController")
@ApplicationScoped
public class ReportController implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Parametro de JasperReports que llena el reporte sin dividirlo en paginas (JRParameter.IS_IGNORE_PAGINATION). */
	private static final String IS_IGNORE_PAGINATION = "IS_IGNORE_PAGINATION";

	/**
	 * Genera el reporte y lo envia al navegador como descarga.
	 *
	 * @param path Ruta de la plantilla, sin extension (armas/reports/...).
	 * @param parameters Parametros del reporte.
	 * @param format Formato: pdf o xls.
	 * @param filename Nombre del archivo descargado, sin extension.
	 * @param loginController Sesion del usuario.
	 * @throws Exception
	 */
	public void execute(String path, HashMap<String, Object> parameters, String format, String filename,
			LoginController loginController) throws Exception {
		this.download(this.generate(path, parameters, format, filename, loginController), format, filename);
	}

	/**
	 * Genera el reporte como hoja de calculo, en una sola hoja sin saltos de pagina, y lo envia al
	 * navegador como descarga.
	 *
	 * @param path Ruta de la plantilla, sin extension (security/reports/...).
	 * @param parameters Parametros del reporte.
	 * @param format Formato: xls.
	 * @param filename Nombre del archivo descargado, sin extension.
	 * @param loginController Sesion del usuario.
	 * @throws Exception
	 */
	public void executeXls(String path, HashMap<String, Object> parameters, String format, String filename,
			LoginController loginController) throws Exception {
		HashMap<String, Object> xlsParameters = new HashMap<String, Object>(parameters);
		xlsParameters.put(IS_IGNORE_PAGINATION, Boolean.TRUE);
		this.download(this.generate(path, xlsParameters, format, filename, loginController), format, filename);
	}

	/**
	 * Genera el reporte y lo entrega como flujo.
	 *
	 * @param path Ruta de la plantilla, sin extension.
	 * @param parameters Parametros del reporte.
	 * @param format Formato: pdf o xls.
	 * @param filename Nombre del reporte, para los mensajes de error.
	 * @param loginController Sesion del usuario.
	 * @return InputStream Archivo generado.
	 * @throws Exception
	 */
	public InputStream jaspertoInputstream(String path, HashMap<String, Object> parameters, String format,
			String filename, LoginController loginController) throws Exception {
		return new ByteArrayInputStream(this.generate(path, parameters, format, filename, loginController));
	}

	/**
	 * Pide el reporte al backend con los datos de la sesion del usuario y la transaccion en curso; el
	 * archivo vuelve en el pedido (reportbytes) y, si falla, el mensaje (reportmessage).
	 */
	private byte[] generate(String path, HashMap<String, Object> parameters, String format, String filename,
			LoginController loginController) throws Exception {
		Request session = loginController.getRequest();
		Request request = new Request();
		loginController.fijaRequestData(request, session.getTransactionModule(), session.getTransactionCode(),
				session.getTransactionVersion());
		request.put("reportpath", path);
		request.put("reportparameters", parameters);
		request.put("reportformat", format);
		boolean ok;
		try {
			ok = new CallerHelper().executeReport(request);
		} catch (Exception e) {
			throw e;
		} catch (Throwable e) {
			throw new Exception(e);
		}
		if (!ok) {
			Object message = request.get("reportmessage");
			throw new Exception(message != null ? message.toString() : "NO SE PUDO GENERAR EL REPORTE " + filename);
		}
		return (byte[]) request.get("reportbytes");
	}

	/**
	 * Envia el archivo al navegador como descarga y termina la respuesta de JSF.
	 */
	private void download(byte[] report, String format, String filename) throws Exception {
		FacesContext context = FacesContext.getCurrentInstance();
		ExternalContext external = context.getExternalContext();
		external.responseReset();
		external.setResponseContentType(contentType(format));
		external.setResponseContentLength(report.length);
		external.setResponseHeader("Content-Disposition", "attachment; filename=\"" + filename + "." + format + "\"");
		OutputStream out = external.getResponseOutputStream();
		out.write(report);
		out.flush();
		context.responseComplete();
	}

	private static String contentType(String format) {
		if ("pdf".equalsIgnoreCase(format)) {
			return "application/pdf";
		}
		if ("xls".equalsIgnoreCase(format)) {
			return "application/vnd.ms-excel";
		}
		return "application/octet-stream";
	}
}
