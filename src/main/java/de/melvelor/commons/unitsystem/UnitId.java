package de.melvelor.commons.unitsystem;

/**
 * Unique identification of units - like M_PER_MINUTE of SpeedUnitID.
 * 
 */
public interface UnitId {
	
}
