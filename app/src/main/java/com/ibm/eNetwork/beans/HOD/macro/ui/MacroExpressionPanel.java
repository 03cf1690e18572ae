package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;
import java.util.Vector;

/**
 * Panel prompting for a single expression or variable name, optionally
 * offering to create a variable of a chosen type.
 *
 */
public class MacroExpressionPanel extends HPanel implements KeyListener, ItemListener {
    public static final String HEADER = "Header";
    private String className = this.getClass().getName();
    private Properties properties;
    private boolean firstTab = true;
    private HPanel pnlFields;
    private HPanel pnlButtons;    // Contains the OK, Cancel and Help buttons
    private HPanel pnlHeader;
    private HLabel lblHeader;
    private Environment env;
    private PromptFieldGUI pfg;

    public HButton btnOK;
    public HButton btnCancel;
    public HButton btnHelp;

    private EventButton eBtnOK;
    private EventButton eBtnCancel;
    private EventButton eBtnHelp;

    private String oldText = "";
    private HChoice chcVartype;
    private HCheckbox ckAddvar;
    private MacroVariables macVars = null;
    private Frame parent;

//--------------------------------------------------------------------------------
    /**
     * Construct the panel and its buttons.
     */
    public MacroExpressionPanel(Frame parent) {
        this.parent = parent;

        env = Environment.createEnvironment();
        initPanel();
    } /* MacroExpressionPanel() */

//-------------------------------------------------------------------------------
    /**
     * No additional initialization is needed.
     *
     */
    public void init() {
    } /* init() */

//-------------------------------------------------------------------------------
    void initPanel() {
        // Help is created before Cancel, but placement below still puts Cancel between OK and
        // Help.
        eBtnOK = new EventButton(this, env.getMessage("hod", "KEY_OK"));
        eBtnHelp = new EventButton(this, env.getMessage("hod", "KEY_HELP"));
        eBtnCancel = new EventButton(this, env.getMessage("hod", "KEY_CANCEL"));

        btnOK = (HButton) eBtnOK;
        btnHelp = (HButton) eBtnHelp;
        btnCancel = (HButton) eBtnCancel;

		btnCancel.setAccessDesc(env.getMessage("hod", "KEY_CANCEL"));
		btnOK.setAccessDesc(env.getMessage("hod", "KEY_OK"));
		btnHelp.setAccessDesc(env.getMessage("hod", "KEY_HELP"));

        // Cancel shows by default; showCancel(false) can hide it per dialog.
        eBtnCancel.setVisible(true);
        showHelp(false);

        lblHeader = new HLabel("");
        pnlHeader = new HPanel();
        pnlHeader.add(lblHeader);
        // The header stays hidden until setHeader is given a non-empty string.
        lblHeader.setVisible(false);

        // Add buttons to a panel so they are placed together at the bottom
        pnlButtons = new HPanel();
        pnlButtons.add(btnOK);
        pnlButtons.add(btnCancel);
        if(PkgCapability.hasSupport(105)) {
            pnlButtons.add(btnHelp);
        }
        // LAYOUT MANAGER
        setLayout(new BorderLayout());

        add(pnlHeader, BorderLayout.NORTH);
        add(pnlButtons, BorderLayout.SOUTH);

        // Cancel gets no panel key listener, so Enter on it fires only its own action, never OK.
        this.addKeyListener(this);
        eBtnOK.addKeyListener(this);
        eBtnHelp.addKeyListener(this);
    } // initPanel

//----------------------------------------------------------------------------
    private void resetPrompts(boolean includeVarType) {
        // Builds a fresh prompt panel each time; each call adds another component to CENTER, and
        // BorderLayout shows only the last one added there.
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = c.BOTH;
        c.weightx = 0.0;
        c.insets = new Insets(4,4,4,4);

        HPanel pnl = new HPanel(gridbag);
        // The new panel is empty already, so removeAll has no effect.
        pnl.removeAll();

        // PROMPT LABEL
        c.gridwidth = c.RELATIVE;
        gridbag.setConstraints(pfg.label, c);
        pnl.add(pfg.label);
        // TEXT FIELDS
        c.gridwidth = c.REMAINDER;
        // Give very narrow fields a usable default width
        if (pfg.textField.getColumns() <= 2) 
            pfg.textField.setColumns(15);
        gridbag.setConstraints(pfg.textField, c);
        pnl.add(pfg.textField);
        // Enter in the text field presses OK through keyPressed; Tab moves focus on.
        pfg.textField.addKeyListener(this);

        // PANEL 
        HPanel pnlVars = new HPanel();
        pnlVars.setLayout(new BorderLayout());
        pnlVars.add(pnl, BorderLayout.NORTH);

        // The checkbox and type choice exist only when includeVarType was true; getVarType needs
        // ckAddvar, so with false it fails on a null checkbox.
        if(includeVarType) {
            ckAddvar = new HCheckbox(env.getMessage("hod", "MACRO_CREATE_VAR"), true);
            ckAddvar.addItemListener(this);
			ckAddvar.setAccessDesc(env.getMessage("hod", "MACRO_CREATE_VAR"));

            chcVartype = new HChoice();
	        chcVartype.setAccessName(env.getMessage("hod", "KEY_MACGUI_CHC_VAR"));
	        chcVartype.setAccessDesc(env.getMessage("hod", "KEY_MACGUI_CHC_VAR_DESC"));
            // macVars must be set with setMacroVariables before the prompt is added, or user types
            // are left out of the list.
            fillVariableChoice(chcVartype);

            HPanel pnlCheckVars = new HPanel();
            pnlCheckVars.add(ckAddvar);
            pnlCheckVars.add(chcVartype);
            pnlVars.add(pnlCheckVars, BorderLayout.SOUTH);
        }

        add(pnlVars, BorderLayout.CENTER);

        // Only the layout is recomputed; the caller must still pack or validate the enclosing
        // window if its size should change.
        doLayout();
    } /* resetPrompts() */

//--------------------------------------------------------------------------------
    public void showCancel(boolean showCancel) {
        btnCancel.setVisible(showCancel);
    } /* showCancel() */

//--------------------------------------------------------------------------------
    public void setHeader(String sHeader) {
        lblHeader.setText(sHeader);
        // A null header throws here; an empty one hides the label.
        if (sHeader.length() == 0)
            lblHeader.setVisible(false);
        else
            lblHeader.setVisible(true);
    } /* setHeader() */

//--------------------------------------------------------------------------------
    public String getHeader() {
        return(lblHeader.getText());
    } /* getHeader() */

//----------------------------------------------------------------------------
    /**
     * Return the dialog prompt value
     *
     * @return         Response string
     *
     */
    public String getPromptValue() {
        return(pfg.textField.getText());
    } /* getPromptValue() */

//----------------------------------------------------------------------------
    public void addPrompt(String sPrompt, String sDefault) {
        addPrompt(sPrompt, sDefault, false);
    } /* addPrompt() */

//----------------------------------------------------------------------------
    public void addPrompt(String sPrompt, String sDefault, boolean addVT) {
        HTextField htf = new HTextField(sDefault);

        // Remember the original default text
        oldText = new String(sDefault);

        HLabel hl = new HLabel(sPrompt);
        // The accessible description uses the header text at this moment, so setHeader should be
        // called before addPrompt.
        hl.setAccessDesc(lblHeader.getText() + " " + sPrompt);
        hl.createAssociation(htf);
        pfg = new PromptFieldGUI(htf, hl);

        resetPrompts(addVT);
        pfg.textField.requestFocus();
    } /* addPrompt() */

//-------------------------------------------------------------------------------
    /**
     * Used to set the variable manager
     */
    public void setMacroVariables(MacroVariables macVars) {
		this.macVars = macVars;
    } /* setMacroVariables() */

//-------------------------------------------------------------------------------
    public String getVarType() {
        // Returns an empty string when the user opts out of creating a variable, or when no item
        // is selected.
        String vt = "";
        if (ckAddvar.getState()) {
            vt = chcVartype.getHSelectedItem();
        }
        return(vt);
    } /* getVarType() */

//-------------------------------------------------------------------------------
    private void fillVariableChoice(HChoice chcVartype) {
        // Built-in types always come first, in this order, followed by any user types from
        // macVars.
        chcVartype.add("string");
        chcVartype.add("integer");
        chcVartype.add("double");
        chcVartype.add("boolean");
        chcVartype.add("field");

		if (macVars != null) {
            Vector uTypes = macVars.getUserTypes();
			if (uTypes != null) {
				for (int i=0; i < uTypes.size(); i++) {
                    chcVartype.add((String) uTypes.elementAt(i));
                }
			}
		}
    } /* fillVariableChoice */

//--------------------------------------------------------------------------------
    /**
     * This method hides/shows the help button when the package has help installed.
     * @param showHelp show or remove help button
     */
    public void showHelp(boolean showHelp) {
		if(PkgCapability.hasSupport(105))
            btnHelp.setVisible(showHelp);
    } /* showHelp() */

//-------------------------------------------------------------------------------
    /**
     * Validates the prompt response and informs the user of any problem.
     *
     * @param useStrict Check the response as a variable name instead of
     *                  parsing it as an expression
     * @return true if the response is valid
     */
    public boolean checkResponse(boolean useStrict) {
        boolean rc;
		if (!useStrict) {
            // Non-strict mode parses with a fresh variable set that has variables switched on, so
            // it checks syntax only and not whether names exist.
            MacroVariables mv = new MacroVariables();
			mv.setUseVars(true);
			MacroExpressionParser mep = new MacroExpressionParser(mv, pfg.textField.getText(), 0);
            try {
                mep.createEvaluable();
                rc = true;
            } catch (VariableException ve) {
				error( env.getMessage("hod", "ERROR"), ve.getMessage() );
                rc = false;
            } // try
		} else {
        	String oldStr = pfg.textField.getText();
        	String newStr = MacroVariables.adjustNameFromGUI(oldStr);
        	// The adjusted name is written back so the user sees exactly the name that was checked
        	// and will be used.
        	if (!newStr.equals(oldStr))
				pfg.textField.setText(newStr);

			// Names beginning with $HML are rejected before the general name rule is checked.
			if (newStr.startsWith("$HML")) {
                error( env.getMessage("hod", "ERROR"), env.getMessage("hod", "MACRO_VAR_RESERVED_NAME") );
                rc = false;
            } else {
                if (!MacroVariables.isValidName(newStr)) {
                    error( env.getMessage("hod", "ERROR"), env.getMessage("hod", "MACRO_BAD_VAR_NAME") );
                    rc = false;
                } else {
                    rc = true;
                }
            }
		}

        return(rc);
    } /* checkResponse() */

//-------------------------------------------------------------------------------
    /**
     * Provide an error message
     *
     * @param head Title of the error dialog
     * @param msg Error message to display
     */
    private void error(String head, String msg) {
        // A new frame serves as the dialog owner, but the dialog is shown relative to the panel's
        // parent frame.
        HFrame parent = new HFrame();
        MacroDialog md = new MacroDialog(parent, head, 1, false, true);
		md.setAccessDesc(head + msg);
        HPanel pnl = new HPanel();
        pnl.add(new MultiLineLabel(msg));
        // Modal, so checkResponse returns only after the user closes the error.
        md.setModal(true);
        md.setMainPanel(pnl);
        md.pack();
        md.display(this.parent);
    } /* error() */

//--------------------------------------------------------------------------------
    /**
     * This method is called to indicate a Key event has occured and a Key was
     * typed.
     * @param e KeyEvent
     */
    public void keyTyped(KeyEvent e) {
    } /* keyTyped() */

//--------------------------------------------------------------------------------
    /**
     * This method is called to indicate a Key event has occured and a Key was
     * Released.
     * @param e KeyEvent
     */
    public void keyReleased(KeyEvent e) {
    } /* keyReleased() */

//--------------------------------------------------------------------------------
    /**
     * This method is called to indicate a Key event has occured and a Key was
     * Pressed.
     * @param e KeyEvent
     */
    public void keyPressed(KeyEvent e) {
        if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (eBtnOK.isEnabled())) {
            eBtnOK.processActionEvent(new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
        }
        if (e.getKeyCode() == KeyEvent.VK_TAB) {
			Component source = (Component)e.getSource();
			source.transferFocus();
        }
    } /* keyPressed() */

//--------------------------------------------------------------------------------
    /**
     * Enables the variable type choice only while the create-variable
     * checkbox is checked.
     */
    public void itemStateChanged(ItemEvent ie) {
        Object obj = ie.getSource();

        if (obj instanceof HCheckbox) {
            // Enable/disable the combo box which sets the type of var
            HCheckbox chk = (HCheckbox)ie.getSource();
            if (ckAddvar.getState()) {
                chcVartype.setEnabled(true);
            } else {
                chcVartype.setEnabled(false);
            }
        }
    } /* itemStateChanged() */

//--------------------------------------------------------------------------------
    /**
     * Button that makes the protected processActionEvent method public so
     * key presses can fire action events on it.
     *
     */
    public static class EventButton extends HButton implements KeyListener {
        private final MacroExpressionPanel owner;

