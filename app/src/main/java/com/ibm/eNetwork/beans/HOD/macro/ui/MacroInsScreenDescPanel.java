/*
 * Builds a form for a screen-description step: four option checkboxes, a keyword field, a timeout
 * field, and OK, Cancel and an optional Help button. Callers push values in and read them back
 * through pass-through getters and setters that touch the widgets directly. Key handling matches
 * the prompt panel. Every focusable child reports to this panel, which maps Enter to OK, Escape to
 * Cancel and Tab to focus traversal, while the nested button type fires its own action on Enter.
 * Unlike the prompt panel, nothing here enables or disables OK, and whether Help appears at all
 * depends on a package capability check.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroInsScreenDescPanel
   extends    HPanel
   implements KeyListener
{
  private String className = getClass().getName();

  /**
   * Supplies all label and button text; the constructor sets it before initPanel reads it.
   */
  private NCoDMsgLoader nls;

  /**
   * These refer to the same objects as the EventButton fields below; the panel registers no action
   * listeners on them.
   */
  public  HButton btnOK;
  public  HButton btnCancel;
  public  HButton btnHelp;		

  /**
   * Kept with their own type so keyPressed can reach the public processActionEvent.
   */
  private EventButton eBtnOK;
  private EventButton eBtnCancel;
  private EventButton eBtnHelp;

  private HLabel lblKeyword;
  private HLabel lblTimeout;

  private HCheckbox chkNumFields;
  private HCheckbox chkNumInputFields;
  private HCheckbox chkOIA;
  private HCheckbox chkCursor;

  private HTextField tfKeyword;
  private HTextField tfTimeout;


//-----------------------------------------------------------------------------------//
	
public MacroInsScreenDescPanel(NCoDMsgLoader nls)
{
   super();

   this.nls = nls;
   initPanel();
}

//-----------------------------------------------------------------------------------//
	
public void init()
{
}

//-----------------------------------------------------------------------------------//
	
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
   // Help starts hidden, and showHelp acts only when the capability check passes.
   showHelp(false);

   lblKeyword = new HLabel(nls.get("KEY_MACRO_SMARTWAIT_KEYWORD"));
   lblKeyword.setAccessDesc(nls.get("KEY_MACRO_SMARTWAIT_KEYWORD"));

   lblTimeout = new HLabel(nls.get("KEY_MACRO_TIMEOUT"));
   lblTimeout.setAccessDesc(nls.get("KEY_MACRO_TIMEOUT"));


   chkNumFields      = new HCheckbox(nls.get("KEY_MACRO_SMARTWAIT_FCOUNT"));
   chkNumFields.setAccessDesc(nls.get("KEY_MACRO_SMARTWAIT_FCOUNT"));

   chkNumInputFields = new HCheckbox(nls.get("KEY_MACRO_SMARTWAIT_IFCOUNT"));
   chkNumInputFields.setAccessDesc(nls.get("KEY_MACRO_SMARTWAIT_IFCOUNT"));

   chkOIA            = new HCheckbox(nls.get("KEY_MACGUI_CK_WAITFOROIA"));
   chkOIA.setAccessDesc(nls.get("KEY_MACGUI_CK_WAITFOROIA"));

   chkCursor         = new HCheckbox(nls.get("KEY_MACGUI_CK_USE_CURSORPOS"));
   chkCursor.setAccessDesc(nls.get("KEY_MACGUI_CK_USE_CURSORPOS"));


   tfKeyword  = new HTextField("",20);
   // Timeout starts as the text "0" and is handed out as a string; nothing here checks that it is
   // a number.
   tfTimeout  = new HTextField("0", 8);

   GridBagLayout gbl = new GridBagLayout();
   GridBagConstraints gbc = new GridBagConstraints();

   setLayout(gbl);

   // With no weight and no fill, components keep their preferred size and sit at the top-left of
   // their cells, with 10 pixels of inset above and left and 4 below and right.
   gbc.weightx = 0.0;
   gbc.anchor = GridBagConstraints.NORTHWEST;
   gbc.fill = GridBagConstraints.NONE;
   gbc.insets = new Insets(10,10,4,4);

   // This is the same GridBagLayout set on this panel; the later BorderLayout call leaves it
   // governing pPanel only.
   HPanel pPanel = new HPanel(gbl);

   //FIELD COUNT
   gbl.setConstraints(chkNumFields,gbc);
   // gridwidth is still the default of 1 here, so the field-count box shares the first row with
   // the input-field-count box, which ends that row with REMAINDER. Every later component gets a
   // row to itself.
   pPanel.add(chkNumFields);

   //INPUT FIELD COUNT
   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(chkNumInputFields,gbc);
   pPanel.add(chkNumInputFields);

   // OIA
   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(chkOIA,gbc);
   pPanel.add(chkOIA);

   // CURSOR
   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(chkCursor,gbc);
   pPanel.add(chkCursor);

   //KEYWORD
   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(lblKeyword,gbc);
   pPanel.add(lblKeyword);
   lblKeyword.createAssociation(tfKeyword);

   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(tfKeyword,gbc);
   pPanel.add(tfKeyword);

   //TIMEOUT
   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(lblTimeout,gbc);
   pPanel.add(lblTimeout);
   lblTimeout.createAssociation(tfTimeout);

   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbl.setConstraints(tfTimeout,gbc);
   pPanel.add(tfTimeout);


   HPanel bPanel = new HPanel();
   bPanel.add(btnOK);
   bPanel.add(btnCancel);

   // Without this capability the Help button is still built but never placed in the row.
   if (PkgCapability.hasSupport(105))
      bPanel.add(btnHelp);

   // Place the panel
   setLayout(new BorderLayout());
   add(pPanel,BorderLayout.CENTER);
   add(bPanel,BorderLayout.SOUTH);


   // Every focusable child gets this panel as a key listener, so Escape and Tab behave the same
   // wherever the focus is. Enter on a button fires that button's own action.
   eBtnOK.addKeyListener(this);
   eBtnCancel.addKeyListener(this);
   eBtnHelp.addKeyListener(this);
   chkNumFields.addKeyListener(this);
   chkNumInputFields.addKeyListener(this);
   chkOIA.addKeyListener(this);
   chkCursor.addKeyListener(this);
   tfKeyword.addKeyListener(this);
   tfTimeout.addKeyListener(this);
}

