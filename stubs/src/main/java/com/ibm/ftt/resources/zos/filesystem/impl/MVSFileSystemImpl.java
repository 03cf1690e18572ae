/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.resources.zos.filesystem.impl;

import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.ftt.resources.zos.mapping.MappingRoot;

/** The MVS file system of a z/OS system: its connected subsystem and file mappings. */
public class MVSFileSystemImpl {

	protected SubSystem subSystem;
	protected MappingRoot mappingRoot;

	public MVSFileSystemImpl(SubSystem subSystem, MappingRoot mappingRoot) {
		this.subSystem = subSystem;
		this.mappingRoot = mappingRoot;
	}

	public SubSystem getSubSystem() {
		return subSystem;
	}

	public MappingRoot getMappingRoot() {
		return mappingRoot;
	}
}
