/*
 * Parses a String into a Double with the number format of the JVM default locale, which
 * I18N.setCurrentLocale changes. Non-String input or text without a leading number gives null.
 */
package de.lanlania.commons.util.converter;

import java.text.NumberFormat;
import java.text.ParseException;

public class StringToDoubleConverter extends AbstractConverter
{

    /**
     * @see de.lanlania.commons.util.converter.AbstractConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(Object source)
    {
        Double result = null;
        if (source instanceof String)
        {
            try
            {
                NumberFormat nf = NumberFormat.getInstance();
                // Parsing stops at the first character that does not fit, so "12abc" gives 12.0;
                // under a German default locale "1,5" gives 1.5. Whole numbers come back as Long
                // and are widened.
                Number number = nf.parse((String) source);
                if (number instanceof Long)
                {
                    result = new Double(((Long) number).longValue());
                }
                else if (number instanceof Double)
                {
                    result = (Double) number;
                }
            }
            catch (ParseException e)
            {
                result = null;
            }
        }
        return result;
    }

}
