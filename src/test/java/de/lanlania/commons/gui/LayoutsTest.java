/*
 * Runs the same placement and preferred-size checks against two layout managers built with gaps 5,
 * 10 and 5, so both must agree on where children go for each alignment and direction. A helper
 * builds a 300 x 300 panel with two children and returns their bounds after one layout pass.
 */
package de.lanlania.commons.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.junit.Test;

public class LayoutsTest {

    /**
     * Lets checkLayout build either layout from the same alignment and direction arguments.
     */
    private interface LayoutMaker {
        LayoutManager make(int alignment, int direction);
    }

    /** Two components of 100 x 20 with gaps 5, 10 and 5, laid out in a 300 x 300 container. */
    private static Rectangle[] layout(LayoutMaker maker, int alignment, int direction) {
        JPanel panel = new JPanel(maker.make(alignment, direction));
        for (int i = 0; i < 2; i++) {
            JPanel child = new JPanel();
            // 20 + i gives heights 20 and 21, so the two children can be told apart in the
            // vertical checks.
            child.setPreferredSize(new Dimension(100, 20 + i));
            panel.add(child);
        }
        panel.setSize(300, 300);
        panel.doLayout();
        Component[] children = panel.getComponents();
        return new Rectangle[] { children[0].getBounds(), children[1].getBounds() };
    }

    private static void checkLayout(LayoutMaker maker) {
        // 300 - 2 * 100 - 10 - 5 - 5 = 80 left over
        Rectangle[] center = layout(maker, LanlaniaGridLayout.ALIGNMENT_CENTER, LanlaniaGridLayout.DIRECTION_HORIZONTAL);
        // Half of the 80 spare pixels goes before the first child, so it starts at 5 + 40 = 45;
        // the second starts after the width of 100 and the gap of 10, at 155. Both children get
        // the taller height of 21.
        assertEquals(new Rectangle(45, 0, 100, 21), center[0]);
        assertEquals(new Rectangle(155, 0, 100, 21), center[1]);
        assertEquals(5, layout(maker, LanlaniaGridLayout.ALIGNMENT_LEFT, LanlaniaGridLayout.DIRECTION_HORIZONTAL)[0].x);
        // Right alignment puts all the spare space in front: 5 + 80 + 100 + 10 = 195.
        assertEquals(195, layout(maker, LanlaniaGridLayout.ALIGNMENT_RIGHT, LanlaniaGridLayout.DIRECTION_HORIZONTAL)[1].x);
        // 300 - 20 - 21 - 10 - 5 - 5 = 239 left over
        Rectangle[] vertical = layout(maker, LanlaniaGridLayout.ALIGNMENT_CENTER, LanlaniaGridLayout.DIRECTION_VERTICAL);
        // Vertically, 239 / 2 = 119 in integer division is added to the leading gap of 5, giving
        // 124; the second child starts 20 + 10 later, at 154.
        assertEquals(new Rectangle(0, 124, 100, 20), vertical[0]);
        assertEquals(new Rectangle(0, 154, 100, 21), vertical[1]);

        JPanel panel = new JPanel(maker.make(LanlaniaGridLayout.ALIGNMENT_CENTER, LanlaniaGridLayout.DIRECTION_HORIZONTAL));
        panel.setBorder(new EmptyBorder(1, 2, 3, 4));
        JPanel child = new JPanel();
        child.setPreferredSize(new Dimension(100, 20));
        panel.add(child);
        panel.add(new JPanel());
        panel.getComponent(1).setPreferredSize(new Dimension(30, 40));
        // The preferred width adds the left inset, outer gap, both widths, inner gap, outer gap
        // and right inset; the height is the tallest child, 40, plus the top and bottom insets.
        assertEquals(new Dimension(2 + 5 + 100 + 10 + 30 + 5 + 4, 1 + 40 + 3), panel.getPreferredSize());
        // The spare space lies inside the border: 300 - 2 - 4 - 100 - 10 - 30 - 5 - 5 = 144 left over
        panel.setSize(300, 300);
        panel.doLayout();
        // Half of 144 is 72, placed after the left inset of 2 and the leading gap of 5.
        assertEquals(2 + 5 + 72, panel.getComponent(0).getX());
    }

    @Test
    public void lanlaniaGridLayoutPlacesAndSizes() {
        checkLayout((alignment, direction) -> new LanlaniaGridLayout(alignment, direction, 5, 10, 5));
    }

    @Test
    public void keyboardGridLayoutPlacesAndSizes() {
        checkLayout((alignment, direction) -> new KeyboardGridLayout(alignment, direction, 5, 10, 5));
    }
}
