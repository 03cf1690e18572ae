package com.ibm.hats.vme.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog of the edit action wizard, whose one page holds the configuration composite of the
 * action's type. The dialog is sized to that composite once it exists and centred again if the
 * size changed; the page gets the focus when shown.
 */
public class EditActionWizardDialog extends WizardDialog {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public EditActionWizardDialog(Shell parentShell, IWizard wizard) {
		super(parentShell, wizard);
	}

	public void create() {
		super.create();
		IWizardPage page = getCurrentPage();
		if (page != null) {
			// Sizes are taken before and after fitting the page's composite. The shell is moved
			// only when they differ, so an unchanged dialog stays where create() put it.
			Point currentSize = getShell().getSize();
			updateSize(page);
			Point newSize = getShell().getSize();
			if (!currentSize.equals(newSize)) {
				getShell().setLocation(getInitialLocation(newSize));
			}
		}
	}

	public void showPage(IWizardPage page) {
		super.showPage(page);
		// A page's control is null until it is created, so focus is set only once it exists.
		if (page.getControl() != null) {
			page.getControl().setFocus();
		}
	}
}
