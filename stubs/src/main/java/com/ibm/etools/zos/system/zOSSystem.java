/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.zos.system;

import com.ibm.etools.systems.model.impl.SystemSignonInformation;

/** A z/OS system as a connection's subsystems see it: host and signed-on user. */
public interface zOSSystem {

	String getHostName();

	String getUserId();

	/** @return the saved sign-on information, or null when no password is known */
	SystemSignonInformation getPasswordInformation();
}
