/*
 * Asks for a stored-screen name, offering as suggestions the distinct prefixes found in the
 * project's global variable names, plus a shared flag. With needScreen it also shows a check for
 * inserting the screen's host text as global variables, and a captured-screen selector that
 * follows the combo choice. Without needScreen, a capture-screen check takes their place.
 * okPressed copies the widgets into the public result fields and closes. Because getPrefixes and
 * the selector both use project, setProject must be called before the dialog opens.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.terminal.PromptExtractNameValidator;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class BatchInsertDialog extends Dialog implements SelectionListener {

	public static final String Copyright = "\u00a9 Copyright Sample Software Ltd. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.BatchInsertDialog"; //$NON-NLS-1$

	String title;
	public String name = "";
	private Combo screenNameField;
	private PromptExtractNameValidator nameValidator;
	public boolean shared = false;
	private Button sharedCheck;
	private Button captureCheck;
	public boolean captureScreen = false;
	private boolean needScreen = false;
	public HostScreen hostScreen;
	private CapturedScreenSelectionComposite csComposite;
	private IProject project;
	public Button radioInputFields;
	public Button radioAllFields;
	public Button radioAllWithVariables;
	private Button allFieldsAsVariablesCheck;
	public boolean allFieldsAsVariables = false;

	/**
	 * Enforces a minimum size of 400 by 250 pixels. A computed 350 by 300 becomes 400 by 300, and
	 * if the base computation throws, the dialog opens at exactly 400 by 250.
	 */
	public Point getInitialSize() {
		Point p = new Point(0, 0);
		try {
			p = super.getInitialSize();
		} catch (Exception dontcare) {
		}
		p.x = Math.max(400, p.x);
		p.y = Math.max(250, p.y);
		return p;
	}

	/**
	 * BatchInsertDialog constructor.
	 * 
	 * @param parentShell
	 *            org.eclipse.swt.widgets.Shell
	 */
	public BatchInsertDialog(Shell parentShell, String title) {
		super(parentShell);
		this.title = title;
		nameValidator = new PromptExtractNameValidator();
	}

	/**
	 * BatchInsertDialog constructor.
	 * 
	 * @param parentShell
	 *            org.eclipse.swt.widgets.Shell
	 */
	public BatchInsertDialog(Shell parentShell, String title, boolean needScreen) {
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

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Reuses the base dialog's area factory to create a nested composite, then replaces its
		// layout with a two-column grid with no side margins. The screen selector is later added
		// to the outer composite, below this one.
		Composite composite2 = (Composite) super.createDialogArea(composite);

		GridLayout topLayout = new GridLayout();
		topLayout.marginWidth = 0;
		topLayout.numColumns = 2;
		composite2.setLayout(topLayout);
		composite2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(composite2, SWT.LEFT);
		String label2Text = "";
		String label1Text = HatsPlugin.getString("appNameColumn"); //$NON-NLS-1$
		label1Text = HatsPlugin.getString("EXTRACT_ALL_STORED_SCREEN_NAME"); //$NON-NLS-1$
		label2Text = HatsPlugin.getString("EXTRACT_ALL_DESCRIPTION1"); //$NON-NLS-1$
		label.setText(label1Text);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		Vector prefixes = getPrefixes();

		screenNameField = new Combo(composite2, SWT.DROP_DOWN);
		// Picking a suggestion is handled in widgetSelected, which passes it on to the screen
		// selector.
		screenNameField.addSelectionListener(this);
		for (int i = 0; i < prefixes.size(); i++) {
			screenNameField.add((String) prefixes.elementAt(i));
		}
		screenNameField.setFocus();
		screenNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(screenNameField, "com.ibm.hats.doc.hats0587"); //$NON-NLS-1$
		screenNameField.addModifyListener(nameValidator);

		// needScreen decides which controls appear. captureCheck exists only without a screen, and
		// allFieldsAsVariablesCheck and csComposite exist only with one, so some of these fields
		// always stay null and okPressed has to tolerate that.
		if (!needScreen) {
			String captureTitle = HatsPlugin.getString("TERMINAL_CAPTURE_SCREEN"); //$NON-NLS-1$
			captureCheck = new Button(composite2, SWT.CHECK | SWT.LEFT);
			captureCheck.setText(captureTitle);
			GridData check1Grid = new GridData(GridData.FILL_HORIZONTAL);
			check1Grid.horizontalSpan = 2;
			captureCheck.setLayoutData(check1Grid);
			captureCheck.setSelection(false);
		}

		if (needScreen) {
			allFieldsAsVariablesCheck = new Button(composite2, SWT.CHECK | SWT.LEFT);
			String allFieldsAsVariables = HatsPlugin.getString("Perform_set_act_label") + " " //$NON-NLS-1$ //$NON-NLS-2$
					+ HatsPlugin.getString("Use_num_fields_reco_label"); //$NON-NLS-1$
			allFieldsAsVariables = HatsPlugin.getString("EXTRACT_ALL_ALLFIELDS"); //$NON-NLS-1$
			allFieldsAsVariablesCheck.setText(HatsPlugin
					.getString("Insert_stored_screen_GV_for_host_text")); //$NON-NLS-1$
			GridData check1Grid = new GridData(GridData.FILL_HORIZONTAL);
			check1Grid.horizontalSpan = 2;
			allFieldsAsVariablesCheck.setLayoutData(check1Grid);
			allFieldsAsVariablesCheck.setSelection(false);
			InfopopUtil.setHelp(allFieldsAsVariablesCheck, "com.ibm.hats.doc.hats3203"); //$NON-NLS-1$
			csComposite = new CapturedScreenSelectionComposite(composite, false,
					8, false);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.horizontalSpan = 3;
			if (project != null) {
				csComposite.updateCapturedScreenList(project);
			}
		}

		sharedCheck = new Button(composite2, SWT.CHECK | SWT.LEFT);
		sharedCheck.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		sharedCheck.setSelection(false);
		sharedCheck.setText(HatsPlugin.getString("GVSELECT_SHARED")); //$NON-NLS-1$
		InfopopUtil.setHelp(sharedCheck, "com.ibm.hats.doc.hats0574"); //$NON-NLS-1$

		return composite;
	}

	/**
	 * Returns, in first-seen order and without duplicates, the text before the first underscore
	 * followed by a digit in each global variable name. For example, "acct_1" yields "acct", and
	 * "my_x_2" skips the underscore before "x" and yields "my_x". Names such as "total" or "_5"
	 * yield nothing, since an underscore at index 0 is never taken as a split point.
	 */
	private Vector getPrefixes() {
		Vector prefixes = new Vector();

		Vector allGlobals = StudioFunctions.getAllGlobalVariables(project);
		for (int i = 0; i < allGlobals.size(); i++) {
			String currentGlobal = (String) allGlobals.elementAt(i);
			// we are looking for <text>_<number>..., where <number> >= 0

			boolean validformat = false;
			String currentPrefix = null;
			int underscoreIndex = -1;

			do {
				// get the next underscore
				underscoreIndex = currentGlobal.indexOf("_", underscoreIndex + 1); //$NON-NLS-1$

				if (underscoreIndex > 0) {
					// will be the single character after the underscore
					String mustbenumerical = "";
					// An underscore at the end of the name makes the substring call throw. The
					// exception is ignored, validformat stays false and the next search returns
					// -1, which ends the loop.
					try {
						// only the first character after the underscore is
						// checked, so abc_9@_xyz is accepted too
						mustbenumerical = currentGlobal.substring(underscoreIndex + 1,
								underscoreIndex + 2);
						validformat = isNumber(mustbenumerical);
						if (validformat) {
							currentPrefix = currentGlobal.substring(0, underscoreIndex);
						}
					} catch (Exception dontcare) {
					}
				}
			} while (underscoreIndex >= 0 && !validformat);

			if (currentPrefix != null) {
				// let's see if we have already in the prefixes
				boolean duplicate = false;
				for (int j = 0; j < prefixes.size() && !duplicate; j++) {
					if (currentPrefix.equals((String) prefixes.elementAt(j))) {
						duplicate = true;
					}
				}
				if (!duplicate) {
					prefixes.addElement(currentPrefix);
				}
			}
		}
		return prefixes;
	}

	/**
	 * Returns true when the text parses as a non-negative int and false when parsing fails.
	 * getPrefixes passes only one character, so for example "7" gives true and "x" gives false.
	 */
	private boolean isNumber(String testForNumber) {
		int number = -1;
		boolean isNumber = false;
		try {
			number = Integer.parseInt(testForNumber);
			if (number >= 0) {
				isNumber = true;
			}
		} catch (NumberFormatException e) {
			isNumber = false;
		}
		return isNumber;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		// Only an exactly empty entry is rejected, and the dialog stays open after the error
		// message.
		if (screenNameField.getText().equals("")) {
			StudioMsgDlg.error(this.getShell(), HatsPlugin.getString("BATCH_PROMPT_NAME_REQUIRED")); //$NON-NLS-1$
			return;
		}
		name = screenNameField.getText();
		shared = sharedCheck.getSelection();
		// When a list item is selected, its text replaces the typed text. With no selection,
		// getItem fails on index -1 and the exception leaves the typed name in place.
		try {
			name = screenNameField.getItem(screenNameField.getSelectionIndex());
			boolean allFields = radioAllFields.getSelection();
		} catch (Exception dontcare) {
		}
		// allFieldsAsVariablesCheck exists only with needScreen, so otherwise the call fails and
		// allFieldsAsVariables stays false.
		try {
			allFieldsAsVariables = allFieldsAsVariablesCheck.getSelection();
		} catch (Exception dontcare2) {
		}
		// captureCheck exists only without needScreen, so with it the call fails and captureScreen
		// stays false.
		try {
			captureScreen = captureCheck.getSelection();
		} catch (Exception dontcare3) {
		}
		if (needScreen) {
			hostScreen = csComposite.getSelectedHostScreen();
		}
		setReturnCode(OK);
		close();
	}

	/**
	 * When a suggestion is picked from the combo and the dialog has a screen selector, the chosen
	 * prefix is passed to the selector as the string to select. Typing in the combo raises modify
	 * events, not selection events, so it does not trigger this.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == screenNameField) {
			if (needScreen & screenNameField.getSelectionIndex() != -1) {
				IFile csFile = null;
				String csFilename = screenNameField.getItem(screenNameField.getSelectionIndex());
				csComposite.setSelectedString(csFilename);
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
