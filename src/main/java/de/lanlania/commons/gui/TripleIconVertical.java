package de.lanlania.commons.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * TripleIconVertical is used only for vertical icons. It will used at vertical slider.
 * TripleIcons consists of three base images: <br>
 * Top, Middle, Bottom
 * <p>
 * The base icons should be fixed size.<br>
 * To fake rendering the user may either ship an array of colors or Non-transparent icons
 * with only one column. At positions with transparent pixels old background will not be changed.
 */
public class TripleIconVertical extends TripleIconBase
{

    ////////////////////////
    //
    // Constructors
    //
    ////////////////////////

    /**
     * @param fileNameLeadingIcon Top
     * @param fileNameMiddleIcon  color
     * @param fileNameLastIcon    Bottom
     */
    public TripleIconVertical( String fileNameLeadingIcon, String fileNameMiddleIcon, String fileNameLastIcon,
            String packageName )
    {
        super( fileNameLeadingIcon, fileNameMiddleIcon, fileNameLastIcon, packageName );
    }

    ////////////////////////
    //
    // Methods
    //
    ///////////////////////

    /////////////////////////////////////////
    // Icon implementation (long version)
    /////////////////////////////////////////

    public int getIconWidth()
    {
        int width = 0;

        if (stretchedColors != null)
        {
            // The color array gives the width, one color per column; otherwise the edge icon width
            // is used.
            width = ( stretchedColors.length );
        }
        else if (leadingIcon != null)
        {
            width = leadingIcon.getIconWidth();
        }
        else if (lastIcon != null)
        {
            width = lastIcon.getIconWidth();
        }

        return width;
    }

    /**
     * @return the height of both edge icons plus one row for the colors
     */
    public int getIconHeight()
    {
        int iconHeight = 0;

        if (leadingIcon != null)
        {
            iconHeight = iconHeight + leadingIcon.getIconHeight();
        }
        if (stretchedColors != null)
        {
            // The color part counts as one row of natural height; when painted it stretches to
            // fill the rectangle.
            iconHeight = iconHeight + 1;
        }
        if (lastIcon != null)
        {
            iconHeight = iconHeight + lastIcon.getIconHeight();
        }

        return iconHeight;
    }

    /**
     * Paints the icon horizontally centered and stretched over the height of the rectangle.
     */
    public void paintIconInRectangle( Graphics g, Rectangle rectDraw )
    {
        int topImageHeight;
        int bottomImageHeight;
        int middleHeight;
        // Centres horizontally; e.g. rectangle width 20 and icon width 8 give a start 6 right of
        // rectDraw.x.
        int lStartX = rectDraw.x + ( rectDraw.width / 2 - getIconWidth() / 2 );
        int lStartY = rectDraw.y;
        int topImageX;
        int topImageY;
        int middlePartX;
        int middlePartY;
        int bottomImageX;
        int bottomImageY;
        int lmiddlePartY2;
        int i;
        int x;
        Color c;
        int oldColorRGB;
        int rgba;

        if (leadingIcon != null)
        {
            topImageHeight = leadingIcon.getIconHeight();
        }
        else
        {
            topImageHeight = 0;
        }
        if (lastIcon != null)
        {
            bottomImageHeight = lastIcon.getIconHeight();
        }
        else
        {
            bottomImageHeight = 0;
        }
        // Height left for the stretched middle; goes negative when the rectangle is shorter than
        // both edge icons.
        middleHeight = rectDraw.height - topImageHeight - bottomImageHeight;

        topImageX = lStartX;
        topImageY = lStartY;
        middlePartX = topImageX;
        middlePartY = topImageY + topImageHeight;
        bottomImageX = topImageX;
        bottomImageY = middlePartY + middleHeight;

        // Paint middle part
        if (stretchedColors != null)
        {
            // One vertical line per color
            lmiddlePartY2 = middlePartY + middleHeight - 1;
            // Tracks the current color so setColor is only called when consecutive columns differ.
            oldColorRGB = g.getColor().getRGB();
            for ( i = 0; i < ( getIconWidth() ); i++ )
            {
                // Draw a line
                c = stretchedColors[ i ];
                // Null entries leave that column unpainted and the background unchanged.
                if (c != null)
                {
                    rgba = c.getRGB();
                    if (rgba != oldColorRGB)
                    {
                        // Reduce color number
                        g.setColor( c );
                        oldColorRGB = rgba;
                    }
                    x = middlePartX + i;
                    g.drawLine( x, middlePartY, x, lmiddlePartY2 );
                }
            }
        }

        // Paint edge-icons
        if (leadingIcon != null)
        {
            g.drawImage( leadingIcon.getImage(), topImageX, topImageY, null );
        }
        if (lastIcon != null)
        {
            g.drawImage( lastIcon.getImage(), bottomImageX, bottomImageY, null );
        }
    }
}
