/*
 * Lays out one group of four radio buttons that choose how an extracted value is written into an
 * indexed macro variable: overwrite all, overwrite one index, append, or insert at an index, with
 * an integer field under each indexed choice. setExtractInfo loads a MacroExtractInfo into the
 * buttons and fields, and selection events keep only the field of the chosen option enabled.
 * getExtractInfo writes the choice back into the same object as an overwrite flag plus an index
 * string, with "-1" meaning no index. Callers can check isInputValid first, so a blank index is
 * not saved as "-1".
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.MacroExtractInfo;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class IndexedVarComposite extends Composite implements SelectionListener {

	private static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

	private static final int TEXT_LIMIT = 3;
	/**
	 * Pixel width hint shared by both index fields.
	 */
	private static final int INT_TEXT_WIDTH_HINT = 24;
	/**
	 * Pixel indent that sets the index labels in from the radio buttons above them.
	 */
	private static final int HORIZONTAL_INDENT = 20;

	// controls
	private Button overwriteAllButton;
	private Button overwriteSomeButton;
	private Label overwriteIndexLabel;
	private Text overwriteIndexField;
	private Button appendButton;
	private Button insertButton;
	private Label insertIndexLabel;
	private Text insertIndexField;

	private MacroExtractInfo extractInfo;

	public IndexedVarComposite(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}

	private void initGUI() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.numColumns = 1;
		mainLayout.makeColumnsEqualWidth = false;
		setLayout(mainLayout);

		Group group = new Group(this, SWT.NONE);
		group.setText(HatsPlugin
				.getString("Extract_action_overwrite_group"));   //$NON-NLS-1$
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = false;
		group.setLayoutData(gridData);
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		groupLayout.makeColumnsEqualWidth = false;
		group.setLayout(groupLayout);

		Label instructionLabel = new Label(group, SWT.WRAP);
		instructionLabel
				.setText(HatsPlugin
						.getString("Extract_action_overwrite_instructions_label"));   //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.widthHint = 400;
		instructionLabel.setLayoutData(gridData);

		// Create the horizontal rule lHorizontalRule
		Label lHorizontalRule = new Label(group, SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		lHorizontalRule.setLayoutData(gridData);

		overwriteAllButton = new Button(group, SWT.RADIO | SWT.LEFT);
		overwriteAllButton.setText(HatsPlugin
				.getString("Extract_action_overwrite_button"));   //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		overwriteAllButton.setLayoutData(gridData);

		overwriteSomeButton = new Button(group, SWT.RADIO | SWT.LEFT);
		overwriteSomeButton.setText(HatsPlugin
				.getString("Extract_action_overwrite_index_button"));   //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		overwriteSomeButton.setLayoutData(gridData);
		// Only the two indexed buttons get a listener; in SWT a radio that loses its selection
		// also fires, so leaving an indexed choice still reaches enableItems.
		overwriteSomeButton.addSelectionListener(this);

		overwriteIndexLabel = new Label(group, SWT.NONE);
		overwriteIndexLabel
				.setText(HatsPlugin
						.getString("Extract_action_overwrite_index_label"));   //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalIndent = HORIZONTAL_INDENT;
		overwriteIndexLabel.setLayoutData(gridData);

		overwriteIndexField = new Text(group, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = INT_TEXT_WIDTH_HINT;
		overwriteIndexField.setLayoutData(gridData);
		// Typed text is checked by IntegerVerifier before it enters the field.
		overwriteIndexField.addVerifyListener(new IntegerVerifier(true, true));

		appendButton = new Button(group, SWT.RADIO | SWT.LEFT);
		appendButton.setText(HatsPlugin
				.getString("Extract_action_append_button"));   //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		appendButton.setLayoutData(gridData);

		insertButton = new Button(group, SWT.RADIO | SWT.LEFT);
		insertButton.setText(HatsPlugin
				.getString("Extract_action_insert_button"));   //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		insertButton.setLayoutData(gridData);
		insertButton.addSelectionListener(this);

		insertIndexLabel = new Label(group, SWT.NONE);
		insertIndexLabel.setText(HatsPlugin
				.getString("Extract_action_insert_label"));   //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalIndent = HORIZONTAL_INDENT;
		insertIndexLabel.setLayoutData(gridData);

		insertIndexField = new Text(group, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = INT_TEXT_WIDTH_HINT;
		insertIndexField.setLayoutData(gridData);
		insertIndexField.addVerifyListener(new IntegerVerifier(true, true));
		
		// Help
		InfopopUtil.setHelp(overwriteAllButton, "com.ibm.hats.doc.hats1444");
		InfopopUtil.setHelp(overwriteSomeButton, "com.ibm.hats.doc.hats1444");
		InfopopUtil.setHelp(overwriteIndexField, "com.ibm.hats.doc.hats1445");
		InfopopUtil.setHelp(appendButton, "com.ibm.hats.doc.hats1444");
		InfopopUtil.setHelp(insertButton, "com.ibm.hats.doc.hats1444");
		InfopopUtil.setHelp(insertIndexField, "com.ibm.hats.doc.hats1446");

		// Overwrite all is the starting choice until setExtractInfo loads real data.
		overwriteAllButton.setSelection(true);
		enableItems();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		return;
	}

	public void widgetSelected(SelectionEvent e) {
		enableItems();
	}

	/**
	 * Only the label and field next to the selected indexed option are enabled; overwrite all and
	 * append disable both pairs.
	 */
	private void enableItems() {
		if (overwriteSomeButton.getSelection()) {
			overwriteIndexLabel.setEnabled(true);
			overwriteIndexField.setEnabled(true);
			insertIndexLabel.setEnabled(false);
			insertIndexField.setEnabled(false);
		} else if (insertButton.getSelection()) {
			overwriteIndexLabel.setEnabled(false);
			overwriteIndexField.setEnabled(false);
			insertIndexLabel.setEnabled(true);
			insertIndexField.setEnabled(true);
		} else {
			overwriteIndexLabel.setEnabled(false);
			overwriteIndexField.setEnabled(false);
			insertIndexLabel.setEnabled(false);
			insertIndexField.setEnabled(false);
		}
	}

	/**
	 * Leaves no radio selected, so loadExtractData starts from a blank state.
	 */
	private void disableAllItems() {
		overwriteAllButton.setSelection(false);
		overwriteSomeButton.setSelection(false);
		overwriteIndexLabel.setEnabled(false);
		overwriteIndexField.setEnabled(false);
		appendButton.setSelection(false);
		insertButton.setSelection(false);
		insertIndexLabel.setEnabled(false);
		insertIndexField.setEnabled(false);

	}

	public boolean isInputValid() {
		// Check input
		// The only error condition is if either of the INSERT
		// or OVERWRITE index field values has not been set
		// but its model button is selected.
		if (overwriteSomeButton.getSelection()
				&& overwriteIndexField.getText().trim().equals(""))   //$NON-NLS-1$
			return false;
		// Whitespace-only text counts as empty because of trim; the digits themselves are not
		// parsed here.
		if (insertButton.getSelection()
				&& insertIndexField.getText().trim().equals(""))   //$NON-NLS-1$
			return false;
		return true;
	}

	/**
	 * Example: index 3 with overwrite on puts "3" in the overwrite field and selects
	 * overwrite-one; 3 with overwrite off selects insert; -1 or unparsable text falls back to
	 * overwrite all or append.
	 */
	private void loadExtractData() {
		disableAllItems();

		// Get the setting for the 'overwrite' determination on which
		// radio button to select.
		// If the overwriteVariable flag is on, then we are either overwriting
		// one variable or all of them (index == -1)
		boolean overwrite = extractInfo.getOverwriteVariable();

		// See which button is initially selected:
		String sIndex = extractInfo.getVariableIndex() + ""; //$NON-NLS-1$
		if (sIndex != null) { // overwrite / insert button selected
			try {
				int i = Integer.parseInt(sIndex);					
				if (i != -1) {
					if (overwrite) {
						overwriteIndexField.setText(sIndex);
						overwriteAllButton.setSelection(false);
						overwriteSomeButton.setSelection(true);
						appendButton.setSelection(false);
						insertButton.setSelection(false);
					} else {
						insertIndexField.setText(sIndex);
						overwriteAllButton.setSelection(false);
						overwriteSomeButton.setSelection(false);
						appendButton.setSelection(false);
						insertButton.setSelection(true);
					}
				} else { // index is "-1": overwrite all / append
					selectDefaultRadioButtons(overwrite);
				}
			} catch (NumberFormatException nfe) {
				// the value in the variable index field wasn't a valid number
				selectDefaultRadioButtons(overwrite);
			}
		} else { // no index set; overwrite all / append
			selectDefaultRadioButtons(overwrite);
		}

		// Programmatic setSelection fires no selection events in SWT, so enabled state is
		// recomputed by hand.
		enableItems();
	}

	/**
	 * True selects overwrite all, false selects append; all other radios are cleared.
	 */
	private void selectDefaultRadioButtons(boolean b) {
		if (b) {
			overwriteAllButton.setSelection(true);
			overwriteSomeButton.setSelection(false);
			appendButton.setSelection(false);
			insertButton.setSelection(false);
		} else {
			overwriteAllButton.setSelection(false);
			overwriteSomeButton.setSelection(false);
			appendButton.setSelection(true);
			insertButton.setSelection(false);
		}
	}

	/**
	 * Requires setExtractInfo to have run first, since extractInfo starts null. Example: insert
	 * with " 2 " gives overwrite false and index "2"; append gives false and "-1".
	 */
	public MacroExtractInfo getExtractInfo() {
		// Set the overwrite flag on the extraction info
		boolean overwrite = overwriteAllButton.getSelection()
				|| overwriteSomeButton.getSelection();
		extractInfo.setOverwriteVariable(overwrite);
		String index = ""; //$NON-NLS-1$
		if (overwriteSomeButton.getSelection())
			index = overwriteIndexField.getText().trim();
		else if (insertButton.getSelection())
			index = insertIndexField.getText().trim();
		if (index.equals(""))   //$NON-NLS-1$
			index = "-1"; //$NON-NLS-1$
		extractInfo.setVariableIndex(index);
		return extractInfo;
	}

	/**
	 * A null info changes no controls but stores MacroExtractInfo.buildDefault(), so
	 * getExtractInfo has an object to fill.
	 */
	public void setExtractInfo(MacroExtractInfo info) {
		extractInfo = info;
		if (extractInfo != null)
			loadExtractData();
		else
			extractInfo = MacroExtractInfo.buildDefault();
	}
}
