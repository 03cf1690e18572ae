/*
 * Workbench action whose enablement and run are both handed to a NewFeatureActionDelegate.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class NewFeatureAction extends SelectionListenerAction {
	private NewFeatureActionDelegate delegate = new NewFeatureActionDelegate();
	
	public NewFeatureAction() {
		super("");
	}
	
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection)) {
			return false;
		}		
		// The delegate may change this action's enabled state, so the result is read back from
		// isEnabled.
		delegate.selectionChanged(this, selection);
		return isEnabled();
	}
	
	public void run() {
		// The delegate is re-initialised with the active window on every run.
		delegate.init(HatsPlugin.getActivePage().getWorkbenchWindow());
		delegate.run(this);
	}
}
