/*
 * Drives a multi-step dialog that records a logon into a macro. A CardLayout deck of eight cards
 * is switched by show methods, and each Next, Back, Cancel or Help press (or a window close) is
 * routed by actionPerformed to the close method of the card named in currentPanel. That close
 * method either writes into the Macro bean and shows another card, or ends the dialog through
 * disposeDialog with a status code. Each show method swaps the prompt label, sets button states
 * and enables or disables the owning frame, so setFrame must run before any card is shown.
 * Keyboard shortcuts and the nested EventButton feed key presses into the same action path.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * This class is the background and controlling class for the 
 * Express Login Function (ELF) Wizard dialog box.
 */
public class MacroExpressLogonWizard extends HPanel 
	implements ActionListener, WindowListener, FocusListener, KeyListener
{

	// panel prompt label
	private HLabel pnlLabel;

	// navigation buttons
    public HButton btnNext;
    public HButton btnBack;
    public HButton btnCancel;
    public HButton btnHelp;

	/**
	 * Created as EventButton so keyPressed can call processActionEvent on them; the btn fields
	 * above reference the same four objects, so identity checks against either name match.
	 */
	public EventButton eBtnNext;
    public EventButton eBtnBack;
    public EventButton eBtnCancel;
    public EventButton eBtnHelp;

	/**
	 * Owner of the dialog: supplies dlgELFWizard, closes it with a status, shows the cancel
	 * confirmation and fires help events.
	 */
	private MacroExpressLogonConfig elfConfig;
	private MacroManager macroManager;
    private NCoDMsgLoader nls;
	private Macro macroBean;
    private Object screenBean;
    private Frame myFrame;

	private Insets markInset = new Insets(0,0,0,0);

    // row and column of current cursor location
    private int cursorRow;
    private int cursorCol;

    /**
     * Holds one of the card-name constants and is set only by showPanel; actionPerformed and
     * windowClosing compare it with ==, so it must be assigned from these same constants. Until a
     * show method runs it matches no card, so button presses reach no close method.
     */
    public String currentPanel = "Uninitialized!";
    /**
     * Card names serve both as CardLayout keys and as the identity-compared values of
     * currentPanel.
     */
    private static String START_SCREEN = "Start Screen";
    public static String SCREEN_REC = "Screen Recognition";
    private static String UID_FIELD = "User ID Field";
    public static String UID_FIELD_LOC = "User ID Field Location";
    private static String PW_FIELD = "Password Field";
    public static String PW_FIELD_LOC = "Password Field Location";
    private static String REPEAT_LOGON = "Repeat Logon";
    private static String REPEAT_CONT = "Repeat Logon Continue";

    private HPanel pnlCards;
    private MacroStartScreenPanel pnlStartScreen;
    private MacroScreenRecognitionPanel pnlScreenRecognition;
    private MacroUserIDFieldPanel pnlUserIDField;
    private MacroUserIDFieldLocationPanel pnlUserIDFieldLocation;
    private MacroPasswordFieldPanel pnlPasswordField;
    private MacroPasswordFieldLocationPanel pnlPasswordFieldLocation;
    private MacroRepeatLogonPanel pnlRepeatLogon;
    private MacroRepeatLogonContinuePanel pnlRepeatLogonContinue;

    /**
     * Answer from the owner's confirmation, refreshed by showELFConfirm; true keeps the wizard
     * open after Cancel or a window close.
     */
    private boolean confirmCancel = false;
    /**
     * Set once a user ID input is recorded; cleared on Cancel from the first two cards or on Back
     * from the start screen. While set, the user ID card disables Back.
     */
    private boolean startScreen = false;
    /**
     * userID and password become true when their input is recorded, and false on Cancel or Back
     * from the matching location card.
     */
    private boolean userID = false;
    private boolean password = false;
    private boolean helpBtnVis;

    private BorderPanel lblPanel;
    private BorderPanel wizPanel; 
    private BorderPanel btnPanel;
    private HPanel pnlButtons;

	private String className = this.getClass().getName();

	/**
	 * Builds the layout once: the prompt label at the top, the card deck in the center, and Back,
	 * Next, Cancel and Help along the bottom. All eight cards are created here; reset restores
	 * their answers.
	 */
	public MacroExpressLogonWizard(MacroExpressLogonConfig config, 
                                    MacroManager manager, 
                                    NCoDMsgLoader msgLoader,
                                    Macro macroBean) 
	{
		super();

        elfConfig = config;

        macroManager = manager;

        nls = msgLoader;
        
        this.macroBean = macroBean;

        setLayout(new BorderLayout());

		// setup the label
        lblPanel = new BorderPanel(0);
        // Placeholder prompt; every show method removes this label and adds a new one with its own
        // text.
        pnlLabel = new HLabel(nls.get("MACRO_ELF_PASSWORD_FIELD_LOC_LABEL"));
        lblPanel.add(pnlLabel, "North");
        add(lblPanel, "North");

        pnlStartScreen = new MacroStartScreenPanel(nls, this);
        pnlScreenRecognition = new MacroScreenRecognitionPanel(nls, this); 
        pnlUserIDField = new MacroUserIDFieldPanel(nls, this);
        pnlUserIDFieldLocation = new MacroUserIDFieldLocationPanel(nls, macroBean, this);
        pnlPasswordField = new MacroPasswordFieldPanel(nls, this);
        pnlPasswordFieldLocation = new MacroPasswordFieldLocationPanel(nls, macroBean, this);
        pnlRepeatLogon = new MacroRepeatLogonPanel(nls, this);
        pnlRepeatLogonContinue = new MacroRepeatLogonContinuePanel(nls);

        wizPanel = new BorderPanel(0);

        // setup wizard notebook panel using CardLayout
        pnlCards = new HPanel(new CardLayout());
        // CardLayout shows the first card added, the screen recognition card, until showPanel
        // picks another.
        pnlCards.add(SCREEN_REC, pnlScreenRecognition);
        pnlCards.add(START_SCREEN, pnlStartScreen);
        pnlCards.add(UID_FIELD, pnlUserIDField);
        pnlCards.add(UID_FIELD_LOC, pnlUserIDFieldLocation);
        pnlCards.add(PW_FIELD, pnlPasswordField);
        pnlCards.add(PW_FIELD_LOC, pnlPasswordFieldLocation);
        pnlCards.add(REPEAT_LOGON, pnlRepeatLogon);
        pnlCards.add(REPEAT_CONT, pnlRepeatLogonContinue);
    
        wizPanel.add(pnlCards, "Center");
        add(wizPanel, "Center");

		// setup the App Buttons
        eBtnNext = new EventButton(this, nls.get("KEY_NEXT"));
        eBtnBack = new EventButton(this, nls.get("KEY_BACK"));
        eBtnCancel = new EventButton(this, nls.get("KEY_CANCEL"));
        eBtnHelp = new EventButton(this, nls.get("KEY_HELP"));

        btnNext = eBtnNext;
        btnBack = eBtnBack;
        btnCancel = eBtnCancel;
        btnHelp = eBtnHelp;
		// Help starts hidden; showHelp or enableHelpButtons reveal it.
		showHelp(false);

        pnlButtons = new HPanel();
        pnlButtons.add(btnBack);
        pnlButtons.add(btnNext);
        pnlButtons.add(btnCancel);
        pnlButtons.add(btnHelp);

        btnPanel = new BorderPanel(0);
        btnPanel.add(pnlButtons, "South");
        add(btnPanel, "South");

		// add the listeners
        eBtnBack.addKeyListener(this);
        eBtnNext.addKeyListener(this);
        eBtnCancel.addKeyListener(this);
		eBtnHelp.addKeyListener(this);

        // When the panel itself gains focus, focusGained passes focus on to the frame.
        addFocusListener(this);

	}

    
    /**
     * Returns every card to its default answers: no screen recognition options, empty keyword,
     * timeout "0", start screen No, user ID and password Yes with blank row, column and value, and
     * repeat logon No. The wizard flags and the showing card are left unchanged.
     */
    public void reset() {
        
        pnlScreenRecognition.setUseNumFields(false);
        pnlScreenRecognition.setUseNumInputFields(false);
        pnlScreenRecognition.setUseCursor(false);
        pnlScreenRecognition.setUseOIA(false);
        pnlScreenRecognition.setKeyword(""); 
        pnlScreenRecognition.setTimeout("0");
        pnlStartScreen.setNo(true);
        pnlUserIDField.setYes(true);
        pnlUserIDFieldLocation.setRow("");
        pnlUserIDFieldLocation.setColumn("");
        pnlUserIDFieldLocation.setUserID("");
        pnlPasswordField.setYes(true);
        pnlPasswordFieldLocation.setRow("");
        pnlPasswordFieldLocation.setColumn("");
        pnlPasswordFieldLocation.setPassword("");
        pnlRepeatLogon.setNo(true);
    }

    /**
     * Entry card: disables the frame, defaults the choice to No unless Yes is already chosen, and
     * enables Back and Next. As in every show and close method, any exception is logged through
     * the macro bean, and steps already done stay in place.
     */
    public void showStartScreenPanel() {

        try {

            myFrame.setEnabled(false);

            lblPanel.remove(pnlLabel);
            pnlLabel = new HLabel(nls.get("MACRO_ELF_START_SCREEN_LABEL"));
            lblPanel.add(pnlLabel, "North");
            lblPanel.validate();
            lblPanel.repaint();
        
            btnNext.setLabel(nls.get("KEY_NEXT"));

            if (!pnlStartScreen.isYes())
                pnlStartScreen.setNo(true);

            btnBack.setEnabled(true);
            btnNext.setEnabled(true);

            pnlStartScreen.firstShowing = true;
            showPanel(START_SCREEN);

        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.showStartScreenPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }

    } // end showStartScreenPanel()

    /**
     * A null button, as windowClosing passes, is treated like Cancel: it clears startScreen,
     * re-enables the frame and ends with status 2. Next goes to screen recognition on Yes, or
     * straight to the user ID card on No. Back clears startScreen and ends with status 1.
     */
    private void closeStartScreenPanel(HButton btn) {

		try {
	        
            if (btn == null || btn == btnCancel) {
                startScreen = false;
                myFrame.setEnabled(true);
                disposeDialog(2);
                return;
            }
            else if (btn == btnNext) {
                if (pnlStartScreen.isYes()) {
                    showScreenRecognitionPanel();
				} else {
		            showUserIDFieldPanel();
				}
            }
            else if (btn == btnBack) {
                startScreen = false;
                disposeDialog(1);
            }
            else if (btn == btnHelp) {
                fireHelpEvent(9);
            }
                  
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.closeStartScreenPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

    /**
     * Next is enabled only if a keyword is typed or at least one of the four recognition options
     * is checked. For example, an empty keyword with all four options unchecked disables Next and
     * calls setFocusFieldCount; any non-empty keyword enables Next even with nothing checked.
     */
    private void showScreenRecognitionPanel() {

		try {
	        
            myFrame.setEnabled(false);

			lblPanel.remove(pnlLabel);
            pnlLabel = new HLabel(nls.get("KEY_MACRO_WAIT_TITLE"));
            lblPanel.add(pnlLabel, "North");
            lblPanel.validate();
            lblPanel.repaint();
                
            // Becomes 1 as soon as any of the four options is found checked.
            int anyFieldUsed = 0;

			if (pnlScreenRecognition.isUseNumFields() == true)
				anyFieldUsed = 1;
			else
                pnlScreenRecognition.setUseNumFields(false);

			if (pnlScreenRecognition.isUseNumInputFields() == true)
				anyFieldUsed = 1;
			else
                pnlScreenRecognition.setUseNumInputFields(false);

			if (pnlScreenRecognition.isUseCursor() == true)
				anyFieldUsed = 1;
			else
                pnlScreenRecognition.setUseCursor(false);

			if (pnlScreenRecognition.isUseOIA() == true)
				anyFieldUsed = 1;
			else
                pnlScreenRecognition.setUseOIA(false);

            if (pnlScreenRecognition.getKeyword().length() == 0) {
                if (anyFieldUsed == 0) {
					pnlScreenRecognition.setFocusFieldCount();
    	            btnNext.setEnabled(false);
        	    } else {
            	    btnNext.setEnabled(true);
                }
            } else {
                btnNext.setEnabled(true);
            }

            btnBack.setEnabled(true);
            showPanel(SCREEN_REC);

        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.showScreenRecognitionPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

    private void closeScreenRecognitionPanel(HButton btn) {

    	try {

            if (btn == null || btn == btnCancel) {
                startScreen = false;
                myFrame.setEnabled(true);
                disposeDialog(2);
                return;
            }

			if (btn == btnNext) {

                // A null or empty timeout counts as 0 and "30" gives 30. A non-numeric value such
                // as "abc" makes parseInt throw before anything is inserted, so the exception is
                // logged and the card stays.
                String timeout = pnlScreenRecognition.getTimeout();

				int timeoutValue = ((timeout != null) && (timeout.length() > 0))
					? Integer.parseInt(timeout) : 0;

				// finish up screen definition values
				macroBean.insertScreenDesc(pnlScreenRecognition.isUseOIA(),
					pnlScreenRecognition.isUseCursor(),
					pnlScreenRecognition.isUseNumFields(),
					pnlScreenRecognition.isUseNumInputFields());

                String keyword = pnlScreenRecognition.getKeyword();

				if ((keyword != null) && (keyword.length() > 0)) {
					macroBean.insertSDString(
						pnlScreenRecognition.getKeyword(), 1, 1, -1, -1,
						false, false, false);
                }

				macroBean.setPrevScreenTimeout(timeoutValue);

				// let the macro bean know this is a new start screen
				macroBean.setCurrentStartScreen(true);

				// Without single sign-on the application ID is stored as a custom action. With it,
				// an SSO perform expression is inserted instead, except for session type 3, where
				// nothing is added.
				if (!macroManager.isSingleSignon())
					macroBean.insertCustomAction("Application_ID", 
                    elfConfig.getApplicationID());
				else {
					// set the host application through SSO unless the session type is 3
					if (macroBean.eclSess.getSessionType() != 3) {
						macroBean.insertPerform("$SSO.setHostApplication('"+elfConfig.getApplicationID()+"')$");
	
					}
                }

				showUserIDFieldPanel();
			}
            else if (btn == btnBack) {
				showStartScreenPanel();
			}
            else if (btn == btnHelp) {
                fireHelpEvent(10);
            }
	        
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.closeScreenRecognitionPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }
        
    /**
     * Defaults to Yes unless No is chosen. Back is disabled once startScreen is set; otherwise
     * Back keeps whatever state the previous card left.
     */
    private void showUserIDFieldPanel() {

        try {
	        
            myFrame.setEnabled(false);

            lblPanel.remove(pnlLabel);
            pnlLabel = new HLabel(nls.get("MACRO_ELF_USER_ID_FIELD_LABEL"));
            lblPanel.add(pnlLabel, "North");
            lblPanel.validate();
            lblPanel.repaint();

        	if (!pnlUserIDField.isNo())
            	pnlUserIDField.setYes(true);

            if (startScreen)
                btnBack.setEnabled(false);

            btnNext.setEnabled(true);

            pnlUserIDField.firstShowing = true;
            showPanel(UID_FIELD);

        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.showUserIDFieldPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }

    }

    /**
     * Null or Cancel re-enables the frame and ends with status 2. Next opens the location card on
     * Yes, or ends with status 1 on No, so no user ID or password input is recorded. Back returns
     * to the start screen.
     */
    private void closeUserIDFieldPanel(HButton btn) {

		try {

            if (btn == null || btn == btnCancel) {
                myFrame.setEnabled(true);
                disposeDialog(2);
                return;
            }
            else if (btn == btnNext) {
				if (pnlUserIDField.isYes()) {
					showUserIDFieldLocationPanel(true);
				} else {
	                disposeDialog(1);
				}
            }
            else if (btn == btnBack) {
            	showStartScreenPanel();
            }
            else if (btn == btnHelp) {
                fireHelpEvent(11);
            }
	        
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.closeUserIDFieldPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

    /**
     * The frame is enabled while this card shows, unlike on the Yes/No cards. While no user ID is
     * entered, Next is disabled and Back is enabled only when lastButtonBack is true; with a user
     * ID present, both buttons keep their prior states.
     */
    public void showUserIDFieldLocationPanel(boolean lastButtonBack) {

        try {

            myFrame.setEnabled(true);

            lblPanel.remove(pnlLabel);
            pnlLabel = new HLabel(nls.get("MACRO_ELF_USER_ID_FIELD_LOC_LABEL"));
            lblPanel.add(pnlLabel, "North");
            lblPanel.validate();
            lblPanel.repaint();

			if (pnlUserIDFieldLocation.getRow().length() == 0)
                pnlUserIDFieldLocation.setRow("");

		    if (pnlUserIDFieldLocation.getColumn().length() == 0)
                pnlUserIDFieldLocation.setColumn("");

		    if (pnlUserIDFieldLocation.getUserID().length() == 0) {
				pnlUserIDFieldLocation.setUserID("");
            
				if (lastButtonBack)
					btnBack.setEnabled(true);

    	        btnNext.setEnabled(false);
			}

            showPanel(UID_FIELD_LOC);

			// Calls setFocus(true) when row or column is blank, setFocus(false) when only the user
			// ID is blank, and makes no call when all three are filled.
			if (pnlUserIDFieldLocation.getRow().length() == 0
				|| pnlUserIDFieldLocation.getColumn().length() == 0) {
		 		pnlUserIDFieldLocation.setFocus(true);
			} else if (pnlUserIDFieldLocation.getUserID().length() == 0) {
					pnlUserIDFieldLocation.setFocus(false);
			}

        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.showUserIDFieldLocationLocationPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }

    }

    /**
     * Cancel or null clears userID and ends with status 2; the frame was already enabled when this
     * card was shown.
     */
    private void closeUserIDFieldLocationPanel(HButton btn) {

        try {
            if (btn == null || btn == btnCancel) {
                userID = false;
                disposeDialog(2);
                return;
            }
            else if (btn == btnNext) {
                // Row and column are parsed before either macro call, so a bad value skips both
                // and the fallback records only once. Example: row "" with column "5" fails to
                // parse, so the text goes to the presentation space cursor and the input to 0, 0.
                try {
                    macroBean.setUnrecordedText(pnlUserIDFieldLocation.getUserID(),
                        Integer.valueOf(pnlUserIDFieldLocation.getRow()).intValue(),
                        Integer.valueOf(pnlUserIDFieldLocation.getColumn()).intValue());
                
                    // Without single sign-on the input value is the literal )USR.ID( token; with
                    // it, the value is an SSO user ID expression.
                    if (!macroManager.isSingleSignon())
                        macroBean.insertInput(")USR.ID(",
                                Integer.valueOf(pnlUserIDFieldLocation.getRow()).intValue(),
                                Integer.valueOf(pnlUserIDFieldLocation.getColumn()).intValue(),
                                true, true);
                    else
                        macroBean.insertInput("$SSO.getUserID()$",
                                Integer.valueOf(pnlUserIDFieldLocation.getRow()).intValue(),
                                Integer.valueOf(pnlUserIDFieldLocation.getColumn()).intValue(),
                                true, true);
                }
                catch (NumberFormatException nfe) {
                    // Fallback path: the text is placed at the cursor read from the presentation
                    // space, and the input at 0, 0.
                    macroBean.setUnrecordedText(pnlUserIDFieldLocation.getUserID(),
                        macroBean.eclPS.GetCursorRow(), macroBean.eclPS.GetCursorCol());

                    if (!macroManager.isSingleSignon())
                        macroBean.insertInput(")USR.ID(",
                                0, 0, true, true);
                    else
                        macroBean.insertInput("$SSO.getUserID()$", 0, 0, true, true);
                }

				// Setting startScreen here stops the user ID card from offering Back to the start
				// screen later.
				userID = true;
				startScreen = true;
                showPasswordFieldPanel();
            
            }
            else if (btn == btnBack) {
				userID = false;
               	showUserIDFieldPanel();
            } 
            else if (btn == btnHelp) {
                fireHelpEvent(11);
            }
	        
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.closeUserIDFieldLocationPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

    /**
     * Defaults to Yes unless No is chosen and always disables Back, so Escape does nothing here
     * and only Next, Cancel or Help act.
     */
    private void showPasswordFieldPanel() {

        try {
    
            myFrame.setEnabled(false);

            lblPanel.remove(pnlLabel);
            pnlLabel = new HLabel(nls.get("MACRO_ELF_PASSWORD_FIELD_LABEL"));
            lblPanel.add(pnlLabel, "North");
            lblPanel.validate();
            lblPanel.repaint();

        	btnNext.setLabel(nls.get("KEY_NEXT"));

   	        if (!pnlPasswordField.isNo())
				pnlPasswordField.setYes(true);

			btnBack.setEnabled(false);
			btnNext.setEnabled(true);

            pnlPasswordField.firstShowing = true;
			showPanel(PW_FIELD);

        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.showPasswordFieldPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

	/**
	 * Null or Cancel re-enables the frame and ends with status 2. Next opens the password location
	 * card with lastButtonBack true on Yes, or on No ends with status 1 with only the user ID
	 * recorded.
	 */
	private void closePasswordFieldPanel(HButton btn) {

    	try {
            if (btn == null || btn == btnCancel) {
                myFrame.setEnabled(true);
                disposeDialog(2);
                return;
            }
            else if (btn == btnNext) {
				if (pnlPasswordField.isYes())
					showPasswordFieldLocationPanel(true);
				else
	                disposeDialog(1);
            }
            else if (btn == btnBack)
				showUserIDFieldLocationPanel(true);
            else if (btn == btnHelp) {
                fireHelpEvent(12);
            }
            return;
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.closePasswordFieldPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

    /**
     * Follows showUserIDFieldLocationPanel for the password. The frame is enabled, and Next is
     * disabled while no password is entered, with Back then enabled only if lastButtonBack is
     * true. Focus uses setFocus(true) for a blank row or column and setFocus(false) when only the
     * password is blank.
     */
    public void showPasswordFieldLocationPanel(boolean lastButtonBack) {

        try {
	        
            myFrame.setEnabled(true);

            lblPanel.remove(pnlLabel);
            pnlLabel = new HLabel(nls.get("MACRO_ELF_PASSWORD_FIELD_LOC_LABEL"));
            lblPanel.add(pnlLabel, "North");
            lblPanel.validate();
            lblPanel.repaint();

			if (pnlPasswordFieldLocation.getRow().length() == 0)
		    	pnlPasswordFieldLocation.setRow("");

		    if (pnlPasswordFieldLocation.getColumn().length() == 0)
		    	pnlPasswordFieldLocation.setColumn("");

            if (pnlPasswordFieldLocation.getPassword().length() == 0) {
		    	pnlPasswordFieldLocation.setPassword("");

			    if (lastButtonBack)
					btnBack.setEnabled(true);

    		    btnNext.setEnabled(false);
			}

            showPanel(PW_FIELD_LOC);

			if (pnlPasswordFieldLocation.getRow().length() == 0
        		|| pnlPasswordFieldLocation.getColumn().length() == 0)
			{
				pnlPasswordFieldLocation.setFocus(true);
			} 
			else if (pnlPasswordFieldLocation.getPassword().length() == 0) 
			{
    			pnlPasswordFieldLocation.setFocus(false);
			}
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.showPasswordFieldLocationLocationPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

    /**
     * Records like the user ID location card, but with the password value and the )PSS.WD( token
     * or the SSO password expression. The cursor and 0, 0 fallback applies when row or column
     * fails to parse, and success sets password and moves to repeat logon.
     */
    private void closePasswordFieldLocationPanel(HButton btn) {

    	try {
            if (btn == null || btn == btnCancel) {
                password = false;
                disposeDialog(2);
                return;
            }
            else if (btn == btnNext) {
                try {
                    macroBean.setUnrecordedText(pnlPasswordFieldLocation.getPassword(),
                        Integer.valueOf(pnlPasswordFieldLocation.getRow()).intValue(),
                        Integer.valueOf(pnlPasswordFieldLocation.getColumn()).intValue());
                
                    if (!macroManager.isSingleSignon())
                        macroBean.insertInput(")PSS.WD(",
                                Integer.valueOf(pnlPasswordFieldLocation.getRow()).intValue(),
                                Integer.valueOf(pnlPasswordFieldLocation.getColumn()).intValue(),
                                true, true);
                    else
                        macroBean.insertInput("$SSO.getPassword()$",
                                Integer.valueOf(pnlPasswordFieldLocation.getRow()).intValue(),
                                Integer.valueOf(pnlPasswordFieldLocation.getColumn()).intValue(),
                                true, true);

                }
                catch (NumberFormatException nfe) {
                    macroBean.setUnrecordedText(pnlPasswordFieldLocation.getPassword(),
                        macroBean.eclPS.GetCursorRow(), macroBean.eclPS.GetCursorCol());

                    if (!macroManager.isSingleSignon())
                        macroBean.insertInput(")PSS.WD(",
                                0, 0, true, true);
                    else
                        macroBean.insertInput("$SSO.getPassword()$", 0, 0, true, true);
                }

				password = true;
                showRepeatLogonPanel();   
            } 
            else if (btn == btnBack) {
				password = false;
				showPasswordFieldPanel();
            }
            else if (btn == btnHelp) {
                fireHelpEvent(12);
            }
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.closePasswordFieldLocationPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

    /**
     * Last question card: defaults to No unless Yes is chosen, disables Back and relabels Next as
     * Finish.
     */
    private void showRepeatLogonPanel() {

        try {
    
            myFrame.setEnabled(false);

            lblPanel.remove(pnlLabel);
            pnlLabel = new HLabel(nls.get("MACRO_ELF_REPEAT_LOGON_LABEL"));
            lblPanel.add(pnlLabel, "North");
            lblPanel.validate();
            lblPanel.repaint();

   	        if (!pnlRepeatLogon.isYes())
				pnlRepeatLogon.setNo(true);

			btnBack.setEnabled(false);
	        btnNext.setLabel(nls.get("KEY_FINISH"));
			btnNext.setEnabled(true);

            pnlRepeatLogon.firstShowing = true;
			showPanel(REPEAT_LOGON);

        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.showRepeatLogonPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

    /**
     * No re-enables the frame and ends with status 0; Yes moves to the continue card. Back is
     * disabled on this card, so there is no Back branch.
     */
    private void closeRepeatLogonPanel(HButton btn) {

    	try {

            if (btn == null || btn == btnCancel) {
                myFrame.setEnabled(true);
                disposeDialog(2);
                return;
            }
            else if (btn == btnNext) {

				if (pnlRepeatLogon.isNo()) {
                	myFrame.setEnabled(true);
                	disposeDialog(0);
				} else {
                    showRepeatLogonContinuePanel();
				}
            }
            else if (btn == btnHelp) {
                fireHelpEvent(13);
            }
	        
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.closeRepeatLogonPanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
    }

   	/**
   	 * Enables the frame, Back and Next; Next keeps the Finish label set by the repeat logon card.
   	 */
   	private void showRepeatLogonContinuePanel() {


        try {

            myFrame.setEnabled(true);    

            lblPanel.remove(pnlLabel);
            pnlLabel = new HLabel(nls.get("MACRO_ELF_REPEAT_LOGON_CONT_LABEL"));
            lblPanel.add(pnlLabel, "North");
            lblPanel.validate();
            lblPanel.repaint();

            btnBack.setEnabled(true);
            btnNext.setEnabled(true);
            showPanel(REPEAT_CONT);
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.showRepeatLogonContinuePanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				e,
				9);
        }
   }

    /**
     * Next ends with status 4, Cancel or null with status 2, and Back returns to the repeat logon
     * card. The frame was enabled when this card showed, so it is not touched here.
     */
    private void closeRepeatLogonContinuePanel(HButton btn) {

    	try {
            if (btn == null || btn == btnCancel)
                disposeDialog(2);
            else if (btn == btnNext)
                disposeDialog(4);
            else if (btn == btnBack)
				showRepeatLogonPanel();
            else if (btn == btnHelp) {
                fireHelpEvent(14);
			}
                  
        }
        catch (Exception e) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.closeRepeatLogonContinuePanel(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
			).toString(),
			e,
			9);
        }
    }

	/**
	 * The only place currentPanel changes; it is set before the deck flips, so dispatch always
	 * matches the card just shown.
	 */
	private void showPanel(String panelName) {

		currentPanel = panelName;
		((CardLayout)pnlCards.getLayout()).show(pnlCards, currentPanel);
    }


	/**
	 * Passes the status to the owner only while its dialog exists. Statuses used: 0 on finishing
	 * without repeat, 1 on backing out of the start screen or answering No, 2 on cancel, and 4 on
	 * finishing from the continue card.
	 */
	private void disposeDialog(int status) {
        if (elfConfig.dlgELFWizard != null)
		    elfConfig.closeExpressLogonWizard(status);
    }

    /**
     * Shows the confirmation prompt and stores the user's answer.
     */
    public void showELFConfirm() {
    	elfConfig.showELFConfirm();
        confirmCancel = elfConfig.getConfirm();
    }

    /**
     * Public accessors for the recorded-state flags that the close methods also change.
     */
    public void setStartScreen(boolean input) {
        startScreen = input;
    }

    public boolean isStartScreenSet() {
        return startScreen;
    }

    public void setUserID(boolean input) {
        userID = input;
    }

    public boolean isUserIDSet() {
        return userID;
    }

    public void setPassword(boolean input) {
        password = input;
    }

    public boolean isPasswordSet() {
        return password;
    }

	public void showHelp(boolean flag) {
		btnHelp.setVisible(flag);
	}

	/**
	 * Unlike showHelp, also records the choice in helpBtnVis.
	 */
	public void enableHelpButtons(boolean flag) {
		helpBtnVis = flag;
		btnHelp.setVisible(flag);
	}

    /**
     * Must be called before any show method; each one calls setEnabled on this frame, so a null
     * frame turns every show into a logged exception.
     */
    public void setFrame(Frame frame) {
        myFrame = frame;
    }
    
    public void fireHelpEvent(int id) {
        elfConfig.fireHelpEvent(id);
    }

	/**
	 * A button interface to display the valid user entry points such as Next,
     * Back, Cancel, or Help. 
     * 
	 * @param evt java.awt.event.ActionEvent
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		Object obj = evt.getSource();
		Object comp = null;

        // Only HButton sources are handled; any other source returns at once.
        if (evt.getSource() instanceof HButton) {
            HButton pressedButton = (HButton)evt.getSource();
    
            if (pressedButton == null) {
			macroBean.logExceptionEntry(
				new StringBuffer().append(
					"MacroELFWizard.actionPerformed(): ").append(
						nls.get("KEY_MM_INTERAL_ERR")
				).toString(),
				null,
				9);
                return;
            }

            // Presses are ignored once the owner no longer holds a dialog.
            if (elfConfig.dlgELFWizard == null)
                return;
   
   			// Cancel first asks for confirmation. If getConfirm() reports true, the wizard stays:
   			// focus returns to the dialog and, on the start, screen recognition, user ID and
   			// password Yes/No cards, the frame is disabled again. Otherwise Cancel falls through
   			// to the showing card's close method, which ends with status 2.
   			if (pressedButton == btnCancel) {
        			confirmCancel = false;
            		showELFConfirm();
        			if (confirmCancel) {
            			elfConfig.dlgELFWizard.requestFocus();
            			if (currentPanel == START_SCREEN || currentPanel == SCREEN_REC
				        	|| currentPanel == UID_FIELD 
				        	|| currentPanel == PW_FIELD) {
                			myFrame.setEnabled(false);
				        }
						return;
        			}
            }
    
            // hand the pressed button to the card that is showing
            if (currentPanel == START_SCREEN)
        		closeStartScreenPanel(pressedButton);    
            else if (currentPanel == SCREEN_REC)
                closeScreenRecognitionPanel(pressedButton);        
            else if (currentPanel == UID_FIELD)
                closeUserIDFieldPanel(pressedButton);        
            else if (currentPanel == UID_FIELD_LOC)
                closeUserIDFieldLocationPanel(pressedButton);        
            else if (currentPanel == PW_FIELD)
                closePasswordFieldPanel(pressedButton);        
        	else if (currentPanel == PW_FIELD_LOC)
				closePasswordFieldLocationPanel(pressedButton);
            else if (currentPanel == REPEAT_LOGON)
                closeRepeatLogonPanel(pressedButton);    
            else if (currentPanel == REPEAT_CONT)
                closeRepeatLogonContinuePanel(pressedButton);    
    
            return;
        }
        else 
            return;

	}

	 /**
	  * Closing the dialog window follows the Cancel path: the same confirmation, then the showing
	  * card's close method with a null button, which each close method treats as Cancel. Events
	  * from any other window return at once.
	  */
	 public void windowClosing(WindowEvent e) {
		Object comp = e.getSource();

		if (elfConfig.dlgELFWizard != null 
			&& (HDialog)e.getSource() == elfConfig.dlgELFWizard) {

				confirmCancel = false;
				showELFConfirm();
				if (confirmCancel) {
					elfConfig.dlgELFWizard.requestFocus();
					if (currentPanel == START_SCREEN || currentPanel == SCREEN_REC
                    	|| currentPanel == UID_FIELD 
                    	|| currentPanel == PW_FIELD) {
                		myFrame.setEnabled(false);
                    }
                    return;
				}
		} else
            return;

        if (currentPanel == SCREEN_REC)
            closeScreenRecognitionPanel(null);
        else if (currentPanel == START_SCREEN)
            closeStartScreenPanel(null);    
        else if (currentPanel == UID_FIELD)
            closeUserIDFieldPanel(null);
        else if (currentPanel == UID_FIELD_LOC)
            closeUserIDFieldLocationPanel(null);
        else if (currentPanel == PW_FIELD)
            closePasswordFieldPanel(null);
        else if (currentPanel == PW_FIELD_LOC)
            closePasswordFieldLocationPanel(null);
        else if (currentPanel == REPEAT_LOGON)
            closeRepeatLogonPanel(null);
        else if (currentPanel == REPEAT_CONT)
            closeRepeatLogonContinuePanel(null);
    }

    public void windowOpened(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}  
    public void windowDeiconified(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}

    public void keyTyped(KeyEvent event) {   
    }

    public void keyReleased(KeyEvent event) {   
    }

    /**
     * This function provides a short cut key for the Next button "Enter" and the 
     * Back button "Esc" key; "Tab" moves the focus on.
     */
    public void keyPressed(KeyEvent event) {      

      	// Enter from any source other than an EventButton fires Next when Next is enabled. Enter
      	// on an EventButton is left to that button's own handler, so Enter while Back has focus
      	// fires Back, not Next.
      	if (event.getKeyCode() == KeyEvent.VK_ENTER && eBtnNext.isEnabled()
      			&& !(event.getSource() instanceof EventButton))
			eBtnNext.processActionEvent(new ActionEvent(btnNext,
                ActionEvent.ACTION_PERFORMED, btnNext.getActionCommand()));
        // Escape fires Back from any source, including the buttons, as long as Back is enabled; on
        // cards that disable Back it does nothing.
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE && eBtnBack.isEnabled())
			eBtnBack.processActionEvent(new ActionEvent(btnBack,
                ActionEvent.ACTION_PERFORMED, btnBack.getActionCommand()));
		// Tab moves focus to the next component after the one that sent the key.
		if (event.getKeyCode() == KeyEvent.VK_TAB) 
       		((Component)event.getSource()).transferFocus();
    }
  
    public void focusLost(FocusEvent event) {
    }

    /**
     * When the wizard panel itself gets focus, focus goes to the frame instead; nothing happens
     * before setFrame.
     */
    public void focusGained(FocusEvent event) {
        if (myFrame != null) 
          myFrame.requestFocus(); 
    }

	/**
	 * Button that fires its own action on Enter, and exposes processActionEvent so the wizard's
	 * shortcuts can fire Next and Back through the same route a click takes.
	 */
	public static class EventButton extends HButton implements KeyListener {

    	private final MacroExpressLogonWizard wiz;
        
        /**
         * Widened to public so the wizard can call it from keyPressed.
         */
        public void processActionEvent(ActionEvent event) {
            super.processActionEvent(event);
        }
    
        public EventButton(MacroExpressLogonWizard elfWizard, String title) {
            super(title);
            wiz = elfWizard;
            // Listens to its own keys so that Enter works while the button has focus.
            addKeyListener(this);
		}

        public void keyTyped(KeyEvent event) {   
        }

        public void keyReleased(KeyEvent event) {   
        }

        /**
         * The wizard also listens to this button but leaves Enter from it to this handler, so the
         * action fires once.
         */
        public void keyPressed(KeyEvent event) {      
    		if (event.getKeyCode() == KeyEvent.VK_ENTER)
				processActionEvent(new ActionEvent(this,
                	ActionEvent.ACTION_PERFORMED, getActionCommand()));
    	}
    }

}
