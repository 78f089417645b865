/*
 * Checks gcd on a plain pair, with one zero argument, where the other value comes back, and with
 * two zeros, which is refused.
 */
package de.melvelor.commons.mathutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MathUtilsTest {

	@Test
	public void gcdOfTwoNumbers() {
		assertEquals(6, MathUtils.gcd(12, 18));
		assertEquals(7, MathUtils.gcd(0, 7));
		assertThrows(IllegalArgumentException.class, () -> MathUtils.gcd(0, 0));
	}
}
