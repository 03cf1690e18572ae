package com.ibm.hats.studio.perspective.preferences;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for target platform settings
 */
public class TargetPlatformPage extends PreferencePage implements IWorkbenchPreferencePage, 
                                                      SelectionListener, StudioConstants {

	// copyright
	@SuppressWarnings("all")
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	// class name
	@SuppressWarnings("all")
    public static final String CLASS_NAME = TargetPlatformPage.class.getName();

	// checkboxes
	Button promptInstallRuntimeCheckbox;

	// dialog dirty flag
	boolean isDirty;
	

	/**
	 * Method is called when the user selects this preference page.
	 * 
	 * @param parent
	 *            the parent composite
	 * @return A Control for this preferences page.
	 */
	protected Control createContents(Composite parent) {
		// Reset on every page build so a rebuilt page starts clean and OK writes nothing until the
		// checkbox is clicked.
		isDirty = false;

		// install infopop
		InfopopUtil.setHelp(parent, ""); //$NON-NLS-1$

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// box to check if we want HATS Studio to prompt for HATS
		// runtime installation
		promptInstallRuntimeCheckbox = new Button(composite, SWT.CHECK);
		promptInstallRuntimeCheckbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		promptInstallRuntimeCheckbox.setText(HatsPlugin.getString("Install_runtime_prompt")); //$NON-NLS-1$
		promptInstallRuntimeCheckbox.addSelectionListener(this);
		
		// install infopop
		InfopopUtil.setHelp(promptInstallRuntimeCheckbox, "com.ibm.hats.doc.hats0938"); //$NON-NLS-1$
		
		// load the settings
		retrieveValues();

		return composite;
	}

	/**
	 * Init method to satisfy the IWorkbenchPreferencePage interface
	 */
	public void init(IWorkbench workbench) {
		// do nothing
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		// do nothing
	}

	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
		if (w == promptInstallRuntimeCheckbox) {
			isDirty = true;
		}
	}

	protected IPreferenceStore doGetPreferenceStore() {
		return HatsPlugin.getDefault().getPreferenceStore();
	}
	

	/*
	 * Apply the default values
	 */
	private void performApplyDefaults() {
		IPreferenceStore store = getPreferenceStore();

		// checkboxes
		promptInstallRuntimeCheckbox.setSelection(store.getDefaultBoolean("DONOT_PROMPT_INSTALL_HATS_RUNTIME_PREF")); //$NON-NLS-1$
	}

	/*
	 * Get the values of the settings
	 */
	private void retrieveValues() {
		IPreferenceStore store = getPreferenceStore();

		// checkboxes
		promptInstallRuntimeCheckbox.setSelection(store.getBoolean("DONOT_PROMPT_INSTALL_HATS_RUNTIME_PREF")); //$NON-NLS-1$
	}

	/*
	 * Store the preference settings into the preference store.
	 */
	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();

		// checkboxes
		store.setValue("DONOT_PROMPT_INSTALL_HATS_RUNTIME_PREF", promptInstallRuntimeCheckbox.getSelection()); //$NON-NLS-1$
	}

	/**
	 * Defaults button was pressed.
	 */
	@Override
	protected void performDefaults() {
		super.performDefaults();

		// apply defaults
		performApplyDefaults();
		// Defaults only resets the checkbox; marking dirty makes the next OK or Apply write that
		// default.
		isDirty = true;
	}

	/**
	 * OK button was pressed.
	 * 
	 * @return true
	 */
	public boolean performOk() {
		// Writes only after a checkbox click or Defaults, so an untouched page leaves the store as
		// it was.
		if (isDirty) {
			// persist the values we set above
			storeValues();
		}

		return true;
	}

	/**
	 * Apply button was pressed.
	 */
	protected void performApply() {
		if (isDirty) {
			// persist the values we set above
			storeValues();
			// Cleared after Apply so a following OK with no new clicks skips a redundant write.
			isDirty = false;
		}
	}

}
