package com.fp.stubs.bpm;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * Tarea de una instancia de proceso del motor BPM (parte del STAND-IN MotorBpmStub): la pantalla que abre
 * (pagina y m/t/v), su grupo, el usuario que la tomo, su estado, su tipo (OK u OK_NO) y los parametros que
 * entrega a su pagina.
 */
public class Tarea {

	/** En la lista del grupo, sin usuario. */
	public static final String LISTA = "Ready";

	/** Tomada por un usuario. */
	public static final String RESERVADA = "Reserved";

	/** Iniciada por su usuario. */
	public static final String EN_CURSO = "InProgress";

	/** Completada; el flujo siguio o termino. */
	public static final String COMPLETADA = "Completed";

	private final long id;

	private final long instancia;

	private final String flujo;

	private final String nombre;

	private final String pagina;

	private final String modulo;

	private final Integer transaccion;

	private final Integer version;

	private final String grupo;

	private final String tipo;

	private final Map<String, Object> parametros;

	private final String logsolicitude;

	private final Date fecha = new Date();

	private String usuario;

	private String estado = LISTA;

	private String resultado;

	private String observacion;

	Tarea(long pId, InstanciaProceso pInstancia, DefinicionTarea pDefinicion, Map<String, Object> pParametros) {
		this.id = pId;
		this.instancia = pInstancia.getId();
		this.flujo = pInstancia.getFlujo();
		this.logsolicitude = pInstancia.getLogsolicitude();
		this.nombre = pDefinicion.nombre;
		this.pagina = pDefinicion.pagina;
		this.modulo = pDefinicion.modulo;
		this.transaccion = pDefinicion.transaccion;
		this.version = pDefinicion.version;
		this.grupo = pDefinicion.grupo;
		this.tipo = pDefinicion.tipo;
		this.parametros = Collections.unmodifiableMap(pParametros);
	}

	public long getId() {
		return id;
	}

	/** Id de la instancia de proceso. */
	public long getInstancia() {
		return instancia;
	}

	public String getFlujo() {
		return flujo;
	}

	public String getNombre() {
		return nombre;
	}

	public String getPagina() {
		return pagina;
	}

	public String getModulo() {
		return modulo;
	}

	public Integer getTransaccion() {
		return transaccion;
	}

	public Integer getVersion() {
		return version;
	}

	public String getGrupo() {
		return grupo;
	}

	/** OK u OK_NO. */
	public String getTipo() {
		return tipo;
	}

	/** Parametros de la pagina de la tarea, con sus valores. */
	public Map<String, Object> getParametros() {
		return parametros;
	}

	public String getLogsolicitude() {
		return logsolicitude;
	}

	public Date getFecha() {
		return fecha;
	}

	public String getUsuario() {
		return usuario;
	}

	public String getEstado() {
		return estado;
	}

	/** Estado con el que se completo: A o D. */
	public String getResultado() {
		return resultado;
	}

	public String getObservacion() {
		return observacion;
	}

	void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	void setEstado(String estado) {
		this.estado = estado;
	}

	void setResultado(String resultado) {
		this.resultado = resultado;
	}

	void setObservacion(String observacion) {
		this.observacion = observacion;
	}
}
