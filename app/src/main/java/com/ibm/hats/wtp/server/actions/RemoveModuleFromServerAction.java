/*
 * Removes the module named after the given EAR project from every server that has one. execute
 * checks each server's modules for a match. Where it finds one, it drops the module through a
 * server working copy and saves the change.
 */
package com.ibm.hats.wtp.server.actions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Action for removing an EAR project's module from the servers.
 */
public class RemoveModuleFromServerAction extends WorkspaceModifyOperation {
	private static final String COPYRIGHT = 
		  "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public final static String CLASS_NAME = "com.ibm.hats.studio.j2ee.RemoveModuleFromServer"; //$NON-NLS-1$

	private IProject earProject;

	public RemoveModuleFromServerAction(IProject earProject) {
		this.earProject = earProject;
	}

	protected void execute(IProgressMonitor monitor) {
		try {
			IServer[] servers = ServerCore.getServers();
			for (int k = 0; k < servers.length; k++) {
				IServer server = servers[k];
					IModule modules[] = server.getModules();
					IModule removedModules[] = new IModule[1];
					boolean foundEar = false;
					// Modules are matched by name only, and the loop stops at the first match, so
					// at most one module per server is removed.
					for (int j = 0; j < modules.length && !foundEar; j++) {
						if (modules[j].getName().equals(earProject.getName())) {
							removedModules[0] = modules[j];
							foundEar = true;
						}
					}

					if (!foundEar) continue;
					IServerWorkingCopy iswc = server.createWorkingCopy();
					// The arguments are modules to add, modules to remove and a progress monitor.
					// Nothing is added here.
					iswc.modifyModules(null, removedModules, null);
					// The removal reaches the server only once the working copy is saved. true
					// forces the save.
					iswc.save(true, null);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
