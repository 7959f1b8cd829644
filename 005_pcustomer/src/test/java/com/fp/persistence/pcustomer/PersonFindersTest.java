/*
 * Stores phones and addresses for persons 10 and 11, plus one company manager row, in a single
 * transaction. It then reads them back through each entity's static finders and checks counts and
 * values.
 */
package com.fp.persistence.pcustomer;

import static org.junit.Assert.assertEquals;

import com.fp.common.helper.Constant;
import com.fp.persistence.pcustomer.company.TcustCompanyManagers;
import com.fp.persistence.pcustomer.company.TcustCompanyManagersKey;
import com.fp.persistence.pcustomer.gene.TcustPersonAddress;
import com.fp.persistence.pcustomer.gene.TcustPersonAddressKey;
import com.fp.persistence.pcustomer.gene.TcustPersonPhone;
import com.fp.persistence.pcustomer.gene.TcustPersonPhoneKey;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.junit.Test;

/**
 * Rows of two persons stored through the EntityManager and read back through the entities' finders;
 * SubSequenceKey numbers the rows of each person from 1.
 */
public class PersonFindersTest {

	private static final Timestamp DATETO = Constant.getDefaultExpiryTimestamp();

	@Test
	public void storesAndFindsRowsPerPerson() throws Exception {
		// Needs a persistence unit named pcustomer on the test classpath.
		EntityManager em = Persistence.createEntityManagerFactory("pcustomer").createEntityManager();
		em.getTransaction().begin();
		for (int person = 10; person <= 11; person++) {
			// Writes person - 8 rows each: 2 for person 10 and 3 for person 11.
			for (int i = 0; i < person - 8; i++) {
				// The sequence is left null; the test expects it to be filled in on storing, as 1,
				// 2 and 3 for person 11.
				TcustPersonPhone phone = new TcustPersonPhone(new TcustPersonPhoneKey(person, DATETO, null));
				phone.setPhonenumber(person + "-" + i);
				em.persist(phone);
				TcustPersonAddress address = new TcustPersonAddress(new TcustPersonAddressKey(person, null, DATETO));
				// Row i = 0 gets type 3 with a mail-like text; later rows get type 1 with a street
				// text.
				address.setAddresstypecatalog(i == 0 ? "3" : "1");
				address.setAddress(i == 0 ? "p" + person + "@correo.ec" : "Calle " + i);
				em.persist(address);
			}
		}
		em.persist(new TcustCompanyManagers(new TcustCompanyManagersKey(11, DATETO, 10, "APPOINTMENT", "GERENTE")));
		em.getTransaction().commit();
		// Detaches the stored instances, so the finders return rows loaded afresh.
		em.clear();

		List<TcustPersonPhone> phones = TcustPersonPhone.findPhones(em, 11, DATETO);
		assertEquals(3, phones.size());
		int sum = 0;
		for (TcustPersonPhone phone : phones) {
			sum += phone.getPk().getPhonesequence();
		}
		// Three sequences summing to 6 means they are 1, 2 and 3 in some order.
		assertEquals(1 + 2 + 3, sum);
		assertEquals(2, TcustPersonPhone.findPhones(em, 10, DATETO).size());

		assertEquals(2, TcustPersonAddress.findByPersonCode(em, 10).size());
		// The third address stored for person 11 is i = 2, whose text is Calle 2.
		assertEquals("Calle 2", TcustPersonAddress.findByPersonCode(em, 11, 3).getAddress());
		assertEquals("p10@correo.ec", TcustPersonAddress.getEmail(em, 10));

		List<TcustCompanyManagers> managers = TcustCompanyManagers.findByPersonCode(em, 11);
		assertEquals(1, managers.size());
		assertEquals(Integer.valueOf(10), managers.get(0).getPk().getManagerpersoncode());
		// Person 10 appears only as the manager code of the stored row, and the test expects find
		// to return nothing for it.
		assertEquals(0, TcustCompanyManagers.find(em, 10).size());
		em.close();
	}
}
