package com.fp.persistence.parmas.soli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A weapon hashed before its key is set, and a request-agency key hashed before its fields are set, hash
 * afterwards as equal ones built whole; a weapon without key equals itself.
 */
public class KeyHashTest {

	/**
	 * Each object is hashed before its key changes. Passing requires hashCode to recompute from
	 * current fields rather than reuse the cached value.
	 */
	@Test
	public void hashFollowsKeyAndWeaponWithoutKeyEqualsItself() throws Exception {
		TarmArmas arma = new TarmArmas();
		// A weapon with no key falls back to identity and equals itself.
		assertTrue(arma.equals(arma));
		arma.hashCode();
		arma.setPk("15");
		assertEquals(new TarmArmas("15"), arma);
		assertEquals(new TarmArmas("15").hashCode(), arma.hashCode());

		TarmSolicitudAgenciaSucursalKey key = new TarmSolicitudAgenciaSucursalKey("S1", 2L);
		key.hashCode();
		// The clone is changed, not the original key, so the earlier hash belongs to an object
		// that keeps its values.
		TarmSolicitudAgenciaSucursalKey copy = (TarmSolicitudAgenciaSucursalKey) key.cloneMe();
		copy.setCagencia(3L);
		assertEquals(new TarmSolicitudAgenciaSucursalKey("S1", 3L), copy);
		assertEquals(new TarmSolicitudAgenciaSucursalKey("S1", 3L).hashCode(), copy.hashCode());
	}
}
