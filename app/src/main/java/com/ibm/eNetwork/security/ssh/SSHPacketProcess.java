package com.ibm.eNetwork.security.ssh;

/**
 * SSHPacketProcess
 * 
 *
 */

//SSH2 Packet Process Base class
abstract class SSHPacketProcess
{
	/*
	 * Default Constructor
	 */
	SSHPacketProcess() {
	}
	
	/**
	 * integer process method
	 */
	int process(byte buffer[], int offset, int offset1, int type, int rc)
	{
		// Subclasses call this first, then build on the rc it returns.
		return rc;
	}
	
}
