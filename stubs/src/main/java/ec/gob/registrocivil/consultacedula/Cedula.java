package ec.gob.registrocivil.consultacedula;

import java.io.Serializable;

/**
 * STAND-IN del tipo <code>Cedula</code> que se genera del WSDL del servicio de consulta de cedulas del
 * Registro Civil. Solo tiene los datos que el proyecto lee (numero de cedula y nombre); lo llena
 * {@link com.fp.stubs.snap.RegistroCivilStub}.
 */
public class Cedula implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cedula;

	private String nombre;

	public String getCedula() {
		return cedula;
	}

	public void setCedula(String cedula) {
		this.cedula = cedula;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
