/*
 * Converts a String source to an Integer by parsing it as a number; any non-String source or
 * unparsable text yields null rather than an exception.
 */
package de.lanlania.commons.util.converter;

public class StringToIntegerConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        if (source instanceof String)
        {
            try
            {
                return Integer.valueOf((String) source);
            }
            catch (NumberFormatException e)
            { // ignore
            }
        }
        return null;
    }

}
