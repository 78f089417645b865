/*
 * Declares an int value with its minimum, maximum and a setter.
 */
package de.melvelor.commons.unit;

public interface IIntUnitValueObject extends IUnitValueObject
{
	public void setValue(int newValue);
	public int getValue();

	public int getMin();
	public int getMax();
}
