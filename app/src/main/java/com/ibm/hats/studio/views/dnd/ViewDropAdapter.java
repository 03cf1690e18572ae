/*
 * Accepts drops onto the tree and copies or moves the dragged workspace resources into a target
 * folder. dragEnter records the viewer's selection and the nearest non-folder ancestor of its
 * first element. validateDrop then accepts only targets under an ancestor of the same class.
 * performDrop resolves the real destination folder, refuses drops onto a source or onto the folder
 * that already holds it, and runs a copy or move operation in a progress dialog. Copies whose name
 * already exists in the destination get a generated name from getNewName, while moves of such
 * names are refused with an error dialog. dragOver expands a tree item after the pointer has
 * rested on it long enough.
 */
package com.ibm.hats.studio.views.dnd;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.IOverwriteQuery;

public class ViewDropAdapter extends ViewerDropAdapter implements
		IOverwriteQuery {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public final static String CLASS_NAME = ViewDropAdapter.class.getName();

	private TransferData currentTransfer;
	/**
	 * Nodes recorded in dragEnter; validateDrop, performDrop and both workspace operations read
	 * this list, so dragEnter must run first in each drag.
	 */
	List selectionList;
	/**
	 * Nearest non-folder ancestor of the first selected node, which stands for the kind of area
	 * the drag came from.
	 */
	ContainerNode parent;
	/**
	 * Time the pointer first rested over the current target; 0 means no expansion is pending.
	 */
	long startTime = 0;
	/**
	 * Milliseconds the pointer must stay over one tree item before that item is expanded.
	 */
	static final long MAX_TIME_BEFORE_EXPAND = 1200;

	public ViewDropAdapter(StructuredViewer viewer) {
		super(viewer);
		// With feedback disabled, the tree shows no before/after insertion marks while dragging.
		setFeedbackEnabled(false);
	}

	/**
	 * Returns whether or not files of the given name can be overwritten without
	 * abort/Cancel option.
	 * 
	 * @param pathString -
	 *            the name of the paths as appears on the disk, capped at a
	 *            reasonable length and with ellipses (...) indicating elided
	 *            path segments
	 * @return always null
	 */
	public String queryOverwrite(String pathString) {
		return null;
	}

	public void dragEnter(DropTargetEvent event) {
		IStructuredSelection s = (IStructuredSelection) getViewer()
				.getSelection();
		// The viewer's own selection is taken as the set of nodes being dragged.
		selectionList = s.toList();
		parent = getParentType(s.getFirstElement());
		super.dragEnter(event);
	}

	public boolean validateDrop(Object target, int operation,
			TransferData transferType) {
		boolean          result;

		try {
			currentTransfer = transferType;

			if ((selectionList == null) || (selectionList.size() == 0)) {
				return false;
			}

			if (parent == null) {
				return false;
			}

			// The target's nearest non-folder ancestor must be an instance of the source
			// ancestor's class; for example, a drag from one project node's subtree onto another
			// project node's subtree passes, because both resolve to project nodes.
			Object targetParent = getParentType(target);

			if (targetParent == null) {
				return false;
			} else if (!parent.getClass().isInstance(targetParent)) {
				return false;
			}

			// Any non-null transfer type is accepted; its content is not inspected further.
			if (currentTransfer != null) {
				result = true;
			} else {
				return false;
			}
		} catch (Exception e) {
			// Any failure while checking, such as a ClassCastException from an unexpected node
			// type, refuses the drop.
			return false;
		}

		return result;
	}

	public boolean performDrop(Object dataSelected) {
		// Dropping before or after an item targets that item's parent rather than the item itself.
		ContainerNode target = getActualTarget(getCurrentTarget());

		if (target == null) {
			return false;
		}

		IResource targetRes = null;
		IResource resource;

		targetRes = target.getResource();

		// check target type, must be a Folder
		if ((targetRes != null) && (targetRes.getType() == IResource.FOLDER)) {
			// the target must be neither a source itself nor the parent
			// of a source
			if (selectionList.size() == 0)
				return false;

			Iterator iterator = selectionList.iterator();
			while (iterator.hasNext()) {
				ResourceNode resourceNode = (ResourceNode) iterator.next();
				resource = resourceNode.getResource();

				// A folder cannot be dropped into itself, and resources cannot be dropped into the
				// folder that already holds them.
				if ((resource.equals(targetRes))
						|| (resource.getParent().equals(targetRes))) {
					return false;
				}
			}

			// Only copy and move run an operation; the kind of operation comes from the drop
			// event.
			if (getCurrentOperation() == DND.DROP_COPY) {
				runOperation(copyResource((IFolder) targetRes));
			} else if (getCurrentOperation() == DND.DROP_MOVE) {
				runOperation(moveResource((IFolder) targetRes));
			}

			return true;
		}

		return false;
	}

	public void dragOver(DropTargetEvent event) {
		// for expanding Tree Nodes when Drag over
		Object oldTarget = getCurrentTarget();
		super.dragOver(event);
		// A new target restarts the hover timer. Staying on the same target past the limit expands
		// it one level once and then clears the timer. For example, if the target changes at 1000
		// ms and a later event comes at 2300 ms, 1300 ms exceeds 1200 and the item expands.
		if (oldTarget != getCurrentTarget())
			startTime = System.currentTimeMillis();
		else if ((startTime > 0)
				&& ((System.currentTimeMillis() - startTime) > MAX_TIME_BEFORE_EXPAND)) {
			// Have to get the selection from the event in order to set
			// it in a TreeViewer
			TreeItem selection = ((TreeItem) event.item);
			if (selection != null) {
				((TreeViewer) getViewer()).expandToLevel(selection.getData(),
						1);
			}
			startTime = 0;
		}
	}

	/**
	 * Climbs from a node to its nearest ancestor that is not a FolderNode, skipping every plain
	 * folder level. A node that is neither a file nor a folder is itself the starting point. For a
	 * chain of file, folder, folder, project node, the result is the project node.
	 */
	private ContainerNode getParentType(Object node) {
		if (node == null) {
			return null;
		}

		ContainerNode temp = null;

		if (node instanceof FolderNode) {
			temp = (ContainerNode) ((FolderNode) node).getNodeParent();
		} else if (node instanceof FileNode) {
			temp = (ContainerNode) ((FileNode) node).getNodeParent();
		} else {
			temp = (ContainerNode) node;
		}

		while (temp instanceof FolderNode) {
			temp = (ContainerNode) temp.getNodeParent();
		}

		return temp;
	}

	/**
	 * Maps the item under the pointer to the container that receives the drop.
	 */
	private ContainerNode getActualTarget(Object target) {
		if ((getCurrentLocation() == ViewerDropAdapter.LOCATION_BEFORE)
				|| (getCurrentLocation() == ViewerDropAdapter.LOCATION_AFTER)) {
			if (target instanceof FileNode)
				return (ContainerNode) ((FileNode) target).getNodeParent();
			else if (target instanceof ContainerNode)
				return (ContainerNode) ((ContainerNode) target).getNodeParent();
		}

		if (target instanceof FileNode)
			return (ContainerNode) ((FileNode) target).getNodeParent();
		else
			return (ContainerNode) target;
	}

	/**
	 * Builds, but does not run, an operation that copies each selected resource into the
	 * destination.
	 */
	private WorkspaceModifyOperation copyResource(final IFolder destination) {
		final IWorkspace workspace = destination.getWorkspace();
		final List copiedList = new ArrayList();

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
			 */
			protected void execute(IProgressMonitor monitor)
					throws CoreException {
				monitor.beginTask("coping Resources", 100);

				IPath newPath = destination.getFullPath();
				Iterator iterator = selectionList.iterator();
				while (iterator.hasNext()) {
					ResourceNode resourceNode = (ResourceNode) iterator.next();
					IResource resource = resourceNode.getResource();
					String name = resource.getName();

					// A name clash copies that one resource on its own, under a name from
					// getNewName. All resources without a clash are copied together afterwards in
					// a single workspace call.
					if (destination.exists(new Path(name))) {
						resource
								.copy(
										getNewName(destination.getFullPath()
												.append(name), workspace),
										false, monitor);
					} else {
						copiedList.add(resource);
					}
				}

				// When every selected name clashed, nothing is left for the batch copy.
				if (copiedList.size() == 0)
					return;

				IResource[] copiedRes = new IResource[copiedList.size()];
				copiedList.toArray(copiedRes);
				// The batch copy reports its progress into 75 of the 100 task units.
				copiedRes[0].getWorkspace().copy(copiedRes,
						destination.getFullPath(), false,
						new SubProgressMonitor(monitor, 75));
			}
		};

		return op;
	}

	private WorkspaceModifyOperation moveResource(final IFolder destination) {
		IWorkspace workspace = destination.getWorkspace();
		final List copiedList = new ArrayList();

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
			 */
			protected void execute(IProgressMonitor monitor)
					throws CoreException {
				monitor.beginTask("moving Resources", 100);

				IPath newPath = destination.getFullPath();
				Iterator iterator = selectionList.iterator();
				while (iterator.hasNext()) {
					ResourceNode resourceNode = (ResourceNode) iterator.next();
					IResource resource = resourceNode.getResource();
					String name = resource.getName();
					// Moves never rename: a resource whose name clashes is reported and left in
					// place, while the rest still move.
					if (destination.exists(new Path(name))) {
						// ... then there already is a file with that
						// name.
						StudioMsgDlg
								.error(HatsPlugin.getString("fileExists", "'"
										+ name + "'", "'" + newPath + "'"));
					} else {
						copiedList.add(resource);
					}
				}

				if (copiedList.size() == 0)
					return;

				IResource[] copiedRes = new IResource[copiedList.size()];
				copiedList.toArray(copiedRes);
				copiedRes[0].getWorkspace().move(copiedRes,
						destination.getFullPath(), false,
						new SubProgressMonitor(monitor, 75));
			}
		};

		return op;
	}

	/**
	 * Execute the operation in a progress dialog.
	 * 
	 * @param op
	 *            IRunnableWithProgress
	 */
	private void runOperation(WorkspaceModifyOperation op) {
		// The operation runs on the UI thread (fork false) with a cancel button. Errors from the
		// operation are printed to standard error, and a cancel is ignored.
		try {
			new ProgressMonitorDialog(getViewer().getControl().getShell()).run(
					false, true, op);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Generate a new name for the duplicate of name.
	 * 
	 * @param originalName
	 *            IPath
	 * @param workspace
	 *            IWorkspace
	 */
	public static IPath getNewName(IPath originalName, IWorkspace workspace) {
		// Tries up to nine names in the same folder. Counter 1 uses the CopyOfNamingConflict text,
		// and counters 2 to 9 use the CopyNamingConflict text filled with the number, each
		// followed by a space and the original name. The first path not already in the workspace
		// wins, and if all nine exist the original path is returned unchanged.
		String resourceName = originalName.lastSegment();
		String nameSegment;
		IPath leadupSegment = originalName.removeLastSegments(1);
		IPath pathToTry;
		int counter = 1;
		while (counter < 10) {
			nameSegment = resourceName;
			if (counter == 1)
				nameSegment = HatsPlugin.getString("CopyOfNamingConflict")
						+ " " + nameSegment;
			else
				nameSegment = HatsPlugin.getString("CopyNamingConflict",
						String.valueOf(counter))
						+ " " + nameSegment;
			pathToTry = leadupSegment.append(nameSegment);
			if (!workspace.getRoot().exists(pathToTry)) {
				return pathToTry;
			}
			counter++;
		}
		return originalName;
	}

}
