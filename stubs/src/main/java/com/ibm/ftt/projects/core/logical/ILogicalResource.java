/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.projects.core.logical;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/** A resource of a z/OS project, standing for a physical resource on a host. */
public interface ILogicalResource {

	IPhysicalResource getPhysicalResource();
}
