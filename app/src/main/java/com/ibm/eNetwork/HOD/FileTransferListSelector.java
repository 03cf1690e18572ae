package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

/**
 * This dialog is used to select a file transfer list profile to then be used in
 * or for a transfer
 */
public class FileTransferListSelector extends HDialog implements ActionListener, ItemListener, WindowListener,
		KeyListener {
	/**
	 * Fully qualified class name
	 */
	@SuppressWarnings("unused")
	private String className = this.getClass().getName();
	
	/**
	 * showType values. actionPerformed tests showType != 0, so any value other than SELECT is
	 * treated as ENTRY.
	 */
	private static final int SELECT = 0;
	private static final int ENTRY = 1;

	/**
	 * SELECT for select profile, ENTRY for enter a new profile
	 */
	private int showType = SELECT;
	/**
	 * List of FTL profile names found in the config
	 */
	private Vector configFTLnames;
	/**
	 * File transfer list extension (including period)
	 */
	private String fileExt;
	/**
	 * Path to FTL file profiles
	 */
	private String filePath;
	
	/**
	 * Return value, OK, with or without overwriting
	 */
	public static final int OKNEW = 1;
	/**
	 * OKEXIST is returned when an existing profile is picked or its overwrite is confirmed. OKNEW
	 * is returned when a name not yet in the list is entered.
	 */
	public static final int OKEXIST = 2;
	/**
	 * Return value, cancel
	 */
	public static final int CANCEL = 3;
	/**
	 * State value for return
	 */
	private int state;

	/**
	 * Prompt delete of old file transfer list?
	 */
	private boolean promptDelete = false;

	/**
	 * These buttons are shared by the delete and overwrite confirmations. OK is added with exit
	 * code 1, which is the only code that lets the action go ahead.
	 */
	private HButton btnDok;
	private HButton btnDcancel;
	
	/**
	 * Config location
	 */
	public static final int LOC_SESSION = 0;
	/**
	 * Local machine file system location
	 */
	public static final int LOC_FILE = 1;

	private HFrame parentFrame;

	/**
	 * Save the last selected location index
	 */
	private int lastSelectedLoc = LOC_SESSION;
	
	/**
	 * Save the last selected profile
	 */
	private int lastSelectedIndex;
	/**
	 * Name of the file transfer list profile
	 */
	private String lastSelectedName = "";
	
	/**
	 * Listener to handle help events
	 */
	private HelpListener helpListener;
	private Config config;
	/**
	 * File transfer name label
	 */
	private HLabel lblName;
	/**
	 * List of locations
	 */
	private HList lstLoc;
	/**
	 * List of file transfer profiles
	 */
	private HList lstFTLs;
	/**
	 * Text entry field
	 */
	private HTextField txtName;
	/**
	 * OK button
	 */
	public HButton btnOk;
	/**
	 * Cancel button
	 */
	private HButton btnCancel;
	/**
	 * Help button
	 */
	private HButton btnHelp;
	
	/**
	 * HOD environment
	 */
	private Environment env = null;

	/**
	 * File transfer list selector dialog
	 * 
	 * @param iEnv
	 *            HOD environment
	 * @param config
	 *            Session configuration
	 * @param frame
	 *            Parent frame
	 */
	public FileTransferListSelector(Environment iEnv, Config config,
			HFrame frame) {
		super(frame, true);
		parentFrame = frame;
		this.env = iEnv;
		this.config = config;

		// Get path to folder storing FTL files
		filePath = env.getConfigObjectDir();

		// filePath must be set before initPanel, because the local location entry shows the folder
		// path in its text.
		initPanel();

	}

	public void init() {
	}

	private void initPanel() {
		btnDok = new HButton(env.getMessage("hod", "KEY_OK"));
		btnDcancel = new HButton(env.getMessage("hod","KEY_CANCEL"));

		if (env.isDebug(32768L)) {
			System.out.println("FileTransferListSelector initializing");
		}
		
		// The environment itself receives help requests.
		helpListener = env;

		HLabel lblLoc = new HLabel(env.getMessage("hod","KEY_FTL_LOCATION"));
		lblLoc.setAccessDesc(env.getMessage("hod","KEY_FTL_LOCATION_DESC"));
		// The local file location is added only when this capability is present. When it is, list
		// index 1 matches LOC_FILE.
		boolean platformFTL = PkgCapability.hasSupport(160);
		int maxItems = platformFTL ? 3 : 1;
		lstLoc = new HList(maxItems, false);
		lblLoc.createAssociation(lstLoc.getListObject());
		lstLoc.add(env.getMessage("hod","KEY_CURRENT_SESSION"));
		lstLoc.setPreferredSize(new Dimension(275, lstLoc.getPreferredSize().height));
		if (platformFTL) {
			lstLoc.add(env.getMessage("hod","KEY_MACRO_LOCAL") + "  ("
					+ filePath + ")");
		}
		// Starting on index 0 matches the initial lastSelectedLoc of LOC_SESSION.
		lstLoc.select(0);
		lstLoc.addItemListener(this);
		
		HLabel lblProf = new HLabel(env.getMessage("hod","KEY_FTL_NAME_LIST"));
		lstFTLs = new HList(10, false);
		lstFTLs.setAccessDesc(env.getMessage("hod","KEY_FTL_NAME_LIST_DESC"));
		lblProf.createAssociation(lstFTLs.getListObject());
		lstFTLs.addItemListener(this);
		
		lblName = new HLabel(env.getMessage("hod","KEY_NAME"));
		txtName = new HTextField(25);
		txtName.setAccessDesc(env.getMessage("hod","KEY_FTL_NAME_DESC"));
		txtName.addKeyListener(this);
		
		// setFocusable exists from Java 1.4 on, so it is called by reflection
		if (HODJVMProperties.getMajorVersion() >= 14) {
			try {
				Class[] paramTypes = {Boolean.TYPE};
				// Turning focus off on the scroll bars keeps keyboard tabbing on the lists
				// themselves.
				Method setFocus = this.getClass().getMethod("setFocusable", paramTypes);
				if (setFocus != null) {
					Object[] arg = {new Boolean(false)};
					setFocus.invoke(lstLoc.getVerticalScrollBar(), arg);
					setFocus.invoke(lstLoc.getHorizontalScrollBar(), arg);
					setFocus.invoke(lstFTLs.getVerticalScrollBar(), arg);
					setFocus.invoke(lstFTLs.getHorizontalScrollBar(), arg);
				}
			} catch (Exception e) {
				// A failure here is only printed, and the dialog is still built.
				e.printStackTrace();
			}
		}

		btnOk = new HButton(env.getMessage("hod","KEY_OK"));
		btnOk.setAccessDesc(env.getMessage("hod","KEY_OK_DESC"));
		btnOk.addActionListener(this);
		btnCancel = new HButton(env.getMessage("hod","KEY_CANCEL"));
		btnCancel.setAccessDesc(env.getMessage("hod","KEY_CANCEL_DESC"));
		btnCancel.addActionListener(this);
		btnHelp = new HButton(env.getMessage("hod","KEY_HELP"));
		btnHelp.setAccessDesc(env.getMessage("hod","KEY_HOD_HELP_DESC"));
		btnHelp.addActionListener(this);
		
		// Set up some empty space so the dialog isn't pinched tight
		HCanvas emptySpace = new HCanvas();
		emptySpace.setSize(100, 15);

		GridBagLayout gblPan = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		HPanel pnlList = new HPanel();
		pnlList.setLayout(gblPan);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(4, 4, 4, 4);
		constraints.weightx = 1.0;
		gblPan.setConstraints(lblLoc, constraints);
		pnlList.add(lblLoc);
		gblPan.setConstraints(lstLoc, constraints);
		pnlList.add(lstLoc);
		gblPan.setConstraints(lblProf, constraints);
		pnlList.add(lblProf);
		gblPan.setConstraints(lstFTLs, constraints);
		pnlList.add(lstFTLs);
		// The name label takes two columns and the text field fills the rest of that row. Every
		// other component sits on a row of its own.
		constraints.gridwidth = 2;
		gblPan.setConstraints(lblName, constraints);
		pnlList.add(lblName);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gblPan.setConstraints(txtName, constraints);
		pnlList.add(txtName);
		
		HPanel pnlButton = new HPanel();
		pnlButton.setLayout(new FlowLayout());
		pnlButton.add(btnOk);
		pnlButton.add(btnCancel);
		pnlButton.add(btnHelp);

		setLayout(new BorderLayout(0, 0));
		setBackground(HSystemColor.control);
		
		HPanel pnlPan = new HPanel(new BorderLayout());
		pnlPan.add(pnlList, BorderLayout.CENTER);
		pnlPan.add(pnlButton, BorderLayout.SOUTH);
		pnlPan.add(emptySpace, BorderLayout.NORTH);
		add(pnlPan, BorderLayout.CENTER);
		add(emptySpace, BorderLayout.SOUTH);

		addWindowListener(this);
		setResizable(false);

		lstLoc.getPreferredSize();
	}

	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == btnOk) {
			// On a delete, the user must confirm before anything else happens. Declining returns
			// with the dialog still open and state unchanged.
			if (promptDelete) {
				HODDialog confirm = new HODDialog(env.getMessage("hod",
						"KEY_FTL_DELETE_CONFIRM", lstFTLs.getSelectedItem()),
						parentFrame);

				confirm.setTitle(env.getMessage("hod","KEY_TB_CONFIRMTITLE"));
				confirm.addButton(btnDok, 1);
				confirm.addButton(btnDcancel);
				confirm.pack();
				AWTUtil.center(confirm);
				confirm.setVisible(true);
				if (confirm.getExitCode() != 1) {
					return;
				}
			}

			lastSelectedLoc = lstLoc.getSelectedIndex();

			if (showType != 0) {
				lastSelectedName = txtName.getText().trim();
				// Session profiles are kept without the extension, and file profiles always carry
				// it. With fileExt ".srl", "Daily.SRL" becomes "Daily" for the session and "daily"
				// becomes "daily.srl" for a file.
				if (lastSelectedLoc == 0) {
					// trim off the extension from session file name
					if (lastSelectedName.toLowerCase().endsWith(fileExt)) {
						lastSelectedName = lastSelectedName.substring(0,
								lastSelectedName.length() - fileExt.length());
						txtName.setText(lastSelectedName);
					}
				} else {
					// append the extension to filename if it doesn't exist already
					if (!lastSelectedName.toLowerCase().endsWith(fileExt)) {
						lastSelectedName += fileExt;
						txtName.setText(lastSelectedName);
					}
				}

				// Does name already exist in list?
				int found = -1;
				// The match against existing names is exact and case sensitive.
				for (int i = 0; i < lstFTLs.getItemCount(); i++) {
					if (lstFTLs.getItem(i).equals(lastSelectedName)) {
						found = i;
						lastSelectedIndex = i;
						break;
					}
				}
				if (found != -1) {
					// Found, ask if overwriting is okay
					HODDialog overwrite = new HODDialog(env.getMessage("hod",
							"KEY_FTL_OVERWRITE_CONFIRM", lastSelectedName),
							parentFrame);

					overwrite.setTitle(env.getMessage("hod",
							"KEY_FTL_OVERWRITE_TITLE"));
					overwrite.addButton(btnDok, 1);
					overwrite.addButton(btnDcancel);
					overwrite.pack();
					AWTUtil.center(overwrite);
					overwrite.setVisible(true);
					// Declining the overwrite leaves the dialog open, so the user can edit the
					// name.
					if (overwrite.getExitCode() != 1) {
						return;
					}

					state = OKEXIST;
				} else {
					// Not found, add to list of session names
					lstFTLs.add(lastSelectedName);
					lastSelectedIndex = lstFTLs.getItemCount() - 1;
					if (lastSelectedLoc == LOC_SESSION) {
						configFTLnames.addElement(lastSelectedName);
					}
					state = OKNEW;
				}

				// Clear the name field
				txtName.setText("");
				setVisible(false);
			} // Enter
			else {
				// Go with selected list as return value
				lastSelectedIndex = lstFTLs.getSelectedIndex();
				lastSelectedName = lstFTLs.getSelectedItem();
				state = OKEXIST;
				txtName.setText("");
				setVisible(false);
			} // Select
		} // OK
		else if (ev.getSource() == btnCancel) {
			state = CANCEL;
			txtName.setText("");
			setVisible(false);
		} // Cancel
		else if (ev.getSource() == btnHelp) {
			fireHelpEvent();
		} // Help
	}

	public void itemStateChanged(ItemEvent ev) {
		if (ev.getSource() == lstFTLs) {
			// In entry mode, clicking a listed name copies it into the name field as a starting
			// point.
			if (showType == ENTRY) {
				txtName.setText(lstFTLs.getSelectedItem());
				btnOk.setEnabled(true);
			}
		} // lstFTL
		else if (ev.getSource() == lstLoc) {
			// Populate the listbox with the names of the selected location
			if (lstLoc.getSelectedIndex() == LOC_SESSION) {
				populateConfigFTLs();
			} else {
				populateFileFTLs();
			}
			if (showType == SELECT) {
				if (lstFTLs.getItemCount() > 0) {
					lstFTLs.select(0);
					btnOk.setEnabled(true);
				} else {
					btnOk.setEnabled(false);
				}
			} // Select
			else {
				String name = txtName.getText().trim();
				// The name must be non-blank and must not start with "."; a name like ".srl" alone
				// would be only an extension.
				if (name.length() > 0 && !name.startsWith(".")) {
					btnOk.setEnabled(true);
				} else {
					btnOk.setEnabled(false);
				}
			} // Enter
		} // lstbox
	}

	public void windowOpened(WindowEvent ev) {
	}

	/**
	 * Closing the window counts as Cancel.
	 */
	public void windowClosing(WindowEvent ev) {
		if (ev.getSource() == this) {
			state = CANCEL;
			txtName.setText("");
			setVisible(false);
		}
	}

	public void windowClosed(WindowEvent ev) {
	}

	public void windowIconified(WindowEvent ev) {
	}

	public void windowDeiconified(WindowEvent ev) {
	}

	public void windowActivated(WindowEvent ev) {
	}

	public void windowDeactivated(WindowEvent ev) {
	}

	public void keyTyped(KeyEvent ev) {
	}

	/**
	 * The check runs on key release, so the field already includes the key just typed.
	 */
	public void keyReleased(KeyEvent ev) {
		if (ev.getSource() == txtName) {
			if (showType == ENTRY) {
				String name = txtName.getText().trim();
				if (name.length() > 0 && !name.startsWith(".")) {
					btnOk.setEnabled(true);
				} else {
					btnOk.setEnabled(false);
				}
			}
		}
	}

	public void keyPressed(KeyEvent ev) {
	}

	/**
	 * Notify help listeners
	 */
	public void fireHelpEvent() {
		// Create the event.
		new HelpEvent(this, getHelpContext());
		if (helpListener != null) {
			helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
		}
	}

	public int getHelpContext() {
		return 0;
	}

	/**
	 * Add all the names from the list to the lstFTL list
	 */
	private void populateFileFTLs() {
		// The file list is re-read from the folder every time, so it reflects files added or
		// removed outside the dialog.
		lstFTLs.removeAll();
		Vector list = listFiles();
		for (int i = 0; i < list.size(); i++) {
			lstFTLs.add((String) list.elementAt(i));
		}
	}

	/**
	 * Add all the names from the config list to the lstFTL list
	 */
	private void populateConfigFTLs() {
		lstFTLs.removeAll();
		for (int i = 0; i < configFTLnames.size(); i++) {
			lstFTLs.add((String) configFTLnames.elementAt(i));
		}
	}

	/**
	 * Sets the set of names from the current session's saved settings
	 * 
	 * @param fNames
	 *            Session names from config
	 */
	public void setConfigFTLs(Vector fNames) {
		// The Vector is kept by reference, not copied. Later adds and deletes in this dialog
		// change the caller's Vector.
		configFTLnames = fNames;
		populateConfigFTLs();
		if (configFTLnames.size() > 0) {
			lstFTLs.select(0);
			lastSelectedIndex = 0;
			lastSelectedLoc = LOC_SESSION;
		}
	}

	/**
	 * Get the FTL profile out of a file
	 * 
	 * @param fFileName
	 *            profile
	 * @return Properties of the profile
	 */
	public Properties getFileFTLProps(String fFileName) {
		return (getFileFTLProps_work(fFileName));
	}

	@SuppressWarnings("unused")
	private Properties getFileFTLProps_IE(String fFileName) {
		Properties prop = null;
		return (prop);
	}

	@SuppressWarnings("unused")
	private Properties getFileFTLProps_NS(String fFileName) {
		return (null);
	}

	private Properties getFileFTLProps_work(String fFileName) {
		Properties prop = null;
		prop = new Properties();
		FileInputStream in = null;
		try {
			// filePath is joined by plain concatenation, so it must already end with a separator.
			// On any failure the Properties come back empty, not null.
			in = new FileInputStream(filePath + fFileName);
			prop.load(in);
			if (env.isDebug(32768L)) {
				prop.list(System.out);
			}
		} catch (Exception e) {
			System.out.println("Exception: " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return (prop);
	}

	/**
	 * Put the FTL profile out into a file
	 * 
	 * @param fProp
	 *            Properties to save in the file
	 * @param fFileName
	 *            File name to hold the properties
	 */
	public void putFileFTLProps(Properties fProp, String fFileName) {
		putFileFTLProps_work(fProp, fFileName);
	}

	@SuppressWarnings("unused")
	private void putFileFTLProps_IE(Properties fProp, String fFileName) {
		return;
	}

	@SuppressWarnings("unused")
	private void putFileFTLProps_NS(Properties fProp, String fFileName) {
		return;
	}

	private void putFileFTLProps_work(Properties fProp, String fFileName) {
		FileOutputStream stream = null;
		String comment = null;
		try {
			stream = new FileOutputStream(filePath + fFileName);
			// A null comment adds no comment line of its own to the file.
			fProp.save(stream, comment);
			stream.close();
		} catch (Exception e) {
			System.out.println("Exception: " + e);
		}
	}
	
	/**
	 * Delete the FTL profile
	 * 
	 * @param fFileName
	 *            FTL profile name to delete
	 */
	private void deleteFileFTLProps(String fFileName) {
		deleteFileFTLProps_work(fFileName);
	}

	@SuppressWarnings("unused")
	private void deleteFileFTLProps_IE(String fFileName) {
		return;
	}

	@SuppressWarnings("unused")
	private void deleteFileFTLProps_NS(String fFileName) {
		return;
	}

	private void deleteFileFTLProps_work(String fFileName) {
		File file = null;
		
		try {
			file = new File(filePath + fFileName);
			// A failed delete is only logged, and the name has already been taken out of the list.
			if (!file.delete()) {
				System.out.println("Delete of transfer list file failed: "
						+ file.getPath());
			} else {
				if (env.isDebug(32768L)) {
					System.out.println("Deleted transfer list file: "
							+ file.getPath());
				}
			}

		} catch (Exception e) {
			System.out.println("Exception: " + e);
		}
	}
	
	/**
	 * Set the file extension for FTL files
	 * 
	 * @param extension
	 */
	public void setFileExt(String extension) {
		// The extension includes the period. Because file names are lowercased before comparison,
		// it should be given in lowercase.
		fileExt = extension;
	}

	/**
	 * @return Index of the selected location
	 */
	public int getSelectedLoc() {
		return (lstLoc.getSelectedIndex());
	}
	
	/**
	 * @return Name of the selected profile
	 */
	public String getSelectedFTLName() {
		return (lastSelectedName);
	}
	
	/**
	 * @return Index of the selected profile
	 */
	public int getSelectedIndex() {
		return (lastSelectedIndex);
	}
	
	/**
	 * Show the dialog. The last selected profile is selected or a new one is entered
	 * 
	 * @param fShowName True enter a new profile name to use. False select a profile from list
	 *            FALSE shows select a FT list profile from a list
	 */
	public void showText(boolean fShowName) {
		// An index of -1 means no entry is preselected in entry mode.
		showText(fShowName, -1, false);
	}
	
	/**
	 * Show the dialog. A name is selected
	 * 
	 * @param fShowName
	 *            TRUE shows enter in a FT list profile name to be used
	 * @param fListIndex
	 *            setting for selected index
	 */
	public void showText(boolean fShowName, int fListIndex) {
		showText(fShowName, fListIndex, false);
	}
	
	/**
	 * Show the dialog
	 * 
	 * @param fShowName
	 *            TRUE shows enter in a FT list profile name to be used
	 * @param fListIndex
	 *            setting for selected index
	 * @param fDelConfirm
	 *            Prompt for delete confirmation before leaving dialog with OK
	 *            TRUE does confirmation (used on a delete only), FALSE no
	 */
	public void showText(boolean fShowName, int fListIndex, boolean fDelConfirm) {
		int listSize = -1;
		if (env.isDebug(32768L)) {
			System.out.println("FileTransferListSelector, showText entered, showName: " +
							fShowName + ", ftlIndex: " + fListIndex + ", promptDel: " + fDelConfirm);

			System.out.println("...lastSelectedLoc: " + lastSelectedLoc);
			System.out.println("...lastSelectedName: " + lastSelectedName);
		}
		promptDelete = fDelConfirm;

		// The session list is rebuilt only when the file location is currently shown. The file
		// list is always re-read, and the last name is looked up again, because its position may
		// have changed; index 0 is used when the name is gone.
		if (lastSelectedLoc == LOC_SESSION) {
			if (lstLoc.getSelectedIndex() != 0) {
				populateConfigFTLs();
				lstLoc.select(0);
			}
			listSize = lstFTLs.getItemCount();
		} else if (lastSelectedLoc == LOC_FILE) {
			populateFileFTLs();
			lstLoc.select(1);
			listSize = lstFTLs.getItemCount();
			if (listSize != 0) {
				lastSelectedIndex = 0;
				for (int i = 0; i < listSize; i++) {
					if (lstFTLs.getItem(i).equals(lastSelectedName)) {
						lastSelectedIndex = i;
						break;
					}
				}
			} else
				lastSelectedIndex = -1;
		}

		if (fShowName) {
			showType = ENTRY;
			txtName.setVisible(true);
			lblName.setVisible(true);
			if (listSize > 0) {
				
				// fListIndex contains the index for file selected for delete
				int selectedIndex = lstFTLs.getSelectedIndex();
				// On a delete, fListIndex names the profile to remove, and it is put into the
				// field. Without it, any selection is cleared and OK waits for typing.
				if (fListIndex != -1) {
					lstFTLs.select(fListIndex);
					txtName.setText(lstFTLs.getSelectedItem());
					btnOk.setEnabled(true);
				} else {
					if (selectedIndex != -1) {
						lstFTLs.deselect(selectedIndex);
					}
					btnOk.setEnabled(false);
				}
			} else
				btnOk.setEnabled(false);
			txtName.requestFocus();
		} else {
			showType = SELECT;
			txtName.setVisible(false);
			lblName.setVisible(false);
			if (listSize > 0) {
				// lastSelectedIndex is used as is for the session location, so it must be within
				// the current list size.
				lstFTLs.select(lastSelectedIndex);
				lstFTLs.makeVisible(lastSelectedIndex);
				btnOk.setEnabled(true);
				btnOk.requestFocus();
			} // list has something
			else
				btnOk.setEnabled(false);
		} // ! enter a name to save
	} // showText

	/**
	 * Delete the FTL profile which is currently selected. Remove it from the
	 * name list and either from the config names or, for a file location,
	 * delete the profile file
	 */
	public void deleteCurrentFTL() {
		int i;
		String name;

		// clean out the name list box if necessary
		if (lstLoc.getSelectedIndex() != lastSelectedLoc) {
			if (lastSelectedLoc == LOC_SESSION) {
				populateConfigFTLs();
			} else {
				populateFileFTLs();
			}
		}

		// remove name from list (find it, don't depend on index)
		if (lastSelectedLoc != LOC_SESSION) {
			for (i = 0; i < lstFTLs.getItemCount(); i++) {
				if (lstFTLs.getItem(i).equals(lastSelectedName)) {
					lstFTLs.remove(i);
					break;
				}
			}
		} else {
			lstFTLs.remove(lastSelectedIndex);
		}

		// remove entry from config name list, or delete the profile file
		if (lastSelectedLoc == LOC_SESSION) {
			name = (String) configFTLnames.elementAt(lastSelectedIndex);
			configFTLnames.removeElementAt(lastSelectedIndex);
		} else {
			deleteFileFTLProps(lastSelectedName);
		}

		// After a delete the first remaining profile becomes the selection, or -1 and "" when none
		// remain.
		if (lstFTLs.getItemCount() > 0) {
			lastSelectedIndex = 0;
			lastSelectedName = lstFTLs.getItem(0);
		} else {
			lastSelectedIndex = -1;
			lastSelectedName = "";
		}

	}

	/**
	 * @return The state of the dialog, see constants for values
	 */
	public int getState() {
		return (state);
	}

	/**
	 * Security access method: Determine if security manager is IE or NS,
	 * and call appropriate list work
	 */
	private Vector listFiles() {
		// The security manager setting selects the listing path. On any permission failure an
		// empty list is returned, not null.
		if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
			return (listFiles_IE());
		}
		return (listFiles_other());
	}

	/**
	 * IE specific security manger
	 */
	private Vector listFiles_IE() {
		try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			// This read probe on the current directory confirms that file access was granted
			// before listing.
			File testRead = new File("." + File.separator);
			if (!testRead.canRead())
				throw new Exception("");
		} catch (Exception e) {
			System.out.println("Exception in list_IE, asserting Permissions: "
					+ e);
			e.printStackTrace();
			return (new Vector(1));
		}

		return (listFiles_work());
	}

	/**
	 * NS/Other specific security manger
	 */
	private Vector listFiles_other() {
		File testRead;

		try {
			if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
				// get the NS privilege to universal file access
				Class priv = Class
						.forName("netscape.security.PrivilegeManager");
				Class[] argClass = new Class[1];
				argClass[0] = "".getClass();
				Method assertMethod = priv.getMethod("enablePrivilege",
						argClass);
				Object[] priveledges = new Object[1];
				priveledges[0] = "UniversalFileAccess";
				assertMethod.invoke(priv, priveledges);
			} // NS

			testRead = new File("." + File.separator);
			if (!testRead.canRead()) {
				// permission failed, invoke absolute path
				testRead = new File(testRead.getAbsolutePath());
				if (!testRead.canRead())
					throw new Exception(""); // nope - don't allow to proceed
			}
		} // try
		catch (Exception e) {
			System.out.println("Exception in list_other trying to assert "
					+ "Permissions: " + e);
			e.printStackTrace();
			return (new Vector(1));
		}

		return (listFiles_work());
	}

	/**
	 * Read the list of files in the profile directory and return those that end
	 * with the profile file extension to be used as the list of profiles
	 * 
	 * @return List of profile file names
	 */
	private Vector listFiles_work() {
		Vector list = null;
		String[] contentList = null;
		File afile = new File(filePath);
		contentList = afile.list();
		// File.list returns null when the path is not a readable directory, so an empty list is
		// returned instead.
		if (contentList == null) {
			return (new Vector(1));
		}
		list = new Vector(contentList.length);
		for (int i = 0; i < contentList.length; i++) {
			// Names are lowercased before matching, so "A.SRL" matches ".srl".
			if (contentList[i].toLowerCase().endsWith(fileExt))
				list.addElement(contentList[i]);
		}
		return (list);
	}

	/** Set focus on the entry field if there is one */
	public void setFocus() {
		txtName.requestFocus();
	}

	/**
	 * This is a stand-alone display check: it has no config and no session names, and the location
	 * list starts empty of profiles.
	 */
	public static void main(String[] args) {
		HFrame hf = new HFrame("test");
		FileTransferListSelector foo = new FileTransferListSelector(
				Environment.createEnvironment(), null, hf);
		foo.setFileExt(".srl");
		foo.pack();
		foo.show();
	}

}
