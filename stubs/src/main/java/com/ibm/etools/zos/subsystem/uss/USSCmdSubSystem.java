/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.zos.subsystem.uss;

import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;

/** The UNIX System Services command subsystem of a z/OS system. */
public interface USSCmdSubSystem extends RemoteCmdSubSystem {

	/** @return the UNIX System Services file subsystem of the same connection, or null */
	RemoteFileSubSystem getFileSubSystem();
}
