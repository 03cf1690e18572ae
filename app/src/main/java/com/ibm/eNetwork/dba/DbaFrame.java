package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class DbaFrame extends HFrame implements WindowListener {

   private Environment env     = null;  // Environment to get all the strings from
   private Applet  applet  = null;  // Applet handle
   private DbaPanel p;           //panel of object in the frame


/**
 * Top-level frame holding a DbaPanel; the title adds the user's name, so props must hold a user.
 */
public DbaFrame (UserProperties props, Environment env)
       throws ProfileException {

   super ();
   this.env = env; //set the Environment to be used for all strings
   applet = this.env.getApplet();
   setTitle ( this.env.getMessage("dba","NAME") + " - " + props.getUser().getName());

   // With no "User" parameter the panel is created in standalone mode.
   boolean bIsAlone = (env.getParameter("User") == null) ? true : false;
   p = new DbaPanel(props,this.env,bIsAlone);  //create the panel for this frame

   setLayout(new BorderLayout());
   add("Center",p);
   setBackground(HSystemColor.control);
   setForeground(HSystemColor.controlText);
   pack();
   setSize(600,400);   //set size of frame box to show all elements
   addWindowListener(this);
   // Requested after the panel is added and the frame packed.
   p.requestFocus();   //make sure panel has the focus

}

// Methods associated with the WindowListener interface
   public void windowActivated (WindowEvent e) {
   }

   public void windowDeactivated (WindowEvent e) {
   }

   public void windowClosing (WindowEvent e) {
        // Closing the frame ends the whole JVM, not just this window.
        dispose();
        System.exit(0);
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
