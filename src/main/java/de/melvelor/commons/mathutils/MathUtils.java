package de.melvelor.commons.mathutils;

public class MathUtils {

	public MathUtils() {
	}

	/**
	 * Greatest common divisor by the Euclidean algorithm; never negative.
	 */
	public static long gcd(long a, long b) {
		if (a == 0 && b == 0) {
			throw new IllegalArgumentException("a and b must not both be 0");
		} else {
			// Example: gcd(12, 18) recurses via (18, 12), (12, 6) and (6, 0) to 6.
			return (b == 0 ? Math.abs(a) : gcd(b, a % b));
		}
	}

}
