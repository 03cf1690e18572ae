package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.Config;

/**
 * The dialog that asks where the client certificate of a session comes from: a URL or local
 * file, or a certificate of the browser or a security device. On OK it leaves the choice in the
 * session's SSL token (HODSSLTokenIntf: certificate source, URL or name).
 */
public interface HODSSLReqTokenImplCCIntf extends HODSSLDialogIntf {

    /** The configuration of the session, whose SSL settings the dialog starts from. */
    public void setConfig(Config config);
}
