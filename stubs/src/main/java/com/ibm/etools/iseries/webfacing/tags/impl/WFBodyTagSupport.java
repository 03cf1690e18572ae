// Stand-in for the WebFacing runtime (com.ibm.etools.iseries.webfacing), which serves 5250
// applications of an IBM i server as web pages; that runtime and its server are not present here: WFBodyTagSupport, the base of the runtime's JSP body tags, with a log for tag errors.
package com.ibm.etools.iseries.webfacing.tags.impl;

import java.util.logging.Level;
import java.util.logging.Logger;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class WFBodyTagSupport extends BodyTagSupport {
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger("com.ibm.etools.iseries.webfacing.tags");

    /** The empty string. */
    protected static final String MT = "";

    /** Logs a message of the kind ("ERR", "DBG" ...) at the level. */
    protected void logMsg(String kind, int level, String message) {
        LOG.log("ERR".equals(kind) ? Level.SEVERE : Level.FINE, getClass().getName() + ": " + message);
    }
}
