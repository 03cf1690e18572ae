package com.ibm.eNetwork.security.sso;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>Ras</code> allows you to log messages, trace entry and exit,
 * and log exceptions.
 *
 */
public class Ras
{
    /* True while at least one RasInterface is registered */
    protected static boolean anyTracing = false;

    /**  Constant for no tracing. */
    final public static int TRACE_NONE = 0;
    /**  Constant for trace minimal. */
    final public static int TRACE_MINIMUM = 1;
    /**  Constant for trace enter and exit messages. */
    final public static int TRACE_NORMAL = 2;
    /**  Constant for trace everything - subtle or detailed. */
    final public static int TRACE_MAXIMUM = 3;

    /**  Constant for informational messages. */
    final public static int MSG_INFO = 0;
    /**  Constant for warning messages. */
    final public static int MSG_WARNING = 1;
    /**  Constant for error messages. */
    final public static int MSG_ERROR = 2;
    /**  Constant for critical messages. */
    final public static int MSG_CRITICAL = 3;

    /* Vector of RasInterface objects... */
    private static Vector rasImplementations = new Vector();

    /**
     * Do not allow Ras objects to be created - all methods are
     * meant to be static.
     */
    protected Ras() { }

    /**
     * Set the implementations of RasInterface. NOTE: This method
     * is private. Use addRasImplementation <strong>one</strong>
     * at a time.
     *
     * @param vec - The new Vector of implementations.
     */
    private static void setRasImplementations(Vector vec)
    {
        // Replaces the whole vector and leaves anyTracing unchanged.
        rasImplementations = vec;
    }

    /**
     * Callers can test this to skip building trace arguments when nothing would receive them.
     */
    public static boolean hasNoImplementations()
    {
        return rasImplementations.isEmpty();
    }

    /**
     * Add a RAS implementation to the Vector of implementations.
     *
     * @param ras - The RasInterface to be added.
     */
    public static void addRasImplementation(RasInterface ras)
    {
        // Duplicates are not checked; an implementation added twice receives every call twice.
        rasImplementations.addElement(ras);
        // we will send anything we are handed because
        // we want our listeners to make the decisions...
        anyTracing = true;
    }

    /**
     * Remove a RAS implemenation from the Vector of implementations.
     *
     * @param ras - The RasInterface to be removed.
     */
    public static void removeRasImplementation(RasInterface ras)
    {
        // removeElement drops only the first occurrence, so anyTracing clears only when the vector
        // is empty.
        rasImplementations.removeElement(ras);
        if (hasNoImplementations())
        {
            // anyTracing goes back to false only here, when the last implementation is removed.
            anyTracing = false;
        }
    }

    /**
     * Log a message.
     *
     * @param type   - The type of message (INFO, ERROR, WARNING, etc)
     * @param clz    - The name of the Class in which the message was found
     * @param mtd    - The name of the method in which the message was logged
     * @param msgKey - The message key so we can load the message info (error
     *                string, warning string, instructions, whatever)
     */
    public static void logMessage(int type, String clz, String mtd, String msgKey)
    {
        // Every registered implementation receives the call in registration order, and none is
        // filtered by type here. With none registered nothing happens.
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.logMessage(type, clz, mtd, msgKey);
        }
    }
    
    /**
     * Log a message.
     *
     * @param type   - The type of message (INFO, ERROR, WARNING, etc)
     * @param clz    - The name of the Class in which the message was found
     * @param mtd    - The name of the method in which the message was logged
     * @param msgKey - The message key so we can load the message info (error
     *                string, warning string, instructions, whatever)
     * @param desc   - Can be filled with additional information
     */
    public static void logMessage(int type, String clz, String mtd, String msgKey, String desc)
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.logMessage(type, clz, mtd, msgKey, desc);
        }
    }
    
    /**
     * Log a message.
     *
     * @param type   - The type of message (INFO, ERROR, WARNING, etc)
     * @param clz    - The name of the Class in which the message was found
     * @param mtd    - The name of the method in which the message was logged
     * @param msgKey - The message key so we can load the message info (error
     *                string, warning string, instructions, whatever)
     * @param desc[] - An array of strings. These strings will replace tokens
     *                in the message (sort of like printf strings).
     */
    public static void logMessage(int type,
                                  String clz,
                                  String mtd, 
                                  String msgKey,
                                  String desc[])
    {
        // desc is passed to each implementation as the same array.
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.logMessage(type, clz, mtd, msgKey, desc);
        }
    }

    /**
     * Log an exception's stack trace.
     *
     * @param exc - The Exception to be logged
     * @param clz - The name of the class in which the exception occurred.
     * @param mtd - The name of the method in which the exception occurred.
     */
    public static void logException(Exception exc, String clz, String mtd)
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.logException(exc, clz, mtd);
        }
    }

    /**
     * Trace entry.
     *
     * @param clz - The name of the class in which the trace entry is occuring.
     * @param mtd - The name of the method in which the trace entry is occuring.
     */
    public static void traceEntry(String clz, String mtd)
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.traceEntry(clz, mtd);
        }
    }
            
    /**
     * Trace entry and log a parm.
     *
     * @param clz - The name of the class in which the trace entry is occuring.
     * @param mtd - The name of the method in which the trace entry is occuring.
     * @param parm - The Object to be logged.
     */
    public static void traceEntry(String clz, String mtd, Object parm)
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.traceEntry(clz, mtd, parm);
        }
    }

    /**
     * Trace entry and log an array of Objects.
     *
     * @param clz - The name of the class in which the trace entry is occuring.
     * @param mtd - The name of the method in which the trace entry is occuring.
     * @param parms[] - The array of Objects to be logged.
     */
    public static void traceEntry(String clz, String mtd, Object parms[])
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.traceEntry(clz, mtd, parms);
        }
    }
    
    /**
     * Trace exit.
     *
     * @param clz - The name of the class in which the trace exit is occuring.
     * @param mtd - The name of the method in which the trace exit is occuring.
     */
    public static void traceExit(String clz, String mtd)
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.traceExit(clz, mtd);
        }
    }

    /**
     * Trace exit and log a return Object.
     *
     * @param clz - The name of the class in which the trace exit is occuring.
     * @param mtd - The name of the method in which the trace exit is occuring.
     * @param retObj - The return Object to be logged.
     */
    public static void traceExit(String clz, String mtd, Object retObj)
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.traceExit(clz, mtd, retObj);
        }
    }

    public static void traceException(Throwable exc)
    {
        // Passes the throwable with no class or method context.
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.traceException(exc);
        }
    }

    public static void traceException(Throwable exc, String clz, String mtd)
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.traceException(exc, clz, mtd);
        }
    }

    public static void trace(String clz, String mtd, String message)
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.trace(clz, mtd, message);
        }
    }

    public static void trace(String message)
    {
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.trace(message);
        }
    }
    
    /**
     * Tell all RasInterfaces to destroy themselves.
     */
    public static void destroyAllImplementations()
    {
        // destroy() does not unregister the implementation; it keeps receiving calls until
        // removeRasImplementation is called.
        Enumeration e = rasImplementations.elements();
        while (e.hasMoreElements())
        {
            RasInterface ras = (RasInterface)e.nextElement();
            ras.destroy();
        }
    }

}
