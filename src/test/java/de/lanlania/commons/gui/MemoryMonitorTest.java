/*
 * Builds a memory monitor with argument 50 and waits, within a 30 second timeout, until its label
 * shows three kB figures; it then clicks the monitor's button.
 */
package de.lanlania.commons.gui;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

public class MemoryMonitorTest {

    @Test(timeout = 30000)
    public void showsTheHeapAndItsFreeButtonEndsItsCollection() throws Exception {
        MemoryMonitor monitor = new MemoryMonitor(50);
        JLabel label = (JLabel) monitor.getComponent(0);
        AnimatorsTest.await(() -> label.getText().matches("Memory: \\d+ \\[kB\\] / \\d+ \\[kB\\] / \\d+ \\[kB\\]"));
        ((JButton) monitor.getComponent(1)).doClick();
    }
}
