/*
 * Names the length units, each carrying its row and column index into LengthUnitConverter's factor
 * table.
 */
package de.melvelor.commons.unitsystem;

public enum LengthUnitID implements UnitId {
	
	CM          (0),
	INCH        (1),
	ZAHN        (2),
	MM	        (3),
	TENTH_MM    (4),
	MICROMETER  (5),
	MILLIINCH   (6);
	
	private final int index;
	
	/**
	 * @return Anzahl der Einheiten.
	 */
	public static int nIndices()
	{
		return LengthUnitID.values().length;
	}
	
	LengthUnitID(final int index) {
		this.index = index;
	}
	
	/**
	 * MM gives 3, the fourth row and column of that table.
	 */
	public int getIndex() {
		return index;
	}
}
