// Stand-in for the CICS gateway's copy of the old SSL toolkit (com.ibm.ctgsslight): SSLCert, the
// same certificate class as com.ibm.hodsslight.SSLCert.
package com.ibm.ctgsslight;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class SSLCert extends com.ibm.hodsslight.SSLCert {
    protected SSLCert(X509Certificate cert) throws CertificateException {
        super(cert);
    }
}
