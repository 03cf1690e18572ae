/*
 * Menu action with a localized label and icon that starts template creation by passing itself to a
 * new NewTemplateActionDelegate each time it runs.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class NewTemplateAction extends SelectionListenerAction {
	public NewTemplateAction() {
		super(HatsPlugin.getString("newTemplateMenuItem")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/newTemplate.gif")); //$NON-NLS-1$
	}
	public void run() {
		NewTemplateActionDelegate d = new NewTemplateActionDelegate();
		d.run(this);
	}
	protected boolean updateSelection(IStructuredSelection selection) {
		// The base selection check must pass first; otherwise the action stays disabled no matter
		// which projects exist.
		if (!super.updateSelection(selection))
			return false;
		return StudioFunctions.hasAnyHatsProject();
	}
}
