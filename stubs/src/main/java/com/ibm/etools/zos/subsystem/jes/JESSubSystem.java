/* Stand-in for the remote systems framework of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.etools.zos.subsystem.jes;

import com.ibm.etools.systems.subsystems.SubSystem;

/** The subsystem that lists and controls the jobs of a z/OS system. */
public interface JESSubSystem extends SubSystem {
}
