package com.ibm.etools.host.connect.certificates;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

/**
 * custom keystore manager, which provides the certificate chain, private key components.
 */
public class CustomKeyManager implements X509KeyManager {
    /** default keystore manager */
    private X509KeyManager _defaultKeyManager;
    
    /** certificate alias */
    private String _alias;
    
    /** certificate chain */
    private X509Certificate[] scChain;
    
    /** private key */
    private PrivateKey  _privateKey;
    
    /**
     * constructor
     * @param defaultKeyManager
     * @param alias
     * @param scChain
     * @param privateKey
     */
    public CustomKeyManager(X509KeyManager defaultKeyManager, String alias, X509Certificate[] scChain, PrivateKey privateKey)
    {
        // The default manager serves every server-side call; a null default makes those calls
        // throw NullPointerException.
        _defaultKeyManager = defaultKeyManager;
        _alias = alias;
        this.scChain = scChain;
        _privateKey = privateKey;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#chooseClientAlias(java.lang.String[], java.security.Principal[], java.net.Socket)
     */
    public String chooseClientAlias(String[] keyType, Principal[] issuers,
            Socket socket) {
        // The configured alias is always offered, whatever key types or issuers the server asks
        // for.
        return _alias;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#chooseServerAlias(java.lang.String, java.security.Principal[], java.net.Socket)
     */
    public String chooseServerAlias(String keyType, Principal[] issuers,
            Socket socket) {
        return _defaultKeyManager.chooseServerAlias(keyType, issuers, socket);
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getCertificateChain(java.lang.String)
     */
    public X509Certificate[] getCertificateChain(String alias) {
        System.out.println("Custom getCertificateChain invoked" ); //$NON-NLS-1$
        // The alias argument is ignored, so every alias maps to this one chain.
        return scChain;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getClientAliases(java.lang.String, java.security.Principal[])
     */
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return _defaultKeyManager.getClientAliases(keyType, issuers);
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getPrivateKey(java.lang.String)
     */
    public PrivateKey getPrivateKey(String alias) {
        System.out.println("Custom getPrivateKey invoked: alias=" + alias); //$NON-NLS-1$
       // Returns the single private key for any alias, including ones given out by the default
       // manager.
       return _privateKey;
    }

    /* (non-Javadoc)
     * @see javax.net.ssl.X509KeyManager#getServerAliases(java.lang.String, java.security.Principal[])
     */
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return _defaultKeyManager.getServerAliases(keyType, issuers);
    }
}
