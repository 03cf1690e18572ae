/*
 * Builds a form for editing a prompt's screen row, column, name and default value, plus three
 * option checkboxes, with OK, Cancel and Help buttons exposed as public fields. The panel
 * registers no action listeners on those buttons itself. Callers load values through the setters
 * and read them back through the getters, which pass straight through to the widgets. The panel
 * listens to its own components in three ways. Text changes on name, row and column switch OK on
 * or off. A focus hook on the row field sends focus to the name field while nowShowing is set. Key
 * presses map Enter to OK, Escape to Cancel and Tab to the next component. The nested button type
 * handles Enter itself and exposes action firing, so the panel can trigger OK or Cancel from the
 * keyboard.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroInsPromptPanel
    extends    HPanel
    implements FocusListener,
	           TextListener,
	           KeyListener
{
  private String className = getClass().getName();

  /**
   * Supplies every visible label, button text and accessible description; the constructor sets it
   * before initPanel reads it.
   */
  private NCoDMsgLoader nls;

  /**
   * These three refer to the same objects as eBtnOK, eBtnCancel and eBtnHelp below, typed as plain
   * HButton.
   */
  public  HButton btnOK;
  public  HButton btnCancel;
  public  HButton btnHelp;		

  /**
   * Kept with their own type so keyPressed can call the public processActionEvent that only
   * EventButton offers.
   */
  private EventButton eBtnOK;
  private EventButton eBtnCancel;
  private EventButton eBtnHelp;

  private HLabel lblRow;
  private HLabel lblCol;
  private HLabel lblVarLabel;
  private HLabel lblVarValue;
  private HLabel lblHeader;
  private HTextField tfName;
  private HTextField tfValue;
  private HTextField tfRow;
  private HTextField tfCol;

  private HCheckbox chkRequired;
  private HCheckbox chkPassword;
  private HCheckbox chkClearField;

  /**
   * Set from outside; while true, the next focus gain on tfRow is redirected to tfName and the
   * flag is cleared, so the redirect happens once per setting.
   */
  public boolean nowShowing=false;


//--------------------------------------------------------------------------------//
	
public MacroInsPromptPanel(NCoDMsgLoader nls)
{
   super();


   this.nls = nls;
   initPanel();
}

//--------------------------------------------------------------------------------//
	
public void init()
{
}

//--------------------------------------------------------------------------------//
	
