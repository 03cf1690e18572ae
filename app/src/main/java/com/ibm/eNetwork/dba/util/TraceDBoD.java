package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.DriverManager;

/**
 * The Trace class is used to provide a common tracing interface used by the DBA classes. The base purpose of this class
 * is to encapsulate all tracing under a single interface so that maintenance of the product is simplified. Trace output
 * is passed to the RAS log.
 */
public class TraceDBoD extends TraceHandler implements java.util.Observer {

    /**
     * The RAS admin and log are static, so every instance shares them and they are null until
     * initRas runs; every log method except logEntry and logExit first checks traceLevel, which
     * only update raises above 0.
     */
    private static NCoDRASAdmin rasAdmin;
    private static NCoDRASInterface rasLog;

    /**
     * Capturing information : internal use.
     */
    public static final int INFORMATION = 1;

    /**
     * Warnings : internal use.
     */
    public static final int WARNING = 2;

    /**
     * Errors : internal use.
     */
    public static final int ERROR = 3;

    /**
     * Conditional tracing.
     */
    public static final int TRACE = 4;

    // Constants used when updating the component using RAS
    private final static String functionName = "Database On-Demand";
    private final static String componentID = "dba";
    private final static String correlator = "dba correlator";

    /**
     * Set only by update from the RAS component level. Level 1 turns on Toolbox tracing, 2 also
     * turns on this class's own messages and JDBC logging, and 3 adds datastream and proxy
     * tracing.
     */
    private static int traceLevel = 0;

    /**
     * Used only as a flag in update so the Toolbox print writer is installed once. It stays null
     * if setPrintWriter throws, so the next update tries again.
     */
    private static java.io.PrintWriter toolboxLogger = null;

    /**
     * The single observer passed to RAS, so level changes reach the static traceLevel no matter
     * which instance made the call.
     */
    private static TraceDBoD traceObj = new TraceDBoD();

    /**
     * Sets up the trace classes that are used by the driver.
     * 
     * @param env
     *            Environment used to access information about RAS.
     */
    public void initRas(com.ibm.eNetwork.HOD.common.Environment env) {
        // Must run before any log call that passes the level check, because those calls
        // dereference rasLog without a null check.
        rasAdmin = NCoDRASAdmin.createRASAdmin(env.getConfigHost(), env.getConfigPort(), env.getCommandHost(), env
                .getCommandPort(), env.getApplet());

        rasAdmin.setIDAndPassword(env.getUser().getName(), env.getUser().getPassword());

        rasAdmin.setEnvironment(env);
        rasAdmin.setAllowSaveToServer(true);
        // display compID's in the outputstream

        rasLog = rasAdmin.getNCoDRASLog(functionName, componentID, correlator, traceObj);
        rasAdmin.registerComponent(functionName, componentID, traceObj);
    }

    // /////////////////////////////
    // Methods for Class DBA
    // /////////////////////////////

    /**
     * Displays a trace message associated with the class and method. Nothing is traced unless the trace level is
     * above 1.
     * 
     * @param className
     *            The class name, this should be the class this trace is being called from.
     * @param methodName
     *            The method name, this should be method this trace is being called from.
     * @param msg
     *            A String message describing the cause of the error.
     */
    public void log(String className, String methodName, String msg) {

        // Level 1 enables only Toolbox tracing in update; this class's messages need level 2 or
        // higher.
        if (traceLevel > 1) {
            String trcmsg = className + ":" + methodName + " " + msg;
            rasLog.traceMessage(trcmsg);
        }
    }

    /**
     * Displays a trace message associated with the class, method and data. Nothing is traced unless the trace level
     * is above 1.
     * 
     * @param className
     *            The class name, this should be the class this trace is being called from.
     * @param methodName
     *            The method name, this should be method this trace is being called from.
     * @param description
     *            String containing a description of the data.
     * @param dataPacket
     *            A byte array containing the data packet to log. The array is converted to HEX digits.
     */
    public void log(String className, String methodName, String description, byte[] dataPacket) {

        if (traceLevel > 1) {
            // The level is checked before dataPacket.length is read, so a null array is harmless
            // while tracing is off.
            log(className, methodName, description, dataPacket, 0, dataPacket.length);
        }
    }

