/*
 * Provides a wizard page with a prompt and a Yes/No radio pair, where neither choice starts
 * selected. Enter fires the wizard's Next and Escape fires Back when each is enabled, and Tab
 * moves focus. The public firstShowing flag, set from outside, makes the first focus on Yes hand
 * focus to the wizard's Next button once.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroPasswordFieldPanel extends HPanel implements FocusListener, KeyListener {

    // Strings
    private String className = getClass().getName();
    
    // ELF Wizard objects
    private NCoDMsgLoader nls;
    private MacroExpressLogonWizard elfWizard;
    
    // GUI elements
    private MultiLineLabel pnlScreenText;
    private HCheckboxGroup Group1;
    private HRadioButton  rdoYes, rdoNo;
    private HPanel pnlPasswordField;
    /**
     * When true, the next focus gain on Yes moves focus to Next and clears this flag, so the
     * hand-off happens once per setting.
     */
    public boolean firstShowing = false;

    public MacroPasswordFieldPanel(NCoDMsgLoader nls, MacroExpressLogonWizard elfWizard) {
        this.nls = nls;
        this.elfWizard = elfWizard;
        initPanel();
    }

    public void init() { }

    void initPanel() {
        pnlScreenText   = new MultiLineLabel(nls.get("MACRO_ELF_PASSWORD_FIELD_TEXT"), 240);
        // Both radios share this group, so selecting one clears the other, and both start
        // unselected.
        Group1    = new HCheckboxGroup();
        rdoYes    = new HRadioButton(nls.get("KEY_YES"), Group1, false);
        rdoNo     = new HRadioButton(nls.get("KEY_NO"), Group1, false);

        // Need to group the two yes/no options
        HPanel pnlOptions = new HPanel();
        pnlOptions.add(rdoYes);
        pnlOptions.add(rdoNo);

        // Need to set up the GridBagLayout and constraints to arrange the fields
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.NONE;

        pnlPasswordField = new HPanel(gbl);
        gbc.anchor = GridBagConstraints.CENTER;
        // REMAINDER makes each component end its row, so the prompt sits above the options. The
        // prompt is centered in its cell and the options are anchored to the top.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(pnlScreenText, gbc);
        pnlPasswordField.add(pnlScreenText);
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(pnlOptions, gbc);
        pnlPasswordField.add(pnlOptions);

        // Add the panel to the main panel
        setLayout(new BorderLayout());

        // With a BorderLayout, adding without a constraint places the panel in the center.
        add(pnlPasswordField);
        rdoYes.addKeyListener(this);
        rdoNo.addKeyListener(this);
        // Only Yes has a focus listener, so focus reaching No never triggers the firstShowing
        // hand-off.
        rdoYes.addFocusListener(this);    
    }

    public boolean isYes() { return rdoYes.getState(); }

    public void setYes(boolean yes) {
        // Selects Yes and clears No.
        rdoYes.setState(true);
        rdoNo.setState(false);
    }

    public boolean isNo() { return rdoNo.getState(); }

    public void setNo(boolean no) {
        // Selects No and clears Yes.
        rdoNo.setState(true);
        rdoYes.setState(false);
    }

    public void focusGained(FocusEvent e) {
        // If we are not in the first showing of this controller then
        // don't do anything 
        if (firstShowing == false) return;
        
        if (((HRadioButton)e.getSource() == rdoYes) && (firstShowing == true))
        {
            elfWizard.btnNext.requestFocus(); // this forces a focusLost event
            firstShowing = false;
        }
    }
            
    public void focusLost(FocusEvent e) { }

    public void keyPressed(KeyEvent e) {
        // Enter and Escape fire the wizard's Next or Back only while that button is enabled.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && elfWizard.eBtnNext.isEnabled() == true) {
            elfWizard.eBtnNext.processActionEvent(new ActionEvent(elfWizard.btnNext, ActionEvent.ACTION_PERFORMED, elfWizard.btnNext.getActionCommand()));
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && elfWizard.eBtnBack.isEnabled() == true) {
            elfWizard.eBtnBack.processActionEvent(new ActionEvent(elfWizard.btnBack, ActionEvent.ACTION_PERFORMED, elfWizard.btnBack.getActionCommand()));
        }
        if (e.getKeyCode() == KeyEvent.VK_TAB) {
            ((Component)e.getSource()).transferFocus();
        }
    }

    public void keyReleased(KeyEvent e) { }
    public void keyTyped(KeyEvent e) { }
}
