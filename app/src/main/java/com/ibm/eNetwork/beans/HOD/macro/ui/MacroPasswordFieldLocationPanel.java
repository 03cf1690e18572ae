/*
 * Provides the express logon wizard page where the user gives the screen row and column of the
 * password field, plus a masked password. Row and column are read-only and are filled only by the
 * Current button from the presentation-space cursor. Text changes and the Current button switch
 * the wizard's Back and Next buttons, which this panel reaches through fields of the wizard. In
 * every field, Enter fires Next and Escape fires Back when enabled, and Tab moves focus on.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroPasswordFieldLocationPanel extends HPanel implements TextListener, ActionListener, KeyListener {
    // Strings
    private String className = getClass().getName();

    // ELF Wizard objects
    private NCoDMsgLoader nls;
    private Macro macroBean;
    private MacroExpressLogonWizard elfWizard;

    // GUI elements
    private MultiLineLabel pnlScreenText;
    private HTextField tfRow, tfColumn;
    private HPasswordField tfPassword;
    private HButton btnCurrent;

    // To set the constraints of the gridbag layout
    private static GridBagConstraints gbc = new GridBagConstraints();
    private static Insets gbcInsets = new Insets(2,2,2,2);

    public MacroPasswordFieldLocationPanel(NCoDMsgLoader nls, Macro macroBean, MacroExpressLogonWizard elfWizard) {
        this.nls = nls;
        this.macroBean = macroBean;
        this.elfWizard = elfWizard;
        initPanel();
    }

    public void init() { }
            
    void initPanel() {
        // Initialize the GUI elements
        pnlScreenText   = new MultiLineLabel(nls.get("MACRO_ELF_PASSWORD_FIELD_LOC_TEXT"), 250);
        
        btnCurrent      = new HButton(nls.get("KEY_MACGUI_BTN_CURRENT"));
        // Row and column fields hold short numbers and are disabled in initPanel, so only the
        // Current button writes them.
        tfRow           = new HTextField("", 2);
        tfRow.setColumns(4);
        tfColumn        = new HTextField("", 2);
        tfColumn.setColumns(4);
        tfPassword = new HPasswordField("", 8);

        // Initialize a gridbag layout
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);

        // Panel that contains all the labels and fields
        HPanel gbPanel = new HPanel(gbl);

        // Add the labels and text fields to the panel
        addComponent(gbPanel, gbl, new HLabel(nls.get("KEY_MACRO_ROW")), 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
        addComponent(gbPanel, gbl, tfRow,             1, 0, 1, 1, GridBagConstraints.NONE,       GridBagConstraints.NORTHWEST);

        // Add the button in the right spot
        gbcInsets.left = 10;
        addComponent(gbPanel, gbl, btnCurrent,        2,      0,      1,      2, GridBagConstraints.VERTICAL, GridBagConstraints.CENTER);
        gbcInsets.left = 2;

        addComponent(gbPanel, gbl, new HLabel(nls.get("KEY_MACRO_COL")),      0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
        addComponent(gbPanel, gbl, tfColumn,                   1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
        addComponent(gbPanel, gbl, new HLabel(nls.get("KEY_MACRO_PASSWORD")),      0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
        // A gridwidth of 0 means GridBagConstraints.RELATIVE, so the password field is next to
        // last in its row.
        addComponent(gbPanel, gbl, tfPassword,            1, 2, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
        
        // Set the layout of the main panel
        setLayout(new BorderLayout());
        
        // Add the static text & gridbag panel to the main panel
        add(pnlScreenText,     BorderLayout.NORTH);
        add(gbPanel,           BorderLayout.SOUTH);

        // Add the key, text & action listeners
        tfRow.addKeyListener(this);
        tfRow.addTextListener(this);
        tfColumn.addKeyListener(this);
        tfColumn.addTextListener(this);
        tfPassword.addKeyListener(this);
        tfPassword.addTextListener(this);
        // Echoes '*' so the typed password is not shown on screen.
        tfPassword.setEchoChar('*');
        tfRow.setEnabled(false);
        tfColumn.setEnabled(false);
        btnCurrent.addActionListener(this);
    }

    // Helper method to add components to the panel
    protected static void addComponent(HPanel panel, GridBagLayout gbl, Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, int anchor) {
        gbc.fill = fill;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = gbcInsets;
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.anchor = anchor;
        gbl.setConstraints(c, gbc);
        panel.add(c);
    }

    public void setRow(String row) {
        tfRow.setText(row);
    }

    public String getRow() {
        return tfRow.getText();
    }

    public void setColumn(String column) {        
        tfColumn.setText(column);
    }

    public String getColumn() {
        return tfColumn.getText();
    }

    public void setPassword(String password) {
        tfPassword.setText(password);
    }

    public String getPassword() {
        return tfPassword.getText();
    }

    /**
     * true puts focus on the Current button and false on the password field.
     */
    public void setFocus(boolean current) {
        if (current) { btnCurrent.requestFocus(); }
        else         { tfPassword.requestFocus(); }
    }

    public void textValueChanged(TextEvent e) {
        // Acts only while the wizard's current page is this one, so changes made while another
        // page is shown do not touch Back and Next.
        if (elfWizard.currentPanel == MacroExpressLogonWizard.PW_FIELD_LOC) {
            boolean passwordOK = false;
            
            Object o = e.getSource();
            String s = o.getClass().getName();
            boolean validTxtField=false;
            // The source is matched by exact class name and then by identity, so only this panel's
            // three fields count. Any other source leaves passwordOK false, which enables Back and
            // disables Next.
            if (s.equals("com.ibm.eNetwork.HOD.common.gui.HTextField")) {
                if (((HTextField)o == tfRow) || ((HTextField)o == tfColumn)) {
                    validTxtField = true;
                }
            }
            else if (s.equals("com.ibm.eNetwork.HOD.common.gui.HPasswordField")) {
                if ((HPasswordField)o == tfPassword) {
                    validTxtField = true;
                }
            }
            
            if (validTxtField) {
                String Password = tfPassword.getText();
                String str = tfRow.getText();
                str = tfColumn.getText();
                
                // A non-empty password enables Next and disables Back, and empty text does the
                // reverse. Row and column are not checked.
                if (Password != null && Password.length() != 0) {
                    passwordOK = true;
                }
            }
            
            if (passwordOK) {
                elfWizard.btnBack.setEnabled(false);
                elfWizard.btnNext.setEnabled(true);
            }
            else {
                elfWizard.btnBack.setEnabled(true);
                elfWizard.btnNext.setEnabled(false);
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        HButton defaultBtn = null;

        if (o instanceof HButton) {
            // Current copies the cursor position into the row and column fields. If a password is
            // already typed, it enables Next and disables Back, just as a text change would.
            if ((HButton)e.getSource() == btnCurrent) {
                // Display the current cursor row
                tfRow.setText(String.valueOf(macroBean.eclPS.GetCursorRow()));

                // Display the current cursor column
                tfColumn.setText(String.valueOf(macroBean.eclPS.GetCursorCol()));

                // If the password is defined and the user has hit "Current" then we'll need to enable the NEXT btn
                if (tfPassword != null && (getPassword().length() != 0) ) {
                    elfWizard.btnBack.setEnabled(false);
                    elfWizard.btnNext.setEnabled(true);
                }
            }
            else {
                return;
            }
        }
        else {
            return;
        }
    }

    public void keyPressed(KeyEvent e) {
        // Each key is checked on its own, so Enter and Escape fire Next or Back only while that
        // button is enabled.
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
