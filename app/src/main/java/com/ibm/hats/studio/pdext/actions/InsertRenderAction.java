/*
 * Runs InsertRenderWizard against the active document and cursor position, then turns the wizard's
 * RenderFactory into an InsertRenderCommand. promptForInputs first requires existing screen
 * captures. If setFreeLayoutMode(true) was called beforehand, it switches the design page into
 * free layout mode and focuses the layout table. It then opens the wizard and, on OK, shows the
 * properties view.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertRenderCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.RenderFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertRenderWizard;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.window.Window;

public class InsertRenderAction extends InsertWithPromptAction {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertRenderAction"; //$NON-NLS-1$

	/**
	 * Set through setFreeLayoutMode and read in promptForInputs, so set it before the action runs.
	 */
	protected boolean setFLM = false;

	public InsertRenderAction() {
		super();
		menuLaunch = true;
	}

	protected HatsFactory promptForInputs() {
		if (!PDExtUtil.checkExistingScreenCaptures(getShell())) return null;
		
		if (setFLM) {
			if (domain != null) {
				((IDesignPage)domain.getDesignPart()).setFreeLayoutMode(true);
				domain.setActivePageType(0);
			}
			focusFLTable();
		}
		
		IDocument doc = domain.getActiveModel().getStructuredDocument();

		InsertRenderWizard wizard = new InsertRenderWizard();
		wizard.setDocument(doc);
		wizard.setCursorPosition(getCaretPosition());
		// The constructor sets menuLaunch to true, so the CLOSE_ICW id is chosen unless menuLaunch
		// is later set to false.
		if (menuLaunch) {
			wizard.setCloseInfopopId("CLOSE_ICW"); //$NON-NLS-1$
		} else {
			wizard.setCloseInfopopId("INSERT_2_FLT"); //$NON-NLS-1$
		}
		
		HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
		
		if ( dialog.open() == Window.OK ) {
			StudioFunctions.openPropertiesView();
			return wizard.getRenderFactory();
		} else {
			return null;
		}
	}

	protected InsertHatsCommand createInsertCommand(HatsFactory nodeFactory) {
		// don't call super method, just return the render command
		return new InsertRenderCommand((RenderFactory)nodeFactory);
	}
	
	public void setFreeLayoutMode(boolean value){
		setFLM = value;
	}
	
	/**
	 * Runs a new SetFocusAction, called right after the free layout switch.
	 */
	protected void focusFLTable(){
		SetFocusAction setFocusAction = new SetFocusAction();
		setFocusAction.run();
	}
}
