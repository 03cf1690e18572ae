/*
 * A frame that lists either receive (SQL) or send (upload) statements for data transfer, with
 * Close and Help buttons underneath. The constructor builds exactly one StatementsPanel, chosen by
 * isUploadType, so the other panel field stays null and the close logic checks each one for null.
 * Clicks and the Enter key on the buttons both go through performAction. Closing goes through
 * internalProcessClose, which asks before closing when query frames or results dialogs are still
 * open, unless every window is being closed.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.XferDataDlgIntf;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.dba.util.MessageBox;
import com.ibm.sqlassist.SQLAssistFrame;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EventObject;
import java.util.Vector;

/**
 * Dialog for sending or receiving data
 */
public class XferDataDlg extends HFrame implements HelpSource, ActionListener, KeyListener, WindowListener, XferDataDlgIntf
{
	private Environment env = null;
	private StatementsPanel sqlStatementsPanel;
	private StatementsPanel uploadStatementsPanel;
	private HButton closeButton;
	private HButton helpButton;
	/**
	 * Holds a single help listener: the constructor registers env, and a later addHelpListener
	 * call replaces it.
	 */
	private HelpListener listener_;
	private Applet applet = null;
	private UserProperties userProperties = null;
	private boolean isUploadType;

	public XferDataDlg(UserProperties userProperties, Environment env, boolean readonly, boolean isUploadType) throws ProfileException
	{
		this.env = env;
		addHelpListener(this.env);
		applet = env.getApplet();
		this.userProperties = userProperties;
		this.isUploadType = isUploadType;

		// The returned options are discarded. In profile mode, a nonzero return code from opening
		// the profile throws ProfileException here, before any widget is built.
		userProperties.getMergedUserOptions(null);
		setLayout(new BorderLayout());
		closeButton = new HButton(env.getMessage("dba", "CLOSE"));
		closeButton.setAccessDesc(env.getMessage("dba", "CLOSE_DESC"));
		helpButton = new HButton(env.getMessage("dba", "HELP"));
		helpButton.setAccessDesc(env.getMessage("dba", "HELP_DESC"));

		// Create panel on which the buttons will be placed
		HPanel statusPanel = new HPanel();
		statusPanel.setLayout(new FlowLayout());
		statusPanel.add(closeButton);
		statusPanel.add(helpButton);

		HPanel all = new HPanel();
		all.setLayout(new BorderLayout());
		setLayout(new BorderLayout());
		add("Center", all);
		add("West", new HLabel());
		add("East", new HLabel());
		add("South", statusPanel);

		helpButton.addActionListener(this);
		closeButton.addActionListener(this);
		helpButton.addKeyListener(this);
		closeButton.addKeyListener(this);

		setBackground(HSystemColor.control);
		setForeground(HSystemColor.controlText);

		setSize(600, 400);
		// Only the panel for the chosen direction is created. Help context and close handling both
		// depend on which field is non-null.
		if (isUploadType == false)
		{
			sqlStatementsPanel = new StatementsPanel(userProperties, this.env, readonly, 1, true);
			setTitle(env.getMessage("dba", "RECEIVE_DATA_TITLE"));
			all.add("Center", sqlStatementsPanel);
		}
		else
		{
			uploadStatementsPanel = new StatementsPanel(userProperties, this.env, readonly, 2, true);
			setTitle(env.getMessage("dba", "SEND_DATA_TITLE"));
			all.add("Center", uploadStatementsPanel);
		}
		// Listen to the system close menu
		addWindowListener(this);
	}

	private void performAction(EventObject we)
	{
		if (we.getSource() == closeButton)
			internalProcessClose(false);
		else if (we.getSource() == helpButton)
			fireHelpEvent();
	}

	public boolean processClose()
	{
		return internalProcessClose(false);
	}

	public void closeAll()
	{
		internalProcessClose(true);
	}

	/**
	 * Returns true when the frame was disposed. It returns false only when the user declines the
	 * prompt, so processClose callers can tell whether the close went ahead.
	 */
	private boolean internalProcessClose(boolean CloseAll)
	{
		Vector sqlQueries = null;
		Vector uploadQueries = null;
		if (sqlStatementsPanel != null)
			sqlQueries = sqlStatementsPanel.getOpenQueries();

		if (uploadStatementsPanel != null)
			uploadQueries = uploadStatementsPanel.getOpenQueries();

		// A results dialog is tracked only for the receive panel, so only open upload query frames
		// can block closing on the send side.
		if ((sqlStatementsPanel != null && sqlQueries.size() > 0) || (uploadStatementsPanel != null && uploadQueries.size() > 0) ||
			(sqlStatementsPanel != null && sqlStatementsPanel.isOpenResultsDialog()))
		{
			MessageBox box = null;
			// With CloseAll set, no prompt is shown and box stays null. The condition below tests
			// CloseAll first, so box is never dereferenced in that case.
			if (!CloseAll)
			{
				box = new MessageBox(this, env.getMessage("dba", "DATA_XFER_NAME"),
									 env.getMessage("dba", "STATEMENT_ACTIVE") + "\n\n" + env.getMessage("dba", "CLOSE_AND_EXIT"),
									 6, true);
				AWTUtil.adjustSizeToTitle(box);
				box.show();

			}
			// Only action code 3 from the message box lets the close proceed. Any other answer
			// keeps the frame and its queries open.
			if ((CloseAll) || (box.getAction() == 3))
			{
				// The loop always disposes the first element. It ends only if disposing a frame
				// removes it from the vector returned by getOpenQueries.
				while (sqlStatementsPanel != null && sqlQueries.isEmpty() == false)
					((SQLAssistFrame)sqlQueries.firstElement()).dispose();

				while (uploadStatementsPanel != null && uploadQueries.isEmpty() == false)
					((SQLAssistFrame)uploadQueries.firstElement()).dispose();
				if (sqlStatementsPanel != null)
					sqlStatementsPanel.closeAllResultsDialog();
				dispose();
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			dispose();
			return true;
		}
	}

	public void actionPerformed(ActionEvent we)
	{
		performAction(we);
	}

	public void keyPressed(KeyEvent ke)
	{
		// Enter on a focused button acts like a click, because performAction compares the event
		// source with each button.
		if (ke.getKeyCode() == KeyEvent.VK_ENTER)
		performAction(ke);
	}

	public void keyReleased(KeyEvent ke)
	{


	}

	public void keyTyped(KeyEvent ke)
	{

	}

	public void windowOpened(WindowEvent we)
	{


	}

	public void windowClosing(WindowEvent we)
	{
		// The system close menu disposes the frame directly and does not run the open-query check
		// in internalProcessClose.
		dispose();

	}

	public void windowClosed(WindowEvent we)
	{


	}

	public void windowIconified(WindowEvent we)
	{


	}

	public void windowDeiconified(WindowEvent we)
	{


	}

	public void windowActivated(WindowEvent we)
	{


	}

	public void windowDeactivated(WindowEvent we)
	{

	}

	public void addHelpListener(HelpListener l)
	{
		listener_ = l;
	}

	public void removeHelpListener(HelpListener l)
	{
		if (listener_ == l) listener_ = null;
	}

	public void fireHelpEvent()
	{
		if (listener_ != null) listener_.helpRequest(new HelpEvent(this, getHelpContext()));
	}

	public int getHelpContext()
	{
		// Send dialogs report help context 0 and receive dialogs report 1.
		if (isUploadType)
			return 0;
		else
			return 1;
	}

	public Window getDialog()
	{
		return this;
	}

}
