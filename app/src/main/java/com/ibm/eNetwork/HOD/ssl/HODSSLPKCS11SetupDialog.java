package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.Frame;

/**
 * The PKCS#11 setup dialog: the cryptographic module (library) name, the token label (may be
 * empty) and the token password. They are kept in the session configuration's "Terminal"
 * section (SSLCRYPTOMODULE, SSLCRYPTOLABEL, SSLCRYPTOPWD) and handed to the SSL support, which
 * then lists the certificates of the device.
 */
public class HODSSLPKCS11SetupDialog extends HODSSLDialog implements HODSSLPKCS11SetupDlgIntf {

    public static final String MODULE = "SSLCRYPTOMODULE";
    public static final String LABEL = "SSLCRYPTOLABEL";
    public static final String PASSWORD = "SSLCRYPTOPWD";

    private final HODSSLIntf hodSSLIntf;
    private final Config config;
    private final HTextField module = new HTextField(30);
    private final HTextField label = new HTextField(30);
    private final HPasswordField password = new HPasswordField(30);

    public HODSSLPKCS11SetupDialog(Frame parent, HODSSLIntf hodSSLIntf, Environment env, Config config) {
        super(parent, env, "KEY_SSL_PKCS11_SETUP_TITLE");
        this.hodSSLIntf = hodSSLIntf;
        this.config = config;
        // Without a configuration the fields start empty and apply writes nothing back.
        if (config != null) {
            module.setText(config.getProperty("Terminal", MODULE, ""));
            label.setText(config.getProperty("Terminal", LABEL, ""));
            password.setText(config.getProperty("Terminal", PASSWORD, ""));
        }
        addRow("KEY_SSL_PKCS11_MODULE", module);
        addRow("KEY_SSL_PKCS11_LABEL", label);
        addRow("KEY_SSL_PKCS11_PWD", password);
    }

    protected boolean apply() {
        String m = module.getText().trim();
        // A module name is required; the label may be empty.
        if (m.length() == 0)
            return false;
        String l = label.getText().trim();
        // The password is kept as typed, spaces included, while the module and label are trimmed.
        String p = password.getText();
        // The configuration and the SSL support take the same values, each only when present.
        if (config != null) {
            config.putProperty("Terminal", MODULE, m);
            config.putProperty("Terminal", LABEL, l);
            config.putProperty("Terminal", PASSWORD, p);
        }
        if (hodSSLIntf != null) {
            hodSSLIntf.setConfiguredCryptoModule(m);
            hodSSLIntf.setConfiguredCryptoLabel(l);
            hodSSLIntf.setConfiguredCryptoPwd(p);
        }
        return true;
    }
}
