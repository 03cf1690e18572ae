/*
 * Lets the user pick a global variable in a dialog and turns the choice into an insert command for
 * the page being edited. promptForInputs needs a current project, opens InsertVariableTagDialog
 * with a localized title, and returns the dialog's result. createInsertCommand then wraps that
 * result in an InsertGlobalVariableCommand.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.InsertVariableTagDialog;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertGlobalVariableCommand;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.factories.GlobalVariableFactory;
import com.ibm.hats.studio.pdext.factories.HatsFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;

public class InsertGlobalVariableAction extends InsertWithPromptAction {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertGlobalVariableAction"; //$NON-NLS-1$

	public InsertGlobalVariableAction() {
		super();
	}

	protected HatsFactory promptForInputs() {
		IProject project = PDExtUtil.getCurrentProject();
		// Without a current project there is nothing to build the dialog against, so no factory is
		// returned.
		if ( project == null ) {
			return null;
		}
		String title = HatsPlugin.getString("INSERT_VAR_TAG_DIALOG_TITLE"); //$NON-NLS-1$
		InsertVariableTagDialog dialog = new InsertVariableTagDialog(
				getShell(), title, project);
		if ( dialog.open() == Window.OK ) {
			return dialog.getInsertVariableInfo();
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.pdext.actions.InsertWithPromptAction#createInsertCommand(com.ibm.hats.studio.pdext.factories.HatsFactory)
	 */
	protected InsertHatsCommand createInsertCommand(HatsFactory hf) {
		// The cast requires the factory from promptForInputs to be a GlobalVariableFactory. Any
		// other HatsFactory fails here with a ClassCastException.
		return new InsertGlobalVariableCommand(
				(GlobalVariableFactory)hf);
	}

}
