/*
 * Modal dialog for editing a comma-separated list of file types, shown in a multi-select list with
 * a text field for adding entries. A caller fills it with setAsciiTypes and shows it. Once it is
 * hidden, the caller reads isOK or isCanceled and then getAsciiTypes. actionPerformed handles
 * every button and Enter in the text field: OK and Cancel set the two flags and hide the dialog,
 * Add parses the typed text into the list, and Remove deletes the selected entries. Help requests
 * go to a single HelpListener, which init sets to the Environment passed in.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.Vector;

public class FTPDefineAsciiTypes extends HDialog implements ActionListener, WindowListener, ItemListener, FTPDefineAsciiTypesIntf {
    private HButton okButton, cancelButton, helpButton, addButton, removeButton;
    private HelpListener helpListener;
    private int helpContext = 0;
    /**
     * Self-reference set in init; layout, listener registration and windowClosing all go through
     * it.
     */
    private HDialog FTPDefineAsciiTypes;
    private Frame parentFrame;
    private Environment env;
    private HTextField fileTypes;
    private HList typeList;
    private HLabel instruction1, instruction2, space;
    private Vector typesVector;
    /**
     * Both start false in init. Only OK and Cancel change them; closing the window from its frame
     * leaves them as they were.
     */
    private boolean canceled, oK;
    
public FTPDefineAsciiTypes(Environment env, Frame parent) {
	super(parent, true);

  	setTitle(env.nls("FTP_EDIT_ASCII"));
  	init(env, parent);

}
private void init(Environment env, Frame parent) {
	this.parentFrame = parent;
	this.env = env;

	this.FTPDefineAsciiTypes = this;
	// The Environment serves as the help listener, so fireHelpEvent sends requests to it.
	this.addHelpListener(env);
	this.okButton = new HButton(env.nls("KEY_OK"));
	okButton.setAccessDesc(env.nls("KEY_OK_DESC"));
	okButton.addActionListener(this);
	this.cancelButton = new HButton(env.nls("KEY_CANCEL"));
	cancelButton.setAccessDesc(env.nls("KEY_CANCEL_DESC"));
	cancelButton.addActionListener(this);
	this.helpButton = new HButton(env.nls("KEY_HELP"));
	helpButton.setAccessDesc(env.nls("KEY_HOD_HELP_DESC"));
	helpButton.addActionListener(this);
	this.addButton = new HButton(env.nls("FTP_ADD"));
	addButton.setAccessDesc(env.nls("FTP_ADD"));
	addButton.addActionListener(this);
	this.removeButton = new HButton(env.nls("KEY_REMOVE_BUTTON"));
	removeButton.setAccessDesc(env.nls("KEY_REMOVE_BUTTON"));
	removeButton.addActionListener(this);
	// Stays disabled until the list sends an item event; see itemStateChanged.
	removeButton.setEnabled(false);
	
	instruction1 = new HLabel(env.nls("FTP_EDIT_LIST"));
	instruction1.setAccessDesc(env.nls("FTP_EDIT_LIST_DESC"));
	Container instructionPanel = new HPanel(new BorderLayout());
	
	instructionPanel.add(instruction1, "North");
	
	this.typeList = new HList(8, true);
	typeList.setMultipleMode(true);
	typeList.addActionListener(this);
	typeList.addItemListener(this);
	
	instruction1.createAssociation(typeList.getListObject());
	// Looks up setFocusable through this dialog's class and invokes it with false on the list's
	// two scroll bars. This works because the method is declared on Component. It runs only when
	// HODJVMProperties reports a major version of 14 or more, and any reflection failure is
	// printed and ignored.
	if (HODJVMProperties.getMajorVersion() >= 14) {
		try {
			Class[] paramString = new Class[1];
			paramString[0] = boolean.class;
			Method secretMessage = 
				this.getClass().getMethod("setFocusable", paramString);
			if(secretMessage != null) {
				Object[] b = new Object[1];
				b[0] = new Boolean(false);   // scroll bars are not focusable
				secretMessage.invoke(typeList.getVerticalScrollBar(),
							   b);
				secretMessage.invoke(typeList.getHorizontalScrollBar(),
							   b);
			}
		} catch (Exception ex) {
			ex.printStackTrace();  
		}
	}
	
	this.fileTypes = new HTextField(40);
	fileTypes.setAccessName(env.nls("FTP_EDIT_TEXT_FILETYPE"));
	fileTypes.setAccessDesc(env.nls("FTP_EDIT_TEXT_FILETYPE_DESC"));
	fileTypes.addActionListener(this);
	
	Container listPanel = new HPanel(new BorderLayout());
	listPanel.add("North", typeList);
	
	Container northPanel = new HPanel();
	
	northPanel.add(addButton);
	
	northPanel.add(removeButton);
	
	Container eastPanel = new HPanel(new BorderLayout());
	
	eastPanel.add("North", fileTypes);
	
	eastPanel.add("South", new HLabel(""));
	listPanel.add("Center", northPanel);
	listPanel.add("South", eastPanel);
	
	Container buttonPanel = new HPanel();
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	// The Help button is added only when PkgCapability.hasSupport(105) holds and the environment
	// has an applet.
	if (PkgCapability.hasSupport(105) && (env != null)) {
		if (env.getApplet() != null) {
			buttonPanel.add(helpButton);
		}
	}
	FTPDefineAsciiTypes.setBackground(HSystemColor.control);
	FTPDefineAsciiTypes.setLayout(new BorderLayout(0,0));
	
	FTPDefineAsciiTypes.addWindowListener(this);
	FTPDefineAsciiTypes.add("North", instructionPanel);
	FTPDefineAsciiTypes.add("Center", listPanel);
	FTPDefineAsciiTypes.add("South", buttonPanel);
	
	FTPDefineAsciiTypes.setResizable(false);

	AWTUtil.center(FTPDefineAsciiTypes);

	oK = false;
	canceled = false;
}
/**
 * Splits on commas, trims each token and adds it unless an equal entry is already listed. The
 * check also sees entries added earlier in the same call, so "txt, html,txt" adds txt and html
 * once each. Consecutive commas produce no token.
 */
