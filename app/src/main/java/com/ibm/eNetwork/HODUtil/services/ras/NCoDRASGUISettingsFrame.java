/*
 * Builds the trace facility's settings window, whose entries (console output on or off, an
 * optional server-or-local save target, and the buffer size) are drawn by a DataPanel. Each time
 * the frame is shown, componentShown copies the owning NCoDRASGUI logger's current values into the
 * panel. Pressing OK, or any key in the panel, reads the entries back, caps the buffer size and
 * writes all three to that logger before hiding the frame. Cancel and the close box hide it
 * without applying anything.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.DataBoolean;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataText;

import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;

public class NCoDRASGUISettingsFrame extends HFrame
   implements WindowListener, ActionListener, KeyListener, ComponentListener
{
   public static final String copyright = "Licensed Materials - Property of Example Corp 5648-D70 AIMCSFM00 5724T07 (C) Copyright Example Corp. 1998, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
   private NCoDRASGUI   adminGUI;
   private HPanel       buttonPanel;
   private HButton      okButton;
   private HButton      cancelButton;
   private HButton      helpButton;
   private DataPanel    datapanel;      // dynamic panel
   private Properties   propObj;
   private Environment env;
   
   
   /**
    * Upper limit for the trace buffer size, 32 * 1024 = 32768. OK turns a larger entry, or text
    * that is not an integer, into this value.
    */
   private static final int MAX_BUFFER_SIZE = 32 * 1024;
   
   /**
    * These keys tie three places together: the entries added in the constructor, the values put in
    * componentShown and the values read in actionPerformed. Renaming one in only one place breaks
    * the round trip.
    */
   private static final String STRING_CONSOLE    = "CONSOLE";
   private static final String STRING_BUFFERSIZE = "BUFFERSIZE";
   private static final String STRING_SAVETO     = "SAVETO";
   private static final String STRING_RAS        = "ras";
   private static final String STRING_HOD        = "hod";
   
   
   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // NCoDRASGUISettingsFrame
   //
   // ROLE:  Constructor
   //
   ///////////////////////////////////////////////////////////////////////////
   public NCoDRASGUISettingsFrame( NCoDRASGUI inAdminGUI )
   {
      this.adminGUI = inAdminGUI;
      // Requires adminGUI.admin to be set already. NCoDRASGUI meets this by creating this frame at
      // the end of its constructor, after it assigns admin.
      env = adminGUI.admin.env;
      propObj = new Properties();
      
      // Turn off AutoUpdate on the dynamic panels.
      DataPanel.setAutoUpdate(false);
      
     /*
        Create dynamic panel with the settings entries.
     */
      datapanel = new DataPanel(env);
      datapanel.addData(new DataBoolean("KEY_JAVA_CONSOLE", STRING_CONSOLE, "KEY_ON", "KEY_OFF", env, STRING_RAS));
      // The save-target entry exists only when the admin allows saving to the server. If the
      // properties read on OK then lack the key, Boolean.valueOf(null) gives false, so the logger
      // is set to save locally.
      if (adminGUI.admin.getAllowSaveToServer()) datapanel.addData(new DataBoolean("KEY_SAVETO", STRING_SAVETO, "KEY_SERVER", "KEY_LOCAL", env, STRING_RAS));
      datapanel.addData(new DataText("KEY_BUFFER_SIZE", STRING_BUFFERSIZE, true, env, STRING_RAS));
      // Routes key events from the panel to keyPressed, which acts as though OK was pressed.
      datapanel.addKeyListener(this);
      
     /*
        Create buttons
     */
      setBackground(SystemColor.control);
      
      okButton  = new HButton( adminGUI.admin.env.getMessage(STRING_RAS, "KEY_OK") );
      okButton.addActionListener(this);
      
      cancelButton = new HButton( adminGUI.admin.env.getMessage(STRING_RAS, "KEY_CANCEL") );
      cancelButton.addActionListener(this);
      
      helpButton = new HButton( adminGUI.admin.env.getMessage(STRING_RAS, "KEY_HELP") );
      helpButton.addActionListener(this);
      
         
   /*
      Add buttons to the button panel
   */
      buttonPanel = new HPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);
      
      // Help is shown only when PkgCapability reports this support. Otherwise helpButton is built
      // but never added, so its action branch cannot fire.
      if(PkgCapability.hasSupport(105) )
      {
         buttonPanel.add(helpButton);
      }

      add("North", datapanel);
      add("South", buttonPanel);
      
      setTitle(adminGUI.admin.env.getMessage(STRING_RAS, "KEY_SETTINGS"));
      
      pack();
      setResizable(false);
      addWindowListener(this);
      // Needed so that componentShown runs each time the main window's settings button calls
      // setVisible(true), refreshing the entries from the logger.
      addComponentListener(this);
      
   } // end NCoDRASGUISettingsFrame()
   
   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // windowClosing
   //
   // ROLE:  Handle close event of this Frame
   //
   ///////////////////////////////////////////////////////////////////////////
   public void windowClosing( WindowEvent e )
   {
      // Only hides the frame, so the same instance is reused the next time it is opened. Unsaved
      // edits are dropped because componentShown reloads the entries on the next showing.
      setVisible(false);
   } // end windowClosing()
   
   
   public void windowClosed(WindowEvent e)      { }
   public void windowOpened(WindowEvent e)      { }
   public void windowIconified(WindowEvent e)   { }
   public void windowDeiconified(WindowEvent e) { }
   public void windowActivated(WindowEvent e)   { }
   public void windowDeactivated(WindowEvent e) { }
   
   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // actionPerformed
   //
   // ROLE:  Handle button presses of this Frame
   //
   ///////////////////////////////////////////////////////////////////////////
   public void actionPerformed(ActionEvent e)
   {
      Object source = e.getSource();
      
      if (source == okButton)
      {
         // Replaces propObj with the panel's current entries. componentShown refills propObj
         // before the next showing, so the two uses do not conflict.
         propObj = datapanel.getProperties();
         
         int bufferSize;
         
         // Any value other than "true", ignoring case, including a missing one, gives false.
         boolean saveToServer = Boolean.valueOf((String) propObj.get(STRING_SAVETO)).booleanValue();
         boolean javaConsoleLogging = Boolean.valueOf((String) propObj.get(STRING_CONSOLE)).booleanValue();
         
         try {
            // For example, "100" stays 100, "abc" falls back to 32768, and "40000" is reduced to
            // 32768 on the next line.
            bufferSize = Integer.parseInt((String) propObj.get(STRING_BUFFERSIZE));
         }
         catch(NumberFormatException e1) {
            bufferSize = MAX_BUFFER_SIZE;
         }
         
         if (bufferSize > MAX_BUFFER_SIZE) bufferSize = MAX_BUFFER_SIZE;
         
         
         // The logger is changed only here, on OK. Cancel and closing the window leave its
         // settings untouched.
         adminGUI.logger.setUseSystemOuts(javaConsoleLogging);
         adminGUI.logger.setTraceNumRecords(bufferSize);
         adminGUI.logger.setSaveToServer(saveToServer);
         
         // hide the settings dialog
         setVisible(false);
      }
      else if (source == cancelButton)
      {
         setVisible(false);
      }
      else if (source == helpButton)
      {
         // Asks the admin for help with argument 1, where the main window's help button passes 0.
         adminGUI.admin.rasHelp(1);
      }
      
   } // end actionPerformed()
   
   
   
   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // All key event handler methods
   //
   // ROLE:  Handle key event for this GUI.
   //
   ///////////////////////////////////////////////////////////////////////////
   
   public void keyPressed(KeyEvent e)
   {
      // a key press acts like the OK button
      actionPerformed(new ActionEvent(okButton, ActionEvent.ACTION_PERFORMED, ""));
   }
   public void keyTyped(KeyEvent e)    { }
   public void keyReleased(KeyEvent e) { }
   
   
   
   
   ///////////////////////////////////////////////////////////////////////////
   //
   // componentShown
   //
   // ROLE:  Set the values in the dynamic panel based on previous settings.
   //
   ///////////////////////////////////////////////////////////////////////////
   public void componentShown(ComponentEvent e)
   {
      Object source = e.getSource();
      
      if (source == this)
      {
         // set previous selected value for 3 groups
         propObj.put(STRING_CONSOLE,     String.valueOf(adminGUI.logger.getUseSystemOuts()));
         // Values are stored as strings because this is the form the panel takes. For example,
         // 32768 records becomes "32768", which OK parses back with Integer.parseInt.
         propObj.put(STRING_BUFFERSIZE,  String.valueOf(adminGUI.logger.getTraceNumRecords()));
         propObj.put(STRING_SAVETO,      String.valueOf(adminGUI.logger.getSaveToServer()));
         
         // set all groups
         datapanel.setProperties(propObj);
      }
      
   } // end componentShown()
   
   
   
   
   // implement the methods below as empty
   
   public void componentResized(ComponentEvent e){}
   public void componentMoved(ComponentEvent e){}
   public void componentHidden(ComponentEvent e){}
   
   
}
