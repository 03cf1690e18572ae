package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The only page of a wizard that needs a HATS project when the workspace has none: it says that
 * a HATS project must be created first. The page is never complete, so the wizard cannot finish.
 */
public class ErrorNoHatsProjectPage extends WizardPage {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String PAGE_NAME = "ErrorNoHatsProjectPage"; //$NON-NLS-1$

	public ErrorNoHatsProjectPage() {
		super(PAGE_NAME);
		// Nothing in this class ever completes the page, so Finish stays disabled.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label label = new Label(composite, SWT.WRAP);
		label.setText(HatsPlugin.getString("No_HATS_project_error")); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// A wrapping label needs a width hint. Without it the message is laid out as one long line
		// instead of wrapping at 400 pixels.
		data.widthHint = 400;
		label.setLayoutData(data);
		// The same text also goes in the wizard's title area as the error message.
		setErrorMessage(HatsPlugin.getString("No_HATS_project_error")); //$NON-NLS-1$
		setControl(composite);
	}
}
