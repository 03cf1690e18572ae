/*
 * Provides the Yes/No step of the express logon wizard that asks whether to repeat the logon.
 * Choosing a radio button relabels the wizard's Next button, showing Next for Yes and Finish
 * otherwise. Keys pressed on either radio button drive the wizard: Enter fires Next and Escape
 * fires Back, each only while that button is enabled. The public firstShowing flag, set from
 * outside, makes the next focus on Yes pass straight to the wizard's Next button.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
  This panel asks a user if they want to repeat a logon for Express Logon.
 */
public class MacroRepeatLogonPanel extends HPanel implements FocusListener, KeyListener, ItemListener
{
  private NCoDMsgLoader nls;
  /**
   * The wizard supplies btnNext, eBtnNext, btnBack and eBtnBack, which the focus, key and item
   * handlers use; it must not be null.
   */
  private MacroExpressLogonWizard elfWizard;

  private MultiLineLabel pnlScreenText;
  private HCheckboxGroup Group1;
  private HRadioButton rdoYes, rdoNo;
  private HPanel pnlRepeatLogon;
  /**
   * When true, the next focus gain on Yes hands focus to Next and clears the flag, so the redirect
   * happens once each time it is set.
   */
  public boolean firstShowing = false;

  public MacroRepeatLogonPanel(NCoDMsgLoader nls,MacroExpressLogonWizard macExLogonWizard)
  {
    this.nls = nls;
    this.elfWizard = macExLogonWizard;
    initPanel();
  }

  public void init()
  {
  }
   void initPanel()
   {    
    pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_REPEAT_LOGON_TEXT"),240);

    Group1 = new HCheckboxGroup();
    // Both buttons start unselected, so isYes and isNo both return false until a choice is made.
    rdoYes = new HRadioButton(nls.get("KEY_YES"),Group1,false);
    rdoNo = new HRadioButton(nls.get("KEY_NO"),Group1,false);

    Container panel2 = new HPanel();
    panel2.add(rdoYes);
    panel2.add(rdoNo);

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gbl);
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.NONE;

    pnlRepeatLogon = new HPanel(gbl);
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(pnlScreenText,gbc);
    pnlRepeatLogon.add(pnlScreenText);
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(panel2,gbc);
    pnlRepeatLogon.add(panel2);
    setLayout(new BorderLayout());
    add(pnlRepeatLogon);
    rdoYes.addKeyListener(this);
    rdoNo.addKeyListener(this);
    // Only rdoYes gets the focus listener, so focusGained only ever sees rdoYes as its source.
    rdoYes.addFocusListener(this);
    rdoYes.addItemListener(this);
    rdoNo.addItemListener(this);
   }
  public boolean isYes()
  {
    return rdoYes.getState();
  }
  public void setYes(boolean state)
  {
    rdoYes.setState(true);
    rdoNo.setState(false);
  }
  public boolean isNo()
  {
    return rdoNo.getState();
  }
  public void setNo(boolean state)
  {
    rdoNo.setState(true);
    rdoYes.setState(false);
  }
  public void focusGained(java.awt.event.FocusEvent e)
  {
    if (!firstShowing)

      return;
    if ((HRadioButton)e.getSource() == rdoYes)
    {
      elfWizard.btnNext.requestFocus();
      firstShowing = false;
    }
  }

  public void focusLost(java.awt.event.FocusEvent e)
  {
  }

  public void keyTyped(java.awt.event.KeyEvent e)
  {
  }


  public void keyReleased(java.awt.event.KeyEvent e)
  {
  }


  public void keyPressed(java.awt.event.KeyEvent e)
  {
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      // Enter triggers Next only while it is enabled, firing it with the wizard's own button as
      // the source.
      if((elfWizard.eBtnNext.isEnabled()))
      {
        elfWizard.eBtnNext.processActionEvent(new ActionEvent(elfWizard.btnNext,ActionEvent.ACTION_PERFORMED,elfWizard.btnNext.getActionCommand()));
      }
    }
    if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      // Escape likewise steps back only while Back is enabled.
      if (elfWizard.eBtnBack.isEnabled())
        elfWizard.eBtnBack.processActionEvent(new ActionEvent(elfWizard.btnBack,ActionEvent.ACTION_PERFORMED,elfWizard.btnBack.getActionCommand()));
    }
    if (e.getKeyCode() == KeyEvent.VK_TAB)
      ((Component)e.getSource()).transferFocus();
  }
  public void itemStateChanged(ItemEvent e)
  {
    HRadioButton button = null;
    Object item = null;
    if (e.getSource() instanceof HRadioButton)
      button = (HRadioButton)e.getSource();
    else
      return;

    // Every change re-reads rdoYes. Yes gives the KEY_NEXT label, and anything else, including No,
    // gives KEY_FINISH.
    if (rdoYes.getState())
    {
      elfWizard.btnNext.setLabel(nls.get("KEY_NEXT"));
    }
    else
    {
      elfWizard.btnNext.setLabel(nls.get("KEY_FINISH"));
    }
  }
}
