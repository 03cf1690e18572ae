package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.dialogs.WorkbenchPreferenceDialog;

/**
 * Opens the workbench preferences dialog with the HATS perspective page selected.
 */
public class OpenPreferencesAction extends Action {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = OpenPreferencesAction.class.getName();

	public OpenPreferencesAction() {
		super(HatsPlugin.getString("Preferences_menu"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// open preferences dialog on the HATS page
		openWelcomeEditor();
	}

	/**
	 * Despite its name, this opens the workbench preferences dialog rather than an editor. It is
	 * built on the full workbench preference tree, with only the initial selection set to the HATS
	 * perspective page.
	 */
	private void openWelcomeEditor() {
		Shell shell = Display.getDefault().getActiveShell();

		// Open HATS preference page only
		PreferenceManager prefMan = WorkbenchPlugin.getDefault().getPreferenceManager();
		WorkbenchPreferenceDialog dlg = new WorkbenchPreferenceDialog(shell, prefMan);
		// The node id must match the id the page is registered under; otherwise the dialog opens
		// with no page preselected.
		dlg.setSelectedNode("com.ibm.hats.studio.perspective.preferences.PerspectivePage");
		dlg.open();
	}

}
