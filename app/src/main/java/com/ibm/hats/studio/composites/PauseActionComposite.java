/*
 * Edits the pause time of a PauseAction in a single text field on a three-column row: label,
 * field, then a milliseconds label. setAction loads the action's positive pause time into the
 * field, and isInputValid rejects only blank text. getPauseTime returns the raw field text, and
 * modify listeners are attached straight to the field so callers can revalidate as the user types.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.PauseAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.LongVerifier;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PauseActionComposite extends HActionComposite {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.PauseActionComposite"; //$NON-NLS-1$

	private Label pauseLabel;

	private Label millisecondLabel;

	private Text waitOnceValue;

	private IProject project;

	/**
	 * Constructor.
	 * 
	 * @param parent -
	 *            the parent Composite.
	 */
	public PauseActionComposite(Composite parent) {
		super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		initGUI();
	}

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Parent composite
	 * @param style
	 *            the style settings for the composite
	 */
	public PauseActionComposite(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}

	/**
	 * Initialize the composite.
	 */
	private void initGUI() {

		// Create the main layout for the composite
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 5;
		mainLayout.marginWidth = 5;
		mainLayout.numColumns = 3;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 15;
		this.setLayout(mainLayout);

		Label instructionLabel = new Label(this, SWT.WRAP);
		instructionLabel.setText(HatsPlugin.getString("Pause_action_text")); //$NON-NLS-1$
		GridData instrGridData = new GridData();
		instrGridData.horizontalSpan = 3;
		instrGridData.widthHint = 400;
		instructionLabel.setLayoutData(instrGridData);

		// add a horizontal rule
		Label lHorizontalRule = new Label(this, SWT.HORIZONTAL);
		GridData gridDataHR = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataHR.horizontalSpan = 3;
		lHorizontalRule.setLayoutData(gridDataHR);

		// Create a pause label.
		pauseLabel = new Label(this, SWT.LEFT);
		pauseLabel.setText(HatsPlugin.getString("Pause_action_pause_label")); //$NON-NLS-1$
		GridData gridDataLabel = new GridData();
		gridDataLabel.grabExcessHorizontalSpace = false;
		gridDataLabel.horizontalSpan = 1;
		gridDataLabel.horizontalIndent = 5;
		pauseLabel.setLayoutData(gridDataLabel);

		// wait once value
		waitOnceValue = new Text(this, SWT.SINGLE | SWT.BORDER);
		GridData gridDataText = new GridData();
		gridDataText.widthHint = 50;
		waitOnceValue.setLayoutData(gridDataText);
		// The verifier is given the bounds 1 and Long.MAX_VALUE for what can be typed into the
		// field.
		waitOnceValue.addVerifyListener(new LongVerifier(1L, Long.MAX_VALUE));
		InfopopUtil.setHelp(waitOnceValue, "com.ibm.hats.doc.hats2952"); //$NON-NLS-1$

		millisecondLabel = new Label(this, SWT.LEFT);
		millisecondLabel.setText(HatsPlugin.getString("Pause_action_milliseconds")); //$NON-NLS-1$

	}

	/**
	 * Casts the action to PauseAction, so any other HAction type raises a ClassCastException. A
	 * pause time of zero or less leaves the field's text as it was.
	 */
	public void setAction(HAction action) {
		super.setAction(action);

		long pauseTime = ((PauseAction) action).getPauseTimeProperty();
		if (pauseTime > 0) {
			waitOnceValue.setText(String.valueOf(pauseTime));
		}
	}

	/**
	 * is input valid?
	 * 
	 * @return boolean - return true if it is a valid input, otherwise false.
	 */
	public boolean isInputValid() {

		if (waitOnceValue.getText().trim().equals("")) { //$NON-NLS-1$
			setErrorMessage(HatsPlugin.getString("Pause_action_invalid_text")); //$NON-NLS-1$
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/**
	 * Returns the pause time entered in the text field.
	 */
	public String getPauseTime() {
		return waitOnceValue.getText();
	}

	public void addModifyListener(ModifyListener listener) {
		waitOnceValue.addModifyListener(listener);
	}

	public void removeModifyListener(ModifyListener listener) {
		waitOnceValue.removeModifyListener(listener);
	}

	public void setInitialFocus() {
		waitOnceValue.setFocus();
	}

}
