/*
 * Drives the repository and its COM objects with a plain Java class, whose class name serves as
 * the progId. Covers method calls with up to five arguments, property get and put, and indexed
 * get. Returned objects come back wrapped as ComObject and the wrappers are reused. Failures
 * surface as ComException with a jawin COMException cause. Also checks call order: calls fail
 * before initialize and after an object is destroyed, and destroying the repository destroys the
 * objects it handed out.
 */
package de.melvelor.commons.comwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.jawin.COMException;
import org.junit.Test;

public class ComObjectRepositoryTest {

	/** The COM class that the progId names. */
	public static class Account {
		private String owner = "nobody";
		private final StringBuilder note = new StringBuilder("a note");

		public String describe() {
			return "account of " + owner;
		}

		public int add(int a, int b) {
			return a + b;
		}

		public String join(String a, String b, String c, String d, String e) {
			return a + b + c + d + e;
		}

		public String getOwner() {
			return owner;
		}

		public void setOwner(String owner) {
			this.owner = owner;
		}

		public int getDigit(int position) {
			return Integer.parseInt("4711".substring(position, position + 1));
		}

		public StringBuilder getNote() {
			return note;
		}

		public Account self() {
			return this;
		}

		public void fail() {
			throw new IllegalStateException("refused");
		}
	}

	@Test
	public void callsAComObjectOnTheComThread() throws Exception {
		ComObjectRepository repository = new ComObjectRepository();
		repository.initialize();
		ComObject account = repository.createComObject(Account.class.getName());

		assertEquals("account of nobody", account.invoke("describe"));
		assertEquals(5, account.invoke("add", 2, 3));
		assertEquals("abcde", account.invoke("join", "a", "b", "c", "d", "e"));
		account.put("owner", "Ann");
		assertEquals("Ann", account.get("owner"));
		// The indexed get passes 1 to getDigit, which reads the second digit of 4711, that is 7.
		assertEquals(7, account.get("digit", 1));

		ComObject note = (ComObject) account.get("note");
		// Getting note twice yields the same wrapper, and self returns the account's own wrapper.
		assertSame(note, account.get("note"));
		// The StringBuilder holding 'a note' has length 6.
		assertEquals(6, note.invoke("length"));
		assertSame(account, account.invoke("self"));

		ComException e = assertThrows(ComException.class, () -> account.invoke("fail"));
		assertTrue(e.getCause() instanceof COMException);
		assertTrue(e.getCause().getMessage().contains("refused"));
		assertThrows(ComException.class, () -> account.invoke("noSuchMethod"));

		repository.destroy();
		assertTrue(account.isDestroyed());
		assertTrue(note.isDestroyed());
	}

	@Test
	public void callsFailBeforeInitialize() throws Exception {
		ComObjectRepository repository = new ComObjectRepository();
		// Before initialize even creating an object fails, with a COMException as the cause.
		ComException e = assertThrows(ComException.class, () -> repository.createComObject(Account.class.getName()));
		assertTrue(e.getCause() instanceof COMException);
		repository.initialize();
		ComObject account = repository.createComObject(Account.class.getName());
		account.destroy();
		assertTrue(account.isDestroyed());
		assertThrows(ComException.class, () -> account.invoke("describe"));
		// Destroying one object leaves the repository able to create new ones.
		assertFalse(repository.createComObject(Account.class.getName()).isDestroyed());
		repository.destroy();
	}
}
