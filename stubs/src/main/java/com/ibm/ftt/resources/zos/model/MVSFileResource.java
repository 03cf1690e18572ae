/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.resources.zos.model;

import com.ibm.etools.systems.subsystems.SubSystem;

/** A data set or member as shown under an MVS file subsystem. */
public class MVSFileResource {

	protected String name;
	protected SubSystem subSystem;

	public MVSFileResource(String name, SubSystem subSystem) {
		this.name = name;
		this.subSystem = subSystem;
	}

	public String getName() {
		return name;
	}

	public SubSystem getSubSystem() {
		return subSystem;
	}
}
