package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.HostKeySelectionComposite;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * HostKeyRemapDialog
 * This dialog gives a detailed view of the possible host keys when the user make a selection.
 *
 *
 */

public class HostKeyRemapDialog extends Dialog {
   
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    
	HostKeySelectionComposite hostKeyComposite;
	String[][] customKeys;
	private String sImmediateKeyset;
	private String title;
	Properties properties;
    
	/**
	 * Constructor
	 * 
	 * @param Shell parent - Dialog parent.
	 * @param String title - Dialog title.
	 * @param String sKeyset - PF/CLEAR/ENTER matching keyset
	 */
	public HostKeyRemapDialog(Shell parent,
	                          String title,
	                          String sKeyset, Properties properties) {
		super(parent);
		this.properties = properties;
		this.title = title;
		sImmediateKeyset = sKeyset;
	}
	
	/**
	 * Custoimize the shell elements
	 * @param newShell
	 */
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	/**
	 * Customizes the Dialog.
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		Text instructionText = new Text(composite, SWT.WRAP);
		instructionText.setText(HatsPlugin.getString("Host_keypad_remap_dialog_text"));
		GridData instrGridData = new GridData();
		instrGridData.widthHint = 450;
		instructionText.setLayoutData(instrGridData);
		instructionText.setEditable(false);
		
		// build the host key composite
		hostKeyComposite = new HostKeySelectionComposite(composite, sImmediateKeyset, false);
		// With null properties, the composite keeps its own defaults.
		if (properties != null)
			hostKeyComposite.setProperties(properties);
		
		// ensure that host key composite has tab stop priority and traverse into it when entered
		composite.setTabList(new Control[]{hostKeyComposite});
		
		return composite;
	}
	
	 /**
     * Override Dialog.okPressed().  Called when the 'OK' button is pressed.
     * Always perform the following actions:  extract the selected keyset, custom keys and properties
     * from the host key composite, set the return code to OK.
     * Finally, close the dialog.
     */
	public void okPressed() {
		// The results are captured here; before OK, customKeys is null and getImmediateKeyset
		// would throw.
		sImmediateKeyset = hostKeyComposite.getSelectedKeys();
		customKeys = hostKeyComposite.getCustomKeys();
		properties = hostKeyComposite.getProperties();
		setReturnCode(OK);
		close();
	}
	
	/** getImmediateKeyset
	 *  A ; delimited keyset string including any user defined custom keys values.
	 * 
	 *  @return String returns the keyset with custom key code definitions.
	 */
	public String getImmediateKeyset() {
		StringBuffer buffer = new StringBuffer(sImmediateKeyset);
		for(int i=0; i<customKeys.length; i++) {
			// A separator is added before each custom key unless it would lead an empty keyset;
			// for example, "PF1" and {"F13"} give "PF1;F13".
			if ((i > 0) || (! buffer.toString().equals("")))
				buffer.append(';');
			// Only the second element of each custom key pair is appended.
			buffer.append(customKeys[i][1]);
		}
		return buffer.toString();
	}
	
	public Properties getProperties() {
		return properties;
	}
}
