/*
 * Shows the second step's text for the loop define wizard in one wrapped, white-background label.
 * isPageComplete asks the macro recorder, through TerminalSupport, whether loop step two
 * succeeded, and shows an error dialog when it did not. hasExtract reports whether the recorder
 * has an extract.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.terminal.TerminalSupport;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
  * This class is used as a wizard fragment for loop define wizard, 
  * it's a label displayed on the second step. 
 */
public class LoopComp2 extends Composite
{
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    private String sScreenName = new String("LoopPageTwo");  //$NON-NLS-1$
    private TerminalSupport tSupport = null;

    public LoopComp2(Composite parent, TerminalSupport support)
    {
        super(parent, SWT.NONE);
        // isPageComplete and hasExtract both dereference this, so it must not be null when they
        // are called.
        tSupport = support;
        initGUI();
    }

    private void initGUI()
    {
        // set up the main composite layout
        GridLayout mainLayout = new GridLayout();
        mainLayout.marginHeight = 0;
        mainLayout.marginWidth = 0;
        mainLayout.numColumns = 2;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        this.setLayout(mainLayout);
        Label label = new Label(this, SWT.WRAP | SWT.LEFT);       
        label.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        label.setLayoutData(gd);
        label.setText(HatsPlugin.getString("LOOP_PG2_TEXT2")); //$NON-NLS-1$
    }

    public boolean isPageComplete()
    {
     boolean bOK = tSupport.getMacRec().loopStep2();
     // On failure, an error dialog opens over the terminal window's shell before false is
     // returned. Every failing call shows the dialog again.
     if (!bOK)
     {
         Shell pShell = tSupport.getTerminalWindow().getShell();
         MessageDialog.openError(pShell, HatsPlugin.getString("LOOP_PG2_ERROR_TITLE"), HatsPlugin.getString("LOOP_PG2_ERROR_TEXT")); //$NON-NLS-1$ //$NON-NLS-2$
     }
     return bOK;
    }
    
    /**
     * Passes through the macro recorder's extract flag without caching it.
     */
    public boolean hasExtract()
    {
        return tSupport.getMacRec().getHasExtract();
    }
    
}
