package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * Values shared by the RAS (trace and log) classes.
 */
public interface HODRASConstants {
    /** RAS modes of a Logger: 1 and 3 start with tracing on; 3 also writes the records to a file. */
    public static final int RAS_MODE_CLIENT = 1;
    public static final int RAS_MODE_CLIENT_USER = 2;
    public static final int RAS_MODE_SERVICE = 3;
    public static final int RAS_MODE_SERVICE_USER = 4;

    /** Record types passed to Logger.log: log messages by severity, and trace records. */
    public static final int RAS_MSG_INFORMATIONAL = 1;
    public static final int RAS_MSG_WARNING = 2;
    public static final int RAS_MSG_ERROR = 3;
    public static final int RAS_MSG_TRACE = 4;

    /** Trace levels of a component (RASComp accepts 0 to 3). */
    public static final int RAS_TRACE_NONE = 0;
    public static final int RAS_TRACE_MINIMUM = 1;
    public static final int RAS_TRACE_MEDIUM = 2;
    public static final int RAS_TRACE_MAXIMUM = 3;
}
