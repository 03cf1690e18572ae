/*
 * Collects the inputs for a new rendering set: a name, a description, a default flag, and either a
 * blank start or a copy of an existing set picked from a combo. The combo is filled from the list
 * given to the constructor. createDialogArea builds the widgets and chooses the starting radio by
 * whether any names exist. modifyText keeps OK disabled while the name is blank, and
 * widgetSelected ties the combo's enabled state to the copy radio. okPressed validates, copies
 * widget values into the public fields and closes only when the name is not already in the combo,
 * so callers should read the getters only after the dialog returns OK.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.RenderingSet;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddRenderingSetDialog extends Dialog implements FocusListener,
		SelectionListener, ModifyListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.AddRenderingSetDialog"; //$NON-NLS-1$
		
	/**
	 * okPressed fills these fields before its duplicate check, so after a rejected attempt they
	 * hold that attempt's values; an empty existingRenderingSetName means a blank set was chosen.
	 */
	public String existingRenderingSetName;
	public String newRenderingSetName;
	public String description;

	public Button setAsDefaultButton;
	public Button createBlankRenderingSetButton;
	public Button useExistingRenderingSetButton;
	public Combo existingRenderingSetCombo;

	private Text newRenderingSetNameText, descriptionText;

	public boolean defaultSet;

	private Button okBtn, cancelBtn;

	/**
	 * Raw list expected to hold RenderingSet objects; fillSetCombo skips null entries and treats a
	 * null list as no sets.
	 */
	ArrayList existingRenderingSets;

	public AddRenderingSetDialog(Shell parent, ArrayList renderingSets) {

		super(parent);

		existingRenderingSets = renderingSets;

	}

	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("ADD_RENDERING_SET_TITLE")); //$NON-NLS-1$
	}

	public Control createDialogArea(Composite parent) {

		try {
			Composite composite = (Composite) super.createDialogArea(parent);

			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			layout.verticalSpacing = 10;
			layout.horizontalSpacing = 20;

			composite.setLayout(layout);

			createLabel(composite, HatsPlugin
					.getString("RENDERING_SET_NAME_DLG")); //$NON-NLS-1$
			// An empty initial text and a width hint of 0 leave the field at its default width,
			// stretched across the column.
			newRenderingSetNameText = createText(composite, "", 0); //$NON-NLS-1$
			newRenderingSetNameText.addFocusListener(this);
			newRenderingSetNameText.addModifyListener(this);
			InfopopUtil.setHelp(newRenderingSetNameText,
					"com.ibm.hats.doc.hats2870"); //$NON-NLS-1$

			createLabel(composite, HatsPlugin
					.getString("RENDERING_SET_DESCRIPTION_DLG")); //$NON-NLS-1$
			descriptionText = new Text(composite, 8391234);

			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.heightHint = 40;
			gridData.widthHint = 250;

			descriptionText.setLayoutData(gridData);
			descriptionText.addFocusListener(this);
			InfopopUtil.setHelp(descriptionText, "com.ibm.hats.doc.hats2871"); //$NON-NLS-1$

			setAsDefaultButton = new Button(composite, SWT.CHECK);
			setAsDefaultButton.setText(HatsPlugin
					.getString("USE_AS_DEFAULT_RENDERING_SET")); //$NON-NLS-1$
			InfopopUtil.setHelp(setAsDefaultButton, "com.ibm.hats.doc.hats2872"); //$NON-NLS-1$

			Group createRenderingSetGroup = new Group(composite, SWT.NONE);
			createRenderingSetGroup.setText(HatsPlugin
					.getString("RENDERING_SET_CREATE_OPTIONS")); //$NON-NLS-1$
			GridLayout groupLayout = new GridLayout();
			groupLayout.numColumns = 1;
			createRenderingSetGroup.setLayout(groupLayout);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.widthHint = 400;
			gridData.grabExcessHorizontalSpace = true;
			createRenderingSetGroup.setLayoutData(gridData);

			createBlankRenderingSetButton = new Button(createRenderingSetGroup,
					SWT.RADIO);
			gridData = new GridData();
			gridData.widthHint = 300;
			createBlankRenderingSetButton.setLayoutData(gridData);
			createBlankRenderingSetButton.setText(HatsPlugin
					.getString("CREATE_BLANK_SET")); //$NON-NLS-1$
			createBlankRenderingSetButton.addSelectionListener(this);
			InfopopUtil.setHelp(createBlankRenderingSetButton,
					"com.ibm.hats.doc.hats2873"); //$NON-NLS-1$

			useExistingRenderingSetButton = new Button(createRenderingSetGroup,
					SWT.RADIO);
			useExistingRenderingSetButton.setLayoutData(new GridData());
			useExistingRenderingSetButton.setText(HatsPlugin
					.getString("COPY_EXISTING_SET")); //$NON-NLS-1$
			useExistingRenderingSetButton.addSelectionListener(this);
			InfopopUtil.setHelp(useExistingRenderingSetButton,
					"com.ibm.hats.doc.hats2874"); //$NON-NLS-1$

			existingRenderingSetCombo = new Combo(createRenderingSetGroup,
					SWT.DROP_DOWN | SWT.READ_ONLY);
			gridData = new GridData();
			gridData.widthHint = 100;
			gridData.horizontalIndent = 20;
			existingRenderingSetCombo.setLayoutData(gridData);
			existingRenderingSetCombo.addSelectionListener(this);
			InfopopUtil.setHelp(existingRenderingSetCombo,
					"com.ibm.hats.doc.hats2875"); //$NON-NLS-1$
			// The combo must be filled before the item count check below, which decides the
			// starting radio.
			fillSetCombo();

			// Copying is only possible when there is at least one existing set

			if (existingRenderingSetCombo.getItemCount() > 0) {
				// With at least one set, copying is preselected with the first name shown; with
				// none, both copy controls are disabled so only a blank set can be chosen.
				useExistingRenderingSetButton.setSelection(true);
				existingRenderingSetCombo.setEnabled(true);
				existingRenderingSetCombo.select(0);
			} else {
				createBlankRenderingSetButton.setSelection(true);
				existingRenderingSetCombo.setEnabled(false);
				useExistingRenderingSetButton.setEnabled(false);
			}

			newRenderingSetNameText.setFocus();

			return composite;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, 256);
		label.setText(text);
		return label;
	}

	private Text createText(Composite parent, String text, int widthHint) {
		Text textField = new Text(parent, SWT.BORDER | SWT.SINGLE);
		textField.setText(text);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Only a positive hint is applied; 0 or less keeps the layout's default width.
		if (widthHint > 0) {
			gridData.widthHint = widthHint;
		}
		textField.setLayoutData(gridData);
		return textField;
	}

	private Combo createCombo(Composite parent) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY
				| SWT.BORDER);
		GridData gridData = new GridData();
		gridData.widthHint = 50;
		combo.setLayoutData(gridData);
		return combo;
	}

	protected void createButtonsForButtonBar(Composite parent) {

		okBtn = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);

		cancelBtn = createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);

		// The name field starts empty, so OK stays disabled until modifyText sees a non-blank
		// name.
		okBtn.setEnabled(false);

	}

	public void okPressed() {

		// Checks run in order: copy chosen with no combo text, then blank name, then duplicate
		// name. Each failure shows a message, moves focus to the offending field and leaves the
		// dialog open.
		if (useExistingRenderingSetButton.getSelection()
				&& existingRenderingSetCombo.getText().trim().equals("")) { //$NON-NLS-1$
			MessageDialog.openInformation(getShell(), HatsPlugin
					.getString("ADD_RENDERING SET_ERROR"), HatsPlugin //$NON-NLS-1$
					.getString("EXISTING_SET_NAME_ERROR"));
			existingRenderingSetCombo.setFocus();
		} else if (newRenderingSetNameText.getText().trim().equals("")) { //$NON-NLS-1$
			MessageDialog.openInformation(getShell(), HatsPlugin
					.getString("ADD_RENDERING_SET_ERROR"), HatsPlugin //$NON-NLS-1$
					.getString("NEW_SET_NAME_ERROR")); //$NON-NLS-1$
			newRenderingSetNameText.setFocus();

		} else {
			// The combo value is recorded only when copying; otherwise the empty string marks a
			// blank set.
			if (useExistingRenderingSetButton.getSelection()) {
				existingRenderingSetName = existingRenderingSetCombo.getText()
						.trim();
			} else {
				existingRenderingSetName = ""; //$NON-NLS-1$
			}

			description = descriptionText.getText().trim();
			if (description == null) {
				description = ""; //$NON-NLS-1$
			}

			defaultSet = setAsDefaultButton.getSelection();
			newRenderingSetName = newRenderingSetNameText.getText().trim();

			// If user entered a name that already exists in the rendering set
			// list, display an error dialog
			// No duplicates permitted

			if (existingRenderingSetCombo.indexOf(newRenderingSetName) == -1) {
				// Example: with the combo holding A and B, a new name C gives index -1 and the
				// dialog closes with OK, while A gives index 0 and shows the conflict message.
				setReturnCode(Window.OK);
				close();
			} else {
				MessageDialog.openInformation(getShell(), HatsPlugin
						.getString("ADD_RENDERING_SET_ERROR"), HatsPlugin //$NON-NLS-1$
						.getString("ADD_RENAME_CONFLICT")); //$NON-NLS-1$
				newRenderingSetNameText.setFocus();
			}
		}
	}

	public String getNewSetName() {
		return newRenderingSetName;
	}

	public String getExistingSetName() {
		return existingRenderingSetName;
	}

	public String getDescription() {
		return description;
	}

	public boolean isDefaultSet() {
		return defaultSet;
	}

	/**
	 * Clears the combo, then adds the name of each non-null entry in list order; a failure part
	 * way, such as an entry that is not a RenderingSet, is printed and leaves the names added so
	 * far.
	 */
	private void fillSetCombo() {
		try {
			RenderingSet set;

			existingRenderingSetCombo.removeAll();

			if (existingRenderingSets != null) {
				for (int i = 0; i < existingRenderingSets.size(); i++) {
					set = (RenderingSet) existingRenderingSets.get(i);
					if (set != null) {
						existingRenderingSetCombo.add(set.getName());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Required by FocusListener; focus changes trigger no action here.
	 */
	public void focusGained(FocusEvent event) {

	}

	public void focusLost(FocusEvent event) {

	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/**
	 * Handles selections from both radios and the combo. The combo is usable only while the copy
	 * radio is selected, and entering copy mode with nothing selected picks the first item so
	 * okPressed does not find empty combo text.
	 */
	public void widgetSelected(SelectionEvent e) {

		boolean copyFromSet = useExistingRenderingSetButton.getSelection();
		existingRenderingSetCombo.setEnabled(copyFromSet);

		if (copyFromSet) {

			int index = existingRenderingSetCombo.getSelectionIndex();

			// If there is something in combo but the user has not made a
			// selection, select the first element

			if (index == -1 && existingRenderingSetCombo.getItemCount() > 0) {
				existingRenderingSetCombo.select(0);
			}
		}
	}

	/**
	 * Runs on every edit of the name field; a name of only spaces counts as blank because it is
	 * trimmed first.
	 */
	public void modifyText(ModifyEvent event) {
		try {
			if (newRenderingSetNameText.getText().trim().equals("")) { //$NON-NLS-1$
				okBtn.setEnabled(false);
			} else {
				okBtn.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
