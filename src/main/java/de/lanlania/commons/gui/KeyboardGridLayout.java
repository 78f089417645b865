package de.lanlania.commons.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * This class implements a Grid layout, which allows the spcification of
 * an insets-gap. <br>
 *
 *
 * Hint: use MigLayout instead.
 *
 */
public class KeyboardGridLayout implements LayoutManager, Serializable {

    private static final long serialVersionUID = 1L;

    /** The centered alignment. */
    public static final int ALIGNMENT_CENTER = 0;
    /** The alignment to the left border. */
    public static final int ALIGNMENT_LEFT = 1;
    /** The alignment to the right border. */
    public static final int ALIGNMENT_RIGHT = 2;

    /** DIRECTION_HORIZONTAL sets a horinzontal placement. */
    public static final int DIRECTION_HORIZONTAL = 0;
    /** DIRECTION_VERTICAL sets a vertical placement. */
    public static final int DIRECTION_VERTICAL = 1;

    /**
     * Expected to be one of the ALIGNMENT_ constants; any other value leaves components starting
     * at 0, without the start gap.
     */
    protected int m_lAlignment;
    protected int m_lDirection;
    protected int m_lStartGap;
    protected int m_lInnerGap;
    protected int m_lEndGap;

    /** Constructor sets the alignment and a gap before and after the displayed icons.
     * @param lAlignment defines the alignment in the parent's scrollpane.
     * @param lStartGap defines the gap size before the icons. The start and endgap is used for the horizontal direction, too.
     * Attention: this is a gap between the scrollpane and the icon!
     * @param lInnerGap defines the gap between the icons.
     * @param lEndGap defines the gap after the icons. The start and endgap is used for the horizontal direction, too.
     * Attention: this is a gap between the scrollpane and the icon!
     * @param lDirection contains the layouts direction, that means DIRECTION_HORIZONTAL or DIRECTION_VERTICAL
     */
    public KeyboardGridLayout(int lAlignment, int lDirection, int lStartGap, int lInnerGap, int lEndGap) {
        this.m_lAlignment = lAlignment;
        this.m_lDirection = lDirection;
        this.m_lStartGap = lStartGap;
        this.m_lInnerGap = lInnerGap;
        this.m_lEndGap = lEndGap;
    }

