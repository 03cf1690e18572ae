/*
 * Builds a settings panel for SSH logon: an optional user ID and password, and public-key settings
 * made up of keystore path, keystore password, key alias and alias password. The key fields are
 * enabled only while public-key authentication is switched on and, once a protocol choice is
 * attached, only while that choice is SSH. The export button calls a static key-reading method on
 * an SSH2 class found by reflection, prompts again for a keystore or alias password when the
 * returned status asks for one, then opens a modal dialog to pick a destination and format and
 * writes the key file. Each password prompt is a modal dialog whose listener callback stores its
 * answer in shared volatile fields, and the prompting code waits on those fields.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.PasswordDialog;
import com.ibm.eNetwork.HOD.common.PasswordDialogListener;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Serves as its own listener for buttons, the export dialog's window, password dialogs and help,
 * so actionPerformed tells the cases apart by comparing the event source with the stored buttons.
 */
public class DataPanelSSH extends DataPanel
	implements ActionListener, WindowListener,
			   PasswordDialogListener, HelpSource
{
	/**
	 * Shown only while the attached protocol choice is not SSH, and hidden when it is.
	 */
	private DataPanelHeading dph;
	// Null when user credentials are omitted.
	private DataText userName;

    private DataGroup publickeyAuthentication;
	private DataBoolean usePublicKeyAuthentication;
	private DataText keyStoreFilePath;
	private DataButton selectFile;
	private DataPassword keyStorePassword;
	private DataText publicKeyAlias;
	private DataButton exportPublicKey;
	private DataPassword publicKeyAliasPassword;

	// Null when user credentials are omitted.
    private DataGroup passwordAuthentication;
	// Null when user credentials are omitted.
    private DataPassword password;
	// Null until setDataChoiceProtocol() is called.
	private DataChoiceProtocol dcProtocol;

	private HDialog optionsDialog;
	private HPanel buttonPanel;
	private HButton exportButton, cancelButton, helpButton;
	private HButton clobberOK;
	private HODDialog errorDialog;
	private HButton errorDialogOK;
	private HButton browseButton;
	private HTextField publickeyDestination;
	private HCheckbox useOpenSSH;

	/**
	 * Result of the reflective call: element 0 is an Integer status, 0 meaning success. Element 1
	 * is the encoded key written when the OpenSSH box is checked, and element 2 the one written
	 * otherwise.
	 */
	private Object publicKeys[];
	/**
	 * Set by the export button, then read by exportKey, which may run later when the overwrite
	 * prompt is confirmed.
	 */
	private String encodedPublicKey, publicKeyFilePath;
	private PasswordDialog passwordDialog;
	private int passwordDialogType;
	/**
	 * The alias typed by the user, or DEFAULT_KEY when it is empty; used only in error messages
	 * and as the user ID shown in the alias-password prompt.
	 */
	private String publicKeyAliasSave;
	/**
	 * Written by passwordDialogAction and read by passwordPrompt's wait loop; volatile so each
	 * write is seen by the waiting code.
	 */
	private volatile String passwordSave;
	private volatile boolean actionTaken;

    private HelpListener helpListener;
    private static final int HELP_CONTEXT = 0;

	/**
	 * Matches the seven rows added from usePublicKeyAuthentication through exportPublicKey.
	 */
	private static final int groupLinesPublicKey = 7;
	/**
	 * Matches the single password row.
	 */
	private static final int groupLinesPassword = 1;
	private static final String DEFAULT_KEY = "mykey";
	private static final String USER_HOME = "user.home";
	private static final String ID_DSA_PUB = "id_dsa.pub";
	private static final String KEYSTORE = ".keystore";
	/**
	 * Resolved at run time by name, so the panel compiles and loads without that class.
	 */
	private static final String SSH2_CLASS =
		"com.ibm.eNetwork.security.ssh.SSH2";
	private static final String GET_ENCODED_DSA_PK =
		"getEncodedDSAPublicKey";

	//
	// Constructors
	//

	public DataPanelSSH(String resKey, Environment env) {
		// Passes false, so the user ID and password rows are included.
		this(resKey, env, false);
	}

	public DataPanelSSH(String resKey, Environment env,
						boolean omitUserCredentials)
	{
		super(env);

		dph = new DataPanelHeading(env.nls("KEY_ENABLE_VIA_PROTOCOL"), env);
		// When credentials are omitted, userName, password and passwordAuthentication stay null,
		// so later code checks them for null before use.
		if (!omitUserCredentials) {
			userName = getDataText("FTP_CONN_USERID", "userID");
			password = getDataPassword("FTP_CONN_PASSWORD", "userPassword");
			password.setUseEncryption(true);
		}

		usePublicKeyAuthentication = getDataBoolean("KEY_ENABLE",
								"useSSHPublicKeyAuthentication",
								"KEY_SSH_USE_PKA_Y_DESC",
								"KEY_SSH_USE_PKA_N_DESC");
		keyStoreFilePath = getDataText("KEY_SSH_KS_FILE_PATH",
										  "keyStoreFilePath");
		keyStorePassword = getDataPassword("KEY_SSH_KS_PASSWORD",
										   "keyStorePassword");
		keyStorePassword.setUseEncryption(true);
		selectFile = getDataButton("KEY_SSL_SELECT_FILE");
		publicKeyAlias = getDataText("KEY_SSH_PK_ALIAS", "SSHPublicKeyAlias");
		publicKeyAliasPassword = getDataPassword("KEY_SSH_PK_ALIAS_PASSWORD",
												  "SSHPublicKeyAliasPassword");
		publicKeyAliasPassword.setUseEncryption(true);
		exportPublicKey = getDataButton("KEY_SSH_EXPORT_PK_DOT");

		// Switching the boolean re-runs setEnabledDisabled, which enables or disables the six key
		// rows.
		usePublicKeyAuthentication.addPropertyChangeListener(this);

		// Build the panel.
		addData(dph);
		if (!omitUserCredentials)
			addData(userName, env.nls("KEY_SSH_USERID_DESC"));
		addData(usePublicKeyAuthentication);
		addData(keyStoreFilePath, env.nls("KEY_SSH_KS_FILE_PATH_DESC"));
		addData(keyStorePassword, env.nls("KEY_SSH_KS_PASSWORD_DESC"));
		addData(selectFile, env.nls("KEY_SELECT_FILE_DESC"));
		addData(publicKeyAlias, env.nls("KEY_SSH_PK_ALIAS_DESC"));
		addData(publicKeyAliasPassword,
				env.nls("KEY_SSH_PK_ALIAS_PASSWORD_DESC"));
		addData(exportPublicKey, env.nls("KEY_SSH_EXPORT_PK_DESC"));
		if (!omitUserCredentials)
			addData(password, env.nls("KEY_SSH_PASSWORD_DESC"));

		publickeyAuthentication =
			new DataGroup(env.nls("KEY_SSH_PK_AUTHENTICATION"),
						  "useSSHPublicKeyAuthentication", groupLinesPublicKey);
		addGroup(publickeyAuthentication);
		if (!omitUserCredentials) {
			passwordAuthentication = new
				DataGroup(env.nls("KEY_SSH_PW_AUTHENTICATION"),
						  "userPassword", groupLinesPassword);
			addGroup(passwordAuthentication);
		}

		selectFile.getButton().addActionListener(this);
		exportPublicKey.getButton().addActionListener(this);

		// Listeners for HODDialogs.
		clobberOK = new HButton(env.nls("KEY_OK"));
		clobberOK.addActionListener(this);
		errorDialogOK = new HButton(env.nls("KEY_OK"));
		errorDialogOK.addActionListener(this);
	}

	//
	// Class methods
	//

	public void setProperties(Properties props)
	{
		super.setProperties(props);
		// A null event recomputes the key rows from the stored boolean value after properties are
		// loaded.
		setEnabledDisabled(null);
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		super.propertyChange(evt);
		setEnabledDisabled(evt);
	}

	/**
	 * Handles two cases. A change on the protocol choice enables or disables the whole SSH
	 * section; otherwise, when there is no event or the boolean changed, it switches the six key
	 * rows.
	 */
	private void setEnabledDisabled(PropertyChangeEvent evt)
	{
		String attribute;

		// Non-SSH disables the key rows with plain setEnabled, ignoring the locked state. SSH
		// re-derives them from the boolean by recursing with a null event.
		if ((evt != null) && (evt.getSource() == dcProtocol)) {
			boolean enaDis =
				DataChoiceProtocol.isSSH((String) evt.getNewValue());
			if (userName != null)
				userName.setEnabledIfNotLocked(enaDis);
			if (password != null)
				password.setEnabledIfNotLocked(enaDis);
			usePublicKeyAuthentication.setEnabledIfNotLocked(enaDis);

			if (enaDis)
				setEnabledDisabled(null);
			else {
				keyStoreFilePath.setEnabled(false);
				keyStorePassword.setEnabled(false);
				selectFile.setEnabled(false);
				publicKeyAlias.setEnabled(false);
				publicKeyAliasPassword.setEnabled(false);
				exportPublicKey.setEnabled(false);
			}
			dph.setVisible(!enaDis);
			return;
		}
			  
		// Other property names fall through and change nothing.
		attribute = (evt != null) ? evt.getPropertyName() : null;
		if ((evt == null) || ("useSSHPublicKeyAuthentication".equals(attribute))) {
			boolean enaDis;
			// Starts from the stored value; when the event is for this boolean, its new value
			// wins. An event whose new value is "true" enables all six rows unless they are
			// locked.
			enaDis = Boolean.valueOf(usePublicKeyAuthentication.getValue()).booleanValue();
			if (attribute != null) {
				boolean isCurrent = Boolean.valueOf((String) evt.getNewValue()).booleanValue();
				if ("useSSHPublicKeyAuthentication".equals(attribute))
					enaDis = isCurrent;
			}
			keyStoreFilePath.setEnabledIfNotLocked(enaDis);
			keyStorePassword.setEnabledIfNotLocked(enaDis);
			selectFile.setEnabledIfNotLocked(enaDis);
			publicKeyAlias.setEnabledIfNotLocked(enaDis);
			publicKeyAliasPassword.setEnabledIfNotLocked(enaDis);
			exportPublicKey.setEnabledIfNotLocked(enaDis);
		}
	}

	private DataBoolean getDataBoolean(String resKey, String mapKey,
									   String dKey, String clearDKey)
	{
		return new DataBoolean(resKey, mapKey,
							   "KEY_YES", "KEY_NO",
							   env, env.nls(dKey), env.nls(clearDKey));
	}

	private DataText getDataText(String resKey, String mapKey)
	{
		return new DataText(resKey, mapKey, env);
	}

	private DataPassword getDataPassword(String resKey, String mapKey)
	{
		return new DataPassword(resKey, mapKey, env);
	}
	
	private DataButton getDataButton(String resKey)
	{
		return new DataButton(env.nls(resKey), env);
	}
	
	//
	//  Called from actionPerformed() to bring up a HFileDialog and to handle
	//  the results.
	//
	private String showFileDialog(String title, String defaultText)
	{
		HFileDialog fileDialog =
			new HFileDialog(AWTUtil.findParentFrame((Component)this), title);
		String defaultDir = null, defaultFile = null;

		// For "/home/u/.keystore" with separator "/", the directory becomes "/home/u" and the file
		// ".keystore". A path ending in the separator sets only the directory, and a path without
		// a separator presets nothing.
		if (defaultText != null) {
			//
			// Set the default text in the dialog: setDirectory() gets the
			// directory part of the path and setFile() the file name.
			//
			int lastIndexOf = defaultText.lastIndexOf(File.separator);
			if (lastIndexOf != -1) {
				fileDialog.setDirectory(defaultText.substring(0, lastIndexOf));
				if (lastIndexOf < (defaultText.length() - 1))
					fileDialog.setFile(defaultText.substring(lastIndexOf + 1));
			}
		}

		fileDialog.show();

		defaultDir = fileDialog.getDirectory();
		defaultFile = fileDialog.getFile();
		return ((defaultFile == null) || (defaultDir == null)) ? null : 
					   new StringBuffer().append(defaultDir).append(defaultFile).toString();
	}
			
	//
	// ActionListener method
	//
	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == selectFile.getButton()) {
			String selectedFile, initialString;
			initialString =	keyStoreFilePath.getValue();
			// An empty or blank path starts the dialog at the user's home keystore.
			if ((initialString == null) || (initialString.trim().equals("")))
				initialString = getDefaultKeyStoreLocation();
			selectedFile = showFileDialog(env.nls("KEY_SSH_SELECT_KS_FILE"),
										  initialString);
			if (selectedFile != null)
				keyStoreFilePath.setValue(selectedFile);
		}
		else if (evt.getSource() == browseButton) {
			String selectedFile, initialString;
			initialString = publickeyDestination.getText();
			if ((initialString == null) || (initialString.trim().equals("")))
				initialString = getDefaultPublicKeyDestination();			
			selectedFile = showFileDialog(env.nls("KEY_SPECIFY_DESTINATION"),
										  initialString);
			if (selectedFile != null)
				publickeyDestination.setText(selectedFile);
		}
		else if (evt.getSource() == exportPublicKey.getButton()) {
			// The export dialog opens only when getPublicKeys reports status 0, which also leaves
			// publicKeys filled for the export branch below.
			if (getPublicKeys(keyStoreFilePath.getValue(),
							  keyStorePassword.getValue(),
							  publicKeyAlias.getValue(),
							  publicKeyAliasPassword.getValue()))
				displayExportPublicKeyDialog();
		}
		else if (evt.getSource() == exportButton) {
			encodedPublicKey = (useOpenSSH.getState() == true) ?
								(String) publicKeys[1] : (String) publicKeys[2];

			if ((optionsDialog != null) && (encodedPublicKey != null)) {
				publicKeyFilePath = publickeyDestination.getText();

				// An existing file is overwritten only through the clobberOK button, which writes
				// and closes the dialog.
				if ((new File(publicKeyFilePath)).exists()) {
	        	   	String str = env.nls("KEY_IMPEXP_FILEEXISTS",
										 publicKeyFilePath);
					HODDialog ask = new HODDialog(str, optionsDialog);
					ask.addButton(clobberOK);
		        	ask.addButton(new HButton(env.nls("KEY_CANCEL")));
        			ask.pack();
        			AWTUtil.center(ask, AWTUtil.findParentFrame((Component)this));
        			ask.show();
				}
				else if (exportKey()) {
					optionsDialog.dispose();
					optionsDialog = null;
				}
			}
		}
		else if (evt.getSource() == cancelButton) {
			if (optionsDialog != null) {
				optionsDialog.dispose();
				optionsDialog = null;
			}
		}
		else if (evt.getSource() == helpButton) {
			fireHelpEvent();
		}
		else if (evt.getSource() == clobberOK) {
			if (exportKey()) {
				optionsDialog.dispose();
				optionsDialog = null;
			}
		}
		else if (evt.getSource() == errorDialogOK) {
			// Clearing this lets handleError show its next dialog; while it is set, further errors
			// are dropped.
			errorDialog = null;
		}
	}

	/**
	 * Loops over the reflective call until it returns a status that needs no new password, or
	 * until a prompt is cancelled. Status 2 asks for the keystore password and also uses it for an
	 * empty alias password; status 103 asks for the alias password. Example: the first call
	 * returns 2, the user enters "pw" with no alias password, both become "pw", and a retry
	 * returning 0 ends the loop and returns true.
	 */
	private boolean getPublicKeys(String keyStoreFile, String keyStorePassword,
								  String publicKeyAlias, String publicKeyAliasPassword)
	{
		int failOver = 0;
		int errorType;
		String errorKey = null;

		// The raw alias, not this default, is what gets passed to the key reader.
		publicKeyAliasSave = ((publicKeyAlias == null) || (publicKeyAlias.length() == 0))
							     ? DEFAULT_KEY : publicKeyAlias;

		do {
			publicKeys = getEncodedPublicKeys(keyStoreFile,
											  keyStorePassword,
											  publicKeyAlias,
											  publicKeyAliasPassword);
			// A failed reflective call or a non-Integer status returns false without any message.
			if ((publicKeys == null) || !(publicKeys[0] instanceof Integer))
				return false;
			errorType = ((Integer) publicKeys[0]).intValue();
			if (errorType == 2) {
				keyStorePassword = getKeyStorePassword();
				if (keyStorePassword == null)
					failOver = 1;
				else if ((publicKeyAliasPassword == null) ||
						 (publicKeyAliasPassword.length() == 0))
					publicKeyAliasPassword = keyStorePassword;
			}
			else if (errorType == 103) {
				publicKeyAliasPassword = getPublicKeyAliasPassword();
				if (publicKeyAliasPassword == null)
					failOver = 1;
			}
			else
				failOver = 1;
		} while (failOver == 0);

		// Statuses 2 and 103 only reach here after a cancelled prompt, so they stay silent. A
		// status not listed also leaves errorKey null and returns false silently.
		switch (errorType) {
			case 0:
				errorKey = null;
				break;
			case 1:
			case 99:
			case 199:
				errorKey = "KEY_SSH_ERROR_001";
				break;
			case 101:
				errorKey = "KEY_SSH_ERROR_004";
				break;
			case 102:
				errorKey = "KEY_SSH_ERROR_005";
				break;
			case 2:			// password prompt was cancelled
			case 103:
				errorKey = null;
				break;
		}
		if (errorKey != null) {
			// Only the 101 and 102 messages take the alias as an argument.
			String str = ((errorType == 101) || (errorType == 102)) ?
							env.nls(errorKey, publicKeyAliasSave) : env.nls(errorKey);
			Frame frame = AWTUtil.findParentFrame((Component)this);
       		HODDialog errDlg = new HODDialog(str, frame);
        	errDlg.addButton(new HButton(env.nls("KEY_OK")));
        	errDlg.pack();
        	AWTUtil.center(errDlg, frame);
        	errDlg.show();
		}

		return (errorType == 0);
	}
		
	private String getKeyStorePassword()
	{
		return passwordPrompt(4);
	}

	private String getPublicKeyAliasPassword()
	{
		return passwordPrompt(5);
	}

	/**
	 * Type 4 asks for the keystore password and type 5 for the alias password, with the alias
	 * shown as user ID. The flags are reset first so that an earlier answer is not returned. The
	 * result is the decrypted password after OK, or null after any other action.
	 */
	private String passwordPrompt(int type)
	{
		passwordSave = null;
		actionTaken = false;
		passwordDialog = new PasswordDialog(env,
											AWTUtil.findParentFrame((Component)this),
		                                    type);
		if (type == 5)
			passwordDialog.setUserId(publicKeyAliasSave);
		passwordDialog.setModal(true);
		passwordDialog.addPasswordDialogListener(this);
    	passwordDialog.setVisible(true);

		//
		// Spin waiting for the password dialog to complete.
		//
		while (!actionTaken)
			Thread.yield();

		return (passwordSave);
	}

	/**
	 * Passes the Class object as the receiver, so the method is called as a static one. Each
	 * exception caught below is printed and leads to a null return.
	 */
	private Object[] getEncodedPublicKeys(String keyStoreFile,
										  String keyStorePassword,
 	   								      String publicKeyAlias,
 	   								      String publicKeyAliasPassword)
	{
		Object objRet[] = null;

		try {
			Class ssh = Class.forName(SSH2_CLASS);
			Method getKey = ssh.getDeclaredMethod(GET_ENCODED_DSA_PK,
										   new Class[] {String.class,
										                String.class,
										                String.class,
										                String.class});
		
			objRet = (Object []) getKey.invoke(ssh,
							   new Object[] {keyStoreFile,
											 keyStorePassword,
											 publicKeyAlias,
											 publicKeyAliasPassword});
		}
		catch (java.lang.ClassNotFoundException e) {
			System.out.println(SSH2_CLASS + " is not found. " + e);
		}
		catch (InvocationTargetException e) {
			System.out.println(e);
		}
		catch (IllegalAccessException e) {
			System.out.println(e);
		}
		catch (NoSuchMethodException e) {
			System.out.println(e);
		}

		return (objRet);
	}

	/**
	 * Writes the chosen encoded key as ISO8859_1 bytes and shows a confirmation naming the file.
	 * Any IOException, including an unknown encoding, shows an error dialog and returns false.
	 */
	private boolean exportKey()
	{
		boolean success = true;

		try {
			FileOutputStream fos = new FileOutputStream(publicKeyFilePath);
			byte bytes[] = encodedPublicKey.getBytes("ISO8859_1");
			fos.write(bytes);
			fos.flush();
			fos.close();
			showConfirmationDialog(publicKeyFilePath);
		}
		catch (IOException ioex) {
			handleError("KEY_SSH_ERROR_002");
			success = false;
		}

		return (success);
	}

	private void showConfirmationDialog(String fileName)
	{
		HODDialog showErr = new
			HODDialog(env.nls("KEY_SSH_NO_ERROR", fileName),
					  AWTUtil.findParentFrame((Component)this));
		showErr.setTitle(env.nls("KEY_SSH"));
		showErr.addButton(new HButton(env.nls("KEY_OK")));
		showErr.pack();
		AWTUtil.center(showErr, AWTUtil.findParentFrame((Component)this));
		showErr.show();
	}

	private void handleError(String resKey)
	{
		handleError(resKey, null);
	}
	
	/**
	 * With no arguments the message is used plain, and with one or two arguments it is formatted
	 * with them.
	 */
	private void handleError(String resKey, String args[])
	{
		if (errorDialog != null)
			return;

		String errorString = null;
		if ((args == null) || (args.length == 0))
			errorString = env.nls(resKey);
		else {
			if (args.length == 1)
				errorString = env.nls(resKey, args[0]);
			else if (args.length == 2)
				errorString = env.nls(resKey, args[0], args[1]);
		}

		errorDialog = new HODDialog(errorString,
								    AWTUtil.findParentFrame((Component)this));
		errorDialog.setTitle(env.nls("KEY_ERROR"));
        errorDialog.addButton(errorDialogOK);
    	errorDialog.pack();
        AWTUtil.center(errorDialog, AWTUtil.findParentFrame((Component)this));
        errorDialog.show();
	}

	/**
	 * With user.home "/home/u" and separator "/" this gives "/home/u/.keystore"; without user.home
	 * it is the relative ".keystore".
	 */
	private String getDefaultKeyStoreLocation()
	{
		String userHome = System.getProperty(USER_HOME);
		return (userHome == null) ? KEYSTORE :
			new StringBuffer().append(userHome).append(File.separator).append(KEYSTORE).toString();
	}

	/**
	 * Builds the default the same way, giving "/home/u/id_dsa.pub" for the same home.
	 */
	private String getDefaultPublicKeyDestination()
	{
		String userHome = System.getProperty(USER_HOME);
		return (userHome == null) ? ID_DSA_PUB :
			new StringBuffer().append(userHome).append(File.separator).append(ID_DSA_PUB).toString();
	}

	/**
	 * Builds a new modal options dialog on each call. The destination field and browse button are
	 * created once and kept, so the last destination is shown again. The OpenSSH checkbox is
	 * recreated each time and starts checked.
	 */
	private void displayExportPublicKeyDialog()
	{
		String title = env.nls("KEY_SSH_EXPORT_PK");
		HPanel middlePanel, topPanel;
		HLabel labelDestination;

		Component parent = this;
		// Walks up the container chain so that, when this panel sits inside an HDialog, the new
		// dialog is owned by it rather than by the frame.
		while ((parent != null) && !(parent instanceof HDialog))
			parent = parent.getParent();

		optionsDialog = (parent == null) ? new
							HDialog(AWTUtil.findParentFrame((Component)this), title, true) :
								new HDialog((HDialog) parent, title, true);

		middlePanel = new HPanel();
		topPanel = new HPanel();
		middlePanel.setLayout(new GridLayout(2, 1, 10, 10));
		topPanel.setLayout(new BorderLayout(10, 10));
		labelDestination = new HLabel(env.nls("KEY_SSH_DESTINATION"));
		if (publickeyDestination == null)
			publickeyDestination =
				new HTextField(getDefaultPublicKeyDestination(), 32);
		if (browseButton == null) {
			browseButton = new HButton(env.nls("KEY_BROWSE"));
			browseButton.addActionListener(this);
		}
		useOpenSSH = new HCheckbox(env.nls("KEY_SSH_USE_OPENSSH"), true);

		topPanel.add("West", labelDestination);
		topPanel.add("Center", publickeyDestination);
		topPanel.add("East", browseButton);
		middlePanel.add(topPanel);
		middlePanel.add(useOpenSSH);
		
		// Created once, so the button listeners and the help listener are registered only once
		// across repeated openings.
		if (buttonPanel == null) {
			buttonPanel = new HPanel();
			exportButton = new HButton(env.nls("KEY_SSH_EXPORT"));
			cancelButton = new HButton(env.nls("KEY_CANCEL"));
			helpButton = new HButton(env.nls("KEY_HELP"));
			buttonPanel.add(exportButton);
			buttonPanel.add(cancelButton);
			buttonPanel.add(helpButton);

			exportButton.addActionListener(this);
			cancelButton.addActionListener(this);
			helpButton.addActionListener(this);
			// Registers the environment as the help listener, replacing any listener set before.
			addHelpListener(env);
		}

		// Each new dialog gets the listener, so closing its window acts like the cancel button.
		optionsDialog.addWindowListener(this);
		optionsDialog.setResizable(false);
		optionsDialog.add("Center", middlePanel);
		optionsDialog.add("South", buttonPanel);
		optionsDialog.pack();

		AWTUtil.center(optionsDialog,
					   AWTUtil.findParentFrame((Component)this));
		optionsDialog.show();
	}

	/**
	 * Package-level hook; after it runs, protocol changes reach propertyChange with this choice as
	 * the event source.
	 */
	void setDataChoiceProtocol(DataChoiceProtocol dcp)
	{
		dcProtocol = dcp;
		if (dcProtocol != null)
			dcProtocol.addPropertyChangeListener(this);
	}

	public void windowOpened(WindowEvent evt)
	{
	}

	/**
	 * Sends a synthetic cancel event, which disposes the options dialog and clears the field.
	 */
	public void windowClosing(WindowEvent evt)
	{
		actionPerformed(new ActionEvent(cancelButton,
										ActionEvent.ACTION_PERFORMED, ""));
	}

	public void windowClosed(WindowEvent evt)
	{
	}

	public void windowIconified(WindowEvent evt)
	{
	}

	public void windowDeiconified(WindowEvent evt)
	{
	}

	public void windowActivated(WindowEvent evt)
	{
	}

	public void windowDeactivated(WindowEvent evt)
	{
	}

    /**
     * Adds a listener for help events.
     */
    public void addHelpListener(HelpListener l) {
        // Holds one listener only; a new call replaces the previous one.
        helpListener = l;
    }

    /**
     * Removes a listener for help events.
     */
    public void removeHelpListener(HelpListener l) {
        // Clears the listener only when it is the one currently held.
        if (helpListener == l)
            helpListener = null;
    }

    /**
     * Sends a help event to the registered listener.
     */
    public void fireHelpEvent() {
        if (helpListener != null) {
            HelpEvent he = new HelpEvent(this, getHelpContext());
            helpListener.helpRequest(he);
        }
    }

    /**
     * Returns the Help context ID associated with this panel.
     */
    public int getHelpContext() {
        return HELP_CONTEXT;
    }	

	/**
	 * Only OK stores a password, decrypting what the dialog returns; cancel returns focus to the
	 * export button. Every action then sets actionTaken, which ends the wait in passwordPrompt.
	 */
	public void passwordDialogAction(String action)
	{
		if (action.equalsIgnoreCase("OK") &&
			(passwordDialog != null)) {
				passwordSave = passwordDialog.getPassword();
				passwordSave = (passwordSave != null)
									? PasswordCipher.decrypt(passwordSave) : null;
		}
		else if (action.equalsIgnoreCase("CANCEL") &&
				 (passwordDialog != null))
			exportPublicKey.getButton().requestFocus();

		actionTaken = true;
	}
}
