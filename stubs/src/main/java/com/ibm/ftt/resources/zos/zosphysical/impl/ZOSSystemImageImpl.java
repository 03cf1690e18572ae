/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.filesystem.impl.MVSFileSystemImpl;
import com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage;

public class ZOSSystemImageImpl implements ZOSSystemImage {

	protected String name;
	protected String ipAddress;
	protected MVSFileSystemImpl mvsFileSystem;
	protected SubSystem fileSubSystem;

	public ZOSSystemImageImpl(String name, String ipAddress, MVSFileSystemImpl mvsFileSystem, SubSystem fileSubSystem) {
		this.name = name;
		this.ipAddress = ipAddress;
		this.mvsFileSystem = mvsFileSystem;
		this.fileSubSystem = fileSubSystem;
	}

	public String getName() {
		return name;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	/** Connected when the MVS file system has a connected subsystem. */
	public boolean isConnected() {
		return mvsFileSystem != null && mvsFileSystem.getSubSystem() != null && mvsFileSystem.getSubSystem().isConnected();
	}

	public MVSFileSystemImpl getMVSFileSystemImpl() {
		return mvsFileSystem;
	}

	/** @return the MVS file subsystem of the system, without connecting it */
	public SubSystem getFileSubSystem(IOSImage system) {
		return fileSubSystem;
	}
}
