package com.ibm.eNetwork.HOD.ssl;

/**
 * The dialog that sets up the PKCS#11 cryptographic support (module name, token label, token
 * password) through which certificates on a security device are reached.
 */
public interface HODSSLPKCS11SetupDlgIntf extends HODSSLDialogIntf {
}
