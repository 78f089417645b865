/*
 * Loads Swing ImageIcons by name and keeps each one that loaded in a map, so repeated requests for
 * the same name return the same icon object. getIcon goes through the shared default instance, and
 * getIconFromCache tries a classpath resource, then a file path.
 */
package de.lanlania.commons.util;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public class IconCache
{
    /**
     * <p>
     * Reference to the logger of this class.
     * </p>
     */
    private static final Logger log = Logger.getLogger(IconCache.class);

    protected final static IconCache sm_DefaultCache = new IconCache();
    /**
     * Keys are the names as passed in; this class only puts successfully loaded icons here.
     */
    protected Map iconMap = new HashMap();

    public final static ImageIcon getIcon(String strFileName)
    {
        ImageIcon icon = sm_DefaultCache.getIconFromCache(strFileName);
        if (icon == null)
        {
            log.debug("************* The icon with name=" + strFileName + " is not available");
        }
        return icon;
    }

    protected ImageIcon getIconFromCache(String strFileName)
    {
        ImageIcon imageIcon = (ImageIcon) iconMap.get(strFileName);
        if (imageIcon == null)
        {
            imageIcon = createImageIcon(strFileName);

            if (imageIcon == null)
            { // may be it is a file
                imageIcon = createImageIconFromFile(strFileName);
            }

            if (log.isDebugEnabled())
            {
                log.debug("Number of icons in the hashmap = " + iconMap.size());
            }
            // Names that fail to load are not cached, so each later request retries both lookups
            // and logs again.
            if (imageIcon != null)
            {
                iconMap.put(strFileName, imageIcon);
            }
        }
        return imageIcon;
    }

    protected ImageIcon createImageIcon(String path)
    {
        // A relative path resolves against this class's package, and one with a leading slash
        // against the classpath root.
        URL urlFile = this.getClass().getResource(path);
        if (urlFile != null)
        {
            return new ImageIcon(urlFile);
        }
        else if (log.isInfoEnabled())
        {
            log.info("Image " + path + " could not be found.");
        }
        return null;
    }

    protected ImageIcon createImageIconFromFile(String strFileName)
    {
        ImageIcon icon = null;
        if (strFileName != null)
        {
            File iconFile = new File(strFileName);
            // Only an existing regular file is loaded; directories and missing paths give null.
            if (iconFile.isFile())
            {
                icon = new ImageIcon(strFileName);
            }
        }
        return icon;
    }

}