public void setAsciiTypes(String types) {
	StringTokenizer st = new StringTokenizer(types, ",");
	while (st.hasMoreTokens()) {
		String typeToAdd = st.nextToken().trim();
		if (!isInList(typeToAdd))
			typeList.add(typeToAdd.trim()); //strip spaces
	}
}

/**
 * Joins entries in list order with commas and no spaces, giving for example "txt,html". An empty
 * list gives an empty string, and the result can be passed back to setAsciiTypes.
 */
public String getAsciiTypes() {
	String types = "", type;
	int last;
	
	last = typeList.getItemCount();
	for (int i = 0; i < last; i++) {
		type = typeList.getItem(i);
		if (i != last - 1)
			types = types + type + ",";
		else
			types = types + type;	
	}
	return types;
}
private void setCanceled(boolean state) {
	canceled = state;
}
public boolean isCanceled() {
	return canceled;
}
private void setOK(boolean state) {
	oK = state;
}
public boolean isOK() {
	return oK;
}

public void actionPerformed(ActionEvent e) {
	boolean close = false;

	if (e.getSource() == okButton) {
		setOK(true);
		setCanceled(false);
		close = true;
	} else if (e.getSource() == cancelButton) {
		setOK(false);
		setCanceled(true);
		close = true;
	} else if (e.getSource() == helpButton) {
		fireHelpEvent();
	} else if (e.getSource() == addButton || e.getSource() == fileTypes) {
		setAsciiTypes(fileTypes.getText());
		fileTypes.setText("");
	} else if (e.getSource() == removeButton) {
		// Selected names are copied out before any removal, because removing by index would shift
		// the later indices. removeTypes then removes by value, one match per name, which is
		// enough because setAsciiTypes keeps names unique.
		int[] indices = typeList.getSelectedIndexes();
		Vector tempVector = new Vector();
		for (int i = 0; i < indices.length; i++) {
			tempVector.addElement(typeList.getItem(indices[i]));
	    }
		removeTypes(tempVector);
	}

	if (close)
		setVisible(false);
}
/**
 * Exact, case-sensitive match, so "TXT" and "txt" count as different types.
 */
public boolean isInList(String type) {
    int items = typeList.getItemCount();
    for (int i = 0; i < items; i++) {
        if (typeList.getItem(i).equals(type))
            return true;
    }
    return false;
}
public void removeTypes(Vector items) {
	for (int i = 0; i < items.size(); i++) {
		String type = (String)items.elementAt(i);
		typeList.remove(type);
	}
}
/**
 * Any item event, whether selecting or deselecting, enables Remove. Nothing here disables it
 * again, so Remove with nothing selected removes nothing.
 */
public void itemStateChanged(ItemEvent ie) {
	removeButton.setEnabled(true);
}
/**
 * Holds one listener, and a new one replaces the old. removeHelpListener clears it only when given
 * that same object.
 */
public void addHelpListener(HelpListener l) {
	helpListener = l;
}
public void removeHelpListener(HelpListener l) {
	if (helpListener == l)
		helpListener = null;
}
public void fireHelpEvent() {
	if (helpListener != null)
		helpListener.helpRequest(new HelpEvent(this, this.getHelpContext()));
}
/**
 * Always 0, since no method in this class assigns helpContext.
 */
public int getHelpContext() {
	return this.helpContext;
}
public void windowOpened(WindowEvent e) {
}
/**
 * Hides and then disposes the window that sent the event; the OK and cancel flags keep their
 * current values.
 */
public void windowClosing(WindowEvent e) {
	if (e.getSource() == FTPDefineAsciiTypes) {
		FTPDefineAsciiTypes.setVisible(false);
	}
	((Window)e.getSource()).dispose();
}
public void windowClosed(WindowEvent e) {
}
public void windowIconified(WindowEvent e) {
}
public void windowDeiconified(WindowEvent e) {
}
public void windowActivated(WindowEvent e) {
}
public void windowDeactivated(WindowEvent e) {
 }

/*
 * @return com.ibm.eNetwork.HOD.common.gui.HDialog
 */
public HDialog getDialog() {
	return this;
}
}
