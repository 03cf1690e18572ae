/*
 * Test action that renames a global variable in the project of the first selected tree node.
 * updateSelection stores that project, and run reads a single "old=new" string from an input
 * dialog, splits it and calls StudioFunctions.renameGlobalVariable while a wait cursor is shown.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.SelectionListenerAction;

public class RenameGVAction extends SelectionListenerAction {

	public static final String Copyright = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.RenameGVAction"; //$NON-NLS-1$

	/**
	 * Project of the last accepted selection; run passes it straight to the rename.
	 */
	IProject project;

	public RenameGVAction() {
		super("Rename GV"); //$NON-NLS-1$
	}

	public void run() {
	  IWorkbenchWindow window = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow();
	  Shell shell = window.getShell();

	  // prompt user for old and new names of variable
	  InputDialog dlg = new InputDialog(shell,
	    		"Rename GV Testing",
	    		"Type in <oldName>=<newName>",
	    		"",
	    		null
	    		);
	    if (dlg.open() != Window.OK) return;
	    String value = dlg.getValue();
	    // The split is at the first '=', so "a=b=c" gives old name "a" and new name "b=c"; input
	    // without '=' ends the action with no change.
	    int index = value.indexOf("=");
	    if (index == -1) return;
	    String oldName = value.substring(0, index);
	    String newName = value.substring(index+1, value.length());

	    // modify cursor
	    shell.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));

		// do rename
	    StudioFunctions.renameGlobalVariable(oldName, newName, project, false);

	    // set cursor back
	    shell.setCursor(null);
	}
	
	@Override
	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) return false;

		if (s == null) {
			return false;
		}

		// Unlike RenameAction, several selected nodes are accepted, and only the first one decides
		// the project.
		if (s.size() < 1) {
			return false;
		}

		Object obj = s.getFirstElement();
		if (!(obj instanceof ResourceNode))
			return false;

		// get selected project
		project = ((ResourceNode) obj).getResource().getProject();
		if (project == null) return false;

		return true;
	}
}
