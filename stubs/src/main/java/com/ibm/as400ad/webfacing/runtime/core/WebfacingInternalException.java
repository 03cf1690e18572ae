// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: WebfacingInternalException, an internal error of the runtime.
package com.ibm.as400ad.webfacing.runtime.core;

public class WebfacingInternalException extends WFException {
    private static final long serialVersionUID = 1L;

    public WebfacingInternalException(String message) { super(message); }
}
