/*
 * Shows the first step's instruction text for the loop define wizard as one wrapped,
 * white-background label. isPageComplete asks the terminal's macro recorder, through the
 * TerminalSupport given to the constructor, whether loop step one succeeded.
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

/**
  * This class is used as a wizard fragment for loop define wizard, 
  * it's a label displayed on the first step. 
 */
public class LoopComp1 extends Composite
{
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    private String sScreenName = new String("LoopPageOne");  //$NON-NLS-1$
    private TerminalSupport tSupport = null;

    public LoopComp1(Composite parent, TerminalSupport support)
    {
        super(parent, SWT.NONE);
        // isPageComplete dereferences this, so a null support makes that call throw
        // NullPointerException.
        tSupport = support;
        initGUI();
    }

    private void initGUI()
    {
        // set up the main composite layout
        GridLayout mainLayout = new GridLayout();
        mainLayout.marginHeight = 0;
        mainLayout.marginWidth = 0;
        // The grid has two columns, but the single label fills only the first cell.
        mainLayout.numColumns = 2;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        this.setLayout(mainLayout);
        Label label = new Label(this, SWT.WRAP | SWT.LEFT);
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        label.setLayoutData(gd);
        label.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        label.setText(HatsPlugin.getString("LOOP_PG1_TEXT"));
    }

    public boolean isPageComplete()
    {
     // The recorder's loopStep1 result is returned unchanged each time this is called.
     boolean bOK = tSupport.getMacRec().loopStep1();   
     return bOK;
    }
}
