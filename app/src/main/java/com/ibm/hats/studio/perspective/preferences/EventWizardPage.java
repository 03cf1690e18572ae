/*
 * A preference page whose whole content is a single fixed label in a container filling both
 * directions. OK runs the private storeValues step and then reports success. Defaults runs the
 * inherited reset and then initializeDefaults, and the page's store is the HatsPlugin one.
 */
package com.ibm.hats.studio.perspective.preferences;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class EventWizardPage extends PreferencePage implements
		IWorkbenchPreferencePage {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	protected Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());

		GridData gd = new GridData();
		gd.verticalAlignment = SWT.FILL;
		gd.horizontalAlignment = SWT.FILL;
		container.setLayoutData(gd);

		Label warningLabel = new Label(container, SWT.LEFT);
		warningLabel.setText("Available in build 5/15"); //$NON-NLS-1$
		GridData wgd = new GridData();
		wgd.horizontalAlignment = GridData.FILL;
		warningLabel.setLayoutData(wgd);

		// Runs after the label exists, the same order other pages use so widgets can be filled
		// from the store.
		retrieveValues();

		return container;
	}

	public void init(IWorkbench workbench) {
	}

	protected IPreferenceStore doGetPreferenceStore() {
		return HatsPlugin.getDefault().getPreferenceStore();
	}

	private void initializeDefaults() {

	}

	private void retrieveValues() {

	}

	private void storeValues() {
	}

	protected void performDefaults() {
		// The inherited reset runs first, and initializeDefaults follows it.
		super.performDefaults();
		initializeDefaults();
	}

	public boolean performOk() {
		storeValues();
		// Success is reported unconditionally, so the preference dialog never keeps this page open
		// on OK.
		return true;
	}
}
