package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;

import java.awt.Frame;

/**
 * The security information of a session: the cipher suite of its SSL connection (when it is
 * connected) and the client certificate it was set up with (source, URL or name).
 */
public class HODSSLReqTokenImplSI extends HODSSLDialog {

    public HODSSLReqTokenImplSI(Frame parent, HODSSLIntf hodSSLIntf, Environment env,
                                Boolean connectionStarted) {
        super(parent, env, "KEY_SSL_SECURITY_INFO");
        String cipher = null;
        // The cipher suite is asked for only once the connection has started; otherwise its row
        // stays empty.
        if (hodSSLIntf != null && connectionStarted != null && connectionStarted.booleanValue())
            cipher = hodSSLIntf.getCipherSuite();
        addRow("KEY_SSL_SECURITY_INFO", new HLabel(cipher == null ? "" : cipher));
        HODSSLTokenIntf token = (hodSSLIntf == null) ? null : hodSSLIntf.getHODSSLTokenIntf();
        // Without a token the certificate rows are left out.
        if (token != null) {
            addRow("KEY_SSL_CERTIFICATE_SOURCE", new HLabel(nz(token.getCertificateSource())));
            addRow("KEY_SSL_CERTIFICATE_URL", new HLabel(nz(token.getCertificateURL())));
            addRow("KEY_SSL_CERTIFICATE_NAME", new HLabel(nz(token.getCertificateName())));
        }
    }

    private static String nz(String s) {
        return (s == null) ? "" : s;
    }

    /** The information only informs; OK closes it. */
    protected boolean apply() {
        return true;
    }
}
