/*
 * Runs ten cases through one helper. Each record is hashed, changed by a lambda, and then compared
 * with a record built whole from the final values, first with equals and then with hashCode. The
 * first hash call comes before the change, so a value left over from before the change would show
 * up as a mismatch. The cases cover keys that start empty, keys that start with a null sequence,
 * keys that change one field, and two entities that get their key only after creation. A last
 * check compares a keyless entity with itself.
 */
package com.fp.persistence.pcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fp.common.helper.Constant;
import com.fp.persistence.pcustomer.balance.TcustPersonBalanceKey;
import com.fp.persistence.pcustomer.company.TcustCompanyProductsKey;
import com.fp.persistence.pcustomer.people.TcustPeopleExpenses;
import com.fp.persistence.pcustomer.people.TcustPeopleExpensesKey;
import com.fp.persistence.pcustomer.people.TcustPeopleFixedIncomeKey;
import com.fp.persistence.pcustomer.people.TcustPeopleIncomeKey;
import com.fp.persistence.pcustomer.people.TcustPeopleJob;
import com.fp.persistence.pcustomer.people.TcustPeopleJobKey;
import com.fp.persistence.pcustomer.people.TcustPeopleKey;
import com.fp.persistence.pcustomer.people.TcustPeopleLoanKey;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.function.Consumer;

import org.junit.Test;

/**
 * A key or entity hashed before its fields or its key are set hashes afterwards as an equal one built
 * whole; an entity without key equals itself.
 */
public class KeyHashTest {

	/**
	 * One shared timestamp for every key, since keys built with different values here would not be
	 * equal.
	 */
	private static final Timestamp DATETO = Constant.getDefaultExpiryTimestamp();

	/**
	 * Fixed day for the balance key, which takes a date alongside the timestamp.
	 */
	private static final Date DAY = Date.valueOf("2024-01-31");

	@Test
	public void hashFollowsKeyAndEntityWithoutKeyEqualsItself() {
		assertHashFollows(new TcustPeopleKey(), k -> { k.setPersoncode(7); k.setDateto(DATETO); }, new TcustPeopleKey(7, DATETO));
		assertHashFollows(new TcustPeopleJobKey(7, DATETO, 1), k -> k.setJobsequence(2), new TcustPeopleJobKey(7, DATETO, 2));
		assertHashFollows(new TcustPeopleIncomeKey(7, DATETO, 1), k -> k.setIncomesequence(2), new TcustPeopleIncomeKey(7, DATETO, 2));
		assertHashFollows(new TcustPeopleLoanKey(7, DATETO, 1), k -> k.setLoansequence(2), new TcustPeopleLoanKey(7, DATETO, 2));
		// The sequence starts null and becomes 1, which covers a field going from null to a value;
		// the fixed-income case below does the same.
		assertHashFollows(new TcustPeopleExpensesKey(7, DATETO, null), k -> k.setExpensesequence(1),
				new TcustPeopleExpensesKey(7, DATETO, 1));
		assertHashFollows(new TcustPeopleFixedIncomeKey(7, DATETO, null), k -> k.setFixedincomesequence(1),
				new TcustPeopleFixedIncomeKey(7, DATETO, 1));
		assertHashFollows(new TcustCompanyProductsKey(7, DATETO, 1), k -> k.setProductsequence(2),
				new TcustCompanyProductsKey(7, DATETO, 2));
		// Here the first key field changes, rather than a trailing sequence.
		assertHashFollows(new TcustPersonBalanceKey(7, DAY, "1", "A", DATETO), k -> k.setPersoncode(8),
				new TcustPersonBalanceKey(8, DAY, "1", "A", DATETO));
		// The entity starts with no key, so its first hash is taken without one; equality
		// afterwards goes through the key set here.
		assertHashFollows(new TcustPeopleJob(), j -> j.setPk(new TcustPeopleJobKey(7, DATETO, 1)),
				new TcustPeopleJob(new TcustPeopleJobKey(7, DATETO, 1)));
		assertHashFollows(new TcustPeopleExpenses(), e -> e.setPk(new TcustPeopleExpensesKey(7, DATETO, 1)),
				new TcustPeopleExpenses(new TcustPeopleExpensesKey(7, DATETO, 1)));

		// A job with no key has only itself to be equal to.
		TcustPeopleJob job = new TcustPeopleJob();
		assertTrue(job.equals(job));
	}

	/** Hashes the record, changes it, and checks that it then equals and hashes as the given equal record. */
	private static <T> void assertHashFollows(T record, Consumer<T> change, T equal) {
		// The result is discarded; the call only has to happen before the change.
		record.hashCode();
		change.accept(record);
		// Equality is asserted before the hashes, so a failing equals is reported first.
		assertEquals(equal, record);
		assertEquals(equal.hashCode(), record.hashCode());
	}
}
