/*
 * Tests the scroll pane, the range animator and the speed simulator against a bounded range model.
 * Their effects are asynchronous, so the tests poll for them rather than waiting fixed times. The
 * last test counts new threads whose stacks contain the simulator class, to show that pressing
 * again during the slowdown does not start a second thread.
 */
package de.lanlania.commons.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JPanel;

import org.junit.Test;

public class AnimatorsTest {

    /**
     * Polls the condition every 20 ms for up to 5 seconds, then asserts it once more, so a
     * condition that is never met fails with a clear message instead of hanging.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    @Test
    public void rangeAnimatorMovesTheScrollPaneWithinItsBounds() throws Exception {
        DefaultBoundedRangeModel model = new DefaultBoundedRangeModel(0, 0, 0, 1000);
        JPanel view = new JPanel();
        view.setPreferredSize(new Dimension(500, 50));
        AnimationScrollPane pane = new AnimationScrollPane(view, model);
        pane.setBounds(0, 0, 300, 50);
        // The model maximum becomes the view width minus the visible width: 500 - 300 = 200.
        assertEquals(200, model.getMaximum());

        RangeAnimator animator = new RangeAnimator(model);
        animator.animate2Value(900, 200);
        // Asking for 900 ends at 200, the model maximum, and asking for -50 ends at 0; in both
        // cases the viewport position follows the model value.
        await(() -> model.getValue() == 200 && pane.getViewport().getViewPosition().x == 200);
        animator.animate2Value(-50, 40);
        await(() -> model.getValue() == 0 && pane.getViewport().getViewPosition().x == 0);
    }

    @Test
    public void speedSimulatorMovesWhilePressedAndStopsAfterRelease() throws Exception {
        DefaultBoundedRangeModel model = new DefaultBoundedRangeModel(500, 0, 0, 1000);
        SpeedSimulator up = new SpeedSimulator(model, true);
        up.mousePressed(null);
        await(() -> model.getValue() > 520);
        up.mouseReleased(null);
        // The value may keep moving for a while after the release; waiting a second and then
        // comparing two reads taken 200 ms apart checks that it has come to rest.
        Thread.sleep(1000);
        int stopped = model.getValue();
        Thread.sleep(200);
        assertEquals(stopped, model.getValue());

        SpeedSimulator down = new SpeedSimulator(model, false);
        down.mousePressed(null);
        // With the direction flag false the value moves down, to more than 20 below where the
        // first simulator stopped.
        await(() -> model.getValue() < stopped - 20);
        down.mouseReleased(null);
    }

    @Test
    public void aPressDuringTheSlowdownLeavesOneSimulatorThread() throws Exception {
        // Snapshot of the live threads, so that only threads started by this test are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        SpeedSimulator simulator = new SpeedSimulator(new DefaultBoundedRangeModel(500, 0, 0, 1000), true);
        simulator.mousePressed(null);
        simulator.mouseReleased(null);
        simulator.mousePressed(null);
        try {
            Thread.sleep(200);
            assertEquals(1, Thread.getAllStackTraces().entrySet().stream().filter(e -> !before.contains(e.getKey())
                    && Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().equals(SpeedSimulator.class.getName())))
                    .count());
        } finally {
            // Releasing in finally lets the simulator thread end even if the count fails.
            simulator.mouseReleased(null);
        }
    }
}
