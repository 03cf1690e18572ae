package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Used to prompt for the macro name to play
 */
public class MacroPlayPanel extends HPanel implements KeyListener,
                                                      WindowListener,
                                                      ItemListener,
                                                      ActionListener {
  private String className = this.getClass().getName();

  private HLabel lblName;
  private EventButton bOK;
  private EventButton bCancel;
  private EventButton bHelp;
  public  HButton btnOK, btnCancel, btnHelp;
  private HList lstExisting;

  private NCoDMsgLoader nls;

  /**
   * MacroPlayPanel constructor
   *
   * @param nls
   */
  public MacroPlayPanel(NCoDMsgLoader nls)
  {
    super();
    this.nls = nls;
    initPanel();
  }


  /**
   * MacroPlayPanel init method
   *
   */
  public void init() { }


  /**
   * init
   *
   */
  void initPanel()
  {
    lblName = new HLabel(nls.get("KEY_MACRO_NAME"));
    lstExisting = new HList(5,false);
    bCancel = new EventButton(this, nls.get("KEY_CANCEL"));
    bHelp = new EventButton(this, nls.get("KEY_HELP"));
    bOK = new EventButton(this, nls.get("KEY_OK"));

    bCancel.setAccessDesc(nls.get("KEY_CANCEL")); // 508
    bHelp.setAccessDesc(nls.get("KEY_HELP")); // 508
    bOK.setAccessDesc(nls.get("KEY_OK")); // 508

    lblName.setAccessDesc(nls.get("KEY_MACRO_NAME")); // 508
    lstExisting.setAccessName(nls.get("KEY_MACRO_NAME")); // 508
    lstExisting.setAccessDesc(nls.get("KEY_MACRO_NAME")); // 508

    btnCancel = (HButton)bCancel;
    btnHelp = (HButton)bHelp;
    btnOK = (HButton)bOK;

    // OK starts disabled; only select(int) or a list item event turns it on, and removeAll turns
    // it off again.
    bOK.setEnabled(false);   //--Enabled if selected list

    // Called before the button is added so the Help button starts hidden; it is only added and
    // toggled when capability 105 is supported.
    showHelp(false);

    Container pnlMain = new HPanel(new java.awt.BorderLayout(0, 0));
    pnlMain.add(lblName, java.awt.BorderLayout.NORTH);
    pnlMain.add(lstExisting, java.awt.BorderLayout.CENTER);

    Container pnlButtons = new HPanel();
    pnlButtons.add(btnOK);
    pnlButtons.add(btnCancel);
    if (PkgCapability.hasSupport(105))
    	pnlButtons.add(btnHelp);

    setLayout(new java.awt.BorderLayout());
    add(pnlMain, java.awt.BorderLayout.CENTER);
    add(pnlButtons, java.awt.BorderLayout.SOUTH);



    // The panel listens on the list for keys, selection changes and double-click actions; the
    // buttons handle their own Enter key.
    lstExisting.addKeyListener(this);
    lstExisting.addItemListener(this);
    lstExisting.addActionListener(this);


  }//initPanel(...)


  /**
   * setWindow
   *
   * @param w
   */
  public void setWindow(Window w)
  {
    // Registers for windowClosing, which is routed to the Cancel button so closing the window acts
    // like Cancel.
    w.addWindowListener(this);

  }


  /**
   * removeAll
   *
   */
  public void removeAll()
  {
    // Clearing the list leaves nothing selected, so OK must be disabled to match.
    lstExisting.removeAll();
    bOK.setEnabled(false);
  }

  /**
   * add
   *
   * @param item
   */
  public void add(String item)
  {
    // Items are inserted with addAlpha rather than appended, so list indexes need not follow the
    // order of add calls.
    lstExisting.addAlpha(item);
  }


  /**
   * getSelected
   *
   */
  public String getSelected()
  {
    return lstExisting.getSelectedItem();
  }


  /**
   * select
   *
   * @param index
   */
  public void select(int index)
  {
    // An index at or past the item count is ignored and leaves OK unchanged; a negative index is
    // passed on to the list.
    if (lstExisting.getItemCount() > index)
    {
      lstExisting.select(index);
      bOK.setEnabled(true);
    }
  }


  /**
   * select
   *
   * @param item
   */
  public boolean select(String item)
  {
    // The first item equal to the argument wins; a null argument matches nothing and returns
    // false.
    for(int i = 0 ; i < lstExisting.getItemCount(); i++)
    {
      if (lstExisting.getItem(i).equals(item))
      {
        select(i);
        return true;
      }
    }
    return false;
  }


  /**
   * showHelp
   *
   * @param show
   */
  public void showHelp(boolean show)
  {
    if (PkgCapability.hasSupport(105))
      btnHelp.setVisible(show);

  }


  /*
   * keyTyped
   *
   * @param e
   */
  public void keyTyped(KeyEvent e)
  {

  }


  /*
   * keyReleased
   *
   * @param e
   */
  public void keyReleased(KeyEvent e)
  {

  }


  /*
   * keyPressed
   * Handle keystrokes like Enter/Escape when focus has been transfered to the buttons using the Tab key.
   *
   * @param e
   */
  public void keyPressed(KeyEvent e)
  {
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
      {
          if (bOK.isEnabled())
          {
            // Enter fires OK through the button's own action processing, so listeners on OK get
            // the event only when OK is enabled.
            bOK.processActionEvent(new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
          }
      }
      // Escape fires Cancel regardless of selection.
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
          bCancel.processActionEvent(new ActionEvent(btnCancel, ActionEvent.ACTION_PERFORMED, btnCancel.getActionCommand()));

      // Tab is moved on by hand from whichever component sent the key.
      if (e.getKeyCode() == KeyEvent.VK_TAB)
          ((Component)e.getSource()).transferFocus();



  }


  /**
   * EventButton
   *
   */
  public static class EventButton extends HButton implements KeyListener
  {
    private final MacroPlayPanel panel;

    /**
     * Makes processActionEvent callable from the panel.
     *
     * @param e
     */
    public void processActionEvent(ActionEvent e)
    {
      // Widens access to the protected AWT method so the panel can fire this button's listeners
      // directly.
      super.processActionEvent(e);
    }

    public EventButton(MacroPlayPanel panel, String label)
    {
      super(label);
      this.panel = panel;
      // Each button listens to itself so Enter activates it while it has focus.
      this.addKeyListener(this);
    }

    /*
     * keyTyped
     *
     * @param e
     */
    public void keyTyped(KeyEvent e)
    {

    }


    /*
     * keyReleased
     *
     * @param e
     */
    public void keyReleased(KeyEvent e)
    {

    }


    /*
     * keyPressed
     *
     * @param e
     */
    public void keyPressed(KeyEvent e)
    {
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
        this.processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.getActionCommand()));

    }

  }

  /*
   * windowClosing
   *
   * @param e
   */
  public void windowClosing(WindowEvent e)
  {
    // Closing the window fires the Cancel action, the same as Escape.
    bCancel.processActionEvent(new ActionEvent(btnCancel, ActionEvent.ACTION_PERFORMED, btnCancel.getActionCommand()));
  }


  /*
   * windowOpened
   *
   * @param e
   */
  public void windowOpened(WindowEvent e)
  {

  }


  /*
   * windowClosed
   *
   * @param e
   */
  public void windowClosed(WindowEvent e)
  {

  }


  /*
   * windowIconified
   *
   * @param e
   */
  public void windowIconified(WindowEvent e)
  {

  }


  /*
   * windowDeiconified
   *
   * @param e
   */
  public void windowDeiconified(WindowEvent e)
  {

  }


  /*
   * windowActivated
   *
   * @param e
   */
  public void windowActivated(WindowEvent e)
  {

  }


  /*
   * windowDeactivated
   *
   * @param e
   */
  public void windowDeactivated(WindowEvent e)
  {

  }


  /**
   * itemStateChanged
   *
   * @param e
   */
  public void itemStateChanged(ItemEvent e)
  {
      /*--Disable OK button if no items selected--*/
      if (e.getSource() == lstExisting)
      {
          // getSelectedIndex is -1 when nothing is selected, which disables OK.
          if (lstExisting.getSelectedIndex() == -1)
              bOK.setEnabled(false);
          else
          	bOK.setEnabled(true);
      }

  }


  /*
   * actionPerformed
   *
   * @param e
   */
  public void actionPerformed(ActionEvent e)
  {
      // The list fires an action on double-click or Enter; this is forwarded to OK even if OK is
      // disabled.
      if (e.getSource() == lstExisting)
          /*--If double-click in list, then call an OK.--*/
          bOK.processActionEvent(new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
  }


	public Dimension getPreferredSize()
	{
		// Preferred size equals minimum size, so the layout gets the panel at its smallest size.
		return getMinimumSize();
	}

}//class
