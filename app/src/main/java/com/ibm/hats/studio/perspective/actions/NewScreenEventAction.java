/*
 * Menu action that runs a NewScreenEventActionDelegate on itself and is enabled only while the
 * workspace holds a HATS project.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class NewScreenEventAction extends SelectionListenerAction {
	public NewScreenEventAction() {
		super(HatsPlugin.getString("newScreenRecEventMenuItem"));
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/newScreenRec.gif"));
	}	
	
	public void run() {
		// A fresh delegate is made for each run, so no state carries between runs.
		NewScreenEventActionDelegate delegate = new NewScreenEventActionDelegate();		
		delegate.run(this);
	}	
	
	/**
	 * Selection has changed
	 *  
	 * @param selection the new selection
	 * @return whether the action is enabled
	 */
	
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection)) {
			return false;
		}		
		// Beyond the superclass check, enablement ignores what is selected and depends only on
		// whether any HATS project exists.
		return StudioFunctions.hasAnyHatsProject();
	}
}
