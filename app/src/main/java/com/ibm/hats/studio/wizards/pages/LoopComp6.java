/*
 * Builds a wizard panel that shows a wrapped label. When completePage runs, it forwards an
 * iteration count, supplied from outside through setIterationCount, to the macro recorder's sixth
 * loop step.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.terminal.TerminalSupport;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class LoopComp6 extends Composite {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	private String sScreenName = new String("LoopComp4b");
	/**
	 * Holds the count handed to loopStep6; it stays 0 if setIterationCount is never called before
	 * completePage.
	 */
	private int iCount;
	private TerminalSupport tSupport;

	public LoopComp6(Composite parent, TerminalSupport ts) {
		super(parent, SWT.NONE);
		tSupport = ts;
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

		Label lab = new Label(this, SWT.LEFT | SWT.WRAP);
		lab.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		lab.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		lab.setText(HatsPlugin.getString("LOOP_PG6_TEXT"));
	}
		
	
	public void setIterationCount(int iInt) {
		iCount = iInt;
	}
	/**
	 * Sends the most recently stored count; calling setIterationCount after this does not change
	 * what was already sent.
	 */
	public void completePage() {
		tSupport.getMacRec().loopStep6(iCount);
	}
}
