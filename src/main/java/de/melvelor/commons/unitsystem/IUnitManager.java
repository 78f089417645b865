package de.melvelor.commons.unitsystem;

import de.melvelor.loosecoupling.property.Listenable;

/**
 * UnitManager service.
 */
public interface IUnitManager {

	/**
	 * @return SI/MKS unit system (als Konstanten definierter Wert
	 */
	public UnitSystem getUnitSystem();

	/**
	 * @param newUS SI/MKS unit system (als Konstanten definierter Wert
	 */
	public void setUnitSystem(final UnitSystem newUS);

	/**
	 * @param usValue Wert in SI
	 * @param unitType Einheitstyp zu dem die Umrechnung erfolgen soll
	 * @return Den im aktuellen Einheitensystem geltendem Wert
	 */
	public double getUnitedValue(double usValue, final UnitType unitType);

	/**
	 * @param usValue Wert in SI
	 * @param unitId Einheitstyp zu dem die Umrechnung erfolgen soll
	 * @param unitType Einheitstyp zu dem die Umrechnung erfolgen soll
	 * @return Den im aktuellen Einheitensystem geltendem Wert
	 */
	public double getUnitedValue(double usValue, final UnitId unitId, final UnitType unitType);

	/**
	 * @param usValue Umzurechnender Wert
	 * @param unitType Einheitstyp zu dem die Umrechnung erfolgen soll
	 * @return Den im SI Einheitensystem geltendem Wert
	 */
	public double getMksValue(double usValue, final UnitType unitType);

	/**
	 * @param usValue Umzurechnender Wert
	 * @param unitId Identifizier of current unit id
	 * @param unitType Einheitstyp zu dem die Umrechnung erfolgen soll
	 * @return Den im SI Einheitensystem geltendem Wert
	 */
	public double getMksValue(double usValue, final UnitId unitId, final UnitType unitType);

	/**
	 * getUnitedValue and getMksValue convert in opposite directions: from SI into the active unit
	 * system, and from a value back into SI.
	 */
	public String getUnitI18nKey(UnitType unitType);

	public String getSpecificI18nKey(UnitType unitType, UnitId unitId);

	/**
	 * The result is a UnitId, so it can be passed to the UnitId overloads of the conversions.
	 */
	public UnitId getCurrentUnitId(UnitType unitType);

	/**
	 * Provider for {@link UnitSystem}
	 */
	Listenable<UnitSystem> getUnitSystemChangedListenable();
}
