/*
 * Routes SFTP trace output to the host trace framework through one shared instance. At
 * construction it takes the first listener registered with BeanTrace, if there is one. Each trace
 * method sends a TraceEvent tagged with an event type code, but only when a listener exists and
 * the call's level is from 1 up to the current trace level. The level starts at TRACE_NONE, so
 * nothing is sent until setTraceLevel raises it.
 */
package com.ibm.eNetwork.security.ssh;

import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;
import com.ibm.eNetwork.beans.HOD.trace.TraceProvider;

public class SftpTrace implements TraceProducer, TraceProvider {
    private static SftpTrace sTrace = null;

    public static final int TRACE_NONE    = 0;
    public static final int TRACE_MINIMUM = 1;
    public static final int TRACE_NORMAL  = 2;
    public static final int TRACE_MAXIMUM = 3;

    private static final String TRACE_NAME = "FTPSession";

    // trace level
    private int traceLevel = TRACE_NONE;
    private TraceListener traceListener = null;
    private String traceCorrelator = null;

    // shared instance

    public static final synchronized SftpTrace createRemoteSftpTrace () {
        // Synchronized lazy creation, so every caller shares one instance and one level.
        if (null == sTrace) {
            sTrace = new SftpTrace ();
        }
        return sTrace;
    }

    private SftpTrace () {
        if (!BeanTrace.getTraceListeners ().isEmpty ()) {
	    // Only the first listener is used; listeners registered later are not seen by this
	    // instance.
	    traceListener = (TraceListener) BeanTrace.getTraceListeners ().elementAt (0);
        }

	if (null != traceListener) {
            // event type 0: message
            traceListener.traceEvent
                (new TraceEvent (this, this, 0,
				 traceCorrelator, "registered"));
	    // Set after the "registered" event, so that event carries a null correlator.
	    traceCorrelator   = "SftpTrace";
            
	    // The level is still TRACE_NONE here, so this entry is filtered out.
	    traceEntry (TRACE_MAXIMUM, this, "Constructor()");
	}
    }
    // TraceProducer methods
    public void setTraceCorrelator (String correlator) {
        traceCorrelator   = correlator;
    }

    // TraceProducer
    public void setTraceLevel (int newLevel) {
        // Any value outside 0 to 3 becomes maximum tracing. For example, 7 and -1 both give 3.
        traceLevel = ((newLevel < 0) || (newLevel > 3)) ? 3 : newLevel;
    }

    public int getTraceLevel () {
        return traceLevel;
    }

    // TraceProvider implementation
    public String getComponent() {
	return TRACE_NAME;
    }

    public String getFunction() {
	return "Host On-Demand";
    }

    public String toString() {
        // null when no listener was found at construction.
        return traceCorrelator;
    }

    // individual trace messages (event type 4: data)
    public void traceMessage (int level,
                              Object src,
                              String mesg) {
        TraceEvent te = null;
        // Level 0 messages are never sent, even though the level comparison alone would allow
        // them.
        if ((null != traceListener) && (level <= traceLevel) && (level > TRACE_NONE)) {
            te = new TraceEvent (src,
                                 this,
                                 4,
                                 traceCorrelator, mesg);
            traceListener.traceEvent (te);
        }
    }

    // block entry / exit (event types 2 and 3)
    public void traceEntry (int level,
                            Object src,
                            String mesg) {
        TraceEvent te = null;
        if ((null != traceListener) && (level <= traceLevel) && (level > TRACE_NONE)) {
            te = new TraceEvent (src,
                                 this,
                                 2,
                                 traceCorrelator, mesg);
            traceListener.traceEvent (te);
        }
    }

    public void traceExit (int level, 
                           Object src,
                           String mesg)  {
        TraceEvent te = null;
        if ((null != traceListener) && (level <= traceLevel) && (level > TRACE_NONE)) {
            te = new TraceEvent (src,
                                 this,
                                 3,
                                 traceCorrelator, mesg);
            traceListener.traceEvent (te);
        }
    }

    // exception trace (event type 5)
    public void traceException (int level, 
                                Object src,
                                String mesg,
                                Exception e) {
        TraceEvent te = null;
        if ((null != traceListener) && (level <= traceLevel) && (level > TRACE_NONE)) {
            // Uses the TraceEvent form that also takes the exception, with the message ahead of
            // the correlator.
            te = new TraceEvent (src,
                                 this,
                                 5,
                                 mesg, traceCorrelator, e);
            traceListener.traceEvent (te);
        }
    }

}
