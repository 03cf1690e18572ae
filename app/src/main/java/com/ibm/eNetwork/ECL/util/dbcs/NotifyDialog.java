/*
 * Shows a modal message with one of three button layouts and records which button closed it. The
 * constructor builds the label and buttons through initial, which packs the dialog and centres it
 * on the screen. Every button press and the window close box hide the dialog after setting
 * returnValue, so the caller reads getReturnCode once the dialog is hidden.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class NotifyDialog extends HDialog implements ActionListener  {
   HButton yes, cancel;
   /**
    * Stays 0 unless Yes, No or Cancel sets it, so an OK-style dialog reports 0.
    */
   int returnValue = 0;
   Environment env;
   String okstring, cancelString, yesString, noString;
   static NCoDMsgLoader msgLoader = new NCoDMsgLoader("UDC");

   public static final int STYLE_OK = 1;
   public static final int STYLE_OKCANCEL = 2;
   public static final int STYLE_YESNOCANCEL = 3;
   
   public static final int YES = 1;
   public static final int NO = 2;
   public static final int CANCEL = -1;
   
   NotifyDialog(HFrame parent, String title){
   	super (parent, title, true);
   	initial(parent, title, getMsgFromMsgLoader("NOTIFY_DLG_MSG"), STYLE_OK); 
   }
   
   NotifyDialog(HFrame parent, String title, String label, int style ){
   	
   	super (parent, title, true);
   	initial(parent, title, label, style); 
   }
   
   void initial(HFrame parent, String title, String label, int style ) {
      // The parent must be a UDCMappingEditor; any other frame fails this cast with a
      // ClassCastException.
      UDCMappingEditor myParent = (UDCMappingEditor)parent;
      env = myParent.env;
    
      // The title comes from the message catalogue, replacing the one handed to the superclass
      // constructor.
      this.setTitle(msgLoader.get("NOTIFY_DLG_TITLE"));
      this.setLayout(new GridLayout(2,1));

      HLabel labelLabel = new HLabel(label);
      labelLabel.setAccessDesc(label);
      add(labelLabel);
      Container buttonPanel = new HPanel();
      add(buttonPanel );
      // A style other than the three constants adds no buttons, so the dialog can then only be
      // closed from its frame.
      switch (style) {
      	case STYLE_OK:
      		okstring = msgLoader.get("DLG_BUTTON_OK");
      		yes = new HButton( okstring, true);
      		buttonPanel.add( yes );
      		yes.addActionListener( this );
      		break;
      	case STYLE_OKCANCEL:
      		okstring = msgLoader.get("DLG_BUTTON_OK");
      		cancelString = msgLoader.get("DLG_BUTTON_CANCEL");
      	   yes = new HButton( okstring, true);
      	   cancel = new HButton( cancelString, true);
      	   buttonPanel.add( yes );
      	   buttonPanel.add( cancel);
      	   yes.addActionListener( this );
      	   cancel.addActionListener( this );
      		break;
         case STYLE_YESNOCANCEL:
            yesString = msgLoader.get("DLG_BUTTON_YES");
            noString = msgLoader.get("DLG_BUTTON_NO");
            cancelString = msgLoader.get("DLG_BUTTON_CANCEL");
      	   yes = new HButton( yesString, true);
      	   buttonPanel.add( yes );
      	   yes.addActionListener( this );
      	   // The No and Cancel buttons both go through the cancel field; after this block it
      	   // refers to the Cancel button.
      	   cancel = new HButton( noString, true );
      	   buttonPanel.add( cancel);
      	   cancel.addActionListener( this );
      	   cancel = new HButton( cancelString, true );
      	   buttonPanel.add( cancel);
      	   cancel.addActionListener( this );
      	   break;  
      }
      this.pack();
      
      // Packing first gives the real size that the centring needs: a 300x100 dialog on a 1024x768
      // screen is placed at (362, 334).
      Dimension labelSize = this.getSize();
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      this.setLocation( (d.width - labelSize.width) / 2 , (d.height - labelSize.height) /2);
 
      addWindowListener( new WindowAdapter() {
   	  // Closing from the frame reports CANCEL when the dialog has a Cancel button.
   	  public void windowClosing ( WindowEvent e ) {
   		// With the OK style cancel is null, so closing the window leaves returnValue unchanged.
   		if (cancel != null)
   		   returnValue = CANCEL;
   		setVisible ( false );
   	  }
      });
   }
   
   /**
    * Matches the action command against the label strings of the current style; labels of other
    * styles are null and never match. Hiding the dialog lets the modal show return to the caller.
    */
   public void actionPerformed(ActionEvent e) {
   	String cmd = e.getActionCommand(); 
   	if (cmd.equals(okstring))
   	   setVisible( false );
      else if (cmd.equals(yesString))
         returnValue = YES;
      else if (cmd.equals(noString))
         returnValue = NO;
      else if (cmd.equals(cancelString))
         returnValue = CANCEL;
      
      setVisible( false );
   } // end of override actionPerformed
      
   public static String getMsgFromMsgLoader(String msgkeyword) {
   	return msgLoader.get(msgkeyword);
   } // end of getMsgFromMsgLoader
   
   public int getReturnCode() {
      return returnValue;
   }
  }
