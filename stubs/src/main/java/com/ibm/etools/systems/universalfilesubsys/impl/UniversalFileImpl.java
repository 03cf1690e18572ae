/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.systems.model.SystemConnection;

/** A file on a system served by the universal remote agent. */
public class UniversalFileImpl {

	protected String absolutePath;
	protected SystemConnection systemConnection;

	public UniversalFileImpl(SystemConnection systemConnection, String absolutePath) {
		this.systemConnection = systemConnection;
		this.absolutePath = absolutePath;
	}

	public SystemConnection getSystemConnection() {
		return systemConnection;
	}

	public String getAbsolutePath() {
		return absolutePath;
	}
}
