/*
 * Keeps one lazily created, program-wide choice of display units and converts values between fixed
 * internal units and the units currently selected for each UnitType. Choosing a UnitSystem sets
 * the current unit of every UnitType at once. getUnitedValue multiplies by a converter factor to
 * go from internal to current units, and getMksValue divides by the same factor to go back. Unit
 * i18n keys come from arrays indexed by each unit id's getIndex. Listeners on the listenable
 * receive the new UnitSystem after each setUnitSystem call.
 */
package de.melvelor.commons.unitsystem;

import de.melvelor.loosecoupling.property.Listenable;
import de.melvelor.loosecoupling.property.util.DefaultPropertyManager;

import org.apache.log4j.Logger;

public class UnitManager implements IUnitManager {

    private static final Logger log = Logger.getLogger(UnitManager.class);
    /**
     * Created lazily by the synchronized getInstance, so there is only one.
     */
    private static IUnitManager unitManagerInstance;

    private final DefaultPropertyManager<UnitSystem> unitSystemChangedProperty; // fires when the unitSystem is changed
    /**
     * Current display unit per UnitType. The constructor and setUnitSystem must set all five
     * together so that getCurrentUnitId and getUnitI18nKey agree with unitSystem.
     */
    private LengthUnitID currentLengthUnit;
    private LengthUnitID currentMicroLengthUnit;
    private SpecificWeightUnitID currentSpecificWeightUnit;
    private LengthUnitID currentCylinderLengthUnit;
    private SpeedUnitID currentSpeedUnit;

    /**
     * Holds the last value passed to setUnitSystem, and METRIC until the first call.
     */
    private UnitSystem unitSystem;

    // unit lexicals
    protected String[] i18nLengthUnitKeys;
    /**
     * Each key array is sized by its id type's nIndices and read through getIndex; any slot that
     * no init method fills stays null.
     */
    protected String[] i18nSpecificWeightUnitKeys;
    protected String[] i18nSpeedUnitKeys;

    /**
     * Builds the METRIC state. The init methods pick the same units that setUnitSystem(METRIC)
     * picks, so the two places must be changed together. The property exists before change is
     * called, and the key arrays are filled before the instance is handed out.
     */
    private UnitManager() {
        unitSystem = UnitSystem.METRIC; // default
        unitSystemChangedProperty = new DefaultPropertyManager<>(UnitManager.class.getSimpleName() + "-unitSystemChanged");
        unitSystemChangedProperty.getChangeable().change(unitSystem);
        initLengthStuff();
        initSpecificWeightStuff();
        initSpeedStuff();
    }

    private void initSpeedStuff() {
        // speed
        i18nSpeedUnitKeys = new String[SpeedUnitID.nIndices()];
        i18nSpeedUnitKeys[SpeedUnitID.M_PER_MINUTE.getIndex()] = "melvelor.unit.speed.0"; // m/min
        i18nSpeedUnitKeys[SpeedUnitID.FEET_PER_MINUTE.getIndex()] = "melvelor.unit.speed.1"; // feet/min
        currentSpeedUnit = SpeedUnitID.M_PER_MINUTE; // standard unit
    }

    private void initSpecificWeightStuff() {
        // specificWeight
        i18nSpecificWeightUnitKeys = new String[SpecificWeightUnitID.nIndices()];
        i18nSpecificWeightUnitKeys[SpecificWeightUnitID.G_PER_SQUAREMM.getIndex()] = "melvelor.unit.specificweight.grampersquaremm";
        i18nSpecificWeightUnitKeys[SpecificWeightUnitID.P_PER_SQUAREINCH.getIndex()] = "melvelor.unit.specificweight.poundpersquareinch";
        currentSpecificWeightUnit = SpecificWeightUnitID.G_PER_SQUAREMM;
        
    }

