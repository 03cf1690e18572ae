/*
 * Lets the user move the files or folders selected in the project tree. updateSelection runs on
 * every selection change. It records the selected resources and the parent node they share, and it
 * returns false, which disables the action, unless every node qualifies. run reads those two
 * fields. If the first resource is a .java file, the selection goes to the Java refactoring move;
 * otherwise MoveNonJavaResourceOperation receives the resources and the parent node.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.refactoring.reorg.ReorgMoveAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * 
 * Deals with moving resources inside Hats nodes.
 * 
 */

public class MoveAction extends SelectionListenerAction implements
		CommonConstants {

	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.MoveAction"; //$NON-NLS-1$

	/**
	 * Filled by updateSelection in selection order; run relies on it being non-empty.
	 */
	private Vector selectedResources;
	/**
	 * The parent node shared by every selected node; it is null whenever the selection was
	 * rejected.
	 */
	private ITreeNode destinationNode;
	private Shell shell;


	public MoveAction(Shell shell) {
		super(HatsPlugin.getString("moveMenuItem")); //$NON-NLS-1$
		this.shell = shell;
	}

	public void run() {
		// Only the first resource decides the path: selecting A.java then b.txt takes the Java
		// branch, while b.txt then A.java takes the other branch.
		IResource resource = (IResource) selectedResources.get(0);
		String fileExt = resource.getFileExtension();

		if (fileExt != null && fileExt.equalsIgnoreCase("java")) { //$NON-NLS-1$
			IJavaElement[] javaElements = createJavaElements(selectedResources);
			Object[] elements = new Object[javaElements.length];
			for (int i = 0; i < javaElements.length; i++) {
				// Resources with no Java element are passed to the Java move as plain resources.
				elements[i] = (javaElements[i] != null) ? (Object) javaElements[i]
						: selectedResources.get(i);
			}
			IStructuredSelection selection = new StructuredSelection(elements);
			// The refactoring action is built from the site of the active part, so an active page
			// and part must exist when run is called.
			ReorgMoveAction act = new ReorgMoveAction(HatsPlugin
					.getActivePage().getActivePart().getSite());
			act.run(selection);
		} else {
			MoveNonJavaResourceOperation op = new MoveNonJavaResourceOperation(shell);
			op.run(selectedResources, destinationNode);
		}
	}

	protected boolean updateSelection(IStructuredSelection s) {
		// Both fields are reset first, so a rejected selection never leaves resources or a parent
		// from an earlier selection behind.
		selectedResources = new Vector();
		destinationNode = null;
		if (!super.updateSelection(s))
			return false;

		if (s != null && !s.isEmpty()) {
			Iterator iterator = s.toList().iterator();
			ITreeNode currentNode = (ITreeNode) iterator.next();
			if (!isValidNode(currentNode))
				return false;

			// The first node's parent becomes the destination; a node with no parent rejects the
			// whole selection.
			destinationNode = currentNode.getNodeParent();
			if (destinationNode == null)
				return false;

			selectedResources.add(((ResourceNode) currentNode).getResource());
			while (iterator.hasNext()) {
				currentNode = (ITreeNode) iterator.next();
				if (!isValidNode(currentNode))
					return false;
				// Each later node must have a parent equal to the first node's parent, or the
				// action is disabled.
				if (!currentNode.getNodeParent().equals(destinationNode))
					return false;
				
				selectedResources.add(((ResourceNode) currentNode).getResource());
			}

			return ((selectedResources.size() == 0) ? false : true);
		} else
			return false;
	}

	/**
	 * Only folder and file nodes that hold a resource qualify for a move.
	 */
	private boolean isValidNode(ITreeNode node) {
		return node.hasResource()
				&& (node instanceof FolderNode || node instanceof FileNode);
	}

	/*
	 * Turns the resources into Java elements that ReorgMoveAction can use.
	 */
	private static IJavaElement[] createJavaElements(Vector resources) {
		// Element i matches resource i, and it stays null where JavaCore.create cannot map the
		// resource; run relies on those nulls to pass that resource through unchanged.
		IJavaElement[] elements = new IJavaElement[resources.size()];
		for (int i = 0; i < resources.size(); i++) {
			elements[i] = JavaCore.create((IResource) resources.get(i));
		}
		return elements;
	}


}
