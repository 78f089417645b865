/*
 * Names the two specific-weight units with their indices into SpecificWeightUnitConverter's 2x2
 * factor table.
 */
package de.melvelor.commons.unitsystem;

public enum SpecificWeightUnitID implements UnitId {

	G_PER_SQUAREMM(0),
	P_PER_SQUAREINCH(1);

	private final int index;

	public static int nIndices() {

		return SpecificWeightUnitID.values().length;
	}

	SpecificWeightUnitID(final int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
