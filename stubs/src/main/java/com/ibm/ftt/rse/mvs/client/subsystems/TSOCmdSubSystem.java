/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.rse.mvs.client.subsystems;

import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;

/** The subsystem that runs TSO commands on a z/OS system. */
public interface TSOCmdSubSystem extends RemoteCmdSubSystem {
}
