// Stand-in for the logging toolkit com.ibm.logging: NestedException, an exception that wraps
// another; log records show the wrapped one's trace.
package com.ibm.logging;

public class NestedException extends Exception {
    private static final long serialVersionUID = 1L;
    private final Throwable nested;

    public NestedException(String message, Throwable nested) {
        super(message, nested);
        this.nested = nested;
    }

    public Throwable getNestedException() {
        return nested;
    }
}
