/*
 * Wizard dialog for AddActionWizard that hands the configuration page the action type chosen on
 * the previous page before showing it, and re-positions the dialog if that page changed its size.
 * It also focuses each page's control after showing it.
 */
package com.ibm.hats.vme.wizards;

import com.ibm.hats.vme.wizards.pages.ConfigureScreenActionWizardPage;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

public class AddActionWizardDialog extends WizardDialog {

	public AddActionWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}
	
	public void showPage(IWizardPage page) {
		if (page instanceof ConfigureScreenActionWizardPage) {
		    // pass the chosen action type to the configuration page and re-center the dialog if it resized
		    ConfigureScreenActionWizardPage configPage = (ConfigureScreenActionWizardPage)page;
		    // Requires the hosted wizard to be an AddActionWizard, or this cast fails.
		    configPage.setMacroActionConfigInfo(((AddActionWizard)getWizard()).getSelectedMacroActionConfigInfo());
		    Point currentSize = getShell().getSize();
		    updateSize(configPage);
		    Point newSize = getShell().getSize();
		    if (!currentSize.equals(newSize)) {
		    	// The position is recomputed for the new size only when the size actually changed.
		    	Point newLocation = getInitialLocation(newSize);
		    	getShell().setLocation(newLocation);
		    }
		}
		super.showPage(page);
		page.getControl().setFocus();
	}
	
}
