/*
 * Narrows a Long to an Integer by keeping its low 32 bits, so 2^32 + 5 gives 5; non-Long input
 * gives null.
 */
package de.lanlania.commons.util.converter;

public class LongToIntegerConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        if (source instanceof Long)
        {
            return new Integer(((Long) source).intValue());
        }
        return null;
    }

}
