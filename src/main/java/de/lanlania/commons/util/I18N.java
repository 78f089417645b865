/*
 * Looks up localized text and icons from resource bundles for a current locale that callers can
 * change and observe. Every lookup goes through getResourceBundle, which picks a bundle base name
 * from an optional prefix and loads it for currentLocale. The string and icon methods turn a
 * missing bundle or entry into a marker string or null instead of throwing. setCurrentLocale
 * updates currentLocale, the JVM default locale and the listenable property together, so code that
 * formats with the default locale follows the same choice. getInstance creates one shared instance
 * lazily.
 */
package de.lanlania.commons.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

import de.melvelor.loosecoupling.property.Listenable;
import de.melvelor.loosecoupling.property.util.DefaultPropertyManager;

import org.apache.log4j.Logger;

public class I18N implements II18N
{
    static final Logger log = Logger.getLogger(I18N.class);

    /**
     * The current, default and single supported locale all start as the JVM default at
     * construction time; the setters replace them later.
     */
    private Locale currentLocale = Locale.getDefault();
    private Locale defaultLocale = Locale.getDefault();
    private Locale[] supportedLocales = { Locale.getDefault() };

    /**
     * Carries the current locale to listeners; the instance block below runs after this field is
     * built, because initializers run in textual order, and seeds it with the starting locale.
     */
    private final DefaultPropertyManager<Locale> currentLocaleProperty = new DefaultPropertyManager<>(
            I18N.class.getSimpleName() + "-currentLocale");

    {
        currentLocaleProperty.getChangeable().change(currentLocale);
    }

    private static I18N instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static I18N getInstance()
    {
        if (instance == null)
        {
            instance = new I18N();
        }
        return instance;
    }

    @Override
    public ResourceBundle getResourceBundle(String prefix) throws MissingResourceException
    {
        String resourceIdentifier = "messages";
        // A prefix such as "core" selects the base name "core_messages", while null selects plain
        // "messages".
        if (prefix != null)
        {
            resourceIdentifier = prefix + "_" + "messages";
        }
        // Throws MissingResourceException when no bundle of that base name exists for the locale
        // or its fallbacks.
        return ResourceBundle.getBundle(resourceIdentifier, currentLocale);
    }

    @Override
    public ResourceBundle getResourceBundle() throws MissingResourceException
    {
        return getResourceBundle(null);
    }

    @Override
    public void setCurrentLocale(Locale locale)
    {
        // A null argument resets the locale to the default locale.
        if (locale == null)
        {
            locale = this.getDefaultLocale();
        }
        Locale currentLocale = this.getCurrentLocale();
        // An equal locale changes nothing, so listeners get no event for a repeated call.
        if (!locale.equals(currentLocale))
        {
            this.currentLocale = locale;
            // Also changes the JVM-wide default, which NumberFormat.getInstance in
            // StringToDoubleConverter and other default-locale code pick up.
            Locale.setDefault(locale);
            // Published after the fields are set, so listeners see the new locale.
            currentLocaleProperty.getChangeable().change(locale);
        }
    }

    @Override
    public Listenable<Locale> getCurrentLocaleListenable()
    {
        return currentLocaleProperty.getListenable();
    }

    @Override
    public Locale getCurrentLocale()
    {
        return currentLocale;
    }

    @Override
    public Locale getDefaultLocale()
    {
        return defaultLocale;
    }

    /**
     * Null for null; the given locale when it is supported; else the first supported locale of the
     * same language; else the default locale.
     */
    @Override
    public Locale createNewLocale(Locale locale)
    {
        if (locale == null)
        {
            return null;
        }
        Locale result = null;
        // Example: with supported {de_DE, en_US}, a request for en_GB has no exact match and en_US
        // is the first with language en, so en_US is returned; fr_FR returns defaultLocale.
        for (Locale supported : supportedLocales)
        {
            // An exact match wins even after an earlier language match was found.
            if (supported.equals(locale))
            {
                return locale;
            }
            // Only the first language match is kept, so array order decides between en_US and
            // en_GB.
            if (result == null && supported.getLanguage().equals(locale.getLanguage()))
            {
                result = supported;
            }
        }
        return (result != null) ? result : defaultLocale;
    }

    @Override
    public Locale[] getSupportedLocales()
    {
        return supportedLocales;
    }

    @Override
    public String getString(String key)
    {
        String result;
        if (key != null)
        {
            try
            {
                ResourceBundle bundle = getResourceBundle();
                result = bundle.getString(key);
            }
            catch (MissingResourceException e)
            {
                // A missing bundle or key yields a marker, e.g. key "title" gives "!title!", so
                // the caller always gets a string.
                result = "!" + key + "!";
            }
        }
        else
        {
            // A null key yields the literal text "null" without touching any bundle.
            result = "null";
        }
        return result;
    }

    @Override
    public String getString(String key, String prefix)
    {
        String result;
        if (key != null)
        {
            try
            {
                // Same rules as getString(key), but the bundle is chosen by prefix.
                ResourceBundle bundle = getResourceBundle(prefix);
                result = bundle.getString(key);
            }
            catch (MissingResourceException e)
            {
                result = "!" + key + "!";
            }
        }
        else
        {
            result = "null";
        }
        return result;
    }

    @Override
    public String getFormattedString(String key, Object[] data)
    {
        return getFormattedString(key, data, null);
    }

    @Override
    public String getFormattedString(String key, Object[] data, String prefix)
    {
        String result = null;
        if (key != null)
        {
            try
            {
                ResourceBundle bundle = getResourceBundle(prefix);
                String pattern = bundle.getString(key);
                // Placeholders are filled from data, e.g. pattern "{0} files" with data {3} gives
                // "3 files".
                result = MessageFormat.format(pattern, data);
            }
            catch (Exception e)
            {
                // Any failure, including a pattern that MessageFormat rejects, is logged as a
                // missing string and yields the "!key!" marker.
                log.warn("Missing resource string for given key: " + key);
                result = "!" + key + "!";
            }
        }
        else
        {
            result = "null";
        }
        return result;
    }

    @Override
    public String getNAME()
    {
        return NAME;
    }

    @Override
    public void setDefaultLocale(Locale defaultLocale)
    {
        this.defaultLocale = defaultLocale;
    }

    @Override
    public void setSupportedLocales(Locale[] supportedLocales)
    {
        // The array is stored as given, not copied, and createNewLocale scans it in this order.
        this.supportedLocales = supportedLocales;
    }

    @Override
    public Icon getIcon(String key, String prefix)
    {
        Icon icon = null;
        String iconResourcePath = null;
        try
        {
            ResourceBundle bundle = getResourceBundle(prefix);
            // The bundle value is a resource path or file name; a null key throws inside getString
            // and ends in the catch below.
            iconResourcePath = bundle.getString(key);
            if (iconResourcePath != null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Trying to load icon from resource path: " + iconResourcePath);
                }
                // IconCache tries the classpath first, then the file system, and returns null when
                // neither holds the image.
                icon = IconCache.getIcon(iconResourcePath);
            }
        }
        catch (Exception ex)
        {
            // A missing bundle, a missing key or any other failure returns null, so callers must
            // handle a null icon.
            log.warn("Missing resource icon for given key: " + key);
        }
        return icon;
    }

    @Override
    public Icon getIcon(String key)
    {
        return getIcon(key, null);

    }

}
