/*
 * Widens an Integer to a Double of the same value, e.g. 3 gives 3.0; any other input, including
 * null, gives null.
 */
package de.lanlania.commons.util.converter;

public class IntegerToDoubleConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        if (source instanceof Integer)
        {
            return new Double(((Integer) source).doubleValue());
        }
        return null;
    }

}
