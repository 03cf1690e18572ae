/*
 * A menu action that, when triggered, passes itself to a new HNewHostSimulationActionDelegate. It
 * is enabled only when the base class accepts the selection and StudioFunctions.hasAnyHatsProject
 * returns true.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Action that opens the new host simulation wizard.
 * 
 */

public class NewHostSimulationAction extends SelectionListenerAction {

	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	private static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actins.NewHostSimulationAction"; //$NON-NLS-1$

	public NewHostSimulationAction() {
		super(HatsPlugin.getString("newHostSimulationMenuItem")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/hostsimwiz.gif")); //$NON-NLS-1$
	}
	
	public void run() {
		HNewHostSimulationActionDelegate delegate = new HNewHostSimulationActionDelegate();
		delegate.run(this);
	}
	
	/**
	 * Re-evaluated on each selection change, so the project check reflects the workspace at that
	 * moment and not at construction; the selected elements themselves are not examined.
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection))
			return false;

		return StudioFunctions.hasAnyHatsProject();
	}

}
