/*
 * Builds and runs a non-modal SSH login dialog: for a fixed prompt type it shows a user ID field
 * and/or one or two password fields, and for keyboard-interactive prompts it builds one labelled
 * field per (prompt, echo) pair. The constructors disable the parent frame, lay out the panels and
 * start a background Login thread that waits on syncObj. OK (or Enter in any field), Cancel or
 * closing the window sets op, re-enables the parent, hides the dialog and notifies syncObj. The
 * thread then wakes and passes op ("OK", "CANCEL" or "CLOSE") to every registered
 * PasswordDialogListener, so callers register listeners and read the fields rather than blocking
 * on the dialog.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

public class PasswordDialog extends HDialog implements ActionListener,
		WindowListener, FocusListener, HelpSource {
	private boolean canceled;

	private boolean oK;

	private HDialog passwordDialog;

	private Frame parentFrame;

	private HButton okButton, cancelButton, helpButton;

	private HTextField userId;

	private HPasswordField password;

	private HPasswordField password2;

	private HLabel userIdLabel;

	private HLabel passwordLabel;

	private HLabel passwordLabel2;

	/**
	 * One field per keyboard-interactive prompt, in prompt order; getUserauthInfoResponse reads
	 * them back in the same order.
	 */
	private Component[] userauthInfo;

	private int type;

	private HelpListener helpListener;

	private int helpContext = 0;

	private Environment env;

	/**
	 * Cleared by the first focusGained so the focus redirect there happens only once per dialog.
	 */
	private boolean initialFocus = true;

	private Vector passwordDialogListeners = null;

	/**
	 * Result passed to listeners; written on the event thread before syncObj is notified and read
	 * by the Login thread after it wakes.
	 */
	private String op;
	
	private Thread loginThread;
	
	/**
	 * Monitor shared by the Login thread (wait) and the dismiss paths (notify).
	 */
	private String syncObj;
	
	public static final int SSH_USERID = 0;

	public static final int SSH_PASSWORD = 1;

	public static final int SSH_USERID_PASSWORD = 2;

	public static final int SSH_PASSWORD_EXPIRED = 3;

	public static final int SSH_KEYSTORE_PASSWORD = 4;

	public static final int SSH_KEY_ALIAS_PASSWORD = 5;

	public static final int SSH_INFO_RESP = 6;

	/**
	 * Grid rows per fixed type, indexed by type; for example SSH_PASSWORD_EXPIRED (3) gets 3 rows
	 * for user ID, password and retyped password.
	 */
	private static final int[] ROWS = { 1, 2, 2, 3, 1, 2, 0 };

	private static final int INPUT_FIELD_LENGTH = 15;

	public PasswordDialog(Environment env, Frame p, int type) {
		// Non-modal, so results reach callers through listeners rather than by blocking in
		// setVisible.
		super(p, false);
		init(env, p, type, null);
	}

	public PasswordDialog(Environment env, Frame p, int type, Object[] promptInfo) {
		super(p, false);
		init(env, p, type, promptInfo);
	}

	/**
	 * env must be stored before getTitle runs, because the default title comes from env.nls.
	 */
	private void init(Environment env, Frame p, int type, Object[] promptInfo) {
		this.type = type;
		parentFrame = p;
		this.env = env;
		passwordDialog = this;
		setTitle(getTitle(type, promptInfo));
		passwordDialogListeners = new Vector(1);

		// The parent stays disabled until OK, Cancel or window closing re-enables it.
		parentFrame.setEnabled(false);
		addHelpListener(env);

		okButton = new HButton(env.nls("KEY_OK"));
		okButton.addActionListener(this);
		cancelButton = new HButton(env.nls("KEY_CANCEL"));
		cancelButton.addActionListener(this);
		helpButton = new HButton(env.nls("KEY_HELP"));
		helpButton.addActionListener(this);

		HPanel keyStorePanel = new HPanel(new FlowLayout());
		// getDirections runs before the prompt loop because it may rewrite promptInfo[3], which
		// the loop then uses as the first prompt label.
		keyStorePanel.add(new HLabel(getDirections(type, promptInfo)));

		HPanel inputPanel = new HPanel(getCenterPanelLayout(type, promptInfo));

		// With promptInfo present, neither userId nor password is built, so setUserId, getUserId,
		// setPassword and getPassword need a fixed-type dialog; getUserId and setUserId also need
		// a type other than SSH_KEYSTORE_PASSWORD, and the password accessors need a type other
		// than SSH_USERID.
		if (type != SSH_KEYSTORE_PASSWORD && promptInfo == null) {
			userId = new HTextField(INPUT_FIELD_LENGTH);
			userId.addActionListener(this);
			userId.addFocusListener(this);
			userIdLabel = new HLabel(env
					.nls(type == SSH_KEY_ALIAS_PASSWORD ? "KEY_SSH_PK_ALIAS"
							: "FTP_CONN_USERID"));
			userIdLabel
					.setAccessDesc(env
							.nls(type == SSH_KEY_ALIAS_PASSWORD ? "KEY_SSH_PK_ALIAS"
									: "FTP_CONN_USERID"));
			inputPanel.add(userIdLabel);
			userIdLabel.createAssociation(userId);
			inputPanel.add(userId);

			// For these types the caller supplies the user ID or alias through setUserId, and it
			// is shown read-only.
			if ((type == SSH_PASSWORD) || (type == SSH_PASSWORD_EXPIRED)
					|| (type == SSH_KEY_ALIAS_PASSWORD))
				userId.setEditable(false);
		}

		if (type != SSH_USERID && promptInfo == null) {
			password = new HPasswordField(INPUT_FIELD_LENGTH);
			password.addActionListener(this);
			password.addFocusListener(this);
			password.setEchoChar('*');
			passwordLabel = new HLabel(getPasswordLabel(type));
			passwordLabel.setAccessDesc(getPasswordLabel(type));
			inputPanel.add(passwordLabel);
			passwordLabel.createAssociation(password);
			inputPanel.add(password);

			if (type == SSH_PASSWORD_EXPIRED) {
				password2 = new HPasswordField(INPUT_FIELD_LENGTH);
				password2.addActionListener(this);
				password2.addFocusListener(this);
				password2.setEchoChar('*');
				passwordLabel2 = new HLabel(env
						.nls("KEY_SSH_RETYPE_PASSWORD"));
				passwordLabel2.setAccessDesc(env
						.nls("KEY_SSH_RETYPE_PASSWORD"));
				inputPanel.add(passwordLabel2);
				passwordLabel2.createAssociation(password2);
				inputPanel.add(password2);
			}
		}

		// promptInfo: [0] title, [1] directions, [2] unused here, then (prompt, echo) pairs
		if (promptInfo != null && promptInfo.length >= 5) {
			// Pairs start at index 3; a length of 7 gives (7 - 3) / 2 = 2 prompts, at indices 3/4
			// and 5/6.
			int nPrompts = (promptInfo.length - 3) / 2;
			userauthInfo = new Component[nPrompts];
			for (int i = 0; i < nPrompts; i++) {
				// A true echo flag gives a visible text field; false gives a masked password
				// field.
				if (((Boolean) promptInfo[3 + i * 2 + 1]).booleanValue()) {
					userauthInfo[i] = new HTextField(INPUT_FIELD_LENGTH);
					((HTextField) userauthInfo[i]).addActionListener(this);
				} else {
					userauthInfo[i] = new HPasswordField(INPUT_FIELD_LENGTH);
					((HPasswordField) userauthInfo[i]).setEchoChar('*');
					((HPasswordField) userauthInfo[i]).addActionListener(this);
				}
				String label = (String) promptInfo[3 + i * 2];
				String htmlText = getHtmlLabelText(label);
				HLabel hLabel = new HLabel(htmlText);
				hLabel.setAccessDesc(label);

				inputPanel.add(hLabel);
				hLabel.createAssociation(userauthInfo[i]);
				inputPanel.add(userauthInfo[i]);
			}
		}

		HPanel buttonpanel = new HPanel();
		buttonpanel.add(okButton);
		buttonpanel.add(cancelButton);
		if (PkgCapability.hasSupport(105)
				&& env != null && env.getApplet() != null) {
			buttonpanel.add(helpButton);
		}
		passwordDialog.setBackground(HSystemColor.control);
		passwordDialog.setLayout(new BorderLayout(0, 0));
		passwordDialog.addWindowListener(this);
		passwordDialog.add("North", keyStorePanel);
		passwordDialog.add("Center", inputPanel);
		passwordDialog.add("South", buttonpanel);
		passwordDialog.add("East", new HLabel(" "));
		passwordDialog.add("West", new HLabel(" "));
		passwordDialog.pack();
		AWTUtil.center(passwordDialog, p);
		oK = false;
		canceled = false;
		// Lock object for the wait/notify handshake with the Login thread.
		syncObj = new String();
		
		Login login = new Login();
		// The thread blocks until a dismiss path notifies syncObj, so listeners added after
		// construction are still notified.
		loginThread = new Thread(login);
		loginThread.start();
	}

	/**
	 * Replaces each newline with <br> and wraps the result in <html> so a multi-line label
	 * renders; "a\nb" becomes "<html>a<br>b</html>", while text without a newline, or null, is
	 * returned unchanged.
	 */
	private String getHtmlLabelText(String s) {
		String htmlText = s;
		if (htmlText != null) {
			int nl = htmlText.indexOf('\n');
			if (nl != -1) {
				do {
					htmlText = new StringBuffer().append(
							htmlText.substring(0, nl)).append("<br>").append(
							htmlText.substring(nl + 1)).toString();
					nl = htmlText.indexOf('\n');
				} while (nl != -1);
				htmlText = new StringBuffer().append("<html>").append(htmlText)
						.append("</html>").toString();
			}
		}
		return htmlText;
	}

	private GridLayout getCenterPanelLayout(int type, Object[] promptInfo) {
		// Keyboard-interactive layout gets one row per prompt pair; otherwise rows come from
		// ROWS[type], which fails for a type outside 0 to 6.
		if (promptInfo != null && promptInfo.length >= 5)
			return new GridLayout((promptInfo.length - 3) / 2, 2, 5, 0);
		return new GridLayout(ROWS[type], 2, 5, 0);
	}

	private String getTitle(int type, Object[] promptInfo) {
		String title = null;
		if (promptInfo != null && promptInfo.length >= 1
				&& promptInfo[0] instanceof String) {
			title = (String) promptInfo[0];
			// An empty or null server title falls back to the localized default.
			if (title == null || title.length() == 0)
				title = env.nls("KEY_SSH_LOGIN");
		} else
			title = env.nls("KEY_SSH_LOGIN");
		return title;
	}

	private String getDirections(int type, Object[] promptInfo) {
		String directions = null;
		if (promptInfo != null && promptInfo.length >= 2
				&& promptInfo[1] instanceof String) {
			directions = (String) promptInfo[1];
			// When the directions are empty, the first prompt is split at its last newline: "Enter
			// code\nCode:" gives directions "Enter code" and prompt "Code:". A newline at the very
			// end leaves both unchanged.
			if (promptInfo.length > 3
					&& (directions == null || directions.length() == 0)
					&& promptInfo[3] instanceof String) {
				String strInst = (String) promptInfo[3];
				if (strInst != null) {
					int nl = strInst.lastIndexOf('\n');
					if (nl != -1 && nl < strInst.length() - 1) {
						directions = getHtmlLabelText(strInst.substring(0, nl));
						promptInfo[3] = strInst.substring(nl + 1);
					}
				}
			}
		} else {
			switch (type) {
			case SSH_USERID:
				directions = env.nls("KEY_SSH_MSG_ID");
				break;
			case SSH_PASSWORD:
				directions = env.nls("KEY_SSH_MSG_PASSWORD");
				break;
			case SSH_USERID_PASSWORD:
				directions = env.nls("KEY_SSH_MSG_ID_PASSWORD");
				break;
			case SSH_PASSWORD_EXPIRED:
				directions = env.nls("KEY_SSH_MSG_ID_PASSWORD2");
				break;
			case SSH_KEYSTORE_PASSWORD:
				directions = env.nls("KEY_SSH_MSG_KS_PASSWORD");
				break;
			case SSH_KEY_ALIAS_PASSWORD:
				directions = env.nls("KEY_SSH_MSG_PKA_PASSWORD");
				break;
			default:
				directions = env.nls("KEY_SSH_MSG_ID");
				break;
			}
		}
		return directions;
	}

	private String getUserIDLabel(int type) {
		String userIDLabel = null;
		switch (type) {
		case SSH_USERID:
		case SSH_PASSWORD:
		case SSH_USERID_PASSWORD:
		case SSH_PASSWORD_EXPIRED:
		case SSH_KEYSTORE_PASSWORD:
		default:
			userIDLabel = env.nls("FTP_CONN_USERID");
			break;
		case SSH_KEY_ALIAS_PASSWORD:
			userIDLabel = env.nls("KEY_SSH_PK_ALIAS");
			break;
		}
		return userIDLabel;
	}

	private String getPasswordLabel(int type) {
		String passwordLabel = null;
		switch (type) {
		case SSH_USERID:
		case SSH_PASSWORD:
		case SSH_USERID_PASSWORD:
		case SSH_PASSWORD_EXPIRED:
		default:
			passwordLabel = env.nls("KEY_PW_DESC");
			break;
		case SSH_KEYSTORE_PASSWORD:
			passwordLabel = env.nls("KEY_SSH_KS_PASSWORD");
			break;
		case SSH_KEY_ALIAS_PASSWORD:
			passwordLabel = env.nls("KEY_SSH_PK_ALIAS_PASSWORD");
			break;
		}
		return passwordLabel;
	}

	public void setUserId(String s) {
		userId.setText(s);
	}

	public String getUserId() {
		return userId.getText();
	}

	public void setPassword(String s) {
		// The stored form passes through PasswordCipher.decrypt before display, and getPassword
		// returns PasswordCipher.encrypt of the typed text.
		String pw = PasswordCipher.decrypt(s);
		password.setText(pw);
	}

	public String getPassword() {
		return PasswordCipher.encrypt(password.getText());
	}

	/**
	 * Returns null when there are no prompt fields; otherwise one string per prompt in prompt
	 * order.
	 */
	public String[] getUserauthInfoResponse() {
		if (userauthInfo == null)
			return null;
		int length = userauthInfo.length;
		if (length == 0)
			return null;
		String[] response = new String[length];
		for (int i = 0; i < length; i++) {
			if (userauthInfo[i] instanceof HTextField)
				response[i] = ((HTextField) userauthInfo[i]).getText();
			else if (userauthInfo[i] instanceof HPasswordField)
				response[i] = ((HPasswordField) userauthInfo[i]).getText();
		}
		return response;
	}

	private void setCanceled(boolean b) {
		canceled = b;
	}

	public boolean isCanceled() {
		return canceled;
	}

	private void setOK(boolean b) {
		oK = b;
	}

	public boolean isOK() {
		return oK;
	}

	public void addHelpListener(HelpListener helpListener) {
		this.helpListener = helpListener;
	}

	public void removeHelpListener(HelpListener helpListener) {
		if (this.helpListener == helpListener)
			this.helpListener = null;
	}

	public void fireHelpEvent() {
		if (helpListener != null)
			helpListener
					.helpRequest(new HelpEvent(this, getHelpContext()));
	}

	/**
	 * The help context is the dialog type.
	 */
	public int getHelpContext() {
		return type;
	}

	public void actionPerformed(ActionEvent event) {
		boolean process = false;
		op = null;
		// Enter in any text or password field is treated the same as pressing OK.
		if (event.getSource() == okButton
				|| event.getSource() instanceof HPasswordField
				|| event.getSource() instanceof HTextField) {
			// In the expired-password dialog, a retyped password that differs keeps the dialog
			// open and selects the retype field for correction.
			if (password2 != null
					&& !password2.getText().equals(password.getText())) {
				password2.requestFocus();
				password2.selectAll();
				return;
			}
			setOK(true);
			setCanceled(false);
			process = true;
			op = "OK";
		} else if (event.getSource() == cancelButton) {
			setOK(false);
			setCanceled(true);
			process = true;
			op = "CANCEL";
		} else if (event.getSource() == helpButton) {
			fireHelpEvent();
		}
		// Help does not dismiss; only OK and Cancel re-enable the parent, hide the dialog and wake
		// the Login thread.
		if (process) {
			parentFrame.setEnabled(true);
			setVisible(false);
			synchronized (syncObj) {
				syncObj.notify();
			}	
		}
	}

	// Waits for the dialog to be dismissed, then notifies the listeners
	private class Login implements Runnable {
		/**
		 * Runs once per dialog: after the wake-up it reports op and then empties the listener
		 * list, so a listener never hears from the same dialog twice.
		 */
		public void run() {
			try {
				synchronized (syncObj) {
					syncObj.wait();
				}
			}
			catch (Exception e) {
				// An interrupted or failed wait is reported to listeners as a close.
				op = "CLOSE";
				System.out.println("PasswordDialog$Login.run(): Exception = " + e);
			}
			notifyPasswordDialogListeners(op);
			passwordDialogListeners.removeAllElements();
		}
	}

	/**
	 * Called on the Login thread, not the AWT event thread, so listeners that touch the GUI run
	 * off the event thread.
	 */
	private void notifyPasswordDialogListeners(String op) {
		PasswordDialogListener listener;
		Enumeration enumeration = passwordDialogListeners.elements();
		while (enumeration.hasMoreElements()) {
			listener = (PasswordDialogListener) enumeration.nextElement();
			listener.passwordDialogAction(op);
		}
	}

	public void addPasswordDialogListener(PasswordDialogListener listener) {
		passwordDialogListeners.addElement(listener);
	}

	public void removePasswordDialogListener(PasswordDialogListener listener) {
		passwordDialogListeners.removeElement(listener);
	}

	public void windowOpened(WindowEvent event) {
	}

	public void windowClosing(WindowEvent event) {
		// Closing through the window frame is reported as "CLOSE" and sets neither isOK nor
		// isCanceled.
		if (event.getSource() == passwordDialog) {
			if (parentFrame != null)
				parentFrame.setEnabled(true);
			passwordDialog.setVisible(false);
			op = "CLOSE";
			synchronized (syncObj) {
				syncObj.notify();
			}	
		}
		((Window) event.getSource()).dispose();
	}

	public void windowClosed(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowDeiconified(WindowEvent event) {
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public void focusGained(FocusEvent event) {
		if (initialFocus) {
			initialFocus = false;
			// The first field to gain focus redirects it: password types go to the password field
			// with its text selected; others go to the first empty user ID or password field.
			if (type == SSH_PASSWORD || type == SSH_PASSWORD_EXPIRED) {
				password.requestFocus();
				password.selectAll();
			} else {
				if (userId != null && userId.getText().length() == 0)
					userId.requestFocus();
				else if (password != null && password.getText().length() == 0)
					password.requestFocus();
			}
		}
	}

	public void focusLost(FocusEvent event) {
	}
}
