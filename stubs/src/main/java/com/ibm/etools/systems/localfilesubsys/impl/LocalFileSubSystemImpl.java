/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.systems.localfilesubsys.impl;

import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;

/** The file subsystem of the local machine. */
public abstract class LocalFileSubSystemImpl implements RemoteFileSubSystem {

	public String getRemoteEncoding() {
		return System.getProperty("file.encoding"); //$NON-NLS-1$
	}

	public boolean isConnected() {
		return true;
	}
}
