/*
 * Base contract for unit value objects: supplies a unit key string.
 */
package de.melvelor.commons.unit;

public interface IUnitValueObject
{
	public String getUnitKey();
}
