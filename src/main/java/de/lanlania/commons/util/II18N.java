package de.lanlania.commons.util;

import de.melvelor.loosecoupling.property.Listenable;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Provides I18N features. You can provide additional properties files that have a prefix, e.g. menu_XXX (
 * prefix is menu) as resource. Additionally, you can observe changes on the locale like a listener. 
 *
 */
public interface II18N
{
	/**
	 * Name under which this service can be looked up.
	 */
	String NAME = "II18N"; //$NON-NLS-1$
	/**
	 * Get the resource bundle for a given file name (e.g. "My") resource
	 * 
	 * @return The resource bundle for the string identifier <code>prefix</code>
	 */
	ResourceBundle getResourceBundle(String prefix) throws MissingResourceException;

	/**
	 * Get the resource bundle for the current locale
	 * 
	 * @return The resource bundle for the current locale
	 */
	ResourceBundle getResourceBundle() throws MissingResourceException;

	/**
	 * Set locale for the whole system
	 */
	void setCurrentLocale(Locale newLocale);

	/**
	 * @return the locale in use
	 */
	Locale getCurrentLocale();

	/**
	 *
	 * @return listener to changes for observing the current locale
	 */
	Listenable<Locale> getCurrentLocaleListenable();

	/**
	 * @return the default locale
	 */
	Locale getDefaultLocale();

	/**
	 * Returns null for null input and may return a different locale than given.
	 */
	Locale createNewLocale(Locale locale);

	/**
	 * @return the supported locales
	 */
	Locale[] getSupportedLocales();

	/**
	 * Returns "!key!" when the key is missing and "null" when the key is null, never throwing.
	 */
	String getString(String key);

	String getString(String key, String prefix);

	/**
	 * Arguments fill the MessageFormat placeholders of the pattern found under the key.
	 */
	String getFormattedString(String key, Object[] data);

	String getFormattedString(String key, Object[] data, String prefix);

	/**
	 * Returns null when the key or icon cannot be found.
	 */
	Icon getIcon(String key);

	Icon getIcon(String key, String prefix);

	/**
	 * Set the default locale
	 * 
	 * @param defaultLocale
	 */
	void setDefaultLocale(Locale defaultLocale);

	/**
	 * Set the supported locales
	 * 
	 * @param supportedLocales
	 */
	void setSupportedLocales(Locale[] supportedLocales);

	/**
	 * @return the name under which this service can be looked up, {@link #NAME}
	 */
	String getNAME();

}
