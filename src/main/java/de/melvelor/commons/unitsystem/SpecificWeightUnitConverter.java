package de.melvelor.commons.unitsystem;

public class SpecificWeightUnitConverter {

	/** Faktoren zum umrechnen der Werte */
	private static final double specificWeightFactors[][] = {

	// auf
	// ->              g_PER_SQUAREMM P_PER_SQUAREINCH
			/* von g_PER_SQUAREMM */ { 1.0, 0.000001422 },

			/* von P_PER_SQUAREINCH */ { 703234.8805, 1.0 }

	};

	/**
	 * The row is the source and the column is the target. For example, 2 G_PER_SQUAREMM gives 2 *
	 * 0.000001422. The two cross factors are near-reciprocals, so a round trip only approximately
	 * restores the value.
	 */
	public static double getFactor(final SpecificWeightUnitID fromUnit, final SpecificWeightUnitID toUnit) {

		return specificWeightFactors[fromUnit.getIndex()][toUnit.getIndex()];
	}

	/**
	 * @param value Zu konvertierender Wert
	 * @param toUnit Zieleinheit.
	 * @see #getFactor(SpecificWeightUnitID, SpecificWeightUnitID)
	 */
	public static double convert(final double value, final SpecificWeightUnitID fromUnit, final SpecificWeightUnitID toUnit) {

		return value * getFactor(fromUnit, toUnit);
	}
}
