/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.rse.mvs.client.subsystems;

import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.ftt.resources.zos.filesystem.impl.MVSFileSystemImpl;

/** The subsystem that shows the MVS data sets of a z/OS system. */
public interface MVSFileSubSystem extends SubSystem {

	MVSFileSystemImpl getFileSystem();
}
