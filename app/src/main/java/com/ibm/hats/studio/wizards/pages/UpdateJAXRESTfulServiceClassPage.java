/*
 * Builds a wizard page that shows the resource class name of an existing JAX-RS service in a
 * disabled text field, plus an overwrite checkbox, and exposes both through getters for the
 * wizard. createControl lays out the fields, a separator and the options group, wires keyboard
 * traversal when the container is an HWizardDialog, fills the name from the wizard's original
 * model and marks the page incomplete. On first display setVisible focuses the name field and runs
 * verifyPageComplete, which the modify, selection and check-state callbacks also call.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.HatsJAXRSModel;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.UpdateJAXRESTfulServiceWizard;
import com.ibm.hats.wtp.J2eeUtils;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class UpdateJAXRESTfulServiceClassPage extends HWizardPage 
	implements SelectionListener, ModifyListener, StudioConstants {
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$
	public final static String CLASS_NAME = UpdateJAXRESTfulServiceClassPage.class.getName();

	UpdateJAXRESTfulServiceWizard wizard;
	/**
	 * Guards setVisible so focusing and validation happen only the first time the page is shown,
	 * not on every return to it.
	 */
	boolean initialized = false;
	Text nameField;
	Button overwrite;
	
	public UpdateJAXRESTfulServiceClassPage() {
		super("");
		setTitle(HatsPlugin.getString("JAXRS_wizard_class_page_title"));
		setDescription(HatsPlugin.getString("JAXRS_wizard_class_page_desc"));
	}

	public void createControl(Composite composite) {
		Composite grandComposite = new Composite(composite, SWT.NULL);
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.verticalSpacing = 20;
		grandComposite.setLayout(compositeLayout);
		GridData compositeGridData = new GridData(GridData.FILL_BOTH);
		grandComposite.setLayoutData(compositeGridData);
		createFields(grandComposite);
		createSeparator(grandComposite);
		createOptionsGroup(grandComposite);
		//
		// Setup overall traversal order for this tab
		WizardDialog dialog = (WizardDialog) getWizard().getContainer();
		if (dialog instanceof HWizardDialog) {
			Button cancelBtn = ((HWizardDialog) dialog).getCancelBtn();
			Button finishBtn = ((HWizardDialog) dialog).getFinishBtn();
			Button nextBtn = ((HWizardDialog) dialog).getNextBtn();
			TabOrderListener tabListener = new TabOrderListener();
			// Each call pairs a control with the two it sits between, giving the cycle overwrite,
			// name field, Cancel, Finish, Next and back to overwrite.
			tabListener.addNode(nameField, overwrite, cancelBtn);
			tabListener.addNode(cancelBtn, nameField, finishBtn);
			tabListener.addNode(finishBtn, cancelBtn, nextBtn);
			tabListener.addNode(nextBtn, finishBtn, overwrite);
		}
		//
		setControl(grandComposite);
		// Setting the text here fires a ModifyEvent, so verifyPageComplete runs before the page is
		// shown.
		initPage();
		makeAccessible(nameField);
		// Comes after initPage so the page starts incomplete even though the modify event from
		// initPage has already marked it complete; the first setVisible marks it complete again.
		setPageComplete(false);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible && !initialized) {
			initialized = true;
			nameField.setFocus();
			verifyPageComplete();
		}
	}

	protected void createOptionsGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("Options"));
		overwrite = new Button(composite, SWT.CHECK);
		overwrite.setText(HatsPlugin.getString("Overwrite_resources"));
		// Checked by default, so isOverwrite returns true unless the user clears it.
		overwrite.setSelection(true);
		InfopopUtil.setHelp(overwrite, "com.ibm.hats.doc.hats5520");
	}

	protected void createSeparator(Composite parent) {
		Label sep = new Label(parent, SWT.SEPARATOR + SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		sep.setLayoutData(gd);
	}
	
	/**
	 * Clears any error message and then marks the page complete; no field value is checked on this
	 * path.
	 */
	protected void verifyPageComplete() {
		UpdateJAXRESTfulServiceWizard wizard = (UpdateJAXRESTfulServiceWizard) getWizard();
		J2eeUtils.getRuntimeVersion(J2eeUtils.getRuntime(wizard.getProject()));
		HatsPlugin.getWorkspace().getRoot();
		setErrorMessage(null, null);
		setPageComplete(true);
	}
	
	private Text createText(Composite c, String labelText) {
		Label label = new Label(c, SWT.LEFT);
		label.setText(labelText);
		Text t = new Text(c, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The label takes the first of the three columns set in createFields, so spanning two lets
		// the text fill the rest of the row.
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 5;
		t.setLayoutData(gd);
		// Routes every edit, including programmatic setText calls, to modifyText and so to
		// verifyPageComplete.
		t.addModifyListener(this);
		return t;
	}

	private void createFields(Composite grandComposite) {
		Composite composite = new Composite(grandComposite, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 20;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);
		nameField = createText(composite, HatsPlugin.getString("Restful_wrapper_page_class_name_label"));
		// Disabled so the name can't be edited; its value comes only from the wizard's original
		// model in initPage.
		nameField.setEnabled(false);
		InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats5518");
	}

	private void initPage() {
		UpdateJAXRESTfulServiceWizard wizard = (UpdateJAXRESTfulServiceWizard) getWizard();
		
		HatsJAXRSModel originalModel = wizard.getOriginalModel();
		// Assumes the wizard already holds a non-null original model when the page's controls are
		// created.
		nameField.setText(originalModel.getResourceName());
	}

	
	// SelectionListener interface

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void widgetSelected(SelectionEvent event) {
		verifyPageComplete();
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		verifyPageComplete();
	}

	public void modifyText(ModifyEvent e) {
		verifyPageComplete();
	}

	/**
	 * Reads the live widget, so this and getResourceClassName work only after createControl and
	 * before the controls are disposed.
	 */
	public boolean isOverwrite() {
		return overwrite.getSelection();
	}

	public String getResourceClassName() {
		return nameField.getText();
	}
}
