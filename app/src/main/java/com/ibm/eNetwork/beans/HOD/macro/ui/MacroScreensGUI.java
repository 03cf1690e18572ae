/*
 * Builds and runs the Screens tab of the macro editor: a choice of screens on top and three inner
 * tabs whose widgets read from and write straight into the MacroScreens model held in macScrns. On
 * display, data flows downward: fillScreens picks a screen, showScreen loads its General fields
 * and calls fillDescriptors and fillActions, and those rebuild their lists and call showDescriptor
 * and showAction to load the selected entry into a card. Edits flow back through itemStateChanged,
 * commitData, the buttons and the session-screen events; each one changes the model, sets changed
 * and refills the affected list so it shows the model again. The filling flag is raised while
 * fields are loaded, so the listeners ignore events those loads cause. Edits of screens,
 * descriptors and actions do nothing until setMacro has given a macro.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The Screens tab of the macro editor: picks one screen of the macro and edits it on three inner
 * tabs, General (name, entry/exit/transient, recognition limit), Description (the descriptors
 * that recognize the screen) and Actions (what runs when the screen is recognized). String and
 * cursor descriptors, input and pause actions are edited field by field; other descriptors and
 * actions are listed and can be removed or moved. A box drawn on the session screen, or a click
 * on it, fills the row and column of the selected descriptor or input action. It also holds the
 * editor's shared message boxes (error, confirm) and the grid-bag helper the other tabs use.
 */