    private void initLengthStuff() {
        // lengths
        i18nLengthUnitKeys = new String[LengthUnitID.nIndices()];
        i18nLengthUnitKeys[LengthUnitID.CM.getIndex()] = "melvelor.unit.length.cm";
        i18nLengthUnitKeys[LengthUnitID.INCH.getIndex()] = "melvelor.unit.length.inch";
        i18nLengthUnitKeys[LengthUnitID.ZAHN.getIndex()] = "melvelor.unit.length.zahn";
        i18nLengthUnitKeys[LengthUnitID.MM.getIndex()] = "melvelor.unit.length.mm";
        i18nLengthUnitKeys[LengthUnitID.TENTH_MM.getIndex()] = "melvelor.unit.length.1/10mm";
        i18nLengthUnitKeys[LengthUnitID.MICROMETER.getIndex()] = "melvelor.unit.length.um";
        i18nLengthUnitKeys[LengthUnitID.MILLIINCH.getIndex()] = "melvelor.unit.length.uinch";
        currentLengthUnit = LengthUnitID.MM; // standard unit
        currentMicroLengthUnit = LengthUnitID.MICROMETER;
        currentCylinderLengthUnit = LengthUnitID.MM;

    }

    /**
     * Synchronized, so concurrent first calls create one instance.
     */
    public static synchronized IUnitManager getInstance() {
        // This method and createUnitManager both lock the class. The lock is reentrant, so the
        // nested call does not block, and a second thread waits here and then finds the instance
        // already set.
        if (unitManagerInstance == null) {
            createUnitManager();
        }
        return unitManagerInstance;
    }

    private static synchronized void createUnitManager() {
        unitManagerInstance = new UnitManager();
    }

    /**
     * Internal units for values passed to getUnitedValue and returned by getMksValue. All three
     * length types use MM, including MICROLENGTH, whose default display unit is MICROMETER.
     */
    private UnitId getInternalUnitId(UnitType unitType) {
        switch (unitType) {
            case LENGTH:
                return LengthUnitID.MM;
            case MICROLENGTH:
                return LengthUnitID.MM;
            case SPECIFICWEIGHT:
                return SpecificWeightUnitID.G_PER_SQUAREMM;
            case CYLINDERLENGTH:
                return LengthUnitID.MM;
            case SPEED:
                return SpeedUnitID.M_PER_MINUTE;
            default:
                String msg = "invalid unit type: " + unitType;
                log.fatal(msg);
                throw new IllegalStateException(msg);
        }
    }

    public double getUnitedValue(double mksValue, UnitType unitType) {
        UnitId fromUnit = getInternalUnitId(unitType);
        return getUnitedValue(mksValue, fromUnit, unitType);
    }

    /**
     * Multiplies by the factor from fromUnit to the current unit of unitType. fromUnit must belong
     * to that type's unit family, or the cast in getConversionFactor throws ClassCastException.
     */
    public double getUnitedValue(double fromValue, UnitId fromUnit, UnitType unitType) {
        UnitId toUnit = getCurrentUnitId(unitType);
        return fromValue * getConversionFactor(fromUnit, toUnit, unitType);
    }

    public double getMksValue(double unitValue, UnitType unitType) {
        UnitId internalUnit = getInternalUnitId(unitType);
        return getMksValue(unitValue, internalUnit, unitType);
    }

    /**
     * Divides by the factor from toUnit to the current unit, which undoes getUnitedValue for the
     * same unit id and type. If getUnitedValue(v, u, t) gives v*f, then getMksValue(v*f, u, t)
     * gives v*f/f, which is v up to rounding.
     */
    public double getMksValue(double unitValue, UnitId toUnit, UnitType unitType) {
        UnitId currentUnit = getCurrentUnitId(unitType);
        return unitValue / getConversionFactor(toUnit, currentUnit, unitType);
    }

    /**
     * The three length types share LengthUnitConverter and differ only in which current unit is
     * chosen. The casts rely on both ids belonging to unitType's family.
     */
    private double getConversionFactor(UnitId fromUnit, UnitId toUnit, UnitType unitType) {
        switch (unitType) {
            case LENGTH:
            case MICROLENGTH:
            case CYLINDERLENGTH:
                return LengthUnitConverter.getFactor((LengthUnitID) fromUnit,
                        (LengthUnitID) toUnit);
            case SPECIFICWEIGHT:
                return SpecificWeightUnitConverter.getFactor((SpecificWeightUnitID) fromUnit,
                        (SpecificWeightUnitID) toUnit);
            case SPEED:
                return SpeedUnitConverter.getFactor((SpeedUnitID) fromUnit,
                        (SpeedUnitID) toUnit);
            default:
                String msg = "unit type not supported: " + unitType;
                log.fatal(msg);
                throw new IllegalStateException(msg);
        }
    }

