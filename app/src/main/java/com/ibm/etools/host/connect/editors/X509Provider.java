/*
 * Declares the certificate store operations the host connect editors use: listing, importing and
 * naming certificates, and reporting where the keystore lives and its password.
 */
package com.ibm.etools.host.connect.editors;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

public interface X509Provider {
    /**
     * Set when the interface is first initialized, holding the single shared instance that
     * X509ProviderImpl.init returns.
     */
    static X509Provider INSTANCE = X509ProviderImpl.init();

    Certificate[] getCertificates() throws IOException, GeneralSecurityException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException;

    Certificate[] getCertificates(boolean refresh) throws IOException, GeneralSecurityException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException;

    void importCertificate(String alias, Certificate cert) throws IOException, GeneralSecurityException,
            NoSuchAlgorithmException, KeyStoreException, CertificateException;

    String getKeyStoreLocation();

    String getKeyStorePassword();

    String getAlias(Certificate cert) throws KeyStoreException;

    String getCertificateDisplayNameFromPrincipal(Principal principal);

}
