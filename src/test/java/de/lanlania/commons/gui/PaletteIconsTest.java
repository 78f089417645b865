/*
 * Checks that colour arrays can be read from palette images laid out as a row or as a column. Also
 * checks that three-part icons paint their edge images at both ends with the palette stretched
 * between them. Each icon is painted into an ARGB image and single pixels are compared.
 */
package de.lanlania.commons.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PaletteIconsTest {

    private static final Color[] PALETTE = { Color.RED, Color.GREEN, Color.BLUE };
    /**
     * The ARGB value expected at every edge pixel of the test images.
     */
    private static final int EDGE = 0xFFFF00FF;

    @Test
    public void colorArrayCacheReadsRowsAndColumns() {
        assertArrayEquals(PALETTE, ColorArrayCache.getColors("/palette_row.png"));
        assertArrayEquals(PALETTE, ColorArrayCache.getColors("/palette_col.png"));
        // An unknown resource path yields null, not an exception.
        assertNull(ColorArrayCache.getColors("/no/such/palette.png"));
    }

    private static BufferedImage paint(TripleIconBase icon, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        // Paints into the full image rectangle, so the middle part has to stretch to fill it.
        icon.paintIconInRectangle(g, new Rectangle(0, 0, width, height));
        g.dispose();
        return image;
    }

    @Test
    public void horizontalIconStretchesThePaletteBetweenItsEdges() {
        TripleIconHorizontal icon = new TripleIconHorizontal("edge.png", "palette_col.png", "edge.png", "/");
        // The natural width is the left edge of 3, plus one palette pixel, plus the right edge of
        // 3.
        assertEquals(3 + 1 + 3, icon.getIconWidth());
        assertEquals(3, icon.getIconHeight());
        BufferedImage image = paint(icon, 20, 3);
        for (int row = 0; row < 3; row++) {
            assertEquals(EDGE, image.getRGB(0, row));
            // At width 20 the edges take columns 0 to 2 and 17 to 19, so columns 3 to 16 carry the
            // stretched palette, with each row keeping its own colour.
            assertEquals(PALETTE[row].getRGB(), image.getRGB(3, row));
            assertEquals(PALETTE[row].getRGB(), image.getRGB(16, row));
            assertEquals(EDGE, image.getRGB(17, row));
        }
    }

    @Test
    public void verticalIconStretchesThePaletteBetweenItsEdges() {
        TripleIconVertical icon = new TripleIconVertical("edge.png", "palette_row.png", "edge.png", "/");
        assertEquals(3, icon.getIconWidth());
        assertEquals(3 + 1 + 3, icon.getIconHeight());
        BufferedImage image = paint(icon, 3, 20);
        for (int column = 0; column < 3; column++) {
            // The same layout turned on its side: rows 0 to 2 and 17 to 19 are edges, rows 3 to 16
            // are palette, with one colour per column.
            assertEquals(EDGE, image.getRGB(column, 2));
            assertEquals(PALETTE[column].getRGB(), image.getRGB(column, 3));
            assertEquals(PALETTE[column].getRGB(), image.getRGB(column, 16));
            assertEquals(EDGE, image.getRGB(column, 17));
        }
    }
}
