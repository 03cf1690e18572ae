package com.ibm.eNetwork.HODUtil.services.remote;

/**
 * Keys of the DirectoryExceptions the remote object service raises.
 */
public interface Constants {

	/** The connection to the configuration server failed. */
	public static final String EX_NETWORK_FAILURE = "EX_NETWORK_FAILURE";

	/** The server could not carry out the request (protocol error, refused class, method failed). */
	public static final String EX_OPERATION_FAILED = "EX_OPERATION_FAILED";
}
