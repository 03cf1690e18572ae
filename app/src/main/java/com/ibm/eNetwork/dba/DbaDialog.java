package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class DbaDialog extends HDialog implements WindowListener {

   private Environment env     = null;  // Environment to get all the strings from
   private Applet  applet  = null;  // Applet handle
   private DbaPanel p;           //panel of object in the frame

/**
 * Modal dialog that holds a DbaPanel; closing it only disposes the dialog and leaves the
 * application running.
 */
public DbaDialog (HFrame calleeFrame,
                  UserProperties props,
                  Environment env)
       throws ProfileException {

   super(calleeFrame, env.getMessage("dba","EDIT_STATEMENTS"), true);

   this.env = env; //set the Environment to be used for all strings
   // With no "User" parameter the panel is created in standalone mode.
   boolean bIsAlone = (env.getParameter("User") == null) ? true : false;
   p = new DbaPanel(props,this.env,bIsAlone);  //create the panel for this dialog

   setLayout(new BorderLayout());
   add("Center",p);
   setBackground(HSystemColor.control);
   setForeground(HSystemColor.controlText);
   pack();
   // Fixed size set after pack, so it replaces the packed size.
   setSize(600,400);   //set size of dialog box to show all elements
   addWindowListener(this);

}

// Methods associated with the WindowListener interface
   public void windowActivated (WindowEvent e) {
   }

   public void windowDeactivated (WindowEvent e) {
   }

   public void windowClosing (WindowEvent e) {
        // Disposes only this dialog; the owning frame and the program keep running.
        dispose();
   }

   public void windowClosed (WindowEvent e) {
   }

   public void windowDeiconified (WindowEvent e) {
   }

   public void windowIconified (WindowEvent e) {
   }

   public void windowOpened (WindowEvent e) {
   }


}
