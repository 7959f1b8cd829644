package ec.gov.sri.wsconsultacontribuyente;

import java.io.Serializable;

/**
 * STAND-IN del tipo <code>Contribuyente</code> que se genera del WSDL del servicio de consulta de
 * contribuyentes del SRI. Solo tiene los datos que el proyecto lee (numero de RUC y razon social); lo
 * llena {@link com.fp.stubs.snap.SriStub}.
 */
public class Contribuyente implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numeroRuc;

	private String razonSocial;

	public String getNumeroRuc() {
		return numeroRuc;
	}

	public void setNumeroRuc(String numeroRuc) {
		this.numeroRuc = numeroRuc;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}
}
