package com.fp.facade.report;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeBean;
import com.fp.facade.FacadeExecutor;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.SimpleJasperReportsContext;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.repo.RepositoryService;

import org.hibernate.Session;

/**
 * Clase <code>ReportBean</code>: fachada de reportes (reportbean). Llena la plantilla JasperReports
 * (<code>&lt;reportpath&gt;.jrxml</code>, recurso del classpath) con una conexion a la base de datos y
 * los parametros del pedido, y la exporta a pdf o xls. El archivo vuelve en el mismo pedido, bajo
 * <code>reportbytes</code>; la respuesta es Boolean.TRUE, o Boolean.FALSE con el mensaje del error en
 * <code>reportmessage</code>.
 * <p>
 * Datos del pedido: <code>reportpath</code> (ruta de la plantilla sin extension, como
 * armas/reports/certificadoArmaCrear), <code>reportparameters</code> (Map de parametros) y
 * <code>reportformat</code> (pdf o xls).
 */
public class ReportBean extends FacadeBean {

	/** Clave del pedido con la ruta de la plantilla, sin extension. */
	public static final String PATH = "reportpath";

	/** Clave del pedido con los parametros del reporte. */
	public static final String PARAMETERS = "reportparameters";

	/** Clave del pedido con el formato: pdf o xls. */
	public static final String FORMAT = "reportformat";

	/** Clave del pedido en la que vuelve el archivo generado. */
	public static final String BYTES = "reportbytes";

	/** Clave del pedido en la que vuelve el mensaje del error. */
	public static final String MESSAGE = "reportmessage";

	/** Plantillas ya compiladas, por ruta. */
	private static final Map<String, JasperReport> REPORTS = new ConcurrentHashMap<String, JasperReport>();

	/** Contexto de JasperReports: el de la libreria mas las imagenes del repositorio (repo:/maia/...). */
	private static final SimpleJasperReportsContext CONTEXT = new SimpleJasperReportsContext(
			DefaultJasperReportsContext.getInstance());

	static {
		CONTEXT.setExtensions(RepositoryService.class,
				Collections.singletonList(new ImagenRepositoryService()));
	}

	@Override
	public Object process(Request request) {
		Response response = new FacadeExecutor("query", false, ReportBean::generate).run(request);
		if (!Response.RESPONSE_OK.equals(response.getResponseCode())) {
			request.put(MESSAGE, response.getResponseUserMessage());
			return Boolean.FALSE;
		}
		request.put(BYTES, response.get(BYTES));
		return Boolean.TRUE;
	}

	/**
	 * Llena y exporta el reporte del pedido; el archivo queda en la respuesta bajo reportbytes.
	 */
	static void generate(Request request, Response response) throws Exception {
		String path = (String) request.get(PATH);
		String format = (String) request.get(FORMAT);
		if (!"pdf".equalsIgnoreCase(format) && !"xls".equalsIgnoreCase(format)) {
			throw new GeneralException("BREP-0002", "FORMATO DE REPORTE NO SOPORTADO: {0}", String.valueOf(format));
		}
		final JasperReport report = compile(path);
		final Map<String, Object> parameters = new HashMap<String, Object>();
		@SuppressWarnings("unchecked")
		Map<String, Object> received = (Map<String, Object>) request.get(PARAMETERS);
		if (received != null) {
			parameters.putAll(received);
		}
		Session session = PersistenceHelper.getEntityManager().unwrap(Session.class);
		JasperPrint print;
		try {
			print = session.doReturningWork(connection -> {
				try {
					return JasperFillManager.getInstance(CONTEXT).fill(report, parameters, connection);
				} catch (JRException e) {
					throw new JRRuntimeException(e);
				}
			});
		} catch (JRRuntimeException e) {
			throw e.getCause() instanceof JRException ? (JRException) e.getCause() : e;
		}
		response.put(BYTES, "pdf".equalsIgnoreCase(format) ? JasperExportManager.getInstance(CONTEXT).exportToPdf(print)
				: toXls(print));
	}

	/**
	 * La plantilla compilada de la ruta; se compila la primera vez que se pide.
	 */
	private static JasperReport compile(String path) throws Exception {
		if (path == null || path.trim().isEmpty()) {
			throw new GeneralException("BREP-0001", "NO EXISTE LA PLANTILLA DEL REPORTE {0}", String.valueOf(path));
		}
		JasperReport report = REPORTS.get(path);
		if (report == null) {
			String resource = (path.startsWith("/") ? path.substring(1) : path) + ".jrxml";
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			try (InputStream in = (loader != null ? loader : ReportBean.class.getClassLoader()).getResourceAsStream(resource)) {
				if (in == null) {
					throw new GeneralException("BREP-0001", "NO EXISTE LA PLANTILLA DEL REPORTE {0}", path);
				}
				report = JasperCompileManager.getInstance(CONTEXT).compile(in);
			}
			REPORTS.put(path, report);
		}
		return report;
	}

	private static byte[] toXls(JasperPrint print) throws JRException, IOException {
		try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			JRXlsExporter exporter = new JRXlsExporter(CONTEXT);
			exporter.setExporterInput(new SimpleExporterInput(print));
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));
			exporter.exportReport();
			return out.toByteArray();
		}
	}
}
