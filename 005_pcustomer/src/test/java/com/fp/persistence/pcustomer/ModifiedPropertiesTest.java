/*
 * Builds a phone row and snapshots it with cloneMe. It checks that getModified reports nothing for
 * the untouched pair, then changes three properties and checks the exact map returned.
 */
package com.fp.persistence.pcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fp.common.helper.BeanManager;
import com.fp.common.helper.Constant;
import com.fp.persistence.pcustomer.gene.TcustPersonPhone;
import com.fp.persistence.pcustomer.gene.TcustPersonPhoneKey;

import java.util.HashMap;

import org.junit.Test;

/**
 * BeanManager.getModified gives the changed properties of a bean against its clone, with the key and the
 * version that identify the row, and nothing for an unchanged bean.
 */
public class ModifiedPropertiesTest {

	@Test
	public void changedPropertiesAgainstClone() throws Exception {
		TcustPersonPhone phone = new TcustPersonPhone(new TcustPersonPhoneKey(7, Constant.getDefaultExpiryTimestamp(), 1));
		phone.setPhonenumber("022345678");
		phone.setAreacode(2);
		phone.setRecordversion(4);
		// The snapshot is taken after all setup, so it is the baseline the later changes are
		// measured against.
		TcustPersonPhone original = (TcustPersonPhone) phone.cloneMe();
		assertTrue(BeanManager.getModified(original, phone).isEmpty());

		phone.setPhonenumber("022999999");
		// A property set to null must still be reported, with a null value.
		phone.setAreacode(null);
		phone.setExtension(15);
		HashMap<String, Object> modified = BeanManager.getModified(original, phone);

		// Five entries: the three changed properties (phonenumber, areacode, extension) plus pk
		// and recordversion, which appear although unchanged.
		assertEquals(5, modified.size());
		assertEquals("022999999", modified.get("phonenumber"));
		assertTrue(modified.containsKey("areacode") && modified.get("areacode") == null);
		assertEquals(15, modified.get("extension"));
		assertEquals(phone.getPk(), modified.get("pk"));
		assertEquals(4, modified.get("recordversion"));
	}
}
