package com.ibm.eNetwork.security.sso.cms;

/**
 * Called by the TimerService thread when a timer started for this listener expires.
 */
public interface TimerEventListener
{
    /**
     * Runs on the TimerService thread, not the thread that started the timer.
     */
    public void timerPop(TimerElement element);
}
