/*
 * Provides the Save As panel where the user chooses whether a macro is saved to the current
 * session or to a local directory, and for local saving types a file name or picks one from a
 * list. The constructor builds and lays out the widgets; init(String, int, Vector, boolean) must
 * then run to attach listeners, load the two file-name vectors, set the radio state and put a
 * default name in the text field. After that, item events switch the list between the macro names
 * and all directory entries, copy a picked name into the text field, and enable or disable the
 * file controls as the radio choice changes. Callers read the result through getFileName,
 * getSavingLocation, doesFileExist and isFileNameEmpty, and attach their own handlers to the
 * public buttons.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

public class MacroSaveAsPanel extends HPanel implements ItemListener
{
  private String className    = this.getClass().getName();
  private HPanel pnlMain;
  private HPanel pnlButtons;
  private HCheckboxGroup Group1;
  private HRadioButton rdoSession;
  private HRadioButton rdoLocal;
  private HLabel lblFileName;
  private HLabel lblFileType;
  private HTextField tfFileName;
  private HList lstFiles;
  private HChoice choFileFilter;
  public HButton btnOk;
  public HButton btnCancel;
  public HButton btnHelp;

  private HLabel spacer1;
  private HLabel spacer2;
  private HLabel spacer3;
  private HLabel spacer4;
  private HLabel spacer5;

  private NCoDMsgLoader nls = null;
  private String macroName = null;
  private int macroLocation = 0; // 0 = current session, 1 = local disk
  private boolean localSupport = false;
  /**
   * Holds the "macroName" values taken from the property sets passed to init, not names read from
   * disk.
   */
  private Vector  dotMacFiles = null; // Filtered list of .mac files
  private Vector  dotAllFiles = null; // Unfiltered list of all files
  private String  macLocalPath = "";
  private String  localChoiceStr = "";
  private boolean helpEnabled  = true;



  public MacroSaveAsPanel(NCoDMsgLoader nls, int macroLocation, boolean localSupport, String path)
  {
    super();
    this.nls = nls;
    this.macroLocation = macroLocation;
    this.localSupport = localSupport;
    this.macLocalPath = path;

    pnlMain = new HPanel();
    pnlButtons = new HPanel();

    // The local radio label is the localized text followed by the directory path in parentheses.
    localChoiceStr = nls.get("KEY_MACRO_LOCAL") + " ( " + path + " )";
    Group1 = new HCheckboxGroup();
    // A location of 1 preselects the local button; any other value preselects the session button.
    if (this.macroLocation == 1)
    {
      rdoSession = new HRadioButton(nls.get("KEY_CURRENT_SESSION"),Group1,false);
      rdoLocal = new HRadioButton(localChoiceStr,Group1,true);
    }
    else
    {
      rdoSession = new HRadioButton(nls.get("KEY_CURRENT_SESSION"),Group1,true);
      rdoLocal = new HRadioButton(localChoiceStr,Group1,false);
    }

    lblFileName = new HLabel(nls.get("KEY_FILE_NAME"));
    lblFileType = new HLabel(nls.get("KEY_FILE_SAVE_AS_TYPE"));
    tfFileName = new HTextField("",20);
    lstFiles = new HList(10, false);
    choFileFilter = new HChoice();
    choFileFilter.addItem(nls.get("KEY_HOD_MACRO_FILE_TYPE"));
    choFileFilter.addItem(nls.get("FileChooser.acceptAllFileFilterText"));


    btnOk = new HButton(nls.get("KEY_OK"));
    btnCancel = new HButton(nls.get("KEY_CANCEL"));
    btnHelp = new HButton(nls.get("KEY_HELP"));


    spacer1 = new HLabel("");
    spacer2 = new HLabel("");
    spacer3 = new HLabel("");
    spacer4 = new HLabel("");
    spacer5 = new HLabel("");


    // Runs after localSupport is assigned, because initPanel reads it. helpEnabled still holds its
    // initial true here, so the Help button is added now, and the value later passed to init only
    // updates the field.
    initPanel();

  }// construtor


  /**
   * Call once after construction, because each call registers this panel as a listener again. Each
   * element of perfsFiles must be a Properties whose "macroName" entry becomes one list entry; for
   * example, two entries yield a two-element dotMacFiles. The file vectors are built only when
   * localSupport is true.
   */
  public void init(String macroName, int location, Vector perfsFiles, boolean helpEnabled)
  {
    this.macroName = macroName;
    this.macroLocation = location;
    // Add listeners
    rdoSession.addItemListener(this);
    rdoLocal.addItemListener(this);
    lstFiles.addItemListener(this);
    choFileFilter.addItemListener(this);


    // Set up file listing Vectors
    if (localSupport)
    {
      // A null or empty input still gives a non-null empty vector, so the isEmpty check further
      // down can skip filling the list.
      if (perfsFiles == null || perfsFiles.isEmpty())
      {
        dotMacFiles = new Vector(1);
      }
      else
      {
        dotMacFiles = new Vector(perfsFiles.size());
        for (int i=0; i<perfsFiles.size(); i++)
        {
          // An element that is not a Properties throws ClassCastException here.
          dotMacFiles.addElement(
            (String)((Properties)perfsFiles.elementAt(i)).get(
                                                          "macroName")
                               );
        }
      }

      // get list of all files in the local Macro directory
      dotAllFiles = getAllFileList();

    }// if (localSupport)

    this.helpEnabled = helpEnabled;

    // Initialize the GUI
    if (this.macroLocation == 1)
      rdoLocal.setState(true);
    else
      rdoSession.setState(true);

    // Runs after the radio state is set so that the file controls match it. Without local support
    // the session button is forced on.
    if (localSupport) yesLocalAccessGUI();
    else noLocalAccessGUI();

    // Load the local stuff
    tfFileName.setText(macroName+".mac");
    // At start the list shows only the macro names, matching the first entry of the filter choice.
    // Directory entries appear only after the other filter is chosen.
    if (localSupport && dotMacFiles != null && dotMacFiles.isEmpty() == false)
    {
      fillListWithHODMacroFiles();// default based on filetype
    }


  }// init()



  public void init()
  {
  }



  /**
   * Draws a separator line near the session radio button. For bounds x=4, y=4, width=100,
   * height=20, the line runs from x 24 to 100 at y 4+20+4+1 = 29.
   */
  public void paint(Graphics graphics)
  {
    super.paint(graphics);

    Rectangle rect = rdoSession.getBounds();
    graphics.drawLine(rect.x+20,  rect.y+rect.height+rect.y+1,
                      rect.x+rect.width-4, rect.y+rect.height+rect.y+1);
  }


  /**
   * Each row after the two radio buttons pairs a spacer (RELATIVE, weight 1) with a control
   * (REMAINDER, weight 2), so the control takes two thirds of the extra width and sits indented
   * under the radios. The buttons go in a flow panel at the south edge.
   */
  private void initPanel()
  {
    if (localSupport) yesLocalAccessGUI();
    else noLocalAccessGUI();


    GridBagLayout      gblay;
    GridBagConstraints gbcon;

    gblay = new GridBagLayout();
    gbcon = new GridBagConstraints();
    pnlMain.setLayout(gblay);
    gbcon.weightx = 3;
    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gbcon.insets = new Insets(4, 4, 4, 4);
    gbcon.fill = GridBagConstraints.HORIZONTAL;
    gblay.setConstraints(rdoSession, gbcon);
    pnlMain.add(rdoSession);
    gblay.setConstraints(rdoLocal, gbcon);
    pnlMain.add(rdoLocal);

    gbcon.weightx = 1;
    gbcon.gridwidth = GridBagConstraints.RELATIVE;
    gblay.setConstraints(spacer1, gbcon);
    pnlMain.add(spacer1);
    gbcon.weightx = 2;
    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(lblFileName, gbcon);
    pnlMain.add(lblFileName);

    gbcon.weightx = 1;
    gbcon.gridwidth = GridBagConstraints.RELATIVE;
    gblay.setConstraints(spacer2, gbcon);
    pnlMain.add(spacer2);
    gbcon.weightx = 2;
    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(tfFileName, gbcon);
    pnlMain.add(tfFileName);

    gbcon.weightx = 1;
    gbcon.gridwidth = GridBagConstraints.RELATIVE;
    gblay.setConstraints(spacer3, gbcon);
    pnlMain.add(spacer3);
    gbcon.weightx = 2;
    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(lstFiles, gbcon);
    pnlMain.add(lstFiles);


    gbcon.weightx = 1;
    gbcon.gridwidth = GridBagConstraints.RELATIVE;
    gblay.setConstraints(spacer4, gbcon);
    pnlMain.add(spacer4);
    gbcon.weightx = 2;
    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(lblFileType, gbcon);
    pnlMain.add(lblFileType);
    gbcon.weightx = 1;
    gbcon.gridwidth = GridBagConstraints.RELATIVE;
    gblay.setConstraints(spacer5, gbcon);
    pnlMain.add(spacer5);
    gbcon.weightx = 2;
    gbcon.gridwidth = GridBagConstraints.REMAINDER;
    gblay.setConstraints(choFileFilter, gbcon);
    pnlMain.add(choFileFilter);


    pnlButtons.setLayout(new FlowLayout());
    pnlButtons.add(btnOk);
    pnlButtons.add(btnCancel);
    if (helpEnabled) pnlButtons.add(btnHelp);

    setLayout(new BorderLayout());
    add(pnlMain,BorderLayout.CENTER);
    add(pnlButtons,BorderLayout.SOUTH);
  }


  /**
   * Set up GUI for no local access
   */
  private void noLocalAccessGUI()
  {
      // The local button is disabled and the session button is selected, so the file controls
      // are disabled.
      rdoLocal.setEnabled(false);
      rdoSession.setState(true);

    if (rdoSession.getState())
    {
      sessionOrLocalGUI(0);
    }
    else
    {
      sessionOrLocalGUI(1);
    }
  }


  /**
   * Set up GUI when local access is allowed
   */
  private void yesLocalAccessGUI()
  {
    if (rdoSession.getState())
    {
      sessionOrLocalGUI(0);
    }
    else
    {
      sessionOrLocalGUI(1);
    }

  }


  /**
   * A value of 1 enables the name, type and list controls; any other value disables them. The
   * radio buttons themselves are left unchanged.
   */
  private void sessionOrLocalGUI(int which)
  {
    boolean enable;
    if (which == 1) enable = true;
    else enable = false;

    lblFileName.setEnabled(enable);
    lblFileType.setEnabled(enable);
    tfFileName.setEnabled(enable);
    lstFiles.setEnabled(enable);
    choFileFilter.setEnabled(enable);
  }


  /**
   * Add the macro files to the list
   */
  private void fillListWithHODMacroFiles()
  {
    // The list is cleared before refilling so that switching filters does not pile up entries.
    lstFiles.removeAll();// empty list
    for (int i=0; i< dotMacFiles.size(); i++)
    {
      lstFiles.addAlpha((String)dotMacFiles.elementAt(i));
    }
  }


  /**
   * Add all the files to the list
   */
  private void fillListWithAllFiles()
  {
    lstFiles.removeAll();
    // dotAllFiles is null when localSupport was false or the permission check failed; the list
    // is then left empty.
    for (int i=0; dotAllFiles != null && i< dotAllFiles.size(); i++)
    {
      lstFiles.addAlpha((String)dotAllFiles.elementAt(i));
    }
  }



  /**
   * Whitespace-only text counts as a name and returns false.
   */
  public boolean isFileNameEmpty()
  {
    if (tfFileName == null || tfFileName.getText().equals(""))
      return true;
    else
      return false;
  }


  /**
   * An empty name reports true. Otherwise the name is compared, ignoring case, with the directory
   * snapshot taken in init, so "Logon.MAC" matches "logon.mac". Files created after init are not
   * seen, and when dotAllFiles is null every non-empty name reports false.
   */
  public boolean doesFileExist()
  {
    String name = tfFileName.getText();
    if (name == null || name.equals(""))
      return true;
    else
    {
      for (int i=0; dotAllFiles != null && i < dotAllFiles.size(); i++)
      {
        if (((String)dotAllFiles.elementAt(i)).equalsIgnoreCase(name) == true)
          return true;
      }
    }

    return false;

  }// doesFileExist


  public String getFileName()
  {
    return tfFileName.getText();
  }


  /**
   * Uses the same encoding as macroLocation: 0 for session, 1 for local.
   */
  public int getSavingLocation()
  {
    if (rdoSession.getState())
      return 0;
    else
      return 1;
  }


  /**
   * Chooses the permission path from the security-manager setting; only the exact string "IE"
   * takes the first branch.
   */
  private Vector getAllFileList()
  {
    if (BaseEnvironment.getUseSecurityManager().equals("IE"))
      return getAllFileList_IE();
    else
      return getAllFileList_other();
  }

  /**
   * Asserts file I/O permission and checks that the current directory can be read. Any failure is
   * logged and yields null, which callers treat as having no directory entries.
   */
  private Vector getAllFileList_IE()
  {
    try
    {
      PolicyEngine.assertPermission( PermissionID.FILEIO );
      File dir = new File("."+File.separator);
      if (dir.canRead() == false) throw(new Exception(""));
    }
    catch (Exception e)
    {
      System.out.println("Exception in getAllFileList_IE, asserting Permissions: "+e);
      e.printStackTrace();
      return null;
    }

    return getAllFileList_work();

  }// getAllFileList_IE



  /**
   * Under "NS" the privilege call is made through reflection, so the class is needed only at run
   * time; other settings go straight to the readability check.
   */
  private Vector getAllFileList_other()
  {
    try
    {
      if (BaseEnvironment.getUseSecurityManager().equals("NS"))
      {
        Class confirmClass = Class.forName("netscape.security.PrivilegeManager");
        Class[] pat = new Class[1];
        pat[0] = "".getClass();

        Method method = confirmClass.getMethod("enablePrivilege", pat);
        Object[] pa = new Object[1];
        pa[0] = "UniversalFileAccess";
        method.invoke(confirmClass, pa);
      }

      File file = new File("."+File.separator);
      // If the relative "." cannot be read, the absolute form is tried before giving up.
      if (file.canRead() == false)
      {
        File dir = new File(file.getAbsolutePath());
        if (dir.canRead() == false)
          throw(new Exception(""));
      }
    }
    catch (Exception e)
    {
      System.out.println("Exception in list_other trying to assert Permissions: "+e);
      e.printStackTrace();
      return null;
    }


    return getAllFileList_work();

  }// getAllFileList_other()




  /**
   * Returns bare entry names from macLocalPath, not full paths.
   */
  private Vector getAllFileList_work()
  {
      // List all files in the local macro directory
      String macroDirectoryPath = macLocalPath;

      File macroDirectory = new File(macroDirectoryPath);

      String [] filelist = macroDirectory.list();
      // File.list gives null when the path is missing or is not a directory. An empty vector is
      // returned instead of null, so the list stays empty and doesFileExist reports false.
      if (filelist == null)
      {
        String msg = "ERROR: MacroSaveAsPanel.getAllFileList  File.list returned null; directory may not exist";
        System.out.println(msg);
        return new Vector(1);
      }

      Vector fvector = new Vector(filelist.length);

      for (int i=0; i<filelist.length;i++)
      {
         fvector.addElement(filelist[i]);
      }

      return fvector;

  }// getAllFileList



  public void itemStateChanged(ItemEvent e)
  {
    if (e.getSource() == choFileFilter)
    {
      // Compares the selected text with the localized macro-type label; any other selection shows
      // all directory entries.
      if (choFileFilter.getHSelectedItem().equals(nls.get("KEY_HOD_MACRO_FILE_TYPE")))
      {  // Start listing only .mac files
        fillListWithHODMacroFiles();
      }
      else
      {  // Start listing all files
        fillListWithAllFiles();
      }
    }
    else if (e.getSource() == lstFiles)
    {
      // The selection is null when nothing is selected; the text field is then left unchanged.
      String newName = lstFiles.getSelectedItem();
      if (newName != null) tfFileName.setText(newName);
    }
    else if (e.getSource() == rdoSession)
    {
      sessionOrLocalGUI(0);
    }
    else if (e.getSource() == rdoLocal)
    {
      sessionOrLocalGUI(1);
    }
  }// itemStateChanged



}// class