    /**
     * Displays a trace message associated with the class, method and data. Nothing is traced unless the trace level
     * is above 1.
     * 
     * @param className
     *            The class name, this should be the class this trace is being called from.
     * @param methodName
     *            The method name, this should be method this trace is being called from.
     * @param description
     *            String containing a description of the data.
     * @param data
     *            Byte array of data to be traced.
     * @param offset
     *            Offset in the byte array for the data.
     * @param length
     *            Length of the data.
     */
    public void log(String className, String methodName, String description, byte data[], int offset, int length) {

        if (traceLevel > 1) {
            StringBuffer strbu = new StringBuffer();
            strbu.append(className);
            strbu.append(":");
            strbu.append(methodName);
            strbu.append(" ");
            strbu.append(description);

            String trcmsg = strbu.toString();
            rasLog.traceMessage(trcmsg, TraceHandler.byteArrayToString(data, offset, length));
        }
    }

    /**
     * Displays a stack trace message.
     * 
     * @param className
     *            The class name, this should be the class this trace is being called from.
     * @param methodName
     *            The method name, this should be method this trace is being called from.
     * @param description
     *            A description of why the stack trace is needed.
     * @see java.lang.Throwable#printStackTrace
     */
    public void logStackTrace(String className, String methodName, String description) {

        if (traceLevel > 1) {
            // A new Throwable is created only to capture the current call stack; nothing is
            // thrown.
            Throwable tcode = new Throwable();
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            java.io.PrintWriter pw = new java.io.PrintWriter(baos);

            StringBuffer strbu = new StringBuffer();
            strbu.append(className);
            strbu.append(":");
            // The literal "id" is written where other methods write methodName.
            strbu.append("id");
            strbu.append(" ");
            strbu.append(description);
            pw.println(strbu.toString());
            tcode.printStackTrace(pw);
            // The PrintWriter buffers its output, so it must be flushed before baos is read or the
            // text would be lost.
            pw.flush();
            String trcmsg = baos.toString();
            rasLog.traceMessage(trcmsg);
        }
    }

    /**
     * Displays a stack trace message for a throwable.
     * 
     * @param className
     *            The class name, this should be the class this trace is being called from.
     * @param methodName
     *            The method name, this should be method this trace is being called from.
     * @param t
     *            Throwable to display a stack trace for.
     * @see java.lang.Throwable#printStackTrace
     */
    public void logError(String className, String methodName, Throwable t) {
    	if (traceLevel > 1) {
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
    		PrintWriter pw = new PrintWriter(baos);

    		StringBuffer strbu = new StringBuffer();
    		strbu.append(className);
    		strbu.append(":");
    		strbu.append(methodName);
    		strbu.append(" ");
    		// t.getMessage() may be null, and StringBuffer then appends the text "null".
    		strbu.append(t.getMessage());
    		pw.println(strbu.toString());
    		t.printStackTrace(pw);
    		// The PrintWriter buffers its output, so it must be flushed before baos is read.
    		pw.flush();
    		String trcmsg = baos.toString();
    		rasLog.traceMessage(trcmsg);

    		pw.close();
    		try { baos.close(); } catch (IOException e) {};
    	}
    }

    /**
     * Displays a properties message.
     * 
     * @param className
     *            The class name, this should be the class this trace is being called from.
     * @param methodName
     *            The method name, this should be method this trace is being called from.
     * @param description
     *            A description of the need for the tracing.
     * @param properties
     *            Properties instance to print the data for.
     * @see java.util.Properties#list
     */
    public void logProperties(String className, String methodName, String description, java.util.Properties properties) {
    	if (traceLevel > 1) {
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
    		PrintStream pstr = new PrintStream(baos);

    		StringBuffer strbu = new StringBuffer();
    		strbu.append(className);
    		strbu.append(":");
    		strbu.append(methodName);
    		strbu.append(" ");
    		strbu.append(description);
    		pstr.println(strbu.toString());
    		properties.list(pstr);
    		// PrintStream is created without autoflush, but it writes straight to baos with no
    		// buffer of its own, so the text is already there.
    		String trcmsg = baos.toString();
    		rasLog.traceMessage(trcmsg);

    		pstr.close();
    		try { baos.close(); } catch (IOException e) {};

    	}
    }