void initPanel()
{
   eBtnOK      = new EventButton(this,nls.get("KEY_OK"));
   eBtnCancel  = new EventButton(this,nls.get("KEY_CANCEL"));
   eBtnHelp    = new EventButton(this,nls.get("KEY_HELP"));

   btnOK       = eBtnOK;
   btnCancel   = eBtnCancel;
   btnHelp     = eBtnHelp;

   btnCancel.setAccessDesc(nls.get("KEY_CANCEL"));
   btnOK.setAccessDesc(nls.get("KEY_OK"));
   btnHelp.setAccessDesc(nls.get("KEY_HELP"));
   // Help starts hidden, and showHelp(true) is the only way in this class to reveal it.
   showHelp(false);

   lblHeader         = new HLabel();
   lblRow            = new HLabel(nls.get("KEY_MACRO_ROW"));
   lblCol            = new HLabel(nls.get("KEY_MACRO_COL"));
   lblVarLabel       = new HLabel(nls.get("KEY_MACRO_PROMPT_NAME"));
   lblVarValue       = new HLabel(nls.get("KEY_MACRO_PROMPT_VALUE"));

   // Column counts set preferred width only, 15 for name and value and 5 for row and column; text
   // length is not limited.
   tfName            = new HTextField("",15);
   tfValue           = new HTextField("",15);
   tfRow             = new HTextField("",5);
   tfCol             = new HTextField("",5);

   lblRow.setAccessDesc(nls.get("KEY_MACRO_ROW"));
   lblCol.setAccessDesc(nls.get("KEY_MACRO_COL"));
   lblVarLabel.setAccessDesc(nls.get("KEY_MACRO_PROMPT_NAME"));
   lblVarValue.setAccessDesc(nls.get("KEY_MACRO_PROMPT_VALUE"));

   lblRow.createAssociation(tfRow);
   lblCol.createAssociation(tfCol);
   lblVarLabel.createAssociation(tfName);
   lblVarValue.createAssociation(tfValue);


   chkRequired       = new HCheckbox(nls.get("KEY_MACRO_PROMPT_REQUIRED"));
   chkPassword       = new HCheckbox(nls.get("KEY_MACRO_PROMPT_PASSWORD"));
   chkClearField     = new HCheckbox(nls.get("KEY_MACRO_PROMPT_CLEAR"));

   chkRequired.setAccessDesc(nls.get("KEY_MACRO_PROMPT_REQUIRED"));
   chkPassword.setAccessDesc(nls.get("KEY_MACRO_PROMPT_PASSWORD"));
   chkClearField.setAccessDesc(nls.get("KEY_MACRO_PROMPT_CLEAR"));


   // One GridBagLayout instance is set on this panel and on pPanel; the later
   // setLayout(BorderLayout) replaces this panel's layout, so the grid ends up governing pPanel
   // alone.
   GridBagLayout gbl = new GridBagLayout();
   GridBagConstraints gbc = new GridBagConstraints();
   gbc.insets = new Insets(4,4,4,4);

   setLayout(gbl);
   HPanel pPanel = new HPanel(gbl);

   // ROW
   gbc.anchor = GridBagConstraints.NORTHWEST;
   // RELATIVE puts the label in the next-to-last cell and REMAINDER on the field ends the row, so
   // rows 0 to 3 come out as label and field pairs in two columns.
   gbc.gridwidth = GridBagConstraints.RELATIVE;
   gbl.setConstraints(lblRow,gbc);
   pPanel.add(lblRow);

   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(tfRow,gbc);
   pPanel.add(tfRow);
   
   //COL
   gbc.gridwidth = GridBagConstraints.RELATIVE;
   gbl.setConstraints(lblCol,gbc);
   pPanel.add(lblCol);

   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(tfCol,gbc);
   pPanel.add(tfCol);

   //NAME
   gbc.gridwidth = GridBagConstraints.RELATIVE;
   gbl.setConstraints(lblVarLabel,gbc);
   pPanel.add(lblVarLabel);

   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(tfName,gbc);
   pPanel.add(tfName);

   //VALUE
   gbc.gridwidth = GridBagConstraints.RELATIVE;
   gbl.setConstraints(lblVarValue,gbc);
   pPanel.add(lblVarValue);

   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(tfValue,gbc);
   pPanel.add(tfValue);

   // Explicit gridy 4 to 6 with gridx 1 stacks the checkboxes under the field column. gridwidth is
   // still REMAINDER from the value field, so each checkbox takes the rest of its row.
   gbc.gridy = 4;
   gbc.gridx = 1;
   gbl.setConstraints(chkRequired,gbc);
   pPanel.add(chkRequired);
   
   gbc.gridy = 5;
   gbc.gridx = 1;
   gbl.setConstraints(chkPassword,gbc);
   pPanel.add(chkPassword);

   gbc.gridy = 6;
   gbc.gridx = 1;
   gbl.setConstraints(chkClearField,gbc);
   pPanel.add(chkClearField);

   HPanel hPanel = new HPanel();
   hPanel.add(lblHeader);
   
   HPanel bPanel = new HPanel();
   bPanel.add(btnOK);
   bPanel.add(btnCancel);
   bPanel.add(btnHelp);

   setLayout(new BorderLayout());
   add(pPanel,BorderLayout.CENTER);
   add(bPanel,BorderLayout.SOUTH);


   // Only tfRow gets a focus listener, which is why focusGained can cast its source to HTextField.
   tfRow.addFocusListener(this);
   // tfValue has no text listener, so editing the value never changes whether OK is enabled.
   tfName.addTextListener(this);
   tfRow.addTextListener(this);
   tfCol.addTextListener(this);

   // Every focusable child reports key presses here, buttons included. Each button also listens to
   // itself, so keyPressed must filter Enter coming from a button.
   tfRow.addKeyListener(this);
   tfCol.addKeyListener(this);
   tfName.addKeyListener(this);
   eBtnOK.addKeyListener(this);
   eBtnCancel.addKeyListener(this);
   eBtnHelp.addKeyListener(this);
   tfValue.addKeyListener(this);
   chkRequired.addKeyListener(this);
   chkPassword.addKeyListener(this);
   chkClearField.addKeyListener(this);

}

//--------------------------------------------------------------------------------//
	
public void textValueChanged(TextEvent event)
{
   // The cast holds because only tfName, tfRow and tfCol are registered as text sources.
   HTextField hTF = (HTextField) event.getSource();
   boolean okBtnOn= false;

   // OK is only enabled once name, row and column are all filled in
   if (hTF==tfName||hTF==tfRow||hTF==tfCol)
   { 
      String macName = tfName.getText();
      String macRow  = tfRow.getText();
      String macCol  = tfCol.getText();

      // Example: name "acct", row "5" and an empty column give false, so OK goes off; typing "1"
      // into column makes all three non-empty and OK turns on. Content is not checked to be
      // numeric, and a lone space counts as filled.
      if (macName!=null && macName.length()!=0 &&
          macRow!=null  && macRow.length()!=0  &&
          macCol!=null  && macCol.length()!=0)
         okBtnOn=true;
   }
   
   if (okBtnOn==true)
      btnOK.setEnabled(true);
   else
      btnOK.setEnabled(false);
}

//--------------------------------------------------------------------------------//
	
