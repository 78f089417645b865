package de.lanlania.commons.gui;

import de.lanlania.commons.util.IconCache;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * This class decodes an icon file and creates an Color array for every line in that file.
 * This is for example useful if you have an icon and want to use all the colors for color buttons.
 */
public class ColorArrayCache {

    /** Logger for this class */
    private static final Logger log = Logger.getLogger(ColorArrayCache.class);
    /*
     * List of colorArrays.
     *
     */
    protected Hashtable m_HashTableColorArrays = null;
    /*
     * Default ImageCache for the application.
     *
     */
    protected static ColorArrayCache sm_DefaultCache = new ColorArrayCache();

    // --- Constructors -------------------------------------------------------

    /**
     * Creates a new instance of ColorArrayCache.
     *
     */
    protected ColorArrayCache() {
        super();

        m_HashTableColorArrays = new Hashtable();
    }

    /**
     * Get colors from an image file.
     *
     * @param aFileName file name of an image file.
     *
     * @return Color array of colors in the image file.
     */
    public static final Color[] getColors(final String aFileName) {
        return sm_DefaultCache.getColorsFromCache(aFileName);
    }

    /**
     * Get colors from an image file.
     *
     * @param aFileName file name of an image file.
     *
     * @return Color array of colors in the image file.
     */
    protected Color[] getColorsFromCache(final String aFileName) {
        // Not synchronized; concurrent first calls may build the same array twice, and the
        // Hashtable keeps the last one.
        Color[] colorArray = (Color[]) m_HashTableColorArrays.get(aFileName);

        if (colorArray == null) {
            colorArray = createColorArray(aFileName);
            if (log.isDebugEnabled()) {
                log.debug("Number of colorArrays in the hashmap = " + m_HashTableColorArrays.size());
            }

            // Null results are not cached, so a missing icon is looked up again on each call.
            if (colorArray != null) {
                m_HashTableColorArrays.put(aFileName, colorArray);
            }
        }

        return colorArray;
    }

    /**
     * Create color array for an image file.
     *
     * @param aFileName file name of an image file
     *
     * @return Color array of colors in the image file.
     */
    protected Color[] createColorArray(String aFileName) {
        Color[] colorArray = null;

        // A null file name gives null without an icon lookup.
        if (aFileName != null) {
            ImageIcon icon = IconCache.getIcon(aFileName);

            if (icon != null) {
                colorArray = CreateColorsFilter.createColors(icon.getImage());
            }
        }

        return colorArray;
    }
}
