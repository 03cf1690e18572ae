// Stand-in for the CICS gateway's copy of the old SSL toolkit (com.ibm.ctgsslight): SSLContext,
// the key rings of com.ibm.hodsslight.SSLContext holding com.ibm.ctgsslight.SSLCert entries.
package com.ibm.ctgsslight;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class SSLContext extends com.ibm.hodsslight.SSLContext {
    public SSLContext() {
        super();
    }

    protected com.ibm.hodsslight.SSLCert newCert(X509Certificate cert) throws CertificateException {
        return new SSLCert(cert);
    }
}
