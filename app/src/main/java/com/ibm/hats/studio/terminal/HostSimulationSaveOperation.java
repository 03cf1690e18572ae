/*
 * Serializes a host simulation to an XML document and writes it to a workspace file as a runnable
 * with progress, then hangs up the terminal window if it was built for closing. run builds the
 * document, makes sure the project's host simulation folder exists on disk, then replaces or
 * creates the file. Any failure is printed and rethrown as a RuntimeException.
 */
package com.ibm.hats.studio.terminal;

import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import java.io.File;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.w3c.dom.Document;

class HostSimulationSaveOperation implements IRunnableWithProgress, StudioConstants {
	private IFile file;
	private HHostSimulator hostsim;
	private TerminalWindow terminalWindow;
	private boolean bQuit;
	
	public HostSimulationSaveOperation(HHostSimulator hostsim, IFile file, TerminalWindow terminalWindow, boolean bClosing) {
		this.hostsim = hostsim;
		this.file = file;
		this.terminalWindow = terminalWindow;
		this.bQuit = bClosing;
	}

	public void run(IProgressMonitor monitor) {
		try {
			 Document doc = hostsim.toDocument();
			 // A null document ends the run with nothing written and, because this returns from
			 // inside the try, with no hang-up even when closing.
			 if (doc == null) return;
			 InputStream input = ResourceProvider.getStreamFromDocument(doc, true);
			 IProject project = file.getProject();
			 // The folder is created through java.io.File, not the workspace API, so the workspace
			 // is refreshed afterwards to learn of it.
			 File hostsimFolder = project.getFolder(PathFinder.getHostSimulationFolder(project)).getLocation().toFile();
			 if (!hostsimFolder.exists()){
			 	hostsimFolder.mkdir();
			 	project.getFolder(PathFinder.getHostSimulationFolder(project)).refreshLocal(IResource.DEPTH_ZERO, monitor);
			 }
			 if (file.exists()) {
				 // An existing file is overwritten with force true and no local history; a new
				 // file is created with force false.
				 file.setContents(input, true, false, monitor); 
			 } else {
				 file.create(input, false, monitor);      
			 }
			 input.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// Reached only when the save did not throw, so a failed write does not hang up.
		if (bQuit) {
			terminalWindow.hangItUp();
		}
	}
}
