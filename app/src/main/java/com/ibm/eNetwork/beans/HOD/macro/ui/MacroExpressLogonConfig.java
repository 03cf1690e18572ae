package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Drives the Express Logon or Single Sign-on setup as a chain of dialogs: application ID, ELF main
 * panel, wizard, then done. Each step's close method removes its listeners and disposes its dialog
 * before the next step opens.
 */
public class MacroExpressLogonConfig extends HPanel implements ActionListener, WindowListener, FocusListener
{

	private String className = this.getClass().getName();

	private MacroManager macroManager;
	private NCoDMsgLoader nls;
	private Frame myFrame;
	private Macro macroBean;
	private boolean helpBtnVis;

	// ELF configuration panels
	private MacroApplicationIDPanel pnlApplicationID;
	private MacroExpressLogonPanel pnlELFMain;
	private MacroExpressLogonWizard pnlELFWizard;
	private MacroExpressLogonDonePanel pnlELFDone;
	private MacroConfirmPanel pnlELFConfirm;

	// containers
	private HDialog dlgApplicationID;
	public HDialog dlgELFMain;
	public HDialog dlgELFWizard;
	private HDialog dlgELFDone;
	private HDialog dlgELFConfirm;

	// Configuration states
	private static final int STATE_NOTHING_SET = 0;
	private static final int STATE_ALT_START_SCREEN_SET = 1;
	private static final int STATE_USER_ID_SET = 2;
	private static final int STATE_PASSWORD_SET = 3;
	private int configState = STATE_NOTHING_SET;

	// Request confirmation on cancel
	private boolean confirmCancel = false;

	// Button selections passed to the close methods
	public final static int BTN_OK = 0;
	/**
	 * BTN_OK, BTN_NEXT and BTN_FINISH all share 0, so the close methods cannot tell them apart.
	 * Any new button code has to avoid 0 through 4.
	 */
	public final static int BTN_NEXT = 0;
	public final static int BTN_FINISH = 0;// Used for ELF panels to signify OK
	public final static int BTN_BACK = 1;
	public final static int BTN_CANCEL = 2;
	public final static int BTN_REPFINISH = 4;
	/**
	 * WINDOW_CLOSING takes the cancel path in every close method, because each one treats anything
	 * but OK as a halt.
	 */
	public final static int WINDOW_CLOSING = 3;

	/**
	 * Set by showApplicationIDPanel(boolean) and cleared once the SSOMacro variable has been
	 * defined, so the variable is created only once per pass.
	 */
	private boolean firstPass = false;

