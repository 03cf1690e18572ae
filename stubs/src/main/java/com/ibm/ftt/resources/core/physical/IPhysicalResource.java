/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.resources.core.physical;

/** A data set, member or file on a host system. */
public interface IPhysicalResource {

	/** @return the system the resource is on */
	IOSImage getSystem();
}
