/*
 * Builds a wizard panel that only shows a wrapped, localized label on a white background. Its
 * completePage call tells the macro recorder from the terminal support to run its fifth loop step,
 * and since no input is gathered, the step is invoked without arguments.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.terminal.TerminalSupport;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class LoopComp5 extends Composite {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	private TerminalSupport tSupport;
	private String sScreenName = new String("LoopComp5");
	private Button extractLastButton;

	public LoopComp5(Composite parent, TerminalSupport pSupport) {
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
		label.setText(HatsPlugin.getString("LOOP_PG5_TEXT"));
	}
	
	/**
	 * Takes no input from the panel; the owning wizard must call this to advance the recorder,
	 * because showing the panel alone records nothing.
	 */
	public void completePage() {
		tSupport.getMacRec().loopStep5();
	}
}
