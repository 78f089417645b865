package de.lanlania.commons.util.converter;

/**
 * Base of all converters that the {@link ConverterFactory} hands out for a pair of source and
 * target classes.
 */
public abstract class AbstractConverter
{

    /**
     * Converts the given object to the converter's target type.
     *
     * @return the converted value, or null when the source cannot be converted
     */
    public abstract Object convert(Object source);

}
