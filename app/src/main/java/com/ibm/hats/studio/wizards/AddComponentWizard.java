/*
 * One-page wizard that shows a SelectComponentSourcePage; init keeps no workbench state, and
 * performFinish reports success without reading the page.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.wizards.pages.SelectComponentSourcePage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for Adding a New Component.
 */
public class AddComponentWizard extends HWizard {

	private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	SelectComponentSourcePage page1;
	
	public AddComponentWizard() {
		super();
		setWindowTitle("Add Component Wizard");
	}
	
	public void addPages() {
		// Created in addPages rather than in the constructor, so page1 stays null until addPages
		// runs.
		page1 = new SelectComponentSourcePage("newComponetSource");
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
		// Returning true lets the wizard dialog close as finished.
		return true;
	}

}
