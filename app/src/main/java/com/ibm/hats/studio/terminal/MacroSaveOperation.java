/*
 * Saves a macro to its workspace file and can then generate I/O artifacts for it, reporting
 * progress on a monitor. run first reads preferences and the project type to size the task, writes
 * the macro XML, then calls MacroBuilder when I/O generation is on. Errors are printed and
 * rethrown as a RuntimeException, and a hang-up follows only a successful run.
 */
package com.ibm.hats.studio.terminal;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.builders.MacroBuilder;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

class MacroSaveOperation implements IRunnableWithProgress, StudioConstants {
	private IFile file;
	private HMacro macro;
	private TerminalWindow terminalWindow;
	private boolean bQuit;
	
	public MacroSaveOperation(HMacro macro, IFile file, TerminalWindow terminalWindow, boolean bClosing) {
		this.macro = macro;
		this.file = file;
		this.terminalWindow = terminalWindow;
		this.bQuit = bClosing;
	}

	public void run(IProgressMonitor monitor) {
		try {
			// One tick covers the file write; I/O generation adds one and the EJB access bean adds
			// four, so an EJB project with both preferences on gives 1+1+4 = 6.
			int ticks=1;
			boolean generateIO = HatsPlugin.getDefault().getPreferenceStore().getBoolean("AUTO_GENERATE_IO");
			// if project is a plugin project, then do not generate i/o 
			if (StudioFunctions.isPluginProject(file.getProject())){
				generateIO=false;
			}
			if (generateIO){
				ticks++;
			}
			
			boolean generateEJBAccessBean=false;
			// Only EJB projects care about AUTO_GENERATE_EJB_ACCESS
			if (StudioFunctions.isEjbProject(file.getProject())){
				generateEJBAccessBean = HatsPlugin.getDefault().getPreferenceStore().getBoolean("AUTO_GENERATE_EJB_ACCESS");
			}
			if (generateEJBAccessBean) {
				ticks+=4;
			}
			monitor.beginTask("", ticks);
			InputStream input = ResourceProvider.getStreamFromDocument(macro.toDocument());
			if (file.exists()) {
				file.setContents(input, true, false, new SubProgressMonitor(monitor,1)); 
			} else {
				file.create(input, true, new SubProgressMonitor(monitor,1));      
			}
			input.close();
			if (generateIO) {
				// Receives the parent monitor rather than a SubProgressMonitor, and is the only
				// user of the EJB flag beyond the tick count.
				MacroBuilder.generateIO(monitor, file, terminalWindow.getShell(), macro, generateEJBAccessBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// Reached only after a successful save, so a closing window is hung up with the macro saved.
		if (bQuit) {
			terminalWindow.hangItUp();
		}
	}
}
