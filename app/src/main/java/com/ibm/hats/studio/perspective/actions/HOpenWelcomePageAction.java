/*
 * Shows the welcome editor. If one is already open on the active page it is brought to the front;
 * otherwise a new one is opened, but only when a Welcome2Hats.html file can be found under the
 * install directory.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.perspective.welcome.HWelcomeEditor;
import com.ibm.hats.studio.perspective.welcome.HWelcomeEditorInput;
import com.ibm.hats.util.HatsLocale;

import java.io.File;
import java.util.Locale;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class HOpenWelcomePageAction extends Action {
	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenWelcomePageAction";

	public HOpenWelcomePageAction() {
		super(HatsPlugin.getString("OpenWelcomePageMenuItem"));
		setImageDescriptor(HatsPlugin.getDefault().getImageRegistry().getDescriptor("images/welcomePage.gif"));
	}

	public void run() {
		openWelcomeEditor();
	}

	private void openWelcomeEditor() {
		// if the editor is already there, bring it to top
		IWorkbenchPage page = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page == null)
			return;

		// The editor area is made visible first, so both the reused and the newly opened editor
		// are shown.
		page.setEditorAreaVisible(true);

		IEditorReference[] editorRefs = page.getEditorReferences();
		if (editorRefs == null)
			return;

		for (int i = 0; i < editorRefs.length; i++) {
			// getEditor(false) skips editors that are not yet restored, so only instantiated
			// welcome editors are reused here.
			IEditorPart editor = editorRefs[i].getEditor(false);
			if (editor instanceof HWelcomeEditor) {
				page.bringToTop(editor);
				editor.setFocus();
				return;
			}
		}

		// open the welcome editor if a welcome page html exists
		try {
			HatsLocale hl = HatsLocale.getInstance();
			// Maps the JVM default locale to one HATS fully supports; its toString names the
			// folder, e.g. a locale printing as de gives <install>/de/Welcome2Hats.html.
			Locale clientLocale = hl.getFullySupportedLocale(Locale.getDefault());
			String strClientLocale = clientLocale.toString();

			File file = new File(HatsPlugin.getInstallLocalDir() + File.separator + strClientLocale + File.separator
					+ "Welcome2Hats.html");

			// check the fully supported locale
			if (!file.exists()) { // try the welcome page of default locale
				// check the default locale en
				file = new File(HatsPlugin.getInstallLocalDir() + File.separator + "en" + File.separator + "Welcome2Hats.html");

				// The fallback order is the locale folder, then en, then the install root; only
				// the last candidate tried decides whether the editor opens.
				if (!file.exists()) // try the top-level welcome page
					file = new File(HatsPlugin.getInstallLocalDir() + File.separator + "Welcome2Hats.html");
			}

			if (file.exists()) {
				IEditorInput input = new HWelcomeEditorInput(null);
				// The editor is opened by id with an input built from null; the HTML file found
				// above only gates the open and is not passed on.
				page.openEditor(input, "com.ibm.hats.studio.perspective.welcome.HWelcomeEditor");
			}
		} catch (PartInitException e) {
			// A failure to create the editor is printed and otherwise ignored.
			e.printStackTrace();
		}
	}

}
