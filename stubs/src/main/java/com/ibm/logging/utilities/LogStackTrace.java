// Stand-in for the logging toolkit's com.ibm.logging.utilities: LogStackTrace, a throwable made
// only to log the stack of the place where it is created.
package com.ibm.logging.utilities;

public class LogStackTrace extends Throwable {
    private static final long serialVersionUID = 1L;

    public LogStackTrace() {
        super("Stack trace");
    }

    public LogStackTrace(String reason) {
        super(reason);
    }
}
