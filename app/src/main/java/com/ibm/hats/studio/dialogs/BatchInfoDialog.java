/*
 * Asks for the name under which a screen is stored, whether the result is shared, and whether all
 * fields or only input fields are used. When constructed with needScreen, it also asks which
 * captured screen to use. The widgets are built in createDialogArea and read only in okPressed,
 * which copies them into the public fields name, shared and hostScreen and the private allFields
 * flag. Callers must call setProject before the dialog opens for the screen list to be filled, and
 * should read the results only after OK.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.terminal.PromptExtractNameValidator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class BatchInfoDialog extends Dialog {

	public static final String Copyright = "\u00a9 Copyright Sample Software Ltd. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.BatchInfoDialog"; //$NON-NLS-1$

	/**
	 * Window title, applied in configureShell.
	 */
	String title;
	public String name = "";
	private Text screenNameField;
	private PromptExtractNameValidator nameValidator;
	/**
	 * Result fields change only when okPressed gets past its empty-name check, so until then name
	 * is empty, shared is false and hostScreen is null.
	 */
	public boolean shared = false;
	private Button sharedCheck;
	/**
	 * Set at construction. It decides whether the screen selector is created and whether okPressed
	 * reads it.
	 */
	private boolean needScreen = false;
	public HostScreen hostScreen;
	private CapturedScreenSelectionComposite csComposite;
	private IProject project;
	private Button radioInputFields;
	private Button radioAllFields;
	private boolean allFields = false;

	/**
	 * BatchInfoDialog constructor.
	 * 
	 * @param parentShell
	 *            org.eclipse.swt.widgets.Shell
	 */
	public BatchInfoDialog(Shell parentShell, String title) {
		super(parentShell);
		this.title = title;
		nameValidator = new PromptExtractNameValidator();
	}

	/**
	 * BatchInfoDialog constructor.
	 * 
	 * @param parentShell
	 *            org.eclipse.swt.widgets.Shell
	 */
	public BatchInfoDialog(Shell parentShell, String title, boolean needScreen) {
		this(parentShell, title);
		this.needScreen = needScreen;
	}

	/**
	 * Configures the given shell in preparation for opening this window in it.
	 * 
	 * @param newShell
	 *            the shell
	 */
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	/**
	 * Creates and returns the contents of the upper part of this dialog (above
	 * the button bar).
	 * 
	 * @param parent
	 *            the parent composite to contain the dialog area
	 * @return the dialog area control
	 */
	public Control createDialogArea(Composite parent) {
		// create composite
		Composite composite = (Composite) super.createDialogArea(parent);

		// Three columns: the name label, the text field and a description label share the first
		// row, while the radio buttons below span all three.
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(composite, SWT.LEFT);
		String label2Text = "";
		String label1Text = HatsPlugin.getString("appNameColumn"); //$NON-NLS-1$
		label1Text = HatsPlugin.getString("EXTRACT_ALL_STORED_SCREEN_NAME"); //$NON-NLS-1$
		label2Text = HatsPlugin.getString("EXTRACT_ALL_DESCRIPTION1"); //$NON-NLS-1$
		label.setText(label1Text);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		screenNameField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		screenNameField.setText("");
		screenNameField.setFocus();
		screenNameField.selectAll();
		screenNameField.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		InfopopUtil.setHelp(screenNameField, "com.ibm.hats.doc.hats0588"); //$NON-NLS-1$
		// The validator is notified on every edit of the name; its checks live in
		// PromptExtractNameValidator.
		screenNameField.addModifyListener(nameValidator);

		Label label2 = new Label(composite, SWT.LEFT);
		label2.setText(label2Text);
		GridData label2Grid = new GridData(GridData.FILL_HORIZONTAL);
		label2Grid.grabExcessHorizontalSpace = true;
		label2.setLayoutData(label2Grid);

		// Both radio buttons share one parent, so selecting one clears the other; "all fields"
		// starts selected.
		radioInputFields = new Button(composite, SWT.RADIO | SWT.LEFT);
		radioAllFields = new Button(composite, SWT.RADIO | SWT.LEFT);
		String inputFieldLabel = HatsPlugin.getString("Use_num_inputs_reco_label"); //$NON-NLS-1$
		String allFieldLabel = HatsPlugin.getString("Use_num_fields_reco_label"); //$NON-NLS-1$
		inputFieldLabel = HatsPlugin.getString("EXTRACT_ALL_INPUTFIELDS"); //$NON-NLS-1$
		allFieldLabel = HatsPlugin.getString("EXTRACT_ALL_ALLFIELDS"); //$NON-NLS-1$
		radioInputFields.setText(inputFieldLabel);
		radioAllFields.setText(allFieldLabel);
		GridData radio1Grid = new GridData(GridData.FILL_HORIZONTAL);
		radio1Grid.grabExcessHorizontalSpace = true;
		radio1Grid.horizontalSpan = 3;
		radioInputFields.setLayoutData(radio1Grid);
		GridData radio2Grid = new GridData(GridData.FILL_HORIZONTAL);
		radio2Grid.grabExcessHorizontalSpace = true;
		radio2Grid.horizontalSpan = 3;
		radioAllFields.setLayoutData(radio2Grid);
		radioInputFields.setSelection(false);
		radioAllFields.setSelection(true);

		sharedCheck = new Button(composite, SWT.CHECK);
		sharedCheck.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		sharedCheck.setText(HatsPlugin.getString("GVSELECT_SHARED")); //$NON-NLS-1$
		sharedCheck.setSelection(false);
		InfopopUtil.setHelp(sharedCheck, "com.ibm.hats.doc.hats0574"); //$NON-NLS-1$

		// The selector is created only when needScreen is set, so csComposite stays null otherwise
		// and okPressed must keep the same guard.
		if (needScreen) {
			csComposite = new CapturedScreenSelectionComposite(composite, false,
					8, false);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.horizontalSpan = 2;
			// The screen selector is given a layout spanning two columns.
			csComposite.setLayoutData(data);
			// Without a project the selector is created empty, which is why setProject has to come
			// before open.
			if (project != null) {
				csComposite.updateCapturedScreenList(project);
			}
		}

		return composite;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		// Only an exactly empty name is rejected: the error is shown and the early return keeps
		// the dialog open. A name made only of spaces passes this check.
		if (screenNameField.getText().equals("")) {
			StudioMsgDlg.error(this.getShell(), HatsPlugin.getString("BATCH_PROMPT_NAME_REQUIRED")); //$NON-NLS-1$
			return;
		}
		name = screenNameField.getText();
		shared = sharedCheck.getSelection();
		// True means all fields and false means input fields only; callers read it through
		// getAllFields.
		allFields = radioAllFields.getSelection();
		if (needScreen) {
			hostScreen = csComposite.getSelectedHostScreen();
		}
		setReturnCode(OK);
		close();
	}

	public boolean getAllFields() {
		return allFields;
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
