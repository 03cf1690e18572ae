/*
 * Variant of the add-screen wizard that starts from a given host screen and has no
 * screen-selection page. Its constructor seeds the controller with the screen name, the host
 * screen and a reset-layout flag. performFinish first saves the host screen as a capture file in a
 * folder named after the macro file. It then records the capture's relative path and hands off to
 * the base class, which builds the macro screen model.
 */
package com.ibm.hats.vme.wizards;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.misc.VmeUtils;
import com.ibm.hats.vme.wizards.pages.NewScreenWizardPage;
import com.ibm.hats.vme.wizards.pages.ScreenActionsWizardPage;
import com.ibm.hats.vme.wizards.pages.ScreenRecoCriteriaWizardPage;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.dialogs.MessageDialog;

public class AddScreenFromTerminalWizard extends AddScreenWizard {
		
	public AddScreenFromTerminalWizard(VmeEditor editor, HostScreen hostScreen, String defaultName) {
		super(editor);
		
		getController().setValue("screenName", defaultName);
		getController().setValue("hostScreen", hostScreen);
		// Read back by getResetLayout; stored as the string "true".
		getController().setValue("resetLayout", "true");
	}
	
	@Override
	protected void addWizardPages() {
		newScreenPage = new NewScreenWizardPage();
		addPage(newScreenPage);
		newScreenPage.setDescription(newScreenPage.getDescription() + " " + Messages.getString("AddScreenFromTerminalWizard.screenCaptureToBeCreated"));
		recoCriteriaPage = new ScreenRecoCriteriaWizardPage();
		addPage(recoCriteriaPage);
		advancedActionsPage = new ScreenActionsWizardPage();
		addPage(advancedActionsPage);
		// Fills the screen descriptor from the host screen held in the controller once the pages
		// exist.
		updateScreenDescriptor();
	}
	
	public boolean performFinish() {
		// The target is the captured screen folder, then a subfolder named after the macro file
		// without its extension, then the screen name plus ".hsc"; for example, a macro file named
		// logon and a screen named main give .../logon/main.hsc.
		IFile file = getProject().getFolder(PathFinder.getCapturedScreenFolder() + File.separator + getMacroFile().getLocation().removeFileExtension().lastSegment())
				.getFile(getController().getStringData("screenName") + "." + "hsc");
		boolean proceed = true;;
		// An existing capture is overwritten only after the user confirms; declining keeps the
		// wizard open.
		if (file.exists()) {
			proceed = MessageDialog.openQuestion(getShell(),
					HatsPlugin.getString("SCREEN_CAP_WIZARD_OVERWRITE_TITLE"), HatsPlugin.getString("SCREEN_CAP_WIZARD_OVERWRITE_INS"));
		}
		if (!proceed) {
			return false;
		}
		try {
			// The per-macro folder is created on first use.
			if (!file.getParent().exists()) {
				((IFolder)file.getParent()).create(true, true, null);
			}
			StudioFunctions.saveScreenCapture((IFolder)file.getParent(), getController().getStringData("screenName"), 
					(HostScreen)getController().getData("hostScreen"));
		} catch (Exception e) {
			System.out.println("Exception in captureScreen: " + e);
			e.printStackTrace();
			// Only an InvocationTargetException gets an error dialog, showing its cause's message;
			// other exceptions are only printed. In every case the wizard stays open.
			if (e instanceof InvocationTargetException) {
				StudioMsgDlg.error(getShell(), ((InvocationTargetException) e).getTargetException()
						.getLocalizedMessage());
			}
			return false;
		}
		// Must run before super.performFinish, which copies this value into the new screen model.
		getController().setValue("associatedScreenCapture", VmeUtils.getPathRelativeToScreenCaptureFolder(file));
		return super.performFinish();
	}
	
}