    /**
     * Traces an entry into a method.
     * 
     * @param className
     *            The class name, this should be the class this trace is being called from.
     * @param methodName
     *            The method name, this should be method this trace is being called from.
     * @param description
     *            A description of the data being traced.
     */
    public void logEntry(String className, String methodName, String description) {
        // Unlike the other log methods there is no level check here, so this fails if initRas has
        // not been called.
        rasLog.traceEntry(className, methodName, description);
    }

    /**
     * Traces an exit from a method.
     * 
     * @param className
     *            The class name, this should be the class this trace is being called from.
     * @param methodName
     *            The method name, this should be method this trace is being called from.
     * @param description
     *            A description of the trace data being traced.
     */
    public void logExit(String className, String methodName, String description) {
        rasLog.traceExit(className, methodName, description);
    }

    /**
     * return the Tracelevel.
     */
    public static int getTraceLevel() {
        return traceLevel;
    }


    /**
     * Returns true if tracing is turned on.
     * 
     * @return Returns true if the trace level is above 1.
     */
    public boolean isTraceOn() {
        // Matches the level-2 check in the log methods, not the level-1 Toolbox switch in update.
        return (traceLevel > 1 ? true : false);
    }

    /**
     * True only at level 3 or above, the same level at which update turns on datastream and proxy
     * tracing.
     */
    public static boolean isDetailTraceOn() {
    	return (traceLevel > 2 ? true : false);
    }
    
    /*
     * Callback method for the RAS component any time the tracing changes. This method sets up the tracing for any
     * reference that needs to get traced.
     * 
     * @param obj Reference to the observable object associated with this call. This should be the RASComp class.
     * @param arg Unused for this method.
     */
    public void update(java.util.Observable obj, Object arg) {

        // Changes from any other Observable are ignored.
        if (obj instanceof com.ibm.eNetwork.HODUtil.services.ras.RASComp) {
            traceLevel = ((com.ibm.eNetwork.HODUtil.services.ras.RASComp) obj).getLevel();

            // check to see if this is the first time we have needed to add
            // a print writer for the toolbox classes. If we have, then create
            // the TraceOutputStream with a compName set to the key
            // Toolbox
            if (toolboxLogger == null) {
                com.ibm.eNetwork.dba.util.TraceOutputStream tOuts = new com.ibm.eNetwork.dba.util.TraceOutputStream(
                        "Toolbox");
                java.io.PrintWriter pw = new java.io.PrintWriter(tOuts);
                try {
                    com.ibm.as400.access.Trace.setPrintWriter(pw);
                    // set the variable to something other than null
                    toolboxLogger = pw;
                } catch (java.io.IOException ioe) {

                }
            }

            // check for tracing of data, this turns on extra tracing for
            // the toolbox classes.
            if (traceLevel >= 3) {
                com.ibm.as400.access.Trace.setTraceDatastreamOn(true);
                com.ibm.as400.access.Trace.setTraceProxyOn(true);
            }

            // check for any Diagnostic, Error tracing. This traces the
            // JDBC driver manager and turns on JDBC driver tracing.
            if (traceLevel >= 2) {
                com.ibm.as400.access.Trace.setTraceDiagnosticOn(true);
                com.ibm.as400.access.Trace.setTraceErrorOn(true);

                // setup the JDBC driver tracing
                TraceOutputStream jdbcOuts = new TraceOutputStream("JDBC");
                DriverManager.setLogStream(new java.io.PrintStream(jdbcOuts));
            }

            // check for any informational tracing. This does general tracing
            // of the JDBC driver.
            if (traceLevel >= 1) {
                com.ibm.as400.access.Trace.setTraceInformationOn(true);
                com.ibm.as400.access.Trace.setTraceOn(true);
            } else {
                com.ibm.as400.access.Trace.setTraceOn(false);
                DriverManager.setLogStream(null);
            }
        }
    }

}
