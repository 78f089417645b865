/*
 * Tests lookup of strings, formatted strings and icons, and the markers returned for missing keys.
 * Also tests locale switching with listener notification, and choosing a supported locale close to
 * a requested one. Each test starts from English as the default locale and a fresh I18N, and the
 * previous default is restored afterwards. The last test loads icons through IconCache from the
 * classpath and from a temporary file.
 */
package de.lanlania.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class I18NTest {

    private Locale jvmDefault;
    private I18N i18n;

    @Before
    public void englishDefault() {
        jvmDefault = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        // Created after the default is set, so the new instance starts from English.
        i18n = new I18N();
    }

    @After
    public void restoreDefault() {
        Locale.setDefault(jvmDefault);
    }

    @Test
    public void looksUpStringsFormatsAndIcons() {
        assertEquals("Hello", i18n.getString("greeting"));
        // With the second argument 'test' the same lookup resolves to a different text.
        assertEquals("From prefix", i18n.getString("prefixed", "test"));
        assertEquals("Hello Bob", i18n.getFormattedString("format", new Object[] { "Bob" }));
        Icon icon = i18n.getIcon("icon");
        assertEquals(3, icon.getIconWidth());
    }

    @Test
    public void marksMissingAndNullKeys() {
        // A missing key comes back wrapped in exclamation marks, with or without a second argument
        // or format arguments; a null key gives the text 'null', and a missing icon gives null.
        assertEquals("!nothing!", i18n.getString("nothing"));
        assertEquals("!nothing!", i18n.getString("nothing", "test"));
        assertEquals("!nothing!", i18n.getFormattedString("nothing", new Object[0]));
        assertEquals("null", i18n.getString(null));
        assertNull(i18n.getIcon("nothing"));
    }

    @Test
    public void setCurrentLocaleSwitchesTheBundleAndTellsListeners() {
        List<Locale> seen = new ArrayList<>();
        i18n.getCurrentLocaleListenable().addListener(seen::add);
        i18n.setCurrentLocale(Locale.GERMAN);
        // Setting the same locale twice notifies the listener only once, as the single entry in
        // seen shows.
        i18n.setCurrentLocale(Locale.GERMAN);
        assertEquals("Hallo", i18n.getString("greeting"));
        assertEquals(Arrays.asList(Locale.GERMAN), seen);
        assertEquals(Locale.GERMAN, i18n.getCurrentLocaleListenable().getValue());
        // null falls back to the default locale
        i18n.setCurrentLocale(null);
        assertEquals(Locale.ENGLISH, i18n.getCurrentLocale());
    }

    @Test
    public void createNewLocalePicksASupportedLocale() {
        i18n.setSupportedLocales(new Locale[] { Locale.GERMANY, Locale.ENGLISH });
        assertNull(i18n.createNewLocale(null));
        assertEquals(Locale.GERMANY, i18n.createNewLocale(Locale.GERMANY));
        // With no exact match, a locale with the same language is chosen, so de_AT gives de_DE;
        // French has no language match and gives ENGLISH with this supported set.
        assertEquals(Locale.GERMANY, i18n.createNewLocale(new Locale("de", "AT")));
        assertEquals(Locale.ENGLISH, i18n.createNewLocale(Locale.FRENCH));
    }

    @Test
    public void iconCacheLoadsFromTheClasspathAndFromFiles() throws Exception {
        assertEquals(3, IconCache.getIcon("/edge.png").getIconHeight());
        File file = File.createTempFile("icon", ".png");
        file.deleteOnExit();
        // The icon is copied from a classpath resource to a plain file, so IconCache has to read
        // it through a file path.
        try (InputStream in = I18NTest.class.getResourceAsStream("/palette_row.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertEquals(3, IconCache.getIcon(file.getPath()).getIconWidth());
        assertNull(IconCache.getIcon("/no/such/icon.png"));
    }
}