        /**
         * Public override so the panel's keyPressed can fire OK as if it were clicked.
         */
        public void processActionEvent(ActionEvent e) {
            super.processActionEvent(e);
        } /* processActionEvent() */


        /**
         * This is the EventButton constructor called from the MacroExpressionPanel.
         */
        public EventButton(MacroExpressionPanel owner, String label) {
            super(label);
            this.owner = owner;
            addKeyListener(this);
        } /* EventButton() */

        /**
         * This method is called to indicate a Key event has occured and a Key was
         * typed.
         * @param e KeyEvent
         */
        public void keyTyped (KeyEvent e) {
        } /* keyTyped() */

        /**
         * This method is called to indicate a Key event has occured and a Key was
         * Released.
         * @param e KeyEvent
         */
        public void keyReleased (KeyEvent e) {
        } /* keyReleased() */

        /**
         * This method is called to indicate a Key event has occured and a Key was
         * Pressed.
         * @param e KeyEvent
         */
        public void keyPressed (KeyEvent e) {
        } /* keyPressed() */

    } /* EventButton */

//-----------------------------------------------------------
//- PromptFieldGUI CLASS
//-----------------------------------------------------------
    /**
     * Holds the prompt's text field and its label.
     *
     */
    protected class PromptFieldGUI {
        protected HTextField textField;
        protected HLabel label;

        //----------------------------------------------------------------------
        PromptFieldGUI(HTextField textField, HLabel label) {
            this.textField = textField;
            this.label = label;
        } /* PromptFieldGUI() */

    } /* PromptFieldGUI */

} /* MacroExpressionPanel */
