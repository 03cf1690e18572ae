/*
 * Specialises the resource selection dialog to choose a folder-like node. The resType value
 * chooses between the EJB and the general content and label providers. Only container nodes are
 * accepted. The selection is turned into its IContainer, or null when nothing is selected.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.ContentProvider;
import com.ibm.hats.studio.views.HatsContentProvider;
import com.ibm.hats.studio.views.HatsLabelProvider;
import com.ibm.hats.studio.views.ejb.EjbContentProvider;
import com.ibm.hats.studio.views.ejb.EjbLabelProvider;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;

public class FolderSelectionDialog extends ResourceSelectionDialog {

	private static final String Copyright = "© Copyright Acme Tools Ltd. 2007, 2013."; //$NON-NLS-1$

	public FolderSelectionDialog(Shell parentShell, int resType) {
		super(parentShell, HatsPlugin.getString("ProjectSelectionLabel"), //$NON-NLS-1$
		resType);
	}

	protected ContentProvider getContentProvider() {
		ContentProvider contentProvider = null;
		// Type 1 gets the EJB content provider; any other value gets the general one. Both are
		// built with the same argument of 20.
		if (resType==1) {
			contentProvider = new EjbContentProvider(20);
		}
		else {
			contentProvider = new HatsContentProvider(20);
		}
		return contentProvider;
		
	}
	protected ILabelProvider getLabelProvider() {
		ILabelProvider labelProvider = null;
		// Kept in step with getContentProvider, so type 1 pairs the EJB label provider with EJB
		// content.
		if (resType==1) {
			labelProvider = new EjbLabelProvider();
		}
		else {
			labelProvider = new HatsLabelProvider();
		}
		return labelProvider;
	}
	
	public IContainer getSelectedFolder() {
		Object obj = getSelectedResource();
		if (obj == null) {
			return null;
		}
		// Casts to ContainerNode, the only node type acceptedResource admits.
		return ((ContainerNode)obj).getContainer();
	}
	
	protected boolean acceptedResource(ResourceNode resNode) {
		// Rejects null and every node that is not a ContainerNode.
		if ((resNode!=null) && (resNode instanceof ContainerNode)) {
			return true;
		}
		return false;
	}
	
}
