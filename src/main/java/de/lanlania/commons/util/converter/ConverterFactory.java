/*
 * Finds a converter object that turns a value into a requested target class. A two-level map goes
 * from source class to target class to either a converter class or, once used, an instance of it.
 * setConverter registers classes, and getConverter creates instances lazily and stores them back.
 * The static block installs the built-in pairs when the class loads, and later setConverter calls
 * can add, replace or remove them.
 */
package de.lanlania.commons.util.converter;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public final class ConverterFactory
{
    /**
     * <p>
     * Reference to the logger of this class.
     * </p>
     */
    private static final Logger log = Logger.getLogger(ConverterFactory.class);

    /**
     * Outer keys are source classes; the inner maps go from target class to a converter Class or
     * an AbstractConverter instance.
     */
    private final static Map converterMap = new HashMap();

    /**
     * Returned whenever the value already is an instance of the target, so the value passes
     * through unchanged.
     */
    private final static AbstractConverter identityConverter = new EmptyConverter();

    static
    { // default settings
        setConverter(Double.class, Integer.class, DoubleToIntegerConverter.class);
        setConverter(Double.class, Boolean.class, DoubleToBooleanConverter.class);
        setConverter(Integer.class, Long.class, IntegerToLongConverter.class);
        setConverter(Integer.class, Double.class, IntegerToDoubleConverter.class);
        setConverter(Long.class, Double.class, LongToDoubleConverter.class);
        setConverter(Long.class, Integer.class, LongToIntegerConverter.class);
        setConverter(String.class, Double.class, StringToDoubleConverter.class);
        setConverter(String.class, Integer.class, StringToIntegerConverter.class);
        setConverter(String.class, Long.class, StringToLongConverter.class);
        setConverter(Boolean.class, Double.class, BooleanToDoubleConverter.class);

    }

    public final static void setConverter(Class pSource, Class pTarget, Class pConverter)
    {
        // A class that is not an AbstractConverter is ignored without notice; a null converter is
        // allowed and means remove.
        if (pConverter != null && !AbstractConverter.class.isAssignableFrom(pConverter))
        { //check if pClass is assignable to AbstractConverter
            return;
        }
        if ((pSource == null) || (pTarget == null))
        {
            return;
        }
        // The inner map is created even when only removing, so an empty entry can remain for the
        // source.
        Map sourceMap = (Map) converterMap.get(pSource);
        if (sourceMap == null)
        {
            sourceMap = new HashMap();
            converterMap.put(pSource, sourceMap);
        }
        if (pConverter != null)
        { // add or substitute existing converter
            if (AbstractConverter.class.isAssignableFrom(pConverter))
            { //check if pClass is assignable to AbstractConverter
                sourceMap.put(pTarget, pConverter);
            }
        }
        else
        { //remove to get null
            // After removal, getConverter falls through to the error log and returns null for this
            // pair.
            sourceMap.remove(pTarget);
        }
    }

    public final static AbstractConverter getConverter(Object pSource, Class pTarget)
    {
        if ((pSource == null) || (pTarget == null))
        {
            return null;
        }
        // return identity converter
        if (pTarget.isInstance(pSource))
        {
            return identityConverter;
        }
        // Lookup uses the exact runtime class, so a subclass of a registered source finds no
        // entry; e.g. an Integer asked for Long uses IntegerToLongConverter, but asked for Number
        // it gets the identity converter.
        Map sourceMap = (Map) converterMap.get(pSource.getClass());
        if (sourceMap != null)
        {
            Object converterObject = sourceMap.get(pTarget);
            if (converterObject != null)
            {
                if (converterObject instanceof AbstractConverter)
                {
                    return (AbstractConverter) converterObject;
                }
                else
                { // we have to instantiate a converter
                    Class converterClass = (Class) converterObject;
                    if (AbstractConverter.class.isAssignableFrom(converterClass))
                    {
                        AbstractConverter converter;
                        try
                        {
                            converter = (AbstractConverter) converterClass.newInstance();
                            // The new instance replaces the Class entry, so later calls for this
                            // pair share one converter.
                            sourceMap.put(pTarget, converter);
                            return converter;
                        }
                        catch (InstantiationException e)
                        {
                        }
                        catch (IllegalAccessException e)
                        {
                        }
                    }
                }
            }
        }
        // Reached for unknown pairs and for classes that cannot be instantiated; in the latter
        // case the Class stays in the map, so the next call tries again.
        log.error("Could not find a converter from " + pSource.getClass().getName() + " to " + pTarget.getName());
        return null;
    }
}
