/*
 * Opens the insert-component wizard at the current caret and returns the component factory the
 * user builds; createInsertCommand turns it into a component insertion command. If
 * setFreeLayoutMode(true) was called beforehand, the design page first switches to free layout
 * mode and focus moves to the free layout table. menuLaunch, set true by the constructor, selects
 * which closing info pop-up id the wizard uses.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertComponentCommand;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertComponentWizard;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.WizardDialog;

public class InsertComponentAction extends InsertWithPromptAction
{

	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertComponentAction";
	/**
	 * Read only inside promptForInputs, so it must be set before that method runs.
	 */
	protected boolean setFLM = false;

	public InsertComponentAction()
	{
		super();
		menuLaunch = true;
	}
	
	protected HatsFactory promptForInputs()
	{
		// A failed capture check ends the action with null before any editor state changes.
		if (!PDExtUtil.checkExistingScreenCaptures(getShell())) {
			return null;
		}
		
		// set the editor to FLM
		if (setFLM) {
			if (domain != null) {
				((IDesignPage) domain.getDesignPart()).setFreeLayoutMode(true);
				domain.setActivePageType(0);
			}
			focusFLTable();
		}
	
		IDocument doc = domain.getActiveModel().getStructuredDocument();
		InsertComponentWizard wizard = new InsertComponentWizard();
		wizard.setDocument(doc);
		wizard.setCursorPosition(getCaretPosition());
		if (menuLaunch) {
			wizard.setCloseInfopopId("CLOSE_ICW");
		} else {
			wizard.setCloseInfopopId("INSERT_2_FLT");
		}
		HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
		// The properties view opens only on OK; a cancelled wizard returns null and nothing is
		// inserted.
		if (dialog.open() == WizardDialog.OK) {
			StudioFunctions.openPropertiesView();
			return wizard.getComponentFactory();
		} else {
			return null;
		}
	}

	protected InsertHatsCommand createInsertCommand(HatsFactory nodeFactory)
	{
		return new InsertComponentCommand((ComponentFactory) nodeFactory);
	}
	
	public void setFreeLayoutMode(
	        boolean value)
	{
		setFLM = value;		
	}
	
	protected void focusFLTable()
	{
		// Delegates the focus change to a new SetFocusAction that runs immediately.
		SetFocusAction setFocusAction = new SetFocusAction();
		setFocusAction.run();
	}
}
