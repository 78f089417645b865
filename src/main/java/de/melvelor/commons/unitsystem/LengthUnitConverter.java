package de.melvelor.commons.unitsystem;

import org.apache.log4j.Logger;

/**
 * The factor table is indexed by LengthUnitID.getIndex(): the row is the source unit and the
 * column is the target. For example, 2 INCH to MM is 2 * 25.4 = 50.8.
 */
public class LengthUnitConverter {

	private static final Logger log = Logger.getLogger(LengthUnitConverter.class);

	/** Faktoren zum umrechnen der Werte */
	private static final double lengthFactors[][] = {

	// auf                                      ->   CM            INCH                ZAHN          MM     TENTH_MM        MICROMETER        MILLI_INCH
	/* von CM */                            { 1.0,          0.39370078,   100.0,   10.0,   100.0,   10000.0,     393.70078 },

	/* von INCH */                          { 2.54,         1.0,          254.0,   25.4,   254.0,   25400.0,    1000.0 },

	/* von ZAHN */                          { 0.01,         0.0039370078, 1.0,     0.1,     1.0,     100.0,      3.9370078 },

	/* von MM */                            { 0.1,          0.039370078,  10.0,    1.0,     10.0,    1000.0,     39.370078 },

	/* von TENTH_MM */                      { 0.01,         0.0039370078, 1.0,     0.1,     1.0,     100.0,      3.9370078 },

	/* von MICROMETER */                    { 0.0001,       0.000039370078, 0.01,  0.001,   0.01,    1.0,        0.039370078 },

	/* von MILLI_INCH */                    { 0.00254,      0.001,        0.254,   0.0254,  0.254,   25.4,       1.0 }

	};

	/**
	 * This changes the shared static table for every caller. A factor of 0.0 is only logged and
	 * leaves the table unchanged.
	 */
	static public void overrideMmToZahnFactor(final double factor) {

		if (factor == 0.0) {
			log.error("factor for zahn unit is = 0.0");
		} else {
			
			final double reciproc = 1.0 / factor;
			
			
			// von allen auf ZAHN -> multiplizieren
			
			setLengthFactor(factor, LengthUnitID.MM, LengthUnitID.ZAHN);
			
			// Source-to-ZAHN is source-to-MM times factor. For example, with factor 10, CM to ZAHN
			// becomes 10 * 10 = 100. Only MM-based entries are read, so these lines may run in any
			// order.
			setLengthFactor(factor * getLengthFactor(LengthUnitID.CM  , LengthUnitID.MM), LengthUnitID.CM, LengthUnitID.ZAHN);
			setLengthFactor(factor * getLengthFactor(LengthUnitID.INCH, LengthUnitID.MM), LengthUnitID.INCH, LengthUnitID.ZAHN);
			setLengthFactor(factor * getLengthFactor(LengthUnitID.TENTH_MM, LengthUnitID.MM), LengthUnitID.TENTH_MM, LengthUnitID.ZAHN);
			setLengthFactor(factor * getLengthFactor(LengthUnitID.MICROMETER, LengthUnitID.MM), LengthUnitID.MICROMETER, LengthUnitID.ZAHN);
			setLengthFactor(factor * getLengthFactor(LengthUnitID.MILLIINCH, LengthUnitID.MM), LengthUnitID.MILLIINCH, LengthUnitID.ZAHN);
			
			// von ZAHN auf alle -> dividieren 
			setLengthFactor(reciproc, LengthUnitID.ZAHN, LengthUnitID.MM);
			
			// ZAHN-to-target is the reciprocal times MM-to-target. For example, with factor 10,
			// ZAHN to CM becomes 0.1 * 0.1 = 0.01.
			setLengthFactor(reciproc * getLengthFactor(LengthUnitID.MM, LengthUnitID.CM), LengthUnitID.ZAHN, LengthUnitID.CM);
			setLengthFactor(reciproc * getLengthFactor(LengthUnitID.MM, LengthUnitID.INCH), LengthUnitID.ZAHN, LengthUnitID.INCH);
			setLengthFactor(reciproc * getLengthFactor(LengthUnitID.MM, LengthUnitID.TENTH_MM), LengthUnitID.ZAHN, LengthUnitID.TENTH_MM);
			setLengthFactor(reciproc * getLengthFactor(LengthUnitID.MM, LengthUnitID.MICROMETER), LengthUnitID.ZAHN, LengthUnitID.MICROMETER);
			setLengthFactor(reciproc * getLengthFactor(LengthUnitID.MM, LengthUnitID.MILLIINCH), LengthUnitID.ZAHN, LengthUnitID.MILLIINCH);
		}

	}

	/**
	 * Längeneinheit: 
	 * Von Einheit <code>fromUnit</code> 
	 * nach Einheit <code>toUnit</code> 
	 * .
	 */
	private static double getLengthFactor(final LengthUnitID fromUnit, final LengthUnitID toUnit) {

		return lengthFactors[fromUnit.getIndex()][toUnit.getIndex()];
	}

	/** 
	 * Set converting factor
	 * Von Einheit <code>fromUnit</code> 
	 * nach Einheit <code>toUnit</code> 
	 */
	private static void setLengthFactor(final double value, final LengthUnitID fromUnit, final LengthUnitID toUnit) {

		lengthFactors[fromUnit.getIndex()][toUnit.getIndex()] = value;
	}

	/**
	 * Von Einheit <code>fromUnit</code> nach Einheit <code>toUnit</code>
	 * 
	 */
	public static double getFactor(final LengthUnitID fromUnit, final LengthUnitID toUnit) {

		return lengthFactors[fromUnit.getIndex()][toUnit.getIndex()];
	}

	/**
	 * Rechnet zwischen Einheiten um von Einheit <code>fromUnit</code> nach
	 * Einheit <code>toUnit</code>
	 * 
	 * @param value
	 * @param toUnit
	 * @see #getFactor(LengthUnitID, LengthUnitID)
	 */
	public static double convert(final double value, final LengthUnitID fromUnit, final LengthUnitID toUnit) {

		return value * getFactor(fromUnit, toUnit);
	}
}
