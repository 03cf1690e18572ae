/*
 * Provides the form behind the advanced insert settings, where the user chooses either all indices
 * of an indexed variable, with a concatenate or rectangular fill, or one index number. setAction
 * loads those settings from an InsertAction, getFill and getIndex return the user's choice as
 * strings, and isInputValid checks it and stores any message for getErrorMsg. enableFields runs
 * after setup, loading and each radio click, so the fill choices are enabled only in all-indices
 * mode and the index field only in single-index mode.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.InsertAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class InsertIndexedVarComposite extends Composite implements
		SelectionListener {
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	// GUI Constants
	private static final int TEXT_LIMIT = 3;

	private static final int INT_TEXT_WIDTH_HINT = 24;

	private static final int HORIZONTAL_INDENT = 20;

	/**
	 * Message left by the last isInputValid call; it stays null until the first call and becomes
	 * empty when the input is valid.
	 */
	private String sErrorMsg;

	private Button useAllIndexButton;
	private Button concatButton;
	private Button rectangleButton;
	private Button useSingleIndexButton;
	private Label indexLabel;
	private Text indexField;

	public InsertIndexedVarComposite(Composite parent) {
		super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		initGUI();
	}

	public InsertIndexedVarComposite(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}

	/**
	 * The all-indices and single-index radios are children of this composite, while the two fill
	 * radios sit in an indented subGroup, so SWT treats them as two separate radio groups. The
	 * form starts in all-indices mode with concatenate fill.
	 */
	private void initGUI() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 4;
		mainLayout.marginWidth = 4;
		mainLayout.numColumns = 2;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 4;
		this.setLayout(mainLayout);

		Label instructionLabel = new Label(this, SWT.WRAP);
		instructionLabel.setText(HatsPlugin.getString("Insert_action_fill_label")); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.widthHint = 400;
		instructionLabel.setLayoutData(gridData);

		Label lHorizontalRule1 = new Label(this, SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		lHorizontalRule1.setLayoutData(gridData);

		useAllIndexButton = new Button(this, SWT.RADIO | SWT.LEFT);
		useAllIndexButton.setText(HatsPlugin.getString("Insert_action_all_button")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		useAllIndexButton.setLayoutData(gridData);
		useAllIndexButton.addSelectionListener(this);

		Composite subGroup = new Composite(this, SWT.NULL);
		GridLayout subLayout = new GridLayout();
		subLayout.verticalSpacing = 4;
		subLayout.numColumns = 1;
		subGroup.setLayout(subLayout);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalIndent = 12;
		gridData.horizontalSpan = 2;
		subGroup.setLayoutData(gridData);

		concatButton = new Button(subGroup, SWT.RADIO | SWT.LEFT);
		concatButton.setText(HatsPlugin.getString("Insert_action_concat_button")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		concatButton.setLayoutData(gridData);

		rectangleButton = new Button(subGroup, SWT.RADIO | SWT.LEFT);
		rectangleButton.setText(HatsPlugin
				.getString("Insert_action_rectangle_button")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		rectangleButton.setLayoutData(gridData);

		useSingleIndexButton = new Button(this, SWT.RADIO | SWT.LEFT);
		useSingleIndexButton.setText(HatsPlugin
				.getString("Insert_action_single_button")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		useSingleIndexButton.setLayoutData(gridData);
		useSingleIndexButton.addSelectionListener(this);

		indexLabel = new Label(this, SWT.NONE);
		indexLabel.setText(HatsPlugin.getString("Insert_action_index_label")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalIndent = HORIZONTAL_INDENT;
		indexLabel.setLayoutData(gridData);

		indexField = new Text(this, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.widthHint = INT_TEXT_WIDTH_HINT;
		indexField.setLayoutData(gridData);
		indexField.addVerifyListener(new IntegerVerifier(0, Integer.MAX_VALUE));
		
		
		InfopopUtil.setHelp(useAllIndexButton, "com.ibm.hats.doc.hats1453"); //$NON-NLS-1$
		InfopopUtil.setHelp(concatButton, "com.ibm.hats.doc.hats1453"); //$NON-NLS-1$
		InfopopUtil.setHelp(rectangleButton, "com.ibm.hats.doc.hats1453"); //$NON-NLS-1$
		InfopopUtil.setHelp(useSingleIndexButton, "com.ibm.hats.doc.hats1455"); //$NON-NLS-1$
		InfopopUtil.setHelp(indexField, "com.ibm.hats.doc.hats1456"); //$NON-NLS-1$
		
		useAllIndexButton.setSelection(true);
		concatButton.setSelection(true);

		enableFields();
	}

	/**
	 * Loads the index and fill settings from the given insert action.
	 * 
	 * @param myAction
	 *            InsertAction
	 */
	public void setAction(InsertAction myAction) {
    	// A null index leaves the radios unchanged. "3" selects single-index mode and shows "3";
    	// "-1" or unparsable text such as "abc" selects all-indices mode and leaves the index
    	// field's old text in place.
    	String sIndex = myAction.getIndexProperty(); 
    	if (sIndex != null) {
    		try {
    			int i = Integer.parseInt(sIndex); 
    			if (i != -1) {
    			    indexField.setText(sIndex); 
    			    useSingleIndexButton.setSelection(true); 
    			    useAllIndexButton.setSelection(false); 
    			} else {
                    useSingleIndexButton.setSelection(false); 
                    useAllIndexButton.setSelection(true);     			
    			}
    		} catch (NumberFormatException nfe) {
    			useSingleIndexButton.setSelection(false); 
    			useAllIndexButton.setSelection(true); 
    		}
    	}

    	// Matches the fill ignoring case, so "Rectangular" selects the rectangle radio; null or
    	// any other value falls back to concatenate.
    	String sFill = myAction.getFillProperty(); 
    	if (sFill != null && sFill.equalsIgnoreCase("concatenate")) { //$NON-NLS-1$
    	    concatButton.setSelection(true); 
    	    rectangleButton.setSelection(false); 
    	} else if (sFill != null && sFill.equalsIgnoreCase("rectangular")) { //$NON-NLS-1$
    	    concatButton.setSelection(false); 
    	    rectangleButton.setSelection(true); 
    	} else {
    	    // default
    	    concatButton.setSelection(true); 
    	    rectangleButton.setSelection(false); 
    	}   
    	
    	enableFields();
	}

	/**
	 * Get the fill property
	 * 
	 * @return "concatenate" or "rectangular"
	 */
	public String getFill() {
		// When neither fill radio is selected, the result is still "concatenate".
		if (concatButton.getSelection()) {
			return "concatenate"; //$NON-NLS-1$
		} else if (rectangleButton.getSelection()) {
			return "rectangular"; //$NON-NLS-1$
		} else {
			// Default case.
			return "concatenate"; //$NON-NLS-1$
		}
	}

	/**
	 * Get the index property. This will always be a String that can be
	 * interpreted as an integer or it will be an empty String.
	 */
	public String getIndex() {
		// Trims surrounding spaces, so " 5 " yields "5"; in all-indices mode the typed index is
		// ignored.
		if (useSingleIndexButton.getSelection()) {
			return indexField.getText().trim();
		} else {
			return ""; //$NON-NLS-1$
		}
	}

	public String getErrorMsg() {
		return sErrorMsg;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		enableFields();
	}

	private void enableFields() {
		// Any state other than the all-indices radio being selected is treated as single-index
		// mode.
		if (useAllIndexButton.getSelection()) {
			concatButton.setEnabled(true);
			rectangleButton.setEnabled(true);
			indexLabel.setEnabled(false);
			indexField.setEnabled(false);
		} else {
			concatButton.setEnabled(false);
			rectangleButton.setEnabled(false);
			indexLabel.setEnabled(true);
			indexField.setEnabled(true);
		}
	}


	/**
	 * Verifies the input for this composite. 
	 */
	public boolean isInputValid() {
	   // Only single-index mode with a blank field fails; every other state is valid and clears
	   // the message to an empty string.
	   if (useSingleIndexButton.getSelection() && indexField.getText().trim().equals("")) { //$NON-NLS-1$
			sErrorMsg = HatsPlugin.getString("Indexed_var_invalid_text"); //$NON-NLS-1$
			return false;
		}
		sErrorMsg = ""; //$NON-NLS-1$
		return true;
	}

}
