package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.SSLPKCS11Token;
import com.ibm.hod5sslight.SSLRuntimeException;

/**
 * The PKCS#11 key ring of a session's configured cryptographic device ("module[:slot]").
 */
public class HODSSLPKCS11Token extends SSLPKCS11Token
{
    /**
     * module is passed on unchanged, in the "module[:slot]" form.
     */
    public HODSSLPKCS11Token(String module) throws SSLRuntimeException
    {
        super(module);
    }
}
