/*
 * Runs a project copy from the UI. A dialog asks for the new name and location, and an operation
 * is chosen: a plain copy for plugin projects, or a web copy that also adds the new project to the
 * source project's EARs. The operation runs in a progress dialog. Cancelling is silent, and any
 * other failure is shown in an error dialog.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.ProjectLocationSelectionDialog;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * The <code>CopyProjectAction</code> asks the user for a new project name and
 * location and runs a copy operation for the given project.
 */
public class CopyProjectAction {
	public static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.CopyProjectOp";

	private MultiStatus errorStatus;	
	private Shell parentShell;

	public CopyProjectAction(Shell shell) {
		parentShell = shell;
	}

	public void copyProject(final IProject sourceProject) {

		errorStatus = null;
		ProjectLocationSelectionDialog dlg = new ProjectLocationSelectionDialog(parentShell, sourceProject);
		dlg.setTitle(HatsPlugin.getString("CopyProjectOperation.copyProject"));

		if (dlg.open() != Window.OK)
			return;

		// The result is read as the new project name at index 0 and the location string at index
		// 1.
		Object[] result = dlg.getResult();
		if (result == null)
			return;
		
		
		String newProjectName = (String)result[0];
		IPath newLocation = new Path((String)result[1]);
		
		CopyProjectOperation op;
		// Plugin projects get the base copy; all other projects get CopyWebProjectOperation with
		// EAR adding turned on.
		if (StudioFunctions.isPluginProject(sourceProject))
			op = new CopyProjectOperation(sourceProject, newProjectName, newLocation);
		else
			op = new CopyWebProjectOperation(sourceProject, newProjectName, newLocation, true);

		try {
			// Forks the operation off the UI thread and lets the user cancel it.
			new ProgressMonitorDialog(parentShell).run(true, true, op);
		}
		catch (InterruptedException e) {
		}
		catch (InvocationTargetException e) {
			e.printStackTrace();
			// The message comes from the exception the operation threw, not from the wrapper.
			final String message = e.getTargetException().getMessage();
			// The error dialog is opened through syncExec on the shell's display.
			parentShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(parentShell, HatsPlugin.getString("CopyProjectOperation.copyFailedTitle"),
							HatsPlugin.getString("CopyProjectOperation.internalError",new Object[] {
									message })); }
			});
		}

	}

}
