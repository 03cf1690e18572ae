/*
 * Keeps one shared provider that lazily loads a JKS keystore from the location and password given
 * by CertificatesUtil, lists its X.509 trusted-certificate entries, and adds certificates by
 * rewriting the whole file. The keystore field is filled by the first getCertificates or
 * importCertificate call and reused until a refresh reloads it. getAlias reads that field, so one
 * of those calls must come first. Display names are parsed from a principal's name string without
 * touching the keystore.
 */
package com.ibm.etools.host.connect.editors;

import com.ibm.etools.host.connect.HostConnectPlugin;
import com.ibm.etools.host.connect.certificates.CertificatesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;

public class X509ProviderImpl implements X509Provider {

    /**
     * Single instance handed out by init; it is created on the first call and never replaced.
     */
    private static X509Provider provider;

    /**
     * Null until loadKeystore runs; afterwards it holds the in-memory copy that lookups and
     * imports use.
     */
    private KeyStore keystore;

    private X509ProviderImpl() {

    }

    public static X509Provider init() {
        if (X509ProviderImpl.provider == null) {
            X509ProviderImpl.provider = new X509ProviderImpl();
        }
        return X509ProviderImpl.provider;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.host.connect.editors.X509Provider#getCertificates()
     */
    @Override
    public Certificate[] getCertificates() throws IOException, GeneralSecurityException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        return getCertificates(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.host.connect.editors.X509Provider#getCertificates(boolean)
     */
    @Override
    public Certificate[] getCertificates(boolean refresh) throws IOException, GeneralSecurityException,
            KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Reloads from disk when asked or on first use, so changes made to the file elsewhere show
        // up only after a refresh.
        if (refresh || keystore == null) {
            loadKeystore();
        }
        ArrayList<X509Certificate> list = new ArrayList<X509Certificate>();
        Enumeration<String> aliases = keystore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            // Only trusted-certificate entries count; key entries and non-X.509 certificates are
            // skipped, so an empty or key-only keystore yields a zero-length array.
            if (keystore.isCertificateEntry(alias)) {
                Certificate cert = keystore.getCertificate(alias);
                if (cert != null && cert instanceof X509Certificate) {
                    list.add((X509Certificate) cert);
                }
            }
        }
        Certificate[] certs = new Certificate[list.size()];
        certs = list.toArray(certs);
        return certs;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.host.connect.editors.X509Provider#getAlias(java.security.cert.Certificate)
     */
    @Override
    public String getAlias(Certificate cert) throws KeyStoreException {
        // Searches the already loaded keystore only, and KeyStore returns null when no entry
        // matches the certificate.
        return keystore.getCertificateAlias(cert);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.host.connect.editors.X509Provider#importCertificate(java.lang.String, java.security.cert.Certificate)
     */
    @Override
    public void importCertificate(String alias, Certificate newCert) throws IOException, GeneralSecurityException,
            NoSuchAlgorithmException, KeyStoreException, CertificateException {
        // set the certificate entry, keystore is loaded and stored from getKeyStoreLocation
        if (keystore == null) {
            loadKeystore();
        }

        // get alias in the keystore
        if (keystore.getCertificate(alias) != null) {
            // certificate with that name exists, just update the certificate
            HostConnectPlugin.log(HostConnectPlugin.getResourceString("DUPLICATE_ALIAS"));
        }
        else if (keystore.getCertificateAlias(newCert) != null) {
            // certificate exists under another name
            HostConnectPlugin.log(HostConnectPlugin.getResourceString("DUPLICATE_CERT"));
        }
        keystore.setCertificateEntry(alias, newCert);
        // The whole in-memory keystore is written over the file, protected by the same password it
        // was loaded with.
        FileOutputStream os = new FileOutputStream(getKeyStoreLocation());
        keystore.store(os, getKeyStorePassword().toCharArray());
        os.close();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.host.connect.editors.X509Provider#getKeyStoreLocation()
     */
    @Override
    public String getKeyStoreLocation() {
        return CertificatesUtil.getRSEKeyStoreLocation();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.host.connect.editors.X509Provider#getKeyStorePassword()
     */
    @Override
    public String getKeyStorePassword() {
        return CertificatesUtil.getRSEKeyStorePassword();
    }

    /**
     * Loads the JKS keystore from the RSE keystore location; an empty keystore
     * is created when the file does not exist.
     */
    private void loadKeystore() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        File f = new File(CertificatesUtil.getRSEKeyStoreLocation());
        FileInputStream inStream = null;
        // A missing file leaves inStream null, and KeyStore.load with a null stream starts an
        // empty keystore that the first import then saves to this location.
        if (f.exists()) {
            inStream = new FileInputStream(f);
        }
        keystore = KeyStore.getInstance("JKS");
        keystore.load(inStream, CertificatesUtil.getRSEKeyStorePassword().toCharArray());

        if (inStream != null) {
            inStream.close();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.host.connect.editors.X509Provider#getCertificateDisplayNameFromPrincipal(java.security.Principal)
     */
    @Override
    public String getCertificateDisplayNameFromPrincipal(Principal principal) {
        // For the name CN=Test User, O=Org the scan starts after CN=, copies Test User and stops
        // at the comma; for CN="Doe, John",O=X it returns "Doe, John" with its quotes. A name
        // holding neither CN= nor O= is returned whole.
        String fullname = principal.getName();
        String result = null;
        String searchString = null;

        // First search in subject name for Common Name (CN).
        // If not found search for the Organization (O).
        if (fullname.indexOf("CN=") >= 0) {
            searchString = "CN=";
        }
        else if (fullname.indexOf("O=") >= 0) {
            searchString = "O=";
        }

        if (searchString != null) {
            // Search for index of substring "CN=" or "O=" in the name
            // and skip that much length only
            int index = fullname.indexOf(searchString) + searchString.length();
            // Parse states are 0 start, 1 outside quotes, 2 inside quotes and 3 done; a comma ends
            // the value only in state 1, so commas inside quotes are kept.
            int parsestate = 0;
            result = "";
            while (parsestate != 3) {
                if (parsestate == 0) {
                    parsestate = 1;
                }

                char c = fullname.charAt(index);

                if (c == ',' && parsestate == 1) {
                    parsestate = 3;
                }

                if (c == '"') {
                    // A quote toggles between states 1 and 2 and is itself kept in the result.
                    parsestate = parsestate == 1 ? 2 : 1;
                }

                if (parsestate == 1 || parsestate == 2) {
                    result = result.concat(Character.toString(c));
                }
                index++;
                // Reaching the end of the name also stops the scan, which covers a value that is
                // the last component.
                if (index >= fullname.length()) {
                    parsestate = 3;
                }
            }
        }
        else {
            result = fullname;
        }

        return result;
    }

}
