/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.model.SystemConnection;

/** A subsystem (files, commands, jobs...) of a connection to a remote system. */
public interface SubSystem {

	SystemConnection getSystemConnection();

	/** @return the name of the connection this subsystem belongs to */
	String getSystemConnectionName();

	/** @return the system object that holds the host name and the signed-on user */
	Object getSystem();

	boolean isConnected();
}
