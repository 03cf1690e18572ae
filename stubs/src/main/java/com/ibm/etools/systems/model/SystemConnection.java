/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.systems.model;

import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;

/** A connection to a remote system, holding its subsystems. */
public interface SystemConnection {

	/** @return the system type, "Local" for the local machine */
	String getSystemType();

	RemoteCmdSubSystem getCmdSubSystem();

	RemoteFileSubSystem getFileSubSystem();
}
