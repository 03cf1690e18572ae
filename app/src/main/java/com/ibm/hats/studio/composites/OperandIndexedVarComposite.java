package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.SetAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Container composite for Operand Index entries needed for <code>SetAction</code>s 
 *
 */
public class OperandIndexedVarComposite extends Composite {

	/**
	 * Holds a single operand index entry for a SetAction, with a verifier that accepts only
	 * non-negative integers.
	 */
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	
	// Constants
	private static final int TEXT_LIMIT = 3;
	/**
	 * Narrow field sized for a few digits; TEXT_LIMIT is not applied to the field.
	 */
	private static final int INT_TEXT_WIDTH_HINT = 24;
	
	// Convenience references	
	private String sErrorMsg;
	private Label indexLabel;
	private Text indexField;
	private int iOperand;
	
	public OperandIndexedVarComposite(Composite parent) {
		// With no style given, the composite is created with both scroll bars.
		super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		initGUI();
	}

	public OperandIndexedVarComposite(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}

	private void initGUI() {
		// Define the layout for "this" panel
		// The panel should lay controls out horizontally, 
		// with 2 controls on each line.
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 4;
		mainLayout.marginWidth = 4;
		mainLayout.numColumns = 2;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 4;

		setLayout(mainLayout);
		
		// Instructions Line
		Label instructionLabel = new Label(this, SWT.NONE | SWT.WRAP);
		instructionLabel.setText(HatsPlugin.getString("Set_action_index_instructions_label"));
		// Need to set the width hint itself, otherwise the grid will have the left column
		// being really huge so that the text label text fits on a single line for the control.
		GridData gridData = new GridData();
		gridData.widthHint = 300;
		gridData.horizontalSpan = 2;
		instructionLabel.setLayoutData(gridData);

		// Empty label spanning both columns between the instructions and the entry field
		Label lHorizontalRule = new Label( this, SWT.HORIZONTAL );
		gridData = new GridData( GridData.HORIZONTAL_ALIGN_FILL );
		gridData.horizontalSpan = 2;
		lHorizontalRule.setLayoutData( gridData );
		
		// Operand index label and entry field
		indexLabel = new Label(this, SWT.NONE);
		indexLabel.setText(HatsPlugin.getString("Set_action_index_label"));
		gridData = new GridData(); 
		indexLabel.setLayoutData(gridData);
		indexField = new Text(this, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = INT_TEXT_WIDTH_HINT;
		indexField.setLayoutData(gridData);
		// Rejects typed input that is not a non-negative integer.
		IntegerVerifier intVerifier = new IntegerVerifier(0, Integer.MAX_VALUE);
		indexField.addVerifyListener(intVerifier);
		// Set the help context ID for this dialog box
		InfopopUtil.setHelp(indexField, "com.ibm.hats.doc.hats1470");

	}

	
	/**
	 * Any operand number other than 1 reads the second operand's index. An index of -1 leaves the
	 * field unchanged, so any earlier text stays in place.
	 */
	public void setAction(SetAction myAction, int iOpNumber) {
		iOperand = iOpNumber;
		int index = -1;
		
		if (iOperand == 1)
			index = myAction.getOp1_IndexProperty();
		
		else
			index = myAction.getOp2_IndexProperty();
		

		if (index != -1) {
			indexField.setText(String.valueOf(index));
		}
	}

	/**
	 * Returns -1 when the field is empty or cannot be parsed, the same value setAction treats as
	 * no index.
	 */
	public int getIndex() {
		try {
			int i = Integer.parseInt(indexField.getText().trim());
			return i;
		} catch (Exception ex) {
			return -1;
		}
	}

	public String getErrorMsg() {
		return sErrorMsg;
	}

	/**
	 * Clears the error message; the input is always accepted.
	 * 
	 * @return true for valid data
	 */
	public boolean isInputValid() {
		// Always sets an empty message, so getErrorMsg returns "" after this call and null before
		// any call.
		sErrorMsg = "";

		return true;
	}
}
