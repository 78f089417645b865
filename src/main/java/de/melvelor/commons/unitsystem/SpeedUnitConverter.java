package de.melvelor.commons.unitsystem;

public class SpeedUnitConverter {

	/** Faktoren zum umrechnen der Werte */
	private static final double speedFactors[][] = {

					// auf
					// -> M_PER_MINUTE FEET_PER_MINUTE MM_PER_SECOND
					/* von M_PER_MINUTE */ { 1.0, 3.280839895, 16.666666666666668 },

					/* von FEET_PER_MINUTE */ { 0.3048, 1.0, 5.08 },

					/* von MM_PER_SECOND */ { 0.06, 0.19685039370078738, 1.0 }

	};

	/**
	 * The row is the source and the column is the target. For example, 3 M_PER_MINUTE is 3 *
	 * 16.6667 = 50 MM_PER_SECOND. FEET_PER_MINUTE to MM_PER_SECOND is 304.8 / 60 = 5.08.
	 */
	public static double getFactor(final SpeedUnitID fromUnit, final SpeedUnitID toUnit) {

		return speedFactors[fromUnit.getIndex()][toUnit.getIndex()];
	}

	/**
	 * @param value Zu konvertierender Wert
	 * @param toUnit Zieleinheit.
	 * @see #getFactor(SpeedUnitID, SpeedUnitID)
	 */
	public static double convert(final double value, final SpeedUnitID fromUnit, final SpeedUnitID toUnit) {

		return value * getFactor(fromUnit, toUnit);
	}
}
