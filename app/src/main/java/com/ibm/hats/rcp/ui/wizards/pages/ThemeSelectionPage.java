/*
 * Builds a wizard page with three radio buttons for the profile's look and feel, with the modern
 * option selected by default. getThemeId turns the choice into a page name: "ClassicTerminal.jsp"
 * when the emulator option is selected, and "Blank.jsp" for either of the other two.
 */
package com.ibm.hats.rcp.ui.wizards.pages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ThemeSelectionPage extends WizardPage {
 private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007.";
 private Button emulatorButton; 
 private Button modernButton;
 private Button customButton;
 
	/**
	 * Constructor for Page
	 * @param pageName
	 */
	public ThemeSelectionPage(String pageName) {
		super(pageName);
		setTitle("Theme");
		setDescription("Select a default look and feel, or theme, for this profile.");
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
	    // Each radio button spans both of the two columns, so every option sits on its own row.
	    GridLayout gridLayout = new GridLayout(2, true);
        composite.setLayout(gridLayout);
        GridData gridData = new GridData(GridData.FILL_VERTICAL);
        composite.setLayoutData(gridData);

		emulatorButton = new Button(composite, SWT.RADIO);
		emulatorButton.setText("Classic terminal emulator look and feel");
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		emulatorButton.setLayoutData(gridData);
		
		modernButton = new Button(composite, SWT.RADIO);
		modernButton.setText("Modern graphical user interface look and feel");
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		modernButton.setLayoutData(gridData);
		// SWT radio buttons that share a parent are mutually exclusive, so preselecting this one
		// leaves the other two unselected.
		modernButton.setSelection(true);

 		customButton = new Button(composite, SWT.RADIO);
 		customButton.setText("Custom look and feel");
 		gridData = new GridData();
 		gridData.horizontalSpan = 2;
 		customButton.setLayoutData(gridData);
		
        setControl(composite);
	}
	
	public String getThemeId(){
		// Only the emulator button is checked, so the modern and custom choices both fall through
		// to the same result.
		if(emulatorButton.getSelection()){
			return "ClassicTerminal.jsp";
		}
		
		return "Blank.jsp";
	}
}
