package de.lanlania.commons.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * TripleIconHorizontal is used only for horizontal icons. It will use at horizontal slider.
 * TripleIcons consists of three base images: <br>
 * Left, Middle, Right
 * <p>
 * The base icons should be fixed size.<br>
 * To fake rendering the user may either ship an array of colors or Non-transparent icons
 * with only one row. At positions with transparent pixels old background will not be changed.
*/
public class TripleIconHorizontal extends TripleIconBase
{

    ////////////////////////
    //
    // Constructors
    //
    ////////////////////////

    /**
     * @param fileNameLeadingIcon toLeft
     * @param fileNameMiddleIcon  color
     * @param fileNameLastIcon    toRight
     */
    public TripleIconHorizontal( String fileNameLeadingIcon, String fileNameMiddleIcon, String fileNameLastIcon,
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

    public int getIconHeight()
    {
        int height = 0;

        if (stretchedColors != null)
        {
            // The color array gives the height, one color per row; otherwise the edge icon height
            // is used.
            height = stretchedColors.length;
        }
        else if (leadingIcon != null)
        {
            height = leadingIcon.getIconHeight();
        }
        else if (lastIcon != null)
        {
            height = lastIcon.getIconHeight();
        }
        return height;
    }

    /**
     * @return the width of both edge icons plus one column for the colors
     */
    public int getIconWidth()
    {
        int lIconWidth = 0;

        if (leadingIcon != null)
        {
            lIconWidth = lIconWidth + leadingIcon.getIconWidth();
        }
        if (stretchedColors != null)
        {
            // The color part counts as one column of natural width; when painted it stretches to
            // fill the rectangle.
            lIconWidth = lIconWidth + 1;
        }
        if (lastIcon != null)
        {
            lIconWidth = lIconWidth + lastIcon.getIconWidth();
        }

        return lIconWidth;
    }

    /**
     * Paints the icon vertically centered and stretched over the width of the rectangle.
     */
    public void paintIconInRectangle( Graphics g, Rectangle rectDraw )
    {
        int leftImageWidth;
        int rightImageWidth;
        int middleWidth;
        // Centres vertically; e.g. rectangle height 20 and icon height 8 give a start 6 below
        // rectDraw.y.
        int lStartY = rectDraw.y + ( rectDraw.height / 2 - getIconHeight() / 2 );
        int leftImageX;
        int leftImageY;
        int middlePartX;
        int middlePartY;
        int rightImageX;
        int rightImageY;
        int lmiddlePartX2;
        int oldColorRGB;
        int i;
        int y;
        int rgba;
        Color c;

        if (leadingIcon != null)
        {
            leftImageWidth = leadingIcon.getIconWidth();
        }
        else
        {
            leftImageWidth = 0;
        }
        if (lastIcon != null)
        {
            rightImageWidth = lastIcon.getIconWidth();
        }
        else
        {
            rightImageWidth = 0;
        }
        // Width left for the stretched middle; goes negative when the rectangle is narrower than
        // both edge icons.
        middleWidth = rectDraw.width - leftImageWidth - rightImageWidth;

        leftImageX = rectDraw.x;
        leftImageY = lStartY;
        middlePartX = leftImageX + leftImageWidth;
        middlePartY = leftImageY;
        // The right icon starts where the middle ends, flush against the right side of the
        // rectangle.
        rightImageX = middlePartX + middleWidth;
        rightImageY = leftImageY;

        // Paint middle part
        if (stretchedColors != null)
        {
            // One horizontal line per color
            lmiddlePartX2 = middlePartX + middleWidth - 1;
            // Tracks the current color so setColor is only called when consecutive rows differ.
            oldColorRGB = g.getColor().getRGB();
            // Iterates getIconHeight(), which equals the color array length whenever colors are
            // present.
            for ( i = 0; i < ( getIconHeight() ); i++ )
            {
                // Draw a line
                c = stretchedColors[ i ];
                // Null entries leave that row unpainted and the background unchanged.
                if (c != null)
                {
                    rgba = c.getRGB();
                    if (rgba != oldColorRGB)
                    {
                        // Reduce color number
                        g.setColor( c );
                        oldColorRGB = rgba;
                    }
                    y = middlePartY + i;
                    g.drawLine( middlePartX, y, lmiddlePartX2, y );
                }
            }
        }

        // Paint edge-icons
        paintEdgeIcons( g, leftImageX, leftImageY, rightImageX, rightImageY );
    }

    /**
     * Draws the left and right icons at the given positions.
     */
    protected void paintEdgeIcons( Graphics g, int leftImageX, int leftImageY, int rightImageX, int rightImageY )
    {
        if (leadingIcon != null)
        {
            g.drawImage( leadingIcon.getImage(), leftImageX, leftImageY, null );
        }
        if (lastIcon != null)
        {
            g.drawImage( lastIcon.getImage(), rightImageX, rightImageY, null );
        }
    }
}
