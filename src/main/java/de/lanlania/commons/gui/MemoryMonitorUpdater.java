package de.lanlania.commons.gui;

/**
 * Calls the redraw event for the widget
 */
class MemoryMonitorUpdater implements Runnable
{
    /**
     * Wraps the monitor so the update can be queued as a Runnable on the event dispatch thread.
     */
    private final MemoryMonitor memoryMonitor;
    
    MemoryMonitorUpdater(MemoryMonitor memoryMonitor)
    {
        this.memoryMonitor = memoryMonitor;
    }
    
    public void run()
    {
        // Redraws the one monitor given at construction, each time this runs.
        memoryMonitor.updateWidget();
    }
}
