package com.ibm.hats.runtime.connmgr;

/*
 * Host Connection Exception represents problems detected while attempting to connect
 * to the back-end host
 */
public class HostConnectionException extends java.lang.Exception
{
 
    /**
     * Thrown by HostConnection whenever acquiring or releasing a host connection fails; causes
     * arrive as message text only.
     */
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    
    /**
     * Constructs the exception without a message.
     *
     **/ 
    public HostConnectionException() {
	super();
    }

    /**
     * Constructs the exception with the given message.
     *
     **/
    public HostConnectionException(String s) {
	// The message is usually the message of the underlying HatsException or ConnException.
	super(s);
    }
    
}
