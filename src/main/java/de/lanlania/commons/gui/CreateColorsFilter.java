package de.lanlania.commons.gui;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;

/**
 * Image filter for detect the palette in a single row or column image.
 */
public class CreateColorsFilter extends RGBImageFilter {

    /*
     * Detected colors.
     *
     */
    private Color[] m_colors = null;
    /*
     * Orientation of the colors value 1 -- colors in left column, value 0 -- horizontal
     *
     */
    private int orientation;

    // --- get modes ----------------------------------------------------------

    /**
     * Create a color array from an image.
     *
     * @param aImage image in this file the colors are searched.
     *
     * @return color array of the colors existing in the image.
     */
    public static Color[] createColors(Image aImage) {
        //Create a filter which pulls the palette from the image
        CreateColorsFilter filter = new CreateColorsFilter(aImage);

        //Now do the actual job with the filter and return the temporary colors
        ImageProducer prod = new FilteredImageSource(aImage.getSource(), filter);
        // createImage alone does not pull pixels through the filter.
        Image filteredImage = Toolkit.getDefaultToolkit().createImage(prod);
        // loading the filtered image runs the filter over all pixels
        new ImageIcon(filteredImage);
        Color[] colorArray = filter.getColors();

        filter = null;
        prod = null;
        filteredImage = null;

        return colorArray;
    }

    // --- Constructor --------------------------------------------------------

    /**
     * Creates a filter that detects all the colors in a horizontal or
     * vertical stripe of the image.
     *
     * @param aImage image with the palette.
     *
     */
    protected CreateColorsFilter(Image aImage) {
        super();

        // Pixels must be filtered one by one so filterRGB receives coordinates.
        canFilterIndexColorModel = false;

        orientation = 0x01;
        // A width of exactly 1 means a column, read by y; any other width means a row, read by x,
        // so a 1x1 image counts as a column.
        int height = aImage.getHeight(null),  width = aImage.getWidth(null);
        int size = height;
        if (width != 1) {
            size = width;
            orientation = 0x00;
        }

        //the palette takes up the whole length of the image
        m_colors = new Color[size];
    }

    // --- filter methods -----------------------------------------------------

    /**
     * Filter all the colors on this row or column.
     *
     * @param aXCoordinate x coordinate of the color.
     *
     * @param aYCoordinate y coordinate of the color.
     *
     * @param aRGBA color of the pixel.
     *
     * @return color of the pixel.
     */
    @Override
    public int filterRGB(int aXCoordinate, int aYCoordinate, int aRGBA) {
        int i = aYCoordinate;

        // Orientation 0 means the palette runs horizontally.
        if (orientation == 0) {
            i = aXCoordinate;
        }

        //Ignore the coordinates outside the palette area
        if (i < 0) {
            return aRGBA;
        }

        // Did we use a color in the palette yet ?
        if ((aRGBA & 0xFF000000) != 0) {
            // Each pixel overwrites its slot, so a row in a multi-row image ends with the colours
            // of its last row.
            m_colors[i] = new Color(aRGBA, true);
        } else {
            m_colors[i] = null;
        }

        return aRGBA;
    }

    // --- getter methods -----------------------------------------------------

    /**
     * Get colors with the colors that were filtered out.
     *
     * @return (temporary) colors
     */
    protected Color[] getColors() {
        return m_colors;
    }
}
