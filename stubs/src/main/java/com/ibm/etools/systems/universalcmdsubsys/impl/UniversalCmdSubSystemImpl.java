/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.systems.universalcmdsubsys.impl;

import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;

/** The command subsystem of a connection served by the universal (non z/OS) remote agent. */
public abstract class UniversalCmdSubSystemImpl implements RemoteCmdSubSystem {

	/** @return the host name or IP address of the remote system */
	public abstract String getHostName();
}
