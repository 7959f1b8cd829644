package com.fp.stubs.bpm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN del motor BPM (el servidor de procesos que lleva una solicitud por las pantallas de sus
 * tareas). Guarda en memoria, mientras vive la aplicacion, las instancias de proceso y sus tareas. Los
 * flujos se leen del archivo de datos <code>bpm/flujos.txt</code>: por flujo, sus tareas en orden con la
 * pantalla que abre cada una, su grupo, su tipo y los parametros que entrega a su pagina.
 * <p>
 * Iniciar un flujo crea su primera tarea, que queda en la lista de su grupo (Ready); un usuario la toma
 * (Reserved), la inicia (InProgress) y la completa (Completed): con estado A se crea la siguiente tarea del
 * flujo o, si no hay otra, el flujo termina; con D el flujo termina.
 */
public final class MotorBpmStub {

	private static final String ARCHIVO = "bpm/flujos.txt";

	private static final MotorBpmStub INSTANCE = new MotorBpmStub(leerFlujos(ARCHIVO));

	private final Map<String, List<DefinicionTarea>> flujos;

	private final Map<Long, InstanciaProceso> instancias = new LinkedHashMap<Long, InstanciaProceso>();

	private final Map<Long, Tarea> tareas = new LinkedHashMap<Long, Tarea>();

	private long secuenciaInstancia;

	private long secuenciaTarea;

	private MotorBpmStub(Map<String, List<DefinicionTarea>> pFlujos) {
		this.flujos = pFlujos;
	}

	public static MotorBpmStub getInstance() {
		return INSTANCE;
	}

	/**
	 * Inicia el flujo y crea su primera tarea.
	 *
	 * @param flujo Codigo del flujo.
	 * @param variables Variables de la instancia; los parametros de las paginas se toman de ellas.
	 * @param logsolicitude Numero de la solicitud, que acompana a cada tarea.
	 * @return InstanciaProceso
	 */
	public synchronized InstanciaProceso iniciarFlujo(String flujo, Map<String, Object> variables, String logsolicitude) {
		List<DefinicionTarea> definicion = this.flujos.get(flujo);
		if (definicion == null) {
			throw new IllegalArgumentException("NO EXISTE EL FLUJO " + flujo);
		}
		InstanciaProceso instancia = new InstanciaProceso(++this.secuenciaInstancia, flujo, new HashMap<String, Object>(variables),
				logsolicitude);
		this.instancias.put(instancia.getId(), instancia);
		this.crearTarea(instancia, definicion.get(0));
		return instancia;
	}

	/**
	 * Tareas tomadas o iniciadas por el usuario, en el orden en que se crearon.
	 */
	public synchronized List<Tarea> tareasUsuario(String usuario) {
		List<Tarea> lista = new ArrayList<Tarea>();
		for (Tarea tarea : this.tareas.values()) {
			if ((Tarea.RESERVADA.equals(tarea.getEstado()) || Tarea.EN_CURSO.equals(tarea.getEstado())) && usuario != null
					&& usuario.equals(tarea.getUsuario())) {
				lista.add(tarea);
			}
		}
		return lista;
	}

	/**
	 * Tareas del grupo que nadie ha tomado, en el orden en que se crearon.
	 */
	public synchronized List<Tarea> tareasGrupo(String grupo) {
		List<Tarea> lista = new ArrayList<Tarea>();
		for (Tarea tarea : this.tareas.values()) {
			if (Tarea.LISTA.equals(tarea.getEstado()) && grupo != null && grupo.equals(tarea.getGrupo())) {
				lista.add(tarea);
			}
		}
		return lista;
	}

	/**
	 * La tarea con el id dado, o null.
	 */
	public synchronized Tarea getTarea(long id) {
		return this.tareas.get(id);
	}

	/**
	 * La instancia de proceso con el id dado, o null.
	 */
	public synchronized InstanciaProceso getInstancia(long id) {
		return this.instancias.get(id);
	}

	/**
	 * El usuario toma una tarea de la lista de su grupo.
	 */
	public synchronized Tarea tomar(long id, String usuario) {
		Tarea tarea = this.tarea(id);
		if (!Tarea.LISTA.equals(tarea.getEstado())) {
			throw new IllegalStateException("LA TAREA " + id + " YA FUE TOMADA POR " + tarea.getUsuario());
		}
		tarea.setUsuario(usuario);
		tarea.setEstado(Tarea.RESERVADA);
		return tarea;
	}

