package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.hod5sslight.SSLRuntimeException;

/**
 * An SSL failure that has already been turned into the ECL error the session must report; the
 * caller unwraps it with getECLErr. Like HODSSLRuntimeException it travels through the SSL
 * library's callbacks, which declare no checked exceptions.
 */
public class HODSSLException extends SSLRuntimeException
{
    private ECLErr eclErr = null;

    /**
     * Package-private: only code of this package wraps an error this way. err may be null, and
     * getECLErr then returns null.
     */
    HODSSLException(ECLErr err)
    {
        eclErr = err;
    }

    public ECLErr getECLErr()
    {
        return eclErr;
    }
}
