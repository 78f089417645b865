package de.lanlania.commons.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Scrollpane whose horizontal view position follows the value of a range model.
 */
public class AnimationScrollPane extends JScrollPane implements ChangeListener {

    protected DefaultBoundedRangeModel model;

    /**
     * Creates a JScrollPane with the JPanel
     * "panel" and the range model
     * "model".
     **/
    public AnimationScrollPane(final JPanel panel, final DefaultBoundedRangeModel model) {
        // Scrollbars are hidden; the view moves only through the model.
        super(panel, VERTICAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_NEVER);
        this.model = model;
        model.addChangeListener(this);
    }

    /**
     * Sets the UI with no border.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        // Set again after each look-and-feel change, since updateUI may install a border.
        setBorder(null);
    }

    /**
     * Updates the viewports view position data and sets it
     * on the viewport.
     *
     * @param e A ChangeEvent that comes if the DefaultBoundedRangeModel changes it's state.
     */
    @Override
    public void stateChanged(final ChangeEvent e) {
        Point p = getViewport().getViewPosition();
        // Only x follows the model, y stays unchanged.
        p.x = model.getValue();
        getViewport().setViewPosition(p);
    }

    /**
     * Sets the bounds of the scrollpane and limits the model maximum to the scrollable width.
     */
    @Override
    public void setBounds(final int x, final int y, final int width, final int height) {
        super.setBounds(x, y, width, height);
        final Component comp = getViewport().getView();
        final Dimension componentDimension = comp.getPreferredSize();
        if (componentDimension != null) {
            // Model maximum is the scrollable width: a view 500 wide in a pane 300 wide allows
            // 200, and a narrower view allows 0.
            int maxScrollX = componentDimension.width - width;
            if (maxScrollX < 0) {
                maxScrollX = 0;
            }
            model.setMaximum(maxScrollX);
        }
    }
}
