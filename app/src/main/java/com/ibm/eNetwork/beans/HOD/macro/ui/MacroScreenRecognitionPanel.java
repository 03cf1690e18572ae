/*
 * Provides the screen-recognition page of the express logon wizard: four checkboxes (field count,
 * input-field count, OIA, cursor position), plus keyword and timeout fields, each exposed to the
 * wizard through a setter/getter pair. Listeners change the wizard's Next button only while the
 * wizard's currentPanel is SCREEN_REC. Each listener bases its decision on one kind of control,
 * either the trimmed keyword or the checkboxes. Key presses on the controls map Enter and Escape
 * to the wizard's Next and Back actions, and Tab moves focus.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroScreenRecognitionPanel extends HPanel implements TextListener,
                                                                   KeyListener,
                                                                   ItemListener {

 private String className    = this.getClass().getName();

   private NCoDMsgLoader nls;
   private MacroExpressLogonWizard elfWizard;

   private HCheckbox chkNumFields;
   private HCheckbox chkNumInputFields;

   private HCheckbox chkOIA;
   private HCheckbox chkCursor;
   private MultiLineLabel pnlScreenText;
   private HTextField tfKeyword;
   private HTextField tfTimeout;
   private HLabel lblKeyword;
   private HLabel lblTimeout;

   private HPanel pnlScreenRecognition;


   public MacroScreenRecognitionPanel (NCoDMsgLoader nls,
                                       MacroExpressLogonWizard elfWizard) {
     super();

     this.nls = nls;
     this.elfWizard = elfWizard;

     initPanel();
   }

   public void init() {

   }

  /**
   * Builds the controls into an inner GridBag panel. The first two checkboxes share a row because
   * the first one keeps the default width and the second ends the row. The OIA and cursor boxes
   * each take a row, followed by keyword and timeout label/field pairs. The timeout starts as "0".
   */
  void initPanel() {

    lblKeyword = new HLabel(nls.get("KEY_MACRO_SMARTWAIT_KEYWORD"));
    lblTimeout = new HLabel(nls.get("KEY_MACRO_TIMEOUT"));

    chkNumFields = new HCheckbox(nls.get("KEY_MACRO_SMARTWAIT_FCOUNT"));
    chkNumInputFields = new HCheckbox(nls.get("KEY_MACRO_SMARTWAIT_IFCOUNT"));

    chkOIA = new HCheckbox(nls.get("KEY_MACGUI_CK_WAITFOROIA"));
    chkCursor = new HCheckbox(nls.get("KEY_MACGUI_CK_USE_CURSORPOS"));

    tfKeyword = new HTextField("", 14);
    tfTimeout = new HTextField("0", 5);
    GridBagLayout gblay = new GridBagLayout();
    GridBagConstraints gbcon = new GridBagConstraints();

    setLayout(gblay);

    gbcon.weightx = 1.0;
    gbcon.weighty = 1.0;
    gbcon.anchor = GridBagConstraints.NORTHWEST;
    gbcon.fill = GridBagConstraints.NONE;
    HPanel pnlScreenRecognition = new HPanel(gblay);

    gblay.setConstraints(chkNumFields, gbcon);
    pnlScreenRecognition.add(chkNumFields);

    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(chkNumInputFields, gbcon);
    pnlScreenRecognition.add(chkNumInputFields);

    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(chkOIA, gbcon);
    pnlScreenRecognition.add(chkOIA);

    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(chkCursor, gbcon);
    pnlScreenRecognition.add(chkCursor);

    gbcon.gridwidth = GridBagConstraints.RELATIVE;
    gblay.setConstraints(lblKeyword, gbcon);
    pnlScreenRecognition.add(lblKeyword);

    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(tfKeyword, gbcon);
    pnlScreenRecognition.add(tfKeyword);

    gbcon.gridwidth = GridBagConstraints.RELATIVE;
    gblay.setConstraints(lblTimeout, gbcon);
    pnlScreenRecognition.add(lblTimeout);

    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(tfTimeout, gbcon);
    pnlScreenRecognition.add(tfTimeout);

    // The outer panel ends with BorderLayout and the inner panel filling the center; the GridBag
    // set earlier serves the inner panel.
    setLayout(new BorderLayout());
    add(pnlScreenRecognition, BorderLayout.CENTER);

    // Add Listeners
    chkNumFields.addKeyListener(this);
    chkNumInputFields.addKeyListener(this);
    chkOIA.addKeyListener(this);
    chkCursor.addKeyListener(this);
    tfKeyword.addKeyListener(this);


    chkNumFields.addItemListener(this);
    chkNumInputFields.addItemListener(this);

    chkOIA.addItemListener(this);
    chkCursor.addItemListener(this);

    tfKeyword.addTextListener(this);

    // The timeout field gets only the key listener, so editing it never changes the Next button.
    tfTimeout.addKeyListener(this);
  }



  public void setUseNumFields(boolean b) {
    chkNumFields.setState(b);
  }

  public boolean isUseNumFields() {
    return chkNumFields.getState();
  }

  public void setUseNumInputFields(boolean b) {
    chkNumInputFields.setState(b);
  }

  public boolean isUseNumInputFields() {
    return chkNumInputFields.getState();
  }

  public void setUseOIA(boolean b) {
    chkOIA.setState(b);
  }

  public boolean isUseOIA() {
    return chkOIA.getState();
  }

  public void setUseCursor(boolean b) {
    chkCursor.setState(b);
  }

  public boolean isUseCursor() {
    return chkCursor.getState();
  }


  public void setKeyword(String s)  {
    tfKeyword.setText(s);
  }

  public String getKeyword() {
    return tfKeyword.getText();
  }


  public void setTimeout(String s) {
    tfTimeout.setText(s);
  }

  public String getTimeout() {
    return tfTimeout.getText();
  }



  public void setFocusFieldCount() {
    chkNumFields.requestFocus();
  }


  /**
   * Enables Next when the trimmed keyword is non-empty; for example, "  " disables it. Checkbox
   * states are not consulted here.
   */
  public void textValueChanged(TextEvent te) {
    if(elfWizard.currentPanel == MacroExpressLogonWizard.SCREEN_REC) {
      if(te.getSource() == tfKeyword) {
        String sText = tfKeyword.getText();

        if(sText == null)
          return;

        sText = sText.trim();
        if(sText.length() != 0)
          elfWizard.btnNext.setEnabled(true);
        else
          elfWizard.btnNext.setEnabled(false);

      }
    }
  }

  /**
   * Enables Next when at least one of the four boxes is checked; the keyword is not consulted
   * here.
   */
  public void itemStateChanged(ItemEvent e)  {
    if(elfWizard.currentPanel == MacroExpressLogonWizard.SCREEN_REC) {
      if(!(e.getSource() instanceof HCheckbox))
        return;

      HCheckbox current = (HCheckbox)e.getSource();

      if(current == chkNumFields || current == chkNumInputFields || current == chkOIA || current == chkCursor ) {
        if(isUseNumFields() || isUseNumInputFields() || isUseOIA() || isUseCursor())
          elfWizard.btnNext.setEnabled(true);
        else
         elfWizard.btnNext.setEnabled(false);
      }
    }
  }

  public void keyTyped(KeyEvent e) {

  }

  public void keyReleased(KeyEvent e)  {

  }

  /**
   * Enter fires an ACTION_PERFORMED event, with btnNext as source and its command, through
   * eBtnNext when that control is enabled. Escape does the same for Back.
   */
  public void keyPressed(KeyEvent e) {

    if(e.getKeyCode() == e.VK_ENTER) {
      if(elfWizard.eBtnNext.isEnabled()) {
        elfWizard.eBtnNext.processActionEvent(new ActionEvent(elfWizard.btnNext,
                      ActionEvent.ACTION_PERFORMED, elfWizard.btnNext.getActionCommand()));
      }
    }

    if(e.getKeyCode() == e.VK_ESCAPE) {
      if(elfWizard.eBtnBack.isEnabled()) {
        elfWizard.eBtnBack.processActionEvent(new ActionEvent(elfWizard.btnBack,
                      ActionEvent.ACTION_PERFORMED, elfWizard.btnBack.getActionCommand()));
      }
    }

    // Tab moves focus to the next component after the one that received the key.
    if(e.getKeyCode() == e.VK_TAB) {
      Component current = (Component)e.getSource();
      current.transferFocus();
    }
  }


}
