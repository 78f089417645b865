package de.lanlania.commons.gui;

import de.lanlania.commons.util.IconCache;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * TripleIconBase is used for vertical or horizontal icons or Colors. It will be used as icon at vertical or horizontal
 * slider.
 * TripleIcons consists of three base images: <br>
 * Left/Top, Middle/Stretch, Right/Bottom
 * <p>
 * To fake rendering the user may either ship an array of colors or Non-transparent icons with only one row or column.
 * At positions with transparent pixels old background will not be changed.
*/
public abstract class TripleIconBase
{
    protected final static Logger log = Logger.getLogger( TripleIconBase.class );

    /** Left or top icon */
    protected ImageIcon leadingIcon;
    /** Right or bottom icon */
    protected ImageIcon lastIcon;

    /** Color part is painted first (on bottom) */
    protected Color[] stretchedColors = null;
    /**
     * Created on first request by getIconInstance and then reused.
     */
    protected Icon iconInstance;

    // Reuses rectangles
    private static Rectangle sharedRectDraw = new Rectangle();
    private static final Insets ZERO_INSETS = new Insets( 0, 0, 0, 0 );

    /**
     * Constructs an virtual Icon from 3 images (very fast).<br>
     * The base icons should be fixed size.
     */
    public TripleIconBase( String fileNameLeadingIcon, String fileNameMiddleIcon, String fileNameLastIcon,
            String packageName )

    {
        if (fileNameLeadingIcon != null)
        {
            // Each part is optional; a null file name leaves that part null and subclasses size
            // and paint without it.
            leadingIcon = IconCache.getIcon( packageName + fileNameLeadingIcon );
        }
        if (fileNameMiddleIcon != null)
        {
            // The middle image is loaded as one color per pixel line, painted stretched across the
            // free space.
            stretchedColors = ColorArrayCache.getColors( packageName + fileNameMiddleIcon );
        }
        if (fileNameLastIcon != null)
        {
            lastIcon = IconCache.getIcon( packageName + fileNameLastIcon );
        }
    }

    ////////////////////////
    //
    // Methods
    //
    ///////////////////////

    /**
     * Checks whether at least one part of the icon was loaded.
     *
     * @return true, if class was loaded completely
     */
    public boolean isValid()
    {
        boolean valid = false;

        // True if any one part loaded, not only when all three did.
        valid = ( ( stretchedColors != null ) || ( leadingIcon != null ) || ( lastIcon != null ) );

        return valid;
    }

    /**
     * Process painting of this virtual icon. <br>
     * The implementation inside this method is not thread safe (static rectangel objects).<br>
     * If this is not a problem or not needed it's really fast.
     *
     * @param c            we need here JComponent to obtain the component's size, colors, etc
     */
    public void paintIcon( JComponent c, Graphics g )
    {
        Insets insets = c.getInsets();

        // Falls back to zero insets so the drawing area is the full component.
        if (insets == null)
        {
            insets = ZERO_INSETS;
        }

        // Calculate coordinates for icon
        sharedRectDraw.x = insets.left;
        // The drawing area is the component size minus its insets.
        sharedRectDraw.width = c.getWidth() - ( insets.left + insets.right );
        sharedRectDraw.y = insets.top;
        sharedRectDraw.height = c.getHeight() - ( insets.bottom + insets.top );

        // Paint it
        paintIconInRectangle( g, sharedRectDraw );
    }

    /**
     * Lazily creates an Icon that paints this virtual icon.
     *
     * @return single instance of an Icon object.
     */
    public Icon getIconInstance()
    {
        if (iconInstance == null)
        {
            iconInstance = new Icon()
            {
                public int getIconHeight()
                {
                    return TripleIconBase.this.getIconHeight();
                }

                public int getIconWidth()
                {
                    return TripleIconBase.this.getIconWidth();
                }

                // Implementation of javax.swing.Icon interface
                public void paintIcon( Component c, Graphics g, int x, int y )
                {
                    // Draws at the icon's own natural size, unlike paintIcon(JComponent,
                    // Graphics), which fills the component.
                    Rectangle rect = new Rectangle( x, y, getIconWidth(), getIconHeight() );
                    TripleIconBase.this.paintIconInRectangle( g, rect );
                }
            };
        }

        return iconInstance;
    }

    /////////////////////////////////////////
    // Icon implementation (long version)
    /////////////////////////////////////////
    public abstract int getIconWidth();

    public abstract int getIconHeight();

    public abstract void paintIconInRectangle( Graphics g, Rectangle rectDraw );
}
