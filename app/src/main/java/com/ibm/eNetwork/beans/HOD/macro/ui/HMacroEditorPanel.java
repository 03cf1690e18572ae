package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroLibraryIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroPropertyParser;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.macro.ui.MacroFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;
import java.util.Vector;

/**
 * Class HMacroEditorPanel -
 * <p>
 * HMacroEditorPanel is an internal class which implements the reusable GUI
 * components for creating and editing macros under the new Macro GUI.
 */
public class HMacroEditorPanel extends HPanel implements ActionListener,
		WindowListener {

	private static final String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	protected Frame frame;

	protected MacroFrame macroFrame;
	protected MacroManager macroManager; // The MacroManager object this object
											// references to.
	protected Macro macro;
	protected MacroScreens macroScreens;

	protected ECLSession elcSession;
	protected NCoDMsgLoader nls;
	protected MacroStatusBar macroStatusBar;

	// General Attributes
	protected HButton btnOk;
	protected HButton btnCancel;
	protected HButton btnHelp;
	protected HButton btnSaveAs = null;
	protected HButton btnSaveOnly = null;
	
	protected MacroIOProvider macroIO;
	protected Vector helpListeners;

	protected boolean bImportedMacro;

	// SaveAs attributes:

	protected int macLocation = 0; // Used to indicate
									// the macro
									// location.

	protected boolean localSupport = false;
	protected MacroIOProvider macroIOSess;
	protected String macLocalPath = ""; //$NON-NLS-1$
	protected MacroLibraryIOProvider macroIOLoc;

	protected MacroSaveAsPanel pnlSaveAsMacro;

	// Editor tab panel attributes:

	protected TabPanel pnlEditorTabPanel;
	protected Tab tabEditorTabs[];

	protected MacroHeader pnlMacroHdr;
	protected MacroScreensGUI pnlScreens;
	protected MacroLinks pnlLinks;
	protected MacroVarsGUI pnlVars;

	protected boolean bSaveAsHelp = false;

	// SaveAs dialog attributes:

	protected HDialog dlgMacroSaveAs;
	protected HDialog dlgOverWrite = null;
	protected boolean bOverWrite = false; // true if overwriting existing
											// macro, false otherwise.
	protected Macro tempMac; // temporary macro used in saving
								// to a new location.

	protected HButton btnOverWriteNo;

	protected HButton btnOverWriteYes;

	/**
	 * Class Constructor.
	 */
	public HMacroEditorPanel(MacroFrame macroFrame, MacroManager macroManager,
			Macro macro, MacroScreens macroScreens, ECLSession elcSession,
			NCoDMsgLoader nls, MacroStatusBar macroStatusBar, HButton Ok,
			HButton Cancel, HButton Help, HButton EditCode, HButton Import,
			HButton Export, HButton SaveAs, HButton SaveOnly,
			MacroIOProvider macroIO) {
		// Init:

		frame = new Frame();
		this.macroFrame = macroFrame;
		this.macroFrame.addWindowListener(this);

		this.macroManager = macroManager;
		this.macro = macro;
		this.macroScreens = macroScreens;
		this.elcSession = elcSession;
		this.nls = nls;
		this.macroStatusBar = macroStatusBar;

		this.btnOk = Ok;
		this.btnCancel = Cancel;
		this.btnHelp = Help;
		this.btnSaveAs = SaveAs;
		this.btnSaveOnly = SaveOnly;
		this.macroIO = macroIO;

		this.helpListeners = new Vector(0);
		this.bImportedMacro = false;

		// SaveAs components initalization:

		initSCO();

		// Editor tab panel components initalization:

		initMEMP();
	}

	/**
	 * SaveAs panel components initalization.
	 * <P>
	 * 
	 */
	private void initSCO() {
		// Get the macLocation and localSupport:

		macLocation = macroManager.getMacroLocation();
		localSupport = macroManager.getMacroLocalSupport();

		// Get the MacroIOProviders:

		macroIOSess = macroManager.getMacroIOProvider(0);
		// The local path and library provider are fetched only with local support; otherwise
		// macLocalPath stays "" and macroIOLoc stays null.
		if (localSupport == true) {
			macLocalPath = macroManager.getMacroLocalPath();
			macroIOLoc = macroManager.getMacroLibraryIOProvider(1);
		}

		// Construct the MacroSaveAsPanel panel:

		pnlSaveAsMacro = new MacroSaveAsPanel(nls, macLocation, localSupport,
				macLocalPath);

		// Disable the OK and Save buttons if the macLocation is read only:

		if (macLocation == 2) {
			btnOk.setEnabled(false);
			btnSaveOnly.setEnabled(false);
		}
	}

	private void initMEMP() {
		// Construct the panel:
		pnlEditorTabPanel = new TabPanel();

		// Create the titles of the tabs:

		tabEditorTabs = new Tab[4];
		tabEditorTabs[0] = new Tab(nls.get("KEY_MACGUI_MACRO_TAB")); //$NON-NLS-1$
		tabEditorTabs[1] = new Tab(nls.get("KEY_MACGUI_SCREENS_TAB")); //$NON-NLS-1$
		tabEditorTabs[2] = new Tab(nls.get("KEY_MACGUI_LINKS_TAB")); //$NON-NLS-1$
		tabEditorTabs[3] = new Tab(nls.get("KEY_MACGUI_VARIABLES_TAB")); //$NON-NLS-1$

		// Create the cards for the tabs:
		pnlMacroHdr = new MacroHeader(macroStatusBar, nls);
		pnlEditorTabPanel.addCard(tabEditorTabs[0], pnlMacroHdr);

		// A null macroIO selects the constructor without an IO provider.
		if (macroIO == null) {
			pnlScreens = new MacroScreensGUI(this.frame, elcSession,
					macroStatusBar, nls);
		} else {
			pnlScreens = new MacroScreensGUI(this.frame, elcSession,
					macroStatusBar, nls, macroIO);
		}

		pnlEditorTabPanel.addCard(tabEditorTabs[1], pnlScreens);
		pnlLinks = new MacroLinks(macroStatusBar, nls);

		pnlEditorTabPanel.addCard(tabEditorTabs[2], pnlLinks);
		// The variables panel takes the three other panels, and the cross links below are set
		// before the Variables card is added, so each panel can reach the others once the cards
		// exist.
		pnlVars = new MacroVarsGUI(macroStatusBar, nls, pnlScreens, pnlLinks, pnlMacroHdr);
		pnlScreens.setVarsGui(pnlVars);
		pnlScreens.setHeaderGui(pnlMacroHdr);
		pnlMacroHdr.setScreensGui(pnlScreens);
		pnlEditorTabPanel.addCard(tabEditorTabs[3], pnlVars);

		// Add the Action Listeners:

		pnlEditorTabPanel.addActionListener(this); // Tabs are handled by the
													// TabPanel.

		/* Add the Action Listeners to the macro generic panel buttons */

		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		btnHelp.addActionListener(this);

		// Only the Save button is wired here, and only when both Save buttons were supplied;
		// btnSaveAs itself gets no listener in this class.
		if (btnSaveAs != null && btnSaveOnly != null) {
			btnSaveOnly.addActionListener(this);
		}

		add(pnlEditorTabPanel);
	}

	// ===================================================================
	// ===================================================================
	// SaveAs methods:
	// ===================================================================
	// ===================================================================

	/**
	 * Puts up a Save As Macro Dialog Box.
	 * <P>
	 * 
	 */
	private void saveAsMacro() {
		tempMac = new Macro();
		tempMac.setMacroIOProvider(macroIO);
		macro.getParsedMacro().setConvertedForVariables(macroScreens
				.isConvertedForVariables());

		try {
			tempMac.setParsedMacro(macroScreens);
		} catch (MacroException ME) {
		}

		// The state is read and written back unchanged, so here this pair has no net effect on
		// tempMac.
		int savedState = tempMac.getState();
		tempMac.setState(savedState);

		if (localSupport) {
			pnlSaveAsMacro.init(tempMac.getMacroName(), macLocation, macroIOLoc
					.listMacros(), bSaveAsHelp);
		} else {
			pnlSaveAsMacro.init(tempMac.getMacroName(), macLocation, null,
					bSaveAsHelp);
		}

		// These listeners are added on every Save As and removed on each way the dialog closes;
		// leaving out a removal would register the panel twice on the next Save As.
		pnlSaveAsMacro.btnOk.addActionListener(this);
		pnlSaveAsMacro.btnCancel.addActionListener(this);
		pnlSaveAsMacro.btnHelp.addActionListener(this);

		// Create the dialog, which uses pnlSaveAsMacro as it's content:

		if (frame != null) {
			dlgMacroSaveAs = new HDialog(frame, nls.get("KEY_SAVE_AS_FILE_ACTION"), true); //$NON-NLS-1$
		} else {
			dlgMacroSaveAs = new HDialog(new HFrame(), nls
					.get("KEY_SAVE_AS_FILE_ACTION"), //$NON-NLS-1$
					true);
		}

		dlgMacroSaveAs.add("Center", pnlSaveAsMacro); //$NON-NLS-1$
		dlgMacroSaveAs.pack();
		AWTUtil.adjustSizeToTitle(dlgMacroSaveAs);

		// The fixed 300 by 320 size overrides the packed and title-adjusted size set just above.
		dlgMacroSaveAs.setSize(300, 320);
		dlgMacroSaveAs.setResizable(false);
		centerDlgOnScreen(dlgMacroSaveAs);
		dlgMacroSaveAs.addWindowListener(this);
		dlgMacroSaveAs.show();
	}

	/**
	 * Save As OK button processing
	 * <p>
	 * 
	 */
	private void saveAsMacroBtnOK() {
		String strMac = null;

		// Check for overwrites, and put up a Dialog if overwriting an exisitng
		// macro:

		if (saveAsOverwrite() == false)
			return;

		// Save the macro to a new location:

		if (pnlSaveAsMacro.getSavingLocation() == 0) {
			// Generate the macro:

			tempMac = new Macro();
			// Saving to the session switches the editor's provider to the session provider, so
			// later saves go through it as well.
			macroIO = macroIOSess;
			tempMac.setMacroIOProvider(macroIO);

			try {
				tempMac.setParsedMacro(macroScreens);
			} catch (MacroException ME) {
			}

			// Generate the macro text in state 1:

			int savedState = tempMac.getState();
			// The text is generated with state 1 and the macro's own state is put back afterwards;
			// on a MacroException the early return leaves state 1 in place.
			tempMac.setState(1);
			strMac = tempMac.getMacro();

			Properties p = null;
			MacroPropertyParser parser = new MacroPropertyParser(strMac);
			p = parser.getMacroProperties();

			try {
				macro.setMacro(strMac);
				macro.setMacroIOProvider(macroIO);
				macroManager.setMacroLocation(0);
				// The selected macro text comes from the "macroName" property parsed out of the
				// generated text, not from the name field in the header panel.
				macroManager.setSelectedMacroText((String) p.get("macroName")); //$NON-NLS-1$
				macroManager.addToMacroInfo(p);
			} catch (MacroException ME) {
				MacroScreensGUI.error(nls.get("KEY_M_INTERAL_ERR"), //$NON-NLS-1$
						nls.get("KEY_MP_GENERAL_INT_ERROR")); //$NON-NLS-1$
				return;
			}

			tempMac.setState(savedState);
			macLocation = 0;
			// Store the macro in the session:

			macroIO.putMacro(p);
		} else if (pnlSaveAsMacro.getSavingLocation() == 1) {
			// Generate the macro:

			tempMac = new Macro();
			// macroIOLoc is assigned only when localSupport is true, so without local support this
			// provider is null and the file save below is skipped.
			macroIO = macroIOLoc;
			tempMac.setMacroIOProvider(macroIO);

			try {
				tempMac.setParsedMacro(macroScreens);
			} catch (MacroException ME) {
			}

			// Generate the macro text in state 1:

			int savedState = tempMac.getState();
			tempMac.setState(1);
			strMac = tempMac.getMacro();

			// Save the macro to a local file:

			if (macroIOLoc != null) {
				macroIOLoc.saveToFile(pnlSaveAsMacro.getFileName(), strMac);
				// getErrorNReset both reports and clears the provider's error flag, so a failed
				// file write is reported once and leaves macro and manager unchanged.
				if (macroIOLoc.getErrorNReset()) {
					MacroScreensGUI.error(nls.get("KEY_ERROR"), //$NON-NLS-1$
							nls.get("ECL0147")); //$NON-NLS-1$
					return;
				}

			}

			try {
				macro.setMacro(strMac);
				macro.setMacroIOProvider(macroIO);
				macroManager.setMacroLocation(1);
				// For a local save the selected text is the file name chosen in the dialog, unlike
				// the session branch, which uses the parsed macro name.
				macroManager.setSelectedMacroText(pnlSaveAsMacro.getFileName());
			} catch (MacroException ME) {
				MacroScreensGUI.error(nls.get("KEY_M_INTERAL_ERR"), //$NON-NLS-1$
						nls.get("KEY_MP_GENERAL_INT_ERROR")); //$NON-NLS-1$
				return;
			}

			tempMac.setState(savedState);
			macLocation = 1;
		}

		// All Ok, so dispose of the dialog:

		pnlSaveAsMacro.btnOk.removeActionListener(this);
		pnlSaveAsMacro.btnCancel.removeActionListener(this);
		pnlSaveAsMacro.btnHelp.removeActionListener(this);
		// After a successful Save As the target can no longer be the read-only location, so the
		// buttons disabled in initSCO are enabled again.
		btnOk.setEnabled(true);
		btnSaveOnly.setEnabled(true);
		dlgMacroSaveAs.dispose();

		// Set all "changed" flags to false, since we saved the sessions

		pnlScreens.changed = false;
		pnlLinks.changed = false;
		pnlMacroHdr.changed = false;
		pnlVars.changed = false;
	}

	/**
	 * Checks to see if the macro being saved will overwrite an existing macro,
	 * and asks the user for confirmation if it will.
	 * <P>
	 * 
	 * @return true if the save can proceed, false if not
	 */
	private boolean saveAsOverwrite() {
		String name = null;

		// bOverWrite starts true so that a save with no name clash proceeds; showOverwriteDialog
		// opens a modal dialog whose Yes or No handler in actionPerformed resets this flag before
		// the return below.
		bOverWrite = true;

		if (pnlSaveAsMacro.getSavingLocation() == 0) {
			// Check if the macro exists in the macroIOSess:

			Vector sessMacros = macroIOSess.listMacros();

			if (sessMacros != null && !sessMacros.isEmpty()) {
				for (int i = 0; i < sessMacros.size(); ++i) {
					name = (String) ((Properties) sessMacros.elementAt(i))
							.get("macroName"); //$NON-NLS-1$

					// The name match ignores case, so "Logon" and "LOGON" count as the same
					// session macro. A Properties entry without "macroName" would make name null
					// and throw here.
					if (name.equalsIgnoreCase(pnlMacroHdr.getMacroName())) {
						showOverwriteDialog();
						break;
					}
				}
			}
		} else { // localMacLoc:
			// Check if the local file exists:

			if (pnlSaveAsMacro.doesFileExist()) {
				showOverwriteDialog();
			}
		}

		return bOverWrite;
	}

	/**
	 * Displays the overwrite dialog, and initializes the bOverWrite flag
	 * <P>
	 * 
	 */
	private void showOverwriteDialog() {
		try {
			// Construct the overwrite dialog panel:

			HPanel p1 = new HPanel();
			p1.setLayout(new BorderLayout());
			p1.add(new HLabel(nls.get("KEY_MACRO_CONFIRM_RENAME")), "Center"); //$NON-NLS-1$ //$NON-NLS-2$

			HPanel p2 = new HPanel();
			p2.setLayout(new FlowLayout());

			btnOverWriteYes = new HButton(nls.get("KEY_YES")); //$NON-NLS-1$
			btnOverWriteYes.addActionListener(this);
			p2.add(btnOverWriteYes);

			btnOverWriteNo = new HButton(nls.get("KEY_NO")); //$NON-NLS-1$
			// The No button is given this action command, but actionPerformed tells the two
			// buttons apart by object identity, so the command string plays no part in the
			// dispatch.
			btnOverWriteNo.setActionCommand("msgOverWriteYes");
			btnOverWriteNo.addActionListener(this);
			p2.add(btnOverWriteNo);

			p1.add("South", p2); //$NON-NLS-1$

			// Construct the overwrite dialog:

			if (frame != null) {
				dlgOverWrite = new HDialog(frame, nls.get("KEY_WARNING"), true); //$NON-NLS-1$
			} else {
				dlgOverWrite = new HDialog(new HFrame(), nls
						.get("KEY_WARNING"), true); //$NON-NLS-1$
			}

			dlgOverWrite.addWindowListener(this);

			dlgOverWrite.setLayout(new GridBagLayout());

			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.gridwidth = 1;
			c.gridheight = 1;
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 100;
			c.weighty = 100; // Largest weight.
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(5, 8, 5, 8);
			dlgOverWrite.add(p1, c);

			dlgOverWrite.pack();
			AWTUtil.adjustSizeToTitle(dlgOverWrite);

			dlgOverWrite.setResizable(false);
			centerDlgOnScreen(dlgOverWrite);
			dlgOverWrite.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Center a dialog on the screen.
	 * <p>
	 * 
	 * @param dlg
	 *            the dialog to center
	 */
	protected void centerDlgOnScreen(HDialog dlg) {
		try {
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension screenSize = kit.getScreenSize();
			Dimension dlgSize = dlg.getPreferredSize();

			// The width is the larger of the preferred and current widths, but the height always
			// comes from the preferred size. For example, a 1280x1024 screen and a 300x320 dialog
			// give a corner at (490, 352).
			if (dlg.getSize().width > dlgSize.width) {
				dlgSize.width = dlg.getSize().width;
			}

			Point loc = new Point(screenSize.width / 2 - dlgSize.width / 2,
					screenSize.height / 2 - dlgSize.height / 2);
			dlg.setBounds(loc.x, loc.y, dlgSize.width, dlgSize.height);
		} catch (Exception e) {
		}
	}

	/**
	 * Help listeners are not supported; does nothing.
	 * <p>
	 * 
	 * @param l
	 */
	public void addHelpListener(HelpListener l) {
	}

	/**
	 * Help listeners are not supported; does nothing.
	 * <p>
	 * 
	 * @param l
	 */
	public void removeHelpListener(HelpListener l) {
	}

	/**
	 * Does nothing.
	 */
	public void fireHelpEvent() {
	}

	// WindowListener methods:

	public void windowClosing(WindowEvent evt) {
		Object source = evt.getSource();
		int btnPressed;

		// Closing the Save As dialog by its window control only removes that dialog and returns
		// without touching the editor frame.
		if (dlgMacroSaveAs != null && source == dlgMacroSaveAs) {
			pnlSaveAsMacro.btnOk.removeActionListener(this);
			pnlSaveAsMacro.btnCancel.removeActionListener(this);
			pnlSaveAsMacro.btnHelp.removeActionListener(this);
			dlgMacroSaveAs.removeWindowListener(this);
			dlgMacroSaveAs.dispose();
			return;
		} else if (dlgOverWrite != null && source == dlgOverWrite) {
			bOverWrite = false;
			btnOverWriteYes.removeActionListener(this);
			btnOverWriteNo.removeActionListener(this);
			dlgOverWrite.removeWindowListener(this);
			dlgOverWrite.dispose();
			return;
		}

		if (pnlScreens.changed || pnlLinks.changed || pnlMacroHdr.changed ||
				pnlVars.changed) {
			btnPressed = MacroScreensGUI.confirm(nls.get("KEY_WARNING"), //$NON-NLS-1$
					nls.get("KEY_MACGUI_STR_CONFIRM_CANCEL")); //$NON-NLS-1$
		} else
			btnPressed = 1;

		requestFocus();

		// 2 means the user declined closing
		if (btnPressed == 2)
			return;

		macroFrame.removeWindowListener(this);
		// The screens panel gets its cancel hook before the frame is disposed, and this listener
		// is removed first so that disposal does not call back here.
		pnlScreens.cancelButtonHit();
		macroFrame.dispose();
	}

	public void windowOpened(WindowEvent evt) {
	}

	public void windowClosed(WindowEvent evt) {
	}

	public void windowIconified(WindowEvent evt) {
	}

	public void windowDeiconified(WindowEvent evt) {
	}

	public void windowActivated(WindowEvent evt) {
	}

	public void windowDeactivated(WindowEvent evt) {
	}

	// ActionListener methods:

	public synchronized void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		Tab tab = null;
		HButton btn = null;
		int i;

		if (obj instanceof Tab) {
			// Only a Tab, a TabPanel or an HButton is handled; any other event source returns here
			// without effect.
			tab = (Tab) e.getSource();
		} else if (obj instanceof TabPanel) {
			tab = ((TabPanel) e.getSource()).getSelectedTab();
		} else if (obj instanceof HButton) {
			btn = (HButton) e.getSource();
		} else {
			return;
		}

		if (btn != null) {
			if (btn == btnOk || btn == btnSaveOnly) {
				// Before going on, make sure that all required fields are
				// filled in.
				// I.e., a macro name must be set.

				if (pnlMacroHdr.isNameEmpty()) {
					String errMsg = new String(nls.get(
							"KEY_MACGUI_ERR_REQ_FIELDS_V2", //$NON-NLS-1$
							nls.get("KEY_MACGUI_LBL_MACRONAME"))); //$NON-NLS-1$
					MacroScreensGUI.error(nls.get("KEY_ERROR"), errMsg); //$NON-NLS-1$
					requestFocus();

					Tab currTab = pnlEditorTabPanel.getSelectedTab();
					if (currTab != tabEditorTabs[0]) {
						pnlEditorTabPanel.setTabFocus(tabEditorTabs[0]);
					}
					pnlMacroHdr.txtName.requestFocus();
					return;
				}

				// For a locally stored macro, make sure the macro name is a
				// valid file name.

				if (macroManager.getMacroLocation() == 1) {

					if (MacroLibraryIOProvider.isInvalidFileName(pnlMacroHdr.getMacroName())) {
						MacroScreensGUI.error(nls.get("KEY_ERROR"), //$NON-NLS-1$
								nls.get("ECL0147")); //$NON-NLS-1$
						return;
					}
				}
				String strMac;
				// OK sets the text on the edited macro and closes the frame; Save first parses the
				// text into a throwaway Macro and calls saveMacroChanges only if that succeeds.
				strMac = macroScreens.format(0, true);

				if (btn == btnOk) {
					try {
						macro.setMacro(strMac);
						macroFrame.dispose();
					} catch (MacroException ME) {
						MacroScreensGUI.error(nls.get("KEY_M_INTERAL_ERR"), //$NON-NLS-1$
								nls.get("KEY_MP_GENERAL_INT_ERROR")); //$NON-NLS-1$
						return;
					}
				} else {
					try {
						Macro t = new Macro(); // Create and init a macro object
												// with the new macro to
												// validate it before saving.
						t.setMacro(strMac);
					} catch (MacroException ME) {
						MacroScreensGUI.error(nls.get("KEY_M_INTERAL_ERR"), //$NON-NLS-1$
								nls.get("KEY_MP_GENERAL_INT_ERROR")); //$NON-NLS-1$
						return;
					}

					macroManager.saveMacroChanges();

				}
			} else if (btn == btnCancel) {
				// Simply dispose of the current macro, without saving it:

				macroFrame.dispose();
				return;
			} else if (btn == btnSaveAs) {
				System.out.println("btnSaveAs");
				
				if (pnlMacroHdr.isNameEmpty()) {
					String errMsg = new String(nls.get(
							"KEY_MACGUI_ERR_REQ_FIELDS_V2", //$NON-NLS-1$
							nls.get("KEY_MACGUI_LBL_MACRONAME"))); //$NON-NLS-1$
					MacroScreensGUI.error(nls.get("KEY_ERROR"), errMsg); //$NON-NLS-1$
					requestFocus();

					Tab currTab = pnlEditorTabPanel.getSelectedTab();
					if (currTab != tabEditorTabs[0]) {
						pnlEditorTabPanel.setTabFocus(tabEditorTabs[0]);
					}
					pnlMacroHdr.txtName.requestFocus();
					return;
				}
				
				saveAsMacro();
			} else if (pnlSaveAsMacro.btnOk != null
					&& (btn == pnlSaveAsMacro.btnOk)) {

				
				String errorMsg;

				// A file name is required when saving locally:

				if (pnlSaveAsMacro.getSavingLocation() == 1) {
					// Check for an empty file name:
					if (pnlSaveAsMacro.isFileNameEmpty()) {
						errorMsg = new String(nls.get(
								"KEY_MACGUI_ERR_REQ_FIELDS_V2", //$NON-NLS-1$
								nls.get("KEY_FILE_NAME"))); //$NON-NLS-1$
						MacroScreensGUI.error(nls.get("KEY_ERROR"), errorMsg); //$NON-NLS-1$
						pnlSaveAsMacro.requestFocus();
						return;
					}

				}

				
				saveAsMacroBtnOK();
				// The title is refreshed even when saveAsMacroBtnOK returned early, so it shows
				// whatever name and location the manager holds at that point.
				macroFrame.setTitle(macroManager.generateMacroEditorTitle(macroManager.getCurrentMacroName(), macroManager.getMacroLocation()));
			} else if (pnlSaveAsMacro.btnCancel != null
					&& (btn == pnlSaveAsMacro.btnCancel)) {
				pnlSaveAsMacro.btnOk.removeActionListener(this);
				pnlSaveAsMacro.btnCancel.removeActionListener(this);
				pnlSaveAsMacro.btnHelp.removeActionListener(this);
				dlgMacroSaveAs.dispose();
			}

			else if (btnOverWriteYes != null
					&& (btn == btnOverWriteYes)) {
				bOverWrite = true;
				btnOverWriteYes.removeActionListener(this);
				btnOverWriteNo.removeActionListener(this);
				dlgOverWrite.removeWindowListener(this);
				dlgOverWrite.dispose();
			} else if (btnOverWriteNo != null
					&& (btn == btnOverWriteNo)) {
				bOverWrite = false;
				btnOverWriteYes.removeActionListener(this);
				btnOverWriteNo.removeActionListener(this);
				dlgOverWrite.removeWindowListener(this);
				dlgOverWrite.dispose();
			}

			else if (btn == btnHelp) {
				MacroScreensGUI.error(HatsPlugin.getString("MACRO_HELP_TITLE"), HatsPlugin.getString("MACRO_HELP_MESSAGE"));
			}
			
		} else if (tab != null) {

			// Indices 0 to 3 match the four cards built in initMEMP; adding a tab means widening
			// this bound and the array.
			for (i = 0; i <= 3; ++i) {
				if (tab == tabEditorTabs[i]) {

					// An action command of "true", or one equal to the tab's text, marks the tab
					// as selected; for "false" nothing is done.
					if ((e.getActionCommand().equalsIgnoreCase("true")) //$NON-NLS-1$
							|| (e.getActionCommand().equalsIgnoreCase(tabEditorTabs[i].getText()))
					) {
						if (i == 0) { // General tab
							macroStatusBar.setSBMsg(nls
									.get("KEY_MACGUI_SB_GENERAL")); //$NON-NLS-1$
						} else if (i == 1) { // Screens tab
							macroStatusBar.setSBMsg(nls
									.get("KEY_MACGUI_SB_SCREENS")); //$NON-NLS-1$
						} else if (i == 2) { // Links tab
							String currScreenId = pnlScreens.getCurrentScreen();
							// Set the current screen in links choice.

							if (currScreenId != null) {
								pnlLinks.SelectScreenId(currScreenId);
							}

							// The Links tab refreshes its screen list each time it is shown, after
							// the selection is taken from the Screens panel.
							pnlLinks.fillScreenIdList(macroScreens);
							macroStatusBar.setSBMsg(nls
									.get("KEY_MACGUI_SB_LINKS")); //$NON-NLS-1$
						} else if (i == 3) {// Variables tab 
							pnlVars.fillVariableChoices(macroScreens.getVariables());
							macroStatusBar.setSBMsg(nls
									.get("KEY_MACGUI_SB_VARIABLES")); //$NON-NLS-1$
						}

					} else if ((e.getActionCommand().equalsIgnoreCase("false"))) { //$NON-NLS-1$
					}

				}
			}
		}

	}

	/**
	 * Sets the MacroScreens tree to be edited.
	 * 
	 * @param macScr
	 *            The macroScreens to be edited
	 */
	public void setMacro(MacroScreens macScr) {
		// The new tree is handed to all four panels and the status bar is reset to the General
		// message; selecting a tab is left unchanged.
		macroScreens = macScr;

		// Set the macro
		pnlMacroHdr.setMacro(macroScreens);
		pnlScreens.setMacro(macroScreens);
		pnlLinks.setMacro(macroScreens);
		pnlVars.setMacro(macroScreens);

		// Reset the status bar
		macroStatusBar.setSBMsg(nls.get("KEY_MACGUI_SB_GENERAL")); //$NON-NLS-1$
	}

}
