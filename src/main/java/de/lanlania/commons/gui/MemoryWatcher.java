package de.lanlania.commons.gui;

import javax.swing.SwingUtilities;

public class MemoryWatcher implements Runnable
{
    private final MemoryMonitor memoryMonitor;
    private final int updateMillis;
    
    public MemoryWatcher(MemoryMonitor memoryMonitor, int updateMillis)
    {
        this.memoryMonitor = memoryMonitor;
        this.updateMillis = updateMillis;
    }

    /**
     * Endlessly queues a widget update on the event dispatch thread and then
     * sleeps for the update interval.
     */
    public void run()
    {
        Runnable doIdleObject = new MemoryMonitorTwo(memoryMonitor);
        
        // Runs forever; the loop has no exit, so the thread lives as long as the JVM.
        while (true)
        {
            try
            {
                // Queued before sleeping, so the first update appears immediately after start.
                SwingUtilities.invokeLater( doIdleObject );
                // An interrupt is swallowed below and the loop simply continues.
                Thread.sleep( updateMillis );
            } catch (Exception e)
            {
            }
        }
    }
}
