/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.systems.model.impl;

import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;

public class SystemConnectionImpl implements SystemConnection {

	protected String systemType;
	protected RemoteCmdSubSystem cmdSubSystem;
	protected RemoteFileSubSystem fileSubSystem;

	public SystemConnectionImpl(String systemType, RemoteCmdSubSystem cmdSubSystem, RemoteFileSubSystem fileSubSystem) {
		this.systemType = systemType;
		this.cmdSubSystem = cmdSubSystem;
		this.fileSubSystem = fileSubSystem;
	}

	public String getSystemType() {
		return systemType;
	}

	public RemoteCmdSubSystem getCmdSubSystem() {
		return cmdSubSystem;
	}

	public RemoteFileSubSystem getFileSubSystem() {
		return fileSubSystem;
	}
}
