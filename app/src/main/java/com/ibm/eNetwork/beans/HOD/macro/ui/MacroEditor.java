package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;

import java.awt.Dimension;
import java.awt.Frame;

/**
 * Provides the ability to create or edit an object of type Macro.
 * Use an instance of this class to present a dialog box to users
 * to allow them to edit a Macro.
 */

public class MacroEditor extends MacroDialog {
  
  /**
   * Use this constant with getButtonPressed() to test for the Save
   * button being used.
   */
  public final static int MACRO_SAVED = 1;

  /**
   * Use this constant with getButtonPressed() to test for cancelled operation.
   */
  public final static int MACRO_CANCELED = 2;

  private static final int VGA_SCREEN_HEIGHT = 480;
  private ECLSession sess;
  private MacroScreens macScrns;
  private int buttonPressed;
  private MacroManager macroMgr;
  private Macro macroBean;
  private MacroEditorPanel macMainPanel;
  private Frame frame;

  private NCoDMsgLoader nls;
  /**
   * Create an initialized object.
   *
   * @param f  specifies the parent frame of the dialog
   * @param m  an object containing the data to be edited
   * @param title  the title for the panel
   * @param macMgr MacroManager that controls the macro being edited.
   * @param hodMode specifies if Host On-Demand mode
   */

  public MacroEditor(Frame f, Macro m, String title, MacroManager macMgr , boolean hodMode) {
    super(f, title, 50,  true, true, true, hodMode);
    frame = f;
    macroBean = m;
    macroMgr = macMgr;
    initME();
  }

  /**
   * Create an initialized object.
   *
   * @param f  specifies the parent frame of the dialog
   * @param m  an object containing the data to be edited
   * @param title  the title for the panel
   * @param macMgr MacroManager that controls the macro being edited.
   */

  public MacroEditor(Frame f, Macro m, String title, MacroManager macMgr) {
    super(f, title, 50,  true, true, true, macMgr.getEnvironment().isHOD());
    frame = f;
    macroBean = m;
    macroMgr = macMgr;
    initME();
  }

  /**
   * Create an initialized object.
   *
   * @param f  specifies the parent frame of the dialog
   * @param m  an object containing the data to be edited
   * @param title  the title for the panel
   */

  public MacroEditor(Frame f, Macro m, String title) {
    super(f, title, 50,  true, true, true, false);
    frame = f;
    macroBean = m;
    macroMgr = null;
    initME();
  }

  /**
   * Shared setup for all constructors; it runs after frame, macroBean and macroMgr are assigned,
   * so those fields must be set before it is called. A null macro fails here on the first line.
   */
  private void initME() {
    sess = macroBean.eclSess;
    // The editor is shown non-modal, so display() can return before the user has finished editing.
    setModal(false);

    nls = new NCoDMsgLoader("hod");

    // clone macro screens and  variables for editing
    macScrns = macroBean.getParsedMacro();
    // The parsed screens are edited directly, but the variables are swapped for a clone, so
    // changes to variables made in the editor land on the copy rather than on the original
    // variables object. When there are no variables, nothing is cloned.
    MacroVariables oldVars = macScrns.getVariables();
    MacroVariables clonedVars;
    if(oldVars !=null){
      clonedVars = (MacroVariables)oldVars.clone();
      macScrns.setVariables(clonedVars);
    }
    // Without a manager, the panel receives null for both the manager and the IO provider.
    macMainPanel = new MacroEditorPanel(frame, this, macroMgr, macroBean,macScrns, sess, nls,
                                        getStatusBar(), getOkYesButton(), getCancelNoButton(), getHelpButton(), 
                                        getEditCodeButton(), getImportButton(), getExportButton(), getSaveAsButton(), getSaveOnlyButton(),
                                        macroMgr != null ? macroMgr.getCurrentMacroIOProvider() : null );
  }

/**
 *  Sets the parent frame for this object
 *
 * @param frame an HFrame which is the parent of this MacroEditor
 */
   public void setFrame(HFrame frame) {
     this.frame = frame;
   }

 /**
   *  Sets the object containing the macro bean to be edited
   *
   * @param m Macro - the macro bean to be edited
   */
  public void setMacro(Macro m) {
    // This only replaces the field. The panel and screens built in initME still refer to the macro
    // given to the constructor.
    macroBean = m;
  }

  /**
   * This must run before each display so the panel shows the current screens and is placed in the
   * right container.
   */
  private void preDisplay() {
    // get macro screen data and fill in the panel
    macMainPanel.setMacro(macScrns);
    // check to see if we need a scroll bar
    Dimension scrnSize = getToolkit().getScreenSize();
    // On screens 480 pixels high or less, the panel is wrapped in a 600 by 350 scroll pane so the
    // dialog still fits. Larger screens get the panel directly.
    if (scrnSize.height <= VGA_SCREEN_HEIGHT) {
      HScrollPane hScrPane = new HScrollPane(HScrollPane.SCROLLBARS_AS_NEEDED);
      hScrPane.add(macMainPanel);
      hScrPane.setPreferredSize(new Dimension (600, 350));
      hScrPane.setSize(600, 350);
      HPanel hCntPanel = new HPanel();
      hCntPanel.add(hScrPane);
      setMainPanel(hCntPanel);
    } else {
      setMainPanel(macMainPanel);
      }
  }

  /**
   * Fills in the editor panel and displays the dialog.
   * <p>
   * To use the edited macro, call getMacroScreens() after the
   * display() request has returned.
   *
   * @return the value returned by the dialog's display()
   */

  public int display() {
     preDisplay();
     return super.display();
   }

  /**
   *  After a display() call, this method returns which button was pressed.
   *  Compare the value to the MACRO_SAVED or MACRO_CANCELED constants.
   *
   * @return int- value of macro return code
   */

  public int getButtonPressed() {
     // A base-class button code of 16 counts as Save. Every other code, including closing the
     // dialog, reports MACRO_CANCELED.
     if (super.getButtonPressed() == 16) {
       return MACRO_SAVED;
     } else {
       return MACRO_CANCELED;
     }
   }

   /**
    *  Adds a listener to the recipient which is notified when help is requested.
    *
    * @param l HelpListener - the listener to be added.
    */
  public void addHelpListener (HelpListener l) {
      macMainPanel.addHelpListener(l);
  }

  /**
   *  Removes a listener from the recipient.
   *
   * @param l HelpListener - the listener to be removed
   */
  public void removeHelpListener (HelpListener l) {
      macMainPanel.removeHelpListener(l);
  }

  public void boxSelected(ScreenEvent e) {
    macMainPanel.boxSelected(e);
  }

  public void mouseEvent(ScreenMouseEvent e) {
    macMainPanel.mouseEvent(e);
  }

  /**
   * Returns the panel's screens, which can differ from the macro passed in. Read them after
   * display() returns.
   */
  public MacroScreens getMacroScreens() {
    return (macMainPanel.getMacroScreens());
  }

  public boolean isNewMacro() {
    return (macMainPanel.isNewMacro());
  }
}
