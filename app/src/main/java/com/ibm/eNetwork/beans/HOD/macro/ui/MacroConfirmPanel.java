/*
 * Shows a confirmation message centered above a row holding OK and Cancel buttons. setButtons
 * takes a bit mask built from CONFIRM_OK and CONFIRM_CANCEL and rebuilds the button row so it
 * holds only the chosen buttons.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.util.Properties;

public class MacroConfirmPanel extends HPanel
{
    //Constants for capturing property values
    public static final String HEADER = "Header";
    
    private String className             = this.getClass().getName();
    
    //Instance Variables
    private Properties properties  = null;
    
    //GUI components
    public HButton    btnOK         = null;
    public HButton    btnCancel     = null;
    private HLabel    lblHeader     = null;
    private HPanel    pnlButt       = null;
    private NCoDMsgLoader nls = null;

    /**
     * These values are bit flags meant to be OR-ed together for setButtons. For example,
     * CONFIRM_OK | CONFIRM_CANCEL is 3.
     */
    public static final int CONFIRM_OK	 = 1;
    public static final int CONFIRM_CANCEL	 = 2;

 
 
    public MacroConfirmPanel(NCoDMsgLoader nls) {
		this.nls = nls;
		initPanel();
    }
    
    public void init() {
    }

    void initPanel() {
		setLayout(new BorderLayout());
		btnOK = new HButton();
		btnOK.setLabel(nls.get("KEY_OK"));
	
		btnCancel = new HButton();
		btnCancel.setLabel(nls.get("KEY_CANCEL"));
	
		lblHeader = new HLabel(nls.get("KEY_GENERIC_CONFIRM"), 0);
		pnlButt = new HPanel();
	
		btnCancel.setAccessDesc(nls.get("KEY_CANCEL"));
		btnOK.setAccessDesc(nls.get("KEY_OK"));
		lblHeader.setAccessDesc(nls.get("KEY_GENERIC_CONFIRM"));
		lblHeader.createAssociation(pnlButt);
	
		//Confirm panel
		pnlButt.add(btnOK);
		pnlButt.add(btnCancel);
		add("South", pnlButt);
		add("Center", lblHeader);
    }
    
	/**
	 * Updates the accessible description along with the visible text, so the two stay in step.
	 */
	public void setHeader(String s){
		lblHeader.setText(s);
		lblHeader.setAccessDesc(s);
	}
    /**
     * Both buttons are removed first, so repeated calls never add a button twice and the order is
     * always OK then Cancel. For example, 3 shows both, 2 shows only Cancel, and 0 leaves an empty
     * row.
     */
    public void setButtons(int buttons) {
		pnlButt.remove(btnOK);
		pnlButt.remove(btnCancel);
		remove(pnlButt);
		if((buttons & CONFIRM_OK)==CONFIRM_OK) 
			pnlButt.add(btnOK);
		if((buttons & CONFIRM_CANCEL)==CONFIRM_CANCEL) 
			pnlButt.add(btnCancel);
		add("South", pnlButt);
		doLayout();
    }

    
}
