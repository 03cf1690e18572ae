/*
 * Builds a wizard panel holding a wrapped label and one checkbox. On completion it hands the
 * checkbox state to the macro recorder reached through the terminal support passed to the
 * constructor. The owning wizard can grey the checkbox out with setExtractEnabled, and must call
 * completePage to record the choice.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.terminal.TerminalSupport;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class LoopComp4 extends Composite {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	private String sScreenName = new String("LoopComp4");
	private Button extractLastButton;
	private TerminalSupport tSupport;

	public LoopComp4(Composite parent, TerminalSupport pSupport) {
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
		label.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		label.setText(HatsPlugin.getString("LOOP_PG4_TEXT"));
		
		this.extractLastButton = new Button(this, SWT.CHECK);
		extractLastButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		extractLastButton.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		extractLastButton.setText(HatsPlugin.getString("LOOP_PG4_EXTRACT"));
		InfopopUtil.setHelp(extractLastButton, "com.ibm.hats.doc.hats0590");
	}
	
	/**
	 * Only enables or disables the checkbox; its checked state is kept and is still what
	 * completePage sends.
	 */
	public void setExtractEnabled(boolean b) {
		extractLastButton.setEnabled(b);
	}
	
	/**
	 * Passes the checkbox's current checked state, true or false, as the single argument of the
	 * recorder's fourth loop step; nothing is sent until this is called.
	 */
	public void completePage() {
		tSupport.getMacRec().loopStep4(extractLastButton.getSelection());
	}
}
