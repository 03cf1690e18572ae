package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;

import java.awt.Frame;

/**
 * The dialog that asks where a session's client certificate comes from: a URL or local file, or
 * a certificate (by name) of the browser or a security device. On OK the choice goes into the
 * SSL token of the session: the source ("SESSION_SSL_CERTIFICATE_IN_URL" or
 * "SESSION_SSL_CERTIFICATE_IN_CSP") and the URL or the name.
 */
public class HODSSLReqTokenImplCC extends HODSSLDialog implements HODSSLReqTokenImplCCIntf {

    public static final String IN_URL = "SESSION_SSL_CERTIFICATE_IN_URL";
    public static final String IN_CSP = "SESSION_SSL_CERTIFICATE_IN_CSP";

    private final HODSSLIntf hodSSLIntf;
    private final String sessionName;
    private final HChoice source = new HChoice();
    private final HTextField url = new HTextField(30);
    private final HChoice name = new HChoice();
    private Config config;

    /**
     * @param parent the frame the dialog belongs to
     * @param hodSSLIntf the SSL support of the session, whose token takes the choice
     * @param sessionName the session the certificate is for (shown in the title when given)
     * @param env the environment
     * @param location the URL or file the certificate came from so far
     * @param certName the name of the certificate chosen so far
     */
    public HODSSLReqTokenImplCC(Frame parent, HODSSLIntf hodSSLIntf, String sessionName,
                                Environment env, String location, String certName) {
        super(parent, env, "KEY_SSL_CERTIFICATE_CONFIG");
        this.hodSSLIntf = hodSSLIntf;
        this.sessionName = sessionName;
        if (sessionName != null && sessionName.length() > 0)
            dialog.setTitle(dialog.getTitle() + " - " + sessionName);
        // Item order matters: index 0 is the URL source and index 1 the named one, as setConfig
        // and apply expect.
        source.add(message("KEY_SSL_CERTIFICATE_IN_URL"));
        source.add(message("KEY_SSL_CERTIFICATE_IN_CSP"));
        url.setText(location == null ? "" : location);
        String[] names = null;
        // A failing name lookup only leaves the list empty.
        try {
            names = (hodSSLIntf == null) ? null : hodSSLIntf.getPrivateCertNames();
        } catch (RuntimeException e) {
        }
        boolean hasCertName = false;
        for (int i = 0; names != null && i < names.length; i++) {
            name.add(names[i]);
            hasCertName |= names[i].equals(certName);
        }
        // The name chosen before is added when the SSL support does not list it, so it can still
        // be shown and kept.
        if (certName != null && certName.length() > 0 && !hasCertName)
            name.add(certName);
        // A name chosen before selects the named source; setConfig, when called later, can change
        // this from the configuration.
        if (certName != null && certName.length() > 0) {
            name.setSelectedItem(certName);
            source.select(1);
        }
        addRow("KEY_SSL_CERTIFICATE_SOURCE", source);
        addRow("KEY_SSL_CERTIFICATE_URL", url);
        addRow("KEY_SSL_CERTIFICATE_NAME", name);
    }

    /** The session's configuration; its "Terminal" certificate source preselects the source. */
    public void setConfig(Config config) {
        this.config = config;
        // A missing or unknown source leaves the selection the constructor made.
        String s = (config == null) ? null : config.getProperty("Terminal", "SSLCertificateSource");
        if (IN_URL.equals(s))
            source.select(0);
        else if (IN_CSP.equals(s))
            source.select(1);
    }

    protected boolean apply() {
        HODSSLTokenIntf token = (hodSSLIntf == null) ? null : hodSSLIntf.getHODSSLTokenIntf();
        // Without an SSL token there is nowhere to put the choice, yet OK still closes the dialog.
        if (token == null)
            return true;
        if (source.getSelectedIndex() == 0) {
            String u = url.getText().trim();
            // An empty URL or name keeps the dialog open.
            if (u.length() == 0)
                return false;
            token.setCertificateSource(IN_URL);
            token.setCertificateURL(u);
        } else {
            String n = name.getHSelectedItem();
            if (n == null || n.length() == 0)
                return false;
            token.setCertificateSource(IN_CSP);
            token.setCertificateName(n);
        }
        return true;
    }
}
