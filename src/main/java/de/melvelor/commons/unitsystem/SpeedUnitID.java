/*
 * Names the three speed units with their indices into SpeedUnitConverter's 3x3 factor table.
 */
package de.melvelor.commons.unitsystem;

public enum SpeedUnitID implements UnitId {

	M_PER_MINUTE(0),
	FEET_PER_MINUTE(1),
	MM_PER_SECOND(2);

	private final int index;

	public static int nIndices() {

		return SpeedUnitID.values().length;
	}

	SpeedUnitID(final int index) {
		this.index = index;
	}

	/**
	 * FEET_PER_MINUTE to M_PER_MINUTE reads row 1, column 0: 0.3048.
	 */
	public int getIndex() {
		return index;
	}
}
