package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Panel describing the Express Logon settings of a macro, with OK, Cancel
 * and (when supported) Help buttons.
 *
 */
public class MacroExpressLogonPanel extends HPanel implements KeyListener {
    private String className = this.getClass().getName();
    private NCoDMsgLoader nls;

    private HLabel lblELFMainPanel;
    private MultiLineLabel pnlScreenText;
    public HLabel lblAlternateStartScreen;
    public HLabel lblUserIDField;
    public HLabel lblPasswordField;
    public HButton btnOK;
    public HButton btnCancel;
    public HButton btnHelp;

    private EventButton eBtnOK;
    private EventButton eBtnCancel;
    private EventButton eBtnHelp;

    private final int WINDOW_CLOSING = 3;

//-------------------------------------------------------------------------------
    /**
     * This is the actual initialization of the Express Logon panel.
     *
     * @param nls Message file info
     */
    public MacroExpressLogonPanel(NCoDMsgLoader nls) {
        this.nls = nls;

        initPanel();
    } /* MacroExpressLogonPanel() */

//-------------------------------------------------------------------------------
    /**
     * No additional initialization is needed.
     *
     */
    public void init() {
    } /* init() */

//-------------------------------------------------------------------------------
    /**
     * This is the actual method which loads this panel with HButtons
     * and HLabels.
     *
     */
    void initPanel() {
        lblELFMainPanel = new HLabel(nls.get("MACRO_ELF_MAIN_PANEL_LABEL"),
                                     2);
        pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_MAIN_PANEL_TEXT"),
                                           230);
        lblAlternateStartScreen = new HLabel(nls.get("MACRO_ELF_ALT_START_SCREEN"),
                                             2);
        lblUserIDField = new HLabel(nls.get("MACRO_ELF_UID_FIELD"),
                                    2);
        lblPasswordField = new HLabel(nls.get("MACRO_ELF_PASSWORD_FIELD"),
                                      2);
        eBtnOK = new EventButton(this, nls.get("KEY_OK"));
        eBtnCancel = new EventButton(this, nls.get("KEY_CANCEL"));
        eBtnHelp = new EventButton(this, nls.get("KEY_HELP"));

        // The casts only widen to the public HButton type; the EventButton fields stay in use so
        // processActionEvent can be called from the key handler.
        btnOK = (HButton) eBtnOK;
        btnCancel = (HButton) eBtnCancel;
        btnHelp = (HButton) eBtnHelp;

        // Runs before the Help button is placed, so Help starts hidden whenever the package
        // supports it; without that support the call does nothing.
        showHelp(false);

        // Add buttons to a panel so we only place one panel into the GridBag
        HPanel pnlButtons = new HPanel();

        pnlButtons.add(btnOK);
        pnlButtons.add(btnCancel);
        // Help is added only when capability 105 is present, yet it still gets a key listener
        // below, so it must exist even when not shown.
        if(PkgCapability.hasSupport(105))
            pnlButtons.add(btnHelp);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        
        // LAYOUT MANAGER
        setLayout(gridbag);
        c.weightx = 1.0;    
        c.weighty = 1.0;
        c.fill = c.NONE;
        c.insets = new Insets(4,4,4,4);
        
        // The panel shares the same GridBagLayout object that was first installed on this panel;
        // setConstraints entries land in that shared layout before it is replaced on the next
        // line.
        HPanel pnlGridBag = new HPanel(gridbag);
        // MAIN PANEL LABEL
        c.anchor = c.NORTHWEST;
        // With REMAINDER on every row, each component takes a whole row, so the panel is a single
        // column stacked top to bottom.
        c.gridwidth = c.REMAINDER; //one column
        gridbag.setConstraints(lblELFMainPanel, c);
        pnlGridBag.add(lblELFMainPanel);

        // MULTILINE TEXT
        c.anchor = c.WEST;
        c.gridwidth = c.REMAINDER; //one column
        gridbag.setConstraints(pnlScreenText, c);
        pnlGridBag.add(pnlScreenText);

        // ALTERNATE START SCREEN
        c.anchor = c.WEST;
        c.gridwidth = c.REMAINDER;
        gridbag.setConstraints(lblAlternateStartScreen, c);
        pnlGridBag.add(lblAlternateStartScreen);

        // USER ID FIELD
        c.gridwidth = c.REMAINDER;
        gridbag.setConstraints(lblUserIDField, c);
        pnlGridBag.add(lblUserIDField);

        // PASSWORD FIELD
        c.gridwidth = c.REMAINDER;
        gridbag.setConstraints(lblPasswordField, c);
        pnlGridBag.add(lblPasswordField);

