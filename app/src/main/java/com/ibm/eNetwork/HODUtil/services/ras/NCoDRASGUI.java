package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.ProgressBar;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.etools.sfm.Ras;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Top-level trace facility window: three linked lists (function, component, level), start/stop
 * radio buttons, action buttons and a progress bar. It listens for its own window events and for
 * item events from its lists and radio buttons.
 */
public class NCoDRASGUI extends HFrame
   implements WindowListener, ItemListener, ActionListener, ComponentListener
{
   public static final String copyright = "Licensed Materials - Property of Example Corp 5648-D70 AIMCSFM00 5724T07 (C) Copyright Example Corp. 1998, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
   // GUI components
   private HList             functionList;   // list of functions
   private HList             componentList;  // list of components
   private HList             levelList;      // list of trace levels
   private HLabel            functionLabel;  // list label
   private HLabel            componentLabel; // list label
   private HLabel            levelLabel;     // list label
   private HPanel            labelPanel;
   private HPanel            listPanel;
   private HPanel            labelListPanel;  // panel to hold label & list panels
   private HPanel            mainPanel;       // panel to hold everything, in BorderLayout
   private HPanel            buttonPanel;
   private HPanel            progressPanel;
   private HPanel            progressOverAllPanel;
   private HPanel            buttonOverallPanel;
   private HButton           saveButton;
   private HButton           clearButton;
   private HButton           setupButton;
   private HButton           helpButton;
   private HButton           consoleButton;
   private ProgressBar       progressInd;       // progress indicator
   private HCanvas           progressSpacer;
   private HRadioButton      startCheck, stopCheck;
   private HCheckboxGroup    startStopCheckGroup;
   private LabelPanel        startStopLabelPanel;
   
   // other members
   protected Logger               logger;
   protected NCoDRASAdmin         admin;
   private NCoDRASGUISettingsFrame     settingsFrame;
   
   
   // constants
   private static final int LIST_SIZES   = 7;   // predefined list size
   private static final String HOD_MSG_FILE_NAME = "hod";
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // NCoDRASGUI constructor
   //
   // Builds the top level HFrame of the trace facility GUI.
   //
   //////////////////////////////////////////////////////////////////////////
   protected NCoDRASGUI( NCoDRASAdmin inAdmin, Logger inLogger)
   {
     // save the instance handle for the 'admin portion' of the rasGui component
      admin = inAdmin;
      logger = inLogger;
      
      setBackground(SystemColor.control);
      
    /*
       Create lists
    */
      functionList = new HList(LIST_SIZES, false);
      
      // The level list is always filled with exactly four entries. Their positions 0 to 3 are the
      // trace level values passed to admin.setTraceLevel and selected by updateLevelList, so the
      // order of these adds is the level numbering.
      levelList = new HList(LIST_SIZES, false);
      levelList.removeAll();
      levelList.add(admin.env.getMessage("ras", "KEY_LEVEL_ZERO"));
      levelList.add(admin.env.getMessage("ras", "KEY_LEVEL_ONE"));
      levelList.add(admin.env.getMessage("ras", "KEY_LEVEL_TWO"));
      levelList.add(admin.env.getMessage("ras", "KEY_LEVEL_THREE"));
      
      componentList = new HList(LIST_SIZES, false);
      
      
     /*
        create labels for the lists
     */
      functionLabel = new HLabel( admin.env.getMessage("ras", "KEY_FUNCTION"));
      functionLabel.setAccessDesc( admin.env.getMessage("ras", "KEY_FUNCTION_DESC"));
      functionLabel.createAssociation( functionList.getListObject());
      
      componentLabel = new HLabel(admin.env.getMessage("ras", "KEY_COMPONENT"));
      componentLabel.setAccessDesc(admin.env.getMessage("ras", "KEY_COMPONENT_DESC"));
      componentLabel.createAssociation(componentList.getListObject());
      
      levelLabel = new HLabel(admin.env.getMessage("ras", "KEY_TRACE_LEVEL"));
      levelLabel.setAccessDesc(admin.env.getMessage("ras", "KEY_TRACE_LEVEL_DESC"));
      levelLabel.createAssociation(levelList.getListObject());
      
      
      // panel to hold the lists
      listPanel = new HPanel(new GridLayout(1,3,10,1));
      
      // panel to hold the labels
      labelPanel = new HPanel(new GridLayout(1,3,10,1));
      
      // panel to hold the label/list panels
      labelListPanel = new HPanel(new BorderLayout(10,1));
      
      buttonPanel = new HPanel(new FlowLayout(FlowLayout.CENTER, 10,1));
      
      
      
    /*
       Lists have been created, so fill them with appropriate data
     */
      updateAllLists();
      
      
      // add labels and lists into the panels
      labelPanel.add(functionLabel);
      labelPanel.add(componentLabel);
      labelPanel.add(levelLabel);
      
      listPanel.add(functionList);
      listPanel.add(componentList);
      listPanel.add(levelList);
      
      labelListPanel.add(labelPanel,BorderLayout.NORTH);
      labelListPanel.add(listPanel,BorderLayout.SOUTH);
      
      
      // Create progress bar
      progressInd = new ProgressBar();
       progressPanel = new BorderPanel(1);
      progressPanel.setLayout(new BorderLayout());
      progressPanel.add(BorderLayout.CENTER, progressInd);

      progressSpacer = new HCanvas();
      progressSpacer.setSize(new Dimension(1,20));
      progressOverAllPanel = new HPanel();
      progressOverAllPanel.setLayout(new BorderLayout());
      progressOverAllPanel.add(BorderLayout.CENTER,progressPanel);
      progressOverAllPanel.add(BorderLayout.EAST,progressSpacer);
      
      
   /*
      Create buttons
   */
      saveButton = new HButton(admin.env.getMessage("ras", "KEY_SAVE_ELLIPSES"));
      
      clearButton = new HButton(admin.env.getMessage("ras", "KEY_CLEAR"));
      
      setupButton = new HButton(admin.env.getMessage("ras", "KEY_SETTINGS_ELLIPSES"));
      
      helpButton = new HButton(admin.env.getMessage("ras", "KEY_HELP"));
      
      consoleButton = new HButton(admin.env.getMessage("ras", "KEY_CONSOLE"));
      
   /*
      Create Check box
   */
      startStopCheckGroup = new HCheckboxGroup();
      // Both radio buttons start unchecked. setCheckBoxes then checks exactly one of them from the
      // logger's current state.
      startCheck = new HRadioButton(admin.env.getMessage("ras", "KEY_START"),startStopCheckGroup,false);
      stopCheck = new HRadioButton(admin.env.getMessage("ras", "KEY_STOP"),startStopCheckGroup,false);
      // Runs before this frame is registered as their item listener, so reflecting the current
      // state cannot call logger.setTracingEnabled back.
      setCheckBoxes( logger.getTracingEnabled() );
      
    /*
       Create start-stop panel
    */
      startStopLabelPanel = new LabelPanel( admin.env.getMessage("ras", "KEY_TRACE_FACILITY") );
      startStopLabelPanel.add(startCheck);
      startStopLabelPanel.add(stopCheck);
      
    /*
       Make this class listen for button presses, etc.
    */
      
      consoleButton.addActionListener( this );
      setupButton.addActionListener( this );
      helpButton.addActionListener( this );
      clearButton.addActionListener( this );
      saveButton.addActionListener( this );
      
      
    /*
       Add buttons to the button panel
   */
      buttonPanel.add(consoleButton);
      buttonPanel.add(saveButton);
      buttonPanel.add(clearButton);
      buttonPanel.add(setupButton);
      
      // The help button is added only when the package reports capability 105. It keeps its
      // listener either way, but cannot be pressed unless it is shown.
      if(PkgCapability.hasSupport(105) )
      {
         buttonPanel.add(helpButton);
      }
      
      // add start-stop panel
      buttonOverallPanel = new HPanel(new BorderLayout(10,10));
      buttonOverallPanel.add(startStopLabelPanel, BorderLayout.NORTH);
      buttonOverallPanel.add(buttonPanel, BorderLayout.SOUTH);
      
      
   /*
       Finally, let's add everything into the main panel
   */
      BorderLayout mainLayout = new BorderLayout(10,10);
      mainPanel = new HPanel(mainLayout);
      mainPanel.add(labelListPanel,BorderLayout.NORTH);
      mainPanel.add(buttonOverallPanel, BorderLayout.CENTER);
      mainPanel.add(progressOverAllPanel, BorderLayout.SOUTH);
      
      add("Center", mainPanel);
      
      setTitle(admin.env.getMessage("ras", "KEY_TRACE_FACILITY"));
      // pack must come after every panel is added, because it sizes the frame from their preferred
      // sizes. The frame is then locked at that size.
      pack();
      setResizable(false);
      addWindowListener(this);
      
      // instantiate setting frame, but initialize it later
      settingsFrame = new NCoDRASGUISettingsFrame(this);
      
      // add self as listener for the radio buttons
      startCheck.addItemListener(this);
      stopCheck.addItemListener(this);
      
   }
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Add itself as listener to all the lists.
   //
   //////////////////////////////////////////////////////////////////////////
   private void addListListeners()
   {
      functionList.addItemListener(this);
      componentList.addItemListener(this);
      levelList.addItemListener(this);
   }
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Remove itself as listener from all the lists.
   //
   //////////////////////////////////////////////////////////////////////////
   private void removeListListeners()
   {
      // Paired with addListListeners. Every programmatic select or refill between the two calls
      // stays silent and cannot re-enter itemStateChanged.
      functionList.removeItemListener(this);
      componentList.removeItemListener(this);
      levelList.removeItemListener(this);
   }
   
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Fill-up the first list with all the functions.
   //
   //////////////////////////////////////////////////////////////////////////
   private void fillFunctionList()
   {
      functionList.removeAll();
      String[] functionNames = admin.getFunctionNames();
      for (int ii = 0; ii < functionNames.length; ii++) {
         functionList.add( functionNames[ii] );
      }
   }
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Fill component list with components within the given function.
   //
   //////////////////////////////////////////////////////////////////////////
   private void fillComponentList( String functionString )
   {
      componentList.removeAll();
      String[] componentNames = admin.getComponentsInAFunction(functionString);
      for( int ii=0; ii<componentNames.length; ii++ )
      {
         componentList.add( componentNames[ii] );
      }
   }
   
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Select appropriate entry in the levelList.
   //
   //////////////////////////////////////////////////////////////////////////
   private void updateLevelList( String componentString, String functionString )
   {
      // getTraceLevel's result is used directly as a list index, so it must be 0 to 3 to match the
      // four entries in levelList.
      levelList.select( admin.getTraceLevel( functionString, componentString ) );
   }
   
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Exercise fillFunctionList(), fillComponentList() and updateLevelList() on
   // each list in succession to get the lists into an initial state.
   //
   //////////////////////////////////////////////////////////////////////////
   protected void updateAllLists()
   {
      removeListListeners();
      
    //
    // Exercise to get the list into its initial state.
    //
      fillFunctionList();
      if( functionList.getItemCount() > 0 )
      {
         functionList.select(0);
         fillComponentList(functionList.getItem(0));
      }
      
      if( componentList.getItemCount() > 0 )
      {
         componentList.select(0);
         // functionList.getItem(0) is only reached when components exist, which implies the first
         // block ran and a function is present.
         updateLevelList( componentList.getItem(0), functionList.getItem(0) );
      }
      
      addListListeners();
   }
   
   
   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // NCoDRASGUI$saveToLocalFile
   //
   // ROLE:       Save collected trace messages to file in local system.
   //
   ///////////////////////////////////////////////////////////////////////////
   public void saveToLocalFile( String traceMessages )
   {
      // Only the exact value "IE" takes the IE permission path. Every other value, including "NS",
      // goes to saveToLocalFile_other, which handles "NS" itself.
      if (Environment.getUseSecurityManager().equals("IE")) { saveToLocalFile_IE( traceMessages ); } else { saveToLocalFile_other( traceMessages ); }
      
   } // end saveToLocalFile()
   
   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // NCoDRASGUI$saveToLocalFile_IE
   //
   // ROLE:  Request IE file and property permissions, then save to a file.
   //
   ///////////////////////////////////////////////////////////////////////////
   private void saveToLocalFile_IE( String traceMessages )
   {
      // A failed permission request is only printed. The save is still attempted, and any denial
      // surfaces later as an exception in saveToLocalFile_work.
      try {
         PolicyEngine.assertPermission(PermissionID.FILEIO);
         PolicyEngine.assertPermission(PermissionID.PROPERTY);
      }
      catch (Throwable e)
      {
         System.out.println("Caught Exception: " + e);
      }
      
      saveToLocalFile_work( traceMessages );
      
   } // end saveToLocalFile_IE()
   
   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // NCoDRASGUI$saveToLocalFile_other
   //
   // ROLE:  Request Netscape privileges if needed, then save to a file.
   //
   ///////////////////////////////////////////////////////////////////////////
   private void saveToLocalFile_other( String traceMessages )
   {
      try {
         // The PrivilegeManager class is looked up by reflection, so this class loads and runs
         // where that class does not exist. There the lookup throws into the catch below, and the
         // save still proceeds.
         if (Environment.getUseSecurityManager().equals("NS"))
         {
            Class dirClass = Class.forName( "netscape.security.PrivilegeManager" );
            
            Class[] parmTypes = new Class[ 1 ];
            parmTypes[ 0 ] = "".getClass();
            
            Method m = dirClass.getMethod( "enablePrivilege", parmTypes );
            
            Object[] argparms = new Object[ 1 ];
            
            argparms[ 0 ] = "UniversalFileAccess";
            // enablePrivilege is called once per privilege name: file access for writing, and
            // property read for user.home.
            m.invoke( dirClass, argparms );
            
            argparms[ 0 ] = "UniversalPropertyRead";
            m.invoke( dirClass, argparms );
         }
      }
      catch (Throwable e)
      {
         System.out.println("Caught Exception: " + e);
      }
      
      saveToLocalFile_work( traceMessages );
      
   } // end saveToLocalFile_other()
   
   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // NCoDRASGUI$saveToLocalFile_work
   //
   // ROLE:  Save the trace messages to a file chosen by the user.
   //
   ///////////////////////////////////////////////////////////////////////////
   private void saveToLocalFile_work( String traceMessages )
   {
      try
      {
      // OPEN UP A LOCAL FILE AND LET USER SELECT FOR WHICH LOCATION TO USE.
         HFileDialog fd = new HFileDialog( this, admin.env.getMessage("ras", "KEY_SAVE"),1);
         
         // If user.home cannot be read, the dialog keeps its default directory and the save
         // continues.
         try
         {
            fd.setDirectory( System.getProperty( "user.home" ) );
         }
         catch (Exception e)
         {
         }
         
         fd.show();
         
         String saveToFileName = fd.getFile();
         
         // A null file name means the user cancelled, and nothing is written.
         if (saveToFileName != null)
         {
            String saveToDirName = fd.getDirectory();
            // The path is built by plain string concatenation, so it relies on getDirectory
            // returning a value that already ends with a separator.
            File saveToFile = new File( saveToDirName + saveToFileName );
            
            FileWriter writer = new FileWriter( saveToFile );
            
            // A null message string still creates or truncates the chosen file, leaving it empty.
            if (traceMessages != null)
            {
               writer.write(traceMessages);
            }
            
            writer.flush();
            writer.close();
         }
      }
      catch(IOException ioe)
      {
         Ras.writeMsg(4, ioe.getMessage(), ioe);
      }
      catch (Exception securityException)
      {
         // Let user know.
         
         // Display the popup
         HODDialog secDialog = new HODDialog( admin.env.getMessage( HOD_MSG_FILE_NAME, "HOD0009", "" ), this );
         
         secDialog.addButton( new HButton( admin.env.getMessage("ras", "KEY_OK") ) );
         secDialog.setTitle(admin.env.getMessage("ras", "KEY_TRACE_FACILITY"));
         secDialog.pack();
         AWTUtil.center( secDialog, this );
         secDialog.show();
      }
   } // end saveToLocalFile_work()
   
   
  
  //////////////////////////////////////////////////////////////////////////
  //
  // Update the percentage status of the progress indicator.
  //
  //////////////////////////////////////////////////////////////////////////
  protected void setStatus(double percentage)
   {
      progressInd.setPercent(percentage);
   } // end setStatus()
   
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Check one of the check boxes
   //
   //////////////////////////////////////////////////////////////////////////
   protected void setCheckBoxes(boolean enable)
   {
      // Listeners are detached so that checking a box here does not call logger.setTracingEnabled.
      // This method only mirrors state; it does not change it.
      startCheck.removeItemListener(this);
      stopCheck.removeItemListener(this);
      
      if (enable) {
         startCheck.setState(true);
         } else {
         stopCheck.setState(true);
         }
      
      startCheck.addItemListener(this);
      stopCheck.addItemListener(this);
      
   } // end setCheckBox()
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Make things to happen for item events generated by the start/stop
   // radio buttons and the three lists: functionList, componentList and
   // levelList.
   //
   //////////////////////////////////////////////////////////////////////////
   public void itemStateChanged(ItemEvent e) {
      Object source = e.getSource();
      int typeOfItemEvent = e.getStateChange();
      
      // Deselection events are dropped. Each change in a radio group or a single-select list also
      // fires the matching SELECTED event, which is the one handled.
      if (typeOfItemEvent != ItemEvent.SELECTED) {
         // ignore events that are not selection related
         return;
         }
      
      if (source == startCheck)
      {
         logger.setTracingEnabled(true);
         return;
         }
      
      if (source == stopCheck)
      {
         logger.setTracingEnabled(false);
         return;
         }
      
      // For list events the item is the Integer index of the selected row, not its text. Radio
      // buttons returned above, so they never reach this cast.
      int index = ((Integer)e.getItem()).intValue();
      
      // Listeners stay detached while the dependent lists are refilled and selected, so those
      // changes do not trigger this handler again.
      removeListListeners();
      if (source == functionList) {
         fillComponentList(((HList)e.getSource()).getItem(index));
         // Selecting a function always moves to its first component. It assumes the function has
         // at least one component, because getItem(0) on an empty list is not guarded.
         componentList.select(0);
         updateLevelList(componentList.getItem(0),((HList)e.getSource()).getItem(index));
         }
      else if (source == componentList) {
         updateLevelList(((HList)e.getSource()).getItem(index),functionList.getSelectedItem());
         }
      else if (source == levelList) {
         // The selected row index is passed as the level, so list position and level number must
         // stay aligned.
         admin.setTraceLevel( functionList.getSelectedItem(),
                             componentList.getSelectedItem(), index );
         // When the selected component is "Macro", the same level is set again under the literal
         // "Macro" name.
         if ( "Macro".equals(componentList.getSelectedItem()) )
         {
            admin.setTraceLevel(functionList.getSelectedItem(), "Macro", index);
         }
      }
      addListListeners();
   } // end itemStateChanged()
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Handle events when the user closes the main GUI frame.
   //
   //////////////////////////////////////////////////////////////////////////
   public void windowClosing(WindowEvent e)
   {
     // make the main frame go away
      setVisible(false);
      
     //disable tracing data collection
      logger.setTracingEnabled(false);
      
      // select the stop radio button
      setCheckBoxes(false);
      
     // make the setting frame goes away
      if (settingsFrame != null) settingsFrame.setVisible(false);
      
     // shutdown the console frame
      admin.closeLocalTraceMessageConsole();
      
   } // end windowClosing()
   
   
   public void windowClosed(WindowEvent e) { }
   public void windowOpened(WindowEvent e) { }
   public void windowIconified(WindowEvent e) { }
   public void windowDeiconified(WindowEvent e) { }
   public void windowActivated(WindowEvent e) { }
   public void windowDeactivated(WindowEvent e) { }
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////////
   //
   // Make things happen when an action is performed
   //
   //////////////////////////////////////////////////////////////////////////
   public void actionPerformed(ActionEvent e)
   {
     // Get the action event source
      Object source = e.getSource();
      
      if (source == consoleButton)
      {
         admin.openLocalTraceMessageConsole();
         // Opening the console clears any leftover progress.
         progressInd.reset();
         }
      
      else if (source == setupButton) {
         // Make the settings dialog visible on screen
         settingsFrame.setVisible(true);
         }
      
      else if (source == helpButton) {
         admin.rasHelp(0);
         }
      
      else if (source == clearButton) {
         // Clearing runs synchronously on the event thread, so the wait cursor is what shows the
         // user it is busy.
         AWTUtil.setWaitCursor(this);
         admin.clearLog();
         admin.clearLocalTraceMessageConsole();
         AWTUtil.setReadyCursor(this);
         }
      
      else if (source == saveButton) {
         // The progress bar is reset both before and after the save, so each save starts from zero
         // and never leaves a stale value behind.
         progressInd.reset();
         AWTUtil.setWaitCursor(this);
         logger.saveTraceAndLog();
         AWTUtil.setReadyCursor(this);
         if (logger.getSaveToServer()) {
            // popup notification of the location of the saved trace and log files
            HODDialog okDialog = new HODDialog( admin.env.getMessage("ras", "KEY_SAVED_TO_SERVER"), this );
            okDialog.addButton( new HButton( admin.env.getMessage("ras", "KEY_OK") ) );
            okDialog.setTitle(admin.env.getMessage("ras", "KEY_SAVE_TO_SERVER_INFO"));
            okDialog.pack();
            AWTUtil.center( okDialog, this );
            okDialog.show();
            }
         progressInd.reset();  // Reset progress bar to 0 after saveTraceAndLog()
         }
   } // end actionPerformed()
   
   
   
   ////////////////////////////////////////////////////////////////////////
   //
   // function listContains
   //
   // ROLE:    Checks if a list contains a specific string.
   ////////////////////////////////////////////////////////////////////////
   private static boolean listContains(HList l, String s)
   {
      String[] items = l.getItems();
      
      for (int ii=0; ii<items.length; ii++)
      {
         if (items[ii].equals(s)) return true;
      }
      
      return false;
      
   } // end listContains()
   
   
   
   
   
   // reset the progress bar when this frame is shown
   public void componentShown(ComponentEvent e)
   {
      Object source = e.getSource();
      
      if ((source == this) && (progressInd != null))
      {
         progressInd.reset();
      }
   } // end componentShown()
   
   
   public void componentResized(ComponentEvent e){}
   public void componentMoved(ComponentEvent e){}
   public void componentHidden(ComponentEvent e){}
   
   
   
}
