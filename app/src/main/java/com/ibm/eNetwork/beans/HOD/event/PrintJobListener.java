package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

/**
 * Told of print jobs; the answer tells whether the listener handled the job.
 */
public interface PrintJobListener extends EventListener {
    /**
     * The boolean answer tells the caller whether this listener took care of the job.
     */
    public boolean PrintJobEvent(PrintJobEvent event);
}
