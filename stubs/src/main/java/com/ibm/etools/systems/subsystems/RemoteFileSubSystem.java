/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.systems.subsystems;

/** The subsystem that reads and writes files on the remote system. */
public interface RemoteFileSubSystem extends SubSystem {

	/** @return the encoding (code page) of the files on the remote system */
	String getRemoteEncoding();
}
