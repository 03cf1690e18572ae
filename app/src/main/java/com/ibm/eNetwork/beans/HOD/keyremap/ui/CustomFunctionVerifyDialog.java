/*
 * Confirmation dialog with OK and Cancel buttons, centred on parentDialog. init always replaces
 * the title passed in with the deletion-confirmation title, and isOK reports true only once OK has
 * been pressed.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;

public class CustomFunctionVerifyDialog extends HODDialog {
	
	private BaseEnvironment env;
	private HDialog parentDialog;
	private HButton okButton;
	private HButton cancelButton;
	/**
	 * Stays false when the dialog closes through Cancel or any other way than OK.
	 */
	private boolean bOK = false;

	/**
	 * Constructor
	 */		
	public CustomFunctionVerifyDialog(BaseEnvironment env, String title,  HDialog parentDialog) {
		super(title, parentDialog);
		
		this.env = env;
		this.parentDialog = parentDialog;
		
		init();
	}
	
	public CustomFunctionVerifyDialog(BaseEnvironment env, String title, Frame parentFrame, HDialog parentDialog) {
		super(title, parentFrame);
		
		this.env = env;
		this.parentDialog = parentDialog;
		
		init();
	}	
	
	/**
	 * Member functions
	 */
	public void init() {
		setTitle(env.getMessage("keyremap", "KEY_CONFIRM_DELETION_TITLE"));
		
		okButton = new HButton(env.nls("KEY_OK"));
		okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
		cancelButton = new HButton(env.nls("KEY_CANCEL"));
		cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));

		addButton(okButton);
		addButton(cancelButton);
		// Packing before centring gives the dialog its final size, so the centring calculation
		// uses real dimensions.
		pack();
		AWTUtil.center(this, parentDialog);
		
	}
	
	public void actionPerformed( ActionEvent e ) {
		if (e.getSource() == okButton) {
			// The flag is set before the superclass handles the event, so it is already true when
			// the dialog closes.
			bOK = true;
		}
		
		super.actionPerformed(e);		
	}
	
	public boolean isOK() {
		return bOK;	
	}
}
