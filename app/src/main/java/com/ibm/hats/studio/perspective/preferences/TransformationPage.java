/*
 * Builds a preference page whose group of FLT controls (an include check box, a mobile check box,
 * and width and height values with units) plus an open-properties check box edit values held
 * through PrefUtils and HatsPlugin. createContents creates every widget field and then fills them
 * from the stored preferences, so the other methods need it to have run first. The includeFLT
 * check box drives the enabled state of the size controls and the mobile check box through
 * widgetSelected and enableFLTSize. Restore Defaults only refills the widgets with default values,
 * and nothing is written back until performOk calls storeValuesToPreferenceStore.
 */
package com.ibm.hats.studio.perspective.preferences;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Transformation Page Preference
 */
public class TransformationPage extends PreferencePage implements
		IWorkbenchPreferencePage, SelectionListener {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.preferences.TransformationPage";

	// ui elements
	protected Composite pageComposite;

	/**
	 * Its selection decides whether the size row controls and doNotIncludeFLTMobile are enabled.
	 */
	protected Button includeFLT;

	/**
	 * Indented under includeFLT and disabled whenever includeFLT is unchecked.
	 */
	protected Button doNotIncludeFLTMobile;
	
	protected Label fltWidthLabel;

	protected Label fltHeightLabel;

	/**
	 * Holds the width as text that is converted to an int only when the page is saved.
	 */
	protected Text fltWidth;

	protected Text fltHeight;

	/**
	 * The item order set in createContents fixes the stored index: pixel is 0 and percentage is 1.
	 */
	protected Combo fltWidthUnit;

	protected Combo fltHeightUnit;
	
	/**
	 * Lives outside the FLT group and is never affected by the includeFLT state.
	 */
	protected Button openProperties;

	/**
	 * Create page contents
	 * 
	 * @param parent
	 */
	protected Control createContents(Composite parent) {
		// The parent, not the returned composite, is kept so that setInfopopIds attaches the
		// page-level help to it.
		pageComposite = parent;

		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout());
		c.setLayoutData(new GridData(GridData.FILL_BOTH
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

		Group fltGroup = new Group(c, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns give each size row a label, a text field and a unit combo, while the
		// full-width rows span all three.
		layout.numColumns = 3;
		fltGroup.setLayout(layout);
		fltGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fltGroup.setText(HatsPlugin.getString("Blank_xform_pref"));
		

		Label fltLabel = new Label(fltGroup, SWT.LEFT);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		fltLabel.setLayoutData(data);
		fltLabel.setText(HatsPlugin.getString("Blank_xform_pref_desc"));

		includeFLT = new Button(fltGroup, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		includeFLT.setLayoutData(data);
		includeFLT.setText(HatsPlugin.getString("Include_flt_pref"));
		includeFLT.addSelectionListener(this);

		// doNotIncludeFLTMobile /////////////////////////
		doNotIncludeFLTMobile = new Button(fltGroup, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		// An indent of 18 pixels sets this check box visually under includeFLT as a dependent
		// option.
		data.horizontalIndent = 18;
		doNotIncludeFLTMobile.setLayoutData(data);
		doNotIncludeFLTMobile.setText(HatsPlugin.getString("Dont_Include_flt_mobile_pref"));
		doNotIncludeFLTMobile.addSelectionListener(this);
		/////////////////////////////////////

		fltWidthLabel = new Label(fltGroup, SWT.LEFT);
		fltWidthLabel.setText(HatsPlugin.getString("Flt_width_pref"));

		fltWidth = new Text(fltGroup, SWT.BORDER);
		data = new GridData();
		data.widthHint = 50;
		fltWidth.setLayoutData(data);
		// Edits to the field pass through an IntegerVerifier before they reach the text.
		fltWidth.addVerifyListener(new IntegerVerifier(false, false));

		fltWidthUnit = new Combo(fltGroup, SWT.BORDER | SWT.READ_ONLY);
		fltWidthUnit.setLayoutData(new GridData());
		// Items are added in the same order for both combos, so one stored index means the same
		// unit for width and height.
		fltWidthUnit.add(HatsPlugin.getString("Unit_in_pixel"));
		fltWidthUnit.add(HatsPlugin.getString("Unit_in_percentage"));

		fltHeightLabel = new Label(fltGroup, SWT.LEFT);
		fltHeightLabel.setText(HatsPlugin.getString("Flt_height_pref"));

		fltHeight = new Text(fltGroup, SWT.BORDER);
		data = new GridData();
		data.widthHint = 50;
		fltHeight.setLayoutData(data);
		fltHeight.addVerifyListener(new IntegerVerifier(false, false));

		fltHeightUnit = new Combo(fltGroup, SWT.BORDER | SWT.READ_ONLY);
		fltHeightUnit.setLayoutData(new GridData());
		fltHeightUnit.add(HatsPlugin.getString("Unit_in_pixel"));
		fltHeightUnit.add(HatsPlugin.getString("Unit_in_percentage"));
		
		// Created on the outer composite, which has a single-column layout, so it sits below the
		// group.
		openProperties = new Button(c,SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		openProperties.setLayoutData(data);
		openProperties.setText(HatsPlugin.getString("Open_properties_view"));

		// This must run after every widget exists, because it writes into each one and calls
		// enableFLTSize.
		retrieveValuesFromPreferenceStore();
		setInfopopIds();

		return c;
	}

	/**
	 * Attaches context help ids to the controls, and each unit combo shares the id of its matching
	 * text field.
	 */
	private void setInfopopIds() {
		InfopopUtil.setHelp(includeFLT, "com.ibm.hats.doc.hats0917");
		InfopopUtil.setHelp(doNotIncludeFLTMobile, "com.ibm.hats.doc.hats0940");
		InfopopUtil.setHelp(this.fltWidth, "com.ibm.hats.doc.hats0918");
		InfopopUtil.setHelp(this.fltHeight, "com.ibm.hats.doc.hats0919");
		InfopopUtil.setHelp(this.fltWidthUnit, "com.ibm.hats.doc.hats0918");
		InfopopUtil.setHelp(this.fltHeightUnit, "com.ibm.hats.doc.hats0919");
		InfopopUtil.setHelp(this.pageComposite, "com.ibm.hats.doc.hats0916");
		InfopopUtil.setHelp(this.openProperties, "com.ibm.hats.doc.hats0928");
	}

	/**
	 * set enable/disable for FLT size
	 * 
	 * @param value
	 */
	private void enableFLTSize(boolean value) {
		// Labels are toggled as well so the whole row greys out, and values are left unchanged, so
		// disabled values are still saved by performOk.
		fltWidthLabel.setEnabled(value);
		fltWidth.setEnabled(value);
		fltWidthUnit.setEnabled(value);
		fltHeightLabel.setEnabled(value);
		fltHeight.setEnabled(value);
		fltHeightUnit.setEnabled(value);
		doNotIncludeFLTMobile.setEnabled(value);
	}

	/*****************************************************************************************************************************
	 * Event handlers
	 ****************************************************************************************************************************/
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Event on a widget is selected.
	 * 
	 * @param e
	 */
	public void widgetSelected(SelectionEvent e) {
		// ///////////////////////////////////////////////////////
		// Include FLT checkbox is selected
		// ///////////////////////////////////////////////////////
		if (e.widget == includeFLT) {
			// Only includeFLT changes enablement, so selections on doNotIncludeFLTMobile reach
			// this handler and fall through with no effect.
			if (includeFLT.getSelection()) {
				enableFLTSize(true);
			} else {
				enableFLTSize(false);
			}
		}
	}

	/*****************************************************************************************************************************
	 * Access to Preference Store
	 ****************************************************************************************************************************/

	/**
	 * nothing to initialize
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Retrieve preference store object for this page
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		// The page works against the plugin-wide preference store instead of a page-private one.
		return HatsPlugin.getDefault().getPreferenceStore();
	}

	/**
	 * Initialize all preference values default values
	 */
	private void initializeDefaults() {
		// Mirrors retrieveValuesFromPreferenceStore but with default getters, and it writes
		// nothing to the store.
		includeFLT.setSelection(PrefUtils.getDefaultFLTOptionPreference());
		doNotIncludeFLTMobile.setSelection(PrefUtils.getDefaultFLTMobileOptionPreference());
		fltWidth.setText(String.valueOf(PrefUtils.getDefaultFLTWidthPreference()));
		fltHeight.setText(String.valueOf(PrefUtils.getDefaultFLTHeightPreference()));
		fltWidthUnit.select(PrefUtils.getDefaultFLTWidthMeasurementUnitPreference());
		fltHeightUnit.select(PrefUtils.getDefaultFLTHeightMeasurementUnitPreference());
		openProperties.setSelection(HatsPlugin.getDefaultBooleanPreference("OPEN_PROPERTIES_PREF"));
		// Enablement is synced by hand because a programmatic setSelection in SWT does not fire a
		// selection event.
		if (includeFLT.getSelection()) {
			enableFLTSize(true);
		} else {
			enableFLTSize(false);
		}
	}

	/**
	 * Retrieve all Preference values from the preference store and initialize the dialog with it
	 */
	private void retrieveValuesFromPreferenceStore() {
		includeFLT.setSelection(PrefUtils.getFLTOptionPreference());
		doNotIncludeFLTMobile.setSelection(PrefUtils.getFLTMobileOptionPreference());
		
		fltWidth.setText(String.valueOf(PrefUtils.getFLTWidthPreference()));
		fltHeight.setText(String.valueOf(PrefUtils.getFLTHeightPreference()));
		fltWidthUnit.select(PrefUtils.getFLTWidthMeasurementUnitPreference());
		fltHeightUnit.select(PrefUtils.getFLTHeightMeasurementUnitPreference());
		openProperties.setSelection(HatsPlugin.getBooleanPreference("OPEN_PROPERTIES_PREF"));
		// Same manual sync as in initializeDefaults, so size controls start disabled when the
		// stored include option is off.
		if (includeFLT.getSelection()) {
			enableFLTSize(true);
		} else {
			enableFLTSize(false);
		}
	}

	/**
	 * Store values in dialogs into the preference store
	 */
	private void storeValuesToPreferenceStore() {
		PrefUtils.setFLTOptionPreference(includeFLT.getSelection());
		PrefUtils.setFLTMobileOptionPreference(doNotIncludeFLTMobile.getSelection());
		PrefUtils.setFLTWidthPreference(StudioFunctions.getIntFromStr(fltWidth.getText()));
		PrefUtils.setFLTHeightPreference(StudioFunctions.getIntFromStr(fltHeight.getText()));
		// If a combo has no selection, SWT returns -1 and that value is stored as the unit.
		PrefUtils.setFLTWidthMeasurementUnitPreference(fltWidthUnit.getSelectionIndex());
		PrefUtils.setFLTHeightMeasurementUnitPreference(fltHeightUnit.getSelectionIndex());
		HatsPlugin.setPreference("OPEN_PROPERTIES_PREF",openProperties.getSelection());
	}

	/**
	 * Reset the page to the default state.
	 */
	protected void performDefaults() {
		// The superclass runs first, then the widgets are reset; the store keeps the old values
		// until OK is pressed.
		super.performDefaults();
		this.initializeDefaults();
	}

	/**
	 * Save the values to the preference store.
	 */
	public boolean performOk() {
		// No validation is done, so the dialog always closes after saving.
		this.storeValuesToPreferenceStore();
		return true;
	}

}
