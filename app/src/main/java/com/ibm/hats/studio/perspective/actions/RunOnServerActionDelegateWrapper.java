/*
 * Wraps the server tools' Run on Server delegate to restrict and gate it. selectionChanged enables
 * it only for a selected project that is not a HATS plug-in project, and records the project and
 * whether admin.jsp was chosen. run reads that state, so it depends on selectionChanged having run
 * first. In debug mode, for anything but the admin page, the launch proceeds only if
 * displayTerminal returns true for the project, and a tip opens before it.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.ui.internal.actions.RunOnServerActionDelegate;

public class RunOnServerActionDelegateWrapper extends
		RunOnServerActionDelegate {

	private static final String CLASSNAME = RunOnServerActionDelegateWrapper.class
			.getName();

	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	/**
	 * Project taken from the last selection; null when the action is disabled.
	 */
	private IProject project;

	/**
	 * True when the selected file is named admin.jsp; such runs skip the terminal step.
	 */
	private boolean blIsAdminConsole = false;

	/**
	 * Runs the selected project on the server; in debug mode the terminal
	 * prompt is shown first unless the admin console is selected.
	 * 
	 * @param action
	 *            The action
	 */
	public void run(IAction action) {
		
		if (!action.isEnabled()) {
			return;
		}
		Shell shell;
		// Falls back to the display's active shell when the delegate has no workbench window.
		if (window==null) {
			shell = Display.getDefault().getActiveShell();
		}
		else {
			shell = window.getShell();
		}

		boolean blDisplayTerminal = false;

		// displayTerminal's result decides whether the debug launch goes ahead; false ends the run
		// without launching.
		if (!blIsAdminConsole && launchMode.equals("debug")){ //$NON-NLS-1$
			
			blDisplayTerminal = StudioFunctions.displayTerminal(project, shell);
			
			if (blDisplayTerminal) {
				TipDialog.openTip(shell, "START_ROS", null, null, null, true); //$NON-NLS-1$
			}
		}

		if (blIsAdminConsole || !launchMode.equals("debug") || blDisplayTerminal) { //$NON-NLS-1$
			super.run(action);
		}

	}
	
	/**
	 * Records the selected project and enables the action unless the project
	 * is a HATS plug-in project.
	 * 
	 * @param action
	 *            The action
	 * @param theSelection
	 *            The selection
	 */
	public void selectionChanged(IAction action, ISelection theSelection) {
		super.selectionChanged(action, theSelection);
		
		// Only a selection the superclass already enables is re-evaluated; the state is reset and
		// the action disabled so it turns back on only when an eligible project is found.
		if (action.isEnabled()){
			
			project = null;
			blIsAdminConsole = false;
			action.setEnabled(false);
			
			boolean blIsHats = false;
			
			if (theSelection instanceof IStructuredSelection) {

				Object element = ((IStructuredSelection) theSelection).getFirstElement();

				IProject theProject = null;

				// Tree nodes are resolved through their project node; files also mark
				// admin-console runs by name.
				if (element instanceof ITreeNode) {

					ProjectNode theProjectNode = ((ITreeNode) element).getProjectNode();
					theProject = theProjectNode.getProject();

				} else if (element instanceof IProject) {

					theProject = (IProject) element;

				} else if (element instanceof IFile) {

					IFile theFile = (IFile) element;
					theProject = theFile.getProject();
					if ("admin.jsp".equals(theFile.getName())){//$NON-NLS-1$
						blIsAdminConsole = true;
					}
				}
				
				if (null != theProject) {
					blIsHats = StudioFunctions.isHatsPluginProject(theProject);
				
					if (!blIsHats) {
						project = theProject;
						action.setEnabled(true);
						
					}
				}
			}
		}		

	}

}
