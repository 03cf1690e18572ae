package com.ibm.hats.studio.wizards;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/*
 * This a sample wizardpage
 */
public class SampleWizardPage extends WizardPage
{
	private final static String  Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	// UI Elements.
	private Label label;
	private Text appNameTF; // name text field


    /**
     * SampleWizardPage
     */
    public SampleWizardPage(String name) 
	{
    	super(name);
	}

    /**
     * Create the UI.
     */
    public void createControl(Composite parent)
	{	
	    Composite composite = new Composite(parent, SWT.NONE);    	
		RowLayout layout = new RowLayout();
		composite.setLayout(layout);
	
		// The label and text field sit side by side in a row layout.
		label = new Label(composite,SWT.CENTER);
		label.setText("Enter Name ");
		
	    appNameTF = new Text(composite,SWT.BORDER|SWT.SINGLE|SWT.H_SCROLL);
	    // give it the focus
	    appNameTF.setFocus();

	    setControl(composite);
	}  
    
    /**
     * Get the name from the text field.
     * @return Name
     */
    public String getName()
	{
    	// Only valid after createControl has run; before that the field is null.
    	return appNameTF.getText();		
	}

}
