package com.ibm.sqlassist.common;

import java.util.EventObject;

/**
 * Tells the exit listeners that SQL Assist (its frame is the source) is closing, and whether the
 * user finished the statement or cancelled.
 */
public class ExitEvent extends EventObject
{
    private boolean finished;

    /**
     * An event made with only a source reports a cancel: finished is false.
     */
    public ExitEvent(Object source)
    {
        this(source, false);
    }

    public ExitEvent(Object source, boolean finished)
    {
        super(source);
        this.finished = finished;
    }

    /** True when the user finished the statement, false when SQL Assist was cancelled. */
    public boolean isFinished()
    {
        return finished;
    }
}
