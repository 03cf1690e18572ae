package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.SSLMSCAPIToken;
import com.ibm.hod5sslight.SSLRuntimeException;

/**
 * The key ring of the Windows certificate stores (through MSCAPI), for the given cryptographic
 * service provider; "" selects the default provider.
 */
public class HODSSLMSCAPIToken extends SSLMSCAPIToken
{
    /**
     * Failures of the superclass come as the unchecked SSLRuntimeException, so callers are not
     * forced to catch them.
     */
    public HODSSLMSCAPIToken(String targetCSP) throws SSLRuntimeException
    {
        super(targetCSP);
    }
}
