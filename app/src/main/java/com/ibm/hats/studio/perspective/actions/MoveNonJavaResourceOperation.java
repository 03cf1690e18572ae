/*
 * Lets the user pick a destination folder and moves the selected workspace resources into it as
 * one workspace change. run opens a folder-selection dialog seeded from the destination node and
 * passes the chosen container to moveResource. moveResource skips resources already in that
 * folder, asks before overwriting same-named items, deletes the confirmed conflicts, then moves
 * the rest under a progress dialog. The shell given at construction is the parent of every dialog.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.FolderSelectionDialog;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This class is responsible for moving non java resources in the project tree
 * view
 */
public class MoveNonJavaResourceOperation {
    private Shell shell;

    public MoveNonJavaResourceOperation(Shell shell) {
	this.shell = shell;
    }

    /**
     * Run method for moving resources
     * 
     */
    public void run(Vector selectedResources, ITreeNode destinationNode) {
	int resType = 0;
	// Only the first selected resource's project picks the dialog type: 1 for an EJB project, 0
	// otherwise. The selection must be non-empty, or elementAt(0) throws.
	if (StudioFunctions.isEjbProject(((IResource) selectedResources.elementAt(0)).getProject())){
		resType = 1;
	}
	FolderSelectionDialog dlg = new FolderSelectionDialog(shell, resType);

	dlg.setRoot(ResourcesPlugin.getWorkspace().getRoot());
	if (destinationNode != null) {
	    // A node without a resource seeds the dialog with its project node; otherwise the node
	    // itself is cast to ResourceNode.
	    if (!destinationNode.hasResource())
		dlg.setInitialResource(destinationNode
			.getProjectNode());
	    else
		dlg.setInitialResource((ResourceNode) destinationNode);
	}
	dlg.open();
	IContainer desContainer = dlg.getSelectedFolder();
	// A null folder means no destination was chosen, so nothing is moved.
	if (desContainer == null)
	    return;
	moveResource(desContainer, selectedResources);

    }

    private void moveResource(IContainer desContainer, Vector selectedResources) {
	WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
	    protected void execute(IProgressMonitor monitor)
		    throws CoreException {
		monitor.beginTask("Moving Resources", 100);
		Iterator iterator = selectedResources.iterator();
		List movingList = new ArrayList();
		List deletedList = new ArrayList();
		boolean cont;
		IPath newPath = desContainer.getFullPath();

		while (iterator.hasNext()) {
		    IResource res = (IResource) iterator.next();
		    String name = res.getName();
		    // Resources whose parent already is the destination are skipped, since there is
		    // nothing to move.
		    if (desContainer.equals(res.getParent()))
			continue;

		    // On a name clash, declining skips this resource. Accepting queues the existing file
		    // or folder at the destination for deletion; other resource types are still moved but
		    // nothing is deleted for them.
		    if (desContainer.exists(new Path(name))) {
			cont = openMoveConfirmDialog(HatsPlugin.getString(
				"overwriteConfirm", "'" + name + "'",
				"'" + newPath + "'"));
			if (!cont) {
			    continue;
			} else {
			    if (res.getType() == IResource.FILE) {
				deletedList.add(desContainer.getFile(new Path(
					name)));
			    } else if (res.getType() == IResource.FOLDER) {
				deletedList.add(desContainer
					.getFolder(new Path(name)));
			    }
			}
		    }
		    movingList.add(res);
		}

		// This early return also keeps movingRes[0] below from indexing an empty array.
		if (movingList.size() == 0)
		    return;
		// delete those files/folders that have the same names at
		// the destination location
		if (deletedList.size() > 0) {
		    try {
			IResource[] deletedRes = new IResource[deletedList
				.size()];
			deletedList.toArray(deletedRes);
			// The delete takes 25 of the 100 progress ticks and the move takes the other 75. A
			// failed delete is only printed, and the move still runs.
			deletedRes[0].getWorkspace().delete(deletedRes, false,
				new SubProgressMonitor(monitor, 25));
		    } catch (CoreException e) {
			e.printStackTrace();
		    }
		}

		IResource[] movingRes = new IResource[movingList.size()];
		movingList.toArray(movingRes);
		// All remaining resources go in one workspace move call into the destination path.
		movingRes[0].getWorkspace().move(movingRes, newPath, false,
			new SubProgressMonitor(monitor, 75));
	    }
	};

	try {
	    // With fork false the operation runs on the UI thread, where the confirmation dialogs
	    // opened inside execute can show. Cancelling ends quietly through InterruptedException.
	    new ProgressMonitorDialog(shell).run(false, true, op);
	} catch (InvocationTargetException e) {
	    e.printStackTrace();
	} catch (InterruptedException e) {
	    // Do Nothing
	}

    }

    /**
     * Returns true only when the user answers Yes.
     */
    private boolean openMoveConfirmDialog(String msg) {
	String title = HatsPlugin.getString("Move_Confirm_Title");
	return MessageDialog.openQuestion(shell, title, msg);
    }
}
