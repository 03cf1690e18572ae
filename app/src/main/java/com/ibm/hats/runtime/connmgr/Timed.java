package com.ibm.hats.runtime.connmgr;

/**
 * An object called back by a Timer every time its interval elapses.
 */
public interface Timed {

    /** Called by the Timer at each interval. */
    public void timeElapsed();
}
