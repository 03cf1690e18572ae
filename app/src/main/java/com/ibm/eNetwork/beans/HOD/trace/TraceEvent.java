package com.ibm.eNetwork.beans.HOD.trace;

import java.util.EventObject;

/**
 * A trace event sent by a trace producer to its trace listeners. The type tells what the event
 * carries: register, unregister, method entry and exit, a trace message, an exception, a log
 * message, or a trace level change.
 */
public class TraceEvent extends EventObject {
    // event types
    public static final int REGISTER      = 0;
    public static final int UNREGISTER    = 1;
    public static final int TRACEENTRY    = 2;
    public static final int TRACEEXIT     = 3;
    public static final int TRACEMESSAGE  = 4;
    public static final int LOGEXCEPTION  = 5;
    public static final int LOGMESSAGE    = 6;
    public static final int SHOW          = 7;
    public static final int HIDE          = 8;
    public static final int INFORMATIONAL = 9;
    public static final int WARNING       = 10;
    public static final int ERROR         = 11;
    public static final int LEVEL         = 12;

    private static final String PRODUCT = "HOD";

    /**
     * Transient, so a deserialized event has no producer, and getProducer, getComponent and
     * getFunction then return null.
     */
    private transient TraceProducer producer;
    private int type;
    private String correlator;
    private String traceString;
    private String threadID;
    private String className;
    private String method;
    private int msgType;
    private Exception ex;

    /**
     * An event with no data: register (0), unregister (1) or level change (12).
     */
    public TraceEvent(Object source, TraceProducer producer, int type, String correlator) {
        // EventObject throws IllegalArgumentException on a null source, so the producer is used in
        // its place. With both null the constructor still throws.
        super(source == null ? (Object) producer : source);
        this.producer = producer;
        this.type = type;
        this.correlator = correlator;
        // If the thread name cannot be read, the ID is empty instead of the event failing.
        try {
            threadID = Thread.currentThread().getName();
        } catch (Exception e) {
            threadID = "";
        }
    }

    /**
     * An event carrying a trace string (type 4 trace message, 2 entry, 3 exit).
     */
    public TraceEvent(Object source, TraceProducer producer, int type, String correlator, String traceString) {
        this(source, producer, type, correlator);
        this.traceString = traceString;
    }

    /**
     * An entry or exit event with the class and method.
     */
    public TraceEvent(Object source, TraceProducer producer, int type, String correlator,
                      String className, String method, String traceString) {
        this(source, producer, type, correlator, traceString);
        this.className = className;
        this.method = method;
    }

    /**
     * A log message (type 6) from a component with a severity.
     */
    public TraceEvent(Object source, TraceProducer producer, int type, String correlator,
                      String component, int msgType, String message) {
        // The component is kept in className, so getClassName returns it for log messages and
        // logged exceptions.
        this(source, producer, type, correlator, message);
        this.className = component;
        this.msgType = msgType;
    }

    /**
     * A logged exception (type 5) from a component.
     */
    public TraceEvent(Object source, TraceProducer producer, int type, String correlator,
                      String component, Exception e) {
        this(source, producer, type, correlator);
        this.className = component;
        this.ex = e;
        // With a null exception the trace string stays null.
        if (e != null)
            this.traceString = e.toString();
    }

    public int getType() {
        return type;
    }

    public TraceProducer getProducer() {
        return producer;
    }

    public String getCorrelator() {
        return correlator;
    }

    public String getTraceString() {
        return traceString;
    }

    public String getThreadID() {
        return threadID;
    }

    public String getClassName() {
        return className;
    }

    public String getMethod() {
        return method;
    }

    public int getMsgType() {
        return msgType;
    }

    public Exception getException() {
        return ex;
    }

    public String getProduct() {
        return PRODUCT;
    }

    /**
     * The name of what sent the event: the component of the producer, with the correlator of
     * the session when there is one.
     */
    public String getTraceName() {
        String comp = getComponent();
        // With no producer the source's toString names the event.
        if (comp == null)
            comp = String.valueOf(getSource());
        // A null, empty or "?" correlator means no session. Component "X" with correlator "S1"
        // gives "X[S1]".
        if (correlator == null || correlator.length() == 0 || correlator.equals("?"))
            return comp;
        return comp + "[" + correlator + "]";
    }

    /** The component of the producer, or null when there is no producer. */
    public String getComponent() {
        return producer == null ? null : producer.getComponent();
    }

    /** The function of the producer, or null when there is no producer. */
    public String getFunction() {
        return producer == null ? null : producer.getFunction();
    }

    public String toString() {
        return getClass().getName() + "[type=" + type + ",correlator=" + correlator
               + ",class=" + className + ",method=" + method + ",text=" + traceString + "]";
    }
}
