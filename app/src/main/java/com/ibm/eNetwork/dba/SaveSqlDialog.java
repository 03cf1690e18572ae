/*
 * A dialog for naming a statement to save. The list shows existing saved names, picking one copies
 * it into the name field, and OK (click or Enter) accepts the name, first asking about overwrite
 * when it matches a listed name ignoring case. Optional checkboxes record whether to save the
 * password and whether to auto-launch, and turning auto-launch on forces Save Password on and
 * locks it. After the dialog closes, isCancelled, getName and the checkbox getters give the
 * result; Cancel, Enter on Cancel and the window close box all set the cancelled flag.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.dba.util.MessageBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.EventObject;
import java.util.Vector;

/**
 * The list presents a selection of available queries.
 * In addition, it maintains a description field.
 *
 */
public class SaveSqlDialog extends HDialog implements ItemListener, ActionListener, KeyListener, WindowListener {
    protected HLabel listLabel;
    protected HList list;
    protected HLabel descLabel;
    protected HTextField descTextField;
    protected HButton okButton;
    protected HButton cancelButton;
    /**
     * Both checkboxes stay null when the dialog is built without save options; the setters check
     * for that.
     */
    protected HCheckbox savePasswordCheckbox;
    protected HCheckbox autoStartCheckbox;

    protected Frame parent_;
    protected Environment env;
    /**
     * Set true by Cancel or closing the window, false by an accepted OK.
     */
    private boolean cancelled = false;
    /**
     * Selects the title message and keeps the auto-launch checkbox off screen.
     */
    private boolean isIntegratedDBoD; // added to check if we are called from DBOD

    /**
     * Create the SaveSqlDialog.
     * @param frame Parent frame.
     * @param values The saved statement names to list.
     */
    public SaveSqlDialog(Frame frame, Vector values, Environment env) {
        // Shows the save options and treats the caller as not integrated DBOD.
        this( frame, values, env, true);
    }

    public SaveSqlDialog(Frame frame, Vector values, Environment env, boolean showSaveOptions) 
    {
        this( frame, values, env, showSaveOptions, false);
    }

