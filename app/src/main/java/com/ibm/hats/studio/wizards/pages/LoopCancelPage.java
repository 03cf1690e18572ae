/*
 * Shows the loop-cancel text for the loop define wizard as two wrapped, left-aligned labels with
 * white backgrounds. The labels sit side by side in a two-column grid with no margins, and their
 * text comes from plugin resource strings.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
  * This class is used as a wizard fragment for loop define wizard, 
  * it shows the loop cancel text in two labels. 
 */
public class LoopCancelPage extends Composite
{
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    private String sScreenName = new String("LoopCancelPage");  //$NON-NLS-1$

    public LoopCancelPage(Composite parent)
    {
        super(parent, SWT.NONE);
        initGUI();
    }

    private void initGUI()
    {
        // set up the main composite layout
        GridLayout mainLayout = new GridLayout();
        mainLayout.marginHeight = 0;
        mainLayout.marginWidth = 0;
        // Two columns place the two labels on a single row.
        mainLayout.numColumns = 2;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        this.setLayout(mainLayout);
        
        Label label = new Label(this, SWT.WRAP | SWT.LEFT);
        Label label2 = new Label(this, SWT.WRAP | SWT.LEFT);
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        label.setLayoutData(gd);
        // Each label is given a white background explicitly.
        label.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        label2.setLayoutData(gd);
        label2.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
        label.setText(HatsPlugin.getString("LOOP_CANCEL_TEXT1"));
        label2.setText(HatsPlugin.getString("LOOP_CANCEL_TEXT2")); //$NON-NLS-1$
    }
}