	/**
	 * El usuario inicia una tarea que tomo.
	 */
	public synchronized Tarea iniciar(long id, String usuario) {
		Tarea tarea = this.tarea(id);
		if (!Tarea.RESERVADA.equals(tarea.getEstado()) || !tarea.getUsuario().equals(usuario)) {
			throw new IllegalStateException("LA TAREA " + id + " NO ESTA RESERVADA PARA EL USUARIO " + usuario);
		}
		tarea.setEstado(Tarea.EN_CURSO);
		return tarea;
	}

	/**
	 * El usuario completa una tarea que inicio: con A el flujo sigue con su siguiente tarea, o termina si no
	 * hay otra; con D el flujo termina.
	 *
	 * @return Tarea La siguiente tarea del flujo, o null si el flujo termino.
	 */
	public synchronized Tarea completar(long id, String usuario, String estado, String observacion) {
		Tarea tarea = this.tarea(id);
		if (!Tarea.EN_CURSO.equals(tarea.getEstado()) || !tarea.getUsuario().equals(usuario)) {
			throw new IllegalStateException("LA TAREA " + id + " NO ESTA EN CURSO PARA EL USUARIO " + usuario);
		}
		if (!"A".equals(estado) && !"D".equals(estado)) {
			throw new IllegalArgumentException("ESTADO DE TAREA NO VALIDO: " + estado);
		}
		tarea.setEstado(Tarea.COMPLETADA);
		tarea.setResultado(estado);
		tarea.setObservacion(observacion);
		InstanciaProceso instancia = this.instancias.get(tarea.getInstancia());
		List<DefinicionTarea> definicion = this.flujos.get(instancia.getFlujo());
		int siguiente = instancia.tareas().size();
		if ("A".equals(estado) && siguiente < definicion.size()) {
			return this.crearTarea(instancia, definicion.get(siguiente));
		}
		instancia.setEstado(InstanciaProceso.TERMINADA);
		return null;
	}

	private Tarea tarea(long id) {
		Tarea tarea = this.tareas.get(id);
		if (tarea == null) {
			throw new IllegalArgumentException("NO EXISTE LA TAREA " + id);
		}
		return tarea;
	}

	private Tarea crearTarea(InstanciaProceso instancia, DefinicionTarea definicion) {
		Map<String, Object> parametros = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, String> parametro : definicion.parametros.entrySet()) {
			parametros.put(parametro.getKey(), instancia.getVariables().get(parametro.getValue()));
		}
		Tarea tarea = new Tarea(++this.secuenciaTarea, instancia, definicion, parametros);
		instancia.tareas().add(tarea);
		this.tareas.put(tarea.getId(), tarea);
		return tarea;
	}

	/**
	 * Lee los flujos del archivo: una linea por tarea, <code>flujo;tarea;pagina;m;t;v;grupo;tipo;parametros</code>
	 * con los parametros como <code>parametro=variable</code> separados por coma; las lineas vacias y las que
	 * empiezan con # no cuentan.
	 */
	private static Map<String, List<DefinicionTarea>> leerFlujos(String recurso) {
		InputStream in = MotorBpmStub.class.getClassLoader().getResourceAsStream(recurso);
		if (in == null) {
			throw new IllegalStateException("NO EXISTE EL ARCHIVO DE FLUJOS " + recurso);
		}
		Map<String, List<DefinicionTarea>> flujos = new HashMap<String, List<DefinicionTarea>>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String linea;
			while ((linea = reader.readLine()) != null) {
				linea = linea.trim();
				if (linea.isEmpty() || linea.startsWith("#")) {
					continue;
				}
				String[] campos = linea.split(";", -1);
				if (campos.length != 9) {
					throw new IllegalStateException("LINEA SIN SUS 9 CAMPOS EN " + recurso + ": " + linea);
				}
				Map<String, String> parametros = new LinkedHashMap<String, String>();
				for (String parametro : campos[8].split(",")) {
					if (!parametro.trim().isEmpty()) {
						String[] par = parametro.split("=", 2);
						parametros.put(par[0].trim(), (par.length > 1 ? par[1] : par[0]).trim());
					}
				}
				List<DefinicionTarea> flujo = flujos.get(campos[0].trim());
				if (flujo == null) {
					flujo = new ArrayList<DefinicionTarea>();
					flujos.put(campos[0].trim(), flujo);
				}
				flujo.add(new DefinicionTarea(campos[1].trim(), campos[2].trim(), campos[3].trim(), Integer.valueOf(campos[4].trim()),
						Integer.valueOf(campos[5].trim()), campos[6].trim(), campos[7].trim(), parametros));
			}
		} catch (IOException e) {
			throw new IllegalStateException("NO SE PUDO LEER " + recurso, e);
		}
		return Collections.unmodifiableMap(flujos);
	}
}
