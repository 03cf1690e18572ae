/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.resources.core.physical;

/** A host system that holds physical resources. */
public interface IOSImage {

	String getName();

	String getIpAddress();

	boolean isConnected();
}
