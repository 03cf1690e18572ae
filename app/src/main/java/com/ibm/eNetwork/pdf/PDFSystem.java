package com.ibm.eNetwork.pdf;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;

/**
 * What the PDF writer needs to know about the runtime: the browser security model it runs under
 * ("IE", "NS", or another value for none), which decides how file access is requested.
 */
class PDFSystem
{
    static String getUseSecurityManager()
    {
        String s = BaseEnvironment.getUseSecurityManager();
        // null becomes empty so callers can compare the value without a null check.
        return (s == null) ? "" : s;
    }
}
