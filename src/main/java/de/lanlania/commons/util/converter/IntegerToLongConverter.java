/*
 * Widens an Integer to a Long of equal value; any other input, including null, gives null.
 */
package de.lanlania.commons.util.converter;

public class IntegerToLongConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        if (source instanceof Integer)
        {
            return new Long(((Integer) source).longValue());
        }
        return null;
    }

}
