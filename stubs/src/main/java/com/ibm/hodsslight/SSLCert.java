// Stand-in for the old SSL toolkit's certificate class (com.ibm.hodsslight.SSLCert), over a
// java.security X.509 certificate. Name components are numbered as the key ring tools ask for
// them: 3 CN, 6 C, 7 OU, 8 ST, 10 L, 11 O, 12 E; which 1 is the subject, 0 the issuer.
package com.ibm.hodsslight;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Date;
import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class SSLCert {
    private final X509Certificate cert;
    private final byte[] der;

    public SSLCert(byte[] der) throws CertificateException {
        this((X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(der)));
    }

    protected SSLCert(X509Certificate cert) throws CertificateException {
        this.cert = cert;
        this.der = cert.getEncoded();
    }

    X509Certificate x509() { return cert; }

    /** The size of the public key in bits. */
    public int getKeyInfo() {
        PublicKey k = cert.getPublicKey();
        if (k instanceof RSAPublicKey) return ((RSAPublicKey) k).getModulus().bitLength();
        if (k instanceof DSAPublicKey) return ((DSAPublicKey) k).getParams().getP().bitLength();
        if (k instanceof ECPublicKey) return ((ECPublicKey) k).getParams().getCurve().getField().getFieldSize();
        return k.getEncoded().length * 8;
    }

    /** A component of the subject (which 1) or issuer (which 0) name, or null when it has none. */
    public String getNameComponent(int which, int component) {
        String type;
        switch (component) {
            case 3: type = "CN"; break;
            case 6: type = "C"; break;
            case 7: type = "OU"; break;
            case 8: type = "ST"; break;
            case 10: type = "L"; break;
            case 11: type = "O"; break;
            case 12: type = "EMAILADDRESS"; break;
            default: return null;
        }
        String dn = (which == 0 ? cert.getIssuerX500Principal() : cert.getSubjectX500Principal()).getName();
        try {
            for (Rdn r : new LdapName(dn).getRdns()) {
                if (r.getType().equalsIgnoreCase(type)) return String.valueOf(r.getValue());
            }
        } catch (InvalidNameException e) {
            return null;
        }
        return null;
    }

    /** The first and last day of validity. */
    public Date[] getValidity() {
        return new Date[] {cert.getNotBefore(), cert.getNotAfter()};
    }

    /** The SHA-1 digest of the encoded certificate. */
    public byte[] fingerprint() {
        try {
            return MessageDigest.getInstance("SHA-1").digest(der);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 0 when the certificate is valid today and signed by the issuer's key (its own key when the
     * issuer is null); 1 when it is outside its validity; 2 when the signature does not verify.
     */
    public int verify(SSLCert issuer) {
        try {
            cert.checkValidity();
        } catch (CertificateException e) {
            return 1;
        }
        try {
            cert.verify((issuer == null ? cert : issuer.cert).getPublicKey());
            return 0;
        } catch (Exception e) {
            return 2;
        }
    }

    public boolean equals(SSLCert other) {
        return other != null && Arrays.equals(der, other.der);
    }

    public boolean equals(Object o) {
        return o instanceof SSLCert && equals((SSLCert) o);
    }

    public int hashCode() {
        return Arrays.hashCode(der);
    }

    public String toString() {
        return cert.getSubjectX500Principal().getName();
    }
}
