/*
 * Wizard dialog that records which pages have been displayed, so that AddScreenWizard can enable
 * Finish only once every page has been visited.
 */
package com.ibm.hats.vme.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class AddScreenWizardDialog extends WizardDialog {

	/**
	 * Each page is listed at most once; membership uses the pages' equals.
	 */
	private List shownPages = new ArrayList();
	
	public AddScreenWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}

	public void showPage(IWizardPage page) {
		if (!shownPages.contains(page)) {
			shownPages.add(page);
		}
		super.showPage(page);
		page.getControl().setFocus();
	}
	
	public boolean hasPageShown(IWizardPage page) {
		return shownPages.contains(page);
	}
	
	protected Control createContents(Composite parent) {
		Control c = super.createContents(parent);
		// The starting page is marked as shown here, once the dialog contents have been created.
		shownPages.add(getWizard().getStartingPage());
		return c;
	}
	
}
