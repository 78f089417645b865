package de.lanlania.commons.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoundedRangeModel;
import javax.swing.SwingUtilities;

/**
 * This class simulates the pure increment or decrement of the leaded BoundedRangeModel instance with a step
 * growing from START_INCREMENT to MAX_INCREMENT every DURATION milliseconds while the mouse is pressed.
 */
public class SpeedSimulator implements MouseListener, Runnable
{

    ///////////////////////////////
    //
    // Data members
    //
    ///////////////////////////////

    BoundedRangeModel model;

    /**
     * true moves the value up towards the maximum, false down towards the minimum.
     */
    boolean incrementValues;

    int increment = 0;

    /**
     * The thread of the last press; an older thread ends at its next step.
     */
    private volatile Thread thread;

    /**
     * Remaining step count; START_RUN keeps the thread going while pressed, END_RUN lets it finish
     * with a short slowdown.
     */
    int run = START_RUN;

    public static final int START_RUN = 10000;

    public static final int END_RUN = 10;

    public static final int DURATION = 30;

    public static final int START_INCREMENT = 1;

    public static final int DELTA_INCREMENT = 1;

    public static final int MAX_INCREMENT = 10;

    ////////////////////////
    //
    // Constructors
    //
    ////////////////////////

    /**
     * Creates a new SpeedSimulator object.
     */
    public SpeedSimulator( BoundedRangeModel model, boolean incrementValues )
    {
        this.model = model;
        this.incrementValues = incrementValues;
    }

    ////////////////////////
    //
    // Methods
    //
    ///////////////////////

    ///////////////////////////////////
    // mouse listener implementation
    ///////////////////////////////////

    public void mouseClicked( MouseEvent e )
    {
    }

    public void mousePressed( MouseEvent e )
    {
        startThread();
    }

    public void mouseReleased( MouseEvent e )
    {
        stopThread();
    }

    public void mouseEntered( MouseEvent e )
    {
    }

    public void mouseExited( MouseEvent e )
    {
    }

    ///////////////////////////////////
    // Runnable implementation
    ///////////////////////////////////

    /**
     * Creates a new Thread that runs this object
     */
    private void startThread()
    {
        // Each press resets speed and restarts counting; a fresh thread is started per press and
        // replaces the one of an earlier press.
        increment = START_INCREMENT;
        run = START_RUN;
        thread = new Thread( this );
        thread.start();
    }

    /**
     * Lets the running thread finish after a few more steps
     */
    private void stopThread()
    {
        // Leaves 10 more steps of 30 ms, during which updateIncrement decreases the step size.
        run = END_RUN;
    }

    /**
     * Handle the runnables run command to execute the animation
     */
    public void run()
    {
        do
        {
            try
            {
                long start = System.currentTimeMillis();

                doThreadTask();

                long end = System.currentTimeMillis();
                long duration = end - start;
                long wait = DURATION - duration;
                if (wait > 0)
                {
                    Thread.sleep( wait );
                }
            }
            catch (InterruptedException e)
            {}

        } while ( thread == Thread.currentThread() && run-- > 0 );
    }

    // This method does the actual thread incrementing task.  It checks to see whether
    // the slider has hit its end before updating the offset.
    synchronized void doThreadTask()
    {
        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                // Get active value
                int value = model.getValue();

                if (incrementValues)
                {
                    // The check uses the value before adding, so a step may exceed the maximum;
                    // BoundedRangeModel clamps setValue to its range.
                    if (value < model.getMaximum()) // If max reached, do nothing
                    {
                        // Increment value
                        value = value + increment;
                        model.setValue( value );
                    }
                }
                else
                {
                    if (value > model.getMinimum()) // If min reached, do nothing
                    {
                        // Decrement value
                        value = value - increment;
                        model.setValue( value );
                    }
                }

                // increment acceleration depending on spent intervals
                updateIncrement();
            }
        } );
    }

    /**
     * Accelerates while running and slows down once stopping.
     */
    private void updateIncrement()
    {
        // While pressed the step grows by 1 per interval up to 10; after release it shrinks by 1
        // per interval down to 0.
        if (run >= END_RUN)
        {
            if (increment < MAX_INCREMENT)
            {
                increment += DELTA_INCREMENT;
            }
        }
        else
        {
            if (increment > 0)
            {
                increment -= DELTA_INCREMENT;
            }
        }
    }
}
