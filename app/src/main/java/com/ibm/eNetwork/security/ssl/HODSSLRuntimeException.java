/*
 * Carries an ECLErr inside an SSLRuntimeException so code catching it can read the error back
 * through getECLErr.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.hod5sslight.SSLRuntimeException;

public class HODSSLRuntimeException extends SSLRuntimeException
{
	private ECLErr eclErr = null;

    /**
     * Package-private, so only this package creates it; err is stored as given, null included.
     */
    HODSSLRuntimeException(ECLErr err)
	{
		eclErr = err;
	}

	public ECLErr getECLErr()
	{
		return eclErr;
	}
}
