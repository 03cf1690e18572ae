package com.ibm.eNetwork.security.sso.cms;

/**
 * Logging and tracing for the credential mapper plug-ins: the general interface plus the logging
 * of a DCAS failure with its own message key and inserts.
 */
public interface RasInterface extends com.ibm.eNetwork.security.sso.RasInterface
{
    /**
     * Lets an implementation log the exception's message key and inserts, not only its text.
     */
    public void logException(DCASException exception, String clz, String mtd);
}
