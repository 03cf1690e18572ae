/*
 * Transformation counterpart of the template action: each run creates a fresh
 * NewTransformationActionDelegate and hands it this action, and enablement is recalculated
 * whenever the selection changes.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class NewTransformationAction extends SelectionListenerAction {
	public NewTransformationAction() {
		super(HatsPlugin.getString("newTransformationMenuItem")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/newTransformation.gif")); //$NON-NLS-1$
	}
	public void run() {
		NewTransformationActionDelegate delegate = new NewTransformationActionDelegate();
		delegate.run(this);
	}
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection))
			return false;
		// Beyond the base check, what is selected does not matter; enablement only requires
		// StudioFunctions.hasAnyHatsProject() to return true.
		return StudioFunctions.hasAnyHatsProject();
	}
}
