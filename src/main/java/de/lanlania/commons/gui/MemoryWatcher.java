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
     * Queues a widget update on the event dispatch thread and then sleeps for
     * the update interval, until the thread is interrupted.
     */
    public void run()
    {
        Runnable doIdleObject = new MemoryMonitorUpdater(memoryMonitor);
        
        // Ends only when MemoryMonitor.deleteComponent interrupts the thread.
        while (true)
        {
            try
            {
                // Queued before sleeping, so the first update appears immediately after start.
                SwingUtilities.invokeLater( doIdleObject );
                Thread.sleep( updateMillis );
            } catch (InterruptedException e)
            {
                return;
            } catch (Exception e)
            {
            }
        }
    }
}
