package com.ibm.eNetwork.security.sso.cms;

/**
 * One running timer of the TimerService: when it expires (absolute time in milliseconds), the
 * token it was started with, and who to tell.
 */
public class TimerElement
{
    /**
     * This is an absolute time to compare with System.currentTimeMillis, not a duration.
     */
    private final long timerValue;
    /**
     * The token tells the listener which request's timer expired.
     */
    private final Object object;
    private final TimerEventListener listener;

    public TimerElement(long timerValue, Object object, TimerEventListener listener)
    {
        this.timerValue = timerValue;
        this.object = object;
        this.listener = listener;
    }

    /** Expiry time, as System.currentTimeMillis. */
    public long getTimerValue()
    {
        return timerValue;
    }

    /** The token given to startTimer (a request correlator). */
    public Object getObject()
    {
        return object;
    }

    public TimerEventListener getListener()
    {
        return listener;
    }

    public String toString()
    {
        return "TimerElement[" + object + " at " + timerValue + "]";
    }
}
