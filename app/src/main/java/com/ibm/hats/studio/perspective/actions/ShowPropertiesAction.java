/*
 * Opens the standard workbench properties dialog for tree nodes by swapping each node for the
 * workspace resource behind it. getStructuredSelection replaces the provider's selection with one
 * holding only the ResourceNode's IResource, so the dialog works on that resource.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PropertyDialogAction;

public class ShowPropertiesAction extends PropertyDialogAction {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public ShowPropertiesAction(Shell shell, ISelectionProvider provider) {
		super(shell, provider);

	}

	/**
	 * Only the first element counts: a multi-selection yields a one-resource selection, and a
	 * first element that is not a ResourceNode yields an empty selection.
	 */
	public IStructuredSelection getStructuredSelection() {
		ISelection selection = getSelectionProvider().getSelection();
		if (selection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) selection)
					.getFirstElement();
			if (element instanceof ResourceNode) {
				IResource res = ((ResourceNode) element).getResource();
				StructuredSelection sel = new StructuredSelection(res);
				return sel;
			}
		}
		return new StructuredSelection();
	}

}
