/*
 * Declares a double value with its minimum, maximum and a setter.
 */
package de.melvelor.commons.unit;

public interface IDoubleUnitValueObject extends IUnitValueObject
{
	public double getValue();
	public double getMin();
	public double getMax();
	public void setValue(double newValue);
}
