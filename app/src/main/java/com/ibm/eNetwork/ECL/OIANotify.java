package com.ibm.eNetwork.ECL;

import java.util.Date;

/**
 * OIA listener of a screen recognition object: a change of the OIA can make a registered screen
 * description match (e.g. one that waits for input not inhibited), so every OIA event runs the
 * recognition again, as ECLScreenNotify does for presentation space events.
 */
class OIANotify implements ECLOIANotifyEx {
    public int id;

    private ECLScreenReco screenReco;

    OIANotify(ECLScreenReco screenReco) {
        this.screenReco = screenReco;
    }

    public void setID(int xid) {
        this.id = xid;
    }

    public void NotifyEvent(ECLOIA oia, long state, long change, String data) {
        // Events that arrive while recognition is inactive are dropped, not queued.
        if (screenReco.active) {
            // recoLock keeps this analysis from overlapping other work done under the same lock.
            synchronized (screenReco.recoLock) {
                // An id of -1 turns macro tracing off for this listener.
                if (this.id != -1) {
                    ECLSession.macroTracer.macroTracerMessage(2, this.id,
                            new Date().toString(),
                            " OIANotify.NotifyEvent",
                            " Calling analyzeEvent: OIA state: " + state
                                    + " change: " + change);
                }
                screenReco.analyzeEvent();
            }
        }
    }

    public void NotifyEvent(ECLOIA oia, int state, int change, String data) {
        // Widening sign-extends, so an int state of -1 becomes a long with all 64 bits set.
        NotifyEvent(oia, (long) state, (long) change, data);
    }

    public void NotifyStop(ECLOIA oia, int reason) {
    }

    public void NotifyError(ECLOIA oia, ECLErr error) {
    }
}
