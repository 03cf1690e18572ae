/*
 * Saves a host screen capture into a folder under a given name by delegating to
 * StudioFunctions.saveScreenCapture. Unlike the other save operations, failures are only printed,
 * so the caller sees no exception.
 */
package com.ibm.hats.studio.terminal;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

class ScreenSaveOperation implements IRunnableWithProgress {
	private IFolder folder;
	private String screenName;
	private HostScreen hostScreen;
	
	public ScreenSaveOperation(HostScreen hostScreen, IFolder folder, String screenName) {
		this.hostScreen = hostScreen;
		this.folder = folder;
		this.screenName = screenName;
	}

	public void run(IProgressMonitor monitor) {
		try {
			StudioFunctions.saveScreenCapture(folder, screenName, hostScreen);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