        // BUTTONS AT BOTTOM
        c.anchor = c.SOUTH;
        c.gridwidth = c.REMAINDER; //one column
        gridbag.setConstraints(pnlButtons, c);
        pnlGridBag.add(pnlButtons);

        // Replacing the GridBag with a BorderLayout makes the inner panel fill the center; the
        // earlier setLayout(gridbag) on this panel no longer has any effect.
        setLayout(new BorderLayout());
        add(pnlGridBag);

        // Each EventButton already listens to itself in its constructor, so the panel's handler
        // leaves Enter on a focused button to that button alone.
        eBtnOK.addKeyListener(this);
        eBtnCancel.addKeyListener(this);
        eBtnHelp.addKeyListener(this);
    } // initPanel

//--------------------------------------------------------------------------------
    /**
     * This method enables/disables the alternate start screen label.
     * @param enable enable or disable alterate start screen label
     */
    public void setAlternateStartScreen(boolean enable) {
        lblAlternateStartScreen.setEnabled(enable);
    } /* setAlternateStartScreen() */

//--------------------------------------------------------------------------------
    /**
     * This method enables/disables the user ID label.
     * @param enable enable or disable user ID label
     */
    public void setUserIDField(boolean enable) {
        lblUserIDField.setEnabled(enable);
    } /* setUserIDField() */

//--------------------------------------------------------------------------------
    /**
     * This method enables/disables the password label.
     * @param enable enable or disable password label
     */
    public void setPasswordField(boolean enable) {
        lblPasswordField.setEnabled(enable);
    } /* setPasswordField() */

//--------------------------------------------------------------------------------
    /**
     * This method hides/shows the help button when the package has help installed.
     * @param showHelp show or remove help button
     */
    public void showHelp(boolean showHelp) {
		if(PkgCapability.hasSupport(105))
            btnHelp.setVisible(showHelp);
    } /* showHelp() */

//--------------------------------------------------------------------------------
    /**
     * This method is called to indicate a Key event has occured and a Key was
     * typed.
     * @param e KeyEvent
     */
    public void keyTyped (KeyEvent e) {
    } /* keyTyped() */

//--------------------------------------------------------------------------------
    /**
     * This method is called to indicate a Key event has occured and a Key was
     * Released.
     * @param e KeyEvent
     */
    public void keyReleased (KeyEvent e) {
    } /* keyReleased() */

//--------------------------------------------------------------------------------
    /**
     * This method is called to indicate a Key event has occured and a Key was
     * Pressed.
     * @param e KeyEvent
     */
    public void keyPressed (KeyEvent e) {
        ActionEvent newE;
        // Enter triggers OK only while OK is enabled and the source is not an EventButton, which
        // handles Enter itself; Escape below cancels with no such check.
        if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (eBtnOK.isEnabled()) && !(e.getSource() instanceof EventButton)) {
            newE = new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand());
            eBtnOK.processActionEvent(newE);
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) { 
            newE = new ActionEvent(btnCancel, ActionEvent.ACTION_PERFORMED, btnCancel.getActionCommand());
            eBtnCancel.processActionEvent(newE);
        }
        // Tab is handled by hand because focus traversal keys may not reach this listener
        // otherwise; focus moves to the next component after the source.
        if (e.getKeyCode() == KeyEvent.VK_TAB) {
            Component source = (Component)e.getSource();
            source.transferFocus();
        }
    } /* keyPressed() */

//--------------------------------------------------------------------------------
    /**
     * Button that makes the protected processActionEvent method public so
     * key presses can fire action events on it.
     *
     */
    public static class EventButton extends HButton implements KeyListener {
        /**
         * Kept only for construction; the button handles its own keys without calling back into
         * the panel.
         */
        private final MacroExpressLogonPanel owner;

        /**
         * Public override of the protected AWT method, so the owning panel can dispatch synthetic
         * action events to registered listeners.
         */
        public void processActionEvent(ActionEvent e) {
            super.processActionEvent(e);
        } /* processActionEvent() */


        /**
         * This is the EventButton constructor called from the MacroExpressLogonPanel.
         */
        public EventButton(MacroExpressLogonPanel owner, String label) {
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
		public void keyPressed(KeyEvent e) {
            // Enter on a focused button fires that button's own action, whichever button it is.
            if (e.getKeyCode() == KeyEvent.VK_ENTER) { 
                ActionEvent newE;
                newE = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand());
                processActionEvent(newE);
            }
        } /* keyPressed() */

    } /* EventButton */

} /* MacroExpressLogonPanel */
