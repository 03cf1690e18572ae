/*
 * Modal dialog that asks for one quote command in a single text field. A caller may preset the
 * text with setQuoteCommand and then shows the dialog. Once it is hidden, the caller checks isOK
 * or isCanceled before using getQuoteCommand. Enter in the field acts as OK, OK and Cancel each
 * set both flags and hide the dialog, and Help passes a request to the Environment registered as
 * help listener.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class FTPGetQuoteCommand extends HDialog implements ActionListener, WindowListener {
    private HButton okButton, cancelButton, helpButton;
    private HelpListener helpListener;
    private int helpContext = 0;
    private HDialog FTPGetQuoteCommand;
    private Frame parentFrame;
    private Environment env;
    private HTextField quoteCommand;
    private HLabel quoteCommandLabel;
    /**
     * Both start false in init. Closing the window from its frame changes neither.
     */
    private boolean canceled, oK;
    
public FTPGetQuoteCommand(Environment env, Frame parent) {
	super(parent, true);

  	setTitle(env.getMessage("ftp", "QUOTE_GetQuoteCommand"));
  		
  	init(env, parent);
}
private void init(Environment env, Frame parent) {
	this.parentFrame = parent;
	this.env = env;

	this.FTPGetQuoteCommand = this;
	this.addHelpListener(env);
	this.okButton = new HButton(env.nls("KEY_OK"));
	okButton.addActionListener(this);
	this.cancelButton = new HButton(env.nls("KEY_CANCEL"));
	cancelButton.addActionListener(this);
	this.helpButton = new HButton(env.nls("KEY_HELP"));
	helpButton.addActionListener(this);
	
	Container topPanel = new HPanel(new FlowLayout());
	quoteCommandLabel = new HLabel(env.getMessage("ftp", "QUOTE_GetQuoteCommand"));
	quoteCommandLabel.setAccessDesc(env.getMessage("ftp", "QUOTE_EnterQuoteCommand"));
	topPanel.add(quoteCommandLabel);
	
	Container topMiddlePanel = new HPanel();
	quoteCommand = new HTextField(20);
	quoteCommandLabel.createAssociation(quoteCommand);
	quoteCommand.addActionListener(this);
	topMiddlePanel.add(quoteCommand);
	
	Container bottomPanel = new HPanel();
	
	bottomPanel.add(okButton);
	
	bottomPanel.add(cancelButton);
	
	// The Help button is shown only when PkgCapability.hasSupport(105) holds and the environment
	// has an applet.
	if (PkgCapability.hasSupport(105) && (env != null)) {
		if (env.getApplet() != null) {
			bottomPanel.add(helpButton);
		}
	}
	FTPGetQuoteCommand.setBackground(HSystemColor.control);
	FTPGetQuoteCommand.setLayout(new BorderLayout(0,0));
	
	FTPGetQuoteCommand.addWindowListener(this);
	FTPGetQuoteCommand.add("North", topPanel);
	FTPGetQuoteCommand.add("Center", topMiddlePanel);
	FTPGetQuoteCommand.add("South", bottomPanel);
	
	// pack sizes the dialog to fit its three panels before AWTUtil.center places it.
	FTPGetQuoteCommand.pack();
	AWTUtil.center(FTPGetQuoteCommand);

	oK = false;
	canceled = false;
}
public void setQuoteCommand(String command) {
	quoteCommand.setText(command);
}
/**
 * Returns the text as typed, even after Cancel; only the flags tell whether it was confirmed.
 */
public String getQuoteCommand() {
	return quoteCommand.getText();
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

	// Enter in the text field fires an action event whose source is quoteCommand, so it is handled
	// exactly like OK.
	if (e.getSource() == okButton || e.getSource() == quoteCommand) {
		setOK(true);
		setCanceled(false);
		close = true;
	} else if (e.getSource() == cancelButton) {
		setOK(false);
		setCanceled(true);
		close = true;
	} else if (e.getSource() == helpButton) {
		fireHelpEvent();
	} 

	if (close)
		setVisible(false);
}
/**
 * Single listener slot; adding one replaces the previous listener.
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
public int getHelpContext() {
	return this.helpContext;
}
public void windowOpened(WindowEvent e) {
}
/**
 * Hides and then disposes the source window; the flags keep their last values.
 */
public void windowClosing(WindowEvent e) {
	if (e.getSource() == FTPGetQuoteCommand) {
		FTPGetQuoteCommand.setVisible(false);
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
}
