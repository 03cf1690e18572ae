package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.NewFolderDialog;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ConnectionFolderNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.JavaPackageFolderNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This action shall be invoked when New->Folder menu item is selected.
 */
public class HNewFolderWizardAction extends SelectionListenerAction {
	/**
	 * Opens the new folder dialog for the HATS project view.
	 */
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Creates and initializes it.
	 */
	public HNewFolderWizardAction() {
		super(HatsPlugin.getString("newGroupMenuItem")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin.getDefault().getImageRegistry().getDescriptor("images/newFolder.gif"));
	}

	/**
	 * @see IAction#run
	 */
	public void run() {
		openWizard();
	}

	/**
	 * This method opens the NewFolderDialog.
	 */
	private void openWizard() {
		// The shell comes from the active workbench window, not from the view.
		IWorkbench wb = HatsPlugin.getPluginWorkbench();

		Shell sh = wb.getActiveWorkbenchWindow().getShell();

		ProjectTreeView projView = HatsPlugin.getHatsProjectView();
		// With no HATS project view there is nothing for the dialog to add to, so the action does
		// nothing.
		if (projView == null) {
			return;
		}

		NewFolderDialog dialog = new NewFolderDialog(sh, projView);
		dialog.open();
	}

	/**
	 * The Hats implementation of this <code>SelectionListenerAction</code> method enables the action if the selected element is either a
	 * folder or a package (but not for project, file or connection folder nodes).
	 * 
	 * @param s
	 *            all of the currently selected elements.
	 * @return whether the action should be enabled for this selection.
	 */
	protected boolean updateSelection(IStructuredSelection s) {
		// The superclass check must pass first; only the first selected element is examined after
		// that.
		if (!super.updateSelection(s)) {
			return false;
		}
		// get the selected resource
		Object element = s.getFirstElement();
		// disable if not resource or java package folder
		if ((element instanceof ResourceNode) || (element instanceof JavaPackageFolderNode)) {
			// disable for project, file, connection folder
			if (element instanceof ProjectNode || element instanceof FileNode
					|| element instanceof ConnectionFolderNode) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
}
