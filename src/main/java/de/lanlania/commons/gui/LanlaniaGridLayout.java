/*
 * Arranges a container's visible children in one row or one column, each at its preferred length
 * along that axis and all stretched to the largest preferred cross size among the visible
 * children. minimumLayoutSize and preferredLayoutSize add up the child sizes, inner gaps, start
 * and end gaps and insets. layoutContainer measures the unused length, shifts the start point by
 * the alignment, then places the children one after another. Every method reads the children under
 * the container's tree lock and keeps no state per child, so the component add and remove
 * callbacks have nothing to record.
 */
package de.lanlania.commons.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * This layout places the visible components in a row or a column with their preferred sizes.
 *
 * In a row all components get the height of the highest one, in a column the width of the widest one.
 * For start, end and between the components the given gaps are reserved in pixels.
 */
public class LanlaniaGridLayout implements LayoutManager,
Serializable {

    /*
     * These constants describe the alignment that should be used on the grid when the size of the grid isn't equal to the size of the container in which
     * it is layed out.
     *
     */
    final static public int ALIGNMENT_CENTER = 0;
    /**
     * In a vertical layout LEFT puts the column at the top and RIGHT at the bottom; the cross
     * position is always at the container insets.
     */
    final static public int ALIGNMENT_LEFT = 1;
    final static public int ALIGNMENT_RIGHT = 2;
    /* These constants describe in which direction the grid should expand.
     *
     */
    final static public int DIRECTION_HORIZONTAL = 0;
    /**
     * Any direction value other than DIRECTION_HORIZONTAL is treated as vertical by every method
     * of this class.
     */
    final static public int DIRECTION_VERTICAL = 1;

    // --- attributes ------------------------------------------------------------------------------

    /** Alignment. */
    protected int m_lAlignment;

    /**
     * Direction of layout.
     */
    protected int m_lDirection;

    /**
     * Start gap.
     */
    protected int m_lStartGap;

    /**
     * Inner gap.
     */
    protected int m_lInnerGap;

    /**
     * End gap.
     */
    protected int m_lEndGap;

    // --- constructor -----------------------------------------------------------------------------

    public LanlaniaGridLayout(final int aAlignment,
            final int aDirection,
            final int aStartGap,
            final int aInnerGap,
            final int aEndGap) {
        super();

        // Values are stored unchecked. An alignment outside the three constants matches no case in
        // layoutContainer, so the children then start at the inner corner without the start gap.
        m_lAlignment = aAlignment;
        m_lDirection = aDirection;
        m_lStartGap = aStartGap;
        m_lInnerGap = aInnerGap;
        m_lEndGap = aEndGap;

    }

    /**
     * Empty method.
     *
     * @param aName name of the component.
     *
     * @param aComponent component to add.
     */
    @Override
    public void addLayoutComponent(final String aName,
            final Component aComponent) {
    }

    /**
     * Empty method.
     *
     * @param aComponent component to remove.
     */
    @Override
    public void removeLayoutComponent(final Component aComponent) {
    }

    /**
     * Compute minimum size.
     *
     * @param aContainer container to calculate minimum size
     *
     * @return minimum demanded size.
     */
    @Override
    public Dimension minimumLayoutSize(final Container aContainer) {
        // Same summation as preferredLayoutSize but with minimum sizes; the inner gap is added
        // before each visible child whose index is above zero.
        Dimension dim = new Dimension(0,
                0);

        // Holding the tree lock keeps the child list and count stable while they are read; it is
        // the same lock AWT holds while validating a container.
        synchronized (aContainer.getTreeLock()) {
            for (int i = 0; i < aContainer.getComponentCount(); i++) {
                Component component = aContainer.getComponent(i);

                if (component.isVisible()) {
                    Dimension minimumSize = component.getMinimumSize();

                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        if (i > 0) {
                            dim.width += m_lInnerGap;
                        }

                        dim.width += minimumSize.width;
                        dim.height = Math.max(dim.height,
                                minimumSize.height);
                    } else {
                        if (i > 0) {
                            dim.height += m_lInnerGap;
                        }

                        dim.height += minimumSize.height;
                        dim.width = Math.max(dim.width,
                                minimumSize.width);
                    }
                }
            }

            if (m_lDirection == DIRECTION_HORIZONTAL) {
                dim.width += m_lStartGap + m_lEndGap;
            } else {
                dim.height += m_lStartGap + m_lEndGap;
            }

            Insets insets = aContainer.getInsets();

            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
        }

        return dim;
    }

    /**
     * Compute preferred size.
     *
     * @param aContainer container to calculate preferred size.
     *
     * @return preferred size.
     */
    @Override
    public Dimension preferredLayoutSize(final Container aContainer) {
        // Example, horizontal: visible children of 50x20 and 30x40, inner gap 5, start and end
        // gaps 10 and insets of 2 on each side give a width of 50+5+30+10+10+4 = 109 and a height
        // of 40+4 = 44.
        Dimension dim = new Dimension(0,
                0);

        synchronized (aContainer.getTreeLock()) {
            for (int i = 0; i < aContainer.getComponentCount(); i++) {
                Component component = aContainer.getComponent(i);

                if (component.isVisible()) {
                    Dimension preferredSize = component.getPreferredSize();

                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        if (i > 0) {
                            dim.width += m_lInnerGap;
                        }

                        dim.width += preferredSize.width;
                        dim.height = Math.max(dim.height,
                                preferredSize.height);
                    } else {
                        if (i > 0) {
                            dim.height += m_lInnerGap;
                        }

                        dim.height += preferredSize.height;
                        dim.width = Math.max(dim.width,
                                preferredSize.width);
                    }
                }
            }

            if (m_lDirection == DIRECTION_HORIZONTAL) {
                dim.width += m_lStartGap + m_lEndGap;
            } else {
                dim.height += m_lStartGap + m_lEndGap;
            }

            Insets insets = aContainer.getInsets();

            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
        }

        return dim;
    }

    /**
     * Works in three passes: measure the unused length, find the shared cross size, then set the
     * bounds. Preferred sizes are queried again in each pass, so they should not change while the
     * layout runs.
     */
    @Override
    public void layoutContainer(final Container aContainer) {
        synchronized (aContainer.getTreeLock()) {
            // x and y stay 0 when no alignment case matches.
            int x = 0,  y = 0,  lSpace = 0;

            if (m_lDirection == DIRECTION_HORIZONTAL) {
                // lSpace starts as the inner length of the container along the layout axis and is
                // reduced below to the length the children leave unused.
                lSpace = aContainer.getSize().width - aContainer.getInsets().left - aContainer.getInsets().right;
            } else {
                lSpace = aContainer.getSize().height - aContainer.getInsets().top - aContainer.getInsets().bottom;
            }

            int componentCount = aContainer.getComponentCount();

            for (int i = 0; i < componentCount; i++) {
                Component component = aContainer.getComponent(i);

                if (component.isVisible()) {
                    if (i > 0) {
                        lSpace -= m_lInnerGap;
                    }

                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        lSpace -= component.getPreferredSize().width;
                    } else {
                        lSpace -= component.getPreferredSize().height;
                    }
                }
            }

            // lSpace is now the leftover length. It turns negative when the children do not fit,
            // and then centre and right alignment move the first child before the start gap, so
            // the row overflows at the start as well.
            lSpace -= m_lStartGap + m_lEndGap;

            // Example: inner width 200, children 50 and 30 wide, inner gap 5 and start and end
            // gaps 10 leave lSpace = 200-50-5-30-20 = 95. Centre puts the first child at 10+47 =
            // 57 and the second at 57+50+5 = 112, so 58 pixels remain on the right. Integer
            // division moves the odd pixel to the right side.
            if (m_lDirection == DIRECTION_HORIZONTAL) {
                switch (m_lAlignment) {
                    //Horizontal Alignment
                    case ALIGNMENT_LEFT:
                        x = m_lStartGap + 0;
                        y = 0;

                        break;

                    case ALIGNMENT_CENTER:
                        x = m_lStartGap + (lSpace / 2);
                        y = 0;

                        break;

                    case ALIGNMENT_RIGHT:
                        x = m_lStartGap + lSpace;
                        y = 0;

                        break;
                }
            } else {
                switch (m_lAlignment) {
                    case ALIGNMENT_LEFT:
                        x = 0;
                        y = m_lStartGap + 0;

                        break;

                    case ALIGNMENT_CENTER:
                        x = 0;
                        y = m_lStartGap + (lSpace / 2);

                        break;

                    case ALIGNMENT_RIGHT:
                        x = 0;
                        y = m_lStartGap + lSpace;

                        break;
                }
            }

            //Determine the biggest width and height again and set them on each component
            int maxWidth = 0;
            // Only the cross size for the current direction is collected; the other one stays 0
            // and is never read.
            int maxHeigth = 0;

            if (m_lDirection == DIRECTION_HORIZONTAL) {
                for (int i = 0; i < componentCount; i++) {
                    Component component = aContainer.getComponent(i);

                    if (component.isVisible()) {
                        maxHeigth = Math.max(maxHeigth,
                                component.getPreferredSize().height);
                    }
                }
            } else {
                for (int i = 0; i < componentCount; i++) {
                    Component component = aContainer.getComponent(i);

                    if (component.isVisible()) {
                        maxWidth = Math.max(maxWidth,
                                component.getPreferredSize().width);
                    }
                }
            }

            //Resize all the components
            Insets insets = aContainer.getInsets();
            int width;
            int height;

            // Children are placed in index order, each at its preferred length along the axis and
            // the shared cross size across it.
            for (int i = 0; i < componentCount; i++) {
                Component component = aContainer.getComponent(i);

                if (component.isVisible()) {
                    Dimension dim = component.getPreferredSize();

                    width = dim.width;
                    height = dim.height;

                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        height = maxHeigth;
                    } else {
                        width = maxWidth;
                    }

                    // Insets are added here because lSpace was measured inside them.
                    component.setBounds(x + insets.left,
                            y + insets.top,
                            width,
                            height);

                    // The step per child, inner gap plus length, equals what was subtracted from
                    // lSpace, so the run covers exactly the length the alignment offset was based
                    // on.
                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        x += m_lInnerGap;
                        x += width;
                    } else {
                        y += m_lInnerGap;
                        y += height;
                    }
                }
            }
        }
    }
}
