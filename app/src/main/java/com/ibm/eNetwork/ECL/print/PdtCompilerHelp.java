/*
 * Shows a small help dialog for the PDT compiler. It has five localized text rows and an OK button
 * stacked in a single column. The dialog listens to its own window events, and the OK button
 * routes through the same close handler as the window's close control. Closing disposes the
 * dialog, and every other window callback is left empty.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class PdtCompilerHelp extends java.awt.Dialog implements java.awt.event.ActionListener, WindowListener
{
   Button okButton;
   /**
    * Looks up each localized string the dialog shows; a new lookup object is made for each dialog.
    */
   Environment nls = Environment.createEnvironment();

   public PdtCompilerHelp( Frame parent, String title, boolean isModal )
   {
      super(parent, isModal);

      // The title comes only from two resource keys joined by " - ".
      setTitle(nls.nls("KEY_PTC_10") + " - " + nls.nls("KEY_HELP"));
      // Registering itself as a window listener lets both the title-bar close and the event posted
      // by OK reach windowClosing.
      this.addWindowListener(this);

      // components added to the dialog
      Label label1 = new Label(nls.nls("KEY_PTC_01"));
      Label label2 = new Label(nls.nls("KEY_PTC_02"));
      Label label3 = new Label(nls.nls("KEY_PTC_03"));

      Label label4 = new Label(nls.nls("KEY_PTC_32"));
      Label label5 = new Label(nls.nls("KEY_PTC_33"));

      okButton = new Button(nls.nls("KEY_OK"));

      okButton.addActionListener(this);

      setBackground(SystemColor.control);

      // Six rows hold the five labels and the button panel, one per row, in the order they are
      // added.
      setLayout( new GridLayout(6,1));

      add(label1);
      add(label2);
      add(label3);

      add(label4);
      add(label5);

      // Wrapping the button in a panel keeps it at its preferred size instead of stretching it
      // over the whole grid row.
      Panel bottomPanel = new Panel();
      bottomPanel.add(okButton);
      add(bottomPanel);
   }

   //----------------------------------
   public void actionPerformed( ActionEvent evt)
   {
      // Posting a WINDOW_CLOSING event sends OK down the same path as the window's close control,
      // so windowClosing disposes the dialog.
      processEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
   }


   //----------------------------------
   public void windowOpened( WindowEvent e)
   {
      // Nothing todo;
   }

   //----------------------------------
   public void windowClosing( WindowEvent e )
   {
      // Releases the dialog's native resources.
      this.dispose();
   }


   //----------------------------------
   public void windowClosed( WindowEvent e )
   {
      // Nothing todo;
   }


   //----------------------------------
   public void windowIconified( WindowEvent e )
   {
      // Nothing to do;
   }


   //----------------------------------
   public void windowDeiconified( WindowEvent e )
   {
      // Nothing to do;
   }


   //----------------------------------
   public void windowActivated( WindowEvent e )
   {
      // Nothing to do;
   }


   //----------------------------------
   public void windowDeactivated( WindowEvent e )
   {
      // Nothing to do;
   }
}
