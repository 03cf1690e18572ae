/*
 * Same single-page flow as the component wizard, titled for renders and naming its source page
 * newRenderSource; finishing does no work in this class.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.wizards.pages.SelectComponentSourcePage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for Adding a New Render.
 */
public class AddRenderWizard extends HWizard {

	private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	/**
	 * Set in addPages; null before the wizard's pages are created.
	 */
	SelectComponentSourcePage page1;
	
	public AddRenderWizard() {
		super();
		setWindowTitle("Add Render Wizard");
	}
	
	public void addPages() {
		page1 = new SelectComponentSourcePage("newRenderSource");
		page1.setTitle("Select Source");
		page1.setDescription("Select how you would like to select the host region.");
		addPage(page1);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		
		// Finish always succeeds, so the dialog closes whatever was chosen on page1.
		return true;
	}

}
