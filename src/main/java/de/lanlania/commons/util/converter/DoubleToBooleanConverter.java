/*
 * Turns a Double into a Boolean by truncating it to int: 0.7 or -0.7 truncate to 0 and give FALSE,
 * while 2.5 gives TRUE.
 */
package de.lanlania.commons.util.converter;

public class DoubleToBooleanConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        if (source instanceof Double)
        {
            if (((Double) source).intValue() == 0)
            {
                return Boolean.FALSE;
            }
            else
            {
                return Boolean.TRUE;
            }
        }
        // Non-Double input, including null, gives FALSE rather than null.
        return Boolean.FALSE;
    }

}
