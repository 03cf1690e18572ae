/*
 * Provides an editable form for a macro's name, description, pause value, a prompt-all check box
 * and the macro code, with OK, Cancel and an optional Help button. Callers read and fill the
 * widgets through get/set pairs that pass values straight through unchanged, and react to the
 * public buttons. The panel registers itself as key listener on the buttons and fields, so Enter
 * submits through OK, Escape cancels and Tab moves focus. The buttons are EventButton instances,
 * so the panel can fire their action events directly. Help is laid out only when capability 105 is
 * supported, and it starts hidden.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroPropsPanel extends HPanel implements KeyListener
{
  private String className = getClass().getName();

  /**
   * This message loader supplies every caption, button label and accessible description while
   * initPanel runs.
   */
  private NCoDMsgLoader nls;
  private HLabel lblName,lblDescription,lblTimeout,lblPause,lblCode;
  private HTextField tfName,tfTimeout,tfPause,taDescription;
  private HTextArea taCode;
  private HCheckbox chkPrescan;
  public HButton btnOK,btnCancel,btnHelp;

  /**
   * These are the same objects as btnOK, btnCancel and btnHelp, typed as EventButton so keyPressed
   * can reach the public processActionEvent.
   */
  private EventButton eBtnOK,eBtnCancel,eBtnHelp;

  public MacroPropsPanel(NCoDMsgLoader nls)
  {
    this.nls = nls;
    initPanel();
  }

  public void init()
  {
  }

  /**
   * The order matters: every widget, btnHelp included, must exist before showHelp runs and before
   * the layout and listener calls below.
   */
  void initPanel()
  {
    // Each caption is also set as its accessible description and tied to its input through
    // createAssociation.
    lblName = new HLabel(nls.get("KEY_MACRO_NAME"));
    tfName = new HTextField();
    lblName.setAccessDesc(nls.get("KEY_MACRO_NAME"));
    lblName.createAssociation(tfName);

    lblDescription = new HLabel(nls.get("KEY_MACRO_DESC"));
    // The description is a single-line field 18 columns wide, while the code area is 15 rows by 40
    // columns.
    taDescription = new HTextField(18);
    lblDescription.setAccessDesc(nls.get("KEY_MACRO_DESC"));
    lblDescription.createAssociation(taDescription);

    lblPause = new HLabel(nls.get("KEY_MACRO_PAUSE_WAIT"));
    tfPause = new HTextField();
    lblPause.setAccessDesc(nls.get("KEY_MACRO_PAUSE_WAIT"));
    lblPause.createAssociation(tfPause);

    chkPrescan = new HCheckbox(nls.get("KEY_MACRO_PROMPT_ALL"));
    chkPrescan.setAccessDesc(nls.get("KEY_MACRO_PROMPT_ALL"));

    lblCode = new HLabel(nls.get("KEY_MACRO_CODE"));
    taCode = new HTextArea("",15,40);
    lblCode.setAccessDesc(nls.get("KEY_MACRO_CODE"));
    lblCode.createAssociation(taCode);

    eBtnOK = new EventButton(this,nls.get("KEY_OK"));
    eBtnCancel = new EventButton(this,nls.get("KEY_CANCEL"));
    eBtnHelp = new EventButton(this,nls.get("KEY_HELP"));

    btnOK = eBtnOK;
    btnCancel = eBtnCancel;
    btnHelp = eBtnHelp;

    btnCancel.setAccessDesc(nls.get("KEY_CANCEL"));
    btnOK.setAccessDesc(nls.get("KEY_OK"));
    btnHelp.setAccessDesc(nls.get("KEY_HELP"));


    // The help button starts hidden.
    showHelp(false);


    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    setLayout(gbl);

    // With weightx 0 and fill NONE, every component keeps its preferred size and is anchored
    // top-left in its cell.
    gbc.weightx = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(4,4,4,4);

    Container buttonPanel = new HPanel();
    buttonPanel.add(btnOK);
    buttonPanel.add(btnCancel);

    // Without capability 105, the Help button is created but never added, so it cannot appear.
    if (PkgCapability.hasSupport(105))
      buttonPanel.add(btnHelp);


    // panel3 holds the code column and panel4 holds the property column. Because every component
    // uses REMAINDER, each one sits on its own row, which stacks each caption above its input.
    Container panel3 = new HPanel(gbl);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(lblCode,gbc);
    panel3.add(lblCode);
    gbl.setConstraints(taCode,gbc);
    panel3.add(taCode);

    Container panel4 = new HPanel(gbl);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(lblName,gbc);
    panel4.add(lblName);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(tfName,gbc);
    panel4.add(tfName);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(lblDescription,gbc);
    panel4.add(lblDescription);
    gbl.setConstraints(taDescription,gbc);
    panel4.add(taDescription);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(lblPause,gbc);
    panel4.add(lblPause);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(tfPause,gbc);
    panel4.add(tfPause);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(chkPrescan,gbc);
    panel4.add(chkPrescan);

    // The property column goes west and the code column east, with 4-pixel gaps between them.
    Container panel2 = new HPanel(new BorderLayout(4,4));
    panel2.add(panel4,BorderLayout.WEST);
    panel2.add(panel3,BorderLayout.EAST);

    setLayout(new BorderLayout());
    add(panel2,BorderLayout.CENTER);
    add(buttonPanel,BorderLayout.SOUTH);

    // The buttons already listen to themselves from their constructor, so Enter on a button is
    // handled there; keyPressed returns early for EventButton sources.
    eBtnOK.addKeyListener(this);
    eBtnCancel.addKeyListener(this);
    eBtnHelp.addKeyListener(this);
    tfName.addKeyListener(this);
    taDescription.addKeyListener(this);

    tfPause.addKeyListener(this);
    chkPrescan.addKeyListener(this);
    taCode.addKeyListener(this);
  }

  /**
   * This overrides Component.getName, so it returns the name field's text instead of the
   * component's name, and setName likewise changes the field text.
   */
  public String getName()
  {
    return tfName.getText();
  }
  public void setName(String name)
  {
    tfName.setText(name);
  }


  public String getDescription()
  {
    return taDescription.getText();
  }
  public void setDescription(String description)
  {
    taDescription.setText(description);
  }


  /**
   * The pause is returned as raw text, and no number parsing or checking happens here.
   */
  public String getPause()
  {
    return tfPause.getText();
  }
  public void setPause(String pause)
  {
    tfPause.setText(pause);
  }

  public boolean isPrescan()
  {
    return chkPrescan.getState();
  }
  public void setPrescan(boolean state)
  {
    chkPrescan.setState(state);
  }

  public String getMacro()
  {
    return taCode.getText();
  }
  public void setMacro(String code)
  {
    taCode.setText(code);
  }


  /**
   * Without capability 105 this does nothing, because the button was never added to the panel.
   */
  public void showHelp(boolean show)
  {
    if (PkgCapability.hasSupport(105))
      btnHelp.setVisible(show);
  }

