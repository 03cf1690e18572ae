/*
 * Shows one localized message, under key MACRO_ELF_REPEAT_LOGON_CONTINUE_TEXT, centered in the
 * panel, with no input controls.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
  This panel shows the text for continuing a repeated Express Logon.
 */
public class MacroRepeatLogonContinuePanel extends HPanel
{
  private NCoDMsgLoader nls;

  private MultiLineLabel pnlScreenText;
  private HPanel pnlRepeatLogon;

  public MacroRepeatLogonContinuePanel(NCoDMsgLoader nls)
  {
    this.nls = nls;
    initPanel();
  }

  public void init()
  {
  }
   void initPanel()
   {    
    pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_REPEAT_LOGON_CONTINUE_TEXT"),240);

    // The label goes in an inner grid panel with weights of 1, no fill and CENTER anchor, so it
    // stays centered at preferred size however large the panel grows.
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
    // The outer GridBagLayout set earlier is replaced here. An add without a constraint goes to
    // BorderLayout.CENTER, so the inner panel takes all the space.
    setLayout(new BorderLayout());
    add(pnlRepeatLogon);
   }
}
