// Stand-in for the WebFacing runtime (com.ibm.etools.iseries.webfacing), which serves 5250
// applications of an IBM i server as web pages; that runtime and its server are not present here: WFConnectionException, a failure to reach or talk to the WebFacing server.
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import com.ibm.as400ad.webfacing.runtime.core.WFException;

public class WFConnectionException extends WFException {
    private static final long serialVersionUID = 1L;

    public WFConnectionException(String message) { super(message); }

    public WFConnectionException(String message, Throwable cause) { super(message, cause); }
}
