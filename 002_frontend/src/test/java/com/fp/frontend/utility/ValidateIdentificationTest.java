/*
 * Checks ValidateIdentification.cedula and ruc using numbers that differ from a valid one in a few
 * digits. Each false case breaks a single rule: the check digit, the province, the third digit,
 * the length, or the three-digit suffix of a RUC.
 */
package com.fp.frontend.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateIdentificationTest {

	@Test
	public void cedulaPorDigitoVerificador() {
		assertTrue(ValidateIdentification.cedula("1710034065"));
		// The same number as above with its last digit lowered by one, so only the check digit is
		// wrong.
		assertFalse(ValidateIdentification.cedula("1710034064"));
	}

	@Test
	public void cedulaConProvinciaOTercerDigitoInvalidos() {
		// mismos digitos con provincia 25 y con tercer digito 6, verificador recalculado
		assertFalse(ValidateIdentification.cedula("2510034065"));
		assertFalse(ValidateIdentification.cedula("1760034064"));
		// Nine digits, one short of a cedula's ten.
		assertFalse(ValidateIdentification.cedula("171003406"));
	}

	@Test
	public void rucDePersonaNaturalSociedadPrivadaYEntidadPublica() {
		// Thirteen digits: the valid cedula from above followed by 001.
		assertTrue(ValidateIdentification.ruc("1710034065001"));
		assertTrue(ValidateIdentification.ruc("1790012344001"));
		assertTrue(ValidateIdentification.ruc("1760012320001"));
	}

	@Test
	public void rucConDigitoVerificadorOEstablecimientoErrados() {
		assertFalse(ValidateIdentification.ruc("1710034064001"));
		assertFalse(ValidateIdentification.ruc("1790012345001"));
		assertFalse(ValidateIdentification.ruc("1760012330001"));
		// A valid body with the suffix 000 instead of 001 must be rejected.
		assertFalse(ValidateIdentification.ruc("1710034065000"));
		assertFalse(ValidateIdentification.ruc("1760012320002"));
	}
}
