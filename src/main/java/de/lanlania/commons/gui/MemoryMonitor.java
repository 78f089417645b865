package de.lanlania.commons.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Panel showing used, total and free heap in kB, plus a button that forces garbage collection;
 * refreshes itself from a background thread.
 */
public final class MemoryMonitor extends JPanel
{
    private static final long serialVersionUID = 1L;

    /** Log4j logger */
    private static final Logger log = Logger.getLogger( MemoryMonitor.class );

    private Thread m_Watcher;

    private JLabel m_LabelJavaHeap;

    /**
     * Public constructor, create and starts the memory monitor
     */
    public MemoryMonitor( int updateMillis )
    {
        initComponents( updateMillis );
    }

    /**
     * Instantiates and builds many of the UI Components.
     */
    protected void initComponents( int updateMillis )
    {
        setBackground( Color.white );
        setOpaque( true );
        FormLayout thisLayout = new FormLayout( "p, p", "p" );
        this.setLayout( thisLayout );

        // The placeholder text sizes the label wide enough for seven-digit kB values before the
        // first update arrives.
        m_LabelJavaHeap = new JLabel( "0000000[kB] / 0000000[kB] / 0000000[kB]" );
        m_LabelJavaHeap.setToolTipText( "used / totalAmountJVM / free" );
        this.add( m_LabelJavaHeap, new CellConstraints( "1,1" ) );

        JButton freeButton = new JButton( "free" );
        freeButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                if (log.isDebugEnabled())
                {
                    log.debug( "Running garbage collector:" );
                }
                Runtime rt = Runtime.getRuntime();
                // do gc until nothing is freed
                long freeMem = -1;
                // Loops while a round of collection still frees memory, and stops once other threads
                // allocate more than it frees; the first pass always runs because -1 is below any
                // real free amount.
                while (freeMem < rt.freeMemory())
                {
                    // run gc and finalization
                    // TODO Really friendly? Isn't one enough? What about startup performance?
                    rt.runFinalization();
                    // Runs on the event dispatch thread, so the UI stays blocked until the loop
                    // settles.
                    rt.gc(); // rt.gc() is likely to run asynchronous, run several
                    rt.gc();
                    rt.gc();
                    rt.gc();
                    rt.gc();
                    freeMem = rt.freeMemory();
                }
                if (log.isDebugEnabled())
                {
                    log.debug( "GC finished." );
                }
            }
        } );
        this.add( freeButton, new CellConstraints( "2,1" ) );

        // Start "clock"
        m_Watcher = new Thread( new MemoryWatcher( this, updateMillis ) );
        // Minimum priority keeps the refresh loop from competing with application work.
        m_Watcher.setPriority( Thread.MIN_PRIORITY );
        m_Watcher.start();
    }

    /**
     * Stops the watcher thread and drops the reference to it
     */
    public void deleteComponent()
    {
        m_Watcher.interrupt();
        m_Watcher = null;
    }

    /**
     * Asks for the current heap usage and updates the widget.
     */
    protected void updateWidget()
    {
        // Must run on the event dispatch thread because it sets label text; MemoryWatcher queues
        // it there.
        Runtime rt = Runtime.getRuntime();

        long totalAmountJVM = rt.totalMemory() / 1024;
        long freeMem = rt.freeMemory() / 1024;
        // Example: total 65536 kB and free 16384 kB give used 49152 kB.
        long usedMem = totalAmountJVM - freeMem;
        // Integer division, so this is 0 unless used equals total; the value is not shown in the
        // label.
        double relative = usedMem / totalAmountJVM;
        relative *= 100;

        m_LabelJavaHeap.setText( "Memory: " + usedMem + " [kB] / " + totalAmountJVM + " [kB] / " + freeMem + " [kB]" );
    }
}
