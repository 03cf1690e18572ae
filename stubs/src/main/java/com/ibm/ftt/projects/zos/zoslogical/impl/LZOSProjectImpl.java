/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.projects.zos.zoslogical.impl;

import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/** A z/OS project: a logical resource bound to one host system, with no physical resource. */
public class LZOSProjectImpl implements ILogicalResource {

	protected String name;
	protected IOSImage system;

	public LZOSProjectImpl(String name, IOSImage system) {
		this.name = name;
		this.system = system;
	}

	public String getName() {
		return name;
	}

	public IOSImage getSystem() {
		return system;
	}

	public IPhysicalResource getPhysicalResource() {
		return null;
	}
}