public void focusGained(FocusEvent  event)
{
   // Outside the first-display window every focus event is ignored.
   if (!nowShowing)
      return;

   HTextField hTF = (HTextField)event.getSource();

   // On first display, move the focus from the row field to the name field
   if (hTF==tfRow)
   {
      tfName.requestFocus();
      // OK is forced off here and comes back only when textValueChanged sees name, row and column
      // all filled.
      btnOK.setEnabled(false);
      nowShowing=false;
   }
}

//--------------------------------------------------------------------------------//
	
public void focusLost(FocusEvent event)
{

}

//--------------------------------------------------------------------------------//
	
public boolean isUseClearField()
{
   // This and the accessors below read or write the widgets directly with no cached copy.
   return (chkClearField.getState());
}

//--------------------------------------------------------------------------------//
	
public void setUseClearField(boolean val)
{
   chkClearField.setState(val);
}

//-----------------------------------------------------------------------------------//


public boolean isUsePassword()
{
   return (chkPassword.getState());
}

//-----------------------------------------------------------------------------------//


public void setUsePassword(boolean val)
{
   chkPassword.setState(val);
}

//-----------------------------------------------------------------------------------//


public boolean isValueRequired()
{
   return (chkRequired.getState());
}

//-----------------------------------------------------------------------------------//


public void setValueRequired(boolean val)
{
   chkRequired.setState(val);
}

//-----------------------------------------------------------------------------------//


public void setRow(String row)
{
   // Row and column travel as raw strings; nothing in this class parses them or checks their
   // range.
   tfRow.setText(row);
}

//-----------------------------------------------------------------------------------//


public String getRow()
{
   return (tfRow.getText());
}

//-----------------------------------------------------------------------------------//


public void setCol(String col)
{
   tfCol.setText(col);
}

//-----------------------------------------------------------------------------------//


public String getCol()
{
   return (tfCol.getText());
}

//-----------------------------------------------------------------------------------//


public String getPromptName()
{
   return (tfName.getText());
}

//-----------------------------------------------------------------------------------//


public void setPromptName(String name)
{
   tfName.setText(name);
}

//-----------------------------------------------------------------------------------//


public String getPromptValue()
{
   return (tfValue.getText());
}

//-----------------------------------------------------------------------------------//


public void setPromptValue(String value)
{
   tfValue.setText(value);
}

//-----------------------------------------------------------------------------------//

public void showHelp(boolean visible)
{
   // Only visibility changes; the button stays in the button row either way.
   btnHelp.setVisible(visible);
}

//-----------------------------------------------------------------------------------//

public void keyTyped(KeyEvent event)
{

}

//-----------------------------------------------------------------------------------//

public void keyReleased(KeyEvent event)
{

}

//--------------------------------------------------------------------------------//
	
public void keyPressed(KeyEvent event)
{
   int keyCode = event.getKeyCode();

   if(keyCode == KeyEvent.VK_ENTER )
   {
      // Enter submits only while OK is enabled, which matches the rule in textValueChanged. Empty
      // required fields therefore block Enter as well as the mouse.
      // Buttons handle Enter themselves, so the panel does not also fire OK for them.
      if (eBtnOK.isEnabled() && !(event.getSource() instanceof EventButton))
         eBtnOK.processActionEvent(new ActionEvent(btnOK,ActionEvent.ACTION_PERFORMED,btnOK.getActionCommand()));
   }

   // Escape fires Cancel from any registered component, buttons included, with no enabled check.
   if(keyCode == KeyEvent.VK_ESCAPE)
      eBtnCancel.processActionEvent(new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,btnCancel.getActionCommand()));

   // Focus moves on from whichever component received the key, following the container's traversal
   // order.
   if(keyCode == KeyEvent.VK_TAB)
   {
      Component  c = (Component)event.getSource();
      c.transferFocus();
   }
}

//-----------------------------------------------------------------------------------//

// Button that fires its action when Enter is pressed on it
public static class EventButton extends HButton implements KeyListener
{
   private final MacroInsPromptPanel mPrompt;

   /**
    * Widened to public and delegating to the inherited handler, so the panel's keyPressed can fire
    * a button's action without a click.
    */
   public void processActionEvent(ActionEvent e)
   {
      super.processActionEvent(e);
   }

   public EventButton(MacroInsPromptPanel prompt, String label)
   {
      super(label);
      mPrompt = prompt;
      // The button listens to itself, so Enter fires it even when focus is on it rather than on a
      // field.
      addKeyListener(this);
   }

   public void keyTyped(KeyEvent e)
   {

   }

   public void keyReleased(KeyEvent e)
   {

   }

   public void keyPressed(KeyEvent e)
   {
      int keyCode = e.getKeyCode();

      if(keyCode == KeyEvent.VK_ENTER)
      {
         // The event carries this button as source and its current action command.
         processActionEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,getActionCommand()));
      }
      
   }
}


}
