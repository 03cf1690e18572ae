/*
 * Preference page with a single checkbox bound to the boolean preference
 * "ACCESSIBILITY_ERROR_ALERT" in the plugin's preference store. The checkbox is loaded from the
 * store when the page is built. A selection on it or a restore of defaults sets a dirty flag, and
 * OK or Apply writes the checkbox back to the store only when that flag is set.
 */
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

public class AccessibilityPreferencePage
		extends PreferencePage
		implements IWorkbenchPreferencePage, SelectionListener, StudioConstants {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME =
			"com.ibm.hats.studio.perspective.preferences.TargetPlatformPage";

	Button soundErrorAlertCheckbox;
	/**
	 * True once the user toggles the checkbox or restores defaults; it guards every write to the
	 * store.
	 */
	boolean isDirty;

	protected Control createContents(Composite parent) {
		// Reset here so a freshly built page writes nothing until something changes.
		isDirty = false;
		InfopopUtil.setHelp(parent, "com.ibm.hats.doc.hats0941");
		
		// first set up the composite object to hold all of the control
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// sound to play on error
		soundErrorAlertCheckbox = new Button(composite,SWT.CHECK);
		soundErrorAlertCheckbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		soundErrorAlertCheckbox.setText(HatsPlugin.getString("ACCESSIBILITY_ERROR_ALERT"));
		soundErrorAlertCheckbox.addSelectionListener(this);
		InfopopUtil.setHelp(soundErrorAlertCheckbox, "com.ibm.hats.doc.hats0942");
		
		// Must follow the checkbox's creation, since it sets the checkbox selection.
		retrieveValues();

		return composite;

	}

	public void init(IWorkbench workbench) {
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
		if (w == soundErrorAlertCheckbox) {
			isDirty=true;
		}
	}
	
	protected IPreferenceStore doGetPreferenceStore() {
		// Uses the plugin-wide store, so the value is seen by any code reading the same key from
		// it.
		return HatsPlugin.getDefault().getPreferenceStore();
	}

	private void performApplyDefaults() {
		IPreferenceStore store = getPreferenceStore();
		// Shows the store's default without writing it; the write waits for OK or Apply.
		soundErrorAlertCheckbox.setSelection(store.getDefaultBoolean("ACCESSIBILITY_ERROR_ALERT"));
	}
	
	private void retrieveValues() {
		IPreferenceStore store = getPreferenceStore();
		soundErrorAlertCheckbox.setSelection(store.getBoolean("ACCESSIBILITY_ERROR_ALERT"));
	}
	
	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();
		store.setValue("ACCESSIBILITY_ERROR_ALERT", soundErrorAlertCheckbox.getSelection());
	}
	
	protected void performDefaults() {
		super.performDefaults();
		performApplyDefaults();
		// Marked dirty so the restored default is actually saved on OK or Apply.
		isDirty=true;
	}	
	
	public boolean performOk() {
		if (isDirty)
			storeValues();
		return true;
	}
	
	protected void performApply() {
		// Unlike OK, Apply clears the flag, so a second Apply with no change writes nothing.
		if (isDirty) {
			storeValues();
			isDirty=false;
		}
	}
}
