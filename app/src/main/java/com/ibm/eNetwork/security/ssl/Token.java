package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.SSLToken;

/**
 * One entry of the TokenCache: a key ring and the name (URL or device) it was loaded for.
 */
class Token
{
    /**
     * Package-private and not final: code of this package reads and sets them directly.
     */
    String   entityName;
    SSLToken tokenSSL;

    Token(String entityName, SSLToken tokenSSL)
    {
        this.entityName = entityName;
        this.tokenSSL = tokenSSL;
    }
}
