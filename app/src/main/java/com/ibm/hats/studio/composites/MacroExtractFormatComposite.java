/*
 * Offers a pair of radio buttons inside a titled group for choosing between a single extract and
 * an indexed extract, and records the choice in the indexed flag. setIndexed updates the flag and
 * both buttons together. widgetSelected copies the indexed button's state back into the flag after
 * each click, and isIndexed reports it.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class MacroExtractFormatComposite extends Composite implements
		SelectionListener {
	private Button simpleButton;
	private Button indexedButton;

	/**
	 * Holds the current choice; it is set by setIndexed and by widgetSelected and is read by
	 * isIndexed.
	 */
	private boolean indexed = false;
	private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	/**
	 * Package-private; initGUI builds every control and then selects the single option as the
	 * default.
	 */
	MacroExtractFormatComposite(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}

	private void initGUI() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.numColumns = 1;
		mainLayout.makeColumnsEqualWidth = false;
		this.setLayout(mainLayout);

		Group group = new Group(this, SWT.NONE);
		group.setText(HatsPlugin.getString("Extract_action_indexed_group")); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = false;
		group.setLayoutData(gridData);
		GridLayout groupLayout = new GridLayout();
		groupLayout.marginHeight = 4;
		groupLayout.marginWidth = 4;
		groupLayout.numColumns = 1;
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.horizontalSpacing = 4;
		groupLayout.verticalSpacing = 4;
		group.setLayout(groupLayout);

		Label instructionLabel = new Label(group, SWT.WRAP);
		instructionLabel
				.setText(HatsPlugin
						.getString("Extract_action_indexed_instructions_label")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.widthHint = 400;
		instructionLabel.setLayoutData(gridData);

		Label lHorizontalRule = new Label(group, SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		lHorizontalRule.setLayoutData(gridData);

		simpleButton = new Button(group, SWT.RADIO | SWT.LEFT);
		simpleButton.setText(HatsPlugin
				.getString("Extract_action_single_button")); //$NON-NLS-1$
		simpleButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		simpleButton.addSelectionListener(this);

		indexedButton = new Button(group, SWT.RADIO | SWT.LEFT);
		indexedButton.setText(HatsPlugin
				.getString("Extract_action_indexed_button")); //$NON-NLS-1$
		indexedButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		indexedButton.addSelectionListener(this);

		InfopopUtil.setHelp(simpleButton, "com.ibm.hats.doc.hats1443"); //$NON-NLS-1$
		// Both radio buttons share one help context.
		InfopopUtil.setHelp(indexedButton, "com.ibm.hats.doc.hats1443"); //$NON-NLS-1$

		// Has to run after both buttons exist, because setIndexed sets the selection on each of
		// them.
		setIndexed(false);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * A click fires events on both the radio being cleared and the one being selected; reading
	 * indexedButton each time leaves the flag correct after either event.
	 */
	public void widgetSelected(SelectionEvent e) {
		indexed = indexedButton.getSelection();
	}

	public boolean isIndexed() {
		return indexed;
	}

	/**
	 * Sets both buttons explicitly, because calling setSelection on one radio does not clear its
	 * partner; for example, true selects the indexed button and clears the single one.
	 */
	public void setIndexed(boolean val) {
		this.indexed = val;
		indexedButton.setSelection(val);
		simpleButton.setSelection(!val);
	}
}