    public SaveSqlDialog(Frame frame, Vector values, Environment env, boolean showSaveOptions, boolean isDBOD) {

	   super(frame, true);
	   parent_ = frame;
	   this.env = env;
       this.isIntegratedDBoD = isDBOD;
	if (isIntegratedDBoD)
	      setTitle(this.env.getMessage("dba", "DATA_XFER_NAME"));
	else 
	      setTitle(this.env.getMessage("dba", "NAME"));

	listLabel = new HLabel(this.env.getMessage("dba", "SAVED_STATEMENTS_PROMPT"));
	listLabel.setAccessDesc(this.env.getMessage("dba", "SAVED_STATEMENTS_PROMPT_DESC"));
	
	//accessibility requirement..."don't give focus to the scrollbar"
	//JDK1.4 allows us to do this...must use reflection so we don't get compile errors
	//if compiled with a JDK 1.3.X. The application should still run with 1.3.X with some additional
	//accessibility issues, but at least an exception won't be thrown
	list = new HList();
	// Only when the JVM major version reads 14 or above is setFocusable looked up by reflection
	// and called with false on the list's vertical scrollbar; any exception is printed and
	// building continues.
	if (HODJVMProperties.getMajorVersion() >= 14) {
	    try {
		Class[] params = {Boolean.TYPE};
		Method setFocusable = list.getClass().getMethod("setFocusable",params);
		
		if (setFocusable != null) {
		    Object[] args = {new Boolean(false)};
		    setFocusable.invoke(list.getVerticalScrollBar(), args);
		}
	    } catch (Exception e) { e.printStackTrace();}
	}
	//another accessibility requirement, list title precedes the list
	listLabel.createAssociation(list.getListObject());
	
	descLabel = new HLabel(this.env.getMessage("dba", "STATEMENT_NAME"));
	descLabel.setAccessDesc(this.env.getMessage("dba", "STATEMENT_NAME_DESC"));
	descTextField = new HTextField("", 100);
	descLabel.createAssociation(descTextField);

	okButton = new HButton(this.env.getMessage("dba", "OK"), true);
	cancelButton = new HButton(this.env.getMessage("dba", "CANCEL"), true);
	
	HPanel settingsPanel = new HPanel();
	settingsPanel.setLayout(new BorderLayout(10,10));
	settingsPanel.add("North", listLabel);
	settingsPanel.add("Center", list);
	

	HPanel descPanel = new HPanel();
	descPanel.setLayout(new BorderLayout(5, 10));
	if (showSaveOptions) {
	   HPanel checkBoxPanel = new HPanel();
	   checkBoxPanel.setLayout(new GridLayout(2,1));
	   savePasswordCheckbox = new HCheckbox(this.env.getMessage("dba", "SAVE_PASSWORD"));
	   autoStartCheckbox = new HCheckbox(this.env.getMessage("hod", "KEY_AUTO_LAUNCH"));
	   HPanel pwPanel = new HPanel( new FlowLayout( FlowLayout.LEFT , 0 , 0));
	   pwPanel.add( savePasswordCheckbox );
	   HPanel autStPanel = new HPanel( new FlowLayout( FlowLayout.LEFT , 0 , 0));
	   autStPanel.add( autoStartCheckbox );
	   // the auto-launch option is not displayed for integrated DBOD
	   checkBoxPanel.add( pwPanel );
	   if (! isIntegratedDBoD) 
	      checkBoxPanel.add( autStPanel );
	   descPanel.add("South", checkBoxPanel);
	   // autoStartCheckbox is still created and listened to for integrated DBOD, so setAutoStart
	   // can still lock Save Password.
	   autoStartCheckbox.addItemListener(this);
	}
	descPanel.add("West", descLabel);
	descPanel.add("Center", descTextField);
	settingsPanel.add("South", descPanel);

	//a panel to hold ok and cancel buttons
	HPanel buttonGridPanel = new HPanel();
	buttonGridPanel.setLayout(new GridLayout(1, 2, 10, 10));
	buttonGridPanel.add(okButton);
	buttonGridPanel.add(cancelButton);
	HPanel buttonFlowPanel = new HPanel();
	buttonFlowPanel.setLayout(new FlowLayout());
	buttonFlowPanel.add(buttonGridPanel);
	HPanel buttonPanel = new HPanel();
       
        buttonPanel.setLayout(new BorderLayout(10,10));
	buttonPanel.add("Center", settingsPanel);
	buttonPanel.add("South", buttonFlowPanel);
	 
	//make the border look boxed
	setLayout(new BorderLayout());
	add("North", new HLabel());
	add("East", new HLabel());
	add("West", new HLabel());
	add("South", new HLabel());
	add("Center", buttonPanel);


	// Every element of values must be a String, or the cast throws ClassCastException.
	for (int j=0;j<values.size();j++) {
	    list.add((String)values.elementAt(j));
	}

	list.addItemListener(this);
	okButton.addActionListener(this);
	cancelButton.addActionListener(this);
	okButton.addKeyListener(this);
	cancelButton.addKeyListener(this);
	addWindowListener(this);

	pack();
	setBackground(HSystemColor.control);
	setForeground(HSystemColor.controlText);
	// Overrides the packed size with a fixed 500 by 300.
	setSize(500,300);
	setResizable(true);
    }

    /**
     * Focus goes to the name field once the native peer exists, so typing starts there.
     */
    public void addNotify() {
	super.addNotify();
	descTextField.requestFocus();
    }

    /**
     * A list selection copies the picked name into the field; accepting it then makes the
     * duplicate check find it and ask about overwrite.
     */
    public void itemStateChanged(ItemEvent ie) {
	if (ie.getSource()==list) {
	    String current = list.getSelectedItem();
	    if (current!=null) {
		descTextField.setText(current);
	    }
	}
	if ( ie.getSource()== autoStartCheckbox)  {
        processAutoStartState();
	}
    }
    
