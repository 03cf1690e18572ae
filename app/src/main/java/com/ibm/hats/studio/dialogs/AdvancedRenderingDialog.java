/*
 * Shows an AdvancedRenderingComposite seeded with the application's default rendering set list and
 * default set name. Transform properties come from setProperties when it is called before the
 * dialog area is built; otherwise they are looked up in the application's default settings.
 * Calling setProperties after the area exists pushes the new values straight into the composite.
 * setBidi takes effect only if called before the area is created, since the flag is read only when
 * the composite is constructed. Callers read results through getRenderingComposite, and okPressed
 * simply closes with OK.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.AdvancedRenderingComposite;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class AdvancedRenderingDialog extends Dialog {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.AdvancedRenderingDialog"; //$NON-NLS-1$
	
	private boolean isBidi = false;
	private AdvancedRenderingComposite advancedRenderingComposite;
	private Application application;
	private Button okButton;
	/**
	 * Null until supplied by setProperties or read from the application's defaults in
	 * createDialogArea.
	 */
	private Properties properties = null;

	public AdvancedRenderingDialog(Shell parent, Application applicationIn) {
		super(parent);
		this.application = applicationIn;
	}

	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("PROJECT_EDITOR_RENDERING_ADVANCED_RENDERING")); //$NON-NLS-1$
	}

	public Control createDialogArea(Composite parent) {

		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout layout = new GridLayout();

		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;

		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		advancedRenderingComposite = new AdvancedRenderingComposite(composite, SWT.NULL, true, isBidi);
		advancedRenderingComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		advancedRenderingComposite.setRenderingSetList(application
				.getDefaultRenderingSetList(), application
				.getDefaultRenderingSetName());
		// Properties already supplied by the caller take priority over the application's default
		// settings.
		if (properties == null) {
			Hashtable classSettings = application.getDefaultSettings();
			if (classSettings != null) {
				properties = (Properties) classSettings.get("com.ibm.hats.transform"); //$NON-NLS-1$
			}
		}
		if (properties != null) {
			advancedRenderingComposite.setProperties(properties);
		}

		advancedRenderingComposite.setBackground(parent.getBackground());

		return composite;
	}

	public Control createButtonBar(Composite parent) {

		// The super call creates the OK and Cancel buttons, so getButton can return the OK button
		// only after it.
		Composite composite = (Composite) super.createButtonBar(parent);

		okButton = getButton(IDialogConstants.OK_ID);
		enableOkButton();

		return composite;
	}

	public void okPressed() {
		setReturnCode(Window.OK);
		close();
	}

	private void enableOkButton() {
		okButton.setEnabled(true);
	}

	public AdvancedRenderingComposite getRenderingComposite() {
		return advancedRenderingComposite;
	}

	/**
	 * Before the dialog area exists the values are only stored, and createDialogArea applies them
	 * later.
	 */
	public void setProperties(Properties newProperties) {
		this.properties = newProperties;
		if (advancedRenderingComposite != null) {
			advancedRenderingComposite.setProperties(properties);
		}
	}
	
	public void setBidi(boolean isBidi) {
		this.isBidi = isBidi;
	}
}