	public MacroExpressLogonConfig(MacroManager macManager, NCoDMsgLoader nls, Macro macBean)
	{
		super();

		this.macroManager = macManager;
		this.nls = nls;
		this.macroBean = macBean;
		try
		{
			// create the special panels
			pnlApplicationID = new MacroApplicationIDPanel(this.nls, macManager.isSingleSignon());
			pnlELFMain = new MacroExpressLogonPanel(this.nls);
			// The wizard gets this object so it can call back into closeExpressLogonWizard with
			// the button that ended it.
			pnlELFWizard = new MacroExpressLogonWizard(this, this.macroManager, this.nls, this.macroBean);
			pnlELFDone = new MacroExpressLogonDonePanel(this.nls);
			pnlELFConfirm = new MacroConfirmPanel(this.nls);

			addFocusListener(this);
		}
		catch (Exception e)
		{
			// A failure here leaves the panels null. Later calls then throw NullPointerException
			// inside their own try blocks and only get logged.
			macroBean.logExceptionEntry("MacroELFConfig(): " + this.nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	/*****************************************************************************
	 * Show the application ID dialog for either SSO or ELF from the macro wizard.
	 *
	 * @param isFirstPass whether the SSO variables still have to be defined
	 ******************************************************************************/
	public void showApplicationIDPanel(boolean isFirstPass)
	{
		// This must be set before the no-argument overload runs, because that method reads
		// firstPass on both of its branches.
		firstPass = isFirstPass;
		showApplicationIDPanel();
	}

	/*****************************************************************************
	 * Begin the Express Logon or Single Sign-on configuration. This method will
	 * prompt for the application id and then go on to ELF or SSO definition
	 * depending on the session type.
	 ******************************************************************************/
	public void showApplicationIDPanel()
	{
		try
		{
			// Starts over from a clean state. Otherwise flags from a previous run would make
			// showExpressLogonPanel skip steps.
			configState = STATE_NOTHING_SET;
			pnlELFWizard.setStartScreen(false);
			pnlELFWizard.setUserID(false);
			pnlELFWizard.setPassword(false);

			// prompt for the application ID unless the session type is 2 or 3
			if (((macroBean.eclSess.getSessionType() != 3) && (macroBean.eclSess.getSessionType() != 2)))
			{
				// Initialize with an empty string
				pnlApplicationID.setApplicationID("");

				// capture events from appID panel buttons
				pnlApplicationID.btnOK.setEnabled(false);
				// Listeners are added on each show and removed in closeApplicationIDPanel. If the
				// close step were skipped, a later show would register a duplicate and one press
				// would fire twice.
				pnlApplicationID.btnOK.addActionListener(this);
				if (helpBtnVis)
					pnlApplicationID.btnHelp.addActionListener(this);
				pnlApplicationID.btnCancel.addActionListener(this);

				// create container to show panel dynamically
				if (!macroManager.isSingleSignon())
					dlgApplicationID = new HDialog(myFrame, nls.get("MACRO_ELF_CONFIG_DIALOG_LABEL"), true);
				else
					dlgApplicationID = new HDialog(myFrame, nls.get("MACRO_SSO_CONFIG_DIALOG_LABEL"), true);

				dlgApplicationID.addWindowListener(this);
				// The dialog is modal, so show() blocks until the dialog is disposed from
				// closeApplicationIDPanel.
				dlgApplicationID.add("Center", pnlApplicationID);

				// pack
				dlgApplicationID.pack();
				dlgApplicationID.setResizable(false);

				// center screen on main window
				centerDlgOnScreen(dlgApplicationID);
				dlgApplicationID.show();
			}
			else // session type 2 or 3 needs no application ID
			{
				// If this is the first time through, do SSO initialization
				if (firstPass)
				{

					// Define the SSOMacro variable
					macroBean.defineVariableType("com.ibm.eNetwork.beans.HOD.SSOMacro", "SSOMacro");
					// Create the SSOMacro variabled
					macroBean.createVariableCustom("$SSO$", "SSOMacro", "$new SSOMacro(" + "MacroEnvironment" + ")$");

					// Cleared so that a later pass through this branch or closeApplicationIDPanel
					// does not define $SSO$ a second time.
					firstPass = false;
				}

				// Launch the Express Logon config panel main screen
				showExpressLogonPanel();
			}
		}
		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.showApplicationIDPanel(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	private void closeApplicationIDPanel(int btnSelection)
	{
		try
		{
			// remove listeners and hide panel
			pnlApplicationID.btnOK.removeActionListener(this);
			pnlApplicationID.btnCancel.removeActionListener(this);
			if (helpBtnVis)
				pnlApplicationID.btnHelp.removeActionListener(this);
			dlgApplicationID.removeWindowListener(this);
			// The dialog is disposed before any macro actions are inserted, so the modal show() in
			// showApplicationIDPanel returns.
			dlgApplicationID.dispose();

			// Switch on btnSelection
			if (btnSelection == BTN_OK)
			{
				// insert screen description
				macroBean.insertScreenDesc(false, false, true, true);

				// In ELF mode the ID goes into a custom action. In SSO mode it is passed to the
				// $SSO$ variable, which has to exist first, hence the firstPass block.
				if (!macroManager.isSingleSignon())
				{
					// Insert the custom action for launching Express Logon
					macroBean.insertCustomAction("Application_ID", pnlApplicationID.getApplicationID());
				}
				else
				{

					// If this is the first time through, do SSO initialization
					if (firstPass)
					{
						// Define the SSOMacro variable
						macroBean.defineVariableType("com.ibm.eNetwork.beans.HOD.SSOMacro", "SSOMacro");
						// Create the SSOMacro variabled
						macroBean.createVariableCustom("$SSO$", "SSOMacro", "$new SSOMacro(" + "MacroEnvironment" + ")$");

						// This branch runs only when the session type needed an application ID, so
						// $SSO$ was not created earlier in this pass.
						firstPass = false;
					}

					// Set the Application ID of the mainframe host
					macroBean.insertPerform("$SSO.setHostApplication('" + pnlApplicationID.getApplicationID() + "')$");
				}

				// continue on to the next step
				showExpressLogonPanel();
			}
			else
			{
				// halt the Express Logon configuration
				macroManager.setExpressLogon(false);
				// Any non-OK value, cancel or window close, ends the configuration.
				requestFocus();
			}
		}
		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.closeApplicationIDPanel(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	/****************************************************************
	 * Initiate the construction of an Express Logon configuration macro. This
	 * method will display the appropriate panels, responses for which will be
	 * gathered in the wizard panels.
	 *
	 ****************************************************************/
	private void showExpressLogonPanel()
	{

		// Start ELF recording
		try
		{
			// Enables the frame so the user can interact with the host screen while the main panel
			// is open. This dialog is non-modal.
			myFrame.setEnabled(true);
			macroManager.setELFRecordingState(true);

			macroManager.enableRecordButton(false);
			macroManager.enableStopButton(false);

			// Alternate start screen
			if (pnlELFWizard.isStartScreenSet())
			{
				pnlELFMain.setAlternateStartScreen(false);
				// The three checks run in order and each may overwrite configState. The last flag
				// that is set decides where the wizard resumes.
				configState = STATE_ALT_START_SCREEN_SET;
			}
			else
				pnlELFMain.setAlternateStartScreen(true);

			// Userid and password fields
			if (pnlELFWizard.isUserIDSet())
			{
				pnlELFMain.setUserIDField(false);
				configState = STATE_USER_ID_SET;
			}
			else
				pnlELFMain.setUserIDField(true);

			if (pnlELFWizard.isPasswordSet())
			{
				pnlELFMain.setPasswordField(false);
				// STATE_PASSWORD_SET has no case in launchExpressLogonWizard and reaches its
				// default, which logs an internal error.
				configState = STATE_PASSWORD_SET;
			}
			else
				pnlELFMain.setPasswordField(true);

			// capture events from ELF panel buttons
			pnlELFMain.btnOK.setEnabled(true);
			pnlELFMain.btnOK.addActionListener(this);
			pnlELFMain.btnCancel.addActionListener(this);
			if (helpBtnVis)
				pnlELFMain.btnHelp.addActionListener(this);

			// create container to show panel dynamically
			if (!macroManager.isSingleSignon())
				dlgELFMain = new HDialog(myFrame, nls.get("MACRO_ELF_CONFIG_DIALOG_LABEL"));
			else
				dlgELFMain = new HDialog(myFrame, nls.get("MACRO_SSO_CONFIG_DIALOG_LABEL"));

			dlgELFMain.addWindowListener(this);
			dlgELFMain.add("Center", pnlELFMain);

			// pack
			dlgELFMain.pack();
			dlgELFMain.setResizable(false);

			// center screen on main window
			centerDlgOnScreen(dlgELFMain);
			dlgELFMain.show();
		}
		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.showExpressLogonPanel(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	public void closeExpressLogonPanel(int btnSelection)
	{

		try
		{
			// Request confirmation only on cancel
			if (btnSelection == BTN_CANCEL || btnSelection == WINDOW_CLOSING)
			{
				// Reset before the modal confirm dialog. getELFConfirm sets it to true when the
				// user declines the cancel.
				confirmCancel = false;
				showELFConfirm();

				// Cancel was not confirmed, stay on this panel
				if (confirmCancel)
				{
					dlgELFMain.requestFocus();
					// Returns with the listeners and recording still active so the panel stays
					// usable.
					return;
				}
			}

			// Stop ELF recording
			macroManager.setELFRecordingState(false);

			macroManager.enableRecordButton(true);
			macroManager.enableStopButton(true);

			// remove listeners and hide panel
			pnlELFMain.btnOK.removeActionListener(this);
			pnlELFMain.btnCancel.removeActionListener(this);
			if (helpBtnVis)
				pnlELFMain.btnHelp.removeActionListener(this);
			dlgELFMain.removeWindowListener(this);
			// This must come after the confirm check. Disposing earlier would close the panel even
			// when the cancel was declined.
			dlgELFMain.dispose();

			// OK goes on to the wizard
			if (btnSelection == BTN_OK)
				launchExpressLogonWizard();
			else
			{
				// halt the Express Logon configuration
				macroManager.setExpressLogon(false);
				requestFocus();
			}
		}
		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.closeExpressLogonPanel(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	/****************************************************************
	 * Express Logon configuration routine 2. This routine will perform the steps
	 * to start the configuration wizard.
	 *
	 ****************************************************************/
	private void launchExpressLogonWizard()
	{

		// Start ELF recording
		try
		{
			macroManager.setELFRecordingState(true);
			macroManager.setELFButtons(false);

			// Clear any previous settings for the wizard panel
			pnlELFWizard.reset();

			// set the help buttons
			pnlELFWizard.enableHelpButtons(helpBtnVis);
			pnlELFWizard.setFrame(myFrame);

			// capture events from Wizard panel buttons
			pnlELFWizard.btnBack.addActionListener(pnlELFWizard);
			pnlELFWizard.btnNext.addActionListener(pnlELFWizard);
			pnlELFWizard.btnCancel.addActionListener(pnlELFWizard);
			if (helpBtnVis)
				pnlELFWizard.btnHelp.addActionListener(pnlELFWizard);

			// Launch the appropriate configuration panel, this depends on the
			// current state of configuration. This is where we reenter the
			// wizard if the user presses back.
			switch (configState)
			{
				case STATE_NOTHING_SET:
					pnlELFWizard.showStartScreenPanel();
					break;
				case STATE_ALT_START_SCREEN_SET:
					// Going back is disabled when resuming mid-wizard, because earlier steps were
					// already recorded.
					pnlELFWizard.btnBack.setEnabled(false);
					pnlELFWizard.showUserIDFieldLocationPanel(false);
					break;
				case STATE_USER_ID_SET:
					pnlELFWizard.btnBack.setEnabled(false);
					pnlELFWizard.showPasswordFieldLocationPanel(false);
					break;
				default:
					macroBean.logExceptionEntry("MacroELFConfig.launchExpressLogonConfig():1 " + nls.get("KEY_MM_INTERAL_ERR"), null, 10);
			}

			// create container to show panel dynamically
			if (!macroManager.isSingleSignon())
				dlgELFWizard = new HDialog(myFrame, nls.get("MACRO_ELF_CONFIG_DIALOG_LABEL"));
			else
				dlgELFWizard = new HDialog(myFrame, nls.get("MACRO_SSO_CONFIG_DIALOG_LABEL"));

			dlgELFWizard.addWindowListener(pnlELFWizard);
			dlgELFWizard.add("Center", pnlELFWizard);

			// pack
			dlgELFWizard.pack();
			dlgELFWizard.setResizable(false);

			// center screen on main window
			centerDlgOnScreen(dlgELFWizard);
			dlgELFWizard.show();
		}
		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.launchExpressLogonConfig():2 " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	/****************************************************************
	 * Express Logon configuration routine 3. This routine will perform the steps
	 * to close the configuration wizard.
	 *
	 * @param btnSelection BTN_FINISH, BTN_BACK, BTN_REPFINISH or a cancel value
	 ****************************************************************/
	public void closeExpressLogonWizard(int btnSelection)
	{

		try
		{
			// Stop ELF recording
			macroManager.setELFRecordingState(false);
			macroManager.setELFButtons(true);

			// remove listeners and hide panel
			pnlELFWizard.btnBack.removeActionListener(pnlELFWizard);
			pnlELFWizard.btnNext.removeActionListener(pnlELFWizard);
			pnlELFWizard.btnCancel.removeActionListener(pnlELFWizard);
			if (helpBtnVis)
				pnlELFWizard.btnHelp.removeActionListener(pnlELFWizard);
			// Only the wizard's listener comes off here. The dialog is disposed inside each branch
			// below.
			dlgELFWizard.removeWindowListener(pnlELFWizard);

			// decide where to send focus
			if (btnSelection == BTN_FINISH)
			{
				dlgELFWizard.dispose();
				showExpressLogonDonePanel();
			}
			else if (btnSelection == BTN_BACK)
			{
				// For Back, the main panel is shown before the wizard is disposed. That panel is
				// non-modal, so show() returns and the dispose still runs.
				showExpressLogonPanel();
				dlgELFWizard.dispose();
			}
			else if (btnSelection == BTN_REPFINISH)
			{
				dlgELFWizard.dispose();
				// Going back to the application ID step resets configState and the wizard flags.
				// It runs while dlgELFWizard is still assigned and sets it again only through
				// later wizard launches.
				showApplicationIDPanel();
			}
			else
			{
				macroManager.setExpressLogon(false);
				myFrame.requestFocus();
				dlgELFWizard.dispose();
			}
			// Cleared so that the windowClosing checks no longer match a disposed wizard dialog.
			dlgELFWizard = null;
		}

		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.closeExpressLogonWizard(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	private void showExpressLogonDonePanel()
	{
		try
		{
			// capture events from ELF panel buttons
			pnlELFDone.btnOK.addActionListener(this);

			if (!macroManager.isSingleSignon())
				dlgELFDone = new HDialog(myFrame, nls.get("MACRO_ELF_CONFIG_DIALOG_LABEL"), true);
			else
				dlgELFDone = new HDialog(myFrame, nls.get("MACRO_SSO_CONFIG_DIALOG_LABEL"), true);

			dlgELFDone.addWindowListener(this);
			dlgELFDone.add("Center", pnlELFDone);

			// pack
			dlgELFDone.pack();
			dlgELFDone.setResizable(false);

			// center screen on main window
			centerDlgOnScreen(dlgELFDone);
			dlgELFDone.show();
		}
		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.showExpressLogonDonePanel(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	private void closeExpressLogonDonePanel(int btnSelection)
	{
		try
		{
			// remove listeners and hide panel
			pnlELFDone.btnOK.removeActionListener(this);
			dlgELFDone.removeWindowListener(this);
			dlgELFDone.dispose();

		}
		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.closeExpressLogonDonePanel(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	public void showELFConfirm()
	{

		try
		{
			// The text to display
			MultiLineLabel screenText;
			if (!macroManager.isSingleSignon())
				screenText = new MultiLineLabel(nls.get("MACRO_ELF_CONFIG_CONFIRM_TEXT"), 220);
			else
				screenText = new MultiLineLabel(nls.get("MACRO_SSO_CONFIG_CONFIRM_TEXT"), 220);

			// Add the text, then the buttons, to the confirmation dialog
			pnlELFConfirm.add(screenText);
			pnlELFConfirm.btnOK.addActionListener(this);
			pnlELFConfirm.btnCancel.addActionListener(this);

			// Construct the dialog
			HFrame hfDummy = new HFrame();
			dlgELFConfirm = new HDialog(myFrame, nls.get("KEY_CONFIRM"), true);
			dlgELFConfirm.addWindowListener(this);
			dlgELFConfirm.add("Center", pnlELFConfirm);

			// Pack
			dlgELFConfirm.pack();
			dlgELFConfirm.setResizable(false);

			// center screen on main window
			centerDlgOnScreen(dlgELFConfirm);
			// Modal: blocks until getELFConfirm disposes the dialog, so confirmCancel is set by
			// the time closeExpressLogonPanel reads it.
			dlgELFConfirm.show();
		}

		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.showELFConfirm(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	/****************************************************************
	* Get the result of the cancel confirmation dialog. OK confirms the
	* cancel; otherwise confirmCancel is set so the caller stays on its panel.
	*****************************************************************/
	protected void getELFConfirm(boolean btnSelection)
	{

		try
		{
			// remove listeners and hide panel
			pnlELFConfirm.btnOK.removeActionListener(this);
			pnlELFConfirm.btnCancel.removeActionListener(this);

			// Determine which button was selected
			if (btnSelection)
				confirmCancel = false;
			else
				confirmCancel = true;

			// remove listeners and hide panel
			dlgELFConfirm.removeWindowListener(this);
			dlgELFConfirm.dispose();

		}
		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.getELFConfirm(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	/*****************************************************************************
	 * Getter for the confirmCancel.
	 *
	 */
	public boolean getConfirm()
	{
		return confirmCancel;
	}

	/*****************************************************************************
	 * Getter for the application ID.
	 *
	 */
	public String getApplicationID()
	{
		return pnlApplicationID.getApplicationID();
	}

	/*****************************************************************************
	 * Setter for the frame.
	 *
	 */
	public void setFrame(Frame frame)
	{
		this.myFrame = frame;
	}

	/*****************************************************************************
	 * Setter for showing the help buttons
	 *
	 */
	public void enableHelpButtons(boolean isShow)
	{
		helpBtnVis = isShow;
		pnlApplicationID.showHelp(isShow);
		pnlELFMain.showHelp(isShow);
		pnlELFWizard.enableHelpButtons(isShow);
	}

	/****************************************************************
	 * Send a help event from the button of the panel to the parent container.
	 *
	 ****************************************************************/
	public void fireHelpEvent(int helpContext)
	{
		macroManager.setHelpContext(helpContext);
		macroManager.fireHelpEvent();
	}

	/****************************************************************
	 * Position the dialog relative to the frame, or center it onscreen.
	 *
	 ****************************************************************/
	private void centerDlgOnScreen(HDialog dlgBox)
	{

		// Get height and width for dlg
		try
		{
			Dimension dlgSize = dlgBox.getPreferredSize();
			Rectangle panelWindowBounds = myFrame.getBounds();

			// If the frame is visible, place the dialog near its upper right.
			if (myFrame.isShowing())
			{
				// Give it some slop since the preferred will differ
				if (dlgBox.getSize().width > dlgSize.width)
					dlgSize.width = dlgBox.getSize().width;
				Point panelWindowLoc =
					new Point(panelWindowBounds.x + panelWindowBounds.width - dlgSize.width - 12, panelWindowBounds.y + (panelWindowBounds.height / 6));
				dlgBox.setBounds(panelWindowLoc.x, panelWindowLoc.y, dlgSize.width, dlgSize.height);
			}
			else // center onscreen
				AWTUtil.center(dlgBox);
		}
		catch (Exception e)
		{
			macroBean.logExceptionEntry("MacroELFConfig.centerDlgOnScreen(): " + nls.get("KEY_MM_INTERAL_ERR"), e, 9);
		}
	}

	/*****************************************************************************
	 * ActionListener method. Dispatches a button press in any of the panels
	 * to the matching handler.
	 *
	 */
	public void actionPerformed(ActionEvent event)
	{
		HButton btn = null;
		if (event.getSource() instanceof HButton)
			btn = (HButton) event.getSource();

		// A source other than an HButton is logged as an internal error and ignored.
		if (btn == null)
		{
			macroBean.logExceptionEntry("MacroELFConfig.actionPerformed(): " + nls.get("KEY_MM_INTERAL_ERR"), null, 9);
			return;
		}
		if (btn == pnlApplicationID.btnOK)
		{
			closeApplicationIDPanel(BTN_OK);
		}
		else if (btn == pnlApplicationID.btnCancel)
		{
			closeApplicationIDPanel(BTN_CANCEL);
		}
		else if (btn == pnlApplicationID.btnHelp)
			fireHelpEvent(7);

		else if (btn == pnlELFMain.btnOK)
		{
			closeExpressLogonPanel(BTN_OK);
		}
		else if (btn == pnlELFMain.btnCancel)
		{
			closeExpressLogonPanel(BTN_CANCEL);
		}
		else if (btn == pnlELFMain.btnHelp)
			fireHelpEvent(8);

		else if (btn == pnlELFDone.btnOK)
		{
			closeExpressLogonDonePanel(BTN_OK);
		}
		else if (btn == pnlELFConfirm.btnOK)
		{
			getELFConfirm(true);
		}
		else if (btn == pnlELFConfirm.btnCancel)
		{
			getELFConfirm(false);
		}

	} // end: public void actionPerformed( ActionEvent event )

	/*****************************************************************************
	 * WindowListener implementation only care about the close event.
	 *
	 */
	public void windowClosing(WindowEvent event)
	{
		Object source = event.getSource();
		// The cast throws ClassCastException for a source that is not an HDialog. This method has
		// no catch.
		if ((dlgApplicationID != null) && (dlgApplicationID == (HDialog) source))
		{
			closeApplicationIDPanel(WINDOW_CLOSING);
		}
		else if ((dlgELFMain != null) && (dlgELFMain == (HDialog) source))
		{
			closeExpressLogonPanel(WINDOW_CLOSING);
		}
		else if ((dlgELFDone != null) && (dlgELFDone == (HDialog) source))
		{
			closeExpressLogonDonePanel(WINDOW_CLOSING);
		}
		else if ((dlgELFConfirm != null) && (dlgELFConfirm == (HDialog) source))
		{
			// Closing the confirm window counts as declining the cancel.
			getELFConfirm(false);
		}
	}

	//***** don't care about these events but must be implemented ******
	public void windowOpened(WindowEvent event)
	{}

	public void windowClosed(WindowEvent event)
	{
		event.getSource();
	}

	public void windowIconified(WindowEvent event)
	{}

	public void windowDeiconified(WindowEvent event)
	{}

	public void windowActivated(WindowEvent event)
	{}

	public void windowDeactivated(WindowEvent event)
	{}

	//***** focus gained by this panel is passed on to the frame ******
	public void focusLost(FocusEvent event)
	{}

	public void focusGained(FocusEvent event)
	{
		// Hands focus on to the frame. Before setFrame is called, myFrame is null and the focus is
		// not moved.
		if (myFrame != null)
		{
			myFrame.requestFocus();
		}
	}

	/*****************************************************************
	 * Helper button that provides equivilent functioning of keyboard with
	 * cooresponding button.
	 *****************************************************************/
	public static class EventButton extends HButton implements KeyListener
	{

		private final MacroExpressLogonConfig owner;

		/****************************************************************
		 * Explicitly defined to allow direct manipulation of eventHandler method. Do
		 * not remove!
		 ****************************************************************/
		public void processActionEvent(ActionEvent e)
		{
			super.processActionEvent(e);
		}

		/*****************************************************************
		 * Set the name of the button in constructor.
		 *****************************************************************/
		public EventButton(MacroExpressLogonConfig panel, String label)
		{
			super(label);
			owner = panel;
			addKeyListener(this);
		}

		/*****************************************************************
		 * Key Listener which will detect the enter key clicking and will fire click
		 * event back to original button.
		 *****************************************************************/
		public void keyTyped(KeyEvent event)
		{
		}

		public void keyReleased(KeyEvent event)
		{
		}

		public void keyPressed(KeyEvent event)
		{
			if (event.getKeyCode() == KeyEvent.VK_ENTER)
			{
				ActionEvent click = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand());
				// Enter fires the same action as a click, so listeners registered through
				// addActionListener receive it.
				processActionEvent(click);
			}
		}

	} //End: EventButton
}