    /**
     * No action during add. Implement the interface LayoutManager.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    /**
     * No action during remove. Implement the interface LayoutManager.
     */
    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Computes the minimum necessary space for the contained components.
     * Implement the interface LayoutManager.
     * @param parent is the parent container of this layout.
     */
    public Dimension minimumLayoutSize(Container parent) {
        // Sums minimum sizes along the direction, plus inner gaps, plus start and end gaps and
        // insets; across the direction it takes the largest.
        Dimension dim = new Dimension(0, 0);

        synchronized (parent.getTreeLock()) {
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component component = parent.getComponent(i);
                if (component.isVisible()) {
                    Dimension minimumSize = component.getMinimumSize();
                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        // The gap check uses the raw index, so a hidden first component still adds
                        // a gap before the first visible one.
                        if (i > 0) {
                            dim.width += this.m_lInnerGap;
                        }
                        dim.width += minimumSize.width;
                        dim.height = Math.max(dim.height, minimumSize.height);
                    } else {
                        if (i > 0) {
                            dim.height += this.m_lInnerGap;
                        }
                        dim.height += minimumSize.height;
                        dim.width = Math.max(dim.width, minimumSize.width);
                    }
                }
            }
            if (m_lDirection == DIRECTION_HORIZONTAL) {
                dim.width += this.m_lStartGap + this.m_lEndGap;
            } else {
                dim.height += this.m_lStartGap + this.m_lEndGap;
            }
            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
        }

        return dim;
    }

    /**
     * Computes the preferred necessary space for the contained components.
     * Implement the interface LayoutManager.
     * @param parent is the parent container of this layout.
     */
    public Dimension preferredLayoutSize(Container parent) {
        Dimension dim = new Dimension(0, 0);

        synchronized (parent.getTreeLock()) {
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component component = parent.getComponent(i);
                if (component.isVisible()) {
                    Dimension preferredSize = component.getPreferredSize();
                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        if (i > 0) {
                            dim.width += this.m_lInnerGap;
                        }
                        dim.width += preferredSize.width;
                        dim.height = Math.max(dim.height, preferredSize.height);
                    } else {
                        if (i > 0) {
                            dim.height += this.m_lInnerGap;
                        }
                        dim.height += preferredSize.height;
                        dim.width = Math.max(dim.width, preferredSize.width);
                    }
                }
            }
            if (m_lDirection == DIRECTION_HORIZONTAL) {
                dim.width += this.m_lStartGap + this.m_lEndGap;
            } else {
                dim.height += this.m_lStartGap + this.m_lEndGap;
            }
            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
        }

        return dim;
    }

    /**
     * Places the present components in regards of the requested gaps and position.
     * Implement the interface LayoutManager.
     * @param parent is the parent container of this layout.
     *@todo use the minSize instead of the prefSize, if the space is sparse.
     */
    public void layoutContainer(Container parent) {
        // Space left over along the direction after subtracting preferred sizes, inner gaps and
        // both end gaps; it can go negative when the container is too small.
        synchronized (parent.getTreeLock()) {
            int x = 0;
            int y = 0;
            int lSpace = 0;
            if (m_lDirection == DIRECTION_HORIZONTAL) {
                lSpace = parent.getSize().width - parent.getInsets().left - parent.getInsets().right;
            } else {
                lSpace = parent.getSize().height - parent.getInsets().top - parent.getInsets().bottom;
            }

            int componentCount = parent.getComponentCount();
            for (int i = 0; i < componentCount; i++) {
                Component component = parent.getComponent(i);
                if (component.isVisible()) {
                    // Checks the raw index, so hidden components still affect whether a gap is
                    // subtracted.
                    if (i > 0) { // dont exeeds the innerGap if there is only one button.
                        lSpace -= m_lInnerGap;
                    }
                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        lSpace -= component.getPreferredSize().width;
                    } else {
                        lSpace -= component.getPreferredSize().height;
                    }
                }
            }
            lSpace -= m_lStartGap + m_lEndGap;

            if (m_lDirection == DIRECTION_HORIZONTAL) {
                switch (m_lAlignment) {
                    case ALIGNMENT_CENTER:
                        // Half the spare space is added, e.g. 300 px width, two 100 px buttons, a
                        // 10 px inner gap and 5 px start and end gaps leave 80, giving x = 5 + 40
                        // = 45.
                        x = m_lStartGap + lSpace / 2;
                        y = 0;
                        break;
                    case ALIGNMENT_LEFT:
                        x = m_lStartGap + 0;
                        y = 0;
                        break;
                    case ALIGNMENT_RIGHT:
                        // Pushes components to the far end; with negative spare space they start
                        // before the start gap and overflow at the start side.
                        x = m_lStartGap + lSpace;
                        y = 0;
                        break;
                    default:
                        break;
                }
            } else {
                // ALIGNMENT
                switch (m_lAlignment) {
                    case ALIGNMENT_CENTER:
                        x = 0;
                        y = m_lStartGap + lSpace / 2;
                        break;
                    case ALIGNMENT_LEFT:
                        x = 0;
                        y = m_lStartGap + 0;
                        break;
                    case ALIGNMENT_RIGHT:
                        x = 0;
                        y = m_lStartGap + lSpace;
                        break;
                    default:
                        break;
                }
            }

            // Every visible component is stretched across the direction to the largest preferred
            // size, so a row or column lines up.
            int maxWidth = 0;
            int maxHeigth = 0;
            if (m_lDirection == DIRECTION_HORIZONTAL) {
                for (int i = 0; i < componentCount; i++) {
                    Component component = parent.getComponent(i);
                    if (component.isVisible()) {
                        maxHeigth = Math.max(maxHeigth, component.getPreferredSize().height);
                    }
                }
            } else {
                for (int i = 0; i < componentCount; i++) {
                    Component component = parent.getComponent(i);
                    if (component.isVisible()) {
                        maxWidth = Math.max(maxWidth, component.getPreferredSize().width);
                    }
                }
            }

            Insets insets = parent.getInsets();
            for (int i = 0; i < componentCount; i++) {
                Component component = parent.getComponent(i);
                if (component.isVisible()) {
                    Dimension dim = component.getPreferredSize();
                    int width = dim.width;
                    int height = dim.height;
                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        height = maxHeigth;
                    } else {
                        width = maxWidth;
                    }
                    // Insets are added only here; the spare space above was computed inside them.
                    component.setBounds(x + insets.left, y + insets.top,
                            width, height);
                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        // Gap added after each visible component, unlike the measuring loops that
                        // tie the gap to the index.
                        x += this.m_lInnerGap;
                        x += width;
                    } else {
                        y += this.m_lInnerGap;
                        y += height;
                    }
                }
            }
        }
    }
}
