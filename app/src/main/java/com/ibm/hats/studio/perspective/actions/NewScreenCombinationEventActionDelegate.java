/*
 * Opens the new screen combination wizard through the inherited data-model wizard delegate.
 * generateModel builds the wizard's model from the chosen tree node and project. It seeds the
 * model with the screen capture file only when the node is a captured screen. openWizard then
 * shows the wizard for that model and the current selection. The action is enabled only when
 * StudioFunctions.hasAnyHatsProject returns true.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.actions.AbstractDataModelWizardActionDelegate;
import com.ibm.hats.studio.views.nodes.CapturedScreenFileNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;
import com.ibm.hats.studio.wizards.model.NewScreenCombinationEventModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Action delegate that opens the new screen combination wizard, seeded with
 * the selected captured screen if there is one.
 * 
 */

public class NewScreenCombinationEventActionDelegate
		extends AbstractDataModelWizardActionDelegate {

	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	private static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.NewScreenCombinationEventActionDelegate"; //$NON-NLS-1$

	/**
	 * Any other node type, or a null node, leaves the capture file null, so the model starts
	 * without a screen.
	 */
	protected IModel generateModel(ITreeNode node, IProject project) {
		IFile screenCaptureFile = null;
		if (node instanceof CapturedScreenFileNode) {
			screenCaptureFile = ((CapturedScreenFileNode) node).getFile();
		}
		return new NewScreenCombinationEventModel(project, screenCaptureFile);
	}

	/**
	 * The one-argument form delegates with a null selection.
	 */
	protected int openWizard(IModel model) {
		return openWizard(model, null);
	}

	protected int openWizard(IModel model, ISelection selection) {
		NewScreenCombinationWizard wizard = new NewScreenCombinationWizard(model, selection);
		// window is inherited from the base delegate and must be set before this runs, because it
		// supplies the parent shell.
		HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard);

		dialog.setupShell();

		// The end page's title is replaced after the shell is set up and before open, so the page
		// shows the combination-specific title when it first appears.
		wizard.getEndRecoPage().setTitle(HatsPlugin.getString("New_screen_combo_end_criteria_title")); //$NON-NLS-1$

		return dialog.open();
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		action.setEnabled(StudioFunctions.hasAnyHatsProject());
	}
}
