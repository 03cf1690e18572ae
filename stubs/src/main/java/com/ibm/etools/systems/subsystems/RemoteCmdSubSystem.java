/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.systems.subsystems;

/** The subsystem that runs commands on the remote system. */
public interface RemoteCmdSubSystem extends SubSystem {
}
