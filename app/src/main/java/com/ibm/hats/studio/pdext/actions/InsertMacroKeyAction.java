/*
 * Prompts for a macro and builds an InsertMacroKeyCommand for it. promptForInputs starts from the
 * file being edited and takes that file's project. If the project has no macros it shows an error
 * dialog and stops. Otherwise it opens InsertMacroButtonDialog and returns its MacroFactory on OK.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.dialogs.InsertMacroButtonDialog;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertMacroKeyCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.MacroFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;

public class InsertMacroKeyAction extends InsertWithPromptAction {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertMacroKeyAction"; //$NON-NLS-1$

	public InsertMacroKeyAction() {
		super();
	}

	protected HatsFactory promptForInputs() {
		IFile file = PDExtUtil.getCurrentEditingFile();
		// No file is open for editing, so no project can be found and nothing is inserted.
		if ( file == null ) {
			return null;
		}
		IProject project = file.getProject();
		// An empty macro list stops here with a localized error message, and the macro dialog is
		// never opened.
		if ( StudioFunctions.getMacros(project).size() == 0 ) {
			 StudioMsgDlg.openError(getShell(), HatsPlugin.getString("Insert_macro_cmd"), HatsPlugin.getString("Insert_macro_error")); //$NON-NLS-1$ //$NON-NLS-2$
			 return null;
		}
		InsertMacroButtonDialog dlg = 
			new InsertMacroButtonDialog(getShell(), project);
		if ( dlg.open() == Window.OK ) {
			return dlg.getMacroFactory();
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.pdext.actions.InsertWithPromptAction#createInsertCommand(com.ibm.hats.studio.pdext.factories.HatsFactory)
	 */
	protected InsertHatsCommand createInsertCommand(HatsFactory hf) {
		// Requires a MacroFactory, as returned by the dialog in promptForInputs.
		return new InsertMacroKeyCommand(
				(MacroFactory)hf);
	}

}
