/*
 * Exception whose message is the primary-locale RTE_NOT_FOUND text, with host as {0} and
 * adminServerName as {1}.
 */
package com.ibm.hats.runtime.connmgr;

public class RteNotFound extends RteException {

    private static final String Copyright = "© Copyright Sample Holdings 2007, 2011.";

    public RteNotFound(String host, String adminServerName) {
        super(RteMsgs.genMsg("RTE_NOT_FOUND", host, adminServerName));
    }
}
