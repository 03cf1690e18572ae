/*
 * Builds a wizard panel that asks how a recorded loop should end: on a screen, or after a fixed
 * number of iterations typed into a short numeric field. The panel starts with the screen option
 * chosen and the count field disabled. Its own selection listener enables the field only when the
 * count option fires. A caller reads the choice through isEndOnScreen and the number through
 * getIterationCount, which shows an error dialog on the terminal window's shell and returns -1
 * when the field is empty.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.terminal.TerminalSupport;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LoopComp3 extends Composite implements SelectionListener {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	/**
	 * Limits the count field to three characters, so the largest count that fits is 999.
	 */
	private static final int TEXT_LIMIT = 3;
	private static final int TEXT_WIDTH_HINT = 24;
	/**
	 * Supplies the terminal window whose shell parents the empty-count error dialog.
	 */
	private TerminalSupport tSupport;
	private String sScreenName = new String("LoopComp3");
	private Button radioScreenButton;
	private Button radioCountButton;
	private Text countField;

	public LoopComp3(Composite parent, TerminalSupport pSupport) {
		super(parent, SWT.NONE);
		tSupport = pSupport;
		initGUI();
	}
	
	private void initGUI() {
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 0;
		mainLayout.marginWidth = 0;
		mainLayout.numColumns = 2;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 4;
		this.setLayout(mainLayout);

		Label label = new Label(this, SWT.LEFT | SWT.WRAP);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		label.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		label.setText(HatsPlugin.getString("LOOP_PG3_LABEL"));
		
		this.radioScreenButton = new Button(this, SWT.RADIO | SWT.LEFT);
		radioScreenButton.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		radioScreenButton.setText(HatsPlugin.getString("LOOP_PG3_BUTTON1"));
		GridData gd1 = new GridData();
		gd1.horizontalSpan = 5;
		gd1.heightHint = 20;
		gd1.verticalAlignment = SWT.BEGINNING;
		radioScreenButton.setLayoutData(gd1);
		radioScreenButton.addSelectionListener(this);
		InfopopUtil.setHelp(radioScreenButton, "com.ibm.hats.doc.hats0589");

		this.radioCountButton = new Button(this, SWT.RADIO | SWT.LEFT);
		radioCountButton.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		radioCountButton.setText(HatsPlugin.getString("LOOP_PG3_BUTTON2"));
		GridData gd2 = new GridData();
		gd2.horizontalSpan = 1;
		gd2.heightHint = 20;
		gd2.verticalAlignment = SWT.BEGINNING;
		radioCountButton.setLayoutData(gd2);
		radioCountButton.addSelectionListener(this);
		InfopopUtil.setHelp(radioCountButton, "com.ibm.hats.doc.hats0594");

		this.countField = new Text(this, SWT.SINGLE | SWT.BORDER);
		countField.setTextLimit(TEXT_LIMIT);
		GridData gridDataSRowText = new GridData();
		gridDataSRowText.widthHint = TEXT_WIDTH_HINT;
		gridDataSRowText.grabExcessHorizontalSpace = false;
		gridDataSRowText.grabExcessVerticalSpace = false;
		countField.setLayoutData(gridDataSRowText);
		countField.addVerifyListener(new IntegerVerifier(false, false));
		InfopopUtil.setHelp(countField, "com.ibm.hats.doc.hats0595");

		// The screen option starts selected and the count field disabled, matching the state the
		// selection listener keeps.
		radioScreenButton.setSelection(true);
		countField.setEnabled(false);

	}
	

	public boolean isEndOnScreen() {
		return radioScreenButton.getSelection();
	}

	/**
	 * Reads the count field whether or not the count option is selected, so the caller decides
	 * when the number applies; for example "12" yields 12, while "" opens the error dialog and
	 * yields -1 as a sentinel.
	 */
	public int getIterationCount() {
		if (countField.getText().equals("")) {
			Shell pShell = tSupport.getTerminalWindow().getShell();
			MessageDialog.openError(pShell, HatsPlugin.getString("LOOP_PG3_ERROR_TITLE"),
					HatsPlugin.getString("LOOP_PG3_ERROR_TEXT"));
			return -1;
		}
		else
			return Integer.valueOf(countField.getText());

	}
	
	/**
	 * Both radio buttons share this listener: an event from the count button enables the count
	 * field, and an event from any other source disables it.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == radioCountButton) {
			countField.setEnabled(true);
		} else {
			countField.setEnabled(false);
		}
		
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}
}
