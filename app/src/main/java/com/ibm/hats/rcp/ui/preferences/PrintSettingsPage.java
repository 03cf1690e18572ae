/*
 * Preference page for choosing what happens when a print job starts, completes or fails, and
 * whether jobs are deleted on exit. Under locales whose string contains "ar", "iw" or "he" it also
 * offers right-to-left printing, with symmetric and numeric swap options for "ar" only.
 * createContents builds the widgets and loads them from the plugin's preference store. Each widget
 * reports selections to widgetSelected, which marks the page dirty, and performOk and performApply
 * write back only when dirty. Combo selection indexes are stored as-is, so the item order in
 * createCombo must match the action constants.
 */
package com.ibm.hats.rcp.ui.preferences;

import com.ibm.hats.rcp.ui.RcpUiConstants;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.RcpUiUtils;

import java.util.Locale;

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
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page used for HATS preferences
 */
public class PrintSettingsPage extends PreferencePage
						    implements SelectionListener, IWorkbenchPreferencePage, RcpUiConstants {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public final static String CLASSNAME = PrintSettingsPage.class.getName();
    
    /** Action constants */
    public static final int ACTIVATE_PRINT_VIEW = 0;
    /**
     * These are combo item indexes: createCombo adds activate, display and no-action at 0, 1 and
     * 2.
     */
    public static final int DISPLAY_MESSAGE = 1;
    public static final int OPEN = 2;
    public static final int DELETE = 2;
    public static final int NONE = 3;
    
    /** The group holding the print action combos */
	private Group group;
    
    /** Print settings */
    private Combo onStart;
    private Combo onComplete;
    private Combo onError;
    private Button deleteOnExit;
    
    /** RTL print settings */
    private Button enableRTLPrint;
    private Button enableSymSwap;
    private Button enableNumSwap;
	
    public static boolean printPrefs = false;
	/** Is the page dirty? */
	private boolean isDirty;

	protected Control createContents(Composite parent) {
				
		// Starts clean each time the contents are built; loading initial values below does not
		// count as a user change.
		isDirty = false;
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
		group = new Group(composite, SWT.NONE);
		group.setText(RcpUiPlugin.getString("PRINT_PAGE_HEADER"));
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		group.setLayout(groupLayout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		onStart = createCombo(group, RcpUiPlugin.getString("PRINT_ON_START"));
        onComplete = createCombo(group, RcpUiPlugin.getString("PRINT_ON_COMPLETE"));
        // Inserting at index 2 pushes "no action" from 2 to 3, which is why NONE is 3.
        onComplete.add(RcpUiPlugin.getString("PRINT_OPEN"), OPEN);
        onError = createCombo(group, RcpUiPlugin.getString("PRINT_ON_ERROR"));
        onError.add(RcpUiPlugin.getString("PRINT_DELETE"), DELETE);
        deleteOnExit = createCheckbox(composite, RcpUiPlugin.getString("PRINT_DELETE_JOBS"));
        
        // RTL print settings
        enableRTLPrint = createCheckbox(composite, RcpUiPlugin.getString("ENABLE_RTL_PRINT"));
        enableSymSwap = createCheckbox(composite, RcpUiPlugin.getString("ENABLE_SYM_SWAP"));
        enableNumSwap = createCheckbox(composite, RcpUiPlugin.getString("ENABLE_NUM_SWAP"));
        // The RTL checkboxes are created in every locale but start hidden, so other methods can
        // reference them without null checks.
        enableRTLPrint.setVisible(false);
        enableSymSwap.setVisible(false);
        enableNumSwap.setVisible(false);
        // Hebrew shows only the RTL checkbox; Arabic also shows both swap options.
        if (isArabic() || isHebrew()) {
            enableRTLPrint.setVisible(true);
            if (isArabic()) {
                enableSymSwap.setVisible(true);
                enableNumSwap.setVisible(true);
            }
        }
        // Must follow widget creation because it selects values into every widget.
        setInitialValues();
		
        // Set the infopop help for the page
        RcpUiUtils.setInfopopHelp(parent, "com.ibm.hats.rcp.doc.rcp0813");
        RcpUiUtils.setInfopopHelp(onStart, "com.ibm.hats.rcp.doc.rcp0814");
        RcpUiUtils.setInfopopHelp(onComplete, "com.ibm.hats.rcp.doc.rcp0815");
        RcpUiUtils.setInfopopHelp(onError, "com.ibm.hats.rcp.doc.rcp0816");
        RcpUiUtils.setInfopopHelp(deleteOnExit, "com.ibm.hats.rcp.doc.rcp0817");
        
        if (isArabic() || isHebrew()) {
            RcpUiUtils.setInfopopHelp(enableRTLPrint, "com.ibm.hats.doc.hats0133");
            if (isArabic()) {
                RcpUiUtils.setInfopopHelp(enableSymSwap, "com.ibm.hats.doc.hats0134");
                RcpUiUtils.setInfopopHelp(enableNumSwap, "com.ibm.hats.doc.hats0135");
            }
        }
		
        return composite;
	}
	
	/**
	 * Create a Combo widget
	 */
	private Combo createCombo(Composite composite, String labelText) {
	    Label label = new Label(composite, 256);
		label.setText(labelText);
		label.setLayoutData(new GridData());
		
		// Read-only, so the user can pick only the listed items, and the selected index is what
		// gets stored.
		Combo combo = new Combo(composite, SWT.READ_ONLY);
		combo.add(RcpUiPlugin.getString("PRINT_ACTIVATE_PRINT_VIEW"));
		combo.add(RcpUiPlugin.getString("PRINT_DISPLAY_MESSAGE"));
		combo.add(RcpUiPlugin.getString("PRINT_NO_ACTION"));
		// The page itself listens so that any change marks it dirty.
		combo.addSelectionListener(this);
		
		return combo;
	}
	
	/**
	 * Creates a check box that notifies this page on selection
	 */
	protected Button createCheckbox(Composite parent, String caption) {
		Button b = new Button(parent,SWT.CHECK);
		b.setText(caption);
		b.addSelectionListener(this);

		return b;
	}

	public void init(IWorkbench workbench) {
	}


	/* inherit JavaDoc */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
        // Only under Arabic does toggling RTL printing enable or disable the swap boxes;
        // unchecking greys both out but keeps their checked state.
        if((w == enableRTLPrint) && isArabic()) {
            if (enableRTLPrint.getSelection()) {
                enableSymSwap.setEnabled(true);
                enableNumSwap.setEnabled(true);
            } else {
                enableSymSwap.setEnabled(false);
                enableNumSwap.setEnabled(false);
            }
        }
		// Only these widgets mark the page dirty; any other event source is ignored.
		if ((w == onStart) || (w == onComplete) || (w == onError) ||
			(w == deleteOnExit) || (w == enableRTLPrint) || (w == enableSymSwap) || (w == enableNumSwap))
			isDirty = true;
	}
	
	protected IPreferenceStore doGetPreferenceStore() {
		return RcpUiPlugin.getDefault().getPreferenceStore();
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		super.performDefaults();
					
		// Widgets are set to store defaults here, but the store is written only on OK or Apply, so
		// the page is marked dirty below.
		performApplyDefaults();
		
		isDirty = true;
	}

	private void setInitialValues() {
	    IPreferenceStore store = doGetPreferenceStore();
		// Stored ints are used directly as combo indexes, for example 3 selects "no action" in the
		// completion and error combos.
		onStart.select(store.getInt("PRINT_PREF_ON_START"));
		onComplete.select(store.getInt("PRINT_PREF_ON_COMPLETE"));
		onError.select(store.getInt("PRINT_PREF_ON_ERROR"));
		deleteOnExit.setSelection(store.getBoolean("PRINT_PREF_DELETE_JOBS"));
        // RTL preferences are read only under Arabic or Hebrew locales; otherwise the hidden
        // checkboxes keep their initial state.
        if (store != null && (isArabic() || isHebrew())) {
            if (isArabic()) {
                // The swap boxes are enabled only when RTL printing is stored as on, matching what
                // widgetSelected does later.
                if (store.getBoolean("PRINT_PREF_RTL_PRINT")) {
                    enableSymSwap.setEnabled(true);
                    enableNumSwap.setEnabled(true);
                } else {
                    enableSymSwap.setEnabled(false);
                    enableNumSwap.setEnabled(false);
                }	
                enableSymSwap.setSelection(store.getBoolean("PRINT_PREF_SYM_SWAP"));
                enableNumSwap.setSelection(store.getBoolean("PRINT_PREF_NUM_SWAP"));
            } else {
                // For Hebrew the swap settings are cleared on screen and written to the store
                // immediately, before OK is pressed.
                enableSymSwap.setSelection(false);
                enableNumSwap.setSelection(false);
                store.setValue("PRINT_PREF_SYM_SWAP", false);
                store.setValue("PRINT_PREF_NUM_SWAP", false);
            }
            enableRTLPrint.setSelection(store.getBoolean("PRINT_PREF_RTL_PRINT"));
        }
	}
	
	private void performApplyDefaults() {
	    // Reads default values, not current ones; the store itself changes only when storeValues
	    // runs.
	    IPreferenceStore store = doGetPreferenceStore();
		onStart.select(store.getDefaultInt("PRINT_PREF_ON_START"));
		onComplete.select(store.getDefaultInt("PRINT_PREF_ON_COMPLETE"));
		onError.select(store.getDefaultInt("PRINT_PREF_ON_ERROR"));
		deleteOnExit.setSelection(store.getDefaultBoolean("PRINT_PREF_DELETE_JOBS"));
        if (store != null && (isArabic() || isHebrew())) {
            enableRTLPrint.setSelection(store.getDefaultBoolean("PRINT_PREF_RTL_PRINT"));
            enableSymSwap.setSelection(store.getDefaultBoolean("PRINT_PREF_SYM_SWAP"));
            enableNumSwap.setSelection(store.getDefaultBoolean("PRINT_PREF_NUM_SWAP"));
        }
	}
	
	private void storeValues() {
	    IPreferenceStore store = doGetPreferenceStore();
		// Each combo's selection index, 0 to 3 as laid out by the action constants, is saved
		// directly.
		store.setValue("PRINT_PREF_ON_START", onStart.getSelectionIndex());
		store.setValue("PRINT_PREF_ON_COMPLETE", onComplete.getSelectionIndex());
		store.setValue("PRINT_PREF_ON_ERROR", onError.getSelectionIndex());
		store.setValue("PRINT_PREF_DELETE_JOBS", deleteOnExit.getSelection());
        // RTL keys are written only under Arabic or Hebrew locales; under other locales any
        // previously stored RTL values are left as they are.
        if (store != null && (isArabic() || isHebrew())) {
            store.setValue("PRINT_PREF_RTL_PRINT", enableRTLPrint.getSelection());
            if (isArabic()) {
                store.setValue("PRINT_PREF_SYM_SWAP", enableSymSwap.getSelection());
                store.setValue("PRINT_PREF_NUM_SWAP", enableNumSwap.getSelection());
            } else if (isHebrew()) {
                // Hebrew always stores the swap options as off, since their checkboxes are never
                // shown.
                store.setValue("PRINT_PREF_SYM_SWAP", false);
                store.setValue("PRINT_PREF_NUM_SWAP", false);
            }
        }
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {
		// OK saves only when a widget changed or defaults were restored, and returns true so the
		// dialog can close.
		if (isDirty)
			storeValues();
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performApply()
	 */
	protected void performApply() {
		if (isDirty) {
			storeValues();
			// Cleared after saving, so a later OK with no further changes writes nothing.
			isDirty = false;
		}
	}
    
    /**
     * Returns true if this is an arabic locale, false otherwise
     */
    private boolean isArabic() {
    	// Searches the whole default locale string, such as "ar_EG", for the substring "ar".
    	return (Locale.getDefault().toString().indexOf("ar") != -1);
    }

    /**
     * Returns true if this is a hebrew locale, false otherwise
     */
    private boolean isHebrew() {
    	// Accepts both codes used for Hebrew, "iw" and "he", found anywhere in the default locale
    	// string.
    	return ((Locale.getDefault().toString().indexOf("iw") != -1)|| 
                (Locale.getDefault().toString().indexOf("he") != -1));
    }
}
