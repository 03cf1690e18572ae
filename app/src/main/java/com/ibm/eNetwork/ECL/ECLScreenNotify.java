/*
 * Relays presentation space notifications to an ECLScreenReco: events trigger analyzeEvent, while
 * stop and error notifications go to generateStops and generateErrors.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;

import java.util.Date;

/**
 * Screen reco notification listener.
 */
class ECLScreenNotify implements ECLPSListener {
    /**
     * Trace identifier; -1 turns off macro tracing of events.
     */
    public int id;

    public void setID(int xid) {
        this.id = xid;
    }

    private ECLScreenReco screenReco;

    private Object recoSemaphore = new Object();

    ECLScreenNotify(ECLScreenReco screenReco) {
        this.screenReco = screenReco;
    }

    /**
     * Ignored while the recognizer is inactive; otherwise the analysis runs under recoLock, so it
     * never overlaps other code holding that lock.
     */
    public void PSNotifyEvent(ECLPSEvent e) {
        if (screenReco.active) {
            synchronized (screenReco.recoLock) {
                if (this.id != -1) {
                    ECLSession.macroTracer.macroTracerMessage(2, this.id,
                            new Date().toString(),
                            " ECLScreenNotify.PSNotifyEvent",
                            " Calling analyzeEvent: Event type: "
                                    + e.GetType() + " star: " + e.GetStart()
                                    + " end: " + e.GetEnd());
                }
                screenReco.analyzeEvent();
            }
        }
    }

    /**
     * Forwarded whether or not the recognizer is active, and without taking recoLock.
     */
    public void PSNotifyStop(ECLPS doc, int reason) {
        screenReco.generateStops(doc, reason);
    }

    public void PSNotifyError(ECLPS doc, ECLErr error) {
        screenReco.generateErrors(doc, error);
    }
}
