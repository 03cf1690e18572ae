/*
 * Opens a workspace file in its editor from a selection in a tree of file nodes. updateSelection
 * captures the file of the first selected FileNode and enables the action only for such nodes. run
 * then opens that file through StudioFunctions.openEditor, or shows a missing-resource error in
 * the active window when the file is null or no longer exists. setFile lets callers supply the
 * file directly.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.FileNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class contains the action for opening a file.
 *
 */
public class HOpenAction extends SelectionListenerAction {

	public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenAction"; //$NON-NLS-1$

	/**
	 * Package-visible and written by both setFile and updateSelection; whichever ran last decides
	 * what run opens.
	 */
	IFile file;

	public HOpenAction() {
		super(HatsPlugin.getString("openMenuItem")); //$NON-NLS-1$
	}

	public void setFile(IFile file) {
		this.file = file;
	}

	public void run() {
		if (file != null && file.exists())
			openFile();
		else {
			// When no workbench window is active, no dialog appears and run ends without any
			// message.
			IWorkbenchWindow dw = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (dw != null) {
				MessageDialog.openError(dw.getShell(), HatsPlugin
					.getString("missingResourceTitle"), //$NON-NLS-1$
				HatsPlugin.getString("missingResource", file.getFullPath())); //$NON-NLS-1$
			}
		}
	}

	private void openFile() {
		StudioFunctions.openEditor(file);
	}

	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s))
			return false;

		/* Only enabled when the first selected element is a file node */
		Object element = s.getFirstElement();
		
		if (!(element instanceof FileNode)) {
			return false;
		}
		// Replaces any file given earlier through setFile.
		file = ((FileNode)element).getFile();
		
		return true;
	}
}
