/*
 * Hosts the four-tab macro editor (header, screens, links, variables) inside a MacroDialog and
 * serves as the one listener for its buttons, tabs and windows. actionPerformed dispatches on the
 * event source. OK and Save check the name, then push text into the live Macro, taken from the
 * imported tempMac or formatted from MacroScreens. Import, Export, Save As and Edit Code each
 * build a fresh scratch Macro (tempMac) from a file or from the current screens. Imported text
 * reaches the tabs through the MacroParseListener callbacks, which call setMacro. The four tab
 * panels keep change flags that drive the discard prompt on Cancel and on window close, and Help
 * maps the selected tab to a HID_ id before notifying the registered HelpListeners.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroLibraryIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroPropertyParser;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Registered as window listener on the main dialog, the Save As dialog and the overwrite prompt,
 * so windowClosing has to tell these apart by event source.
 */
public class MacroEditorPanel extends HPanel
  implements ActionListener, MacroParseListener, WindowListener, HelpSource
{
  /**
   * Help ids stored in helpContext before fireHelpEvent; the Help button picks 1, 3 or 4 to 7 from
   * the selected tab and screens sub-tab, and the Save As help button picks 8.
   */
  public static final int HID_MACRO_TAB = 1;
  public static final int HID_SCREENS_TAB = 2;
  public static final int HID_LINKS_TAB = 3;
  public static final int HID_GENERAL_TAB = 4;
  public static final int HID_DESCRIPTION_TAB = 5;
  public static final int HID_ACTIONS_TAB = 6;
  public static final int HID_VARIABLES_TAB = 7;
  public static final int HID_SAVE_AS_MACRO = 8;
  private TabPanel pnlEditorTabPanel;
  private Tab[] tabEditorTabs;
  private MacroDialog macDlg;
  private MacroHeader pnlMacroHdr;
  private MacroScreensGUI pnlScreens;
  private MacroLinks pnlLinks;
  private MacroVarsGUI pnlVars;
  /**
   * Screens model shown by the tabs; replaced by setMacro and read when export, Save As, Edit Code
   * and OK build macro text.
   */
  private MacroScreens macScrns = null;
  private NCoDMsgLoader nls;
  protected MacroStatusBar pSB;
  protected Macro mac;
  protected MacroManager macroMgr;
  /**
   * Scratch macro rebuilt by import, export, Save As and Edit Code; the parse callbacks and the OK
   * path after an import read whichever instance was assigned last.
   */
  private Macro tempMac;
  protected ECLSession sess;
  private Frame frm;
  protected HButton btnOk;
  protected HButton btnCancel;
  protected HButton btnHelp;
  protected HButton btnEditCode = null;
  protected HButton btnImport = null;
  protected HButton btnExport = null;
  protected HButton btnSaveAs = null;
  protected HButton btnSaveOnly = null;
  private int helpContext = 0;
  /**
   * True while at least one help listener is registered.
   */
  private boolean helpBtnVis = false;
  private Vector helpListeners;
  /**
   * Set once an import yields a parse result, pass or fail; reported by isNewMacro.
   */
  private boolean bImportedMacro;
  private MacroIOProvider macroIO;
  /**
   * Start folder for file dialogs when no local path is set; filled lazily by directory() and
   * replaced by each folder the user picks.
   */
  private String systemDirectory;
  private MacroEditCodeDlg dlgEditCode;
  /**
   * When true, the next Edit Code click regenerates the code text from macScrns.
   */
  private boolean resetEditorCode;
  private MacroIOProvider macroIOSess;
  private MacroLibraryIOProvider macroIOLoc;
  private MacroSaveAsPanel pnlSaveAsMacro;
  private HDialog dlgMacroSaveAs;
  /**
   * When false, macroIOLoc stays null and Save As lists no library macros.
   */
  private boolean localSupport = false;
  private String macLocalPath = "";
  /**
   * Location code from the manager; the save paths pair 0 with macroIOSess and 1 with macroIOLoc,
   * and initSCO disables OK and Save for 2.
   */
  private int macLocation = 0;
  /**
   * Passed to the Save As panel; follows whether any help listener is registered.
   */
  private boolean bSaveAsHelp = false;
  /**
   * Set by a finished import and cleared by OK or Save; while set, those buttons take text from
   * tempMac.
   */
  private boolean bImported = false;
  private HDialog dlgOverWrite = null;
  private HButton btnOverWriteYes = null;
  private HButton btnOverWriteNo = null;
  /**
   * Answer of the overwrite prompt; starts true on each check, so no prompt means go ahead.
   */
  private boolean bOverWrite = false;
  private Environment env;

  /**
   * Short variant without Save As, Save Only or an IO provider; macroIO stays null, so initMEMP
   * builds the screens panel with its four-argument constructor. Only this variant creates env.
   */
  public MacroEditorPanel(Frame frm, MacroDialog macDlg, MacroManager macroMgr, Macro mac, MacroScreens macScrns, ECLSession sess, NCoDMsgLoader nls, MacroStatusBar pSB, HButton btnOk, HButton btnCancel, HButton btnHelp, HButton btnEditCode, HButton btnImport, HButton btnExport)
  {
    this.frm = frm;
    this.macDlg = macDlg;
    this.macDlg.addWindowListener(this);
    this.mac = mac;
    this.macroMgr = macroMgr;
    this.macScrns = macScrns;
    this.sess = sess;
    this.nls = nls;
    this.pSB = pSB;
    this.btnOk = btnOk;
    this.btnCancel = btnCancel;
    this.btnHelp = btnHelp;
    this.btnEditCode = btnEditCode;
    this.btnImport = btnImport;
    this.btnExport = btnExport;
    this.helpListeners = new Vector(0);
    this.bImportedMacro = false;

    // initSCO reads location and providers from macroMgr and may disable btnOk, so the buttons
    // must be assigned first.
    initSCO();
    initMEMP();

    this.env = Environment.createEnvironment();
  }

  /**
   * Full variant; macroIO must be assigned before initMEMP because it picks how the screens panel
   * is built.
   */
  public MacroEditorPanel(Frame frm, MacroDialog macDlg, MacroManager macroMgr, Macro mac, MacroScreens macScrns, ECLSession sess, NCoDMsgLoader nls, MacroStatusBar pSB, HButton btnOk, HButton btnCancel, HButton btnHelp, HButton btnEditCode, HButton btnImport, HButton btnExport, HButton btnSaveAs, HButton btnSaveOnly, MacroIOProvider macroIO)
  {
    this.frm = frm;
    this.macDlg = macDlg;
    this.macDlg.addWindowListener(this);
    this.mac = mac;
    this.macroMgr = macroMgr;
    this.macScrns = macScrns;
    this.sess = sess;
    this.nls = nls;
    this.pSB = pSB;
    this.btnOk = btnOk;
    this.btnCancel = btnCancel;
    this.btnHelp = btnHelp;
    this.btnEditCode = btnEditCode;
    this.btnImport = btnImport;
    this.btnExport = btnExport;
    this.btnSaveAs = btnSaveAs;
    this.btnSaveOnly = btnSaveOnly;
    this.macroIO = macroIO;
    this.helpListeners = new Vector(0);
    this.bImportedMacro = false;

    initSCO();
    initMEMP();
  }

  /**
   * Copies the location settings from the manager. The session provider (index 0) is always
   * fetched and the library provider (index 1) only with local support, so macroIOLoc is null
   * otherwise.
   */
  private void initSCO()
  {
    this.macLocation = this.macroMgr.getMacroLocation();
    this.localSupport = this.macroMgr.getMacroLocalSupport();
    this.macroIOSess = this.macroMgr.getMacroIOProvider(0);

    if (this.localSupport) {
      this.macLocalPath = this.macroMgr.getMacroLocalPath();
      this.macroIOLoc = this.macroMgr.getMacroLibraryIOProvider(1);
    }

    // Created once here and reinitialised by each saveAsMacro call.
    this.pnlSaveAsMacro = new MacroSaveAsPanel(this.nls, this.macLocation, this.localSupport, this.macLocalPath);

    // The first constructor never sets btnSaveOnly, so it may be null here.
    if (this.macLocation == 2) {
      this.btnOk.setEnabled(false);
      if (this.btnSaveOnly != null)
        this.btnSaveOnly.setEnabled(false);
    }
  }

  /**
   * Builds the four tabs in the fixed order header, screens, links, variables; actionPerformed,
   * boxSelected and mouseEvent rely on these index positions.
   */
  private void initMEMP()
  {
    this.pnlEditorTabPanel = new TabPanel();
    this.tabEditorTabs = new Tab[4];
    this.tabEditorTabs[0] = new Tab(this.nls.get("KEY_MACGUI_MACRO_TAB"));
    this.tabEditorTabs[1] = new Tab(this.nls.get("KEY_MACGUI_SCREENS_TAB"));
    this.tabEditorTabs[2] = new Tab(this.nls.get("KEY_MACGUI_LINKS_TAB"));
    this.tabEditorTabs[3] = new Tab(this.nls.get("KEY_MACGUI_VARIABLES_TAB"));

    this.pnlMacroHdr = new MacroHeader(this.pSB, this.nls);
    this.pnlEditorTabPanel.addCard(this.tabEditorTabs[0], this.pnlMacroHdr);

    if (this.macroIO == null)
      this.pnlScreens = new MacroScreensGUI(this.frm, this.sess, this.pSB, this.nls);
    else {
      this.pnlScreens = new MacroScreensGUI(this.frm, this.sess, this.pSB, this.nls, this.macroIO);
    }

    this.pnlEditorTabPanel.addCard(this.tabEditorTabs[1], this.pnlScreens);
    this.pnlLinks = new MacroLinks(this.pSB, this.nls);
    this.pnlEditorTabPanel.addCard(this.tabEditorTabs[2], this.pnlLinks);
    // The variables panel takes the other three panels, and screens and header are then linked
    // both ways, so all four must exist before these calls.
    this.pnlVars = new MacroVarsGUI(this.pSB, this.nls, this.pnlScreens, this.pnlLinks, this.pnlMacroHdr);

    this.pnlScreens.setVarsGui(this.pnlVars);
    this.pnlScreens.setHeaderGui(this.pnlMacroHdr);
    this.pnlMacroHdr.setScreensGui(this.pnlScreens);

    this.pnlEditorTabPanel.addCard(this.tabEditorTabs[3], this.pnlVars);

    // Listens to its own tab panel and every supplied button; the optional buttons are
    // null-checked because the short constructor never receives them.
    this.pnlEditorTabPanel.addActionListener(this);
    this.btnOk.addActionListener(this);
    this.btnCancel.addActionListener(this);
    this.btnHelp.addActionListener(this);

    if (this.btnEditCode != null)
      this.btnEditCode.addActionListener(this);
    if (this.btnImport != null)
      this.btnImport.addActionListener(this);
    if (this.btnExport != null)
      this.btnExport.addActionListener(this);
    if (this.btnSaveAs != null)
      this.btnSaveAs.addActionListener(this);
    if (this.btnSaveOnly != null)
      this.btnSaveOnly.addActionListener(this);
    add(this.pnlEditorTabPanel);
  }

  /**
   * Pushes one MacroScreens into all four tabs and marks the Edit Code text stale, so the next
   * Edit Code click rebuilds it from these screens.
   */
  public void setMacro(MacroScreens macScrns)
  {
    this.macScrns = macScrns;
    this.pnlMacroHdr.setMacro(this.macScrns);
    this.pnlScreens.setMacro(this.macScrns);
    this.pnlLinks.setMacro(this.macScrns);
    this.pnlVars.setMacro(this.macScrns);
    this.pSB.setSBMsg(this.nls.get("KEY_MACGUI_SB_GENERAL"));
    this.resetEditorCode = true;
  }

  /**
   * Asks the screens panel instead of returning the macScrns field.
   */
  public MacroScreens getMacroScreens()
  {
    return this.pnlScreens.getMacroScreens();
  }

  /**
   * Forwards the provider to the screens panel as well, so both use the same one.
   */
  protected void setMacroIOProvider(MacroIOProvider macroIO)
  {
    this.macroIO = macroIO;

    this.pnlScreens.setMacroIOProvider(this.macroIO);
  }

  /**
   * Returns null when no macro was supplied.
   */
  protected Hashtable getChainedMacros()
  {
    if (this.mac != null) {
      return this.mac.getChainedMacros();
    }
    return null;
  }

  /**
   * Unlike the getter, expects mac to be non-null.
   */
  public void setChainedMacros(Hashtable chainedMacros)
  {
    this.mac.setChainedMacros(chainedMacros);
  }

  public boolean isNewMacro()
  {
    return this.bImportedMacro;
  }

  /**
   * Picks the permission path by the security manager setting; both paths reach importMacro_tail
   * only after the current directory proves readable.
   */
  private void importMacro()
  {
    if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      importMacro_IE();
    else
      importMacro_other();
  }

  private void importMacro_IE()
  {
    try
    {
      // Any failure, including a denied assertion, falls into the catch and stops the import with
      // a read-permission error.
      PolicyEngine.assertPermission(PermissionID.FILEIO);

      File currentDir = new File("." + File.separator);

      if (!currentDir.canRead()) {
        throw new Exception("");
      }
    } catch (Exception e) {
      MacroScreensGUI.error(this.nls.get("KEY_ERROR"), this.nls.get("KEY_IMPEXP_BROWSER_PERM_READ"), this.frm, true);

      requestFocus();

      return;
    }

    importMacro_tail();
  }

  private void importMacro_other()
  {
    try
    {
      if (BaseEnvironment.getUseSecurityManager().equals("NS"))
      {
        // Reached by reflection, so the privilege call runs only under that manager and the class
        // need not be loadable elsewhere.
        Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");
        Class[] paramTypes = { "".getClass() };
        Method enablePrivilege = privilegeManager.getMethod("enablePrivilege", paramTypes);

        Object[] args = { "UniversalFileAccess" };
        enablePrivilege.invoke(privilegeManager, args);
      }

      File currentDir = new File("." + File.separator);

      // Passes if either the relative or the absolute form of the current directory is readable.
      if ((!currentDir.canRead()) && (!new File(currentDir.getAbsolutePath()).canRead()))
        throw new Exception("");
    }
    catch (Exception e)
    {
      MacroScreensGUI.error(this.nls.get("KEY_ERROR"), this.nls.get("KEY_IMPEXP_BROWSER_PERM_READ"), this.frm, true);

      requestFocus();

      return;
    }

    importMacro_tail();
  }

  private void importMacro_tail()
  {
    // With existing macros the user is first asked whether to commit the current edits; a result
    // of 1 commits them, and any other result skips the commit but still goes on to the file
    // dialog.
    if ((this.macroMgr != null) && (this.macroMgr.getMacroList().size() > 0))
    {
      int confirm = MacroScreensGUI.confirm(this.nls.get("KEY_WARNING"), this.nls.get("KEY_MACGUI_STR_CONFIRM_IMPORT"), this.frm, true);

      requestFocus();

      if (confirm == 1)
      {
        // An empty name blocks both the commit and the import, switching to the header tab and
        // focusing the name field.
        if (this.pnlMacroHdr.isNameEmpty()) {
          String message = new String(this.nls.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", this.nls.get("KEY_MACGUI_LBL_MACRONAME")));

          MacroScreensGUI.error(this.nls.get("KEY_ERROR"), message, this.frm, true);

          requestFocus();

          if (this.pnlEditorTabPanel.getSelectedTab() != this.tabEditorTabs[0]) {
            this.pnlEditorTabPanel.setTabFocus(this.tabEditorTabs[0]);
          }

          this.pnlMacroHdr.txtName.requestFocus();

          return;
        }

        // The manager learns of a renamed macro before the screens are stored and committed.
        if (this.pnlMacroHdr.hasNameChanged()) {
          this.macroMgr.macroNameChange(this.pnlMacroHdr.getMacroName());
        }

        try
        {
          this.mac.setParsedMacro(this.macScrns);
        } catch (MacroException e) {
        }
        this.macroMgr.commitMacro();
      }

    }

    try
    {
      HFileDialog dialog = new HFileDialog(this.frm, this.nls.get("KEY_MACGUI_DLG_IMPORT"), 0);

      // A configured local path wins; otherwise the last picked folder or the working directory
      // from directory() is used.
      if ((this.macLocalPath != null) && (!this.macLocalPath.equals("")))
        dialog.setDirectory(this.macLocalPath);
      else {
        dialog.setDirectory(directory());
      }

      dialog.setFile("*.mac");

      dialog.pack();
      AWTUtil.adjustSizeToTitle(dialog);

      if (this.frm != null)
        AWTUtil.center(dialog, this.frm);
      else {
        AWTUtil.center(dialog);
      }

      dialog.show();

      this.macDlg.requestFocus();

      String file = dialog.getFile();
      String directory = dialog.getDirectory();
      // A null file or directory ends the import with nothing changed.
      if ((file != null) && (directory != null))
      {
        // Remembers the folder so the next dialog opens there when no local path is set.
        this.systemDirectory = addSeparator(directory);
        String path = new String(directory);

        if (!path.endsWith(File.separator)) {
          path = path + File.separator;
        }
        path = path + file;

        FileInputStream stream = null;
        try {
          stream = new FileInputStream(path);
        }
        catch (IOException e) {
          MacroScreensGUI.error(this.nls.get("KEY_ERROR"), this.nls.get("KEY_IMPEXP_BROWSER_PERM_READ"), this.frm, true);

          requestFocus();

          return;
        }

        byte[] bytes = new byte[stream.available()];

        stream.read(bytes);
        stream.close();

        String text = new String(bytes);

        int lastSeparator = file.lastIndexOf(File.separator);

        if (lastSeparator == -1) {
          lastSeparator = 0;
        }
        int dot = file.indexOf(".");

        if (dot == -1) {
          dot = file.length();
        }

        file.substring(lastSeparator, dot);

        // Parses into a fresh macro bound to the session provider; the listener is attached before
        // setMacro so parsePassed or parseFailed gets the result.
        this.tempMac = new Macro();
        this.tempMac.setMacroIOProvider(this.macroIOSess);

        try
        {
          this.tempMac.addMacroParseListener(this);
        }
        catch (MacroException e) {
        }
        // The encoding is the first quoted value after the first occurrence of the word; for
        // encoding="UTF-8" the text between the two quotes gives UTF-8. If no usable value is
        // found or decoding fails, both catches keep the text as first decoded with the platform
        // default.
        int encodingIndex = text.indexOf("encoding");

        if (encodingIndex != -1) {
          int quoteStart = text.indexOf("\"", encodingIndex);
          int quoteEnd = text.indexOf("\"", quoteStart + 1);
          String encoding = text.substring(quoteStart + 1, quoteEnd).trim();
          try {
            // fails for an unsupported encoding
            new String(new String("abc").getBytes(), encoding);

            text = new String(bytes, encoding);

            // drop a UTF-8 byte order mark
            if (((encoding.equals("UTF-8")) || (encoding.equals("UTF8"))) && (text.charAt(0) == 65279))
            {
              text = text.substring(1);
            }

            char[] chars = new char[text.length()];
            text.getChars(0, text.length(), chars, 0);

            HODbidiShape shape = new HODbidiShape();
            HODbidiOrder order = new HODbidiOrder();

            // From here the converted array, not chars, carries the text through ConvertFEto06 and
            // the digit pass.
            char[] converted = shape.ExpandLamAlef(chars, chars.length);

            order.ConvertFEto06(converted);

            // Arabic-Indic digits become ASCII digits
            for (int i = 0; i < converted.length; i++)
            {
              // The range 1632 to 1641 holds the ten Arabic-Indic digits; subtracting 1584 maps,
              // for example, 1635 to 51, the character 3.
              if ((converted[i] < 1632) || (converted[i] > 1641))
                continue;
              converted[i] = (char)(converted[i] - 1584);
            }

            text = new String(converted);
          }
          catch (UnsupportedEncodingException e)
          {
          }
          catch (Exception e)
          {
          }
        }

        // After setMacro the macro counts as imported: location is forced to 0 and the dialog
        // title is rebuilt for that location.
        this.tempMac.setMacro(text);
        this.bImported = true;
        this.macLocation = 0;
        this.macDlg.setTitle(this.macroMgr.generateMacroEditorTitle(this.pnlMacroHdr.getMacroName(), 0));
      }
    }
    catch (Exception e) {
      // Any other failure after the permission check, including a read error, is shown as a syntax
      // error.
      MacroScreensGUI.error(this.nls.get("KEY_ERROR"), this.nls.get("KEY_IMPEXP_GENERAL_SYNTAX_ERROR"), this.frm, true);

      requestFocus();
    }
  }

  /**
   * Mirrors importMacro, but checks write access and ends in exportMacro_work.
   */
  private void exportMacro()
  {
    if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      exportMacro_IE();
    else
      exportMacro_other();
  }

  private void exportMacro_IE()
  {
    try
    {
      PolicyEngine.assertPermission(PermissionID.FILEIO);

      File currentDir = new File("." + File.separator);

      if (!currentDir.canWrite()) {
        throw new Exception("");
      }
    } catch (Exception e) {
      MacroScreensGUI.error(this.nls.get("KEY_ERROR"), this.nls.get("KEY_IMPEXP_BROWSER_PERM_WRITE"), this.frm, true);

      requestFocus();

      return;
    }

    exportMacro_work();
  }

  private void exportMacro_other()
  {
    try
    {
      if (BaseEnvironment.getUseSecurityManager().equals("NS"))
      {
        Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");
        Class[] paramTypes = { "".getClass() };
        Method enablePrivilege = privilegeManager.getMethod("enablePrivilege", paramTypes);

        Object[] args = { "UniversalFileAccess" };
        enablePrivilege.invoke(privilegeManager, args);
      }

      File currentDir = new File("." + File.separator);

      // Passes if either form of the current directory is writable.
      if ((!currentDir.canWrite()) && (!new File(currentDir.getAbsolutePath()).canWrite()))
        throw new Exception("");
    }
    catch (Exception e)
    {
      MacroScreensGUI.error(this.nls.get("KEY_ERROR"), this.nls.get("KEY_IMPEXP_BROWSER_PERM_WRITE"), this.frm, true);

      requestFocus();

      return;
    }

    exportMacro_work();
  }

  /**
   * Writes the current screens as macro text to a chosen file; the text comes from a fresh tempMac
   * bound to macroIO, with state forced to 1 only around getMacro and then restored.
   */
  private void exportMacro_work()
  {
    try
    {
      HFileDialog dialog = new HFileDialog(this.frm, this.nls.get("KEY_MACGUI_DLG_EXPORT"), 1);

      if ((this.macLocalPath != null) && (!this.macLocalPath.equals("")))
        dialog.setDirectory(this.macLocalPath);
      else {
        dialog.setDirectory(directory());
      }

      dialog.setFile("*.mac");

      dialog.pack();
      AWTUtil.adjustSizeToTitle(dialog);

      if (this.frm != null)
        AWTUtil.center(dialog, this.frm);
      else {
        AWTUtil.center(dialog);
      }

      dialog.show();

      this.macDlg.requestFocus();

      String file = dialog.getFile();
      String directory = dialog.getDirectory();
      if ((file != null) && (directory != null))
      {
        this.systemDirectory = addSeparator(directory);
        String path = new String(directory);

        if (!path.endsWith(File.separator)) {
          path = path + File.separator;
        }
        path = path + file;

        FileOutputStream stream = new FileOutputStream(path);
        try
        {
          this.tempMac = new Macro();
          this.tempMac.setMacroIOProvider(this.macroIO);

          // Copies the screens' converted-for-variables flag onto the live macro's parsed model
          // before the export copy is built, so mac must be non-null.
          this.mac.getParsedMacro().setConvertedForVariables(this.macScrns.isConvertedForVariables());
          try
          {
            this.tempMac.setParsedMacro(this.macScrns);
          }
          catch (MacroException e) {
          }
          int state = this.tempMac.getState();

          this.tempMac.setState(1);

          this.tempMac.getMacro(stream);
          this.tempMac.setState(state);
        }
        catch (IOException e) {
        }
        stream.close();
      }
    }
    catch (Exception e) {
      // Failures other than write errors reported here show an internal error.
      MacroScreensGUI.error(this.nls.get("KEY_ERROR"), this.nls.get("KEY_MACGUI_ERR_INTERNAL"), this.frm, true);

      requestFocus();
    }
  }

  /**
   * Prepares and shows the modal Save As dialog, with tempMac used only to supply the default
   * name. Button listeners are attached on each call and detached by a successful save, by Cancel
   * or by windowClosing.
   */
  private void saveAsMacro()
  {
    this.tempMac = new Macro();
    this.tempMac.setMacroIOProvider(this.macroIO);

    this.mac.getParsedMacro().setConvertedForVariables(this.macScrns.isConvertedForVariables());
    try
    {
      this.tempMac.setParsedMacro(this.macScrns);
    }
    catch (MacroException e) {
    }
    int state = this.tempMac.getState();

    this.tempMac.setState(state);

    // Library macros are listed only with local support, because macroIOLoc is null otherwise.
    if (this.localSupport)
      this.pnlSaveAsMacro.init(this.tempMac.getMacroName(), this.macLocation, this.macroIOLoc.listMacros(), this.bSaveAsHelp);
    else {
      this.pnlSaveAsMacro.init(this.tempMac.getMacroName(), this.macLocation, null, this.bSaveAsHelp);
    }

    this.pnlSaveAsMacro.btnOk.addActionListener(this);
    this.pnlSaveAsMacro.btnCancel.addActionListener(this);
    this.pnlSaveAsMacro.btnHelp.addActionListener(this);

    this.dlgMacroSaveAs = new HDialog(this.macDlg, this.nls.get("KEY_SAVE_AS_FILE_ACTION"), true);

    this.dlgMacroSaveAs.add("Center", this.pnlSaveAsMacro);

    this.dlgMacroSaveAs.pack();
    AWTUtil.adjustSizeToTitle(this.dlgMacroSaveAs);
    // A fixed 300 by 320 size replaces the packed size, and resizing is turned off.
    this.dlgMacroSaveAs.setSize(300, 320);
    this.dlgMacroSaveAs.setResizable(false);
    AWTUtil.center(this.dlgMacroSaveAs, this.frm);

    this.dlgMacroSaveAs.addWindowListener(this);
    // show() blocks while the modal dialog is up; its buttons call back into actionPerformed
    // meanwhile.
    this.dlgMacroSaveAs.show();
  }

  /**
   * Saves the screens to the location picked in the Save As panel, then closes the panel and
   * clears every change flag. A declined overwrite or an error returns early and leaves the dialog
   * open.
   */
  private void saveAsMacroBtnOK()
  {
    if (!saveAsOverwrite())
    {
      return;
    }

    // Location 0: the text goes through the session provider and is registered with the manager
    // under the macroName property parsed from that text.
    if (this.pnlSaveAsMacro.getSavingLocation() == 0)
    {
      this.tempMac = new Macro();

      this.macroIO = this.macroIOSess;
      this.tempMac.setMacroIOProvider(this.macroIO);
      try
      {
        this.tempMac.setParsedMacro(this.macScrns);
      }
      catch (MacroException e) {
      }
      int state = this.tempMac.getState();

      this.tempMac.setState(1);

      // Text is taken with state forced to 1; the state is restored only after the live macro is
      // updated, not on the error return.
      String macro = this.tempMac.getMacro();
      MacroPropertyParser propertyParser = new MacroPropertyParser(macro);

      Properties macroProperties = propertyParser.getMacroProperties();
      try
      {
        this.mac.setMacro(macro);
        this.mac.setMacroIOProvider(this.macroIO);
        this.macroMgr.setMacroLocation(0);
        this.macroMgr.setSelectedMacroText((String)macroProperties.get("macroName"));

        this.macroMgr.addToMacroInfo(macroProperties);
      }
      catch (MacroException e)
      {
        MacroScreensGUI.error(this.nls.get("KEY_M_INTERAL_ERR"), this.nls.get("KEY_MP_GENERAL_INT_ERROR"), this.frm, true);

        return;
      }

      this.tempMac.setState(state);
      this.macLocation = 0;

      // The provider write comes last, after the manager already records the macro.
      this.macroIO.putMacro(macroProperties);
    }
    else if (this.pnlSaveAsMacro.getSavingLocation() == 1)
    {
      this.tempMac = new Macro();

      this.macroIO = this.macroIOLoc;
      this.tempMac.setMacroIOProvider(this.macroIO);
      try
      {
        this.tempMac.setParsedMacro(this.macScrns);
      }
      catch (MacroException e) {
      }
      int state = this.tempMac.getState();

      this.tempMac.setState(1);

      String macro = this.tempMac.getMacro();

      if (this.macroIOLoc != null) {
        this.macroIOLoc.saveToFile(this.pnlSaveAsMacro.getFileName(), macro);
        if (this.macroIOLoc.getErrorNReset()) {
          MacroScreensGUI.error(this.nls.get("KEY_ERROR"), this.nls.get("ECL0147"), this.frm, true);

          return;
        }
      }
      try
      {
        this.mac.setMacro(macro);
        this.mac.setMacroIOProvider(this.macroIO);
        this.macroMgr.setMacroLocation(1);
        this.macroMgr.setSelectedMacroText(this.pnlSaveAsMacro.getFileName());
      }
      catch (MacroException e)
      {
        MacroScreensGUI.error(this.nls.get("KEY_M_INTERAL_ERR"), this.nls.get("KEY_MP_GENERAL_INT_ERROR"), this.frm, true);

        return;
      }

      this.tempMac.setState(state);
      this.macLocation = 1;
    }

    this.pnlSaveAsMacro.btnOk.removeActionListener(this);
    this.pnlSaveAsMacro.btnCancel.removeActionListener(this);
    this.pnlSaveAsMacro.btnHelp.removeActionListener(this);

    // A successful save enables OK and Save, which initSCO disables for location 2.
    this.btnOk.setEnabled(true);
    this.btnSaveOnly.setEnabled(true);

    this.dlgMacroSaveAs.dispose();

    // With the flags cleared, a later Cancel or close no longer asks to discard.
    this.pnlScreens.changed = false;
    this.pnlLinks.changed = false;
    this.pnlMacroHdr.changed = false;
    this.pnlVars.changed = false;
  }

  /**
   * Returns true unless a clash exists and the user declines. At location 0 the header name is
   * compared case-insensitively with each listed macroName, so Mac1 and mac1 clash; at location 1
   * the panel checks its file. The prompt is modal, so bOverWrite holds the answer when it is
   * returned.
   */
  private boolean saveAsOverwrite()
  {
    this.bOverWrite = true;

    if (this.pnlSaveAsMacro.getSavingLocation() == 0) {
      Vector macros = this.macroIOSess.listMacros();
      if ((macros != null) && (!macros.isEmpty())) {
        for (int i = 0; i < macros.size(); i++) {
          String macroName = (String)((Properties)macros.elementAt(i)).get("macroName");
          if (macroName.equalsIgnoreCase(this.pnlMacroHdr.getMacroName())) {
            showOverwriteDialog();

            // One prompt is enough; later entries are not checked.
            break;
          }
        }
      }
    }
    else if (this.pnlSaveAsMacro.doesFileExist()) {
      showOverwriteDialog();
    }

    return this.bOverWrite;
  }

  /**
   * Builds a modal Yes/No prompt owned by the Save As dialog. show() blocks until a button or
   * closing the window disposes it. Closing the window, as No does, sets bOverWrite to false.
   */
  private void showOverwriteDialog()
  {
    try
    {
      HPanel messagePanel = new HPanel();

      messagePanel.setLayout(new BorderLayout());

      HLabel messageLabel = new HLabel(this.nls.get("KEY_MACRO_CONFIRM_RENAME"));
      messagePanel.add(messageLabel, "Center");

      HPanel buttonPanel = new HPanel();
      buttonPanel.setLayout(new FlowLayout());

      this.btnOverWriteYes = new HButton(this.nls.get("KEY_YES"));

      this.btnOverWriteYes.addActionListener(this);
      buttonPanel.add(this.btnOverWriteYes);

      this.btnOverWriteNo = new HButton(this.nls.get("KEY_NO"));
      this.btnOverWriteNo.setActionCommand("msgOverWriteYes");

      this.btnOverWriteNo.addActionListener(this);
      buttonPanel.add(this.btnOverWriteNo);

      messagePanel.add("South", buttonPanel);

      this.dlgOverWrite = new HDialog(this.dlgMacroSaveAs, this.nls.get("KEY_WARNING"), true);

      this.dlgOverWrite.addWindowListener(this);
      this.dlgOverWrite.setLayout(new GridBagLayout());

      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      // fill 1 and anchor 17 are GridBagConstraints.BOTH and WEST; the weights of 100 let the
      // message panel take all spare space.
      constraints.fill = 1;
      constraints.weightx = 100.0D;
      constraints.weighty = 100.0D;
      constraints.anchor = 17;
      constraints.insets = new Insets(5, 8, 5, 8);

      this.dlgOverWrite.add(messagePanel, constraints);

      this.dlgOverWrite.pack();
      AWTUtil.adjustSizeToTitle(this.dlgOverWrite);
      this.dlgOverWrite.setResizable(false);
      AWTUtil.center(this.dlgOverWrite, this.frm);

      this.dlgOverWrite.show();
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Centres a component on the screen bounds HUtilities reports for frm, at its preferred height
   * and the larger of its current and preferred width. With bounds at 0,0 of 1024 by 768 and a 400
   * by 300 component it lands at 312,234. Any failure leaves the component where it was.
   */
  private void centerDlgOnScreen(Component component)
  {
    try
    {
      Rectangle screenBounds = HUtilities.getScreenBounds(this.frm);
      Dimension screenSize = screenBounds.getSize();
      Dimension preferredSize = component.getPreferredSize();
      if (component.getSize().width > preferredSize.width) {
        preferredSize.width = component.getSize().width;
      }
      Point location = new Point(screenBounds.x + (screenSize.width / 2 - preferredSize.width / 2), screenBounds.y + (screenSize.height / 2 - preferredSize.height / 2));

      component.setBounds(location.x, location.y, preferredSize.width, preferredSize.height);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Import parse succeeded: detaches from tempMac, loads its parsed screens into every tab and
   * marks all four tabs changed, so leaving without saving prompts.
   */
  public void parsePassed()
  {
    try
    {
      this.tempMac.removeMacroParseListener(this);
    } catch (MacroException e) {
    }
    setMacro(this.tempMac.getParsedMacro());
    this.bImportedMacro = true;
    this.pnlScreens.changed = true;
    this.pnlLinks.changed = true;
    this.pnlMacroHdr.changed = true;
    this.pnlVars.changed = true;
  }

  /**
   * Import parse failed: detaches, regenerates tempMac's text under state 1 and restores the
   * state, and still marks the macro as imported; the tabs keep their earlier content.
   */
  public void parseFailed(MacroParseEvent event)
  {
    try
    {
      this.tempMac.removeMacroParseListener(this);
    } catch (MacroException e) {
    }
    int state = this.tempMac.getState();
    this.tempMac.setState(1);

    this.tempMac.getMacro();
    this.tempMac.setState(state);

    this.bImportedMacro = true;
  }

  /**
   * The first listener enables Help and Save As help; each listener also goes to the header,
   * screens and variables panels, but not to links.
   */
  public void addHelpListener(HelpListener listener)
  {
    this.helpListeners.addElement(listener);
    if (!this.helpBtnVis) {
      this.helpBtnVis = true;
      this.btnHelp.setEnabled(this.helpBtnVis);
      this.bSaveAsHelp = true;
    }
    this.pnlMacroHdr.addHelpListener(listener);
    this.pnlScreens.addHelpListener(listener);
    this.pnlVars.addHelpListener(listener);
  }

  /**
   * Help is disabled again only once the last listener is gone.
   */
  public void removeHelpListener(HelpListener listener)
  {
    this.helpListeners.removeElement(listener);
    if (this.helpListeners.size() == 0) {
      this.helpBtnVis = false;
      this.btnHelp.setEnabled(this.helpBtnVis);
      this.bSaveAsHelp = false;
    }
    this.pnlMacroHdr.removeHelpListener(listener);
    this.pnlScreens.removeHelpListener(listener);
    this.pnlVars.removeHelpListener(listener);
  }

  /**
   * Notifies a clone in reverse order, so listeners that unregister during the call do not shift
   * the loop; the event carries whatever helpContext was set just before.
   */
  public void fireHelpEvent()
  {
    try
    {
      Vector listeners = (Vector)this.helpListeners.clone();

      HelpEvent event = new HelpEvent(this, getHelpContext());

      for (int i = listeners.size() - 1; i >= 0; i--) {
        ((HelpListener)listeners.elementAt(i)).helpRequest(event);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public int getHelpContext()
  {
    return this.helpContext;
  }

  /**
   * Screen events reach the screens panel only while its tab is selected; otherwise they are
   * dropped.
   */
  public void boxSelected(ScreenEvent event) {
    if (this.pnlEditorTabPanel.getSelectedTab() == this.tabEditorTabs[1])
      this.pnlScreens.boxSelected(event);
  }

  public void mouseEvent(ScreenMouseEvent event) {
    if (this.pnlEditorTabPanel.getSelectedTab() == this.tabEditorTabs[1])
      this.pnlScreens.mouseEvent(event);
  }

  /**
   * Serves three windows. Closing Save As detaches its button listeners and disposes it, and
   * closing the overwrite prompt counts as No. Any other source is the main dialog: with unsaved
   * changes the user is asked, and a result of 2 keeps it open; otherwise the screens panel is
   * told to cancel and the dialog is disposed.
   */
  public void windowClosing(WindowEvent event)
  {
    Object source = event.getSource();

    if ((this.dlgMacroSaveAs != null) && ((HDialog)source == this.dlgMacroSaveAs))
    {
      this.pnlSaveAsMacro.btnOk.removeActionListener(this);
      this.pnlSaveAsMacro.btnCancel.removeActionListener(this);
      this.pnlSaveAsMacro.btnHelp.removeActionListener(this);
      this.dlgMacroSaveAs.removeWindowListener(this);
      this.dlgMacroSaveAs.dispose();
      return;
    }if ((this.dlgOverWrite != null) && ((HDialog)source == this.dlgOverWrite))
    {
      this.bOverWrite = false;
      this.btnOverWriteYes.removeActionListener(this);
      this.btnOverWriteNo.removeActionListener(this);
      this.dlgOverWrite.removeWindowListener(this);
      this.dlgOverWrite.dispose();
      return;
    }
    int confirm;
    if ((this.pnlScreens.changed) || (this.pnlLinks.changed) || (this.pnlMacroHdr.changed) || (this.pnlVars.changed))
    {
      confirm = MacroScreensGUI.confirm(this.nls.get("KEY_WARNING"), this.nls.get("KEY_MACGUI_STR_CONFIRM_CANCEL"), this.frm, true);
    }
    else
      confirm = 1;
    requestFocus();

    if (confirm == 2) {
      return;
    }
    // Detached first, so this panel stops receiving the dialog's window events.
    this.macDlg.removeWindowListener(this);

    this.pnlScreens.cancelButtonHit();

    this.macDlg.dispose();
  }

  public void windowOpened(WindowEvent event)
  {
  }

  public void windowClosed(WindowEvent event)
  {
  }

  public void windowIconified(WindowEvent event)
  {
  }

  public void windowDeiconified(WindowEvent event)
  {
  }

  public void windowActivated(WindowEvent event)
  {
  }

  public void windowDeactivated(WindowEvent event)
  {
  }

  /**
   * Routes by source type: buttons are compared with each known button in turn, tabs update the
   * status bar, and any other source is ignored.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    Tab tab = null;
    HButton button = null;

    if ((source instanceof Tab)) {
      tab = (Tab)event.getSource();
    } else if ((source instanceof TabPanel)) {
      tab = ((TabPanel)event.getSource()).getSelectedTab();
    }
    else if ((source instanceof HButton)) {
      button = (HButton)event.getSource();
    } else {
      return;
    }
    if (button != null) {
      // OK and Save share checks: a name is required, and at library location 1 it must also pass
      // isInvalidFileName.
      if ((button == this.btnOk) || (button == this.btnSaveOnly))
      {
        if (this.pnlMacroHdr.isNameEmpty()) {
          String message = new String(this.nls.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", this.nls.get("KEY_MACGUI_LBL_MACRONAME")));

          MacroScreensGUI.error(this.nls.get("KEY_ERROR"), message, this.frm, true);

          requestFocus();

          if (this.pnlEditorTabPanel.getSelectedTab() != this.tabEditorTabs[0]) {
            this.pnlEditorTabPanel.setTabFocus(this.tabEditorTabs[0]);
          }

          this.pnlMacroHdr.txtName.requestFocus();

          return;
        }
        if ((this.macroMgr.getMacroLocation() == 1) && (MacroLibraryIOProvider.isInvalidFileName(this.pnlMacroHdr.getMacroName())))
        {
          MacroScreensGUI.error(this.nls.get("KEY_ERROR"), this.nls.get("ECL0147"), this.frm, true);

          return;
        }

        String macro;
        // After an import the text comes from tempMac, and the editor switches back to location 0
        // and the session provider; otherwise the screens are formatted directly.
        if (this.bImported) {
          this.macroMgr.setMacroLocation(0);
          this.bImported = false;
          this.mac.setMacroIOProvider(this.macroIOSess);
          this.pnlScreens.setMacroIOProvider(this.macroIOSess);

          macro = this.tempMac.getMacro();
        }
        else {
          macro = this.macScrns.format(0, true);
        }
        // OK applies the text to the live macro and closes only if that succeeds; a MacroException
        // keeps the dialog open.
        if (button == this.btnOk) {
          try {
            this.mac.setMacro(macro);
            this.macDlg.dispose();
          } catch (MacroException e) {
            MacroScreensGUI.error(this.nls.get("KEY_M_INTERAL_ERR"), this.nls.get("KEY_MP_GENERAL_INT_ERROR"), this.frm, true);

            return;
          }
        }
        else {
          // parse only to validate before saving
          Macro checkMacro = new Macro();
          try {
            checkMacro.setMacro(macro);
          } catch (MacroException e) {
            MacroScreensGUI.error(this.nls.get("KEY_M_INTERAL_ERR"), this.nls.get("KEY_MP_GENERAL_INT_ERROR"), this.frm, true);

            return;
          }

          // Reached only when the throwaway parse passed; the live macro is not set here and the
          // dialog stays open.
          this.macroMgr.saveMacroChanges();
        }
      }
      else if (button == this.btnCancel)
      {
        // Same discard prompt as closing the window; 2 aborts, otherwise the screens panel is told
        // to cancel before disposal.
        if (((this.pnlScreens.changed) || (this.pnlLinks.changed) || (this.pnlMacroHdr.changed) || (this.pnlVars.changed)) && (MacroScreensGUI.confirm(this.nls.get("KEY_WARNING"), this.nls.get("KEY_MACGUI_STR_CONFIRM_CANCEL"), this.frm, true) == 2))
        {
          return;
        }
        this.pnlScreens.cancelButtonHit();

        this.macDlg.dispose();
      } else if (button == this.btnHelp) {
        // Maps the visible tab to a help id: header 1, links 3, variables 7; on the screens tab
        // the sub-tab decides, 1 gives 4, 2 gives 5, anything else 6.
        Tab selectedTab = this.pnlEditorTabPanel.getSelectedTab();
        if (selectedTab == this.tabEditorTabs[0]) {
          this.helpContext = 1;
        }
        else if (selectedTab == this.tabEditorTabs[1])
        {
          int currTab = this.pnlScreens.getCurrTab();
          if (currTab == 1)
            this.helpContext = 4;
          else if (currTab == 2)
            this.helpContext = 5;
          else {
            this.helpContext = 6;
          }
        }
        else if (selectedTab == this.tabEditorTabs[2]) {
          this.helpContext = 3;
        }
        else {
          this.helpContext = 7;
        }
        fireHelpEvent();

        requestFocus();
      } else if (button == this.btnEditCode)
      {
        // Text is regenerated only on first use or after setMacro or setResetEditorCode flagged
        // it; otherwise the existing dialog is shown again as is.
        if ((this.dlgEditCode == null) || (this.resetEditorCode)) {
          this.tempMac = new Macro();
          this.tempMac.setMacroIOProvider(this.macroIO);
          try {
            this.tempMac.setParsedMacro(this.macScrns);
          }
          catch (MacroException e) {
          }
          int state = this.tempMac.getState();

          this.tempMac.setState(1);

          String macro = this.tempMac.getMacro();
          this.tempMac.setState(state);

          if (this.dlgEditCode == null) {
            // The dialog is created once with a new frame as owner and reused afterwards through
            // resetMacro.
            HFrame frame = new HFrame();
            this.dlgEditCode = new MacroEditCodeDlg(frame, this.tempMac, macro, this.nls, this);
          }
          else
          {
            this.dlgEditCode.resetMacro(this.tempMac, macro);
          }

          this.resetEditorCode = false;
        }

        try
        {
          // Extended state is read and set by reflection; a window that is not maximized is set to
          // 0, the Frame normal state, and any failure is ignored so the dialog still opens.
          int extendedState = ((Integer)HFrame.GET_EXTENDED_STATE.invoke(this.dlgEditCode, null)).intValue();
          if (extendedState != HFrame.MAXIMIZED_FIELD_VALUE)
            HFrame.SET_EXTENDED_STATE.invoke(this.dlgEditCode, new Integer(0));
        }
        catch (Throwable e) {
        }
        // Main buttons stay disabled until toggleButtonsForEdit(true) is called.
        toggleButtonsForEdit(false);
        centerDlgOnScreen(this.dlgEditCode);

        this.dlgEditCode.show();
      } else if (button == this.btnImport)
      {
        importMacro();
      } else if (button == this.btnExport)
      {
        exportMacro();
      } else if (button == this.btnSaveAs)
      {
        // Same name check as OK before the Save As dialog opens.
        if (this.pnlMacroHdr.isNameEmpty()) {
          String message = new String(this.nls.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", this.nls.get("KEY_MACGUI_LBL_MACRONAME")));

          MacroScreensGUI.error(this.nls.get("KEY_ERROR"), message, this.frm, true);

          requestFocus();

          if (this.pnlEditorTabPanel.getSelectedTab() != this.tabEditorTabs[0]) {
            this.pnlEditorTabPanel.setTabFocus(this.tabEditorTabs[0]);
          }

          this.pnlMacroHdr.txtName.requestFocus();

          return;
        }

        saveAsMacro();
      } else if ((this.pnlSaveAsMacro.btnOk != null) && (button == this.pnlSaveAsMacro.btnOk))
      {
        // At location 1 a file name is required; location 0 saves under the name taken from the
        // macro text.
        if ((this.pnlSaveAsMacro.getSavingLocation() == 1) && (this.pnlSaveAsMacro.isFileNameEmpty())) {
          String message = new String(this.nls.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", this.nls.get("KEY_FILE_NAME")));

          MacroScreensGUI.error(this.nls.get("KEY_ERROR"), message, this.frm, true);

          this.pnlSaveAsMacro.requestFocus();

          return;
        }

        saveAsMacroBtnOK();
        // Title is rebuilt from the manager, which saveAsMacroBtnOK updates on success.
        this.macDlg.setTitle(this.macroMgr.generateMacroEditorTitle(this.macroMgr.getCurrentMacroName(), this.macroMgr.getMacroLocation()));
      }
      else if ((this.pnlSaveAsMacro.btnCancel != null) && (button == this.pnlSaveAsMacro.btnCancel))
      {
        // Detaches the same three listeners saveAsMacro attached.
        this.pnlSaveAsMacro.btnOk.removeActionListener(this);
        this.pnlSaveAsMacro.btnCancel.removeActionListener(this);
        this.pnlSaveAsMacro.btnHelp.removeActionListener(this);
        this.dlgMacroSaveAs.dispose();
      } else if (button == this.pnlSaveAsMacro.btnHelp) {
        this.helpContext = 8;

        fireHelpEvent();

        requestFocus();
      } else if ((this.btnOverWriteYes != null) && (button == this.btnOverWriteYes)) {
        this.bOverWrite = true;
        this.btnOverWriteYes.removeActionListener(this);
        this.btnOverWriteNo.removeActionListener(this);
        this.dlgOverWrite.removeWindowListener(this);
        this.dlgOverWrite.dispose();
      } else if ((this.btnOverWriteNo != null) && (button == this.btnOverWriteNo)) {
        this.bOverWrite = false;
        this.btnOverWriteYes.removeActionListener(this);
        this.btnOverWriteNo.removeActionListener(this);
        this.dlgOverWrite.removeWindowListener(this);
        this.dlgOverWrite.dispose();
      }
    } else if (tab != null)
      for (int i = 0; i <= 3; i++)
        if (tab == this.tabEditorTabs[i])
        {
          // Status text changes only for the action command true or the tab's own label.
          if ((!event.getActionCommand().equalsIgnoreCase("true")) && (!event.getActionCommand().equalsIgnoreCase(this.tabEditorTabs[i].getText())))
          {
            // other commands leave the status bar unchanged
          }
          else if (i == 0) {
            this.pSB.setSBMsg(this.nls.get("KEY_MACGUI_SB_GENERAL"));
          }
          else if (i == 1) {
            this.pSB.setSBMsg(this.nls.get("KEY_MACGUI_SB_SCREENS"));
          }
          else if (i == 2) {
            // The links tab first selects the screen current in the screens tab, then refills its
            // list from macScrns.
            String currentScreen = this.pnlScreens.getCurrentScreen();
            if (currentScreen != null) {
              this.pnlLinks.SelectScreenId(currentScreen);
            }
            this.pnlLinks.fillScreenIdList(this.macScrns);

            this.pSB.setSBMsg(this.nls.get("KEY_MACGUI_SB_LINKS"));
          } else if (i == 3) {
            // Variable choices are refreshed from macScrns on each visit, so edits made in other
            // tabs show up.
            this.pnlVars.fillVariableChoices(this.macScrns.getVariables());
            this.pSB.setSBMsg(this.nls.get("KEY_MACGUI_SB_VARIABLES"));
          }

          return;
        }
  }

  /**
   * btnImport and btnExport are not null-checked, so both must be present.
   */
  protected void toggleButtonsForEdit(boolean enabled)
  {
    this.btnOk.setEnabled(enabled);
    this.btnCancel.setEnabled(enabled);
    if (this.btnSaveAs != null)
      this.btnSaveAs.setEnabled(enabled);
    this.btnImport.setEnabled(enabled);
    this.btnExport.setEnabled(enabled);

    if (this.btnSaveOnly != null)
      this.btnSaveOnly.setEnabled(enabled);
  }

  /**
   * Lets callers force the next Edit Code click to regenerate the text.
   */
  public void setResetEditorCode(boolean resetEditorCode)
  {
    this.resetEditorCode = resetEditorCode;
  }

  /**
   * Computes the fallback folder once; after a failure it stays the empty string, which is not
   * null, so no retry happens.
   */
  private String directory()
  {
    if (this.systemDirectory == null) {
      if (BaseEnvironment.getUseSecurityManager().equals("IE"))
        directory_IE();
      else
        directory_other();
    }
    return this.systemDirectory;
  }

  private void directory_IE()
  {
    try {
      // Property-read permission is asserted first; any failure yields the empty string.
      PolicyEngine.assertPermission(PermissionID.PROPERTY);

      directory_work();
    } catch (Exception e) {
      this.systemDirectory = "";
    }
  }

  private void directory_other() {
    try {
      if (BaseEnvironment.getUseSecurityManager().equals("NS"))
      {
        Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");
        Class[] paramTypes = { "".getClass() };
        Method enablePrivilege = privilegeManager.getMethod("enablePrivilege", paramTypes);

        // Requests property-read privilege by reflection, like the file-access calls above.
        Object[] args = { "UniversalPropertyRead" };
        enablePrivilege.invoke(privilegeManager, args);
      }

      directory_work();
    } catch (Exception e) {
      this.systemDirectory = "";
    }
  }

  private void directory_work() {
    try {
      // Working directory with a trailing separator; /work becomes /work/.
      this.systemDirectory = addSeparator(System.getProperty("user.dir"));
    } catch (Exception e) {
      this.systemDirectory = "";
    }
  }

  /**
   * Appends File.separator unless it is already there; a null path throws, which directory_work
   * turns into the empty string.
   */
  private String addSeparator(String path)
  {
    if (path.endsWith(File.separator)) {
      return path;
    }
    return path + File.separator;
  }

  /**
   * No top margin and 8 pixels on the other sides around the tab panel.
   */
  public Insets getInsets()
  {
    return new Insets(0, 8, 8, 8);
  }
}