//-----------------------------------------------------------------------------------//


public boolean isUseNumFields()
{
   // This and the accessors below read or write the widgets directly with no cached state.
   return (chkNumFields.getState());
}

//-----------------------------------------------------------------------------------//


public void setUseNumFields(boolean val)
{
   chkNumFields.setState(val);
}

//-----------------------------------------------------------------------------------//


public void setUseNumInputFields(boolean val)
{
   chkNumInputFields.setState(val);
}

//-----------------------------------------------------------------------------------//


public boolean isUseNumInputFields()
{
   return (chkNumInputFields.getState());
}


//-----------------------------------------------------------------------------------//


public void setUseOIA(boolean val)
{
   chkOIA.setState(val);
}

//-----------------------------------------------------------------------------------//


public boolean isUseOIA()
{
   return (chkOIA.getState());
}

//-----------------------------------------------------------------------------------//


public void setUseCursor(boolean val)
{
   chkCursor.setState(val);
}

//-----------------------------------------------------------------------------------//


public boolean isUseCursor()
{
   return (chkCursor.getState());
}

//-----------------------------------------------------------------------------------//


public void setKeyword(String keyword)
{
   tfKeyword.setText(keyword);
}

//-----------------------------------------------------------------------------------//


public String getKeyword()
{
   return (tfKeyword.getText());
}

//-----------------------------------------------------------------------------------//


public void setTimeout(String timeout)
{
   tfTimeout.setText(timeout);
}

//-----------------------------------------------------------------------------------//


public String getTimeout()
{
   return (tfTimeout.getText());
}

//-----------------------------------------------------------------------------------//


public void showHelp(boolean visible)
{
   // Without the capability this does nothing, since Help was never added to the row either.
   if (PkgCapability.hasSupport(105))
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

//-----------------------------------------------------------------------------------//

public void keyPressed(KeyEvent event)
{
   int keyCode = event.getKeyCode();

   if(keyCode == KeyEvent.VK_ENTER )
   {
      // Enter submits only while OK is enabled. Nothing in this panel disables it, so Enter always
      // submits here unless a button has focus, since each button handles Enter itself.
      if (eBtnOK.isEnabled() && !(event.getSource() instanceof EventButton))
         eBtnOK.processActionEvent(new ActionEvent(btnOK,ActionEvent.ACTION_PERFORMED,btnOK.getActionCommand()));
   }

   // Escape fires Cancel from any registered child, buttons included, with no enabled check.
   if(keyCode == KeyEvent.VK_ESCAPE)
      eBtnCancel.processActionEvent(new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,btnCancel.getActionCommand()));

   if(keyCode == KeyEvent.VK_TAB)
   {
      // Focus moves onward from the component that received the key, in the container's traversal
      // order.
      Component  c = (Component)event.getSource();
      c.transferFocus();
   }
}

//-----------------------------------------------------------------------------------//

// Button that fires its action when Enter is pressed on it
public static class EventButton extends HButton implements KeyListener
{
   private final MacroInsScreenDescPanel mPanel;

   /**
    * Public so the panel's keyPressed can fire OK or Cancel without a click; it only delegates to
    * the inherited handler.
    */
   public void processActionEvent(ActionEvent e)
   {
      super.processActionEvent(e);
   }

   public EventButton(MacroInsScreenDescPanel panel, String label)
   {
      super(label);
      mPanel = panel;
      // Self-registration makes Enter fire this button. The panel's listener skips Enter from
      // buttons, so OK is not fired a second time.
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
