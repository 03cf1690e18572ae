package com.ibm.hats.studio.perspective.preferences;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.io.File;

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
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for I/O settings.
 */
public class IOPage extends PreferencePage implements IWorkbenchPreferencePage, 
                                                      SelectionListener, StudioConstants {

	// copyright
	@SuppressWarnings("all")
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	// class name
	@SuppressWarnings("all")
    public static final String CLASS_NAME = IOPage.class.getName();

	// checkboxes
	Button autoGenerateIO, autoGenerateEJBAccess;

	// text fields
	Text beanTemplateField, beanInfoTemplateField;

	// buttons
	Button beanBrowseBtn, beanInfoBrowseBtn;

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
		// Reset on every page build so that a page rebuilt after Apply does not carry a stale
		// dirty state into OK.
		isDirty = false;

		// install infopop
		InfopopUtil.setHelp(parent, "com.ibm.hats.doc.hats0912"); //$NON-NLS-1$

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// box to check if we want HATS to regenerate I/O classes
		createAutoGenerateIOComposite(composite);
		
		// box to check if we want HATS to regenerate EJB Access code fragments
		// (only when EJB is supported)
		if(StudioFunctions.isEjbSupported()){
			createAutoGenerateEJBAccessComposite(composite);
		}

		// text fields to enter template file locations
		createBeanTemplateComposite(composite);

		// load the settings
		retrieveValues();

		return composite;
	}

	/*
	 * Regenerate I/O classes composite
	 */
	private void createAutoGenerateIOComposite(Composite parent) {
		autoGenerateIO = new Button(parent, SWT.CHECK);
		autoGenerateIO.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		autoGenerateIO.setText(HatsPlugin.getString("autoGenerateIO")); //$NON-NLS-1$
		autoGenerateIO.addSelectionListener(this);

		// install infopop
		InfopopUtil.setHelp(autoGenerateIO, "com.ibm.hats.doc.hats0906"); //$NON-NLS-1$
	}
	
	/*
	 * Regenerate EJB Access Code Fragments composite
	 */
	private void createAutoGenerateEJBAccessComposite(Composite parent) {
		autoGenerateEJBAccess = new Button(parent, SWT.CHECK);
		autoGenerateEJBAccess.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		autoGenerateEJBAccess.setText(HatsPlugin.getString("autoGenerateEJBAccess")); //$NON-NLS-1$
		autoGenerateEJBAccess.addSelectionListener(this);
		
		// install infopop
		InfopopUtil.setHelp(autoGenerateEJBAccess, "com.ibm.hats.doc.hats0921"); //$NON-NLS-1$
	}

	/*
	 * Default template file composite
	 */
	private void createBeanTemplateComposite(Composite parent) {
		// container for the various labels/text fields/etc.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// label for bean template
		Label beanLabel = new Label(composite, SWT.LEFT);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		beanLabel.setLayoutData(gridData);
		beanLabel.setText(HatsPlugin.getString("Bean_template_path")); //$NON-NLS-1$

		// text field for bean template
		beanTemplateField = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData();
		gridData.widthHint = 400;
		beanTemplateField.setLayoutData(gridData);
		InfopopUtil.setHelp(beanTemplateField, "com.ibm.hats.doc.hats0907"); //$NON-NLS-1$

		// browse button
		beanBrowseBtn = new Button(composite, SWT.PUSH);
		beanBrowseBtn.setText(HatsPlugin.getString("Execute_action_browse_button")); //$NON-NLS-1$
		beanBrowseBtn.addSelectionListener(this);
		InfopopUtil.setHelp(beanBrowseBtn, "com.ibm.hats.doc.hats0907"); //$NON-NLS-1$

		// label for bean info template
		Label beanInfoLabel = new Label(composite, SWT.LEFT);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		beanInfoLabel.setLayoutData(gridData);
		beanInfoLabel.setText(HatsPlugin.getString("Bean_info_template_path")); //$NON-NLS-1$

		// text field for bean info template
		beanInfoTemplateField = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData();
		gridData.widthHint = 400;
		beanInfoTemplateField.setLayoutData(gridData);
		InfopopUtil.setHelp(beanInfoTemplateField, "com.ibm.hats.doc.hats0908"); //$NON-NLS-1$

		// browse button
		beanInfoBrowseBtn = new Button(composite, SWT.PUSH);
		beanInfoBrowseBtn.setText(HatsPlugin.getString("Execute_action_browse_button")); //$NON-NLS-1$
		beanInfoBrowseBtn.addSelectionListener(this);
		InfopopUtil.setHelp(beanInfoBrowseBtn, "com.ibm.hats.doc.hats0908"); //$NON-NLS-1$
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

	/**
	 * Checkbox clicks mark the page dirty directly; browse buttons mark it only when a path was
	 * chosen.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
		if (w == autoGenerateIO) {
			isDirty = true;
		} else if (w == autoGenerateEJBAccess){
			isDirty = true;
		} else if (w == beanBrowseBtn) {
			// The fields are read-only, so this dialog is the only way a user changes a template
			// path.
			String filePath = openFileDialog(beanTemplateField.getText());
			if (filePath != null){
				beanTemplateField.setText(filePath);
				isDirty = true;
			}
		} else if (w == beanInfoBrowseBtn) {
			String filePath = openFileDialog(beanInfoTemplateField.getText());
			if (filePath != null){
				beanInfoTemplateField.setText(filePath);
				isDirty = true;
			}
		}
	}

	private String openFileDialog(String initFileName) {
		// The current field text seeds the dialog; for an empty path, getName() is empty and
		// getParent() is null.
		File file = new File(initFileName);
		FileDialog dlg = new FileDialog(getShell(), SWT.OPEN);
		dlg.setFileName(file.getName());
		dlg.setFilterPath(file.getParent());
		// A single "*" filter lets any file be picked as a template, whatever its extension.
		dlg.setFilterExtensions(new String[] { "*" }); //$NON-NLS-1$

		// Returns null when the user cancels; callers keep the old path and stay clean in that
		// case.
		return dlg.open();
	}

	/**
	 * Both the getters and setters below use this store, so values read and written come from the
	 * plugin's preferences.
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		return HatsPlugin.getDefault().getPreferenceStore();
	}

	/*
	 * Apply the default values
	 */
	private void performApplyDefaults() {
		IPreferenceStore store = getPreferenceStore();

		// text fields
		beanTemplateField.setText(store.getDefaultString("HOD_BEAN_TEMPLATE_PATH")); //$NON-NLS-1$
		beanInfoTemplateField.setText(store.getDefaultString("HOD_BEAN_INFO_TEMPLATE_PATH")); //$NON-NLS-1$

		// checkboxes
		autoGenerateIO.setSelection(store.getDefaultBoolean("AUTO_GENERATE_IO")); //$NON-NLS-1$
		// Null when EJB is unsupported; the checkbox was never created, so its default is skipped.
		if (autoGenerateEJBAccess != null)
		{
			autoGenerateEJBAccess.setSelection(store.getDefaultBoolean("AUTO_GENERATE_EJB_ACCESS")); //$NON-NLS-1$
		}
	}

	/*
	 * Get the values of the settings
	 */
	private void retrieveValues() {
		IPreferenceStore store = getPreferenceStore();

		// text field
		beanTemplateField.setText(store.getString("HOD_BEAN_TEMPLATE_PATH")); //$NON-NLS-1$
		beanInfoTemplateField.setText(store.getString("HOD_BEAN_INFO_TEMPLATE_PATH")); //$NON-NLS-1$

		// checkboxes
		autoGenerateIO.setSelection(store.getBoolean("AUTO_GENERATE_IO")); //$NON-NLS-1$
		// The EJB checkbox is built only when EJB is supported, so it can be null here and must be
		// checked before use.
		if (autoGenerateEJBAccess != null)
		{
			autoGenerateEJBAccess.setSelection(store.getBoolean("AUTO_GENERATE_EJB_ACCESS")); //$NON-NLS-1$
		}
	}

	/*
	 * Store the preference settings into the preference store.
	 */
	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();

		// text fields
		store.setValue("HOD_BEAN_TEMPLATE_PATH", beanTemplateField.getText()); //$NON-NLS-1$
		store.setValue("HOD_BEAN_INFO_TEMPLATE_PATH",  //$NON-NLS-1$
					   beanInfoTemplateField.getText());

		// checkboxes
		store.setValue("AUTO_GENERATE_IO", autoGenerateIO.getSelection()); //$NON-NLS-1$
		// When the EJB checkbox is absent, the stored EJB preference is left untouched rather than
		// overwritten.
		if (autoGenerateEJBAccess != null)
		{
			store.setValue("AUTO_GENERATE_EJB_ACCESS", autoGenerateEJBAccess.getSelection()); //$NON-NLS-1$
		}
	}

	/**
	 * Defaults button was pressed.
	 */
	@Override
	protected void performDefaults() {
		super.performDefaults();

		// apply defaults
		performApplyDefaults();
		// Defaults only refills the widgets; marking dirty makes the next OK or Apply persist
		// them.
		isDirty = true;
	}

	/**
	 * OK button was pressed.
	 * 
	 * @return true
	 */
	public boolean performOk() {
		// Nothing is written unless a checkbox changed, a browse dialog returned a path, or
		// Defaults was pressed, so opening and closing the page leaves the store alone.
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
			// Cleared after Apply so a later OK with no further edits does not write the same
			// values again.
			isDirty = false;
		}
	}
}
