/*
 * Returns its input unchanged; ConverterFactory hands it out when a value already fits the target
 * class.
 */
package de.lanlania.commons.util.converter;

public class EmptyConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        return source;

    }

}
