package com.ibm.eNetwork.security.sso.cms;

/**
 * Logging and tracing of the credential mapper and its plug-ins: the same static methods and the
 * same registered implementations as com.ibm.eNetwork.security.sso.Ras, so that a RasInterface
 * added through either class receives the messages of both.
 */
public class Ras extends com.ibm.eNetwork.security.sso.Ras
{
    /** All methods are static. */
    protected Ras()
    {
    }
}