/**
 * Sent when a key has been typed. This event occurs when a key press is followed by a key release.
 *
 * @param e the key event.
 */
  public void keyTyped(java.awt.event.KeyEvent e)
  {
  }

/**
 * Sent when a key has been released.
 *
 * @param e the key event.
 */
  public void keyReleased(java.awt.event.KeyEvent e)
  {
  }

/**
 * Sent when a key has been pressed.
 *
 * @param e the key event.
 */
  public void keyPressed(java.awt.event.KeyEvent e)
  {
    // Enter in the code area is left alone so it can insert a line break instead of submitting.
    // Buttons handle Enter themselves. Elsewhere it triggers OK, but only while OK is enabled.
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      if (e.getSource() == taCode || e.getSource() instanceof EventButton)
        return;
      if(eBtnOK.isEnabled())
      {
        // The event uses btnOK as its source and OK's own action command, so listeners see the
        // same event a mouse click produces.
        eBtnOK.processActionEvent(new ActionEvent(btnOK,ActionEvent.ACTION_PERFORMED,btnOK.getActionCommand()));
      }
    }
    if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      // Unlike Enter, Escape fires Cancel without checking whether Cancel is enabled.
      eBtnCancel.processActionEvent(new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,btnCancel.getActionCommand()));
    }
    // Tab moves focus onward from whichever registered component received the key, including the
    // code area.
    if (e.getKeyCode() == KeyEvent.VK_TAB)
      ((Component)e.getSource()).transferFocus();
  }


  /**
   * This button fires its own action when Enter is pressed on it, and it widens processActionEvent
   * to public so MacroPropsPanel can trigger clicks in code.
   */
  public static class EventButton extends HButton implements KeyListener
  {
    private final MacroPropsPanel owner;

    public void processActionEvent(ActionEvent e)
    {
      super.processActionEvent(e);
    }

    public EventButton(MacroPropsPanel owner,String label)
    {
      super(label);
      this.owner = owner;
      // The button listens to its own keys, so Enter works on any EventButton without outside
      // wiring.
      this.addKeyListener(this);
    }

/**
 * Sent when a key has been typed. This event occurs when a key press is followed by a key release.
 *
 * @param e the key event.
 */
  public void keyTyped(java.awt.event.KeyEvent e)
  {
  }

/**
 * Sent when a key has been released.
 *
 * @param e the key event.
 */
  public void keyReleased(java.awt.event.KeyEvent e)
  {
  }

/**
 * Sent when a key has been pressed.
 *
 * @param e the key event.
 */
  public void keyPressed(java.awt.event.KeyEvent e)
  {
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      // The event carries this button as its source and its current action command, matching a
      // real click.
      processActionEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,getActionCommand()));
    }
  }

  }
}
