/*
 * Converts a Double to an Integer by truncating toward zero, e.g. 2.9 gives 2 and -2.9 gives -2;
 * non-Double input gives null.
 */
package de.lanlania.commons.util.converter;

public class DoubleToIntegerConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        if (source instanceof Double)
        {
            return new Integer(((Double) source).intValue());
        }
        return null;
    }

}
