/*
 * Builds a panel for viewing and editing the header settings of a MacroScreens model: name,
 * description, author, date, pause time, timeout, initial prompts and use of variables. setMacro
 * copies the model into the controls, replacing null strings with empty ones on both sides, and
 * clears the change flags. After that, edits flow back to the model in two ways: commitData
 * handles text fields by the FLD_ id each one was built with, and itemStateChanged handles the
 * checkboxes. setMacro must be called before any edit event, because both handlers dereference
 * macScrns. Changing the use-variables box asks for confirmation through confirm's modal dialog,
 * whose help button sends a HelpEvent to the registered help listeners.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class MacroHeader
  extends HPanel
  implements ActionListener, ItemListener, MacroGUIUpdateListener, HelpSource
{

  /**
   * Ids handed to each MacroGUITextField at construction; commitData switches on them to decide
   * which model property receives that field's text.
   */
  private final int FLD_TXTNAME = 200;
  private final int FLD_TXTDESC = 201;
  private final int FLD_TXTAUTH = 202;
  private final int FLD_TXTDATE = 203;
  private final int FLD_TXTPAUSE = 204;
  private final int FLD_TXTTIMEOUT = 205;

  /**
   * Return values of confirm; CONFIRM_YES is produced only for one dialog result, and everything
   * else maps to CONFIRM_NO.
   */
  private static final int CONFIRM_YES = 1;
  private static final int CONFIRM_NO = 2;

  /**
   * Help context published when the help button of a confirmation dialog is pressed.
   */
  public static final int HID_CONVERT_MACRO = 1;

  protected MacroStatusBar pSB;

  /**
   * Model being edited; it stays null until setMacro, and both commitData and itemStateChanged use
   * it without a null check.
   */
  protected MacroScreens macScrns;

  private NCoDMsgLoader nls;

  private HPanel pnlHdr;

  private GridBagLayout gbLayout;

  protected MacroGUITextField txtName;

  private MacroGUITextField txtDesc;

  private MacroGUITextField txtAuth;

  private MacroGUITextField txtDate;

  private HCheckbox ckPause;

  private MacroGUITextField txtPause;

  private HCheckbox ckTimeout;

  private MacroGUITextField txtTimeout;

  private HCheckbox ckShowPrompts;

  private HCheckbox ckUseVars;

  /**
   * One constraints object shared by every addComponent call; each call resets fill, weights,
   * insets, grid position, span and anchor before use.
   */
  private GridBagConstraints gbc = new GridBagConstraints();
  private Insets gbcInsets = new Insets(2, 2, 2, 2);
  /**
   * Places c at cell (x, y) spanning w by h with zero weights, so extra space is not handed to any
   * column. A width of 0 equals GridBagConstraints.REMAINDER, which makes the component fill the
   * rest of its row.
   */
  private void addComponent(Component c, int x, int y,
                            int w, int h, int fill, int anchor)
  {

      gbc.fill = fill;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.insets  = gbcInsets;
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.gridwidth = w;
      gbc.gridheight = h;
      gbc.anchor = anchor;

      gbLayout.setConstraints(c, gbc);
      this.add(c);      
  }
  
  /**
   * Set only by commitData for the name field and cleared by setMacro, so it reports a name edit
   * made since the last load.
   */
  private boolean bNameChanged = false;

  private HButton btnHelp;

  /**
   * Stays 0 until the help button is pressed, which sets it to HID_CONVERT_MACRO.
   */
  private int helpContext = 0;

  /**
   * True while at least one help listener is registered; confirm uses it to enable or disable the
   * dialog's help button.
   */
  private boolean helpBtnVis = false;

  private Vector helpListeners;

  /**
   * Reloaded with the model after a conversion for variables; it must be set through setScreensGui
   * before such a conversion can happen.
   */
  private MacroScreensGUI scrnsGUI;

  /**
   * Raised by any checkbox event or commitData, and lowered only at the end of setMacro.
   */
  protected boolean changed;

  // -------------------------------------------------------------------------
  // Constructor
  // -------------------------------------------------------------------------
  public MacroHeader(MacroStatusBar pSB, NCoDMsgLoader nls)
  {
    // pSB and nls are stored before initMH runs, because it reads nls for every label and writes
    // the status bar message.
    super();

    this.pSB = pSB;

    this.nls = nls;

    helpListeners = new Vector(0);

    initMH();
  }

  // -------------------------------------------------------------------------
  // initMH
  // -------------------------------------------------------------------------
  private void initMH()
  {
    HLabel lblTemp;

    gbLayout = new GridBagLayout();

    txtName =
      new MacroGUITextField("", 30, FLD_TXTNAME, false, false, nls);

    txtName.setMaxLength(-1);

    txtName.addMacroGUIUpdateListener(this);

    txtDesc =
      new MacroGUITextField("", 30, FLD_TXTDESC, false, false, nls);

    txtDesc.setMaxLength(-1);

    txtDesc.addMacroGUIUpdateListener(this);

    txtAuth =
      new MacroGUITextField("", 30, FLD_TXTAUTH, false, false, nls);

    txtAuth.setMaxLength(-1);

    txtAuth.addMacroGUIUpdateListener(this);

    txtDate =
      new MacroGUITextField("", 20, FLD_TXTDATE, false, false, nls);

    txtDate.setMaxLength(-1);

    txtDate.addMacroGUIUpdateListener(this);

    ckPause = new HCheckbox(nls.get("KEY_MACGUI_CK_PAUSE"), false);
    ckPause.setAccessDesc(nls.get("KEY_MACGUI_CK_PAUSE"));

    txtPause =
      new MacroGUITextField("0", 5, FLD_TXTPAUSE, true, false, nls);

    txtPause.setColumns(8);

    txtPause.addMacroGUIUpdateListener(this);

    // The pause and timeout fields start read-only; setMacro and itemStateChanged keep each one
    // editable only while its checkbox is checked.
    txtPause.setEditable(false);

    ckTimeout = new HCheckbox(nls.get("KEY_MACGUI_CK_TIMEOUT"), false);
    ckTimeout.setAccessDesc(nls.get("KEY_MACGUI_CK_TIMEOUT"));

    txtTimeout =
      new MacroGUITextField("", 5, FLD_TXTTIMEOUT, true, false, nls);

    txtTimeout.setColumns(8);

    txtTimeout.addMacroGUIUpdateListener(this);

    txtTimeout.setEditable(false);

    // Show-prompts and use-variables start checked until setMacro loads the model's real values.
    ckShowPrompts =
      new HCheckbox(nls.get("KEY_MACGUI_CK_SHOWPROMPTS"), true);

    ckShowPrompts.setAccessDesc(nls.get("KEY_MACGUI_CK_SHOWPROMPTS"));

    ckPause.addItemListener(this);

    ckTimeout.addItemListener(this);

    ckShowPrompts.addItemListener(this);

    ckUseVars =
      new HCheckbox(nls.get("KEY_MACGUI_CK_USEVARS"), true);

    ckUseVars.setAccessDesc(nls.get("KEY_MACGUI_CK_USEVARS"));

    ckUseVars.addItemListener(this);

    // set the layout for the panel
    setLayout(gbLayout);
    // *********************
    // Add all components
    // *********************

    // Macro Name field
    lblTemp = new HLabel(nls.get("KEY_MACGUI_LBL_MACRONAME"));
    lblTemp.setAccessDesc(nls.get("KEY_MACGUI_LBL_MACRONAME"));
    lblTemp.createAssociation(txtName);
    addComponent(lblTemp, 0, 0, 1, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent(txtName, 1, 0, 1, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);

    // Description field
    lblTemp = new HLabel(nls.get("KEY_MACGUI_LBL_DESC"));
    lblTemp.setAccessDesc(nls.get("KEY_MACGUI_LBL_DESC"));
    lblTemp.createAssociation(txtDesc);
    addComponent(lblTemp, 0, 1, 1, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent(txtDesc, 1, 1, 1, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);

    // Author field
    lblTemp = new HLabel(nls.get("KEY_MACGUI_LBL_AUTHOR"));
    lblTemp.setAccessDesc(nls.get("KEY_MACGUI_LBL_AUTHOR"));
    lblTemp.createAssociation(txtAuth);
    addComponent(lblTemp, 0, 2, 1, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent(txtAuth, 1, 2, 1, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);

    // Date field
    lblTemp = new HLabel(nls.get("KEY_MACGUI_LBL_CREATEDATE"));
    lblTemp.setAccessDesc(nls.get("KEY_MACGUI_LBL_CREATEDATE"));
    lblTemp.createAssociation(txtDate);
    addComponent(lblTemp, 0, 3, 1, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent(txtDate, 1, 3, 1, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);

    // blank row
    lblTemp = new HLabel("");
    addComponent(lblTemp, 0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

    // pause init
    HPanel pnls = new HPanel();
    pnls.add(ckPause);
    pnls.add(txtPause);
    lblTemp = new HLabel(nls.get("KEY_MACGUI_LBL_MILLISECONDS"));
    lblTemp.setAccessDesc(nls.get("KEY_MACGUI_LBL_MILLISECONDS"));
    lblTemp.createAssociation(txtPause);
    pnls.add(lblTemp);
    addComponent(pnls, 0, 5, 0, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);

    // timeout init
    HPanel pnlt = new HPanel();
    pnlt.add(ckTimeout);
    pnlt.add(txtTimeout);
    lblTemp = new HLabel(nls.get("KEY_MACGUI_LBL_MILLISECONDS"));
    lblTemp.setAccessDesc(nls.get("KEY_MACGUI_LBL_MILLISECONDS"));
    lblTemp.createAssociation(txtTimeout);
    pnlt.add(lblTemp);
    addComponent(pnlt, 0, 6, 0, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);

    // The show-prompts and use-variables boxes each get their own full-width row, rows 7 and 8.
    HPanel pnlh1 = new HPanel();
    pnlh1.add(ckShowPrompts);
    addComponent(pnlh1, 0, 7, 0, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);

    HPanel pnlv = new HPanel();
    pnlv.add(ckUseVars);
    addComponent(pnlv, 0, 8, 0, 1,GridBagConstraints.NONE, GridBagConstraints.WEST);
    // Initialize the status bar message
    pSB.setSBMsg(nls.get("KEY_MACGUI_SB_GENERAL"));
  }

  // -------------------------------------------------------------------------
  protected boolean isNameEmpty()
  {
    // Only zero-length text counts as empty, so a name made only of spaces passes.
    if (txtName.getText().length() == 0)
      return true;

    return false;
  }

  // -------------------------------------------------------------------------
  protected boolean hasNameChanged()
  {
    return bNameChanged;
  }

  // -------------------------------------------------------------------------
  protected String getMacroName()
  {
    return txtName.getText();
  }

  // -------------------------------------------------------------------------
  public void setMacro(MacroScreens macScrns)
  {
    this.macScrns = macScrns;

    // Clear the macro name changed flag
    bNameChanged = false;

    // Null header strings are replaced with empty strings in the model as well as in the field, so
    // later reads of the model never see null.
    if (this.macScrns.getName() != null) {
      txtName.setText(this.macScrns.getName());
    }
    else {
      txtName.setText("");
      this.macScrns.setName("");
    }

    if (this.macScrns.getDescription() != null) {
      txtDesc.setText(this.macScrns.getDescription());
    }
    else {
      txtDesc.setText("");
      this.macScrns.setDescription("");
    }

    if (this.macScrns.getAuthor() != null) {
      txtAuth.setText(this.macScrns.getAuthor());
    }
    else {
      txtAuth.setText("");
      this.macScrns.setAuthor("");
    }

    if (this.macScrns.getDate() != null) {
      txtDate.setText(this.macScrns.getDate());
    }
    else {
      txtDate.setText("");
      this.macScrns.setDate("");
    }

    int pauseTime = this.macScrns.getPauseTime();

    // A pause of 0 or less means no pause. For example, -1 gives an unchecked box with a blank
    // read-only field, while 250 gives a checked box showing "250".
    if (pauseTime > 0) {
      ckPause.setState(true);
      txtPause.setEditable(true);
      String sPT = Integer.toString(pauseTime);
      txtPause.setText(sPT);
    } else {
      ckPause.setState(false);
      txtPause.setEditable(false);
      txtPause.setText("");
    }

    int timeout = this.macScrns.getTimeout();

    // Timeout follows the same rule as pause: a positive value checks the box and shows the
    // number, and anything else clears both.
    if (timeout > 0) {
      ckTimeout.setState(true);
      txtTimeout.setEditable(true);
      txtTimeout.setText(Integer.toString(timeout));
    } else {
      ckTimeout.setState(false);
      txtTimeout.setEditable(false);
      txtTimeout.setText("");
    }

    ckShowPrompts.setState(this.macScrns.isInitialPrompt());

    ckUseVars.setState(this.macScrns.isUseVars());

    // Cleared last, so the freshly loaded state counts as unmodified.
    changed = false;
  }


  // ---------------------------------------------------------------------------
  public void itemStateChanged(ItemEvent le)
  {
    int iTimeout = -1;
    int iPause = -1;

    HCheckbox chkbox;

    // Set before the source is inspected, so a use-variables change that the user then declines
    // still marks the header as changed.
    changed = true;

    Object src = le.getSource();
    if (src instanceof HCheckbox)
    {
      chkbox = (HCheckbox) le.getSource();

      if (chkbox == ckTimeout)
      {
        if (chkbox.getState())
        {
          txtTimeout.setEditable(true);

          // The field's current text becomes the timeout. Blank or non-numeric text falls back to
          // 60000, which is also written back into the field; a macro loaded with timeout 0 shows
          // "", so checking the box yields 60000.
          try
          {
            iTimeout = Integer.parseInt(txtTimeout.getText());
          }
          catch (NumberFormatException nfe)
          {
            iTimeout = 60000;
            txtTimeout.setText("60000");
          }

          macScrns.setTimeout(iTimeout);
        }
        else
        {
          txtTimeout.setEditable(false);

          // -1 marks "no timeout", which setMacro reads back as an unchecked box.
          macScrns.setTimeout(-1);
        }
      }
      else if (chkbox == ckPause)
      {
        if (chkbox.getState())
        {
          txtPause.setEditable(true);

          // Same parsing as timeout, but unreadable text falls back to 300 ms.
          try
          {
            iPause = Integer.parseInt(txtPause.getText());
          }
          catch (NumberFormatException nfe)
          {
            iPause = 300;
            txtPause.setText("300");
          }

          macScrns.setPauseTime(iPause);
        }
        else
        {
          txtPause.setEditable(false);

          // -1 marks "no pause", matching setMacro's rule that values of 0 or less are off.
          macScrns.setPauseTime(-1);
        }
      }
      else if (chkbox == ckShowPrompts)
      {
        macScrns.setInitialPrompt(ckShowPrompts.getState());
      }
      else if (chkbox == ckUseVars)
      {
        if (ckUseVars.getState())
        {
          // Turning variables on needs confirmation only when the macro has not yet been
          // converted. Declining puts the box back and leaves the model untouched. Accepting
          // converts the macro and reloads the screens GUI with it.
          if (!macScrns.isConvertedForVariables())
          {

            if (confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_VARCONVERT")) == CONFIRM_NO)
            {
              ckUseVars.setState(false);
              return;
            }
            else
            {
              macScrns.convertForVariables();
              scrnsGUI.setMacro(macScrns);
            }
          }
        }
        else
        {

          // Turning variables off always asks; declining re-checks the box and returns before the
          // model is touched.
          if (confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_UNCHKUSEVARS")) == CONFIRM_NO)
          {
            ckUseVars.setState(true);
            return;
          }
        }

        // Reached only when no confirmation was needed or the user accepted it.
        macScrns.setUseVars(ckUseVars.getState());
      }
    }
  }

  // -------------------------------------------------------------------------
  public void actionPerformed(ActionEvent ae)
  {
    HButton btnTemp;

    Object src = ae.getSource();

    if (src instanceof HButton)
    {
      btnTemp = (HButton) ae.getSource();

      // btnHelp is the help button of the most recent confirm dialog, so only that dialog's button
      // triggers help here.
      if (btnTemp == btnHelp)
      {
        helpContext = HID_CONVERT_MACRO;

        fireHelpEvent();

        requestFocus();
      }
    }
  }

  // -------------------------------------------------------------------------
  // addHelpListener
  // -------------------------------------------------------------------------
  public void addHelpListener(HelpListener hl)
  {
    // Vector allows duplicates, so a listener added twice receives each help event twice.
    helpListeners.addElement(hl);

    if (helpBtnVis == false)
    {
      helpBtnVis = true;
    }
  }

  // -------------------------------------------------------------------------
  // removeHelpListener
  // -------------------------------------------------------------------------
  public void removeHelpListener(HelpListener hl)
  {
    // removeElement drops only the first matching entry; the help button is disabled only once no
    // listeners remain.
    helpListeners.removeElement(hl);

    if (helpListeners.size() == 0)
    {
      helpBtnVis = false;
    }
  }

  // -------------------------------------------------------------------------
  public void fireHelpEvent()
  {
    HelpListener hl;
    HelpEvent event;

    try
    {
      // Dispatch runs over a copy, so listeners added or removed during a callback do not disturb
      // the loop. Listeners are called from last to first, so the most recently added one goes
      // first.
      Vector targets = (Vector) helpListeners.clone();

      event = new HelpEvent(this, getHelpContext());

      for (int i = targets.size() - 1; i >= 0; --i)
      {
        hl = (HelpListener) targets.elementAt(i);

        hl.helpRequest(event);
      }
    }

    catch (Exception e)
    {
      // An exception from any listener is printed and stops delivery to the listeners not yet
      // called.
      e.printStackTrace();
    }
  }

  // -------------------------------------------------------------------------
  // getHelpContext
  // -------------------------------------------------------------------------
  public int getHelpContext()
  {
    return helpContext;
  }

  // -------------------------------------------------------------------------
  // commitData
  // -------------------------------------------------------------------------
  public void commitData(int fieldId)
  {
    int iTimeout;
    int iPause;

    // Marked changed even for an id no case matches, though such an id leaves the model unchanged.
    changed = true;

    switch (fieldId)
    {

      case FLD_TXTNAME:
        macScrns.setName(txtName.getText());
        // Set the macro name changed flag
        bNameChanged = true;
        break;

      case FLD_TXTDESC:
        macScrns.setDescription(txtDesc.getText());
        break;

      case FLD_TXTAUTH:
        macScrns.setAuthor(txtAuth.getText());
        break;

      case FLD_TXTDATE:
        macScrns.setDate(txtDate.getText());
        break;

      // Unlike itemStateChanged, unreadable text is not replaced by a default. With the box
      // checked, "abc" stores -1, and an unchecked box also stores -1.
      case FLD_TXTPAUSE:
        iPause = -1;

        if (ckPause.getState())
        {
          try
          {
            iPause = Integer.parseInt(txtPause.getText());
          }
          catch (NumberFormatException nfe)
          {
            iPause = -1;
          }
        }

        macScrns.setPauseTime(iPause);
        break;

      // Same rule for timeout: anything but a parsable number under a checked box is stored as -1.
      case FLD_TXTTIMEOUT:
        iTimeout = -1;

        if (ckTimeout.getState())
        {
          try
          {
            iTimeout = Integer.parseInt(txtTimeout.getText());
          }
          catch (NumberFormatException nfe)
          {
            iTimeout = -1;
          }
        }

        macScrns.setTimeout(iTimeout);
        break;

    }
  }

  // -------------------------------------------------------------------------
  // setUseVars
  // -------------------------------------------------------------------------
  public void setUseVars(boolean useVars)
  {
    // Changes only the checkbox; the model's use-variables setting is left as it is.
    ckUseVars.setState(useVars);
  }

  // -------------------------------------------------------------------------
  // setScreensGui
  // -------------------------------------------------------------------------
  public void setScreensGui(MacroScreensGUI mSG)
  {
    scrnsGUI = mSG;
  }

  // -------------------------------------------------------------------------
  // confirm
  // -------------------------------------------------------------------------
  public int confirm(String title, String msg)
  {
    // Each call creates a fresh HFrame as owner and a fresh dialog. The help button is fetched
    // again, this panel is registered on it, and the button is enabled only while help listeners
    // exist.
    HFrame hFrame = new HFrame();

    // 44 selects the dialog's button set
    MacroDialog md =
      new MacroDialog(hFrame, title, 44, false, true);

    btnHelp = md.getHelpButton();

    btnHelp.setEnabled(helpBtnVis);
    btnHelp.addActionListener(this);

    // Accessibility
    md.setAccessDesc(title + msg);

    HPanel msgPanel = new HPanel();

    MultiLineLabel multiLine = new MultiLineLabel(msg);

    msgPanel.add(multiLine);

    md.setModal(true);

    md.setMainPanel(msgPanel);

    md.pack();

    // The dialog is shown relative to the frame containing this panel, and the int it returns is
    // the user's choice.
    int doThis = md.display(AWTUtil.findParentFrame(this));

    // Focus goes back to the header once the dialog's result is in hand.
    requestFocus();

    // 4 is the dialog's confirming result; anything else means no
    if (doThis == 4)
    {
      return CONFIRM_YES;
    }

    return CONFIRM_NO;
  }
}