    /**
     * Looks up the key of the current unit for unitType. A type not listed yields undef, and a
     * current unit whose slot was never filled yields null.
     */
    public String getUnitI18nKey(UnitType unitType) {
        String i18nKey = "undef";
        switch (unitType) {
            case LENGTH:
                i18nKey = i18nLengthUnitKeys[currentLengthUnit.getIndex()];
                break;
            case MICROLENGTH:
                i18nKey = i18nLengthUnitKeys[currentMicroLengthUnit.getIndex()];
                break;
            case SPECIFICWEIGHT:
                i18nKey = i18nSpecificWeightUnitKeys[currentSpecificWeightUnit.getIndex()];
                break;
            case CYLINDERLENGTH:
                i18nKey = i18nLengthUnitKeys[currentCylinderLengthUnit.getIndex()];
                break;
            case SPEED:
                i18nKey = i18nSpeedUnitKeys[currentSpeedUnit.getIndex()];
                break;
            default:
                break;
        }
        return i18nKey;
    }

    /**
     * Works like getUnitI18nKey but takes a given unit, so a unit other than the current one can
     * be labelled. The cast throws ClassCastException when unit belongs to another family, and a
     * type not listed yields ??.
     */
    public String getSpecificI18nKey(UnitType unitType, UnitId unit) {
        String i18nKey = "??";
        switch (unitType) {
            case LENGTH:
            case MICROLENGTH:
            case CYLINDERLENGTH:
                i18nKey = i18nLengthUnitKeys[((LengthUnitID) unit).getIndex()];
                break;
            case SPECIFICWEIGHT:
                i18nKey = i18nSpecificWeightUnitKeys[((SpecificWeightUnitID) unit).getIndex()];
                break;
            case SPEED:
                i18nKey = i18nSpeedUnitKeys[((SpeedUnitID) unit).getIndex()];
                break;
            default:
                break;
        }
        return i18nKey;
    }

    public UnitId getCurrentUnitId(UnitType unitType) {
        switch (unitType) {
            case LENGTH:
                return currentLengthUnit;
            case MICROLENGTH:
                return currentMicroLengthUnit;
            case SPECIFICWEIGHT:
                return currentSpecificWeightUnit;
            case CYLINDERLENGTH:
                return currentCylinderLengthUnit;
            case SPEED:
                return currentSpeedUnit;
            default:
                String msg = "invalid unit type: " + unitType;
                log.fatal(msg);
                throw new IllegalStateException(msg);
        }
    }

    public UnitSystem getUnitSystem() {
        return unitSystem;
    }

    public Listenable<UnitSystem> getUnitSystemChangedListenable() {
        return unitSystemChangedProperty.getListenable();
    }

    /**
     * Stores the field first, then sets all five current units, and only then notifies, so
     * listeners that read getCurrentUnitId see the new units. The switch has no default, so a
     * UnitSystem constant not listed changes the field but keeps the previous units.
     */
    public void setUnitSystem(UnitSystem unitSystem) {
        this.unitSystem = unitSystem;
        switch (unitSystem) {
            case METRIC:
                currentLengthUnit = LengthUnitID.MM;
                currentMicroLengthUnit = LengthUnitID.MICROMETER;
                currentSpecificWeightUnit = SpecificWeightUnitID.G_PER_SQUAREMM;
                currentCylinderLengthUnit = LengthUnitID.MM;
                currentSpeedUnit = SpeedUnitID.M_PER_MINUTE;
                break;
            case INCH:
                currentLengthUnit = LengthUnitID.INCH;
                currentMicroLengthUnit = LengthUnitID.MILLIINCH;
                currentSpecificWeightUnit = SpecificWeightUnitID.P_PER_SQUAREINCH;
                currentCylinderLengthUnit = LengthUnitID.INCH;
                currentSpeedUnit = SpeedUnitID.FEET_PER_MINUTE;
                break;
        }
        unitSystemChangedProperty.getChangeable().change(unitSystem);
    }
}
