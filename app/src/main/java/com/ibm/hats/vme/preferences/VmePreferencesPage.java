/*
 * Preference page with three settings: show screen actions, restrict visible actions, and the
 * maximum number of actions. createContents builds the widgets and calls init to load the stored
 * values. Toggling the restrict checkbox runs updateEnableStates and validate, and editing the
 * number runs validate, which shows an error while restriction is on and the field is blank.
 * performOk writes the widget values through store, and performDefaults only reloads the widgets
 * from the plugin defaults. The widget fields are shared by all instance methods, so
 * createContents must run first; getInitialDefaultScreenDescriptor is static and independent of
 * the page.
 */
package com.ibm.hats.vme.preferences;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.VmePreferenceConstants;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Represents the Macro Editor's preferences page. The preferences scope is
 * global to the workspace.
 */
public class VmePreferencesPage extends PreferencePage implements
    IWorkbenchPreferencePage, ModifyListener, SelectionListener,
    VmePreferenceConstants {

    private static final String COPYRIGHT =
        "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    // preference widgets
	private Button showActionsCheckbox;
	private Button restrictVisibleActionsCheckbox;
	private Label maxActionsLabel;
	private Text maxActionsText;

    /*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
        // main composite
        final Composite c = new Composite(parent, SWT.NONE);
        // Two columns: each checkbox spans both, while the max-actions label and text share one
        // row.
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        c.setLayout(layout);
        // show actions checkbox
        showActionsCheckbox = new Button(c, SWT.CHECK);
		showActionsCheckbox.setText(Messages.getString("VmePreferencesPage.showActions"));
		GridData data = new GridData();
        data.horizontalSpan = 2;
        showActionsCheckbox.setLayoutData(data);
		InfopopUtil.setHelp(showActionsCheckbox, "com.ibm.hats.doc.hats0943");
        // restrict actions displayed checkbox
        restrictVisibleActionsCheckbox = new Button(c, SWT.CHECK);						
		restrictVisibleActionsCheckbox.setText(Messages.getString("VmePreferencesPage.restrictNumActions"));
		data = new GridData();
        data.horizontalSpan = 2;
        restrictVisibleActionsCheckbox.setLayoutData(data);
        // Only the restrict checkbox has a listener; showActionsCheckbox is read only when store
        // runs.
        restrictVisibleActionsCheckbox.addSelectionListener(this);
		InfopopUtil.setHelp(restrictVisibleActionsCheckbox, "com.ibm.hats.doc.hats0944");
        // max actions field
        maxActionsLabel = new Label(c, SWT.HORIZONTAL);
		maxActionsLabel.setText(Messages.getString("VmePreferencesPage.maxNumber"));
		data = new GridData();
        // The indent places the max-actions label under the restrict checkbox that enables it.
        data.horizontalIndent = 18;
        maxActionsLabel.setLayoutData(data);
        maxActionsText = new Text(c, SWT.BORDER);
        data = new GridData();
        data.widthHint = 30;
        maxActionsText.setLayoutData(data);
        // The verifier is built with bounds 1 and Integer.MAX_VALUE; store parses any non-blank
        // text it lets through.
        maxActionsText.addVerifyListener(new IntegerVerifier(1, Integer.MAX_VALUE));
        // Text.setText also fires a modify event, so the setText calls in init and
        // initializeDefaultPreferences run validate as well.
        maxActionsText.addModifyListener(this);
		InfopopUtil.setHelp(maxActionsText, "com.ibm.hats.doc.hats0945");
        // preference settings for controls
        init();
        return c;
	}
	
    /**
     * Loads the stored preference values into the widgets and updates their
     * enable states.
     */
    protected void init() {
        // These key strings must match those used in store and initializeDefaultPreferences, or
        // the settings would load and save under different keys.
        showActionsCheckbox.setSelection(HatsPlugin
            .getBooleanPreference("showScreenActions"));
        restrictVisibleActionsCheckbox.setSelection(HatsPlugin
            .getBooleanPreference("restrictScreenActions"));
        maxActionsText.setText(String.valueOf(HatsPlugin
            .getIntPreference("maxScreenActions")));
        // Programmatic setSelection sends no selection event, so widgetSelected never runs here,
        // and the enable states must be set explicitly.
        updateEnableStates();
    };

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

    /**
     * Stores the state of this page in the plugin preferences.
     */
    protected void store() {
        HatsPlugin.setPreference("showScreenActions", showActionsCheckbox
            .getSelection());
        HatsPlugin.setPreference("restrictScreenActions",
            restrictVisibleActionsCheckbox.getSelection());
        // An empty field stores the default; any other text the verifier lets in is an integer.
        HatsPlugin.setPreference("maxScreenActions", maxActionsText.getText().trim().equals("")
            ? HatsPlugin.getDefaultIntPreference("maxScreenActions") : Integer
            .parseInt(maxActionsText.getText()));
    }

    /**
     * Validates the values in this page. This method is called when the
     * restrict actions checkbox is selected or the max actions text is
     * modified.
     */
    protected void validate() {
        // A blank field is an error only while restriction is on. With the box checked and the
        // text "  ", the error shows. With the box unchecked and the field blank, it clears, and
        // store then writes the default maximum.
        if (maxActionsText.getText().trim().equals("")
            && restrictVisibleActionsCheckbox.getSelection()) {
            this.setErrorMessage(Messages.getString("VmePreferencesPage.invalidMaxNumber"));
        } else {
            this.setErrorMessage(null);
        }
    }

    /**
     * Updates the enable state of widgets.
     */
    protected void updateEnableStates() {
        // The label and the text follow the same checkbox, so the field is greyed out whenever
        // restriction is off.
        maxActionsLabel.setEnabled(restrictVisibleActionsCheckbox
            .getSelection());
        maxActionsText.setEnabled(restrictVisibleActionsCheckbox.getSelection());
    }

    /**
     * Called when the max actions text is modified.
     * 
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent event) {
        validate();
    }

    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /**
     * Called when the restrict actions displayed checkbox is selected.
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
        // Toggling restriction both changes whether the field is editable and changes whether a
        // blank field counts as an error, so both steps run.
        updateEnableStates();
        validate();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.preferences.PreferencePage#doGetPreferenceStore()
     */
    protected IPreferenceStore doGetPreferenceStore() {
        // The page itself reads and writes through the HatsPlugin static preference helpers rather
        // than calling this store directly.
        return HatsPlugin.getDefault().getPreferenceStore();
    }

    public boolean performOk() {
        // The three widget values are saved through store, and the method returns true in every
        // case.
        store();
        return true;
    }

    protected void performDefaults() {
        super.performDefaults();
        // After the superclass step, the widgets are reset to the plugin defaults; nothing is
        // saved until performOk runs.
        initializeDefaultPreferences();
    }

    public void initializeDefaultPreferences() {
        showActionsCheckbox.setSelection(HatsPlugin
            .getDefaultBooleanPreference("showScreenActions"));
        restrictVisibleActionsCheckbox.setSelection(HatsPlugin
            .getDefaultBooleanPreference("restrictScreenActions"));
        maxActionsText.setText(String.valueOf(HatsPlugin
            .getDefaultIntPreference("maxScreenActions")));
        updateEnableStates();
    }

    /**
     * Returns the initial default screen descriptor.
     * 
     * @return an initial default macro screen descriptor
     */
    public static String getInitialDefaultScreenDescriptor() {
        // Adds four descriptors to the screen description, in this order: ECLSDOIA, ECLSDFields,
        // ECLSDCursor and ECLSDInputFields, each with SetInvertMatch(false). The method returns
        // screenDesc.toString() as the initial default screen descriptor.
        ECLScreenDesc screenDesc = new ECLScreenDesc();
        ECLSDOIA desc1 = new ECLSDOIA(1, false);
        desc1.SetInvertMatch(false);
        screenDesc.AddDescriptor(desc1);

        ECLSDFields desc2 = new ECLSDFields(1, false);
        desc2.SetInvertMatch(false);
        screenDesc.AddDescriptor(desc2);

        ECLSDCursor desc3 = new ECLSDCursor(1, 1, false);
        desc3.SetInvertMatch(false);
        screenDesc.AddDescriptor(desc3);

        ECLSDInputFields desc4 = new ECLSDInputFields(1, false);
        desc4.SetInvertMatch(false);
        screenDesc.AddDescriptor(desc4);
        return screenDesc.toString();
    }

}
