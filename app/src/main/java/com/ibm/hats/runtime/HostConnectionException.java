/*
 * Checked exception that HostConnection throws when acquiring or connecting a host session fails,
 * carrying only the cause's message.
 */
package com.ibm.hats.runtime;

public class HostConnectionException extends Exception
{

    private static final String Copyright = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
    
    public HostConnectionException() {
        super();
    }

    public HostConnectionException(String s) {
        super(s);
    }
}
