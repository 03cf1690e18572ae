// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: WFException, a failure of the runtime.
package com.ibm.as400ad.webfacing.runtime.core;

public class WFException extends Exception {
    private static final long serialVersionUID = 1L;

    public WFException(String message) { super(message); }

    public WFException(String message, Throwable cause) { super(message, cause); }
}
