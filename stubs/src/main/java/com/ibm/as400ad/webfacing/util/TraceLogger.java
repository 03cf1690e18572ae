// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: TraceLogger, writes the runtime's trace through java.util.logging (logger
// "com.ibm.as400ad.webfacing"); DBG is on when that logger passes FINE records, ERR always.
package com.ibm.as400ad.webfacing.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TraceLogger implements ITraceLogger {
    private static final Logger LOG = Logger.getLogger("com.ibm.as400ad.webfacing");

    /** True when debug lines are written. */
    public static boolean DBG = LOG.isLoggable(Level.FINE);

    /** True when error lines are written. */
    public static boolean ERR = true;

    public void dbg(int level, String message) {
        LOG.log(level <= 1 ? Level.FINE : level <= 3 ? Level.FINER : Level.FINEST, message);
    }

    public void err(int level, String message) {
        LOG.log(Level.SEVERE, message);
    }

    public void err(int level, Throwable t, String message) {
        LOG.log(Level.SEVERE, message, t);
    }

    /** The stack trace of the throwable as text. */
    public static String throwableToString(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
