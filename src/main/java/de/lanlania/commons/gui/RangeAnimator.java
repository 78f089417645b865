package de.lanlania.commons.gui;

import javax.swing.BoundedRangeModel;
import javax.swing.SwingUtilities;

/**
 * This class animates a change in a BoundedRangeModel. It will be reach a leaded value in a leaded milliseconds.
 * Use it as follows:
 * <ul>
 * <li>calculate by your own in how many milliseconds you wanna reach the new value (e.g. based on difference between
 *     current and new value)</li>
 * <li>animate2Value(int toValue, int timeMillis) passes these values to the instance</li>
 * </ul>
 */
public class RangeAnimator implements Runnable
{

    ///////////////////////////////
    //
    // Data members
    //
    ///////////////////////////////

    BoundedRangeModel rangeModel;

    /**
     * Length of one animation step; a 400 ms request yields 10 steps.
     */
    static final int ANIMATIONS_TIME_MILLIS = 40;

    protected int countSteps;

    protected int finalValue;

    protected int stepTimeMillis;

    ////////////////////////
    //
    // Constructors
    //
    ////////////////////////

    public RangeAnimator( BoundedRangeModel model )
    {
        rangeModel = model;
    }

    ////////////////////////
    //
    // Methods
    //
    ///////////////////////

    public void animate2Value( int toValue, int timeMillis )
    {
        // Get required settings
        int max = rangeModel.getMaximum();
        int min = rangeModel.getMinimum();

        // Adjust final value if it is already min or max
        if (toValue < min)
        {
            toValue = min;
        }
        if (toValue > max)
        {
            toValue = max;
        }

        finalValue = toValue;

        // Requests shorter than 40 ms give 0 steps; the do-while still runs one step, then the
        // final value is set.
        countSteps = timeMillis / ANIMATIONS_TIME_MILLIS;
        stepTimeMillis = ANIMATIONS_TIME_MILLIS;

        // Each call starts a new thread sharing these fields, so overlapping animations interfere
        // with each other.
        startThread();
    }

    ///////////////////////////////////
    // Runnable implementation
    ///////////////////////////////////
    /**
     * Creates a new Thread that runs this object
     */
    private void startThread()
    {
        Thread thread = new Thread( this );
        thread.start();
    }

    /**
     * Handle the runnables run command to execute the animation
     */
    public void run()
    {
        // The sleep subtracts the time doThreadTask took, keeping each step near stepTimeMillis.
        do
        {
            try
            {
                long start = System.currentTimeMillis();

                doThreadTask();

                long end = System.currentTimeMillis();
                long duration = end - start;
                long wait = stepTimeMillis - duration;
                if (wait > 0)
                {
                    Thread.sleep( wait );
                }
            }
            catch (InterruptedException e)
            {}

        } while ( --countSteps > 0 );

        // Process final task after loop finished
        doFinalTask();
    }

    /**
     * Moves the model value one step towards the final value on the event dispatch thread.
     */
    synchronized void doThreadTask()
    {
        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                // Calculate distance to animate to
                int currentValue = rangeModel.getValue();

                // Calculate new value
                int newDistance = finalValue - currentValue;

                // Calculate distatnce to drive in next step
                int delta = 0;
                // Divides the remaining distance by the steps left, so each step covers an equal
                // share; e.g. distance 90 with 9 steps left moves 9. The animation thread counts
                // down meanwhile, so the count is read once.
                int steps = countSteps;
                if (steps > 0)
                {
                    delta = newDistance / steps;

                    // Slow down the last steps
                    if (steps < 8)
                    {
                        // Each of the last seven steps lengthens the step time by 5 ms, and the
                        // increase persists for later steps.
                        stepTimeMillis = stepTimeMillis + 5;
                    }
                }

                // Change value in model
                int value = rangeModel.getValue();
                int newValue = value + delta;
                rangeModel.setValue( newValue );

            }
        } );
    }

    /**
     * Sets the final value in the model on the event dispatch thread.
     */
    synchronized void doFinalTask()
    {
        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                rangeModel.setValue( finalValue );
            }
        } );
    }
}
