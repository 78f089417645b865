/*
 * Converts a Long to a Double; values larger than 2^53 in magnitude may round to the nearest
 * double, and other input gives null.
 */
package de.lanlania.commons.util.converter;

public class LongToDoubleConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        if (source instanceof Long)
        {
            return new Double(((Long) source).doubleValue());
        }
        return null;
    }

}
