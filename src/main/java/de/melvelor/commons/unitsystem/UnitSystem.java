/*
 * Lists the two unit systems with fixed int indices. getByIndex scans the values and returns null
 * when no constant has the given index, for example 2.
 */
package de.melvelor.commons.unitsystem;

public enum UnitSystem {
    METRIC(0), INCH(1);

    private final int index;

    UnitSystem(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static UnitSystem getByIndex(int idIndex) {
        for (UnitSystem id : UnitSystem.values()) {
            if (id.index == idIndex) {
                return id;
            }
        }
        return null;
    }
}
