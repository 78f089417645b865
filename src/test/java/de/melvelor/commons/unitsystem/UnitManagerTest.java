/*
 * Tests check the shared UnitManager: in the inch and metric systems it turns stored values into
 * shown units and back, and it names the i18n key of each unit. Every setUnitSystem call tells the
 * listeners. The converters are also checked against their factors. The manager is one instance
 * for all tests, so each test leaves it metric.
 */
package de.melvelor.commons.unitsystem;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;

public class UnitManagerTest {

	private final IUnitManager units = UnitManager.getInstance();

	@After
	public void backToMetric() {
		units.setUnitSystem(UnitSystem.METRIC);
	}

	@Test
	public void convertsBothWaysInTheInchSystem() {
		units.setUnitSystem(UnitSystem.INCH);
		// A stored 25.4 is shown as 1 in the inch system, so stored lengths are in mm.
		assertEquals(1.0, units.getUnitedValue(25.4, UnitType.LENGTH), 1e-6);
		assertEquals(25.4, units.getMksValue(1.0, UnitType.LENGTH), 1e-6);
		assertEquals(1.0, units.getUnitedValue(0.0254, UnitType.MICROLENGTH), 1e-6);
		// The expected values are small, so the tolerance is tighter here and below.
		assertEquals(0.0254, units.getMksValue(1.0, UnitType.MICROLENGTH), 1e-9);
		// In the inch system a stored speed of 0.3048 is shown as 1.
		assertEquals(1.0, units.getUnitedValue(0.3048, UnitType.SPEED), 1e-6);
		assertEquals(LengthUnitID.INCH, units.getCurrentUnitId(UnitType.CYLINDERLENGTH));
		assertEquals("melvelor.unit.length.inch", units.getUnitI18nKey(UnitType.LENGTH));
		assertEquals("melvelor.unit.length.uinch", units.getUnitI18nKey(UnitType.MICROLENGTH));
	}

	@Test
	public void convertsBothWaysInTheMetricSystem() {
		units.setUnitSystem(UnitSystem.METRIC);
		assertEquals(5.0, units.getUnitedValue(0.005, UnitType.MICROLENGTH), 1e-9);
		assertEquals(0.005, units.getMksValue(5.0, UnitType.MICROLENGTH), 1e-12);
		// This overload takes the source unit: 1 cm comes out as 10, so metric lengths are shown
		// in mm.
		assertEquals(10.0, units.getUnitedValue(1.0, LengthUnitID.CM, UnitType.LENGTH), 1e-9);
		assertEquals("melvelor.unit.length.um", units.getUnitI18nKey(UnitType.MICROLENGTH));
		assertEquals("melvelor.unit.specificweight.grampersquaremm", units.getUnitI18nKey(UnitType.SPECIFICWEIGHT));
		assertEquals("melvelor.unit.speed.1", units.getSpecificI18nKey(UnitType.SPEED, SpeedUnitID.FEET_PER_MINUTE));
		assertEquals("melvelor.unit.length.1/10mm", units.getSpecificI18nKey(UnitType.LENGTH, LengthUnitID.TENTH_MM));
	}

	@Test
	public void setUnitSystemTellsListenersEveryTime() {
		List<UnitSystem> seen = new ArrayList<>();
		Consumer<UnitSystem> listener = seen::add;
		units.getUnitSystemChangedListenable().addListener(listener);
		try {
			units.setUnitSystem(UnitSystem.INCH);
			// The same system set twice is not filtered out: the listener sees both calls.
			units.setUnitSystem(UnitSystem.INCH);
			assertEquals(Arrays.asList(UnitSystem.INCH, UnitSystem.INCH), seen);
			// The listenable keeps the system set last as its value.
			assertEquals(UnitSystem.INCH, units.getUnitSystemChangedListenable().getValue());
		} finally {
			// The listener is removed even on failure, since the shared manager would keep it.
			units.getUnitSystemChangedListenable().removeListener(listener);
		}
	}

	@Test
	public void convertersUseTheirFactorTables() {
		// 2 inch × 25.4 = 50.8 mm.
		assertEquals(50.8, LengthUnitConverter.convert(2, LengthUnitID.INCH, LengthUnitID.MM), 1e-9);
		// 3 m/min are 3000 mm per 60 s, which is 50 mm/s.
		assertEquals(50.0, SpeedUnitConverter.convert(3, SpeedUnitID.M_PER_MINUTE, SpeedUnitID.MM_PER_SECOND), 1e-9);
		// 1 ft/min is 304.8 mm per 60 s, which is 5.08 mm/s.
		assertEquals(5.08, SpeedUnitConverter.getFactor(SpeedUnitID.FEET_PER_MINUTE, SpeedUnitID.MM_PER_SECOND), 1e-9);
		assertEquals(703234.8805, SpecificWeightUnitConverter.getFactor(SpecificWeightUnitID.P_PER_SQUAREINCH,
				SpecificWeightUnitID.G_PER_SQUAREMM), 1e-9);
		// The other direction is expected to use 0.000001422 per unit, so 2 gives twice that.
		assertEquals(2 * 0.000001422, SpecificWeightUnitConverter.convert(2, SpecificWeightUnitID.G_PER_SQUAREMM,
				SpecificWeightUnitID.P_PER_SQUAREINCH), 1e-15);
	}
}
