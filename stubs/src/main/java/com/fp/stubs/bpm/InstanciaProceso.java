package com.fp.stubs.bpm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Instancia de proceso del motor BPM (parte del STAND-IN MotorBpmStub): un flujo iniciado, con sus
 * variables y sus tareas en el orden en que se crearon.
 */
public class InstanciaProceso {

	/** El flujo tiene una tarea pendiente. */
	public static final String ACTIVA = "Active";

	/** El flujo termino. */
	public static final String TERMINADA = "Completed";

	private final long id;

	private final String flujo;

	private final Map<String, Object> variables;

	private final String logsolicitude;

	private final List<Tarea> tareas = new ArrayList<Tarea>();

	private String estado = ACTIVA;

	InstanciaProceso(long pId, String pFlujo, Map<String, Object> pVariables, String pLogsolicitude) {
		this.id = pId;
		this.flujo = pFlujo;
		this.variables = Collections.unmodifiableMap(pVariables);
		this.logsolicitude = pLogsolicitude;
	}

	public long getId() {
		return id;
	}

	public String getFlujo() {
		return flujo;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	public String getLogsolicitude() {
		return logsolicitude;
	}

	public String getEstado() {
		return estado;
	}

	/** Tareas de la instancia, la ultima es la actual. */
	public List<Tarea> getTareas() {
		return Collections.unmodifiableList(tareas);
	}

	List<Tarea> tareas() {
		return tareas;
	}

	void setEstado(String estado) {
		this.estado = estado;
	}
}
