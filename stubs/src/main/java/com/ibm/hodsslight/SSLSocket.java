// Stand-in for the old SSL toolkit's socket (com.ibm.hodsslight.SSLSocket): a TLS client
// connection made with JSSE, which trusts the server's chain only when the context's
// handleCertificateChain accepts it.
package com.ibm.hodsslight;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SSLSocket {
    private final javax.net.ssl.SSLSocket socket;

    public SSLSocket(String host, int port, SSLContext context, boolean clientMode, Object handle) throws IOException {
        TrustManager tm = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                throw new CertificateException("client certificates are not checked here");
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                SSLCert[] certs = new SSLCert[chain.length];
                for (int i = 0; i < chain.length; i++) certs[i] = new SSLCert(chain[i]);
                if (!context.acceptChain(handle, certs)) throw new CertificateException("server certificate chain refused");
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            javax.net.ssl.SSLContext jsse = javax.net.ssl.SSLContext.getInstance("TLS");
            jsse.init(null, new TrustManager[] {tm}, null);
            SSLSocketFactory f = jsse.getSocketFactory();
            socket = (javax.net.ssl.SSLSocket) f.createSocket(host, port);
            socket.startHandshake();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public InputStream getInputStream() throws IOException { return socket.getInputStream(); }

    public OutputStream getOutputStream() throws IOException { return socket.getOutputStream(); }

    public void close() throws IOException { socket.close(); }
}
