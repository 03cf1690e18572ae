package com.ibm.eNetwork.security.sso;

/**
 * An implementation of logging and tracing that Ras forwards every call to. Message types are
 * Ras.MSG_INFO ... Ras.MSG_CRITICAL; msgKey names the message and desc holds its inserts.
 */
public interface RasInterface
{
    /**
     * The overloads differ only in how the inserts are passed: none, one string, or an array.
     */
    public void logMessage(int type, String clz, String mtd, String msgKey);

    public void logMessage(int type, String clz, String mtd, String msgKey, String desc);

    public void logMessage(int type, String clz, String mtd, String msgKey, String desc[]);

    public void logException(Exception exc, String clz, String mtd);

    public void traceEntry(String clz, String mtd);

    /**
     * parm and retObj are recorded as given; parms carries several arguments at once.
     */
    public void traceEntry(String clz, String mtd, Object parm);

    public void traceEntry(String clz, String mtd, Object parms[]);

    public void traceExit(String clz, String mtd);

    public void traceExit(String clz, String mtd, Object retObj);

    public void traceException(Throwable exc);

    public void traceException(Throwable exc, String clz, String mtd);

    public void trace(String clz, String mtd, String message);

    public void trace(String message);

    /** Release what the implementation holds (files, streams). */
    public void destroy();
}