    private void processAutoStartState() {
        // if Auto Launch is requested, then Save Password must be checked
        //  and disabled so it cannot be reset
        if (autoStartCheckbox != null) { 
            if (autoStartCheckbox.getState() ) {
                savePasswordCheckbox.setState(true);
                savePasswordCheckbox.setEnabled(false);
            } else {
                savePasswordCheckbox.setEnabled(true);
            }        
        }
    }

    private void performAction( EventObject e )
    {
	if (e.getSource()==okButton) {
	    String newValue = descTextField.getText();
	    boolean found = false;

	    // Matching ignores case, so typing sales when SALES is listed counts as existing.
	    for (int i=0;i<list.getItemCount(); i++) {
		String item = list.getItem(i);
		if (newValue.equalsIgnoreCase(item)) {
		    found = true;
		    break;
		}
	    }
	    if ( found )
	    {
           // ask before overwriting an existing statement
           String msgStr = "";
           if (isIntegratedDBoD) 
           {
             msgStr = env.getMessage("dba", "DATA_XFER_NAME");
           }
           else 
           {
             msgStr = env.getMessage("dba", "NAME");
           }
		   MessageBox msg = new MessageBox(parent_,
			   msgStr,
			   env.getMessage("dba", "STATEMENT_EXISTS")+"\n\n"+
			   env.getMessage("dba", "OVERWRITE"),
			   6, true);

		   AWTUtil.adjustSizeToTitle(msg);

		   msg.show();
		   // Only an answer of 3 closes the dialog as accepted; any other answer leaves it open
		   // with the name unchanged so the user can edit it.
		   if (msg.getAction() == 3 )
		   {
			   cancelled = false;
			   dispose();
		   }
	    }
	    else
	    {
	    	cancelled = false;
	    	dispose();
	    }
	}
	else if (e.getSource()==cancelButton)
	{
	    cancelled = true;
	    dispose();
	}
    }

    public void actionPerformed(ActionEvent ae)
    {
	performAction( ae );
    }

    public void keyPressed( KeyEvent ke )
    {
	// Enter is handled only on the two buttons, the only components with this key listener; on OK
	// it runs the same checks as a click.
	if ( ke.getKeyCode() == KeyEvent.VK_ENTER )
	    performAction( ke );
    }

    public void keyReleased( KeyEvent ke ) { }

    public void keyTyped( KeyEvent ke ) { }

    public void setName(String name)
    {
	// We got a name, so we want to select all so that it can be
	// easily replaced
	if (name != null) {
	    descTextField.setText( name );
	    descTextField.selectAll();
	    descTextField.requestFocus();
	}
    }

    /**
     * Returns the field text even after Cancel, so isCancelled tells whether the name was
     * accepted.
     */
    public String getName() {
	return descTextField.getText();
    }

    public boolean isCancelled() {
	return cancelled;
    }

    public boolean isSavePassword(){
	return savePasswordCheckbox.getState();
    }

    public boolean isAutoStart(){	
	return autoStartCheckbox.getState(); 
    }

    public void setSavePassword(boolean isSavePass) {
	if (savePasswordCheckbox != null) {
	    savePasswordCheckbox.setState(isSavePass);
	}
    }

    public void setAutoStart(boolean isAutoStart) {
	if (autoStartCheckbox != null) {
	    autoStartCheckbox.setState(isAutoStart);
            // Applies the same password lock as a user click on the checkbox.
            processAutoStartState();
	}
    }

    public void windowOpened(WindowEvent e) { }
    /**
     * Closing the window counts as cancelling.
     */
    public void windowClosing(WindowEvent e) {
	cancelled = true;
	dispose();
    }
    public void windowClosed(WindowEvent e) { }
    public void windowIconified(WindowEvent e) { }
    public void windowDeiconified(WindowEvent e) { }
    public void windowActivated(WindowEvent e) { }
    public void windowDeactivated(WindowEvent e) { }
}