public class MacroScreensGUI extends HPanel
    implements ActionListener, ItemListener, MacroGUIUpdateListener, HelpSource
{
  public static final int CONFIRM_YES = 1;
  public static final int CONFIRM_NO = 2;

  /** Inner tab numbers returned by getCurrTab; the editor maps them to its help contexts. */
  public static final int TAB_GENERAL = 1;
  public static final int TAB_DESCRIPTION = 2;
  public static final int TAB_ACTIONS = 3;

  /**
   * Field ids passed to the text fields and handed back in commitData; the hundreds group them by
   * inner tab: 1xx General, 2xx Description, 3xx Actions.
   */
  private static final int FLD_SCRNAME = 100;
  private static final int FLD_RECOLIMIT = 101;
  private static final int FLD_DESC_STRING = 200;
  private static final int FLD_DESC_ROW = 201;
  private static final int FLD_DESC_COL = 202;
  private static final int FLD_ACT_TEXT = 300;
  private static final int FLD_ACT_ROW = 301;
  private static final int FLD_ACT_COL = 302;
  private static final int FLD_ACT_PAUSE = 303;

  /**
   * Names of the cards in the descriptor and action card panels; CARD_NONE is an empty panel for
   * entries that have no editable fields.
   */
  private static final String CARD_NONE = "none";
  private static final String CARD_STRING = "string";
  private static final String CARD_CURSOR = "cursor";
  private static final String CARD_INPUT = "input";
  private static final String CARD_PAUSE = "pause";

  /**
   * Set by every edit of the macro and by setMacroVariables, and cleared only by setMacro.
   */
  protected boolean changed;

  private Frame frm;
  private ECLSession sess;
  private MacroStatusBar pSB;
  private NCoDMsgLoader nls;
  private MacroIOProvider macroIO;
  private MacroScreens macScrns;
  private MacroVariables macVars;
  private MacroVarsGUI varsGUI;
  private MacroHeader headerGUI;
  /**
   * Help listeners registered through addHelpListener; this class only adds and removes them.
   */
  private Vector helpListeners = new Vector(0);

  private GridBagLayout gbLayout = new GridBagLayout();
  private HODChoice chcScreens;
  private HButton btnDeleteScreen;
  private TabPanel pnlTabs;
  private Tab[] tabs;
  /**
   * Localized text of the last entry of chcScreens; choosing it creates a screen, and
   * currentScreen treats it as no screen.
   */
  private String strNewScreen;

  // General
  private MacroGUITextField txtName;
  private HCheckbox ckEntry;
  private HCheckbox ckExit;
  private HCheckbox ckTransient;
  private HCheckbox ckRecoLimit;
  private MacroGUITextField txtRecoLimit;

  // Description
  private HList lstDesc;
  /**
   * The descriptors in the order of the first entries of lstDesc, so list index i is descItems
   * element i; the two "new" entries sit past its size.
   */
  private Vector descItems = new Vector();
  private HPanel pnlDescCards;
  private CardLayout descCards = new CardLayout();
  private MacroGUITextField txtDescString;
  private MacroGUITextField txtDescRow;
  private MacroGUITextField txtDescCol;
  private MacroGUITextField txtCurRow;
  private MacroGUITextField txtCurCol;
  private HCheckbox ckIgnoreCase;
  private HCheckbox ckOptional;
  private HCheckbox ckInvert;
  private HButton btnCurrent;
  private HButton btnDeleteDesc;

  // Actions
  private HList lstActions;
  private HPanel pnlActCards;
  private CardLayout actCards = new CardLayout();
  private MacroGUITextField txtInText;
  private MacroGUITextField txtInRow;
  private MacroGUITextField txtInCol;
  private MacroGUITextField txtPause;
  private HButton btnActUp;
  private HButton btnActDown;
  private HButton btnDeleteAction;

  /**
   * Raised while the panel writes model values into its own widgets, so itemStateChanged and
   * commitData ignore what those writes trigger rather than storing them back as edits.
   */
  private boolean filling;

  public MacroScreensGUI(Frame frm, ECLSession sess, MacroStatusBar pSB, NCoDMsgLoader nls)
  {
    this(frm, sess, pSB, nls, null);
  }

  public MacroScreensGUI(Frame frm, ECLSession sess, MacroStatusBar pSB, NCoDMsgLoader nls, MacroIOProvider macroIO)
  {
    this.frm = frm;
    this.sess = sess;
    this.pSB = pSB;
    this.nls = nls;
    this.macroIO = macroIO;
    // Read once here; the same text is added to chcScreens and compared with the selection to tell
    // the new-screen entry from a real screen name.
    this.strNewScreen = nls.get("KEY_MACGUI_CHC_NEW_SCREEN");
    initGUI();
  }

  // ---------------------------------------------------------------- building

  private MacroGUITextField field(String dflt, int len, int id, boolean bInt, boolean bReq, int cols)
  {
    // Each field made here reports its commits to this panel's commitData under the given id.
    MacroGUITextField f = new MacroGUITextField(dflt, len, id, bInt, bReq, nls);
    f.setColumns(cols);
    f.addMacroGUIUpdateListener(this);
    return f;
  }

  private HCheckbox check(String key)
  {
    HCheckbox c = new HCheckbox(nls.get(key));
    c.addItemListener(this);
    return c;
  }

  private HButton button(String key)
  {
    HButton b = new HButton(nls.get(key));
    b.addActionListener(this);
    return b;
  }

  /** A panel with a grid-bag layout of its own. */
  private static HPanel gridPanel()
  {
    HPanel p = new HPanel();
    p.setLayout(new GridBagLayout());
    return p;
  }

  /** Puts a component one row high, anchored west, into a panel made by gridPanel. */
  private static void put(HPanel p, Component c, int gridx, int gridy, int gridwidth, int fill)
  {
    // The cast takes the panel's own layout, so the panel must have a GridBagLayout, as gridPanel
    // sets; any other layout manager makes the cast throw ClassCastException.
    addComponent(p, (GridBagLayout) p.getLayout(), c, gridx, gridy, gridwidth, 1, fill, GridBagConstraints.WEST);
  }

  /** Puts a label and its field into row y of a panel made by gridPanel; the field ends the row. */
  private void row(HPanel p, String key, Component field, int y)
  {
    // Labels go in column 0 and fields in column 1, so the labels of successive rows line up.
    put(p, new HLabel(nls.get(key)), 0, y, 1, GridBagConstraints.NONE);
    put(p, field, 1, y, 0, GridBagConstraints.NONE);
  }

  /** The string, row and column of a string descriptor or an input action, one a row. */
  private HPanel stringAt(MacroGUITextField string, MacroGUITextField row, MacroGUITextField col)
  {
    HPanel p = gridPanel();
    row(p, "KEY_MACGUI_LBL_STRING", string, 0);
    row(p, "KEY_MACGUI_LBL_ROW", row, 1);
    row(p, "KEY_MACGUI_LBL_COL", col, 2);
    return p;
  }

  private void initGUI()
  {
    setLayout(new BorderLayout());

    HPanel top = gridPanel();
    chcScreens = new HODChoice(250, false);
    chcScreens.addItemListener(this);
    btnDeleteScreen = button("KEY_MACGUI_BTN_DELETE_SCREEN");
    HLabel lblScreen = new HLabel(nls.get("KEY_MACGUI_CHC_NEW_SCREEN_NAME"));
    put(top, lblScreen, 0, 0, 1, GridBagConstraints.NONE);
    put(top, chcScreens, 1, 0, 1, GridBagConstraints.NONE);
    put(top, btnDeleteScreen, 2, 0, 1, GridBagConstraints.NONE);
    add(top, BorderLayout.NORTH);

    pnlTabs = new TabPanel();
    // Kept in an array so that getCurrTab can turn the selected Tab into its position; the order
    // here fixes TAB_GENERAL as 1, TAB_DESCRIPTION as 2 and TAB_ACTIONS as 3.
    tabs = new Tab[3];
    tabs[0] = new Tab(nls.get("KEY_MACGUI_GENERAL_TAB"));
    tabs[1] = new Tab(nls.get("KEY_MACGUI_DESC_TAB"));
    tabs[2] = new Tab(nls.get("KEY_MACGUI_ACTIONS_TAB"));
    pnlTabs.addCard(tabs[0], buildGeneral());
    pnlTabs.addCard(tabs[1], buildDescription());
    pnlTabs.addCard(tabs[2], buildActions());
    // The tab panel reports tab switches to actionPerformed, which updates the status bar.
    pnlTabs.addActionListener(this);
    add(pnlTabs, BorderLayout.CENTER);
  }

  private HPanel buildGeneral()
  {
    HPanel p = gridPanel();
    txtName = field("", 256, FLD_SCRNAME, false, true, 20);
    ckEntry = check("KEY_MACGUI_CK_ENTRY");
    ckExit = check("KEY_MACGUI_CK_EXIT");
    ckTransient = check("KEY_MACGUI_CK_TRANSIENT");
    ckRecoLimit = check("KEY_MACGUI_CK_RECOLIMIT");
    // Built without the field helper, so its columns and commit listener are set by hand below;
    // "100" is also the text showScreen puts back when a screen has no limit.
    txtRecoLimit = new MacroGUITextField("100", 9, FLD_RECOLIMIT, true, nls, 1, 999999999);
    txtRecoLimit.setColumns(8);
    txtRecoLimit.addMacroGUIUpdateListener(this);
    row(p, "KEY_MACGUI_LBL_NAME", txtName, 0);
    put(p, ckEntry, 0, 1, 0, GridBagConstraints.NONE);
    put(p, ckExit, 0, 2, 0, GridBagConstraints.NONE);
    put(p, ckTransient, 0, 3, 0, GridBagConstraints.NONE);
    put(p, ckRecoLimit, 0, 4, 0, GridBagConstraints.NONE);
    row(p, "KEY_MACGUI_LBL_SCREENSBEFOREERR", txtRecoLimit, 5);
    return p;
  }

  private HPanel buildDescription()
  {
    HPanel p = gridPanel();
    lstDesc = new HList(8);
    lstDesc.addItemListener(this);
    btnDeleteDesc = button("KEY_MACGUI_BTN_DELETE");
    btnCurrent = button("KEY_MACGUI_BTN_CURRENT");
    btnCurrent.setToolTipText(nls.get("KEY_MACGUI_BTN_CURRENT_DESC"));
    ckOptional = check("KEY_MACGUI_CK_OPTIONAL");
    ckInvert = check("KEY_MACGUI_CK_INVERT_RECO");

    txtDescString = field("", 1024, FLD_DESC_STRING, false, false, 30);
    txtDescRow = field("1", 4, FLD_DESC_ROW, true, false, 4);
    txtDescCol = field("1", 4, FLD_DESC_COL, true, false, 4);
    ckIgnoreCase = check("KEY_MACGUI_CK_IGNORECASE");
    // The cursor fields reuse the ids of the string descriptor's row and column. commitData
    // handles both in one case and uses the type of the selected descriptor to pick which fields
    // it reads.
    txtCurRow = field("1", 4, FLD_DESC_ROW, true, false, 4);
    txtCurCol = field("1", 4, FLD_DESC_COL, true, false, 4);

    pnlDescCards = new HPanel();
    pnlDescCards.setLayout(descCards);
    // An empty card for descriptors that are neither strings nor cursors, so that no stale values
    // stay visible.
    pnlDescCards.add(new HPanel(), CARD_NONE);
    HPanel ps = stringAt(txtDescString, txtDescRow, txtDescCol);
    // The ignore-case box goes into row 3 of the string card, below the string, row and column
    // rows that stringAt lays out.
    put(ps, ckIgnoreCase, 0, 3, 0, GridBagConstraints.NONE);
    pnlDescCards.add(ps, CARD_STRING);
    HPanel pc = gridPanel();
    row(pc, "KEY_MACGUI_LBL_ROW", txtCurRow, 0);
    row(pc, "KEY_MACGUI_LBL_COL", txtCurCol, 1);
    pnlDescCards.add(pc, CARD_CURSOR);

    put(p, new HLabel(nls.get("KEY_MACGUI_LBL_DESCRIPTOR")), 0, 0, 0, GridBagConstraints.NONE);
    put(p, lstDesc, 0, 1, 3, GridBagConstraints.BOTH);
    put(p, btnDeleteDesc, 0, 2, 1, GridBagConstraints.NONE);
    put(p, btnCurrent, 1, 2, 1, GridBagConstraints.NONE);
    put(p, ckOptional, 0, 3, 1, GridBagConstraints.NONE);
    put(p, ckInvert, 1, 3, 0, GridBagConstraints.NONE);
    put(p, pnlDescCards, 0, 4, 0, GridBagConstraints.BOTH);
    return p;
  }

  private HPanel buildActions()
  {
    HPanel p = gridPanel();
    lstActions = new HList(8);
    lstActions.addItemListener(this);
    btnDeleteAction = button("KEY_MACGUI_BTN_DELETE");
    btnActUp = button("KEY_MACGUI_BTN_UP");
    btnActDown = button("KEY_MACGUI_BTN_DOWN");

    txtInText = field("", 1024, FLD_ACT_TEXT, false, false, 30);
    // Row and column of input actions default to 0, where the descriptor fields use 1; newAction
    // also uses 0 when there is no session.
    txtInRow = field("0", 4, FLD_ACT_ROW, true, false, 4);
    txtInCol = field("0", 4, FLD_ACT_COL, true, false, 4);
    // The default 1000 matches the time newAction gives a new pause.
    txtPause = field("1000", 9, FLD_ACT_PAUSE, true, true, 8);

    pnlActCards = new HPanel();
    pnlActCards.setLayout(actCards);
    pnlActCards.add(new HPanel(), CARD_NONE);
    pnlActCards.add(stringAt(txtInText, txtInRow, txtInCol), CARD_INPUT);
    HPanel pp = gridPanel();
    row(pp, "KEY_MACGUI_LBL_PAUSETIME", txtPause, 0);
    pnlActCards.add(pp, CARD_PAUSE);

    put(p, new HLabel(nls.get("KEY_MACGUI_LBL_ACTION")), 0, 0, 0, GridBagConstraints.NONE);
    put(p, lstActions, 0, 1, 3, GridBagConstraints.BOTH);
    put(p, btnActUp, 0, 2, 1, GridBagConstraints.NONE);
    put(p, btnActDown, 1, 2, 1, GridBagConstraints.NONE);
    put(p, btnDeleteAction, 2, 2, 1, GridBagConstraints.NONE);
    put(p, pnlActCards, 0, 3, 0, GridBagConstraints.BOTH);
    return p;
  }

  // ---------------------------------------------------------------- shared helpers

  /**
   * Puts a component into a grid-bag container with 2-pixel insets and no extra weight. A width
   * of 0 (REMAINDER) ends the row.
   */
  public static void addComponent(Container container, GridBagLayout gb, Component c, int gridx, int gridy,
      int gridwidth, int gridheight, int fill, int anchor)
  {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = fill;
    // With zero weights the layout spreads no extra space, so components keep their preferred size
    // and the grid stays centred in a larger container.
    gbc.weightx = 0.0D;
    gbc.weighty = 0.0D;
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.gridx = gridx;
    gbc.gridy = gridy;
    gbc.gridwidth = gridwidth;
    gbc.gridheight = gridheight;
    gbc.anchor = anchor;
    gb.setConstraints(c, gbc);
    container.add(c);
  }

  /** As above, without fill. */
  public static void addComponent(Container container, GridBagLayout gb, Component c, int gridx, int gridy,
      int gridwidth, int gridheight, int anchor)
  {
    addComponent(container, gb, c, gridx, gridy, gridwidth, gridheight, GridBagConstraints.NONE, anchor);
  }

  /** A modal message box with an OK button. */
  public static void error(String title, String msg)
  {
    error(title, msg, null, true);
  }

  /** A message box with an OK button, centred over the frame when one is given. */
  public static void error(String title, String msg, Frame frm, boolean modal)
  {
    // mask 1: OK only
    messageBox(title, msg, frm, 1, modal);
  }

  /** A modal Yes/No question; CONFIRM_YES (1) only for Yes, CONFIRM_NO (2) otherwise. */
  public static int confirm(String title, String msg)
  {
    return confirm(title, msg, null, true);
  }

  public static int confirm(String title, String msg, Frame frm, boolean modal)
  {
    // mask 12: Yes and No; Yes gives 4
    // the answer is needed at once, so the dialog is modal whatever is asked
    int ret = messageBox(title, msg, frm, 12, true);
    return (ret == 4) ? CONFIRM_YES : CONFIRM_NO;
  }

  /** A message box with the buttons of the mask, centred over the frame when one is given. */
  private static int messageBox(String title, String msg, Frame frm, int mask, boolean modal)
  {
    // Each box gets a fresh HFrame as its owner, separate from frm; frm is only handed to display.
    HFrame owner = new HFrame();
    MacroDialog dlg = new MacroDialog(owner, title, mask, false, true);
    HPanel p = new HPanel();
    p.add(new MultiLineLabel(msg));
    // The accessible description joins title and message with no separator.
    dlg.setAccessDesc(title + msg);
    dlg.setModal(modal);
    dlg.setMainPanel(p);
    dlg.pack();
    // The result of display is returned unchanged; confirm turns it into CONFIRM_YES or
    // CONFIRM_NO.
    return dlg.display(frm);
  }

  // ---------------------------------------------------------------- links to the other tabs

  public void setVarsGui(MacroVarsGUI varsGUI)
  {
    this.varsGUI = varsGUI;
  }

  public void setHeaderGui(MacroHeader headerGUI)
  {
    this.headerGUI = headerGUI;
  }

  public void setMacroIOProvider(MacroIOProvider macroIO)
  {
    this.macroIO = macroIO;
  }

  /** The variables changed on the Variables tab: screens take them for their expressions. */
  public void setMacroVariables(MacroVariables macVars)
  {
    this.macVars = macVars;
    // Without a macro only the field is stored, and newScreen later passes it to the screens it
    // creates; changed is set in both cases.
    if (macScrns != null) {
      for (int i = 0; i < macScrns.size(); i++)
        macScrns.get(i).setVariables(macVars, null);
    }
    changed = true;
  }

  // ---------------------------------------------------------------- the macro

  /** Shows the macro; the first screen is selected, changed is cleared. */
  public void setMacro(MacroScreens macScrns)
  {
    this.macScrns = macScrns;
    // A null macro also clears the variables; fillScreens then lists only the new-screen entry,
    // which shows the General fields disabled.
    this.macVars = (macScrns == null) ? null : macScrns.getVariables();
    fillScreens(null);
    // Cleared after filling, so loading a macro never counts as an edit.
    changed = false;
  }

  public MacroScreens getMacroScreens()
  {
    return macScrns;
  }

  /** The name of the selected screen, or null when the macro has none. */
  public String getCurrentScreen()
  {
    MacroScreen s = currentScreen();
    return (s == null) ? null : s.getName();
  }

  /** TAB_GENERAL, TAB_DESCRIPTION or TAB_ACTIONS. */
  public int getCurrTab()
  {
    Tab t = pnlTabs.getSelectedTab();
    // Position in tabs plus one; if the selected tab matches none of them, TAB_GENERAL is
    // returned.
    for (int i = 0; i < tabs.length; i++)
      if (t == tabs[i])
        return i + 1;
    return TAB_GENERAL;
  }

  /** The editor is closing without saving: the fields stop reporting to this panel. */
  public void cancelButtonHit()
  {
    // Covers all eleven MacroGUITextField instances this panel builds.
    MacroGUITextField[] fields = { txtName, txtRecoLimit, txtDescString, txtDescRow, txtDescCol,
        txtCurRow, txtCurCol, txtInText, txtInRow, txtInCol, txtPause };
    for (int i = 0; i < fields.length; i++)
      fields[i].dispose();
    // With the macro dropped, currentScreen returns null, so later events edit nothing.
    macScrns = null;
  }

  private MacroScreen currentScreen()
  {
    if (macScrns == null)
      return null;
    String sel = chcScreens.getHSelectedItem();
    // The new-screen entry, or no selection at all, means no screen.
    if (sel == null || sel.equals(strNewScreen))
      return null;
    // Screens are looked up by name, which is why renameScreen refuses a name that is already in
    // use.
    return macScrns.getByName(sel);
  }

  private void fillScreens(String select)
  {
    filling = true;
    try {
      // The new-screen entry is always added last, after the screens in macro order.
      chcScreens.removeAll();
      if (macScrns != null)
        for (int i = 0; i < macScrns.size(); i++)
          chcScreens.add(macScrns.get(i).getName());
      chcScreens.add(strNewScreen);
      if (select != null)
        chcScreens.select(select);
      else
        chcScreens.select(0);
    } finally {
      filling = false;
    }
    // Called after filling is lowered, because showScreen raises and lowers it itself.
    showScreen();
  }

  private void showScreen()
  {
    MacroScreen s = currentScreen();
    boolean on = (s != null);
    // Without a screen the General widgets are disabled; the limit field does not follow this flag
    // and is enabled only with its checkbox below.
    txtName.setEnabled(on);
    ckEntry.setEnabled(on);
    ckExit.setEnabled(on);
    ckTransient.setEnabled(on);
    ckRecoLimit.setEnabled(on);
    btnDeleteScreen.setEnabled(on);
    filling = true;
    try {
      txtName.setText(on ? s.getName() : "");
      ckEntry.setState(on && s.isStartScreen());
      ckExit.setState(on && s.isStopScreen());
      ckTransient.setState(on && s.isTransient());
      // A screen with no limit shows the box cleared and "100" disabled; toRawString gives the
      // limit as written.
      boolean reco = on && s.getRecoLimit() != null;
      ckRecoLimit.setState(reco);
      txtRecoLimit.setText(reco ? s.getRecoLimit().toRawString() : "100");
      txtRecoLimit.setEnabled(reco);
    } finally {
      filling = false;
    }
    // With -1 nothing is selected, so both lists start with no entry chosen and their cards show
    // nothing.
    fillDescriptors(-1);
    fillActions(-1);
  }

  private void newScreen()
  {
    // The name comes from getUniqueName; the owner and the current variables are set before the
    // screen is added, as for the others.
    MacroScreen s = new MacroScreen(macScrns.getUniqueName());
    s.setOwner(macScrns.getOwner());
    s.setVariables(macVars, null);
    macScrns.add(s);
    changed = true;
    // Selecting the new screen by name moves the choice off the new-screen entry and shows the
    // screen.
    fillScreens(s.getName());
  }

  private void deleteScreen()
  {
    MacroScreen s = currentScreen();
    if (s == null)
      return;
    if (confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_DEL_SCRN"), frm, true) != CONFIRM_YES)
      return;
    // Before the screen goes, links to it are removed by name from the next-screens list of every
    // screen, so none keeps a link to a name that is gone.
    for (int i = 0; i < macScrns.size(); i++)
      macScrns.get(i).getNextScreens().remove(s.getName());
    macScrns.remove(s);
    changed = true;
    // null selects index 0 again, the first remaining screen.
    fillScreens(null);
  }

  /** Renames the screen and every next-screen link to it; a name in use is refused. */
  private void renameScreen(MacroScreen s, String name)
  {
    String old = s.getName();
    // An unchanged name returns early, before the in-use check below.
    if (name.equals(old))
      return;
    if (macScrns.contains(name)) {
      error(nls.get("KEY_ERROR"), nls.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", nls.get("KEY_MACGUI_LBL_NAME")), frm, true);
      // The field is set back to the old name so that it matches the model.
      txtName.setText(old);
      return;
    }
    // The name is set first, so put(s) below adds the screen under its new name. For example,
    // renaming Logon to Main: each next-screens list that holds Logon drops it and gets the
    // screen, now called Main.
    s.setName(name);
    for (int i = 0; i < macScrns.size(); i++) {
      MacroScreen other = macScrns.get(i);
      if (other.getNextScreens().containsName(old)) {
        other.getNextScreens().remove(old);
        other.getNextScreens().put(s);
      }
    }
    // Rebuilds the choice so it shows the new name and keeps it selected.
    fillScreens(name);
  }

  // ---------------------------------------------------------------- descriptors

  private ECLScreenDesc currentDesc()
  {
    MacroScreen s = currentScreen();
    return (s == null) ? null : s.getDescription();
  }

  private ECLScreenDescriptor selectedDescriptor()
  {
    int i = lstDesc.getSelectedIndex();
    // Indexes past descItems are the two new-descriptor entries, and -1 means no selection; both
    // give null.
    if (i < 0 || i >= descItems.size())
      return null;
    return (ECLScreenDescriptor) descItems.elementAt(i);
  }

  private void fillDescriptors(int select)
  {
    lstDesc.removeAll();
    descItems.removeAllElements();
    ECLScreenDesc desc = currentDesc();
    if (desc != null) {
      Vector v = desc.GetDescriptors();
      for (int i = 0; i < v.size(); i++) {
        ECLScreenDescriptor d = (ECLScreenDescriptor) v.elementAt(i);
        descItems.addElement(d);
        // Each entry is the descriptor's own script text, trimmed.
        lstDesc.add(d.Format(0, false).trim());
      }
      // The two new entries are added only when a screen is selected; their offsets past the
      // descriptors, 0 and 1, tell newDescriptor which kind to create.
      lstDesc.add(nls.get("KEY_MACGUI_CHC_NEW_STRING_DESC"));
      lstDesc.add(nls.get("KEY_MACGUI_CHC_NEW_CURSOR_DESC"));
    }
    // An out-of-range index, -1 by design, leaves nothing selected.
    if (select >= 0 && select < lstDesc.getItemCount())
      lstDesc.select(select);
    showDescriptor();
  }

  private void showDescriptor()
  {
    ECLScreenDescriptor d = selectedDescriptor();
    btnDeleteDesc.setEnabled(d != null);
    ckOptional.setEnabled(d != null);
    ckInvert.setEnabled(d != null);
    // Current needs a session to read from.
    btnCurrent.setEnabled(d != null && sess != null);
    filling = true;
    try {
      ckOptional.setState(d != null && d.IsOptional());
      ckInvert.setState(d != null && d.IsInvertMatch());
      if (d instanceof ECLSDString) {
        ECLSDString sd = (ECLSDString) d;
        txtDescString.setText(sd.GetStringRaw());
        txtDescRow.setText(sd.GetSRowRaw());
        txtDescCol.setText(sd.GetSColRaw());
        // The box shows the inverse of case sensitivity.
        ckIgnoreCase.setState(!sd.IsCaseSense());
        descCards.show(pnlDescCards, CARD_STRING);
      } else if (d instanceof ECLSDCursor) {
        ECLSDCursor cd = (ECLSDCursor) d;
        txtCurRow.setText(cd.GetRowRaw());
        txtCurCol.setText(cd.GetColRaw());
        descCards.show(pnlDescCards, CARD_CURSOR);
      } else {
        descCards.show(pnlDescCards, CARD_NONE);
      }
    } finally {
      filling = false;
    }
    // The status bar text follows the kind of the selected descriptor, with a general text when
    // none is selected or it is of another kind.
    pSB.setSBMsg(nls.get(d instanceof ECLSDString ? "KEY_MACGUI_SB_STRINGS"
        : d instanceof ECLSDCursor ? "KEY_MACGUI_SB_CURSOR" : "KEY_MACGUI_SB_DESC"));
  }

  /** The "<new ...>" entries after the descriptors create one, with values from the session. */
  private void newDescriptor(int which)
  {
    ECLScreenDesc desc = currentDesc();
    if (desc == null)
      return;
    ECLPS ps = (sess == null) ? null : sess.GetPS();
    // which is the offset past the descriptors: 0 for the new-string entry, 1 for the new-cursor
    // entry. For example, with 3 descriptors a click on list index 4 gives which 1, a cursor
    // descriptor.
    if (which == 0) {
      // A new string starts empty at the session cursor, or at 1,1 without a session.
      int row = (ps == null) ? 1 : ps.GetCursorRow();
      int col = (ps == null) ? 1 : ps.GetCursorCol();
      desc.AddDescriptor(new ECLSDString("", row, col, true, false));
    } else {
      // A description holds one cursor descriptor, and an existing one is replaced only after Yes.
      if (desc.isUseCursor()
          && confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_OVERWRITE_CURSOR"), frm, true) != CONFIRM_YES) {
        // On No the list is refilled with nothing selected, so the new-cursor entry does not stay
        // chosen.
        fillDescriptors(-1);
        return;
      }
      if (desc.isUseCursor())
        desc.RemoveDescriptor(desc.GetSDCursor());
      int row = (ps == null) ? 1 : ps.GetCursorRow();
      int col = (ps == null) ? 1 : ps.GetCursorCol();
      desc.AddDescriptor(new ECLSDCursor(row, col, false));
    }
    changed = true;
    // Selects the entry at the position of the last descriptor, size minus one.
    fillDescriptors(desc.GetDescriptors().size() - 1);
  }

  private void deleteDescriptor()
  {
    ECLScreenDescriptor d = selectedDescriptor();
    if (d == null)
      return;
    if (confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_DEL_DESC"), frm, true) != CONFIRM_YES)
      return;
    // currentDesc is not null here, because descItems is filled only while a screen with a
    // description is selected.
    currentDesc().RemoveDescriptor(d);
    changed = true;
    fillDescriptors(-1);
  }

  /** Current: the string at the given place, or the cursor position, is read from the session. */
  private void currentValues()
  {
    ECLScreenDescriptor d = selectedDescriptor();
    if (sess == null || d == null)
      return;
    ECLPS ps = sess.GetPS();
    if (d instanceof ECLSDCursor) {
      ((ECLSDCursor) d).SetRow(ps.GetCursorRow());
      ((ECLSDCursor) d).SetCol(ps.GetCursorCol());
    } else if (d instanceof ECLSDString) {
      ECLSDString sd = (ECLSDString) d;
      // The length of the current string sets how many characters are read, so the text keeps its
      // width.
      int len = sd.GetString().length();
      if (len == 0)
        len = ps.GetSizeCols() - sd.GetSCol() + 1;
      sd.SetString(screenText(ps, sd.GetSRow(), sd.GetSCol(), len));
    }
    changed = true;
    // Refilled at the same index so the descriptor stays selected and its card shows the new
    // values.
    fillDescriptors(lstDesc.getSelectedIndex());
  }

  private static String screenText(ECLPS ps, int row, int col, int len)
  {
    // A row, column or length below 1 gives an empty string, as does a failed read below.
    if (row < 1 || col < 1 || len < 1)
      return "";
    // The length is clamped to the end of the row: column 75 on 80 columns allows 80 - 75 + 1 = 6
    // characters, and a column past the last one leaves less than 1.
    int max = ps.GetSizeCols() - col + 1;
    if (len > max)
      len = max;
    if (len < 1)
      return "";
    try {
      // GetString gets a buffer one slot longer than the requested length.
      char[] buf = new char[len + 1];
      int n = ps.GetString(buf, buf.length, row, col, len);
      // The count is kept between 0 and len before the string is built, and trimming drops leading
      // and trailing blanks.
      if (n > len)
        n = len;
      return new String(buf, 0, Math.max(n, 0)).trim();
    } catch (Exception e) {
      return "";
    }
  }

  // ---------------------------------------------------------------- actions

  private MacroActions currentActions()
  {
    MacroScreen s = currentScreen();
    return (s == null) ? null : s.getActions();
  }

  private MacroAction selectedAction()
  {
    MacroActions acts = currentActions();
    int i = lstActions.getSelectedIndex();
    // The "new" entries past the actions give null.
    if (acts == null || i < 0 || i >= acts.size())
      return null;
    return acts.get(i);
  }

  private void fillActions(int select)
  {
    lstActions.removeAll();
    MacroActions acts = currentActions();
    if (acts != null) {
      for (int i = 0; i < acts.size(); i++) {
        // Only the first line of an action's script text is shown, so an action that formats to
        // several lines still takes one list row.
        String f = acts.get(i).format(0, false).trim();
        int nl = f.indexOf('\n');
        lstActions.add(nl < 0 ? f : f.substring(0, nl).trim());
      }
      lstActions.add(nls.get("KEY_MACGUI_CHC_NEW_INPUT_ACTION"));
      lstActions.add(nls.get("KEY_MACGUI_CHC_NEW_PAUSE_ACTION"));
    }
    if (select >= 0 && select < lstActions.getItemCount())
      lstActions.select(select);
    showAction();
  }

  private void showAction()
  {
    MacroActions acts = currentActions();
    MacroAction a = selectedAction();
    int i = lstActions.getSelectedIndex();
    btnDeleteAction.setEnabled(a != null);
    // Up needs an entry above and Down one below; with 3 actions, index 0 enables only Down and
    // index 2 enables only Up.
    btnActUp.setEnabled(a != null && i > 0);
    btnActDown.setEnabled(a != null && acts != null && i < acts.size() - 1);
    filling = true;
    try {
      if (a instanceof MacroActionInput) {
        MacroActionInput in = (MacroActionInput) a;
        txtInText.setText(in.getTextRaw());
        txtInRow.setText(in.getRowRaw());
        txtInCol.setText(in.getColRaw());
        actCards.show(pnlActCards, CARD_INPUT);
      } else if (a instanceof MacroActionPause) {
        // The pause card shows the value as it is written in the action's script text.
        txtPause.setText(pauseRaw((MacroActionPause) a));
        actCards.show(pnlActCards, CARD_PAUSE);
      } else {
        actCards.show(pnlActCards, CARD_NONE);
      }
    } finally {
      filling = false;
    }
    pSB.setSBMsg(nls.get(a instanceof MacroActionInput ? "KEY_MACGUI_SB_INPUT"
        : a instanceof MacroActionPause ? "KEY_MACGUI_SB_PAUSE" : "KEY_MACGUI_SB_ACTIONS"));
  }

  /** The pause time as written in the action (value="..."). */
  private static String pauseRaw(MacroActionPause a)
  {
    // Reads the value attribute from the text of format with digest true; 7 is the length of
    // value=" including its quote, so value="2500" gives 2500. Without the attribute or a closing
    // quote, "10000" is shown.
    String f = a.format(0, true);
    int i = f.indexOf("value=\"");
    if (i < 0)
      return "10000";
    int j = f.indexOf('"', i + 7);
    return (j < 0) ? "10000" : f.substring(i + 7, j);
  }

  private void newAction(int which)
  {
    MacroActions acts = currentActions();
    if (acts == null)
      return;
    MacroAction a;
    if (which == 0) {
      ECLPS ps = (sess == null) ? null : sess.GetPS();
      // A new input starts empty at the session cursor, or at 0,0 without a session.
      int row = (ps == null) ? 0 : ps.GetCursorRow();
      int col = (ps == null) ? 0 : ps.GetCursorCol();
      a = new MacroActionInput("", row, col, true, true, ps);
    } else {
      a = new MacroActionPause(1000);
    }
    // The new action gets the same owner as the action list before it is added.
    a.setOwner(acts.getOwner());
    acts.add(a);
    changed = true;
    // Selects the new action, the last in the list.
    fillActions(acts.size() - 1);
  }

  private void moveAction(int delta)
  {
    MacroActions acts = currentActions();
    MacroAction a = selectedAction();
    if (a == null)
      return;
    // indexOf finds the selected action again, giving the same index as the list selection.
    int i = acts.indexOf(a);
    int j = i + delta;
    // Moves past either end are ignored, which matches the disabled Up and Down buttons.
    if (j < 0 || j >= acts.size())
      return;
    // Removing first and then inserting at j moves the action by one place. For example, [A,B,C]
    // with B at 1 moved down: j is 2, the remove gives [A,C] and the insert at 2 gives [A,C,B].
    acts.remove(i);
    acts.add(j, a);
    changed = true;
    fillActions(j);
  }

  private void deleteAction()
  {
    MacroAction a = selectedAction();
    if (a == null)
      return;
    if (confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_DEL_ACTN"), frm, true) != CONFIRM_YES)
      return;
    currentActions().remove(a);
    changed = true;
    fillActions(-1);
  }

  // ---------------------------------------------------------------- session screen

  /**
   * A box drawn on the session screen: on the Description tab it becomes the place (and text) of
   * the selected string descriptor, on the Actions tab the place of the selected input action.
   */
  public void boxSelected(ScreenEvent event)
  {
    // The Insets carries the box as its top and bottom rows and its left and right columns.
    Insets box = event.getInsets();
    if (event.getType() != ScreenEvent.BOX_SELECTED || box == null)
      return;
    int tab = getCurrTab();
    // Only a string descriptor on the Description tab or an input action on the Actions tab takes
    // the box; in every other case nothing changes.
    if (tab == TAB_DESCRIPTION && selectedDescriptor() instanceof ECLSDString) {
      ECLSDString sd = (ECLSDString) selectedDescriptor();
      sd.SetSRow(box.top);
      sd.SetSCol(box.left);
      // A box over more than one row turns the descriptor into a rectangle match with an end row
      // and column; a one-row box keeps the string type it had.
      if (box.bottom > box.top) {
        sd.SetStringType(ECLSDString.STRING_INRECT);
        sd.SetERow(box.bottom);
        sd.SetECol(box.right);
      }
      if (sess != null)
        sd.SetString(screenText(sess.GetPS(), box.top, box.left, box.right - box.left + 1));
      changed = true;
      fillDescriptors(lstDesc.getSelectedIndex());
    } else if (tab == TAB_ACTIONS && selectedAction() instanceof MacroActionInput) {
      MacroActionInput in = (MacroActionInput) selectedAction();
      // An input action takes only the top-left corner of the box.
      in.setRow(box.top);
      in.setCol(box.left);
      changed = true;
      fillActions(lstActions.getSelectedIndex());
    }
  }

  /** A click on the session text places the selected cursor descriptor or input action. */
  public void mouseEvent(ScreenMouseEvent event)
  {
    // Only events from the text area of the session screen count.
    if (event.getType() != ScreenMouseEvent.MOUSE_EVENT || event.getComponent() != ScreenMouseEvent.TEXT)
      return;
    MouseEvent me = event.getMouseEvent();
    // Only clicks move the position; other mouse events such as presses or drags do not.
    if (me == null || me.getID() != MouseEvent.MOUSE_CLICKED)
      return;
    int row = event.getRow();
    int col = event.getCol();
    int tab = getCurrTab();
    // A click places only a cursor descriptor or an input action; string descriptors are placed
    // with a box.
    if (tab == TAB_DESCRIPTION && selectedDescriptor() instanceof ECLSDCursor) {
      ((ECLSDCursor) selectedDescriptor()).SetRow(row);
      ((ECLSDCursor) selectedDescriptor()).SetCol(col);
      changed = true;
      fillDescriptors(lstDesc.getSelectedIndex());
    } else if (tab == TAB_ACTIONS && selectedAction() instanceof MacroActionInput) {
      ((MacroActionInput) selectedAction()).setRow(row);
      ((MacroActionInput) selectedAction()).setCol(col);
      changed = true;
      fillActions(lstActions.getSelectedIndex());
    }
  }

  // ---------------------------------------------------------------- events

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    // Each button maps to one of the operations above, and the tab panel's own event only updates
    // the status bar.
    if (src == btnDeleteScreen)
      deleteScreen();
    else if (src == btnDeleteDesc)
      deleteDescriptor();
    else if (src == btnCurrent)
      currentValues();
    else if (src == btnDeleteAction)
      deleteAction();
    else if (src == btnActUp)
      moveAction(-1);
    else if (src == btnActDown)
      moveAction(1);
    else if (src == pnlTabs) {
      int tab = getCurrTab();
      pSB.setSBMsg(nls.get(tab == TAB_DESCRIPTION ? "KEY_MACGUI_SB_DESC"
          : tab == TAB_ACTIONS ? "KEY_MACGUI_SB_ACTIONS" : "KEY_MACGUI_SB_SCREENS"));
    }
  }

  public void itemStateChanged(ItemEvent e)
  {
    // Events caused while the panel loads its widgets are dropped.
    if (filling)
      return;
    Object src = e.getSource();
    if (src == chcScreens) {
      // Only the newly selected entry acts, and nothing happens without a macro.
      if (e.getStateChange() != ItemEvent.SELECTED || macScrns == null)
        return;
      if (strNewScreen.equals(chcScreens.getHSelectedItem()))
        newScreen();
      else
        showScreen();
      return;
    }
    if (src == lstDesc) {
      int i = lstDesc.getSelectedIndex();
      // An index past the descriptors is a new-entry row whose offset picks the kind; -1, no
      // selection, just clears the card.
      if (i >= descItems.size() && i >= 0)
        newDescriptor(i - descItems.size());
      else
        showDescriptor();
      return;
    }
    if (src == lstActions) {
      MacroActions acts = currentActions();
      int i = lstActions.getSelectedIndex();
      // The same holds for actions; with no screen, acts is null and the list is empty.
      if (acts != null && i >= acts.size())
        newAction(i - acts.size());
      else
        showAction();
      return;
    }
    MacroScreen s = currentScreen();
    if (s == null)
      return;
    // Any remaining source is one of the checkboxes, all of which edit the selected screen or its
    // descriptor.
    changed = true;
    if (src == ckEntry)
      s.setStartScreen(ckEntry.getState());
    else if (src == ckExit)
      s.setStopScreen(ckExit.getState());
    else if (src == ckTransient)
      s.setTransient(ckTransient.getState());
    else if (src == ckRecoLimit) {
      txtRecoLimit.setEnabled(ckRecoLimit.getState());
      // Checking the box sets the limit from the field's current number, and clearing it removes
      // the limit.
      s.setRecoLimit(ckRecoLimit.getState() ? new MacroValueInteger(txtRecoLimit.getInt()) : null);
    } else if (src == ckOptional || src == ckInvert || src == ckIgnoreCase) {
      ECLScreenDescriptor d = selectedDescriptor();
      if (d == null)
        return;
      if (src == ckOptional)
        d.SetOptional(ckOptional.getState());
      else if (src == ckInvert)
        d.SetInvertMatch(ckInvert.getState());
      else if (d instanceof ECLSDString)
        ((ECLSDString) d).SetCaseSense(!ckIgnoreCase.getState());
      // Refilled so the list text shows the changed setting.
      fillDescriptors(lstDesc.getSelectedIndex());
    }
  }

  /** A field of this panel was committed: its value goes into the screen, descriptor or action. */
  public void commitData(int fieldId)
  {
    if (filling)
      return;
    MacroScreen s = currentScreen();
    if (s == null)
      return;
    changed = true;
    // The id tells which group of fields was committed.
    switch (fieldId) {
    case FLD_SCRNAME:
      renameScreen(s, txtName.getText().trim());
      break;
    case FLD_RECOLIMIT:
      if (ckRecoLimit.getState())
        s.setRecoLimit(new MacroValueInteger(txtRecoLimit.getInt()));
      break;
    case FLD_DESC_STRING:
    // A commit of any of these fields writes all fields of the selected descriptor's card; this
    // also covers the cursor fields, which share the row and column ids.
    case FLD_DESC_ROW:
    case FLD_DESC_COL: {
      ECLScreenDescriptor d = selectedDescriptor();
      if (d instanceof ECLSDString) {
        ECLSDString sd = (ECLSDString) d;
        sd.SetString(txtDescString.getText());
        // Row and column are stored as the field text, so showDescriptor shows the same raw form
        // again.
        sd.SetSRow(txtDescRow.getText());
        sd.SetSCol(txtDescCol.getText());
      } else if (d instanceof ECLSDCursor) {
        ((ECLSDCursor) d).SetRow(txtCurRow.getText());
        ((ECLSDCursor) d).SetCol(txtCurCol.getText());
      }
      fillDescriptors(lstDesc.getSelectedIndex());
      break;
    }
    case FLD_ACT_TEXT:
    case FLD_ACT_ROW:
    case FLD_ACT_COL: {
      MacroAction a = selectedAction();
      if (a instanceof MacroActionInput) {
        MacroActionInput in = (MacroActionInput) a;
        in.setText(txtInText.getText());
        // The input's text, row and column are all stored as field text, whichever of the three
        // was committed.
        in.setRow(txtInRow.getText());
        in.setCol(txtInCol.getText());
        fillActions(lstActions.getSelectedIndex());
      }
      break;
    }
    case FLD_ACT_PAUSE: {
      MacroAction a = selectedAction();
      if (a instanceof MacroActionPause) {
        ((MacroActionPause) a).setTimeout(txtPause.getText());
        fillActions(lstActions.getSelectedIndex());
      }
      break;
    }
    default:
      break;
    }
  }

  // ---------------------------------------------------------------- help

  public void addHelpListener(HelpListener listener)
  {
    helpListeners.addElement(listener);
  }

  public void removeHelpListener(HelpListener listener)
  {
    helpListeners.removeElement(listener);
  }
}
