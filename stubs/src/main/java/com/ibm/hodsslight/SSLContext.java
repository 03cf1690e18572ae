// Stand-in for the old SSL toolkit's context (com.ibm.hodsslight.SSLContext): three key rings
// (0 CA certificates, 1 site certificates, 2 certificate chains, each an Object[] holding an
// SSLCert[]), read and written as a PKCS#12 key store (java.security.KeyStore), which is what
// the runtime opens as a key ring. importKeyRings takes the key ring class's data string (7 bits
// in each character); exportKeyRings gives the PKCS#12 bytes. handleCertificateChain decides
// whether an SSLSocket accepts a server's chain.
package com.ibm.hodsslight;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class SSLContext {
    private final Vector[] rings = {new Vector(), new Vector(), new Vector()};

    public SSLContext() {
    }

    /** The key ring (a copy), or null for a ring number that does not exist. */
    public synchronized Vector getKeyRing(int ring) {
        return ring >= 0 && ring < rings.length ? new Vector(rings[ring]) : null;
    }

    public synchronized void setKeyRing(int ring, Vector items) {
        if (ring < 0 || ring >= rings.length) throw new IllegalArgumentException("key ring " + ring);
        rings[ring] = items == null ? new Vector() : new Vector(items);
    }

    /** Reads the key rings from the data; false when it cannot (such as a wrong password). */
    public synchronized boolean importKeyRings(String data, String password) {
        if (data == null) return false;
        if (data.isEmpty()) return true;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(unpack7(data)), (password == null ? "" : password).toCharArray());
            Vector[] read = {new Vector(), new Vector(), new Vector()};
            List<String> aliases = Collections.list(ks.aliases());
            Collections.sort(aliases);
            for (String a : aliases) {
                if (a.startsWith("chain-")) {
                    continue;
                }
                Certificate c = ks.getCertificate(a);
                if (!(c instanceof X509Certificate)) continue;
                read[a.startsWith("site-") ? 1 : 0].addElement(newCert((X509Certificate) c));
            }
            for (int n = 0; ; n++) {
                List<SSLCert> chain = new ArrayList<>();
                for (int m = 0; ks.containsAlias(alias(n, m)); m++) {
                    chain.add(newCert((X509Certificate) ks.getCertificate(alias(n, m))));
                }
                if (chain.isEmpty()) break;
                SSLCert[] arr = (SSLCert[]) java.lang.reflect.Array.newInstance(chain.get(0).getClass(), chain.size());
                read[2].addElement(new Object[] {chain.toArray(arr)});
            }
            for (int i = 0; i < 3; i++) rings[i] = read[i];
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The key ring entry for a certificate read from a key store. */
    protected SSLCert newCert(X509Certificate cert) throws java.security.cert.CertificateException {
        return new SSLCert(cert);
    }

    private static String alias(int chain, int member) {
        return String.format("chain-%04d-%02d", chain, member);
    }

    /** The key rings as a PKCS#12 key store protected by the password (none: ""). */
    public synchronized byte[] exportKeyRings(String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        for (int i = 0; i < rings[0].size(); i++) {
            ks.setCertificateEntry(String.format("ca-%04d", i), ((SSLCert) rings[0].elementAt(i)).x509());
        }
        for (int i = 0; i < rings[1].size(); i++) {
            ks.setCertificateEntry(String.format("site-%04d", i), ((SSLCert) rings[1].elementAt(i)).x509());
        }
        for (int i = 0; i < rings[2].size(); i++) {
            SSLCert[] chain = (SSLCert[]) ((Object[]) rings[2].elementAt(i))[0];
            for (int m = 0; m < chain.length; m++) ks.setCertificateEntry(alias(i, m), chain[m].x509());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ks.store(out, (password == null ? "" : password).toCharArray());
        return out.toByteArray();
    }

    /** Bytes from a string holding 7 bits in each character, high bits first. */
    static byte[] unpack7(String s) {
        byte[] b = new byte[(s.length() * 7) / 8];
        long acc = 0;
        int bits = 0, o = 0;
        for (int i = 0; i < s.length() && o < b.length; i++) {
            acc = (acc << 7) | (s.charAt(i) & 0x7f);
            bits += 7;
            if (bits >= 8) {
                bits -= 8;
                b[o++] = (byte) (acc >>> bits);
            }
        }
        return b;
    }

    /**
     * Called with a server's certificate chain (the server's first); true accepts it. This
     * context accepts a chain when one of its certificates is in the CA or site key ring.
     */
    protected boolean handleCertificateChain(Object handle, SSLCert[] chain) {
        for (SSLCert c : chain) {
            if (rings[0].contains(c) || rings[1].contains(c)) return true;
        }
        return false;
    }

    boolean acceptChain(Object handle, SSLCert[] chain) {
        return handleCertificateChain(handle, chain);
    }
}
