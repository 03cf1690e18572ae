/*
 * Builds a wizard page for a new host connection profile with fields for session name, host, port
 * and terminal type, plus code page and screen size combos. The getters read the widgets directly,
 * so they reflect the current input and work only after createControl. getType and okPressed map
 * the terminal type the same way: "TN3270" becomes "1" and anything else becomes "2". The code
 * page and screen size combos are held only in local variables, so no getter exposes them.
 */
package com.ibm.hats.rcp.ui.wizards.pages;

import com.ibm.hats.common.CommonFunctions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Wizard page for creating a new host access connection profile.
 */
public class NewProfileWizardPage extends WizardPage {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007.";
	/**
	 * These widget fields are package-private and stay null until createControl runs.
	 */
	Text nameField;
	Text ipAddressField;
	Text portField;
	Combo typeField;
	
	/**
	 * These cached values are filled by okPressed, and type is also overwritten by each call to
	 * getType.
	 */
	String name; 
	String ipAddress; 
	String port;
	String type;

	/**
	 * @param pageName
	 */
	public NewProfileWizardPage(String pageName) {
		super(pageName);
		setTitle("New Profile");
		setDescription("Create a new host access connection profile.");

		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.hac",
				"/images/relationship_role_wiz.gif"));
	}
	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public NewProfileWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	protected void okPressed(){

		// collect all the info needed to create the connection file
		name = nameField.getText();
		ipAddress = ipAddressField.getText();
		port = portField.getText();
		String temp = typeField.getText();
		// The combo is read-only and holds only two entries, so the else branch covers exactly
		// "TN5250".
		if (temp.equals("TN3270")) {
			type = "1";
		}
		// assume TN5250
		else {
			type = "2";
		}		
	}

	/**
	 * This returns the live text without trimming and throws a NullPointerException if the
	 * controls have not been built.
	 */
	public String getName(){
		return nameField.getText();
	}
	
	public String getIPAddress(){
		return ipAddressField.getText();
	}
	
	public String getPort(){
		return portField.getText();
	}
	
	/**
	 * This repeats the mapping in okPressed and stores the result in the type field as a side
	 * effect before returning it.
	 */
	public String getType(){
		String temp = typeField.getText();
		if (temp.equals("TN3270")) {
			type = "1";
		}
		// assume TN5250
		else {
			type = "2";
		}		
		return type;
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Controls are added as label and input pairs, so each pair fills one row of the
		// two-column grid.
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);
		
		// step -- session name
		Label label = new Label(composite, SWT.LEFT);
		label.setText("Session name:");
		nameField = new Text(composite, SWT.BORDER);
		nameField.setText("Profile 1");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		nameField.setLayoutData(gd);
		// end session name
		
		// separator bar
	    Label separator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
	    gd = new GridData(GridData.FILL_HORIZONTAL);
	    // Spanning both columns gives the separator a row to itself, so the host name label that
	    // follows starts a fresh row.
	    gd.horizontalSpan = 2;
	    separator.setLayoutData(gd);
	    // end separator
	    
		// step -- parameters
	    // label - host name
	    
		label = new Label(composite, SWT.LEFT);
		label.setText("Host name: ");

	    // text box - host name
		ipAddressField = new Text(composite, SWT.BORDER);
		ipAddressField.setText("");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		ipAddressField.setLayoutData(gd);
	    
		// label - port
		label = new Label(composite, SWT.LEFT);
		label.setText("Port:");
		
		// text box - port
		portField = new Text(composite, SWT.BORDER);
		// The default of 23 is the standard Telnet port that TN3270 and TN5250 sessions normally
		// use.
		portField.setText("23");
		gd = new GridData();
		gd.widthHint = 150;
		portField.setLayoutData(gd);
		
		// label - type
		label = new Label(composite, SWT.LEFT);
		label.setText("Type: ");

		// combo box - type
		typeField = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		typeField.add("TN3270");
		typeField.add("TN5250");
		// Selecting index 0 makes TN3270 the default, so getType returns "1" unless the user
		// changes it.
		typeField.select(0);
		gd = new GridData();
		gd.widthHint = 75;
		typeField.setLayoutData(gd);
		// end parameters
		
		// step -- code page
		label = new Label(composite, SWT.LEFT);
		label.setText("Code page: ");
		
		Combo codePageField = new Combo(composite, SWT.BORDER
				| SWT.READ_ONLY);
		CommonFunctions.getCodePageDescriptions("en");
			
		codePageField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				
		// step -- screen size
		label = new Label(composite, SWT.LEFT);
		label.setText("Screen size: ");
		
		Combo screenSizeCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		screenSizeCombo.add("24 x 80");
		screenSizeCombo.add("27 x 132");
		// The 24 x 80 entry is selected by default, but the combo is never stored, so its choice
		// cannot be read after this method returns.
		screenSizeCombo.select(0);
		gd = new GridData();
		gd.widthHint = 75;
		screenSizeCombo.setLayoutData(gd);
		// end screen size
		
		setControl(composite); 
	}
	

	


}
