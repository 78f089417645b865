/*
 * Test checks that overriding the mm-to-ZAHN factor rescales every conversion to and from ZAHN,
 * and that a factor of 0 changes nothing. The setting outlives the test, so it is put back to 10.0
 * at the end.
 */
package de.melvelor.commons.unitsystem;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LengthUnitConverterTest {

	@Test
	public void overrideMmToZahnFactorSetsAllFactorsToAndFromZahn() {
		try {
			LengthUnitConverter.overrideMmToZahnFactor(5.0);
			assertEquals(5.0, LengthUnitConverter.convert(1, LengthUnitID.MM, LengthUnitID.ZAHN), 1e-9);
			// 10 tenths of a mm are 1 mm, which gives 5 ZAHN.
			assertEquals(5.0, LengthUnitConverter.convert(10, LengthUnitID.TENTH_MM, LengthUnitID.ZAHN), 1e-9);
			// One ZAHN is 1/5 mm, or 2 tenths of a mm, and 0.02 cm.
			assertEquals(2.0, LengthUnitConverter.getFactor(LengthUnitID.ZAHN, LengthUnitID.TENTH_MM), 1e-9);
			assertEquals(0.02, LengthUnitConverter.getFactor(LengthUnitID.ZAHN, LengthUnitID.CM), 1e-9);
			// A factor of 0 is refused and changes nothing.
			LengthUnitConverter.overrideMmToZahnFactor(0.0);
			assertEquals(5.0, LengthUnitConverter.getFactor(LengthUnitID.MM, LengthUnitID.ZAHN), 1e-9);
		} finally {
			LengthUnitConverter.overrideMmToZahnFactor(10.0);
		}
	}
}
