/*
 * Maps Boolean.TRUE to 1.0 and FALSE to 0.0; any other input, including null, gives null.
 * ConverterFactory registers it for Boolean to Double.
 */
package de.lanlania.commons.util.converter;

public class BooleanToDoubleConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        if (source instanceof Boolean)
        {
            if (Boolean.TRUE.equals(source))
            {
                return new Double(1);
            }
            else
            {
                return new Double(0);
            }
        }
        return null;
    }

}
