/*
 * Names the kinds of quantity that UnitManager converts, each with a fixed int index. getByIndex
 * scans linearly and returns null for any index outside 0 to 4.
 */
package de.melvelor.commons.unitsystem;

public enum UnitType {
    LENGTH(0), // for sizes
    MICROLENGTH(1),
    SPECIFICWEIGHT(2),
    CYLINDERLENGTH(3), // for cylinder sizes
    SPEED(4);

    private final int index;

    UnitType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static UnitType getByIndex(int idIndex) {
        for (UnitType id : UnitType.values()) {
            if (id.index == idIndex) {
                return id;
            }
        }
        return null;
    }
}
